package com.ixvavio.app.biz.accountbook.charge.wallet.cash;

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
 * Binds the rows of one account (cash) and their day headers. Missing values show "暂无数据" in place of the value.
 */
public class CashAdapter extends BaseSectionQuickAdapter<DetailSectionBean, BaseViewHolder> {

    CashFragment fragment;


    public CashAdapter(int layoutResId, int sectionHeadResId, List<DetailSectionBean> data, CashFragment fragment) {
        super(layoutResId, sectionHeadResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailSectionBean item) {
        // A row without a payload is left unbound, so a recycled view keeps its previous content.
        FilofaxDetailVo filofaxDetailVo = item.t;
        if (null == filofaxDetailVo) {
            return;
        }

        if(TextUtils.isEmpty(filofaxDetailVo.getCategoryName())){
            helper.setText(R.id.tv_centent_name,"暂无数据");
        }  else
            helper.setText(R.id.tv_centent_name, filofaxDetailVo.getCategoryName());

        BigDecimal amount = filofaxDetailVo.getAmount();
        String mode = filofaxDetailVo.getCategoryMode();
        // A missing amount or mode shows the placeholder in the income colour.
        if(amount == null || TextUtils.isEmpty(mode)){
            helper.setText(R.id.tv_centent_number, "暂无数据");
            helper.setTextColor(R.id.tv_centent_number, fragment.getResources().getColor(R.color.orange));
        }else {
            // Income is orange and expense uses the other colour. Any other mode leaves text and
            // colour as the last bind set them.
            if (filofaxDetailVo.getCategoryMode().equals(Constant.FilofaxMode.IN.name())) {
                // toString keeps the stored scale, so 12.50 shows as "12.50".
                helper.setText(R.id.tv_centent_number, amount.toString());
                helper.setTextColor(R.id.tv_centent_number, fragment.getResources().getColor(R.color.orange));
            } else if (filofaxDetailVo.getCategoryMode().equals(Constant.FilofaxMode.OUT.name())) {
                helper.setText(R.id.tv_centent_number, amount.toString());
                helper.setTextColor(R.id.tv_centent_number, fragment.getResources().getColor(R.color.makemoney_earningdetail));
            }
        }


        // 空数据表示为不需要显示
        if (TextUtils.isEmpty(filofaxDetailVo.getLabel())) {
            helper.getView(R.id.tv_centent_tips).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_centent_tips).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_centent_tips, filofaxDetailVo.getLabel());
        }


        // The same label also drives tv_detail. Unlike the tips view above, which stays INVISIBLE
        // and keeps its space, this one collapses with GONE.
        if (TextUtils.isEmpty(filofaxDetailVo.getLabel())) {
            helper.getView(R.id.tv_detail).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_detail, filofaxDetailVo.getLabel());
        }

       // The marker collapses, while the image stays INVISIBLE so the row layout keeps its width.
       if (TextUtils.isEmpty(filofaxDetailVo.getImage())) {
           helper.getView(R.id.iv_ishave).setVisibility(View.GONE);
           helper.getView(R.id.iv_detail).setVisibility(View.INVISIBLE);
       } else {
           helper.getView(R.id.iv_ishave).setVisibility(View.VISIBLE);
           helper.getView(R.id.iv_detail).setVisibility(View.VISIBLE);
           ImageLoader.getInstance().loadImage(fragment, filofaxDetailVo.getImage(), (ImageView) helper.getView(R.id.iv_detail));
       }


        // 加载头像
        if (TextUtils.isEmpty(filofaxDetailVo.getComments())) {
            ImageLoader.getInstance().loadImage(fragment, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_account));
        } else {
            ImageLoader.getInstance().loadImage(fragment, filofaxDetailVo.getComments(), (ImageView) helper.getView(R.id.iv_account));
        }
        // Listeners are reset on every bind, so each one captures this row's item, not the item of
        // a recycled view.
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.openBillDetail(filofaxDetailVo);
            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an id cannot be deleted, so the tap is ignored.
                if (null == filofaxDetailVo.getId()) return;
                fragment.showDeleteDialog(filofaxDetailVo.getId());
            }
        });

        // Taps on the image go to the adapter's child-click listener rather than being handled
        // here.
        helper.addOnClickListener(R.id.iv_detail);

    }

    @Override
    protected void convertHead(BaseViewHolder helper, DetailSectionBean item) {

        DetailSeHeadBean headBean = item.getHeadBean();
        if (headBean == null) {
            return;
        }

        if(TextUtils.isEmpty(headBean.getDay())){
            helper.setText(R.id.tv_time,"暂无数据");
        }else
            helper.setText(R.id.tv_time, headBean.getDay());

        // The sums are strings. An empty sum shows the placeholder without the 收入 or 支出 prefix.
        if(TextUtils.isEmpty(headBean.getInSum())){
            helper.setText(R.id.tv_income, "暂无数据");
        }else
            helper.setText(R.id.tv_income, "收入 " + headBean.getInSum());

        if(TextUtils.isEmpty(headBean.getOutSum())){
            helper.setText(R.id.tv_outcome, "暂无数据");
        }else
            helper.setText(R.id.tv_outcome, "支出 " + headBean.getOutSum());

    }
}
