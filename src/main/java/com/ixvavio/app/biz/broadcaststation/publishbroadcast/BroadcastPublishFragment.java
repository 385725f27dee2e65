/*
 * Lets the user publish a broadcast made of a title, an optional text body and a voice recording,
 * and hands the finished input to a BroadcastPublishContract presenter. initView registers the
 * fragment with EventBus and builds a VoiceRecorderHelper inside linearContainer. The audio
 * getters and updatePublishState read that helper, so they need initView to have run first. Title
 * edits and recorder events call updatePublishState, which posts whether the input is complete,
 * and submitBroadcast repeats those checks before calling presenter.publish. The publishing and
 * published events then drive the loading dialog, and audioSaved carries state from
 * onSaveInstanceState to the audio release in onDestroy.
 */
package com.ixvavio.app.biz.broadcaststation.publishbroadcast;

import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circlepublish.voice.VoiceRecorderHelper;
import com.ixvavio.app.data.bean.pojo.CirclePushSuccess;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.data.bean.pojo.RecordStatusDataEven;
import com.ixvavio.app.data.bean.pojo.SelectPicNumberDataEven;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.event.bus.message.LoginStateEvent;
import com.ixvavio.app.utils.AudioPlayerManager;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：发布广播
 */
public class BroadcastPublishFragment extends BaseFragment implements BroadcastPublishContract.View2 {

