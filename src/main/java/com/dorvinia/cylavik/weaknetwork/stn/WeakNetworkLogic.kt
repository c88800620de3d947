/*
 * Keeps one process-wide weak-network flag, updated from connect, packet and task reports, and
 * notifies a single registered IWeakNetWorkListener when the state is entered, reconfirmed or
 * left. Each on*Event method first sets weakWorkReson to a scene code and then calls markWeak,
 * which passes that field as the reason. The reason therefore has to be set before every markWeak
 * call. firstMarkTick and lastMarkTick record when the current weak period began and when it was
 * last confirmed. Most exits wait until WEAK_LEAST_SPAN has passed since the last mark, and
 * reports are ignored while in background.
 */
package com.dorvinia.cylavik.weaknetwork.stn

import com.dorvinia.cylavik.weaknetwork.listener.IWeakNetWorkListener
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.GOOD_TASK_SPAN
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.MARK_TIMEOUT
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.SURE_WEAK_SPAN
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.WEAK_CONNECT_RTT
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.WEAK_LEAST_SPAN
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.WEAK_PKG_SPAN
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.WEAK_TASK_SPAN
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kExitSceneBackground
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kExitSceneConnect
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kExitSceneTask
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kExitSceneTimeout
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kSceneFirstPkg
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kSceneIndex
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kScenePkgPkg
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kSceneRtt
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kSceneTask
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetWorkConst.kSceneTaskBad
import com.dorvinia.socket.network.util.NetUtil

object WeakNetworkLogic {

    private var isCurrentWeak = false
    /**
     * Zero means no weak period is open. markWeak tests this field, not isCurrentWeak, to decide
     * whether an entry is the first one.
     */
    private var firstMarkTick = 0L
    /**
     * Refreshed on every weak mark, and reset to zero on exit.
     */
    private var lastMarkTick = 0L
    private var isForeground = true
    private var weakWorkReson = 0
    /**
     * Reset on every weak mark and incremented by each foreground connect event while weak.
     */
    private var connectAfterWeak = 0
    private var listener: IWeakNetWorkListener? = null
    /**
     * Reading this can change state. If the flag is weak and MARK_TIMEOUT has passed since the
     * last mark, it exits with kExitSceneTimeout and returns false. For example, last mark 1000
     * and now 61000 gives 60000, which is not below 60000, so it exits.
     */
    fun isCurrentNetworkWeak(): Boolean {
        if (isCurrentWeak) {
            if (NetUtil.now() - lastMarkTick < MARK_TIMEOUT) {
                return true
            } else {
                weakWorkReson = kExitSceneTimeout
                markWeak(false)
            }
        }
        return false
    }

    /**
     * Marking weak while already weak counts as a reconfirmation: lastMarkTick is refreshed and
     * the listener is called again with isFirst false. Unmarking when the flag is not weak returns
     * without calling the listener.
     */
    fun markWeak(isWeak: Boolean) {
        if (isWeak) {
            NetUtil.info(NetUtil.logger, "${NetUtil.EVENTNET_TAG} current isWeak is  true")
            isCurrentWeak = true
            connectAfterWeak = 0
            if (firstMarkTick > 0) {
                // 不是第一次进入弱网
                NetUtil.info(NetUtil.logger, "${NetUtil.EVENTNET_TAG} not first enter weakwork")
                lastMarkTick = NetUtil.now()
                listener?.onWeakNetWorkStatus(isCurrentWeak, false, weakNetWorkSpanTime(), weakWorkReson)
            } else {
                NetUtil.info(NetUtil.logger, "${NetUtil.EVENTNET_TAG} first enter weakwork")
                firstMarkTick = NetUtil.now()
                lastMarkTick = NetUtil.now()
                listener?.onWeakNetWorkStatus(isCurrentWeak, true, 0, weakWorkReson)
            }
        } else {
            if (!isCurrentWeak) return
            isCurrentWeak = false
            NetUtil.info(NetUtil.logger, "${NetUtil.EVENTNET_TAG} current isWeak is  false")
            // If the period was marked only once, both ticks are equal, so the span falls back to
            // the time since entry. For example, first 1000, last 1000 and now 4000 reports 3000.
            // First 1000 and last 5000 reports 4000, whatever the current time.
            val tickCount = lastMarkTick - firstMarkTick
            if (lastMarkTick - firstMarkTick == 0L) {
                listener?.onExitWeakNetwork(weakWorkReson, NetUtil.now() - firstMarkTick)
            } else {
                listener?.onExitWeakNetwork(weakWorkReson, tickCount)
            }
            // Clearing both ticks makes the next weak mark a first entry again.
            firstMarkTick = 0
            lastMarkTick = 0
        }
    }

