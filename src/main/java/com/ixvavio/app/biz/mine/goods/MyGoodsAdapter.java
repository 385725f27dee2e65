/*
 * Binds order cards in a "my goods" list through a multi-type adapter from the BRVAH RecyclerView
 * library. Every MyGoodsMulti item uses the one item_mygoods_order layout, and its item type (1, 2
 * or 3) picks the status badge, the bubble text and whether the action button is shown. convert
 * fills the header and total first. It then empties the three row containers, because holders are
 * reused, and fills either the old/new device containers or the plain list container from the
 * item's result lists. The helper methods build their rows in code, share only the context field,
 * and rely on convert having cleared the containers before they append.
 */
package com.ixvavio.app.biz.mine.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.MyGoodsBean;
import com.ixvavio.app.data.bean.pojo.MyGoodsMulti;
import com.ixvavio.app.utils.DensityUtils;

import java.util.List;

/**
 * Item types are registered in the constructor and read back in convert through
 * helper.getItemViewType(), so a new type needs both an addItemType call and a switch case.
 */
public class MyGoodsAdapter extends BaseMultiItemQuickAdapter<MyGoodsMulti, BaseViewHolder> {
    /**
     * Used to create every dynamically built LinearLayout, RelativeLayout and TextView, and passed
     * to DensityUtils.dip2px for margin sizes, so it must be set before the first bind.
     */
    private Context context;

    /**
     * The raw List is handed to the base adapter unchanged; its elements are expected to be
     * MyGoodsMulti, since convert is typed on that class.
     */
    public MyGoodsAdapter(Context context,List data) {
        super(data);
        this.context=context;
        // All three types map to the same layout, so they differ only in what convert writes into
        // it, not in the views they have.
        addItemType(1, R.layout.item_mygoods_order);
        addItemType(2, R.layout.item_mygoods_order);
        addItemType(3,R.layout.item_mygoods_order);
    }

    /** 清除所有视图 */
    private void clearViews(ViewGroup viewGroup) {
        // Removes children from the last index down to zero, so indexes not yet visited never
        // shift; with 3 children it removes index 2, then 1, then 0, and with 0 children the loop
        // body never runs.
        for (int i = viewGroup.getChildCount();i>0;i--){
            viewGroup.removeViewAt(i-1);
        }
    }

