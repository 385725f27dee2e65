package com.ixvavio.app.biz.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.discovery.channel.ChannelManageActivity;
import com.ixvavio.app.biz.discovery.channel.ChannelManageFragment;
import com.ixvavio.app.biz.discovery.news.MyFragmentPagerAdapter;
import com.ixvavio.app.biz.discovery.recommend.RecommendFragment;
import com.ixvavio.app.biz.discovery.studyarea.StudyAreaActivity;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.behavior.CustomConvenientBanner;
import com.ixvavio.app.widget.view.HeadlineViewPager;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MapVo;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 头条: a banner, the shortcuts, and one page of news per channel under the channel tabs; the
 * channel button opens the channel manager, whose saved order rebuilds the pages.
 */
public class HeadlineFragment extends BaseFragment {

    static final int REQUEST_CHANNELS = 3001;
    static final long BANNER_TURN_MS = 4000;
    static final String DISCOVERY = ArticleApi.FACADE + "DiscoryService.";

    @BindView(R.id.vp_view_news)
    HeadlineViewPager mViewPager;
    @BindView(R.id.tabs_news)
    TabLayout mTabLayout;
    @BindView(R.id.net_tips_tv)
    TextView netTipsTv;
    @BindView(R.id.id_found_header)
    FrameLayout mHeaderView;
    @BindView(R.id.xl_head_linear)
    LinearLayout xl_head_linear;
    @BindView(R.id.channel_relative)
    RelativeLayout channel_relative;
    @BindView(R.id.convenientBanner)
    CustomConvenientBanner<BannerVo> mConvenientBanner;
    @BindView(R.id.newerRead_tv)
    TextView newerRead_tv;
    @BindView(R.id.activity_tv)
    TextView activity_tv;
    @BindView(R.id.study_tv)
    TextView study_tv;

    private MyFragmentPagerAdapter pagerAdapter;
    private final List<MapVo> channels = new ArrayList<>();

    public static HeadlineFragment newInstance() {
        return new HeadlineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_headline;
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        study_tv.setOnClickListener(v -> {
            if (!StringUtils.isFastClick()) {
                startActivity(StudyAreaActivity.createIntent(activity, new Bundle()));
            }
        });
        loadBanners();
        loadChannels();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_manage_channel && !StringUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ChannelManageFragment.EXTRA_CHANNELS, new ArrayList<>(channels));
            startActivityForResult(ChannelManageActivity.getStartIntent(activity, bundle), REQUEST_CHANNELS);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANNELS && resultCode == Activity.RESULT_OK && data != null
                && data.getSerializableExtra(ChannelManageFragment.EXTRA_CHANNELS) instanceof List) {
            showChannels((List<MapVo>) data.getSerializableExtra(ChannelManageFragment.EXTRA_CHANNELS));
        }
    }

    @Override
    public void onNetConnected(int netType) {
        netTipsTv.setVisibility(View.GONE);
        if (channels.isEmpty()) {
            loadChannels();
        }
    }

    @Override
    public void onNetDisconnected() {
        netTipsTv.setVisibility(View.VISIBLE);
    }

    private void loadChannels() {
        ArticleApi.<List<MapVo>>call(DISCOVERY + "queryChannels", new TypeToken<List<MapVo>>() {
        }.getType()).subscribe(ArticleApi.<List<MapVo>>observer(list -> {
            if (!isAdded()) return;
            netTipsTv.setVisibility(View.GONE);
            showChannels(list == null ? new ArrayList<>() : list);
        }, e -> {
            if (!isAdded()) return;
            netTipsTv.setText(e.getMessage());
            netTipsTv.setVisibility(View.VISIBLE);
        }));
    }

    private void showChannels(List<MapVo> list) {
        channels.clear();
        channels.addAll(list);
        Fragment[] pages = new Fragment[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pages[i] = RecommendFragment.newInstance(list.get(i).getKey());
        }
        pagerAdapter.setChannelList(new ArrayList<>(list));
        pagerAdapter.setFragments(pages);
        channel_relative.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadBanners() {
        ArticleApi.<List<BannerVo>>call(DISCOVERY + "queryBanners", new TypeToken<List<BannerVo>>() {
        }.getType()).subscribe(ArticleApi.<List<BannerVo>>observer(banners -> {
            if (!isAdded()) return;
            if (banners == null || banners.isEmpty()) {
                mConvenientBanner.setVisibility(View.GONE);
                return;
            }
            mConvenientBanner.setVisibility(View.VISIBLE);
            mConvenientBanner.setPages(BannerHolder::new, banners);
            mConvenientBanner.startTurning(BANNER_TURN_MS);
        }, e -> {
            if (isAdded()) mConvenientBanner.setVisibility(View.GONE);
        }));
    }

    /** One banner page: its picture; a tap opens its link. */
    private class BannerHolder implements Holder<BannerVo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerVo data) {
            ImageLoader.getInstance().loadImage(HeadlineFragment.this, data.getBannerImage(), R.drawable.news_default_bg, imageView);
            imageView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(data.getHrefUrl()) && !StringUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.getHrefUrl());
                    PageRouter.open(activity, bundle, data.getHrefUrl());
                }
            });
        }
    }
}
