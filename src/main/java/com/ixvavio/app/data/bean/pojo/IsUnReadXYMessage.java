/*
 * Built only through the two-argument constructor, which takes the flag and the amount together;
 * the setters can change either value later. allAmount is text and is kept exactly as passed,
 * including null.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 文件名：    IsUnReadXYMessage
 * 描述：      是否有未读的信息
 *              isHave 是否有未读的消息
 *              allAmount  如果有显示的可提金额
 */

public class IsUnReadXYMessage {
    private boolean isHave;
    private String allAmount; // 可提金额

    public IsUnReadXYMessage(boolean have, String allAmount) {
        this.isHave = have;
        this.allAmount = allAmount;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public boolean isHave() {
        return isHave;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public void setHave(boolean have) {
        isHave = have;
    }
}
