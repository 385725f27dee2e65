package com.ixvavio.app.biz.mine.chooseaddress;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.bean.pojo.ChooseAddressEvent;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.gateway.common.service.facade.model.Response;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DistrictVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * The area picker: the districts of the level below the last one picked (provinces first); the
 * path picked so far is shown above the list. Picking a village, or "完成" from the county on,
 * posts the ChooseAddressEvent and closes the screen.
 */
public class ChooseAddressFragment extends BaseFragment {

    static final String QUERY_DISTRICTS = "com.ixvavio.appserv.common.service.facade.app.DistrictService.queryDistricts";
    static final String UPDATE_USER = "com.ixvavio.appserv.common.service.facade.app.UserService.updateUser";
    /** The user whose place is picked (the profile's 常住地 and 故乡): saved with it here. */
    static final String USER_KEY = "dataAreaBean";
    /** province, city, county, town, village */
    static final int LEVELS = 5;
    /** A choice needs at least province, city and county. */
    static final int MIN_LEVELS = 3;

    @BindView(R.id.choose_address_path_tv)
    TextView pathTv;
    @BindView(R.id.choose_address_rv)
    RecyclerView recyclerView;

    private final List<DistrictVo> picked = new ArrayList<>();
    private BaseQuickAdapter<DistrictVo, BaseViewHolder> adapter;
    private String pageTitle;
    /** How many districts were picked when the list shown was loaded. */
    private int shownLevel;

    public static ChooseAddressFragment newInstance(Bundle args) {
        ChooseAddressFragment fragment = new ChooseAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_address;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pageTitle = getArguments() == null ? "" : getArguments().getString(ChooseAddressActivity.PAGE_TITLE_KEY, "");
        adapter = new BaseQuickAdapter<DistrictVo, BaseViewHolder>(R.layout.item_choose_address, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DistrictVo item) {
                helper.setText(R.id.item_choose_address_name_tv, item.getName());
            }
        };
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> pick(adapter.getData().get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        loadLevel();
    }

    private void pick(DistrictVo district) {
        if (picked.size() < shownLevel) {
            return;
        }
        picked.subList(shownLevel, picked.size()).clear();
        picked.add(district);
        if (picked.size() >= LEVELS) {
            confirm();
        } else {
            loadLevel();
        }
    }

    /** Back one level; false when at the provinces already. */
    boolean goUp() {
        if (picked.isEmpty()) {
            return false;
        }
        picked.remove(picked.size() - 1);
        loadLevel();
        return true;
    }

    private void loadLevel() {
        StringBuilder path = new StringBuilder();
        for (DistrictVo district : picked) {
            path.append(path.length() == 0 ? "" : "·").append(district.getName());
        }
        pathTv.setText(path.length() == 0 ? getString(R.string.choose_address_province) : path);
        String parentCode = picked.isEmpty() ? "" : picked.get(picked.size() - 1).getCode();
        int level = picked.size();
        DistrictVo parent = picked.isEmpty() ? null : picked.get(level - 1);
        ApiClient.getInstance().queryDistricts(RequestBuilder.build(QUERY_DISTRICTS, Collections.singletonList(parentCode)))
                .compose(RxTransformers.<Response<List<DistrictVo>>>applySchedulers(this))
                .subscribe(new ResponseObserver<List<DistrictVo>>() {
                    @Override
                    public void onSuccess(List<DistrictVo> result) {
                        if (picked.size() != level || (parent != null && picked.get(level - 1) != parent)) {
                            return;
                        }
                        if ((result == null || result.isEmpty()) && picked.size() >= MIN_LEVELS) {
                            // No level below this one: the choice is complete.
                            confirm();
                            return;
                        }
                        shownLevel = level;
                        adapter.setNewData(result == null ? new ArrayList<>() : result);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }

    /**
     * Hands the picked area to the page that asked, and closes; a user handed in is saved with
     * it first (as his permanent place or home town).
     */
    void confirm() {
        if (picked.size() < MIN_LEVELS) {
            ToastUtils.show(activity, R.string.choose_address_at_least_county);
            return;
        }
        AreaVo area = new AreaVo();
        area.setProvince(picked.get(0));
        area.setProvinceName(picked.get(0).getName());
        area.setCity(picked.get(1));
        area.setCityName(picked.get(1).getName());
        area.setCounty(picked.get(2));
        area.setCountyName(picked.get(2).getName());
        if (picked.size() > 3) {
            area.setTown(picked.get(3));
            area.setTownName(picked.get(3).getName());
        }
        if (picked.size() > 4) {
            area.setVillage(picked.get(4));
            area.setVillageName(picked.get(4).getName());
        }
        ChooseAddressEvent event = new ChooseAddressEvent(
                !TextUtils.isEmpty(pageTitle) && pageTitle.equals(getString(R.string.permanent_place)),
                !TextUtils.isEmpty(pageTitle) && pageTitle.equals(getString(R.string.hometown)),
                area);
        event.setFrom(pageTitle);
        UserVo user = getArguments() == null ? null : (UserVo) getArguments().getSerializable(USER_KEY);
        if (user == null) {
            EventBus.getDefault().post(event);
            activity.finish();
            return;
        }
        if (event.isPermanentPlace()) {
            user.setLocationArea(area);
        }
        if (event.isHometown()) {
            user.setDistrict(area);
        }
        ApiClient.getInstance().post(RequestBuilder.build(UPDATE_USER, Collections.singletonList(user)))
                .compose(RxTransformers.<Response<String>>applySchedulers(this))
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EventBus.getDefault().post(event);
                        activity.finish();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }
}
