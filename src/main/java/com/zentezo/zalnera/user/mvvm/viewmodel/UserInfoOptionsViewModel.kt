/*
 * Requests personal or timbre labels for the given tag ids and publishes them as a list of
 * UserPersonalTagInfo in mLabelLists. The repository comes from createRepository, and if it is
 * null no request is made.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo
import com.zentezo.zalnera.user.mvvm.component.IUserInfoOptionsComponent
import com.zentezo.zalnera.user.mvvm.repository.UserInfoOptionsRespository
import com.zalnera.common.mvvm.callback.Callback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel

class UserInfoOptionsViewModel : BaseViewModel<UserInfoOptionsRespository>(),
    IUserInfoOptionsComponent.ISettingViewModel {
    /**
     * 个人标签
     */
    var mLabelLists: MutableLiveData<List<UserPersonalTagInfo>> = MutableLiveData()

    override fun createRepository(): UserInfoOptionsRespository {
        return UserInfoOptionsRespository()
    }

    override fun requestPersonalOrTimbreLabel(tagIds: List<Long>, selectContent: String?) {
        repository?.run {
            requestPersonalOrTimbreLabel(tagIds, object : Callback<ZalneRaBusiness.ResponsePPGetUserInfoOptions> {
                override fun onSuccess(data: ZalneRaBusiness.ResponsePPGetUserInfoOptions) {
                    // Each tag entry is copied with its id, name, options and maximum count. A
                    // null tag list still posts an empty list.
                    val lableList = ArrayList<UserPersonalTagInfo>()
                    data.tagListList?.run {
                        this.forEach {
                            lableList.add(UserPersonalTagInfo(it.tagId, it.tagName, it.tagOptions, it.maxCount))
                        }
                    }
                    // Assigned with setValue, so this callback must run on the main thread.
                    mLabelLists.value = lableList
                }
            })
        }
    }
}
