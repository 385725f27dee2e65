package com.ixvavio.app.biz.mine;

import com.google.gson.JsonObject;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

/**
 * Users a test of the Mine pages adds to the stub server's store and takes away again, with
 * what they did there, so the seeded users stay as other tests expect them.
 */
public final class MineUsers {

    public static final String PASSWORD = "pass1234";

    private MineUsers() {
    }

    public static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    /** A user of this phone (password PASSWORD) and name, in 荆州市监利县. */
    public static JsonObject add(String phone, String name) {
        return add(phone, name, "荆州市", "监利县", null);
    }

    /** A user of this phone (password PASSWORD) and name, living in this city, county and town (none: null) of 湖北省. */
    public static JsonObject add(String phone, String name, String city, String county, String town) {
        JsonObject user = new JsonObject();
        user.addProperty("partyId", store().nextId());
        user.addProperty("phone", phone);
        user.addProperty("loginName", phone);
        user.addProperty("password", PASSWORD);
        user.addProperty("showName", name);
        user.addProperty("nikerName", name);
        user.addProperty("userType", "user");
        user.addProperty("province", "湖北省");
        user.addProperty("city", city);
        user.addProperty("county", county);
        if (town != null) {
            user.addProperty("town", town);
        }
        store().list("users").add(user);
        return user;
    }

    /** One user follows another (a record as the follow button makes it). */
    public static void follow(JsonObject user, JsonObject other) {
        JsonObject follow = new JsonObject();
        follow.add("partyId", user.get("partyId"));
        follow.add("followPartyId", other.get("partyId"));
        store().list("follows").add(follow);
    }

    /** Takes the users away with their follows, fans, collections, black lists and the reminders they made. */
    public static void remove(JsonObject... users) {
        for (JsonObject user : users) {
            long id = user.get("partyId").getAsLong();
            store().list("users").remove(user);
            store().list("follows").removeIf(f -> f.get("partyId").getAsLong() == id || f.get("followPartyId").getAsLong() == id);
            store().list("blacks").removeIf(b -> b.get("partyId").getAsLong() == id || b.get("blackPartyId").getAsLong() == id);
            store().list("collects").removeIf(c -> c.get("partyId").getAsLong() == id);
            store().list("articleTips").removeIf(t -> t.get("partyId").getAsLong() == id);
        }
    }

    public static long id(JsonObject user) {
        return user.get("partyId").getAsLong();
    }
}
