/*
 * Shows the user's contacts in an indexed, searchable list. initView wires the side bar and search
 * box, creates a ContactsPresenter and requests a refresh. The presenter answers through
 * onContactsLoaded, which keeps the full list in contactList and displays it. Typing filters
 * contactList by name without changing it, and clearing the box restores it. Three panels are
 * toggled: content with search bar, an empty panel and a network panel; taps on either of the last
 * two retry the refresh. Tapping a contact opens a RongIM private chat.
 */
package com.ixvavio.app.biz.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiang.android.lib.adapter.sticky.StickyHeaderDecoration;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.BaseRecyclerAdapter;
import com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup.ExistingGroupActivity;
import com.ixvavio.app.biz.mine.orginzation.MineOrginzationActivity;
import com.ixvavio.app.data.bean.pojo.ContactsModel;
import com.ixvavio.app.utils.KeyboardUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.pinyin.CharacterParser;
import com.ixvavio.app.utils.pinyin.PinyinComparator;
import com.ixvavio.app.widget.indexrecycleview.DividerDecoration;
import com.ixvavio.app.widget.indexrecycleview.SideBar;
import com.ixvavio.app.widget.indexrecycleview.TouchableRecyclerView;
import com.ixvavio.app.widget.view.ClearEditText;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseFragment implements GroupPresenter.View,
        SideBar.OnTouchingLetterChangedListener, TextWatcher {
    @BindView(R.id.et_factor)
    ClearEditText etFactor;
    @BindView(R.id.content_list)
    TouchableRecyclerView recyclerView;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_network)
    RelativeLayout rlNetwork;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.earning_tafollow_zero_tv)
    TextView rlEmptyText;
    /**
     * Created in initData; setPresenter can replace it.
     */
    private GroupPresenter.Presenter presenter;


    private ContactsAdapter adapter;
    private CharacterParser contactsSorter;
    private PinyinComparator sortHelper;
    /**
     * Full list from the last non-empty load. Search results never overwrite it, so every filter
     * starts from the whole list.
     */
    private List<ContactsModel> contactList;

    /**
     * The list area and the search bar are always shown or hidden together.
     */
    private void setContentVisible(boolean flag) {
        flContent.setVisibility(flag ? View.VISIBLE : View.GONE);
        llSearch.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void setNetworkVisible(boolean flag) {
        rlNetwork.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void showSearchKeyboard(boolean isFromSearchBar) {
        if (isFromSearchBar) {
            KeyboardUtils.showSoftInput(etFactor);
        }
    }

    private void initData() {
        contactsSorter = new CharacterParser();
        sortHelper = new PinyinComparator();
        presenter = new ContactsPresenter(this);
        // The first load is a REFRESH, so being offline here shows the network panel rather than a
        // message.
        requestData(GroupPresenter.LoadType.REFRESH);
    }

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    /**
     * 根据输入框中的值来过滤数据
     */
    private List<ContactsModel> filterContacts(String filterStr) {
        // Returns null before any load; setContactList ignores null, so typing early changes
        // nothing. Matching is a case-sensitive substring test on the name, in original order,
        // with entries equal to ones already added skipped. For example, "an" matches "Zhang" but
        // not "An".
        List<ContactsModel> contactsModels = new ArrayList();
        if (contactList == null) {
            return null;
        }
        for (int i = 0; i < contactList.size(); i++) {
            ContactsModel contactsModel = contactList.get(i);
            if (contactsModel != null && contactsModel.getName().contains(filterStr) &&
                    !contactsModels.contains(contactsModel)) {
                contactsModels.add(contactsModel);
            }
        }
        return contactsModels;
    }

    private void setupSidebar() {
        // The side bar shows the letter being touched in contentDialog.
        contactSidebar.setTextView(contentDialog);
    }

    private void setupListeners() {
        // This fragment receives both letter touches and text changes.
        contactSidebar.setOnTouchingLetterChangedListener(this);
        etFactor.addTextChangedListener(this);
    }

    @Override
    public void showIntToast(int resId) {
        ToastUtils.show(activity, resId);
    }

    private void refreshData() {
        requestData(GroupPresenter.LoadType.REFRESH);
    }

    @OnClick({R.id.rl_empty, R.id.rl_network})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_empty: // 重试
                // isFastClick drops rapid repeat taps; both panels trigger the same refresh.
                if (!StringUtils.isFastClick()) {
                    refreshData();
                }
                break;
            case R.id.rl_network: // 重试
                if (!StringUtils.isFastClick()) {
                    refreshData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null only if initData never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null && activity instanceof ContactsActivity) {
            // Runs on every resume, so a screen opened from the search bar reopens the keyboard
            // each time it returns.
            showSearchKeyboard(((ContactsActivity) activity).initToolbar());
        }
    }

    /**
     * Offline non-refresh loads report here, and nothing is shown to the user.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the filtered list, and empty text restores the full one. Before any
        // load both paths leave the list untouched.
        if (!StringUtils.isEmpty(s)) {
            List<ContactsModel> filterDateList = filterContacts(s.toString());
            setContactList(filterDateList);
        } else {
            if (contactList != null) {
                setContactList(contactList);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onTouchingLetterChanged(String s) {
        // Before the first data arrives there is no adapter, so letter touches do nothing.
        if (adapter != null) {
            // Sections are recomputed first because the displayed list may have been filtered
            // since the last lookup.
            adapter.updateSections();
            // Only the first character of the touched letter is used. A result of -1 means no
            // contact is in that section, and the scroll position stays.
            int select = adapter.getPositionForSection(s.charAt(0));
            if (select != -1) {
                recyclerView.getLayoutManager().scrollToPosition(select);
            }
        }
    }


    @OnClick({R.id.ll_groupchat, R.id.ll_organization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_groupchat:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_addressbook_mygroupchat_click_event));

                Bundle bundle = new Bundle();
                // ExistingGroupActivity receives a marker string, while the organization screen
                // below receives type "GROUP".
                bundle.putString("FROME_CONTACTS", "FROME_CONTACTS");
                startActivity(ExistingGroupActivity.newIntent(activity, bundle));
                break;
            case R.id.ll_organization:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_addressbook_myorganization_click_event));

                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "GROUP");
                startActivity(MineOrginzationActivity.newIntent(activity, bundle2));

                break;
        }
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput((Activity) activity);
    }

    public void setContactList(List<ContactsModel> contactsModels) {
        // A null list is ignored and the current display stays.
        if (contactsModels == null) {
            return;
        }
        //如果adapter为空，再去初始化
        if (adapter == null) {
            // The first non-null list builds the adapter, layout manager, decorations and
            // listeners once. Later lists only swap data and notify, so decorations and observers
            // do not pile up.
            adapter = new ContactsAdapter(activity, this, this, contactsModels);
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            // Sticky headers are cached by this decoration. The observer below invalidates them on
            // every onChanged, which notifyDataSetChanged triggers, so headers follow new data.
            final StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(adapter);
            recyclerView.addItemDecoration(headersDecor);
            recyclerView.addItemDecoration(new DividerDecoration(activity));
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactsModel>() {
                @Override
                public void onItemClick(View view, ContactsModel baseMultiItemData, int pos) {
                    //打开聊天窗口
                    if (RongIM.getInstance() != null) {
                        // A contact without a relation object is ignored. Otherwise the chat
                        // target id is the party id as a string, and the chat title is the show
                        // name.
                        AppUserRelationVo appUserRelationVo = baseMultiItemData.getAppVo();
                        if (appUserRelationVo == null) {
                            return;
                        }
                        String userId = String.valueOf(appUserRelationVo.getPartyId());
                        RongIM.getInstance().startPrivateChat(activity, userId, appUserRelationVo.getShowName());
                    }
                }
            });
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        } else {
            adapter.setData(contactsModels);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setupSidebar();
        setupListeners();
        initData();
    }

    private void requestData(GroupPresenter.LoadType loadType) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (presenter != null) {
                presenter.loadData(loadType);
            }
        } else {
            // Offline, a refresh shows only the network panel, and any other load type only
            // reports a message.
            if (loadType == GroupPresenter.LoadType.REFRESH) {
                setNetworkVisible(true);
                setEmptyVisible(false);
                setContentVisible(false);
            } else {
                showMsg(activity.getString(R.string.common_net_error));
            }
        }
    }


    @Override
    public void onContactsLoaded(List<ContactsModel> contactsModelList, GroupPresenter.LoadType loadType) {
        // A null or empty result shows the empty panel and keeps the previous contactList.
        if (contactsModelList != null && contactsModelList.size() > 0) {
            setEmptyVisible(false);
            setNetworkVisible(false);
            setContentVisible(true);
            // Stored before display, so later searches filter this list.
            contactList = contactsModelList;
            setContactList(contactsModelList);
        } else {
            setEmptyVisible(true);
            setNetworkVisible(false);
            setContentVisible(false);
        }
    }


    private void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            rlEmpty.setVisibility(View.VISIBLE);
            rlEmptyText.setText(getString(R.string.contacts_list_zero));
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Replaces the presenter created in initData.
     */
    @Override
    public void setPresenter(GroupPresenter.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oldcontacts;
    }


}
