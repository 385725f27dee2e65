/*
 * Renders each followed user as a row with avatar, name, introduction, certification badge and a
 * follow-state action. The logged-in user's party id is captured once at construction and used to
 * hide the action on that user's own row. Taps on the action are registered as child clicks for
 * the fragment's touch listener to handle.
 */
package com.ixvavio.app.biz.info.concern;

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

public class ConcernAdapter extends BaseQuickAdapter<AppUserRelationVo, BaseViewHolder> {

    private Context context;
    private Fragment fragment;

    private UserBean userBean;
    /**
     * Read once in the constructor, so a later login change is not picked up; 0L stands for no
     * logged-in user.
     */
    private Long partyId;


    ConcernAdapter(Context context, Fragment fragment) {
        super(R.layout.item_info_list, null);
        this.context = context;
        this.fragment = fragment;
        this.userBean = UserManager.getInstance().getUser();
        if (userBean == null) {
            partyId = 0L;
        } else {
            // The stored party id string must be numeric or Long.parseLong throws.
            partyId = Long.parseLong(userBean.getPartyId());
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppUserRelationVo relationVo) {
        if (relationVo == null) {
            return;
        }
        // With an avatar URL, load it with ic_head_friends as placeholder; otherwise load that
        // drawable directly. Loading is tied to the fragment passed in.
        if (!StringUtils.isEmpty((CharSequence) relationVo.getHeadImg())) {
            ImageLoader.getInstance().loadImage(fragment, relationVo.getHeadImg(), R.drawable.ic_head_friends, (ImageView) baseViewHolder.getView(R.id.info_header));
        } else {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.ic_head_friends, (ImageView) baseViewHolder.getView(R.id.info_header));
        }
        baseViewHolder.setText(R.id.info_name, relationVo.getShowName());
        if (TextUtils.isEmpty(relationVo.getIntroduce())) {
            baseViewHolder.setText(R.id.info_desc, "暂无介绍");
        } else {
            baseViewHolder.setText(R.id.info_desc, relationVo.getIntroduce());
        }
        // This default colour is kept for FOLLOW and BOTH; only the fallback branch, which covers
        // any other or null status, switches to tip_text_color.
        int color = R.color.invite_item_text;
        if (Constant.RelationStatus.FOLLOW.code.equals(relationVo.getBothStatus())) {
            baseViewHolder.setImageResource(R.id.info_action, R.drawable.follow);
            baseViewHolder.setText(R.id.tv_action, context.getString(R.string.follow_state));

        } else if (Constant.RelationStatus.BOTH.code.equals(relationVo.getBothStatus())) {
            baseViewHolder.setImageResource(R.id.info_action, R.drawable.both_follow);
            baseViewHolder.setText(R.id.tv_action, context.getString(R.string.both_follow_state));
        } else {
            baseViewHolder.setImageResource(R.id.info_action, R.drawable.add_friend);
            color = R.color.tip_text_color;
            baseViewHolder.setText(R.id.tv_action, context.getString(R.string.add_follow_state));
        }
        baseViewHolder.setTextColor(R.id.tv_action, context.getResources().getColor(color));
        // Both sides are Long and compared with equals; with no user the stored 0L only matches a
        // row whose id is 0.
        if (relationVo.getPartyId() != null && relationVo.getPartyId().equals(partyId)) {
            //  自己不显示关注按钮
            baseViewHolder.getView(R.id.ll_action).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.ll_action).setVisibility(View.VISIBLE);
        }
        if (relationVo.getIsAuth() != null && relationVo.getIsAuth()) {
            baseViewHolder.setVisible(R.id.certification_iv, true);
        } else {
            // setGone with false hides the badge, which also covers a null isAuth.
            baseViewHolder.setGone(R.id.certification_iv, false);
        }
        // Makes ll_action report child clicks, which ConcernFragment handles in onItemChildClick.
        baseViewHolder.addOnClickListener(R.id.ll_action);
    }

    @Override
    public List<AppUserRelationVo> getData() {
        return super.getData();
    }

}
