/*
 * Hosts the screen for publishing circle content, where an int type in the "bundle" extra selects
 * the mode. createFragment uses that type to pick an article, share/video or comment fragment.
 * initData2 reads the type into a static field, sets up the toolbar labels and titles, registers a
 * receiver for the publish service's failure broadcasts, and binds throttled clicks on the toolbar
 * views. A tap on publish calls submitPublish, which gives the fragment's presenter a request id
 * that is reused until a successful result clears it. The receiver turns broadcasts into EventBus
 * events that the fragments handle.
 */
package com.ixvavio.app.biz.circlepublish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.core.event.article.ActivityBackEvent;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.utils.AnalyticsUtils;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CirclePublishActivity extends ToolbarActivity {


	public static final String TYPE_EXTRAS_KEY = "CircleTypeExtras";
	public static final String REPLY_ID_EXTRAS_KEY = "CIRCLE_REPLIYID_TYPE_EXTRAS";
	public static final String ARTICLE_ID_EXTRAS_KEY = "CIRCLE_ARTICLEID_TYPE_EXTRAS";
	public static final String REPLY_PARTY_ID_EXTRAS_KEY = "circle_reply_party_id_type_extras";
	public static final String REPLY_NAME_EXTRAS_KEY = "circle_reply_name_type_extras";
	public static final String TO_PARTY_ID_EXTRAS_KEY = "circle_to_partyid_type_extras";
	public static final String PLAY_ANIM_EXTRAS_KEY = "circle_reply_play_anim";
	public static final String VIDEO_TIME_LENGTH_EXTRAS_KEY = "video_time_length";

	public static final String SHARE_IMAGE_KEY = "SHAREIMAGE";
	public static final String SHARE_TITLE_KEY = "SHARETITLE";
	public static final String SHARE_URL_KEY = "SHAREURL";
	public static final String VIDEO_TIME_KEY = "VIDEOTIME";
	public static final String VIDEO_URL_KEY = "VIDEOURL";
	public static final String ORIGIN_ID_KEY = "orginId";
	public static final String RECRUITMENT_SCHEME = "NATIVE:RECRUITMENT";
	public static final String SOURCE_KEY = "source";
	public static final String DURATION_KEY = "duration";

	/**
	 * Static, so the value outlives this activity and is shared by every instance; initData2
	 * overwrites it from the orginId key.
	 */
	public static String originId = "0";
	public TextView rightPublishView;
	public TextView leftPublishView;
	/**
	 * Static and set in initData2; the broadcast receiver and submitPublish both read it to choose
	 * how a result or a tap is handled.
	 */
	public static int circleType;
	private TextView toolbarTitleView;
	private ImageView leftImageView;
	private Bundle extras;
	private String shareImage;
	private String shareTitle;
	private String shareUrl;
	private String videoTime;
	private String videoUrl;

	private BroadcastReceiver publishReceiver;

	public static Intent newIntent(Context context, Bundle extras) {
		Intent intent = new Intent(context, CirclePublishActivity.class);
		intent.putExtra("bundle", extras);
		return intent;
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		if (intent == null) {
			return;
		}
		// The share and video fields are read for every type, but submitPublish passes them on
		// only for types 120 and 130.
		this.extras = getIntent().getBundleExtra("bundle");
		if (this.extras == null) {
			return;
		}
		this.shareImage = this.extras.getString(SHARE_IMAGE_KEY);
		this.shareTitle = this.extras.getString(SHARE_TITLE_KEY);
		this.shareUrl = this.extras.getString(SHARE_URL_KEY);
		this.videoTime = this.extras.getString(VIDEO_TIME_KEY);
		this.videoUrl = this.extras.getString(VIDEO_URL_KEY);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish_layout;
	}

	@Override
	protected int getContainerId() {
		return R.id.contentFrame;
	}

	// Circle types: 100 article, 110 comment, 120/130 share, 140 video
	@Override
	protected BaseFragment createFragment() {
		// Returns null when there is no bundle. Type 100 builds the article fragment, 120, 130 and
		// 140 restore the share fragment from extras, and anything else, including 110, gets the
		// comment fragment. For example, type 140 yields the share fragment.
		if (getIntent() == null) {
			return null;
		}
		if (getIntent().getBundleExtra("bundle") == null) {
			return null;
		}
		if (100 == getIntent().getBundleExtra("bundle").getInt(TYPE_EXTRAS_KEY, 0)) {
			return CirclePublishArticleFragment.newInstanceWithOrigin(originId);
		}
		if (120 == getIntent().getBundleExtra("bundle").getInt(TYPE_EXTRAS_KEY, 0)
				|| 140 == getIntent().getBundleExtra("bundle").getInt(TYPE_EXTRAS_KEY, 0)) {
			return CircleSharePublishFragment.restoreState(extras);
		}else if (130 == getIntent().getBundleExtra("bundle").getInt(TYPE_EXTRAS_KEY, 0)){
			return CircleSharePublishFragment.restoreState(extras);
		}
		return CirclePublishCommentFragment.newInstance();
	}


	@Override
	public void finish() {
		super.finish();
		// Needs the "bundle" extra to be present. The top-down exit animation plays only when the
		// caller set the play-animation flag.
		if (getIntent().getBundleExtra("bundle").getBoolean(PLAY_ANIM_EXTRAS_KEY,false)) {
			overridePendingTransition(0, R.anim.activity_top_down_out);
		}

		 // The cast needs the container fragment to be a CirclePublishFragment, which holds for
		 // all three fragment kinds created above.
		 CirclePublishFragment fragment = (CirclePublishFragment) getSupportFragmentManager()
				.findFragmentById(getContainerId());
		if (fragment == null) {
			return;
		}
		fragment.deleteTempFiles();
	}

	@Override
	protected void initData2() {
		super.initData2();
		setRightTextVisible(true);
		setHomeAsUpEnabled(true);

		rightPublishView = (TextView) findViewById(R.id.right_tv_publish);
		leftPublishView = (TextView) findViewById(R.id.left_tv_publish);
		toolbarTitleView = (TextView) findViewById(R.id.toolbar_title_publish);
		leftImageView = (ImageView) findViewById(R.id.left_iv_publish);

		originId = getIntent().getBundleExtra("bundle").getString(ORIGIN_ID_KEY);

		circleType = getIntent().getBundleExtra("bundle").getInt(TYPE_EXTRAS_KEY, 0);

		// A missing type reads as 0 and stops the screen with an exception rather than running
		// with no mode.
		if (circleType == 0) {
			throw new RuntimeException("input type CIRCLE_PUBLISH_ARTICLE OR CIRCLE_PUBLISH_COMMENT");
		}
		registerPublishReceiver();
		// Every type except the comment/reply type 110 gets the publish label, a text back button
		// and a grey publish background. Type 140 shows the video title, and the others show the
		// post title.
		if (circleType != 110) {
			setRightText("发表");
			rightPublishView.setText("发表");
			leftImageView.setVisibility(View.GONE);
			leftPublishView.setVisibility(View.VISIBLE);
			rightPublishView.setBackgroundResource(R.drawable.publish_title_bg);
			rightPublishView.setTextColor(getResources().getColor(R.color.text999));
			CirclePublishService.startSearchFailed(this);
			if (circleType == 140){
				setTitle(getResources().getString(R.string.str_mine_video_title));
				toolbarTitleView.setText(getResources().getString(R.string.str_mine_video_title));
			}else {
				setTitle(getResources().getString(R.string.cricle_publish_weibo_title));
				toolbarTitleView.setText(getResources().getString(R.string.cricle_publish_weibo_title));
			}
			setTitleColor(R.color.text333);
			toolbarTitleView.setTextColor(getResources().getColor(R.color.text333));
		} else {
			// Type 110 shows an image back button. The title includes the reply target's name when
			// one is given and otherwise falls back to the comment title.
			String replyName = getIntent().getBundleExtra("bundle").getString(REPLY_NAME_EXTRAS_KEY);
			leftImageView.setVisibility(View.VISIBLE);
			leftPublishView.setVisibility(View.GONE);
			if (TextUtils.isEmpty(replyName)) {
				setTitle(getResources().getString(R.string.cricle_publish_Comment_title));
				toolbarTitleView.setText(getResources().getString(R.string.cricle_publish_Comment_title));
			} else {
				setTitle("回复 : " + replyName);
				toolbarTitleView.setText("回复 : " + replyName);
			}

			setRightText("发送");
			rightPublishView.setText("发送");
		}


		// The fragment was added with commit() in onCreate; it is in the container only once that ran.
		getSupportFragmentManager().executePendingTransactions();
		// Only after the pending transactions run does findFragmentById see the fragment; if it is
		// still null, no click handlers are bound.
		final CirclePublishFragment fragment = (CirclePublishFragment) getSupportFragmentManager()
				.findFragmentById(getContainerId());
		if (fragment == null) {
			return;
		}
		// throttleFirst passes the first tap in each one-second window, so a double tap submits
		// once. bindToLifecycle ends the subscription together with the fragment.
		RxView.clicks(rightPublishView).throttleFirst(1, TimeUnit.SECONDS).compose(fragment.bindToLifecycle())
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						CirclePublishActivity.this.submitPublish(fragment);
					}
				});
		RxView.clicks(leftPublishView).throttleFirst(1, TimeUnit.SECONDS).compose(fragment.bindToLifecycle()).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				onBackPressed();
			}
		});
		RxView.clicks(leftImageView).throttleFirst(1, TimeUnit.SECONDS).compose(fragment.bindToLifecycle()).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				onBackPressed();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request codes 2002, 2003 and 2004 go straight to the fragment and skip
		// super. They reach super only when no fragment is present.
		if (2002 == requestCode ||
				2003 == requestCode ||
				2004 == requestCode) {
			final CirclePublishFragment fragment = (CirclePublishFragment) getSupportFragmentManager()
					.findFragmentById(getContainerId());
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Posted on every back action, including the two toolbar back views that call this method.
		EventBus.getDefault().post(new ActivityBackEvent());
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so the receiver is gone before the activity finishes tearing
		// down.
		unregisterPublishReceiver();
		super.onDestroy();
	}

	private void registerPublishReceiver() {
		// Guards against registering twice, since unregisterPublishReceiver removes only the one
		// stored receiver.
		if (this.publishReceiver != null) {
			return;
		}
		IntentFilter intentFilter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
		intentFilter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
		intentFilter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
		BroadcastReceiver receiver = new PublishStatusReceiver();
		CirclePublishService.registerResultReceiver(this, receiver, intentFilter);
		publishReceiver = receiver;
	}

	/**
	 * The field is cleared before unregistering, so a repeated call finds null and does nothing.
	 */
	private void unregisterPublishReceiver() {
		BroadcastReceiver receiver = publishReceiver;
		publishReceiver = null;
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	private class PublishStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A search-failure broadcast with no ids is ignored; when ids are present, this branch
			// does nothing further.
			if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
				String[] ids = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
				if (null == ids || ids.length == 0) {
					return;
				}
			} else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
				PublishedDataEven even = new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT"));
				// A null isSuccess means the publish succeeded, as the fragments treat it. Only
				// then is requestId cleared, so the next tap makes a new id, while after a failure
				// a retry reuses the old one.
				if (even.isSuccess() == null) {
					requestId = null;
				}
				// Video publishes (type 140) are marked as type 2 before the event is posted.
				if (circleType == 140) {
					even.setType(2);
				}
				EventBus.getDefault().post(even);
				EventBus.getDefault().post(new ActivityBackEvent());
			} else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
				// The result is posted first so a waiting fragment can close its loading dialog,
				// and then the expired session is handed to RequestBuilder.
				EventBus.getDefault().post(new PublishedDataEven(intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT")));
				RequestBuilder.handleSessionExpired();
			}
		}
	}

	/**
	 * Created on the first submit and kept across retries; only a successful publish result in the
	 * receiver resets it.
	 */
	private String requestId;

	private void submitPublish(CirclePublishFragment fragment) {
		if (fragment == null) {
			return;
		}
		CirclePublishPresenter presenter = (CirclePublishPresenter) fragment.getPresenter();
		if (presenter == null) {
			return;
		}
		if (TextUtils.isEmpty(requestId)) {
			// The analytics event fires only when a new id is made, so retries with the same id
			// are not counted again.
			requestId = UUID.randomUUID().toString();
			AnalyticsUtils.onEvent(this, getString(R.string.um_mine_invitefriend_click_event));
		}
		// Types 100, 110 and 140 go to publish with the type, and 120 and 130 go to publishShare
		// with the share and video fields. Any other type sends nothing.
		if (100 == circleType) {
			presenter.publish(requestId, originId, circleType); //发表文章
		} else if (120 == circleType) {
			presenter.publishShare(requestId, originId, shareImage, shareTitle, shareUrl, videoTime, videoUrl);
		} else if (130 == circleType) {
			presenter.publishShare(requestId, originId, shareImage, shareTitle, shareUrl, videoTime, videoUrl);
		} else if (110 == circleType) {//评论
			presenter.publish(requestId, originId, circleType);
		}else if (140 == circleType){
			presenter.publish(requestId, originId, circleType);
		}
	}
}
