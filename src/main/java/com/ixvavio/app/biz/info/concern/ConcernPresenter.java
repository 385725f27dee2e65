package com.ixvavio.app.biz.info.concern;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** The users a user follows, page by page, and following them back or not. */
public class ConcernPresenter implements ConcernContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_FOLLOWS = FACADE + "UserRelationService.queryFollows";
    static final String FOLLOW = FACADE + "UserRelationService.follow";
    static final int PAGE_SIZE = 20;

    private ConcernContract.View view;
    private final List<AppUserRelationVo> list = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int pageNo = 1;

    public ConcernPresenter(ConcernContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadConcernList(Long partyId, boolean loadMore) {
        if (view == null) {
            return;
        }
        int page = loadMore ? pageNo + 1 : 1;
        if (!loadMore) {
            view.showLoading();
        }
        ApiClient.getInstance().queryRelations(RequestBuilder.build(QUERY_FOLLOWS, Arrays.asList(partyId, page, PAGE_SIZE)))
                .compose(RxTransformers.<List<AppUserRelationVo>>ioToMain())
                .subscribe(new ResponseObserver<List<AppUserRelationVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<AppUserRelationVo> result) {
                        view.hideLoading();
                        pageNo = page;
                        if (!loadMore) {
                            list.clear();
                        }
                        if (result != null) {
                            list.addAll(result);
                        }
                        view.setViewVisibility(false, list.isEmpty(), !list.isEmpty());
                        view.showConcernList(new ArrayList<>(list));
                        if (result == null || result.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        if (loadMore) {
                            view.onLoadMoreFail();
                        } else if (list.isEmpty()) {
                            view.setViewVisibility(true, false, false);
                        }
                        view.showMsg(e.getMessage());
                    }
                });
    }

    @Override
    public void changeFollowStatus(AppUserRelationVo relationVo, int position) {
        boolean followed = Constant.RelationStatus.FOLLOW.code.equals(relationVo.getBothStatus())
                || Constant.RelationStatus.BOTH.code.equals(relationVo.getBothStatus());
        ApiClient.getInstance().post(RequestBuilder.build(FOLLOW, Arrays.asList(relationVo.getPartyId(), !followed)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(String bothStatus) {
                        view.updateRelationStatus(Constant.RelationStatus.valueOf(bothStatus), position);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMsg(e.getMessage());
                    }
                });
    }

    @Override
    public void detach() {
        disposables.clear();
    }
}
