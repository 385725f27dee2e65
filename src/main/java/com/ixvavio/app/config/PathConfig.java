package com.ixvavio.app.config;

/**
 * Paths of the web pages the app opens, below ApiConfig.baseUrl.
 */
public class PathConfig {

    /** 邻里介绍 */
    public static final String NEIGHBORS_INTRODUCE = "/mine/neighborsIntroduce.html";
    /** 支付页, followed by the phone number */
    public static final String payPath = "/pay/pay.html?phone=";
    /** 交易密码设置 */
    public static final String PASSWORD_SETTING_PATH = "/pay/passwordSetting.html";
    /** 交易密码页: phone, page type ("3" set, "5" change), partyId, from app */
    public static final String PASSWORD_PAGE_PATH = "/pay/password.html?phone=%s&type=%s&partyId=%s&fromApp=%s";
    /** 首页热门动态 */
    public static final String HOME_WEB_PATH = "/home/hotDynamic.html";
    /** 问卷调查 */
    public static final String questionnairePath = "/mine/questionnaire.html";
    /** 联系客户经理 */
    public static final String contactManagerPath = "/mine/contactManager.html";
}
