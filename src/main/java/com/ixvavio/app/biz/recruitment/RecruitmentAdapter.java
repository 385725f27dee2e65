/*
 * Binds each recruitment post to one list row: description, contact phone, publish time, contact
 * name and work place. Every text view is written on each bind, with an empty string when the
 * field is empty, so a recycled row never keeps text from the post it showed before. Taps on the
 * phone view are reported as item child clicks for the fragment to handle.
 */
package com.ixvavio.app.biz.recruitment;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 招聘
 */

public class RecruitmentAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    private Context context;

    public RecruitmentAdapter(Context context) {
        // Starts with no data; rows arrive later through setNewData.
        super(R.layout.item_recruitment_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo articleVo) {
        // A null item leaves the row's views untouched.
        if (articleVo == null) {
            return;
        }

        if (!TextUtils.isEmpty(articleVo.getArticle())) {
            helper.setText(R.id.description, StringUtils.toDisplayText(articleVo.getArticle()));
        } else {
            helper.setText(R.id.description, "");
        }

        if (!TextUtils.isEmpty(articleVo.getContactsPhone())) {
            helper.setText(R.id.tel, articleVo.getContactsPhone());
        } else {
            helper.setText(R.id.tel, "");
        }

        if (!TextUtils.isEmpty(articleVo.getDateTime())) {
            helper.setText(R.id.publish_time, StringUtils.toDisplayText(articleVo.getDateTime()));
        } else {
            helper.setText(R.id.publish_time, "");
        }

        if (!TextUtils.isEmpty(articleVo.getContacts())) {
            helper.setText(R.id.publish_contacts, StringUtils.toDisplayText(articleVo.getContacts()));
        } else {
            helper.setText(R.id.publish_contacts, "");
        }
        if (!TextUtils.isEmpty(articleVo.getDistrict())) {
            // The work-place label is prepended only when a district exists; otherwise the row
            // shows nothing for it.
            helper.setText(R.id.work_place, context.getString(R.string.work_place) + StringUtils.toDisplayText(articleVo.getDistrict()));
        } else {
            helper.setText(R.id.work_place, "");
        }
        helper.addOnClickListener(R.id.phone);
    }


    @Override
    public List<ArticleVo> getData() {
        return super.getData();
    }
}
