package com.ixvavio.app.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
 * 微博条目的更多菜单：“收藏/取消收藏”（R.id.collect_tv）和“删除”（自己的）或“举报”（别人的）（R.id.delete_tv）。
 * 点击交给调用方的 OnClickListener，它用 getArticle/isCollected/isOwnArticle 决定做什么。
 */
public class CollectPopupWindow extends PopupWindow {

    private final TextView collectView;
    private final TextView deleteView;
    private ArticleVo article;
    private int position;

    public CollectPopupWindow(Context context, View.OnClickListener clickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_collect, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        collectView = (TextView) getContentView().findViewById(R.id.collect_tv);
        deleteView = (TextView) getContentView().findViewById(R.id.delete_tv);
        collectView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
    }

    public void setArticle(ArticleVo article, int position) {
        this.article = article;
        this.position = position;
        collectView.setText(isCollected() ? R.string.cancel_collect : R.string.collect);
        deleteView.setText(isOwnArticle() ? R.string.delete : R.string.report);
    }

    public ArticleVo getArticle() {
        return article;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCollected() {
        return article != null && "Y".equals(article.getIsCollect());
    }

    public boolean isOwnArticle() {
        UserBean user = UserManager.getInstance().getUser();
        return article != null && user != null && article.getPartyId() != null
                && String.valueOf(article.getPartyId()).equals(user.getPartyId());
    }

    /** Shows the menu to the left of the anchor, vertically centred on it. */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = -content.getMeasuredWidth();
        int yOff = -(anchor.getHeight() + content.getMeasuredHeight()) / 2;
        showAsDropDown(anchor, xOff, yOff);
    }
}
