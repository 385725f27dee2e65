package com.ixvavio.app.biz.discovery.studyarea.studyareadetail;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavio.app.biz.circle.CommentTouchListener;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

/**
 * The clicks in the comment list of StudyAreaDetailFragment.
 */
public class StudyAreaItemClickListener extends CommentTouchListener {

    private final StudyAreaDetailFragment fragment;

    public StudyAreaItemClickListener(StudyAreaDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArticleVo getPost() {
        return fragment.article;
    }

    @Override
    protected Context getContext() {
        return fragment.getActivity();
    }

    @Override
    protected void openPersonalInfo(String partyId) {
        fragment.openPersonalInfo(partyId);
    }

    @Override
    protected void onVoiceClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onVoiceItemClick(adapter, view, position);
    }

    @Override
    protected void onPraiseUpdated(Integer praiseCount, int position, String articleStatus) {
        fragment.updatePraise(praiseCount, position, articleStatus);
    }
}
