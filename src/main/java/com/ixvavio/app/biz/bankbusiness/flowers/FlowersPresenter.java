package com.ixvavio.app.biz.bankbusiness.flowers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;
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
 * 鲜花: the flowers a node received, page by page; the title says whether the node is the user's.
 */
public class FlowersPresenter implements FlowersContract.Presenter {

    static final String QUERY_FLOWERS = "com.ixvavio.appserv.common.service.facade.app.BankAchieveService.queryFlowerList";
    static final int PAGE_SIZE = 10;

    private final Context context;
    private final FlowersContract.View2 view;
    private final List<Map<String, Object>> items = new ArrayList<>();
    private int pageIndex = 1;

    public FlowersPresenter(Context context, FlowersContract.View2 view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initSwipeRefresh();
        UserBean user = UserManager.getInstance().getUser();
        Long partyId = null;
        if (user != null && user.getPartyId() != null) {
            try {
                partyId = Long.parseLong(user.getPartyId());
            } catch (NumberFormatException ignored) {
                partyId = null;
            }
        }
        view.updateTitle(partyId);
    }

    @Override
    public void loadFlowerList(String nodePartyId, String nodeManagerPartyId, boolean more) {
        final int page = more ? pageIndex + 1 : 1;
        if (!more) {
            view.showLoading();
        }
        ApiClient.getInstance().<List<Map<String, Object>>>request(RequestBuilder.build(QUERY_FLOWERS,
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
                        view.showList(new ArrayList<>(items));
                        view.updateViewsVisibility(false, items.isEmpty(), !items.isEmpty());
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
                            view.onLoadMoreFail();
                        } else if (items.isEmpty()) {
                            view.updateViewsVisibility(true, false, false);
                        }
                    }
                });
    }
}
