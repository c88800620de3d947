/*
 * Defines the events of the gift-effect monitor state machine. Each constant names the state class
 * it moves a task into. Some constants also carry a numeric code. Failure events have codes from
 * the 100s to the 300s, playSuccessEvent has 0, and the other events leave the code null.
 */
package com.zentezo.walrus.monitor.bean;

import com.zentezo.walrus.monitor.statemachine.states.AbstractState;
import com.zentezo.walrus.monitor.statemachine.states.DownloadFailState;
import com.zentezo.walrus.monitor.statemachine.states.DownloadingState;
import com.zentezo.walrus.monitor.statemachine.states.InitState;
import com.zentezo.walrus.monitor.statemachine.states.PlayFailState;
import com.zentezo.walrus.monitor.statemachine.states.PlaySuccessState;
import com.zentezo.walrus.monitor.statemachine.states.PlayingState;
import com.zentezo.walrus.monitor.statemachine.states.UncompressFailState;
import com.zentezo.walrus.monitor.statemachine.states.UncompressState;
import com.zentezo.walrus.monitor.statemachine.states.WaitDownloadState;
import com.zentezo.walrus.monitor.statemachine.states.WaitEnterDQState;
import com.zentezo.walrus.monitor.statemachine.states.WaitEnterPQState;
import com.zentezo.walrus.monitor.statemachine.states.WaitPlayState;
import com.zentezo.walrus.monitor.statemachine.states.WaitTaskPrepareState;
import com.zentezo.walrus.monitor.statemachine.states.WaitTaskRunState;

public enum GiftEvent {
    /**
     * 任务创建
     * 1、创建任务
     */
    createTaskEvent(InitState.class),
    /**
     * 未下载
     * 1、等待进入下载队列
     */
    unDownloadEvent(WaitEnterDQState.class),
    /**
     *
     * 1、进入待下载队列
     * 2、如果进入队列失败
     */
    enterDQEvent(WaitDownloadState.class),
    /**
     * Shares DownloadFailState with downloadFailEvent, so only the code tells them apart: 100 for
     * a failure to enter the download queue, 101 for a failed download.
     */
    enterDQFailEvent(DownloadFailState.class,100),
    /**
     *
     * 1、开始下载
     * 2、如果下载失败
     * 3、下载成功
     */
    startDownloadEvent(DownloadingState.class),
    downloadFailEvent(DownloadFailState.class,101),
    downloadSuccessEvent(UncompressState.class),
    /**
     * 解压相关
     * 1、解压完成，等待进入解码队列
     * 2、解压失败
     */
    uncompressedEvent(WaitEnterPQState.class),
    /**
     * The only event leading to UncompressFailState, carrying code 300.
     */
    uncompressFailEvent(UncompressFailState.class,300),
    /**
     * 解码相关
     * 1、进入解码队列
     * 2、如果进入队列失败
     */
    enterPQEvent(WaitTaskPrepareState.class),
    /**
     * Three events lead to PlayFailState: enterPQFailEvent, taskFailEvent and playFailEvent. Their
     * codes (200, 202 and 201) are what distinguish the cause.
     */
    enterPQFailEvent(PlayFailState.class,200),
    /**
     * 任务事件
     * 1、任务准备
     * 2、任务执行
     * 3、任务失败
     */
    startTaskPrepareEvent(WaitTaskRunState.class),
    startTaskRunEvent(WaitPlayState.class),
    taskFailEvent(PlayFailState.class,202),
    /**
     * 1、播放
     * 2、播放成功
     * 3、播放失败
     */
    startPlayEvent(PlayingState.class),
    /**
     * The only non-failure event with a code; its 0 separates a completed play from the null-coded
     * intermediate events.
     */
    playSuccessEvent(PlaySuccessState.class,0),
    playFailEvent(PlayFailState.class,201),
    ;
    /**
     * The target state class of this event, stored under the common supertype so callers can treat
     * every constant alike.
     */
    public final Class<AbstractState> state;
    /**
     * The code is null for every constant built with the one-argument constructor.
     */
    public final Integer code;

    <T extends AbstractState> GiftEvent(Class<T> state){
        // The cast is unchecked because Class<T> is not a subtype of Class<AbstractState>. The
        // bound T extends AbstractState guarantees each stored class really is an AbstractState
        // subtype.
        this.state = (Class<AbstractState>) state;
        code = null;
    }

    <T extends AbstractState> GiftEvent(Class<T> state, Integer code){
        this.state = (Class<AbstractState>) state;
        this.code = code;
    }
}
