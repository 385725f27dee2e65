package com.ixvavio.app.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.circle.reply.RepyListFragment;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * 回复列表页标题栏的“更多”菜单（只给文章或动态的主人）：“删除”经回复列表的确认框删除这篇文章。
 */
public class ReplyMorePopup extends PopupWindow {

    public ReplyMorePopup(Activity activity, RepyListFragment replyFragment, boolean isOwner, ArticleVo article) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_reply_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View delete = getContentView().findViewById(R.id.tv_reply_more_delete);
        delete.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            dismiss();
            if (replyFragment != null && article != null) {
                replyFragment.showDeleteDialog(article.getId(), -1);
            }
        });
    }

    /** Shows the menu below the anchor, right edges aligned. */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }
}
