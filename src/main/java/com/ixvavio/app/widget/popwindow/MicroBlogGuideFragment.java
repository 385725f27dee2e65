package com.ixvavio.app.widget.popwindow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.PreferenceUtils;

/**
 * 第一次进入微博时的引导层：点一下关闭，并记下已看过（guide_micro_blog），以后不再显示。
 */
public class MicroBlogGuideFragment extends DialogFragment {

    public static MicroBlogGuideFragment newInstance() {
        return new MicroBlogGuideFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.fragment_micro_blog_guide);
        dialog.findViewById(R.id.tv_micro_blog_guide).setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            PreferenceUtils.putBoolean("guide_micro_blog", getActivity(), "guide_micro_blog", false);
        }
    }
}
