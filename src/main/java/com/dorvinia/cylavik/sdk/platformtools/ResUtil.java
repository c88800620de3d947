/*
 * Looks up drawables, strings and colors from app resources. Lookups use the static context field
 * when set and otherwise the application context from ApplicationContext. Resource id 0 gets
 * special handling: getDrawable returns null and getColor substitutes R.color.transparent.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ResUtil {

    private static Context context;

    private static Context getContext() {
        MethodTracer.i(71820);
        Context c;
        if (context == null) c = ApplicationContext.getAppContext();
        else c = context;
        MethodTracer.o(71820);
        return c;
    }

    public static Drawable getDrawable(int id) {
        MethodTracer.i(71821);
        Drawable d = null;
        // Id 0 skips the lookup and returns null instead of throwing.
        if (id != 0) d = ContextCompat.getDrawable(getContext(), id);
        MethodTracer.o(71821);
        return d;
    }

    public static String getString(int id) {
        // Unlike getDrawable, id 0 is not special here, so the resource lookup fails for it.
        return getContext().getString(id);
    }

    public static int getColor(int id) {
        MethodTracer.i(71822);
        // 固定返回ContextCompat.getColor方法，避免有些地方int类型传0的情况返回了0
        int color = ContextCompat.getColor(ResUtil.getContext(), id == 0 ? R.color.transparent : id);
        MethodTracer.o(71822);
        return color;
    }

    public static String getString6(int id, Object... parameters) {
        MethodTracer.i(71824);
        // parameters are applied as format arguments to the string resource, as String.format
        // would.
        String str = getContext().getString(id, parameters);
        MethodTracer.o(71824);
        return str;
    }

}
