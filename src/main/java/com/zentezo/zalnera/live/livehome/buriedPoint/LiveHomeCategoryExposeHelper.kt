package com.zentezo.zalnera.live.livehome.buriedPoint

import androidx.fragment.app.FragmentActivity
import com.zentezo.zalnera.live.livehome.log.LiveHomeLogServiceProvider
import com.zalnera.common.network.common.viewmodel.CommonBizViewModel
import com.zalnera.itnet.ITNetNewPushConfig
import org.json.JSONObject

/**
 * Live-home category exposure report (action 4), sent at most once per tabId.
 * Skipped for tabType 1, an empty tabId, or while the push connection is down.
 */
internal object LiveHomeCategoryExposeHelper {

    /**
     * Plain HashSet that is never cleared. A tab is reported at most once per process, and calls
     * are assumed to come from one thread.
     */
    private val exposedTabIds = HashSet<String>()

    fun exposeCategory(activity: FragmentActivity, tabId: String, tabType: Int) {
        if (tabType == 1 || tabId.isEmpty()) {
            return
        }
        // Checked before the tab is recorded, so a tab skipped while disconnected is still
        // reported once the connection is back.
        if (!ITNetNewPushConfig.isPushConnected()) {
            LiveHomeLogServiceProvider.get().liveHomeLog.i("ITNetNewPushConfig not connect")
            return
        }
        // add returns false for a tabId already present, which drops repeat reports.
        if (!exposedTabIds.add(tabId)) {
            return
        }
        val messagePayload = JSONObject().put("categoryId", tabId).toString()
        CommonBizViewModel.createCommonBizModel(activity)
            .userActionExposure(4, messagePayload)
    }
}
