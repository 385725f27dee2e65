/*
 * Shows a news item in a web-view fragment and offers sharing from the toolbar's right icon. When
 * the share board opens, the current MsgVo is read from the fragment. The board's click listener
 * then copies title and url to the clipboard, opens the circle publish screen, or sends a web link
 * to an external platform through the Umeng ShareAction. The shareAction field is set when the
 * board opens and is used later by that listener. Activity results are passed on to the Umeng
 * share API.
 */
package com.ixvavio.app.biz.discovery.news.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.WbAppInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

public class NewsWebViewActivity extends ToolbarActivity {

	public static final String NEWS_TYPE = "newsType";
	public static final String NEWS_ID = "newsId";
	/**
	 * Prefix of the in-app link put into a circle post, so message id 42 gives
	 * "NATIVE:SHARENEWS:42".
	 */
	private static final String SHARE_NEWS_PREFIX = "NATIVE:SHARENEWS:";
	private NewsWebViewFrgment webViewFragment;

	private ShareAction shareAction;


	/**
	 * Copies the title and url as plain text to the clipboard and shows a toast. A missing
	 * fragment, message, url or title ends it silently.
	 */
	private void setClickListeners() {
		if (webViewFragment == null) {
			return;
		}
		MsgVo msg = webViewFragment.getCurrentMsg();
		if (msg == null) {
			return;
		}
		String url = msg.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String title = msg.getMsgTitle();
		if (TextUtils.isEmpty(title)) {
			return;
		}
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// No separator is added, so title T and url U become TU.
		ClipData clip = ClipData.newPlainText("xl_share_text", title + url);
		clipboard.setPrimaryClip(clip);
		ToastUtils.show(XLApplication.getInstance(), getResources().getText(R.string.copy_success));
	}

	private void shareToCircle() {
		if (webViewFragment == null) {
			return;
		}
		// The origin name is cleared before any check, so it is reset even when the method returns
		// early.
		UserManager.getInstance().setOrginName("");
		MsgVo msg = webViewFragment.getCurrentMsg();
		if (msg == null) {
			return;
		}
		if (TextUtils.isEmpty(msg.getUrl())) {
			return;
		}
		// An id of 0 counts as no message id, and nothing is shared.
		if (msg.getId() == 0) {
			return;
		}
		String originId = msg.getId() + "";

		String imageUrl = msg.getTitleImg();
		String title = msg.getMsgTitle();
		if (TextUtils.isEmpty(title)) {
			return;
		}
		String shareUrl = SHARE_NEWS_PREFIX + originId;

		Bundle e = new Bundle();
		// The origin id sent comes from HomeFragment.groupId, while the message id goes only into
		// SHAREURL.
		e.putString("orginId", HomeFragment.groupId + "");
		e.putString("SHAREIMAGE", imageUrl);
		e.putString("SHARETITLE", title);
		e.putString("SHAREURL", shareUrl);
		e.putInt("CircleTypeExtras", 130);
		// The group ids are reset to a single 0 before the publish screen starts.
		UserManager.getInstance().setGroupIds(new Long[]{0L});
		startActivity(CirclePublishActivity.newIntent(this, e));
	}

	@Override
	protected BaseFragment createFragment() {
		// The activity's whole extras bundle becomes the fragment's arguments.
		Bundle bundle = getIntent().getExtras();
		webViewFragment = NewsWebViewFrgment.newInstance();
		webViewFragment.setArguments(bundle);
		return webViewFragment;
	}


	@Override
	protected void initData2() {
		super.initData2();
		toolbar.setNavigationIcon(R.drawable.back);
		setRightIconVisible(true);
		setRightIconResource(R.drawable.share);
		// If the fragment is still missing, it is created here only to set the field. The returned
		// fragment is not used by this call.
		if (webViewFragment == null) {
			createFragment();
		}
		// The presenter is built with the activity and the fragment, and is not kept.
		new GroupPresenter(NewsWebViewActivity.this, webViewFragment);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also passed on to the Umeng share API.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// When the fragment or its web view is missing, the back press is ignored.
		if (webViewFragment != null && webViewFragment.getWebView() != null) {
			finish();
			super.onBackPressed();
		}
	}

	public void initToolbar() {
		// Needs webViewFragment already set, as there is no null check.
		webViewFragment.resetScroll();
	}

