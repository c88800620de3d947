/*
 * Keeps PK state for two scenes, numbered 1 and 2, each in its own LivePKRoundInfo, and answers UI
 * queries and permission checks from them. Most getters and setters route through currentScene,
 * which only setPkInfo changes, so setPkInfo must run before any read meant for a new scene.
 * Methods that take a sceneId address that scene without touching currentScene. isRoundActive,
 * setPkButtonEnabled and setRoundPkValue act on scene 1 alone. Every scene-routed method has a
 * fallback result for a scene other than 1 or 2. Because the state lives in a process-wide object,
 * all callers share it.
 */
package com.zentezo.zalnera.live.service.roomPk

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zalnera.base.ext.getDp

object LivePKHelper {
    private val round1Info: LivePKRoundInfo = LivePKRoundInfo(1)
    private val round2Info: LivePKRoundInfo = LivePKRoundInfo(2)
    /**
     * Starts at 1, so the getters read scene 1 until setPkInfo selects another scene.
     */
    private var currentScene: Int = 1
    
    /**
     * Converted to pixels by getDp once, when the object is first initialized; the stored values
     * do not change afterwards.
     */
    private val smallWidth: Int =getDp(167)
    private val largeWidth: Int=  getDp(213)
    private val defaultWidth: Int = smallWidth

    fun getRatio(): Double {
        MethodTracer.i(14994)
        val ratio = when (currentScene) {
            1 -> round1Info.bonusRate
            2 -> round2Info.bonusRate
            else -> 0.0
        }
        MethodTracer.o(14994)
        return ratio
    }

    fun getDefaultWidth(): Int = defaultWidth

    fun getSmallWidth(): Int = smallWidth

    fun getLargeWidth(): Int = largeWidth

    fun getRoundCount(): Int {
        MethodTracer.i(14999)
        // Reads wheatStatus, the same field that setRoundState writes. So setRoundState(n)
        // followed by this call returns n for the same scene; an unknown scene gives 1.
        val cachedCount = when (currentScene) {
            1 -> round1Info.wheatStatus
            2 -> round2Info.wheatStatus
            else -> 1
        }
        MethodTracer.o(14999)
        return cachedCount
    }

    fun getRoundScore(): Int {
        MethodTracer.i(15005)
        val score = when (currentScene) {
            1 -> round1Info.cachedPkState
            2 -> round2Info.cachedPkState
            else -> 0
        }
        MethodTracer.o(15005)
        return score
    }

    fun isRoundActive(): Boolean {
        MethodTracer.i(15010)
        // Reads scene 1 only, whatever currentScene is, and setPkButtonEnabled writes the same
        // field.
        val isActive = round1Info.pkBtnState
        MethodTracer.o(15010)
        return isActive
    }

    fun getRoundState(): Int {
        MethodTracer.i(14995)
        val roundState = when (currentScene) {
            // For a scene other than 1 or 2 the state defaults to 2, not 0.
            1 -> round1Info.pkMode
            2 -> round2Info.pkMode
            else -> 2
        }
        MethodTracer.o(14995)
        return roundState
    }

    fun getRoundTitle(): String {
        MethodTracer.i(14993)
        val title = when (currentScene) {
            1 -> round1Info.rankUrl
            2 -> round2Info.rankUrl
            else -> ""
        }
        MethodTracer.o(14993)
        return title
    }

    fun getRoundPlayers(): ArrayList<*> {
        MethodTracer.i(14992)
        // The fallback is a new empty list on each call, so adding to it changes no stored state.
        val players = when (currentScene) {
            1 -> round1Info.pkTips
            2 -> round2Info.pkTips
            else -> ArrayList<Any>()
        }
        MethodTracer.o(14992)
        return players
    }

    fun getRoundId(sceneId: Int): Long {
        MethodTracer.i(14996)
        // Takes the scene as an argument and returns the same updateTime field that getUpdateTime
        // reads; an unknown scene gives -1.
        val roundId = when (sceneId) {
            1 -> round1Info.updateTime
            2 -> round2Info.updateTime
            else -> -1L
        }
        MethodTracer.o(14996)
        return roundId
    }

    fun isRoundOpen(): Boolean {
        MethodTracer.i(15004)
        val isOpen = when (currentScene) {
            // Returns the current scene's isPkEnded result as it is; an unknown scene counts as
            // not open.
            1 -> round1Info.isPkEnded()
            2 -> round2Info.isPkEnded()
            else -> false
        }
        MethodTracer.o(15004)
        return isOpen
    }

