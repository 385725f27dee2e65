package com.ixvavio.app.biz.mine.orginzation.announce.publish;

/**
 * 发布公告 (PublishAnnounceFragment) and its presenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void onPublishSuccess(Boolean success);

        void hideLoading();

        void showToast(String msg);
    }

    interface Presenter {
        void publish(String title, String content, String orginId);
    }
}
