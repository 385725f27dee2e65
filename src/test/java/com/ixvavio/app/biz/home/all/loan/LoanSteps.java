package com.ixvavio.app.biz.home.all.loan;


import com.google.gson.JsonObject;
import com.ixvavio.app.driver.Driver;
import com.ixvavio.stubserver.StubServer;

import java.util.List;

/** Steps the loan tests share: the home grid's loan business and the store's loan records. */
public final class LoanSteps {

    private LoanSteps() {
    }

    /** 村民贷款 on the home grid. Returns what the step printed. */
    public static String openLoanBusiness(Driver driver) {
        return driver.run("tap 村民贷款");
    }

    /** The party's records of these lists in the server's store (partyId kept as text). */
    public static List<JsonObject> records(String list, String partyId) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject record : StubServer.get().store().list(list)) {
            if (record.has("partyId") && partyId.equals(record.get("partyId").getAsString())) {
                found.add(record);
            }
        }
        return found;
    }

    /** The text of the page the server wrote, which the web page on top shows. */
    public static String pageText(Driver driver) {
        String url = driver.top().getIntent().getStringExtra("url");
        String name = url.replaceAll("\\?.*", "").substring(url.lastIndexOf('/') + 1);
        return new String(StubServer.get().store().file(name), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Fails with the screen printed when it lacks the text. */
    public static void assertShows(String screen, String text) {
        org.junit.Assert.assertTrue(screen, screen.contains(text));
    }

    /** Takes the party's records off these lists and puts back the seed's, as before the test. */
    public static void forget(String partyId, String... lists) {
        com.ixvavio.stubserver.Store seed;
        try {
            seed = com.ixvavio.stubserver.Store.load(new java.io.File(StubServer.SEED_FILE));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (String list : lists) {
            StubServer.get().store().list(list).removeAll(records(list, partyId));
            for (JsonObject record : seed.list(list)) {
                if (record.has("partyId") && partyId.equals(record.get("partyId").getAsString())) {
                    StubServer.get().store().list(list).add(record);
                }
            }
        }
    }
}
