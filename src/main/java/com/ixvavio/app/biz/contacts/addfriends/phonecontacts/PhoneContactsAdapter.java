/*
 * Binds contact rows for the add-friends list and supplies the sticky letter headers and the
 * side-bar lookup over the same data. convert fills each row's name and number and chooses one of
 * three invite icons from the item's MemberVo and checked flag. The header methods and
 * getPositionForLetter each read the first character of an item's sort letters, so items are
 * expected to arrive already ordered by that letter.
 */
package com.ixvavio.app.biz.contacts.addfriends.phonecontacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiang.android.lib.adapter.sticky.StickyHeaderAdapter;
import com.jiang.android.lib.widget.SwipeItemLayout;
import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发展好友
 */

public class PhoneContactsAdapter extends BaseQuickAdapter<MyContactsModel, BaseViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private List<SwipeItemLayout> swipeLayouts = new ArrayList<>();
    private Context context;

    public PhoneContactsAdapter(Context context) {
        // Starts with no data; rows appear once the owner calls setNewData.
        super(R.layout.item_phonecontacts, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContactsModel item) {
        // A row with no item or no MemberVo is left showing whatever its recycled view last
        // showed.
        if (helper == null || item == null) {
            return;
        }
        MemberVo memberVo = item.getMemberVo();
        if(memberVo == null){
            return;
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phonenumber = helper.getView(R.id.tv_phonenumber);
        if (TextUtils.isEmpty(memberVo.getShowName())) {
            tv_name.setText("");
        } else {
            tv_name.setText(memberVo.getShowName());
        }

        if (TextUtils.isEmpty(memberVo.getMobilePhone())) {
            tv_phonenumber.setText("");
        } else {
            tv_phonenumber.setText(memberVo.getMobilePhone());
        }
        // A checked row, which the fragment sets when its invite icon is tapped, shows only the
        // gray icon whatever the follow status is.
        if (item.getChecked()) {
            helper.getView(R.id.iv_contacts_unfollow_gray).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_contacts_follow).setVisibility(View.GONE);
            helper.getView(R.id.iv_contacts_unfollow).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_contacts_unfollow_gray).setVisibility(View.GONE);
            // Only the exact string "Y" counts as followed; null or any other value shows the
            // invite icon.
            if ("Y".equals(memberVo.getFollwoStatus())) {
                helper.getView(R.id.iv_contacts_follow).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_contacts_unfollow).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.iv_contacts_follow).setVisibility(View.GONE);
                helper.getView(R.id.iv_contacts_unfollow).setVisibility(View.VISIBLE);
            }
        }
        // Taps on the invite icon are delivered to the fragment's onItemChildClick.
        helper.addOnClickListener(R.id.iv_contacts_unfollow);

    }

    /**
     * 判断当前view 是否是要悬停的分组view
     *
     */
    @Override
    public long getHeaderId(int position) {
        // The id is the char code of the first sort letter, for example 65 for "A", so
        // neighbouring items that share a letter share one header; no case folding is done here.
        return getItem(position).getSortLetters().charAt(0);
    }

    /**
     * 获取当前悬停view 的viewholder
     *
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.launch_gounpchat_pingyin_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 绑定 悬停view 数据
     *
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyContactsModel item = getItem(position);
        // The header text is that same first character.
        String first = String.valueOf(item.getSortLetters().charAt(0));
        ((TextView) holder.itemView).setText(first);
    }


    /**
     * 滚动
     *
     * @param section 字符串首字母
     */
    public int getPositionForLetter(char section) {
        List<MyContactsModel> data = getData();
        for (int i = 0; i < getItemCount(); i++) {    //这里需要考虑到添加headerview
            // Upper-cases before comparing, so a sort letter "b" matches section 'B'; the first
            // matching index is returned, or -1 when none matches.
            char first = data.get(i).getSortLetters().toUpperCase().charAt(0);
            if (first == section) {
                return i;
            }
        }
        return -1;
    }
}
