/*
 * Shows the customer-service rows and handles their taps. The contact-manager row opens a
 * configured web page and is made visible only for users whose type matches nodeManager. A hotline
 * tap asks the presenter, which is expected to call back showHotline with the number. showHotline
 * then shows a cached confirm dialog whose confirm button opens the phone dialer. The dialog is
 * dismissed when the fragment's view is destroyed.
 */
package com.ixvavio.app.biz.mine.about.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.config.PathConfig;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class CustomerServiceFragment extends BaseFragment implements CustomerServiceContract.View2{
    @BindView(R.id.call_manager_layout)
    RelativeLayout callManagerLayout;
    @BindView(R.id.hotline_layout)
    RelativeLayout hotlineLayout;

    private CustomerServiceContract.Presenter presenter;

    public CustomerServiceFragment() {
    }

    public static CustomerServiceFragment newInstance() {
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        return fragment;
    }


    @Override
    public void setPresenter(CustomerServiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so a toast can appear even when the fragment has no
        // activity.
        XLApplication application = XLApplication.getInstance();
        Context context = application.getApplicationContext();
        ToastUtils.show(context, msg);
    }
    /**
     * Created on the first valid showHotline and reused on later calls.
     */
    private ConfirmDialog3 dialog;
    @Override
    public void onDestroyView() {
        // The dialog is dismissed and its reference dropped only if it is showing at this point.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.call_manager_layout, R.id.hotline_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_manager_layout:
                AnalyticsUtils.onEvent(activity,getString(R.string.um_mine_page_contact_manager_click_event));
                // Built from the base URL plus path and passed both in the bundle under "url" and
                // as the route target.
                String contactManagerPath = ApiConfig.baseUrl+ PathConfig.contactManagerPath;
                Bundle contactManagerPathBundle = new Bundle();
                contactManagerPathBundle.putString("url",contactManagerPath);
                PageRouter.open(activity,contactManagerPathBundle,contactManagerPath);
                break;
            case R.id.hotline_layout:
               // Relies on setPresenter having been called, since presenter is not null-checked
               // here.
               presenter.onHotlineClick();
                break;
        }
    }

    @Override
    public void showHotline(String hotline) {
        // A null or empty number shows a toast, and no dialog is created.
        if (TextUtils.isEmpty(hotline)) {
            ToastUtils.show(XLApplication.getInstance(), "未获取到客服热线");
            return;
        }
        if (dialog == null) {
            // Confirm dismisses the dialog and then opens the dialer pre-filled with the number;
            // for example, 12345 becomes the URI tel:12345. ACTION_DIAL does not place the call
            // itself.
            dialog = new ConfirmDialog3(activity, hotline, null, () -> {
                if (dialog!=null && dialog.isShowing()) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri. parse("tel:" + hotline));
                    startActivity(intent);
                }
            }, (ConfirmDialog3.CancelListener) () -> {
                // Cancel only dismisses; the dialog object stays cached for the next tap.
                if (dialog!=null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }, Gravity.CENTER);
        }
        dialog.show();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        String asString = UserManager.getInstance().getUserType();
        // The match ignores case and uses the enum constant's name; for other user types the row
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(asString) && asString.equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            callManagerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_service;
    }
}
