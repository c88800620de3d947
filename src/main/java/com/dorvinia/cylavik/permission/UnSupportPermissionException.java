package com.dorvinia.cylavik.permission;

/**
 * A storage or device operation the app is not permitted to do (the file was missing; written from
 * its callers, which catch it around folder creation without a throws clause to declare it).
 */
public class UnSupportPermissionException extends RuntimeException {

    public UnSupportPermissionException(String message) {
        super(message);
    }
}
