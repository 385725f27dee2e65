package com.ixvavio.app.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.message.XLInviteFriendToGroupMessage;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

/**
 * Group chat notices and invitations: when a group is created, joined, left, dissolved or members are added or
 * removed, a group notification ("Create", "Add", "Quit", "Kicked", "Dismiss") goes into the
 * group's conversation, naming who did it and to whom, so every member's chat shows the change.
 */
public class GroupUtils {

    /** A notice about the whole group by the current user ("Create", "Quit", "Dismiss"). */
    public static void sendCommand(GroupVo group, String operation) {
        sendCommand(group, operation, null);
    }

    /** A notice by the current user about these members ("Add", "Kicked"). */
    public static void sendCommand(GroupVo group, String operation, List<MemberVo> members) {
        UserBean user = UserManager.getInstance().getUser();
        String operatorId = user == null ? "" : user.getPartyId();
        String operatorName = user == null ? "" : user.getShowName();
        send(group, operation, members, operatorId, operatorName);
    }

    /**
     * Invites these friends to the group: each gets, in his chat with the current user, a group
     * invitation (app:GroupInviteMsg) that opens the join step; he becomes a member when he joins.
     */
    public static void addGroupMembers(GroupVo group, List<MemberVo> members) {
        UserBean user = UserManager.getInstance().getUser();
        if (group == null || TextUtils.isEmpty(group.getRyGroupId()) || user == null || members == null) {
            return;
        }
        for (MemberVo member : members) {
            XLInviteFriendToGroupMessage invite = XLInviteFriendToGroupMessage.obtain("邀请你加入群聊",
                    user.getShowName() + "邀请你加入群聊“" + group.getName() + "”", group.getRyGroupId(), group.getImageUrl());
            invite.setUserInfo(new UserInfo(user.getPartyId(), user.getShowName(),
                    TextUtils.isEmpty(user.getHeadImg()) ? null : Uri.parse(user.getHeadImg())));
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, String.valueOf(member.getPartyId()),
                    invite, null, null, new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                            LogUtils.error("GroupUtils", "invitation not sent: " + errorCode);
                        }

                        @Override
                        public void onSuccess(Integer messageId) {
                            LogUtils.log("GroupUtils", "invitation sent");
                        }
                    });
        }
    }

    /** A notice that these members joined through an invitation; the inviter is the operator. */
    public static void sendInviteJoinMessage(GroupVo group, String operation, List<MemberVo> members,
                                             String inviterId, String inviterName) {
        send(group, operation, members, inviterId, inviterName);
    }

    /** Puts the group's name and picture into the chat's group cache. */
    public static void saveGroup(GroupVo group) {
        if (group == null || TextUtils.isEmpty(group.getRyGroupId())) {
            return;
        }
        Uri portrait = TextUtils.isEmpty(group.getImageUrl()) ? null : Uri.parse(group.getImageUrl());
        RongIM.getInstance().refreshGroupInfoCache(new Group(group.getRyGroupId(), group.getName(), portrait));
    }

    private static void send(GroupVo group, String operation, List<MemberVo> members,
                             String operatorId, String operatorName) {
        if (group == null || TextUtils.isEmpty(group.getRyGroupId())) {
            return;
        }
        String operator = operatorName == null ? "" : operatorName;
        JSONObject data = new JSONObject();
        JSONArray targetIds = new JSONArray();
        JSONArray targetNames = new JSONArray();
        StringBuilder names = new StringBuilder();
        if (members != null) {
            for (MemberVo member : members) {
                targetIds.put(String.valueOf(member.getPartyId()));
                targetNames.put(member.getShowName() == null ? "" : member.getShowName());
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(member.getShowName() == null ? "" : member.getShowName());
            }
        }
        try {
            data.put("operatorNickname", operator);
            data.put("targetGroupName", group.getName() == null ? "" : group.getName());
            data.put("targetUserIds", targetIds);
            data.put("targetUserDisplayNames", targetNames);
        } catch (JSONException e) {
            // the keys put so far are sent
        }
        GroupNotificationMessage message = GroupNotificationMessage.obtain(operatorId, operation,
                data.toString(), describe(operation, operator, names.toString(), group.getName()));
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, group.getRyGroupId(), message,
                null, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                        LogUtils.error("GroupUtils", operation + " notice not sent: " + errorCode);
                    }

                    @Override
                    public void onSuccess(Integer messageId) {
                        LogUtils.log("GroupUtils", operation + " notice sent");
                    }
                });
    }

    /** The notice's text, e.g. "张三邀请李四、王五加入了群聊". */
    private static String describe(String operation, String operator, String members, String groupName) {
        if ("Create".equals(operation)) {
            return operator + "创建了群聊" + (TextUtils.isEmpty(groupName) ? "" : "“" + groupName + "”");
        } else if ("Add".equals(operation)) {
            return operator + "邀请" + members + "加入了群聊";
        } else if ("Quit".equals(operation)) {
            return operator + "退出了群聊";
        } else if ("Kicked".equals(operation)) {
            return operator + "将" + members + "移出了群聊";
        } else if ("Dismiss".equals(operation)) {
            return operator + "解散了群聊";
        }
        return operator + " " + operation;
    }
}
