package com.ixvavio.app.biz.home.all.loan.businessmanage.userreview.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;

/**
 * The review questionnaire: one row per question group, its name and the option picked so far
 * (the item whose key is the group's fieldKey), or a prompt to pick one.
 */
public class UserReviewListAdapter extends BaseQuickAdapter<UserGroupFieldDTO, BaseViewHolder> {

    private final Context context;

    public UserReviewListAdapter(Context context) {
        super(R.layout.item_user_review);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGroupFieldDTO item) {
        String picked = null;
        if (item.getFieldKey() != null && item.getItemList() != null) {
            for (UserFieldItemDTO option : item.getItemList()) {
                if (item.getFieldKey().equals(option.getItemKey())) {
                    picked = option.getItemValue();
                    break;
                }
            }
        }
        helper.setText(R.id.tv_field_name, item.getFieldName())
                .setText(R.id.tv_field_value, picked == null ? context.getString(R.string.loan_user_review_choose) : picked)
                .setTextColor(R.id.tv_field_value, ContextCompat.getColor(context, picked == null ? R.color.loan_text_hint : R.color.loan_text_main));
    }
}
