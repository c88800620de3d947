/*
 * Fetches a signing link for a contract and opens it in the H5 page. It shows a progress dialog,
 * requests the target link with the "signing" purpose, and dismisses the dialog on either outcome.
 * On success it reads targetUrl from the JSON body and starts LZSH5Activity with the given role.
 * On error it shows the server message as a short toast.
 */
package com.dorvinia.lizhi.lzsign.cases

import android.content.Context
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.network.BaseRxResponseListener
import com.dorvinia.lizhi.lzsign.network.HttpService
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.views.activities.LZSH5Activity
import org.json.JSONObject

/**
 *获取签署链接并打开H5签署页
 */

internal object LZSToSignCase {

    fun toSign(context: Context, contractId: String?, roleType: RoleType) {
        LZSDiaLogUtils.showSimpleProgressDialog(
            context,
            context.getString(R.string.opening_contract)
        )
        val request = HttpService.buildTargetLinkRequest(contractId, "signing")
        request.execute(object : BaseRxResponseListener() {
            override fun onData(code: Int, message: String?, result: String) {
                LogUtils.debug("LZSign", "getTargetLink() result=$result")
                LZSDiaLogUtils.dismissPopup()
                val jsonObject = JSONObject(result)
                // optString returns an empty string instead of throwing when targetUrl is absent,
                // and the activity is still started with that value.
                val targetUrl = jsonObject.optString("targetUrl")
                LZSH5Activity.start(context, targetUrl, roleType)
            }

            override fun onError(code: Int, msg: String?) {
                LogUtils.debug("LZSign", "getTargetLink() onError() code=$code, msg=$msg")
                LZSDiaLogUtils.dismissPopup()
                // No activity is opened on failure; the toast is the only feedback the user gets.
                LZSToastUtils.showShortToast(context, msg)

            }

        })
    }

}
