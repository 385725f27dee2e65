package com.ixvavio.app.biz.ad;

import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;

/**
 * The start-up ad (ADFragment) and its presenter (ADPresenter).
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void setPresenter(PublishAffairsPresenter presenter);

        /** The ad to show: image, duration, what a tap opens. */
        void showBanner(BannerVo bannerVo);

        /** No ad: the default image and the countdown. */
        void showDefaultAd();
    }

    interface PublishAffairsPresenter {
        void loadAd();

        /**
         * Keeps the ad image in the file at path (shown from there next time) and notes its
         * address in preferences advertisement_preference/advertisement_url.
         */
        void downloadAdImage(String url, String path);
    }
}
