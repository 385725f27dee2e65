/*
 * Binds contact items to list rows and filters them by a search string. setContacts keeps a copy
 * of the full list in originalData and shows the given list itself. Each filter pass searches a
 * new copy of originalData, and publishResults clears and refills the list last passed to
 * setContacts. That list is also the one given to setNewData, so the caller's list changes with
 * every search. convert draws a row from its member and its select state.
 */
package com.ixvavio.app.biz.villageaffairs.contacts;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Caller-owned list that is shown and rewritten by publishResults; starts empty until setContacts
 * replaces it.
 */
public class VillageContactsAdapter extends BaseQuickAdapter<VillageContactItem, BaseViewHolder> implements Filterable {

    private List<VillageContactItem> data;
    private Context context;
    private Fragment fragment;
    private List<VillageContactItem> originalData;//保存一份原始数据

    public VillageContactsAdapter(Context context, Fragment fragment) {
        super(R.layout.item_villageaffairs_layout, null);
        this.data = new ArrayList<>();
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public android.widget.Filter getFilter() {
        // A new Filter object is returned on every call, so each search runs on its own instance.
        return new android.widget.Filter() {
            @Override
            protected android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
                android.widget.Filter.FilterResults newFilterResults = new android.widget.Filter.FilterResults();
                // A fresh FilterResults has null values, so a local copy of the full list is taken
                // before every filter.
                List<VillageContactItem> source = new ArrayList<>();
                if (newFilterResults.values == null) {//每次过滤前恢复原始数据
                    source.addAll(originalData);
                }
                // An empty query returns originalData itself; publishResults then copies it back
                // into the shown list.
                if (constraint == null || constraint.length() == 0) {//如果搜索框内容为空，恢复原始数据
                    newFilterResults.values = originalData;
                    newFilterResults.count = originalData.size();
                } else {
                    // Matching uses plain contains, so it is case-sensitive and needs no regex;
                    // for example "138" keeps a member whose phone is "13800001111".
                    String filterRegexString = constraint.toString().trim();
                    int count = source.size();
                    List<VillageContactItem> filteredList = new ArrayList<VillageContactItem>();
                    for (int i = 0; i < count; i++) {
                        MemberVo mem = source.get(i).getMember();
                        String showName = mem.getShowName();
                        String mobilePhone = mem.getMobilePhone();
                        if (showName.contains(filterRegexString) || mobilePhone.contains(filterRegexString)) {
                            filteredList.add(source.get(i));
                        }else {
                            String[] pinyinList = showName.split(" ");
                            for (String pinyin : pinyinList) {
                                if (pinyin.contains(filterRegexString)) {
                                    filteredList.add(source.get(i));
                                    break;
                                }
                            }
                        }
                    }
                    newFilterResults.values = filteredList;
                    newFilterResults.count = filteredList.size();
                }
                return newFilterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
                data.clear();
                // The cast holds because performFiltering only ever stores a List of items in
                // values.
                data.addAll((List<VillageContactItem>) results.values);
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    // A non-empty query with no hits leaves the shown list empty, so the adapter's
                    // empty view appears.
                    if (constraint.length() != 0) {
                        notifyDataSetChanged();
                        return;
                    }
                    //数据恢复
                    setContacts(originalData);
                }
            }
        };
    }


    @Override
    protected void convert(BaseViewHolder holder, VillageContactItem item) {
        // Rows with no item or no member are left as the recycled view drew them.
        if (item == null || item.getMember() == null) return;
        MemberVo member = item.getMember();
        if (!TextUtils.isEmpty(member.getShowName())) {
            holder.setText(R.id.tv_apply_name, member.getShowName());
        } else {
            holder.setText(R.id.tv_apply_name, "");
        }
        ImageView iv = holder.getView(R.id.head_icon_iv);
        // An empty image URL loads the default head drawable; otherwise the URL is loaded with
        // that drawable as fallback.
        if (StringUtils.isEmpty((CharSequence) member.getImageUrl())) {
            ImageLoader.getInstance().loadImage(fragment,R.drawable.mine_default_head_icon, iv);
        } else {
            ImageLoader.getInstance().loadImage(fragment, member.getImageUrl(), R.drawable.mine_default_head_icon, iv);
        }
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The manager badge shows only for the exact value "Y".
        if (member.getIsManager() != null && member.getIsManager().equals("Y")) {
            holder.getView(R.id.tv_manager).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_manager).setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.img_call);
        holder.addOnClickListener(R.id.img_choose);//模式切换 点击选择
        ImageView imageView = holder.getView(R.id.img_choose);
        // State 0 hides the choose icon, 1 shows the unselected image and 2 the selected one; any
        // other value leaves the recycled icon unchanged.
        if (item.getSelectState() == 0) {
            imageView.setVisibility(View.GONE);
        } else if (item.getSelectState() == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.selected_nor);/*选择未选中图片*/
        } else if (item.getSelectState() == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.selected);/*选择选中图片*/
        }

        // The certification icon shows only when isAuth is Boolean true; null or false hides it.
        if (member.getIsAuth() != null && member.getIsAuth()) {
            holder.setVisible(R.id.certification_iv, true);
        } else {
            holder.setGone(R.id.certification_iv, false);
        }
    }

    /**
     * The copy taken here is the base for all later searches, while the given list itself is
     * displayed and rewritten by filtering.
     */
    public void setContacts(List<VillageContactItem> contacts) {
        originalData = new ArrayList<>();
        originalData.addAll(contacts);
        this.data = contacts;
        setNewData(this.data);
        notifyDataSetChanged();
    }
}
