/*
 * Answers questions about the running app and device: the version code and name, read once from
 * the package manager and kept in static fields; the device model and SDK string; whether a market
 * app can open this package's details page; and whether the app's signing certificate digest
 * matches one of a fixed set of digest-and-package pairs. getSignInfo takes the MD5 of each
 * signer, checks it with isSignatureMatch and caches the verdict in signatureVerified. Once a
 * verdict is cached, later calls skip the package manager and return only that verdict with an
 * empty digest list.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;

import com.dorvinia.cylavik.sdk.platformtools.Md5Util;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * MobileUtils 封装工具类
 */
public class PPMobileUtils {

    /**
     * Empty string and zero mean "not loaded yet", and the getters refill these fields only while
     * they still hold those values. An app whose real version code is 0 is therefore looked up
     * again on every call.
     */
    private static String versionName = "";
    private static int    versionCode = 0;
    /**
     * Cached signature verdict, where null means unknown. On API 28+ it is only ever set to true,
     * so a non-matching app stays null and is checked again on every getSignInfo call. Below 28 it
     * can be set to false and then stays false.
     */
    private static Boolean signatureVerified = null;

    private static void loadVersionCode(Context context) {
        MethodTracer.i(55584);
        if (versionCode == 0) {
            try {
                // Flags of 0 request no extra package data, since only versionCode is read. On
                // NameNotFoundException the field stays 0 and the error is logged.
                PackageInfo pi = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(55584);
    }

    /**
     * Result holder for getSignInfo: the digests collected during this call, any exception caught
     * during the lookup, and the verdict.
     */
    public static class OriginalSignInfo {
        List md5List = new ArrayList();

        public Exception getException() {
            return exception;
        }

        Exception exception;

        public List getMd5List() {
            return md5List;
        }

        public boolean isSigned() {
            MethodTracer.i(55579);
            // signed is null when no verdict was reached, and null counts as not signed.
            boolean isSigned = signed != null && signed;
            MethodTracer.o(55579);
            return isSigned;
        }

        Boolean signed;
    }

    public static OriginalSignInfo getSignInfo(Context context) {
        MethodTracer.i(55588);
        OriginalSignInfo info = new OriginalSignInfo();
        // When a verdict is already cached the lookup is skipped entirely, so md5List in the
        // returned info stays empty.
        if (signatureVerified == null) {
            try {
                // From API 28 signatures come from signingInfo, and getApkContentsSigners returns
                // every current signer. A match on any one of them sets the verdict to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    PackageInfo pInfo = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                    Signature[] signatures = pInfo.signingInfo.getApkContentsSigners();
                    if (signatures != null) {
                        for (Signature signature : signatures) {
                            if (signature != null) {
                                String md5 = Md5Util.getBytesMd5(signature.toByteArray());
                                Logz.tag("MobileUtils").i("sign md5 contain %s", md5);
                                info.md5List.add(md5);
                                // A match is never reset to false. With two signers where only the
                                // second matches, the verdict is still true.
                                if (isSignatureMatch(context, md5)) {
                                    signatureVerified = true;
                                }
                            }
                        }
                    }
                } else {
                    PackageInfo pInfo = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), PackageManager.GET_SIGNATURES);
                    // Below API 28 only the first signature is checked, and the verdict is stored
                    // whether it matches or not.
                    String md5 = Md5Util.getBytesMd5(pInfo.signatures[0].toByteArray());
                    info.md5List.add(md5);
                    signatureVerified = isSignatureMatch(context, md5);
                    Logz.tag("MobileUtils").i("sign md5 is %s", md5);
                }
            } catch (Exception e) {
                Logz.tag("MobileUtils").e(e);
                info.exception = e;
            }
        }
        // Copies the cached verdict, which may be null; isSigned treats null as false.
        info.signed = signatureVerified;
        MethodTracer.o(55588);
        return info;
    }

    public static String getSdkVersion() {
        String result = android.os.Build.VERSION.SDK;
        return result;
    }

    public static String getDeviceModel() {
        MethodTracer.i(55580);
        String model = android.os.Build.MODEL;
        // Falls back to a fixed placeholder when the build reports an empty model.
        if (TextUtils.isEmptyOrNull(model)) {
            model = "demoPhone";
        }
        MethodTracer.o(55580);
        return model;
    }

    // version
    public static int getVersionCode(Context context) {
        MethodTracer.i(55583);
        loadVersionCode(context);
        int i = versionCode;
        MethodTracer.o(55583);
        return i;
    }

    public static String getVersionName(Context context) {
        MethodTracer.i(55582);
        // The name is fetched only while the cached value is empty. After a successful lookup, the
        // stored name is returned without calling the package manager again.
        if (versionName.isEmpty()) {
            try {
                PackageInfo pi = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logz.e(e);
            }

        }
        MethodTracer.o(55582);
        return versionName;
    }

    /**
     * 判断 应用市场是否存在
     *
     * @return true:存在, false:不存在
     */
    public static boolean isMarketAvailable() {
        MethodTracer.i(55593);
        boolean isAvailable = false;
        // Builds a market: details URI for this package. resolveActivity returns null when no
        // installed activity handles it, which yields false.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ApplicationContext.getPackageName()));
        ResolveInfo info = ApplicationContext.getAppContext().getPackageManager().resolveActivity(intent, 0);
        if (info != null && info.activityInfo != null) {
            isAvailable = true;
        }
        MethodTracer.o(55593);
        return isAvailable;
    }

    /**
     * Returns true only when the digest and the current package name form one of the fixed pairs
     * below. A digest that matches for one package gives false under any other package name.
     */
    private static boolean isSignatureMatch(Context context, String pkgMd5) {
        MethodTracer.i(55589);
        String appPkg = context.getPackageName();
        boolean flag = false;
        if (("9ae28d0d672e7a7ea570d11508206313".equals(pkgMd5) || "271d184c94be49c78976f52c3f012afb".equals(pkgMd5)) && "com.dorvinia.cylavik".equals(appPkg)) {
            flag = true;
        } else if ("8e1ff28995f6e5f7090744bafb91e5e5".equals(pkgMd5) && "com.zentezo.nuomici".equals(appPkg)) {
            flag = true;
        } else if ("5fc8030a0e0fe05bfcf44731ad4da003".equals(pkgMd5) && "com.zentezo.zalnera".equals(appPkg)) {
            flag = true;
        }
        MethodTracer.o(55589);
        return flag;
    }
}
