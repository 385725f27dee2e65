package com.ixvavio.app.biz.chat;

import android.text.TextUtils;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.utils.pinyin.CharacterParser;
import com.ixvavio.app.utils.pinyin.PinyinComparator;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns members (friends, group members, phone contacts) into the rows of the letter-indexed
 * contact lists: each row gets the upper-case pinyin initial of its name ("#" for anything not
 * A-Z), and the rows are sorted by it.
 */
public final class MemberContacts {

    private MemberContacts() {
    }

    /**
     * @param useShowName true to index by the member's app name (showName), false by the name
     *                    (phone contacts carry only that)
     */
    public static List<MyContactsModel> toContacts(List<MemberVo> members, boolean useShowName) {
        List<MyContactsModel> contacts = new ArrayList<>();
        if (members == null) {
            return contacts;
        }
        CharacterParser parser = new CharacterParser();
        for (MemberVo member : members) {
            if (member == null) {
                continue;
            }
            String name = useShowName ? member.getShowName() : member.getName();
            String letter = TextUtils.isEmpty(name) ? "" : parser.getSpelling(name);
            letter = TextUtils.isEmpty(letter) ? "" : letter.substring(0, 1).toUpperCase();
            MyContactsModel model = new MyContactsModel();
            model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            model.setMemberVo(member);
            contacts.add(model);
        }
        Collections.sort(contacts, new PinyinComparator());
        return contacts;
    }
}
