/*
 * Shows the price of a goods item and lets the user tick the only payment option, WeChat, before
 * paying. initView fills price, goodsNumber and goodsUseType from the arguments sent by
 * PayJumpActivity. The pay button forwards the last two of these to the presenter. The presenter
 * arrives through setPresenter and is started on every resume, so it must be set before the
 * fragment first resumes.
 */
package com.ixvavio.app.biz.mine.goods.payjump;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;

public class PayJumpFragment extends BaseFragment implements Contract.View2 {

    @BindView(R.id.tv_payjump_price)
    TextView tvPayjumpPrice;
    @BindView(R.id.rb_payjump_wechat)
    RadioButton rbPayjumpWechat;
    @BindView(R.id.ll_payjump_wechat)
    LinearLayout llPayjumpWechat;
    @BindView(R.id.btn_goto_pay)
    Button btnGotoPay;

    /**
     * The price is only displayed here; the pay call sends goodsNumber and goodsUseType, not the
     * price.
     */
    private double price;
    private String goodsNumber;
    private String goodsUseType;

    private Contract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_jump;
    }

    public static PayJumpFragment newInstance() {
        return new PayJumpFragment();
    }

    private void showPayInfo() {
        Bundle bundle = getArguments();
        price = bundle.getDouble(PayJumpActivity.EXTRA_GOODS_PRICE);
        goodsNumber = bundle.getString(PayJumpActivity.EXTRA_GOODS_NUMBER);
        goodsUseType = bundle.getString(PayJumpActivity.EXTRA_GOODS_USE_TYPE);
        // Both strings must be non-empty, or the screen backs out instead of showing a price. The
        // text is built by concatenating the double, so a price of 9.9 reads "￥9.9" and a price of
        // 10 reads "￥10.0".
        if (!StringUtils.isEmpty(goodsNumber) && !StringUtils.isEmpty(goodsUseType)) {
            tvPayjumpPrice.setText("￥" + price);
            btnGotoPay.setText("支付￥" + price);
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void setButtonStates(boolean cancelButton, boolean okButton, boolean resendButton) {
    }

    @Override
    public void close() {
        activity.finish();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        showPayInfo();
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is used here without a null check, so setPresenter must already have run.
        presenter.start();
    }

    @OnClick({R.id.ll_payjump_wechat, R.id.btn_goto_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_payjump_wechat:
                // Tapping the row flips the radio button, so a second tap clears the selection
                // again.
                if (rbPayjumpWechat.isChecked()) {
                    rbPayjumpWechat.setChecked(false);
                } else {
                    rbPayjumpWechat.setChecked(true);
                }
                break;
            case R.id.btn_goto_pay:
                if (rbPayjumpWechat.isChecked()) {
                    // Payment goes out only when WeChat is checked and isFastClick reports no
                    // recent click. A rapid repeat shows a toast and closes the screen instead of
                    // paying.
                    if (!StringUtils.isFastClick()) {
                        presenter.pay(goodsNumber, goodsUseType);
                    } else {
                        ToastUtils.show(activity, "请不要重复点击");
                        activity.finish();
                    }
                } else {
                    ToastUtils.show(activity, "请选择支付方式");
                }
                break;
        }
    }

}
