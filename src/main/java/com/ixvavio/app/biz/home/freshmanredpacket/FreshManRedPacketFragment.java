/*
 * Shows the new-user red packet screen. onCreate reads the packet number from the fragment
 * arguments and builds a FreshManRedPacketPresenter from the login data provider and this view.
 * initView then binds the views, hooks the checkout button and shows the number. A tap logs an
 * analytics event and calls the presenter. openWebPage and showLookError form the contract's view
 * side, turning a relative path into a routed web page or showing an error toast.
 */
package com.ixvavio.app.biz.home.freshmanredpacket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;

/**
 * 新手红包
 */
public class FreshManRedPacketFragment extends BaseFragment implements FreshManRedPacketContract.View {
    /**
     * Read from the "REDPACKET_NUMBER" argument in onCreate; null when there are no arguments or
     * the key is absent.
     */
    private String redPacketNumber = null;
    /**
     * Filled only through setPresenter; the checkout click uses it, so it must be set before the
     * button is tapped.
     */
    private FreshManRedPacketContract.Presenter presenter = null;

    private Button checkoutButton = null;
    private TextView numberView = null;

    public static FreshManRedPacketFragment newInstance() {
        return new FreshManRedPacketFragment();
    }

    @Override
    public void openWebPage(String url) {
        // The url argument is a path, appended to the H5 base address; the full address goes both
        // into the bundle under "url" and to the router.
        url = ApiConfig.baseUrl + url;

        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        PageRouter.open(activity, bundle, url);
    }

    @Override
    public void showLookError() {
        ToastUtils.show(activity, activity.getString(R.string.redpacket_look_error));
    }

    @Override
    public void bindViews(View view) {
        numberView = (TextView)view.findViewById(R.id.redpacket_number);
        checkoutButton = (Button)view.findViewById(R.id.redpacket_checkout_btn);
    }

    @Override
    public void showRedPacketNumber() {
        // A missing or empty number leaves the layout's default text in place. This must run after
        // bindViews, because numberView is null until then.
        if (null == redPacketNumber || TextUtils.isEmpty(redPacketNumber)) {
            // do nothing
        } else {
            numberView.setText(redPacketNumber);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            redPacketNumber = bundle.getString("REDPACKET_NUMBER");
        }
        // The presenter object is not kept here; this fragment only receives it through
        // setPresenter.
        new FreshManRedPacketPresenter(
                LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Order matters: bindClickListeners uses checkoutButton and showRedPacketNumber uses
        // numberView, and both views are looked up by bindViews.
        bindViews(view);
        bindClickListeners(view);
        showRedPacketNumber();
    }

    @Override
    public void bindClickListeners(View view) {
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_new_user_hongbao_page_to_view_click_event));
                presenter.viewRedPacket();
            }
        });
    }

    @Override
    public void setPresenter(FreshManRedPacketContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freshmanredpacket;
    }
}
