package com.ixvavio.app.biz.home.all.loan.realmessage.familyaddress;

import com.ixvavio.app.data.bean.pojo.DistrictVoBean;
import java.util.List;

/**
 * FamilyAddressFragment (the view) and its presenter FamilyAddressPresenter.
 */
public interface FamilyAddressContract {

    interface View2 {
        void setTownVisible(boolean visible);

        void setVillageVisible(boolean visible);

        void showToast(String message);

        void setPresenter(FamilyAddressContract.Presenter presenter);

        void onPickerDataLoaded(int type, List<DistrictVoBean> districtList);
    }

    interface Presenter {
        void loadTowns(String countyCode, boolean show);

        void unsubscribe();

        void loadProvinces();

        void loadCities(String provinceCode);

        void loadCounties(String cityCode);

        void loadVillages(String townCode, boolean show);
    }
}
