package com.ixvavio.app.biz.recruitment.publicRecruitment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.data.bean.pojo.Adress5LevelBean;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布招聘: checks the form, remembers the work place among the last three and hands the
 * recruitment to the publish service.
 */
public class RecruitmentPublishPresenter implements PublishRecruitmentContract.Presenter {

    static final String FILE = "recruitment_preference";
    static final String KEY_RECENT_ADDRESSES = "recent_work_addresses";
    static final int MAX_RECENT = 3;

    private final PublishRecruitmentContract.View2 view;
    private final Activity activity;

    public RecruitmentPublishPresenter(PublishRecruitmentContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showRecentAddresses(recentAddresses());
    }

    @Override
    public void publishRecruitment(String publishId, String contacts, String tel, String content, String forward,
                                   String type, Adress5LevelBean workAddress) {
        if (TextUtils.isEmpty(content)) {
            view.showToast("请输入招聘内容");
            return;
        }
        if (TextUtils.isEmpty(contacts)) {
            view.showToast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(tel) || !tel.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
            view.showToast("请输入正确的联系电话");
            return;
        }
        if (workAddress == null || TextUtils.isEmpty(workAddress.getProvince())) {
            view.showToast("请选择工作地点");
            return;
        }
        saveRecentAddress(workAddress);
        Uri[] pics = view.getPicUris();
        List<Uri> uris = pics == null ? new ArrayList<>() : Arrays.asList(pics);
        EventBus.getDefault().post(new PublishingDataEven());
        CirclePublishService.publishRecruitment(publishId, contacts, tel, content, forward, uris, type, activity, workAddress);
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private List<String> recentAddresses() {
        List<String> records = new ArrayList<>();
        try {
            JSONArray stored = new JSONArray(preferences().getString(KEY_RECENT_ADDRESSES, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                records.add(stored.getString(i));
            }
        } catch (JSONException e) {
            records.clear();
        }
        return records;
    }

    /** Puts the place first among the recent ones, without repeating it. */
    private void saveRecentAddress(Adress5LevelBean address) {
        try {
            JSONArray record = new JSONArray();
            record.put(entry("province", address.getProvince()));
            record.put(entry("city", address.getCity()));
            record.put(entry("county", address.getCounty()));
            record.put(entry("town", address.getTown()));
            record.put(entry("village", address.getVillage()));
            String text = record.toString();
            List<String> records = recentAddresses();
            records.remove(text);
            records.add(0, text);
            JSONArray stored = new JSONArray();
            for (int i = 0; i < records.size() && i < MAX_RECENT; i++) {
                stored.put(records.get(i));
            }
            preferences().edit().putString(KEY_RECENT_ADDRESSES, stored.toString()).apply();
        } catch (JSONException e) {
            // A place that can't be written is not remembered; the recruitment is still sent.
        }
    }

    private static JSONObject entry(String key, String value) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value == null ? "" : value);
        return object;
    }
}
