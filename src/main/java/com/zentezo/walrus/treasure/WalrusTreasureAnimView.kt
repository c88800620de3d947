/*
 * Walks a queue of treasure effect items, playing one child view at a time inside this FrameLayout
 * and moving on when the child reports success or error. play resets the queue, the error tally
 * and the state, then playNext takes items from the front and skips any that cannot be played.
 * next advances only for the child that is still current, so callbacks from a replaced child are
 * ignored. finish and stop both try to change the state to Stopped, and each reports to the
 * listener only when that change returns true.
 */
package com.zentezo.walrus.treasure

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zentezo.walrus.bridge.IAnimListener
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimTreasureErrorListener
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusChildAnimParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasurePlayError
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceItem
import com.zentezo.walrus.bridge.widgets.AnimViewTreasureErrorProtocol
import com.zentezo.walrus.bridge.widgets.IAnimView
import com.zentezo.walrus.bridge.widgets.IWalrusView
import com.zentezo.walrus.common.utils.MainThreadUtil
import com.zentezo.walrus.common.utils.WalrusLog
import java.io.File

/**
 * The treasure player (饰品宝藏): plays the effects of a treasure result, the base gift's first and
 * then each target gift's, one after another, each in a child player of its effect type made by
 * [AnimViewCreator]. The play's listener hears the start once, and at the end success, or the
 * collected failure message when every effect failed ([PlayErrorItems]); each failed effect (or a
 * missing image file) is told to the treasure error listener. A new effect's start runs the
 * params' onNewEffectPlayedBlock. [StateMachine] keeps the task's state: started once, stopped once.
 */
class WalrusTreasureAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IAnimView, AnimViewTreasureErrorProtocol {

    private var walrusView: IWalrusView? = null
    private var animListener: IAnimListener? = null
    private var treasureErrorListener: WalrusAnimTreasureErrorListener? = null
    private var params: WalrusChildAnimParams? = null
    /**
     * A new machine is made on each play, so every play starts from its first state.
     */
    private var stateMachine = StateMachine()
    /**
     * Reset on each play; it holds how many effects must succeed and collects the failures.
     */
    private var errors = PlayErrorItems()
    /**
     * The items still to play, front first.
     */
    private var pending = ArrayDeque<WalrusTreasureResourceItem>()
    /**
     * The child now playing. next and removeChild compare against it by identity.
     */
    private var currentView: IAnimView? = null
    /**
     * Passed to each child created after it is set; a child that is already playing keeps its old
     * value.
     */
    private var autoLifecycleManagement = true

    override fun play(entity: WalrusChildAnimParams) {
        // Silences and removes any child left from an earlier play first, so its late callbacks
        // cannot advance this one.
        stopCurrent()
        params = entity
        stateMachine = StateMachine()
        errors = PlayErrorItems()
        // The base gift comes first when present, then the targets in their given order. For
        // example, a base gift and two targets give three items and playSuccessNeed 3.
        val items = listOfNotNull(entity.treasureResult?.baseGift) + (entity.treasureResult?.targetGifts ?: emptyList())
        pending = ArrayDeque(items)
        errors.playSuccessNeed = items.size
        // With no items the state never reaches Started, so the listener gets onError without any
        // onStart.
        if (items.isEmpty()) {
            animListener?.onError(entity.traceId, "treasure has no effect")
            return
        }
        stateMachine.changeState(TreasurePlayTaskState.Started)
        animListener?.onStart(entity.traceId)
        playNext()
    }

