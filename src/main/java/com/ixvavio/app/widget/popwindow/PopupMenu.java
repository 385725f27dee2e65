package com.ixvavio.app.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * 短视频长按菜单：“分享”（R.id.menu_share_tv）、“收藏/取消收藏”（R.id.menu_collect_tv）和“删除”（自己的）或
 * “举报”（R.id.menu_report_tv）。点击交给调用方的 OnClickListener。
 */
public class PopupMenu extends PopupWindow {

    private final TextView shareView;
    private final TextView collectView;
    private final TextView reportView;
    private ArticleVo article;
    private boolean collectMode;

    public PopupMenu(Context context, View.OnClickListener clickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_short_video_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View content = getContentView();
        shareView = (TextView) content.findViewById(R.id.menu_share_tv);
        collectView = (TextView) content.findViewById(R.id.menu_collect_tv);
        reportView = (TextView) content.findViewById(R.id.menu_report_tv);
        View.OnClickListener dismissing = v -> {
            dismiss();
            clickListener.onClick(v);
        };
        shareView.setOnClickListener(dismissing);
        collectView.setOnClickListener(dismissing);
        reportView.setOnClickListener(dismissing);
    }

    public void setArticle(ArticleVo article) {
        this.article = article;
        this.collectMode = false;
        updateItems();
    }

    /** On the collection page every item is already collected, so the entry removes it. */
    public void setCollectMode(boolean collectMode) {
        this.collectMode = collectMode;
        updateItems();
    }

    public ArticleVo getArticle() {
        return article;
    }

    /** Whether the article is among the user's collection. */
    public boolean hasArticle() {
        return collectMode || (article != null && "Y".equals(article.getIsCollect()));
    }

    /** Whether one of the menu entries shows this text. */
    public boolean hasItem(String text) {
        return TextUtils.equals(shareView.getText(), text) || TextUtils.equals(collectView.getText(), text)
                || TextUtils.equals(reportView.getText(), text);
    }

    private void updateItems() {
        collectView.setText(hasArticle() ? R.string.cancel_collect : R.string.collect);
        UserBean user = UserManager.getInstance().getUser();
        boolean own = article != null && user != null && article.getPartyId() != null
                && String.valueOf(article.getPartyId()).equals(user.getPartyId());
        reportView.setText(own ? R.string.short_video_menu_delete : R.string.report);
    }

    /** Shows the menu at the screen position (x, y). */
    public void showAt(View anchor, int x, int y) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
