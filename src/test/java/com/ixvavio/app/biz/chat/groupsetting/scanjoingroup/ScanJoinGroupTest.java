package com.ixvavio.app.biz.chat.groupsetting.scanjoingroup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixvavio.app.biz.chat.ChatStore;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group invitation (app:GroupInviteMsg) in the friend's chat opens the join step. */
@RunWith(RobolectricTestRunner.class)
public class ScanJoinGroupTest {

    /** The manager invites the friend, as 添加 does; the friend opens the invitation. */
    private static Driver invitation(String manager, String friend, JsonObject group) {
        ChatStore.logIn(manager);
        GroupVo vo = new GroupVo();
        vo.setId(group.get("id").getAsLong());
        vo.setRyGroupId(group.get("ryGroupId").getAsString());
        vo.setName(group.get("name").getAsString());
        MemberVo member = new MemberVo();
        member.setPartyId(ChatStore.partyId(friend));
        GroupUtils.addGroupMembers(vo, Collections.singletonList(member));
        Driver driver = ChatStore.conversations(friend);
        driver.run("tap 郑组长");
        assertTrue(driver.run("tap #conversation_latest_message").contains("-> ScanJoinGroupActivity"));
        return driver;
    }

    @Test
    public void theInvitedFriendJoinsAndThenIsToldHeIsIn() {
        String manager = ChatStore.user("郑组长");
        String friend = ChatStore.user("黄大妈");
        JsonObject group = ChatStore.group("郑家台群", manager, ChatStore.user("宋二嫂"));
        Driver driver = invitation(manager, friend, group);
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_group_name 郑家台群\n  #tv_group_num 共2人\n  #tv_group_tips 郑组长邀请你加入群聊\n  #tv_group_join 加入群聊"));
        assertTrue(driver.run("tap 加入群聊").contains("-> ConversationActivity"));
        assertTrue(group.getAsJsonArray("members").contains(new JsonPrimitive(ChatStore.partyId(friend))));
        screen = driver.run("show");
        assertTrue(screen, screen.contains("\"郑家台群\"") && screen.contains("黄大妈：郑组长邀请黄大妈加入了群聊"));

        driver.run("back");
        assertTrue(driver.run("tap #conversation_latest_message").contains("-> ScanJoinGroupActivity"));
        screen = driver.run("show");
        assertTrue(screen, screen.contains("#tv_group_tips 你已在该群聊中，可直接开始群聊\n  #tv_group_join 开始群聊"));
    }

    @Test
    public void aDissolvedGroupsInvitationCantBeJoined() {
        String manager = ChatStore.user("郑组长");
        String friend = ChatStore.user("龚大爷");
        JsonObject group = ChatStore.group("郑家湾群", manager);
        group.addProperty("status", "N");
        Driver driver = invitation(manager, friend, group);
        String screen = driver.run("show");
        assertTrue(screen, screen.contains("该群聊不存在或已解散") && !screen.contains("#tv_group_join"));
        assertFalse(group.getAsJsonArray("members").contains(new JsonPrimitive(ChatStore.partyId(friend))));
    }
}