    private fun playNext() {
        val entity = params ?: return
        // Stops the chain once stop or finish has moved the state away from Started.
        if (stateMachine.currentState != TreasurePlayTaskState.Started) {
            return
        }
        val item = pending.removeFirstOrNull()
        // An empty queue means every item has been tried, so the play ends here.
        if (item == null) {
            finish(entity)
            return
        }
        // A missing image is only recorded in errors; the effect itself still plays.
        item.imageFilePath?.let { path ->
            if (!File(path).isFile) {
                errors.onImageFail(item, "image file not found")
            }
        }
        val file = item.effectFilePath?.let { File(it) }
        val type = effectTypeOf(item, file)
        // An unknown type or a missing effect file fails this item and the next one is tried at
        // once.
        if (file == null || !file.isFile || type == null) {
            onItemFailed(item, if (type == null) "unknown effect type ${item.effectType}" else "effect file not found")
            playNext()
            return
        }
        // A type with no player makes the creation throw, and that item then fails the same way a
        // missing file does.
        val child = try {
            AnimViewCreator(context, type).createView()
        } catch (e: Exception) {
            onItemFailed(item, "no player for $type")
            playNext()
            return
        }
        currentView = child
        // The child is configured, added at full size and given its listener before play, so it
        // reports into this view from its first event.
        child.setAutoLifecycleManagement(autoLifecycleManagement)
        walrusView?.let { child.bindWalrusView(it) }
        addView(child.getView(), LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        child.setAnimViewListener(object : IAnimListener {
            override fun onStart(traceId: String) {
                // Runs at each child's start, so the block runs once for every effect that starts.
                entity.onNewEffectPlayedBlock?.invoke()
            }

            override fun onSuccess(traceId: String) {
                // Advancing changes the view tree, so it is posted to the main thread, which
                // matters when the child reports from another thread.
                MainThreadUtil.runOnMainThread { next(child) }
            }

            override fun onError(traceId: String, errorMsg: String?) {
                MainThreadUtil.runOnMainThread {
                    onItemFailed(item, errorMsg ?: "")
                    next(child)
                }
            }

            // A cancelled child does not advance the queue.
            override fun onCancel(traceId: String) {
            }
        })
        // Each child gets this play's traceId, speed and dynamic entity, so its callbacks carry
        // the same traceId.
        val childParams = WalrusChildAnimParams(file, WalrusAnimParams(file).apply {
            traceId = entity.traceId
            speed = entity.speed
            dynamicEntity = entity.dynamicEntity
        })
        child.play(childParams)
    }

    private fun next(child: IAnimView) {
        // Ignores a callback from a child that is no longer current, such as one that stop or a
        // new play has removed.
        if (currentView !== child) {
            return
        }
        removeChild(child)
        playNext()
    }

    private fun onItemFailed(item: WalrusTreasureResourceItem, message: String) {
        WalrusLog.w(WalrusLog.tag, "${params?.traceId} treasure effect ${item.effectId} failed: $message")
        errors.onEffectFail(item, message)
        // A null effectId or effectType reaches the error listener as an empty string.
        treasureErrorListener?.onItemFail(WalrusTreasurePlayError(message, item.effectId ?: "", item.effectType ?: ""))
    }

    private fun finish(entity: WalrusChildAnimParams) {
        // If stop has already ended the play, finish reports nothing.
        if (!stateMachine.changeState(TreasurePlayTaskState.Stopped)) {
            return
        }
        // The listener hears success unless errors reports that every effect failed.
        if (errors.isAllEffectFail()) {
            animListener?.onError(entity.traceId, errors.failMessage)
        } else {
            animListener?.onSuccess(entity.traceId)
        }
    }

    private fun effectTypeOf(item: WalrusTreasureResourceItem, file: File?): WalrusAnimType? {
        // Tried in order: a numeric effectType matched against WalrusAnimType.type, then a
        // case-insensitive name such as "pag" or "TYPE_PAG", then the file extension. A number
        // that matches no type returns null without trying the extension. A null type with an .mp4
        // file gives TYPE_VAP.
        val name = item.effectType?.trim().orEmpty()
        name.toIntOrNull()?.let { code -> return WalrusAnimType.values().firstOrNull { it.type == code } }
        WalrusAnimType.values().firstOrNull {
            it.name.equals(name, true) || it.name.equals("TYPE_$name", true)
        }?.let { return it }
        return when (file?.extension?.lowercase()) {
            "svga" -> WalrusAnimType.TYPE_SVGA
            "pag" -> WalrusAnimType.TYPE_PAG
            "mp4" -> WalrusAnimType.TYPE_VAP
            else -> null
        }
    }

    private fun removeChild(child: IAnimView) {
        // currentView is cleared only when it is this child, but the child's view is detached
        // either way.
        if (currentView === child) {
            currentView = null
        }
        removeView(child.getView())
    }

    private fun stopCurrent() {
        currentView?.let {
            // A do-nothing listener is swapped in before stop, so stopping the child cannot
            // trigger next or report an error for this play.
            it.setAnimViewListener(object : IAnimListener {
                override fun onStart(traceId: String) {}
                override fun onSuccess(traceId: String) {}
                override fun onError(traceId: String, errorMsg: String?) {}
                override fun onCancel(traceId: String) {}
            })
            it.stop()
            removeChild(it)
        }
    }

    override fun replay(speed: Float?) {
        // Replays only the child that is currently playing, not the whole treasure sequence.
        currentView?.replay(speed)
    }

    override fun stop() {
        stopCurrent()
        // Clearing pending before the state change leaves nothing for a later playNext to start.
        pending.clear()
        val entity = params ?: return
        // onCancel is sent only when this call is the one that moves the state to Stopped.
        if (stateMachine.changeState(TreasurePlayTaskState.Stopped)) {
            animListener?.onCancel(entity.traceId)
        }
    }

    override fun getView(): View = this

    /**
     * True from the start of a play until finish or stop moves the state on.
     */
    override fun isRunning(): Boolean = stateMachine.currentState == TreasurePlayTaskState.Started

    /**
     * The current child's duration, or 0 when no child is playing; it is not the total length of
     * the sequence.
     */
    override fun getEffectDuration(): Long = currentView?.getEffectDuration() ?: 0L

    override fun getWalrusView(): IWalrusView? = walrusView

    override fun bindWalrusView(walrusView: IWalrusView) {
        this.walrusView = walrusView
    }

    override fun resizeAnimView(realWidth: Int, realHeight: Int) {
        // Only the child that is playing is resized; children made later are laid out at full
        // size.
        currentView?.resizeAnimView(realWidth, realHeight)
    }

    override fun setAnimViewListener(listener: IAnimListener) {
        animListener = listener
    }

    override fun setTreasureErrorListener(listener: WalrusAnimTreasureErrorListener?) {
        treasureErrorListener = listener
    }

    override fun setAutoLifecycleManagement(enabled: Boolean) {
        autoLifecycleManagement = enabled
    }

    override fun clean() {
        // Cleaning is the same as stopping; the listeners set on this view stay in place.
        stop()
    }
}
