/*
 * Reports a sub-app install flag to UmsAgent analytics each time reportInstallFlag is called. The
 * flag is read first from a system setting and, only if that is null, from a file in the app
 * cache. The text must be a JSON object; packageName is removed from it and this app's first
 * install time in seconds is added before sending. A read or parse failure ends the report with
 * nothing sent apart from logging.
 */
package com.dorvinia.cylavik.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class SubAppFlagUtil {

    /**
     * Directory for the flag file. It is evaluated at class load, so the app context must already
     * be available.
     */
    private static final String flagDir = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath() + "/183/";

    public static void reportInstallFlag() {
        MethodTracer.i(1118);
        String flagValue = PrivacyMethodProcessor.getStringSystem(ApplicationContext.getAppContext().getContentResolver(), "sub_app_install_flag_new");
        // Any non-null setting wins, even an empty one. An empty string then fails JSON parsing,
        // so nothing is sent and the file is never read.
        if (null != flagValue) {
            reportTransform(flagValue);
            MethodTracer.o(1118);
            return;
        }
        flagValue = readFlagFile();
        // The file's content is reported only when it is non-empty text.
        if (!TextUtils.isEmptyOrNull(flagValue)) {
            reportTransform(flagValue);
        }
        MethodTracer.o(1118);
    }

    private static String readFlagFile() {
        MethodTracer.i(1119);
        File flagFile = new File(flagDir, "sub_flag.f");
        if (!flagFile.exists()) {
            MethodTracer.o(1119);
            return null;
        }

        try {
            FileInputStream fis = new FileInputStream(flagFile);
            // available() is taken as the file length and one read fills the buffer; the bytes are
            // decoded as UTF-8.
            int lenght = fis.available();
            byte[] buffer = new byte[lenght];
            fis.read(buffer);
            String result = new String(buffer, "utf8");
            fis.close();
            MethodTracer.o(1119);

            return result;
        } catch (FileNotFoundException e) {
            Logz.e(e);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MethodTracer.o(1119);
        return null;
    }

    private static void reportTransform(final String flagValue) {
        MethodTracer.i(1120);

        String msg = buildTransformInfo(flagValue);

        // Null means the flag text did not parse as a JSON object, so nothing is sent.
        if (null != msg) {
            UmsAgent.onEvent(ApplicationContext.getAppContext(),
                    "EVENT_SUBAPP_TRANSFORM_INFO", msg, 1, 1);

            PPLogUtil.logFormatted("SAF postEvent" + msg);
        }
        MethodTracer.o(1120);
    }

    private static String buildTransformInfo(final String flagValue) {
        MethodTracer.i(1121);
        JSONObject jobj;
        try {
            jobj = new JSONObject(flagValue);
            // packageName is dropped and mainInstTime added; for example,
            // {"a":1,"packageName":"x"} becomes {"a":1,"mainInstTime":1700000000}.
            jobj.remove("packageName");
            jobj.put("mainInstTime", getMainInstallTime());
            MethodTracer.o(1121);
            return jobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(1121);
        return null;
    }

    private static int getMainInstallTime() {
        MethodTracer.i(1122);
        int install_time = 0;
        try {
            // getPackageInfo does not declare NameNotFoundException, so it is made catchable here
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            PackageInfo pi = PrivacyMethodProcessor.getPackageInfo(ApplicationContext.getAppContext().getPackageManager(),
                    ApplicationContext.getAppContext().getPackageName(), 0);
            // Milliseconds are truncated to whole seconds and narrowed to int; for example,
            // 1700000000123 ms gives 1700000000. The value fits only while it stays at or below
            // 2147483647.
            install_time = (int) (pi.firstInstallTime / 1000);

            PPLogUtil.logFormatted("SAF install_time long" + DateFormat.format("yyyy-MM-dd", pi.firstInstallTime));

            PPLogUtil.logFormatted("SAF long = "+pi.firstInstallTime+" int = "+install_time);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, 0 is returned and logged as the epoch date.
        PPLogUtil.logFormatted("SAF install_time"+DateFormat.format("yyyy-MM-dd", (long)install_time * 1000));

        MethodTracer.o(1122);
        return install_time;
    }
}
