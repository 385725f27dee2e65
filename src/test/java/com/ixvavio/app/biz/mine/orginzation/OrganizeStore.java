package com.ixvavio.app.biz.mine.orginzation;

import com.google.gson.JsonObject;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

/**
 * The organisation tests' own records in the stub server's store (shared by all tests of a run):
 * users who log in with PASSWORD, their organisations, members, applications, notices and posts.
 */
public final class OrganizeStore {

    public static final String PASSWORD = MineUsers.PASSWORD;

    private OrganizeStore() {
    }

    private static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    /** A new user of this name (password PASSWORD, as MineUsers makes him); returns his phone. */
    public static String user(String name) {
        return MineUsers.add("137" + String.format("%08d", store().nextId()), name).get("phone").getAsString();
    }

    public static long partyId(String phone) {
        return store().find("users", "phone", phone).get("partyId").getAsLong();
    }

    /** A new organisation managed by the user of this phone, who is its first member. */
    public static long organize(String name, String managerPhone) {
        long id = store().nextId();
        JsonObject organize = new JsonObject();
        organize.addProperty("id", id);
        organize.addProperty("name", name);
        organize.addProperty("district", "监利县朱河镇");
        organize.addProperty("managerPartyId", partyId(managerPhone));
        organize.addProperty("dateTime", "2026-12-01");
        store().list("organizes").add(organize);
        member(id, managerPhone);
        return id;
    }

    /** The user of this phone joins the organisation. */
    public static void member(long organize, String phone) {
        JsonObject member = new JsonObject();
        member.addProperty("id", store().nextId());
        member.addProperty("groupId", organize);
        member.addProperty("partyId", partyId(phone));
        member.addProperty("mobilePhone", phone);
        store().list("organizeMembers").add(member);
    }

    /** A person who is no user joins the organisation (a native member). */
    public static void nativeMember(long organize, String name, String phone) {
        JsonObject member = new JsonObject();
        member.addProperty("id", store().nextId());
        member.addProperty("groupId", organize);
        member.addProperty("name", name);
        member.addProperty("mobilePhone", phone);
        store().list("organizeMembers").add(member);
    }

    /** The user of this phone applies to join the organisation. */
    public static void apply(long organize, String phone) {
        JsonObject apply = new JsonObject();
        apply.addProperty("id", store().nextId());
        apply.addProperty("groupId", organize);
        apply.addProperty("partyId", partyId(phone));
        apply.addProperty("status", "N");
        store().list("organizeApplies").add(apply);
    }

    public static void notice(long organize, String title, String content, String phone) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", store().nextId());
        notice.addProperty("organzeId", organize);
        notice.addProperty("title", title);
        notice.addProperty("content", content);
        notice.addProperty("partyId", partyId(phone));
        notice.addProperty("dateTime", "2026-12-10 09:00");
        store().list("organizeNotices").add(notice);
    }

    /** A post in the organisation's circle; returns its id. */
    public static long post(long organize, String text, String phone) {
        long id = store().nextId();
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.addProperty("partyId", partyId(phone));
        article.addProperty("groupId", organize);
        article.addProperty("showName", store().find("users", "phone", phone).get("showName").getAsString());
        article.addProperty("articleType", "SUBJECT");
        article.addProperty("article", text);
        article.addProperty("praiseCount", 3);
        article.addProperty("dateTime", "2026-12-12 08:00");
        store().list("articles").add(article);
        return id;
    }

    /** The first record of the list whose field has this value, or null. */
    public static JsonObject find(String list, String field, Object value) {
        return store().find(list, field, String.valueOf(value));
    }

    /** How many records of the list have these two field values. */
    public static int count(String list, String field, Object value, String field2, Object value2) {
        int count = 0;
        for (JsonObject record : store().list(list)) {
            if (record.has(field) && record.get(field).getAsString().equals(String.valueOf(value))
                    && record.has(field2) && record.get(field2).getAsString().equals(String.valueOf(value2))) {
                count++;
            }
        }
        return count;
    }
}
