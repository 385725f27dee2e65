/*
 * Fragment screen for publishing a recruitment post. It collects contacts, phone, description, a
 * forwarding flag, pictures and a five-level work address, then hands them to the presenter. The
 * work address has three sources, all writing into workAddress: the user's own district when no
 * recent records exist, one of up to three recent address records parsed from JSON, or an area
 * picked on the address screen and returned as a ChooseAddressEvent. EventBus brings picture
 * selections, publishing progress and the publish result back here; the fragment registers in
 * initView once the picture helper exists and unregisters in onDestroy. A combined text-change
 * stream keeps the remaining-character counter current.
 */
package com.ixvavio.app.biz.recruitment.publicRecruitment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.chooseaddress.ChooseAddressActivity;
import com.ixvavio.app.biz.villageaffairs.publishaffairs.PublishAffairsActivity;
import com.ixvavio.app.data.bean.pojo.Adress5LevelBean;
import com.ixvavio.app.data.bean.pojo.ChooseAddressEvent;
import com.ixvavio.app.data.bean.pojo.CirclePushSuccess;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;
import com.ixvavio.app.data.bean.pojo.SelectPicNumberDataEven;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.UriUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.IntroduceEditText;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishRecruitmentFragment extends BaseFragment implements PublishRecruitmentContract.View2 {

    @BindView(R.id.recruitment_msg)
    IntroduceEditText recruitmentMsg;
    @BindView(R.id.updata_introduce_number_tv)
    TextView updataIntroduceNumberTv;
    @BindView(R.id.linear_container)
    LinearLayout linearContainer;
    @BindView(R.id.forward)
    CheckBox forward;
    @BindView(R.id.recruitment_contacts)
    IntroduceEditText recruitmentContacts;
    @BindView(R.id.recruitment_tel)
    IntroduceEditText recruitmentTel;
    @BindView(R.id.work_place_text)
    TextView workPlaceText;
    @BindView(R.id.recent_one)
    TextView recentOne;
    @BindView(R.id.recent_two)
    TextView recentTwo;
    @BindView(R.id.recent_three)
    TextView recentThree;

    private PicSelectHelper picSelectHelper;
    private UserVo userVo;
    /**
     * Used only to compute the remaining-characters figure shown in updataIntroduceNumberTv.
     */
    private static final int MAX_INTRODUCE_LENGTH = 2000;
    private PublishAffairsActivity publishActivity;
    /**
     * One mutable address object sent to the presenter on publish; created in initView, then
     * overwritten level by level by button clicks, by handleAreaCallBack, or by publish() when a
     * recent record was picked.
     */
    private Adress5LevelBean workAddress;
    /**
     * Kept in step with the forward checkbox by setupForwardCheckBox and passed unchanged to
     * publishRecruitment.
     */
    private String forwardFlag = "N"; //是否可转发 Y是 N否
    /* 是否在使用用户默认地址 */
    private boolean usingUserAddress = true;
    /**
     * One map per parsed recent record, keyed by the KEY_* level names; record i belongs to recent
     * button i and to recentAddresses entry i.
     */
    private List<HashMap<String, String>> recentRecords;
    /**
     * Full joined address string for each record, shown in workPlaceText when a recent button is
     * clicked outside fallback mode; created in initView.
     */
    private List<String> recentAddresses;
    /**
     * Index of the recent record the user picked, or -1 for none; publish() copies that record
     * into workAddress only when it is 0 or more, and an area from the address screen resets it to
     * -1.
     */
    private int selectedRecentIndex = -1;

    /**
     * Values of the "key" field expected inside each recent record; showRecentAddresses and
     * publish look up the address levels by these.
     */
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_COUNTY = "county";
    private static final String KEY_TOWN = "town";
    private static final String KEY_VILLAGE = "village";

    public static PublishRecruitmentFragment newInstance() {
        return new PublishRecruitmentFragment();
    }

    private PublishRecruitmentContract.Presenter presenter;

    private Bundle arguments;

    /**
     * Called from initView; the flag stays "N" until the first check-state change arrives.
     */
    private void setupForwardCheckBox() {
        forward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    forwardFlag = "Y";
                } else {
                    forwardFlag = "N";
                }
            }
        });
    }

    @Override
    public Uri[] getPicUris() {
        // The picture helper is created in initView, so this only works after that has run.
        return picSelectHelper.getSelectedUris();

    }

    @Override
    public PublishRecruitmentContract.Presenter getPresenter() {
        return presenter;
    }


    /**
     * Fills the three recent-address buttons. With no records it falls back to the user's district
     * and lists its named levels smallest first (village, town, county, city, province); e.g. all
     * five named shows village, town and county. With records, each one is parsed into a level
     * map, its button shows the smallest named level, and its full joined address is appended to
     * recentAddresses.
     */
    @Override
    public void showRecentAddresses(List<String> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            AreaVo areaVo = null;
            if (userVo != null) {
                areaVo = userVo.getDistrict();
            }

            if (areaVo != null) {
                List<String> areas = new ArrayList();

                if (!TextUtils.isEmpty(areaVo.getVillageName())) {
                    areas.add(areaVo.getVillageName());
                }
                if (!TextUtils.isEmpty(areaVo.getTownName())) {
                    areas.add(areaVo.getTownName());
                }

                if (!TextUtils.isEmpty(areaVo.getCountyName())) {
                    areas.add(areaVo.getCountyName());
                }
                if (!TextUtils.isEmpty(areaVo.getCityName())) {
                    areas.add(areaVo.getCityName());
                }
                if (!TextUtils.isEmpty(areaVo.getProvinceName())) {
                    areas.add(areaVo.getProvinceName());
                }

                // All three buttons are shown together, so three named levels are needed; with two
                // or fewer, e.g. only city and province, every button is hidden.
                if (areas.size() > 2) {
                    recentOne.setVisibility(View.VISIBLE);
                    recentTwo.setVisibility(View.VISIBLE);
                    recentThree.setVisibility(View.VISIBLE);

                    recentOne.setText(areas.get(0));
                    recentTwo.setText(areas.get(1));
                    recentThree.setText(areas.get(2));
                } else {
                    recentOne.setVisibility(View.GONE);
                    recentTwo.setVisibility(View.GONE);
                    recentThree.setVisibility(View.GONE);
                }
            } else {
                recentOne.setVisibility(View.GONE);
                recentTwo.setVisibility(View.GONE);
                recentThree.setVisibility(View.GONE);
            }

            // Fallback mode makes onViewClicked derive the address from the user's district
            // instead of from recentRecords.
            usingUserAddress = true;
            return;
        }

        usingUserAddress = false;
        recentRecords = new ArrayList<>();

        // 每条记录是由 key/value 对象组成的 JSON 数组
        for (String record : addresses) {
            HashMap<String, String> maps = new HashMap<>();
            try {
                // A record that fails to parse is skipped whole, so recentRecords can hold fewer
                // entries than addresses and later records move up one button.
                JSONArray objs = new JSONArray(record);
                for (int i = 0; i < objs.length(); i++) {
                    JSONObject obj = (JSONObject) objs.get(i);
                    String key = obj.getString("key");
                    String value = obj.getString("value");
                    // Empty values are left out of the map, so a missing level reads back as null
                    // later, which TextUtils.isEmpty treats like empty.
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    LogUtils.log("key:  " + key + "value:  " + value);
                    maps.put(key, value);
                }
                recentRecords.add(maps);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Record i goes to button i; buttons past the record count keep whatever visibility they
        // already had.
        TextView[] recentViews = new TextView[]{recentOne, recentTwo, recentThree};
        for (int i = 0; i < recentRecords.size(); i++) {

            TextView curTextView = recentViews[i];
            curTextView.setVisibility(View.VISIBLE);

            String province = recentRecords.get(i).get(KEY_PROVINCE);
            String city = recentRecords.get(i).get(KEY_CITY);
            String county = recentRecords.get(i).get(KEY_COUNTY);
            String town = recentRecords.get(i).get(KEY_TOWN);
            String village = recentRecords.get(i).get(KEY_VILLAGE);

            LogUtils.log("province--" + province + "city--" + city + "county:--" + county + "town--" + town + "village--" + village);

            // Joins the levels largest first and skips empty ones; e.g. province "A", city "B", no
            // county, town "C", no village gives "ABC".
            String recentAddress = "" + (TextUtils.isEmpty(province) ? "" : province)
                    + (TextUtils.isEmpty(city) ? "" : city) + (TextUtils.isEmpty(county) ? "" : county)
                    + (TextUtils.isEmpty(town) ? "" : town) + (TextUtils.isEmpty(village) ? "" : village);

            recentAddresses.add(String.valueOf(recentAddress));

            // The label is the smallest named level, e.g. just the village name, while the full
            // string kept above is what workPlaceText shows on click.
            if (!TextUtils.isEmpty(village)) {
                curTextView.setText(village);
            } else if (!TextUtils.isEmpty(town)) {
                curTextView.setText(town);
            } else if (!TextUtils.isEmpty(county)) {
                curTextView.setText(county);
            } else if (!TextUtils.isEmpty(city)) {
                curTextView.setText(city);
            } else {
                curTextView.setText(province);
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    /**
     * Receives the area picked on ChooseAddressActivity. The displayed text is built from the
     * nested level objects' names, while workAddress takes the flat *Name getters. Resetting
     * selectedRecentIndex keeps publish() from replacing this choice with a recent record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAreaCallBack(ChooseAddressEvent svent) {
        if (svent == null) {
            return;
        }

        AreaVo areaVo = svent.getAreaVo();
        if (areaVo == null) {
            return;
        }

        String name = "";
        // Each level adds its name only when the level object exists and has a non-empty name, so
        // gaps vanish: province "P" and county "C" alone give "PC".
        name += areaVo.getProvince() != null && !TextUtils.isEmpty(areaVo.getProvince().getName()) ? areaVo.getProvince().getName() : "";
        name += areaVo.getCity() != null && !TextUtils.isEmpty(areaVo.getCity().getName()) ? areaVo.getCity().getName() : "";
        name += areaVo.getCounty() != null && !TextUtils.isEmpty(areaVo.getCounty().getName()) ? areaVo.getCounty().getName() : "";
        name += areaVo.getTown() != null && !TextUtils.isEmpty(areaVo.getTown().getName()) ? areaVo.getTown().getName() : "";
        name += areaVo.getVillage() != null && !TextUtils.isEmpty(areaVo.getVillage().getName()) ? areaVo.getVillage().getName() : "";

        workAddress.setCity(areaVo.getCityName());
        workAddress.setCounty(areaVo.getCountyName());
        workAddress.setProvince(areaVo.getProvinceName());
        workAddress.setTown(areaVo.getTownName());
        workAddress.setVillage(areaVo.getVillageName());
        selectedRecentIndex = -1;

        workPlaceText.setText(name);
    }


    @Override
    public void publish(String title) {

        // Only a picked record outside fallback mode needs copying here; every other source
        // already wrote workAddress when it was chosen.
        if (selectedRecentIndex >= 0) {
            if (!usingUserAddress) {
                // The size and null checks stop an index from reaching past the parsed records.
                if (recentRecords.size() > selectedRecentIndex && recentRecords.get(selectedRecentIndex) != null) {
                    workAddress.setProvince(recentRecords.get(selectedRecentIndex).get(KEY_PROVINCE));
                    workAddress.setCity(recentRecords.get(selectedRecentIndex).get(KEY_CITY));
                    workAddress.setCounty(recentRecords.get(selectedRecentIndex).get(KEY_COUNTY));
                    workAddress.setTown(recentRecords.get(selectedRecentIndex).get(KEY_TOWN));
                    workAddress.setVillage(recentRecords.get(selectedRecentIndex).get(KEY_VILLAGE));
                }
            }
        }
        presenter.publishRecruitment(title,
                recruitmentContacts.getText().toString().trim(),
                recruitmentTel.getText().toString().trim(),
                recruitmentMsg.getText().toString().trim(),
                forwardFlag,
                "RECRUITMENT", workAddress);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery so no subscriber method runs on a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotice(SelectPicDataEven dataEven) {
        // Removing the sticky event right away stops the same list from being delivered again when
        // a later subscriber registers.
        EventBus.getDefault().removeStickyEvent(SelectPicDataEven.class);
        // A null list leaves the current pictures unchanged.
        if (dataEven.getList() != null) {
            picSelectHelper.setPicList(dataEven.getList());
        }
    }


    /**
     * 发表结束：关闭进度弹框，成功时通知刷新并关闭页面，失败时提示原因
     *
     * @param dataEven 发表结果
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)

    public void onPublished(PublishedDataEven dataEven) {

        LoadingDialog.dismiss();
        // isSuccess() carries a failure message: null means success, and any other value is shown
        // as the error text.
        if (dataEven.isSuccess() == null) {
            ToastUtils.show(XLApplication.getInstance(), "发表成功");
            EventBus.getDefault().post(new CirclePushSuccess());
            EventBus.getDefault().post(new ArticleRefreshEvent());
            // Both refresh events are posted before the activity closes, ending the publish flow.
            getActivity().finish();

        } else {
            ToastUtils.show(XLApplication.getInstance(), dataEven.isSuccess());
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublishing(PublishingDataEven dataEven) {

        // The dialog stays up until onPublished dismisses it.
        LoadingDialog.show(getContext(), "发表中...");
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowSelectNumber(SelectPicNumberDataEven dataEven) {
        // Sticky like onNotice and removed at once for the same reason before the count goes to
        // the helper.
        EventBus.getDefault().removeStickyEvent(SelectPicNumberDataEven.class);
        picSelectHelper.setSelectedNumber(dataEven.getUnmber());
    }


    @OnClick({R.id.place_layout, R.id.recent_one, R.id.recent_two, R.id.recent_three})
    public void onViewClicked(View view) {

        String provinceName = "";
        String cityName = "";
        String countyName = "";
        String townName = "";
        String villageName = "";
        if (usingUserAddress) {
            if (userVo != null) {
                AreaVo areaVo = null;
                if (userVo != null) {
                    areaVo = userVo.getDistrict();
                }

                if (areaVo != null) {
                    provinceName = TextUtils.isEmpty(areaVo.getProvinceName()) ? "" : areaVo.getProvinceName();
                    cityName = TextUtils.isEmpty(areaVo.getCityName()) ? "" : areaVo.getCityName();
                    countyName = TextUtils.isEmpty(areaVo.getCountyName()) ? "" : areaVo.getCountyName();
                    townName = TextUtils.isEmpty(areaVo.getTownName()) ? "" : areaVo.getTownName();
                    villageName = TextUtils.isEmpty(areaVo.getVillageName()) ? "" : areaVo.getVillageName();
                }
            }

        }

        Bundle bundle;
        switch (view.getId()) {
            // Opens the address picker; its choice comes back through handleAreaCallBack.
            case R.id.place_layout:
                bundle = new Bundle();
                bundle.putString("pageTitle", getString(R.string.free_publish));
                startActivity(ChooseAddressActivity.createIntent(activity, bundle));
                break;
            case R.id.recent_one:
                if (usingUserAddress) {
                    // Goes down to the smallest named level but always at least to county; e.g. no
                    // village but town "T" ends the text at "T".
                    if (!TextUtils.isEmpty(villageName)) {
                        workPlaceText.setText(provinceName + cityName + countyName + townName + villageName);
                    } else if (!TextUtils.isEmpty(townName)) {
                        workPlaceText.setText(provinceName + cityName + countyName + townName);
                    } else {
                        workPlaceText.setText(provinceName + cityName + countyName);
                    }

                    workAddress.setProvince(provinceName);
                    workAddress.setVillage(villageName);
                    workAddress.setTown(townName);
                    workAddress.setCounty(countyName);
                    workAddress.setCity(cityName);
                } else {
                    if (recentAddresses != null && !recentAddresses.isEmpty()) {
                        if (!TextUtils.isEmpty(recentAddresses.get(0))) {
                            workPlaceText.setText(recentAddresses.get(0));
                            // Only the index is stored; workAddress is filled from recentRecords
                            // later in publish().
                            selectedRecentIndex = 0;
                        }
                    }
                }
                break;
            case R.id.recent_two:
                if (usingUserAddress) {
                    // With a village set, text and address stop at town and the village is cleared
                    // to ""; with only a town they stop at county; otherwise at city.
                    if (!TextUtils.isEmpty(villageName)) {
                        workPlaceText.setText(provinceName + cityName + countyName + townName);

                        workAddress.setProvince(provinceName);
                        workAddress.setVillage("");
                        workAddress.setTown(townName);
                        workAddress.setCounty(countyName);
                        workAddress.setCity(cityName);
                    } else if (!TextUtils.isEmpty(townName)) {
                        workPlaceText.setText(provinceName + cityName + countyName);

                        workAddress.setProvince(provinceName);
                        workAddress.setVillage("");
                        workAddress.setTown("");
                        workAddress.setCounty(countyName);
                        workAddress.setCity(cityName);

                    } else {
                        workPlaceText.setText(provinceName + cityName);

                        workAddress.setProvince(provinceName);
                        workAddress.setVillage("");
                        workAddress.setTown("");
                        workAddress.setCounty("");
                        workAddress.setCity(cityName);
                    }
                } else {
                    // Requires a second entry; with fewer records the click changes nothing.
                    if (recentAddresses != null && recentAddresses.size() >= 2) {
                        if (!TextUtils.isEmpty(recentAddresses.get(1))) {
                            workPlaceText.setText(recentAddresses.get(1));
                            selectedRecentIndex = 1;
                        }
                    }
                }

                break;
            case R.id.recent_three:
                if (usingUserAddress) {
                    // With a village set, text and address stop at county; with only a town, at
                    // city; otherwise province alone, clearing the lower levels to "".
                    if (!TextUtils.isEmpty(villageName)) {
                        workPlaceText.setText(provinceName + cityName + countyName);

                        workAddress.setProvince(provinceName);
                        workAddress.setVillage("");
                        workAddress.setTown("");
                        workAddress.setCounty(countyName);
                        workAddress.setCity(cityName);
                    } else if (!TextUtils.isEmpty(townName)) {
                        workPlaceText.setText(provinceName + cityName);

                        workAddress.setProvince(provinceName);
                        workAddress.setVillage("");
                        workAddress.setTown("");
                        workAddress.setCounty("");
                        workAddress.setCity(cityName);
                    } else {
                        workPlaceText.setText(provinceName);
                        workAddress.setProvince(provinceName);
                        workAddress.setVillage("");
                        workAddress.setTown("");
                        workAddress.setCounty("");
                        workAddress.setCity("");
                    }
                } else {
                    if (recentAddresses != null && recentAddresses.size() >= 3) {
                        if (!TextUtils.isEmpty(recentAddresses.get(2))) {
                            workPlaceText.setText(recentAddresses.get(2));
                            selectedRecentIndex = 2;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Also caches the host activity as PublishAffairsActivity, so this fragment must sit in one.
     * combineLatest emits once all four views have produced a value, and RxTextView emits the
     * current text on subscribe, so the counter updates at once and on every later edit of any of
     * the four fields.
     */
    public void setupContentCounter() {
        publishActivity = (PublishAffairsActivity) activity;
        Observable.combineLatest(RxTextView.textChanges(recruitmentContacts),
                RxTextView.textChanges(recruitmentTel),
                RxTextView.textChanges(workPlaceText),
                RxTextView.textChanges(recruitmentMsg),

                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence,
                                        CharSequence charSequence2,
                                        CharSequence charSequence3,
                                        CharSequence charSequence4) throws Exception {
                        String contacts = String.valueOf(charSequence);
                        String tel = String.valueOf(charSequence2);
                        String place = String.valueOf(charSequence3);
                        String information = String.valueOf(charSequence4);
                        // Trimmed, so surrounding spaces do not count; e.g. 150 characters show
                        // 1850 remaining, and an empty description shows 0, not 2000.
                        int length = information.trim().length();
                        if (length > 0) {
                            updataIntroduceNumberTv.setText(getString(R.string.updata_introduce_notice, String.valueOf(MAX_INTRODUCE_LENGTH - length)));
                        } else {
                            updataIntroduceNumberTv.setText(getString(R.string.updata_introduce_notice, String.valueOf(0)));
                        }
                        return contacts + tel + place + information;

                    }
                }
        ).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
            }

        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reads the user passed under "user_vo"; without arguments userVo stays null and both
        // fallback paths hide the recent buttons.
        arguments = getArguments();
        if (arguments != null) {
            userVo = (UserVo) arguments.getSerializable("user_vo");
        }

        // Must exist before any click, area event or publish, since all of them write into it.
        workAddress = new Adress5LevelBean();

        updataIntroduceNumberTv.setText(getString(R.string.updata_introduce_notice, String.valueOf(0)));

        setupContentCounter();
        setupForwardCheckBox();

        // The helper must exist before EventBus registration, because sticky picture events are
        // delivered during register.
        picSelectHelper = new PicSelectHelper();
        picSelectHelper.attachContainer(linearContainer);

        picSelectHelper.setMode(0);
        // Sticky picture events are delivered on registering, so the helper must exist by then.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Relies on setPresenter having been called before this view is built.
        presenter.start();

        if (UserManager.getInstance().getUser() != null) {
            String trueName = UserManager.getInstance().getUser().getTrueName();
            String phoneNum = UserManager.getInstance().getUser().getPhoneNum();
            // The contact name is prefilled only when the passed user is marked authenticated; a
            // false flag clears the field, and an unknown flag leaves it as is.
            if (userVo != null && userVo.getIsAuth() != null) {
                if (userVo.getIsAuth()) {
                    recruitmentContacts.setText(trueName != null ? trueName : "");
                    // Puts the cursor after the prefilled name.
                    recruitmentContacts.setSelection(trueName != null ? trueName.length() : 0);
                } else {
                    recruitmentContacts.setText("");
                }
            }
            recruitmentContacts.setFocusable(true);
            recruitmentContacts.setFocusableInTouchMode(true);
            recruitmentContacts.requestFocus();
            // The phone number is prefilled whatever the authentication flag says.
            recruitmentTel.setText(phoneNum);
        }

        recentAddresses = new ArrayList<>();

        publishActivity.rightTextView.setTextColor(getResources().getColor(R.color.tip_text_color));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_recruitment;
    }

    @Override
    public void setPresenter(PublishRecruitmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPicsSelected(Uri[] uris) {
        // Replaces the helper's picture list with the given URIs turned into a list.
        picSelectHelper.setPicList(UriUtils.toList(uris));
    }
}
