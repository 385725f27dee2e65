package com.ixvavio.appserv.common.service.facade.model.enums;

/**
 * 月度业绩统计类型 (the staticType of a monthly achievement); sent to the server by name().
 */
public enum MonthAchieveType {
    /** 收入 */
    INCOME
}
