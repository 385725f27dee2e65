/*
 * Edit form for a new announcement. initView registers with EventBus, creates a GroupPresenter and
 * adds a watcher that shows how many of MAX_LENGTH characters remain in the content box. When the
 * host activity posts a PublishEvent, onEventMainThread reads both fields and calls publish with
 * the organization id. onPublishSuccess then shows a toast and closes the host activity.
 * onDestroyView releases the EventBus registration made in initView.
 */
package com.ixvavio.app.biz.mine.orginzation.announce.publish;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.event.mine.organization.PublishEvent;
import com.ixvavio.app.utils.ToastUtils;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishAnnounceFragment extends BaseFragment implements Contract.View2 {

    public static final String ORGIN_ID_KEY = "orginID";
    /**
     * Used only for the remaining-characters counter; nothing here blocks or trims longer input
     * before publish.
     */
    private static final int MAX_LENGTH = 300;

    private String orginId;

    @BindView(R.id.edit_text_title)
    EditText editTextTitle;
    @BindView(R.id.edit_text_content)
    EditText editTextContent;
    @BindView(R.id.tv_length)
    TextView tv_length;

    private Contract.Presenter presenter;

    public static PublishAnnounceFragment newInstance(String orginized) {
        PublishAnnounceFragment detailFragment = new PublishAnnounceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORGIN_ID_KEY, orginized);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new GroupPresenter(this, getActivity());
        // Shows the full allowance before any typing.
        tv_length.setText(MAX_LENGTH + "");
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 120 characters, 300 - 120 = 180 is shown. With 305 characters the
                // result is -5, so 0 is shown instead of a negative count.
                int length = MAX_LENGTH - s.length();
                if (length >= 0) {
                    tv_length.setText(length + "");
                } else {
                    tv_length.setText("0");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_announce;
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orginId = getArguments().getString(ORGIN_ID_KEY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus rejects a second register of the same object. This unregister must therefore
        // balance the register in initView when the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishEvent event) {
        // Runs on the main thread, as the annotation requests. Both texts are read as typed, empty
        // strings included, and passed to publish as is.
        Logger.d("PublishEvent");
        presenter.publish(editTextTitle.getText().toString(), editTextContent.getText().toString(), orginId);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPublishSuccess(Boolean success) {
        showToast(getString(R.string.create_success));
        getActivity().finish();
    }
}
