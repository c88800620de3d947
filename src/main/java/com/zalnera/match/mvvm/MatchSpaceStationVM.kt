/*
 * Backs the constellation space-station screen. Each query method passes a repository call to
 * idlFetch, writes the callback's result into a lazily created SingleLiveData, and returns that
 * LiveData so callers can observe it. Header info must arrive before the constellation list for
 * its constellations to be moved to the front of the tabs. querySpaceStationUserCardList reads
 * tabs by position, so it needs the list from queryConstellationsList first.
 */
package com.zalnera.match.mvvm

import androidx.lifecycle.viewModelScope
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.SingleLiveData
import com.zalnera.match.bean.MatchWrapTab
import com.zalnera.match.bean.SpaceStationCons
import com.zalnera.match.bean.SpaceStationHeaderInfo
import com.zalnera.match.bean.SpaceStationUserCard
import com.zalnera.match.mvvm.repository.MatchSpaceStationeRepository
import com.dorvinia.cylavik.common.base.models.bean.User
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val TAG = "MatchSpaceStationVM"

class MatchSpaceStationVM : BaseV2ViewModel() {
    private val spaceStationeRepository by lazy {
        MatchSpaceStationeRepository()
    }

    /**
     * Replaced on every checkUserConsIsChange run that finds a stored user. It stays null until
     * then, so the first check only sets the baseline and never reports a change.
     */
    private var cachedUser: User? = null
    /**
     * Stops queryMatchTabConfig from starting overlapping requests; it is cleared only inside that
     * request's result callback.
     */
    private var tabQuerying = false
    val spaceStationHeaderInfoLiveData by lazy { SingleLiveData<SpaceStationHeaderInfo>() }
    val spaceStationHeaderSwitchLiveData by lazy { SingleLiveData<Int>() }

    /**
     * tab切换相关
     */
    val mTabConfigLiveData by lazy {
        SingleLiveData<List<SpaceStationCons>>()
    }

    val matchWrapTab by lazy {
        SingleLiveData<List<MatchWrapTab>>()
    }

    val personConstellationChangeLiveData by lazy {
        SingleLiveData<Boolean>()
    }

