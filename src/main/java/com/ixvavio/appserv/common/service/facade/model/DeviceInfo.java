package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;

/**
 * The device a request comes from: sent to activate a device and with every automatic login.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 设备号，激活后由服务端分配 */
    private String deviceId;
    /** 平台，如 androidPhone */
    private String platform;
    /** 系统类型，如 ANDROID */
    private String systemType;
    /** 系统版本 */
    private String systemVersion;
    private String imei;
    private String imsi;
    private String androidId;
    private String bluetoothMac;
    private String wifiMac;
    private String cpu;
    /** 渠道号 */
    private String channel;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
