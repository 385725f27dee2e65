/*
 * Shows one organization notice. newInstance packs the two ids into the fragment arguments and
 * onCreate unpacks them. initView then builds a GroupPresenter and asks it to load the notice by
 * noticeId. The presenter answers through showNotice, which fills four bound text views. orginId
 * is read but not used for loading.
 */
package com.ixvavio.app.biz.mine.orginzation.announce.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;

public class DetailFragment extends BaseFragment implements Contract.View2 {

    /**
     * These keys are used only between newInstance and onCreate. They hold the same strings as
     * DetailActivity's keys, but the two sets are separate constants.
     */
    public static final String ORGIN_ID_KEY = "orginID";
    public static final String NOTICE_ID_KEY = "noticeID";

    private String orginId;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;


    private String noticeId;

    private Contract.Presenter presenter;

    public static DetailFragment newInstance(String orginized, String noticeId) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORGIN_ID_KEY, orginized);
        bundle.putString(NOTICE_ID_KEY, noticeId);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // noticeId comes from onCreate's argument read and is passed to loadNotice as is, null
        // included.
        presenter = new GroupPresenter(this, getActivity());
        presenter.loadNotice(noticeId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orginId = getArguments().getString(ORGIN_ID_KEY);
            noticeId = getArguments().getString(NOTICE_ID_KEY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // If this is called after initView, it replaces the presenter created there.
        this.presenter = presenter;
    }

    @Override
    public void showNotice(OrganizeNoticeVo organizeNoticeVo) {
        tvTitle.setText(organizeNoticeVo.getTitle());
        tvPublisher.setText("作者：" + organizeNoticeVo.getUserName());
        tvTime.setText(organizeNoticeVo.getDateTime());
        tvContent.setText(organizeNoticeVo.getContent());
    }
}
