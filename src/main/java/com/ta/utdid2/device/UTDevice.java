/*
 * Returns a device identifier string for a Context. Each method substitutes a fixed fallback
 * string when its lookup yields null or an empty value.
 */
package com.ta.utdid2.device;

import android.content.Context;

import utdid.core.common.util.text.StringUtils;

public class UTDevice {
    public static String getUtdid(Context app) {
        a_2 info = b_2.b(app);
        return info != null && !StringUtils.isEmpty(info.f()) ? info.f() : "ffffffffffffffffffffffff";
    }
    
    public static String getUtdidForUpdate(Context app) {
        // Applies the same fallback rule as getUtdid, but reads the value through a different
        // lookup.
        String utdid = c_2.a(app).h();
        return utdid == null || StringUtils.isEmpty(utdid) ? "ffffffffffffffffffffffff" : utdid;
    }
}
