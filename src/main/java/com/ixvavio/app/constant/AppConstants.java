package com.ixvavio.app.constant;

/**
 * App-side constants that the server's Constant enums do not carry.
 */
public class AppConstants {

    /** busiActive values of home businesses handled natively besides Constant.NativeActivity. */
    public enum BusinessActiveType {
        /** 众邦宝 dashboard (ZBBBusinessActivity) */
        ACTIVE_ZHONGBANG
    }
}
