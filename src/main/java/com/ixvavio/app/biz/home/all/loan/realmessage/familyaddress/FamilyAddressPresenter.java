package com.ixvavio.app.biz.home.all.loan.realmessage.familyaddress;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.bean.pojo.DistrictVoBean;

import java.util.List;

/**
 * The family address picker's presenter (FamilyAddressFragment): the districts under a parent,
 * level by level (province, city, county, town, village). A town or village list asked for in
 * advance (show false) only tells the page whether that level exists under the parent.
 */
public class FamilyAddressPresenter implements FamilyAddressContract.Presenter {

    static final String SERVICE = "AreaService.queryDistricts";

    private FamilyAddressContract.View2 view;

    public FamilyAddressPresenter(FamilyAddressContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** The districts of one level under a parent code ("" for the provinces). */
    private void load(int type, String parentCode, boolean show) {
        LoanApi.call(view, SERVICE, LoanApi.listOf(DistrictVoBean.class),
                (List<DistrictVoBean> list) -> {
                    if (view == null) return;
                    boolean empty = list == null || list.isEmpty();
                    if (type == FamilyAddressFragment.TYPE_TOWN && empty) {
                        view.setTownVisible(false);
                        view.setVillageVisible(false);
                    } else if (type == FamilyAddressFragment.TYPE_VILLAGE && empty) {
                        view.setVillageVisible(false);
                    }
                    if (show) {
                        view.onPickerDataLoaded(type, list);
                    }
                },
                e -> {
                    if (view != null && show) view.showToast(e.getMessage());
                }, type - FamilyAddressFragment.TYPE_PROVINCE + 1, parentCode == null ? "" : parentCode);
    }

    @Override
    public void loadProvinces() {
        load(FamilyAddressFragment.TYPE_PROVINCE, "", true);
    }

    @Override
    public void loadCities(String provinceCode) {
        load(FamilyAddressFragment.TYPE_CITY, provinceCode, true);
    }

    @Override
    public void loadCounties(String cityCode) {
        load(FamilyAddressFragment.TYPE_COUNTY, cityCode, true);
    }

    @Override
    public void loadTowns(String countyCode, boolean show) {
        load(FamilyAddressFragment.TYPE_TOWN, countyCode, show);
    }

    @Override
    public void loadVillages(String townCode, boolean show) {
        load(FamilyAddressFragment.TYPE_VILLAGE, townCode, show);
    }

    @Override
    public void unsubscribe() {
        view = null;
    }
}