    /**
     * A failed connect never marks weak. While weak, it sets the reason to kExitSceneConnect but
     * exits only once WEAK_LEAST_SPAN has passed since the last mark. On success, lost packets
     * take priority over RTT: lostPkgs 1 with rtt 100 gives kSceneIndex, and lostPkgs 0 with rtt
     * 2500 gives kSceneRtt. An rtt of exactly 2000 changes nothing.
     */
    fun onConnectEvent(status: Boolean, rtt: Int, lostPkgs: Int) {
        if (!isForeground) return
        if (isCurrentWeak) {
            connectAfterWeak++
        }
        var isWeak = false
        if (!status) {
            // 网络如果不通
            if (isCurrentWeak) {
                weakWorkReson = kExitSceneConnect
            }
            if (isCurrentWeak && NetUtil.now() - lastMarkTick >= WEAK_LEAST_SPAN) {
                // 之前是弱网，现在距离上次弱网超过一个阈值
                markWeak(false)
            }
            return
        }

        // 长推连接超时
        if (lostPkgs > 0) {
            weakWorkReson = kSceneIndex
            isWeak = true
        } else {
            if (rtt > WEAK_CONNECT_RTT) {
                weakWorkReson = kSceneRtt
                isWeak = true
            }
        }
        if (isWeak) {
            markWeak(true)
        }
    }

    /**
     * This method only ever marks weak. A span of 2001 triggers it and 2000 does not. Send spans
     * report kSceneFirstPkg and receive spans report kScenePkgPkg.
     */
    fun onPkgEvent(isSend: Boolean, span: Int) {
        if (!isForeground) return
        if (span > WEAK_PKG_SPAN) {
            // 发包时间长了
            weakWorkReson = if (isSend) {
                kSceneFirstPkg
            } else kScenePkgPkg
            markWeak(true)
        }
    }

    /**
     * For finished tasks, a span above WEAK_TASK_SPAN marks weak, and a span of at most
     * GOOD_TASK_SPAN may exit. Spans in between, such as 3000, change nothing. For unfinished
     * reports, a failure gives kSceneTask, a slow success gives kSceneTaskBad, and a quick success
     * while weak may exit.
     */
    fun onTaskEvent(isSuccess: Boolean, isFinish: Boolean, span: Int) {
        if (!isForeground) return
        if (isFinish) {
            if (span > WEAK_TASK_SPAN) {
                weakWorkReson = kSceneTaskBad
                markWeak(true)
            } else if (span <= GOOD_TASK_SPAN && NetUtil.now() - lastMarkTick >= WEAK_LEAST_SPAN) {
                weakWorkReson = kExitSceneTask
                markWeak(false)
            }
            return
        }
        if (!isSuccess || (isSuccess && span >= SURE_WEAK_SPAN)) {
            if (!isSuccess) {
                weakWorkReson = kSceneTask
            } else if (isSuccess && span >= SURE_WEAK_SPAN) {
                weakWorkReson = kSceneTaskBad
            }
            markWeak(true)
            return
        }
        if (isSuccess && span <= GOOD_TASK_SPAN && isCurrentWeak && NetUtil.now() - lastMarkTick >= WEAK_LEAST_SPAN) {
            weakWorkReson = kExitSceneTask
            markWeak(false)
        }
    }

    /**
     * Going to background exits immediately, without the WEAK_LEAST_SPAN wait. After that every
     * on*Event call returns early, so no report can re-enter the weak state until foreground is
     * signalled again.
     */
    fun signalForeground(isForeground: Boolean) {
        if (!isForeground) {
            weakWorkReson = kExitSceneBackground
            NetUtil.info(NetUtil.logger, "${NetUtil.EVENTNET_TAG} current is foreground switch to background")

        }
        // Qualified with the object name because the parameter shadows the field.
        WeakNetworkLogic.isForeground = isForeground
        if (!isForeground && isCurrentWeak) {
            markWeak(false)
        }
    }

    fun setWeakNetWorkListener(listener: IWeakNetWorkListener?) {
        this.listener = listener
    }

    /**
     * With no period open, firstMarkTick is 0, so this returns NetUtil.now() itself.
     */
    fun weakNetWorkSpanTime(): Long {
        return NetUtil.now() - firstMarkTick
    }
}
