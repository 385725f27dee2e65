package com.ixvavio.app.biz.mine.famtree.follow;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.appserv.common.service.facade.model.GenealogyLinkDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.GenealogyLinkVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The users the user follows, page by page, and the family-tree links sent to them (the presenter's name is the one the screen gives it)
 */
public class GroupPresenter implements Contract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_LIST = FACADE + "UserRelationService.queryMyFollows";
    static final String CREATE_COPY_LINK = FACADE + "GenealogyService.createCopyLink";
    static final String CREATE_ADD_LINK = FACADE + "GenealogyService.createAddLink";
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
                        view.updateVisibility(false, list.isEmpty(), !list.isEmpty());
                        view.showRelations(new ArrayList<>(list));
                        if (result == null || result.size() < PAGE_SIZE) {
                            view.showLoadMoreEnd();
                        } else {
                            view.showLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        if (more) {
                            view.showLoadMoreFail();
                        } else if (list.isEmpty()) {
                            view.updateVisibility(true, false, false);
                        }
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void requestCopyLink(AppUserRelationVo item) {
        ApiClient.getInstance().createGenealogyLink(RequestBuilder.build(CREATE_COPY_LINK, Arrays.asList(item.getPartyId())))
                .compose(RxTransformers.<GenealogyLinkVO>ioToMain())
                .subscribe(new ResponseObserver<GenealogyLinkVO>() {
                    @Override
                    public void onSuccess(GenealogyLinkVO link) {
                        if (link == null) {
                            view.showToast("邀请链接生成失败");
                            return;
                        }
                        view.sendLinkInvite(item, link);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void requestAddLink(GenealogyLinkDTO linkDTO, AppUserRelationVo item) {
        ApiClient.getInstance().createGenealogyLink(RequestBuilder.build(CREATE_ADD_LINK, Arrays.asList(linkDTO)))
                .compose(RxTransformers.<GenealogyLinkVO>ioToMain())
                .subscribe(new ResponseObserver<GenealogyLinkVO>() {
                    @Override
                    public void onSuccess(GenealogyLinkVO link) {
                        if (link == null) {
                            view.showToast("邀请链接生成失败");
                            return;
                        }
                        view.sendAddInvite(link, item);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
