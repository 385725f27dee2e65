/*
 * Renders each MyContactsModel as a row with an avatar, a name and a selected or unselected mark
 * taken from the model's checked flag. Rows are grouped under sticky headers keyed on the first
 * character of their sort letters. The side index uses getPositionForSection to jump to the first
 * row of a letter. Both the grouping and the jump expect rows that share a letter to sit next to
 * each other, and every item to have non-empty sort letters.
 */
package com.ixvavio.app.biz.chat.groupsetting.delete;

import android.content.Context;
import android.support.v4.app.Fragment;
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

public class DeleteMembersAdapter extends BaseQuickAdapter<MyContactsModel, BaseViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    private List<SwipeItemLayout> swipeLayouts = new ArrayList<>();
    private Context context;
    private Fragment fragment;

    public DeleteMembersAdapter(Context context, Fragment fragment) {
        // Starts with no data; the fragment supplies rows later through setNewData.
        super(R.layout.item_deletemembers, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContactsModel contactsModel) {
        // A row whose model has no MemberVo returns here without being bound.
        if (helper == null || contactsModel == null || contactsModel.getMemberVo() == null) {
            return;
        }
        MemberVo memberVo = contactsModel.getMemberVo();
        ImageView avatar = helper.getView(R.id.iv_head_image);
        TextView name = helper.getView(R.id.tv_name);

        // Two separate mark views are switched, so exactly one of them is visible for any row.
        if (contactsModel.getChecked()) {// 选中状态
            helper.getView(R.id.iv_noselect).setVisibility(View.GONE);
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else { // 默认都是未选中
            helper.getView(R.id.iv_noselect).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }

        // With no URL the default head icon is loaded directly; otherwise that icon is passed
        // along with the URL.
        if (TextUtils.isEmpty(memberVo.getImageUrl())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, avatar);
        } else {
            ImageLoader.getInstance().loadImage(fragment, memberVo.getImageUrl(), R.drawable.mine_default_head_icon, avatar);
        }

        if (TextUtils.isEmpty(memberVo.getShowName())) {
            // Cleared explicitly so a recycled row does not keep the previous member's name.
            name.setText("");
        } else {
            name.setText(memberVo.getShowName());
        }
    }

    /**
     * 分组头的ID：该条数据的首字母
     */
    @Override
    public long getHeaderId(int position) {
        // The header id is the character code, for example "B" gives 66 and "#" gives 35. Adjacent
        // rows with equal ids share one header. charAt(0) needs non-empty sort letters, which the
        // fragment always sets to a letter or "#".
        return getItem(position).getSortLetters().charAt(0);
    }

    /**
     * 创建分组头
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The inflated root must be a TextView, because onBindHeaderViewHolder casts itemView to
        // one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.launch_gounpchat_pingyin_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 分组头显示首字母
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ((TextView) viewholder.itemView).setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }

    /**
     * 返回首字母为该字符的第一条数据的位置，没有则返回-1
     */
    public int getPositionForSection(char section) {
        List<MyContactsModel> data = getData();
        // Linear scan that compares the uppercased first character with section. For data
        // "A","A","C", section 'C' returns 2 and 'B' returns -1.
        for (int j = 0; j < getItemCount(); j++) {
            if (data.get(j).getSortLetters().toUpperCase().charAt(0) == section) {
                return j;
            }
        }
        return -1;
    }

}
