/*
 * Wraps a CommonEffectWalrusView in Compose through AndroidView. On every update it copies the
 * loop, optimize and clear settings and the callbacks onto the view, then either shows the given
 * info or interrupts the animation. The update block records the info it handed over in a one-slot
 * array. The LaunchedEffect keyed on info compares against that slot by identity, so it skips info
 * the view already has. When the composable leaves composition, the view's animation is
 * interrupted and the held reference is dropped.
 */
package com.zalnera.compose.widget

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zalnera.common.widget.CommonEffectWalrusView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo

@Composable
fun ComposeCommonEffectWalrusView(
    modifier: Modifier = Modifier,
    info: CommonEffectInfo?,
    loopCount: Int = 0,
    pagOptimize: Boolean = false,
    clearAfterStop: Boolean? = null,
    onStart: (() -> Unit)? = null,
    onEnd: ((Boolean) -> Unit)? = null,
    onError: ((String?) -> Unit)? = null,
) {
    // Lets the effects below reach the view created inside AndroidView; the factory sets it and
    // dispose clears it.
    var viewRef by remember { mutableStateOf<CommonEffectWalrusView?>(null) }
    // A plain array rather than state, so writing it during update triggers no recomposition; slot
    // 0 holds the info last passed to the view.
    val appliedInfo = remember { arrayOfNulls<CommonEffectInfo>(1) }
    var isAttached by remember { mutableStateOf(false) }

    // These holders let the lambdas installed on the view read the newest callbacks without the
    // view needing new lambdas.
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnEnd by rememberUpdatedState(onEnd)
    val currentOnError by rememberUpdatedState(onError)

    AndroidView(
        factory = { context ->
            CommonEffectWalrusView(context).apply {
                mLoop = loopCount
                this.mPagOptimize = pagOptimize
                this.mClearAfterStop = clearAfterStop

                // Each lambda reads its holder at call time, so a callback passed in a later
                // recomposition is still the one invoked.
                this.mStartBlock = onStart@{ currentOnStart?.invoke() }
                this.mEndBlock = { isSuccess -> currentOnEnd?.invoke(isSuccess) }
                this.mErrorBlock = { errMsg -> currentOnError?.invoke(errMsg) }

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                viewRef = this
                // Keeps isAttached in step with whether the view is attached to a window.
                addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            isAttached = true
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            isAttached = false
                        }
                    },
                )
            }
        },
        update = { view ->
            // 处理 loop 参数变化
            view.mLoop = loopCount
            // 处理 pagOptimize 参数变化
            view.mPagOptimize = pagOptimize
            // 处理 clearAfterStop 参数变化
            view.mClearAfterStop = clearAfterStop

            // 更新回调
            view.mStartBlock = onStart@{ currentOnStart?.invoke() }
            view.mEndBlock = { isSuccess -> currentOnEnd?.invoke(isSuccess) }
            view.mErrorBlock = { errMsg -> currentOnError?.invoke(errMsg) }

            appliedInfo[0] = info
            if (info != null) {
                view.showEffect(info)
            } else {
                // A null info stops the running animation instead of leaving the last effect
                // playing.
                view.interruptAnim()
            }
        },
        modifier = modifier,
    )

    // When info changes, this runs after composition; the update block also runs and applies it
    // first, so this returns when that info was already applied. It also runs on first entry, before factory may
    // have set viewRef; then it returns and update handles it.
    LaunchedEffect(info) {
        val view = viewRef ?: return@LaunchedEffect
        // Identity check: if update already set slot 0 to this same object A, the effect returns
        // rather than calling showEffect(A) a second time.
        if (appliedInfo[0] === info) return@LaunchedEffect
        if (info != null) {
            view.showEffect(info)
        } else {
            view.interruptAnim()
        }
    }

    // Keyed on Unit, so the effect is set up once and onDispose runs only when the composable
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewRef?.interruptAnim()
            viewRef = null
        }
    }
}
