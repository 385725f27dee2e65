package com.ixvavio.app.biz.home.all;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import com.ixvavio.app.base.BaseHeaderAdapter;
import com.ixvavio.app.biz.home.HomeRepository;
import com.ixvavio.app.common.injection.ServiceLocator;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 全部业务 presenter: loads every business by section (section name → its businesses, in the
 * server's order) and looks up the pages of the businesses that need the server before opening.
 */
public class GroupPresenter implements Contract.Presenter {

    static final String QUERY_ALL_BUSINESS = "com.ixvavio.appserv.common.service.facade.app.XLAppIndexPageService.queryAllBusiness";

    private final Contract.View2 view;
    private final HomeRepository repository;

    public GroupPresenter(Contract.View2 view, Context context) {
        this.view = view;
        this.repository = ServiceLocator.provideRepository(context);
        view.setPresenter(this);
    }

    private <T> void request(Observable<Response<T>> call, ResponseObserver<T> observer) {
        call.compose(RxTransformers.<T>ioToMain()).subscribe(observer);
    }

    @Override
    public void loadData() {
        Observable<Response<Map<String, List<BusinessVo>>>> call = ApiClient.getInstance()
                .request(RequestBuilder.build(QUERY_ALL_BUSINESS, Collections.emptyList()),
                        new TypeToken<LinkedHashMap<String, List<BusinessVo>>>() {
                        }.getType());
        request(call, new ResponseObserver<Map<String, List<BusinessVo>>>() {
            @Override
            public void onSuccess(Map<String, List<BusinessVo>> sections) {
                List<ApplyListItem<BusinessVo>> list = new ArrayList<>();
                if (sections != null) {
                    for (Map.Entry<String, List<BusinessVo>> section : sections.entrySet()) {
                        if (section.getValue() == null || section.getValue().isEmpty()) {
                            continue;
                        }
                        list.add(new ApplyListItem<BusinessVo>(null, BaseHeaderAdapter.TYPE_HEADER, section.getKey()));
                        for (BusinessVo vo : section.getValue()) {
                            list.add(new ApplyListItem<>(vo, BaseHeaderAdapter.TYPE_CONTENT, section.getKey()));
                        }
                    }
                }
                view.showNetworkError(false);
                view.setBusinessList(list);
            }

            @Override
            public void _onError(ApiException e) {
                view.showNetworkError(true);
                view.showError(e.getMessage());
            }
        });
    }

    /** The click is counted on the server; the business opens at once. */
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
        view.handleBusinessClick(businessVo);
    }

    @Override
    public void openFiloFax() {
        request(repository.queryAccountBook(), new ResponseObserver<String>() {
            @Override
            public void onSuccess(String url) {
                view.openAccountBookUrl(url);
            }

            @Override
            public void _onError(ApiException e) {
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void openMerchant() {
        request(repository.queryAccountant(), new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> urls) {
                if (urls == null) {
                    view.showToast("您还未开通帐房功能");
                    return;
                }
                view.openAccountant(urls.get("merchantOrderUrl"), urls.get("merchantManageUrl"));
            }

            @Override
            public void _onError(ApiException e) {
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void openMercBusi() {
        request(repository.queryMerchantBusiness(), new ResponseObserver<String>() {
            @Override
            public void onSuccess(String url) {
                view.openWebPage(url);
            }

            @Override
            public void _onError(ApiException e) {
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void loadXlLoan() {
        request(repository.queryLoanAuthorization(), new ResponseObserver<AuthorizationResultDTO>() {
            @Override
            public void onSuccess(AuthorizationResultDTO result) {
                if (result == null) {
                    return;
                }
                view.openXlLoan(result);
            }

            @Override
            public void _onError(ApiException e) {
                view.showError(e.getMessage());
            }
        });
    }
}
