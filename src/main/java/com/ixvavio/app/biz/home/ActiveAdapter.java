/*
 * Binds each ActivityVo to a row whose only filled view is iv_active, loading the item's image URL
 * through the shared ImageLoader with the given fragment.
 */
package com.ixvavio.app.biz.home;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.ActivityVo;

public class ActiveAdapter extends BaseQuickAdapter<ActivityVo, BaseViewHolder> {

    private Fragment fragment;
    /**
     * The layout must contain an ImageView with id iv_active, because convert casts that view.
     */
    public ActiveAdapter(int layoutResId,Fragment fragment) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityVo item) {
        ImageLoader.getInstance().loadImage(fragment, item.getActivityImgUrl(), (ImageView) helper.getView(R.id.iv_active));
    }
}
