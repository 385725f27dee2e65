package com.ixvavio.app.biz.gold;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.act.common.service.facade.model.ActStepTotal;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.goldBean.ActPlantShareDTO;
import com.ixvavio.app.data.goldBean.SysConfigVauleDTO;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 步步生金: exchanges the steps of a period (1000 at least, only once) for a random 爱心值 reward,
 * and loads the settings, today's exchanges, the totals, the talent list and the share content.
 */
public class GoldPresenter implements GoldContract.Presenter {

    static final String SERVICE = "com.ixvavio.appserv.common.service.facade.app.StepGoldService.";
    static final String QUERY_CONFIG = SERVICE + "queryConfig";
    static final String EXCHANGE = SERVICE + "exchangeSteps";
    static final String QUERY_DAREN = SERVICE + "queryDarenList";
    static final String QUERY_DETAILS = SERVICE + "queryStepDetails";
    static final String QUERY_TOTAL = SERVICE + "queryStepTotal";
    static final String QUERY_SHARE = SERVICE + "queryContentShare";
    /** Steps a period needs before it can be exchanged. */
    static final int STEP_THRESHOLD = 1000;

    private final Context context;
    private final GoldContract.View2 view;

    public GoldPresenter(Context context, GoldContract.View2 view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRewards(int morningStep, int amStep, int pmStep, int eveningStep, String type) {
        if (GoldFragment.DAREN_TYPE_KEY.equals(type)) {
            loadDarenList();
        } else if (type == null || type.isEmpty()) {
            loadConfig();
        } else {
            int steps = stepsOf(type, morningStep, amStep, pmStep, eveningStep);
            exchange(type, steps);
        }
    }

    private static int stepsOf(String period, int morningStep, int amStep, int pmStep, int eveningStep) {
        switch (period) {
            case GoldFragment.PERIOD_FIRST:
                return morningStep;
            case GoldFragment.PERIOD_SECOND:
                return amStep;
            case GoldFragment.PERIOD_THIRD:
                return pmStep;
            case GoldFragment.PERIOD_FOURTH:
                return eveningStep;
            default:
                return 0;
        }
    }

    private void exchange(String period, int steps) {
        if (Constant.UserType.visitor.name().equals(UserManager.getInstance().getUserType())) {
            view.showToast("请先登录");
            return;
        }
        if (steps < STEP_THRESHOLD) {
            view.showToast("该时间段步数未达到" + STEP_THRESHOLD + "步，暂不能兑换");
            return;
        }
        ApiClient.getInstance().<Integer>request(RequestBuilder.build(EXCHANGE, Arrays.asList(period, steps)), Integer.class)
                .compose(RxTransformers.<Integer>ioToMain())
                .subscribe(new ResponseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer reward) {
                        if (reward == null || reward <= 0) {
                            view.showToast("该时间段已兑换");
                        } else {
                            view.onRewardReceived(reward, period);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    private void loadConfig() {
        ApiClient.getInstance().<SysConfigVauleDTO>request(RequestBuilder.build(QUERY_CONFIG, Collections.emptyList()), SysConfigVauleDTO.class)
                .compose(RxTransformers.<SysConfigVauleDTO>ioToMain())
                .subscribe(new ResponseObserver<SysConfigVauleDTO>() {
                    @Override
                    public void onSuccess(SysConfigVauleDTO config) {
                        if (config != null) {
                            view.showConfig(config);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }

    private void loadDarenList() {
        ApiClient.getInstance().<List<ActStepDetailDTO>>request(RequestBuilder.build(QUERY_DAREN, Collections.emptyList()),
                new TypeToken<List<ActStepDetailDTO>>() {
                }.getType())
                .compose(RxTransformers.<List<ActStepDetailDTO>>ioToMain())
                .subscribe(new ResponseObserver<List<ActStepDetailDTO>>() {
                    @Override
                    public void onSuccess(List<ActStepDetailDTO> list) {
                        view.showDarenList(list);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void queryStepDetails() {
        ApiClient.getInstance().<List<ActStepDetailDTO>>request(RequestBuilder.build(QUERY_DETAILS, Collections.emptyList()),
                new TypeToken<List<ActStepDetailDTO>>() {
                }.getType())
                .compose(RxTransformers.<List<ActStepDetailDTO>>ioToMain())
                .subscribe(new ResponseObserver<List<ActStepDetailDTO>>() {
                    @Override
                    public void onSuccess(List<ActStepDetailDTO> list) {
                        if (list != null) {
                            view.onStepDetailsLoaded(list);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }

    @Override
    public void queryStepTotail() {
        ApiClient.getInstance().<ActStepTotal>request(RequestBuilder.build(QUERY_TOTAL, Collections.emptyList()), ActStepTotal.class)
                .compose(RxTransformers.<ActStepTotal>ioToMain())
                .subscribe(new ResponseObserver<ActStepTotal>() {
                    @Override
                    public void onSuccess(ActStepTotal total) {
                        if (total != null) {
                            view.showTotal(total);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void queryContentShare() {
        ApiClient.getInstance().<ActPlantShareDTO>request(RequestBuilder.build(QUERY_SHARE, Collections.emptyList()), ActPlantShareDTO.class)
                .compose(RxTransformers.<ActPlantShareDTO>ioToMain())
                .subscribe(new ResponseObserver<ActPlantShareDTO>() {
                    @Override
                    public void onSuccess(ActPlantShareDTO share) {
                        if (share == null) {
                            view.showToast("暂无分享内容");
                        } else {
                            view.onPlantShare(share);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
