/*
 * Collects an amount and a message for a red packet and sends it through a presenter in a fixed
 * chain of calls. A send click checks the 200 limit, then sendRedPacket asks whether a transaction
 * password exists. onCheckPasswordResult either offers the password page or queries the balance,
 * and checkBalance either opens the six-digit password dialog or offers the setting page. The
 * password callback sends the packet; onSendSuccess returns its id and message as the activity
 * result, and onSendError picks a retry, forget-password or toast path. Text watchers keep the
 * amount formatted and enable the send button only for usable amounts.
 */
package com.ixvavio.app.biz.redpacket.sendredpacket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.config.PathConfig;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.KeyboardUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.PasswordDialog;
import com.ixvavio.app.widget.view.IntroduceEditText;

import java.math.BigDecimal;

/**
 * Acts as the view of RedPacketContract. The presenter field is filled only by setPresenter;
 * initView constructs a SendRedPacketPresenter but keeps no reference to it.
 */
public class SendRedPacketFragment extends BaseFragment implements RedPacketContract.RedPacketView {
    private RedPacketContract.RedPacketPresenter presenter;
    private static final String USER_PID_KEY="M_USER_PID";
    public static final String TARGET_ID_KEY ="TargetId";
    /**
     * Upper bound checked in onClick as a float: 200 passes, while 200.01 is refused with a toast.
     */
    public static final float MAX_AMOUNT = 200;
    /**
     * Filled in initView from the current user. Without a user they stay null and 0, and
     * sendRedPacket and checkPassword return early when partyId is 0.
     */
    private String phoneNum = null;
    /**
     * Set in checkBalance before the password dialog opens; both the send request and the success
     * result use it.
     */
    private String packetMessage = null;
    private long partyId;
    /**
     * Read in onCreate from the TargetId extra; it stays 0 if that extra is absent or empty.
     */
    private long targetId;

    /**
     * Kept so later callbacks can clear, dismiss or reuse the dialog; its dismiss listener resets
     * this field to null.
     */
    private PasswordDialog passwordDialog;
    /**
     * Holds whichever confirmation dialog was built last, so that dialog's own button callbacks
     * can dismiss it.
     */
    private ConfirmDialog3 confirmDialog;

    @BindView(R.id.sendredpacket_notication_message_tv)
    TextView sendredpacketNoticationMessageTv;
    @BindView(R.id.sendredpacket_amount_et)
    EditText sendredpacketAmountEt;
    @BindView(R.id.sendredpacket_content_et)
    IntroduceEditText sendredpacketContentEt;
    @BindView(R.id.sendredpacket_amount_tv)
    TextView sendredpacketAmountTv;
    @BindView(R.id.sendredpacket_send_btn)
    Button sendredpacketSendBtn;
    @BindView(R.id.ll_amount_layout)
    LinearLayout llAmountLayout;
    @BindView(R.id.top_title_back_iv)
    ImageView topTitleBackIv;
    @BindView(R.id.top_title_name_tv)
    TextView topTitleNameTv;
    @BindView(R.id.top_title_rl)
    RelativeLayout topTitleRl;


    public static SendRedPacketFragment newInstance() {
        return new SendRedPacketFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sendredpacket;
    }

    @OnClick({R.id.sendredpacket_send_btn,R.id.top_title_back_iv})
    public void onClick(View view){
        int viewId = view.getId();
        if (viewId == R.id.sendredpacket_send_btn) {
            String strAmount = sendredpacketAmountEt.getText().toString().trim();
            BigDecimal b1 = new BigDecimal(strAmount);
            float  amount = b1.floatValue();
            // Example: "200.01" gives 200.01f, which is above MAX_AMOUNT, so a toast is shown and
            // nothing is sent; "200" goes on to sendRedPacket.
            if(amount>MAX_AMOUNT){
                ToastUtils.show(activity,"红包金额不能超过200元");
                return;
            }
          sendRedPacket();
        }else if(viewId == R.id.top_title_back_iv){
            activity.finish();
        }
    }

    @Override
    public void initView() {
        topTitleNameTv.setText(getString(R.string.sendredpacket_title_tv));
        topTitleNameTv.setTextColor(activity.getResources().getColor(R.color.gold1));
        topTitleRl.setBackgroundColor(activity.getResources().getColor(R.color.red6));
        sendredpacketNoticationMessageTv.setVisibility(View.GONE);
        sendredpacketAmountTv.setText("0.00");
        // Opens the keyboard on the amount field so typing can start at once.
        KeyboardUtils.showSoftInput(sendredpacketAmountEt);
        // The button starts disabled; updateAmountState enables it once the amount reaches 0.01.
        setButtonEnabled(sendredpacketSendBtn,false);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initView();
        addTextWatchers();
        // The presenter object is not stored here; the field is filled through setPresenter.
        new SendRedPacketPresenter(this, activity);
        if (UserManager.getInstance().getUser() != null) {
            phoneNum = UserManager.getInstance().getUser().getPhoneNum();
            partyId = Long.parseLong(UserManager.getInstance().getUser().getPartyId());
        }
    }

