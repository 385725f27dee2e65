/*
 * Shows an activity's logo in a dialog with a close button, using an ActivityDTO passed through
 * the fragment arguments. newInstance stores the DTO under ACTIVITY_DTO_KEY, and onCreateView
 * reads it back, binds the views and starts loading the logo. The result of that load decides the
 * next step: on success the close button appears, and on failure the dialog closes. Tapping the
 * image logs an analytics event, closes the dialog and may route to the logo's destination URL.
 * Tapping the close button only closes the dialog.
 */
package com.ixvavio.app.biz.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class ActivitiesDialog extends DialogFragment {
    public static final String ACTIVITIES_DIALOG_TAG = "activities_dialog";
    public static final String ACTIVITY_DTO_KEY = "ActivityDTO";
    /**
     * Created in onCreateView; onDestroyView releases the bound fields and click listeners through
     * it.
     */
    Unbinder binder;
    @BindView(R.id.labor_close)
    ImageView laborClose;
    @BindView(R.id.labor_img)
    ImageView laborImg;
    private ActivityDTO activityDto;

    /**
     * The DTO travels as a Serializable argument rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static ActivitiesDialog newInstance(ActivityDTO dto) {
        ActivitiesDialog activitiesDialog = new ActivitiesDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTIVITY_DTO_KEY, dto);
        activitiesDialog.setArguments(bundle);
        return activitiesDialog;
    }

    /**
     * Acts only on a non-empty URL that starts with Constant.NativeActivity.HTML.code. Any other
     * URL, including an empty one, is ignored without any feedback.
     */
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

    /**
     * Returns without loading when there is no DTO or no logo URL, and in that case the close
     * button is never made visible here.
     */
    public void loadActivityLogo() {
        if (activityDto == null) return;

        String activityUrl = activityDto.getActivityLogo();
        if (!TextUtils.isEmpty(activityUrl)) {
            Glide.with(this).load(activityUrl).crossFade().listener(new RequestListener<String, GlideDrawable>() {

                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    LogUtils.log("ActivitiesDialog", "图片下载失败");
                    // A failed download closes the dialog instead of leaving an empty frame on
                    // screen.
                    if (getDialog().isShowing()) {
                        dismiss();
                    }
                    // Returning false leaves Glide's own handling of the result in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The close button is revealed only once the image has actually loaded.
                    laborClose.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(laborImg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_labor, container);
        // Touches outside do not close the dialog, so it closes through its buttons or a failed
        // load.
        getDialog().setCanceledOnTouchOutside(false);
        binder = ButterKnife.bind(this, view);
        // The DTO is read before loadActivityLogo, because that method does nothing without it.
        if (getArguments() != null) {
            activityDto = (ActivityDTO) getArguments().getSerializable(ACTIVITY_DTO_KEY);
        }
        loadActivityLogo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners after the view is torn down.
        binder.unbind();
    }

    @OnClick({R.id.labor_img, R.id.labor_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.labor_img:
                // The analytics event is logged on every image tap, before any check on the DTO or
                // the tap rate.
                AnalyticsUtils.onEvent(getActivity(), getString(R.string.um_main_suspension1_click_event));
                if (getDialog().isShowing()) {
                    dismiss();
                }
                // Navigation is skipped when StringUtils.isFastClick returns true, while the
                // dismissal above still runs on every tap.
                if (!StringUtils.isFastClick()) {
                    openUrl(activityDto.getActivityLogoDestUrl());
                }
                break;
            case R.id.labor_close:
                if (getDialog().isShowing()) {
                    dismiss();
                }
                break;

        }
    }
}
