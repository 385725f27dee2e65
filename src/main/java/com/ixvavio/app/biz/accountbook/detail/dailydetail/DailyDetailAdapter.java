/*
 * Renders a sectioned list of bill entries. convertHead fills each day header with the day and its
 * income and expense sums. convert fills each entry row from its FilofaxDetailVo: category, an
 * amount coloured by income or expense, a label, an optional image and an account icon. Edit and
 * delete taps are sent back to the owning fragment, which also supplies colour resources and the
 * image-loading context. Missing fields fall back to placeholder text or to hidden views.
 */
package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.DetailSeHeadBean;
import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 单日收支明细
 */

public class DailyDetailAdapter extends BaseSectionQuickAdapter<DetailSectionBean, BaseViewHolder> {

    /**
     * Dereferenced in every row bind for resources, image loading and callbacks, so it must be
     * non-null.
     */
    DailyDetailFragment fragment;
    public DailyDetailAdapter(int layoutResId, int sectionHeadResId, List data, DailyDetailFragment fragment) {
        super(layoutResId, sectionHeadResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailSectionBean item) {
        // A row with no FilofaxDetailVo is left untouched and keeps whatever its recycled view
        // last showed.
        final FilofaxDetailVo vo = item.t;
        if (vo == null) {
            return;
        }
        if (TextUtils.isEmpty(vo.getCategoryName())) {
            helper.setText(R.id.tv_centent_name, "暂无数据");
        } else {
            helper.setText(R.id.tv_centent_name, vo.getCategoryName());
        }
        BigDecimal amount = vo.getAmount();
        String categoryMode = vo.getCategoryMode();
        // A missing amount or a missing mode shows placeholder text in the income colour.
        if (amount == null || TextUtils.isEmpty(categoryMode)) {
            helper.setText(R.id.tv_centent_number, "暂无数据");
            helper.setTextColor(R.id.tv_centent_number,fragment.getResources().getColor(R.color.orange));
        } else {
            // A mode matching neither IN nor OUT leaves the recycled text and colour of the amount
            // view unchanged.
            if (vo.getCategoryMode().equals(Constant.FilofaxMode.IN.name())) {
                helper.setText(R.id.tv_centent_number, amount.toString());
                helper.setTextColor(R.id.tv_centent_number,fragment.getResources().getColor(R.color.orange));
            } else if (vo.getCategoryMode().equals(Constant.FilofaxMode.OUT.name())) {
                helper.setText(R.id.tv_centent_number, amount.toString());
                helper.setTextColor(R.id.tv_centent_number,fragment.getResources().getColor(R.color.makemoney_earningdetail));
            }
        }

        // The label feeds two views. When it is empty, tv_centent_tips becomes INVISIBLE and keeps
        // its space, while tv_detail becomes GONE and frees its space.
        if (TextUtils.isEmpty(vo.getLabel())) {
            helper.getView(R.id.tv_centent_tips).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_centent_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_centent_tips,vo.getLabel());
        }

        if (TextUtils.isEmpty(vo.getLabel())) {
            helper.getView(R.id.tv_detail).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_detail,vo.getLabel());
        }

        // With no image, the marker is removed and iv_detail hides but keeps its space in the row
        // layout.
        if (TextUtils.isEmpty(vo.getImage())) {
            helper.getView(R.id.iv_ishave).setVisibility(View.GONE);
            helper.getView(R.id.iv_detail).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.iv_ishave).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_detail).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(fragment, vo.getImage(), (ImageView)helper.getView(R.id.iv_detail));

        }

        // The comments field is used as the account icon's image source; when it is empty, the
        // default head icon is loaded.
        if (TextUtils.isEmpty(vo.getComments())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_account));
        } else {
            ImageLoader.getInstance().loadImage(fragment, vo.getComments(), (ImageView) helper.getView(R.id.iv_account));
        }

        // Entries in the balance-adjustment category hide the edit action.
        if ("余额调整".equals(vo.getCategoryName())) {
            helper.getView(R.id.tv_edit).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
        }

        // Listeners are reset on every bind, so a recycled row always calls back with its current
        // vo.
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.postBillEvent(vo);

            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is ignored for entries that have no id.
                if (vo.getId() == null) {
                    return;
                }
                fragment.showDeleteDialog(vo.getId());
            }
        });

        // Registers iv_detail with the adapter's child-click mechanism, so image taps go to the
        // item-child click listener set on the adapter.
        helper.addOnClickListener(R.id.iv_detail);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DetailSectionBean item) {
        DetailSeHeadBean headBean = item.getHeadBean();
        if (headBean == null) {
            return;
        }
        // All three header texts depend on getDay. With no day, the income and expense lines also
        // show the placeholder, even when their sums exist.
        if (TextUtils.isEmpty(headBean.getDay())) {
            helper.setText(R.id.tv_time, "暂无数据");
        } else {
            helper.setText(R.id.tv_time, headBean.getDay());
        }
        if (TextUtils.isEmpty(headBean.getDay())) {
            helper.setText(R.id.tv_income, "暂无数据");
        } else {
            helper.setText(R.id.tv_income, "收入 " + headBean.getInSum());
        }
        if (TextUtils.isEmpty(headBean.getDay())) {
            helper.setText(R.id.tv_outcome, "暂无数据");
        } else {
            helper.setText(R.id.tv_outcome, "支出 " + headBean.getOutSum());
        }

    }
}
