/*
 * Loads the customer manager list through the base fetch and reports a success flag and the
 * converted items to the caller's callback. Any prompt in the response is shown before rcode is
 * checked.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zalnera.common.biz.ITNetAgreement
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.models.bean.CustomerManagerItemBean
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class CustomerManagerViewModel : BaseV2ViewModel() {

    /**
     * Every path passes a non-null list, and it is empty whenever the flag is false.
     */
    fun requestCustomManageList(onResult: (Boolean, List<CustomerManagerItemBean>) -> Unit) {
        fetch(ITNetAgreement.fetchCustomManageList(),
            success = { answer ->
                val resailt = answer as ZalneRaBusiness.ResponsePPCustomManageList.Builder
                if (resailt.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(resailt.prompt)
                }
                val items = mutableListOf<CustomerManagerItemBean>()
                if (resailt.hasRcode() && resailt.rcode == 0) {
                    // Each response item becomes one bean, so the result keeps the response's
                    // order and size.
                    for (item in resailt.itemsList) {
                        items.add(CustomerManagerItemBean(item))
                    }
                    onResult(true, items)
                } else {
                    onResult(false, items)
                }
            }, error = {
                onResult(false, mutableListOf<CustomerManagerItemBean>())
            })
    }
}
