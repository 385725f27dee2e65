package com.ixvavio.app.biz.mine.follow;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The users the user follows, page by page (the presenter's name is the one the screen gives it)
 */
public class GroupPresenter implements Contract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_LIST = FACADE + "UserRelationService.queryMyFollows";
    static final int PAGE_SIZE = 20;

    private final Contract.View2 view;
    private final List<AppUserRelationVo> list = new ArrayList<>();
    private int pageNo = 1;

    public GroupPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(boolean more) {
        int page = more ? pageNo + 1 : 1;
        ApiClient.getInstance().queryRelations(RequestBuilder.build(QUERY_LIST, Arrays.asList(page, PAGE_SIZE)))
                .compose(RxTransformers.<List<AppUserRelationVo>>ioToMain())
                .subscribe(new ResponseObserver<List<AppUserRelationVo>>() {
                    @Override
                    public void onSuccess(List<AppUserRelationVo> result) {
                        pageNo = page;
                        if (!more) {
                            list.clear();
                        }
                        if (result != null) {
                            list.addAll(result);
                        }
                        view.showEmptyState(false, list.isEmpty(), !list.isEmpty());
                        view.showData(new ArrayList<>(list));
                        if (result == null || result.size() < PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (more) {
                            view.onLoadMoreFail();
                        } else if (list.isEmpty()) {
                            view.showEmptyState(true, false, false);
                        }
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
