package com.ixvavio.app.biz.home.freshmanredpacket;

/**
 * 新手红包 page (FreshManRedPacketFragment) and its presenter.
 */
public interface FreshManRedPacketContract {

    interface View {
        void setPresenter(Presenter presenter);

        void bindViews(android.view.View view);

        void bindClickListeners(android.view.View view);

        void showRedPacketNumber();

        /** Opens the H5 page at this path under the H5 base address. */
        void openWebPage(String path);

        void showLookError();
    }

    interface Presenter {
        /** Opens the current user's newcomer red packet page. */
        void viewRedPacket();
    }
}
