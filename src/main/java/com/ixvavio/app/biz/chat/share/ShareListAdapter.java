/*
 * Fills each item_xyshare_recycler row from an ArticleTipVo: content and comment text, the upper
 * and lower user names, the time and two avatars, each with a fallback when its field is empty.
 * The fragment passes itself in and receives the child clicks that convert registers on the avatar
 * block and the reply view.
 */
package com.ixvavio.app.biz.chat.share;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class ShareListAdapter extends BaseQuickAdapter<ArticleTipVo, BaseViewHolder> {
    private Context context;
    private Fragment fragment;

    ShareListAdapter(Context context, Fragment fragment) {
        // Passing null data makes the adapter start with an empty list until setNewData fills it.
        super(R.layout.item_xyshare_recycler, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public List<ArticleTipVo> getData() {
        return super.getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleTipVo item) {
        if (item == null) {
            return;
        }
        // Content runs through TextFormatUtils.format and, if non-empty, AndroidEmoji.ensure;
        // empty content shows a fixed placeholder line.
        String strHave = TextFormatUtils.format(item.getContent());
        if (TextUtils.isEmpty(strHave)) {
            helper.setText(R.id.tv_item_xypraise_content, "分享了那发表的微博");
        } else {
            helper.setText(R.id.tv_item_xypraise_content, AndroidEmoji.ensure(strHave));
        }
        String strComment = TextFormatUtils.format(item.getComments());
        if (TextUtils.isEmpty(strComment)) {
            // Empty fields are set to an empty string rather than skipped because rows are
            // recycled, and an untouched view would keep the previous item's text.
            helper.setText(R.id.tv_sub_reply_below, "");
        } else {
            helper.setText(R.id.tv_sub_reply_below, AndroidEmoji.ensure(strComment));
        }
        if (TextUtils.isEmpty(item.getUserNickName())) {
            // The fallback name is "xl" plus the partyId, so a partyId of 42 gives "xl42"; the
            // lower name below falls back to the same item's partyId.
            helper.setText(R.id.tv_item_xypraise_name_up, "xl" + item.getPartyId());
        } else {
            helper.setText(R.id.tv_item_xypraise_name_up, item.getUserNickName());
        }

        if (TextUtils.isEmpty(item.getToUserNickName())) {
            helper.setText(R.id.tv_item_xypraise_name_down, "xl" + item.getPartyId());
        } else {
            helper.setText(R.id.tv_item_xypraise_name_down, item.getToUserNickName());
        }

        if (TextUtils.isEmpty(item.getDateTime())) {
            helper.setText(R.id.tv_item_xypraise_time, "");
        } else {
            helper.setText(R.id.tv_item_xypraise_time, item.getDateTime());
        }

        helper.addOnClickListener(R.id.ll_item_xypraise_personal_information).addOnClickListener(R.id.tv_item_xypraise_reply);
        if (!StringUtils.isEmpty((CharSequence) item.getUserHeadImg())) {
            // Empty avatar URLs load the default head drawable, so a recycled ImageView does not
            // keep the last row's picture; the lower avatar gets no placeholder while its URL
            // loads.
            ImageLoader.getInstance().loadImage(fragment, item.getUserHeadImg(), R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xypraise_head_up));
        } else {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xypraise_head_up));
        }

        if (!StringUtils.isEmpty((CharSequence) item.getToUserHeadImg())) {
            ImageLoader.getInstance().loadImage(fragment, item.getToUserHeadImg(), (ImageView) helper.getView(R.id.iv_item_xypraise_head_down));
        } else {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xypraise_head_down));
        }
    }
}
