/*
 * Shows a single activity image that the user taps to act on the activity, and it also serves as
 * the GroupView for a GroupPresenter. The caller creates it with newInstance and must call
 * setActivityDto before the view is created, since onCreateView loads the logo from that DTO. A
 * tap logs analytics and closes the dialog, then asks the presenter to handle the activity's show
 * type and id. When the DTO carries a message, it also opens a ConfirmDialog3 showing that
 * message.
 */
package com.ixvavio.app.biz.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ixvavio.act.common.service.facade.model.ActivityDTO;
import com.ixvavio.app.R;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

public class OneImgDialog extends DialogFragment implements GroupPresenter.GroupView {

    public static final String ONE_DIALOG_TAG = "one_dialog";
    public static final String ACTIVITY_DTO_KEY = "ActivityDTO";
    Unbinder binder;
    @BindView(R.id.one_img_layout)
    RelativeLayout oneImgLayout;
    @BindView(R.id.one_img)
    ImageView oneImg;
    /**
     * Built in onCreateView; setPresenter can replace it.
     */
    private GroupPresenter.Presenter presenter;
    /**
     * Kept only in this field, not in the arguments, so a fragment recreated by the framework
     * starts with it null.
     */
    private ActivityDTO activityDto;
    /**
     * Kept as a field so the confirm callback can close the same dialog it belongs to.
     */
    private ConfirmDialog3 messageDialog;

    /**
     * Takes no DTO; setActivityDto supplies it.
     */
    public static OneImgDialog newInstance() {
        OneImgDialog activitiesDialog = new OneImgDialog();
        return activitiesDialog;
    }

    /**
     * A successful load changes nothing else on screen, while a failed one closes the dialog.
     */
    private void loadActivityLogo() {
        if (activityDto == null) return;

        String activityUrl = activityDto.getActivityLogo();
        if (!TextUtils.isEmpty(activityUrl)) {
            Glide.with(this).load(activityUrl).crossFade().listener(new RequestListener<String, GlideDrawable>() {

                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    LogUtils.log("ActivitiesDialog", "图片下载失败");
                    if (getDialog().isShowing()) {
                        dismiss();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(oneImg);
        }
    }

    public void setActivityDto(ActivityDTO activityDto) {
        this.activityDto = activityDto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_one_img, container);
        getDialog().setCanceledOnTouchOutside(false);
        binder = ButterKnife.bind(this, view);
        // A new PublishAffairsContract is built with this view and the host activity each time the
        // view is created.
        presenter = new PublishAffairsContract(this, getActivity());
        // Loads only if setActivityDto has already run; otherwise the image stays empty.
        loadActivityLogo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick(R.id.one_img_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_img_layout:
                AnalyticsUtils.onEvent(getActivity(), getString(R.string.um_mainbox_open_click_event));
                if (getDialog().isShowing()) {
                    dismiss();
                }
                // Without a DTO, a tap only logs the event and closes the dialog.
                if (activityDto == null) {
                    break;
                }
                // The presenter is called only when a show type is set; the id is passed along as
                // it stands.
                if (activityDto.getShowType() != null) {
                    presenter.handleActivity(activityDto.getShowType(), activityDto.getId());
                }
                // The message dialog is attached to the host activity, since this fragment has
                // just been dismissed.
                if (!TextUtils.isEmpty(activityDto.getShowMessage())) {
                    AnalyticsUtils.onEvent(getActivity(), getString(R.string.um_mainbox_know_click_event));
                    messageDialog = new ConfirmDialog3(getActivity(), activityDto.getShowMessage(), "", "我知道了", () -> {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                    }, Gravity.CENTER);
                    messageDialog.show();
                }
                break;

        }
    }

    @Override
    public void setPresenter(GroupPresenter.Presenter presenter) {
        this.presenter = presenter;
    }
}
