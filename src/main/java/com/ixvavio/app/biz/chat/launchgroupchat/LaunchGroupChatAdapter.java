/*
 * Lists contacts for starting a group chat. Each row shows a checked or unchecked mark, an avatar,
 * a name, an inactive badge and an authentication badge. Rows sit under sticky headers keyed by
 * the first character of each item's getSortLetters, so adjacent items with the same first
 * character share one header. getPositionForSection returns the first row whose upper-cased sort
 * character equals a given character, or -1.
 */
package com.ixvavio.app.biz.chat.launchgroupchat;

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

public class LaunchGroupChatAdapter extends BaseQuickAdapter<MyContactsModel, BaseViewHolder> implements
        StickyHeaderAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private Fragment fragment;
    private List<SwipeItemLayout>                    swipeItemLayouts  = new ArrayList<>();
    public LaunchGroupChatAdapter(Context context,Fragment fragment) {
        // The adapter is created with null initial data, so rows arrive later through the base
        // adapter's data methods.
        super(R.layout.item_launch_groupchat,null);
        this.context=context;
        this.fragment=fragment;
    }

    @Override protected void convert(BaseViewHolder helper, MyContactsModel item) {
        // Rows without a member are left unbound and keep whatever a recycled holder showed
        // before.
        if (helper==null||item==null||item.getMemberVo()==null) return;
        MemberVo memberVo=item.getMemberVo();
        if (memberVo==null) return;
        if (item.getChecked()){
            //选中
            helper.getView(R.id.iv_noselect).setVisibility(View.GONE);
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_noselect).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
        ImageView iv_head_image= helper.getView(R.id.iv_head_image);
        TextView tv_name=helper.getView(R.id.tv_name);
        ImageView iv_noactive=helper.getView(R.id.iv_noactive);
        // Only "Y" and "N" change the inactive badge. Any other status leaves its visibility from
        // the layout or from a previous binding.
        if ( "Y".equals(memberVo.getActiveStatus())) {
            iv_noactive.setVisibility(View.GONE);
        } else if ("N".equals(memberVo.getActiveStatus())) {
            iv_noactive.setVisibility(View.VISIBLE);
        }
        // URLs that contain the text "null" are treated like empty ones and get the default head
        // drawable.
        if (!TextUtils.isEmpty(memberVo.getImageUrl())&&!memberVo.getImageUrl().contains("null")) {
            ImageLoader.getInstance().loadImage(fragment, memberVo.getImageUrl(),
                    R.drawable.ic_head_friends,iv_head_image);
        } else {
            ImageLoader.getInstance().loadImage(fragment,  R.drawable.ic_head_friends,iv_head_image);
        }
        if (TextUtils.isEmpty(memberVo.getShowName())) {
            tv_name.setText("");
        } else{
            tv_name.setText(memberVo.getShowName());
        }
        //加上是否认证的标识
        if(memberVo.getIsAuth()!=null&&memberVo.getIsAuth()){
            helper.setVisible(R.id.certification_iv, true);
        } else{
            // This branch runs when isAuth is null or false, and the badge is removed from the
            // layout.
            helper.setGone(R.id.certification_iv,false);
        }
    }

    // Header id: first sort letter of the item
    @Override public long getHeaderId(int position) {
        // The char is widened to a long, so 'A' gives 65. An empty sort string makes charAt(0)
        // throw.
        return getItem(position).getSortLetters().charAt(0);
    }

    // Creates the view holder for a section header
    @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.launch_gounpchat_pingyin_header,
                parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {};
    }
    // Binds the section header text
    @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getSortLetters().charAt(0)));
    }
    public int getPositionForSection(char section) {
        List<MyContactsModel> allMyContactsModels = getData();
        // Headers use the raw first character, but this search upper-cases it, so a sort string
        // starting with "b" matches section 'B'. The section argument itself is not upper-cased.
        // The loop returns the first matching position, or -1 when nothing matches.
        for (int i = 0; i < getItemCount(); i++) {
                String sortStr = allMyContactsModels.get(i).getSortLetters();
                char   firstChar   = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

}
