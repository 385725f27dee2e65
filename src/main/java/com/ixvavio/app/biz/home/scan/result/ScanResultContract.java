package com.ixvavio.app.biz.home.scan.result;

/**
 * 扫一扫结果 (ScanResultFragment) and its presenter.
 */
public interface ScanResultContract {

    interface ScanResultView {
        void setPresenter(ScanResultPresenter presenter);

        /** true when the user is now a member of the scanned group. */
        void onJoinResult(boolean flag);

        void showToast(String msg);
    }

    interface ScanResultPresenter {
        /** Joins the current user to the group with this id. */
        void joinGroup(Long groupId);
    }
}
