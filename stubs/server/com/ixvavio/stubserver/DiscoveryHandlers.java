/*
 * Part of the stub server (stand-in for the app's backend): the discovery tab's news (DiscoryService:
 * one item, the reader's read / praise / tread, news by tag, news videos, the user's channels),
 * the articles of the content screens (ArticleService: a village's affairs and broadcasts and
 * their publishing, study materials, short videos by topic, author or collection, the user's
 * videos, topics, one article, comments and replies, praise, collect, share, delete), the
 * village's members and its manager role (GroupService), following an author
 * (UserRelationService) and the coins of reward tasks (GoldService).
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.WechatShareInfo;
import com.ixvavio.appserv.common.service.facade.model.vo.req.MsgQuery;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

public class DiscoveryHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    private static final String DISCOVERY = FACADE + "DiscoryService.";
    private static final String ARTICLE = FACADE + "ArticleService.";
    private static final String GROUP = FACADE + "GroupService.";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The lists whose records are articles, in the order they are searched for an id. */
    private static final String[] ARTICLE_LISTS = {"articles", "villageAffairs", "broadcasts", "shortVideos", "studyMaterials", "comments"};
    /** Replies shown under each comment of a page. */
    private static final int SUB_REPLIES = 3;

    private static final Gson GSON = new Gson();

    public static void register(StubServer server) {
        server.register(DISCOVERY + "queryMsg", DiscoveryHandlers::queryMsg);
        server.register(DISCOVERY + "operateNews", DiscoveryHandlers::operateNews);
        server.register(DISCOVERY + "queryMsgsByTag", DiscoveryHandlers::queryMsgsByTag);
        server.register(DISCOVERY + "queryVideoMsgs", DiscoveryHandlers::queryVideoMsgs);
        server.register(DISCOVERY + "queryAllChannels", call -> MainTabHandlers.toVos(call.store().list("channels"), MapVo.class));
        server.register(DISCOVERY + "saveChannels", DiscoveryHandlers::saveChannels);
        // an organisation's circle asks with five args (OrganizeHandlers), a village with four
        server.register(ARTICLE + "queryGroupArticles", call -> call.arg(4, Integer.class) != null
                ? OrganizeHandlers.queryGroupArticles(call) : queryGroupArticles(call));
        server.register(ARTICLE + "publishAffairs", DiscoveryHandlers::publishAffairs);
        server.register(ARTICLE + "queryArticleDetail", DiscoveryHandlers::queryArticleDetail);
        server.register(ARTICLE + "queryArticle", DiscoveryHandlers::queryArticleDetail);
        server.register(ARTICLE + "queryComments", DiscoveryHandlers::queryComments);
        server.register(ARTICLE + "queryReplies", DiscoveryHandlers::queryReplies);
        server.register(ARTICLE + "publishReply", DiscoveryHandlers::publishReply);
        server.register(ARTICLE + "cancelPraiseArticle", DiscoveryHandlers::cancelPraise);
        server.register(ARTICLE + "shareArticle", DiscoveryHandlers::shareArticle);
        server.register(ARTICLE + "queryShareInfo", DiscoveryHandlers::queryShareInfo);
        server.register(ARTICLE + "deleteArticle", DiscoveryHandlers::deleteArticle);
        server.register(ARTICLE + "queryArticlesByType", DiscoveryHandlers::queryArticlesByType);
        server.register(ARTICLE + "queryTopicVideos", DiscoveryHandlers::queryTopicVideos);
        server.register(ARTICLE + "queryPartyVideos", DiscoveryHandlers::queryPartyVideos);
        server.register(ARTICLE + "queryCollectArticles", DiscoveryHandlers::queryCollectArticles);
        server.register(ARTICLE + "queryMyVideos", DiscoveryHandlers::queryMyVideos);
        server.register(ARTICLE + "queryTopicList", call -> call.store().list("articleTopics"));
        server.register(GROUP + "queryGroupMembers", DiscoveryHandlers::queryGroupMembers);
        server.register(FACADE + "UserRelationService.followUser", call -> follow(call, true));
        server.register(FACADE + "UserRelationService.cancelFollowUser", call -> follow(call, false));
    }

    // ---- news (DiscoryService) ----

    private static JsonObject news(StubCall call, Long id) throws FacadeException {
        JsonObject news = id == null ? null : call.store().find("news", "id", String.valueOf(id));
        if (news == null) {
            throw new FacadeException("MSG_NOT_FOUND", "该资讯不存在");
        }
        return news;
    }

    /** The reader's praise or tread of the news item, or null. */
    private static JsonObject operation(StubCall call, Long partyId, long msgId) {
        for (JsonObject operation : call.store().list("newsOperations")) {
            if (partyId != null && id(operation, "partyId") == partyId && id(operation, "msgId") == msgId) {
                return operation;
            }
        }
        return null;
    }

    private static MsgVo msgVo(StubCall call, JsonObject news) {
        MsgVo vo = GSON.fromJson(news, MsgVo.class);
        long id = id(news, "id");
        int praises = 0;
        int treads = 0;
        for (JsonObject operation : call.store().list("newsOperations")) {
            if (id(operation, "msgId") == id) {
                if ("PRAISE".equals(MainTabHandlers.string(operation, "operateType"))) {
                    praises++;
                } else {
                    treads++;
                }
            }
        }
        vo.setPraises(praises);
        vo.setTreadNum(treads);
        vo.setReadNum((int) id(news, "readNum"));
        JsonObject mine = operation(call, caller(call), id);
        vo.setPraiseTread(mine == null ? null : "PRAISE".equals(MainTabHandlers.string(mine, "operateType")) ? "Y" : "N");
        return vo;
    }

    /** arg 0: news id: the item with its praises and treads and the reader's own ("Y", "N"). */
    static Object queryMsg(StubCall call) throws FacadeException {
        return msgVo(call, news(call, call.arg(0, Long.class)));
    }

    /**
     * arg 0: MsgQuery: READ counts one reading, SHARE is accepted; PRAISE and TREAD are the
     * user's one opinion of the item, which he can't give twice.
     */
    static Object operateNews(StubCall call) throws FacadeException {
        MsgQuery query = call.arg(0, MsgQuery.class);
        if (query == null || query.getOperateType() == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        JsonObject news = news(call, query.getMsgId());
        String type = query.getOperateType();
        if ("READ".equals(type)) {
            news.addProperty("readNum", id(news, "readNum") + 1);
        } else if ("PRAISE".equals(type) || "TREAD".equals(type)) {
            long partyId = call.partyId();
            if (operation(call, partyId, id(news, "id")) != null) {
                throw new FacadeException("ALREADY_OPERATED", "您已经评价过了");
            }
            JsonObject operation = new JsonObject();
            operation.addProperty("partyId", partyId);
            operation.addProperty("msgId", id(news, "id"));
            operation.addProperty("operateType", type);
            call.store().list("newsOperations").add(operation);
        } else if (!"SHARE".equals(type)) {
            throw new FacadeException("PARAM_ERROR", "未知的操作: " + type);
        }
        return true;
    }

    private static List<MsgVo> newsWhere(StubCall call, String field, String value, Integer count) throws FacadeException {
        if (value == null || count == null || count <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject news : call.store().list("news")) {
            if (value.equals(MainTabHandlers.string(news, field))) {
                found.add(news);
            }
        }
        newestFirst(found);
        List<MsgVo> vos = new ArrayList<>();
        for (JsonObject news : found.subList(0, Math.min(count, found.size()))) {
            vos.add(msgVo(call, news));
        }
        return vos;
    }

    /** args: tag, count: the newest news items with this tag. */
    static Object queryMsgsByTag(StubCall call) throws FacadeException {
        return newsWhere(call, "msgTag", call.arg(0, String.class), call.arg(1, Integer.class));
    }

    /** arg 0: count: the newest news videos. */
    static Object queryVideoMsgs(StubCall call) throws FacadeException {
        return newsWhere(call, "msgType", "VIDEO", call.arg(0, Integer.class));
    }

    /** arg 0: channel keys: the user's channels on the discovery tab, in his order. */
    static Object saveChannels(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonArray keys = call.arg(0, JsonArray.class);
        if (keys == null || keys.size() == 0) {
            throw new FacadeException("PARAM_ERROR", "请至少保留一个频道");
        }
        for (JsonElement key : keys) {
            if (call.store().find("channels", "key", key.getAsString()) == null) {
                throw new FacadeException("PARAM_ERROR", "频道不存在: " + key.getAsString());
            }
        }
        JsonObject saved = call.store().find("userChannels", "partyId", String.valueOf(partyId));
        if (saved == null) {
            saved = new JsonObject();
            saved.addProperty("partyId", partyId);
            call.store().list("userChannels").add(saved);
        }
        saved.add("keys", keys);
        return true;
    }

    /** The channels the caller saved, in his order; null for none saved (a visitor too). */
    static List<MapVo> savedChannels(StubCall call) {
        Long partyId = caller(call);
        JsonObject saved = partyId == null ? null : call.store().find("userChannels", "partyId", String.valueOf(partyId));
        if (saved == null) {
            return null;
        }
        List<MapVo> channels = new ArrayList<>();
        for (JsonElement key : saved.getAsJsonArray("keys")) {
            JsonObject channel = call.store().find("channels", "key", key.getAsString());
            if (channel != null) {
                channels.add(GSON.fromJson(channel, MapVo.class));
            }
        }
        return channels;
    }

    // ---- a village's affairs and broadcasts ----

    private static JsonObject group(StubCall call, Long groupId) throws FacadeException {
        JsonObject group = groupId == null ? null : call.store().find("groups", "id", String.valueOf(groupId));
        if (group == null) {
            throw new FacadeException("GROUP_NOT_FOUND", "群组不存在");
        }
        return group;
    }

    private static String listOf(String type) throws FacadeException {
        if ("BROADCAST".equals(type)) {
            return "broadcasts";
        }
        if ("GOVERNMENT".equals(type) || "FINANCE".equals(type)) {
            return "villageAffairs";
        }
        throw new FacadeException("PARAM_ERROR", "未知的类型: " + type);
    }

    /** args: group id, type (GOVERNMENT, FINANCE, BROADCAST), page: the group's posts, newest first. */
    static Object queryGroupArticles(StubCall call) throws FacadeException {
        JsonObject group = group(call, call.arg(0, Long.class));
        String type = call.arg(1, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : call.store().list(listOf(type))) {
            if (!deleted(article) && id(article, "groupId") == id(group, "id") && type.equals(MainTabHandlers.string(article, "articleType"))) {
                found.add(article);
            }
        }
        newestFirst(found);
        return views(call, page(call, 2, found));
    }

    /**
     * arg 0: the publish request (groupId, title, content, type, images and audio as Base64): the
     * group's manager posts an affair (GOVERNMENT, FINANCE) or a broadcast, which needs a voice.
     * A request sent again (same requestId) is kept once.
     */
    static Object publishAffairs(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        JsonObject request = call.arg(0, JsonObject.class);
        if (request == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        JsonObject group = group(call, request.has("groupId") && !request.get("groupId").isJsonNull() ? request.get("groupId").getAsLong() : null);
        if (id(group, "managerPartyId") != id(user, "partyId")) {
            throw new FacadeException("NOT_MANAGER", "只有村管理员才能发布");
        }
        String type = MainTabHandlers.string(request, "type");
        String list = listOf(type);
        String title = MainTabHandlers.string(request, "title");
        if (title == null || title.trim().isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "请输入标题");
        }
        String requestId = MainTabHandlers.string(request, "requestId");
        if (requestId != null && call.store().find(list, "requestId", requestId) != null) {
            return true;
        }
        String audio = keepFile(call, "voice.amr", request.get("audio"));
        if ("BROADCAST".equals(type) && audio == null) {
            throw new FacadeException("PARAM_ERROR", "请录制广播语音");
        }
        List<String> images = new ArrayList<>();
        if (request.has("images") && request.get("images").isJsonArray()) {
            for (JsonElement image : request.getAsJsonArray("images")) {
                images.add(keepFile(call, "image.jpg", image));
            }
        }
        JsonObject article = new JsonObject();
        article.addProperty("id", call.store().nextId());
        article.addProperty("requestId", requestId);
        article.addProperty("groupId", id(group, "id"));
        article.addProperty("partyId", id(user, "partyId"));
        article.addProperty("showName", MainTabHandlers.string(user, "showName"));
        article.addProperty("articleType", type);
        article.addProperty("title", title.trim());
        article.addProperty("article", MainTabHandlers.string(request, "content"));
        article.addProperty("articleImgs", images.isEmpty() ? null : String.join(";", images));
        article.addProperty("articleAudio", audio);
        article.addProperty("articleAudioLength", audio == null ? 0 : id(request, "audioLength"));
        article.addProperty("dateTime", now());
        call.store().list(list).add(article);
        return true;
    }

    /** arg 0: article id (arg 1, its kind, is not needed): the article, read once more. */
    static Object queryArticleDetail(StubCall call) throws FacadeException {
        JsonObject article = findArticle(call, call.arg(0, Long.class));
        if (article == null || !CircleHandlers.visible(call, article)) {
            throw new FacadeException("ARTICLE_NOT_FOUND", "内容不存在或已删除");
        }
        article.addProperty("readCount", id(article, "readCount") + 1);
        return view(call, article);
    }

    // ---- comments and replies ----

    /**
     * args: article id, sort (NEW newest first, HOT most praised first), page: the article's
     * comments, each with its first replies.
     */
    static Object queryComments(StubCall call) throws FacadeException {
        JsonObject article = liveArticle(call);
        List<JsonObject> comments = repliesOf(call, id(article, "id"));
        newestFirst(comments);
        if ("HOT".equals(call.arg(1, String.class))) {
            comments.sort(Comparator.comparingInt((JsonObject c) -> -marks(call, "praises", id(c, "id"))));
        }
        List<JsonObject> page = views(call, page(call, 2, comments));
        for (JsonObject comment : page) {
            List<JsonObject> replies = repliesOf(call, id(comment, "id"));
            comment.add("subArticleVo", GSON.toJsonTree(views(call, replies.subList(0, Math.min(SUB_REPLIES, replies.size())))));
        }
        return page;
    }

    /** args: comment id, page: its replies, oldest first. */
    static Object queryReplies(StubCall call) throws FacadeException {
        JsonObject comment = liveArticle(call);
        return views(call, page(call, 1, repliesOf(call, id(comment, "id"))));
    }

    /**
     * arg 0: the comment (replyId, else articleId: what is answered; toPartyId, content, audio as
     * Base64): answering an article makes a comment on it, answering a comment or a reply makes
     * a reply in that comment's thread.
     */
    static Object publishReply(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        JsonObject request = call.arg(0, JsonObject.class);
        if (request == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        JsonObject target = findArticle(call, id(request, id(request, "replyId") != 0 ? "replyId" : "articleId"));
        if (target == null || deleted(target)) {
            throw new FacadeException("ARTICLE_NOT_FOUND", "内容不存在或已删除");
        }
        String content = MainTabHandlers.string(request, "content");
        String audio = keepFile(call, "voice.amr", request.get("audio"));
        if ((content == null || content.trim().isEmpty()) && audio == null) {
            throw new FacadeException("PARAM_ERROR", "请输入评论内容");
        }
        boolean isComment = call.store().list("comments").contains(target);
        JsonObject to = call.store().find("users", "partyId", String.valueOf(id(target, "partyId")));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", call.store().nextId());
        comment.addProperty("articleType", "COMMENT");
        comment.addProperty("articleId", isComment ? id(target, "articleId") : id(target, "id"));
        if (isComment) {
            comment.addProperty("replyId", id(target, "replyId") != 0 ? id(target, "replyId") : id(target, "id"));
            comment.addProperty("replyShowName", to == null ? null : MainTabHandlers.string(to, "showName"));
        }
        comment.addProperty("partyId", id(user, "partyId"));
        comment.addProperty("showName", MainTabHandlers.string(user, "showName"));
        comment.addProperty("headImg", MainTabHandlers.string(user, "headImg"));
        comment.addProperty("article", content);
        comment.addProperty("articleAudio", audio);
        comment.addProperty("articleAudioLength", audio == null ? 0 : id(request, "audioLength"));
        comment.addProperty("dateTime", now());
        call.store().list("comments").add(comment);
        ChatHandlers.remind(call, "COMMENT", id(user, "partyId"), id(request, "toPartyId") != 0 ? id(request, "toPartyId") : id(target, "partyId"),
                comment.get("articleId"), comment.get("id"), content);
        return true;
    }

    // ---- praise, collect, share, delete ----

    /**
     * arg 0: article id: the user's praise, if he gave one, is taken back (praiseArticle, in
     * OrganizeHandlers, sets or takes back the praise and keeps the count).
     */
    static Object cancelPraise(StubCall call) throws FacadeException {
        return find(call, "praises", call.partyId(), id(liveArticle(call), "id")) == null ? true : OrganizeHandlers.praiseArticle(call);
    }

    /** arg 0: article id: one more share of it. */
    static Object shareArticle(StubCall call) throws FacadeException {
        JsonObject article = liveArticle(call);
        article.addProperty("shareCount", id(article, "shareCount") + 1);
        return true;
    }

    /** arg 0: article id: the card a share shows: its page, title, text and picture. */
    static Object queryShareInfo(StubCall call) throws FacadeException {
        JsonObject article = liveArticle(call);
        String text = MainTabHandlers.string(article, "article");
        text = text == null ? "" : text.replaceAll("<[^>]*>", "");
        String title = MainTabHandlers.string(article, "title");
        String image = MainTabHandlers.string(article, "image");
        String images = MainTabHandlers.string(article, "articleImgs");
        WechatShareInfo info = new WechatShareInfo();
        info.setUrl("{server}/files/share.html?articleId=" + id(article, "id"));
        info.setTitle(title != null ? title : MainTabHandlers.string(article, "showName") + "的分享");
        info.setContent(text);
        info.setContentPYQ(text);
        info.setTitieImg(image != null ? image : images == null ? null : images.split(";")[0]);
        return info;
    }

    /** arg 0: article id: its author deletes it. */
    static Object deleteArticle(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        JsonObject article = liveArticle(call);
        if (id(article, "partyId") != partyId) {
            throw new FacadeException("NO_PERMISSION", "只能删除自己发布的内容");
        }
        article.addProperty("isDeleted", "Y");
        return true;
    }

    // ---- lists of articles ----

    private static List<JsonObject> where(StubCall call, String list, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : call.store().list(list)) {
            if (!deleted(article) && test.test(article)) {
                found.add(article);
            }
        }
        newestFirst(found);
        return found;
    }

    /** args: article type (LEARNING_PPT), page: the study materials, pinned ones (topLevel 9) first, then newest first. */
    static Object queryArticlesByType(StubCall call) throws FacadeException {
        String type = call.arg(0, String.class);
        if (!"LEARNING_PPT".equals(type)) {
            throw new FacadeException("PARAM_ERROR", "未知的类型: " + type);
        }
        List<JsonObject> found = where(call, "studyMaterials", article -> true);
        found.sort(Comparator.comparingLong(article -> -id(article, "topLevel")));
        return views(call, page(call, 1, found));
    }

    /** args: topic ("#topic#"; empty for all), page: the short videos of the topic, newest first. */
    static Object queryTopicVideos(StubCall call) throws FacadeException {
        String topic = call.arg(0, String.class);
        return views(call, page(call, 1, where(call, "shortVideos", video -> topic == null || topic.isEmpty()
                || String.valueOf(MainTabHandlers.string(video, "article")).contains(topic))));
    }

    /** args: party id, page: the short videos of this author, newest first. */
    static Object queryPartyVideos(StubCall call) throws FacadeException {
        Long partyId = call.arg(0, Long.class);
        if (partyId == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        return views(call, page(call, 1, where(call, "shortVideos", video -> id(video, "partyId") == partyId)));
    }

    /** args: article type (SHORT_VIDEO), page: the articles of that type the user collected, newest collect first. */
    static Object queryCollectArticles(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String type = call.arg(0, String.class);
        List<JsonObject> collects = new ArrayList<>();
        for (JsonObject collect : call.store().list("collects")) {
            if (id(collect, "partyId") == partyId) {
                collects.add(collect);
            }
        }
        newestFirst(collects);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject collect : collects) {
            JsonObject article = findArticle(call, id(collect, "articleId"));
            if (article != null && !deleted(article) && String.valueOf(type).equals(MainTabHandlers.string(article, "articleType"))) {
                found.add(article);
            }
        }
        return views(call, page(call, 1, found));
    }

    /** args: video kind ("TYPE" for all, else a topic), page: the user's own short videos, newest first. */
    static Object queryMyVideos(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String type = call.arg(0, String.class);
        return views(call, page(call, 1, where(call, "shortVideos", video -> id(video, "partyId") == partyId
                && (type == null || "TYPE".equals(type) || String.valueOf(MainTabHandlers.string(video, "article")).contains(type)))));
    }

    // ---- the village's members ----

    /** arg 0: group id: its members, the manager marked. */
    static Object queryGroupMembers(StubCall call) throws FacadeException {
        JsonObject group = group(call, call.arg(0, Long.class));
        List<MemberVo> members = new ArrayList<>();
        if (group.has("members")) {
            for (JsonElement partyId : group.getAsJsonArray("members")) {
                JsonObject user = call.store().find("users", "partyId", partyId.getAsString());
                if (user == null) {
                    continue;
                }
                MemberVo member = new MemberVo();
                member.setId(partyId.getAsLong());
                member.setPartyId(partyId.getAsLong());
                member.setGroupId(id(group, "id"));
                member.setName(MainTabHandlers.string(user, "showName"));
                member.setShowName(MainTabHandlers.string(user, "showName"));
                member.setMobilePhone(MainTabHandlers.string(user, "phone"));
                member.setImageUrl(MainTabHandlers.string(user, "headImg"));
                member.setIsManager(partyId.getAsLong() == id(group, "managerPartyId") ? "Y" : "N");
                members.add(member);
            }
        }
        return members;
    }

    // ---- following, reward tasks ----

    /** arg 0: party id: the user follows the author or stops; answers how he follows him now. */
    static Object follow(StubCall call, boolean on) throws FacadeException {
        long partyId = call.partyId();
        Long author = call.arg(0, Long.class);
        if (author == null || call.store().find("users", "partyId", String.valueOf(author)) == null) {
            throw new FacadeException("USER_NOT_FOUND", "用户不存在");
        }
        if (author == partyId) {
            throw new FacadeException("PARAM_ERROR", "不能关注自己");
        }
        call.store().list("follows").removeIf(f -> id(f, "partyId") == partyId && id(f, "followPartyId") == author);
        if (on) {
            JsonObject follow = new JsonObject();
            follow.addProperty("partyId", partyId);
            follow.addProperty("followPartyId", author);
            call.store().list("follows").add(follow);
            ChatHandlers.remind(call, "FOLLOW", partyId, author, null, null, "关注了你");
        }
        return bothStatus(call, partyId, author);
    }

    // ---- helpers ----

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The party id of the call's session, or null for a visitor. */
    private static Long caller(StubCall call) {
        try {
            return call.partyId();
        } catch (FacadeException e) {
            return null;
        }
    }

    private static long id(JsonObject record, String field) {
        JsonElement element = record.get(field);
        return element == null || element.isJsonNull() ? 0 : element.getAsLong();
    }

    private static boolean deleted(JsonObject record) {
        return "Y".equals(MainTabHandlers.string(record, "isDeleted"));
    }

    /** The page (args pageArg and pageArg + 1: page number from 0, page size) of the list. */
    private static <T> List<T> page(StubCall call, int pageArg, List<T> all) throws FacadeException {
        Integer pageNo = call.arg(pageArg, Integer.class);
        Integer pageSize = call.arg(pageArg + 1, Integer.class);
        if (pageNo == null || pageSize == null || pageNo < 0 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        int from = Math.min(all.size(), pageNo * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Newest first: by dateTime ("yyyy-MM-dd HH:mm"), then by id. */
    private static void newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject r) -> String.valueOf(MainTabHandlers.string(r, "dateTime")))
                .thenComparingLong(r -> id(r, "id")).reversed());
    }

    /** The stored article (post, affair, broadcast, video, material or comment) of this id, or null. */
    static JsonObject findArticle(StubCall call, Long id) {
        if (id == null) {
            return null;
        }
        for (String list : ARTICLE_LISTS) {
            JsonObject record = call.store().find(list, "id", String.valueOf(id));
            if (record != null) {
                return record;
            }
        }
        return null;
    }

    /** The article of arg 0; a missing or deleted one is refused. */
    private static JsonObject liveArticle(StubCall call) throws FacadeException {
        JsonObject article = findArticle(call, call.arg(0, Long.class));
        if (article == null || deleted(article)) {
            throw new FacadeException("ARTICLE_NOT_FOUND", "内容不存在或已删除");
        }
        return article;
    }

    private static boolean marked(StubCall call, String list, Long partyId, long articleId) {
        return partyId != null && find(call, list, partyId, articleId) != null;
    }

    private static JsonObject find(StubCall call, String list, long partyId, long articleId) {
        for (JsonObject mark : call.store().list(list)) {
            if (id(mark, "partyId") == partyId && id(mark, "articleId") == articleId) {
                return mark;
            }
        }
        return null;
    }

    private static int marks(StubCall call, String list, long articleId) {
        int count = 0;
        for (JsonObject mark : call.store().list(list)) {
            if (id(mark, "articleId") == articleId) {
                count++;
            }
        }
        return count;
    }

    /** The comments of an article (replyId absent) or the replies of a comment, not deleted. */
    static List<JsonObject> repliesOf(StubCall call, long id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reply : call.store().list("comments")) {
            if (!deleted(reply) && (id(reply, "replyId") == id || (id(reply, "replyId") == 0 && id(reply, "articleId") == id))) {
                found.add(reply);
            }
        }
        return found;
    }

    /** FOLLOW, FANS, BOTH or UNFOLLOW: how the caller stands to the author. */
    private static String bothStatus(StubCall call, Long partyId, long author) {
        return partyId == null ? "UNFOLLOW" : MineHandlers.relation(call.store(), partyId, author);
    }

    /**
     * The article as the caller sees it: its counts (stored ones plus the users' praises,
     * collects and replies), whether he praised (articleStatus) and collected it, how he
     * follows its author, and the author's nickname.
     */
    static JsonObject view(StubCall call, JsonObject record) {
        JsonObject view = record.deepCopy();
        view.remove("requestId");
        long id = id(record, "id");
        Long partyId = caller(call);
        view.addProperty("praiseCount", id(record, "praiseCount"));
        view.addProperty("collectCount", id(record, "collectCount"));
        view.addProperty("replyCount", id(record, "replyCount") + repliesOf(call, id).size());
        view.addProperty("shareCount", id(record, "shareCount"));
        view.addProperty("readCount", id(record, "readCount"));
        view.addProperty("topLevel", id(record, "topLevel"));
        view.addProperty("isDeleted", deleted(record) ? "Y" : "N");
        view.addProperty("articleStatus", marked(call, "praises", partyId, id) ? "Y" : "N");
        view.addProperty("isCollect", marked(call, "collects", partyId, id) ? "Y" : "N");
        view.addProperty("bothStatus", bothStatus(call, partyId, id(record, "partyId")));
        String dateTime = MainTabHandlers.string(record, "dateTime");
        if (dateTime != null && dateTime.length() >= 16) {
            // the reply list orders by the creation time
            view.add("createTime", GSON.toJsonTree(java.util.Date.from(LocalDateTime.parse(dateTime.substring(0, 16), TIME).atZone(java.time.ZoneId.systemDefault()).toInstant())));
        }
        JsonObject author = call.store().find("users", "partyId", String.valueOf(id(record, "partyId")));
        if (author != null) {
            view.addProperty("nikeName", MainTabHandlers.string(author, "nikerName"));
        }
        return view;
    }

    private static List<JsonObject> views(StubCall call, List<JsonObject> records) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject record : records) {
            views.add(view(call, record));
        }
        return views;
    }

    /** A file sent as Base64 text kept by the server; its address, or null for none. */
    private static String keepFile(StubCall call, String name, JsonElement data) throws FacadeException {
        if (data == null || data.isJsonNull() || data.getAsString().isEmpty()) {
            return null;
        }
        try {
            return "{server}/files/" + call.store().putFile(name, Base64.getDecoder().decode(data.getAsString()));
        } catch (IllegalArgumentException e) {
            throw new FacadeException("PARAM_ERROR", "文件格式错误");
        }
    }
}
