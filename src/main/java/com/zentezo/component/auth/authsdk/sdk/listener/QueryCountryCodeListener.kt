/*
 * Callback pair for the country calling-code query: the code list on success, or the failure code
 * and message.
 */
package com.zentezo.component.auth.authsdk.sdk.listener

import com.zentezo.component.auth.authsdk.sdk.bean.CountryCodeBean

/** Result of the country calling-code query. */
interface QueryCountryCodeListener {
    fun onQueryCountryCodeSuccess(countryCodeList: List<CountryCodeBean>)

    fun onQueryCountryCodeFailed(code: Int, msg: String?)
}
