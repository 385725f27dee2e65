/*
 * Part of the stub server (stand-in for the app's backend): group chats. A group ("groups", made by
 * ChatHandlers.createGroup) has its IM id (ryGroupId), a name, a manager and its members' ids;
 * a dissolved one has status "N". Members who mute it are kept in "groupShields".
 */
package com.ixvavio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

public class GroupChatHandlers {

    private static final String GROUP = "com.ixvavio.appserv.common.service.facade.app.GroupService.";

    public static void register(StubServer server) {
        server.register(GROUP + "queryGroupByRUId", GroupChatHandlers::queryGroupByRUId);
        server.register(GROUP + "queryMessageShield", call -> shielded(call, byRyId(call)));
        server.register(GROUP + "setMessageShield", GroupChatHandlers::setMessageShield);
        server.register(GROUP + "updateGroup", GroupChatHandlers::updateGroup);
        server.register(GROUP + "quitGroup", GroupChatHandlers::quitGroup);
        server.register(GROUP + "dismissGroup", GroupChatHandlers::dismissGroup);
        server.register(GROUP + "transferManager", GroupChatHandlers::transferManager);
        server.register(GROUP + "removeMembers", GroupChatHandlers::removeMembers);
        server.register(GROUP + "queryFriendsNotInGroup", GroupChatHandlers::queryFriendsNotInGroup);
    }

    /** arg 0: the group's IM id. */
    private static JsonObject byRyId(StubCall call) throws FacadeException {
        String ryGroupId = call.arg(0, String.class);
        JsonObject group = ryGroupId == null ? null : call.store().find("groups", "ryGroupId", ryGroupId);
        if (group == null) {
            throw new FacadeException("GROUP_NOT_FOUND", "群组不存在");
        }
        return group;
    }

    /** The group of this id, which must not be dissolved. */
    private static JsonObject byId(StubCall call, Long id) throws FacadeException {
        JsonObject group = id == null ? null : call.store().find("groups", "id", String.valueOf(id));
        if (group == null) {
            throw new FacadeException("GROUP_NOT_FOUND", "群组不存在");
        }
        if (!"Y".equals(MainTabHandlers.string(group, "status"))) {
            throw new FacadeException("GROUP_DISSOLVED", "该群已解散");
        }
        return group;
    }

    /** The group, whose manager the caller must be. */
    private static JsonObject managed(StubCall call, Long id) throws FacadeException {
        JsonObject group = byId(call, id);
        if (ChatHandlers.id(group, "managerPartyId") != call.partyId()) {
            throw new FacadeException("NO_RIGHT", "只有群主可以操作");
        }
        return group;
    }

    /** The group as the caller sees it (a dissolved one too: a scan of its code is refused on joining). */
    static Object queryGroupByRUId(StubCall call) throws FacadeException {
        return ChatHandlers.groupVo(call, byRyId(call), call.partyId());
    }

    private static boolean shielded(StubCall call, JsonObject group) throws FacadeException {
        long partyId = call.partyId();
        for (JsonObject shield : call.store().list("groupShields")) {
            if (ChatHandlers.id(shield, "partyId") == partyId && ChatHandlers.id(shield, "groupId") == ChatHandlers.id(group, "id")) {
                return true;
            }
        }
        return false;
    }

    /** args: the group's IM id, mute or not. */
    static Object setMessageShield(StubCall call) throws FacadeException {
        JsonObject group = byRyId(call);
        long partyId = call.partyId();
        call.store().list("groupShields").removeIf(s -> ChatHandlers.id(s, "partyId") == partyId
                && ChatHandlers.id(s, "groupId") == ChatHandlers.id(group, "id"));
        if (Boolean.TRUE.equals(call.arg(1, Boolean.class))) {
            JsonObject shield = new JsonObject();
            shield.addProperty("partyId", partyId);
            shield.add("groupId", group.get("id"));
            call.store().list("groupShields").add(shield);
        }
        return true;
    }

    /** arg 0: the group {id, name, imageUrl}: the manager renames it or gives it a picture. */
    static Object updateGroup(StubCall call) throws FacadeException {
        GroupVo vo = call.arg(0, GroupVo.class);
        JsonObject group = managed(call, vo == null ? null : vo.getId());
        if (vo.getName() != null) {
            if (vo.getName().trim().isEmpty()) {
                throw new FacadeException("PARAM_ERROR", "群名称不能为空");
            }
            group.addProperty("name", vo.getName().trim());
        }
        if (vo.getImageUrl() != null) {
            group.addProperty("imageUrl", vo.getImageUrl());
        }
        return true;
    }

    /** arg 0: group id: the caller leaves; a leaving manager hands the group to the next member. */
    static Object quitGroup(StubCall call) throws FacadeException {
        JsonObject group = byId(call, call.arg(0, Long.class));
        long partyId = call.partyId();
        JsonArray members = group.getAsJsonArray("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (members.get(i).getAsLong() == partyId) {
                members.remove(i);
            }
        }
        if (ChatHandlers.id(group, "managerPartyId") == partyId) {
            if (members.size() == 0) {
                group.addProperty("status", "N");
            } else {
                group.add("managerPartyId", members.get(0));
            }
        }
        return true;
    }

    /** arg 0: group id: the manager dissolves it. */
    static Object dismissGroup(StubCall call) throws FacadeException {
        managed(call, call.arg(0, Long.class)).addProperty("status", "N");
        return true;
    }

    /** args: group id, a member's party id: the manager hands the group to him. */
    static Object transferManager(StubCall call) throws FacadeException {
        JsonObject group = managed(call, call.arg(0, Long.class));
        Long to = call.arg(1, Long.class);
        if (to == null || !HomeHandlers.isMember(group, to)) {
            throw new FacadeException("PARAM_ERROR", "请选择群成员");
        }
        group.addProperty("managerPartyId", to);
        return true;
    }

    /** args: group id, the members' party ids: the manager removes them, never himself. */
    static Object removeMembers(StubCall call) throws FacadeException {
        JsonObject group = managed(call, call.arg(0, Long.class));
        List<Long> ids = call.arg(1, new TypeToken<List<Long>>() {
        }.getType());
        if (ids == null || ids.isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请选择要删除的成员");
        }
        if (ids.contains(call.partyId())) {
            throw new FacadeException("PARAM_ERROR", "不能删除自己");
        }
        JsonArray members = group.getAsJsonArray("members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (ids.contains(members.get(i).getAsLong())) {
                members.remove(i);
            }
        }
        return true;
    }

    /** arg 0: group id: the caller's friends who are not members yet. */
    static Object queryFriendsNotInGroup(StubCall call) throws FacadeException {
        JsonObject group = byId(call, call.arg(0, Long.class));
        List<MemberVo> found = new ArrayList<>();
        for (MemberVo friend : ChatHandlers.friendVos(call, MemberVo.class)) {
            if (!HomeHandlers.isMember(group, friend.getPartyId())) {
                friend.setGroupId(ChatHandlers.id(group, "id"));
                found.add(friend);
            }
        }
        return found;
    }
}
