/*
 * Part of the stub server (stand-in for the app's backend): the user's account. The SMS gateway
 * (each send makes a fresh 6-digit code for the number, kept in "smsCodes" and printed on the
 * console as "SMS <phone>: <code>", where the user reads it), login by SMS code (registering a new
 * number), by password and by gesture pattern, logout, the settings the user keeps on the server
 * (login password, pattern, push mode), the account's cancellation and recovery, feedback, the
 * Mine tab's personal figures and the file upload.
 */
package com.ixvavio.stubserver;

import com.google.gson.JsonObject;
import com.ixvavio.appserv.common.service.facade.model.vo.LoginVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalSetVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalVo;

import java.security.SecureRandom;
import java.util.Base64;

public class LoginHandlers {

    private static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    /** An SMS code is good for five minutes after it was sent. */
    static final long CODE_VALID_MS = 5 * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(StubServer server) {
        server.register(FACADE + "SmsService.sendVerifyCode", LoginHandlers::sendVerifyCode);
        server.register(FACADE + "SmsService.checkVerifyCode", LoginHandlers::checkVerifyCode);
        server.register(FACADE + "AppLoginService.loginBySmsCode", LoginHandlers::loginBySmsCode);
        server.register(FACADE + "AppLoginService.loginByPassword", LoginHandlers::loginByPassword);
        server.register(FACADE + "AppLoginService.loginByPattern", LoginHandlers::loginByPattern);
        server.register(FACADE + "AppLoginService.logout", LoginHandlers::logout);
        server.register(FACADE + "UserService.queryPersonalSet", LoginHandlers::queryPersonalSet);
        server.register(FACADE + "UserService.queryPersonalInfo", LoginHandlers::queryPersonalInfo);
        server.register(FACADE + "UserService.saveLoginPassword", LoginHandlers::saveLoginPassword);
        server.register(FACADE + "UserService.cancelAccount", LoginHandlers::cancelAccount);
        server.register(FACADE + "UserService.findAccount", LoginHandlers::findAccount);
        server.register(FACADE + "UserSettingService.querySetting", LoginHandlers::querySetting);
        server.register(FACADE + "UserSettingService.updateSetting", LoginHandlers::updateSetting);
        server.register(FACADE + "UserSettingService.savePattern", LoginHandlers::savePattern);
        server.register(FACADE + "SuggestionService.submitSuggestion", LoginHandlers::submitSuggestion);
        server.register(FACADE + "MessageService.queryUnreadCount", LoginHandlers::queryUnreadCount);
        server.register(FACADE + "FileService.uploadImage", LoginHandlers::uploadImage);
    }

    /** The user of this phone number, or null. */
    static JsonObject userByPhone(StubCall call, String phone) {
        return phone == null ? null : call.store().find("users", "phone", phone);
    }

    /** The user of the call's session; SESSION_EXPIRED without one. */
    static JsonObject sessionUser(StubCall call) throws FacadeException {
        JsonObject user = call.store().find("users", "partyId", String.valueOf(call.partyId()));
        if (user == null) {
            throw new FacadeException("USER_NOT_FOUND", "用户不存在");
        }
        return user;
    }

    /**
     * Sends a fresh code to the number (arg 0); the answer is "true" when the number is not
     * registered yet (the login then registers it).
     */
    static Object sendVerifyCode(StubCall call) throws FacadeException {
        String phone = call.arg(0, String.class);
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new FacadeException("PARAM_ERROR", "手机号码格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = call.store().find("smsCodes", "phone", phone);
        if (sent == null) {
            sent = new JsonObject();
            sent.addProperty("phone", phone);
            call.store().list("smsCodes").add(sent);
        }
        sent.addProperty("code", code);
        sent.addProperty("sentAt", System.currentTimeMillis());
        System.out.println("SMS " + phone + ": " + code);
        return String.valueOf(userByPhone(call, phone) == null);
    }

    /**
     * Checks the code last sent to the number and uses it up; a wrong code or one older than
     * CODE_VALID_MS is refused.
     */
    static void useCode(StubCall call, String phone, String code) throws FacadeException {
        JsonObject sent = phone == null ? null : call.store().find("smsCodes", "phone", phone);
        if (sent == null || code == null || !code.equals(sent.get("code").getAsString())) {
            throw new FacadeException("VERIFY_CODE_ERROR", "验证码错误");
        }
        if (System.currentTimeMillis() - sent.get("sentAt").getAsLong() > CODE_VALID_MS) {
            throw new FacadeException("VERIFY_CODE_EXPIRED", "验证码已过期，请重新获取");
        }
        call.store().list("smsCodes").remove(sent);
    }

    /** args: phone, code. */
    static Object checkVerifyCode(StubCall call) throws FacadeException {
        useCode(call, call.arg(0, String.class), call.arg(1, String.class));
        return "true";
    }

    /**
     * args: phone, code, referee's phone ("" for none), deviceId, version. A number not yet
     * registered becomes a new user, introduced by the referee, who must be a user.
     */
    static Object loginBySmsCode(StubCall call) throws FacadeException {
        String phone = call.arg(0, String.class);
        String referee = call.arg(2, String.class);
        JsonObject user = userByPhone(call, phone);
        boolean registered = user == null;
        JsonObject introducer = registered && referee != null && !referee.isEmpty() ? userByPhone(call, referee) : null;
        if (registered && referee != null && !referee.isEmpty() && introducer == null) {
            throw new FacadeException("REFEREE_NOT_FOUND", "推荐人手机号未注册");
        }
        useCode(call, phone, call.arg(1, String.class));
        if (registered) {
            user = new JsonObject();
            user.addProperty("partyId", call.store().nextId());
            user.addProperty("phone", phone);
            user.addProperty("loginName", phone);
            String name = "村民" + phone.substring(phone.length() - 4);
            user.addProperty("showName", name);
            user.addProperty("nikerName", name);
            user.addProperty("userType", "user");
            if (introducer != null) {
                user.addProperty("introducerName", introducer.get("showName").getAsString());
            }
            call.store().list("users").add(user);
        }
        // A new user is asked to draw a gesture pattern first.
        return login(call, user, call.arg(3, String.class), registered);
    }

    /** args: phone, password, deviceId, version. */
    static Object loginByPassword(StubCall call) throws FacadeException {
        JsonObject user = userByPhone(call, call.arg(0, String.class));
        String password = call.arg(1, String.class);
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
            throw new FacadeException("PASSWORD_ERROR", "手机号或密码错误");
        }
        return login(call, user, call.arg(2, String.class), false);
    }

