/*
 * Saves the note name the current user gave another user through the account service client, which
 * is created with the IDL config on first use.
 */
package com.zentezo.zalnera.user.profile.mvvm.repository

import com.dordalio.protocol.account.bean.UserNoteName
import com.dordalio.protocol.account.request.RequestSaveUserNoteName
import com.dordalio.protocol.account.service.AccountServiceClient
import com.zalnera.common.disk.database.user.bean.UserNoteBean
import com.zalnera.idl.getIDLConfig

class UserProfileUserNoteRepository {

    private val mAccountServiceClient by lazy {
        AccountServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val accountServiceClient: AccountServiceClient
        get() = mAccountServiceClient

    /**
     * Only userId and noteName are copied from the stored bean into the request, so none of its
     * other fields are sent.
     */
    suspend fun saveUserNoteName2(userNote: UserNoteBean) = accountServiceClient.saveUserNoteName(
        RequestSaveUserNoteName(
            UserNoteName(
                userNote.userId,
                userNote.noteName
            )
        )
    )

}
