package com.ixvavio.app.biz.bankbusiness.zhongbangbao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.data.zbbbean.ZbImportSubtotalDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.ranking.RankingRepository;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeAchieveDetailVo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 众邦宝业务 presenter (the name its screen gives it): the latest subtotal of the user's node and
 * the trend of each figure.
 */
public class Constants2 implements Contract.Presenter {

    static final String ZBB_SERVICE = "com.ixvavio.appserv.common.service.facade.app.ZbbAchieveService.";
    static final String QUERY_SUBTOTAL = ZBB_SERVICE + "queryImportSubtotal";
    static final String QUERY_ACHIEVE = ZBB_SERVICE + "queryAchieveTrend";

    private final Context context;
    private final RankingRepository repository;
    private final Contract.View view;

    public Constants2(Context context, RankingRepository repository, Contract.View view) {
        this.context = context;
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        repository.<ZbImportSubtotalDTO>call(QUERY_SUBTOTAL, Collections.emptyList(), ZbImportSubtotalDTO.class)
                .subscribe(new ResponseObserver<ZbImportSubtotalDTO>() {
                    @Override
                    public void onSuccess(ZbImportSubtotalDTO subtotal) {
                        view.showSubtotal(subtotal);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                        view.showSubtotal(null);
                    }
                });
    }

    @Override
    public void loadAchieve(String business, int year, int month, String type) {
        repository.<List<NodeAchieveDetailVo>>call(QUERY_ACHIEVE, Arrays.asList(business, year, month, type),
                new TypeToken<List<NodeAchieveDetailVo>>() {
                }.getType())
                .subscribe(new ResponseObserver<List<NodeAchieveDetailVo>>() {
                    @Override
                    public void onSuccess(List<NodeAchieveDetailVo> trend) {
                        view.showAchieveList(trend == null ? Collections.<NodeAchieveDetailVo>emptyList() : trend);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                        view.showAchieveList(Collections.<NodeAchieveDetailVo>emptyList());
                    }
                });
    }
}
