/*
 * Hosts a publish form for one of three kinds of post: broadcast, affairs or recruitment, chosen
 * by a type string in the starting extras. handleIntent reads the type and group id, and
 * createFragment builds the matching fragment. initData2 then attaches the presenter, sets the
 * toolbar submit text, registers a receiver for the publish service's failure broadcasts and
 * subscribes to EventBus. Tapping submit passes a publish id to the fragment; the same id is
 * reused on later taps until a failed-publish result clears it. The receiver re-posts results on
 * EventBus, and broadcast voice is paused on stop and resumed on restart.
 */
package com.ixvavio.app.biz.villageaffairs.publishaffairs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.broadcaststation.publishbroadcast.BroadcastPublishFragment;
import com.ixvavio.app.biz.broadcaststation.publishbroadcast.BroadcastPublishPresenter;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.biz.recruitment.publicRecruitment.PublishRecruitmentFragment;
import com.ixvavio.app.biz.recruitment.publicRecruitment.RecruitmentPublishPresenter;
import com.ixvavio.app.event.bus.message.LoginStateEvent;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.utils.StringUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  发布村事
 */
public class PublishAffairsActivity extends ToolbarActivity {

    public static final String GROUP_ID_EXTRA = "GROUPID";
    public static final String USER_VO_EXTRA = "user_vo";
    public static final String CIRCLE_REPLY_ID_TYPE_EXTRA = "CIRCLE_REPLIYID_TYPE_EXTRAS";
    public static final String CIRCLE_ARTICLE_ID_TYPE_EXTRA = "CIRCLE_ARTICLEID_TYPE_EXTRAS";
    public static final String CIRCLE_REPLY_PARTY_ID_EXTRA = "circle_reply_party_id_type_extras";
    public static final String CIRCLE_REPLY_NAME_EXTRA = "circle_reply_name_type_extras";
    public static final String CIRCLE_TO_PARTY_ID_EXTRA = "circle_to_partyid_type_extras";
    public static final String CIRCLE_REPLY_PLAY_ANIM_EXTRA = "circle_reply_play_anim";

    public static final String CIRCLE_TYPE_EXTRA = "CircleTypeExtras";
    public static final String TYPE_BROADCAST = "BROADCAST";
    public static final String TYPE_AFFAIRS = "AFFAIRS";
    public static final String TYPE_RECRUITMENT = "RECRUITMENT";
    public TextView rightTextView;
    private BroadcastPublishFragment broadcastFragment;
    private PublishAffairsFragment affairsFragment;
    private PublishRecruitmentFragment recruitmentFragment;
    /**
     * Whenever extras arrive, this is replaced by the GROUPID extra, or by -1 when that key is
     * missing. Broadcast and affairs submissions need it above 0.
     */
    private long groupId = 355;
    /**
     * Must be set before createFragment, initData2 and the lifecycle overrides run, since each of
     * them calls equals on it.
     */
    private String publishType;

    /**
     * Holds the whole extras bundle; only the recruitment fragment receives it, as its arguments.
     */
    private Bundle arguments;
    /**
     * 必须有一个id作为标记防止重复提交
     */
    private String publishId;
    /**
     * Non-null exactly while the receiver is registered; both registration and removal use it as a
     * guard.
     */
    private BroadcastReceiver resultReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_affairs;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    private void initToolbar() {
        // A second call returns here, so the receiver is registered at most once.
        if (resultReceiver != null) {
            return;
        }
        // Covers three actions, search failure, publish failure and session expiry, all handled by
        // PublishResultReceiver.
        IntentFilter filter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        PublishResultReceiver receiver = new PublishResultReceiver();
        CirclePublishService.registerResultReceiver(this, receiver, filter);
        resultReceiver = receiver;
    }

    private void setClickListeners() {
        // The field is cleared before unregistering, so a repeated call finds null and does
        // nothing.
        BroadcastReceiver receiver = resultReceiver;
        resultReceiver = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 解析发布的通知类型
     */

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        this.arguments = extras;
        // A missing group id becomes -1, which blocks broadcast and affairs submission in
        // onRightTextClick.
        groupId = extras.getLong(GROUP_ID_EXTRA, -1);
        // The type is read from the extra whose key is the TYPE_BROADCAST string, "BROADCAST"; the
        // value stored there selects the form.
        publishType = intent.getExtras().getString(TYPE_BROADCAST);
    }

