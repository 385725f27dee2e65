package com.ixvavio.app.data.bean.pojo;

/**
 * 刷新主页消息状态 红点
 */
public class RefreshHomeMessageEven {
}
