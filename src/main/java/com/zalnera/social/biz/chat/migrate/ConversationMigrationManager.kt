/*
 * Decides whether conversation data is served from Room or SQLite, and copies recent conversations
 * from SQLite into Room once. initRoomInfo has to run first: it sets the in-memory userRoom and
 * startHasMigrate values from persisted data-store flags and cloud config. migrateConversationData
 * then uses startHasMigrate as a per-instance guard and runs the copy on the IO dispatcher. Only a
 * verified copy calls markAsMigrated, which persists both the Room-user flag and the
 * migration-complete flag.
 */
package com.zalnera.social.biz.chat.migrate

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPCloudConfigUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.disk.datastore.SocialChatDataStoreServiceProvider
import com.zalnera.social.managers.RongYunManager
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 会话数据迁移管理器
 * 
 * 负责管理会话数据从SQLite到Room的迁移过程
 */
class ConversationMigrationManager {
    
    /**
     * In-memory value returned by isUserRoom; it stays false until initRoomInfo or markAsRoomUser
     * sets it.
     */
    private var userRoom = false
    /**
     * Stops a second copy from starting on this instance; initRoomInfo seeds it from the persisted
     * completion flag.
     */
    private var startHasMigrate = false
    
    // 数据访问实例延迟初始化
    private val conSqliteDataAccess: SqliteConversationDataAccess by lazy {
        // Created on first access, which happens inside the launched migration coroutine.
        SqliteConversationDataAccess()
    }
    
    private val conRoomDataAccess: RoomConversationDataAccess by lazy {
        RoomConversationDataAccess()
    }
    
    /**
     * 标记为使用Room数据库
     */
    private fun markAsRoomUser() {
        userRoom = true
        SocialChatDataStoreServiceProvider.setUserRoom(true)
    }
    
    /**
     * 检查是否已完成迁移
     */
    private fun isMigrated(): Boolean {
        return SocialChatDataStoreServiceProvider.hasConversationRoomUpdate()
    }
    
    /**
     * 标记迁移完成
     */
    private fun markAsMigrated() {
        // The Room-user flag is set before the completion flag, so completion is never recorded
        // without Room being selected.
        markAsRoomUser()
        SocialChatDataStoreServiceProvider.setConversationRoomHasUpdate(true)
    }
    
    /**
     * 处理首次启动的Room初始化
     */
    private fun handleFirstLaunchWithRoom() {
        val shouldUseRoom = PPCloudConfigUtils.shouldConversationUserRoom()
        
        SocialLogServiceProvider.get().getChatConversation().d(
            "首次启动App 直接使用Room shouldUseRoom =$shouldUseRoom"
        )
        
        // When the config is off nothing is persisted, so later starts fall through to the other
        // branches of initRoomInfo.
        if (!shouldUseRoom) return
        
        // 标记使用Room并标记迁移完成
        SocialChatDataStoreServiceProvider.setUserRoomImmediate()
        // The immediate flag set just above sends every later initRoomInfo call into its
        // hasUserRoomImmediate branch.
        markAsMigrated()
    }
    
    /**
     * 初始化Room使用状态
     */
    fun initRoomInfo() {
        SocialLogServiceProvider.get().getChatConversation().i("initRoomInfo userId=${LoginUserInfoUtil.getUserId()}")
        
        // The first matching branch wins; for example, a first start with Room enabled persists
        // completion, so startHasMigrate becomes true and migrateConversationData returns early.
        when {
            SharedPreferencesUtils.isFirstStart() -> {
                // 首次启动App
                handleFirstLaunchWithRoom()
                startHasMigrate = SocialChatDataStoreServiceProvider.hasConversationRoomUpdate()
            }
            
            SocialChatDataStoreServiceProvider.hasUserRoomImmediate() -> {
                // 已标记直接使用Room
                markAsMigrated()
                startHasMigrate = SocialChatDataStoreServiceProvider.hasConversationRoomUpdate()
                SocialLogServiceProvider.get().getChatConversation().i("initRoomInfo 直接使用Room")
            }
            
            SocialChatDataStoreServiceProvider.hasConversationRoomUpdate() -> {
                // 已完成迁移
                userRoom = SocialChatDataStoreServiceProvider.hasUserRoom()
                startHasMigrate = SocialChatDataStoreServiceProvider.hasConversationRoomUpdate()
            }
            
            // startHasMigrate is left as is here, false on a fresh instance.
            !PPCloudConfigUtils.shouldConversationUserRoom() -> {
                // 配置不支持Room
                userRoom = false
            }
            
            else -> {
                // 默认使用Room配置值
                userRoom = SocialChatDataStoreServiceProvider.hasUserRoom()
                startHasMigrate = SocialChatDataStoreServiceProvider.hasConversationRoomUpdate()
            }
        }
        
        SocialLogServiceProvider.get().getChatConversation().i("initRoomInfo userRoom=$userRoom startHasMigrate=$startHasMigrate")
    }
    /**
     * 执行会话数据迁移
     * 
     * @param scope 协程作用域
     */
    fun migrateConversationData(scope: CoroutineScope) {
        // 检查先决条件
        RongYunManager.getInstance()
        // Returning before startHasMigrate is set lets a later call retry once connected.
        if (!RongYunManager.isConnected()) return
        if (SocialChatDataStoreServiceProvider.hasUserRoomImmediate()) {
            markAsMigrated()
            return
        }
        if (startHasMigrate) return
        
        // Set before launching, so this instance won't launch again even if the copy later fails
        // or is rolled back.
        startHasMigrate = true
        if (isMigrated()) return
        
        try {
            scope.launch(Dispatchers.IO) {
                try {
                // Waits 400 ms on the IO dispatcher before reading; a cancellation during the wait
                // is rethrown below.
                delay(400)

                val sourceData = conSqliteDataAccess.getRecentlyConversations(1000)
                conRoomDataAccess.updateConversations(sourceData)
                val roomData = conRoomDataAccess.getRecentlyConversations(1000)
                // Both reads are capped at 1000. An empty source counts as success; 250 rows read
                // back as 250 succeeds, but 250 versus 248 deletes the user's Room conversations
                // and leaves the completion flag unset.
                if (sourceData.isEmpty() || sourceData.size == roomData.size) {
                    markAsMigrated()
                    conRoomDataAccess.toRefreshConversations()
                    SocialLogServiceProvider.get().getChatConversation()
                        .ir("migrateConversationData", "会话列表迁移数据成功 数据大小=${roomData.size}")
                } else {
                    conRoomDataAccess.deleteAllConversations(LoginUserInfoUtil.getUserId())
                    SocialLogServiceProvider.get().getChatConversation()
                        .ir("migrateConversationData", "会话列表迁移数据失败，数量不一致")
                }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                    // logged as a failure.
                    throw e
                } catch (e: Throwable) {
                    SocialLogServiceProvider.get().getChatConversation().e("迁移数据失败", e)
                }
            }
        } catch (e: Throwable) {
            // Catches only errors thrown while launching; errors inside the coroutine are handled
            // by the inner catch.
            SocialLogServiceProvider.get().getChatConversation().e("迁移数据失败", e)
        }
    }
    
    /**
     * 获取是否使用Room
     */
    fun isUserRoom(): Boolean {
        return userRoom
    }
    
    companion object
}
