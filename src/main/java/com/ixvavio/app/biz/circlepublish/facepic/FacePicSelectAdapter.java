/*
 * Binds FacePicSelectItem rows to the picsel_grid_item layout for a fragment, starting with no
 * data. convert sets the checkbox image and mask to match the checked flag, then loads the
 * picture. Checkbox and image clicks are registered as child clicks, so the owner handles
 * selection through the adapter's child-click listener.
 */
package com.ixvavio.app.biz.circlepublish.facepic;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.image.PictureSelectorActivity;

public class FacePicSelectAdapter extends BaseQuickAdapter<FacePicSelectItem, BaseViewHolder> {

    private Fragment fragment;

    public FacePicSelectAdapter(Fragment fragment) {
        super(R.layout.picsel_grid_item, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, FacePicSelectItem item) {

        // A null item or fragment returns early, and the recycled row keeps whatever it showed
        // before.
        if (item == null || fragment == null) return;

        // Both branches set the checkbox and the mask, so a recycled row never keeps the previous
        // item's state.
        if (item.isChecked()) {
            PictureSelectorActivity.SelectBox sb = helper.getView(R.id.checkbox);
            sb.setImageResource(R.drawable.select_check_sel);
            helper.getView(R.id.mask).setBackgroundColor(fragment.getResources().getColor(R.color.picsel_grid_mask_pressed));
        } else {
            PictureSelectorActivity.SelectBox sb = helper.getView(R.id.checkbox);
            sb.setImageResource(R.drawable.select_check_nor);
            helper.getView(R.id.mask).setBackground(fragment.getResources().getDrawable(R.drawable.sp_grid_mask));
        }
        // With no path, a fixed icon is shown instead of a picture.
        if (TextUtils.isEmpty(item.getPath())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.icon_my_station, (ImageView) helper.getView(R.id.image));
        } else {

            // Glide is tied to the fragment's lifecycle, and the same icon is shown while loading.
            Glide.with(fragment)
                    .load(item.getPath())
                    .placeholder(R.drawable.icon_my_station)
                    .fitCenter()
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.image));
        }

        helper.addOnClickListener(R.id.checkbox);
        helper.addOnClickListener(R.id.image);
    }
}
