/*
 * Stand-in for the Turing device-identity SDK's package-list provider (com.tencent.turingfd, not
 * served): the configuration (Persimmon) keeps one; no member of it is called.
 */
package com.tencent.turingfd.sdk.ams.ad;

public interface ITuringPkgProvider {
}
