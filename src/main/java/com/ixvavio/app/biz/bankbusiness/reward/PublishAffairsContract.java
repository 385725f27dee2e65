package com.ixvavio.app.biz.bankbusiness.reward;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 打赏 presenter (the name its screen gives it): the rewards a node received, page by page.
 */
public class PublishAffairsContract implements RewardContract.RewardPresenter {

    static final String QUERY_REWARDS = "com.ixvavio.appserv.common.service.facade.app.BankAchieveService.queryRewardList";
    static final int PAGE_SIZE = 10;

    private final Context context;
    private final RewardContract.RewardView view;
    private final List<Map<String, Object>> items = new ArrayList<>();
    private int pageIndex = 1;

    public PublishAffairsContract(Context context, RewardContract.RewardView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRewardList(String nodePartyId, String nodeManagerPartyId, boolean more) {
        final int page = more ? pageIndex + 1 : 1;
        if (!more) {
            view.showLoading();
        }
        ApiClient.getInstance().<List<Map<String, Object>>>request(RequestBuilder.build(QUERY_REWARDS,
                Arrays.asList(nodePartyId, nodeManagerPartyId, page, PAGE_SIZE)),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType())
                .compose(RxTransformers.<List<Map<String, Object>>>ioToMain())
                .subscribe(new ResponseObserver<List<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(List<Map<String, Object>> list) {
                        view.hideLoading();
                        if (!more) {
                            items.clear();
                        }
                        if (list != null) {
                            items.addAll(list);
                        }
                        pageIndex = page;
                        view.showData(new ArrayList<>(items));
                        view.updateVisibility(false, items.isEmpty(), !items.isEmpty());
                        if (list == null || list.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.showMsg(e.getMessage());
                        if (more) {
                            view.onLoadMoreFailed();
                        } else if (items.isEmpty()) {
                            view.updateVisibility(true, false, false);
                        }
                    }
                });
    }
}
