/*
 * Shows a popup window offering account cancellation. The constructor builds the whole window, and
 * onClick handles its two buttons. The close icon dismisses the window. The cancel button reads
 * the logged-in user and, only when that user exists and has a non-empty phone number, opens the
 * cancel-account screen with that number in a Bundle before dismissing.
 */
package com.ixvavio.app.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.mine.cancelaccount.CancelAccountActivity;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.repository.login.account.AccountProvider;

public class CancelAccountPopWindow extends PopupWindow implements View.OnClickListener{


    private LayoutInflater inflater;
    private View contentView;
    private ImageView closeButton;
    private Button cancelAccountButton;
    /**
     * Kept for inflating the layout and later for starting the cancel-account activity from
     * onClick.
     */
    private final Context context;

    public CancelAccountPopWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    private void initView() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so any size declared on the layout root is not applied;
        // setWidth and setHeight below set the size instead.
        contentView = inflater.inflate( R.layout.cancel_account_window, null);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_cancel_account_close);
        cancelAccountButton = (Button) contentView.findViewById(R.id.btn_cancel_account);
        closeButton.setOnClickListener(this);
        // Both buttons route to onClick, which tells them apart by view id.
        cancelAccountButton.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView( contentView );
        // 设置弹出窗体的宽
        this.setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
        // 设置弹出窗体的高
        this.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable( true );

        setAnimationStyle(R.style.menu_popuwindow);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable( 0xb0000000 );
        //设置点击外面可以消失
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable( dw );
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_cancel_account_close){
            dismiss();
        } else if(v.getId() == R.id.btn_cancel_account){
            // If there is no user or the user has no phone number, the click is ignored and the
            // window stays open.
            UserEntity user = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).getUser();
            if (user == null) {
                return;
            }
            String mobile = user.getPhone();
            if (TextUtils.isEmpty(mobile)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(CancelAccountActivity.KEY_MOBILE,mobile);
            // The phone number travels under CancelAccountActivity.KEY_MOBILE; the popup closes
            // only after the launch call returns.
            context.startActivity(CancelAccountActivity.newIntent(context,bundle));
            dismiss();
        }
    }
}
