package com.ixvavio.act.common.service.facade.constant;

/**
 * 开屏图来源:按时间、事件
 */
public enum PopWindowSourceEnum {
    BY_TIME, //按时间
    BY_EVENT //按事件
}
