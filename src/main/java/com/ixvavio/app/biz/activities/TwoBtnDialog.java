/*
 * Shows an activity image with a left and a right button, each opening its own URL from the
 * ActivityDTO, plus a cancel icon. newInstance puts the DTO in the arguments. onCreateView reads
 * the DTO, binds the views and loads the image, which reveals the cancel icon on success and
 * closes the dialog on failure. Each of the three clicks first dismisses the dialog, and the two
 * buttons then pass their URL to openUrl.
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
import android.widget.TextView;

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
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class TwoBtnDialog extends DialogFragment {
    public static final String TWO_BTN_DIALOG_TAG = "twn_btn_dialog";
    public static final String ACTIVITY_DTO_KEY = "ActivityDTO";
    Unbinder binder;
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindView(R.id.two_btn_layout_img)
    ImageView twoBtnLayoutImg;
    @BindView(R.id.img_cancle)
    ImageView imgCancle;

    private ActivityDTO activityDto;
    private GroupPresenter.Presenter presenter;

    /**
     * The DTO is stored as a Serializable argument, so it survives the framework recreating the
     * fragment.
     */
    public static TwoBtnDialog newInstance(ActivityDTO dto) {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ACTIVITY_DTO_KEY, dto);
        twoBtnDialog.setArguments(bundle);
        return twoBtnDialog;
    }

    /**
     * Returns without loading when there is no DTO or no logo URL, and the cancel icon is not
     * revealed here.
     */
    private void loadActivityLogo() {
        if (activityDto == null) return;

        String activityUrl = activityDto.getActivityLogo();
        if (!TextUtils.isEmpty(activityUrl)) {
            Glide.with(this).load(activityUrl).crossFade().listener(new RequestListener<String, GlideDrawable>() {

                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    LogUtils.log("ActivitiesDialog", "图片下载失败");
                    // A failed download closes the dialog rather than showing an empty image.
                    if (getDialog().isShowing()) {
                        dismiss();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // The cancel icon becomes visible only after the image is shown.
                    imgCancle.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(twoBtnLayoutImg);
        }
    }

    /**
     * Opens only non-empty URLs starting with Constant.NativeActivity.HTML.code; any other URL is
     * ignored.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_two_btn, container);
        // Outside touches do not close the dialog, leaving the buttons, the cancel icon or a
        // failed load as the ways to close it.
        getDialog().setCanceledOnTouchOutside(false);
        binder = ButterKnife.bind(this, view);
        // Read before loadActivityLogo, which needs the DTO to do anything.
        if (getArguments() != null) {
            activityDto = (ActivityDTO) getArguments().getSerializable(ACTIVITY_DTO_KEY);
        }
        loadActivityLogo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound fields and click listeners after the view is destroyed.
        binder.unbind();
    }

    @OnClick({R.id.left_button, R.id.right_button, R.id.img_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog is dismissed first, and openUrl then decides whether the left URL leads
            // anywhere.
            case R.id.left_button:
                if (getDialog().isShowing()) {
                    dismiss();
                }
                openUrl(activityDto.getLeftButtonUrl());
                break;
            case R.id.right_button:
                if (getDialog().isShowing()) {
                    dismiss();
                }
                // Same order as the left button, using the right-button URL instead.
                openUrl(activityDto.getRightButtonUrl());
                break;
            case R.id.img_cancle:
                if (getDialog().isShowing()) {
                    dismiss();
                }
                break;
        }
    }
}
