package com.ixvavio.app.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavio.app.R;

/**
 * 视频长按菜单：“举报”“删除”“分享”“收藏”，各自交给所设的监听。
 */
public class VideoActionDialog extends PopupWindow {

    public interface ReportListener {
        void onReport();
    }

    public interface DeleteListener {
        void onDeleteClick();
    }

    public interface ShareListener {
        void onShare();
    }

    public interface CollectListener {
        void onCollect();
    }

    private ReportListener reportListener;
    private DeleteListener deleteListener;
    private ShareListener shareListener;
    private CollectListener collectListener;
    private int position = -1;

    public VideoActionDialog(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_video_action, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View content = getContentView();
        content.findViewById(R.id.tv_video_report).setOnClickListener(v -> {
            if (reportListener != null) {
                reportListener.onReport();
            }
        });
        content.findViewById(R.id.tv_video_delete).setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDeleteClick();
            }
        });
        content.findViewById(R.id.tv_video_share).setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onShare();
            }
        });
        content.findViewById(R.id.tv_video_collect).setOnClickListener(v -> {
            if (collectListener != null) {
                collectListener.onCollect();
            }
        });
    }

    public void setReportListener(ReportListener listener) {
        this.reportListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public void setCollectListener(CollectListener listener) {
        this.collectListener = listener;
    }

    /** Shows the menu over the long-pressed item at this list position. */
    public void show(View anchor, int position) {
        this.position = position;
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
    }

    public int getPosition() {
        return position;
    }
}
