/*
 * Part of the stub server (stand-in for the app's backend): the facade methods the program
 * start calls (SplashActivity): device activation, auto login, system parameters and the
 * push status; and the start-page ad (ADActivity).
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavio.appserv.common.service.facade.model.DeviceInfo;
import com.ixvavio.appserv.common.service.facade.model.LoginDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

public class StartHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.";

    public static void register(StubServer server) {
        server.register(FACADE + "DeviceInfoService.activateDevice", StartHandlers::activateDevice);
        server.register(FACADE + "AppLoginService.autoLoginV4", StartHandlers::autoLoginV4);
        server.register(FACADE + "app.SystemParaService.queryPara", StartHandlers::queryPara);
        server.register(FACADE + "MessageService.queryPushStatus", StartHandlers::queryPushStatus);
        server.register(FACADE + "app.BannerService.queryStartPageAd", StartHandlers::queryStartPageAd);
    }

    /**
     * Issues a device id and stores the device under it. A device already known by its android
     * id gets its id again.
     */
    static Object activateDevice(StubCall call) throws FacadeException {
        DeviceInfo info = call.arg(0, DeviceInfo.class);
        if (info == null) {
            throw new FacadeException("PARAM_ERROR", "设备信息为空");
        }
        Store store = call.store();
        if (info.getAndroidId() != null) {
            JsonObject known = store.find("devices", "androidId", info.getAndroidId());
            if (known != null) {
                return known.get("deviceId").getAsString();
            }
        }
        String deviceId = "D" + store.nextId();
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.addProperty("androidId", info.getAndroidId());
        device.addProperty("imei", info.getImei());
        device.addProperty("platform", info.getPlatform());
        device.addProperty("systemType", info.getSystemType());
        device.addProperty("systemVersion", info.getSystemVersion());
        device.addProperty("channel", info.getChannel());
        store.list("devices").add(device);
        return deviceId;
    }

    /**
     * Logs in again the user who last logged in on the device (the device's "partyId", set by the
     * login) and whom the app still keeps signed in (the LoginDTO's partyId), opening a session;
     * otherwise an error.
     */
    static Object autoLoginV4(StubCall call) throws FacadeException {
        LoginDTO login = call.arg(0, LoginDTO.class);
        if (login == null || login.getDeviceId() == null) {
            throw new FacadeException("PARAM_ERROR", "登录信息为空");
        }
        Store store = call.store();
        JsonObject device = store.find("devices", "deviceId", login.getDeviceId());
        if (device == null) {
            throw new FacadeException("DEVICE_NOT_ACTIVATED", "设备未激活");
        }
        // The device's last user, if the app still keeps him as its signed-in account.
        if (!device.has("partyId") || login.getPartyId() == null || device.get("partyId").getAsLong() != login.getPartyId()) {
            throw new FacadeException("NOT_LOGGED_IN", "请先登录");
        }
        JsonObject user = store.find("users", "partyId", device.get("partyId").getAsString());
        if (user == null) {
            throw new FacadeException("USER_NOT_FOUND", "用户不存在");
        }
        long partyId = user.get("partyId").getAsLong();
        call.openSession(partyId);
        LoginVo vo = new LoginVo();
        vo.setUserType(user.has("userType") ? user.get("userType").getAsString() : "user");
        vo.setRyToken(String.valueOf(partyId));
        // A user who has no login password is asked to set a gesture pattern until he has one.
        vo.setAlertPasswordPattern(!user.has("password") && !"Y".equals(LoginHandlers.setting(user, "PATT_PWD_STATUS")));
        return vo;
    }

    /** The stored parameter of that key, or null when there is none. */
    static Object queryPara(StubCall call) {
        String key = call.arg(0, String.class);
        JsonObject para = key == null ? null : call.store().find("systemParas", "paraKey", key);
        if (para == null) {
            return null;
        }
        SysParaVo vo = new SysParaVo();
        vo.setValue(para.get("value").getAsString());
        return vo;
    }

    /** Whether the session's user has push messages on (off until the user turns them on). */
    static Object queryPushStatus(StubCall call) throws FacadeException {
        JsonObject user = call.store().find("users", "partyId", String.valueOf(call.partyId()));
        return user != null && user.has("pushStatus") && user.get("pushStatus").getAsBoolean();
    }

    /** The newest stored start-page ad (highest id), or null when there is none. */
    static Object queryStartPageAd(StubCall call) {
        JsonObject newest = null;
        for (JsonObject ad : call.store().list("startPageAds")) {
            if (newest == null || ad.get("id").getAsLong() > newest.get("id").getAsLong()) {
                newest = ad;
            }
        }
        return newest == null ? null : new Gson().fromJson(newest, BannerVo.class);
    }
}
