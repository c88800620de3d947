/*
 * Wraps a repository's follow, user-plus-info and relation requests for the UI and mirrors each
 * successful reply into local storage, session values and broadcasts. Each public request hands
 * the repository call to the inherited obtain helper together with a suspending success block,
 * which moves database work onto Dispatchers.IO with withContext. The follow path and the
 * user-plus path both end in a private helper that writes the session database and posts
 * notifications and EventBus events. The session uid read from SessionManager links the current
 * user to these writes.
 */
package com.zalnera.common.network.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.constants.SessionKeys
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.network.repository.UserInfoRepository
import com.dorvinia.cylavik.common.base.events.FollowUserEvent
import com.dorvinia.cylavik.common.base.events.RelationChangeEvent
import com.dorvinia.cylavik.common.base.models.bean.UserPlusExProperty
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation
import com.dorvinia.cylavik.common.base.models.db.UserPlusExPropertyStorage
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2
import com.dorvinia.cylavik.sdk.platformtools.db.DBManager
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class UserInfoViewModel : BaseV2ViewModel() {
    /**
     * Only FOLLOW_OPERATION is tested in this class; any other operation value takes the unfollow
     * branches in requestFollowUser and applyFollowChange.
     */
    companion object {
        //用户关注操作类型
        const val FOLLOW_OPERATION = 1
        //用户扩展信息的操作类型
        const val PPUSER_PLUS_OPERATION = 2

        //场景定义
        //关注用户场景
        const val SCENE_FOLLOW = 1
    }

    /**
     * Created on the first request that needs it, then reused by every later call on this view
     * model.
     */
    private val userInfoRepository by lazy { UserInfoRepository() }

    fun requestFollowUser(operation: Int, userId: Long, liveId: Long) {
        obtain(userInfoRepository.requestFollowUser(operation, userId, liveId), {
            // The prompt is shown before the rcode check, so a failed reply can still show its
            // prompt.
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }

            if (it.rcode != 0) {
                return@obtain
            }

            //用户关注请求正常后设置关注状态
            val sessionId = SessionManager.getSessionDBHelper().getSessionUid()

            // With no positive session uid there is no local user to link the relation to, so
            // nothing is written or posted.
            if (sessionId <= 0) {
                return@obtain
            }

            // The target's stored ex property is read and updated on the IO dispatcher before the
            // follow count is queued below.
            withContext(Dispatchers.IO) {
                /**
                 * 关注通知更新
                 */
                val plusExProperty = UserPlusExPropertyStorage.getInstance().getUserPlusExProperty(userId)

                applyFollowChange(operation, userId, sessionId, plusExProperty)
            }

            RxDB.execute(object : RxDB.DBTask<Boolean>() {
                // Expects key 69 to hold an Int. With a stored count of 10, a follow writes 11 and
                // any other operation writes 9; the count is not clamped at zero.
                override fun updateFollowCount(): Boolean? {
                    val manager = SessionManager.getSessionDBHelper()
                    // 69: 用户关注数
                    val followCount: Int = manager.getValue(69) as Int

                    if (operation == FOLLOW_OPERATION) {
                        manager.setValue(69, followCount + 1)
                    } else {
                        manager.setValue(69, followCount - 1)
                    }

                    return true
                }
            })
        }, {
        }, {
        })
    }

    fun requestPPUserPlusInfo(
        targetUserId: Long,
        asyncLocal: Boolean = true,
        scene: Int = 0,
        callBack: ((ZalneRaBusiness.ResponsePPUserPlusInfo?) -> Unit)? = null
    ) {
        // Only a zero rcode is handled; on any other rcode the callback is never called.
        obtain(userInfoRepository.requestPPUserPlusInfo(targetUserId,scene), {
            if (it.rcode == 0) {
                if (it.hasUserPlus()) {
                    // The callback gets the built reply before the local write starts, so it
                    // cannot rely on the database already holding the new data.
                    callBack?.invoke(it.build())
                    if (asyncLocal) {
                        withContext(Dispatchers.IO) {
                            // The user plus row and the user row are committed together in one
                            // transaction; the relation row and session values below are written
                            // after it ends.
                            val db = DBManager.getInstance().beginTransaction()
                            UserPlusStorage.getInstance().addUserPlus(it.userPlus)
                            UserStorage.getInstance().addUser(it.userPlus)
                            DBManager.getInstance().setTransactionSuccessful(db)
                            DBManager.getInstance().endTransaction(db)
                            //更新用户的关系
                            if (it.hasRelation()) {
                                UsersRelationStorage.getInstance()
                                    .addUsersRelation(UsersRelation.copyFrom(it.relation))
                            }
                            // Runs on the IO dispatcher and only after the rows above are stored.
                            applyUserPlusInfo(it)
                        }
                    }
                } else{
                    // A zero rcode without a user plus still calls the callback, with null.
                    callBack?.invoke(null)
                }
            }
        })
    }

    fun requestUserRelation(relation: Int, targets: List<Long>,callback:()->Unit) {
        // The current session uid is sent as the source of the relation query for every target.
        obtain(userInfoRepository.requestUserRelation(SessionManager.getSessionDBHelper().getSessionUid(),relation,targets), {
            if (it.rcode == 0) {
                val relationsList = it.relationsList
                withContext(Dispatchers.IO){
                    UsersRelationStorage.getInstance().addUsersRelations(relationsList)
                    // The event carries the caller's targets list so listeners can refresh only
                    // those users.
                    Logz.i("在查询到关注状态之后，发出通知，刷新关注按钮")
                    EventBus.getDefault()
                        .post(RelationChangeEvent().apply {
                            this.targets = targets
                        })
                }
                // Called after the IO block has returned, and only when rcode is zero.
                callback.invoke()
            }
        }, {
        })
    }

    private fun applyUserPlusInfo(respUserPlusInfo: ZalneRaBusiness.ResponsePPUserPlusInfo.Builder) {
        val manager: SessionDBHelper? = SessionManager.getSessionDBHelper()

        // Session values are changed only when the reply describes the logged-in user; replies
        // about other users stop here.
        if (manager != null && manager.getSessionUid() == respUserPlusInfo.userPlus.user.userId) {
            val ppUser = respUserPlusInfo.userPlus.user
            if (respUserPlusInfo.userPlus.hasExProperty()) {
                val exProperty = respUserPlusInfo.userPlus.exProperty
                //用户粉丝数
                manager.setValue(68, exProperty.fansCount)
                //用户关注数
                manager.setValue(69, exProperty.followCount)
                if (exProperty.hasCrossCount()) {
                    manager.setValue(1000, exProperty.crossCount)
                }

                if (exProperty.hasBizRole()) {
                    manager.setValue(1001, exProperty.bizRole)
                }
                if (exProperty.hasRegisterDays()) {
                    manager.setValue(1003, exProperty.registerDays)
                }
                if (respUserPlusInfo.hasUserLevels()) {
                    if (respUserPlusInfo.userLevels.levelsList != null) {
                        val levels = respUserPlusInfo.userLevels.levelsList
                        // If several entries share a type, the last one with a positive level
                        // wins; entries at zero or below leave the stored level and cover
                        // unchanged.
                        for (level in levels) {
                            if (level.type == 1) {
                                if (level.level > 0) {
                                    manager.setValue(
                                        SessionKeys.SESSION_LEVEL,
                                        level.level
                                    )
                                    manager.setValue(
                                        SessionKeys.SESSION_LEVEL_RES,
                                        level.cover
                                    )
                                }
                            }
                            if (level.type == 3) {
                                if (level.level > 0) {
                                    manager.setValue(
                                        SessionKeys.SESSION_WEALTH_LEVEL,
                                        level.level
                                    )
                                    manager.setValue(
                                        SessionKeys.SESSION_WEALTH_LEVEL_RES,
                                        level.cover
                                    )
                                }
                            }
                        }
                    }
                }
                if (exProperty.hasCustomCount()) {
                    manager.setValue(1004, exProperty.customCount)
                }
            }

            // The stored address is the portrait url followed by the file name, for example
            // "base/" and "t.jpg" give "base/t.jpg"; if either part is empty the old value is
            // kept.
            val portrait = ppUser.portrait.url
            val thumb = ppUser.portrait.thumb.file
            val origin = ppUser.portrait.original.file

            // 4: 头像缩略图地址
            if (StringUtils2.isEmpty(portrait) ||
                StringUtils2.isEmpty(thumb)
            ) {
            } else {
                manager.setValue(
                    4,
                    String.format("%s%s", portrait, thumb)
                )
            }

            // 7: 头像原图地址
            if (StringUtils2.isEmpty(portrait) ||
                StringUtils2.isEmpty(origin)
            ) {
            } else {
                manager.setValue(
                    7,
                    String.format("%s%s", portrait, origin)
                )
            }
            // 70: band, 2: 用户名
            manager.setValue(70, respUserPlusInfo.userPlus.band)
            manager.setValue(2, respUserPlusInfo.userPlus.user.name)
            // Posted only after every session value above is set, so listeners read the new data.
            NotificationCenter.getInstance().postNotification("my_userinfo_update")

            // Key 70 was set from band even without hasBand, but the id passed to Logz and
            // RDSAgent is forced to an empty string in that case.
            val band =  if (respUserPlusInfo.userPlus.hasBand()) respUserPlusInfo.userPlus.band else ""
            Logz.setBizld(band)
            RDSAgent.setBizId(band)

        }
    }

    /**
     * Any operation other than FOLLOW_OPERATION is handled as an unfollow.
     */
    private fun applyFollowChange(operation: Int, userId: Long, sessionId: Long, plusExProperty: UserPlusExProperty) {
        //本地关注通知更新
        if (operation == FOLLOW_OPERATION) {
            // Listeners get the target user id as the notification data.
            NotificationCenter.getInstance().postNotificationWithData("follow_user", userId)
            //用户的关系发生更改
            UsersRelationStorage.getInstance().addUsersRelation(UsersRelation.mergeFlag(sessionId, userId, 1L, 1L))
            //关注通知更新用户在数据库中的粉丝数目
            plusExProperty?.apply {
                // Only this in-memory copy is changed here; it is saved by the
                // addUserPlusExProperty call at the end.
                fansCount++
            }
        } else {
            NotificationCenter.getInstance().postNotificationWithData("cancel_follow_user", userId)
            //用户的关系发生更改
            UsersRelationStorage.getInstance().addUsersRelation(UsersRelation.mergeFlag(sessionId, userId, 0L, 1L))
            //关注通知更新用户在数据库中的粉丝数目
            plusExProperty?.apply {
                // Decremented without a lower bound, so a count of 0 becomes -1.
                fansCount--
            }
        }
        // The boolean tells subscribers whether this was a follow or an unfollow.
        EventBus.getDefault().post(FollowUserEvent(userId, operation == FOLLOW_OPERATION))

        /**
         * 将关注信息保存在本地数据库中
         */
        plusExProperty?.let {
            // Saving after the event is posted means subscribers that read storage right away may
            // see the old fan count.
            UserPlusExPropertyStorage.getInstance().addUserPlusExProperty(it)
        }
    }
}
