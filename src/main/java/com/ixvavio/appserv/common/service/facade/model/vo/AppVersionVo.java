/*
 * Value object extending BaseVo that carries release details for an app update; all of its setters
 * store values unchanged, with no trimming or validation.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

public class AppVersionVo extends BaseVo {

    private static final long serialVersionUID      = -328710710896553561L;

    //升级描述
    private String            desc;

    //下载地址
    private String            downloadURL;

    //升级标志
    private String            updateLevel;

    //版本号  如3.0.0
    private String            version;

    //版本号 如300
    private Integer           versionCode;

    public String getDesc() {
        return desc;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getUpdateLevel() {
        return updateLevel;
    }

    public String getVersion() {
        return version;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }


    public void setUpdateLevel(String updateLevel) {
        this.updateLevel = updateLevel;
    }


    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Set independently of version, so nothing here keeps a pair such as "3.0.0" and 300 in step;
     * callers must set both.
     */
    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

}