    /**
     * The lint suppression covers colour calls in this method; every colour passed here is a
     * literal opaque ARGB int, not a resource id.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, MyGoodsMulti item) {
        // Without a holder or an item there is nothing to bind, so the card is left exactly as it
        // was.
        if(helper==null || item==null)return;

        // Each of the three lists may be null or empty; the branches below test for that before
        // use, and at most one of them is shown per card.
        List<MyGoodsBean.ResultBean.MyGoodsDetailVoListBean> myGoodsDetailVoListBean = item.getResultBean().getMyGoodsDetailVoList();
        List<MyGoodsBean.ResultBean.MyGoodsRepdeviceVoListBean> myGoodsRepdeviceVoListBean = item.getResultBean().getMyGoodsRepdeviceVoList();
        List<MyGoodsBean.ResultBean.MyGoodsDepositRefundListBean> myGoodsDepositRefundListBean = item.getResultBean().getMyGoodsDepositRefundList();

        // getResultBean() is called again for each field rather than cached, so it must return the
        // same bean on every call for the card to stay consistent.
        helper.setText(R.id.tv_goods_date,item.getResultBean().getGoodsDate());//日期
        helper.setText(R.id.tv_goods_use,item.getResultBean().getGoodsUse());

        // The total line is chosen by use type first and, only for "C", by sign status; because
        // equals is called on the returned string, getGoodsUseType() must not be null here.
        if(item.getResultBean().getGoodsUseType().equals("C")){
            if(item.getResultBean().getSignStatus().equals("B")){
                helper.getView(R.id.tv_goods_total).setVisibility(View.VISIBLE);
                // With use type "C" and sign status "B", the line becomes 需补交￥ followed by the
                // price exactly as string concatenation prints it. Any other sign status under "C"
                // falls to the 总计 text below.
                helper.setText(R.id.tv_goods_total,"需补交￥"+item.getResultBean().getGoodsTotalPrice());//需补交
            }else {
                helper.getView(R.id.tv_goods_total).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_goods_total,"总计￥"+item.getResultBean().getGoodsTotalPrice());//总计
            }
        }else if(item.getResultBean().getGoodsUseType().equals("D")){
            helper.getView(R.id.tv_goods_total).setVisibility(View.VISIBLE);
            // The same price field is reused for refunds, so for type "D" it is read as a refunded
            // amount rather than a sum owed.
            helper.setText(R.id.tv_goods_total,"已退款￥"+item.getResultBean().getGoodsTotalPrice());//已退款
        }else if(item.getResultBean().getGoodsUseType().equals("B")){
            // Use type "B" is the only case that hides the total, and its old text is left in
            // place but not visible.
            helper.getView(R.id.tv_goods_total).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_goods_total).setVisibility(View.VISIBLE);
            // Any use type other than "B", "C" or "D" gets the plain 总计 line, the same as "C"
            // without a "B" sign status.
            helper.setText(R.id.tv_goods_total,"总计￥"+item.getResultBean().getGoodsTotalPrice());//总计
        }

        helper.setText(R.id.tv_goods_number,"订单编号："+item.getResultBean().getGoodsNumber());//订单编号

        // All three containers are looked up and cleared on every bind, whichever one this item
        // fills. A recycled holder still holds rows from its previous item, and since the helpers
        // only append, skipping the clear would stack old rows above the new ones.
        ViewGroup listGroup = (ViewGroup)helper.getView(R.id.ll_mygoods_list);
        ViewGroup oldListGroup = (ViewGroup)helper.getView(R.id.ll_mygoods_list_old);
        ViewGroup newListGroup = (ViewGroup)helper.getView(R.id.ll_mygoods_list_new);
        clearViews(listGroup);
        clearViews(oldListGroup);
        clearViews(newListGroup);

        // The view type comes from the holder, which matches the type the item reported when the
        // holder was created.
        switch (helper.getItemViewType()){
            case 1:
                /*我的物品 待付款*/
                helper.setText(R.id.tv_goods_icon,"待付款").getView(R.id.tv_goods_icon).setBackgroundResource(R.drawable.bg_wait_pay);
                helper.getView(R.id.tv_goods_bubble).setBackgroundResource(R.drawable.bg_wait_pay_bubble);
                helper.setText(R.id.tv_goods_bubble,"您的订单待付款").setTextColor(R.id.tv_goods_bubble, 0xFF506580);


                /*设备改造*/
                if(myGoodsRepdeviceVoListBean!=null && myGoodsRepdeviceVoListBean.size()>0){
                    // A non-empty device list takes priority over the goods details: the change
                    // area is shown and the plain list hidden. If both lists are null or empty,
                    // neither container's visibility is touched here and the cleared containers
                    // stay empty.
                    helper.getView(R.id.ll_mygoods_change).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_mygoods_list).setVisibility(View.GONE);

