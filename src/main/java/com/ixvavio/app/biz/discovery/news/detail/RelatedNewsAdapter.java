/*
 * Binds related-news MsgVo items to rows of item_related_news for the detail fragment's list.
 * convert fills the title, source, read count, date and one image from each item. Text fields
 * other than the read count are set only when they are non-empty. The fragment is kept only to
 * pass to ImageLoader when loading row images.
 */
package com.ixvavio.app.biz.discovery.news.detail;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.List;

/**
 * 热点-相关推荐列表adapter
 */

public class RelatedNewsAdapter extends BaseQuickAdapter<MsgVo, BaseViewHolder> {

    private Fragment fragment;

    public RelatedNewsAdapter(List<MsgVo> msgList, Fragment fragment) {
        super(R.layout.item_related_news, msgList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgVo msgVo) {
        // A null item leaves the row as it is.
        if (msgVo == null) {
            return;
        }
        String title = msgVo.getMsgTitle();
        String source = msgVo.getMsgSource();
        if (!TextUtils.isEmpty(title)) {
            baseViewHolder.setText(R.id.item_title_tv, StringUtils.toDisplayText(title));
        }
        if (!TextUtils.isEmpty(source)) {
            baseViewHolder.setText(R.id.item_type_tv, source);
        }
        // A read count of 0 shows an empty string, and any other count gets a suffix; for example,
        // 120 shows "120阅读".
        String readCount = msgVo.getReadNum() == 0 ? "" : msgVo.getReadNum() + "阅读";
        baseViewHolder.setText(R.id.item_count_tv, readCount);
        String time = msgVo.getDateTime();
        if (!TextUtils.isEmpty(time)) {
            baseViewHolder.setText(R.id.item_duration_tv, time);
        }
        String imagUrl = msgVo.getTitleImgList();
        // With this adapter's setGone, false hides the image view and true shows it, so rows
        // without an image url have no image.
        if (TextUtils.isEmpty(imagUrl)) {
            baseViewHolder.setGone(R.id.item_news_iv, false);
        } else {
            baseViewHolder.setGone(R.id.item_news_iv, true);
            // A comma-separated value uses only its first entry, unless that entry is empty, in
            // which case the whole string is kept. Example: "a.jpg,b.jpg" loads "a.jpg".
            if (imagUrl.contains(",")) {
                String[] split = imagUrl.split(",");
                if (!TextUtils.isEmpty(split[0])) {
                    imagUrl = split[0];
                }
            }
            ImageLoader.getInstance().loadImage(fragment, imagUrl, (ImageView) baseViewHolder.getView(R.id.item_news_iv));
        }
    }


}
