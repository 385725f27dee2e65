/*
 * A serializable holder for a face-comparison response: a result code, a similarity score and a
 * base64 image string, all kept as strings. No serialVersionUID is declared, so the JVM computes
 * one from the class shape.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

public class FaceIdForShitouDTO implements Serializable {
    /**
     * 结果码
     */
    private String code;
    /**
     * 相似度评分
     */
    private String delta;
    /**
     * 原图转为字节数组，再转为Base64字符串
     */
    private String imageStr;

    public String getCode() {
        return code;
    }

    public String getDelta() {
        return delta;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }
}
