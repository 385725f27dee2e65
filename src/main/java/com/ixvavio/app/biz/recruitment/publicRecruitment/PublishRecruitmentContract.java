package com.ixvavio.app.biz.recruitment.publicRecruitment;

import android.net.Uri;

import com.ixvavio.app.data.bean.pojo.Adress5LevelBean;

import java.util.List;

/**
 * 发布招聘 (PublishRecruitmentFragment) and its presenter (RecruitmentPublishPresenter).
 */
public interface PublishRecruitmentContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        Presenter getPresenter();

        /** The photos chosen. */
        Uri[] getPicUris();

        void onPicsSelected(Uri[] uris);

        /**
         * The work places of the user's last recruitments, newest first; each a JSON array of
         * {"key": province|city|county|town|village, "value": name}.
         */
        void showRecentAddresses(List<String> addresses);

        /** Sends the form under this publish id. */
        void publish(String title);

        void showToast(String msg);
    }

    interface Presenter {
        /** Loads the recent work places. */
        void start();

        /**
         * Checks the form and hands it to the publish service; the result comes back as
         * PublishedDataEven.
         *
         * @param forward "Y" to forward the recruitment to the microblog
         */
        void publishRecruitment(String publishId, String contacts, String tel, String content, String forward,
                                String type, Adress5LevelBean workAddress);
    }
}
