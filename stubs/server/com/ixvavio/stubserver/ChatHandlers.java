/*
 * Part of the stub server (stand-in for the app's backend): chats, contacts and red packets. The
 * user's friends (users he and who follow each other, "follows": partyId, followPartyId), the
 * search, recommendations and following of users, his phone's contacts matched with the users,
 * invitations by text message, the black list ("blacks": partyId blocked blackPartyId), group
 * chats ("groups", as HomeHandlers keeps them, with their members' ids), the user's messages ("messages": NOTICE kinds and ESHOP), his reminders ("articleTips":
 * a comment, like, share or follow of partyId to toPartyId), his balance and trade password, and
 * red packets ("redPackets").
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipV2;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.RedPacketVo;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChatHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final String RELATION = FACADE + "UserRelationService.";
    private static final String MESSAGE = "com.ixvavio.appserv.common.service.facade.MessageService.";
    /** A red packet holds at most this many yuan. */
    static final BigDecimal MAX_RED_PACKET = new BigDecimal("200");
    /** Wrong trade passwords in a row before the password is locked. */
    static final int PASSWORD_TRIES = 5;
    private static final int RECOMMENDED = 10;

    private static final Gson GSON = new Gson();

    public static void register(StubServer server) {
        server.register(RELATION + "queryFriendList", call -> friendVos(call, AppUserRelationVo.class));
        server.register(RELATION + "queryFriends", call -> friendVos(call, MemberVo.class));
        server.register(RELATION + "searchUsers", ChatHandlers::searchUsers);
        server.register(RELATION + "queryRecommendUsers", ChatHandlers::queryRecommendUsers);
        server.register(RELATION + "queryInviteUrl", call -> MainTabHandlers.string(call.store().find("systemParas", "paraKey", "INVITE_FRIEND_URL"), "value"));
        server.register(RELATION + "matchContacts", ChatHandlers::matchContacts);
        server.register(RELATION + "addBlackList", call -> black(call, true));
        server.register(RELATION + "removeBlackList", call -> black(call, false));
        server.register(FACADE + "SmsService.sendInviteMessage", ChatHandlers::sendInviteMessage);
        server.register(FACADE + "GroupService.createGroup", ChatHandlers::createGroup);
        server.register(FACADE + "GroupService.queryMyGroups", ChatHandlers::queryMyGroups);
        server.register(MESSAGE + "queryMsgList", ChatHandlers::queryMsgList);
        server.register(MESSAGE + "deleteMsg", ChatHandlers::deleteMsg);
        server.register(FACADE + "ArticleService.queryArticleTipsV2", ChatHandlers::queryArticleTipsV2);
        server.register(FACADE + "ArticleService.queryArticleTips", ChatHandlers::queryArticleTips);
        server.register(FACADE + "AccountService.queryTransPasswordStatus", call -> owner(call).has("tranPassword"));
        server.register(FACADE + "AccountService.queryBalance", call -> balance(owner(call)));
        server.register(FACADE + "RedPacketService.sendRedPacket", ChatHandlers::sendRedPacket);
        server.register(FACADE + "RedPacketService.queryRedPacket", ChatHandlers::queryRedPacket);
    }

    // ---- users and how they follow each other ----

    /** arg 0: the other user's party id (a number or its text). */
    private static long other(StubCall call) throws FacadeException {
        Long other = call.arg(0, Long.class);
        if (other == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        return other;
    }

    static long id(JsonObject record, String field) {
        JsonElement element = record.get(field);
        return element == null || element.isJsonNull() ? 0 : element.getAsLong();
    }

    private static String district(JsonObject user) {
        String county = MainTabHandlers.string(user, "county");
        String town = MainTabHandlers.string(user, "town");
        return (county == null ? "" : county) + (town == null ? "" : town);
    }

    /** The user as a row of the contact, member and search lists, seen by the caller. */
    static <T> T vo(StubCall call, JsonObject user, long caller, Class<T> type) {
        JsonObject row = new JsonObject();
        row.add("partyId", user.get("partyId"));
        row.add("showName", user.get("showName"));
        row.add("isAuth", user.get("isAuth"));
        row.add("headImg", user.get("headImg"));
        row.add("imageUrl", user.get("headImg"));
        row.add("mobilePhone", user.get("phone"));
        row.addProperty("district", district(user));
        row.addProperty("bothStatus", MineHandlers.relation(call.store(), caller, id(user, "partyId")));
        row.addProperty("activeStatus", "Y");
        return GSON.fromJson(row, type);
    }

    /** The caller's friends: the users he follows who follow him too. */
    static <T> List<T> friendVos(StubCall call, Class<T> type) throws FacadeException {
        long partyId = call.partyId();
        List<T> friends = new ArrayList<>();
        for (JsonObject user : call.store().list("users")) {
            long other = id(user, "partyId");
            if (other != partyId && "BOTH".equals(MineHandlers.relation(call.store(), partyId, other))) {
                friends.add(vo(call, user, partyId, type));
            }
        }
        return friends;
    }

    /**
     * args: keyword, hometown area code, pageNo (from 1), pageSize. The other users whose name or
     * phone number holds the keyword and who live in the area (its name at its level).
     */
    static Object searchUsers(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String keyword = call.arg(0, String.class);
        String areaCode = call.arg(1, String.class);
        Integer pageNo = call.arg(2, Integer.class);
        Integer pageSize = call.arg(3, Integer.class);
        boolean noKeyword = keyword == null || keyword.trim().isEmpty();
        if ((noKeyword && (areaCode == null || areaCode.isEmpty())) || pageNo == null || pageSize == null || pageNo < 1 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "请输入姓名或选择家乡");
        }
        JsonObject area = areaCode == null || areaCode.isEmpty() ? null : call.store().find("areas", "code", areaCode);
        if (areaCode != null && !areaCode.isEmpty() && area == null) {
            throw new FacadeException("PARAM_ERROR", "地区不存在");
        }
        String[] levels = {"province", "city", "county", "town", "village"};
        List<AppUserRelationVo> found = new ArrayList<>();
        for (JsonObject user : call.store().list("users")) {
            String name = MainTabHandlers.string(user, "showName");
            String phone = MainTabHandlers.string(user, "phone");
            if (id(user, "partyId") == partyId || (!noKeyword && !(name != null && name.contains(keyword.trim())
                    || phone != null && phone.contains(keyword.trim())))) {
                continue;
            }
            if (area != null && !MainTabHandlers.string(area, "name").equals(
                    MainTabHandlers.string(user, levels[area.get("level").getAsInt() - 1]))) {
                continue;
            }
            found.add(vo(call, user, partyId, AppUserRelationVo.class));
        }
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        return found.subList(from, Math.min(found.size(), from + pageSize));
    }

    /** Users of the caller's county whom he does not follow yet, at most RECOMMENDED. */
    static Object queryRecommendUsers(StubCall call) throws FacadeException {
        JsonObject me = LoginHandlers.sessionUser(call);
        long partyId = id(me, "partyId");
        List<AppUserRelationVo> found = new ArrayList<>();
        for (JsonObject user : call.store().list("users")) {
            long other = id(user, "partyId");
            String county = MainTabHandlers.string(user, "county");
            if (other != partyId && county != null && county.equals(MainTabHandlers.string(me, "county"))
                    && !MineHandlers.follows(call.store(), partyId, other) && found.size() < RECOMMENDED) {
                found.add(vo(call, user, partyId, AppUserRelationVo.class));
            }
        }
        return found;
    }

    /**
     * arg 0: the phone's contacts (name, mobilePhone). Each comes back under its name as
     * showName; one whose number is a user's carries his partyId, follwoStatus "Y" when the
     * caller follows him.
     */
    static Object matchContacts(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        List<MemberVo> contacts = call.arg(0, new TypeToken<List<MemberVo>>() {
        }.getType());
        if (contacts == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        for (MemberVo contact : contacts) {
            JsonObject user = LoginHandlers.userByPhone(call, contact.getMobilePhone());
            contact.setShowName(contact.getName());
            contact.setPartyId(user == null ? null : id(user, "partyId"));
            contact.setActiveStatus(user == null ? "N" : "Y");
            contact.setFollwoStatus(user != null && MineHandlers.follows(call.store(), partyId, id(user, "partyId")) ? "Y" : "N");
        }
        return contacts;
    }

    static boolean blocked(Store store, long partyId, long other) {
        for (JsonObject black : store.list("blacks")) {
            if (id(black, "partyId") == partyId && id(black, "blackPartyId") == other) {
                return true;
            }
        }
        return false;
    }

    /** arg 0: the other user: he goes on the caller's black list or off it. */
    static Object black(StubCall call, boolean block) throws FacadeException {
        long partyId = call.partyId();
        long other = other(call);
        MineHandlers.user(call, other);
        if (other == partyId) {
            throw new FacadeException("PARAM_ERROR", "不能拉黑自己");
        }
        call.store().list("blacks").removeIf(b -> id(b, "partyId") == partyId && id(b, "blackPartyId") == other);
        if (block) {
            JsonObject black = new JsonObject();
            black.addProperty("partyId", partyId);
            black.addProperty("blackPartyId", other);
            call.store().list("blacks").add(black);
        }
        return true;
    }

    /**
     * arg 0: a phone number: the SMS gateway sends it the caller's invitation (printed as
     * "SMS <phone>: <text>"), kept in "smsInvites".
     */
    static Object sendInviteMessage(StubCall call) throws FacadeException {
        JsonObject me = LoginHandlers.sessionUser(call);
        String phone = call.arg(0, String.class);
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new FacadeException("PARAM_ERROR", "手机号码格式不正确");
        }
        String page = MainTabHandlers.string(call.store().find("systemParas", "paraKey", "INVITE_FRIEND_URL"), "value").replace("{server}", StubServer.get().url());
        String text = MainTabHandlers.string(me, "showName") + "邀请您加入乡音：" + page + "?pid=" + id(me, "partyId");
        JsonObject invite = new JsonObject();
        invite.addProperty("phone", phone);
        invite.add("partyId", me.get("partyId"));
        invite.addProperty("text", text);
        call.store().list("smsInvites").add(invite);
        System.out.println("SMS " + phone + ": " + text);
        return true;
    }

    // ---- group chats ----

    /**
     * arg 0: the members picked (friends, and phone contacts who are users). The caller creates
     * a chat group of them and manages it; it is named after its first members.
     */
    static Object createGroup(StubCall call) throws FacadeException {
        JsonObject me = LoginHandlers.sessionUser(call);
        List<MemberVo> picked = call.arg(0, new TypeToken<List<MemberVo>>() {
        }.getType());
        if (picked == null || picked.isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请选择群成员");
        }
        JsonArray members = new JsonArray();
        members.add(me.get("partyId"));
        StringBuilder name = new StringBuilder(MainTabHandlers.string(me, "showName"));
        for (MemberVo member : picked) {
            JsonObject user = MineHandlers.user(call, member.getPartyId() == null ? 0 : member.getPartyId());
            if (!members.contains(user.get("partyId"))) {
                members.add(user.get("partyId"));
                if (members.size() <= 3) {
                    name.append("、").append(MainTabHandlers.string(user, "showName"));
                }
            }
        }
        long id = call.store().nextId();
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("ryGroupId", "G" + id);
        group.addProperty("name", name.toString());
        group.addProperty("groupType", "CHAT");
        group.addProperty("createType", "USER");
        group.addProperty("status", "Y");
        group.add("managerPartyId", me.get("partyId"));
        group.addProperty("qrCode", "XLGROUP:" + id);
        group.add("members", members);
        call.store().list("groups").add(group);
        return groupVo(call, group, id(me, "partyId"));
    }

    /** The group as its member sees it: the member count and the members. */
    static GroupVo groupVo(StubCall call, JsonObject group, long partyId) throws FacadeException {
        GroupVo vo = HomeHandlers.groupVo(group);
        List<MemberVo> members = new ArrayList<>();
        for (JsonElement member : group.getAsJsonArray("members")) {
            MemberVo row = vo(call, MineHandlers.user(call, member.getAsLong()), partyId, MemberVo.class);
            row.setGroupId(vo.getId());
            row.setIsManager(member.getAsLong() == id(group, "managerPartyId") ? "Y" : "N");
            members.add(row);
        }
        vo.setMembers(members);
        vo.setCount(members.size());
        vo.setIsManager(id(group, "managerPartyId") == partyId);
        vo.setIsExist(true);
        return vo;
    }

    /** The groups the caller is a member of that are not dissolved, newest first. */
    static Object queryMyGroups(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject group : call.store().list("groups")) {
            if ("Y".equals(MainTabHandlers.string(group, "status")) && HomeHandlers.isMember(group, partyId)) {
                mine.add(group);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject group) -> id(group, "id")).reversed());
        List<GroupVo> vos = new ArrayList<>();
        for (JsonObject group : mine) {
            vos.add(groupVo(call, group, partyId));
        }
        return vos;
    }

    // ---- messages and reminders ----

    /** The caller's records of the list that match, newest first, one page (pageNo from 1). */
    private static List<JsonObject> page(List<JsonObject> records, Integer pageNo, Integer pageSize) throws FacadeException {
        if (pageNo == null || pageSize == null || pageNo < 1 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        records.sort(Comparator.comparingLong((JsonObject record) -> id(record, "id")).reversed());
        int from = Math.min(records.size(), (pageNo - 1) * pageSize);
        return records.subList(from, Math.min(records.size(), from + pageSize));
    }

    /**
     * args: kind (ESHOP, or NOTICE for every other kind), pageNo, pageSize. One page of the
     * caller's messages, newest first, each with its state (msgStatus "1" unread, "9" read); the
     * page's messages are read from then on.
     */
    static Object queryMsgList(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String kind = call.arg(0, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : call.store().list("messages")) {
            if (id(message, "partyId") == partyId && ("ESHOP".equals(kind) == "ESHOP".equals(MainTabHandlers.string(message, "msgType")))) {
                found.add(message);
            }
        }
        List<MsgVo> vos = new ArrayList<>();
        for (JsonObject message : page(found, call.arg(1, Integer.class), call.arg(2, Integer.class))) {
            boolean read = message.has("read") && message.get("read").getAsBoolean();
            MsgVo vo = GSON.fromJson(message, MsgVo.class);
            vo.setMsgStatus(read ? "9" : "1");
            vo.setCreateTime(Date.from(LocalDateTime.parse(vo.getDateTime(), TIME).atZone(ZoneId.systemDefault()).toInstant()));
            vos.add(vo);
            message.addProperty("read", true);
        }
        return vos;
    }

    /** arg 0: message ids: those of the caller's are deleted. */
    static Object deleteMsg(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        List<Long> ids = call.arg(0, new TypeToken<List<Long>>() {
        }.getType());
        if (ids == null || ids.isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请选择要删除的消息");
        }
        return call.store().list("messages").removeIf(m -> id(m, "partyId") == partyId && ids.contains(id(m, "id")));
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The caller's reminders of these kinds (all when none is named). */
    private static List<JsonObject> tips(StubCall call, String kind) throws FacadeException {
        long partyId = call.partyId();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject tip : call.store().list("articleTips")) {
            if (id(tip, "toPartyId") == partyId && (kind == null || kind.equals(MainTabHandlers.string(tip, "tipType")))) {
                found.add(tip);
            }
        }
        return found;
    }

    /** args: pageNo, pageSize: the caller's reminders, newest first, with the actor and the post. */
    static Object queryArticleTipsV2(StubCall call) throws FacadeException {
        List<ArticleTipV2> vos = new ArrayList<>();
        for (JsonObject tip : page(tips(call, null), call.arg(0, Integer.class), call.arg(1, Integer.class))) {
            JsonObject actor = MineHandlers.user(call, id(tip, "partyId"));
            ArticleTipV2 vo = GSON.fromJson(tip, ArticleTipV2.class);
            // the id a reply answers: the comment the reminder tells of (0: none, the reply comments on the post)
            vo.setId(id(tip, "replyId"));
            vo.setShowName(MainTabHandlers.string(actor, "showName"));
            vo.setUserHeadImg(MainTabHandlers.string(actor, "headImg"));
            JsonObject article = call.store().find("articles", "id", String.valueOf(id(tip, "articleId")));
            vo.setArticleVo(article == null ? null : GSON.fromJson(article, ArticleVo.class));
            // A length is always given, 0 seconds without a voice.
            vo.setArticleAudioLength(vo.getArticleAudioLength() == null ? 0 : vo.getArticleAudioLength());
            if (vo.getArticleVo() != null && vo.getArticleVo().getArticleAudioLength() == null) {
                vo.getArticleVo().setArticleAudioLength(0);
            }
            vos.add(vo);
        }
        return vos;
    }

    /** args: kind (COMMENT, PRAISE, SHARE), pageNo, pageSize: the caller's reminders of that kind. */
    static Object queryArticleTips(StubCall call) throws FacadeException {
        JsonObject me = LoginHandlers.sessionUser(call);
        List<ArticleTipVo> vos = new ArrayList<>();
        for (JsonObject tip : page(tips(call, call.arg(0, String.class)), call.arg(1, Integer.class), call.arg(2, Integer.class))) {
            JsonObject actor = MineHandlers.user(call, id(tip, "partyId"));
            ArticleTipVo vo = GSON.fromJson(tip, ArticleTipVo.class);
            // the comment the reminder tells of (0: none, a reply then comments on the post)
            vo.setReplyId(id(tip, "replyId"));
            vo.setUserNickName(MainTabHandlers.string(actor, "showName"));
            vo.setUserHeadImg(MainTabHandlers.string(actor, "headImg"));
            vo.setToUserNickName(MainTabHandlers.string(me, "showName"));
            vo.setToUserHeadImg(MainTabHandlers.string(me, "headImg"));
            vos.add(vo);
        }
        return vos;
    }

    /**
     * A reminder ("articleTips") of a comment (COMMENT), praise (PRAISE) or share (SHARE) of the
     * post, or a follow (FOLLOW), for the user it is about: the post's author, the user answered or
     * followed. DiscoveryHandlers.publishReply keeps the comment.
     */
    static void remind(StubCall call, String type, long from, long to, JsonElement articleId, JsonElement replyId, String content) {
        if (call.store().find("users", "partyId", String.valueOf(to)) == null) {
            return;
        }
        JsonObject tip = new JsonObject();
        tip.addProperty("id", call.store().nextId());
        tip.addProperty("partyId", from);
        tip.addProperty("toPartyId", to);
        tip.add("articleId", articleId);
        tip.add("replyId", replyId);
        tip.addProperty("tipType", type);
        tip.addProperty("content", content);
        tip.addProperty("dateTime", LocalDateTime.now().format(TIME));
        call.store().list("articleTips").add(tip);
    }

    // ---- balance, trade password, red packets ----

    /** The session's user, who must be the user arg 0 names. */
    private static JsonObject owner(StubCall call) throws FacadeException {
        JsonObject me = LoginHandlers.sessionUser(call);
        Long partyId = call.arg(0, Long.class);
        if (partyId == null || partyId != id(me, "partyId")) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        return me;
    }

    static BigDecimal balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsBigDecimal() : BigDecimal.ZERO.setScale(2);
    }

    static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * args: the sender, the receiver, the amount, the greeting, the SHA-512 of the trade
     * password. The amount (0.01 to 200) leaves the sender's balance; five wrong passwords in a
     * row lock the password. Answers the red packet's id.
     */
    static Object sendRedPacket(StubCall call) throws FacadeException {
        JsonObject me = owner(call);
        Long to = call.arg(1, Long.class);
        BigDecimal amount = call.arg(2, BigDecimal.class);
        String digest = call.arg(4, String.class);
        if (to == null || to == id(me, "partyId")) {
            throw new FacadeException("PARAM_ERROR", "请选择红包的接收人");
        }
        MineHandlers.user(call, to);
        if (amount == null || amount.compareTo(new BigDecimal("0.01")) < 0) {
            throw new FacadeException("PARAM_ERROR", "红包金额不能少于0.01元");
        }
        if (amount.compareTo(MAX_RED_PACKET) > 0) {
            throw new FacadeException("PARAM_ERROR", "红包金额不能超过200元");
        }
        if (!me.has("tranPassword")) {
            throw new FacadeException("NO_TRAN_PASSWORD", "您还未设置支付密码，请先设置");
        }
        int errors = me.has("tranPasswordErrors") ? me.get("tranPasswordErrors").getAsInt() : 0;
        if (errors >= PASSWORD_TRIES) {
            throw new FacadeException("TRAN_PASSWORD_LOCKED", "支付密码错误已达" + PASSWORD_TRIES + "次，请找回密码");
        }
        if (digest == null || !digest.equals(sha512(me.get("tranPassword").getAsString()))) {
            me.addProperty("tranPasswordErrors", ++errors);
            throw new FacadeException("TRAN_PASSWORD_ERROR", errors >= PASSWORD_TRIES
                    ? "支付密码错误已达" + PASSWORD_TRIES + "次，请找回密码" : "支付密码错误，还可以再试" + (PASSWORD_TRIES - errors) + "次");
        }
        me.remove("tranPasswordErrors");
        if (balance(me).compareTo(amount) < 0) {
            throw new FacadeException("BALANCE_NOT_ENOUGH", "余额不足");
        }
        me.addProperty("balance", balance(me).subtract(amount).setScale(2));
        JsonObject packet = new JsonObject();
        long id = call.store().nextId();
        packet.addProperty("id", id);
        packet.add("fromPartyId", me.get("partyId"));
        packet.addProperty("partyId", to);
        packet.addProperty("amount", amount.setScale(2));
        packet.addProperty("message", call.<String>arg(3, String.class));
        packet.addProperty("createDate", System.currentTimeMillis());
        call.store().list("redPackets").add(packet);
        return id;
    }

    /**
     * arg 0: the red packet's id, for its sender or its receiver: who received it, how much and
     * when it was sent. The receiver's first look takes it into his balance.
     */
    static Object queryRedPacket(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long id = call.arg(0, Long.class);
        JsonObject packet = id == null ? null : call.store().find("redPackets", "id", String.valueOf(id));
        if (packet == null) {
            throw new FacadeException("RED_PACKET_NOT_FOUND", "红包不存在");
        }
        if (partyId != id(packet, "partyId") && partyId != id(packet, "fromPartyId")) {
            throw new FacadeException("NO_RIGHT", "无权查看该红包");
        }
        if (partyId == id(packet, "partyId") && !packet.has("receivedAt")) {
            JsonObject me = MineHandlers.user(call, partyId);
            me.addProperty("balance", balance(me).add(packet.get("amount").getAsBigDecimal()).setScale(2));
            packet.addProperty("receivedAt", System.currentTimeMillis());
        }
        RedPacketVo vo = new RedPacketVo();
        vo.setPartyId(id(packet, "partyId"));
        vo.setAmount(packet.get("amount").getAsBigDecimal());
        vo.setCreateDate(new Date(id(packet, "createDate")));
        return vo;
    }
}