                    // Old devices fill ll_mygoods_list_old and new devices fill
                    // ll_mygoods_list_new from the same list, one block per element in each, so
                    // both sides show the same count.
                    addOldDeviceViews(helper,myGoodsRepdeviceVoListBean);
                    addNewDeviceViews(helper,myGoodsRepdeviceVoListBean);

                }else if(myGoodsDetailVoListBean!=null && myGoodsDetailVoListBean.size()>0){

                    // The layout and shape match the type 1 branch above; only the badge, bubble
                    // and button text differ between type 1 and type 2.
                    helper.getView(R.id.ll_mygoods_list).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_mygoods_change).setVisibility(View.GONE);
                    // Passing null for the refund list selects the goods detail branch inside
                    // addGoodsRows, which needs exactly one of the two lists to be non-null.
                    addGoodsRows(helper,myGoodsDetailVoListBean,null);

                }

                // The button is shown only for types 1 and 2, and its text names the action the
                // user takes next.
                helper.setText(R.id.tv_goods_btn,"去付款").getView(R.id.tv_goods_btn).setVisibility(View.VISIBLE);
                // Registers the button for BRVAH's child click callback, so taps reach the
                // adapter's item child click listener rather than being handled here.
                helper.addOnClickListener(R.id.tv_goods_btn);
                break;
            // Type 2 runs the same device/details choice as type 1, with the sign-for-receipt
            // badge, green bubble text and confirm-receipt button.
            case 2:
                /*待签收*/
                helper.setText(R.id.tv_goods_icon,"待签收").getView(R.id.tv_goods_icon).setBackgroundResource(R.drawable.bg_wait_sign);
                helper.getView(R.id.tv_goods_bubble).setBackgroundResource(R.drawable.bg_wait_sign_bubble);
                // The bubble colour is a literal ARGB int, not a colour resource, which is why it
                // can be passed straight to setTextColor.
                helper.setText(R.id.tv_goods_bubble,"您的订单待签收").setTextColor(R.id.tv_goods_bubble, 0xFF00C58C);

                /*设备改造*/
                if(myGoodsRepdeviceVoListBean!=null && myGoodsRepdeviceVoListBean.size()>0){
                    // Devices again win over details whenever the device list has at least one
                    // element.
                    helper.getView(R.id.ll_mygoods_change).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_mygoods_list).setVisibility(View.GONE);


                    addOldDeviceViews(helper,myGoodsRepdeviceVoListBean);
                    addNewDeviceViews(helper,myGoodsRepdeviceVoListBean);

                }else if(myGoodsDetailVoListBean!=null && myGoodsDetailVoListBean.size()>0){

                   helper.getView(R.id.ll_mygoods_list).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_mygoods_change).setVisibility(View.GONE);
                    // Only goods details are considered for type 2; a refund list on this item is
                    // never shown.
                    addGoodsRows(helper,myGoodsDetailVoListBean,null);


                }

                helper.setText(R.id.tv_goods_btn,"确认收货").getView(R.id.tv_goods_btn).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tv_goods_btn);
                break;
            // Type 3 reuses the total rule above: a use type of "D" switches the badge and bubble
            // to the refunded style, and any other use type shows as completed.
            case 3:
                /*已完成*/
                if(!item.getResultBean().getGoodsUseType().equals("D")){
                    // The completed style covers every use type except "D", including "B", whose
                    // total line was hidden above.
                    helper.setText(R.id.tv_goods_icon,"已完成").getView(R.id.tv_goods_icon).setBackgroundResource(R.drawable.bg_compeleted);
                    helper.getView(R.id.tv_goods_bubble).setBackgroundResource(R.drawable.bg_compeleted_bubble);
                    helper.setText(R.id.tv_goods_bubble,"您的申请已完成").setTextColor(R.id.tv_goods_bubble, 0xFF0E84FF);
                }else {
                    // This pairs with the 已退款 total set earlier for use type "D", so the badge and
                    // the total agree.
                    helper.setText(R.id.tv_goods_icon,"退款完成").getView(R.id.tv_goods_icon).setBackgroundResource(R.drawable.bg_refunded);
                    helper.getView(R.id.tv_goods_bubble).setBackgroundResource(R.drawable.bg_refunded_bubble);
                    helper.setText(R.id.tv_goods_bubble,"您的订单已退款").setTextColor(R.id.tv_goods_bubble, 0xFFF2A90C);
                }
                /*设备改造*/
                if(myGoodsRepdeviceVoListBean!=null && myGoodsRepdeviceVoListBean.size()>0){
                    // Device rows come first here too; type 3 alone adds a third fallback to
                    // deposit refunds when both devices and details are empty.
                    helper.getView(R.id.ll_mygoods_change).setVisibility(View.VISIBLE);
                   helper. getView(R.id.ll_mygoods_list).setVisibility(View.GONE);

                    addOldDeviceViews(helper,myGoodsRepdeviceVoListBean);
                    addNewDeviceViews(helper,myGoodsRepdeviceVoListBean);

                }else if(myGoodsDetailVoListBean!=null && myGoodsDetailVoListBean.size()>0){

                    helper.getView(R.id.ll_mygoods_list).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_mygoods_change).setVisibility(View.GONE);
                   // The detail rows take precedence over refund rows; a card never shows both
                   // kinds in the list container.
                   addGoodsRows(helper,myGoodsDetailVoListBean,null);

                }else if(myGoodsDepositRefundListBean!=null && myGoodsDepositRefundListBean.size()>0){

                // Deposit refunds are drawn into the same ll_mygoods_list container as goods
                // details, using the refund amount in place of a unit price.
                helper.getView(R.id.ll_mygoods_list).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_mygoods_change).setVisibility(View.GONE);
                // Passing null for the detail list selects the refund branch of addGoodsRows.
                addGoodsRows(helper,null,myGoodsDepositRefundListBean);

                }
                // Any item type other than 1, 2 or 3 matches no case, so it gets only the header,
                // the total and cleared containers.
                break;
      }

    }

    /** 旧设备遍历添加 */
    @SuppressLint("ResourceAsColor")
    private void addOldDeviceViews(BaseViewHolder helper, List<MyGoodsBean.ResultBean.MyGoodsRepdeviceVoListBean> repdeviceList) {
        // Builds one vertical block per device, each holding three label/value rows for name,
        // price and count. The method appends to the container, so it relies on convert having
        // cleared it first.
        for (int j=0;j<repdeviceList.size();j++){
            // A fresh block and fresh child views are made on every pass and on every bind, since
            // the cleared container keeps nothing to reuse.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtils.dip2px(context,10),0, DensityUtils.dip2px(context,2));
            linearLayout.setLayoutParams(layoutParams);

            /*第一行*/
            LinearLayout linearLayoutRowOne = new LinearLayout(context);
            linearLayoutRowOne.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParamsRowOne =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsRowOne.setMargins(0, DensityUtils.dip2px(context,16),0, 0);
            linearLayoutRowOne.setLayoutParams(layoutParamsRowOne);

            /*左({旧,新}设备1名称：)，右（***）--第一行*/
            TextView textViewLeft = new TextView(context);
            // Weight 1 on the label makes it take all spare width in the horizontal row, which
            // pushes the value TextView to the right edge.
            LinearLayout.LayoutParams left1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            left1.gravity = Gravity.CENTER_VERTICAL;
            textViewLeft.setLayoutParams(left1);
            // The device number is one-based: the element at index 0 is shown as 旧设备1名称：, the next
            // as 旧设备2名称：.
            textViewLeft.setText("旧设备"+(j+1)+"名称：");
            textViewLeft.setTextSize(12);
            textViewLeft.setTextColor(0xFF006FE3);
            linearLayoutRowOne.addView(textViewLeft,left1);


            TextView textViewRight = new TextView(context);
            LinearLayout.LayoutParams right1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The right gravity only aligns the value within its own wrap-content slot; the
            // weighted label is what places it at the row's end.
            right1.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            textViewRight.setLayoutParams(right1);

            // The same element supplies the name here and the price and count in the rows below.
            MyGoodsBean.ResultBean.MyGoodsRepdeviceVoListBean goodsBean = repdeviceList.get(j);
            textViewRight.setText(goodsBean.getOldDeviceName());

            textViewRight.setTextSize(12);
            textViewRight.setTextColor(0xFF6C6C6C);
            linearLayoutRowOne.addView(textViewRight,right1);

            // Row one is added with the block's own params object rather than the 16-pixel-top
            // params built for it above.
            linearLayout.addView(linearLayoutRowOne,layoutParams);

            /*第二行*/
            LinearLayout linearLayoutRowTwo = new LinearLayout(context);
            linearLayoutRowTwo.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParamsRowTwo =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsRowTwo.setMargins(0, DensityUtils.dip2px(context,16),0, 0);
            linearLayoutRowTwo.setLayoutParams(layoutParamsRowTwo);

            /*左(产品价格：)，右（***）--第二行*/
            TextView textViewLeft2 = new TextView(context);
            LinearLayout.LayoutParams left2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            left2.gravity = Gravity.CENTER_VERTICAL;
            textViewLeft2.setLayoutParams(left2);
            textViewLeft2.setText("产品价格：");
            textViewLeft2.setTextSize(12);
            textViewLeft2.setTextColor(0xFFAAAAAA);
            linearLayoutRowTwo.addView(textViewLeft2,left2);


            TextView textViewRight2 = new TextView(context);
            LinearLayout.LayoutParams right2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            right2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            textViewRight2.setLayoutParams(right2);
            // The price row always ends in ×1, while the real quantity appears in the third row.
            textViewRight2.setText("￥"+goodsBean.getOldDevicePrice()+" ×1");
            textViewRight2.setTextSize(12);
            textViewRight2.setTextColor(0xFF6C6C6C);
            linearLayoutRowTwo.addView(textViewRight2,right2);

            // Added without explicit params, so the row keeps the params set on it by
            // setLayoutParams, including the 16-pixel top margin.
            linearLayout.addView(linearLayoutRowTwo);

            /*第三行*/
            LinearLayout linearLayoutRowThr = new LinearLayout(context);
            linearLayoutRowThr.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParamsRowThr =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsRowThr.setMargins(0, DensityUtils.dip2px(context,16),0, 0);
            linearLayoutRowThr.setLayoutParams(layoutParamsRowThr);

            /*左(产品数量：)，右（***）--第三行*/
            TextView textViewLeft3 = new TextView(context);
            LinearLayout.LayoutParams left3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            left3.gravity = Gravity.CENTER_VERTICAL;
            textViewLeft3.setLayoutParams(left3);
            textViewLeft3.setText("产品数量：");
            textViewLeft3.setTextSize(12);
            textViewLeft3.setTextColor(0xFFAAAAAA);
            linearLayoutRowThr.addView(textViewLeft3,left3);


            TextView textViewRight3 = new TextView(context);
            LinearLayout.LayoutParams right3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            right3.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            textViewRight3.setLayoutParams(right3);
            // Appending an empty string turns the count into text; passing a plain int to setText
            // would be read as a string resource id instead.
            textViewRight3.setText(goodsBean.getGoodsCount()+"");
            textViewRight3.setTextSize(12);
            textViewRight3.setTextColor(0xFF6C6C6C);
            linearLayoutRowThr.addView(textViewRight3,right3);

            // Row three is added with its own params, so it keeps the 16-pixel top margin like row
            // two.
            linearLayout.addView(linearLayoutRowThr,layoutParamsRowThr);



            /*将配置好的linearLayout 添加到父View*/
            LinearLayout listOldLayout = helper.getView(R.id.ll_mygoods_list_old);

            // Each block is appended below any earlier ones; the container is found by id on every
            // pass, which is cheap because the holder caches view lookups.
            listOldLayout.addView(linearLayout,layoutParams);

        }

    }

    /** 行遍历添加 */
    @SuppressLint("ResourceAsColor")
    private void addGoodsRows(BaseViewHolder helper, List<MyGoodsBean.ResultBean.MyGoodsDetailVoListBean> detailVoList,
                              List<MyGoodsBean.ResultBean.MyGoodsDepositRefundListBean> depositRefundList) {

        // Exactly one of the two lists must be non-null. If both are null or both are given,
        // neither branch runs and no rows are added.
        if(detailVoList==null && depositRefundList!=null){
            for (int i=0;i<depositRefundList.size();i++){
                // Each row is a RelativeLayout with the name pinned left and the amount pinned
                // right, both centred vertically.
                RelativeLayout relativeLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The 18-pixel top margin is set on the params later used in addView, so it is the
                // margin that takes effect between rows.
                layoutParams.setMargins(0, DensityUtils.dip2px(context,18),0, 0);
                relativeLayout.setLayoutParams(layoutParams);

                /*构造左边的TextView*/
                TextView textViewLeft = new TextView(context);
                textViewLeft.setText(depositRefundList.get(i).getGoodsName());
                textViewLeft.setTextSize(12);
                textViewLeft.setTextColor(0xFFAAAAAA);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT on the two texts let a long name and
                // the amount sit at opposite ends of the full-width row.
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                relativeLayout.addView(textViewLeft,layoutParams1);

                /*构造右边的TextView*/
                TextView textViewRight = new TextView(context);
                // A refund amount above zero is shown as ￥, the amount, then × and the count; a
                // zero or negative amount drops the money part, leaving a leading space, × and the
                // count.
                if(depositRefundList.get(i).getRePay()>0){
                    textViewRight.setText("￥"+depositRefundList.get(i).getRePay()+" ×"+depositRefundList.get(i).getGoodsCount());
                }else {
                    textViewRight.setText(" ×"+depositRefundList.get(i).getGoodsCount());
                }

                textViewRight.setTextSize(12);
                textViewRight.setTextColor(0xFF6C6C6C);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                relativeLayout.addView(textViewRight,layoutParams2);

                // Rows go into ll_mygoods_list, which convert has just made visible and cleared
                // for this branch.
                LinearLayout listLayout = helper.getView(R.id.ll_mygoods_list);

                listLayout.addView(relativeLayout,layoutParams);
            }
        }else if(depositRefundList==null && detailVoList!=null){
            // The detail branch builds the same row shape as the refund branch, but reads the
            // goods price instead of the refund amount.
            for (int i=0;i<detailVoList.size();i++){
                RelativeLayout relativeLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityUtils.dip2px(context,18),0, 0);
                relativeLayout.setLayoutParams(layoutParams);

                /*构造左边的TextView*/
                TextView textViewLeft = new TextView(context);
                textViewLeft.setText(detailVoList.get(i).getGoodsName());
                textViewLeft.setTextSize(12);
                textViewLeft.setTextColor(0xFFAAAAAA);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                relativeLayout.addView(textViewLeft,layoutParams1);

                /*构造右边的TextView*/
                TextView textViewRight = new TextView(context);
                // A price above zero prints ￥, the price, then × and the count. A zero price shows
                // only " ×" and the count, so free items show no amount.
                if(detailVoList.get(i).getGoodsPrice()>0){
                    textViewRight.setText("￥"+detailVoList.get(i).getGoodsPrice()+" ×"+detailVoList.get(i).getGoodsCount());
                }else {
                    textViewRight.setText(" ×"+detailVoList.get(i).getGoodsCount());
                }

                textViewRight.setTextSize(12);
                textViewRight.setTextColor(0xFF6C6C6C);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                relativeLayout.addView(textViewRight,layoutParams2);

                LinearLayout listLayout = helper.getView(R.id.ll_mygoods_list);

                listLayout.addView(relativeLayout,layoutParams);
            }
        }


    }

    /** 新设备遍历添加 */
    @SuppressLint("ResourceAsColor")
    private void addNewDeviceViews(BaseViewHolder helper, List<MyGoodsBean.ResultBean.MyGoodsRepdeviceVoListBean> repdeviceList) {
        // Builds the new-device blocks in the same way as addOldDeviceViews, but reads the new
        // name and new price and writes into ll_mygoods_list_new.
        for (int j=0;j<repdeviceList.size();j++){
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtils.dip2px(context,10),0, DensityUtils.dip2px(context,2));
            linearLayout.setLayoutParams(layoutParams);

            /*第一行*/
            LinearLayout linearLayoutRowOne = new LinearLayout(context);
            linearLayoutRowOne.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParamsRowOne =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsRowOne.setMargins(0, DensityUtils.dip2px(context,16),0, 0);
            linearLayoutRowOne.setLayoutParams(layoutParamsRowOne);

            /*左({旧,新}设备1名称：)，右（***）--第一行*/
            TextView textViewLeft = new TextView(context);
            LinearLayout.LayoutParams left1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            left1.gravity = Gravity.CENTER_VERTICAL;
            textViewLeft.setLayoutParams(left1);
            // Numbering restarts at 1 here, so old device N and new device N come from the same
            // list element.
            textViewLeft.setText("新设备"+(j+1)+"名称：");
            textViewLeft.setTextSize(12);
            textViewLeft.setTextColor(0xFF006FE3);
            linearLayoutRowOne.addView(textViewLeft,left1);


            TextView textViewRight = new TextView(context);
            LinearLayout.LayoutParams right1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            right1.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            textViewRight.setLayoutParams(right1);
            MyGoodsBean.ResultBean.MyGoodsRepdeviceVoListBean goodsBean = repdeviceList.get(j);
            // The name comes from the same element as the old side, so the two columns pair up row
            // by row.
            textViewRight.setText(goodsBean.getNewDeviceName());
            textViewRight.setTextSize(12);
            textViewRight.setTextColor(0xFF6C6C6C);
            linearLayoutRowOne.addView(textViewRight,right1);

            linearLayout.addView(linearLayoutRowOne,layoutParams);

            /*第二行*/
            LinearLayout linearLayoutRowTwo = new LinearLayout(context);
            linearLayoutRowTwo.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParamsRowTwo =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsRowTwo.setMargins(0, DensityUtils.dip2px(context,16),0, 0);
            linearLayoutRowTwo.setLayoutParams(layoutParamsRowTwo);

            /*左(产品价格：)，右（***）--第二行*/
            TextView textViewLeft2 = new TextView(context);
            LinearLayout.LayoutParams left2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            left2.gravity = Gravity.CENTER_VERTICAL;
            textViewLeft2.setLayoutParams(left2);
            textViewLeft2.setText("产品价格：");
            textViewLeft2.setTextSize(12);
            textViewLeft2.setTextColor(0xFFAAAAAA);
            linearLayoutRowTwo.addView(textViewLeft2,left2);


            TextView textViewRight2 = new TextView(context);
            LinearLayout.LayoutParams right2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            right2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            textViewRight2.setLayoutParams(right2);
            // The price row again always ends in ×1; the count appears separately in the third
            // row.
            textViewRight2.setText("￥"+goodsBean.getNewDevicePrice()+" ×1");
            textViewRight2.setTextSize(12);
            textViewRight2.setTextColor(0xFF6C6C6C);
            linearLayoutRowTwo.addView(textViewRight2,right2);

            // Added without explicit params, it keeps its own 16-pixel top margin as in the
            // old-device version.
            linearLayout.addView(linearLayoutRowTwo);

            /*第三行*/
            LinearLayout linearLayoutRowThr = new LinearLayout(context);
            linearLayoutRowThr.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParamsRowThr =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsRowThr.setMargins(0, DensityUtils.dip2px(context,16),0, 0);
            linearLayoutRowThr.setLayoutParams(layoutParamsRowThr);

            /*左(产品数量：)，右（***）--第三行*/
            TextView textViewLeft3 = new TextView(context);
            LinearLayout.LayoutParams left3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,1f);
            left3.gravity = Gravity.CENTER_VERTICAL;
            textViewLeft3.setLayoutParams(left3);
            textViewLeft3.setText("产品数量：");
            textViewLeft3.setTextSize(12);
            textViewLeft3.setTextColor(0xFFAAAAAA);
            linearLayoutRowThr.addView(textViewLeft3,left3);


            TextView textViewRight3 = new TextView(context);
            LinearLayout.LayoutParams right3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            right3.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            textViewRight3.setLayoutParams(right3);
            textViewRight3.setText(goodsBean.getGoodsCount()+"");
            textViewRight3.setTextSize(12);
            textViewRight3.setTextColor(0xFF6C6C6C);
            linearLayoutRowThr.addView(textViewRight3,right3);

            // Row three carries its own params, so it keeps the 16-pixel top margin like row two.
            linearLayout.addView(linearLayoutRowThr,layoutParamsRowThr);



            /*将配置好的linearLayout 添加到父View*/
            LinearLayout listNewLayout = helper.getView(R.id.ll_mygoods_list_new);

            // The block is added with its own params: 10dp above, 2dp below, as the old-device block.
            listNewLayout.addView(linearLayout,layoutParams);

        }

    }
}
