/*
 * Renders MyContactsModel rows for the contact picker and supplies sticky alphabet headers to
 * StickyHeaderDecoration. Each row shows a ticked or unticked icon from the model's checked flag,
 * plus the member's name and phone, coloured normally for active members and gray otherwise.
 * getHeaderId, the header text and getPositionForSection all key on the first character of each
 * item's sort letters, so headers and the side index share one grouping. Each item must have
 * non-empty sort letters.
 */
package com.ixvavio.app.biz.chat.launchgroupchat.phone;

import android.content.Context;
import android.content.res.Resources;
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

public class ContactsFriendsAdapter extends BaseQuickAdapter<MyContactsModel, BaseViewHolder>
        implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SwipeItemLayout> swipeLayouts = new ArrayList<>();
    public ContactsFriendsAdapter(Context context) {
        super(R.layout.item_contactsfriends, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContactsModel item) {
        // Rows whose model has no MemberVo are left as they were last bound.
        if (helper == null || item == null || item.getMemberVo() == null) {
            return;
        }
        MemberVo memberVo = item.getMemberVo();
        if (memberVo == null) {
            return;
        }
        // Both icons are set on every bind because holders are recycled; exactly one of the pair
        // ends up visible.
        if (item.getChecked()) {
            helper.getView(R.id.iv_noselect).setVisibility(View.GONE);
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_noselect).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_phonenumber = (TextView) helper.getView(R.id.tv_phonenumber);
        // 激活
        if("Y".equals(memberVo.getActiveStatus())) {
            // Skipped if the context has no resources, which leaves the previous colours in place.
            Resources resources = context.getResources();
            if(resources != null) {
                tv_name.setTextColor(resources.getColor(R.color.makemoney_earningdetail));
                tv_phonenumber.setTextColor(resources.getColor(R.color.makemoney_title_two));
            }
            //姓名
            if(TextUtils.isEmpty(memberVo.getShowName())) {
                // Clearing with "" keeps a recycled row from showing another contact's name.
                tv_name.setText("");
            } else {
                tv_name.setText(memberVo.getShowName());
            }
            
            // 电话
            if (TextUtils.isEmpty(memberVo.getMobilePhone())) {
                tv_phonenumber.setText("");
            } else {
                tv_phonenumber.setText(memberVo.getMobilePhone());
            }
        } else  {
            Resources resources = context.getResources();
            if(resources != null) {
                tv_name.setTextColor(resources.getColor(R.color.gray));
                tv_phonenumber.setTextColor(resources.getColor(R.color.gray));
            }
            //姓名
            if(TextUtils.isEmpty(memberVo.getShowName())) {
                tv_name.setText("");
            } else {
                tv_name.setText(memberVo.getShowName());
            }

            // 电话
            if (TextUtils.isEmpty(memberVo.getMobilePhone())) {
                tv_phonenumber.setText("");
            } else {
                tv_phonenumber.setText(memberVo.getMobilePhone());
            }
        }
        
    }

    @Override
    public List<MyContactsModel> getData() {
        return super.getData();
    }

    @Override
    public long getHeaderId(int i) {
        // Items whose sort letters start with the same character share one id and therefore one
        // header; for example "Wang" and "Wu" both map to 'W'.
        return getItem(i).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.launch_gounpchat_pingyin_header, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        // The root of the header layout must be a TextView.
        TextView mAlphaTV = ((TextView) viewholder.itemView);
        // Shows the same first character that getHeaderId grouped on.
        mAlphaTV.setText(String.valueOf(getItem(i).getSortLetters().charAt(0)));
    }

    /**
     * 根据字母获取列表的索引位置
     */
    public int getPositionForSection(char c) {
        // Linear scan from the top; the first match wins.
        List<MyContactsModel> list = getData();
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Only the stored letters are upper-cased, so c must already be upper-case: with
            // letters ["a", "b", "b"], 'B' returns 1 while 'b' returns -1.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == c) {
                return i;
            }
        }

        // -1 tells the caller that no item starts with c.
        return -1;
    }
}
