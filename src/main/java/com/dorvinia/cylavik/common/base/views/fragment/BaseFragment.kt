/*
 * Base Fragment that reports each lifecycle callback two ways: as a FragmentEvent on an RxJava
 * BehaviorSubject, which the RxLifecycle transformers use, and as an integer state through a
 * lazily built LifecycleObservable. Once the view exists it runs the hooks initView, initWidgets,
 * initData and setupContent in that order. Visibility is worked out from isResumed and isHidden,
 * and it is checked again on resume, pause and hidden changes. onVisibilityChanged hears only real
 * changes, and onLazyLoad runs once per view; onDestroyView clears both flags. The class also
 * caches a ViewModel factory that wraps the default one, and it manages one loading dialog at a
 * time.
 */
package com.dorvinia.cylavik.common.base.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.mvvm.factory.ShareRepositoryFactory
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.sdk.platformtools.model.ILifecycleListener
import com.dorvinia.cylavik.sdk.platformtools.model.LifecycleObservable
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseFragment : TekiFragment(), ILifecycleListener<FragmentEvent> {

    protected abstract fun getLayoutId(): Int

    /**
     * 初始化View
     */
    protected abstract fun initView(view: View)

    /**
     * 相关的初始化 如注册监听器
     */
    protected open fun initWidgets() {}

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 加载页面数据
     */
    protected abstract fun setupContent()

    protected open fun onReadArguments(savedInstanceState: Bundle?) {}

    /**
     * Only one dialog is held at a time. showLoadingDialog replaces it and onDestroy dismisses it.
     */
    private var loadingDialog: SafeDialog? = null
    /**
     * 是否加载过
     */
    var isLoaded = false
        private set
    /**
     * Filled on the first read of defaultViewModelProviderFactory, then reused.
     */
    private var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * The last value passed to onVisibilityChanged. It starts false, so the first visible state
     * counts as a change.
     */
    private var lastVisibleToUser = false
    /**
     * Whether onLazyLoad has already run for the current view. onDestroyView clears it.
     */
    private var lazyLoadCalled = false

    /**
     * The observable is built on first access through observable. The dispatch in onAttach reads
     * it, so it exists from attach onward.
     */
    private val lifecycleObservableLazy: Lazy<LifecycleObservable> = lazy {
        LifecycleObservable()
    }

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a transformer bound
     * mid-life still knows the current phase.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    /**
     * The returned transformer ends the upstream when lifecycleSubject emits the given event.
     */
    open fun <T> bindUntilFragmentEvent(event: FragmentEvent): LifecycleTransformer<T> {
        MethodTracer.i(53843)
        val bindUntilEvent = RxLifecycle.bindUntilEvent<T, FragmentEvent>(lifecycleSubject, event)
        MethodTracer.o(53843)
        return bindUntilEvent
    }

    /**
     * RxLifecycleAndroid pairs each event with the event that ends it. A subscription made after
     * RESUME ends at PAUSE, and one made after CREATE_VIEW ends at DESTROY_VIEW.
     */
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        MethodTracer.i(53844)
        val bindToLifecycle = RxLifecycleAndroid.bindFragment<T>(lifecycleSubject)
        MethodTracer.o(53844)
        return bindToLifecycle
    }

    /**
     * This delegates to bindUntilFragmentEvent, so a subclass that overrides that method changes
     * both.
     */
    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        MethodTracer.i(53868)
        val bindUntilEvent = bindUntilFragmentEvent<T>(event)
        MethodTracer.o(53868)
        return bindUntilEvent
    }

    /**
     * Returns null when the fragment is detached or its host is not a BaseActivity.
     */
    fun getBaseActivity(): BaseActivity? {
        MethodTracer.i(53841)
        val activity = activity as? BaseActivity
        MethodTracer.o(53841)
        return activity
    }

    /**
     * dispatch state to observers
     */
    private fun dispatchState(state: Int) {
        MethodTracer.i(53860)
        observable.dispatch(state)
        MethodTracer.o(53860)
    }

    /**
     * 真实是否可见，同时满足 isResumed 为 true 且 isHidden 为 false
     */
    override val isVisibleToUser: Boolean
        get() {
            MethodTracer.i(53839)
            // A fragment hidden by a hide transaction can still be resumed, yet here it counts as
            // not visible.
            val visibleToUser = isResumed && !isHidden
            MethodTracer.o(53839)
            return visibleToUser
        }

    override fun lifecycle(): Observable<FragmentEvent> {
        MethodTracer.i(53842)
        // hide() stops callers from casting the result back to a subject and pushing events into
        // it.
        val lifecycle = lifecycleSubject.hide()
        MethodTracer.o(53842)
        return lifecycle
    }

    private val observable: LifecycleObservable
        get() {
            MethodTracer.i(53840)
            val observable = lifecycleObservableLazy.value
            MethodTracer.o(53840)
            return observable
        }

    override fun onAttach(context: Context) {
        MethodTracer.i(53845)
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
        dispatchState(7)
        MethodTracer.o(53845)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(53846)
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        dispatchState(8)
        // Arguments are read after CREATE is emitted and before any view exists.
        onReadArguments(savedInstanceState)
        MethodTracer.o(53846)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MethodTracer.i(53847)
        dispatchState(9)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        val layoutId = getLayoutId()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(layoutId, container, false)
        MethodTracer.o(53847)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(53848)
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so that the later hooks can use the views it sets up.
        initView(view)
        initWidgets()
        initData()
        setupContent()
        MethodTracer.o(53848)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        MethodTracer.i(53849)
        super.onActivityCreated(savedInstanceState)
        dispatchState(10)
        MethodTracer.o(53849)
    }

    override fun onStart() {
        MethodTracer.i(53850)
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
        dispatchState(11)
        MethodTracer.o(53850)
    }

    override fun onResume() {
        MethodTracer.i(53851)
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
        dispatchState(12)
        Logz.i("onResume：" + this::class.java.simpleName)
        // isLoaded stays true for the life of the view. A view recreated after onDestroyView calls
        // onFirstVisible again on its next resume, even if the fragment is hidden at that point.
        if (!isLoaded) {
            isLoaded = true
            onFirstVisible()
        }
        // After resume, a fragment that is not hidden becomes visible. On the first such change
        // onLazyLoad also runs.
        dispatchVisibilityChange()
        MethodTracer.o(53851)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        MethodTracer.i(53852)
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not pause or resume the fragment, so visibility has to be
        // checked again here.
        dispatchVisibilityChange()
        MethodTracer.o(53852)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        MethodTracer.i(53853)
        super.setUserVisibleHint(isVisibleToUser)
        MethodTracer.o(53853)
    }

    override fun onPause() {
        MethodTracer.i(53854)
        super.onPause()
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        dispatchState(13)
        Logz.d("%s onPause", this::class.java.simpleName)
        // isResumed is already false here, so a visible fragment reports a change to not visible.
        dispatchVisibilityChange()
        MethodTracer.o(53854)
    }

    private fun dispatchVisibilityChange() {
        MethodTracer.i(53855)
        val visible = isVisibleToUser
        // Only a real change goes through. Repeated calls with the same visibility, such as a
        // pause while hidden, do nothing.
        if (lastVisibleToUser != visible) {
            lastVisibleToUser = visible
            // The first time the view is really visible, its data is loaded once.
            if (visible && !lazyLoadCalled) {
                lazyLoadCalled = true
                onLazyLoad()
            }
            onVisibilityChanged(visible)
        }
        MethodTracer.o(53855)
    }

    /**
     * Fragment可见状态发生改变
     * @param isVisibleToUser 可见/不可见
     */
    protected open fun onVisibilityChanged(isVisibleToUser: Boolean) {
    }

    /**
     * 懒加载：每个View第一次对用户可见时调用一次
     */
    protected open fun onLazyLoad() {
    }

    /**
     * Fragment第一次可见
     */
    protected open fun onFirstVisible() {
    }

    override fun onStop() {
        MethodTracer.i(53856)
        lifecycleSubject.onNext(FragmentEvent.STOP)
        dispatchState(14)
        super.onStop()
        MethodTracer.o(53856)
    }

    override fun onDestroyView() {
        MethodTracer.i(53857)
        // Clearing these flags lets a new view run onFirstVisible and onLazyLoad again, and its
        // first visible state counts as a change.
        lastVisibleToUser = false
        lazyLoadCalled = false
        isLoaded = false
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        dispatchState(15)
        super.onDestroyView()
        MethodTracer.o(53857)
    }

    override fun onDestroy() {
        MethodTracer.i(53858)
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        dispatchState(16)
        super.onDestroy()
        Logz.d("%s onDestroy", this::class.java.simpleName)
        // Dismisses any loading dialog that is still showing when the fragment is destroyed.
        dismissLoadingDialog()
        MethodTracer.o(53858)
    }

    override fun onDetach() {
        MethodTracer.i(53859)
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        dispatchState(17)
        super.onDetach()
        MethodTracer.o(53859)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        MethodTracer.i(53861)
        // The cached factory is returned on later reads, so every ViewModelProvider of this
        // fragment gets the same instance.
        val st = viewModelFactory
        if (st != null) {
            MethodTracer.o(53861)
            return st
        }

        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        // Wraps the default factory that super provides.
        val shareRepositoryFactory = ShareRepositoryFactory(defaultViewModelProviderFactory)
        viewModelFactory = shareRepositoryFactory
        MethodTracer.o(53861)
        return shareRepositoryFactory
    }

    fun showLoadingDialog(
        theme: Int,
        msg: String?,
        cancelable: Boolean,
        cancelRunnable: Runnable?
    ) {
        MethodTracer.i(53863)
        // Any dialog already shown is dismissed first, so at most one is held.
        dismissLoadingDialog()
        // No dialog is created when the fragment is not added to an activity.
        if (isDetached || !isAdded) {
            MethodTracer.o(53863)
            return
        }
        var activity = this.activity
        if (activity != null && activity.isFinishing) {
            MethodTracer.o(53863)
            return
        }
        // The host is read again as a BaseActivity. If it is some other activity, nothing is shown
        // and loadingDialog stays null.
        activity = getBaseActivity()
        if (null != activity) {
            loadingDialog = SafeDialog(
                activity,
                CommonDialog.createProgressDialogWithDefaults(
                    activity,
                    theme,
                    msg,
                    cancelable,
                    cancelRunnable
                )
            )
            loadingDialog?.prepare()
            loadingDialog?.showSafely()
        }
        MethodTracer.o(53863)
    }

    /**
     * 显示一个默认样式的 loading dialog
     */
    fun showDefaultLoadingDialog(
        msg: String?,
        cancelable: Boolean,
        cancelRunnable: Runnable?
    ) {
        MethodTracer.i(53862)
        // The same as showLoadingDialog, with the theme fixed to R.style.CommonDialog.
        showLoadingDialog(R.style.CommonDialog, msg, cancelable, cancelRunnable)
        MethodTracer.o(53862)
    }

    fun dismissLoadingDialog() {
        MethodTracer.i(53865)
        // When no dialog is held, this does nothing beyond setting the field to null.
        loadingDialog?.dismissSafely()
        loadingDialog = null
        MethodTracer.o(53865)
    }

    override fun getLifecycleObservable(): LifecycleObservable {
        MethodTracer.i(53866)
        val observable = observable
        MethodTracer.o(53866)
        return observable
    }

    /**
     * Ends at DESTROY_VIEW, so a subscription lasts only as long as the current view.
     */
    override fun getLifecycleTransformer(): LifecycleTransformer<FragmentEvent> {
        MethodTracer.i(53867)
        val destroyView = bindUntilFragmentEvent<FragmentEvent>(FragmentEvent.DESTROY_VIEW)
        MethodTracer.o(53867)
        return destroyView
    }

}
