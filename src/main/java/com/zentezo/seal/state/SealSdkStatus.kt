/*
 * Groups five empty nested singleton objects under one interface as a namespace.
 */
package com.zentezo.seal.state

interface SealSdkStatus {

    object InvokeMethod

    object CallBackMethod

    object ServerEvent

    object Params

    object GameInnerOrderResultCode
}
