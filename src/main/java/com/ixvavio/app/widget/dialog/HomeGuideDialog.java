/*
 * Shows a two-step home guide as a full-screen DialogFragment. newInstance stores the starting
 * step in the arguments. onCreateView reads it back and shows step one for "0", step two for "1",
 * and otherwise keeps the layout's own visibility. Tapping next on step one moves to step two and
 * stores "1" in preferences. Tapping next on step two posts GuideFinishedEvent, stores "2" and
 * dismisses. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.ixvavio.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvavio.app.R;
import com.ixvavio.app.common.event.home.GuideFinishedEvent;
import com.ixvavio.app.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 向导页：
 */
public class HomeGuideDialog extends DialogFragment {

    public static final String GUIDE_TYPE_KEY = "home_guide_type";

    public static final String GUIDE_TYPE_TWO = "2";

    @BindView(R.id.home_guide_one_next)
    TextView homeGuideOneNext;
    @BindView(R.id.home_guide_one)
    RelativeLayout homeGuideOne;
    @BindView(R.id.home_guide_two_next)
    TextView homeGuideTwoNext;
    @BindView(R.id.home_guide_two)
    RelativeLayout homeGuideTwo;
    Unbinder unbinder;

    /**
     * Stays "-1" when no arguments were supplied, which selects neither step in
     * updateGuideVisibility.
     */
    private String guideType = "-1";
    private Context context;


    /**
     * 更新提示框状态
     */
    private void updateGuideVisibility() {
        // The string type is first mapped to a numeric action. Any value other than "0" or "1",
        // for example "2", keeps -1 and changes no visibility.
        int action = -1;
        switch (guideType) {
            case "0":
                action = 0;
                break;
            case "1":
                action = 1;
                break;
            default:
                break;
        }
        switch (action) {
            case 0:
                homeGuideOne.setVisibility(View.VISIBLE);
                homeGuideTwo.setVisibility(View.GONE);
                break;
            case 1:
                homeGuideOne.setVisibility(View.GONE);
                homeGuideTwo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 新建实例
     */
    public static HomeGuideDialog newInstance(String guideType) {
        HomeGuideDialog dialog = new HomeGuideDialog();
        Bundle arguments = new Bundle();
        arguments.putString(GUIDE_TYPE_KEY, guideType);
        // The type goes into the fragment arguments, so onCreateView can read it again when the
        // fragment is recreated.
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Run after the dialog exists, so the window can be stretched to fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here for the preference writes in onViewClicked.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_guide_dialog, container);
        getDialog().setCanceledOnTouchOutside(false);
        // Binding must happen before updateGuideVisibility, because that method uses the bound
        // layouts.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            guideType = getArguments().getString(GUIDE_TYPE_KEY);
        }
        updateGuideVisibility();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the bound view fields, so onCreateView must bind again before they are used.
        unbinder.unbind();
    }

    @OnClick({R.id.home_guide_one_next, R.id.home_guide_two_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_guide_one_next:
                // Step one to step two. The stored flag "1" matches the type that later opens the
                // dialog directly on step two.
                homeGuideOne.setVisibility(View.GONE);
                homeGuideTwo.setVisibility(View.VISIBLE);
                PreferenceUtils.putString("guide_pages_preference", context, "xl_home_guide_flag", "1");
                break;
            case R.id.home_guide_two_next:
                // The event is posted before the views are hidden and the dialog is dismissed.
                EventBus.getDefault().post(new GuideFinishedEvent());
                homeGuideOne.setVisibility(View.GONE);
                homeGuideTwo.setVisibility(View.GONE);
                PreferenceUtils.putString("guide_pages_preference", context, "xl_home_guide_flag", "2");
                dismiss();
                break;
        }
    }
}
