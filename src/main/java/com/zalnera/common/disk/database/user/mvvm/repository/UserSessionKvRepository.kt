/*
 * Wraps a per-user key-value table so that every public suspend method returns a Result and never
 * throws a caught Exception. Each method passes its DAO call to executeWithLoginUser, which moves
 * to the IO dispatcher and reads the logged-in user id. If the id is not positive, the call fails
 * with LoginException, and any Exception is logged and wrapped in OperationException. Write
 * methods also turn a zero row count into a failure. Each method is bracketed by MethodTracer.i
 * and MethodTracer.o calls with the same number.
 */
package com.zalnera.common.disk.database.user.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.disk.database.CommonDatabaseManager
import com.zalnera.common.disk.database.user.bean.UserKvBean
import com.zalnera.common.disk.database.user.dao.UserSessionKvDao
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.database.RoomDatabaseResultException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class UserSessionKvRepository {
    /**
     * Resolved on first use rather than at construction, so creating the repository does not touch
     * the database manager.
     */
    private val userKvDao: UserSessionKvDao by lazy {
        MethodTracer.i(46174)
        val dao = CommonDatabaseManager.get().getUserSessionKvDao()
        MethodTracer.o(46174)
        dao
    }

    suspend fun deleteUserKv(keyNum: Int): Result<Int> {
        MethodTracer.i(46182)
        val result: Result<Int> = executeWithLoginUser { uid ->
            val result = userKvDao.deleteUserKv(uid, keyNum)
            // A count of 0 means no row matched this uid and keyNum, and that is reported as a
            // failure, not as success(0).
            if (result > 0) {
                Result.success(result)
            } else {
                Result.failure(RoomDatabaseResultException.OperationException())
            }
        }
        MethodTracer.o(46182)
        return result
    }

    /**
     * 获取所有用户KV（IO线程）
     */
    suspend fun getAllUserKv(): Result<List<UserKvBean>> {
        MethodTracer.i(46181)
        val result: Result<List<UserKvBean>> = executeWithLoginUser { uid ->
            val items = userKvDao.getAllUserKv(uid)
            // An empty list is still a success, so callers cannot use failure to detect that there
            // are no keys.
            Result.success(items)
        }
        MethodTracer.o(46181)
        return result
    }

    suspend fun getUserKv(keyNum: Int): Result<UserKvBean?> {
        MethodTracer.i(46180)
        val result: Result<UserKvBean?> = executeWithLoginUser { uid ->
            val userKv = userKvDao.getUserKv(uid, keyNum)
            // A missing key gives success(null); for example, getUserKv(5) with no stored key 5
            // succeeds with null.
            Result.success(userKv)
        }
        MethodTracer.o(46180)
        return result
    }

    suspend fun insertUserKv(bean: UserKvBean): Result<Long> {
        MethodTracer.i(46177)
        val result: Result<Long> = executeWithLoginUser { uid ->
            val result = userKvDao.insert(bean)
            // The returned row id must be positive to count as a successful insert.
            if (result > 0) {
                Result.success(result)
            } else {
                Result.failure(RoomDatabaseResultException.OperationException())
            }
        }
        MethodTracer.o(46177)
        return result
    }

    suspend fun updateUserKv(bean: UserKvBean): Result<Int> {
        MethodTracer.i(46178)
        val result: Result<Int> = executeWithLoginUser { uid ->
            val result = userKvDao.update(bean)
            if (result > 0) {
                Result.success(result)
            } else {
                Result.failure(RoomDatabaseResultException.OperationException())
            }
        }
        MethodTracer.o(46178)
        return result
    }

    /**
     * 统一的登录用户操作执行器
     */
    private suspend inline fun <T> executeWithLoginUser(crossinline action: suspend (uid: Long) -> Result<T>): Result<T> =
        withContext(Dispatchers.IO) {
            try {
                val uid = LoginUserInfoUtil.getUserId()
                // A uid of 0 or below is treated as not logged in, and the action is never run.
                if (uid <= 0) {
                    PPRoomDataBaseLogServiceProvider.get().userKvDataBase.w("操作失败：用户未登录")

                    Result.failure(RoomDatabaseResultException.LoginException())
                } else {
                    action(uid)
                }
            } catch (e: Exception) {
                PPRoomDataBaseLogServiceProvider.get().userKvDataBase.e("executeWithLoginUser异常", e)
                Result.failure(RoomDatabaseResultException.OperationException(throwable = e))
            }
        }

    /**
     * 处理用户KV流错误的统一方法
     */
    private suspend fun FlowCollector<UserKvBean?>.handleUserKvFlowError(throwable: Throwable) {
        MethodTracer.i(46161)
        PPRoomDataBaseLogServiceProvider.get().userKvDataBase.e("获取用户KV流异常", throwable)
        // Emits null so collectors receive an absent value instead of the error.
        emit(null)
        MethodTracer.o(46161)
    }

}