    /** args: phone, pattern hash, deviceId, version; the user's pattern must be on. */
    static Object loginByPattern(StubCall call) throws FacadeException {
        JsonObject user = userByPhone(call, call.arg(0, String.class));
        String hash = call.arg(1, String.class);
        if (user == null || !"Y".equals(setting(user, "PATT_PWD_STATUS")) || hash == null
                || !hash.equalsIgnoreCase(setting(user, "PATT_PWD"))) {
            throw new FacadeException("PATTERN_ERROR", "手势密码错误");
        }
        return login(call, user, call.arg(2, String.class), false);
    }

    /** Opens the user's session and binds him to the device, where the next start logs him in. */
    private static LoginVo login(StubCall call, JsonObject user, String deviceId, boolean alertPattern) {
        long partyId = user.get("partyId").getAsLong();
        JsonObject device = deviceId == null ? null : call.store().find("devices", "deviceId", deviceId);
        if (device != null) {
            device.addProperty("partyId", partyId);
        }
        call.openSession(partyId);
        LoginVo vo = new LoginVo();
        vo.setUserType(user.get("userType").getAsString());
        // The local IM (the RongIM stand-in) takes the token for the user it stands for.
        vo.setRyToken(String.valueOf(partyId));
        vo.setAlertPasswordPattern(alertPattern);
        return vo;
    }

    /** Ends the user's sessions; his devices no longer log him in. */
    static Object logout(StubCall call) throws FacadeException {
        long partyId = call.partyId();
        unbindDevices(call, partyId);
        call.store().closeSessionsOf(partyId);
        return "true";
    }

    private static void unbindDevices(StubCall call, long partyId) {
        for (JsonObject device : call.store().list("devices")) {
            if (device.has("partyId") && device.get("partyId").getAsLong() == partyId) {
                device.remove("partyId");
            }
        }
    }

    /** Whether the user has a login and a trade password, and the trade password page. */
    static Object queryPersonalSet(StubCall call) throws FacadeException {
        JsonObject user = sessionUser(call);
        PersonalSetVo vo = new PersonalSetVo();
        vo.setHasLoginPassword(user.has("password"));
        vo.setHasTranPassword(user.has("tranPassword"));
        JsonObject page = call.store().find("systemParas", "paraKey", "TRAN_PASSWORD_URL");
        vo.setTranPasswordUrl(page == null ? null : page.get("value").getAsString());
        return vo;
    }

    /** The Mine tab's figures: the user's coupons, certification and the coupons page. */
    static Object queryPersonalInfo(StubCall call) throws FacadeException {
        JsonObject user = sessionUser(call);
        String partyId = user.get("partyId").getAsString();
        int coupons = 0;
        for (JsonObject coupon : call.store().list("coupons")) {
            if (partyId.equals(coupon.get("partyId").getAsString())) {
                coupons++;
            }
        }
        PersonalVo vo = new PersonalVo();
        vo.setCouponCount(coupons);
        vo.setIsAuth(user.has("isAuth") && user.get("isAuth").getAsBoolean());
        JsonObject page = call.store().find("systemParas", "paraKey", "COUPON_URL");
        vo.setCouponUrl(page == null ? null : page.get("value").getAsString());
        return vo;
    }

