/*
 * Decides which source type holds the mini game, keeping one current owner and caching the info of
 * types that were refused or pushed out. switchScene caches the info when checkBlock refuses. It
 * enters at once when nothing is held. Otherwise it posts a MiniGameMutexEvent for the current
 * owner, caches that owner's info and runs the switch on Main after 50 ms, cancelling any earlier
 * pending switch. recoverScene replays cached info through switchScene, and release clears
 * ownership and the cache entry.
 */
package com.zalnera.minigame.uitls

import com.zalnera.minigame.bean.MiniGameInfo

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 小游戏互斥帮助类
 */
object MiniGameMutexHelper {
    /**
     * Cached info by source type; an entry is removed when that type switches in, recovers or
     * releases.
     */
    private val cacheInfoRestore by lazy {
        HashMap<Int, MiniGameInfo>()
    }

    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
    private var switchJob: Job? = null //切换场景任务，因为有退出前延迟调用，再切换场景需要取消延迟

    private var curInfo: MiniGameInfo? = null

    /**
     * -1 means no owner; any other value is the owning source type.
     */
    private var currentSourceType = -1

    fun getCurrentSourceType(): Int {
        return this.currentSourceType
    }

    fun isOccupied() = currentSourceType != -1

    fun canAcquire(sourceType: Int): Boolean {
        return sourceType == currentSourceType || currentSourceType == -1
    }

    fun release(sourceType: Int) {
        //如果当前释放的时使用中的场景，则直接当前场景设置为-1，有可能是退出了这个场景
        //如果非当前使用中的场景，说明这个场景之前被别的场景占领了，把之前缓存的状态释放掉,防止上来就触发退出
        if (currentSourceType == sourceType) {
            currentSourceType = -1
            // Left non-null, so the next switchScene reaches the currentSourceType == -1 branch
            // and enters directly.
            curInfo = MiniGameInfo(0L, 0L, "", "", 0) //并且把当前的信息也置空
        }
        // This runs for any caller, so a released type can no longer be recovered.
        cacheInfoRestore.remove(sourceType)
    }

    //切回缓存的场景，切换成功后走recoverBlock方法
    fun recoverScene(sourceType: Int, recoverBlock: (MiniGameInfo) -> Unit): Boolean {
        if (sourceType == currentSourceType) {
            return false
        }
        val info = cacheInfoRestore.remove(sourceType)
        info?.let {
            // The check always passes, so a recovery is never pushed back into the cache.
            switchScene(sourceType, it, { true }, {
                recoverBlock.invoke(info)
            })
        }
        // This reports only that cached info existed; the switch itself may still be waiting on
        // the delay.
        return info != null
    }

    /**
     * @param sourceType 场景type
     * @param info 场景信息
     * @param checkBlock 是否可以切换场景，返回true表示可以切换，false表示不可以切换
     * @param switchBlock 在可以切换场景的情况下调用此方法
     */
    fun switchScene(
        sourceType: Int,
        info: MiniGameInfo,
        checkBlock: () -> Boolean,
        switchBlock: () -> Unit,
    ) {
        //如果不可以切换，则把小游戏信息放到缓存中，等有机会切换回来在用
        if (sourceType != currentSourceType && !checkBlock.invoke()) {
            // The type is not the owner, and a refusal overwrites any earlier cached info for it.
            cacheInfoRestore[sourceType] = info
            return
        }
        val result = {
            cacheInfoRestore.remove(sourceType)
            currentSourceType = sourceType
            curInfo = info
            switchBlock.invoke()
        }
        // A cancelled switch never runs its result, but the info it displaced stays cached.
        switchJob?.cancel()
        switchJob = null
        curInfo?.let {
            if (currentSourceType == -1) {
                //当前没有占用中的场景，无需退出直接进入场景
                result.invoke()
                return
            }
            // For example, with owner 1 switching to 2, info 1 is cached under key 1, and 2
            // becomes current 50 ms later.
            cacheInfoRestore[currentSourceType] = it //缓存换下的小游戏信息
            //延迟后再进入新场景，留出退出上一个场景的时间
            switchJob = scope.launch(Dispatchers.Main) {
                //等待退出上一个房间
                delay(50)
                // Runs on Dispatchers.Main, so state changes and switchBlock happen on the
                // main thread, in line with release and switchScene.
                result.invoke()
            }
            //先退出上一个房间
            EventBus.getDefault().post(MiniGameMutexEvent(currentSourceType, curInfo!!))
        } ?: result.invoke()
    }
}
