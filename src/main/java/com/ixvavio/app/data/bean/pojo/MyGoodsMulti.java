/*
 * Tags a goods record with a view type for a multi-type list adapter; getItemType returns the
 * stored type, and the three constants name the waiting-to-pay, waiting-to-sign and completed
 * kinds.
 */
package com.ixvavio.app.data.bean.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyGoodsMulti implements MultiItemEntity {
    public static final int WAIT_PAY_GOODS = 1;//待支付物品
    public static final int WAIT_SIGN_GOODS = 2;//待签收物品
    public static final int COMPLETED_GOODS = 3;//完成

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Leaves resultBean null.
     */
    public MyGoodsMulti(int itemType) {
        this.itemType = itemType;
    }

    public MyGoodsBean.ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(MyGoodsBean.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    private MyGoodsBean.ResultBean resultBean;

    /**
     * Leaves itemType at 0, which matches none of the three constants.
     */
    public MyGoodsMulti(MyGoodsBean.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public MyGoodsMulti(int itemType, MyGoodsBean.ResultBean resultBean) {
        this.itemType = itemType;
        this.resultBean = resultBean;
    }
}
