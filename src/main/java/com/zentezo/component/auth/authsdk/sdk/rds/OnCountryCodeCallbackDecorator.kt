/*
 * Forwards country-code query results to the wrapped listener and then posts a statistic. Failures
 * are posted with status 1, the code and the message, and successes with status 0 and null fields;
 * the returned list itself is not reported.
 */
package com.zentezo.component.auth.authsdk.sdk.rds

import com.zentezo.component.auth.authsdk.sdk.bean.CountryCodeBean
import com.zentezo.component.auth.authsdk.sdk.listener.QueryCountryCodeListener
import com.zentezo.component.auth.base.rds.AuthRdsUtils

class OnCountryCodeCallbackDecorator(
    private val queryCountryCodeListener: QueryCountryCodeListener
) : QueryCountryCodeListener {

    override fun onQueryCountryCodeFailed(code: Int, msg: String?) {
        queryCountryCodeListener.onQueryCountryCodeFailed(code, msg)
        AuthRdsUtils.postCountryCode(
            status = 1,
            code = code,
            errMsg = msg)
    }

    override fun onQueryCountryCodeSuccess(countryCodeList: List<CountryCodeBean>) {
        queryCountryCodeListener.onQueryCountryCodeSuccess(countryCodeList)
        AuthRdsUtils.postCountryCode(
            status = 0,
            code = null,
            errMsg = null)
    }
}
