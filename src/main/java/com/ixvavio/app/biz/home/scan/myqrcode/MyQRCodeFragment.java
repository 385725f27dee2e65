/*
 * Shows the user's QR code card and shares the app's download link. The presenter feeds the user
 * profile, the QR image URL and the share URL back through the view callbacks, and the fragment
 * renders them. The presenter must be set before initView, since loading starts only there. Sizes
 * come from the screen width, so the QR image is square and the share button sits at the bottom
 * with a fixed aspect. Sharing does nothing until a non-empty share URL has arrived.
 */
package com.ixvavio.app.biz.home.scan.myqrcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 我的二维码
 */
public class MyQRCodeFragment extends BaseFragment implements MyQRCodeContract.View2 {

    @BindView(R.id.my_head)
    ImageView myHead;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_sex)
    ImageView mySex;
    @BindView(R.id.my_address)
    TextView myAddress;
    @BindView(R.id.my_qr_code_iv)
    ImageView myQrCodeIv;
    @BindView(R.id.share_my_qrcode)
    TextView shareMyQrcode;
    /**
     * Key handed to loadShareUrl when the view is set up.
     */
    public static final String DOWNLOAD_URL_KEY = "app_download_url";
    private MyQRCodeContract.Presenter presenter;
    /**
     * Stays null until setShareUrl receives a non-empty value; shareQrCode checks it before
     * sharing.
     */
    private String shareUrl;
    public static MyQRCodeFragment newInstance() {
        return new MyQRCodeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_qrcode;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // If no presenter has been set by now, nothing is loaded and the card keeps its layout
        // defaults.
        if (presenter != null) {
            presenter.start();
            presenter.loadUserInfo();
            presenter.loadShareUrl(DOWNLOAD_URL_KEY);
        }

        // Width is the screen width minus an 80dip margin; for example, a 1080 px screen with a
        // 240 px margin gives 840.
        int width = (int) (ScreenUtils.getInstance(activity).getScreenWidth() - getResources().getDimension(R.dimen.dimen_80_dip));
        // A non-positive width, on a screen no wider than the margin, leaves the layout's own
        // sizes unchanged.
        if (width > 0) {
            //调整二维码的大小占屏幕的比例
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.width = width;// 控件的宽强制设置
            linearParams.height = width;// 控件的高强制设置
            myQrCodeIv.setLayoutParams(linearParams);
            //调整分享二维码的按钮样式
            RelativeLayout.LayoutParams shareparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shareparams.width = width;// 控件的宽强制设置
            // Keeps the button at a 22:5 aspect; with width 840, integer division gives 4200 / 22
            // = 190 px.
            shareparams.height = width * 5 / 22;//控件的高强制设置
            shareparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            shareparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            shareparams.bottomMargin = (int) getResources().getDimension(R.dimen.dimen_20_dip);
            shareMyQrcode.setLayoutParams(shareparams);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Empty messages are dropped, so callers can pass a possibly empty string.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(XLApplication.getInstance().getApplicationContext(), msg);
    }

    @OnClick({R.id.my_qrcode_back, R.id.share_my_qrcode})
    public void onViewClicked(View view) {
        // Returns without acting when StringUtils.isFastClick reports a fast click, on top of the
        // binding's own debouncing.
        if(StringUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.my_qrcode_back:
                activity.finish();
                break;
            case R.id.share_my_qrcode:
                shareQrCode();
                break;
        }
    }

    public void shareQrCode() {
        // Without a loaded share URL the tap does nothing.
        if (StringUtils.isEmpty(shareUrl)) return;
        // The share card uses the app's large launcher image as its thumbnail.
        UMImage image = new UMImage(this.activity, R.drawable.ic_launcher_big);
        final ShareHelper shareHelper = new ShareHelper();
        shareHelper.share(activity, shareUrl, getString(R.string.share_title), getString(R.string.share_content),
                image, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.show(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The helper's platform-specific message, when present, is shown instead
                        // of the raw exception text.
                        String errorMsg = shareHelper.getErrorMessage(share_media, throwable);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            showMessage(errorMsg);
                            return;
                        }
                        String message = throwable.getMessage();
                        if (!StringUtils.isEmpty(message)) {
                            // Shows the text after the last full-width colon; lastIndexOf returns
                            // -1 when there is none, so the whole message is shown.
                            ToastUtils.show(activity, message.substring(message.lastIndexOf("：") + 1, message.length()));
                        } else {
                            ToastUtils.show(activity, "分享失败");
                        }
                        if (throwable != null)
                            LogUtils.error("throw", "throw:" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }

    @Override
    public void showQrCode(String url) {
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.getInstance().loadImage(this, url, myQrCodeIv);

    }
    @Override
    public void setShareUrl(String shareUrl) {
        // An empty value does not overwrite a URL already stored.
        if (TextUtils.isEmpty(shareUrl)) return;
        this.shareUrl = shareUrl;
    }

    @Override
    public void showUserInfo(UserVo userInfo) {
        // A missing name leaves the text view unchanged, while the other missing fields below hide
        // their views instead.
        if (!TextUtils.isEmpty(userInfo.getShowName())) {
            myName.setText(userInfo.getShowName());
        }
        // Gender is compared to the localized man and woman strings; any other non-empty value
        // keeps the layout's default icon.
        if (TextUtils.isEmpty(userInfo.getGender())) {
            mySex.setVisibility(View.GONE);
        } else if (getString(R.string.mine_updata_sex_man).equals(userInfo.getGender())) {
            mySex.setImageResource(R.drawable.my_qrcode_sex_man);
        } else if (getString(R.string.mine_updata_sex_woman).equals(userInfo.getGender())) {
            mySex.setImageResource(R.drawable.my_qrcode_sex_woman);
        }
        // The address line needs both province and city; if either is missing, the line is hidden.
        if (!TextUtils.isEmpty(userInfo.getProvince()) && !TextUtils.isEmpty(userInfo.getCity())) {
            myAddress.setText(userInfo.getProvince() + " " + userInfo.getCity());
        } else {
            myAddress.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
            // The avatar is center-cropped with rounded corners of radius 20 and zero margin, and
            // falls back to the default head image if loading fails.
            Glide.with(this).load(userInfo.getHeadImg()).centerCrop().crossFade().bitmapTransform(new Transformation[]{new RoundedCornersTransformation(activity, 20, 0)}).error(R.drawable.ic_head_friends).into(myHead);
        }
    }

    @Override
    public void setPresenter(MyQRCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
