/*
 * Picks a device-specific OAID source once, at construction, from the lowercased build
 * manufacturer, and delegates reads to it. selectProvider tests manufacturer substrings in a fixed
 * order and takes the first match. When there is no context or no match, the provider stays null
 * and getOaid returns an empty string. Reads call the provider's overload that takes a long,
 * passing 2000L.
 */
package com.ishumei.oaid.provider;

import android.content.Context;
import android.os.Build;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class OaidManager {

    private final Context context;

    /**
     * Assigned only by the constructor; null when no source applies, which getOaid checks before
     * each read.
     */
    private OaidProvider provider;

    public OaidManager(Context context) {
        this.context = context;
        // selectProvider reads the context field, so it must run after the assignment above; a
        // null context gives a null provider.
        provider = selectProvider();
    }

    private OaidProvider selectProvider() {
        MethodTracer.i(59055);
        if (context == null) {
            MethodTracer.o(59055);
            return null;
        }
        // Lowercasing makes every substring check case-insensitive, e.g. "HUAWEI" becomes "huawei"
        // and matches the second test.
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        // Tests run top to bottom and the first hit returns, so a manufacturer string containing
        // two listed names gets the earlier one.
        if (manufacturer.contains("asus")) {
            OaidProvider result = new AsusOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("huawei")) {
            OaidProvider result = new HuaweiOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("lenovo")) {
            OaidProvider result = new LenovoOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("meizu")) {
            OaidProvider result = new MeizuOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("nubia")) {
            OaidProvider result = new NubiaOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("oneplus")) {
            OaidProvider result = new OnePlusOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("oppo")) {
            OaidProvider result = new OppoOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("samsung")) {
            OaidProvider result = new SamsungOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("vivo")) {
            OaidProvider result = new VivoOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("xiaomi")) {
            OaidProvider result = new XiaomiOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        if (manufacturer.contains("zte")) {
            OaidProvider result = new ZteOaidProvider(context);
            MethodTracer.o(59055);
            return result;
        }

        // Any manufacturer not matched above gets no provider, so later reads return an empty
        // string.
        MethodTracer.o(59055);
        return null;
    }

    public String getOaid() {
        MethodTracer.i(59054);
        // Covers both a null context at construction and an unlisted manufacturer.
        if (provider == null) {
            MethodTracer.o(59054);
            return "";
        }
        // The provider's result is returned unchanged, so an empty string from a failed read
        // passes straight through.
        String oaid = provider.getOaid(2000L);
        MethodTracer.o(59054);
        return oaid;
    }
}
