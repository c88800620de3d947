/*
 * Declares what a live home tab fragment offers its host: visibility changes, several refresh
 * triggers, a recommend entrance callback and find contract binding, plus shared Bundle argument
 * keys.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance

interface IBaseLiveHomeListFragment {
    companion object {
        /**
         * Bundle keys; LiveHomeHotContainerFragment writes the tab id, name, type and position
         * under these in newInstance and reads them back in onReadArguments.
         */
        const val LIVE_TAB_ID = "live_tab_id"
        const val LIVE_TAB_NAME = "live_tab_name"
        const val LIVE_TAB_SUBLIST = "live_tab_sublist"
        const val LIVE_TAB_TYPE = "live_tab_type"
        const val CURRENT_POSITION = "current_position"
        const val PROTO_STYLE = "protoStyle"
    }

    /**
     * Default returns an empty string unless an implementer overrides it.
     */
    fun getTabId(): String {
        return ""
    }

    fun setFragmentVisible(
        isVisibleToUser: Boolean,
        fromLifecycle: Boolean = false,
        fromRefresh: Boolean = false
    )

    fun startForceRefresh()

    fun startCheckRefresh()

    fun doubleHomeClickIconRefresh()

    fun startRefreshRecommendEntrance()

    fun startLoadMore() {
    }

    fun setOnRecommendEntranceCallback(callback: ((LiveHomeRecommendEntrance?) -> Unit)?)

    /**
     * Returns the contract the caller should keep, which may differ from the one passed in.
     */
    fun bindFindContract(contract: IFindContract): IFindContract?

    fun onLiveHomeViewScreen()
}
