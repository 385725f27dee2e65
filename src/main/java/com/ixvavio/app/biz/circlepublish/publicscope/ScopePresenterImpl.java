package com.ixvavio.app.biz.circlepublish.publicscope;

import android.content.Context;

import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 谁可以看 presenter: the user's organisations from the organisation service (the context is
 * the screen's; the answer comes back on the main thread).
 */
public class ScopePresenterImpl implements ScopeContract.ScopeContractPresenter {

    static final String QUERY_MY_ORGANIZES = ArticleApi.FACADE + "OrganizeService.queryMyOrganizes";

    private final ScopeContract.ScopeContractView view;

    public ScopePresenterImpl(ScopeContract.ScopeContractView view, Context context) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadOrganizes() {
        ApiClient.getInstance().queryOrganizes(RequestBuilder.build(QUERY_MY_ORGANIZES, Collections.emptyList()))
                .compose(RxTransformers.<com.ixvavio.gateway.common.service.facade.model.Response<List<OrganizeVo>>>applySchedulers())
                .subscribe(ArticleApi.<List<OrganizeVo>>observer(list -> {
                    if (list == null || list.isEmpty()) {
                        view.showHint("您还没有加入任何组织");
                        view.showOrganizes(new ArrayList<>());
                        return;
                    }
                    view.showOrganizes(list);
                }, e -> view.showHint(e.getMessage())));
    }
}
