/*
 * Requests runtime permissions for an activity that implements PermissionCallback, configured step
 * by step and then started with request. Permissions already held are reported as granted without
 * asking. Otherwise only the missing permissions are asked, after an optional rationale dialog.
 * The activity must pass its own onRequestPermissionsResult on to the static method, which splits
 * the answer into granted or denied.
 */
package com.dorvinia.cylavik.plugin.imagepicker.utils.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions for a picker screen. Permissions already held are reported to the
 * screen's {@link PermissionCallback} at once; otherwise the system is asked (after the rationale,
 * when the system says one should be shown) and the answer comes back through
 * {@link #onRequestPermissionsResult}.
 */
public final class EasyPermission {

    /**
     * The callbacks are called only when the activity, or the host, implements this interface;
     * otherwise they are skipped.
     */
    public interface PermissionCallback extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    private final Activity activity;
    private String rationale;
    private int requestCode;
    /**
     * With no permissions set, request finds nothing missing and reports granted with an empty
     * list.
     */
    private String[] permissions = new String[0];

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public EasyPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // Becomes true as soon as any one missing permission needs a rationale.
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            // On this path onPermissionGranted gets the whole configured list. After a system
            // answer it gets only the permissions that were asked.
            if (activity instanceof PermissionCallback) {
                ((PermissionCallback) activity).onPermissionGranted(requestCode, Arrays.asList(permissions));
            }
            return;
        }
        // Only the missing permissions go to the system, so the later result covers just these.
        final String[] asked = missing.toArray(new String[0]);
        // The dialog appears only when the system asks for a rationale and a rationale text was
        // set. OK asks the system, while Cancel reports the missing permissions as denied.
        if (showRationale && rationale != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(activity, asked, requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (activity instanceof PermissionCallback) {
                            ((PermissionCallback) activity).onPermissionDenied(requestCode, Arrays.asList(asked));
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    /**
     * Hands the system's answer to the screen: granted when at least one permission came back and
     * none was refused, else denied.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        // A host without the callback ignores the answer.
        if (!(host instanceof PermissionCallback)) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission that has no matching grant result counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        PermissionCallback callback = (PermissionCallback) host;
        // An empty answer, as from a cancelled request, reports denied with an empty list. For
        // example, [CAMERA, STORAGE] with [GRANTED, DENIED] reports denied [STORAGE].
        if (denied.isEmpty() && !granted.isEmpty()) {
            callback.onPermissionGranted(requestCode, granted);
        } else {
            callback.onPermissionDenied(requestCode, denied);
        }
    }
}
