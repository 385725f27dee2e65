/*
 * Part of the stub server (stand-in for the app's backend): one facade call as a handler sees it,
 * its arguments read into the app's own model classes, and the session it came with.
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.lang.reflect.Type;

public class StubCall {

    private final String method;
    private final JsonArray args;
    private final String session;
    private final Store store;
    private final Gson gson;
    private String openedSession;

    StubCall(String method, JsonArray args, String session, Store store, Gson gson) {
        this.method = method;
        this.args = args;
        this.session = session;
        this.store = store;
        this.gson = gson;
    }

    public String method() {
        return method;
    }

    public Store store() {
        return store;
    }

    /** Argument i read as the given type; null when the call has fewer arguments. */
    public <T> T arg(int i, Type type) {
        if (i >= args.size() || args.get(i).isJsonNull()) {
            return null;
        }
        return gson.fromJson(args.get(i), type);
    }

    /** The party id of the session the call came with, or a SESSION_EXPIRED refusal. */
    public long partyId() throws FacadeException {
        Long partyId = session == null ? null : store.partyIdOf(session);
        if (partyId == null) {
            throw new FacadeException("SESSION_EXPIRED", "登录已失效，请重新登录");
        }
        return partyId;
    }

    /** Opens a session for the party; its token goes back to the app in the Session-Id header. */
    public void openSession(long partyId) {
        openedSession = store.openSession(partyId);
    }

    String openedSession() {
        return openedSession;
    }
}
