package com.ixvavio.app.biz.mine.about;

import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;

/**
 * 关于我们 (AboutFragment) and its presenter: the check for a newer version.
 */
public interface AboutContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** A newer version is there. */
        void showUpdateDialog(AppVersionVo appVersionVo);

        void showToast(String msg);
    }

    interface Presenter {
        /** Whether a version check is still running. */
        boolean isDownloading();

        void checkUpdate();
    }
}
