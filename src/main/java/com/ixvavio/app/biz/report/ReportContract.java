package com.ixvavio.app.biz.report;

import java.util.List;

/**
 * 举报: the reasons a post or a user can be reported for, and the report itself.
 */
public interface ReportContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** The reasons to pick from; reason is the one already reported, or null. */
        void showReasons(List<String> reasons, String reason);

        void showReported();

        void showToast(String errorMsg);
    }

    interface Presenter {
        /** Loads the reasons and the reason already given for this article or user id. */
        void loadData(Long id);

        void report(Long articleId, String reason);

        void reportUser(Long partyId, String reason);
    }
}
