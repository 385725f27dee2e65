package com.ixvavio.app.data.message;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user's notice messages (小六通知) on the server: read a page, delete some.
 */
public class MessageRepo {

    /** The notices of every kind but the e-shop's, which have their own screen. */
    static final String MSG_TYPE = "NOTICE";
    static final String MESSAGE_SERVICE = "com.ixvavio.appserv.common.service.facade.MessageService.";

    private final Context context;

    private MessageRepo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MessageRepo create(Context context) {
        return new MessageRepo(context);
    }

    public Observable<Response<List<MsgVo>>> queryMessages(int page, int pageSize) {
        return FacadeCall.callMethod(MESSAGE_SERVICE + "queryMsgList", new TypeToken<List<MsgVo>>() {
        }.getType(), MSG_TYPE, page, pageSize);
    }

    public Observable<Response<Boolean>> deleteMessages(List<Long> ids) {
        return FacadeCall.callMethod(MESSAGE_SERVICE + "deleteMsg", Boolean.class, ids);
    }
}
