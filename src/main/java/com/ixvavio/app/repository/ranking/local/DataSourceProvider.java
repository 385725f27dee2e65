package com.ixvavio.app.repository.ranking.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvavio.app.XLApplication;

/**
 * Local side of the ranking repository: the node (service station) the user manages, kept from
 * the last answer of the server so the dashboards know it at once.
 */
public class DataSourceProvider {

    private static final String FILE = "ranking_preference";
    private static final String KEY_NODE_PARTY_ID = "nodePartyId";

    private static DataSourceProvider instance;

    public static synchronized DataSourceProvider getInstance() {
        if (instance == null) {
            instance = new DataSourceProvider();
        }
        return instance;
    }

    /** The node's party id, -1 when none is known. */
    public long getNodePartyId() {
        return preferences().getLong(KEY_NODE_PARTY_ID, -1L);
    }

    public void saveNodePartyId(long nodePartyId) {
        preferences().edit().putLong(KEY_NODE_PARTY_ID, nodePartyId).apply();
    }

    private SharedPreferences preferences() {
        return XLApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
