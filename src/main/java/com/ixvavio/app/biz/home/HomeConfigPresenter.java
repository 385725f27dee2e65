package com.ixvavio.app.biz.home;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessV2;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.appserv.common.service.facade.model.vo.VillageVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 首页 presenter: loads the home tab's parts from the server (HomeRepository) and hands each to
 * the home view; business entries that need the server (account book, accountant, merchant
 * business, loan) are looked up here and opened by the view.
 */
public class HomeConfigPresenter implements HomeContract.Presenter {

    private final HomeRepository repository;
    private final HomeContract.View2 view;
    private final Activity activity;
    private boolean loading;

    public HomeConfigPresenter(HomeRepository repository, HomeContract.View2 view, Activity activity) {
        this.repository = repository;
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    /** Subscribes on io, answers on the main thread while the screen is still there. */
    private <T> void request(Observable<Response<T>> call, ResponseObserver<T> observer) {
        call.compose(RxTransformers.<T>ioToMain()).subscribe(observer);
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void loadHomeData() {
        setLoading(true);
        request(repository.queryVillage(), new ResponseObserver<VillageVo>() {
            @Override
            public void onSuccess(VillageVo village) {
                if (gone()) return;
                view.showVillage(village);
                loadBanners();
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                setLoading(false);
                view.showNetworkError();
                view.showMessage(e.getMessage());
            }
        });
        request(repository.selectActivities(), new ResponseObserver<List<ActivityDTO>>() {
            @Override
            public void onSuccess(List<ActivityDTO> activities) {
                if (gone()) return;
                view.showActivities(activities);
                loadActivityTimers();
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                loadActivityTimers();
            }
        });
    }

    /**
     * After the activities: the view queues them with the pop-ups when the timer or the
     * countdown answers.
     */
    private void loadActivityTimers() {
        request(repository.queryActivityTimer(), new ResponseObserver<Integer>() {
            @Override
            public void onSuccess(Integer seconds) {
                if (gone()) return;
                view.showActivityTimer(seconds == null ? 0 : seconds);
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
        request(repository.queryActivityCountdown(), new ResponseObserver<Integer>() {
            @Override
            public void onSuccess(Integer seconds) {
                if (gone()) return;
                view.showActivityCountdown(seconds == null ? 0 : seconds);
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    /** Banners come after the village, since the village banner is built from its article. */
    private void loadBanners() {
        request(repository.queryBanner(), new ResponseObserver<List<BannerVo>>() {
            @Override
            public void onSuccess(List<BannerVo> banners) {
                if (gone()) return;
                setLoading(false);
                view.showBanners(banners, true);
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                setLoading(false);
                view.showBanners(null, true);
            }
        });
    }

    private void loadBusiness(Observable<Response<BusinessV2>> call, final boolean refresh) {
        request(call, new ResponseObserver<BusinessV2>() {
            @Override
            public void onSuccess(BusinessV2 business) {
                if (gone() || business == null || business.getBusinessVos() == null) return;
                view.showBusiness(business, refresh);
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                setLoading(false);
                view.showNetworkError();
            }
        });
    }

    @Override
    public void queryBusiness() {
        loadBusiness(repository.queryBusiness(), false);
    }

    @Override
    public void queryShortcutBusiness() {
        loadBusiness(repository.queryShortcutBusiness(), true);
    }

    @Override
    public void queryIndexMsg() {
        request(repository.queryIndexMsg(), new ResponseObserver<List<MsgVo>>() {
            @Override
            public void onSuccess(List<MsgVo> msgs) {
                if (gone() || msgs == null) return;
                view.showHeadlines(msgs);
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    @Override
    public void queryOpeartePosition() {
        request(repository.queryOperatePosition(), new ResponseObserver<List<BannerVo>>() {
            @Override
            public void onSuccess(List<BannerVo> banners) {
                if (gone()) return;
                view.showOperatePositions(banners);
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    @Override
    public void queryNewArticleUser() {
        request(repository.queryNewArticleUser(), new ResponseObserver<List<UserVo>>() {
            @Override
            public void onSuccess(List<UserVo> users) {
                if (gone()) return;
                view.showNewArticleUsers(users);
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    /** The user's home area changed: reload the user (county) and let the view redraw. */
    @Override
    public void queryAreaInfo() {
        request(repository.queryUserInfo(), new ResponseObserver<UserVo>() {
            @Override
            public void onSuccess(UserVo user) {
                if (gone() || user == null) return;
                view.showUserInfo(user);
                view.onAreaUpdated();
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    @Override
    public void queryUserInfo() {
        request(repository.queryUserInfo(), new ResponseObserver<UserVo>() {
            @Override
            public void onSuccess(UserVo user) {
                if (gone() || user == null) return;
                view.showUserInfo(user);
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    @Override
    public void queryMerchantStatus() {
        request(repository.queryMerchantStatus(), new ResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean opened) {
                if (gone()) return;
                view.updateScanState(Boolean.TRUE.equals(opened));
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    @Override
    public void queryMerchantBusiness() {
        request(repository.queryMerchantBusiness(), new ResponseObserver<String>() {
            @Override
            public void onSuccess(String url) {
                if (gone()) return;
                view.openWebPage(url);
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                view.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void queryAccountant() {
        request(repository.queryAccountant(), new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> urls) {
                if (gone() || urls == null) return;
                view.openAccountant(urls.get("merchantOrderUrl"), urls.get("merchantManageUrl"));
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                view.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void queryAccountBook() {
        request(repository.queryAccountBook(), new ResponseObserver<String>() {
            @Override
            public void onSuccess(String url) {
                if (gone()) return;
                view.openAccountBook(url);
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                view.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void queryLoanAuthorization() {
        request(repository.queryLoanAuthorization(), new ResponseObserver<AuthorizationResultDTO>() {
            @Override
            public void onSuccess(AuthorizationResultDTO result) {
                if (gone() || result == null) return;
                view.showLoanAuthorization(result);
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                view.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void queryDefaultBannerImage() {
        request(repository.queryDefaultBannerImage(), new ResponseObserver<SysParaVo>() {
            @Override
            public void onSuccess(SysParaVo para) {
                if (gone()) return;
                view.showDefaultBannerImage(para == null ? null : para.getValue());
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                view.showDefaultBannerImage(null);
            }
        });
    }

    @Override
    public void closeActivity(Integer showType, Integer id) {
        request(repository.closeActivity(showType, id), new ResponseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean closed) {
            }

            @Override
            public void _onError(ApiException e) {
            }
        });
    }

    /**
     * A logged-in user's tap: the click is counted on the server, and the business opens at once
     * (the count does not hold the page back).
     */
    @Override
    public void clickBusiness(BusinessVo businessVo) {
        if (businessVo == null) {
            return;
        }
        if (!TextUtils.isEmpty(businessVo.getBusiCode())) {
            request(repository.clickBusiness(businessVo.getBusiCode()), new ResponseObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                }

                @Override
                public void _onError(ApiException e) {
                }
            });
        }
        view.openBusiness(businessVo);
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }
}
