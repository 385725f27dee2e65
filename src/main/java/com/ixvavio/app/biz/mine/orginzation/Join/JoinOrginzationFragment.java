/*
 * Shows a searchable list of organizations the user can join. initView sets the layout manager and
 * hooks the search box, then calls initData to create the presenter and adapter, then
 * initListeners to attach row clicks. onViewClicked and the dialog callback both use the presenter
 * that initData creates. Typing only toggles the clear icon, and the cancer text view sends the
 * trimmed query to presenter.search. showOrganizes replaces the list with whatever results it is
 * given. Tapping a row opens a confirmation dialog whose confirm button calls presenter.join with
 * that row's id.
 */
package com.ixvavio.app.biz.mine.orginzation.Join;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import com.orhanobut.logger.Logger;

import java.util.List;

public class JoinOrginzationFragment extends BaseFragment implements OrginzationContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fragmet_join_rv)
    RecyclerView fragmetJoinRv;
    @BindView(R.id.et_search_orginization_input)
    LimitEditText etSearchOrginizationInput;
    @BindView(R.id.iv_search_orginization_delete)
    ImageView ivSearchOrginizationDelete;
    @BindView(R.id.tv_search_orginization_cancer)
    TextView tvSearchOrginizationCancer;
    private OrginzationContract.Presenter presenter;
    private JoinOrginzationAdapter adapter;
    private View emptyView;
    /**
     * The empty view is inflated against the list's parent without being attached, so it takes
     * that parent's layout params. It is handed to the adapter only in showOrganizes.
     */
    private void initData() {
        // The presenter gets this fragment as its view and the activity as its context.
        presenter = new JoinOrginzationPresenter(this, getActivity());
        adapter = new JoinOrginzationAdapter(getActivity());
        fragmetJoinRv.setAdapter(adapter);
        emptyView = getActivity().getLayoutInflater().inflate(
                R.layout.layout_empty_view, (ViewGroup) fragmetJoinRv.getParent(), false);

    }

    public static JoinOrginzationFragment newInstance() {
        JoinOrginzationFragment fragment = new JoinOrginzationFragment();
        return fragment;
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.show(activity,msg);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        fragmetJoinRv.setLayoutManager(layoutManager);
        // Tells the list that content changes never alter its own size, so updates don't force it
        // to re-measure itself.
        fragmetJoinRv.setHasFixedSize(true);

        etSearchOrginizationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the clear icon's visibility follows the text; no search runs while typing.
                if (!StringUtils.isEmpty((CharSequence) s.toString())) {
                    ivSearchOrginizationDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSearchOrginizationDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // initData runs after the layout manager is set and before initListeners; presenter and
        // adapter stay null until it has run.
        initData();
        initListeners();

    }

    @Override
    public void initListeners() {
        fragmetJoinRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list comes from the adapter passed to the listener, the same one
                // showOrganizes last filled. For example, tapping the third row gives position 2,
                // so data.get(2) supplies the name for the prompt and the id for the join.
                List <OrganizeVo> data = adapter.getData();
                OrganizeVo vo = data.get(position);
                showJoinDialog("是否加入【"+vo.getName()+"】",vo.getId());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_orginzation;
    }

    @Override
    public void onLoadMoreRequested() {
        // Only writes a log line; no further page is requested.
        Logger.e("onLoadMoreRequested");
    }

    @Override
    public void setPresenter(OrginzationContract.Presenter presenter) {
        // Replaces the presenter held in the field; whichever was set last receives the search and
        // join calls.
        this.presenter = presenter;
    }

    @Override
    public void showOrganizes(List<OrganizeVo> data) {
        // The empty view is attached only here, so nothing is shown before the first result
        // arrives. After that, an empty result shows layout_empty_view.
        adapter.setEmptyView(emptyView);
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showJoinDialog(String content, Long id) {
        // Nothing is sent unless the user confirms. The confirm callback passes the captured id to
        // presenter.join, and cancel only logs.
        new ConfirmDialog3(getActivity(), content, null, "加入", "取消", new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                presenter.join(id);
            }
        },new ConfirmDialog3.CancelListener() {
            @Override
            public void callback() {
                Logger.e("CancelListener");
            }
        }).show();
    }

    @OnClick({R.id.iv_search_orginization_delete, R.id.tv_search_orginization_cancer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_orginization_delete:
                // Setting empty text fires onTextChanged, which hides this same clear icon.
                etSearchOrginizationInput.setText("");
                break;
            case R.id.tv_search_orginization_cancer:
                // This view triggers a search rather than clearing anything. The text is trimmed
                // first, so input made only of spaces becomes an empty query.
                presenter.search(etSearchOrginizationInput.getText().toString().trim());
                break;
            default:
                break;

        }
    }
}
