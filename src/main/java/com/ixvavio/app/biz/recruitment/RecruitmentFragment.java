/*
 * Shows paged recruitment posts filtered by a chosen area, with pull-to-refresh, load more,
 * dialing a contact and opening a post's detail. Every list request goes through the presenter
 * given in setPresenter, with the type "RECRUITMENT" and the five area-name fields; the last
 * argument is true for a reload and false only for load more. The area is restored from
 * preferences at start and replaced by matching address events, which also persist it. Three
 * EventBus events drive updates: a refresh event queues a reload for onResume, an address event
 * reloads at once, and an update event can remove a deleted post.
 */
package com.ixvavio.app.biz.recruitment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.chooseaddress.ChooseAddressActivity;
import com.ixvavio.app.biz.recruitment.mine.MyPostActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.data.bean.pojo.ChooseAddressEvent;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 招聘
 */

public class RecruitmentFragment extends BaseFragment implements RecruitmentContract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String MY_RELEASE_TYPE = "myRelease";
    private static final int DEFAULT_REQUEST_TYPE = 0;
    @BindView(R.id.recruitment_list)
    RecyclerView recruitmentList;
    @BindView(R.id.data_empty)
    RelativeLayout dataEmpty;
    @BindView(R.id.fragment_headline_news_swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.my_release)
    FloatingActionButton myRelease;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.earningdetail_network_error)
    LinearLayout networkEerror;
    private RecruitmentAdapter adapter;
    /**
     * Sent as the article type on every load and query and passed to the detail screen.
     */
    private final String publishType = "RECRUITMENT";
    private String phone;
    /**
     * The five area names are the filter for each list load; an empty string means that level is
     * not chosen, and with no province the area label shows the national choice.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";
    private String townName = "";
    private String villageName = "";
    /**
     * -1 means no row is selected; set when a row is opened and overwritten by the position an
     * update event carries.
     */
    private int selectedPosition = -1;
    /**
     * Set by a refresh event and cleared in onResume, so the reload happens when the user comes
     * back to this screen rather than while it is hidden.
     */
    private boolean needRefresh = false;
    /**
     * Stays empty when there is no user or no party id, and the my-articles query is then skipped.
     */
    private String partyId = "";
    /**
     * Preference key holding the last chosen area as JSON.
     */
    private static final String ADDRESS_KEY_NAME = "ADDRESS_KEY";
    private RecruitmentContract.Presenter presenter;
    private UserVo userVo;//个人信息

    public RecruitmentFragment() {
    }

    /**
     * initSwipeRefresh
     */
    private void initSwipeRefresh() {
        // The spinner shows at once because initView has already started the first load before
        // calling this.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color), ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    // A pull reloads from the start with the current area filter.
                    presenter.loadArticles(publishType, null, provinceName, cityName, countyName, townName, villageName, true);
                }
            }
        });
    }

    /**
     * Posts the change to the view's message queue; the null check is repeated inside because
     * unbind can null the field before the posted task runs.
     */
    private void setRefreshingDelayed(final boolean refresh) {
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refresh);
            }
        });
    }


    public static RecruitmentFragment newInstance() {
        return new RecruitmentFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recruitmentList.setLayoutManager(layoutManager);
        adapter = new RecruitmentAdapter(activity);
        adapter.setOnLoadMoreListener(this);
        recruitmentList.setAdapter(adapter);
        // The saved area is loaded before the first loadArticles so the first request already uses
        // the remembered filter.
        loadSavedAddress();
        // If no presenter has been set yet, nothing is requested here.
        if (presenter != null) {
            // Visitors skip the personal-info query, so userVo stays null for them.
            if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                presenter.queryPersonal();
            }
            presenter.loadArticles(publishType, null, provinceName, cityName, countyName, townName, villageName, true);
        }
        if (UserManager.getInstance().getUser()!=null) {
            partyId =UserManager.getInstance().getUser().getPartyId();
            if (presenter != null && !TextUtils.isEmpty(partyId)) {
                // partyId must be a decimal number here, since it is parsed to a long.
                presenter.queryMyArticles(publishType, Long.parseLong(partyId), true);
            }
        }
        initSwipeRefresh();
        initListeners();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initListeners() {
        // Child clicks come from the phone view the adapter registered; a post without a phone
        // number does nothing.
        recruitmentList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) {
                    return;
                }
                if (view.getId() == R.id.phone) {
                    if (!TextUtils.isEmpty(articleVo.getContactsPhone())) {
                        phone = articleVo.getContactsPhone();
                        dialPhone(phone);
                    }
                }
            }
        });
        recruitmentList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) {
                    return;
                }
                // The row position goes to the detail screen under "position" together with the
                // article and its id.
                selectedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putLong("ARTICALID", articleVo.getId());
                bundle.putString("PUBLISH_TYPE", publishType);
                bundle.putInt("position", position);
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                startActivity(DynamicDetailActivity.createIntent(activity, bundle));
            }
        });

    }

    /**
     * 读取上次保存的地区
     */
    private void loadSavedAddress() {
        String xmlFileContent = PreferenceUtils.getString(activity, ADDRESS_KEY_NAME);
        // With nothing saved, the five area names stay empty and the first load is unfiltered.
        if (TextUtils.isEmpty(xmlFileContent)) return;
        ChooseAddressEvent chooseAddressEvent = JsonUtils.fromJson(xmlFileContent, ChooseAddressEvent.class);
        AreaVo areaVo = chooseAddressEvent.getAreaVo();
        updateAreaText(areaVo);
    }


    /**
     * callback data update
     *
     * @param list
     */
    @Override
    public void onListLoaded(List<ArticleVo> list) {
        //加载成功
        hideRefresh();
        // A null or empty result only stops the spinner and keeps the rows already shown; a
        // non-empty one replaces the whole adapter list.
        if (list == null || list.isEmpty()) {
            return;
        }
        LogUtils.log((Object) ("RecruitmentMsg list" + list.size()));
        adapter.setNewData(list);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void dataRefresh(ArticleRefreshEvent articleRefreshEvent) {
        // Only flags the need; the reload waits for onResume.
        if (articleRefreshEvent != null) {
            needRefresh = true;
        }
    }

    @Override
    public void toggleReleaseButton(List<ArticleVo> myArticles) {
        // The my-posts button shows only when the user's own post list is non-empty.
        if (myArticles != null && !myArticles.isEmpty()) {
            myRelease.setVisibility(View.VISIBLE);
        } else {
            myRelease.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAreaCallBack(ChooseAddressEvent event) {
        if (event == null) {
            return;
        }
        // Address events reach every subscriber, so only those whose from equals this page's title
        // are used; that same string is sent as pageTitle when the chooser is opened.
        if (getString(R.string.recruitment).equals(event.getFrom())) {
            updateAreaText(event.getAreaVo());
            // The whole event is stored, and loadSavedAddress reads it back on the next start.
            PreferenceUtils.putString(activity, ADDRESS_KEY_NAME, JsonUtils.toJson(event));
            if (presenter != null) {
                presenter.loadArticles(publishType, null, provinceName, cityName, countyName, townName, villageName, true);
            }
        }
    }

    @OnClick({R.id.my_release, R.id.area_layout, R.id.earningdetail_network_error})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.earningdetail_network_error) {
            // Quick repeated taps are dropped so one tap starts one request.
            if (!StringUtils.isFastClick()) {
                if (presenter != null) {
                    presenter.loadArticles(publishType, null, provinceName, cityName, countyName, townName, villageName, true);
                }
            }
        } else if (id == R.id.area_layout) {
            if (!StringUtils.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("pageTitle", getString(R.string.recruitment));
                startActivity(ChooseAddressActivity.createIntent(activity, bundle));
            }
        } else if (id == R.id.my_release) {
            if ((!StringUtils.isFastClick())) {
                startActivity(MyPostActivity.createIntent(activity, null));
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter != null) {
            // false asks for the next page instead of a reload; the outcome reaches the adapter
            // through onLoadMoreComplete, onLoadMoreFailed or onLoadMoreEnd.
            presenter.loadArticles(publishType, null, provinceName, cityName, countyName, townName, villageName, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the reload queued by dataRefresh; without a presenter needRefresh stays set, so a
        // later resume tries again.
        if (needRefresh) {
            if (presenter == null) {
                return;
            }
            needRefresh = false;
            presenter.loadArticles(publishType, null, provinceName, cityName, countyName, townName, villageName, true);
            if (!TextUtils.isEmpty(partyId)) {
                presenter.queryMyArticles(publishType, Long.parseLong(partyId), true);
            }
        }
    }

    public void dialPhone(String phone) {
        // The dial action only fills in the dialer; no call is placed.
        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + phone));
        //启动
        startActivity(phoneIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recruitment;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(ArticleUpdateEvent articleUpdateEvent) {

        if (articleUpdateEvent == null) {
            return;
        }
        if (articleUpdateEvent.getArticle() == null) {
            return;
        }
        // The event's position replaces the one remembered from the click; -1 means there is no
        // row to change.
        this.selectedPosition = articleUpdateEvent.getPosition();
        if (selectedPosition == -1) {
            return;
        }

        final List<ArticleVo> listData = adapter.getData();

        if (listData == null) {
            return;
        }
        if (listData.isEmpty()) {
            return;
        }
        // Used only when it points at this list's copy of the same article.
        if (!articleUpdateEvent.isFor(listData)) {
            return;
        }
        // Only deletions are applied: the row at the event's position is removed, and any other
        // change to the article leaves the list as it is.
        if (articleUpdateEvent.getArticle().getIsDeleted() != null && articleUpdateEvent.getArticle().getIsDeleted().equals("Y")) {
            adapter.remove(selectedPosition);
            selectedPosition = -1;
            adapter.notifyDataSetChanged();
            return;
        }

    }

    @Override
    public void setPresenter(RecruitmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showLoading() {
        setRefreshingDelayed(true);
    }

    @Override
    public void hideLoading() {
        setRefreshingDelayed(false);
    }

    @Override
    public void hideRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showStateViews(boolean showNetworkErrorView, boolean showEmptyView, boolean showList, String msg) {
        // An empty message makes the whole call do nothing, so none of the three views change.
        if (TextUtils.isEmpty(msg)) return;
        // Each view is null-checked because unbind may already have cleared the fields.
        if (dataEmpty != null)
            dataEmpty.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        if (networkEerror != null)
            networkEerror.setVisibility(showNetworkErrorView ? View.VISIBLE : View.GONE);
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setVisibility(showList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    /**
     * Copies each level, turning null or empty into an empty string, then labels the area: the
     * national label when no province is set, otherwise the deepest chosen level; for example
     * province and city set with county empty shows the city name.
     */
    private void updateAreaText(AreaVo areaVo) {
        if (areaVo == null) return;
        if (!TextUtils.isEmpty(areaVo.getProvinceName()))
            provinceName = areaVo.getProvinceName();
        else provinceName = "";
        if (!TextUtils.isEmpty(areaVo.getCityName()))
            cityName = areaVo.getCityName();
        else cityName = "";
        if (!TextUtils.isEmpty(areaVo.getCountyName()))
            countyName = areaVo.getCountyName();
        else countyName = "";
        if (!TextUtils.isEmpty(areaVo.getTownName()))
            townName = areaVo.getTownName();
        else townName = "";
        if (!TextUtils.isEmpty(areaVo.getVillageName()))
            villageName = areaVo.getVillageName();
        else villageName = "";
        StringBuilder addArea = new StringBuilder("");
        addArea.append(provinceName).append(cityName).append(countyName).append(townName).append(villageName);
        if (TextUtils.isEmpty(provinceName)) {
            area.setText(getString(R.string.national_area));
        } else {
            String.valueOf(addArea);
            if (TextUtils.isEmpty(provinceName)) {
                area.setText(getString(R.string.national_area));
            } else {
                // 显示已选的最末一级地区
                area.setText(TextUtils.isEmpty(cityName) ? provinceName
                        : TextUtils.isEmpty(countyName) ? cityName
                        : TextUtils.isEmpty(townName) ? countyName
                        : TextUtils.isEmpty(villageName) ? townName : villageName);
            }
        }
    }
}
