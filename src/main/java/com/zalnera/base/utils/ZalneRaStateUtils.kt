/*
 * Keeps one process-wide mini-window state integer in a companion object, starting at 0, along
 * with three boolean flags. It also answers live-role questions from PPDoreEngineManager's channel
 * role. Callers change the state through the named setters or setMiniState and read it back
 * through getMiniState or the is* predicates. Each named setter stores exactly the constant its
 * matching predicate compares against, so every set/is pair agrees. The get*MiniState methods only
 * expose the private constants 0 to 5.
 */
package com.zalnera.base.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.dore2.PPDoreEngineManager

class ZalneRaStateUtils {
    companion object {
        //noMini状态
        private const val noMiniState: Int = 0

        private const val listenMiniState = 1

        private const val jockeyMiniState = 2

        private const val voiceRoomMiniState = 3

        private const val voiceCallGnpMiniState = 4

        private const val voiceCallMiniState = 5

        /**
         * Changed only through setMiniState and the named setters. setMiniState stores any Int,
         * and a value outside 0 to 5 makes every is* predicate false, isNoMiniState included.
         */
        private var miniState: Int = noMiniState

        fun getMiniState(): Int {
            return miniState
        }

        fun getVoiceRoomMiniState(): Int {
            return voiceRoomMiniState
        }

        fun getJockeyMiniState(): Int {
            return jockeyMiniState
        }

        fun getNoMiniState(): Int {
            return noMiniState
        }

        fun getListenMiniState(): Int {
            return listenMiniState
        }

        fun getVoiceCallMiniState(): Int {
            return voiceCallMiniState
        }

        fun getVoiceCallGnpMiniState(): Int {
            return voiceCallGnpMiniState
        }

        fun setMiniState(miniState: Int) {
            ZalneRaStateUtils.miniState = miniState
        }

        /**
         * 判断是否是骑手状态
         */
        fun isJockeyMiniState(): Boolean {
            MethodTracer.i(53189)
            // setJockeyMiniState stores 3, the value compared here.
            val result = getMiniState() == getVoiceRoomMiniState()
            MethodTracer.o(53189)
            return result
        }

        /**
         * 判断是否是听草状态。
         */
        fun isListenMiniState(): Boolean {
            MethodTracer.i(53188)
            // Matches 2, the value setListenMiniState stores.
            val result = getMiniState() == getJockeyMiniState()
            MethodTracer.o(53188)
            return result
        }

        /**
         * 判断是不是直播类小窗状态。
         */
        fun isLiveMin() : Boolean {
            MethodTracer.i(53199)
            // True for 2 or 3, the values setListenMiniState and setJockeyMiniState store, so this
            // gives the same result as isLiveRoomMiniState.
            val result = getMiniState() == getJockeyMiniState() || getMiniState() == getVoiceRoomMiniState()
            MethodTracer.o(53199)
            return  result
        }

        /**
         * 是否是直播间小窗状态
         */
        fun isLiveRoomMiniState(): Boolean {
            MethodTracer.i(53192)
            // Built from the two predicates rather than from raw values, so each of those also
            // makes its own tracer calls.
            val result = isJockeyMiniState() || isListenMiniState()
            MethodTracer.o(53192)
            return result
        }

        /**
         * 判断是否是没有小窗状态。
         */
        fun isNoMiniState(): Boolean {
            MethodTracer.i(53186)
            val result = getMiniState() == getNoMiniState()
            MethodTracer.o(53186)
            return result
        }

        /**
         * 一对一直播状态
         */
        fun isVoiceCallGnpMiniState(): Boolean {
            MethodTracer.i(53191)
            // Matches 5, the value setVoiceCallGnpMiniState stores.
            val result = getMiniState() == getVoiceCallMiniState()
            MethodTracer.o(53191)
            return result
        }

        /**
         * 连麦小窗
         */
        fun isVoiceCallMiniState(): Boolean {
            MethodTracer.i(53190)
            // Matches 4, the value setVoiceCallMinState stores.
            val result = getMiniState() == getVoiceCallGnpMiniState()
            MethodTracer.o(53190)
            return result
        }

        /**
         * 是否是游戏房间小窗
         */
        fun isVoiceRoomMiniState(): Boolean {
            MethodTracer.i(53187)
            // Matches 1, the value setVoiceRoomMiniState stores.
            val result = getMiniState() == getListenMiniState()
            MethodTracer.o(53187)
            return result
        }

        /**
         * 设置骑手小窗口状态
         */
        fun setJockeyMiniState() {
            MethodTracer.i(53196)
            miniState = getVoiceRoomMiniState()
            MethodTracer.o(53196)
        }

        /**
         * 设置听草小窗口状态
         */
        fun setListenMiniState() {
            MethodTracer.i(53195)
            miniState = getJockeyMiniState()
            MethodTracer.o(53195)
        }

        /**
         * 设置无小窗状态
         */
        fun setNoMiniState() {
            MethodTracer.i(53193)
            miniState = getNoMiniState()
            MethodTracer.o(53193)
        }

        /**
         * 设置一对一麦小窗状态
         */
        fun setVoiceCallGnpMiniState() {
            MethodTracer.i(53198)
            miniState = getVoiceCallMiniState()
            MethodTracer.o(53198)
        }

        /**
         * 设置连麦小窗口状态
         */
        fun setVoiceCallMinState() {
            MethodTracer.i(53197)
            miniState = getVoiceCallGnpMiniState()
            MethodTracer.o(53197)
        }

        /**
         * 设置游戏房小窗口状态
         */
        fun setVoiceRoomMiniState() {
            MethodTracer.i(53194)
            miniState = getListenMiniState()
            MethodTracer.o(53194)
        }

        /** A game's RTC channel is in use, and whether its window or a live's is minimised. */
        var isGameRtcing: Boolean = false
        /**
         * These flags are plain public fields that default to false. Nothing in this class reads
         * or resets them, so callers are responsible for clearing them.
         */
        var isGameMIniWindow: Boolean = false
        var isLiveMIniWindow: Boolean = false

        /** The live engine's channel role: 1 my own live (jockey), 2 a played room (listener). */
        fun isLiveJockey(): Boolean = PPDoreEngineManager.getChannelRole() == 1

        fun isLiveListener(): Boolean = PPDoreEngineManager.getChannelRole() == 2

        /**
         * Any channel role other than 1 or 2, for example 0, gives false.
         */
        fun isLiving(): Boolean = isLiveJockey() || isLiveListener()
    }
}
