/*
 * Starts third-party face verification from a Context and scheme, with results going to
 * FaceVerifyCallback.
 */
package com.dorvinia.cylavik.authentication.manager

import android.content.Context

import com.dorvinia.cylavik.authentication.manager.impl.ThirdPartyVerifyManager

interface IThirdPartyVerifyManager {
    fun startThirdPartyVerify(context: Context, scheme: String, callback: ThirdPartyVerifyManager.FaceVerifyCallback)
}
