package com.ixvavio.app.biz.accountbook;

import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.Store;
import com.ixvavio.stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The account book as 王大伯 (9001) opens it: logged in, 首页's grid item 记账本. His account-book
 * records start as seeded (none); a test may give him accounts and bills of its own first.
 */
public final class AccountBookStart {

    public static final String PARTY = "9001";
    public static final String TODAY = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);

    private AccountBookStart() {
    }

    /** Logs in 王大伯 with his account book emptied; open() then taps 记账本. */
    public static Driver loggedIn() {
        Driver driver = Driver.startLoggedIn("13800000001", "wang1234");
        Store store = StubServer.get().store();
        synchronized (store) {
            for (String list : new String[]{"filofaxAccounts", "filofaxDetails", "filofaxBudgets", "filofaxCategories"}) {
                store.list(list).removeIf(record -> record.has("partyId") && PARTY.equals(record.get("partyId").getAsString()));
            }
        }
        return driver;
    }

    /** 首页 → 记账本: the home grid's item. */
    public static void open(Driver driver) {
        String screen = driver.run("tap 记账本");
        assertTrue(screen, screen.contains("-> AccountBookActivity"));
    }

    /** A new account of 王大伯 in the server's store; answers its id. */
    public static long account(String name, String balance, String isStatis) {
        Store store = StubServer.get().store();
        JsonObject account = new JsonObject();
        account.addProperty("id", store.nextId());
        account.addProperty("partyId", Long.parseLong(PARTY));
        account.addProperty("name", name);
        account.addProperty("balance", balance);
        account.addProperty("isStatis", isStatis);
        store.list("filofaxAccounts").add(account);
        return account.get("id").getAsLong();
    }

    /** A bill of the account in the server's store (the category by seeded id: 2 交通 OUT, 7 卖粮 IN). */
    public static long bill(long account, String category, String mode, String day, String amount) {
        Store store = StubServer.get().store();
        JsonObject bill = new JsonObject();
        bill.addProperty("id", store.nextId());
        bill.addProperty("partyId", Long.parseLong(PARTY));
        bill.addProperty("filofaxAccount", account);
        bill.addProperty("category", category);
        bill.addProperty("categoryMode", mode);
        bill.addProperty("day", day);
        bill.addProperty("amount", amount);
        bill.addProperty("label", "");
        bill.addProperty("image", "");
        store.list("filofaxDetails").add(bill);
        return bill.get("id").getAsLong();
    }

    /** 王大伯's records of a list. */
    public static List<JsonObject> records(String list) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : StubServer.get().store().list(list)) {
            if (record.has("partyId") && PARTY.equals(record.get("partyId").getAsString())) {
                found.add(record);
            }
        }
        return found;
    }

    /** Taps the amount on 记一笔's keypad, key by key. */
    public static void key(Driver driver, String amount) {
        for (char c : amount.toCharArray()) {
            driver.run("tap #cal_item_" + (c == '.' ? "dot" : String.valueOf(c)));
        }
    }
}
