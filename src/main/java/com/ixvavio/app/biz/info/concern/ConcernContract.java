package com.ixvavio.app.biz.info.concern;

import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

/**
 * 他的关注 (ConcernFragment) and its presenter: the users a user follows.
 */
public interface ConcernContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** The list so far (the whole list). */
        void showConcernList(List<AppUserRelationVo> data);

        void onLoadMoreEnd();

        void onLoadMoreComplete();

        void onLoadMoreFail();

        void showLoading();

        void hideLoading();

        void showMsg(String msg);

        void updateRelationStatus(Constant.RelationStatus relationStatus, int position);

        void setViewVisibility(boolean netShow, boolean emptyShow, boolean listShow);
    }

    interface Presenter {
        /** The first page, or the next one when loadMore. */
        void loadConcernList(Long partyId, boolean loadMore);

        /** Follows the listed user, or stops following him. */
        void changeFollowStatus(AppUserRelationVo relationVo, int position);

        void detach();
    }
}
