/*
 * Binds each AppUserRelationVo of a fan list to an item_info_list row showing avatar, name,
 * introduction, a follow-state button and an authentication badge. The logged-in user's id is
 * captured once at construction and used to hide the follow button on that user's own row. Clicks
 * on the button area are registered as child clicks, so FansFragment's RecyclerView listener can
 * act on them.
 */
package com.ixvavio.app.biz.info.fans;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<AppUserRelationVo, BaseViewHolder> {

    private Context context;
    private Fragment fragment;
    private UserBean user;
    /**
     * Current user's id, or 0 when no user is logged in. It is captured only in the constructor,
     * so a later login or logout is not reflected until a new adapter is made.
     */
    private Long partyId;

    FansAdapter(Context context, Fragment fragment) {
        super(R.layout.item_info_list, null);
        this.context = context;
        this.fragment = fragment;
        user = UserManager.getInstance().getUser();
        // getPartyId must hold a numeric string here, otherwise parseLong throws
        // NumberFormatException.
        partyId = user == null ? 0L : Long.parseLong(user.getPartyId());
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppUserRelationVo item) {
        if (item == null) return;

        //用户头像如果为空使用默认头像
        if (!StringUtils.isEmpty(item.getHeadImg())) {
            ImageLoader.getInstance().loadImage(fragment, item.getHeadImg(), (ImageView) helper.getView(R.id.info_header));
        } else {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.ic_head_friends, (ImageView) helper.getView(R.id.info_header));
        }
        helper.setText(R.id.info_name, item.getShowName());

        if (TextUtils.isEmpty(item.getIntroduce())) {
            helper.setText(R.id.info_desc, "暂无介绍");
        } else {
            helper.setText(R.id.info_desc, item.getIntroduce());
        }
        // The default colour covers the follow and mutual-follow states; only the not-followed
        // branch switches to the tip colour.
        int textColor = R.color.invite_item_text;
        // Any bothStatus that is neither FOLLOW nor BOTH, including null, falls through to the
        // add-follow branch.
        if (Constant.RelationStatus.FOLLOW.code.equals(item.getBothStatus())) {
            helper.setImageResource(R.id.info_action, R.drawable.follow);
            helper.setText(R.id.tv_action, context.getString(R.string.follow_state));
        } else if (Constant.RelationStatus.BOTH.code.equals(item.getBothStatus())) {
            helper.setImageResource(R.id.info_action, R.drawable.both_follow);
            helper.setText(R.id.tv_action, context.getString(R.string.both_follow_state));
        } else {
            textColor = R.color.tip_text_color;
            helper.setImageResource(R.id.info_action, R.drawable.add_friend);
            helper.setText(R.id.tv_action, context.getString(R.string.add_follow_state));
        }
        helper.setTextColor(R.id.tv_action, context.getResources().getColor(textColor));

        // Long.equals compares values, so an item id 1001 matches a captured 1001L and the button
        // is hidden. With no user logged in, the captured 0 matches no positive id.
        if (item.getPartyId() != null &&
                item.getPartyId().equals(partyId)) {
            helper.getView(R.id.ll_action).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_action).setVisibility(View.VISIBLE);
        }

        // A null isAuth counts as not authenticated, and the badge is then removed from the
        // layout.
        if (item.getIsAuth() != null && item.getIsAuth())
            helper.setVisible(R.id.certification_iv, true);
        else
            helper.setGone(R.id.certification_iv, false);

        // Without this registration the fragment's onItemChildClick would never receive taps on
        // ll_action.
        helper.addOnClickListener(R.id.ll_action);
    }

    @Override
    public List<AppUserRelationVo> getData() {
        return super.getData();
    }

}
