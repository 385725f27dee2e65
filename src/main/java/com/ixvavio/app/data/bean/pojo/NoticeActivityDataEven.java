/*
 * Pairs an activity class with a YESNO flag so both travel as one value.
 */
package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.app.base.BaseNativeActivity;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class NoticeActivityDataEven {
    private Class<? extends BaseNativeActivity> cls;
    private Constant.YESNO yesno;

    /**
     * Leaves yesno null, so a reader must handle a missing flag.
     */
    public NoticeActivityDataEven(Class<? extends BaseNativeActivity> cls) {
        this.cls = cls;
    }

    public Class<? extends BaseNativeActivity> getCls() {
        return cls;
    }

    public Constant.YESNO getYesno() {
        return yesno;
    }

    public void setCls(Class<? extends BaseNativeActivity> cls) {
        this.cls = cls;
    }

    public void setYesno(Constant.YESNO yesno) {
        this.yesno = yesno;
    }

    /**
     * Sets both values; the flag comes before the class here.
     */
    public NoticeActivityDataEven(Constant.YESNO yesno, Class<? extends BaseNativeActivity> cls) {
        this.yesno = yesno;
        this.cls = cls;
    }
}
