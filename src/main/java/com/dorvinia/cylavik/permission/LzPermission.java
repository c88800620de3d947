/*
 * Checks and requests Android runtime permissions through a chain of builders: with gives Options,
 * runtime gives RuntimeOption, and permission gives a PermissionRequest that holds the callbacks.
 * start checks each permission and either reports at once or adds a RequestFragment without a view
 * to the FragmentActivity. That fragment asks the system, checks the permissions again when the
 * answer comes, reports through deliver and then removes itself. The private denied helper is
 * shared by hasPermissions, start and the fragment, and the class can also open the app's settings
 * page or build a file uri through FileProvider.
 */
package com.dorvinia.cylavik.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: {@code LzPermission.with(context).runtime().overOnce().permission(..)
 * .onGranted(..).onDenied(..).start()}. Permissions already held are granted at once; the others
 * are asked from the user when the context is a FragmentActivity (through a fragment without a
 * view), otherwise they count as denied.
 */
public final class LzPermission {

    /**
     * The fragment asks with this code and ignores any result that carries another code.
     */
    private static final int REQUEST_CODE = 0x4c5a;

    private LzPermission() {
    }

    public static Options with(Context context) {
        return new Options(context);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context gives false. An empty permission list gives true, because nothing can be
        // missing.
        return context != null && denied(context, permissions).isEmpty();
    }

    /** A content uri of the app's file provider when one serves the file, else a file uri. */
    public static Uri getFileUri(Context context, File file) {
        try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException when no such provider serves the file, and the catch then
            // falls back to a plain file uri.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    /**
     * Keeps the order the permissions were given in, and keeps duplicates. Each permission is
     * checked against the current grant state on every call.
     */
    private static List<String> denied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    public static final class Options {
        private final Context context;

        Options(Context context) {
            this.context = context;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(context);
        }
    }

    public static final class RuntimeOption {
        private final Context context;

        RuntimeOption(Context context) {
            this.context = context;
        }

        /** Asks the user once; a denial is not asked again in this request. */
        public RuntimeOption overOnce() {
            return this;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(context, permissions);
        }

        /** The system settings page of this app, where the user changes its permissions. */
        public SettingRequest setting() {
            return new SettingRequest(context);
        }
    }

    public static final class SettingRequest {
        private final Context context;

        SettingRequest(Context context) {
            this.context = context;
        }

        /** Opens the app's details page; from an activity with the request code for its result. */
        public void start(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
            // From an Activity the settings page's result comes back to its onActivityResult with
            // requestCode. Any other context needs FLAG_ACTIVITY_NEW_TASK to start an activity,
            // and the request code is not used there.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public static final class PermissionRequest {
        private final Context context;
        private final String[] permissions;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        PermissionRequest(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        public PermissionRequest onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public PermissionRequest onDenied(Action<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            // With no context nothing can be checked, so every permission goes to onDenied. An
            // empty permission list still reaches onGranted, because the list handed to deliver is
            // then empty.
            if (context == null) {
                deliver(Arrays.asList(permissions));
                return;
            }
            List<String> missing = denied(context, permissions);
            if (missing.isEmpty()) {
                deliver(missing);
                return;
            }
            // Only a FragmentActivity that is not finishing can host the asking fragment; in every
            // other case the missing permissions go straight to onDenied. commitAllowingStateLoss
            // lets the fragment be added even after the activity's state was saved.
            if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
                RequestFragment fragment = new RequestFragment();
                // The request is handed over through a field and not through arguments, so only
                // this fragment instance holds it.
                fragment.request = this;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "LzPermission").commitAllowingStateLoss();
            } else {
                deliver(missing);
            }
        }

        /** Grants when nothing is missing, else denies with the missing permissions. */
        void deliver(List<String> missing) {
            // onGranted receives every requested permission, while onDenied receives only the
            // missing ones. A callback that was not set is skipped.
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
            } else if (denied != null) {
                denied.onAction(missing);
            }
        }
    }

    /** Asks for the request's permissions and hands the answer back; removes itself after. */
    public static final class RequestFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the system created again has no request, so it removes itself
            // without asking anything.
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(request.permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            // The request is cleared before delivering, so a second result with the same code does
            // nothing.
            PermissionRequest done = request;
            request = null;
            // The permissions are checked again instead of reading grantResults. For example, if
            // CAMERA and STORAGE were asked and only CAMERA was allowed, onDenied gets [STORAGE].
            done.deliver(denied(requireContext(), done.permissions));
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
