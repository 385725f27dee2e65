package com.ixvavio.app.biz.microblog;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

/** The circle's own records for its tests: users of a town no other test uses, their posts and comments. */
public final class CircleStore {

    public static final String PASSWORD = MineUsers.PASSWORD;

    private CircleStore() {
    }

    public static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    /** A new user of this name living in 熊口镇; returns his phone. */
    public static String user(String name) {
        return MineUsers.add("136" + String.format("%08d", store().nextId()), name, "潜江市", "潜江市", "熊口镇").get("phone").getAsString();
    }

    public static long partyId(String phone) {
        return store().find("users", "phone", phone).get("partyId").getAsLong();
    }

    /** A post of the user, or (article: the post) his comment on it, or (reply: the comment) his reply. */
    public static long post(String phone, String text, Long article, Long reply) {
        JsonObject author = store().find("users", "phone", phone);
        JsonObject post = new JsonObject();
        long id = store().nextId();
        post.addProperty("id", id);
        post.add("partyId", author.get("partyId"));
        post.add("showName", author.get("showName"));
        post.add("town", author.get("town"));
        post.addProperty("articleType", article == null ? "SUBJECT" : "COMMENT");
        post.addProperty("article", text);
        post.addProperty("praiseCount", 0);
        post.addProperty("replyCount", 0);
        post.addProperty("dateTime", "2026-12-10 08:0" + (id % 10));
        if (article != null) {
            post.addProperty("articleId", article);
            if (reply != null) {
                post.addProperty("replyId", reply);
            }
        }
        store().list(article == null ? "articles" : "comments").add(post);
        return id;
    }

    public static JsonObject find(long id) {
        JsonObject post = store().find("articles", "id", String.valueOf(id));
        return post != null ? post : store().find("comments", "id", String.valueOf(id));
    }

    /** Makes the post the most praised so far, so that the follow tab recommends it first. */
    public static void hot(long post) {
        find(post).addProperty("praiseCount", 100000 + post);
    }
}