    /**
     * 检测用户星座是否发生变化
     */
    fun checkUserConsIsChange() {
        // Runs on the IO dispatcher because it reads the local user store, so results are sent
        // with postValue from off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val uid = LoginUserInfoUtil.getUserId()
            // When no user is stored for this uid, the elvis branch posts false instead.
            ModuleServiceUtil.HostService.hostModuleDBService.userStorage.getUser(uid)?.run {
                Logz.tag("MatchSpaceStationVM")
                    .d("checkUserConsIsChange cacheIsNull:${cachedUser == null} resultCons:$constellation")
                // Only a difference from a previously cached user posts true; an unchanged
                // constellation posts nothing.
                if (cachedUser != null) {
                    if (cachedUser!!.constellation != constellation) {
                        personConstellationChangeLiveData.postValue(true)
                    }
                }
                cachedUser = this
            } ?: personConstellationChangeLiveData.postValue(false)
        }
    }

    /**
     * resultCallBack receives true only when the switch request returns code 0.
     */
    fun changeHeaderSwitch(isOpen: Boolean, resultCallBack: (Boolean) -> Unit) {
        idlFetch({ spaceStationeRepository.fetchConstellationRecommendSwitch() },
            {
                resultCallBack(it.code == 0)
            }
        )
    }

    /**
     * Returns null while no tab list is loaded; a position outside the list makes get throw.
     */
    fun queryConsInfo(position: Int): SpaceStationCons? {
        return mTabConfigLiveData.value?.get(position)
    }

    fun queryConstellationsList():SingleLiveData<List<SpaceStationCons>> {
        idlFetch({ spaceStationeRepository.fetchConstellationList() }, {
            if (it.code == 0) {
                val headerInfo = spaceStationHeaderInfoLiveData.value
                val listDTO = SpaceStationCons.respDTOs(it.data?.constellations)
                // Without header constellations, the server order is used unchanged.
                if (headerInfo == null || headerInfo.spaceStationCons.isEmpty()) {
                    mTabConfigLiveData.value = listDTO
                } else {
                    val list = listDTO.toMutableList()
                    val removeList = ArrayList<SpaceStationCons>()
                    // Marks server entries whose id equals the first header constellation, or
                    // either of the first two when the header has more than one; later header
                    // entries are not compared.
                    listDTO.forEach { cons ->
                        val hasHeaderCons = if (headerInfo.spaceStationCons.size > 1) {
                            cons.id == headerInfo.spaceStationCons[0].id || cons.id == headerInfo.spaceStationCons[1].id
                        } else {
                            cons.id == headerInfo.spaceStationCons[0].id
                        }
                        if (hasHeaderCons) {
                            removeList.add(cons)
                        }
                    }
                    removeList.forEach { cons ->
                        list.remove(cons)
                    }
                    // Reversing before inserting at index 0 keeps the header order: header [A, B]
                    // gives [A, B, ...rest].
                    headerInfo.spaceStationCons.reversed().forEach { cons ->
                        list.add(0, cons)
                    }
                    // A merged list longer than 12 falls back to the plain server list. For
                    // example, 12 server tabs with one matching header id removed, plus two header
                    // entries, gives 13, so the merge is dropped.
                    if (list.size > 12) {
                        mTabConfigLiveData.value = listDTO
                    } else {
                        mTabConfigLiveData.value = list
                    }
                }
            }
        })
        return mTabConfigLiveData
    }

    fun queryHeaderInfo(): SingleLiveData<SpaceStationHeaderInfo> {
        idlFetch({ spaceStationeRepository.fetchConstellationRecommendHome() },
            {
                if (it.code == 0) {
                    // A null DTO leaves the previous header value in place.
                    SpaceStationHeaderInfo.respDTO(it.data)?.let { result ->
                        spaceStationHeaderInfoLiveData.value = result
                    }
                }
            })
        return spaceStationHeaderInfoLiveData
    }

    fun queryHeaderSwitchStateInfo(): SingleLiveData<Int> {
        idlFetch({ spaceStationeRepository.fetchConstellationRecommendSwitch() },
            {
                // Only a successful response carrying data updates the switch value; otherwise the
                // old value remains.
                if (it.code == 0 && it.data != null) {
                    spaceStationHeaderSwitchLiveData.value = it.data?.constellationRecommendSwitch
                }
            }
        )
        return spaceStationHeaderSwitchLiveData
    }

    fun queryMatchTabConfig(): SingleLiveData<List<MatchWrapTab>> {
        // A call made while a request is pending returns the same LiveData without starting a new
        // fetch.
        if (tabQuerying) return matchWrapTab
        tabQuerying = true
        idlFetch(
            { spaceStationeRepository.fetchSocialTabInfo() },
            {
                val code = it.code
                if (code == 0) {
                    val tabOptionCards = it.data?.tabOptionCards
                    val response = MatchWrapTab.respDtos(tabOptionCards, it.data?.defaultSelectdOptionId)
                    matchWrapTab.value=response
                } else {
                    Logz.tag("MatchSpaceStationVM").d("queryMatchTabConfig request error ！code:${it.code}")
                    // On a non-zero code, observers receive null.
                    matchWrapTab.value = null
                }
                tabQuerying = false
            }
        )
        return matchWrapTab
    }

    fun querySpaceStationUserCardList(
        position: Int,
        liveData: SingleLiveData<List<SpaceStationUserCard>>,
    ) {
        Logz.tag("MatchSpaceStationVM").d("发起请求用户列表$position")
        // Returns without a request when the tab list is missing; a position beyond its end
        // throws.
        val selectCons = mTabConfigLiveData.value?.get(position) ?: return
        Logz.tag("MatchSpaceStationVM").d("发起请求用户列表，命中星座：${selectCons.name}")

        // A tab without an id requests constellation 0.
        idlFetch(
            { spaceStationeRepository.fetchRecommendConstellationUsers(selectCons.id ?: 0) },
            {
                if (it.code == 0) {
                    val list = SpaceStationUserCard.respDtos(
                        it.data?.users?.toMutableList()
                    )
                    // The bottom card, when present, is appended after the users; if the user list
                    // is null, nothing is published, not even the card.
                    val item = SpaceStationUserCard.respItemDTO(it.data?.bottomCardInfo)
                    if (list != null) {
                        if (item != null) {
                            list.add(item)
                        }
                        liveData.value = list
                    }

                } else {
                    Logz.tag("MatchSpaceStationVM").d("querySpaceStationUserCardList request error ！code:${it.code}")
                    liveData.value = null
                }
            }
        )

    }

}
