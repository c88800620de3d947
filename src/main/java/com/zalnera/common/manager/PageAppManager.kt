package com.zalnera.common.manager

import androidx.lifecycle.MutableLiveData
import com.zalnera.common.bean.CommonVideoConfig
import com.zalnera.common.bean.PPMainPageTabData
import com.zalnera.common.bean.PPMainPreferTabData
import com.zalnera.common.bean.PPMsgLimit
import com.zalnera.common.bean.PPPageSecondaryTabData
import io.rong.imlib.model.Message

/**
 * Holds the page configuration the server hands out (ServerConfig publishes it here once it is
 * read): the tabs of the main, friend and prefer pages, the message tab, the backgrounds.
 * Pages observe the live data and read the rest when they are built.
 */
class PageAppManager private constructor() {

    companion object {
        const val TAB_ID_LIMITED_LIKE_CALL = "18@tab"
        const val TAB_ID_TREND_SQUARE = "19@tab"

        private val instance by lazy { PageAppManager() }

        @JvmStatic
        fun get(): PageAppManager = instance
    }

    val homeImmersiveFlagLiveData = MutableLiveData<Boolean>()

    /** Posts true when the live home's immersive tab is to be switched to. */
    val immersiveTabData = MutableLiveData<Boolean>()
    val mainBottomBgLiveData = MutableLiveData<String>()
    val mainPageBgLiveData = MutableLiveData<String>()

    /** Posts whether the limited like-call tab is on, each time the prefer tabs change. */
    val limitedLikeLiveData = MutableLiveData<Boolean>()

    /** Posts whether the trend-square tab is on, each time the prefer tabs change. */
    val trendSquareLiveData = MutableLiveData<Boolean>()

    /** Posts true when the live home's fast market attribution popup is queued (the check-in bar). */
    val checkinBar = MutableLiveData<Boolean>()

    /** Posts each message the user has sent (null when the sender does not hand it on). */
    val messageSentLiveData = MutableLiveData<Message?>()

    var mainDataTabs: List<PPMainPageTabData> = emptyList()
    var friendDataTabs: List<PPMainPageTabData> = emptyList()
    var msgTabData: PPPageSecondaryTabData? = null
    var msgLimit: PPMsgLimit? = null
    var liveRoomBackgroundData: String? = null
    var dynCoverConfig: CommonVideoConfig? = null
    var ppIcon: String? = null
    var homeSearchPageSwitch: Boolean = false

    private val preferTabDataMap = LinkedHashMap<String, PPMainPreferTabData>()

    var preferDataTabs: List<PPMainPreferTabData> = emptyList()
        set(value) {
            field = value
            synchronized(preferTabDataMap) {
                preferTabDataMap.clear()
                value.forEach { preferTabDataMap[it.tabId] = it }
            }
            limitedLikeLiveData.postValue(isLimitedLikeCallEnabled())
            trendSquareLiveData.postValue(isTrendSquareEnabled())
        }

    fun onMessageSent(message: Message?) {
        messageSentLiveData.postValue(message)
    }

    /** The prefer tabs keyed by their tab id. */
    fun getPreferTabDataMap(): Map<String, PPMainPreferTabData> = synchronized(preferTabDataMap) {
        LinkedHashMap(preferTabDataMap)
    }

    private fun isTabSwitchedOn(tabId: String): Boolean =
        getPreferTabDataMap()[tabId]?.tabData?.funcSwitch == true

    fun isLimitedLikeCallEnabled(): Boolean = isTabSwitchedOn(TAB_ID_LIMITED_LIKE_CALL)

    fun isTrendSquareEnabled(): Boolean = isTabSwitchedOn(TAB_ID_TREND_SQUARE)

    /** The trend square shows second-level tabs when the friend page has tabs configured. */
    fun hasTrendSquareSubTabs(): Boolean = friendDataTabs.isNotEmpty()

    /** The find-player page shows second-level tabs when the main page has tabs configured. */
    fun hasFindPlayerSubTabs(): Boolean = mainDataTabs.isNotEmpty()
}
