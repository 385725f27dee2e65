package com.ixvavio.app.repository.login.account;

import android.preference.PreferenceManager;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.utils.PreferenceUtils;

/**
 * The account this device is signed in with, as the rest of the app reads it: the party id in
 * the default preferences under "partyId" (-1 while nobody is signed in).
 */
public class AccountProvider {

    private static final AccountProvider INSTANCE = new AccountProvider();

    private AccountProvider() {
    }

    public static AccountProvider getInstance() {
        return INSTANCE;
    }

    public long getPartyId() {
        return PreferenceUtils.getLong(XLApplication.getInstance(), "partyId", -1);
    }

    /** Keeps the signed-in party id; -1 signs the account out. */
    public void savePartyId(long partyId) {
        PreferenceManager.getDefaultSharedPreferences(XLApplication.getInstance()).edit().putLong("partyId", partyId).apply();
    }
}
