/*
 * Shows the game list with an optional footer link. initView inflates the hidden footer, sets up
 * the list and creates PlayGamesPresenter, then asks it for the games and for the footer link
 * under GOLD_MORE_GAME. showGames builds a fresh adapter for each result and moves the footer onto
 * it, while showFooter shows the footer and binds its link only when the URL is non-empty. After
 * markRefresh, each onResume asks the presenter to reload the games.
 */
package com.ixvavio.app.biz.playgames;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ActivityVo;

import java.util.List;

/**
 * <p>
 * <p>
 * <b>Note:</b><br>
 * 玩赚首页
 */
public class PlayGamesFragment extends BaseFragment implements Contract.View2 {

    private static final String GOLD_MORE_GAME = "gold_more_game";
    @BindView(R.id.games_list)
    RecyclerView gamesList;

    private PlayGamesAdapter adapter;

    private Contract.Presenter presenter;

    private List<ActivityVo> games;

    private View footerView;

    //刷新标记
    private boolean needsRefresh = false;

    /**
     * creates instance of this fragment
     *
     * @return the fragment instance
     */
    public static PlayGamesFragment newInstance() {
        return new PlayGamesFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_games;
    }

    private void bindFooterClick(final String linkUrl) {
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent(activity, getString(R.string.game_gengduo));
                openUrl(linkUrl);
            }
        });
    }

    @Override
    public void showFooter(String linkUrl) {
        // An empty URL hides the footer instead of binding a link that openUrl would ignore.
        if (TextUtils.isEmpty(linkUrl)) {
            footerView.setVisibility(View.GONE);
            return;
        } else {
            footerView.setVisibility(View.VISIBLE);
            bindFooterClick(linkUrl);
        }
    }

    @Override
    public void markRefresh() {
        needsRefresh = true;
    }

    @Override
    public void showGames(List<ActivityVo> games) {
        if (games == null) {
            return;
        }
        this.games = games;
        adapter = new PlayGamesAdapter(activity, this, presenter, this.games);
        adapter.setNewData(games);
        if (gamesList != null) {
            gamesList.setAdapter(adapter);
        }
        // A view can have only one parent, and after a reload the footer still sits inside the old
        // adapter's footer layout. Removing it from there first keeps addFooterView from failing
        // with an already-has-a-parent error.
        ViewGroup parent = (ViewGroup) footerView.getParent();
        //移除所有
        if (parent != null) {
            parent.removeAllViews();
        }
        if (adapter != null) {
            adapter.addFooterView(footerView);
        }
    }

    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(PlayGamesActivity.URL_KEY, url);
        // Hands PageRouter.open both the args, which hold the URL under URL_KEY, and the URL
        // itself.
        PageRouter.open(activity, args, url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by markRefresh and not cleared here, so once it is marked, every later resume
        // reloads the list.
        if (needsRefresh) {
            presenter.loadGames();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Inflated without a parent so it can be added to an adapter later; it stays hidden until
        // showFooter gets a URL.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.game_footer_view, null, false);
        footerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        gamesList.setLayoutManager(linearLayoutManager);
        presenter = new PlayGamesPresenter(this, activity);
        presenter.loadGames();
        presenter.loadFooter(GOLD_MORE_GAME);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String errorMsg) {

    }
}
