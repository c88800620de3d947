/*
 * Named groups of Android runtime permission strings, handed whole to a permission request.
 */
package com.dorvinia.cylavik.permission.runtime;

import android.Manifest;

/**
 * Runtime permissions, in groups.
 */
public final class Permission {

    private Permission() {
    }

    public static final class Group {
        /**
         * Holds both the read and the write permission for external storage.
         */
        public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        private Group() {
        }
    }
}
