/*
 * Scans a customer's payment code with a ZBarView camera and charges it for the shop's current
 * order, showing the store name and amounts. initView asks for the camera permission, makes this
 * fragment the scan delegate, builds a CapturePresenter and requests order amounts by shopCode and
 * accountNum. Each decoded code vibrates the device, stops detection and goes to presenter.scanPay
 * with accountNum and shopCode. bindScanService binds and starts ScanService for an order id. The
 * service callback unbinds, then either shows the success dialog or shows a toast and resumes
 * scanning. The camera follows onStart and onStop, and detection follows onResume and onPause.
 */
package com.ixvavio.app.biz.accountant.scan.scanner;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.accountant.scan.service.ScanService;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.MoneyUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.LoadingDialog2;
import com.ixvavio.app.widget.dialog.PaySuccessDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantSubAmountVo;

import java.text.DecimalFormat;

import com.orhanobut.logger.Logger;

public class CaptureFragment extends BaseFragment implements QRCodeView.Delegate, Analytics.View {

    /**
     * Used as the vibration length in vibrate2, so each decoded code gives a 200 ms buzz.
     */
    private static final long SCAN_DELAY_MS = 200L;

    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_accountNum)
    TextView tvAccountNum;
    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;
    @BindView(R.id.tv_nettips)
    TextView tvNettips;
    @BindView(R.id.tv_org_num)
    TextView tv_org_num;
    @BindView(R.id.tv_favour_num)
    TextView tvFavourNum;
    private PaySuccessDialog paySuccessDialog;
    private LoadingDialog2 loadingDialog;

    private Analytics.Presenter presenter;

    private String storeName;
    private String accountNum;
    private String shopCode;
    /**
     * Set by showOrderAmounts to the two-decimal amount string, for example "12.50".
     */
    private String realAmount;
    private ScanService scanService;
    /**
     * True while scanConnection is bound. Each unbind path clears it first, so only one of
     * onSuccess, onFailure and onDestroy unbinds.
     */
    private boolean scanBound;
    /**
     * The result listener is attached only after the binder arrives, so results can be delivered
     * only once the connection is up.
     */
    ServiceConnection scanConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            scanService = ((ScanService.ScanBinder) service).getService();
            scanService.setListener(new ScanService.ScanCallback() {
                @Override
                public void onSuccess(String couponNo, String paySum) {
                    // getActivity is null once the fragment is detached; the result is then
                    // dropped without touching the UI.
                    if (null == getActivity()) {
                        return;
                    }
                    if (null != scanConnection && scanBound) {
                        scanBound = false;
                        getActivity().unbindService(scanConnection);
                    }
                    // hideLoading dismisses the static LoadingDialog opened by showWaiting, not
                    // the loadingDialog field.
                    hideLoading();
                    showPaySuccess(couponNo, paySum);
                }

                @Override
                public void onFailure() {
                    if (null == getActivity()) {
                        return;
                    }
                    if (null != scanConnection && scanBound) {
                        scanBound = false;
                        getActivity().unbindService(scanConnection);
                    }
                    hideLoading();
                    showToast(getActivity().getString(R.string.str_request_net));
                    // Detection was stopped when the code was read, so it is started again to
                    // accept another code.
                    restartScan();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d("onServiceDisconnected", new Object[0]);
        }
    };

    /**
     * The request is tied to this fragment's lifecycle through RxTransformers. On denial, a dialog
     * is shown whose button dismisses it and closes the activity.
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA)
                .compose(RxTransformers.bindToLifecycle(this))
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        LoadingDialog.show(getActivity(), "获取权限失败", "请检查并开启应用所需权限", () -> {
                            LoadingDialog.dismiss();
                            getActivity().finish();
                        }, 1);
                    }
                });
    }

    private void vibrate2() {
        // VIBRATOR_SERVICE gives the system vibrator; the duration comes from SCAN_DELAY_MS.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        //震动200毫秒
        vibrator.vibrate(SCAN_DELAY_MS);
    }

    @Override
    public void showLoading() {
        // Built once and reused. When dismissed through its callback while showing, it also
        // restarts detection, which onScanQRCodeSuccess had stopped.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog2(activity, () -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    mQRCodeView.startSpot();
                }
            });
        }
        loadingDialog.show();
        tvNettips.setVisibility(View.GONE);
    }

    /**
     * Uses the shared static LoadingDialog, which hideLoading dismisses.
     */
    @Override
    public void showWaiting() {
        LoadingDialog.show(getActivity(), getActivity().getString(R.string.str_waiting));
    }

    @Override
    public void showPaySuccess(String orderNo, String amount) {
        // A new dialog is built unless one is still showing. A showing dialog is reused, and the
        // new orderNo and amount are not passed to it.
        if (null == paySuccessDialog || !paySuccessDialog.isShowing()) {
            paySuccessDialog = new PaySuccessDialog(activity, amount, orderNo);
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
        // The network tip is hidden whenever the success dialog or the loading dialog appears.
        tvNettips.setVisibility(View.GONE);
    }

    /**
     * Detection is stopped before the presenter is called so the same code is not read again. An
     * empty result opens loadingDialog, whose callback restarts detection. Otherwise detection
     * stays off until restartScan, showNetTips or onResume starts it.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate2();
        mQRCodeView.stopSpot();
        if (TextUtils.isEmpty(result)) {
            showLoading();
        } else {
            presenter.scanPay(result, accountNum, shopCode);
        }
    }

    @Override
    public void restartScan() {
        mQRCodeView.startSpot();
    }


    /**
     * The same order id goes to both calls. The value returned by bindService records whether the
     * bind succeeded, and startService keeps the service running independently of the binding.
     */
    @Override
    public void bindScanService(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("ORDERID", orderId);
        scanBound = getActivity().bindService(ScanService.createIntent(getActivity(), bundle), scanConnection, Context.BIND_AUTO_CREATE);
        getActivity().startService(ScanService.createIntent(getActivity(), bundle));
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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

    @Override
    public void onDestroyView() {
        // The scanner view is released before the dialogs are dismissed and before the superclass
        // call.
        mQRCodeView.onDestroy();
        if (null != paySuccessDialog && paySuccessDialog.isShowing()) {
            paySuccessDialog.dismiss();
            paySuccessDialog = null;
        }

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unbinds only if neither scan callback has already done so.
        if (scanBound && null != getActivity()) {
            scanBound = false;
            getActivity().unbindService(scanConnection);
        }
        super.onDestroy();
    }

    /**
     * Detection is paired with onResume and onPause, and the camera with onStart and onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        mQRCodeView.stopSpot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mQRCodeView.startSpot();
    }

    @Override
    public void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    public void onStop() {
        super.onStop();
        mQRCodeView.stopCamera();
    }

    @OnClick(R.id.tv_changeAccountNum)
    public void onViewClicked() {
        finishPage();
    }
    /**
     * Sets result 102 and closes, so the caller can tell this exit from a plain back press, which
     * does not go through this method.
     */
    public void finishPage(){
        getActivity().setResult(102);
        getActivity().finish();
    }
    /**
     * Dismisses only the static LoadingDialog; the loadingDialog field is left to its own callback
     * and to onDestroyView.
     */
    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * Restarts detection so another code can be read while the tip is shown.
     */
    @Override
    public void showNetTips() {
        mQRCodeView.startSpot();
        tvNettips.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capture;
    }

    public static CaptureFragment newInstance(String storeName, String accountNum, String shopCode) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeName", storeName);
        bundle.putString("accountNum", accountNum);
        bundle.putString("shopCode", shopCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        requestCameraPermission();
        mQRCodeView.setDelegate(this);
        // An empty store name hides the view with INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(storeName)) {
            tvStoreName.setVisibility(View.INVISIBLE);
        } else {
            tvStoreName.setText(storeName);
            tvStoreName.setVisibility(View.VISIBLE);
        }
        presenter = new CapturePresenter(this, getActivity());
        presenter.getOrderAmounts(shopCode, accountNum);

    }


    @Override
    public void setPresenter(Analytics.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Follows the same price and discount rules as in CollectionCodeFragment: the original price
     * is visible only with a non-empty discount other than "0". The amount to collect is parsed as
     * a double first, so it must be numeric text.
     */
    @Override
    public void showOrderAmounts(MerchantSubAmountVo vo) {
        //设置原价和优惠
        if (vo != null && !TextUtils.isEmpty(vo.getOrderAmount())) {
            tv_org_num.setText("¥" + MoneyUtils.format(vo.getOrderAmount()));
            tv_org_num.setVisibility(View.VISIBLE);
            tv_org_num.getPaint().setFlags(tv_org_num.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_org_num.setVisibility(View.INVISIBLE);
        }
        if (vo != null && !TextUtils.isEmpty(vo.getSubAmount()) && !vo.getSubAmount().equals("0")) {
            tvFavourNum.setText("优惠：¥" + MoneyUtils.format(vo.getSubAmount()));
            tvFavourNum.setVisibility(View.VISIBLE);
            tv_org_num.setVisibility(View.VISIBLE);
        } else {
            tvFavourNum.setVisibility(View.INVISIBLE);
            tv_org_num.setVisibility(View.INVISIBLE);
        }
        if (vo != null && !TextUtils.isEmpty(vo.getRealAmount())) {
            // The "0.00" pattern pads to two decimals: "12.5" becomes "12.50" and "3" becomes
            // "3.00".
            DecimalFormat df2 = new DecimalFormat("0.00");
            String df = df2.format(Double.valueOf(vo.getRealAmount()));
            tvAccountNum.setText("本次收款：¥ " + df);
            tvAccountNum.setVisibility(View.VISIBLE);
            realAmount = df;
        } else {
            tvAccountNum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike showToast in CollectionCodeFragment, there is no empty-message check here.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }
}
