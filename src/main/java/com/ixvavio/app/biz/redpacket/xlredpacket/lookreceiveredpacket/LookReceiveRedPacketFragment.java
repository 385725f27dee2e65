/*
 * Shows a red packet the user received. onCreate reads the sender's id, name and icon URL, plus
 * the packet id and message, from the hosting activity's intent extras. initView fills the header
 * from those values, creates a GroupPresenter and, when a packet id was given, asks the presenter
 * for the packet's details. Results come back through showRedPacketInfo, which writes the amount,
 * and messages come back through showToast. Tapping the deposit text opens a pay page built from
 * the logged-in user's phone number, and the back icon closes the activity.
 */
package com.ixvavio.app.biz.redpacket.xlredpacket.lookreceiveredpacket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.config.PathConfig;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.RedPacketVo;

public class LookReceiveRedPacketFragment extends BaseFragment implements Contract.View2 {
    private static final String TAG = LookReceiveRedPacketFragment.class.getName();
    @BindView(R.id.head_icon_iv)
    ImageView headIconIv;
    @BindView(R.id.redpacket_name_tv)
    TextView redpacketNameTv;
    @BindView(R.id.redpacket_content_tv)
    TextView redpacketContentTv;
    @BindView(R.id.receive_redpacket_amount_tv)
    TextView receiveRedpacketAmountTv;
    @BindView(R.id.receive_redpacket_deposit_tv)
    TextView receiveRedpacketDepositTv;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.top_title_rl)
    RelativeLayout topTitleRl;
    /**
     * Set only through setPresenter, and it must be non-null by the time initView calls
     * loadDetail.
     */
    private Contract.Presenter presenter;
    private Intent intent;
    private String userId = null;
    private String userName = null;
    private String userIcon = null;
    /**
     * The packet id, kept as text and parsed to a long only when the detail request is made.
     */
    private String enId = null;
    private String enMessage = null;

    public static LookReceiveRedPacketFragment newInstance() {
        return new LookReceiveRedPacketFragment();
    }

    @Override
    public void initViews() {
        topTitleNameTv.setText(getString(R.string.redpacket_detail));
        topTitleNameTv.setTextColor(activity.getResources().getColor(R.color.gold1));
        topTitleRl.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        // With no name, falls back to "xl" plus the user id. For example, id "42" gives "xl42",
        // and a missing id gives "xlnull".
        if (!TextUtils.isEmpty(userName)) {
            redpacketNameTv.setText("" + userName);
        } else {
            redpacketNameTv.setText("xl" + userId);
        }
        if (!TextUtils.isEmpty(userIcon)) {
            ImageLoader.getInstance().loadImage(this, userIcon, headIconIv);
        } else {
            ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, headIconIv);
        }
        headIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without a message, the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(enMessage)) {
            redpacketContentTv.setText("" + enMessage);
        }
    }

    @Override
    public void openPayUrl(String phoneNum) {
        // The phone number is appended as the last piece of the path. The same URL is passed both
        // in the bundle under "url" and as the route to open.
        String path = ApiConfig.baseUrl + PathConfig.payPath + phoneNum;
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        PageRouter.open(activity, bundle, path);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initViews();
        // The presenter object is not kept here. The field is filled only when setPresenter is
        // called, which has to happen before the next line uses it.
        new GroupPresenter(this, activity);
        // Skipped when no packet id came in, so the amount stays unset. A non-numeric id makes
        // Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(enId))
            presenter.loadDetail(Long.parseLong(enId));
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    @OnClick({R.id.top_title_back_iv, R.id.receive_redpacket_deposit_tv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_title_back_iv:
                activity.finish();
                break;
            case R.id.receive_redpacket_deposit_tv:
                // Does nothing when no user is logged in or the user has no phone number.
                if (UserManager.getInstance().getUser() != null) {
                    String payAddress = UserManager.getInstance().getUser().getPhoneNum();
                    if (!TextUtils.isEmpty(payAddress))
                        openPayUrl(payAddress);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, so the header values are ready when the views are filled. With no
        // intent, every value stays null.
        intent = activity.getIntent();
        if (!(intent == null)) {
            userId = intent.getStringExtra("user_id");
            userName = intent.getStringExtra("user_name");
            userIcon = intent.getStringExtra("user_icon");
            enId = intent.getStringExtra("en_id");
            enMessage = intent.getStringExtra("en_message");
        }
    }

    @Override
    public void showRedPacketInfo(RedPacketVo vo) {
        // A null result leaves the amount view unchanged.
        if (vo == null) return;
        receiveRedpacketAmountTv.setText("" + vo.getAmount());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lookreceiveredpacket;
    }
}
