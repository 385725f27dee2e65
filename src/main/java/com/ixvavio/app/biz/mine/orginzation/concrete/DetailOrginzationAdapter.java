/*
 * Binds each MemberVo to a member row: name and phone, greyed text for members whose active status
 * is not "Y", a manager tag, an avatar with a default fallback and a certification badge. When
 * swiping is enabled, rows of non-managers can slide open to reveal a delete button. That button
 * posts a RemoveMemberEvent carrying the member id on the default EventBus, where the fragment
 * picks it up and asks its presenter to remove the member. Every row's swipe delegate shares the
 * single mOpenedItems list, and closeOpenedItems closes and empties it.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiang.android.lib.widget.SwipeItemLayout;
import com.ixvavio.app.R;
import com.ixvavio.app.data.event.member.RemoveMemberEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailOrginzationAdapter extends BaseQuickAdapter<MemberVo, BaseViewHolder> {
    /**
     * True by default; the fragment sets it from the organization's manager flag, so only managers
     * get swipe-to-delete.
     */
    private boolean swipeAble = true;
    /**
     * Shared by the delegates of all bound rows; it holds the layouts currently open.
     */
    private List<SwipeItemLayout> mOpenedItems = new ArrayList<>();
    private Context context;
    private Fragment fragment;

    public DetailOrginzationAdapter(Context context, Fragment fragment) {
        // Starts with no data; rows appear once the fragment calls setNewData.
        super(R.layout.item_orginzation_member, null);
        this.context = context;
        this.fragment = fragment;
    }


    public void setSwipeAble(boolean swipe) {
        swipeAble = swipe;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberVo item) {
        // A null item returns before any binding, so a recycled row keeps whatever a previous bind
        // set on it.
        if (item == null) {
            return;
        }
        SwipeItemLayout mSiContent = helper.getView(R.id.item_contact_swipe_root);


        helper.setText(R.id.tv_apply_name, item.getShowName())
                .setText(R.id.tv_apply_phone, item.getMobilePhone());
        TextView tvManager = helper.getView(R.id.tv_manager);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // An empty status changes neither visibility nor colours, leaving the values from the
        // row's last bind; "Y" counts as active and shows dark text with the status label hidden.
        if (!TextUtils.isEmpty(item.getActiveStatus())) {
            if (item.getActiveStatus().equals("Y")) {
                tvStatus.setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_apply_name, ContextCompat.getColor(context, R.color.text333))
                        .setTextColor(R.id.tv_apply_phone, ContextCompat.getColor(context, R.color.text333));
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_apply_name, ContextCompat.getColor(context, R.color.text999))
                        .setTextColor(R.id.tv_apply_phone, ContextCompat.getColor(context, R.color.text999));
            }
        }
        // A null manager flag leaves the tag's visibility as the recycled row had it.
        if (item.getIsManager() != null) {
            if (item.getIsManager().equals("Y")) {
                tvManager.setVisibility(View.VISIBLE);
            } else {
                tvManager.setVisibility(View.GONE);
            }
        }

        ImageView headIconIV = helper.getView(R.id.head_icon_iv);
        // With no URL, the default head icon is loaded directly; otherwise the URL is loaded with
        // the same drawable passed as its default.
        if (StringUtils.isEmpty(item.getImageUrl()))
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, headIconIV);
        else
            ImageLoader.getInstance().loadImage(fragment, item.getImageUrl(), R.drawable.mine_default_head_icon, headIconIV);
        headIconIV.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // When swiping is off, no delegate or delete listener is attached in this bind.
        if(!swipeAble){
            mSiContent.setSwipeAble(false);
        } else {
            // Manager rows cannot be swiped open, so a manager cannot be deleted from the list; a
            // null flag keeps the row's previous setting.
            if (item.getIsManager() != null) {
                if (item.getIsManager().equals("Y")) {
                    mSiContent.setSwipeAble(false);
                } else {
                    mSiContent.setSwipeAble(true);
                }
            }
            // Closed stops tracking the layout; Opened closes every other open row before tracking this one,
            // which keeps only one open; StartOpen closes all.
            mSiContent.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
                @Override
                public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                    mOpenedItems.remove(swipeItemLayout);
                }

                @Override
                public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                    closeOpenedItems();
                    mOpenedItems.add(swipeItemLayout);
                }

                @Override
                public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                    closeOpenedItems();
                }
            });
            helper.getView(R.id.item_contact_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes and forgets open rows before posting, so no row is left tracked as
                    // open.
                    closeOpenedItems();
                    RemoveMemberEvent removeMemberEvent = new RemoveMemberEvent();
                    // The id is turned into a string by concatenation; a null id would become the
                    // text "null".
                    removeMemberEvent.setMemberId("" + item.getId());// 这里的memberId != orgId
                    EventBus.getDefault().post(removeMemberEvent);
                    Logger.e("item_contact_delete", new Object[0]);
                }
            });
        }


        // The flag is a Boolean, so null is treated the same as false.
        if (item.getIsAuth() != null && item.getIsAuth()) {
            helper.setVisible(R.id.certification_iv, true);
        } else {
            helper.setGone(R.id.certification_iv, false);
        }

    }

    /**
     * 关闭展开的侧滑删除按钮
     */
    public void closeOpenedItems() {
        // Each tracked layout is closed with animation, and the list is emptied after the loop
        // finishes.
        for (SwipeItemLayout openedItem : mOpenedItems) {
            openedItem.closeWithAnim();
        }
        mOpenedItems.clear();
    }
}
