/*
 * Requests personal or timbre tag options for a list of tag IDs and publishes them as
 * UserPersonalTagInfo items in mLabelLists. The base class fetch runs the repository request. Its
 * success callback copies each returned tag's id, name, options and max count into a new list,
 * then replaces the LiveData value.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.user.bean.UserPersonalTagInfo
import com.zentezo.zalnera.user.mvvm.component.IUserInfoOptionsComponent
import com.zentezo.zalnera.user.profile.mvvm.repository.UserInfoOptionsRespository
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

@Suppress("ACCIDENTAL_OVERRIDE")
@StabilityInferred(parameters = 0)
class UserInfoOptionsViewModel : BaseV2ViewModel(), IUserInfoOptionsComponent.ISettingViewModel {
    var mLabelLists = MutableLiveData<List<UserPersonalTagInfo>>()
    private val repositoryLazy = lazy { UserInfoOptionsRespository() }
    private val userInfoOptionsRespository by repositoryLazy

    override fun requestPersonalOrTimbreLabel(
        tagIds: List<Long>,
        selectContent: String?,
    ) {

        // The lazy delegate builds the repository on its first access here, and the call always
        // passes a list of tag IDs.
        userInfoOptionsRespository?.let { respository ->
            fetch(respository.requestPersonalOrTimbreLabel(tagIds), { responsePPGetUserInfoOptions ->
                val list = mutableListOf<UserPersonalTagInfo>()
                // A null tag list counts as empty, so observers still receive an empty list rather
                // than no update.
                for (optionsTags in (responsePPGetUserInfoOptions.tagListList ?: mutableListOf())) {
                    list.add(
                        UserPersonalTagInfo(
                            optionsTags.tagId, optionsTags.tagName,
                            optionsTags.tagOptions, optionsTags.maxCount
                        )
                    )
                }
                // Setting value replaces the whole list, so observers get the new list each time
                // and not a merge with earlier results.
                mLabelLists.value = list
            })
        }
    }
}
