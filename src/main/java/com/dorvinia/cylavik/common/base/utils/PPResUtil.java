/*
 * Resolves colours, strings, drawables and resource ids through a context, and parses strings such
 * as "@type/name", "@number" or "#rrggbb" into resource ids, colours and visibility constants. The
 * simple getters use overrideContext when it is set and the application context otherwise.
 * getStringOrDefault and getColorFromResource call getResourceId first. When no id results, they
 * fall back to a literal colour or to the caller's default.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class PPResUtil{

    /**
     * Nothing here assigns it, so getActiveContext falls back to the application context while it
     * is null.
     */
    private static Context overrideContext;

    private static Context getActiveContext() {
        MethodTracer.i(55600);
        Context context = overrideContext == null ? ApplicationContext.getAppContext() : overrideContext;
        MethodTracer.o(55600);
        return context;
    }

    // 0 代表透明色
    public static int getColor2(int colorId){
        MethodTracer.i(55602);
        // Id 0 is taken to mean transparent and is mapped to the module's transparent colour
        // instead of being looked up.
        if (colorId == 0){
            colorId = R.color.transparent;
        }
        int color = ContextCompat.getColor(getActiveContext(),colorId);
        MethodTracer.o(55602);
        return color;
    }

    public static String getString4(int stringId,Object...args){
        MethodTracer.i(55604);
        String result = getActiveContext().getString(stringId,args);
        MethodTracer.o(55604);
        return result;
    }

    public static Drawable getDrawable(int drawableId){
        MethodTracer.i(55601);
        Drawable drawable = null;
        // Id 0 returns null rather than being passed to ContextCompat.
        if (drawableId != 0) {
            drawable = ContextCompat.getDrawable(getActiveContext(), drawableId);
        }
        MethodTracer.o(55601);
        return drawable;
    }

    /**
     * 获取资源id
     *
     * @param ctx       ctx
     * @param paramStr  paramStr
     * @return          资源id
     */
    public static int getResourceId(Context ctx, String paramStr) {
        MethodTracer.i(55605);
        int resId = 0;
        // The do/while(false) block lets each failed check break out to the shared return of 0 at
        // the end.
        do {
            // Only strings starting with '@' are treated as references. Null, empty or any other
            // string returns 0.
            if (TextUtils.isNullOrEmpty(paramStr) || paramStr.charAt(0) != '@') {
                break;
            }
            try {
                Resources resources = ctx.getResources();
                int index = paramStr.indexOf('@');
                int index2 = paramStr.indexOf('/');
                // Because the first character is '@', index is 0 here, so this branch runs only
                // when there is no '/'. "@123" returns 123 as a literal id. "@contacts" throws
                // NumberFormatException, which is logged, and the method returns 0.
                if (index < 0 || index2 < 0) {
                    if (index >= 0) {
                        int id = Integer.valueOf(paramStr.substring(index + 1));
                        MethodTracer.o(55605);
                        return id;
                    }

                    break;
                }
                // For "@string/banner_duration", index is 0 and index2 is 7, giving type "string"
                // and name "banner_duration", looked up in the context's own package.
                // getIdentifier returns 0 when nothing matches.
                String resType = paramStr.substring(index + 1, index2);
                String resourceName = paramStr.substring(index2 + 1);
                resId = resources.getIdentifier(resourceName, resType, ctx.getPackageName());
                MethodTracer.o(55605);
                return resId;
            } catch (Exception ex) {
                Logz.e(ex);
            }
        } while (false);
        MethodTracer.o(55605);
        return resId;
    }

    /**
     * string ---- > int
     * v_bg val:rectangle,resource_visible
     * desc the value of visible status, supported: gone,visible,invisible
     *
     * @param srcValue srcValue
     * @return
     */
    public static int parseVisibility(String srcValue) {
        MethodTracer.i(55609);
        // Null, empty and unrecognised values all give GONE. Only exact lowercase matches select
        // VISIBLE or INVISIBLE.
        if (TextUtils.isNullOrEmpty(srcValue)) {
            MethodTracer.o(55609);
            return View.GONE;
        }
        if (srcValue.equals("gone")) {
            MethodTracer.o(55609);
            return View.GONE;
        }
        if (srcValue.equals("visible")) {
            MethodTracer.o(55609);
            return View.VISIBLE;
        }
        if (srcValue.equals("invisible")) {
            MethodTracer.o(55609);
            return View.INVISIBLE;
        }
        MethodTracer.o(55609);
        return View.GONE;
    }

    /**
     * 根据字符串，转字符串数据，如@string/banner_duration
     *
     * @param context   context
     * @param val       val
     * @param defValue  defValue
     * @return          结果
     */
    public static String getStringOrDefault(Context context, String val, String defValue) {
        MethodTracer.i(55606);
        int resId = getResourceId(context, val);
        // An id of 0 or below means the reference did not resolve, so the default is returned.
        if (resId > 0) {
            String result = context.getResources().getString(resId);
            MethodTracer.o(55606);
            return result;
        }
        MethodTracer.o(55606);
        return defValue;
    }

    /**
     * 根据字符串，转颜色，如#ff22dd或@color/color1或@contacts
     *
     * @param context   context
     * @param val       val
     * @param defColor  defColor
     * @return          结果
     */
    public static int getColorFromResource(Context context, String val, int defColor) {
        MethodTracer.i(55607);
        int resId = getResourceId(context, val);
        if (resId > 0) {
            int color = context.getResources().getColor(resId);
            MethodTracer.o(55607);
            return color;
        }
        // Reached when val is not a resolvable reference. A leading '#' is parsed by
        // Color.parseColor, as with "#ff22dd", and anything else returns defColor. val must be
        // non-empty here, because charAt(0) is read directly.
        if (val.charAt(0) == '#') {
            int color = Color.parseColor(val);
            MethodTracer.o(55607);
            return color;
        }
        MethodTracer.o(55607);
        return defColor;
    }
}
