/*
 * Lets a DistrictVo appear in a pickerview picker, which shows getName as each option's text.
 */
package com.ixvavio.app.data.bean.pojo;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.ixvavio.appserv.common.service.facade.model.vo.DistrictVo;

public class DistrictVoBean extends DistrictVo implements IPickerViewData {

    @Override
    public String getPickerViewText() {
        return getName();
    }

}
