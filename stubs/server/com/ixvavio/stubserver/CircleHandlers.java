/*
 * Part of the stub server (stand-in for the app's backend): the circle tab (microblog). Posts
 * ("articles": text, pictures, voice, video, shares of other content, a visibility scope of the
 * user's organisations), deleting the own reply ("comments"), the newest, recommended and one
 * user's posts, reports of posts ("reports") and the face pictures ("facePictures") the editor
 * offers. One post, its comments and replies, topics and deleting a post are DiscoveryHandlers';
 * praise, collect and share are OrganizeHandlers'; the feed by filter is MainTabHandlers'; the
 * article as a user sees it is MineHandlers.articleVo.
 */
package com.ixvavio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CircleHandlers {

    private static final String ARTICLE = "com.ixvavio.appserv.common.service.facade.app.ArticleService.";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Longest post text the server keeps (the editor's limit; 50 for a short video). */
    static final int MAX_TEXT = 600;
    static final int MAX_VIDEO_TEXT = 50;
    /** Recommended posts shown at most. */
    static final int RECOMMENDED = 10;

    public static void register(StubServer server) {
        server.register(ARTICLE + "deleteReply", CircleHandlers::deleteReply);
        server.register(ARTICLE + "publishArticle", call -> publishArticle(call, "SUBJECT", MAX_TEXT));
        server.register(ARTICLE + "publishVideoArticle", call -> publishArticle(call, "SHORT_VIDEO", MAX_VIDEO_TEXT));
        server.register(ARTICLE + "shareToCircle", CircleHandlers::shareToCircle);
        server.register(ARTICLE + "queryNewestArticles", CircleHandlers::queryNewestArticles);
        server.register(ARTICLE + "queryRecommendArticles", CircleHandlers::queryRecommendArticles);
        server.register(ARTICLE + "queryPartyArticles", CircleHandlers::queryPartyArticles);
        server.register(ARTICLE + "queryFacePictures", CircleHandlers::queryFacePictures);
        server.register("com.ixvavio.appserv.common.service.facade.app.ReportService.reportArticle", CircleHandlers::reportArticle);
    }

    // ---- posts ----

    /** The post (or comment) of this id that is not deleted; NOT_FOUND otherwise. */
    static JsonObject post(StubCall call, Long id) throws FacadeException {
        JsonObject post = id == null ? null : call.store().find("articles", "id", String.valueOf(id));
        if (post == null) {
            post = id == null ? null : call.store().find("comments", "id", String.valueOf(id));
        }
        if (post == null || "Y".equals(MainTabHandlers.string(post, "isDeleted"))) {
            throw new FacadeException("NOT_FOUND", "动态不存在或已删除");
        }
        return post;
    }

    /**
     * Whether the viewer may see the post: one without a scope is public; one with a scope (the
     * village or organisations picked when publishing) is seen by its author and their members.
     */
    static boolean visible(StubCall call, JsonObject post) {
        if (!post.has("scope")) {
            return true;
        }
        long viewer;
        try {
            viewer = call.partyId();
        } catch (FacadeException e) {
            return false;
        }
        if (post.get("partyId").getAsLong() == viewer) {
            return true;
        }
        for (JsonElement groupId : post.getAsJsonArray("scope")) {
            // a village (the home tab's group) or an organisation
            JsonObject village = call.store().find("groups", "id", groupId.getAsString());
            if (village != null && village.has("members") && village.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(viewer))) {
                return true;
            }
            for (JsonObject member : call.store().list("organizeMembers")) {
                if (groupId.getAsString().equals(MainTabHandlers.string(member, "groupId"))
                        && String.valueOf(viewer).equals(MainTabHandlers.string(member, "partyId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The post (or comment) as the viewer sees it, with his relation to its author. */
    private static ArticleVo postVo(StubCall call, JsonObject post) {
        ArticleVo vo = MineHandlers.articleVo(call, post);
        long viewer;
        try {
            viewer = call.partyId();
        } catch (FacadeException e) {
            viewer = 0;
        }
        vo.setBothStatus(MineHandlers.relation(call.store(), viewer, post.get("partyId").getAsLong()));
        // The reply list orders by the creation time.
        vo.setCreateTime(java.util.Date.from(LocalDateTime.parse(post.get("dateTime").getAsString(), TIME).atZone(java.time.ZoneId.systemDefault()).toInstant()));
        return vo;
    }

    private static List<ArticleVo> postVos(StubCall call, List<JsonObject> posts) {
        List<ArticleVo> vos = new ArrayList<>();
        for (JsonObject post : posts) {
            vos.add(postVo(call, post));
        }
        return vos;
    }

    /**
     * arg 0: the new post {content, images and video as Base64, audio, audioLength, groupId: the
     * organisations it is shown to, joined by ',' (none: everyone), summary: a video's seconds,
     * source: the post it shares}. Text, a picture, a voice or a video is needed.
     */
    static Object publishArticle(StubCall call, String type, int maxText) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        Map<String, Object> payload = call.arg(0, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (payload == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        String content = payload.get("content") == null ? "" : payload.get("content").toString().trim();
        List<String> images = new ArrayList<>();
        if (payload.get("images") instanceof List) {
            for (Object image : (List<?>) payload.get("images")) {
                images.add(upload(call, "image.png", image));
            }
        }
        String audio = upload(call, "voice.amr", payload.get("audio"));
        String video = upload(call, "video.mp4", payload.get("video"));
        if (content.isEmpty() && images.isEmpty() && audio == null && video == null) {
            throw new FacadeException("PARAM_ERROR", "请输入要发表的内容");
        }
        if (content.length() > maxText) {
            throw new FacadeException("PARAM_ERROR", "内容不能超过" + maxText + "个字");
        }
        JsonObject post = newPost(call, user, type, content);
        if (!images.isEmpty()) {
            post.addProperty("articleImgs", String.join(";", images));
        }
        if (audio != null) {
            post.addProperty("articleAudio", audio);
            post.addProperty("articleAudioLength", ((Number) payload.getOrDefault("audioLength", 0)).intValue());
        }
        if (video != null) {
            post.addProperty("videoUrl", video);
            post.addProperty("videoLength", parseInt(payload.get("summary")));
        }
        Object groupIds = payload.get("groupId");
        if (groupIds != null && !groupIds.toString().isEmpty()) {
            JsonArray scope = new JsonArray();
            for (String groupId : groupIds.toString().split(",")) {
                // 0 stands for everyone
                if (Long.parseLong(groupId.trim()) != 0) {
                    scope.add(Long.parseLong(groupId.trim()));
                }
            }
            if (scope.size() > 0) {
                post.add("scope", scope);
            }
        }
        // a short video goes where the short-video lists read (DiscoveryHandlers)
        call.store().list("SHORT_VIDEO".equals(type) ? "shortVideos" : "articles").add(post);
        return true;
    }

    /**
     * arg 0: a share of other content into the circle {content, title, image, url (the shared
     * page or the app's NATIVE link), videoTime, videoUrl, groupIds}; becomes a post.
     */
    static Object shareToCircle(StubCall call) throws FacadeException {
        JsonObject user = LoginHandlers.sessionUser(call);
        Map<String, Object> share = call.arg(0, new TypeToken<Map<String, Object>>() {
        }.getType());
        if (share == null || share.get("url") == null || share.get("title") == null) {
            throw new FacadeException("PARAM_ERROR", "分享内容为空");
        }
        String content = share.get("content") == null ? "" : share.get("content").toString().trim();
        if (content.length() > MAX_TEXT) {
            throw new FacadeException("PARAM_ERROR", "内容不能超过" + MAX_TEXT + "个字");
        }
        JsonObject post = newPost(call, user, "SHARE", content);
        post.addProperty("shareUrl", share.get("url").toString());
        post.addProperty("shareTitle", share.get("title").toString());
        if (share.get("image") != null) {
            post.addProperty("shareImg", share.get("image").toString());
        }
        if (share.get("videoUrl") != null) {
            post.addProperty("videoUrl", share.get("videoUrl").toString());
            post.addProperty("videoLength", parseInt(share.get("videoTime")));
        }
        call.store().list("articles").add(post);
        // a share of a recruitment post tells its author
        String url = share.get("url").toString();
        JsonObject shared = url.startsWith("NATIVE:RECRUITMENT:") ? call.store().find("articles", "id", url.substring("NATIVE:RECRUITMENT:".length())) : null;
        if (shared != null) {
            ChatHandlers.remind(call, "SHARE", ChatHandlers.id(user, "partyId"), ChatHandlers.id(shared, "partyId"), shared.get("id"), null, content);
        }
        return true;
    }

    private static JsonObject newPost(StubCall call, JsonObject user, String type, String content) {
        JsonObject post = new JsonObject();
        post.addProperty("id", call.store().nextId());
        for (String field : new String[]{"partyId", "showName", "headImg", "city", "county", "town"}) {
            if (user.has(field)) {
                post.add(field, user.get(field));
            }
        }
        post.addProperty("articleType", type);
        post.addProperty("article", content);
        for (String field : new String[]{"readCount", "praiseCount", "replyCount", "collectCount", "shareCount"}) {
            post.addProperty(field, 0);
        }
        post.addProperty("dateTime", LocalDateTime.now().format(TIME));
        return post;
    }

    /** A Base64 file of the request kept by the server; its address, or null for none. */
    private static String upload(StubCall call, String name, Object data) throws FacadeException {
        if (data == null || data.toString().isEmpty()) {
            return null;
        }
        // a face picture of the list goes by its address
        if (call.store().find("facePictures", "url", "{server}" + data) != null) {
            return "{server}" + data;
        }
        try {
            return "{server}/files/" + call.store().putFile(name, Base64.getDecoder().decode(data.toString()));
        } catch (IllegalArgumentException e) {
            throw new FacadeException("PARAM_ERROR", "文件格式错误");
        }
    }

    // ---- lists of posts ----

    /** args: minId, maxId (-1: none), articleType (null: all), pageNo (0 on), pageSize; newest first. */
    static Object queryNewestArticles(StubCall call) throws FacadeException {
        Long minId = call.arg(0, Long.class);
        Long maxId = call.arg(1, Long.class);
        String type = call.arg(2, String.class);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : MainTabHandlers.articles(call)) {
            long id = post.get("id").getAsLong();
            if ((minId == null || minId < 0 || id > minId) && (maxId == null || maxId < 0 || id < maxId)
                    && (type == null || type.isEmpty() || type.equals(MainTabHandlers.string(post, "articleType")))) {
                found.add(post);
            }
        }
        return page(call, found, call.arg(3, Integer.class), call.arg(4, Integer.class));
    }

    /** The most praised posts of users the viewer does not follow yet (an empty follow feed shows them). */
    static Object queryRecommendArticles(StubCall call) throws FacadeException {
        long viewer = call.partyId();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : MainTabHandlers.articles(call)) {
            long author = post.get("partyId").getAsLong();
            if (author != viewer && "UNFOLLOW".equals(MineHandlers.relation(call.store(), viewer, author))) {
                found.add(post);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject p) -> MainTabHandlers.count(p, "praiseCount")).reversed());
        return postVos(call, found.subList(0, Math.min(found.size(), RECOMMENDED)));
    }

    /** args: partyId, pageNo (0 on), pageSize; the posts of that user the viewer may see, newest first. */
    static Object queryPartyArticles(StubCall call) throws FacadeException {
        Long partyId = call.arg(0, Long.class);
        if (partyId == null) {
            throw new FacadeException("PARAM_ERROR", "用户为空");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : MainTabHandlers.articles(call)) {
            if (post.get("partyId").getAsLong() == partyId) {
                found.add(post);
            }
        }
        return page(call, found, call.arg(1, Integer.class), call.arg(2, Integer.class));
    }

    /** Newest first, one page (pageNo from 0). */
    private static List<ArticleVo> page(StubCall call, List<JsonObject> posts, Integer pageNo, Integer pageSize) throws FacadeException {
        if (pageNo == null || pageSize == null || pageNo < 0 || pageSize <= 0) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("id").getAsLong()).reversed());
        int from = Math.min(posts.size(), pageNo * pageSize);
        return postVos(call, posts.subList(from, Math.min(posts.size(), from + pageSize)));
    }

    // ---- comments and replies ----

    /** arg 0: the user's own comment or reply; it is gone (the counts are of the comments left). */
    static Object deleteReply(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long id = call.arg(0, Long.class);
        JsonObject reply = id == null ? null : call.store().find("comments", "id", String.valueOf(id));
        if (reply == null || "Y".equals(MainTabHandlers.string(reply, "isDeleted"))) {
            throw new FacadeException("NOT_FOUND", "评论不存在或已删除");
        }
        if (reply.get("partyId").getAsLong() != partyId) {
            throw new FacadeException("NO_PERMISSION", "只能删除自己的评论");
        }
        reply.addProperty("isDeleted", "Y");
        return true;
    }

    // ---- the editor's lists, reports ----

    /** The face pictures the editor offers, in stored order. */
    static Object queryFacePictures(StubCall call) {
        List<String> pictures = new ArrayList<>();
        for (JsonObject picture : call.store().list("facePictures")) {
            pictures.add(picture.get("url").getAsString());
        }
        return pictures;
    }

    /** args: the post reported, one of the reasons; kept in "reports" for the staff. */
    static Object reportArticle(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        Long id = call.arg(0, Long.class);
        String reason = MineHandlers.reportReason(call);
        JsonObject post = post(call, id);
        if (post.get("partyId").getAsLong() == partyId) {
            throw new FacadeException("PARAM_ERROR", "不能举报自己的动态");
        }
        return MineHandlers.report(call, partyId, id, "ARTICLE", reason);
    }

    private static int parseInt(Object value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
