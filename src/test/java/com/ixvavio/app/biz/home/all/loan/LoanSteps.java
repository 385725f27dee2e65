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

    /** Fails with the screen printed when it lacks the text. */
    public static void assertShows(String screen, String text) {
        org.junit.Assert.assertTrue(screen, screen.contains(text));
    }

    /** Takes the party's records off these lists, as before the test. */
    public static void forget(String partyId, String... lists) {
        for (String list : lists) {
            StubServer.get().store().list(list).removeAll(records(list, partyId));
        }
    }
}
