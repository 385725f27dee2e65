/*
 * Runs as a started Android service that asks the server for pending push messages every five
 * seconds and passes each one to XLPushManager's handleMerchantPay. Creating the service starts
 * one background thread, which loops while the volatile running flag is true, issuing a request on
 * each pass and then sleeping. onStartCommand sets the flag and onDestroy clears it, which ends
 * the loop at its next check. The service cannot be bound.
 */
package com.ixvavio.app.biz.accountant.poll;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.receiver.XLPushManager;
import com.ixvavio.app.receiver.XLPushMessage;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.Collections;
import java.util.List;

public class PollingService extends Service {
    /**
     * Written on the main thread by the lifecycle callbacks and read by the poll thread; volatile
     * makes each write visible to that thread.
     */
    private volatile boolean running =  true;

    /** Starts polling (once the user's push status is on); a running service keeps its thread. */
    public static void start(Context context) {
        context.startService(new Intent(context, PollingService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One thread per service instance, because onCreate runs only when the service is created;
        // later start() calls reach onStartCommand instead.
        new PollThread().start();
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        return super.onStartCommand(intent, flags, startId);
    }

    class PollThread extends Thread {
        @Override
        public void run() {
            while(running){
                fetchPushMessages();
                try {
                    Thread.sleep(5000); // 每隔五秒拉一次消息
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void fetchPushMessages() {
        // The remote method is named by its full service path and takes no parameters, hence the
        // empty list.
        ApiClient.getInstance().queryPushMsg(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.MessageService.queryPushMsg", Collections.EMPTY_LIST))
                .compose(RxTransformers.<List<MsgVo>>handleResult())
                .subscribe(new ResponseObserver<List<MsgVo>>() {
                    @Override
                    public void onSuccess(List<MsgVo> msgVoList) {
                        // A null or empty result means there is nothing to show, and null entries
                        // inside the list are skipped.
                        if (msgVoList != null && !msgVoList.isEmpty()) {
                            for (MsgVo msgVo : msgVoList) {
                                if (msgVo == null) {
                                    continue;
                                }
                                XLPushMessage xlPushMessage = new XLPushMessage();
                                xlPushMessage.setNotification_title(msgVo.getMsgTitle());
                                xlPushMessage.setTitle(msgVo.getMsgTitle());
                                xlPushMessage.setPartyId(String.valueOf(msgVo.getPartyId()));
                                // The message time is set as epoch milliseconds in string form,
                                // and only when a creation time exists.
                                if (msgVo.getCreateTime() != null) {
                                    xlPushMessage.setMsgTime(String.valueOf(msgVo.getCreateTime().getTime()));
                                }
                                xlPushMessage.setMsgType(msgVo.getMsgType());
                                // Every polled message is marked as type web, carries the
                                // server-supplied url and is handed on with this service passed
                                // in.
                                xlPushMessage.setType("web");
                                xlPushMessage.setUrl(msgVo.getUrl());
                                xlPushMessage.setNotification_content(msgVo.getMessage());
                                xlPushMessage.setMsgSource(msgVo.getMsgSource());
                                XLPushManager.getInstancePushModeSetter().handleMerchantPay(xlPushMessage, PollingService.this);
                            }
                        }
                    }

                    // Failures are dropped; the next pass five seconds later simply tries again.
                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }
}
