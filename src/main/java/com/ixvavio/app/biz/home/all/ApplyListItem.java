package com.ixvavio.app.biz.home.all;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a sectioned list (BaseHeaderAdapter): a section header (type
 * BaseHeaderAdapter.TYPE_HEADER, with its title) or a content row holding its data.
 */
public class ApplyListItem<T> implements MultiItemEntity {

    private final T data;
    private final int itemType;
    private final String header;

    public ApplyListItem(T data, int itemType, String header) {
        this.data = data;
        this.itemType = itemType;
        this.header = header;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHeader() {
        return header;
    }

    public T getData() {
        return data;
    }
}
