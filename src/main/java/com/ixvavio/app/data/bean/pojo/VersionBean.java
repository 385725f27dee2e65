/*
 * Holds three strings describing the running client: phone model, system version and app version,
 * each null until set.
 */
package com.ixvavio.app.data.bean.pojo;

/***
 * APP版本号信息
 */

public class VersionBean {

    private String phoneModel; //手机类型
    private String systemVersion;//系统版本
    private String appVersion; // APP版本号

    public String getAppVersion() {
        return appVersion;
    }


    public String getPhoneModel() {
        return phoneModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * No format is imposed on the version string; it is stored and returned exactly as given.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    @Override
    public String toString() {
        // Prints all three fields in single quotes, so unset values show as 'null'.
        return "VersionBean{" +
                "phoneModel='" + phoneModel + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }
}