    @BindView(R.id.edit_text_title)
    EditText editTextTitle;
    @BindView(R.id.linear_container)
    LinearLayout linearContainer;
    @BindView(R.id.edit_text_content)
    EditText editTextContent;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rel_input)
    RelativeLayout relInput;
    @BindView(R.id.line_more)
    LinearLayout line_more;
    /**
     * Set from outside through setPresenter; submitBroadcast uses it without a null check, so it
     * must be set before a submit can pass validation.
     */
    private BroadcastPublishContract.Presenter presenter;
    private VoiceRecorderHelper voiceHelper;
    private long maxRecordDuration = 355;
    /**
     * Content length cap, used for the remaining-characters counter; the content field's
     * LengthFilter repeats the same 2000 as a literal.
     */
    private static final int CONTENT_MAX_LENGTH = 2000;
    /**
     * Set true by onSaveInstanceState, handed to AudioPlayerManager.release in onDestroy, then
     * reset.
     */
    boolean audioSaved;

    public static BroadcastPublishFragment newInstance() {
        return new BroadcastPublishFragment();
    }


    @Override
    public void submitBroadcast(String live_id, long time) {
        // Returns silently until initView has created the helper.
        if (voiceHelper == null) return;
        // Checks run in a fixed order and only the first failing one is shown: an active
        // recording, then an empty trimmed title, then a missing or zero-length recording.
        if (voiceHelper.isRecording()) {
            showMessage(getString(R.string.str_broadcast_text_error));
        } else if (TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
            showMessage(getString(R.string.str_broadcast_text_inputtext));
        } else if (getAudioUri() == null || getAudioLength() == 0) {
            showMessage(getString(R.string.str_broadcast_text_broadcasttip));
        } else {
            // Title and content are both trimmed; the content may be empty.
            presenter.publish(live_id, time, editTextTitle.getText().toString().trim(),
                    editTextContent.getText().toString().trim());
        }
    }


    /**
     * Posts LoginStateEvent(false) on every call, then LoginStateEvent(true) only when the trimmed
     * title is non-empty and a recording exists with non-zero length and has finished, so the last
     * event a listener gets matches the current input.
     */
    private void updatePublishState() {
        EventBus.getDefault().post(new LoginStateEvent(false));
        if (TextUtils.isEmpty(editTextTitle.getText().toString().trim())) {
            return;
        }
        if (voiceHelper.getAudioUri() == null || voiceHelper.getAudioLength() == 0 || voiceHelper.isRecording()) {
            return;
        }
        EventBus.getDefault().post(new LoginStateEvent(true));

    }

    @Override
    public void showMessage(String message) {

        // Null or empty messages are dropped rather than shown as a blank toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        ToastUtils.show(getActivity(), message);
    }

    @Override
    public Uri getAudioUri() {
        return voiceHelper.getAudioUri();
    }

    @Override
    public int getAudioLength() {
        return voiceHelper.getAudioLength();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast_publish;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Registering here lets the sticky RecordStatusDataEven subscriber receive a status that
        // was posted before this view existed.
        EventBus.getDefault().register(this);
        voiceHelper = new VoiceRecorderHelper();
        voiceHelper.init(linearContainer, this);
        voiceHelper.setMode(0);
        tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        audioSaved = false;
        // The counter starts at the full 2000 because the content box starts empty.
        tvLength.setText(CONTENT_MAX_LENGTH + "");
        // illegalCharFilter runs before the length filter, so an insertion holding a disallowed
        // character is rejected whole before the 15- or 2000-character limit applies.
        editTextTitle.setFilters(new InputFilter[]{illegalCharFilter, new InputFilter.LengthFilter(15)});
        editTextContent.setFilters(new InputFilter[]{illegalCharFilter, new InputFilter.LengthFilter(2000)});
        editTextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks completeness on each title change; content is not part of that check,
                // so the content watcher does not call this.
                updatePublishState();
            }
        });

        /*内容*/
        editTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, e.g. 1995 characters gives "5"; a negative count is
                // shown as "0".
                int num = CONTENT_MAX_LENGTH - s.length();
                if (num >= 0) {
                    tvLength.setText(num + "");
                } else {
                    tvLength.setText("0");
                }
            }
        });
    }

    /**
     * 更多里
     */
    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // Reveals the content input area and hides the row whose link opened it.
        line_more.setVisibility(View.GONE);
        relInput.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the shared player with the flag set by onSaveInstanceState, then clears the
        // flag.
        AudioPlayerManager.getInstance().release(audioSaved);
        audioSaved = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also unregisters when the view is torn down, so events stop reaching a fragment whose
        // bound views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setPresenter(BroadcastPublishContract.Presenter presenter) {

        this.presenter = presenter;
    }


    @Override
    public void onSubmitResult(Boolean aBoolean) {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Sticky delivery means a recording status posted before registration still triggers a
     * refresh; removing the sticky event afterwards stops it from being delivered again on the
     * next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowRecordStatue(RecordStatusDataEven recordStatusDataEven) {
        updatePublishState();
        EventBus.getDefault().removeStickyEvent(RecordStatusDataEven.class);
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onShowSelectNumber(SelectPicNumberDataEven selectPicNumberDataEven) {
        // Clears any sticky copy of the event before refreshing the publish state.
        EventBus.getDefault().removeStickyEvent(SelectPicNumberDataEven.class);
        updatePublishState();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven publishedDataEven) {
        // Closes the dialog opened in onPublishing on both success and failure.
        LoadingDialog.dismiss();
        // isSuccess() returns null on success; any other value is used as the error text for the
        // toast.
        if (publishedDataEven.isSuccess() == null) {
            // The application context is used because the activity is finished right after.
            ToastUtils.show(XLApplication.getInstance(), "发表成功");
            // Posts the success and article refresh events before finishing, so subscribers
            // elsewhere can update.
            EventBus.getDefault().post(new CirclePushSuccess());
            EventBus.getDefault().post(new ArticleRefreshEvent());
            getActivity().finish();
        } else {
            ToastUtils.show(XLApplication.getInstance(), publishedDataEven.isSuccess());
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublishing(PublishingDataEven publishingDataEven) {
        LoadingDialog.show(getContext(), "发表中...");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 with its first permission denied shows the toast; every other
        // result goes to the superclass.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), getResources().getString(R.string.rc_permission_grant_needed), Toast.LENGTH_SHORT).show();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The audio location and length are stored under "audio" and "audio_length" only while
        // playback is running.
        if (AudioPlayerManager.getInstance().isPlaying()) {
            outState.putParcelable("audio", getAudioUri());
            outState.putInt("audio_length", getAudioLength());
        }

        // Set even when nothing was stored, so onDestroy passes true after any state save.
        audioSaved = true;
    }

    /**
     * Does nothing before initView has created the helper; pauseVoice follows the same rule.
     */
    public void resumeVoice() {
        if (voiceHelper != null) {
            voiceHelper.resume();
        }
    }

    public void pauseVoice() {
        if (voiceHelper != null) {
            voiceHelper.pause();
        }
    }

    /**
     * Rejects a whole insertion if any of its characters falls outside the ranges listed in the
     * pattern.
     */
    InputFilter illegalCharFilter = new InputFilter() {

        // A negated character class: it matches a single character that is in none of the listed
        // ranges.
        Pattern pattern = Pattern.compile("[^ -~\u00a0-\u00be\u2e80-\ua4cf\uf900-\ufaff\ufe30-\ufe4f\uff00-\uffef\u0080-\u009f\u2000-\u201f]",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // find() stops at the first disallowed character in source.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                // Returning "" drops the inserted text; returning null keeps it unchanged, as
                // InputFilter defines.
                return "";
            }
            return null;
        }
    };


}
