package com.ixvavio.app.biz.discovery.recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

/**
 * One row of a headline channel: a news item (1 one picture, 2 video, 3 three pictures) or the
 * "you read up to here" row (4); read marks an item already opened.
 */
public class RecommendItem implements MultiItemEntity {

    public static final int TYPE_NEWS = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_THREE_PICTURES = 3;
    public static final int TYPE_TIPS = 4;

    private final int itemType;
    private final MsgVo news;
    private boolean read;

    public RecommendItem(int itemType, MsgVo news, boolean read) {
        this.itemType = itemType;
        this.news = news;
        this.read = read;
    }

    /** The row for a news item, by its kind and pictures. */
    public static RecommendItem of(MsgVo news, boolean read) {
        if ("VIDEO".equalsIgnoreCase(news.getMsgType())) {
            return new RecommendItem(TYPE_VIDEO, news, read);
        }
        String pictures = news.getTitleImgList();
        if (pictures != null && pictures.split(",").length >= 3) {
            return new RecommendItem(TYPE_THREE_PICTURES, news, read);
        }
        return new RecommendItem(TYPE_NEWS, news, read);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MsgVo getNews() {
        return news;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
