/*
 * Binds each ArticleVo to an item_villageaffairs row: a type flag, one image loaded with Glide,
 * and the title, publisher name and time text. The adapter starts with no data, and
 * VillageAffairsFragment fills it through setNewData.
 */
package com.ixvavio.app.biz.villageaffairs;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

public class VillageAffairsAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {
    /**
     * The context is used only to look up flag strings, and the fragment scopes every Glide load
     * to that fragment's lifecycle.
     */
    private Context context;
    private Fragment fragment;

    public VillageAffairsAdapter(Context context, Fragment fragment) {
        super(R.layout.item_villageaffairs, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        // A null item returns before any view in the row is touched.
        if (item == null) {
            return;
        }
        // The flag is shown only for the exact types FINANCE and GOVERNMENT, each with its own
        // title; an empty type or any other value hides it. Because equals is case-sensitive, a
        // type of "finance" in lower case hides the flag.
        if (TextUtils.isEmpty(item.getArticleType())) {
            helper.getView(R.id.tv_flag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_flag).setVisibility(View.VISIBLE);
            if (item.getArticleType().equals("FINANCE")) {
                helper.setText(R.id.tv_flag, context.getString(R.string.str_affairs_finance_title));
            } else if (item.getArticleType().equals("GOVERNMENT")) {
                helper.setText(R.id.tv_flag, context.getString(R.string.str_affairs_politice_title));
            } else {
                helper.getView(R.id.tv_flag).setVisibility(View.GONE);
            }
        }
        ImageView imageView = helper.getView(R.id.img_affair);
        if (StringUtils.isEmpty(item.getArticleImgs())) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Glide.with(fragment).load(item.getArticleImgs()).placeholder(R.drawable.icon_my_station).into(imageView);
            } else {
                imageView.setAdjustViewBounds(true);
                Glide.with(fragment).load(item.getArticleImgs()).placeholder(R.drawable.icon_my_station).crossFade().centerCrop().into(imageView);
            }
        } else {
            // only the first of the ';'-separated images is shown
            String[] articleImgs = item.getArticleImgs().split(";");
            // For example "a.jpg;b.jpg" loads only "a.jpg"; a value made only of separators, such
            // as ";;", splits to length 0 and takes the else branch.
            if (articleImgs.length > 0) {
                // On API 17 and below the image loads with the placeholder only; newer versions
                // also adjust view bounds, cross-fade and center-crop.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Glide.with(fragment).load(articleImgs[0]).placeholder(R.drawable.icon_my_station).into(imageView);
                } else {
                    imageView.setAdjustViewBounds(true);
                    Glide.with(fragment).load(articleImgs[0]).placeholder(R.drawable.icon_my_station).crossFade().centerCrop().into(imageView);
                }
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Glide.with(fragment).load(item.getArticleImgs()).placeholder(R.drawable.icon_my_station).into(imageView);
                } else {
                    imageView.setAdjustViewBounds(true);
                    Glide.with(fragment).load(item.getArticleImgs()).placeholder(R.drawable.icon_my_station).crossFade().centerCrop().into(imageView);
                }
            }
        }
        // Each text view is set to its value when non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(item.getTitle())) {
            // Writing "" instead of skipping the call keeps a recycled row from showing the
            // previous item's text.
            helper.setText(R.id.tv_name, item.getTitle());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getShowName())) {
            helper.setText(R.id.tv_publisher, item.getShowName());
        } else {
            helper.setText(R.id.tv_publisher, "");
        }
        if (!TextUtils.isEmpty(item.getDateTime())) {
            helper.setText(R.id.tv_time, item.getDateTime());
        } else {
            helper.setText(R.id.tv_time, "");
        }

    }
}
