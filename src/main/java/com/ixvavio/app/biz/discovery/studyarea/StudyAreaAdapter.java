/*
 * Binds each ArticleVo to one grid cell: a rounded image or a fallback icon, the title and time
 * text, and a marker image whose visibility depends on the top level. The owning fragment is kept
 * so Glide requests follow its lifecycle, and so the corner transformation has a context.
 */
package com.ixvavio.app.biz.discovery.studyarea;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 描述: 学习区Adapter
 */
public class StudyAreaAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    private Fragment fragment;

    /**
     * Uses the studyarea_item layout and passes no initial list; rows arrive later through the
     * base adapter's data methods.
     */
    public StudyAreaAdapter(Fragment fragment) {
        super(R.layout.studyarea_item, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        // With no item or no fragment nothing is bound, so the cell keeps what it showed before.
        if (item == null || fragment == null) {
            return;
        }
        // An empty or null URL loads the local station icon. Otherwise Glide shows that icon while
        // loading and on error, and rounds the corners with radius 2*5 = 10 and margin 0.
        if (TextUtils.isEmpty(item.getImage())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.icon_my_station, (ImageView) helper.getView(R.id.logo_pic));
        } else {
            Glide.with(fragment).load(item.getImage()).placeholder(R.drawable.icon_my_station)
                    .error(R.drawable.icon_my_station)
                    .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(fragment.getContext(),2*5,0)})
                    .crossFade().into((ImageView) helper.getView(R.id.logo_pic));
        }

        // An empty title or time clears that text view.
        if (!TextUtils.isEmpty(item.getTitle())) {
            ((TextView) helper.getView(R.id.title)).setText(item.getTitle());
        } else {
            ((TextView) helper.getView(R.id.title)).setText("");
        }

        if (!TextUtils.isEmpty(item.getDateTime())) {
            ((TextView) helper.getView(R.id.time)).setText(item.getDateTime());
        } else {
            ((TextView) helper.getView(R.id.time)).setText("");
        }

        // Only a top level of exactly 9 shows img_specific. Any other value hides it, which also
        // resets a recycled cell.
        if (item.getTopLevel() == 9) {
            ((ImageView) helper.getView(R.id.img_specific)).setVisibility(View.VISIBLE);
        }else{
            ((ImageView) helper.getView(R.id.img_specific)).setVisibility(View.GONE);
        }
    }
}
