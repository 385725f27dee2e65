package com.ixvavio.app.biz.gold.MyVault;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.app.data.goldBean.ActPlantShareDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 我的金库 presenter (the name its screen gives it): the user's step rewards page by page, and
 * the content of the share.
 */
public class GroupPresenter implements MyVaultContract.MyVaultPresenter {

    static final String SERVICE = "com.ixvavio.appserv.common.service.facade.app.StepGoldService.";
    static final String QUERY_VAULT = SERVICE + "queryVaultList";
    static final String QUERY_SHARE = SERVICE + "queryContentShare";
    static final int PAGE_SIZE = 20;

    private final Context context;
    private final MyVaultContract.MyVaultView view;
    private final List<ActStepDetailDTO> items = new ArrayList<>();
    private int pageIndex = 0;
    private boolean loading;

    public GroupPresenter(Context context, MyVaultContract.MyVaultView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadVaultList() {
        if (loading) {
            return;
        }
        loading = true;
        final int page = pageIndex + 1;
        ApiClient.getInstance().<List<ActStepDetailDTO>>request(RequestBuilder.build(QUERY_VAULT, Arrays.asList(page, PAGE_SIZE)),
                new TypeToken<List<ActStepDetailDTO>>() {
                }.getType())
                .compose(RxTransformers.<List<ActStepDetailDTO>>ioToMain())
                .subscribe(new ResponseObserver<List<ActStepDetailDTO>>() {
                    @Override
                    public void onSuccess(List<ActStepDetailDTO> list) {
                        loading = false;
                        if (list != null) {
                            items.addAll(list);
                        }
                        pageIndex = page;
                        if (items.isEmpty()) {
                            view.showEmpty();
                            return;
                        }
                        view.showVaultList(new ArrayList<>(items));
                        if (list == null || list.size() < PAGE_SIZE) {
                            view.setLoadMoreEnd(page == 1);
                        } else {
                            view.showLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        loading = false;
                        view.showError(e.getMessage());
                        if (page > 1) {
                            view.showLoadMoreFailed();
                        } else {
                            view.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void queryContentShare() {
        ApiClient.getInstance().<ActPlantShareDTO>request(RequestBuilder.build(QUERY_SHARE, Collections.emptyList()), ActPlantShareDTO.class)
                .compose(RxTransformers.<ActPlantShareDTO>ioToMain())
                .subscribe(new ResponseObserver<ActPlantShareDTO>() {
                    @Override
                    public void onSuccess(ActPlantShareDTO share) {
                        if (share != null) {
                            view.showShare(share);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showError(e.getMessage());
                    }
                });
    }
}
