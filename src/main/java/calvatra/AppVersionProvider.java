/*
 * Reads the app's own version name from its package info, using a privacy wrapper around the
 * package manager lookup, and falls back to an empty string when no package info is obtained.
 */
package calvatra;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import zalnera.kotlin.util.PrivacyMethodProcessor;

public class AppVersionProvider {
    public Context context;
    public AppVersionProvider(Context context) {
        this.context = context;
    }

    public final String getVersionName() {
        MethodTracer.i(115096);
        PackageInfo packageInfo = null;
        // Any Throwable is swallowed here, which leaves packageInfo null and makes the method
        // return an empty string.
        try {
            packageInfo = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0);
        } catch (Throwable ex) {

        }
        String version = packageInfo != null ? packageInfo.versionName : "";
        MethodTracer.o(115096);
        return version;
    }
}