    @Override
    protected BaseFragment createFragment() {
        // Example: a value of "RECRUITMENT" builds PublishRecruitmentFragment with the full extras
        // as its arguments. Any value other than the three types produces no fragment.
        if (publishType.equals(TYPE_BROADCAST)) {
            broadcastFragment = BroadcastPublishFragment.newInstance();
            return broadcastFragment;
        } else if (publishType.equals(TYPE_AFFAIRS)) {
            affairsFragment = PublishAffairsFragment.newInstance();
            return affairsFragment;
        } else if(publishType.equals(TYPE_RECRUITMENT)){
            recruitmentFragment = PublishRecruitmentFragment.newInstance();
            recruitmentFragment.setArguments(arguments);
            return recruitmentFragment;

        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        if (publishType.equals(TYPE_BROADCAST)) {
            setTitle(getString(R.string.str_broadcast_text_publish));
            // Each presenter is built around the fragment created in createFragment, so this must
            // run after it. The presenter instance is not stored here.
            new BroadcastPublishPresenter(broadcastFragment, this);
        } else if (publishType.equals(TYPE_AFFAIRS)) {
            setTitle(getString(R.string.str_affairs_text_publishtitle));
            new AffairsPublishPresenter(affairsFragment, this);

        } else if(publishType.equals(TYPE_RECRUITMENT)){
            setTitle(getString(R.string.publish_recruitment));
            new RecruitmentPublishPresenter(recruitmentFragment, this);


        }
        setRightTextVisible(true);
        // The right text acts as the submit button; its TextView is fetched after the text is set.
        setRightText(getString(R.string.orgin_apply));
        rightTextView = (TextView)findViewById(R.id.right_tv);
        // The receiver and the EventBus subscription made here are both undone in onDestroy.
        initToolbar();
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onChange(LoginStateEvent loginStateEvent) {
        // Only the button's color changes; onRightTextClick does not check the login state.
        if (loginStateEvent.isEnabled()) {
            setRightTextColor(getResources().getColor(R.color.tip_text_color));
        } else {
            setRightTextColor(getResources().getColor(R.color.text666));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes the publish receiver registered in initData2.
        setClickListeners();
        // Voice is paused before the superclass tears the screen down.
        if(publishType.equals(TYPE_BROADCAST) && broadcastFragment != null){
            broadcastFragment.pauseVoice();
        }
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        // pauseVoice on stop pairs with resumeVoice in onRestart, and only applies to the
        // broadcast form.
        if(publishType.equals(TYPE_BROADCAST) && broadcastFragment != null){
            broadcastFragment.pauseVoice();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(publishType.equals(TYPE_BROADCAST) && broadcastFragment != null){
            broadcastFragment.resumeVoice();
        }
    }

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PublishAffairsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected void onRightTextClick(TextView rightTv) {
        super.onRightTextClick(rightTv);
        // Taps in quick succession are dropped by StringUtils.isFastClick.
        if (StringUtils.isFastClick()) {
            return;
        }
        // The id is created once and then reused, so repeated submits carry the same id. Only a
        // PUBLISH_FAILED result with a null success flag clears it, and the next tap then creates
        // a new one.
        if (TextUtils.isEmpty(publishId)) {
            publishId = UUID.randomUUID().toString();
        }


        if (publishType.equals(TYPE_BROADCAST)) {
            // Example: started without GROUPID, groupId is -1, so the tap sends nothing, although
            // a publish id has already been created. Recruitment does not use groupId.
            if (broadcastFragment != null && groupId > 0) {
                broadcastFragment.submitBroadcast(publishId, groupId);
            }
        } else if (publishType.equals(TYPE_AFFAIRS)) {
            if (affairsFragment != null && groupId > 0) {
                affairsFragment.publish(publishId, groupId);
            }
        } else if(publishType.equals(TYPE_RECRUITMENT)){
            if(recruitmentFragment != null){
                recruitmentFragment.publish(publishId);
            }
        }

    }

    /**
     * Handles the publish service's result broadcasts for as long as it is registered.
     */
    private class PublishResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                // Ends early when the broadcast carries no ids.
                String[] idArray = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
                if (idArray == null || idArray.length == 0) {
                    return;
                }
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                PublishedDataEven dataEven = new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
                // A null success flag clears publishId so the next submit is treated as new; the
                // result is posted on EventBus either way.
                if (dataEven.isSuccess() == null) {
                    publishId = null;
                }
                EventBus.getDefault().post(dataEven);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                // The result is posted before the session-expiry handling runs, and publishId is
                // left unchanged.
                EventBus.getDefault().post(new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT")));
                RequestBuilder.handleSessionExpired();
            }
        }
    }

}
