/*
 * Loads and changes a user's intimate relations through one UserRelationRepository and publishes
 * each outcome to the view as LiveData. Every request goes through the base class's idlFetch or
 * fetch helpers, each given a request block, a success callback and an error callback. Simple
 * operations reduce the reply to a Boolean that is true only when the code is 0.
 * requestUserRelationList fills the link LiveData and several plain fields that other screens read
 * later. Operate results also trigger tracking reports.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zentezo.zalnera.user.profile.bean.UserProfileRelationRecoverEnableTips
import com.zentezo.zalnera.user.profile.bean.UserProfileUnbindRelationResultBean
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zentezo.zalnera.user.profile.mvvm.contract.UserRelationComponent
import com.zentezo.zalnera.user.profile.mvvm.repository.UserRelationRepository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRelationViewModel : BaseV2ViewModel(), UserRelationComponent.IViewModel {

    /**
     * Log tag shared by every request method, so all log lines from this class can be filtered
     * together.
     */
    private val tag = UserRelationViewModel::class.java.simpleName

    private val _userRelationLiveData = MutableLiveData<List<UserProfileUserRelationCardBean>>()
    val userRelationLiveData: LiveData<List<UserProfileUserRelationCardBean>>
        get() = _userRelationLiveData

    private val _userUnbindRelationLiveDataLiveData = MutableLiveData<UserProfileUnbindRelationResultBean>()
    val userUnbindRelationLiveDataLiveData: LiveData<UserProfileUnbindRelationResultBean>
        get() = _userUnbindRelationLiveDataLiveData

    private val _relationH5LinkLiveData = MutableLiveData<String>()
    val relationH5LinkLiveData: LiveData<String>
        get() = _relationH5LinkLiveData

    private val _bothVisibleH5LinkLiveData = MutableLiveData<String>()
    val bothVisibleH5LinkLiveData: LiveData<String>
        get() = _bothVisibleH5LinkLiveData

    private val _myselfH5LinkLiveData = MutableLiveData<String>()
    val myselfH5LinkLiveData: LiveData<String>
        get() = _myselfH5LinkLiveData

    private val _bindRelationH5LinkLiveData = MutableLiveData<String>()
    val bindRelationH5LinkLiveData: LiveData<String>
        get() = _bindRelationH5LinkLiveData

    private val _specifyUserBindRelationH5LinkLiveData = MutableLiveData<String>()
    val specifyUserBindRelationH5LinkLiveData: LiveData<String>
        get() = _specifyUserBindRelationH5LinkLiveData

    private val _changeRemarkH5LinkLiveData = MutableLiveData<String>()
    val changeRemarkH5LinkLiveData: LiveData<String>
        get() = _changeRemarkH5LinkLiveData

    private val _changeRelationCardVisibleResultLiveData = MutableLiveData<Boolean>()
    val changeRelationCardVisibleResultLiveData: LiveData<Boolean>
        get() = _changeRelationCardVisibleResultLiveData

    private val _operateRelationResultLiveData = MutableLiveData<Boolean>()
    val operateRelationResultLiveData: LiveData<Boolean>
        get() = _operateRelationResultLiveData

    private val _sortRelationCardsResultLiveData = MutableLiveData<Boolean>()
    val sortRelationCardsResultLiveData: LiveData<Boolean>
        get() = _sortRelationCardsResultLiveData

    /**
     * Public and mutable; checkRecoverRelationTip sets it to null when the code is not 0 and when
     * the request fails, so observers must handle null.
     */
    val relationRecoverEnableTipsLiveData = MutableLiveData<UserProfileRelationRecoverEnableTips>()

    /**
     * Set from the relation list reply only; it stays unset until requestUserRelationList
     * succeeds.
     */
    val vipRestoreRelationFlagLiveData = MutableLiveData<Boolean>()

    private val userRelationRepository = UserRelationRepository()

    /**
     * 亲密度周榜跳转
     */
    var intimacyWeekRankAction: String = ""

    /**
     * 亲密度开关
     */
    var intimacySwitch:Boolean = false

    /**
     * 申请断连小尾巴文案
     */
    var applyBreakTipsText = ""
        /**
         * Only requestUserRelationList writes it, so it stays empty until that reply arrives.
         */
        private set

    /**
     * 关系相关操作通用跳转
     */
    var mUserRelationPgkAction: String? = null

    /**
     * Null until requestUserRelationList succeeds, and null again only if the reply carries null.
     */
    var mVipRestoreNoPermissionPopText: String? = null

    var mVipPrivilegeAction: String? = null

    /**
     * 修改关系卡片可见性
     */
    override fun changeRelationCardVisible(connectId: Long, visibility: Int, isDearStar: Boolean) {
        // Code 0 maps to true and code 5 to false, while a failed call also posts false, so
        // observers cannot tell a rejected change from a network error. A null repository result
        // throws NullPointerException at the !! inside the request block.
        idlFetch({
            userRelationRepository.changeRelationCardVisible(connectId, visibility, isDearStar)!!
        }, { result ->
            _changeRelationCardVisibleResultLiveData.value = result.code == 0
            Logz.tag(tag).i("changeRelationCardVisible code == ${result.code}")
        }, { error ->
            _changeRelationCardVisibleResultLiveData.value = false
            Logz.tag(tag).e("changeRelationCardVisible errCode == ${error.errCode}, errType == ${error.errType}, errMsg == ${error.errMessage.orEmpty()}")
        })
    }

    /**
     * 检测删除不可恢复的亲密关系小尾巴提示
     */
    fun checkRecoverRelationTip(connectId: Long) {
        idlFetch({
            userRelationRepository.fetchRecoverRelationTip(connectId)!!
        }, { result ->
            if (result.code == 0) {
                // When data or its operateStatus is null, the status falls back to 1, and the tip
                // content may stay null.
                relationRecoverEnableTipsLiveData.value = UserProfileRelationRecoverEnableTips(connectId, result.data?.operateStatus ?: 1, result.data?.tipContent)
            } else {
                relationRecoverEnableTipsLiveData.value = null
            }
        }, {
            relationRecoverEnableTipsLiveData.value = null
        })
    }

    /**
     * 操作亲密关系
     */
    override fun operateRelation(connectId: Long, operate: Int) {
        // Result handling works the same way as changeRelationCardVisible, with code 0 meaning
        // success.
        idlFetch({
            userRelationRepository.operateRelation(connectId, operate)!!
        }, { result ->
            _operateRelationResultLiveData.value = result.code == 0
            // The report is sent whether or not the server accepted the operation, and it is sent
            // again on the error path below.
            reportRelationOperate(connectId, operate)
            Logz.tag(tag).i("operateRelation code == ${result.code}")
        }, { error ->
            _operateRelationResultLiveData.value = false
            reportRelationOperate(connectId, operate)
            Logz.tag(tag).e("operateRelation errCode == ${error.errCode}, errType == ${error.errType}, errMsg == ${error.errMessage.orEmpty()}")
        })
    }

    /**
     * 排序卡片
     */
    override fun sortUserRelationCard(connectIds: String) {
        // An empty id string sends no request and posts nothing, so a sort-result observer gets no
        // callback for it.
        if (connectIds.isEmpty()) return
        idlFetch({
            userRelationRepository.sortUserRelationCard(connectIds)!!
        }, { result ->
            _sortRelationCardsResultLiveData.value = result.code == 0
            Logz.tag(tag).i("sortUserRelationCard code == ${result.code}")
        }, { error ->
            _sortRelationCardsResultLiveData.value = false
            Logz.tag(tag).e("sortUserRelationCard errCode == ${error.errCode}, errType == ${error.errType}, errMsg == ${error.errMessage.orEmpty()}")
        })
    }

    /**
     * 获取当前用户解绑的亲密关系
     */
    fun requestMyUnbundleRelationList(intimacySwitch: Boolean) {
        // The success callback calls withContext, so it runs as a suspending block.
        idlFetch({
            userRelationRepository.fetchUnbundleRelationList()!!
        }, { result ->
            val list = ArrayList<ItemBean>()
            // The list is built on the IO dispatcher, which is why the result goes out through
            // postValue, while the error branch can assign value directly.
            withContext(Dispatchers.IO) {
                // Read once, outside the loop, so every couple card in one reply wraps the same
                // logged-in user.
                val myself = LoginUserInfoUtil.getLoginUser()
                result.data?.unbundleList?.forEach {
                    // Uses the method's intimacySwitch parameter, which shadows the field of the
                    // same name; the field is not consulted here.
                    val itemBean = UserProfileUserRelationCardBean.parseFrom(it, intimacySwitch)
                    // relation category 3 is shown as a couple card
                    if (it.relationCategory == 3) {
                        list.add(UserProfileCoupleRelationBean(myself, itemBean))
                    } else {
                        list.add(itemBean)
                    }
                }
                // If data or unbundleList is null, the posted bean still arrives with an empty
                // list and possibly null title and explanation.
                _userUnbindRelationLiveDataLiveData.postValue(
                    UserProfileUnbindRelationResultBean(
                        result.data?.title,
                        result.data?.relationExplain,
                        list
                    )
                )
            }
        }, {
            // Failure clears the result to null, so observers must treat null as a failed load.
            _userUnbindRelationLiveDataLiveData.value = null
        })
    }

    /**
     * 获取用户亲密关系
     */
    override fun requestUserRelationList(targetUid: Long) {
        // The cast gives fetch a typed Deferred, so the callback can read builder fields such as
        // relationH5Link directly.
        @Suppress("UNCHECKED_CAST")
        val reply = userRelationRepository.fetchUserRelationListAsync(targetUid) as Deferred<ZalneRaBusiness.ResponsePPUserRelationCardList.Builder>
        fetch(reply, { response ->
            _relationH5LinkLiveData.value = response.relationH5Link.orEmpty()
            _bothVisibleH5LinkLiveData.value = response.bothVisibleH5Link.orEmpty()
            _myselfH5LinkLiveData.value = response.mySelfVisibleH5Link.orEmpty()
            _bindRelationH5LinkLiveData.value = response.bindRelationH5Link.orEmpty()
            _specifyUserBindRelationH5LinkLiveData.value = response.specifyUserBindRelationH5Link.orEmpty()
            _changeRemarkH5LinkLiveData.value = response.changeRemarkH5Link.orEmpty()
            intimacyWeekRankAction = response.intimacyWeekRankAction.orEmpty()
            // Plain fields are assigned before the card list is set, so an observer reacting to
            // the list already sees the new switch and texts.
            intimacySwitch = response.intimacySwitch
            applyBreakTipsText = response.applyBreakTipsText
            mUserRelationPgkAction = response.userRelationPgkAction
            mVipRestoreNoPermissionPopText = response.vipRestoreNoPermissionPopText
            mVipPrivilegeAction = response.vipPrivilegeAction
            // The switch comes straight from the response and matches the field assigned just
            // above.
            _userRelationLiveData.value = UserProfileUserRelationCardBean.fromUserRelationCardList(response.relationCardsList, response.intimacySwitch)
            vipRestoreRelationFlagLiveData.value = response.vipRestoreRelationFlag
            Logz.tag(tag).i("requestUserRelationList rcode = ${response.rcode}")
        }, {
            // Failure is only logged; all LiveData and fields keep their previous values.
            Logz.tag(tag).e(it)
        })
    }

    /**
     * 上报操作结果相关埋点
     */
    private fun reportRelationOperate(connectId: Long, operate: Int) {
        // Operate 1 reports a removal and 2 a restore; any other value reports nothing, because
        // the when has no else branch.
        when (operate) {
            1 -> {
                UserBuriedReportUtil.reportRelationRemove(connectId)
            }
            2 -> {
                UserBuriedReportUtil.reportRelationRestore(connectId)
            }
        }
    }
}
