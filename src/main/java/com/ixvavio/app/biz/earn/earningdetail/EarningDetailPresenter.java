package com.ixvavio.app.biz.earn.earningdetail;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.source.earn.EarningRepository;
import com.ixvavio.appserv.common.service.facade.model.ProfitDetailDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细: the monthly profits of the user's businesses, page by page.
 */
public class EarningDetailPresenter implements EarningDetailContract.Presenter {

    private final EarningDetailContract.DetailView view;
    private final EarningRepository repository;
    private final List<ProfitDetailDTO> items = new ArrayList<>();

    public EarningDetailPresenter(EarningDetailContract.DetailView view, EarningRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void loadProfitDetails(String month, String type, int page, int size) {
        final boolean more = page > 1;
        if (!more) {
            view.showLoading();
        }
        repository.queryProfitDetails(month, type, page, size)
                .subscribe(new ResponseObserver<List<ProfitDetailDTO>>() {
                    @Override
                    public void onSuccess(List<ProfitDetailDTO> list) {
                        view.hideLoading();
                        if (!more) {
                            items.clear();
                        }
                        if (list != null) {
                            items.addAll(list);
                        }
                        view.showData(new ArrayList<>(items));
                        view.showState(false, items.isEmpty(), !items.isEmpty());
                        if (list == null || list.size() < size) {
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
                            view.showState(true, false, false);
                        }
                    }
                });
    }
}
