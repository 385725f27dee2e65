/*
 * Lets the user pick a province, city, county, town and village one level at a time, then returns
 * the chosen area to the calling activity. A tap on a row asks the presenter to load the level
 * under the current parent code. The presenter answers through onPickerDataLoaded with a TYPE_
 * constant, and that constant opens the matching picker. Picking a new value at one level clears
 * the codes, texts and cached pickers of every level below it. Submit checks the names, builds an
 * AreaVo, an address string and a code, sets RESULT_OK with them and finishes the activity.
 */
package com.ixvavio.app.biz.home.all.loan.realmessage.familyaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.bean.pojo.DistrictVoBean;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DistrictVo;

import java.util.List;

public class FamilyAddressFragment extends BaseFragment implements FamilyAddressContract.View2{

    @BindView(R.id.province_tv)
    TextView provinceTv;

    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.county_tv)
    TextView countyTv;
    @BindView(R.id.town_tv)
    TextView townTv;
    @BindView(R.id.village_tv)
    TextView villageTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Shown or hidden together with view_line_town by setTownVisible.
     */
    @BindView(R.id.tr_town)
    TableRow tr_town;//乡镇布局

    @BindView(R.id.view_line_town)
    View view_line_town;//乡镇布局

    /**
     * Hidden by setVillageVisible, which also records its state in villageHidden.
     */
    @BindView(R.id.tr_village)
    TableRow tr_village;

    /**
     * KEY 是否选择其他
     */
    public static final String KEY_IS_SELECT_OTHER = "isSelectOther";

    /**
     * key 地区
     */
    public final static String KEY_AREA_VO = "areaVo";

    /**
     * 地址Bundle key
     */
    public final static String KEY_BUNDLE_ADDRESS = "bundle_address";

    /**
     * key 地址
     */
    public final static String KEY_ADDRESS = "address";

    /**
     * key 地址代码
     */
    public final static String KEY_ADDRESS_CODE = "addressCode";

    /**
     * key 标识 村是否被隐藏
     */
    public final static String KEY_FLAG = "flag";

    /**
     * Each picker is built once from its list and reused after that. A picker is set back to null
     * when a level above it changes, so the next load builds it from the new list.
     */
    private OptionsPickerView provincePicker, cityPicker, countyPicker, townPicker, villagePicker;

    /**
     * Tags passed back through onPickerDataLoaded. They run consecutively from 0x11 for province
     * to 0x15 for village.
     */
    public static final int TYPE_PROVINCE = 0x11;
    public static final int TYPE_CITY = TYPE_PROVINCE + 1;
    public static final int TYPE_COUNTY = TYPE_CITY + 1;
    public static final int TYPE_TOWN = TYPE_COUNTY + 1;
    public static final int TYPE_VILLAGE = TYPE_TOWN + 1;

    /**
     * Set through setPresenter. The click handler, the county and town pickers and onDestroy call
     * it without a null check; only initView checks it.
     */
    private FamilyAddressContract.Presenter presenter;

    /**
     * 标识 村布局被隐藏时为true 否则为false
     */
    private boolean villageHidden = false;

    // 省、市、区、镇、村 的全局 code
    private String provinceCode = "", cityCode = "", countyCode = "", townCode = "", villageCode = "";


    /**
     * Returns a fragment with no arguments; FamilyAddressActivity sets them afterwards.
     */
    public static FamilyAddressFragment newInstance() {
        FamilyAddressFragment fragment = new FamilyAddressFragment();
        return fragment;
    }


    /**
     * 加载市区 数据
     *
     * @param districtList
     */
    private void showCityPicker(final List<DistrictVoBean> districtList) {
        // A null or empty list only shows a toast, and no picker opens.
        if (districtList == null || districtList.isEmpty()) {
            showToast("\u6ca1\u6709\u5e02\u53ef\u9009");
            return;
        }
        // A cached picker is shown as it is and the new list is ignored. It is rebuilt only after
        // a province change sets it to null.
        if (cityPicker != null) {
            cityPicker.show();
            return;
        }
        /*
         * 选择器的适配器构造
         */
        cityPicker = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            String tx = districtList.get(options1).getPickerViewText();
            String code = districtList.get(options1).getCode();
            // Picking the city that is already chosen changes nothing, so the lower levels keep
            // their values. A null or empty code always falls through and resets them.
            if (!TextUtils.isEmpty(code) && code.equals(cityCode)) {
                return;
            }
            cityCode = code;
            cityTv.setText(tx);
            // 移除下级数据
            countyCode = townCode =  villageCode = null;
            // Clearing these texts makes validateAddress fail until the lower levels are picked
            // again.
            countyTv.setText("");
            townTv.setText("");
            villageTv.setText("");
            // The lower pickers are rebuilt from lists for the new city the next time they are
            // loaded.
            countyPicker = townPicker = villagePicker = null;
        })
                .setTitleText("\u9009\u62e9\u5e02")// 标题
                .setDividerColor(0)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        /*
         * 给选择器设置数据源
         */
        cityPicker.setPicker(districtList);
        cityPicker.show();
    }

    /**
     * Shows or hides the town row and its divider but records nothing. If only the town is hidden,
     * validateAddress still requires a town name.
     */
    @Override
    public void setTownVisible(boolean visible) {
        tr_town.setVisibility(visible ? View.VISIBLE : View.GONE);
        view_line_town.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps villageHidden in step with the row, which decides both the checks in validateAddress
     * and the flag that submit returns.
     */
    @Override
    public void setVillageVisible(boolean visible) {
        villageHidden = !visible;
        tr_village.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(View v, Bundle args) {
        // Fills in all five levels from a serializable AreaVo stored under the "AreaVo" argument
        // key. A missing level leaves both its code and its text as "".
        Bundle arguments = getArguments();
        if (arguments != null) {
            AreaVo areaVo = (AreaVo) arguments.getSerializable("AreaVo");
            if (areaVo != null) {
                //省
                provinceCode = areaVo.getProvince() == null ? "" : areaVo.getProvince().getCode();
                provinceTv.setText(areaVo.getProvince() == null ? "" : areaVo.getProvince().getName());
                //市
                cityCode = areaVo.getCity() == null ? "" : areaVo.getCity().getCode();
                cityTv.setText(areaVo.getCity() == null ? "" : areaVo.getCity().getName());
                //区
                countyCode = areaVo.getCounty() == null ? "" : areaVo.getCounty().getCode();
                countyTv.setText(areaVo.getCounty() == null ? "" : areaVo.getCounty().getName());
                //镇
                townCode = areaVo.getTown() == null ? "" : areaVo.getTown().getCode();
                townTv.setText(areaVo.getTown() == null ? "" : areaVo.getTown().getName());
                //村
                villageCode = areaVo.getVillage() == null ? "" : areaVo.getVillage().getCode();
                // A village with a blank name under a named province is shown as the "other"
                // choice with code "0". Submit later swaps that code for the town code.
                if (areaVo.getVillage() != null) {
                    if (!StringUtils.isEmpty((CharSequence) areaVo.getVillage().getName())) {
                        //村 不为null
                        villageTv.setText(areaVo.getVillage().getName());
                    } else {
                        //村名为空且省名不为空时，把村标识为其它
                        if(areaVo.getProvince() != null && !StringUtils.isEmpty((CharSequence) areaVo.getProvince().getName())){
                            villageCode = "0";
                            villageTv.setText("\u5176\u5b83");
                        }
                    }
                }
                //预加载乡下面是否有村
                if(areaVo.getCounty()!=null && areaVo.getCounty().getCode()!=null){
                    // Requests the county's towns with false as the second argument, the same
                    // value the county picker uses; a row tap passes true.
                    if(presenter!=null)
                        presenter.loadTowns(areaVo.getCounty().getCode(),false);
                }
            }
        }
    }
    /**
     * 吐司
     *
     * @param message
     */
    @Override
    public void showToast(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_address;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // setPresenter must have run before this; otherwise the call throws.
        presenter.unsubscribe();
    }

    @OnClick({R.id.province_ll, R.id.city_ll, R.id.county_ll, R.id.town_ll, R.id.village_ll, R.id.submit_btn})
    public void onViewClicked(View view) {
        // Each row tap loads the level below, using the parent's current code. That code may be ""
        // or null if the parent was never picked, and it is passed to the presenter as it is.
        switch (view.getId()) {
            case R.id.province_ll:
                presenter.loadProvinces();
                break;
            case R.id.city_ll:
                presenter.loadCities(provinceCode);
                break;
            case R.id.county_ll:
                presenter.loadCounties(cityCode);
                break;
            case R.id.town_ll:
                presenter.loadTowns(countyCode, true);
                break;
            case R.id.village_ll:
                presenter.loadVillages(townCode, true);
                break;
            case R.id.submit_btn:

                String address = "";//最后提交的地址
                String addressCode = "";//提交地址的编码
                boolean isSelectOther = false; //是否选择其他

                // Built from the current codes and the texts on screen. A level cleared by a
                // parent change is sent with a null code and an empty name.
                AreaVo areaVo = new AreaVo();
                //省份
                DistrictVo districtVo_p = new DistrictVo();
                districtVo_p.setCode(provinceCode);districtVo_p.setName(provinceTv.getText().toString());
                areaVo.setProvince(districtVo_p);
                //市
                DistrictVo districtVo_c = new DistrictVo();
                districtVo_c.setCode(cityCode);districtVo_c.setName(cityTv.getText().toString());
                areaVo.setCity(districtVo_c);
                //区县
                DistrictVo districtVo_cc = new DistrictVo();
                districtVo_cc.setCode(countyCode);districtVo_cc.setName(countyTv.getText().toString());
                areaVo.setCounty(districtVo_cc);
                // 乡镇
                DistrictVo districtVo_town = new DistrictVo();
                districtVo_town.setCode(townCode);districtVo_town.setName(townTv.getText().toString());
                areaVo.setTown(districtVo_town);
                //村
                DistrictVo districtVo_v = new DistrictVo();
                districtVo_v.setCode(villageCode);districtVo_v.setName(villageTv.getText().toString());
                areaVo.setVillage(districtVo_v);

                // When the check fails, validateAddress has already shown a toast, and the screen
                // stays open.
                if(!validateAddress(districtVo_p,districtVo_c,districtVo_cc,districtVo_town,districtVo_v))return;

                //省市区乡村的拼接
                address = districtVo_p.getName() + districtVo_c.getName() + districtVo_cc.getName() + districtVo_town.getName() + districtVo_v.getName();

                //村编码不为空
                if(!StringUtils.isEmpty((CharSequence) villageCode)){
                    addressCode = villageCode;
                    //如果 选择的是其他 需要手动把村置空
                    if("0".equals(villageCode)){
                        address = districtVo_p.getName() + districtVo_c.getName() + districtVo_cc.getName() + districtVo_town.getName();
                        //村编码使用它上一级的编码
                        addressCode = townCode;
                        isSelectOther = true;
                    }
                }
                else if(!StringUtils.isEmpty((CharSequence) townCode)){
                    // 村如果没有就取镇的
                    addressCode = townCode;
                }
                else {
                    if(!StringUtils.isEmpty((CharSequence) countyCode)){
                        //镇如果没有就取县的
                        addressCode = countyCode;
                    }
                }
                //将修改后的地址 返回
                Intent returnDataIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_AREA_VO, areaVo);
                returnDataIntent.putExtra(KEY_BUNDLE_ADDRESS, bundle);
                returnDataIntent.putExtra(KEY_ADDRESS, address);
                returnDataIntent.putExtra(KEY_ADDRESS_CODE, addressCode);
                returnDataIntent.putExtra(KEY_FLAG, villageHidden);
                returnDataIntent.putExtra(KEY_IS_SELECT_OTHER, isSelectOther);
                activity.setResult(Activity.RESULT_OK, returnDataIntent);
                activity.finish();
                break;
        }
    }

    @Override
    public void setPresenter(FamilyAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPickerDataLoaded(int type, List<DistrictVoBean> districtList) {
        // Types other than the five TYPE_ constants are ignored.
        switch (type) {
            case TYPE_PROVINCE:
                showProvincePicker(districtList);
                break;
            case TYPE_CITY:
                showCityPicker(districtList);
                break;
            case TYPE_COUNTY:
                showCountyPicker(districtList);
                break;
            case TYPE_TOWN:
                showTownPicker(districtList);
                break;
            case TYPE_VILLAGE:
                showVillagePicker(districtList);
                break;
            default:
                break;
        }
    }

    /**
     * 地址验证
     * @param districtVo_p 省
     * @param districtVo_c 市
     * @param districtVo_cc 县
     * @param districtVo_town 镇
     * @param districtVo_v 村
     * @return
     */
    private boolean validateAddress(DistrictVo districtVo_p,DistrictVo districtVo_c,DistrictVo districtVo_cc,DistrictVo districtVo_town,DistrictVo districtVo_v){
        // With the village row hidden, only the province, city and county names must be non-empty;
        // the town and village may be blank.
        if(villageHidden){// 村被隐藏时只校验省、市、县
            if(districtVo_p == null || districtVo_c ==  null
                    || districtVo_cc == null){
                showToast("\u8bf7\u5b8c\u5584\u5730\u533a");
                return false;
            }
            if(TextUtils.isEmpty(districtVo_p.getName())
                    || TextUtils.isEmpty(districtVo_c.getName())
                    || TextUtils.isEmpty(districtVo_cc.getName())){
                showToast("\u8bf7\u5b8c\u5584\u5730\u533a");
                return false;
            }

        }else{
            // Otherwise all five must be present with non-empty names, and the same toast is shown
            // whichever level is missing.
            if(districtVo_p == null || districtVo_c ==  null
                    || districtVo_cc == null || districtVo_town == null
                    ||districtVo_v == null) {
                showToast("\u8bf7\u5b8c\u5584\u5730\u533a");
                return false;
            }
            if(TextUtils.isEmpty(districtVo_p.getName())
                    || TextUtils.isEmpty(districtVo_c.getName())
                    || TextUtils.isEmpty(districtVo_cc.getName())
                    || TextUtils.isEmpty(districtVo_town.getName())
                    ||TextUtils.isEmpty(districtVo_v.getName())) {
                showToast("\u8bf7\u5b8c\u5584\u5730\u533a");
                return false;
            }
        }
        return true;
    }

    /**
     * 加载省份数据
     *
     * @param districtList
     */
    private void showProvincePicker(final List<DistrictVoBean> districtList) {
        // Follows the same pattern as the city picker: a toast for an empty list, and reuse of a
        // cached picker.
        if (districtList == null || districtList.isEmpty()) {
            showToast("\u6ca1\u6709\u7701\u53ef\u9009");
            return;
        }
        if (provincePicker != null) {
            provincePicker.show();
            return;
        }
        /*
         * 选择器的适配器构造
         */
        provincePicker = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            String tx = districtList.get(options1).getPickerViewText();
            String code = districtList.get(options1).getCode();
            // Picking the province that is already chosen keeps every lower level.
            if (!TextUtils.isEmpty(code) && code.equals(provinceCode)) {
                return;
            }
            provinceCode = code;
            provinceTv.setText(tx);

            // 移除下级数据
            cityCode = countyCode = townCode =  villageCode = null;
            cityTv.setText("");
            countyTv.setText("");
            townTv.setText("");
            villageTv.setText("");
            cityPicker = countyPicker = townPicker = villagePicker = null;
        })
                .setTitleText("\u9009\u62e9\u7701")// 标题
                .setDividerColor(0)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        /*
         * 给选择器设置数据源
         */
        provincePicker.setPicker(districtList);
        provincePicker.show();
    }

    /**
     * 加载县/区 数据
     *
     * @param districtList
     */
    private void showCountyPicker(final List<DistrictVoBean> districtList) {
        if (districtList == null || districtList.isEmpty()) {
            showToast("\u6ca1\u6709\u53bf/\u533a\u53ef\u9009");
            return;
        }
        if (countyPicker != null) {
            countyPicker.show();
            return;
        }
        /*
         * 选择器的适配器构造
         */
        countyPicker = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            String tx = districtList.get(options1).getPickerViewText();
            String code = districtList.get(options1).getCode();
            if (!TextUtils.isEmpty(code) && code.equals(countyCode)) {
                return;
            }
            countyCode = code;
            countyTv.setText(tx);
            // Both rows are made visible again for the new county before its towns are requested.
            setTownVisible(true);
            setVillageVisible(true);
            // Towns are requested with the new code at once, before the lower codes are cleared.
            presenter.loadTowns(code,false);
            // 移除下级数据
            townCode =  villageCode = null;
            townTv.setText("");
            villageTv.setText("");
            townPicker = villagePicker = null;
        })
                .setTitleText("\u9009\u62e9\u53bf/\u533a")// 标题
                .setDividerColor(0)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        /*
         * 给选择器设置数据源
         */
        countyPicker.setPicker(districtList);
        countyPicker.show();
    }

    /**
     * 加载乡/镇 数据
     *
     * @param districtList
     */
    private void showTownPicker(final List<DistrictVoBean> districtList) {
        if (districtList == null || districtList.isEmpty()) {
            showToast("\u6ca1\u6709\u4e61/\u9547\u53ef\u9009");
            return;
        }
        if (townPicker != null) {
            townPicker.show();
            return;
        }
        /*
         * 选择器的适配器构造
         */
        townPicker = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            String tx = districtList.get(options1).getPickerViewText();
            String code = districtList.get(options1).getCode();
            if (!TextUtils.isEmpty(code) && code.equals(townCode)) {
                return;
            }
            townCode = code;
            townTv.setText(tx);
            // Villages for the new town are requested with false as the second argument, as with
            // towns after a county pick.
            presenter.loadVillages(code,false);
            // 移除下级数据
            villageCode = null;
            villageTv.setText("");
            villagePicker = null;
        })
                .setTitleText("\u9009\u62e9\u4e61/\u9547")// 标题
                .setDividerColor(0)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        /*
         * 给选择器设置数据源
         */
        townPicker.setPicker(districtList);
        townPicker.show();
    }

    /**
     * 加载村 数据
     *
     * @param districtList
     */
    private void showVillagePicker(final List<DistrictVoBean> districtList) {
        if (districtList == null || districtList.isEmpty()) {
            showToast("\u6ca1\u6709\u6751\u53ef\u9009");
            return;
        }
        if (villagePicker != null) {
            villagePicker.show();
            return;
        }
        /*
         * 选择器的适配器构造
         */
        villagePicker = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            String tx = districtList.get(options1).getPickerViewText();
            String code = districtList.get(options1).getCode();
            // A village pick changes only the village's own code and text, since no level lies
            // below it.
            if (!TextUtils.isEmpty(code) && code.equals(villageCode)) {
                return;
            }
            villageCode = code;
            villageTv.setText(tx);
        })
                .setTitleText("\u9009\u62e9\u6751")// 标题
                .setDividerColor(0)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20).build();
        /*
         * 给选择器设置数据源
         */
        villagePicker.setPicker(districtList);
        villagePicker.show();
    }
}
