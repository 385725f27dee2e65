package com.ixvavio.app.biz.mine.follow;

import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

/**
 * 我的关注 (FollowFragment) and its presenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The list so far (the whole list). */
        void showData(List<AppUserRelationVo> appUserRelationVos);

        /** Shows no network, no follows, or the list. */
        void showEmptyState(boolean no_network, boolean no_follow, boolean hasData);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showMessage(String content);

    }

    interface Presenter {
        /** The first page, or the next one when more. */
        void loadData(boolean more);

    }
}
