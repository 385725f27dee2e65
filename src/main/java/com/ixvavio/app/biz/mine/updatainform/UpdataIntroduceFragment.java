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
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.UpdataValueEvent;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Edits the introduction (个人简介). Saving posts the new text as an UpdataValueEvent (the profile page submits
 * it) and closes the screen.
 */
public class UpdataIntroduceFragment extends UpdataInformBaseFragment {

    /** Longest introduction. */
    public static final int MAX_LENGTH = 30;

    @BindView(R.id.updata_introduce_et)
    EditText introduceEt;
    @BindView(R.id.updata_introduce_count_tv)
    TextView countTv;
    @BindView(R.id.updata_introduce_clear_iv)
    ImageView clearIv;

    private UpdataInformContract.Presenter presenter;
    private String initialIntroduce;

    public static UpdataIntroduceFragment newInstance() {
        return new UpdataIntroduceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        Bundle bundle = intent == null ? null : intent.getBundleExtra("bundle");
        if (bundle != null) {
            initialIntroduce = bundle.getString(UpdataInformActivity.INTRODUCE_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updata_introduce;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        new UpdataInformPresenter(this, activity);
        showCurrentValue();
        introduceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setSaveEnabled(s.toString().trim().length() > 0);
                countTv.setText(s.length() + "/" + MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showCurrentValue() {
        if (!TextUtils.isEmpty(initialIntroduce)) {
            introduceEt.setText(initialIntroduce);
            introduceEt.setSelection(introduceEt.getText().length());
        }
    }

    @OnClick(R.id.updata_introduce_clear_iv)
    public void onClick(View view) {
        introduceEt.setText("");
    }

    @Override
    protected void saveValue() {
        String introduce = introduceEt.getText().toString().trim();
        if (TextUtils.isEmpty(introduce)) {
            showEmpty();
            return;
        }
        if (introduce.length() > MAX_LENGTH) {
            showMessage("个人简介不能超过" + MAX_LENGTH + "个字");
            return;
        }
        UpdataValueEvent event = new UpdataValueEvent(false, false, true, false, false);
        event.setIntroduce(introduce);
        EventBus.getDefault().post(event);
        activity.finish();
    }

    @Override
    public void setPresenter(UpdataInformContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
