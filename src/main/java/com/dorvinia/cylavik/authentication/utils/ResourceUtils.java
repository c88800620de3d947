/*
 * Resolves resource references written as text, such as "@string/hello", into resource ids and
 * string values of the context's own package. Anything that does not parse resolves to id 0, and
 * resolveString then falls back to the caller's default.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class ResourceUtils {

    /**
     * 形如 @string/hello , 解析出 string 定义的文本， 如果解析不出则返回 defaultValue
     */
    public static String resolveString(Context context, String str, String defaultValue) {
        MethodTracer.i(79483);
        int resourceId = getResourceId(context, str);
        // getIdentifier gives 0 for unknown names, so a reference to a missing string also returns
        // defaultValue.
        if (resourceId > 0) {
            String string = context.getResources().getString(resourceId);
            MethodTracer.o(79483);
            return string;
        }
        MethodTracer.o(79483);
        return defaultValue;
    }

    public static int getResourceId(Context context, String value) {
        MethodTracer.i(79482);
        if (!TextUtils.isEmpty(value) && value.charAt(0) == '@') {
            try {
                Resources resources = context.getResources();
                int indexOf = value.indexOf('@');
                int indexOf2 = value.indexOf('/');
                if (indexOf >= 0 && indexOf2 >= 0) {
                    // For "@string/hello", '@' is at 0 and '/' at 7, so the type is "string" and
                    // the name is "hello"; without a '/' the method returns 0.
                    int identifier = resources.getIdentifier(value.substring(indexOf2 + 1), value.substring(indexOf + 1, indexOf2), context.getPackageName());
                    MethodTracer.o(79482);
                    return identifier;
                }
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(79482);
        return 0;
    }


}
