/*
 * Wraps a dialog object with an order number and a resume flag; equality and hashing use only the
 * order.
 */
package com.ixvavio.app.data.bean.pojo;

public class OrderDialogBean {

    private int order;
    private Object dialogObject;
    private boolean isResume;

    public OrderDialogBean() {
    }

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    @Override
    public boolean equals(Object obj) {

        // Two beans with the same order are equal even when their dialog objects differ, so a hash
        // set keeps one per order; any other type falls back to identity, which gives false.
        if (obj instanceof OrderDialogBean) {
            return this.getOrder() == ((OrderDialogBean) obj).getOrder();
        }
        return super.equals(obj);
    }

    public Object getDialogObject() {
        return dialogObject;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Order 0 gives 1000 and order 2 gives 3000; equal orders always hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        // 已经重写equals()方法了，我们在 hashCode()方法中要返回一个能有唯一 Id 的值就可以了。
        return (getOrder()+1)*1000;
    }

    public void setDialogObject(Object dialogObject) {
        this.dialogObject = dialogObject;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public OrderDialogBean(int order, Object dialogObject, boolean isResume) {
        this.order = order;
        this.dialogObject = dialogObject;
        this.isResume = isResume;
    }
}
