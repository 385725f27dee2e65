package com.ixvavio.app.biz.discovery.recommend;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circle.ArticleApi;
import com.ixvavio.app.biz.discovery.news.detail.NewsWebViewActivity;
import com.ixvavio.app.biz.discovery.video.detail.VideoPlayerActivity;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;

/**
 * 头条 channel: the channel's news, newest first. A pull brings the newer items on top, above a
 * "you read up to here" row; the end of the list loads older ones. Opened items show as read.
 */
public class RecommendFragment extends BaseFragment {

    static final String KEY_CHANNEL = "channel_key";
    static final String READ_PREFS = "headline_read_news";
    static final String KEY_READ = "read_ids";
    static final String DISCOVERY = ArticleApi.FACADE + "DiscoryService.";

    @BindView(R.id.fragment_headline_news_swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.news_xrecycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.data_empty)
    RelativeLayout dataEmpty;
    @BindView(R.id.fab)
    FloatingActionButton iv_to_top;
    @BindView(R.id.tv_refresh_num)
    TextView videoRefreshNum;
    @BindView(R.id.earningdetail_network_error)
    LinearLayout networkEerror;

    private String channelKey;
    private RecommendAdapter adapter;
    private final List<RecommendItem> items = new ArrayList<>();
    private int page;

    public static RecommendFragment newInstance(String channelKey) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL, channelKey);
        fragment.setArguments(args);
        return fragment;
    }

    /** The channel this page shows (MapVo key). */
    public void setChannelKey(String channelKey) {
        boolean changed = channelKey != null && !channelKey.equals(this.channelKey);
        this.channelKey = channelKey;
        if (getArguments() != null) {
            getArguments().putString(KEY_CHANNEL, channelKey);
        }
        if (changed && adapter != null) {
            refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_headline_news;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (channelKey == null && getArguments() != null) {
            channelKey = getArguments().getString(KEY_CHANNEL);
        }
        adapter = new RecommendAdapter(activity, this, items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> open(position));
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                iv_to_top.setVisibility(recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()
                        ? View.VISIBLE : View.GONE);
            }
        });
        iv_to_top.setOnClickListener(this::onClick);
        refresh();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.fab) {
            mRecyclerView.scrollToPosition(0);
        } else if (view.getId() == R.id.earningdetail_network_error) {
            refresh();
        }
    }

    private Set<String> readIds() {
        SharedPreferences prefs = activity.getSharedPreferences(READ_PREFS, Context.MODE_PRIVATE);
        return new HashSet<>(prefs.getStringSet(KEY_READ, new HashSet<>()));
    }

    private void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        load(0, true);
    }

    private void loadMore() {
        load(page + 1, false);
    }

    private void load(final int pageNo, final boolean refresh) {
        ArticleApi.<List<MsgVo>>call(DISCOVERY + "queryChannelMsgs", new TypeToken<List<MsgVo>>() {
        }.getType(), channelKey, pageNo, ArticleApi.PAGE_SIZE).subscribe(ArticleApi.<List<MsgVo>>observer(list -> {
            if (!isAdded()) return;
            swipeRefreshLayout.setRefreshing(false);
            networkEerror.setVisibility(View.GONE);
            List<MsgVo> news = list == null ? new ArrayList<>() : list;
            Set<String> read = readIds();
            List<RecommendItem> rows = new ArrayList<>();
            for (MsgVo msg : news) {
                rows.add(RecommendItem.of(msg, read.contains(String.valueOf(msg.getId()))));
            }
            if (refresh) {
                List<RecommendItem> old = new ArrayList<>();
                for (RecommendItem item : items) {
                    if (item.getItemType() != RecommendItem.TYPE_TIPS) {
                        old.add(item);
                    }
                }
                int fresh = 0;
                for (RecommendItem row : rows) {
                    if (!contains(old, row.getNews().getId())) {
                        fresh++;
                    }
                }
                items.clear();
                if (!old.isEmpty() && fresh > 0) {
                    for (RecommendItem row : rows) {
                        if (!contains(old, row.getNews().getId())) {
                            items.add(row);
                        }
                    }
                    items.add(new RecommendItem(RecommendItem.TYPE_TIPS, null, false));
                    items.addAll(old);
                } else {
                    items.addAll(rows);
                    page = 0;
                }
                videoRefreshNum.setText(fresh > 0 ? "为您推荐" + fresh + "条新内容" : "暂无新内容");
                adapter.setNewData(items);
            } else {
                page = pageNo;
                List<RecommendItem> more = new ArrayList<>();
                for (RecommendItem row : rows) {
                    if (!contains(items, row.getNews().getId())) {
                        more.add(row);
                    }
                }
                adapter.addData(more);
            }
            dataEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            if (news.size() < ArticleApi.PAGE_SIZE) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }, e -> {
            if (!isAdded()) return;
            swipeRefreshLayout.setRefreshing(false);
            if (refresh && items.isEmpty()) {
                networkEerror.setVisibility(View.VISIBLE);
            } else {
                adapter.loadMoreFail();
            }
            ToastUtils.show(activity, e.getMessage());
        }));
    }

    private static boolean contains(List<RecommendItem> rows, Long id) {
        for (RecommendItem row : rows) {
            if (row.getNews() != null && id != null && id.equals(row.getNews().getId())) {
                return true;
            }
        }
        return false;
    }

    /** Opens a news item (or refreshes on the "read up to here" row) and marks it read. */
    private void open(int position) {
        if (position < 0 || position >= items.size() || StringUtils.isFastClick()) {
            return;
        }
        RecommendItem item = items.get(position);
        if (item.getItemType() == RecommendItem.TYPE_TIPS) {
            mRecyclerView.scrollToPosition(0);
            refresh();
            return;
        }
        MsgVo news = item.getNews();
        Set<String> read = readIds();
        read.add(String.valueOf(news.getId()));
        activity.getSharedPreferences(READ_PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_READ, read).apply();
        item.setRead(true);
        adapter.notifyItemChanged(position);
        if (item.getItemType() == RecommendItem.TYPE_VIDEO) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SHARE_VIDEO_URL", "NATIVE:SHAREVIDEO:" + news.getId());
            startActivity(VideoPlayerActivity.newIntent(activity, bundle));
        } else {
            Intent intent = new Intent(activity, NewsWebViewActivity.class);
            intent.putExtra(NewsWebViewActivity.NEWS_ID, news.getId());
            startActivity(intent);
        }
    }
}
