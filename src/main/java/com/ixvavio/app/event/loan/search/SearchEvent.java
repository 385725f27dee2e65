package com.ixvavio.app.event.loan.search;

/**
 * A search typed on the user management screen, for the tab shown.
 */
public class SearchEvent {

    private String tabType;

    private String keyword;

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