    /** arg 0: the new login password, 6 to 16 characters. */
    static Object saveLoginPassword(StubCall call) throws FacadeException {
        JsonObject user = sessionUser(call);
        String password = call.arg(0, String.class);
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new FacadeException("PARAM_ERROR", "密码长度为6-16位");
        }
        user.addProperty("password", password);
        return "true";
    }

    /** args: the user's phone, the code sent to it. The user and his sessions are gone. */
    static Object cancelAccount(StubCall call) throws FacadeException {
        JsonObject user = sessionUser(call);
        String mobile = call.arg(0, String.class);
        if (mobile == null || !mobile.equals(user.get("phone").getAsString())) {
            throw new FacadeException("PARAM_ERROR", "手机号与账号不符");
        }
        useCode(call, mobile, call.arg(1, String.class));
        long partyId = user.get("partyId").getAsLong();
        call.store().list("users").remove(user);
        unbindDevices(call, partyId);
        call.store().closeSessionsOf(partyId);
        return "true";
    }

    /**
     * args: name, ID number, old phone, new phone, the code sent to the new phone, screenshot
     * address. Kept in "findAccountRequests" for the staff to handle: the old number must be a
     * user's, the new one no user's.
     */
    static Object findAccount(StubCall call) throws FacadeException {
        String oldPhone = call.arg(2, String.class);
        String newPhone = call.arg(3, String.class);
        if (userByPhone(call, oldPhone) == null) {
            throw new FacadeException("USER_NOT_FOUND", "原手机号未注册");
        }
        if (userByPhone(call, newPhone) != null) {
            throw new FacadeException("PHONE_REGISTERED", "新手机号已注册");
        }
        useCode(call, newPhone, call.<String>arg(4, String.class));
        JsonObject request = new JsonObject();
        request.addProperty("id", call.store().nextId());
        request.addProperty("trueName", call.<String>arg(0, String.class));
        request.addProperty("idCard", call.<String>arg(1, String.class));
        request.addProperty("oldPhone", oldPhone);
        request.addProperty("newPhone", newPhone);
        request.addProperty("imageUrl", call.<String>arg(5, String.class));
        request.addProperty("status", "PENDING");
        call.store().list("findAccountRequests").add(request);
        return "true";
    }

    static String setting(JsonObject user, String key) {
        JsonObject settings = user.getAsJsonObject("settings");
        return settings == null || !settings.has(key) ? null : settings.get(key).getAsString();
    }

    private static void putSetting(JsonObject user, String key, String value) {
        if (!user.has("settings")) {
            user.add("settings", new JsonObject());
        }
        user.getAsJsonObject("settings").addProperty(key, value);
    }

    /** arg 0: the key; the user's value, "" when not set. */
    static Object querySetting(StubCall call) throws FacadeException {
        String value = setting(sessionUser(call), call.arg(0, String.class));
        return value == null ? "" : value;
    }

    /** args: key, value. */
    static Object updateSetting(StubCall call) throws FacadeException {
        JsonObject user = sessionUser(call);
        String key = call.arg(0, String.class);
        String value = call.arg(1, String.class);
        if (key == null || value == null) {
            throw new FacadeException("PARAM_ERROR", "参数错误");
        }
        putSetting(user, key, value);
        return "true";
    }

    /** args: the pattern's hash, skip; the pattern is kept and switched on. */
    static Object savePattern(StubCall call) throws FacadeException {
        JsonObject user = sessionUser(call);
        String hash = call.arg(0, String.class);
        if (hash == null || hash.isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "手势密码为空");
        }
        putSetting(user, "PATT_PWD", hash);
        putSetting(user, "PATT_PWD_STATUS", "Y");
        return "true";
    }

    /** arg 0: the text, at most 150 characters. */
    static Object submitSuggestion(StubCall call) throws FacadeException {
        JsonObject user = sessionUser(call);
        String text = call.arg(0, String.class);
        if (text == null || text.trim().isEmpty() || text.length() > 150) {
            throw new FacadeException("PARAM_ERROR", "意见内容为1-150字");
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("id", call.store().nextId());
        suggestion.add("partyId", user.get("partyId"));
        suggestion.addProperty("content", text);
        call.store().list("suggestions").add(suggestion);
        return "true";
    }

    /** The user's unread messages ("messages" of his partyId not marked read). */
    static Object queryUnreadCount(StubCall call) throws FacadeException {
        String partyId = String.valueOf(call.partyId());
        int unread = 0;
        for (JsonObject message : call.store().list("messages")) {
            if (partyId.equals(message.get("partyId").getAsString())
                    && !(message.has("read") && message.get("read").getAsBoolean())) {
                unread++;
            }
        }
        return String.valueOf(unread);
    }

    /** args: file name, its bytes in Base64; answers the address the server serves it from. */
    static Object uploadImage(StubCall call) throws FacadeException {
        String name = call.arg(0, String.class);
        String data = call.arg(1, String.class);
        if (name == null || data == null || data.isEmpty()) {
            throw new FacadeException("PARAM_ERROR", "文件为空");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new FacadeException("PARAM_ERROR", "文件格式错误");
        }
        return "{server}/files/" + call.store().putFile(name, bytes);
    }
}
