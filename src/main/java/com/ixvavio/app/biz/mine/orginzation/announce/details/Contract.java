package com.ixvavio.app.biz.mine.orginzation.announce.details;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;

/**
 * 公告详情 (DetailFragment) and its presenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showNotice(OrganizeNoticeVo organizeNoticeVo);

        void hideLoading();
    }

    interface Presenter {
        void loadNotice(String noticeId);
    }
}
