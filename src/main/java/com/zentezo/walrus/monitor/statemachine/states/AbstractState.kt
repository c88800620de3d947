package com.zentezo.walrus.monitor.statemachine.states

/**
 * A state of a monitored gift effect task. A final state takes no more events.
 */
abstract class AbstractState {
    open val isFinal: Boolean = false

    override fun toString(): String = javaClass.simpleName
}

/** 任务已创建 */
class InitState : AbstractState()

/** 等待进入下载队列 */
class WaitEnterDQState : AbstractState()

/** 在下载队列中等待下载 */
class WaitDownloadState : AbstractState()

/** 下载中 */
class DownloadingState : AbstractState()

/** 进入下载队列失败或下载失败 */
class DownloadFailState : AbstractState() {
    override val isFinal: Boolean = true
}

/** 下载完成，解压中 */
class UncompressState : AbstractState()

/** 解压失败 */
class UncompressFailState : AbstractState() {
    override val isFinal: Boolean = true
}

/** 解压完成，等待进入解码队列 */
class WaitEnterPQState : AbstractState()

/** 在解码队列中等待任务准备 */
class WaitTaskPrepareState : AbstractState()

/** 任务已准备，等待执行 */
class WaitTaskRunState : AbstractState()

/** 任务执行中，等待播放 */
class WaitPlayState : AbstractState()

/** 播放中 */
class PlayingState : AbstractState()

/** 播放成功 */
class PlaySuccessState : AbstractState() {
    override val isFinal: Boolean = true
}

/** 进入解码队列失败、任务失败或播放失败 */
class PlayFailState : AbstractState() {
    override val isFinal: Boolean = true
}
