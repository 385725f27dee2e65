package com.ixvavio.app.biz.mine.collect;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.microblog.MicroBlogHelper;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * The collected posts: each row is a post as the user lists show it, with a delete button.
 */
public class CollectAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    /** The row whose voice clip plays, -1 for none; with voiceView, read on each bind. */
    public int playPosition = -1;
    public VoiceView voiceView;
    private final Context context;
    private final Fragment fragment;
    private final MicroBlogHelper microBlogHelper;

    public CollectAdapter(Context context, Fragment fragment) {
        super(R.layout.collect_item_layout, null);
        this.context = context;
        this.fragment = fragment;
        this.microBlogHelper = new MicroBlogHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        microBlogHelper.setFragment(fragment)
                .setContext(context)
                .setCurrentPosition(playPosition)
                .setVoiceView(voiceView)
                .setHolder(helper)
                .setArticle(item)
                .setScene(MicroBlogHelper.ActionScene.MICRO_BLOG_PERSONAL_LIST)
                .bindArticle();
        helper.addOnClickListener(R.id.btn_delete);
    }

    @Override
    public List<ArticleVo> getData() {
        return super.getData();
    }
}
