/*
 * Binds each MyContactsModel to a contact row showing its name and phone, a selected or unselected
 * mark, and a status label with gray text for members that are not active. It also feeds a
 * sticky-header decoration, with one header per first character of getSortLetters.
 * getPositionForSection maps a side-bar letter to the first row with that letter. The selection
 * list belongs to the fragment, which adds and removes entries on taps. convert only reads it, so
 * a rebound or recycled row shows the right mark.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.addresslist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class AddressListAdapter extends BaseQuickAdapter<MyContactsModel, BaseViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<SwipeItemLayout> swipeItems = new ArrayList<>();

    /**
     * Same list instance as the fragment's selectedContacts, held by reference. Changes made there
     * show up on the next bind.
     */
    private List<MyContactsModel> selectedContacts;

    public AddressListAdapter(Context context, List<MyContactsModel> selectedContacts) {
        // Starts with no data; rows arrive later through setNewData.
        super(R.layout.item_orginization_phonecontacts, null);
        this.context = context;
        this.selectedContacts = selectedContacts;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyContactsModel item) {
        // Rows without a MemberVo are left as the recycled view had them.
        if (helper == null || item == null || item.getMemberVo() == null) {
            return;
        }
        MemberVo result = item.getMemberVo();
        TextView textView_name = helper.getView(R.id.tv_name);
        TextView textView_mobilephone = helper.getView(R.id.tv_phonenumber);
        // Empty names and phones are cleared explicitly so a recycled row never keeps the previous
        // contact's text.
        if (TextUtils.isEmpty(result.getShowName())) {
            textView_name.setText("");
        } else {
            textView_name.setText(result.getShowName());
        }
        if (TextUtils.isEmpty(result.getMobilePhone())) {
            textView_mobilephone.setText("");
        } else {
            textView_mobilephone.setText(result.getMobilePhone());
        }
        // The select marks follow the fragment's selection, so a recycled row shows its own.
        boolean selected = selectedContacts.contains(item);
        helper.getView(R.id.iv_noselect).setVisibility(selected ? View.GONE : View.VISIBLE);
        helper.getView(R.id.iv_selected).setVisibility(selected ? View.VISIBLE : View.GONE);

        TextView textView_status = helper.getView(R.id.tv_status);
        // "Y" hides the status label and uses dark text. Any other non-empty value shows the label
        // with gray text. A null or empty status changes neither, so the row keeps whatever the
        // recycled view had.
        if (!TextUtils.isEmpty(result.getActiveStatus())) {
            if (result.getActiveStatus().equals("Y")) {
                textView_status.setVisibility(View.GONE);
                //昵称颜色
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.text333));
                //联系方式颜色
                helper.setTextColor(R.id.tv_phonenumber, ContextCompat.getColor(context, R.color.text333));

            } else {
                textView_status.setVisibility(View.VISIBLE);
                //昵称颜色
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.text999));
                //联系方式颜色
                helper.setTextColor(R.id.tv_phonenumber, ContextCompat.getColor(context, R.color.text999));
            }
        }


    }

    @Override
    public List<MyContactsModel> getData() {
        return super.getData();
    }

    /**
     * 获取headerId，使用排序字母的首字母作为headerId
     *
     * @param position position
     * @return headerId
     */
    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the first sort letter, for example 66 for "B…", so
        // adjacent rows with the same first char share one header. An empty sort string throws
        // StringIndexOutOfBoundsException. Case is not folded here, unlike in
        // getPositionForSection.
        return getItem(position).getSortLetters().charAt(0);
    }

    /**
     * create a new ViewHolder for the header
     *
     * @param parent parent
     * @return viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The layout's root must be a TextView because onBindHeaderViewHolder casts itemView to
        // one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.launch_gounpchat_pingyin_header, parent, false);
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * bind the first sort letter to the header viewHolder
     *
     * @param holder   viewHolder
     * @param position position
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        MyContactsModel myContactsModel = getItem(position);
        String i = myContactsModel.getSortLetters();
        textView.setText(String.valueOf(i.charAt(0)));
    }

    /**
     * Linear scan that returns the first index whose upper-cased first sort letter equals section,
     * or -1 if none does. For example, with sort letters "a", "c", "c" and section 'C', it returns
     * 1.
     */
    public int getPositionForSection(char section) {
        List<MyContactsModel> myContactsModelList = getData();
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = myContactsModelList.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
