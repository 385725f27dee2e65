package com.ixvavio.app.biz.info.fans;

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

/** The fans of a user, page by page, and following them back or not (the presenter of FansFragment, under the name FansActivity gives it). */
public class PublishAffairsContract implements GroupPresenter.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_FANS = FACADE + "UserRelationService.queryFans";
    static final String FOLLOW = FACADE + "UserRelationService.follow";
    static final int PAGE_SIZE = 20;

    private GroupPresenter.View view;
    private final List<AppUserRelationVo> list = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int pageNo = 1;

    public PublishAffairsContract(GroupPresenter.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadFans(Long partyId, boolean loadMore) {
        if (view == null) {
            return;
        }
        int page = loadMore ? pageNo + 1 : 1;
        if (!loadMore) {
            view.showLoading();
        }
        ApiClient.getInstance().queryRelations(RequestBuilder.build(QUERY_FANS, Arrays.asList(partyId, page, PAGE_SIZE)))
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
                        view.updateStateViews(false, list.isEmpty(), !list.isEmpty());
                        view.showFans(new ArrayList<>(list));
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
                            view.onLoadMoreFailed();
                        } else if (list.isEmpty()) {
                            view.updateStateViews(true, false, false);
                        }
                        view.showMsg(e.getMessage());
                    }
                });
    }

    @Override
    public void onActionClick(AppUserRelationVo relationVo, int position) {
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
    public void detachView() {
        disposables.clear();
    }
}
