package com.ixvavio.app.biz.mine.fans;

import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

/**
 * 我的粉丝 (FansFragment) and its presenter.
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The list so far (the whole list). */
        void showData(List<AppUserRelationVo> appUserRelationVos);

        /** Shows no network, no fans, or the list. */
        void showEmptyState(boolean no_network, boolean no_Fans, boolean hasData);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        /** The fan at this position is followed back now. */
        void onBothFollowed(int position);

        void showMessage(String content);

    }

    interface Presenter {
        /** The first page, or the next one when more. */
        void loadData(boolean more);

        /** Follows the fan back. */
        void followBack(Long partyId, int position);

    }
}
