package com.ixvavio.app.biz.home;

import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessV2;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.VillageVo;

import java.util.List;

/**
 * 首页: the home tab (HomeFragment) and its presenter (HomeConfigPresenter).
 */
public interface HomeContract {

    interface View2 {

        void setPresenter(Presenter presenter);

        void showVillage(VillageVo village);

        void showBusiness(BusinessV2 business, boolean isPullToRefresh);

        void showBanners(List<BannerVo> banners, boolean needRemove);

        void showDefaultBannerImage(String url);

        void showOperatePositions(List<BannerVo> banners);

        void showHeadlines(List<MsgVo> data);

        void showNewArticleUsers(List<UserVo> data);

        void showUserInfo(UserVo vo);

        void showHasMore(String hasMore);

        /** The activities to queue as pop-ups once the timer or countdown answer arrives. */
        void showActivities(List<ActivityDTO> activities);

        void showActivityTimer(int duration);

        void showActivityCountdown(int duration);

        void showTaskReward(String type, Integer giveNum);

        void updateScanState(boolean isScan);

        void showNetworkError();

        void showLoading();

        void hideLoading();

        void showToast(String content);

        void showMessage(String content);

        void openHtmlLink(String url);

        void openWebPage(String url);

        void openBusiness(BusinessVo businessVo);

        void openAccountBook(String url);

        void openAccountant(String merchantOrderUrl, String merchantManageUrl);

        void showLoanAuthorization(AuthorizationResultDTO authCode);

        void onAreaUpdated();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();
    }

    interface Presenter {

        /** Village card, banners, the activities and the pop-up timers of a logged-in user. */
        void loadHomeData();

        void queryBusiness();

        void queryShortcutBusiness();

        void queryIndexMsg();

        void queryOpeartePosition();

        void queryNewArticleUser();

        void queryAreaInfo();

        void queryUserInfo();

        void queryMerchantStatus();

        void queryMerchantBusiness();

        void queryAccountant();

        void queryAccountBook();

        void queryLoanAuthorization();

        void queryDefaultBannerImage();

        void closeActivity(Integer showType, Integer id);

        void clickBusiness(BusinessVo businessVo);

        void setLoading(boolean loading);
    }
}
