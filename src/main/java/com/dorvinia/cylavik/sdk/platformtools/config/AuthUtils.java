/*
 * Holds two empty nested interfaces, AuthAction and Levels, with no members.
 */
package com.dorvinia.cylavik.sdk.platformtools.config;

public class AuthUtils {
    public AuthUtils() {
    }

    public interface AuthAction {
    }

    public interface Levels {
    }
}
