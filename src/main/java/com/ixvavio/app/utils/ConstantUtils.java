package com.ixvavio.app.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavio.app.data.loanbean.ConstantDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The loan form's option tables: the server sends, per field key ("EducationDegree",
 * "MarriedSituation"...), a list of options, each a code (stored) with its description (shown).
 */
public class ConstantUtils {

    /** The options under the key; an empty list when there are none. */
    public static List<ConstantDTO> getList(Map<String, List<ConstantDTO>> constantMap, String key) {
        if (constantMap == null || constantMap.get(key) == null) {
            return new ArrayList<>();
        }
        return constantMap.get(key);
    }

    /** The code of the option shown as desc under the key, or "" when there is none. */
    public static String getCode(Map<String, List<ConstantDTO>> constantMap, String key, String desc) {
        for (ConstantDTO constant : getList(constantMap, key)) {
            if (desc != null && desc.equals(constant.getDesc())) {
                return constant.getCode() == null ? "" : constant.getCode();
            }
        }
        return "";
    }

    /** The description of the option with this code under the key, or "" when there is none. */
    public static String getDesc(Map<String, List<ConstantDTO>> constantMap, String key, String code) {
        for (ConstantDTO constant : getList(constantMap, key)) {
            if (code != null && code.equals(constant.getCode())) {
                return constant.getDesc() == null ? "" : constant.getDesc();
            }
        }
        return "";
    }

    /** Shows text in the view when the saved value is present; otherwise the view is left as it is. */
    public static void setTextIfPresent(String value, TextView view, String text) {
        if (!TextUtils.isEmpty(value) && view != null) {
            view.setText(text);
        }
    }
}
