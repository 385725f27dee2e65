/*
 * Part of the stub server (stand-in for the app's backend): organisations (OrganizeService). The
 * user's organisations; creating one, with him as its manager; searching them by name and applying
 * to join; one organisation with its members and notices; quitting; the manager adding members
 * (one by name and phone, or many: his friends and the phone's contacts), removing them, handing
 * the manager role on, approving or deleting applications and publishing notices; the phone's
 * contacts matched with the users. And the organisation circle (ArticleService): its posts, and
 * the praise and collect of any article (DiscoveryHandlers has the share page and count).
 * Records: "organizes" {id, name, district, managerPartyId, dateTime}; "organizeMembers" {id,
 * groupId, partyId, name, mobilePhone}, where a person who is no user yet is a native member with
 * no partyId, active once a user has his phone; "organizeApplies" {id, groupId, partyId, status
 * N|Y}; "organizeNotices" {id, organzeId, title, content, partyId, dateTime}; the posts are
 * "articles" with a groupId; "praises" and "collects" {partyId, articleId}.
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeApplyVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OrganizeHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final String ORGANIZE = FACADE + "OrganizeService.";
    private static final String ARTICLE = FACADE + "ArticleService.";

    private static final Gson GSON = new Gson();

    public static void register(StubServer server) {
        server.register(ORGANIZE + "queryMyOrganizes", OrganizeHandlers::queryMyOrganizes);
        server.register(ORGANIZE + "createOrganize", OrganizeHandlers::createOrganize);
        server.register(ORGANIZE + "searchOrganizes", OrganizeHandlers::searchOrganizes);
        server.register(ORGANIZE + "applyJoin", OrganizeHandlers::applyJoin);
        server.register(ORGANIZE + "queryOrganize", OrganizeHandlers::queryOrganize);
        server.register(ORGANIZE + "quitOrganize", OrganizeHandlers::quitOrganize);
        server.register(ORGANIZE + "removeMember", OrganizeHandlers::removeMember);
        server.register(ORGANIZE + "addMember", OrganizeHandlers::addMember);
        server.register(ORGANIZE + "addMembers", OrganizeHandlers::addMembers);
        server.register(ORGANIZE + "transferManager", OrganizeHandlers::transferManager);
        server.register(ORGANIZE + "queryApplies", OrganizeHandlers::queryApplies);
        server.register(ORGANIZE + "approveApply", OrganizeHandlers::approveApply);
        server.register(ORGANIZE + "deleteApply", OrganizeHandlers::deleteApply);
        server.register(ORGANIZE + "queryNotices", OrganizeHandlers::queryNotices);
        server.register(ORGANIZE + "queryNotice", OrganizeHandlers::queryNotice);
        server.register(ORGANIZE + "publishNotice", OrganizeHandlers::publishNotice);
        server.register(ORGANIZE + "matchContacts", OrganizeHandlers::matchContacts);
        server.register(ORGANIZE + "queryFriendMembers", OrganizeHandlers::queryFriendMembers);
        server.register(ARTICLE + "praiseArticle", OrganizeHandlers::praiseArticle);
        server.register(ARTICLE + "collectArticle", OrganizeHandlers::collectArticle);
        server.register(ARTICLE + "cancelCollectArticle", OrganizeHandlers::cancelCollectArticle);
    }

    // ---- organisations ----

    /** The organisations the session user is a member of, newest first, with their members. */
    static Object queryMyOrganizes(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        List<OrganizeVo> found = new ArrayList<>();
        for (JsonObject organize : newestFirst(call.store().list("organizes"))) {
            if (member(call, organize, partyId) != null) {
                OrganizeVo vo = organizeVo(call, organize, partyId, false);
                // the publish scope's list names the members and takes the group id from them
                vo.setMembers(organizeVo(call, organize, partyId, true).getMembers());
                found.add(vo);
            }
        }
        return found;
    }

    /** arg 0: the name, 3 to 10 characters; the user is its manager, its district his. */
    static Object createOrganize(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        String name = call.arg(0, String.class);
        name = name == null ? "" : name.trim();
        if (name.length() < 3 || name.length() > 10) {
            throw new FacadeException("PARAM_ERROR", "请填写3～10个字");
        }
        JsonObject organize = new JsonObject();
        organize.addProperty("id", call.store().nextId());
        organize.addProperty("name", name);
        organize.addProperty("district", (user.has("county") ? string(user, "county") : "") + (user.has("town") ? string(user, "town") : ""));
        organize.add("managerPartyId", user.get("partyId"));
        organize.addProperty("dateTime", LocalDate.now().toString());
        call.store().list("organizes").add(organize);
        addMember(call, organize, user.get("partyId").getAsLong(), string(user, "showName"), string(user, "phone"));
        return String.valueOf(organize.get("id").getAsLong());
    }

    /** arg 0: a keyword; the organisations whose name holds it, newest first. */
    static Object searchOrganizes(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String keyword = call.arg(0, String.class);
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请输入组织名称");
        }
        List<OrganizeVo> found = new ArrayList<>();
        for (JsonObject organize : newestFirst(call.store().list("organizes"))) {
            if (string(organize, "name").contains(keyword.trim())) {
                found.add(organizeVo(call, organize, partyId, false));
            }
        }
        return found;
    }

    /** arg 0: the organisation; a member, or one who waits for an answer, can't apply again. */
    static Object applyJoin(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject organize = organize(call, call.arg(0, Long.class));
        if (member(call, organize, partyId) != null) {
            throw new FacadeException("ALREADY_MEMBER", "您已是该组织成员");
        }
        for (JsonObject apply : records(call, "organizeApplies", "groupId", organize)) {
            if (partyId == apply.get("partyId").getAsLong() && "N".equals(string(apply, "status"))) {
                throw new FacadeException("ALREADY_APPLIED", "您已提交申请，请等待管理员审核");
            }
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("id", call.store().nextId());
        apply.add("groupId", organize.get("id"));
        apply.addProperty("partyId", partyId);
        apply.addProperty("status", "N");
        call.store().list("organizeApplies").add(apply);
        return "true";
    }

    /** arg 0: the organisation, which the user must belong to; its members and notices. */
    static Object queryOrganize(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject organize = organize(call, call.arg(0, Long.class));
        if (member(call, organize, partyId) == null) {
            throw new FacadeException("NOT_MEMBER", "您不是该组织成员");
        }
        return organizeVo(call, organize, partyId, true);
    }

    /** arg 0: the organisation; its manager must hand his role on first. */
    static Object quitOrganize(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject organize = organize(call, call.arg(0, Long.class));
        JsonObject member = member(call, organize, partyId);
        if (member == null) {
            throw new FacadeException("NOT_MEMBER", "您不是该组织成员");
        }
        if (partyId == organize.get("managerPartyId").getAsLong()) {
            throw new FacadeException("IS_MANAGER", "请先转让管理员");
        }
        call.store().list("organizeMembers").remove(member);
        return "true";
    }

    /** args: organisation, member id; the manager removes anyone but himself. */
    static Object removeMember(StubCall call) throws FacadeException {
        JsonObject organize = managed(call, call.arg(0, Long.class));
        Long memberId = call.arg(1, Long.class);
        for (JsonObject member : records(call, "organizeMembers", "groupId", organize)) {
            if (memberId != null && memberId == member.get("id").getAsLong()) {
                if (isManager(call, organize, member)) {
                    throw new FacadeException("IS_MANAGER", "不能移除管理员");
                }
                call.store().list("organizeMembers").remove(member);
                return "true";
            }
        }
        throw new FacadeException("MEMBER_NOT_FOUND", "成员不存在");
    }

    /** args: organisation, name, mobile; the manager adds one person, a user or not. */
    static Object addMember(StubCall call) throws FacadeException {
        JsonObject organize = managed(call, call.arg(0, Long.class));
        String name = call.arg(1, String.class);
        String mobile = call.arg(2, String.class);
        if (name == null || name.trim().isEmpty() || mobile == null || !mobile.matches("1\\d{10}")) {
            throw new FacadeException("PARAM_ERROR", "请输入姓名和正确的手机号码");
        }
        if (memberByPhone(call, organize, mobile) != null) {
            throw new FacadeException("ALREADY_MEMBER", "该手机号已是组织成员");
        }
        JsonObject user = LoginHandlers.userByPhone(call, mobile);
        addMember(call, organize, user == null ? null : user.get("partyId").getAsLong(), name.trim(), mobile);
        return "true";
    }

    /**
     * arg 0: the people picked (MemberVo with groupId, partyId or name and mobilePhone); each one
     * not yet in the organisation is added, who is no user as a native member.
     */
    static Object addMembers(StubCall call) throws FacadeException {
        List<MemberVo> picked = call.arg(0, new TypeToken<List<MemberVo>>() { }.getType());
        if (picked == null || picked.isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请选择要添加的成员");
        }
        for (MemberVo vo : picked) {
            JsonObject organize = managed(call, vo.getGroupId());
            JsonObject user = vo.getPartyId() != null
                    ? call.store().find("users", "partyId", String.valueOf(vo.getPartyId()))
                    : LoginHandlers.userByPhone(call, vo.getMobilePhone());
            String phone = user != null ? string(user, "phone") : vo.getMobilePhone();
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new FacadeException("PARAM_ERROR", "手机号码不正确: " + vo.getMobilePhone());
            }
            if (memberByPhone(call, organize, phone) == null) {
                String name = vo.getName() != null ? vo.getName() : vo.getShowName();
                addMember(call, organize, user == null ? null : user.get("partyId").getAsLong(), name, phone);
            }
        }
        return "true";
    }

    /** args: organisation, partyId of an active member who becomes its manager. */
    static Object transferManager(StubCall call) throws FacadeException {
        JsonObject organize = managed(call, call.arg(0, Long.class));
        Long partyId = call.arg(1, Long.class);
        if (partyId == null || member(call, organize, partyId) == null) {
            throw new FacadeException("NOT_MEMBER", "请选择新的管理员");
        }
        organize.addProperty("managerPartyId", partyId);
        return "true";
    }

    /** arg 0: the organisation; its applications for the manager, newest first. */
    static Object queryApplies(StubCall call) throws FacadeException {
        JsonObject organize = managed(call, call.arg(0, Long.class));
        List<OrganizeApplyVo> applies = new ArrayList<>();
        for (JsonObject apply : newestFirst(records(call, "organizeApplies", "groupId", organize))) {
            JsonObject user = call.store().find("users", "partyId", apply.get("partyId").getAsString());
            OrganizeApplyVo vo = new OrganizeApplyVo();
            vo.setId(apply.get("id").getAsLong());
            vo.setStatus(string(apply, "status"));
            if (user != null) {
                vo.setUserName(string(user, "showName"));
                vo.setUserImg(string(user, "headImg"));
                vo.setMobilePhone(string(user, "phone"));
            }
            applies.add(vo);
        }
        return applies;
    }

    /** args: organisation, application; the applicant becomes a member. */
    static Object approveApply(StubCall call) throws FacadeException {
        JsonObject organize = managed(call, call.arg(0, Long.class));
        JsonObject apply = apply(call, organize, call.arg(1, Long.class));
        if (!"N".equals(string(apply, "status"))) {
            throw new FacadeException("APPLY_HANDLED", "该申请已通过");
        }
        JsonObject user = call.store().find("users", "partyId", apply.get("partyId").getAsString());
        if (user == null) {
            throw new FacadeException("USER_NOT_FOUND", "用户不存在");
        }
        apply.addProperty("status", "Y");
        if (member(call, organize, user.get("partyId").getAsLong()) == null) {
            addMember(call, organize, user.get("partyId").getAsLong(), string(user, "showName"), string(user, "phone"));
        }
        return "true";
    }

    /** args: organisation, application. */
    static Object deleteApply(StubCall call) throws FacadeException {
        JsonObject organize = managed(call, call.arg(0, Long.class));
        call.store().list("organizeApplies").remove(apply(call, organize, call.arg(1, Long.class)));
        return "true";
    }

    /** args: organisation, pageNo (from 1), pageSize; its notices for a member, newest first. */
    static Object queryNotices(StubCall call) throws FacadeException {
        JsonObject organize = organize(call, call.arg(0, Long.class));
        Integer pageNo = call.arg(1, Integer.class);
        Integer pageSize = call.arg(2, Integer.class);
        if (member(call, organize, call.partyId()) == null) {
            throw new FacadeException("NOT_MEMBER", "您不是该组织成员");
        }
        if (pageNo == null || pageSize == null || pageNo < 1 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> notices = newestFirst(records(call, "organizeNotices", "organzeId", organize));
        int from = Math.min(notices.size(), (pageNo - 1) * pageSize);
        List<OrganizeNoticeVo> page = new ArrayList<>();
        for (JsonObject notice : notices.subList(from, Math.min(notices.size(), from + pageSize))) {
            page.add(noticeVo(call, notice));
        }
        return page;
    }

    /** arg 0: the notice, of an organisation the user belongs to. */
    static Object queryNotice(StubCall call) throws FacadeException {
        Long id = call.arg(0, Long.class);
        JsonObject notice = id == null ? null : call.store().find("organizeNotices", "id", String.valueOf(id));
        if (notice == null) {
            throw new FacadeException("NOTICE_NOT_FOUND", "公告不存在");
        }
        if (member(call, organize(call, notice.get("organzeId").getAsLong()), call.partyId()) == null) {
            throw new FacadeException("NOT_MEMBER", "您不是该组织成员");
        }
        return noticeVo(call, notice);
    }

    /** args: organisation, title, content (at most 300 characters); the manager publishes. */
    static Object publishNotice(StubCall call) throws FacadeException {
        JsonObject organize = managed(call, call.arg(0, Long.class));
        String title = call.arg(1, String.class);
        String content = call.arg(2, String.class);
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请输入公告标题和内容");
        }
        if (content.length() > 300) {
            throw new FacadeException("PARAM_ERROR", "公告内容不能超过300字");
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("id", call.store().nextId());
        notice.add("organzeId", organize.get("id"));
        notice.addProperty("title", title.trim());
        notice.addProperty("content", content.trim());
        notice.addProperty("partyId", call.partyId());
        notice.addProperty("dateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        call.store().list("organizeNotices").add(notice);
        return "true";
    }

    /**
     * arg 0: the phone's contacts (MemberVo name, mobilePhone); each under its name, with the
     * partyId and activeStatus Y of the user who has the number, else activeStatus N.
     */
    static Object matchContacts(StubCall call) throws FacadeException {
        call.partyId();
        List<MemberVo> contacts = call.arg(0, new TypeToken<List<MemberVo>>() { }.getType());
        List<MemberVo> matched = new ArrayList<>();
        for (MemberVo contact : contacts == null ? new ArrayList<MemberVo>() : contacts) {
            JsonObject user = LoginHandlers.userByPhone(call, contact.getMobilePhone());
            MemberVo vo = new MemberVo();
            vo.setName(contact.getName());
            vo.setShowName(contact.getName());
            vo.setMobilePhone(contact.getMobilePhone());
            vo.setPartyId(user == null ? null : user.get("partyId").getAsLong());
            vo.setActiveStatus(user == null ? "N" : "Y");
            matched.add(vo);
        }
        return matched;
    }

    /** The users the session user follows ("follows"), to invite. */
    static Object queryFriendMembers(StubCall call) throws FacadeException {
        String partyId = String.valueOf(call.partyId());
        List<MemberVo> friends = new ArrayList<>();
        for (JsonObject follow : call.store().list("follows")) {
            JsonObject user = partyId.equals(string(follow, "partyId"))
                    ? call.store().find("users", "partyId", string(follow, "followPartyId")) : null;
            if (user != null) {
                MemberVo vo = new MemberVo();
                vo.setPartyId(user.get("partyId").getAsLong());
                vo.setShowName(string(user, "showName"));
                vo.setMobilePhone(string(user, "phone"));
                vo.setImageUrl(string(user, "headImg"));
                vo.setActiveStatus("Y");
                friends.add(vo);
            }
        }
        return friends;
    }

    private static JsonObject organize(StubCall call, Long id) throws FacadeException {
        JsonObject organize = id == null ? null : call.store().find("organizes", "id", String.valueOf(id));
        if (organize == null) {
            throw new FacadeException("ORGANIZE_NOT_FOUND", "组织不存在");
        }
        return organize;
    }

    /** The organisation, whose manager the session user must be. */
    private static JsonObject managed(StubCall call, Long id) throws FacadeException {
        JsonObject organize = organize(call, id);
        if (call.partyId() != organize.get("managerPartyId").getAsLong()) {
            throw new FacadeException("NOT_MANAGER", "只有管理员可以操作");
        }
        return organize;
    }

    private static JsonObject apply(StubCall call, JsonObject organize, Long id) throws FacadeException {
        for (JsonObject apply : records(call, "organizeApplies", "groupId", organize)) {
            if (id != null && id == apply.get("id").getAsLong()) {
                return apply;
            }
        }
        throw new FacadeException("APPLY_NOT_FOUND", "申请不存在");
    }

    /** The records of the list whose field holds the organisation's id. */
    private static List<JsonObject> records(StubCall call, String list, String field, JsonObject organize) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : call.store().list(list)) {
            if (organize.get("id").getAsString().equals(string(record, field))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The member's user: his own, else the one who has his phone by now; null for a native. */
    private static JsonObject userOf(StubCall call, JsonObject member) {
        return member.has("partyId") ? call.store().find("users", "partyId", member.get("partyId").getAsString())
                : LoginHandlers.userByPhone(call, string(member, "mobilePhone"));
    }

    /** The user's membership of the organisation, or null. */
    private static JsonObject member(StubCall call, JsonObject organize, long partyId) {
        for (JsonObject member : records(call, "organizeMembers", "groupId", organize)) {
            JsonObject user = userOf(call, member);
            if (user != null && partyId == user.get("partyId").getAsLong()) {
                return member;
            }
        }
        return null;
    }

    /** Whether the viewer may see the post: one of no organisation, or one of an organisation he is a member of. */
    static boolean seenBy(StubCall call, JsonObject article) {
        JsonObject organize = call.store().find("organizes", "id", string(article, "groupId"));
        try {
            return organize == null || member(call, organize, call.partyId()) != null;
        } catch (FacadeException e) {
            return false;
        }
    }

    private static JsonObject memberByPhone(StubCall call, JsonObject organize, String phone) {
        for (JsonObject member : records(call, "organizeMembers", "groupId", organize)) {
            JsonObject user = userOf(call, member);
            if (phone.equals(user != null ? string(user, "phone") : string(member, "mobilePhone"))) {
                return member;
            }
        }
        return null;
    }

    private static void addMember(StubCall call, JsonObject organize, Long partyId, String name, String phone) {
        JsonObject member = new JsonObject();
        member.addProperty("id", call.store().nextId());
        member.add("groupId", organize.get("id"));
        if (partyId != null) {
            member.addProperty("partyId", partyId);
        }
        member.addProperty("name", name);
        member.addProperty("mobilePhone", phone);
        call.store().list("organizeMembers").add(member);
    }

    private static boolean isManager(StubCall call, JsonObject organize, JsonObject member) {
        JsonObject user = userOf(call, member);
        return user != null && organize.get("managerPartyId").getAsLong() == user.get("partyId").getAsLong();
    }

    /** The organisation as the user sees it; with its members (manager first) and notices. */
    private static OrganizeVo organizeVo(StubCall call, JsonObject organize, long partyId, boolean detail) {
        OrganizeVo vo = new OrganizeVo();
        vo.setId(organize.get("id").getAsLong());
        vo.setName(string(organize, "name"));
        vo.setDistrict(string(organize, "district"));
        vo.setDateTime(string(organize, "dateTime"));
        JsonObject manager = call.store().find("users", "partyId", organize.get("managerPartyId").getAsString());
        vo.setManagerName(manager == null ? null : string(manager, "showName"));
        vo.setIsManager(partyId == organize.get("managerPartyId").getAsLong());
        if (detail) {
            List<MemberVo> members = new ArrayList<>();
            for (JsonObject member : records(call, "organizeMembers", "groupId", organize)) {
                members.add(memberVo(call, organize, member));
            }
            members.sort(Comparator.comparing((MemberVo m) -> !"Y".equals(m.getIsManager())));
            vo.setMembers(members);
            List<OrganizeNoticeVo> notices = new ArrayList<>();
            for (JsonObject notice : newestFirst(records(call, "organizeNotices", "organzeId", organize))) {
                notices.add(noticeVo(call, notice));
            }
            vo.setNotices(notices);
        }
        return vo;
    }

    private static MemberVo memberVo(StubCall call, JsonObject organize, JsonObject member) {
        JsonObject user = userOf(call, member);
        MemberVo vo = new MemberVo();
        vo.setId(member.get("id").getAsLong());
        vo.setGroupId(organize.get("id").getAsLong());
        vo.setName(string(member, "name"));
        vo.setShowName(user != null ? string(user, "showName") : string(member, "name"));
        vo.setMobilePhone(user != null ? string(user, "phone") : string(member, "mobilePhone"));
        vo.setActiveStatus(user != null ? "Y" : "N");
        vo.setIsManager(isManager(call, organize, member) ? "Y" : "N");
        if (user != null) {
            vo.setPartyId(user.get("partyId").getAsLong());
            vo.setImageUrl(string(user, "headImg"));
            vo.setIsAuth(user.has("isAuth") && user.get("isAuth").getAsBoolean());
        }
        return vo;
    }

    private static OrganizeNoticeVo noticeVo(StubCall call, JsonObject notice) {
        OrganizeNoticeVo vo = GSON.fromJson(notice, OrganizeNoticeVo.class);
        JsonObject user = call.store().find("users", "partyId", notice.get("partyId").getAsString());
        vo.setUserName(user == null ? null : string(user, "showName"));
        return vo;
    }

    // ---- the organisation circle ----

    /**
     * args: areaLevel (-1: any), organisation, articleType, pageNo (from 1), pageSize; the
     * organisation's posts of that type for a member, newest first.
     */
    static Object queryGroupArticles(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject organize = organize(call, call.arg(1, Long.class));
        String type = call.arg(2, String.class);
        Integer pageNo = call.arg(3, Integer.class);
        Integer pageSize = call.arg(4, Integer.class);
        if (member(call, organize, partyId) == null) {
            throw new FacadeException("NOT_MEMBER", "您不是该组织成员");
        }
        if (pageNo == null || pageSize == null || pageNo < 1 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject article : newestFirst(records(call, "articles", "groupId", organize))) {
            if ((type == null || type.equals(string(article, "articleType"))) && !"Y".equals(string(article, "isDeleted"))) {
                posts.add(article);
            }
        }
        int from = Math.min(posts.size(), (pageNo - 1) * pageSize);
        List<ArticleVo> page = new ArrayList<>();
        for (JsonObject article : posts.subList(from, Math.min(posts.size(), from + pageSize))) {
            ArticleVo vo = GSON.fromJson(article, ArticleVo.class);
            vo.setArticleStatus(mark(call, "praises", article, partyId) != null ? "Y" : "N");
            vo.setIsCollect(mark(call, "collects", article, partyId) != null ? "Y" : "N");
            vo.setPraiseCount(MainTabHandlers.count(article, "praiseCount"));
            vo.setCollectCount(MainTabHandlers.count(article, "collectCount"));
            vo.setShareCount(MainTabHandlers.count(article, "shareCount"));
            page.add(vo);
        }
        return page;
    }

    /** arg 0: the post; praises it, or takes the user's praise back. */
    static Object praiseArticle(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject article = article(call, call.arg(0, Long.class));
        JsonObject praise = mark(call, "praises", article, partyId);
        if (praise != null) {
            call.store().list("praises").remove(praise);
            call.store().list("articleTips").removeIf(tip -> "PRAISE".equals(string(tip, "tipType"))
                    && ChatHandlers.id(tip, "partyId") == partyId && ChatHandlers.id(tip, "articleId") == ChatHandlers.id(article, "id"));
        } else {
            addMark(call, "praises", article, partyId);
            ChatHandlers.remind(call, "PRAISE", partyId, ChatHandlers.id(article, "partyId"), article.get("id"), null, null);
        }
        article.addProperty("praiseCount", Math.max(0, MainTabHandlers.count(article, "praiseCount") + (praise != null ? -1 : 1)));
        return "true";
    }

    /** arg 0: the post, which the user has not collected yet. */
    static Object collectArticle(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject article = article(call, call.arg(0, Long.class));
        if (mark(call, "collects", article, partyId) != null) {
            throw new FacadeException("ALREADY_COLLECTED", "已收藏");
        }
        addMark(call, "collects", article, partyId);
        article.addProperty("collectCount", MainTabHandlers.count(article, "collectCount") + 1);
        return "true";
    }

    /** arg 0: the post, which the user has collected. */
    static Object cancelCollectArticle(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject article = article(call, call.arg(0, Long.class));
        JsonObject collect = mark(call, "collects", article, partyId);
        if (collect == null) {
            throw new FacadeException("NOT_COLLECTED", "未收藏");
        }
        call.store().list("collects").remove(collect);
        article.addProperty("collectCount", Math.max(0, MainTabHandlers.count(article, "collectCount") - 1));
        return "true";
    }

    private static JsonObject article(StubCall call, Long id) throws FacadeException {
        JsonObject article = DiscoveryHandlers.findArticle(call, id);
        if (article == null || "Y".equals(string(article, "isDeleted"))) {
            throw new FacadeException("ARTICLE_NOT_FOUND", "动态不存在");
        }
        return article;
    }

    /** The user's praise or collect of the post, or null. */
    private static JsonObject mark(StubCall call, String list, JsonObject article, long partyId) {
        for (JsonObject mark : call.store().list(list)) {
            if (partyId == mark.get("partyId").getAsLong() && article.get("id").getAsString().equals(string(mark, "articleId"))) {
                return mark;
            }
        }
        return null;
    }

    private static void addMark(StubCall call, String list, JsonObject article, long partyId) {
        JsonObject mark = new JsonObject();
        mark.addProperty("partyId", partyId);
        mark.add("articleId", article.get("id"));
        call.store().list(list).add(mark);
    }

    // ---- records ----

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparingLong((JsonObject record) -> record.get("id").getAsLong()).reversed());
        return sorted;
    }

    private static String string(JsonObject record, String field) {
        JsonElement element = record.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
