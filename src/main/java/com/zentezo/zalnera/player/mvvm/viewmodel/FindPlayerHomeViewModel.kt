/*
 * Loads the list of chat types for the home page. Each request ends in one of two ways: a
 * non-empty list is posted to onPlayerTypeResult, or onPlayerLoadFinish is set to true. A prompt
 * is shown before the rcode is checked.
 */
package com.zentezo.zalnera.player.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.bean.PlayerType
import com.zentezo.zalnera.player.mvvm.component.FindPlayerHomeComponent
import com.zentezo.zalnera.player.mvvm.repository.FindPlayerHomeRepository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

/**
 * <p>描述：找萌声首页</p>
 */
class FindPlayerHomeViewModel : BaseViewModel<FindPlayerHomeRepository>(), FindPlayerHomeComponent.IViewModel {
    // 聊天类型
    var onPlayerTypeResult: MutableLiveData<List<PlayerType>> = MutableLiveData()
    // 类型列表请求失败时发出加载结束
    var onPlayerLoadFinish: MutableLiveData<Boolean> = MutableLiveData()

    override fun requestPlayerTypeList() {
        repository?.fetchPlayerTypeList(
            object : NetResultCallback<ZalneRaBusiness.ResponsePPPlayerTypeList>() {
                override fun onResult(data: ZalneRaBusiness.ResponsePPPlayerTypeList) {
                    if (data.hasPrompt()) {
                        PromptUtil.getInstance().showPrompt(data.prompt)
                    }
                    // A non-zero or missing rcode ends the load without a result, like a thrown error.
                    if (data.hasRcode() && data.rcode == 0) {
                        if (data.playerTypesCount > 0) {
                            val list = mutableListOf<PlayerType>()
                            data.playerTypesList.forEach {
                                val type = PlayerType(it)
                                // Types with a negative id are dropped. For example, ids 3, -1 and
                                // 0 leave 3 and 0.
                                if (type.id >= 0L) {
                                    list.add(type)
                                }
                            }
                            // When no type is left, onPlayerLoadFinish is set below instead.
                            if (list.size > 0) {
                                onPlayerTypeResult.postValue(list)
                                // The return skips the finish flag, so a successful load never
                                // also reports that it finished.
                                return
                            }
                        }
                    }
                    // Reached on a missing or non-zero rcode, on zero types, or when every type
                    // was filtered out.
                    onPlayerLoadFinish.postValue(true)
                }

                override fun handleError(e: Throwable) {
                    super.handleError(e)
                    // This uses setValue instead of postValue, which LiveData allows only on the
                    // main thread, so it relies on handleError running there.
                    onPlayerLoadFinish.value = true
                }
            }
        )
    }

    override fun createRepository(): FindPlayerHomeRepository {
        return FindPlayerHomeRepository()
    }

}
