/*
 * Shows each ArticleTopicVo by writing its content into one text view of the
 * item_fragment_mine_topic row.
 */
package com.ixvavio.app.biz.shortvideo.topic;

import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTopicVo;

public class MineTopicAdapter extends BaseQuickAdapter<ArticleTopicVo, BaseViewHolder> {
    private Fragment fragment;

    public MineTopicAdapter(Fragment fragment) {
        // Starts with no data list; rows appear once setNewData is called.
        super(R.layout.item_fragment_mine_topic, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleTopicVo item) {
        helper.setText(R.id.tv_item_mine_topic, item.getContent());
    }
}
