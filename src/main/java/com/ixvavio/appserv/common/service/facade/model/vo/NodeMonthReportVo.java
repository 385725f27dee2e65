/*
 * Describes one monthly report by its month, creation time, name and URL, all held as strings, so
 * no date or URL format is enforced.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

public class NodeMonthReportVo extends BaseVo {
    private String month;
    private String createTime;
    private String reportName;
    private String reportUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getMonth() {
        return month;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Stored unchanged, without the trimming MonthAchieveVo applies, so the caller decides the
     * time format.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
