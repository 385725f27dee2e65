/*
 * Declares no members of its own, only what BaseVo provides.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

public class NodeMonthReportDetailVo extends BaseVo {
}
