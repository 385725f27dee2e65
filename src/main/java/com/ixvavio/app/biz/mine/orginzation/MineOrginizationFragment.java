/*
 * Lists organizations in a RecyclerView and lets the user create one, join one, open one, or enter
 * the circle screen. A type string given to newInstance selects the behaviour: ALL, GROUP, or
 * anything else. onCreate reads the type. initView then builds the presenter, layout manager,
 * empty view, adapter and item listener. onResume asks the presenter to load, and the contract
 * callbacks showOrginizations and showError update the screen. Because initView and the item
 * listener call type.equals, the fragment must be made through newInstance with a non-null type.
 */
package com.ixvavio.app.biz.mine.orginzation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.mine.orginzation.Join.JoinOrginzationActivity;
import com.ixvavio.app.biz.mine.orginzation.concrete.DetailOrginzationActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.widget.dialog.InputDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import java.util.List;

public class MineOrginizationFragment extends BaseFragment implements OrginizationContract.OrginizationView {


    /**
     * Created in initData during initView. showOrginizations and showEmptyView dereference it, so
     * neither may run before initView.
     */
    private MineOrginzationAdapter adapter;


    @BindView(R.id.fragmet_collect_rv)
    RecyclerView fragmetCollectRv;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.relative_circle)
    RelativeLayout relative_circle;
    @BindView(R.id.line_bottom)
    LinearLayout line_bottom;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    private OrginizationContract.OrginizationPresenter presenter;

    /**
     * Inflated once in initView and handed to the adapter by showEmptyView. It is a different view
     * from the bound emptyview layout.
     */
    private View emptyView;
    /**
     * Bundle keys passed to MainActivity and DetailOrginzationActivity. The id always travels as a
     * String; for example, id 42 is put as "42".
     */
    public static final String ORGIN_ID_KEY = "orginID";
    public static final String FROM_ORGIN_KEY = "from_Orginization";
    public static final String ORGIN_NAME_KEY = "orginName";

    /**
     * Values of the "type" argument. MineOrginzationActivity compares the same strings, so the two
     * sets must stay equal.
     */
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_MINE = "MINE";
    public static final String TYPE_GROUP = "GROUP";


    private void initData() {
        adapter = new MineOrginzationAdapter(getActivity());
        fragmetCollectRv.setAdapter(adapter);
    }

    /**
     * Puts type under "type" in the fragment arguments, and onCreate reads it back. Arguments are
     * kept when the system re-creates the fragment.
     */
    public static MineOrginizationFragment newInstance(String type) {
        MineOrginizationFragment mineFragment = new MineOrginizationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type stays null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }


    /**
     * Only the confirm listener does work: it logs an analytics event and hands the entered text
     * to the presenter. The 3 to 10 character hint is display text and is not checked in this
     * method. The cancel listener does nothing.
     */
    private void showCreateDialog() {
        new InputDialog(getActivity(), "创建组织", "请填写3～10个字", new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                AnalyticsUtils.onEvent(activity,getString(R.string.um_mine_myorganization_create_create_click_event));
                presenter.createOrginization(text);
            }
        }, new InputDialog.OnInputCancelListener() {
            @Override
            public void callback() {

            }
        }).show();
    }


    @Override
    public void showOrginizations(List<OrganizeVo> data) {
        // emptyview is null while the views are unbound, for example after
        // MineOrginizationFragment_ViewBinding.unbind. In that case a result is dropped.
        if(emptyview == null){
            return;
        }
        // A non-empty list hides the empty layout, shows the scroll view and replaces the adapter
        // data. A null or empty list shows the empty layout and hides the scroll view, and the
        // adapter keeps its old data.
        if (data != null && data.size() > 0) {
            // 有数据
            emptyview.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            showEmptyView();
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            // 没有数据展示
            emptyview.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setItemClickListener() {
        // Called once from initView. Each call adds another touch listener, so a second call would
        // handle every tap twice.
        fragmetCollectRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is a MineOrginzationAdapter, whose items are
                // OrganizeVo.
                OrganizeVo orginization = (OrganizeVo) adapter.getData().get(position);
                if (null == orginization) return;
                //选择切换
                if (type.equals(TYPE_ALL)) {
                    if (TextUtils.isEmpty("" + orginization.getId()))
                        return;
                    // 保存组织ID
                    Long[] longs = new Long[1];
                    longs[0] = orginization.getId();
                    UserManager.getInstance().setGroupIds(longs);
                    Bundle bundle = new Bundle();
                    bundle.putString(ORGIN_ID_KEY, "" + orginization.getId());
                    bundle.putString(ORGIN_NAME_KEY, orginization.getName());
                    bundle.putBoolean(FROM_ORGIN_KEY, true);
                    // 这里从全部组织跳到圈子首页,跳转前要切换
                    startActivity(MainActivity.createIntent(getActivity(), bundle));
                } else if (type.equals(TYPE_GROUP)) {
                    //跳入组织详情
                    Bundle bundle = new Bundle();
                    bundle.putString(ORGIN_NAME_KEY, orginization.getName());
                    bundle.putString(ORGIN_ID_KEY, orginization.getId() + "");
                    bundle.putString("first_type", "NO");
                    getActivity().startActivity(DetailOrginzationActivity.createIntent(
                            MineOrginizationFragment.this.getActivity(), bundle));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(ORGIN_NAME_KEY, orginization.getName());
                    bundle.putString(ORGIN_ID_KEY, orginization.getId() + "");
                    bundle.putString("first_type", "NO");
                    getActivity().startActivity(DetailOrginzationActivity.createIntent(
                            MineOrginizationFragment.this.getActivity(), bundle));
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void retryLoad() {
        // A retry is simply another load through the presenter.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called from onResume, so the list is reloaded each time the fragment returns to the
     * foreground, such as after coming back from the join or detail screen.
     */
    public void onRefresh() {
        presenter.loadOrginizations();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter is created here; setPresenter can replace it later.
        presenter = new MineOrginizationPresenter(this, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        fragmetCollectRv.setLayoutManager(layoutManager);
        // Inflated against the RecyclerView's parent for layout parameters but not attached to it
        // (false); the adapter places it.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view,
                (ViewGroup) fragmetCollectRv.getParent(), false);
        // Only ALL shows the circle entry. line_bottom is visible for every type.
        if (type.equals(TYPE_ALL)) {
            relative_circle.setVisibility(View.VISIBLE);
            line_bottom.setVisibility(View.VISIBLE);
        } else if (type.equals(TYPE_GROUP)) {
            relative_circle.setVisibility(View.GONE);
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            relative_circle.setVisibility(View.GONE);
            line_bottom.setVisibility(View.VISIBLE);
        }
        // The adapter and the item listener are set up last, after the layout manager and the
        // empty view exist.
        initData();
        setItemClickListener();
    }


    @Override
    public void showError(String message) {
        // On error the adapter shows the empty view, and a toast appears only when the message is
        // non-empty.
        showEmptyView();
        if (!TextUtils.isEmpty(message))
            ToastUtils.show(activity, message);
    }

    @Override
    public void setPresenter(OrginizationContract.OrginizationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_orginization;
    }

    @OnClick({R.id.btn_create, R.id.btn_join, R.id.relative_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create:
                AnalyticsUtils.onEvent(activity,getString(R.string.um_mine_myorganization_create_click_event));
                showCreateDialog();
                break;
            case R.id.btn_join:
                AnalyticsUtils.onEvent(activity,getString(R.string.um_mine_myorganization_join_click_event));
                getActivity().startActivity(JoinOrginzationActivity.createIntent(
                        MineOrginizationFragment.this.getActivity()));
                break;
            case R.id.relative_circle:
                // 创建特殊的组织ID点击圈子
                Long[] orginId = new Long[1];
                orginId[0] = 0L;
                UserManager.getInstance().setGroupIds(orginId);
                Bundle bundle = new Bundle();
                bundle.putString(ORGIN_ID_KEY, "0");
                bundle.putString("Notice", "");
                bundle.putString(ORGIN_NAME_KEY, getActivity().getString(R.string.circle_title));
                bundle.putBoolean(FROM_ORGIN_KEY, true);
                startActivity(MainActivity.createIntent(getActivity(), bundle));

                break;
        }
    }
}