    fun canStartPk(): Boolean {
        MethodTracer.i(15006)
        // Checks the host's id from LivePlayerHelper, not the viewing user's, for role 6.
        // canInvitePk and canAcceptPk do the same with roles 1 and 2.
        val canStart = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 6)
        MethodTracer.o(15006)
        return canStart
    }

    fun isAutoSwitch(): Boolean {
        MethodTracer.i(15001)
        val autoSwitch = when (currentScene) {
            // As in isRoundLocked, an unknown scene yields true here.
            1 -> round1Info.isPkNone()
            2 -> round2Info.isPkNone()
            else -> true
        }
        MethodTracer.o(15001)
        return autoSwitch
    }

    fun canInvitePk(): Boolean {
        MethodTracer.i(15007)
        val canInvite = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 1)
        MethodTracer.o(15007)
        return canInvite
    }

    fun isRoundLocked(): Boolean {
        MethodTracer.i(15000)
        val isLocked = when (currentScene) {
            1 -> round1Info.isWheatReady()
            2 -> round2Info.isWheatReady()
            else -> true
        }
        MethodTracer.o(15000)
        return isLocked
    }

    fun canAcceptPk(): Boolean {
        MethodTracer.i(15008)
        val canAccept = PermissionManager.getInstance().getRoomPermissions().hasRole(LivePlayerHelper.getInstance().getHostId(), 2)
        MethodTracer.o(15008)
        return canAccept
    }

    fun isRoundFinished(): Boolean {
        MethodTracer.i(15002)
        val isFinished = when (currentScene) {
            1 -> round1Info.isPkMatching()
            2 -> round2Info.isPkMatching()
            else -> false
        }
        MethodTracer.o(15002)
        return isFinished
    }

    fun isRoundPaused(): Boolean {
        MethodTracer.i(15003)
        val isPaused = when (currentScene) {
            1 -> round1Info.isPkRunning()
            2 -> round2Info.isPkRunning()
            else -> false
        }
        MethodTracer.o(15003)
        return isPaused
    }

    fun resetRound(sceneId: Int) {
        MethodTracer.i(15014)
        // Only the given scene is reset; currentScene stays as it was, and other ids are ignored.
        when (sceneId) {
            1 -> round1Info.reset()
            2 -> round2Info.reset()
        }
        MethodTracer.o(15014)
    }

    fun setRoundPkValue(pkValue: Int) {
        MethodTracer.i(15013)
        // The value always goes to scene 1, even when currentScene is 2.
        round1Info.onGiftSendSuccess(pkValue)
        MethodTracer.o(15013)
    }

    fun setPkInfo(sceneId: Int, pkInfo: LivePKInfo?) {
        MethodTracer.i(15012)
        // Switches the current scene before updating, so every later getter reads the scene passed
        // here; an id other than 1 or 2 makes the getters return their fallback values. A null
        // info clears the scene's PK.
        currentScene = sceneId
        // Any other scene id leaves both entries untouched, although currentScene has already
        // changed.
        when (currentScene) {
            1 -> round1Info.updateFromPkInfo(pkInfo)
            2 -> round2Info.updateFromPkInfo(pkInfo)
        }
        MethodTracer.o(15012)
    }

    /**
     * The update time of the scene's last applied PK info (-1 when none); an unknown scene gives -1.
     */
    fun getUpdateTime(sceneId: Int): Long = when (sceneId) {
        1 -> round1Info.updateTime
        2 -> round2Info.updateTime
        else -> -1
    }

    fun setAutoClean(sceneId: Int, isAutoClean: Boolean) {
        MethodTracer.i(15011)
        // Addresses the given scene directly; currentScene is neither read nor changed.
        when (sceneId) {
            1 -> round1Info.updateAutoCleanTime(isAutoClean)
            2 -> round2Info.updateAutoCleanTime(isAutoClean)
        }
        MethodTracer.o(15011)
    }

    fun getRoundStateValue(state: Int): Int {
        MethodTracer.i(14997)
        // Forwards state to cachePkState of the current scene and returns its result. With an
        // unknown scene nothing is forwarded and 0 comes back.
        val cachedState = when (currentScene) {
            1 -> round1Info.cachePkState(state)
            2 -> round2Info.cachePkState(state)
            else -> 0
        }
        MethodTracer.o(14997)
        return cachedState
    }

    fun setRoundState(state: Int) {
        MethodTracer.i(14998)
        when (currentScene) {
            // An unknown scene drops the write, so a later getRoundCount returns its fallback of
            // 1.
            1 -> round1Info.wheatStatus = state
            2 -> round2Info.wheatStatus = state
        }
        MethodTracer.o(14998)
    }

    fun setPkButtonEnabled(enabled: Boolean) {
        MethodTracer.i(15009)
        // Writes scene 1 only, matching isRoundActive, so in effect a single button flag serves
        // both scenes.
        round1Info.pkBtnState = enabled
        MethodTracer.o(15009)
    }
}
