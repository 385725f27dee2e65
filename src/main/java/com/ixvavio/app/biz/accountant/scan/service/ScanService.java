/*
 * Runs a background order-status poll for an order ID passed in the start intent, or speaks a
 * given text when no order ID is present. pollOrderStatus queries the order once per tick on an IO
 * thread and stops at the first status "02" or after the tick limit. It reports to the bound
 * ScanCallback on the main thread and then stops the service. Clients bind through ScanBinder to
 * reach the instance and call setListener before results arrive. The current subscription is kept
 * in disposable, so a new poll or onDestroy can cancel it.
 */
package com.ixvavio.app.biz.accountant.scan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.speech.tts.SpeechManager;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantOrderVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScanService extends Service {
    public static final String EXTRA_ORDER_ID = "ORDERID";
    public static final String EXTRA_SPEAK_CONTENT = "SPEAKCONTENT";
    public static final String EXTRA_FLAG = "FLAG";
    /**
     * Timing of the poll: the first request goes out at 2 s and then one every 3 s. The tenth and
     * last request (tick 9) goes out at 2 + 9 × 3 = 29 s.
     */
    private static final int INITIAL_DELAY_SECONDS = 2;
    private static final int PERIOD_SECONDS = 3;
    private static final int MAX_POLL_COUNT = 10;
    private Disposable disposable;
    /**
     * Index of the latest interval tick. onComplete reads it to tell running out of ticks from an
     * early stop.
     */
    private Long tickCount = 0l;
    private String orderId;
    private String speakContent;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ScanService.class);
        intent.putExtras(bundle);
        return intent;
    }

    public void setListener(ScanCallback listener) {
        this.listener = listener;
    }

    /**
     * Receives the poll outcome. It should be set through the binder before a poll reports,
     * because the poll callbacks invoke it directly.
     */
    public ScanCallback listener;

    public class ScanBinder extends Binder {
        /**
         * Lets a bound client reach this running instance so it can register its callback.
         */
        public ScanService getService() {
            return ScanService.this;
        }
    }

    // -- lifecycle
    @Override
    public IBinder onBind(Intent intent) {
        return new ScanBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Prepares the speech engine once per service creation, so later speak calls from either a
        // start command or a poll result can play.
        SpeechManager.getInstance().init(getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("onDestroy");
        // Cancels any poll still running, so no request or callback outlives the stopped service.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return super.onStartCommand(intent, flags, startId);
            }
            // An order ID takes priority. Speak content is used only when no ID was sent, and a
            // bundle with neither does nothing.
            orderId = bundle.getString(EXTRA_ORDER_ID);
            speakContent = bundle.getString(EXTRA_SPEAK_CONTENT);
            if (!TextUtils.isEmpty(orderId)) {
                pollOrderStatus(orderId);
            } else if (!TextUtils.isEmpty(speakContent)) {
                speak(speakContent);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public interface ScanCallback {
        void onSuccess(String orderNo, String amount);

        void onFailure();
    }

    private void pollOrderStatus(final String orderId) {
        // Only one poll runs at a time. A second start command cancels the earlier poll before the
        // new subscription replaces disposable in onSubscribe.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Observable.interval(INITIAL_DELAY_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS)
                .take(MAX_POLL_COUNT)
                .flatMap(new Function<Long, ObservableSource<Response<MerchantOrderVo>>>() {
                    @Override
                    public ObservableSource<Response<MerchantOrderVo>> apply(@NonNull Long integer) throws Exception {
                        // Ticks count from 0, so with take(10) the last value stored here is 9.
                        tickCount = integer;
                        List<Object> paramList = new ArrayList<>();
                        paramList.add(orderId);
                        return ApiClient
                                .getInstance()
                                .request(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.app.AccountantMerchantService" +
                                        ".queryOrderStatus", paramList));
                    }
                })
                .takeUntil(new Predicate<Response<MerchantOrderVo>>() {
                    @Override
                    public boolean test(@NonNull Response<MerchantOrderVo> response) throws Exception {
                        // takeUntil still passes the matching response downstream before
                        // completing, so onSuccess sees the "02" result and then onComplete runs.
                        return response != null && response.getResult() != null && response.getResult().getOrderStatus().equals("02");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<MerchantOrderVo>() {
                    // Set when a result with status "02" arrives, so onComplete does not also
                    // report failure.
                    private boolean succeeded;

                    @Override
                    public void _onError(ApiException e) {
                        Logger.e(e.toString());
                        Logger.e("_onError-------------------");
                        // Reports failure to the callback for a request or stream error and ends
                        // the service. No further ticks are made after an error.
                        listener.onFailure();
                        stopSelf();
                    }

                    @Override
                    public void onSuccess(MerchantOrderVo merchantOrderVo) {
                        // 结果是成功
                        if (merchantOrderVo != null && merchantOrderVo.getOrderStatus() != null
                                && merchantOrderVo.getOrderStatus().equals("02")) {
                            Logger.e("onSuccess-------------------");
                            succeeded = true;
                            // Receives each polled order on the main thread. Results with any
                            // other status are ignored, and polling continues until the next tick.
                            if (!TextUtils.isEmpty(merchantOrderVo.getAlertTip())) {
                                speak(merchantOrderVo.getAlertTip());
                            }
                            listener.onSuccess(merchantOrderVo.getOrderNo(), merchantOrderVo.getOrderAmount());
                            stopSelf();
                        }

                    }

                    @Override
                    public void onComplete() {
                        Logger.e("complete-------------------");
                        // The stream also completes after takeUntil stops on "02". Failure is
                        // reported only when the last tick, index 9, has been reached without success.
                        if (!succeeded && tickCount >= MAX_POLL_COUNT - 1) {
                            // 结果是失败
                            listener.onFailure();
                        }
                        // Runs on every completion, whether by success or by reaching the tick
                        // limit, so the service always stops once polling ends.
                        stopSelf();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }
                });
    }


    private void speak(String content) {
        SpeechManager.getInstance().speak(content);
    }
}
