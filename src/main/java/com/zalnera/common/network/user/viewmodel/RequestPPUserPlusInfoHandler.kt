package com.zalnera.common.network.user.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPUserPlusInfo
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.common.base.utils.SessionOutUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RequestPPUserPlusInfoHandler(
    private val callBack: ((ResponsePPUserPlusInfo?) -> Unit)?,
    private val asyncLocal: Boolean,
    private val model: CommonUserInfoViewModel
) : suspend (CoroutineScope, ResponsePPUserPlusInfo.Builder) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, builder: ResponsePPUserPlusInfo.Builder) {
        // Runs before any rcode check so a kick-out code is handled even when the request failed.
        SessionOutUtil.handleKickOut(builder.rcode)
        // The callback always gets the built response first, and gets null a second time when
        // rcode is 0 but no user is present.
        callBack?.invoke(builder.build())
        if (builder.rcode == 0) {
            if (builder.hasUserPlus()) {
                // With asyncLocal false, nothing is saved and the view model is not updated.
                if (asyncLocal) {
                    // Saving and setUserInfo run on the IO dispatcher, and the handler waits for
                    // them before it returns.
                    withContext(Dispatchers.IO) {
                        //在IO线程写入本地数据库
                        UserPlusStorage.getInstance()
                            .saveZalneRaUserPlus(builder.userPlus)
                        if (builder.hasRelation()) {
                            UsersRelationStorage.getInstance()
                                .saveRelation(UsersRelation.copyFrom(builder.relation))
                        }
                        // The view model is updated only after the user is saved, and after the
                        // relation when one is present.
                        model.setUserInfo(builder)
                    }
                }
            } else {
                callBack?.invoke(null)
            }
        }
    }
}
