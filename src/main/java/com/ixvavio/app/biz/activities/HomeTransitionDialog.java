/*
 * Shows a transparent, non-cancelable dialog that counts down a message from the ActivityDTO, then
 * opens the activity's destination URL and dismisses itself. Callers build it with newInstance and
 * display it through showWithCountdown, which shows the fragment, reads the DTO and starts the
 * CountDownTimer. onCreateView finds the text view and restarts the countdown after recreation.
 * onDestroyView cancels the timer and nulls it.
 */
package com.ixvavio.app.biz.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class HomeTransitionDialog extends DialogFragment {

    public static final String HOME_TRANSITION_TAG = "HOME_TRANSITION";
    public static final String ACTIVITY_DTO_KEY = "ActivityDTO";
    private ActivityDTO activityDto;
    /**
     * Set by startCountdown and reset to null in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    private TextView contentText;

    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog places the view in its own window.
        rootView = inflater.inflate(R.layout.dialog_home_transition, container, false);
        contentText = (TextView) rootView.findViewById(R.id.dialog_content_tv);

        if (getArguments() != null) {
            activityDto = (ActivityDTO) getArguments().getSerializable(ACTIVITY_DTO_KEY);
        }
        // Neither the back key nor an outside touch closes the dialog, so the countdown's final
        // tick is what dismisses it here.
        setCancelable(false);
        setWindowDim(getDialog());
        // A recreated dialog starts the countdown again, since onDestroyView cancelled the previous one.
        if (savedInstanceState != null && countDownTimer == null) startCountdown();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroyView();
    }

    /**
     * Does nothing before the view exists or for an empty message, so the previous text stays on
     * screen.
     */
    public void setContentMessage(String message) {
        if (contentText == null) return;
        if (TextUtils.isEmpty(message)) return;
        contentText.setText(message);
    }

    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            PageRouter.open(getActivity(), bundle, url);
        }
    }

    public static HomeTransitionDialog newInstance(ActivityDTO dto) {
        HomeTransitionDialog activitiesDialog = new HomeTransitionDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTIVITY_DTO_KEY, dto);
        activitiesDialog.setArguments(bundle);
        return activitiesDialog;
    }

    /**
     * A dim amount of 0 keeps the screen behind the dialog fully visible.
     */
    private void setWindowDim(Dialog dialog) {
        if (dialog == null) return;
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
    }

    /**
     * show only commits a fragment transaction, so the DTO is read here as well, in case
     * onCreateView has not yet run when the timer starts.
     */
    public void showWithCountdown(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;

        show(fragmentManager, HOME_TRANSITION_TAG);
        if (getArguments() != null) {
            activityDto = (ActivityDTO) getArguments().getSerializable(ACTIVITY_DTO_KEY);
        }

        startCountdown();
    }

    private void startCountdown() {
        // Counts down the message, then opens the activity page once the count drops below zero
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: the first tick arrives with about 4990 ms left, giving 4 - 2 = 2. The
                // following ticks give 1 and then 0, and the tick with about 1990 ms left gives
                // -1.
                long second = millisUntilFinished / 1000 - 2;
                // The count appears in full-width parentheses after the message. With no DTO or no
                // message the empty string is passed, so the text stays unchanged.
                if (second >= 0)
                    setContentMessage(activityDto == null || activityDto.getShowMessage() == null ? "" : activityDto.getShowMessage() + "（" + second + "）");
                // At -1 the page opens, and dismissAllowingStateLoss lets the dismissal go through
                // even after the state is saved. The timer is then cancelled, so no further ticks
                // run.
                if (0 > second) {
                    openUrl(activityDto != null ? activityDto.getActivityLogoDestUrl() : "");
                    dismissAllowingStateLoss();
                    countDownTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

    }


}
