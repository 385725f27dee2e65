package com.ixvavio.app.biz.home;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

/**
 * Business entries opened from the home grid, the all-services page and search: every opened
 * business is counted in the analytics under its business code.
 */
public class HomeBusinessHandler {

    /** Analytics event id of a business opened from the home area: prefix + busiCode. */
    public static final String EVENT_PREFIX = "home_business_";

    public static class HomeBusinessTracker {

        /** Counts one opening of the business; a business without code is counted by name. */
        public static void track(BusinessVo businessVo) {
            if (businessVo == null) {
                return;
            }
            String key = businessVo.getBusiCode() != null ? businessVo.getBusiCode() : businessVo.getBusiName();
            if (key == null) {
                return;
            }
            AnalyticsUtils.onEvent(XLApplication.getInstance(), EVENT_PREFIX + key);
        }

        /** Counts one opening of the home activity entry at this position of the activity row. */
        public static void track(int position) {
            AnalyticsUtils.onEvent(XLApplication.getInstance(), EVENT_PREFIX + "active_" + position);
        }
    }
}
