package com.ixvavio.app.data.bean.pojo;

/**
 * 当前页面滑出
 */

public class ScrollTo2ScreenEvent {
}
