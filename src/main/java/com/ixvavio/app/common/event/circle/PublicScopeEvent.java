package com.ixvavio.app.common.event.circle;

import java.util.HashMap;

/**
 * Who may see a post: scopeType 0 everyone, 1 the village, 2 the groups in scopeMap (id to name).
 */
public class PublicScopeEvent {

    private int scopeType;

    private HashMap<String, String> scopeMap;

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public HashMap<String, String> getScopeMap() {
        return scopeMap;
    }

    public void setScopeMap(HashMap<String, String> scopeMap) {
        this.scopeMap = scopeMap;
    }
}
