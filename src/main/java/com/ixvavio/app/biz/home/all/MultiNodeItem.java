package com.ixvavio.app.biz.home.all;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One node of a grouped list (BaseHeaderAdapter): a group header (its root value shown as the
 * title) or a data row under that root, with the row's data.
 */
public class MultiNodeItem<T> implements MultiItemEntity {

    private final T data;
    private final int itemType;
    private final String rootValue;

    public MultiNodeItem(T data, int itemType, String rootValue) {
        this.data = data;
        this.itemType = itemType;
        this.rootValue = rootValue;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }

    public String getRootValue() {
        return rootValue;
    }
}
