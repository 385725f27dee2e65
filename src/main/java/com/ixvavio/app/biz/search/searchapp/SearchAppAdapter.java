/*
 * Binds each BusinessVo search hit to a search_app_item row. Its name goes into the title and its
 * icon URL, or a default drawable, into the logo image.
 */
package com.ixvavio.app.biz.search.searchapp;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

/**
 * 搜索应用结果适配器
 */
public class SearchAppAdapter extends BaseQuickAdapter<BusinessVo, BaseViewHolder> {

    private Context context;

    private Fragment fragment;

    public SearchAppAdapter(Context context, Fragment fragment) {
        // Starts with no data; the fragment supplies rows through setNewData.
        super(R.layout.search_app_item, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessVo item) {
        if (item == null) return;
        if (!TextUtils.isEmpty(item.getBusiName())) {
            helper.setText(R.id.tv_title, item.getBusiName());
        } else {
            // Writing an empty title rather than skipping clears text left over when a row view is
            // recycled.
            helper.setText(R.id.tv_title, "");
        }
        ImageView imgLogo = helper.getView(R.id.img_logo);
        if (!TextUtils.isEmpty(item.getBusiIcon())) {
            ImageLoader.getInstance().loadImage(fragment, item.getBusiIcon(), R.drawable.mine_default_head_icon, imgLogo);
        } else {
            // Without an icon URL the default head drawable is loaded directly, so a recycled row
            // does not keep the previous item's logo.
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, imgLogo);
        }
        imgLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
