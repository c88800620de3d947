package com.zalnera.match.mvvm.viewModel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordalio.protocol.social.response.ResponseConstellationMatch
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.match.constants.HeartSpaceUserMatchStatus
import com.zalnera.match.mvvm.contract.IHeartSpaceUserMatchContract
import com.zalnera.match.mvvm.repository.HeartSpaceUserMatchRepository
import com.zalnera.match.utils.HeartSpaceCobubUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * The heart-space (constellation) match: checks whether the user may match a chosen player,
 * starts a match for a role and keeps its state (HeartSpaceUserMatchStatus) and its result.
 */
class HeartSpaceUserMatchViewModel : BaseV2ViewModel(),
    IHeartSpaceUserMatchContract.IHeartSpaceUserMatchModel {

    private val repository = HeartSpaceUserMatchRepository()
    private val userMatchStatus = MutableLiveData(HeartSpaceUserMatchStatus.UN_ACTIVE)
    private val userMatchSuccess = MutableLiveData<ResponseConstellationMatch>()

    override fun getUserMatchStatusLiveData(): LiveData<Int> = userMatchStatus

    override fun getUserMatchSuccessLiveData(): LiveData<ResponseConstellationMatch> = userMatchSuccess

    /**
     * Status goes to IN_MATCH while the request runs; a reply with rcode 0 is the match (status
     * IN_CALL_PREPARE), anything else or a failed request returns to UN_ACTIVE.
     */
    override fun requestConstellationMatch(role: Int, matcherUserId: Long) {
        userMatchStatus.value = HeartSpaceUserMatchStatus.IN_MATCH
        idlFetch({ repository.requestConstellationMatch(role, matcherUserId) }, { response ->
            val data = response.data
            if (response.code == 0 && data != null && data.rcode == 0) {
                userMatchSuccess.value = data
                userMatchStatus.value = HeartSpaceUserMatchStatus.IN_CALL_PREPARE
                HeartSpaceCobubUtils.trackMatchResult("$role", "${data.userId ?: 0L}", "success")
            } else {
                Logz.tag("TAG_MATCH").w("constellation match failed, code=${response.code}, rcode=${data?.rcode}")
                userMatchStatus.value = HeartSpaceUserMatchStatus.UN_ACTIVE
                HeartSpaceCobubUtils.trackMatchResult("$role", "$matcherUserId", "fail")
            }
        }, {
            userMatchStatus.value = HeartSpaceUserMatchStatus.UN_ACTIVE
            HeartSpaceCobubUtils.trackMatchResult("$role", "$matcherUserId", "fail")
        })
    }

    /** callBack gets true only when the server answers that the user qualifies; false otherwise. */
    override fun requestCheckPlayerOrientateMatchQualify(callBack: ((userMatchEnable: Boolean) -> Unit)?) {
        idlFetch({ repository.requestCheckPlayerOrientateMatchQualify() }, { response ->
            callBack?.invoke(response.code == 0 && response.data?.qualify == true)
        }, {
            callBack?.invoke(false)
        })
    }

    /** Opens the private chat with the matched user. */
    override fun userMatcherToPrivate(role: Int, matcherUserId: Long, activity: FragmentActivity) {
        Logz.tag("TAG_MATCH").i("userMatcherToPrivate role=$role, matcherUserId=$matcherUserId")
        ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(activity, matcherUserId, 0)
    }
}
