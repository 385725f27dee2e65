package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;

/**
 * 一个运营活动（弹窗、底部横幅、悬浮图标）。showType picks the form: 3 bottom banner, 5 floating
 * icon; the other types open as dialogs. show tells whether it is to be shown now.
 */
public class ActivityDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 活动id */
    private Integer id;
    /** 展示类型 */
    private Integer showType;
    /** 是否展示 */
    private boolean show;
    /** 活动图片 */
    private String activityLogo;
    /** 图片跳转地址 */
    private String activityLogoDestUrl;
    /** 提示文字 */
    private String showMessage;
    /** 左按钮跳转地址 */
    private String leftButtonUrl;
    /** 右按钮跳转地址 */
    private String rightButtonUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getActivityLogo() {
        return activityLogo;
    }

    public void setActivityLogo(String activityLogo) {
        this.activityLogo = activityLogo;
    }

    public String getActivityLogoDestUrl() {
        return activityLogoDestUrl;
    }

    public void setActivityLogoDestUrl(String activityLogoDestUrl) {
        this.activityLogoDestUrl = activityLogoDestUrl;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public String getLeftButtonUrl() {
        return leftButtonUrl;
    }

    public void setLeftButtonUrl(String leftButtonUrl) {
        this.leftButtonUrl = leftButtonUrl;
    }

    public String getRightButtonUrl() {
        return rightButtonUrl;
    }

    public void setRightButtonUrl(String rightButtonUrl) {
        this.rightButtonUrl = rightButtonUrl;
    }
}
