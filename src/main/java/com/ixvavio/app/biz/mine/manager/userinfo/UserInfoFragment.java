/*
 * Displays and edits the user's profile. initView creates a UserInfoPresenter, which loads the
 * UserVo that showUserInfo renders and keeps in the user field. Nickname, introduction, gender,
 * address and certification are edited in other activities and come back as EventBus events.
 * Avatar and birthday are picked on this screen. Each accepted change is written into user, and
 * the whole object goes back through requestCameraPermission to presenter.updateUser. Registration
 * with EventBus happens in onResume and is removed only in onDestroy.
 */
package com.ixvavio.app.biz.mine.manager.userinfo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jph.takephoto.model.TResult;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.mine.certification.MineCertificationActivity;
import com.ixvavio.app.biz.mine.chooseaddress.ChooseAddressActivity;
import com.ixvavio.app.biz.mine.updatainform.UpdataInformActivity;
import com.ixvavio.app.biz.mine.updatainform.Constants2;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.data.bean.pojo.ChooseAddressEvent;
import com.ixvavio.app.data.bean.pojo.MineCertificationEvent;
import com.ixvavio.app.data.bean.pojo.UpdataEvent;
import com.ixvavio.app.data.bean.pojo.UpdataValueEvent;
import com.ixvavio.app.utils.StorageUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.AvatarPopupWindow;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.photo.PhotoHelper;
import com.ixvavio.app.widget.photo.XLTakePhotoFragment;
import com.ixvavio.app.widget.view.MyScrollView;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页面
 */
public class UserInfoFragment extends XLTakePhotoFragment implements UserInfoContract.View {

    @BindView(R.id.inform_main)
    LinearLayout informMain;
    @BindView(R.id.manager_head_iv)
    ImageView managerHeadPictureIv;
    @BindView(R.id.manager_nick_tv)
    TextView managerNickTv;
    @BindView(R.id.manager_nice_rl)
    RelativeLayout managerNiceRl;
    @BindView(R.id.tv_manager_introduce)
    TextView tvManagerIntroduce;
    @BindView(R.id.manager_introduce_rl)
    RelativeLayout managerIntroduceRl;
    @BindView(R.id.manager_name_tv)
    TextView nameTv;
    @BindView(R.id.manager_permanent_place_tv)
    TextView permanentPlaceTv;
    @BindView(R.id.manager_sex_tv)
    TextView managerSexTv;
    @BindView(R.id.tv_manager_hometown)
    TextView hometownTv;
    @BindView(R.id.tv_manager_inviter)
    TextView tvManagerInviter;
    @BindView(R.id.tv_manager_birthday)
    TextView birthdayTv;
    @BindView(R.id.tv_manager_register_time)
    TextView registerTimeTv;
    @BindView(R.id.ll_manager_info_1)
    LinearLayout llManagerInfo1;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    private UserEntity dbEntity;
    /**
     * Set only by showUserInfo with a non-null value and null until then, which is why every click
     * branch checks it before use.
     */
    private UserVo user;

    public UserInfoContract.Presenter presenter = null;
    private AvatarPopupWindow photoPopup;
    /**
     * Built on the first birthday tap and reused afterwards, so its date range stays as it was at
     * that first build.
     */
    private TimePickerView pickerView;


    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    /**
     * 将修改后的用户信息提交给presenter
     */
    private void requestCameraPermission() {
        // Only the presenter is null-checked. The entire user object is sent, so any field changed
        // earlier is sent again with it.
        if (null != presenter) {
            presenter.updateUser(user);
        }
    }


