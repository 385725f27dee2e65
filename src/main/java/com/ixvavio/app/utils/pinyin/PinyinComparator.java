package com.ixvavio.app.utils.pinyin;

import com.ixvavio.app.data.bean.pojo.MyContactsModel;

import java.util.Comparator;

/**
 * Orders contacts by their index letter A-Z, with "#" (names that start with no letter) last;
 * contacts under the same letter are ordered by the initials of their names.
 */
public class PinyinComparator implements Comparator<MyContactsModel> {

    private final CharacterParser parser = new CharacterParser();

    @Override
    public int compare(MyContactsModel o1, MyContactsModel o2) {
        String l1 = letterOf(o1);
        String l2 = letterOf(o2);
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = l1.compareTo(l2);
        if (byLetter != 0) {
            return byLetter;
        }
        return parser.getSpelling(nameOf(o1)).compareTo(parser.getSpelling(nameOf(o2)));
    }

    private static String letterOf(MyContactsModel model) {
        String letter = model == null ? null : model.getSortLetters();
        return letter == null || letter.isEmpty() ? "#" : letter;
    }

    private static String nameOf(MyContactsModel model) {
        if (model == null || model.getMemberVo() == null || model.getMemberVo().getShowName() == null) {
            return "";
        }
        return model.getMemberVo().getShowName();
    }
}
