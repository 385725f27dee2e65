/*
 * Binds the rows of the invite list and supplies letter headers for a sticky-header decoration.
 * Each row shows the member's avatar and display name, a selected or unselected icon taken from
 * the item's checked flag, and an inactive marker with grey text taken from the active status.
 * Headers group rows by the first character of each item's sort letters. getPositionForLetter lets
 * a side index bar map a touched letter to the first matching row. The adapter starts empty and
 * gets its rows from the fragment through setNewData.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.invite;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiang.android.lib.adapter.sticky.StickyHeaderAdapter;
import com.jiang.android.lib.widget.SwipeItemLayout;
import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendAdapter extends BaseQuickAdapter<MyContactsModel, BaseViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private List<SwipeItemLayout> swipeLayouts = new ArrayList<>();
    private Context context;
    /**
     * Passed to every ImageLoader call in convert.
     */
    private Fragment fragment;

    public InviteFriendAdapter(Context context, Fragment fragment) {
        // Every row inflates item_addmembers, and the null list leaves the adapter empty until
        // setNewData is called.
        super(R.layout.item_addmembers, null);
        this.context = context;
        this.fragment = fragment;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyContactsModel item) {
        // Binding is skipped when the holder, the item or its member is missing.
        if (helper == null) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.getMemberVo() == null) {
            return;
        }
        MemberVo model = item.getMemberVo();
        if (model == null) return;

        //set view checked
        if (item.getChecked()) {
            helper.getView(R.id.iv_noselect).setVisibility(View.GONE);
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_noselect).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }

        ImageView headPortrait = (ImageView) helper.getView(R.id.iv_head_image);
        TextView textViewName = (TextView) helper.getView(R.id.tv_name);
        ImageView ivNoActive = (ImageView) helper.getView(R.id.iv_noactive);

        // "Y" hides the inactive marker and uses the dark text color, and "N" shows the marker
        // with grey text. An empty or any other status leaves the marker and the color untouched.
        if (!TextUtils.isEmpty(model.getActiveStatus())) {
            if ("Y".equals(model.getActiveStatus())) {
                ivNoActive.setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.text333));
            } else if ("N".equals(model.getActiveStatus())) {
                ivNoActive.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.text999));
            }
        }

        // With no image URL the default head icon is loaded directly; otherwise that icon is
        // passed alongside the URL.
        if (TextUtils.isEmpty(model.getImageUrl())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, headPortrait);
        } else {
            ImageLoader.getInstance().loadImage(fragment, model.getImageUrl(), R.drawable.mine_default_head_icon, headPortrait);
        }

        if (TextUtils.isEmpty(model.getShowName())) {
            textViewName.setText("");
        } else {
            textViewName.setText(model.getShowName());
        }

    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the first sort letter, so consecutive rows starting
        // with 'A' share id 65 and one header. The sort letters must be non-empty. No upper-casing
        // is done here, so 'a' and 'A' get separate headers.
        return getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The root of the inflated header layout is cast to TextView in onBindHeaderViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.launch_gounpchat_pingyin_header, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }

    /**
     * A linear scan returns the first row whose upper-cased first sort letter equals letter, or -1
     * if none does. The letter is compared as given, so only an upper-case letter can match. For
     * rows "apple" and "bob", 'B' returns 1 and 'b' returns -1.
     */
    public int getPositionForLetter(char letter) {
        List<MyContactsModel> list = getData();
        for (int i = 0; i < getItemCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == letter) return i;
        }
        return -1;
    }
}
