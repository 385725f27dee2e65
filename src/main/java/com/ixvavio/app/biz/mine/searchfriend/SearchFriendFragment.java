package com.ixvavio.app.biz.mine.searchfriend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.gateway.common.service.facade.model.Response;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The search box and the users found among the follows or fans; a row opens the user's page.
 */
public class SearchFriendFragment extends BaseFragment {

    static final String SEARCH_RELATIONS = "com.ixvavio.appserv.common.service.facade.app.UserRelationService.searchRelations";

    @BindView(R.id.search_friend_et)
    EditText searchEt;
    @BindView(R.id.search_friend_rv)
    RecyclerView recyclerView;
    @BindView(R.id.search_friend_empty_tv)
    TextView emptyTv;

    private String type;
    private BaseQuickAdapter<AppUserRelationVo, BaseViewHolder> adapter;

    public static SearchFriendFragment newInstance(String type) {
        SearchFriendFragment fragment = new SearchFriendFragment();
        Bundle args = new Bundle();
        args.putString(SearchFriendActivity.BOTH_STATUS_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_friend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type = getArguments() == null ? SearchFriendActivity.FOLLOW_TYPE
                : getArguments().getString(SearchFriendActivity.BOTH_STATUS_KEY, SearchFriendActivity.FOLLOW_TYPE);
        adapter = new BaseQuickAdapter<AppUserRelationVo, BaseViewHolder>(R.layout.item_search_friend, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, AppUserRelationVo item) {
                helper.setText(R.id.item_search_friend_name_tv, item.getShowName());
                helper.setText(R.id.item_search_friend_district_tv, item.getDistrict() == null ? "" : item.getDistrict());
                ImageLoader.getInstance().loadImage(SearchFriendFragment.this, item.getHeadImg(), R.drawable.mine_default_head_icon,
                        (ImageView) helper.getView(R.id.item_search_friend_head_iv));
            }
        };
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            AppUserRelationVo user = adapter.getData().get(position);
            if (user.getPartyId() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("partyId", String.valueOf(user.getPartyId()));
                startActivity(PersonalInfoActivity.createIntent(activity, bundle));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        searchEt.setHint(SearchFriendActivity.FANS_TYPE.equals(type) ? R.string.search_friend_fans_hint : R.string.search_friend_follow_hint);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.search_friend_btn)
    public void onClick(View view) {
        search();
    }

    private void search() {
        String keyword = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(activity, R.string.search_friend_empty_keyword);
            return;
        }
        ApiClient.getInstance().queryRelations(RequestBuilder.build(SEARCH_RELATIONS, Arrays.asList(type, keyword)))
                .compose(RxTransformers.<Response<List<AppUserRelationVo>>>applySchedulers(this))
                .subscribe(new ResponseObserver<List<AppUserRelationVo>>() {
                    @Override
                    public void onSuccess(List<AppUserRelationVo> result) {
                        List<AppUserRelationVo> users = result == null ? new ArrayList<>() : result;
                        adapter.setNewData(users);
                        emptyTv.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(activity, e.getMessage());
                    }
                });
    }
}
