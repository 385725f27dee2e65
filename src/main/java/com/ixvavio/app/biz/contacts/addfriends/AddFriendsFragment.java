/*
 * A menu of three rows, each of which logs an analytics event and then opens another screen:
 * friend search, the user's fans, or phone contacts. The row fields and the click routing are set
 * up by AddFriendsFragment_ViewBinding. Most AddFriendsContract view callbacks do nothing here.
 * showMsg is the only one with a visible effect: it shows non-empty messages as a toast.
 */
package com.ixvavio.app.biz.contacts.addfriends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.contacts.addfriends.findfriend.FindFriendActivity;
import com.ixvavio.app.biz.contacts.addfriends.phonecontacts.PhoneContactsActivity;
import com.ixvavio.app.biz.mine.fans.FansActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;

import java.util.List;

public class AddFriendsFragment extends BaseFragment implements AddFriendsContract.View2 {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_addfans)
    LinearLayout llAddfans;
    @BindView(R.id.ll_addcontacts)
    LinearLayout llAddcontacts;

    /**
     * Sets no arguments. AddFriendsActivity builds the fragment with the constructor instead.
     */
    public static AddFriendsFragment newInstance() {
        AddFriendsFragment fragment = new AddFriendsFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addfriends;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {

    }

    /**
     * Ignores the presenter, so this fragment keeps no reference to it.
     */
    @Override
    public void setPresenter(AddFriendsContract.Presenter presenter) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showArticleTips(List<ArticleTipVo> articleTipVoList) {
    }


    /**
     * One handler serves all three rows and picks the action by the clicked view's id. Each case
     * logs its event before it starts the screen, and it passes a null bundle to every
     * createIntent. An id that is not listed falls to default and does nothing.
     */
    @OnClick({R.id.ll_search, R.id.ll_addfans, R.id.ll_addcontacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_addressbook_addfriends_find_click_event));
                startActivity(FindFriendActivity.createIntent(activity, null));
                break;
            case R.id.ll_addfans:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_addressbook_addfriends_addfans_click_event));
                //我的粉丝
                startActivity(FansActivity.createIntent(activity, null));
                break;
            case R.id.ll_addcontacts:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_addressbook_addfriends_addmobilefriends_click_event));
                startActivity(PhoneContactsActivity.createIntent(activity, null));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        // Returns on a null or empty message, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) return;
        // Uses the application instance as context, not the fragment's activity.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

}
