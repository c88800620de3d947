package com.dorvinia.cylavik.netcheck.checker.model;

/**
 * The user session a network check runs for; the check's report names it.
 */
public final class CheckModel {

    private static volatile String session;

    private CheckModel() {
    }

    public static void setSession(String session) {
        CheckModel.session = session;
    }

    public static String getSession() {
        return session;
    }
}
