/*
 * Static helpers that read the app's display label and turn a dotted version string into a numeric
 * code string; both return an empty string instead of throwing.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;

@NBSInstrumented
public class SystemUtils {

    /**
     * Returns the empty string for a null context and also when looking up the label throws.
     */
    public static String getAppName(Context context) {
        String name = "";
        try {
            name = (context == null ? "" : String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo())));
        } catch (Throwable e) {
        }
        return name;
    }

    public interface IActionHandler {
        void toAction(Action action);
    }

    /**
     * 版本号转code，如 1.2.0 转为 1020000，1.2.0.2 转为 1020002
     *
     * @param version 版本号
     * @return 字符串，无法转换时为空串
     */
    public static String versionToCode(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        String result = "";
        String tmp = version;
        if (tmp.contains("-SNAPSHOT")) {
            tmp = tmp.replace("-SNAPSHOT", "");
        }
        try {
            String[] arr = tmp.split("\\.");
            // Fewer than three or more than four parts leave the result empty, as does a
            // non-numeric part, whose NumberFormatException is swallowed below.
            if (arr.length >= 3 && arr.length <= 4) {
                int code = Integer.parseInt(arr[0]) * 1000000 + Integer.parseInt(arr[1]) * 10000 + Integer.parseInt(arr[2]) * 100;
                if (arr.length == 4) {
                    code += Integer.parseInt(arr[3]);
                }
                result = String.valueOf(code);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
