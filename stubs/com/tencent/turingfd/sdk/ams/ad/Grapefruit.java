/*
 * Stand-in for the Turing device-identity SDK's build identifier (com.tencent.turingfd, not
 * served): the SDK flavour's name, part of its preference file's name (Rambutan).
 */
package com.tencent.turingfd.sdk.ams.ad;

public final class Grapefruit {
    public static final String identifier = "ams";

    private Grapefruit() {
    }
}
