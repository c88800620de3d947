/*
 * Saves a note name for a user through a repository and publishes the outcome as a Boolean
 * LiveData. saveUserNoteName passes the repository call to idlFetch. A response with code 0 posts
 * true and adds the note to UserNoteManager, while any other code posts false. Every response,
 * whatever its code, is also reported to the buried-point service, and an error posts false
 * without being reported there.
 */
package com.zentezo.zalnera.user.profile.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.common.buriedPoint.UseBuriedPointServiceProvider
import com.zentezo.zalnera.user.profile.mvvm.repository.UserProfileUserNoteRepository
import com.zalnera.common.disk.database.user.bean.UserNoteBean
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel

class UserProfileUserNoteViewModel : BaseV2ViewModel() {
    /**
     * Only this class writes to it, and userNoteLiveData returns this same instance as read-only
     * LiveData.
     */
    private var userNoteData = MutableLiveData<Boolean>()

    val userNoteLiveData: LiveData<Boolean>
        get() = userNoteData

    private val repository: UserProfileUserNoteRepository by lazy {
        MethodTracer.i(31970)
        UserProfileUserNoteRepository().apply {
            MethodTracer.o(31970)
        }
    }

    /*
     * 保存用户备注名
     * @param userNoteBean
     */
    fun saveUserNoteName(userNoteBean: UserNoteBean) {
        MethodTracer.i(31987)
        idlFetch({
            MethodTracer.i(31972)
            repository.saveUserNoteName2(userNoteBean)
                .apply {
                    MethodTracer.o(31972)
                }
        }, onResponse = {
            MethodTracer.i(31976)
            if (it.code == 0) {
                userNoteData.value = true
                // The note reaches UserNoteManager only after the server answers with code 0, so a
                // failed save does not add it.
                UserNoteManager.addNote(userNoteBean)
            } else {
                // The false result still falls through to the report below.
                userNoteData.value = false
            }
            UseBuriedPointServiceProvider.get().userProfileServiceImpl.reportRemarkResult(userNoteBean.userId,it.code == 0)
            MethodTracer.o(31976)
        }, onError = {
            MethodTracer.i(31979)
            userNoteData.value = false
            MethodTracer.o(31979)
        }, onComplete = {
            MethodTracer.i(31982)
            MethodTracer.o(31982)
        })
        MethodTracer.o(31987)
    }
}
