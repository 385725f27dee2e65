package com.ixvavio.app.biz.mine.updatainform;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.UpdataValueEvent;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Edits the nick name. Saving posts the new name as an UpdataValueEvent (the profile page submits
 * it) and closes the screen.
 */
public class UpdataNickFragment extends UpdataInformBaseFragment {

    /** Longest nick name. */
    public static final int MAX_LENGTH = 10;

    @BindView(R.id.updata_nick_et)
    EditText nickEt;
    @BindView(R.id.updata_nick_clear_iv)
    ImageView clearIv;

    private UpdataInformContract.Presenter presenter;
    private String initialNick;

    public static UpdataNickFragment newInstance() {
        return new UpdataNickFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        Bundle bundle = intent == null ? null : intent.getBundleExtra("bundle");
        if (bundle != null) {
            initialNick = bundle.getString(UpdataInformActivity.NICK_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updata_nick;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        new UpdataInformPresenter(this, activity);
        showCurrentValue();
        nickEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setSaveEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showCurrentValue() {
        if (!TextUtils.isEmpty(initialNick)) {
            nickEt.setText(initialNick);
            nickEt.setSelection(nickEt.getText().length());
        }
    }

    @OnClick(R.id.updata_nick_clear_iv)
    public void onClick(View view) {
        nickEt.setText("");
    }

    @Override
    protected void saveValue() {
        String nick = nickEt.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            showEmpty();
            return;
        }
        if (nick.length() > MAX_LENGTH) {
            showMessage("昵称不能超过" + MAX_LENGTH + "个字");
            return;
        }
        UpdataValueEvent event = new UpdataValueEvent(false, true, false, false, false);
        event.setNickName(nick);
        EventBus.getDefault().post(event);
        activity.finish();
    }

    @Override
    public void setPresenter(UpdataInformContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
