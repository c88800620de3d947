/*
 * Abstract base for screens that runs a fixed setup sequence in onCreate and then passes each
 * lifecycle event to two listener sets: ActivityLifecycleCallbacks registered from outside, and
 * BaseActivityDelegate objects added by subclasses. onCreate runs preInit and a bundle fix before
 * super.onCreate. It restores retained fields, then calls initView, initListener, initObserver and
 * initData in that order, and the first onResume adds onLazyLoad. Dialogs passed to addDialog are
 * dismissed in onDestroy, while the progress dialog lives in mProgressDialog until
 * dismissProgressDialog. Resume and pause also report the app's active state, and the default
 * ViewModel factory is swapped for a cached ShareRepositoryFactory.
 */
package com.dorvinia.cylavik.common.base.views.activitys

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zalnera.base.delegates.BaseActivityDelegate
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker
import com.dorvinia.cylavik.common.base.mvvm.factory.ShareRepositoryFactory
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.BasicAndroidOUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ConfigurationChangeInjector
import com.dorvinia.cylavik.common.base.utils.FragmentStateFixer
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.common.managers.player.PlayerViewManager
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.lzlogan.Logz

import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set on the first onResume and never cleared, so onLazyLoad runs once per instance; a
     * recreated activity is a new instance and runs it again.
     */
    private var isLazyLoaded: Boolean = false

    /**
     * False until the first onPause, then flips with each onPause (true) and onResume (false).
     */
    @JvmField
    var isPause: Boolean =false

    /** Whether this screen shows the floating player view (`PlayerViewManager` reads it). */
    @JvmField
    var isShowPlayerView: Boolean = false

    /**
     * The older screens' form (`setContentView(R.layout.x, false)`, 77 first-commit callers): the
     * layout, and whether the floating player view shows over this screen (`isShowPlayerView`).
     */
    open fun setContentView(layoutResID: Int, isShowPlayerView: Boolean) {
        // Stored before inflating, so the flag is already in place when the layout is attached.
        this.isShowPlayerView = isShowPlayerView
        setContentView(layoutResID)
    }

    /**
     * Holds at most one progress dialog; null when none was created or after
     * dismissProgressDialog.
     */
    @JvmField
    protected var mProgressDialog: SafeDialog? =null

    /**
     * Cache for defaultViewModelProviderFactory; null until that property is first read.
     */
    private var mShareRepositoryFactory: ViewModelProvider.Factory? =null

    /**
     * LinkedList.add does not check for duplicates, and removeDialog drops only the first matching
     * entry.
     */
    private val mSafeDialogs: LinkedList<Dialog?> = LinkedList()

    /**
     * Iteration works on a snapshot, so a callback may register or unregister listeners during a
     * dispatch without breaking the loop.
     */
    private val mActivityLifecycleCallbacks: CopyOnWriteArrayList<ActivityLifecycleCallbacks?> =
        CopyOnWriteArrayList()

    /**
     * Delegates are notified in the order they were added.
     */
    private val viewDelegateList : MutableList<BaseActivityDelegate> = mutableListOf()

    /**
     * Resolved on first read and kept, so later reads skip the view lookup.
     */
    val rootView: FrameLayout by lazy {
        window.decorView.findViewById<FrameLayout>(android.R.id.content)
    }

    /**
     * Runs first in initComponents, so views exist before listeners, observers and data are set
     * up.
     */
    protected abstract fun initView()

    protected abstract fun initData()

    protected open fun initListener() {}

    protected open fun initObserver() {}

    /**
     * Called before super.onCreate, so fragments are not yet restored and the window has no
     * content; the bundle is null on a fresh launch.
     */
    protected open fun preInit(savedInstanceState: Bundle?) {}

    interface ActivityLifecycleCallbacks {
        fun onActivityCreated()
        fun onActivityStarted()
        fun onActivityResumed()
        fun onActivityPaused()
        fun onActivityStopped()
        fun onActivityDestroyed()
        fun onActivitySaveInstanceState()
    }

    /**
     * Each dispatch method walks the callbacks in registration order.
     */
    private fun dispatchActivityCreated() {
        for (callback in getActivityLifecycleCallbacks()) {
            callback!!.onActivityCreated()
        }
    }

    private fun dispatchActivityResumed() {
        for (callback in getActivityLifecycleCallbacks()) {
            callback!!.onActivityResumed()
        }
    }

    private fun dispatchActivityPaused() {
        for (callback in getActivityLifecycleCallbacks()) {
            callback!!.onActivityPaused()
        }
    }

    private fun dispatchActivitySaveInstanceState() {
        for (callback in getActivityLifecycleCallbacks()) {
            callback!!.onActivitySaveInstanceState()
        }
    }

    private fun dispatchActivityStopped() {
        for (callback in getActivityLifecycleCallbacks()) {
            callback!!.onActivityStopped()
        }
    }

    private fun dispatchActivityDestroyed() {
        for (callback in getActivityLifecycleCallbacks()) {
            callback!!.onActivityDestroyed()
        }
    }

    private fun dispatchActivityStarted() {
        for (callback in getActivityLifecycleCallbacks()) {
            callback!!.onActivityStarted()
        }
    }

    /**
     * A callback registered twice receives every event twice, and one unregister call removes only
     * one copy.
     */
    fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        getActivityLifecycleCallbacks().add(callback)
    }

    fun unregisterActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        getActivityLifecycleCallbacks().remove(callback)
    }

    private fun getActivityLifecycleCallbacks(): CopyOnWriteArrayList<ActivityLifecycleCallbacks?> {
        return mActivityLifecycleCallbacks
    }

    private fun getViewDelegateList() : MutableList<BaseActivityDelegate> {
        return viewDelegateList
    }

    protected fun addDelegate(delegate: BaseActivityDelegate) {
        getViewDelegateList().add(delegate)
    }

    protected fun removeDelegate(delegate: BaseActivityDelegate) {
       // Removing a delegate that was never added does nothing.
       if (getViewDelegateList().contains(delegate)) {
           getViewDelegateList().remove(delegate)
       }
    }

    /**
     * Data loading runs last, so it can rely on views, listeners and observers already being in
     * place.
     */
    private fun initComponents() {
        initView()
        initListener()
        initObserver()
        initData()
    }

    /**
     * Dialogs added here are dismissed and forgotten in onDestroy; removeDialog takes back one
     * that closes earlier.
     */
    fun addDialog(dialog: Dialog?) {
        mSafeDialogs.add(dialog)
    }

    fun removeDialog(dialog: Dialog?) {
        mSafeDialogs.remove(dialog)
    }

    /**
     * 是否关闭追踪
     */
    fun noTrack(): Boolean {
        // Not open, so it cannot be overridden and the active-state updates in onPause and
        // onResume always run.
        return false
    }

    /**
     * Called at the end of the first onResume, after the delegates have resumed.
     */
    protected open fun onLazyLoad() {}

    override fun finish() {
        Logz.d("%s finish", javaClass.simpleName)
        super.finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // An exception thrown while dispatching is logged, and the event is reported as unhandled
        // (false) instead of crashing the screen.
        return kotlin.runCatching {
            super.dispatchTouchEvent(ev)
        }.onFailure {
            Logz.tag(this::class.java.simpleName).e(it)
        }.getOrElse {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Delegates see the result only after the framework and fragments have handled it.
        for (delegate in getViewDelegateList()) {
            delegate.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // Activity.startActivity also routes through this method with request code -1, so plain
        // launches get the same slide-in animation.
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft)
    }


    override fun onCreate(bundle: Bundle?) {
        preInit(bundle)
        Logz.i("%s onCreate,bundle=%s", javaClass.simpleName, bundle)
        // Must run before super.onCreate, which restores fragments from this bundle.
        FragmentStateFixer.fixBundleClassLoaders(this,bundle)
        BasicAndroidOUtil.unlockOrientation(this)
        super.onCreate(bundle)
        // 分发onActivityCreated
        dispatchActivityCreated()
        window.setFormat(PixelFormat.RGBA_8888)
        // 恢复数据
        ConfigurationChangeInjector.restoreRetainedFields(this)
        initComponents()
    }

    override fun onDestroy() {
        // Order: callbacks, then the registered dialogs, then the image picker, then the
        // delegates.
        super.onDestroy()
        // 分发onActivityDestroyed
        dispatchActivityDestroyed()
        for (safeDialog in mSafeDialogs) {
            // Null entries are skipped.
            safeDialog?.dismiss()
        }
        mSafeDialogs.clear()
        SafeImagePicker.getInstance().cancel()
        for (delegate in viewDelegateList) {
            delegate.onDestroy()
        }
    }

    override fun onPause() {
        Logz.d("%s onPause", javaClass.simpleName)
        super.onPause()
        isPause = true
        // 分发onActivityPaused
        dispatchActivityPaused()
        // The keyboard is hidden only when the screen is going away, not on every pause.
        if (isFinishing) {
            SoftKeyboardUtil.hideSoftKeyboard(this)
        }
        if (!noTrack()) {
            // update app active state
            ModuleServiceUtil.HostService.appMgrService.setActivatedState(false)
        }
        for (delegate in getViewDelegateList()) {
            delegate.onPause()
        }
    }

    override fun onStart() {
        super.onStart()
        Logz.d("%s onStart", javaClass.simpleName)
        // 分发onActivityStarted
        dispatchActivityStarted()
        for (delegate in viewDelegateList) {
            delegate.onStart()
        }
    }

    override fun onResume() {
        Logz.d("%s onResume", javaClass.simpleName)
        super.onResume()
        isPause = false
        // 分发onActivityResumed
        dispatchActivityResumed()
        if (!noTrack()) {
            // update app active state
            ModuleServiceUtil.HostService.appMgrService.setActivatedState(true)
        }
        // MIUI 且 Android 6.0 下白色状态栏时，改用深色状态栏文字
        if (CommonStatusBarUtil.isMiuiUi() && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // Only an exact Color.WHITE matches; near-white colors keep their text colour.
            if (window.statusBarColor == Color.WHITE) {
                CommonStatusBarUtil.setMiuiDarkStatusBar(this, true)
            }
        }

        for (delegate in getViewDelegateList()) {
            delegate.onResume()
        }
        if (!isLazyLoaded) {
            isLazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onStop() {
        super.onStop()
        // 分发onActivityStopped
        dispatchActivityStopped()
        for (delegate in viewDelegateList) {
            delegate.onStop()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Callbacks run after super has written the state into outState.
        super.onSaveInstanceState(outState)
        // 分发onActivitySaveInstanceState
        dispatchActivitySaveInstanceState()
    }

    open fun isShowInternalLivePush(): Boolean {
        return true
    }

    open fun isShowInternalPush(): Boolean {
        return true
    }

    /** Hides the floating player view over this screen. */
    open fun hideBottomPlayerView() {
        PlayerViewManager.getInstance().hidePlayerView()
    }

    override fun onBackPressed() {
        // Reported after super.onBackPressed, so it runs even when the back press finishes the
        // screen.
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = mShareRepositoryFactory ?: super.defaultViewModelProviderFactory.let {
            ShareRepositoryFactory(it).also { mShareRepositoryFactory = it }
        }

    /** A confirm dialog with the title and message: its ok button runs onOk, cancel only closes it. */
    fun showPosiNaviDialog(title: String?, message: String?, onOk: Runnable) {
        CommonDialog.createOkCancelDialog(this, title, message, getString(R.string.confirm), onOk, null).show()
    }

    /** A notice with the title and message: its one ok button closes it. */
    fun showAlertDialog(title: String?, message: String?) {
        CommonDialog.createOkDialog(this, title, message, getString(R.string.confirm), null).show()
    }

    /**
     * show progress dialog.
     */
    fun showProgressDialog(msg: String?, cancelable: Boolean, cancelRunnable: Runnable?) {
        showProgressDialog(R.style.CommonDialog, msg, cancelable, cancelRunnable)
    }

    fun showProgressDialog(theme: Int, msg: String?, cancelable: Boolean, cancelRunnable: Runnable?) {
        // Reuse path: the message, cancelable flag and cancel listener are updated, but theme is
        // ignored. For example, a call with theme A and then one with theme B while the dialog
        // shows still shows theme A.
        if (mProgressDialog?.isShowing() == true) {
            mProgressDialog?.setMessage(msg)
            mProgressDialog?.getDialog()?.apply {
                setCancelable(cancelable)
                // 如果传入的，cancel监听不为null那么设置传入的cancel监听，支持JAVA，Kotlin调起
                // 否则清空cancel监听
                if (cancelRunnable != null) {
                    // The listener runs the given Runnable; the DialogInterface is not used.
                    setOnCancelListener { runOnProgressCancel(cancelRunnable, it) }
                } else {
                    setOnCancelListener(null)
                }
            }
        } else {
            // An earlier instance that is no longer showing is replaced without another dismiss.
            mProgressDialog = SafeDialog(
                this, CommonDialog.createProgressDialogWithDefaults(
                    this,
                    theme,
                    msg,
                    cancelable,
                    cancelRunnable
                )
            )
            mProgressDialog?.prepare()
            mProgressDialog?.showSafely()
        }
    }

    fun showProgressDialog(theme: Int, w: Int, msg: String?, cancelable: Boolean, cancelRunnable: Runnable?) {
        // Unlike the overload above, this one always closes any current dialog and builds a new
        // one, so the width and theme always take effect.
        dismissProgressDialog()
        mProgressDialog = SafeDialog(this, CommonDialog.createProgressDialog(this, w, theme, msg, cancelable, cancelRunnable))
        mProgressDialog?.prepare()
        mProgressDialog?.showSafely()
    }

    /**
     * dismiss progress dialog
     */
    open fun dismissProgressDialog() {
        // Harmless when no dialog exists; clearing the field makes the next show build a new
        // dialog.
        mProgressDialog?.dismissSafely()
        mProgressDialog = null
    }

    companion object {

        /**
         * Adapts the Runnable to the cancel-listener shape; the dialog argument is ignored.
         */
        private fun runOnProgressCancel(runnable: Runnable, di: DialogInterface) {
            runnable.run()
        }
    }

}
