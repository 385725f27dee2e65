/*
 * Shows a shop's collection QR code with the original price, discount and amount to collect, and
 * announces a completed payment. initView registers for EventBus, builds a CollectionCodePresenter
 * and asks it for order amounts by shopCode and accountNum. When showOrderAmounts gets a URL, it
 * asks the presenter for a QR code, and showQrCode and showEmptyCode switch between the code image
 * and the empty text. A MerchantPayEvent carrying an order number and amount opens a
 * PaySuccessDialog whose confirm button closes the activity. The hasCode flag, shared by those
 * methods and the change-account click, decides whether leaving sets result 101.
 */
package com.ixvavio.app.biz.accountant.scan.CollectionCode;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.event.merchant.pay.MerchantPayEvent;
import com.ixvavio.app.utils.MoneyUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog2;
import com.ixvavio.app.widget.dialog.PaySuccessDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantSubAmountVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionCodeFragment extends BaseFragment implements CollectionCodeContract.View {
    private CollectionCodeContract.Presenter presenter;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_get_num)
    TextView tvGetNum;
    @BindView(R.id.tv_favour_num)
    TextView tvFavourNum;
    @BindView(R.id.tv_org_num)
    TextView tv_org_num;
    @BindView(R.id.tv_changeAccountNum)
    TextView tvChangeAccountNum;
    @BindView(R.id.text_code_empty)
    TextView text_code_empty;
    private LoadingDialog2 loadingDialog;
    private PaySuccessDialog paySuccessDialog;

    private String storeName;
    private String accountNum;
    private String shopCode;
    /**
     * Starts true and turns false on showEmptyCode, on a null bitmap in showQrCode or on the
     * change-account click. Only a non-null bitmap sets it back. finishPage sets result 101 only
     * while it is false.
     */
    private boolean hasCode = true;

    /**
     * The argument keys here must match the ones onCreate reads back.
     */
    public static CollectionCodeFragment newInstance(String storeName,String accountNum,String shopCode) {
        CollectionCodeFragment fragment = new CollectionCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeName", storeName);
        bundle.putString("accountNum", accountNum);
        bundle.putString("shopCode", shopCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused on later calls. Its cancel callback only dismisses
        // it.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog2(activity, () -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            });
        }
        loadingDialog.show();
    }


    @Override
    public void showPaySuccess(String orderNo,String amounts) {
        // A new dialog is built unless one is still showing. A showing dialog is reused, and the
        // new orderNo and amounts are not passed to it.
        if (null == paySuccessDialog || !paySuccessDialog.isShowing()) {
            paySuccessDialog = new PaySuccessDialog(activity, amounts, orderNo);
            paySuccessDialog.setOnConfirmListener(() -> {
                if (paySuccessDialog != null && paySuccessDialog.isShowing()) {
                    paySuccessDialog.dismiss();
                    getActivity().finish();
                }
            });
        } else {
            paySuccessDialog.setOnConfirmListener(() -> {
                if (paySuccessDialog != null && paySuccessDialog.isShowing()) {
                    paySuccessDialog.dismiss();
                    getActivity().finish();
                }
            });
        }
        paySuccessDialog.show();
    }


    /**
     * Delivered on the main thread while the fragment is registered, from initView until
     * onDestroyView. Events with an empty order number or an empty amount are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(MerchantPayEvent entity){
        if (null != entity) {
            if (!TextUtils.isEmpty(entity.getOrderNo()) && !TextUtils.isEmpty(entity.getAmount())){
                showPaySuccess(entity.getOrderNo(), entity.getAmount());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            storeName = getArguments().getString("storeName");
            accountNum = getArguments().getString("accountNum");
            shopCode = getArguments().getString("shopCode");
        }
    }

    /**
     * Forces hasCode false so the activity returns result 101 even when a code is shown.
     */
    @OnClick(R.id.tv_changeAccountNum)
    public void onViewClicked() {
        hasCode = false;
       finishPage();
    }
    /**
     * Also called from the activity's onBackPressed, so back and the change-account click share
     * this exit path. With hasCode true, no result is set.
     */
    public void finishPage(){
        if (hasCode) {
            getActivity().finish();
        } else {
            getActivity().setResult(101);
            getActivity().finish();
        }
    }

    /**
     * Payment status is not handled here; a success arrives through getPayResult instead.
     */
    @Override
    public void onPayStatus(String status) {
    }

    @Override
    public void showEmptyCode() {
        text_code_empty.setVisibility(View.VISIBLE);
        imgCode.setVisibility(View.GONE);
        hasCode = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_code;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
        if(!TextUtils.isEmpty(storeName))
        tvStoreName.setText(storeName);
        presenter = new CollectionCodePresenter(this,getActivity());
        presenter.getOrderAmounts(shopCode,accountNum);

    }

    @Override
    public void setPresenter(CollectionCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        if(!TextUtils.isEmpty(msg))
        ToastUtils.show(activity,msg);
    }

    /**
     * A null bitmap is treated like an empty code: the image is hidden, the empty text is shown
     * and hasCode is cleared.
     */
    @Override
    public void showQrCode(Bitmap bitmap) {
        if(bitmap != null) {
            imgCode.setImageBitmap(bitmap);
            imgCode.setVisibility(View.VISIBLE);
            text_code_empty.setVisibility(View.GONE);
            hasCode = true;
        } else{
            hasCode = false;
            imgCode.setVisibility(View.GONE);
            text_code_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null vo hides all three amount texts and requests no QR code. The original price appears
     * struck through only when the discount is non-empty and not "0", because the discount branch
     * overrides its visibility. For example, orderAmount "100" with subAmount "0" leaves it
     * invisible, while subAmount "10" shows both "¥" with the formatted 100 and "优惠：¥" with the
     * formatted 10. A subAmount such as "0.00" is not equal to "0" and counts as a discount.
     */
    @Override
    public void showOrderAmounts(MerchantSubAmountVo vo) {
        //添加二维码
        if(vo != null && !TextUtils.isEmpty(vo.getUrl()))
        presenter.createQrCode(vo.getUrl());

        //设置原价和优惠
        if(vo != null && !TextUtils.isEmpty(vo.getOrderAmount())){
            tv_org_num.setText("¥"+ MoneyUtils.format(vo.getOrderAmount()));
            tv_org_num.setVisibility(View.VISIBLE);
            // ORs the strike-through flag into the paint's existing flags so the other flags stay
            // set.
            tv_org_num.getPaint().setFlags(tv_org_num.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tv_org_num.setVisibility(View.INVISIBLE);
        }
        if(vo != null && !TextUtils.isEmpty(vo.getSubAmount())&&!vo.getSubAmount().equals("0")){
            tvFavourNum.setText("优惠：¥"+ MoneyUtils.format(vo.getSubAmount()));
            tvFavourNum.setVisibility(View.VISIBLE);
            tv_org_num.setVisibility(View.VISIBLE);
        }else {
            tvFavourNum.setVisibility(View.INVISIBLE);
            tv_org_num.setVisibility(View.INVISIBLE);
        }  if(vo != null && !TextUtils.isEmpty(vo.getRealAmount())){
            tvGetNum.setText("本次收款：¥"+ MoneyUtils.format(vo.getRealAmount()));
            tvGetNum.setVisibility(View.VISIBLE);
        }else {
            tvGetNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Dialogs are dismissed and dropped only when showing; a hidden dialog keeps its
        // reference.
        if (null != paySuccessDialog && paySuccessDialog.isShowing()) {
            paySuccessDialog.dismiss();
            paySuccessDialog = null;
        }

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
