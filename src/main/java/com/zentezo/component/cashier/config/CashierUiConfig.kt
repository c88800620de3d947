/*
 * Holds the cashier's UI customization: a dialog provider, a status bar config, a title-following
 * predicate, and lambdas that receive a view and a Boolean flag. The predicate returns true for
 * any input by default. The view lambdas and the root dialog interface can be read only inside the
 * module and changed only through their matching methods, so callers register them there, usually
 * inside the block passed to create. create builds a new instance, runs the block on it and
 * returns it.
 */
package com.zentezo.component.cashier.config

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.cashier.config.ui.CustomCashierDialog
import com.zentezo.component.cashier.config.ui.CustomRootDialogInterface
import com.zentezo.component.cashier.config.ui.StatusBarConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CashierUiConfig {

    /**
     * 配置 @see CustomCashierDialog #
     */
    var customCashierDialog: CustomCashierDialog? = null

    /**
     * 是否根据 web 的标题更改原生 title
     */
    var titleFollowingWebView: (Boolean) -> Boolean = {
        MethodTracer.i(64254)
        MethodTracer.o(64254)
        true
    }

    /**
     *  状态栏配置
     */
    var statusBarConfig: StatusBarConfig? = null

    /**
     * Each of these fields starts null and is set only by its matching custom method below, so
     * null means no customization was registered.
     */
    internal var customTitleTextViewBlock: ((TextView, Boolean) -> Unit)? = null
        private set

    internal var customBackImageViewBlock: ((ImageView, Boolean) -> Unit)? = null
        private set

    internal var customTitleBarLayoutBlock: ((ConstraintLayout, Boolean) -> Unit)? = null
        private set

    internal var customBackgroundLayoutBlock: ((ConstraintLayout, Boolean) -> Unit)? = null
        private set

    internal var customRootDialogInterface: CustomRootDialogInterface? = null
        private set

    companion object {
        /**
         * Runs the block with the new instance as receiver and returns that instance. The end
         * trace call sits before the return so it still runs on exit.
         */
        fun create(block: CashierUiConfig.() -> Unit): CashierUiConfig {
            MethodTracer.i(64213)
            CashierUiConfig().run {
                block(this)
                MethodTracer.o(64213)
                return this
            }
        }
    }

    /**
     * Calling a setter again replaces the stored block, so only the last one registered is kept.
     */
    fun customBackButtonImageView(customBlock: (ImageView, Boolean) -> Unit) {
        MethodTracer.i(64288)
        customBackImageViewBlock = customBlock
        MethodTracer.o(64288)
    }

    fun customTitleTextView(customBlock: (TextView, Boolean) -> Unit) {
        MethodTracer.i(64289)
        customTitleTextViewBlock = customBlock
        MethodTracer.o(64289)
    }

    fun customTitleBarLayout(customBlock: (ConstraintLayout, Boolean) -> Unit) {
        MethodTracer.i(64290)
        customTitleBarLayoutBlock = customBlock
        MethodTracer.o(64290)
    }

    fun customBackgroundLayout(customBlock: (ConstraintLayout, Boolean) -> Unit) {
        MethodTracer.i(64291)
        customBackgroundLayoutBlock = customBlock
        MethodTracer.o(64291)
    }

    fun customRootDialogInterface(customBlock: CustomRootDialogInterface) {
        MethodTracer.i(64292)
        customRootDialogInterface = customBlock
        MethodTracer.o(64292)
    }

    @Deprecated("请通过customCashierDialog进行配置")
    fun customPayLoadingLayout(customBlock: (ConstraintLayout, Boolean) -> Unit) {
        MethodTracer.i(64294)
        MethodTracer.o(64294)
    }

    @Deprecated("请通过customCashierDialog进行配置")
    fun customLoadingImageView(customBlock: (ImageView, Boolean) -> Unit) {
        MethodTracer.i(64295)
        MethodTracer.o(64295)
    }

}
