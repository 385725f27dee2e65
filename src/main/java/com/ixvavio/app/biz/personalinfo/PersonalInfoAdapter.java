/*
 * Binds ArticleVo posts into the personalinfo_item_layout rows by handing each row to one shared
 * MicroBlogHelper configured for the personal-list scene. Callers can set currentPosition and
 * voiceView from outside, and each bind reads their values at that moment. The data starts out
 * null until it is set.
 */
package com.ixvavio.app.biz.personalinfo;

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
 * User’s dynamic list
 *
 */
public class PersonalInfoAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

    private Context context;
    /**
     * -1 means no position is selected. The value is passed to the renderer only when a row binds,
     * so a change reaches visible rows only after they bind again.
     */
    public int currentPosition = -1;
    public VoiceView voiceView;
    private Fragment fragment;
    /**
     * One helper instance is reused for every row. Each bind sets all of its inputs before calling
     * bindArticle, so no values carry over from the previous row.
     */
    private MicroBlogHelper renderer;
    public PersonalInfoAdapter(Context contxt, Fragment fragm) {
        super(R.layout.personalinfo_item_layout, null);
        context = contxt;
        fragment = fragm;
        renderer = new MicroBlogHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleVo item) {

        // bindArticle has to come last, after the holder, article, scene and the rest have been
        // set for this row.
        renderer.setFragment(fragment)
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
