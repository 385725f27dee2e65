package com.ixvavio.app.biz.mine.orginzation.announce;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An organisation's notices, page by page. */
public class AnnouncePresenter implements AnnounceContract.Presenter {

    static final String QUERY_NOTICES = "com.ixvavio.appserv.common.service.facade.app.OrganizeService.queryNotices";
    static final int PAGE_SIZE = 10;

    private final AnnounceContract.View2 view;
    private final Activity activity;
    private final List<OrganizeNoticeVo> notices = new ArrayList<>();
    private int pageNo = 1;

    public AnnouncePresenter(AnnounceContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadNotices(String orginId, boolean refresh) {
        int page = refresh ? 1 : pageNo + 1;
        ApiClient.getInstance().queryNotices(RequestBuilder.build(QUERY_NOTICES, Arrays.asList(Long.parseLong(orginId), page, PAGE_SIZE)))
                .compose(RxTransformers.<List<OrganizeNoticeVo>>ioToMain())
                .subscribe(new ResponseObserver<List<OrganizeNoticeVo>>() {
                    @Override
                    public void onSuccess(List<OrganizeNoticeVo> result) {
                        pageNo = page;
                        if (refresh) {
                            notices.clear();
                        }
                        if (result != null) {
                            notices.addAll(result);
                        }
                        view.showNotices(new ArrayList<>(notices));
                        if (result == null || result.size() < PAGE_SIZE) {
                            view.showLoadMoreEnd();
                        } else {
                            view.showLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (!refresh) {
                            view.showLoadMoreFail();
                        }
                        view.showError(e.getMessage());
                    }
                });
    }
}
