/*
 * Adapts a list of ArticleVo items to rows of personalinfo_item_layout. Every row's binding is
 * delegated to one shared MicroBlogHelper, configured for the personal micro-blog list scene.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.biz.microblog.MicroBlogHelper;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

public class OrganizationCircleAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {
    /**
     * Defaults to -1; this field and voiceView are public so the owner can change them, and each
     * later row bind passes their current values to the helper.
     */
    public int currentPosition = -1;
    public VoiceView voiceView;
    private Context context;
    private Fragment fragment;
    private MicroBlogHelper microBlogHelper;

    public OrganizationCircleAdapter(Context context, Fragment fragment) {
        // Starts with a null data list; items are supplied later through the base adapter.
        super(R.layout.personalinfo_item_layout, null);
        this.context = context;
        this.fragment = fragment;
        this.microBlogHelper = new MicroBlogHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {
        // The single helper is reused for all rows, so every setter runs again before bindArticle
        // to replace the previous row's holder and article.
        microBlogHelper.setFragment(fragment)
                .setContext(context)
                .setCurrentPosition(currentPosition)
                .setVoiceView(voiceView)
                .setHolder(helper)
                .setArticle(item)
                .setScene(MicroBlogHelper.ActionScene.MICRO_BLOG_PERSONAL_LIST)
                .bindArticle();
    }

    @Override
    public List<ArticleVo> getData() {
        return super.getData();
    }
}
