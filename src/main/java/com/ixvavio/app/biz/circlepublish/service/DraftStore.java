package com.ixvavio.app.biz.circlepublish.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The drafts of unsent publish requests, one JSON text per request id, in preferences
 * "circle_publish_drafts".
 */
public final class DraftStore {

    private static final String FILE = "circle_publish_drafts";
    private static final Gson GSON = new Gson();

    private DraftStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static List<PublishRequest> loadAll(Context context) {
        List<PublishRequest> requests = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                PublishRequest request = GSON.fromJson((String) entry.getValue(), PublishRequest.class);
                if (request != null) {
                    requests.add(request);
                }
            } catch (JsonParseException e) {
                prefs(context).edit().remove(entry.getKey()).apply();
            }
        }
        return requests;
    }

    /** The draft's JSON text, or null. */
    public static String load(Context context, String id) {
        return prefs(context).getString(id, null);
    }

    public static void save(Context context, String id, PublishRequest request) {
        prefs(context).edit().putString(id, GSON.toJson(request)).apply();
    }

    public static void remove(Context context, String id) {
        prefs(context).edit().remove(id).apply();
    }
}
