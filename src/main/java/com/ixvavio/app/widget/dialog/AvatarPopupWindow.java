package com.ixvavio.app.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixvavio.app.R;

/**
 * 换头像的底部弹窗：“拍照”“从相册选择”“取消”。选中的来源（所点视图的 id，见 PhotoHelper）交给监听。
 */
public class AvatarPopupWindow extends PopupWindow {

    public interface OnPhotoSourceListener {
        void onSourceSelected(int source);
    }

    private final Activity activity;

    public AvatarPopupWindow(Activity activity, OnPhotoSourceListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_avatar, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View content = getContentView();
        View.OnClickListener sourceClick = v -> {
            dismiss();
            if (listener != null) {
                listener.onSourceSelected(v.getId());
            }
        };
        content.findViewById(R.id.tv_avatar_camera).setOnClickListener(sourceClick);
        content.findViewById(R.id.tv_avatar_album).setOnClickListener(sourceClick);
        content.findViewById(R.id.tv_avatar_cancel).setOnClickListener(v -> dismiss());
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /** Dims the page behind while the popup is open. */
    public void onShown() {
        setWindowAlpha(0.6f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
