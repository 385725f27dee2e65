/*
 * Serializable set of three opened/not-opened flags, read and written through getters and setters;
 * all three start false. The fields have no access modifier, so other classes in this package can
 * also read and write them directly, bypassing the setters.
 */
package com.ixvavio.app.data.bean.pojo;

import java.io.Serializable;

/**
 * 文件名：    EarnOpenStateBean
 * 描述：      赚钱开通状态
 */

public class EarnOpenStateBean implements Serializable {

    // 网点开通状态，true已开通，false未开通
    boolean shopState;
    // 代充值状态，true已开通，false未开通
    boolean rechangeState;
    // 移动用户状态，true已开通，false未开通
    boolean mobileState;

    public boolean isMobileState() {
        return mobileState;
    }

    public boolean isRechangeState() {
        return rechangeState;
    }

    public boolean isShopState() {
        return shopState;
    }

    public void setMobileState(boolean mobileState) {
        this.mobileState = mobileState;
    }

    public void setRechangeState(boolean rechangeState) {
        this.rechangeState = rechangeState;
    }

    public void setShopState(boolean shopState) {
        this.shopState = shopState;
    }

    @Override
    public String toString() {
        return "EarnOpenStateBean{" +
                "shopState=" + shopState +
                ", rechangeState=" + rechangeState +
                ", mobileState=" + mobileState +
                '}';
    }
}