	@Override
	protected void onRightIconClick(View v) {
		AnalyticsUtils.onEvent(this,getString(R.string.um_main_news_share_click_event));
		if (webViewFragment == null) {
			return;
		}
		MsgVo msg = webViewFragment.getCurrentMsg();
		if (msg == null) {
			return;
		}
		String url = msg.getUrl();
		if (TextUtils.isEmpty(url)) {
			return;
		}
		String stripHtml = msg.getComments();
		final String description = StringUtils.toDisplayText(stripHtml);
		if (TextUtils.isEmpty(description)) {
			return;
		}
		final String title = msg.getMsgTitle();
		if (TextUtils.isEmpty(title)) {
			return;
		}
		String imageUrl = msg.getTitleImg();
		UMImage thumb2;
		if (StringUtils.isEmpty(imageUrl)) {
			thumb2 = new UMImage(this, R.drawable.ic_launcher_big);
		} else {
			thumb2 = new UMImage(this, imageUrl);
		}
		final UMImage thumb = thumb2;
		ShareHelper shareHelper = new ShareHelper();
		// This ShareAction is replaced by the one openShareBoard returns, and that returned one is
		// what the board listener uses.
		shareAction = new ShareAction(this);
		shareAction = shareHelper.openShareBoard(NewsWebViewActivity.this, new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA shareMedia) {

			}

			@Override
			public void onResult(SHARE_MEDIA shareMedia) {
				LogUtils.log("plat", "platform" + shareMedia);
				ToastUtils.show(NewsWebViewActivity.this, "分享成功");
				// After a successful share, the fragment is told through shareNews.
				if (webViewFragment != null) {
					webViewFragment.shareNews();
				}
			}

			@Override
			public void onError(SHARE_MEDIA shareMedia, Throwable e) {
				// The helper's message wins if it has one. Otherwise the text after the last
				// full-width colon of the exception message is shown, so "x：y" shows "y".
				String errMsg = shareHelper.getErrorMessage(shareMedia, e);
				if (!TextUtils.isEmpty(errMsg)) {
					ToastUtils.show(NewsWebViewActivity.this, errMsg, Toast.LENGTH_LONG);
					return;
				}
				String msg = e.getMessage();
				if (!StringUtils.isEmpty(msg)) {
					msg = msg.substring(msg.lastIndexOf("：") + 1, msg.length());
					ToastUtils.show(XLApplication.getInstance(), msg);
				} else {
					ToastUtils.show(XLApplication.getInstance(), "分享失败");
				}
				if (e != null) {
					LogUtils.log("throw", "throw:" + e.getMessage());
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA shareMedia) {

			}

		}, new ShareBoardlistener() {
			@Override
			public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
				// A null media means a custom board entry. Its keyword picks a circle post, with
				// visitors sent to login instead, or a clipboard copy. Any other keyword does
				// nothing.
				if (share_media == null) {
					if (snsPlatform == null || snsPlatform.mKeyword == null) {
						return;
					}
					if (snsPlatform.mKeyword.equals("乡邻微博")) {
						if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
							LoginNavigator.startLogin(NewsWebViewActivity.this, null);
						} else {
							shareToCircle();
						}
					} else if (snsPlatform.mKeyword.equals("复制链接")) {
						setClickListeners();
					}
					return;
				}
				// For Sina, a legal Weibo app info gets a web card whose description is the title.
				// Otherwise title plus url is sent as text with the thumbnail.
				if (SHARE_MEDIA.SINA == share_media) {
					WbAppInfo appInfo = WeiboAppManager.getInstance(NewsWebViewActivity.this).getWbAppInfo();
					if (appInfo != null && appInfo.isLegal()) {
						UMWeb web = new UMWeb(url);
						web.setTitle(title);//标题
						web.setThumb(thumb);  //缩略图
						web.setDescription(title);
						shareAction.withMedia(web);
						shareAction.setPlatform(share_media);
						shareAction.share();
					} else {
						ShareContent shareContent = new ShareContent();
						shareContent.mText = title + url;
						shareContent.mMedia = thumb;
						shareAction.setShareContent(shareContent);
						shareAction.setPlatform(share_media);
						shareAction.share();
					}
				} else {
					// Other platforms get a web card described by the comment text.
					UMWeb web = new UMWeb(url);
					web.setTitle(title);//标题
					web.setThumb(thumb);  //缩略图
					web.setDescription(description);//描述
					shareAction.withMedia(web);
					shareAction.setPlatform(share_media);
					shareAction.share();
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		// Same container layout as ChannelManageActivity, and the fragment goes into contentFrame.
		return R.layout.activity_common_layout;
	}

	@Override
	protected int getContainerId() {
		return R.id.contentFrame;
	}
}
