/*
 * Pairs a preferred tab's id with its display data, both converted from the protocol struct during
 * construction.
 */
package com.zalnera.common.bean

import com.zentezo.zalnera.ZalneRaBusiness

class PPMainPreferTabData(item: ZalneRaBusiness.structPPMainPreferTab) {

    var tabId: String = ""
        set(value) {
            field = value
        }

    var tabData: PPMainPageTabData? = null

    init {
        if (item.hasTabId()) {
            tabId = item.tabId
        }

        // Without tab data in the struct, tabData stays null, so readers must check it before use.
        if (item.hasTabData()) {
            tabData = PPMainPageTabData(item.tabData)
        }
    }
}
