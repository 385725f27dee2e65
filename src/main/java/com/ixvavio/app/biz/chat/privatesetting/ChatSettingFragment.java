/*
 * Shows the chat settings for one party: a profile summary, stick and shield message switches, a
 * blacklist toggle and a clear-history action. Loading and changing these states go through a
 * ChatSettingContract presenter, which answers through the View2 callbacks. onCreate reads the
 * party id and conversation type from the host intent. initView then builds the presenter and asks
 * it for the current states. The switches report user changes only after the presenter's first
 * echo attaches this fragment as their listener. The switch, blacklist and clear-history actions
 * each check connectivity and a fast-click guard first.
 */
package com.ixvavio.app.biz.chat.privatesetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.SwitchButton;
import com.ixvavio.appserv.common.service.facade.model.UserInfoDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import io.rong.imlib.model.Conversation;

public class ChatSettingFragment extends BaseFragment implements ChatSettingContract.View2, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned only in setPresenter. Every load and update call goes through this field, so it
     * must be set before initData runs.
     */
    private ChatSettingContract.Presenter presenter;

    @BindView(R.id.chatsetting_head_icon_iv)
    ImageView chatsettingHeadIconIv;
    @BindView(R.id.chatsetting_nick_tv)
    TextView chatsettingNickTv;
    @BindView(R.id.chatsetting_introduce_tv)
    TextView chatsettingIntroduceTv;
    @BindView(R.id.chatsetting_clean_chat_reword_tv)
    TextView chatsettingCleanChatRewordTv;
    @BindView(R.id.chatsetting_back_lists_tv)
    TextView chatsettingBackListsTv;
    @BindView(R.id.chatsetting_stick_chat_message_sb)
    SwitchButton chatsettingStickChatMessageSb;
    @BindView(R.id.chatsetting_shield_chat_message_sb)
    SwitchButton chatsettingShieldChatMessageSb;
    @BindView(R.id.ll_back_list)
    LinearLayout llBackListButton;
    @BindView(R.id.certification_iv)
    ImageView certificationIv;
    private UserInfoDTO userInfo;

    private static final String TAG = ChatSettingFragment.class.getName();
    /**
     * Keys inside the "bundle" extra, written by ChatSettingActivity.createIntent and read back in
     * onCreate.
     */
    public static final String PARTY_ID_KEY = "PARTY_ID";
    public static final String CONVERSATION_TYPE_KEY = "mConversationType";

    /**
     * Stays null when the host intent has no "bundle" extra.
     */
    private String partyId;
    private Conversation.ConversationType conversationType;

    public static ChatSettingFragment newInstance(){
        return new ChatSettingFragment();
    }


    /**
     * This runs only once the presenter has echoed a state, because the listener is attached
     * there. When offline, or on a fast repeat, it returns without calling the presenter and sets
     * the switch back to its previous position without notifying this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chatsetting_shield_chat_message_sb:
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (StringUtils.isFastClick()) {
                        revertSwitch(buttonView, isChecked);
                        return;
                    }
                    // Passing false marks this as a user change, so the setter forwards the new
                    // state to the presenter instead of moving the switch.
                    setShieldMessageEnabled(false,isChecked);
                } else {
                    revertSwitch(buttonView, isChecked);
                    ToastUtils.show(activity, getString(R.string.common_net_error));
                }
                break;
            case R.id.chatsetting_stick_chat_message_sb:
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (StringUtils.isFastClick()) {
                        revertSwitch(buttonView, isChecked);
                        return;
                    }
                    setStickMessageEnabled(false,isChecked);
                } else {
                    revertSwitch(buttonView, isChecked);
                    ToastUtils.show(activity, getString(R.string.common_net_error));
                }
                break;
        }
    }


    /**
     * Detaching the listener first keeps the flip from re-entering onCheckedChanged. For example,
     * a tap that turned the switch on (isChecked true) while offline sets it back to off, and then
     * the listener is restored for later taps.
     */
    private void revertSwitch(CompoundButton buttonView, boolean isChecked) {
        buttonView.setOnCheckedChangeListener(null);
        buttonView.setChecked(!isChecked);
        buttonView.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // Placeholder texts stay until showUserInfo replaces them.
        chatsettingNickTv.setText(getString(R.string.mine_updata_nick_title));
        chatsettingIntroduceTv.setText(getString(R.string.chatsetting_default_introduce_tv));
        //设置数据回显
        presenter.loadConversationStatus(partyId);
        // The reply arrives through setBlackListState, which shows or hides the blacklist row.
        presenter.loadBlackListStatus(partyId);
    }

    @OnClick({R.id.chatsetting_back_lists_tv, R.id.chatsetting_clean_chat_reword_tv, R.id.chatsetting_person_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            //加入删除黑名单
            case R.id.chatsetting_back_lists_tv:
                // The analytics event is recorded before the connectivity check, so taps made
                // offline are counted too.
                AnalyticsUtils.onEvent(activity, getString(R.string.um_My_Chatsdetails_Blacklist_cliek_event));
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    toggleBlackList();
                } else {
                    ToastUtils.show(activity, getString(R.string.common_net_error));
                }
                break;
            //清除聊天记录
            case R.id.chatsetting_clean_chat_reword_tv:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_My_Chatsdetails_clearrecord_cliek_event));
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    showClearChatDialog();
                } else {
                    ToastUtils.show(activity, getString(R.string.common_net_error));
                }
                break;
            // Opening the profile has no connectivity check.
            case R.id.chatsetting_person_rl:
                openPersonalInfo();
                break;
        }
    }

    @Override
    public void showClearChatDialog() {
        if (StringUtils.isFastClick()) {
            return;
        }
        // Stays disabled while the dialog is open; whichever of the two callbacks runs enables it
        // again.
        chatsettingCleanChatRewordTv.setEnabled(false);
        LoadingDialog.show(activity, getString(R.string.chatsetting_clean_chat_reword_title_dialog),
                " ", new ConfirmDialog3.ConfirmListener() {
                    @Override
                    public void callback() {
                        chatsettingCleanChatRewordTv.setEnabled(true);
                        LoadingDialog.dismiss();
                        presenter.clearChatRecord();
                    }
                }, new ConfirmDialog3.CancelListener() {

                    @Override
                    public void callback() {
                        chatsettingCleanChatRewordTv.setEnabled(true);
                        LoadingDialog.dismiss();
                    }
                }, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        if (null!=intent){
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null!=bundle){
                partyId = bundle.getString(PARTY_ID_KEY);
                String mConversationTypeStr = bundle.getString(CONVERSATION_TYPE_KEY);
                // Enum.valueOf throws for a null or unknown name, so the intent must carry a valid
                // ConversationType constant name.
                conversationType = Conversation.ConversationType.valueOf(mConversationTypeStr);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.destroy();
        // Closes a confirmation dialog that showClearChatDialog or toggleBlackList may have left
        // open, so it does not outlive the screen.
        LoadingDialog.dismiss();
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // The new presenter is not kept here. The presenter field gets its value only through
        // setPresenter, and initData below relies on it.
        new ChatSettingPresenter(this, activity);
        initPresenter();
        initData();
        // User info is requested only for a non-empty party id; otherwise the placeholders from
        // initData remain.
        if (!TextUtils.isEmpty(partyId)){
            presenter.loadUserInfo(partyId);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatsetting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setStickMessageEnabled(boolean isMine,boolean enabled) {
        // onCheckedChanged passes false for a user change, which goes to the presenter. True
        // echoes a state to display.
        if (!isMine){
            presenter.updateStickMessage(enabled);
        }else{
            // The state is set before the listener is attached, so the first echo cannot reach
            // onCheckedChanged as a user toggle.
            chatsettingStickChatMessageSb.setChecked(enabled);
            chatsettingStickChatMessageSb.setOnCheckedChangeListener(this);
        }

    }

    @Override
    public void setShieldMessageEnabled(boolean isMine,boolean enabled) {
        if (!isMine){
            presenter.updateShieldMessage(enabled);
        }else{
            // Same order as the stick switch: display the state first, then start listening.
            chatsettingShieldChatMessageSb.setChecked(enabled);
            chatsettingShieldChatMessageSb.setOnCheckedChangeListener(this);
        }

    }

    @Override
    public void showUserInfo(UserVo userInfo) {
        // A null view means the bindings were already cleared, so a late presenter reply is
        // dropped.
        if (null == userInfo || chatsettingHeadIconIv == null) return;
        // An empty head image URL leaves the current image in place.
        if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
            ImageLoader.getInstance().loadImage(ChatSettingFragment.this, userInfo.getHeadImg(), chatsettingHeadIconIv);
            chatsettingHeadIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        chatsettingNickTv.setText(userInfo.getShowName());
        if (!TextUtils.isEmpty(userInfo.getIntroduce())) {
            chatsettingIntroduceTv.setText("" + userInfo.getIntroduce());
        } else {
            chatsettingIntroduceTv.setText(getString(R.string.chatsetting_default_introduce_tv));
        }
    }

    @Override
    public void showErrorAndDefaultHead(String msg) {
        // An empty message skips the toast, but the default head image is loaded either way.
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.show(activity,msg);
        }
        if (chatsettingHeadIconIv!=null){
            ImageLoader.getInstance().loadImage(ChatSettingFragment.this, R.drawable.mine_default_head_icon, chatsettingHeadIconIv);
            chatsettingHeadIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

    }

    @Override
    public void openPersonalInfo() {
        Bundle bundle = new Bundle();
        // The id goes under the plain key "partyId", not PARTY_ID_KEY.
        bundle.putString("partyId", partyId);
        startActivity(PersonalInfoActivity.createIntent(activity,bundle));
    }

    @Override
    public void toggleBlackList() {
        //判断点击操作是否应该拉入后列名单还是复原后列名单
        final String btnName = chatsettingBackListsTv.getText().toString();
        // The button text doubles as state. If it equals the add-to-blacklist string, the dialog
        // asks to add; any other text asks to restore.
        final String dialogMsg = btnName.equals(getString(R.string.chatsetting_add_back_lists)) ?
                getString(R.string.chatsetting_add_back_lists_title_dialog) : getString(R.string.chatsetting_regain_back_lists_title_dialog);
        //弹出提示信息
        if (StringUtils.isFastClick())
            return;
        // The fast-click check runs before the button is disabled, so an ignored tap changes
        // nothing.
        chatsettingBackListsTv.setEnabled(false);
        LoadingDialog.show(activity, dialogMsg, " ",
                new ConfirmDialog3.ConfirmListener() {
                    @Override
                    public void callback() {
                        chatsettingBackListsTv.setEnabled(true);
                        LoadingDialog.dismiss();

                        // The text is read again when the user confirms. A setBlackListState
                        // update that arrived while the dialog was open therefore decides the
                        // action.
                        if (chatsettingBackListsTv.getText().toString().equals(getString(R.string.chatsetting_add_back_lists))) {
                            presenter.addToBlackList(partyId, conversationType);
                        }else{
                            // The restore toast appears as soon as the user confirms, before the
                            // presenter reports any outcome.
                            ToastUtils.show(activity,getString(R.string.chatsetting_regain_bakc_lists));
                            presenter.removeFromBlackList(partyId);
                        }

                    }
                }, new ConfirmDialog3.CancelListener() {
                    @Override
                    public void callback() {
                        chatsettingBackListsTv.setEnabled(true);
                        LoadingDialog.dismiss();
                    }
                }, 1);
    }



    @Override
    public void setBlackListState(boolean isAdd, String blockListStatus) {
        if (llBackListButton!=null) {
            // True shows the row and sets the text that toggleBlackList later compares. False
            // hides the whole row with GONE and leaves its text unchanged.
            if (isAdd) {
                llBackListButton.setVisibility(View.VISIBLE);
                chatsettingBackListsTv.setText(blockListStatus);

            } else {
                llBackListButton.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void setPresenter(ChatSettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
