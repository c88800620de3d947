/*
 * Describes a lost renderer; both fields allow null when unavailable.
 */
package com.dorvinia.cylavik.sdk.webview

abstract class LRenderProcessGoneDetail {

    abstract val didCrash: Boolean?

    abstract val rendererPriorityAtExit: Int?

}
