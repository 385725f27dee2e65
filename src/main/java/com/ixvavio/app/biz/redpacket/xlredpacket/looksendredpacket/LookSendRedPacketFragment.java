/*
 * Shows a red packet the current user sent and who received it. onCreate takes the packet id and
 * message from the activity's intent. initView fills the sender header from the logged-in user,
 * creates a GroupPresenter and requests the packet details by id. showRedPacketDetail writes the
 * time and amounts, and when the packet names a party it asks the presenter for that user.
 * showUserInfo then puts that user's name and icon in the receiver row.
 */
package com.ixvavio.app.biz.redpacket.xlredpacket.looksendredpacket;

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
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.RedPacketVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.text.SimpleDateFormat;

public class LookSendRedPacketFragment extends BaseFragment implements Contract.View2 {
    private final static String TAG = LookSendRedPacketFragment.class.getName();
    @BindView(R.id.head_icon_iv)
    ImageView headIconIv;
    @BindView(R.id.redpacket_name_tv)
    TextView redpacketNameTv;
    @BindView(R.id.redpacket_content_tv)
    TextView redpacketContentTv;
    @BindView(R.id.receive_redpacket_head_icon)
    ImageView receiveRedpacketHeadIcon;
    @BindView(R.id.receive_redpacket_nick_tv)
    TextView receiveRedpacketNickTv;
    @BindView(R.id.receive_redpacket_time_tv)
    TextView receiveRedpacketTimeTv;
    @BindView(R.id.receive_redpacket_amount_tv)
    TextView receiveRedpacketAmountTv;
    @BindView(R.id.redpacket_all_amount_tv)
    TextView redpacketAllAmountTv;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.top_title_rl)
    RelativeLayout topTitleRl;
    private Intent intent;
    /**
     * Filled only by setPresenter; initView and requestRedPacketDetail both assume it is set.
     */
    private Contract.Presenter presenter;
    private String enId = null;
    /**
     * The receiver's party id from the last detail result; 0 means there is none, and the user
     * lookup is skipped.
     */
    private long partyId;
    private String enMessage = null;

    public static LookSendRedPacketFragment newInstance() {
        return new LookSendRedPacketFragment();
    }

    @Override
    public void initViews() {
        topTitleNameTv.setText(getString(R.string.redpacket_detail));
        topTitleNameTv.setTextColor(activity.getResources().getColor(R.color.gold1));
        topTitleRl.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        UserBean userBean = UserManager.getInstance().getUser();
        // With no logged-in user, the whole header, message included, is left as the layout shows
        // it.
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getShowName())) {
                redpacketNameTv.setText(userBean.getShowName());
            } else {
                // Falls back to "xl" plus the party id, so party 7 shows as "xl7".
                redpacketNameTv.setText("xl" + userBean.getPartyId());
            }
            if (!TextUtils.isEmpty(userBean.getHeadImg())) {
                ImageLoader.getInstance().loadImage(this, userBean.getHeadImg(), R.drawable.mine_default_head_icon, headIconIv);
            } else {
                ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, headIconIv);
            }
            headIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(enMessage)) {
                redpacketContentTv.setText("" + enMessage);
            }
            // The receiver icon starts as the default head image until showUserInfo replaces it.
            ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, receiveRedpacketHeadIcon);
            receiveRedpacketHeadIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initViews();
        new GroupPresenter(this, activity);
        // No request is made without a packet id. A non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(enId))
            presenter.loadDetail(Long.parseLong(enId));
    }


    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void showUserInfo(UserVo userVo) {
        // A null user leaves the receiver row as initViews set it.
        if (userVo == null) return;

        if (!TextUtils.isEmpty(userVo.getHeadImg())) {
            ImageLoader.getInstance().loadImage(this, userVo.getHeadImg(), receiveRedpacketHeadIcon);
        } else {
            ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, receiveRedpacketHeadIcon);
        }
        receiveRedpacketHeadIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(userVo.getShowName())) {
            receiveRedpacketNickTv.setText("" + userVo.getShowName());
        } else {
            // Same fallback as the sender name: "xl" followed by the party id.
            receiveRedpacketNickTv.setText("xl" + userVo.getPartyId());
        }
    }

    @OnClick(R.id.top_title_back_iv)
    public void onClick() {
        activity.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = activity.getIntent();
        // Runs before initView, so enId and enMessage are ready when the views are filled. Without
        // an intent, both stay null.
        if (!(intent == null)) {
            enId = intent.getStringExtra("en_id");
            enMessage = intent.getStringExtra("en_message");
        }
    }

    // Loads the receiver's user info for the red packet
    @Override
    public void requestRedPacketDetail() {
        presenter.loadUser(partyId);
    }

    @Override
    public void showRedPacketDetail(RedPacketVo vo) {
        if (vo == null) {
            return;
        }
        // Stored in the field because requestRedPacketDetail reads it from there rather than
        // taking an argument.
        partyId = vo.getPartyId();
        if (!(partyId == 0)) {
            requestRedPacketDetail();
        }
        // Formats the creation time as year-month-day followed by 24-hour hours, minutes and
        // seconds, in the device's default time zone.
        SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = pattern.format(vo.getCreateDate());
        receiveRedpacketTimeTv.setText("" + date);
        // The single amount fills both the receiver's share and the total. For example, amount 5
        // gives "5" plus the currency text, and a total line of "1个红包共5元".
        receiveRedpacketAmountTv.setText(vo.getAmount() + getString(R.string.earningdetail_yuan));
        redpacketAllAmountTv.setText("1个红包共" + vo.getAmount() + "元");
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_looksendredpacket;
    }
}
