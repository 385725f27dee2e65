/*
 * Lists the user's topics and returns the one the user taps to the activity that started this
 * screen. A presenter, passed in through setPresenter, is asked for the list on every resume and
 * delivers it through showTopics. A tap adds the chosen ArticleTopicVo to the result intent under
 * RESULT_TAG_KEY, sets RESULT_OK and finishes the activity.
 */
package com.ixvavio.app.biz.shortvideo.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTopicVo;

import java.util.List;

public class MineTopicFragment extends BaseFragment implements  MineTopicContract.View2 {

    /**
     * The caller reads the selected ArticleTopicVo from the result intent under this key.
     */
    public static final String RESULT_TAG_KEY = "RESULT_TAG" ;

    @BindView(R.id.rv_mine_topic)
    RecyclerView mRecyclerView;

    private MineTopicContract.Presenter presenter;
    private MineTopicAdapter adapter;

    public static MineTopicFragment newInstance() {
        return new MineTopicFragment();
    }

    /** 建立RecyclerView */
    private void setupRecyclerView() {
        // Runs from initView, so the list starts with an empty adapter until showTopics fills it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that StringUtils.isFastClick flags is ignored, so one burst of taps cannot
                // finish the activity twice.
                if (StringUtils.isFastClick()) return;
                // This adapter is the listener's parameter, not the field; position indexes its
                // current data.
                ArticleTopicVo topicVo = (ArticleTopicVo) adapter.getData().get(position);
                //回执
                returnSelectedTopic(topicVo);
            }
        });
        adapter = new MineTopicAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showTopics(List<ArticleTopicVo> articleTopicVoList) {
        // The adapter is null only if topics arrive before setupRecyclerView has run; in that case
        // it is created, filled and attached in one step.
        if(adapter == null){
            adapter = new MineTopicAdapter(this);
            adapter.setNewData(articleTopicVoList);
            mRecyclerView.setAdapter(adapter);
        }else{
            adapter.setNewData(articleTopicVoList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until setPresenter is called nothing is loaded; after that, every resume reloads the
        // whole list.
        if(null==presenter){
            return ;
        }
        presenter.queryTopicList();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_topic;
    }

    @Override
    public void setPresenter(MineTopicContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void returnSelectedTopic(ArticleTopicVo topicVo){
        // The launching intent is reused as the result, so its extras, such as "bundle", return to
        // the caller with the topic.
        Intent intent = activity.getIntent();
        intent.putExtra(RESULT_TAG_KEY,topicVo);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    @Override
    public void showMessage(String message) {
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        ToastUtils.show(XLApplication.getInstance(), message);
    }
}
