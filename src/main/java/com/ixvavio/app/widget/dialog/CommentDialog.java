package com.ixvavio.app.widget.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.circle.reply.RepyListFragment;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * 点一条回复弹出的底部菜单：“回复某人”打开回复框，“复制”复制回复内容，“删除”（回复者本人或文章主人才有）
 * 经回复列表的确认框删除，“取消”关闭。
 */
public class CommentDialog extends Dialog {

    private final RepyListFragment fragment;
    private final String text;
    private final Long articlePartyId;
    private final Long replyPartyId;
    private final Long id;
    private final int position;
    private final String showName;
    private ArticleVo article;

    public CommentDialog(RepyListFragment fragment, String text, Long articlePartyId, Long replyPartyId,
                         Long articleId, Long id, int position, String showName) {
        super(fragment.getActivity(), R.style.dialog);
        this.fragment = fragment;
        this.text = text;
        this.articlePartyId = articlePartyId;
        this.replyPartyId = replyPartyId;
        this.id = id;
        this.position = position;
        this.showName = showName;
    }

    public void setArticle(ArticleVo article) {
        this.article = article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        TextView reply = (TextView) findViewById(R.id.tv_comment_reply);
        reply.setText(getContext().getString(R.string.reply_to, showName == null ? "" : showName));
        reply.setOnClickListener(v -> {
            dismiss();
            if (article != null) {
                fragment.showReplyDialog(article, false, true);
            }
        });
        findViewById(R.id.tv_comment_copy).setOnClickListener(v -> {
            dismiss();
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text == null ? "" : text);
            Toast.makeText(getContext(), R.string.copied, Toast.LENGTH_SHORT).show();
        });
        View delete = findViewById(R.id.tv_comment_delete);
        delete.setVisibility(canDelete() ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            dismiss();
            fragment.showDeleteDialog(id, position);
        });
        findViewById(R.id.tv_comment_cancel).setOnClickListener(v -> dismiss());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private boolean canDelete() {
        UserBean user = UserManager.getInstance().getUser();
        if (user == null || user.getPartyId() == null) {
            return false;
        }
        return user.getPartyId().equals(String.valueOf(replyPartyId))
                || user.getPartyId().equals(String.valueOf(articlePartyId));
    }
}
