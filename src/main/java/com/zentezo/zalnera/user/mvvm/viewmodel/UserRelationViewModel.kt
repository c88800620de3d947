/*
 * Loads the relationship cards for a target user, along with the H5 link for the relationship
 * page, and publishes both through read-only LiveData. requestUserRelationList passes the
 * repository's Deferred to the base fetch. Its success lambda fills both LiveData, and its failure
 * lambda only logs.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.profile.mvvm.repository.UserRelationRepository
import kotlinx.coroutines.Deferred
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.lzlogan.Logz

class UserRelationViewModel : BaseV2ViewModel(), UserRelationComponent.IViewModel {
    private val TAG = UserRelationViewModel::class.java.simpleName
    /**
     * Written only by the success path of requestUserRelationList and exposed to callers as plain
     * LiveData.
     */
    private val mUserRelationLiveData = MutableLiveData<List<ZalneRaBusiness.structPPUserRelationCard>?>()
    private val mRelationH5LinkLiveData = MutableLiveData<String>()
    private val mRepository = UserRelationRepository()

    /**
     * 获取关系依赖h5地址回调
     */
    override fun getRelationH5LinkLiveData(): LiveData<String> {
        return mRelationH5LinkLiveData
    }

    /**
     * 获取用户关系组件回调
     */
    override fun getUserRelationLiveData(): LiveData<List<ZalneRaBusiness.structPPUserRelationCard>?> {
        return mUserRelationLiveData
    }

    /**
     * 请求用户关系接口
     * @param targetUid Long
     */
    override fun requestUserRelationList(targetUid: Long) {
        MethodTracer.i(84395)
        // The Deferred is cast unchecked to the builder type, so a mismatched type would fail only
        // when the value is used, not at this cast.
        @Suppress("UNCHECKED_CAST")
        var responseAsync = mRepository.fetchUserRelationListAsync(targetUid) as Deferred<ZalneRaBusiness.ResponsePPUserRelationCardList.Builder>
        // 请求完+直接更新UI
        fetch(responseAsync, {
            // The link is set before the cards, so an observer reacting to the cards can already
            // read the current link.
            MethodTracer.i(92408)
            //  要显示的跳转关系H5地址
            mRelationH5LinkLiveData.value = it.getRelationH5Link()
            //  要显示的卡片CardList
            mUserRelationLiveData.value = it.getRelationCardsList()
            if (it.hasRcode()) {
                it.getRcode()
            }
            MethodTracer.o(92408)
        }, {
            // On failure both LiveData keep their previous values, so the UI keeps showing
            // whatever it had before.
            MethodTracer.i(91335)
            Logz.tag(TAG).e(it)
            MethodTracer.o(91335)
        })
        MethodTracer.o(84395)
    }
}
