package com.ixvavio.app.data.bean.pojo;

/**
 * 让发布页面消失的事件
 */

public class PublishingDataEven {
}
