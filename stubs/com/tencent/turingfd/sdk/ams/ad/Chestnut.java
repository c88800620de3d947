/*
 * Stand-in for the Turing device-identity SDK's string-builder helper (com.tencent.turingfd, not
 * served): starts a builder with the given text.
 */
package com.tencent.turingfd.sdk.ams.ad;

public final class Chestnut {
    private Chestnut() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
