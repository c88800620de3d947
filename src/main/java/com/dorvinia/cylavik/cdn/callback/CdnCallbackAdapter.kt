/*
 * Implements five CDNChecker callbacks as empty methods, so subclasses override only the ones they
 * need.
 */
package com.dorvinia.cylavik.cdn.callback

import com.dorvinia.cylavik.cdn.CDNChecker

abstract class CdnCallbackAdapter : CDNChecker.CDNCheckerCallback {
    override fun onChecking(cur: Int, size: Int) {}
    override fun onChecked(pictureCheck: Boolean, audioCheck: Boolean) {}
    override fun onChecked(success: Boolean) {}
    override fun onRequestCDNHostListError() {}
    override fun onStartRequestCDNHostList() {}
}
