package com.ixvavio.app.events.loan.query;

/**
 * Asks the list of one tab to reload.
 */
public class QueryListEvent {

    private String tab;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
