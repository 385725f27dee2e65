package com.ixvavio.app.biz.accountbook.charge.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxCategoryVo;

/**
 * One page of the category grid of 记一笔: icon and name of each category; the last entry of the
 * list (mode ADD) adds a category.
 */
public class CategoryQuickAdapter extends BaseQuickAdapter<FilofaxCategoryVo, BaseViewHolder> {

    private final Context context;
    private final Fragment fragment;

    public CategoryQuickAdapter(Context context, Fragment fragment) {
        super(R.layout.item_category);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilofaxCategoryVo item) {
        helper.setText(R.id.name_tv, item.getName());
        ImageView icon = helper.getView(R.id.icon_iv);
        if ("ADD".equals(item.getMode())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.category_add, icon);
        } else {
            ImageLoader.getInstance().loadImage(fragment, item.getIcon(), R.drawable.category_default, icon);
        }
    }
}
