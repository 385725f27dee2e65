/*
 * Lists a group's members, minus the signed-in user, sorted by pinyin letter, and lets the user
 * tap exactly one as the new leader. The group arrives either serialized in the arguments or, if
 * absent, from the presenter through queryGroupByRUId, whose answer comes back through showGroup;
 * both paths end in initData, which converts, sorts and hands rows to the adapter. The tapped row
 * is kept in selectedPosition and selectedMember, which the hosting activity reads when its
 * confirm text is clicked. navigateToGroupSetting returns to the group settings screen.
 */
package com.ixvavio.app.biz.chat.groupsetting.manage.leader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.chat.groupsetting.GroupSettingActivity;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.pinyin.PinyinComparator;
import com.ixvavio.app.utils.pinyin.CharacterParser;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupLeaderFragment extends BaseFragment implements Contract.View2 {

    private GroupVo groupVo;

    @BindView(R.id.rv_groupmembers)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Package-visible so GroupLeaderActivity can call transferLeader; null until setPresenter
     * runs.
     */
    Contract.Presenter presenter;

    private GroupLeaderAdapter adapter;

    /**
     * Filled from the arguments, then overwritten from the loaded group; navigateToGroupSetting
     * needs it non-empty.
     */
    private String ryGroupId;

    private CharacterParser pinyinHelper;

    private PinyinComparator contactComparator;


    private void initData(){
        // groupVo must already be set; both callers, initView and showGroup, assign it first.
        List<MemberVo> memberVoList = groupVo.getMembers();
        if(memberVoList == null || memberVoList.isEmpty()){
            setEmptyState(true);
            return;
        }
        setEmptyState(false);
        ryGroupId = groupVo.getRyGroupId();
        pinyinHelper = new CharacterParser();
        contactComparator = new PinyinComparator();
        List<MyContactsModel> listModels = convertToContacts(memberVoList);
        if(listModels != null && contactComparator != null){
            Collections.sort(listModels,contactComparator);
        }
        setAdapterData(listModels);
    }

    private void setAdapterData(List<MyContactsModel> listModels) {
        // The first call creates the adapter and attaches it to the RecyclerView; later calls,
        // such as a reload through showGroup, only replace the rows.
        if (adapter == null){
            adapter = new GroupLeaderAdapter(activity,this);
            adapter.setNewData(listModels);
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.setNewData(listModels);
            adapter.notifyDataSetChanged();
        }
    }

    public static GroupLeaderFragment newInstance() {
        GroupLeaderFragment fragment = new GroupLeaderFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupleader;
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter named adapter shadows the field, so the field is reached through
                // GroupLeaderFragment.this.
                if (null == adapter || null == view||null==GroupLeaderFragment.this.adapter) return;

                List<MyContactsModel> dataList = GroupLeaderFragment.this.adapter.getData();
                if (null == dataList || dataList.isEmpty()) return;

                // Single selection: the previously checked row, if any, is cleared and redrawn
                // before the tapped one is checked. Example: with row 2 selected, tapping row 5
                // unchecks 2, checks 5 and sets selectedPosition to 5; tapping row 5 again
                // unchecks and rechecks it, so it stays selected.
                if (selectedPosition!=-1){
                    MyContactsModel lastContactsModel = dataList.get(selectedPosition);
                    if (null == lastContactsModel) return;
                    lastContactsModel.setChecked(false);
                    adapter.notifyItemChanged(selectedPosition,1);
                }
                MyContactsModel myContactsModel = dataList.get(position);
                if (null == myContactsModel) return;
                myContactsModel.setChecked(true);
                // selectedMember is what the activity passes to transferLeader, so it must follow
                // the checked row.
                selectedMember = myContactsModel.getMemberVo();
                selectedPosition = position;
                adapter.notifyItemChanged(position,1);
            }



            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    //整理数据，把字母加入到数据中，并把数据装换成MyContactsModel
    private List<MyContactsModel> convertToContacts(List<MemberVo> memberVoList){
        if(memberVoList == null || memberVoList.isEmpty()){
            return null;
        }
        List<MyContactsModel> myContactsModelList = new ArrayList<>();
        // Stays empty when no user is signed in, and then no member is skipped.
        String partyId = "";
        if(UserManager.getInstance() != null && UserManager.getInstance().getUser() != null){
            partyId = UserManager.getInstance().getUser().getPartyId();
        }
        if(memberVoList != null){
            for(int i=0;i<memberVoList.size();i++){
                MyContactsModel contactsModel = new MyContactsModel();
                MemberVo memberVo = memberVoList.get(i);
                //去掉自己
                if(memberVo == null || (!TextUtils.isEmpty(partyId) && partyId.equals(memberVo.getPartyId()+""))){
                    continue;
                }
                String name = memberVo.getShowName();
                String showLetter;
                if(!StringUtils.isEmpty(name)){
                    // For a non-empty name, getSpelling must return a non-empty string, or substring
                    // throws. If it returns "zhang", the letter is "Z".
                    showLetter = pinyinHelper.getSpelling(name).substring(0,1).toUpperCase();
                }else{
                    showLetter = "";
                }
                // Only a single Latin capital becomes the sort letter; an empty name, or a
                // spelling that starts with a digit or symbol, gets "#". Example: a spelling of
                // "8ball" yields "8", which fails the pattern and maps to "#".
                if(showLetter.matches("[A-Z]")){
                    contactsModel.setSortLetters(showLetter.toUpperCase());
                }else{
                    contactsModel.setSortLetters("#");
                }
                contactsModel.setMemberVo(memberVo);
                myContactsModelList.add(contactsModel);
            }
        }
        return myContactsModelList;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(String text) {
        if (TextUtils.isEmpty(text)) return;
        ToastUtils.show(XLApplication.getInstance(),text);
    }

    @Override
    public void showGroup(GroupVo groupVo) {
        if (null == groupVo) return;
        this.groupVo = groupVo;
        initData();
    }

    @Override
    public void setEmptyState(Boolean isEmpty) {
        rlEmpty.setVisibility(isEmpty?View.VISIBLE:View.GONE);
        mRecyclerView.setVisibility(isEmpty?View.GONE:View.VISIBLE);
    }

    @Override
    public void navigateToGroupSetting() {
        if (null==activity|| TextUtils.isEmpty(ryGroupId)) return;
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing GroupSettingActivity in this task to the
        // front and removes the screens above it instead of stacking a new copy; this activity is
        // then finished as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle _data = new Bundle();
        // The group id goes under "TargetId" inside a "bundle" extra, the same wrapping the
        // newIntent methods in this package use.
        _data.putString("TargetId", ryGroupId);
        intent.putExtra("bundle",_data);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * -1 means no row is selected yet; otherwise it is the index, in the adapter's data, of the
     * checked row.
     */
    int selectedPosition = -1;
    MemberVo selectedMember;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null == bundle) return;

        groupVo = (GroupVo) bundle.getSerializable(GroupLeaderActivity.GROUP_VO_KEY);
        ryGroupId = bundle.getString(GroupLeaderActivity.RY_GROUP_VO_ID_KEY);
        // Without a serialized group the members are fetched by group id, and only if a presenter
        // is already set; the list is then built later in showGroup.
        if (null == groupVo) {
            if (null!=presenter&&!TextUtils.isEmpty(ryGroupId))
                presenter.queryGroupByRUId(ryGroupId);
        }else {
            initData();
        }

        initRecyclerView();

    }
}
