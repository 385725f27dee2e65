/*
 * Binds MyContactsModel rows for picking contacts. Each row shows a checked or unchecked icon, an
 * avatar with a default head image when there is no URL, the display name, and a marker for
 * inactive members. The same data list also drives the sticky letter headers and the letter lookup
 * used by the fragment's side index bar. The list starts out null and is filled by the fragment
 * through setNewData.
 */
package com.ixvavio.app.biz.chat.groupsetting.add;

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

/**
 * <p/>
 * 群成员信息列表的适配器
 * <p/>
 */
public class AddMembersAdapter extends BaseQuickAdapter<MyContactsModel, BaseViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Passed to ImageLoader with every avatar load.
     */
    private Fragment fragment;
    private List<SwipeItemLayout> swipeLayouts = new ArrayList<SwipeItemLayout>();



    public AddMembersAdapter(Context context, Fragment fragment) {
        // No initial data; rows arrive later through setNewData.
        super(R.layout.item_addmembers, null);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContactsModel item) {
        // Rows whose model or member is null return before any view is touched.
        if (helper == null || item == null || item.getMemberVo() == null){
            return;
        }
        final MemberVo memberVo = item.getMemberVo();
        if (memberVo == null) return;

        // The two selection icons are always set opposite to each other, so exactly one shows for
        // a bound row.
        if (item.getChecked()){
            helper.getView(R.id.iv_noselect).setVisibility(View.GONE);
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);

        }else{
            helper.getView(R.id.iv_noselect).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }

        ImageView ivHeadImage = helper.getView(R.id.iv_head_image);
        TextView tvName = helper.getView(R.id.tv_name);

        // An empty or null URL loads the default head icon directly instead of requesting a remote
        // image.
        if (TextUtils.isEmpty(memberVo.getImageUrl())){
            ImageLoader.getInstance().loadImage(fragment,R.drawable.mine_default_head_icon,ivHeadImage);
        }else {
            ImageLoader.getInstance().loadImage(fragment,memberVo.getImageUrl(),R.drawable.mine_default_head_icon,ivHeadImage);
        }
        if (TextUtils.isEmpty(memberVo.getShowName())){
            tvName.setText("");
        }else {
            tvName.setText(memberVo.getShowName());
        }
        ImageView ivNoactive = helper.getView(R.id.iv_noactive);
        // Only "Y" and "N" change the inactive marker; any other status leaves its visibility as
        // it was last set on this recycled view.
        if ("Y".equals(memberVo.getActiveStatus())) {
            ivNoactive.setVisibility(View.GONE);
        } else if ("N".equals(memberVo.getActiveStatus())) {
            ivNoactive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the first sort letter, so neighbouring rows with the
        // same initial share one header; for example "A" gives 65. This needs a non-empty sort
        // string for every item.
        return getItem(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The inflated root is cast to TextView in onBindHeaderViewHolder, so the header layout's
        // root must be a TextView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.launch_gounpchat_pingyin_header, parent, false);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }

    /**
     * 根据分类首字母获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForLetter(char letter){
        List<MyContactsModel> data = getData();
        for (int i = 0; i < getItemCount(); i++) {
            // Only the item's letter is upper-cased, so a lowercase letter argument never matches.
            String sortStr = data.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            // The scan stops at the first match, for example index 4 when rows 0 to 3 start with
            // "A" and row 4 starts with "B".
            if (firstChar == letter) {
                return i;
            }
        }

        // The caller treats -1 as "no scroll".
        return -1;
    }

}
