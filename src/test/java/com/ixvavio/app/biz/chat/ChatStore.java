package com.ixvavio.app.biz.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.biz.mine.MineUsers;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

/**
 * The chat tests' own records in the stub server's store (shared by all tests of a run): users
 * who log in with PASSWORD, who follows whom, messages and reminders.
 */
public final class ChatStore {

    public static final String PASSWORD = MineUsers.PASSWORD;

    private ChatStore() {
    }

    public static Store store() {
        return StubServer.startOnceQuietly().store();
    }

    /** A new user of this name in 监利县朱河镇; returns his phone. */
    public static String user(String name) {
        return MineUsers.add("136" + String.format("%08d", store().nextId()), name, "荆州市", "监利县", "朱河镇").get("phone").getAsString();
    }

    public static JsonObject userOf(String phone) {
        return store().find("users", "phone", phone);
    }

    public static long partyId(String phone) {
        return userOf(phone).get("partyId").getAsLong();
    }

    /** The two users follow each other: they are friends. */
    public static void friends(String phone, String other) {
        follow(phone, other);
        follow(other, phone);
    }

    public static void follow(String phone, String followed) {
        JsonObject follow = new JsonObject();
        follow.addProperty("partyId", partyId(phone));
        follow.addProperty("followPartyId", partyId(followed));
        store().list("follows").add(follow);
    }

    /** Whether the list holds a record of the first user (partyId) naming the second under this key. */
    public static boolean has(String list, String phone, String key, String other) {
        for (JsonObject record : store().list(list)) {
            if (record.get("partyId").getAsLong() == partyId(phone) && record.get(key).getAsLong() == partyId(other)) {
                return true;
            }
        }
        return false;
    }

    /** A record of the list for the user of this phone (under partyKey), with the fields k, v, ...; returns its id. */
    public static long add(String list, String partyKey, String phone, String... fields) {
        long id = store().nextId();
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty(partyKey, partyId(phone));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        store().list(list).add(record);
        return id;
    }

    /** A live chat group of these users (phones), the first its manager, with its QR code. */
    public static JsonObject group(String name, String manager, String... members) {
        JsonObject group = new JsonObject();
        long id = store().nextId();
        group.addProperty("id", id);
        group.addProperty("ryGroupId", "G" + id);
        group.addProperty("name", name);
        group.addProperty("groupType", "CHAT");
        group.addProperty("status", "Y");
        group.addProperty("managerPartyId", partyId(manager));
        JsonArray ids = new JsonArray();
        ids.add(partyId(manager));
        for (String member : members) {
            ids.add(partyId(member));
        }
        group.add("members", ids);
        group.addProperty("qrCode", "XLGROUP:" + id);
        store().list("groups").add(group);
        return group;
    }

    /** Logged in as this user; one logged in before logs out first (我的 → 设置 → 退出登录). */
    public static Driver logIn(String phone) {
        if (!"visitor".equals(UserManager.getInstance().getUserType())) {
            Driver driver = Driver.prepare().launch();
            for (String step : new String[]{"tap 我的", "tap 设置", "tap 退出登录", "tap 确定"}) {
                driver.run(step);
            }
        }
        return Driver.startLoggedIn(phone, PASSWORD);
    }

    /** Logged in as this user, with the conversation list open from the Mine tab's 我的消息. */
    public static Driver conversations(String phone) {
        Driver driver = logIn(phone);
        driver.run("tap 我的");
        driver.run("tap #rl_my_message");
        return driver;
    }
}
