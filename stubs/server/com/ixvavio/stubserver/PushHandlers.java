/*
 * Part of the stub server (stand-in for the app's backend): the facade methods of the push
 * set-up and the push messages' states (XLPushManager, PushSelector), and the share award the
 * React Native pages ask for (rn/module/CommonModule).
 */
package com.ixvavio.stubserver;

import com.google.gson.JsonObject;
import com.ixvavio.appserv.common.service.facade.model.vo.AppPushVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PushMsgCheckVo;

import java.time.LocalDate;

public class PushHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.";

    public static void register(StubServer server) {
        server.register(FACADE + "app.XLAppIndexPageService.submitPushInfo", PushHandlers::submitPushInfo);
        server.register(FACADE + "MessageService.updatePushMsg", PushHandlers::updatePushMsg);
        server.register(FACADE + "app.GoldService.award", PushHandlers::award);
    }

    /**
     * Keeps where pushes reach the device (push channel, token, app version, and the user when
     * one is logged in), replacing what the device submitted before. A device the server has not
     * activated is refused.
     */
    static Object submitPushInfo(StubCall call) throws FacadeException {
        AppPushVo vo = call.arg(0, AppPushVo.class);
        if (vo == null || vo.getDeviceId() == null || vo.getPushToken() == null) {
            throw new FacadeException("PARAM_ERROR", "推送信息为空");
        }
        Store store = call.store();
        if (store.find("devices", "deviceId", vo.getDeviceId()) == null) {
            throw new FacadeException("DEVICE_NOT_ACTIVATED", "设备未激活");
        }
        JsonObject record = store.find("pushDevices", "deviceId", vo.getDeviceId());
        if (record == null) {
            record = new JsonObject();
            record.addProperty("deviceId", vo.getDeviceId());
            store.list("pushDevices").add(record);
        }
        record.addProperty("pushType", vo.getPushType());
        record.addProperty("pushToken", vo.getPushToken());
        record.addProperty("version", vo.getVersion());
        record.remove("partyId");
        if (vo.getPartyId() != null) {
            record.addProperty("partyId", vo.getPartyId());
        }
        return true;
    }

    /**
     * Records that a push message reached the device (RECEIVE) or was opened from its
     * notification (CLICK), with the time of each; a click stays recorded when the message
     * arrives again. Only a device registered for pushes reports.
     */
    static Object updatePushMsg(StubCall call) throws FacadeException {
        PushMsgCheckVo vo = call.arg(0, PushMsgCheckVo.class);
        if (vo == null || vo.getMsgId() == null
                || !("RECEIVE".equals(vo.getPushStatus()) || "CLICK".equals(vo.getPushStatus()))) {
            throw new FacadeException("PARAM_ERROR", "消息状态有误");
        }
        Store store = call.store();
        JsonObject device = vo.getDeviceId() == null ? null : store.find("pushDevices", "deviceId", vo.getDeviceId());
        if (device == null) {
            throw new FacadeException("PUSH_NOT_REGISTERED", "设备未注册推送");
        }
        JsonObject state = pushState(store, vo.getMsgId(), vo.getDeviceId());
        if (state == null) {
            state = new JsonObject();
            state.addProperty("msgId", vo.getMsgId());
            state.addProperty("deviceId", vo.getDeviceId());
            if (device.has("partyId")) {
                state.add("partyId", device.get("partyId"));
            }
            store.list("pushStates").add(state);
        }
        String status = vo.getPushStatus();
        state.addProperty(status.toLowerCase() + "Time", System.currentTimeMillis());
        if (!"CLICK".equals(state.has("pushStatus") ? state.get("pushStatus").getAsString() : null)) {
            state.addProperty("pushStatus", status);
        }
        return true;
    }

    /** The state the device reported for the message, or null. */
    static JsonObject pushState(Store store, long msgId, String deviceId) {
        for (JsonObject state : store.list("pushStates")) {
            if (state.get("msgId").getAsLong() == msgId && deviceId.equals(state.get("deviceId").getAsString())) {
                return state;
            }
        }
        return null;
    }

    /**
     * The session user finished a reward task (arg 0, e.g. SHARE_INCOME): while he has had fewer
     * awards of it today than the task allows, a pending award of the task's coins is kept and
     * its coins answered; otherwise 0. An unknown task is refused.
     */
    static Object award(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        String taskType = call.arg(0, String.class);
        JsonObject task = taskType == null ? null : call.store().find("awardTasks", "taskType", taskType);
        if (task == null) {
            throw new FacadeException("TASK_NOT_FOUND", "任务不存在");
        }
        String today = LocalDate.now().toString();
        int times = 0;
        for (JsonObject award : call.store().list("goldAwards")) {
            if (award.get("partyId").getAsLong() == partyId && taskType.equals(award.get("taskType").getAsString())
                    && today.equals(award.get("date").getAsString())) {
                times++;
            }
        }
        if (times >= task.get("dailyTimes").getAsInt()) {
            return 0;
        }
        JsonObject award = new JsonObject();
        award.addProperty("id", call.store().nextId());
        award.addProperty("partyId", partyId);
        award.addProperty("taskType", taskType);
        award.addProperty("coins", task.get("coins").getAsInt());
        award.addProperty("date", today);
        award.addProperty("status", "PENDING");
        call.store().list("goldAwards").add(award);
        return task.get("coins").getAsInt();
    }
}
