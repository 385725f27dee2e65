package com.ixvavio.app.biz.home.all.loan;

import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;

/**
 * The trade password the loan screens ask for before money moves: whether the user has set one,
 * checking one, and the page where a forgotten one is reset.
 */
public final class LoanPassword {

    static final String SERVICE = "TradePasswordService.";

    private LoanPassword() {
    }

    /** Whether the user has set a trade password. */
    public static void hasPassword(Object view, LoanApi.Success<Boolean> success, LoanApi.Failure failure) {
        LoanApi.call(view, SERVICE + "hasTradePassword", Boolean.class, success, failure);
    }

    /** Checks the password; success gets true when it is right. */
    public static void verify(Object view, String password, LoanApi.Success<Boolean> success, LoanApi.Failure failure) {
        LoanApi.call(view, SERVICE + "verifyTradePassword", Boolean.class, success, failure, password);
    }

    /** The address of the page that resets the password. */
    public static void queryResetUrl(Object view, LoanApi.Success<String> success, LoanApi.Failure failure) {
        LoanApi.call(view, SERVICE + "queryResetPasswordUrl", String.class, success, failure);
    }

    /** The user's party id, 0 when unknown. */
    public static long partyId() {
        UserBean user = UserManager.getInstance().getUser();
        if (user == null || user.getPartyId() == null) {
            return 0;
        }
        try {
            return Long.parseLong(user.getPartyId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's mobile number, "" when unknown. */
    public static String phone() {
        UserBean user = UserManager.getInstance().getUser();
        return user == null || user.getPhoneNum() == null ? "" : user.getPhoneNum();
    }
}