    @Override
    public void checkPassword() {
        // A partyId of 0 means no user was loaded in initView, so no balance query is made.
        if (partyId == 0) {
            return;
        }
      // The answer arrives in checkBalance.
      presenter.queryBalance(partyId);
    }

    @Override
    public void checkBalance(BigDecimal balance) {
        String strAmount = sendredpacketAmountEt.getText().toString().trim();
        // With an empty amount, neither dialog is shown.
        if(TextUtils.isEmpty(strAmount)){
            return;
        }
        BigDecimal inputAmount = new BigDecimal(strAmount);
        // Equal counts as enough. Balance 10.00 and amount "10" compare as 0 and open the password
        // dialog, while balance 9.99 takes the else branch.
        if(balance.compareTo(inputAmount)>=0){
            //余额足够
            String strContent = sendredpacketContentEt.getText().toString().trim();
            // An empty message falls back to the default text, so packetMessage is not empty once
            // the dialog opens, which satisfies the check in onSendSuccess.
            packetMessage = TextUtils.isEmpty(strContent)? getString(R.string.sendredpacket_default_content_tv):strContent;
            showPasswordDialog(balance,strAmount);
        }else{
            //余额不足
            confirmDialog = new ConfirmDialog3(activity, getString(R.string.sendredpacket_no_banlance_dialog), null, getString(R.string.dialog_sure), getString(R.string.dialog_delete), new ConfirmDialog3.ConfirmListener() {
                @Override
                public void callback() {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                    if (TextUtils.isEmpty(phoneNum)) {
                        return;
                    }
                    openPasswordSetting(phoneNum);
                }
            }, new ConfirmDialog3.CancelListener() {
                @Override
                public void callback() {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void addTextWatchers() {
        sendredpacketAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text or a single space disables the button at once. Any setText inside
                // formatAmountInput fires these watchers again, so updateAmountState also runs on
                // the corrected text.
                if(s.toString().equals("")||s.toString().equals(" ")){
                    setButtonEnabled(sendredpacketSendBtn,false);
                }
                formatAmountInput(s,sendredpacketAmountEt);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmountState();
            }
        });
        sendredpacketContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only at a message length of exactly 25 characters.
                if (!TextUtils.isEmpty(s.toString())&&s.toString().length()==25) {
                    ToastUtils.show(activity, getString(R.string.sendredpacket_content_max));
                }
            }
        });
    }

    /**
     * Sets the border, the send button and the preview text from the current amount. Zero keeps
     * the plain border and disables the button. A leading "." counts as invalid.
     */
    private void updateAmountState() {
        String strAmount = sendredpacketAmountEt.getText().toString();
        if (!TextUtils.isEmpty(strAmount)) {
            // A leading point that formatAmountInput leaves alone, such as ".5", goes to the else
            // branch below: outlined border and button disabled.
            if (!strAmount.startsWith(".")) {
                BigDecimal b1 = new BigDecimal(strAmount);
                float floatAmount = b1.floatValue();
                // A zero amount such as "0." or "0.00" clears the notice, keeps the plain border
                // and disables sending.
                if (floatAmount == 0F) {
                    clearNotice();
                    llAmountLayout.setBackgroundResource(R.drawable.bg_white_round);
                    setButtonEnabled(sendredpacketSendBtn,false);
                } else if (floatAmount < 0.01F) {
                    llAmountLayout.setBackgroundResource(R.drawable.bg_white_round_stroke);
                    setButtonEnabled(sendredpacketSendBtn,false);
                } else {
                    clearNotice();
                    llAmountLayout.setBackgroundResource(R.drawable.bg_white_round);
                    setButtonEnabled(sendredpacketSendBtn,true);
                }
                if (floatAmount > 0F) {
                    // Example: "1.5" shows "1.50" in the preview.
                    BigDecimal formatAmount = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
                    sendredpacketAmountTv.setText(""+formatAmount);
                } else {
                    sendredpacketAmountTv.setText("0.00");
                }
            } else {
                llAmountLayout.setBackgroundResource(R.drawable.bg_white_round_stroke);
                setButtonEnabled(sendredpacketSendBtn,false);
            }
        } else {
            // Empty text leaves the button state alone, because onTextChanged has already disabled
            // it.
            clearNotice();
            llAmountLayout.setBackgroundResource(R.drawable.bg_white_round);
            sendredpacketAmountTv.setText("0.00");
        }
        int inputLength = strAmount.length();
        if(strAmount.contains(".")){
           if(inputLength==8){
               sendredpacketAmountEt.setMaxLines(8);
           }
        }else{
           if(inputLength==7){
               sendredpacketAmountEt.setMaxLines(7);
           }
        }
    }

    /**
     * Starts the send chain rather than sending. It disables the button to block repeated taps and
     * asks the presenter whether a transaction password exists; the answer arrives in
     * onCheckPasswordResult.
     */
    @Override
    public void sendRedPacket() {
        if (partyId == 0) {
            return;
        }
        setButtonEnabled(sendredpacketSendBtn,false);
        presenter.queryPasswordStatus(partyId);
    }

    @Override
    public void onCheckPasswordResult(boolean hasTransPassword) {
        // Re-enabled first because sendRedPacket disabled the button before the query.
        setButtonEnabled(sendredpacketSendBtn,true);
        if (hasTransPassword) {
            checkPassword();
        } else {
            // Without a password, the confirm button opens the password page with hasTransPassword
            // false, which selects mode code "3" in openPasswordPage.
            confirmDialog = new ConfirmDialog3(activity, getString(R.string.sendredpacket_no_transationpassword_dialog), null, getString(R.string.dialog_gosetting), getString(R.string.dialog_delete), new ConfirmDialog3.ConfirmListener() {
                @Override
                public void callback() {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                    if (TextUtils.isEmpty(phoneNum)||partyId == 0) {
                        return;
                    }
                    openPasswordPage(partyId,phoneNum,hasTransPassword);
                }
            }, new ConfirmDialog3.CancelListener() {
                @Override
                public void callback() {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void openPasswordSetting(String strPhone) {
        String settingUrl =ApiConfig.baseUrl + PathConfig.PASSWORD_SETTING_PATH;
        Bundle bundle = new Bundle();
        // The same URL goes into the bundle under "url" and to PageRouter as the target.
        bundle.putString("url",settingUrl);
        PageRouter.open(activity,bundle,settingUrl);
    }

    @Override
    public void openPasswordPage(long partyId,String phone,boolean hasPassword) {
        // The mode code is "5" when a password exists and "3" when not. The template receives
        // phone, mode, partyId and true in that order, so its placeholders must match those four
        // values.
        String format = hasPassword?"5":"3";
        String settingUrl = String.format(ApiConfig.baseUrl +PathConfig.PASSWORD_PAGE_PATH,phone,format,partyId,true);
        Bundle bundle = new Bundle();
        bundle.putString("url",settingUrl);
        PageRouter.open(activity,bundle,settingUrl);
    }

    @Override
    public void showForgetPasswordDialog(String message) {

        // The confirm button closes both dialogs. The second button opens the password page in
        // has-password mode, then closes the password dialog.
        confirmDialog = new ConfirmDialog3(activity, message, null, getString(R.string.dialog_sure), getString(R.string.sendredpacket_forget_password), new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if(passwordDialog!=null&&passwordDialog.isShowing()){
                    passwordDialog.dismiss();
                    // Nulling the field makes the next showPasswordDialog build a fresh dialog.
                    passwordDialog = null;
                }
            }
        }, new ConfirmDialog3.CancelListener() {
            @Override
            public void callback() {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (TextUtils.isEmpty(phoneNum)||partyId == 0) {
                    return;
                }
                openPasswordPage(partyId,phoneNum,true);
                if(passwordDialog!=null&&passwordDialog.isShowing()){
                    passwordDialog.dismiss();
                    passwordDialog = null;
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showRetryPasswordDialog(String message) {
        // Retry keeps the password dialog open and clears its digits for another attempt; the
        // second button behaves as in showForgetPasswordDialog.
        confirmDialog = new ConfirmDialog3(activity, message, null, getString(R.string.dialog_reagin), getString(R.string.sendredpacket_forget_password), new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    passwordDialog.clearPassword();
                }
            }
        }, new ConfirmDialog3.CancelListener() {
            @Override
            public void callback() {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                if (TextUtils.isEmpty(phoneNum)||partyId == 0) {
                    return;
                }
                openPasswordPage(partyId,phoneNum,true);
                if(passwordDialog!=null&&passwordDialog.isShowing()){
                    passwordDialog.dismiss();
                    passwordDialog = null;
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * mutate() gives this view its own copy of the background drawable, so the alpha change does
     * not spread to other views sharing that resource. An alpha of 255 is fully opaque, and 100
     * dims the disabled button.
     */
    public void setButtonEnabled(View targetView, boolean isEnabled) {
        if (isEnabled) {
            targetView.getBackground().mutate().setAlpha(255);
            targetView.setEnabled(true);
        } else {
            targetView.getBackground().mutate().setAlpha(100);
            targetView.setEnabled(false);
        }
    }

    //显示错误提示信息
    private void showNotice(final String message) {
        sendredpacketNoticationMessageTv.setText(message);
        sendredpacketNoticationMessageTv.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
    }

    @Override
    public void onSendSuccess(long envelopesId) {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
        // Both checks must pass before a result is returned; otherwise the password dialog closes
        // but the screen stays open. The id travels as a string, for example 12345 becomes
        // "12345".
        if (envelopesId != 0 && !TextUtils.isEmpty(packetMessage)) {
            Intent intent = new Intent();
            intent.putExtra("envelopesID",String.valueOf(envelopesId));
            intent.putExtra("envelopeMessage",packetMessage);
            intent.putExtra("envelopeName",getString(R.string.redpacket_bootom_tv));
            activity.setResult(Activity.RESULT_OK,intent);
            ToastUtils.show(activity, getString(R.string.sendredpacket_success), 2000);
            activity.finish();
        }
    }

    @Override
    public void onSendError(String errorMessage) {
        // Null-checked because unbind clears the view fields, so an error arriving late must not
        // touch them.
        if(sendredpacketSendBtn!=null){
            setButtonEnabled(sendredpacketSendBtn,true);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            //密码输入错误的情况
            if (errorMessage.contains(activity.getString(R.string.sendredpacket_password_error)) && errorMessage.contains("5")) {
                showForgetPasswordDialog(errorMessage);
            } else if (errorMessage.contains(activity.getString(R.string.sendredpacket_password_error)) && !errorMessage.contains("5")) {
                showRetryPasswordDialog(errorMessage);
            } else {
                if (passwordDialog != null && passwordDialog.isShowing()) {
                    passwordDialog.dismiss();
                    passwordDialog = null;
                }
                ToastUtils.show(activity, errorMessage);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = activity.getIntent();
        if (intent != null) {
            // The TargetId extra is the value createIntent copied in from the caller's bundle.
            String strTargetId = intent.getStringExtra(TARGET_ID_KEY);
            if(!TextUtils.isEmpty(strTargetId)){
                targetId= Long.parseLong(strTargetId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard that initView opened when the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(activity);
    }

    /**
     * Rewrites the amount text in three steps, and each setText re-runs the watchers on the new
     * text. "12.345" has 6-1-2 = 3 digits after the point and is cut to "12.34". A lone "."
     * becomes "0." with the cursor after the point. "05" becomes "0", because a leading zero may
     * only be followed by a point.
     */
    private void formatAmountInput(CharSequence s,EditText editText) {
        //金额小数点位数控制
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);

            }
        }
    }

    @Override
    public void showPasswordDialog(BigDecimal balance, String inputAmount) {
        // An existing dialog is reused with the amount and balance it was built with; the dismiss
        // listener below clears the field, so the next call builds a dialog from current values.
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(activity, getString(R.string.sendredpacket_input_password_title_dialog), getString(R.string.sendredpacket_title_dialog), Double.parseDouble(inputAmount), balance.doubleValue(), new PasswordDialog.PasswordInputCallback() {
                @Override
                public void onPasswordInput(String pwd) {
                    // Only a password of exactly six characters triggers the send; empty, shorter
                    // or longer input is ignored.
                    if (TextUtils.isEmpty(pwd)) {
                        return;
                    }
                    if (pwd.length() != 6) {
                        return;
                    }
                    KeyboardUtils.hideSoftInput(activity);
                    // inputAmount is the string captured when this dialog was built; the reply
                    // comes back through onSendSuccess or onSendError.
                    presenter.sendRedPacket(packetMessage,pwd,inputAmount,partyId,targetId);
                }
            });
        }
        passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (passwordDialog != null) {
                    passwordDialog = null;
                }
            }
        });
        passwordDialog.show();
    }

    @Override
    public void setPresenter(RedPacketContract.RedPacketPresenter presenter) {
        // This is the only assignment to presenter, and every presenter call in this class depends
        // on it having run.
        this.presenter = presenter;
    }

    private void clearNotice(){
        sendredpacketNoticationMessageTv.setText("");
        sendredpacketNoticationMessageTv.setVisibility(View.GONE);
    }

}
