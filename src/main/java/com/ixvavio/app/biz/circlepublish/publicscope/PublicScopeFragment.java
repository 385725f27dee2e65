/*
 * Lets the user pick one of three visibility scopes (public, village or chosen groups) and, for
 * the last, tick organisations that the presenter loads. initView creates the ScopePresenterImpl,
 * wires up the three rows and calls initData. initData reads the earlier selection map and checked
 * index from the arguments, builds the adapter and adopts the adapter's PublicScopeEvent as the
 * shared result. Row clicks change checkedIndex, the radio images and the list's visibility, then
 * write the index into that event. PublicScopeActivity reads the event through getScopeEvent.
 */
package com.ixvavio.app.biz.circlepublish.publicscope;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.bean.pojo.VillageVoBean;
import com.ixvavio.app.common.event.circle.PublicScopeEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 可见范围选择界面
 */
public class PublicScopeFragment extends BaseFragment implements View.OnClickListener, ScopeContract.ScopeContractView {


    @BindView(R.id.tv_public_mark)
    TextView tvPublicMark;
    @BindView(R.id.img_public)
    ImageView imgPublic;
    @BindView(R.id.rlyt_public)
    RelativeLayout rlytPublic;
    @BindView(R.id.tv_village_mark)
    TextView tvVillageMark;
    @BindView(R.id.img_village)
    ImageView imgVillage;
    @BindView(R.id.rlyt_village_visible)
    RelativeLayout rlytVillageVisible;
    @BindView(R.id.tv_part_mark)
    TextView tvPartMark;
    @BindView(R.id.img_part)
    ImageView imgPart;
    @BindView(R.id.rlyt_part_visible)
    RelativeLayout rlytPartVisible;
    @BindView(R.id.recyclerview_orginazation_list)
    RecyclerView recyclerviewOrginazationList;

    private PublicScopeAdapter scopeAdapter;

    private ScopeContract.ScopeContractPresenter presenter;

    //选中范围的事件实体
    private PublicScopeEvent scopeEvent;

    /**
     * 选中项的索引
     */
    private int checkedIndex = PublicScopeActivity.SCOPE_PUBLIC;

    public static PublicScopeFragment newInstance(Bundle args) {
        PublicScopeFragment fragment = new PublicScopeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerviewOrginazationList.setLayoutManager(layoutManager);

        Bundle args = getArguments();
        HashMap<String, String> circleScopes = null;
        if (args != null) {
            // Null when the key is absent or there are no arguments, and the adapter then uses its
            // own empty map.
            circleScopes = (HashMap<String, String>) args.getSerializable(PublicScopeActivity.SCOPE_MAP_KEY);
            checkedIndex = args.getInt(PublicScopeActivity.CHECKED_INDEX_KEY);
        }

        scopeAdapter = new PublicScopeAdapter(activity, circleScopes);
        // The fragment keeps the adapter's own event object, so adapter toggles and row clicks
        // write to one instance.
        scopeEvent = scopeAdapter.getScopeEvent();
        scopeEvent.setScopeType(checkedIndex);
        // When circleScopes is null, the event's map stays null until the first toggle puts the
        // adapter's map in it.
        scopeEvent.setScopeMap(circleScopes);

        recyclerviewOrginazationList.setAdapter(scopeAdapter);
        imgPublic.setBackgroundResource(R.drawable.weibo_select_circle);
        // The request is made before the switch, and its results come back through showOrganizes.
        presenter.loadOrganizes();


        // A checkedIndex outside 0 to 2 matches no case, which leaves the list hidden and the
        // public image marked as set just above.
        switch (checkedIndex) {
            case PublicScopeActivity.SCOPE_PUBLIC:{
                showPublicScope();
            }
            break;
            case PublicScopeActivity.SCOPE_PART:{
                showPartScope();
            }
            break;
            case PublicScopeActivity.SCOPE_VILLAGE:{
                showVillageScope();
            }
            break;
        }
    }

    private void showPartScope() {
        // Only the partial scope shows the organisation list. Each show method marks one image and
        // clears the other two.
        recyclerviewOrginazationList.setVisibility(View.VISIBLE);
        imgPublic.setBackgroundResource(R.drawable.weixuanzhong);
        imgVillage.setBackgroundResource(R.drawable.weixuanzhong);
        imgPart.setBackgroundResource(R.drawable.weibo_select_circle);
    }

    private void showPublicScope() {
        recyclerviewOrginazationList.setVisibility(View.GONE);
        imgPublic.setBackgroundResource(R.drawable.weibo_select_circle);
        imgVillage.setBackgroundResource(R.drawable.weixuanzhong);
        imgPart.setBackgroundResource(R.drawable.weixuanzhong);
    }

    private void showVillageScope() {
        recyclerviewOrginazationList.setVisibility(View.GONE);
        imgPublic.setBackgroundResource(R.drawable.weixuanzhong);
        imgVillage.setBackgroundResource(R.drawable.weibo_select_circle);
        imgPart.setBackgroundResource(R.drawable.weixuanzhong);

    }

    @Override
    public void showOrganizes(List<OrganizeVo> organizeVoList) {
        // The selection lives in the adapter's map, not in the rows, so ticks survive a reload of
        // the list.
        scopeAdapter.setNewData(organizeVoList);
        scopeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_public: {
                checkedIndex = PublicScopeActivity.SCOPE_PUBLIC;
                showPublicScope();
            }
            break;
            case R.id.rlyt_part_visible: {
                checkedIndex = PublicScopeActivity.SCOPE_PART;
                showPartScope();
            }
            break;
            case R.id.rlyt_village_visible: {
                // Without village data a toast shows and checkedIndex keeps its old value, which
                // is still written back below.
                if (VillageVoBean.getInstance().getResult() == null){
                    ToastUtils.show(activity, "请完善村信息");
                } else {
                    checkedIndex = PublicScopeActivity.SCOPE_VILLAGE;
                    showVillageScope();
                }
            }
            break;
        }

        //保存选中范围项的索引
        scopeEvent.setScopeType(checkedIndex);

    }


    @Override
    public void showHint(String hint) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_scope;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取可见范围的事件实体
     * @return
     */
    public PublicScopeEvent getScopeEvent(){
        return scopeEvent;
    }

    @Override
    public void setPresenter(ScopeContract.ScopeContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View rootView, Bundle bundle) {
        // Built here because initData calls loadOrganizes on it. setPresenter can replace it
        // afterwards.
        presenter = new ScopePresenterImpl(this, activity);
        recyclerviewOrginazationList.setVisibility(View.GONE);
        rlytPublic.setOnClickListener(this);
        rlytVillageVisible.setOnClickListener(this);
        rlytPartVisible.setOnClickListener(this);

        initData();
    }
}
