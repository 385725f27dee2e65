/*
 * Pairs a URL with an optional YESNO flag.
 */
package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class NoticeWebDataEven {

    private Constant.YESNO yesno;
    private String url;

    /**
     * Leaves yesno null; the URL is stored without checks.
     */
    public NoticeWebDataEven(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Constant.YESNO getYesno() {
        return yesno;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYesno(Constant.YESNO yesno) {
        this.yesno = yesno;
    }

    /**
     * Sets both values, flag first, then URL.
     */
    public NoticeWebDataEven(Constant.YESNO yesno, String url) {
        this.yesno = yesno;
        this.url = url;
    }
}
