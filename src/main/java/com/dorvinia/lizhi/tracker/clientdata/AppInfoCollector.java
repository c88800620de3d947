/*
 * Builds a JSON object describing the host app: version code and name, install and update times,
 * package name, label, the caller's store string, and the subject name of its first signing
 * certificate. getAppInfo reads the PackageInfo with signatures for the plain fields, and
 * getSignatureSubject then fetches it a second time to parse the certificate. An exception part
 * way through is logged, and the keys already put are still returned.
 */
package com.dorvinia.lizhi.tracker.clientdata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.sensorsdata.analytics.android.sdk.SALog;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONObject;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * 应用信息收集器
 */
class AppInfoCollector {

    /**
     * store is written unchanged; a null store becomes the string "null" through
     * NullSafeJSONObject.
     */
    JSONObject getAppInfo(Context context, String store) {
        MethodTracer.i(102893);
        JSONObject appInfo = new NullSafeJSONObject();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfoInner = context.getApplicationInfo();
            // GET_SIGNATURES is requested so that packageInfo.signatures is filled in for the
            // check further down.
            PackageInfo packageInfo = PrivacyMethodProcessor.getPackageInfo(pm, appInfoInner.packageName, PackageManager.GET_SIGNATURES);
            appInfo.put("version_code", packageInfo.versionCode);
            appInfo.put("first_install_time", packageInfo.firstInstallTime);
            appInfo.put("last_update_time", packageInfo.lastUpdateTime);
            appInfo.put("version_name", packageInfo.versionName);
            appInfo.put("package_name", packageInfo.packageName);
            appInfo.put("app_label", pm.getApplicationLabel(appInfoInner));
            appInfo.put("store", store);
            // Only signatures[0] is tested, so an empty but non-null array would throw here and
            // end the method with the signature key missing.
            Signature[] signatures = packageInfo.signatures;
            // If the signature array is absent, the literal string "null" is
            // stored rather than calling the certificate lookup.
            if (signatures == null || signatures[0] == null) {
                appInfo.put("signature", "null");
            } else {
                appInfo.put("signature", getSignatureSubject(context));
            }
        } catch (Exception e) {
            SALog.i("SA.LZTracker", e);
        }
        MethodTracer.o(102893);
        return appInfo;
    }


    /**
     * 获取签名证书的主题名称
     */
    private static String getSignatureSubject(Context context) {
        MethodTracer.i(102894);
        // Stays null if the lookup throws or finds no signatures; new ByteArrayInputStream(null)
        // then throws, and the catch below returns the empty string.
        byte[] cert = null;

        try {
            PackageInfo packageInfo = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getApplicationInfo().packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is used, even when the package reports several.
                cert = packageInfo.signatures[0].toByteArray();
            }
        } catch (Exception e) {
            System.out.println(e);
        }

        String subject;
        try {
            // Parses the signature bytes as an X.509 certificate and returns its subject
            // distinguished name as text.
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(cert));
            subject = x509Cert.getSubjectDN().toString();
        } catch (Exception e) {
            // A parse failure gives "", which differs from the string "null" that getAppInfo
            // stores when no signature array is present.
            MethodTracer.o(102894);
            return "";
        }

        MethodTracer.o(102894);
        return subject;
    }
}
