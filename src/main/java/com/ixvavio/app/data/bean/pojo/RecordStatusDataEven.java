/*
 * Carries a single recorded flag, set once in the constructor and read through isRecorded.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 录制视频状态通知
 */

public class RecordStatusDataEven {
    boolean isRecorded;
    public RecordStatusDataEven(boolean isRecorded){
        this.isRecorded = isRecorded;
    }

    public boolean isRecorded() {
        return isRecorded;
    }
}