    @Override
    public void postUpdateEvent() {
        // Posted on the default EventBus so subscribers elsewhere can react to the change; only
        // the first of the five flags is true.
        UpdataEvent event = new UpdataEvent(true, false, false, false, false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void setHeadImage(String headImg) {
        // The new image is shown, stored in user and submitted through updateUser, so an avatar
        // change is saved the same way as the text fields.
        ImageLoader.getInstance().loadImage(this, headImg, managerHeadPictureIv);
        managerHeadPictureIv.setScaleType(ImageView.ScaleType.FIT_END);
        user.setHeadImg(headImg);
        requestCameraPermission();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter is not assigned on this line. loadUserInfo on the next line works only if
        // the constructor has passed the presenter to setPresenter; otherwise presenter is still
        // null.
        new UserInfoPresenter(this, activity);
        presenter.loadUserInfo();
        presenter.loadAreas();
    }

    @Override
    public void showAvatarPicker() {
        // The picker is offered only when external storage exists and is writable; otherwise a
        // toast appears and nothing opens.
        if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
            photoPopup = new AvatarPopupWindow(activity, new AvatarPopupWindow.OnPhotoSourceListener() {
                @Override
                public void onSourceSelected(int source) {
                    PhotoHelper.getInstance().takePhoto(source, getTakePhoto());
                }
            });
            // The popup is anchored to the bottom centre of the activity's inform_main view, with
            // no offset.
            photoPopup.showAtLocation((View) activity.findViewById(R.id.inform_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastUtils.show(activity, getString(R.string.mine_sd_error));
        }
    }

    @Override
    public void setDbEntity(UserEntity entity) {
        dbEntity = entity;
    }

    @Override
    public void showError(String errorMsg) {
        // Empty messages are ignored, so no blank toast appears.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(activity, errorMsg);
        }
    }

    //认证应刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void certificationEvent(MineCertificationEvent event) {
        // The profile is reloaded after certification, so the real-name row shows the new state.
        presenter.loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAreaCallBack(ChooseAddressEvent event) {
        if (null == event) {
            return;
        }
        AreaVo area = event.getAreaVo();
        if (area == null) {
            return;
        }
        // Province, city and county are read without null checks. Town and village are optional
        // and add a segment only when they have a name. For example, province A, city B, county C,
        // no town and village D give "A.B.C.D".
        String province = area.getProvince().getName();
        String city = area.getCity().getName();
        String county = area.getCounty().getName();
        String town = area.getTown() == null || TextUtils.isEmpty(area.getTown().getName()) ? "" : "." + area.getTown().getName();
        String village = area.getVillage() == null || TextUtils.isEmpty(area.getVillage().getName()) ? "" : "." + area.getVillage().getName();
        String areaName = province + '.' + city + '.' + county + town + village;
        // The two flags are checked separately, so one event can update both rows. This handler
        // only stores the area in user; it is submitted with the next updateUser call.
        if (event.isPermanentPlace()) {
            permanentPlaceTv.setText(areaName);
            user.setLocationArea(area);
        }
        if (event.isHometown()) {
            hometownTv.setText(areaName);
            user.setDistrict(area);
        }
    }


    /**
     * 处理昵称，签名，性别的修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdataCallBack(UpdataValueEvent event) {
        if (event == null) {
            return;
        }

        // Each successful field makes its own updateUser call. An event with both a nickname and a
        // gender therefore submits twice: first with the new nickname, then with both changes.
        if (event.isNickSuccess()) {
            managerNickTv.setText(event.getNickName());
            user.setNikerName(event.getNickName());
            requestCameraPermission();
        }

        if (event.isSexSuccess()) {
            managerSexTv.setText(event.getGender());
            user.setGender(event.getGender());
            requestCameraPermission();
        }

        if (event.isIntroduceSuccess()) {
            tvManagerIntroduce.setText(event.getIntroduce());
            user.setIntroduce(event.getIntroduce());
            requestCameraPermission();
        }

    }

    @OnClick({R.id.manager_head_rl, R.id.manager_nice_rl, R.id.manager_introduce_rl,
            R.id.manager_head_iv, R.id.manager_permanent_place_rl, R.id.manager_name_rl,
            R.id.manager_hometown_rl, R.id.manager_sex_rl,
            R.id.manager_birthday_rl})
    public void onClick(View view) {
        // Each branch checks user first, because taps can arrive before showUserInfo has set it.
        switch (view.getId()) {
            //修改头像
            case R.id.manager_head_rl:
            // The avatar row and the avatar image both open the same picker.
            case R.id.manager_head_iv:
                if (user != null) {
                    showAvatarPicker();
                }
                break;
            //修改昵称
            case R.id.manager_nice_rl:
                if (user != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(UpdataInformActivity.NICK_KEY, user.getNikerName());
                    bundle.putString(UpdataInformActivity.TYPE_KEY, Constants2.NICK.getValue());
                    startActivity(UpdataInformActivity.newIntent(activity, bundle));
                }
                break;
            //修改个人介绍
            case R.id.manager_introduce_rl:
                if (user != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(UpdataInformActivity.TYPE_KEY, Constants2.INTRODUCE.getValue());
                    bundle.putString(UpdataInformActivity.INTRODUCE_KEY, user.getIntroduce());
                    startActivity(UpdataInformActivity.newIntent(activity, bundle));
                }
                break;
            //修改常驻地址
            case R.id.manager_permanent_place_rl:
                if (user != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageTitle", getString(R.string.permanent_place));
                    // The whole UserVo is passed on. dataArea is added only when a permanent place
                    // is already set.
                    bundle.putSerializable("dataAreaBean", user);
                    if (null != user.getLocationArea()) {
                        bundle.putSerializable("dataArea", user.getLocationArea());
                    }
                    startActivity(ChooseAddressActivity.createIntent(activity, bundle));
                }
                break;
            //跳转实名认证
            case R.id.manager_name_rl:
                if (user != null) {
                    Bundle bundle = new Bundle();
                    // The current authentication flag goes to the certification screen.
                    bundle.putBoolean("is_auth", user.getIsAuth());
                    startActivity(MineCertificationActivity.createIntent(activity, bundle));
                }
                break;
            //修改故乡(出生地)
            case R.id.manager_hometown_rl:
                if (user != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("pageTitle", getString(R.string.hometown));
                    // Uses the same extras as the permanent-place branch, but with the hometown
                    // title and with district as the current area.
                    bundle1.putSerializable("dataAreaBean", user);
                    if (null != user.getDistrict()) {
                        bundle1.putSerializable("dataArea", user.getDistrict());
                    }
                    startActivity(ChooseAddressActivity.createIntent(activity, bundle1));
                }
                break;
            //修改性别
            case R.id.manager_sex_rl:
                if (user != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(UpdataInformActivity.SEX_KEY, user.getGender());
                    bundle1.putString(UpdataInformActivity.TYPE_KEY, Constants2.SEX.getValue());
                    startActivity(UpdataInformActivity.newIntent(activity, bundle1));
                }
                break;
            case R.id.manager_birthday_rl:
                if (user == null) {
                    break;
                }
                // Calendar months start at zero, so set(1900, 0, 1) is 1 January 1900. Together
                // with selectedDate, which is now, this bounds the range, and the picker opens on
                // today.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                // Once the picker exists it is only shown again, so the dates computed above take
                // effect only on the first build.
                if (pickerView != null) {
                    pickerView.show();
                    break;
                }
                pickerView = new TimePickerView.Builder(activity, (date, v) -> {
                    //选中事件回调
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String time = format.format(date);
                    birthdayTv.setText(time);
                    user.setBirthday(birthdayTv.getText().toString());
                    requestCameraPermission();
                })
                        .setTitleSize(16)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(false)
                        .setContentSize(21)
                        .setDate(selectedDate)
                        .setRangDate(startDate, selectedDate)
                        .setDividerColor(0)
                        .isDialog(true)
                        .setCancelColor(ContextCompat.getColor(activity, R.color.gray2))
                        .setLineSpacingMultiplier(0.8f)
                        .build();
                pickerView.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog from an avatar upload may still be open, so it is dismissed when the
        // fragment is destroyed.
        LoadingDialog.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When a hidden fragment becomes visible again, the profile is reloaded.
        if (!hidden) {
            presenter.loadUserInfo();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs every time the screen returns, and registering twice makes EventBus throw,
        // hence the check. Registration lasts until onDestroy, so events posted while another
        // screen is on top still arrive here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Shown before compression starts; a failed compression dismisses it.
        LoadingDialog.show(activity, "提交中...");
        File compressedImageFile = null;
        try {
            // The photo is scaled to fit within 520 by 1000 pixels before upload. An IOException
            // leaves the file null and shows a failure toast.
            compressedImageFile = new Compressor(XLApplication.getInstance())
                    .setMaxWidth(520)
                    .setMaxHeight(1000)
                    .compressToFile(new File(result.getImage().getOriginalPath()));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(activity, getString(R.string.upload_picture_failed));
        }
        if (compressedImageFile != null) {
            // The presenter receives the path of the compressed copy, not the original photo.
            presenter.uploadAvatar(compressedImageFile.getPath());
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void showUserInfo(final UserVo userInfo) {
        // A null result leaves both the display and user unchanged.
        if (null == userInfo) {
            return;
        }
        // user is stored before rendering, so later clicks and edit events work on this object.
        this.user = userInfo;
        //>>>加载头像
        if (StringUtils.isEmpty(userInfo.getHeadImg())) {
            ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, managerHeadPictureIv);
        } else {
            ImageLoader.getInstance().loadImage(this, userInfo.getHeadImg(), managerHeadPictureIv);
        }

        managerHeadPictureIv.setScaleType(ImageView.ScaleType.FIT_END);

        // A value containing "null" anywhere counts as unset, so a nickname such as "nullx" also
        // shows the placeholder.
        if (StringUtils.isEmpty(userInfo.getNikerName()) || userInfo.getNikerName().indexOf("null") > -1) {
            managerNickTv.setText("请设置昵称");
        } else {
            managerNickTv.setText("" + userInfo.getNikerName());
        }
        //认证状态
        if (!userInfo.getIsAuth()) {
            nameTv.setText("未认证");
        } else {
            nameTv.setText(TextUtils.isEmpty(userInfo.getTrueName()) ? "" : userInfo.getTrueName());
        }
        // 个人介绍
        if (StringUtils.isEmpty(userInfo.getIntroduce()) || userInfo.getIntroduce().indexOf("null") > -1) {
            tvManagerIntroduce.setText("用一句话来介绍你自己");
        } else {
            tvManagerIntroduce.setText("" + userInfo.getIntroduce());
        }

        if (StringUtils.isEmpty(userInfo.getGender())) {
            managerSexTv.setText("请设置性别");
        } else {
            managerSexTv.setText("" + userInfo.getGender());
        }

        //常驻地址
        if (userInfo.getLocationArea() == null) {
            permanentPlaceTv.setText("未填");
        } else {
            permanentPlaceTv.setText(getPermanentPlace(userInfo.getLocationArea()));
        }

        //故乡（户籍）
        if (userInfo.getDistrict() == null) {
            hometownTv.setText("未填");
        } else {
            hometownTv.setText(getHomeAddress(userInfo.getDistrict()));
        }

        // indexOf(...) <= -1 means the birthday does not contain "null"; only then is it shown as
        // stored.
        if (!StringUtils.isEmpty(userInfo.getBirthday()) && userInfo.getBirthday().indexOf("null") <= -1) {
            birthdayTv.setText(userInfo.getBirthday());
        } else {
            birthdayTv.setText("未填");
        }

        //注册时间
        if (userInfo.getCreateTime() != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String createTime = format.format(userInfo.getCreateTime());
            registerTimeTv.setText(createTime);
        }
        if (TextUtils.isEmpty(userInfo.getIntroducerName())) {
            tvManagerInviter.setText("");
        } else {
            tvManagerInviter.setText(userInfo.getIntroducerName());
        }

    }

    @Override
    public void showTitle(String title) {
        //无需设置
    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private String getHomeAddress(AreaVo vo) {
        // Province, city and county are always joined with dots. Town and village are added only
        // when non-empty, so "A", "B", "C", an empty town and village "D" give "A.B.C.D".
        if (null == vo) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("" + vo.getProvinceName());
        builder.append(".");
        builder.append(vo.getCityName());
        builder.append(".");
        builder.append(vo.getCountyName());
        if (!TextUtils.isEmpty(vo.getTownName())) {
            builder.append(".");
            builder.append(vo.getTownName());
        }
        if (!TextUtils.isEmpty(vo.getVillageName())) {
            builder.append(".");
            builder.append(vo.getVillageName());
        }

        return builder.toString();
    }

    private String getPermanentPlace(AreaVo vo) {

        // vo is not null-checked here; showUserInfo checks before calling. A missing province,
        // city or county is skipped, and each later part brings its own leading dot, so no
        // province with city B and county C gives ".B.C".
        StringBuilder builder = new StringBuilder();
        builder.append(vo.getProvince() == null ? "" : vo.getProvince().getName());
        builder.append(vo.getCity() == null ? "" : "." + vo.getCity().getName());
        builder.append(vo.getCounty() == null ? "" : "." + vo.getCounty().getName());
        if (vo.getTown() != null && !TextUtils.isEmpty(vo.getTown().getName())) {
            builder.append("." + vo.getTown().getName());
        }
        if (vo.getVillage() != null && !TextUtils.isEmpty(vo.getVillage().getName())) {
            builder.append("." + vo.getVillage().getName());
        }

        return builder.toString();
    }

}
