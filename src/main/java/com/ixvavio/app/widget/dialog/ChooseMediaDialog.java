package com.ixvavio.app.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 上传资料时选择添加“视频”或“图片”的底部弹窗，各项后面显示已添加的数量。
 */
public class ChooseMediaDialog extends PopupWindow {

    public interface ChooseListener {
        void onChooseVideo();

        void onChoosePicture();
    }

    private final Activity activity;
    private final TextView videoView;
    private final TextView pictureView;

    public ChooseMediaDialog(Activity activity, ChooseListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_choose_media, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View content = getContentView();
        videoView = (TextView) content.findViewById(R.id.tv_choose_video);
        pictureView = (TextView) content.findViewById(R.id.tv_choose_picture);
        videoView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onChooseVideo();
            }
        });
        pictureView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onChoosePicture();
            }
        });
        content.findViewById(R.id.tv_choose_cancel).setOnClickListener(v -> dismiss());
        setVideoCount(0);
        setImageCount(0);
    }

    public void setVideoCount(int count) {
        videoView.setText(activity.getString(R.string.choose_video, count));
    }

    public void setImageCount(int count) {
        pictureView.setText(activity.getString(R.string.choose_picture, count));
    }
}
