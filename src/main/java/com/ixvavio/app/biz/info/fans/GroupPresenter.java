package com.ixvavio.app.biz.info.fans;

import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

/**
 * 他的粉丝 (FansFragment) and its presenter, under the name the screen gives the contract.
 */
public interface GroupPresenter {

    interface View {
        void setPresenter(Presenter presenter);

        /** The list so far (the whole list). */
        void showFans(List<AppUserRelationVo> response);

        void updateRelationStatus(Constant.RelationStatus relationStatus, int position);

        void updateStateViews(boolean noNetwork, boolean zeroData, boolean showContent);

        void showLoading();

        void hideLoading();

        void showMsg(String msg);

        void onLoadMoreComplete();

        void onLoadMoreFailed();

        void onLoadMoreEnd();
    }

    interface Presenter {
        /** The first page, or the next one when loadMore. */
        void loadFans(Long partyId, boolean loadMore);

        /** Follows the fan back, or stops following him. */
        void onActionClick(AppUserRelationVo relationVo, int position);

        void detachView();
    }
}
