package com.ixvavio.app.biz.search.searchapp;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.biz.home.HomeRepository;
import com.ixvavio.app.common.injection.ServiceLocator;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.Arrays;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 搜索应用 presenter: searches the businesses by name and looks up the pages of the businesses
 * that need the server before they open.
 */
public class SearchAppPresenter implements SearchAppContract.Presenter {

    static final String SEARCH = "com.ixvavio.appserv.common.service.facade.app.SearchService.search";

    private final Activity activity;
    private final SearchAppContract.View view;
    private final HomeRepository repository;

    public SearchAppPresenter(Activity activity, SearchAppContract.View view) {
        this.activity = activity;
        this.view = view;
        this.repository = ServiceLocator.provideRepository(activity);
        if (view != null) {
            view.setPresenter(this);
        }
    }

    private boolean gone() {
        return activity == null || activity.isFinishing();
    }

    private <T> void request(Observable<Response<T>> call, final ResponseObserver<T> observer) {
        call.compose(RxTransformers.<T>ioToMain()).subscribe(observer);
    }

    private abstract class Answer<T> extends ResponseObserver<T> {
        @Override
        public void _onError(ApiException e) {
            if (gone()) return;
            view.showToast(e.getMessage());
        }
    }

    @Override
    public void search(String type, String key) {
        Observable<Response<BusinessArticleVo>> call = ApiClient.getInstance()
                .request(RequestBuilder.build(SEARCH, Arrays.asList(type, key)), BusinessArticleVo.class);
        request(call, new ResponseObserver<BusinessArticleVo>() {
            @Override
            public void onSuccess(BusinessArticleVo result) {
                if (gone()) return;
                view.onSearchResult(result);
            }

            @Override
            public void _onError(ApiException e) {
                if (gone()) return;
                view.showTip(e.getMessage());
                view.onSearchResult(null);
            }
        });
    }

    @Override
    public void onBusinessClick(BusinessVo businessVo) {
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
        view.handleBusiness(businessVo);
    }

    @Override
    public void requestAccountBook() {
        request(repository.queryAccountBook(), new Answer<String>() {
            @Override
            public void onSuccess(String url) {
                if (gone()) return;
                view.openAccountBook(url);
            }
        });
    }

    @Override
    public void requestMerchantManage() {
        request(repository.queryAccountant(), new Answer<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> urls) {
                if (gone()) return;
                if (urls == null) {
                    view.showNotice("您还未开通帐房功能");
                    return;
                }
                view.openMerchantManage(urls.get("merchantOrderUrl"), urls.get("merchantManageUrl"));
            }
        });
    }

    @Override
    public void requestMerchantBusiness() {
        request(repository.queryMerchantBusiness(), new Answer<String>() {
            @Override
            public void onSuccess(String url) {
                if (gone()) return;
                view.openUrl(url);
            }
        });
    }

    @Override
    public void queryLoanAuthorization() {
        request(repository.queryLoanAuthorization(), new Answer<AuthorizationResultDTO>() {
            @Override
            public void onSuccess(AuthorizationResultDTO result) {
                if (gone() || result == null) return;
                view.openLoan(result);
            }
        });
    }
}
