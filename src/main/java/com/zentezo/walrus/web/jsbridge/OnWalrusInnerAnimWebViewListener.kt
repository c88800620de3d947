/*
 * Listener interface with two no-argument callbacks, one for animation start and one for closing
 * the web view.
 */
package com.zentezo.walrus.web.jsbridge

interface OnWalrusInnerAnimWebViewListener {
    fun animationStartCall()
    fun closeWebViewCall()
}
