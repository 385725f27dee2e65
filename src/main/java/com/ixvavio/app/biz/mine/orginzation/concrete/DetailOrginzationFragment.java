/*
 * Shows one organization: a notice carousel, the member list and action rows for exiting,
 * inviting, announcements and dynamics. Each onResume asks the presenter to load the organization
 * by id, and the presenter answers through showOrganize. That method fills the notice pager and
 * the member adapter and switches the UI according to the manager flag. A Handler message advances
 * the carousel every REFRESH_DELAY_MS; onStop cancels it and saves the page, which the next load
 * restores. Member removal arrives from the adapter as a RemoveMemberEvent through EventBus,
 * registered in initView and unregistered in onDestroyView.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.orginzation.announce.AnnounceActivity;
import com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle.OrganizationCircleActivity;
import com.ixvavio.app.biz.mine.orginzation.concrete.invite.InviteFriendActivity;
import com.ixvavio.app.biz.mine.orginzation.transfer.TransferActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.event.member.RemoveMemberEvent;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.InviteChoiceDialog;
import com.ixvavio.app.widget.dialog.ManualAddMemberDialog;
import com.ixvavio.app.widget.view.SpeedScroller;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeNoticeVo;
import com.ixvavio.appserv.common.service.facade.model.vo.OrganizeVo;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailOrginzationFragment extends BaseFragment implements OrginzationContract.OrginzationView {

    /**
     * ARG_ORGIN_ID holds the same value as the activity's id key, so either bundle can be read
     * with it.
     */
    public static final String ARG_ORGIN_ID = "orginID";
    public static final String ARG_ORGIN_NAME = "orginName";
    public static final String ARG_NOTICE = "Notice";
    public static final String ARG_FIRST_TYPE = "first_type";
    public static final String ARG_FROM_ORGIN = "from_Orginization";


    @BindView(R.id.fragmet_origization_rv)
    RecyclerView fragmetOrigizationRv;
    @BindView(R.id.btn_exit)
    Button btnExit;

    @BindView(R.id.relative_notice)
    RelativeLayout relativeNotice;
    @BindView(R.id.img_close)
    ImageView imgClose;


    @BindView(R.id.relative_notices)
    RelativeLayout relativeNotices;
    @BindView(R.id.relative_invitate)
    RelativeLayout relativeInvitate;
    @BindView(R.id.relative_dynamic)
    RelativeLayout relativeDynamic;


    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<MemberVo> members;
    private String orginName;
    private String orginId;
    /**
     * JSON copy of the current member list, handed to TransferActivity when a manager exits.
     */
    private String memberListJson;

    private OrginzationContract.OrginzationPresenter presenter;
    private DetailOrginzationAdapter adapter;

    private ManualAddMemberDialog manualAddDialog;

    private Disposable subscription;


    /**
     * Milliseconds between automatic notice page advances.
     */
    public static final int REFRESH_DELAY_MS = 3000;
    /**
     * Updated both by the handler and by onPageSelected, so auto-scroll continues from a page the
     * user swiped to.
     */
    private int currentPage = 0;
    /**
     * Page saved by pauseAutoScroll and restored when notices are next shown.
     */
    private int savedPage = 0;
    @BindView(R.id.tv_content_tips)
    TextView tvContentTips;
    /**
     * Set by onScrollPaused; while true, showOrganize does not start auto-scroll, and onStop
     * clears it.
     */
    private boolean autoScrollPaused = false;

    /**
     * Each message advances one page and schedules the next one, forming a chain that runs until
     * its messages are removed; starting on page 0, the pager reaches page 1 after 3 s and page 2
     * after 6 s.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (viewpager != null && noticeViews != null && noticeViews.size() > 0) {
                currentPage++;
                viewpager.setCurrentItem(currentPage);
                if (autoScrollHandler != null) {
                    autoScrollHandler.sendEmptyMessageDelayed(1, REFRESH_DELAY_MS);
                }


            }
        }
    };

    /**
     * One inflated view per notice with a non-empty title.
     */
    private List<View> noticeViews;
    private SpeedScroller speedScroller;


    private LoopPagerAdapter noticeAdapter;
    private OrganizeVo organize;

    /**
     * 是否管理者
     */
    private Boolean isManager = false;


    private void initData() {
        // The presenter is created here with this fragment as its view; setPresenter can replace
        // it later.
        presenter = new DetailOrginzationPresenter(this, getActivity());

        adapter = new DetailOrginzationAdapter(getActivity(), DetailOrginzationFragment.this);
        fragmetOrigizationRv.setAdapter(adapter);
    }


    /**
     * Managers are sent to TransferActivity with the member JSON and id instead of quitting
     * directly.
     */
    private void showExitDialog(final String orginId) {
        ConfirmDialog3 confirmDialog = new ConfirmDialog3(getActivity(), getString(R.string.text_exit_orgin_tips), null,
                getString(R.string.text_exit_orgin), "取消", new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                Bundle bundle = new Bundle();
                bundle.putString("memberList", memberListJson);
                bundle.putString("orginID", orginId);
                getActivity().startActivity(TransferActivity.newIntent(getActivity(), bundle));
            }
        }, new ConfirmDialog3.CancelListener() {
            @Override
            public void callback() {
                Logger.e("CancelListener", new Object[0]);
            }
        });
        confirmDialog.show();
    }

    /**
     * Runs on the main thread and forwards the swiped member's id, together with the current
     * organization id, to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventMainThread(RemoveMemberEvent ev) {
        Logger.e("PublishEvent", new Object[0]);
        presenter.removeMember(orginId, ev.getMemberId());
    }

    /**
     * The batch option opens InviteFriendActivity for this organization; the manual option opens
     * the manual-add dialog.
     */
    private void showAddMemberDialog(final String orginId) {
        InviteChoiceDialog addChoiceDialog = new InviteChoiceDialog(getActivity(),
                getString(R.string.text_add_title),
                getString(R.string.text_add_all),
                getString(R.string.text_add_input),
                "取消", new InviteChoiceDialog.InviteBatchListener() {
            @Override
            public void callback() {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_addorganizationfriends_batchadd_click_event));
                Bundle bundle = new Bundle();
                bundle.putString("orginID", orginId);
                getActivity().startActivity(InviteFriendActivity.createIntent(getActivity(), bundle));
            }
        }, new InviteChoiceDialog.InviteManualListener() {
            @Override
            public void callback() {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_addorganizationfriends_manually_click_event));
                showManualAddDialog(orginId);
            }
        }, new InviteChoiceDialog.InviteCancelListener() {
            @Override
            public void callback() {
                Logger.e("CancelListener", new Object[0]);
            }
        });
        addChoiceDialog.show();
    }


    /**
     * The id stored here under ARG_ORGIN_ID is read back in onCreate.
     */
    public static DetailOrginzationFragment newInstance(String param) {
        DetailOrginzationFragment fragment = new DetailOrginzationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORGIN_ID, param);
        fragment.setArguments(args);
        return fragment;
    }

    private OrginzationHost host;


    @Override
    public void onScrollPaused() {
        autoScrollPaused = true;
    }

    @Override
    public void showManualAddDialog(final String orginId) {
        manualAddDialog = new ManualAddMemberDialog(getActivity(),
                new ManualAddMemberDialog.ManualAddCancelListener() {
                    @Override
                    public void callback() {
                        Logger.e("cancle", new Object[0]);
                    }
                }, new ManualAddMemberDialog.ManualAddSaveListener() {
            @Override
            public void save(String userName, String userMobile) {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_addorganizationfriends_manually_preservation_click_event));
                presenter.addMember(orginId, userName, userMobile);
            }
        }, new ManualAddMemberDialog.ManualAddConfirmListener() {
            @Override
            public void confirm(String userName, String userMobile) {
                presenter.addMember(orginId, userName, userMobile);
                showManualAddDialog(orginId);
            }
        });

        manualAddDialog.show();
    }


    public interface OrginzationHost {
        void hideToolbarAction();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host stays null when the context does not implement the interface; showOrganize
        // checks for that before using it.
        if (context instanceof OrginzationHost) {
            host = (OrginzationHost) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orginId = getArguments().getString(ARG_ORGIN_ID);
        }
    }


    @Override
    public void onDestroyView() {  //销毁Fragment上的视图
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);//注销注册类
        if (tvContentTips != null) {
            tvContentTips.setSelected(false);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }


    @Override
    public void initListeners() {
        // A press on the carousel opens the announcements screen; returning false still lets the
        // pager handle the gesture.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orginID", orginId);
                    bundle.putBoolean("isManager", isManager);
                    getActivity().startActivity(AnnounceActivity.createIntent(getActivity(), bundle));
                }
                return false;
            }
        });


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int position, float positionOffset, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // 页面选择响应函数
                currentPage = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (arg0 == 0) {
                    if (noticeViews == null || noticeViews.size() <= 0) {
                    }
                }
            }
        });


    }


    /**
     * Sets up EventBus, the list and the listeners; the presenter and adapter exist only after
     * initData runs here.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        fragmetOrigizationRv.setLayoutManager(layoutManager);
        fragmetOrigizationRv.setHasFixedSize(true);
        initData();
        initListeners();
    }

    @Override
    public void setPresenter(OrginzationContract.OrginzationPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Caches the organization's name, id and manager flag, rebuilds the notice carousel when
     * notices exist, refreshes the members and applies manager-only visibility.
     */
    @Override
    public void showOrganize(OrganizeVo organizeVo) {
        orginName = organizeVo.getName();
        orginId = "" + organizeVo.getId();
        isManager = organizeVo.getIsManager();
        adapter.setSwipeAble(isManager);
        if (organizeVo != null && organizeVo.getNotices() != null && organizeVo.getNotices().size() > 0) {
            organize = new OrganizeVo();
            organize = organizeVo;

            // Notices with empty titles are skipped; three notices with one blank title give two
            // pages.
            noticeViews = new ArrayList<View>();
            for (OrganizeNoticeVo noticesItem : organizeVo.getNotices()) {
                View view;
                String message = "";
                if (TextUtils.isEmpty(noticesItem.getTitle())) {
                    continue;
                } else {
                    message = noticesItem.getTitle();
                }
                view = getActivity().getLayoutInflater().inflate(R.layout.item_auto_poll, null);
                ((TextView) view.findViewById(R.id.tv_content)).setText(message);
                noticeViews.add(view);
            }

            // If every title was blank, the list is empty, the adapter reports zero pages and the
            // handler does nothing.
            noticeAdapter = new LoopPagerAdapter(noticeViews);
            viewpager.setAdapter(noticeAdapter);
            // Restores the page saved by pauseAutoScroll, so returning to the screen resumes near
            // where it stopped.
            viewpager.setCurrentItem(savedPage);

            // The check counts all notices, including those skipped for blank titles.
            if (organizeVo.getNotices().size() > 1) {

                try {
                    // Replaces ViewPager's private mScroller through reflection with a
                    // SpeedScroller, so each page slide takes 1000 ms; if this fails, the stack
                    // trace is printed and the default scroller stays.
                    Field mField = ViewPager.class.getDeclaredField("mScroller");
                    mField.setAccessible(true);
                    speedScroller = new SpeedScroller(viewpager.getContext(),
                            new LinearInterpolator());
                    mField.set(viewpager, speedScroller);
                    speedScroller.setScrollDuration(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each load with two or more notices replaces any pending message with one new one.
                if (autoScrollHandler != null && !autoScrollPaused) {
                    autoScrollHandler.removeMessages(1);
                    autoScrollHandler.sendEmptyMessageDelayed(1, REFRESH_DELAY_MS);
                }
            }

            // Shows the banner on every load that has notices, even after the user closed it.
            relativeNotice.setVisibility(View.VISIBLE);
        } else {
            relativeNotice.setVisibility(View.GONE);
        }

        if (organizeVo != null && organizeVo.getMembers() != null) {
            // The member list is kept and serialized before being handed to the adapter as its new
            // data.
            members = organizeVo.getMembers();
            memberListJson = JsonUtils.toJson(organizeVo.getMembers());
            adapter.setNewData(organizeVo.getMembers());
            adapter.notifyDataSetChanged();
        }


        // Non-managers lose the toolbar action and the invite row; the notices row is visible in
        // both cases.
        if (!isManager) {
            if (host != null) {
                host.hideToolbarAction();
            }
            relativeNotices.setVisibility(View.VISIBLE);
            relativeInvitate.setVisibility(View.GONE);
        } else {
            relativeNotices.setVisibility(View.VISIBLE);
            relativeInvitate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void dismissManualAddDialog() {
        if (manualAddDialog != null && manualAddDialog.isShowing()) {
            manualAddDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages show no toast.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(activity, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concrete_orginzation;
    }


    /**
     * 循环显示公告的Adapter，继承PagerAdapter
     */
    private class LoopPagerAdapter<T extends View> extends PagerAdapter {

        private List<T> views;

        public LoopPagerAdapter(List<T> views) {
            this.views = views;
        }

        /**
         * Reports Integer.MAX_VALUE pages so the pager can scroll on almost without end; an empty
         * list reports zero, so instantiateItem never divides by zero.
         */
        @Override
        public int getCount() {
            return views.isEmpty() ? 0 : Integer.MAX_VALUE;

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg1 == arg0;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // 对ViewPager页号求摸取出View列表中要显示的项
            int newPosition = position % views.size();
            if (newPosition < 0) {
                newPosition = newPosition + views.size();
            }
            // One view instance serves many positions, so it is detached from any current parent
            // before being added, which would otherwise fail.
            ViewParent vp = views.get(newPosition).getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(views.get(newPosition));
            }
            container.addView(views.get(newPosition));

            return views.get(newPosition);
        }

        /**
         * Views are never removed here; the detach step in instantiateItem handles reuse instead.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    // 用来暂存当前的currentPage
    public void pauseAutoScroll() {
        // Saves the page and removes every pending message, which ends the auto-scroll chain.
        savedPage = currentPage;
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; the resulting showOrganize call restarts auto-scroll and
        // refreshes the member list.
        presenter.loadOrganize(orginId);
    }


    @Override
    public void onStop() {
        super.onStop();
        pauseAutoScroll();
        // Cleared after pausing so the next load may start auto-scroll again.
        autoScrollPaused = false;
    }


    @OnClick({R.id.btn_exit, R.id.relative_notices, R.id.img_close, R.id.relative_invitate, R.id.relative_dynamic, R.id.tv_content_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                // Managers must confirm and transfer first; other members quit at once.
                if (isManager) {
                    showExitDialog(orginId);
                } else {
                    // 直接退出圈子
                    presenter.quitOrganize(orginId);
                }
                break;
            case R.id.img_close:

                // Hides the banner only until the next load that has notices.
                relativeNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_content_tips:
            case R.id.relative_notices:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_announcement_click_event));
                Bundle bundle = new Bundle();
                bundle.putString("orginID", orginId);
                bundle.putBoolean("isManager", isManager);
                getActivity().startActivity(AnnounceActivity.createIntent(getActivity(), bundle));
                break;
            case R.id.relative_invitate:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_addorganizationfriends_click_event));
                showAddMemberDialog(orginId);
                break;
            case R.id.relative_dynamic:
                if (TextUtils.isEmpty(orginId)){
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_dynamics_click_event));
                // The dynamics screen gets a one-element group id array and the name through
                // UserManager as well as through the bundle.
                Long[] orginIds = {Long.parseLong(orginId)};
                UserManager.getInstance().setGroupIds(orginIds);
                UserManager.getInstance().setOrginName(orginName);
                Bundle Dybundle = new Bundle();
                Dybundle.putString("orginID", orginId);
                Dybundle.putString("orginName", orginName);
                // The organization object is passed only if a load with notices has stored it.
                if (organize != null) {
                    Dybundle.putSerializable("notices", organize);
                }
                Dybundle.putBoolean(ARG_FROM_ORGIN, true);
                startActivity(OrganizationCircleActivity.newIntent(getActivity(), Dybundle));
                break;
            default:
                break;
        }
    }
}
