package com.ixvavio.app.data.bean.pojo;

/**
 * 用户登录/注册 切换
 */

public class UserSwitcherDataEven {
}
