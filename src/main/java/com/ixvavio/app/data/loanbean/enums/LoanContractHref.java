/*
 * Maps a fixed set of code strings to display descriptions and looks up a description by an exact,
 * case-sensitive code match.
 */
package com.ixvavio.app.data.loanbean.enums;

import com.ixvavio.app.utils.StringUtils;

/**
 * 枚举类
 */
public enum LoanContractHref {

    AUTHORIZATION("p.authorization_url", "个人信息收集与征信授权书"),

    DISCLAIMER("p.disclaimer_url", "用户须知与免责声明"),

    DAOHANG("daohang.360", "360导航");

    private String code;

    private String desc;

    LoanContractHref(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null when StringUtils.isEmpty reports the code empty or when no constant matches;
     * otherwise the first constant whose code equals the argument supplies the description.
     */
    public static String getDescByCode(String code) {

        if (StringUtils.isEmpty(code)) {
            return null;
        }

        for (LoanContractHref enu : values()) {
            if (enu.getCode().equals(code)) {
                return enu.getDesc();
            }
        }

        return null;
    }

    public String getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Each constant is one shared instance, so this setter changes the code for every caller and
     * for later getDescByCode lookups.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
