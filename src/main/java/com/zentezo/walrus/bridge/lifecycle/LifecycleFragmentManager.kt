/*
 * Gives callers a LifecycleListenerManager tied to an activity or fragment by attaching a
 * LifecycleFragment to a FragmentManager under a fixed tag. find picks the FragmentManager: the
 * activity's support manager or the fragment's child manager. fragmentGet either returns the
 * delegate already there or creates and commits a new one. The commit is applied later, so new
 * delegates are also kept in pendingFragments; repeated calls before the transaction runs reuse
 * the same instance. Each pending entry is dropped on the main thread after its delegate is
 * destroyed.
 */
package com.zentezo.walrus.bridge.lifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zentezo.walrus.common.life.ILifecycleListener

/**
 * 生命周期Fragment代理管理器
 */
object LifecycleFragmentManager {

    private const val ID_REMOVE_FRAGMENT_MANAGER = 1

    /**
     * 代理Fragment tag的前缀
     */
    private const val DELEGATE_FRAGMENT_TAG_PREFIX = "tag_delegate_fragment"

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // 已提交但可能尚未被FragmentManager添加的代理Fragment
    internal val pendingFragments = ArrayMap<FragmentManager, ArrayList<Wrapper>>()

    internal class Wrapper(val mTag: String, val delegateFragment: LifecycleFragment)

    /**
     * 构建Fragment tag内容
     * @param fragmentClazz Class<*>
     * @return String
     */
    private fun buildFragmentTag(fragmentClazz: Class<*>): String {
        // For LifecycleFragment this gives
        // tag_delegate_fragmentcom.zentezo.walrus.bridge.lifecycle.LifecycleFragment, the same tag
        // on every call, which is how fragmentGet finds an existing delegate.
        return DELEGATE_FRAGMENT_TAG_PREFIX + fragmentClazz.name
    }

    /**
     * 获取或创建代理LifecycleFragment
     * @receiver FragmentActivity
     * @return LifecycleFragment
     */
    private fun FragmentActivity.fragmentGet(): LifecycleFragment {
        return supportFragmentManager.fragmentGet(LifecycleFragment::class.java)
    }

    /**
     * 获取或创建代理LifecycleFragment
     * @receiver Fragment
     * @return LifecycleFragment
     */
    private fun Fragment.fragmentGet(): LifecycleFragment {
        return childFragmentManager.fragmentGet(LifecycleFragment::class.java)
    }

    private fun FragmentManager.fragmentGet(delegateClass: Class<LifecycleFragment>): LifecycleFragment {
        val tag = buildFragmentTag(delegateClass)
        // A committed transaction is not applied at once, so a delegate added by an earlier call
        // may not be found by tag yet; the pending list covers that gap.
        var current = findFragmentByTag(tag)
        if (current == null) {
            pendingFragments[this]?.run {
                for (wrapper in this) {
                    if (wrapper.mTag == tag) {
                        current = wrapper.delegateFragment
                        break
                    }
                }
            }

            if (null == current) {
                current = buildDelegate()
                pendingFragments.apply {
                    val wrapList = this[this@fragmentGet] ?: arrayListOf()
                    wrapList.add(Wrapper(tag, current))
                    this[this@fragmentGet] = wrapList
                }

                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, instead of throwing.
                beginTransaction().add(current!!, tag).commitAllowingStateLoss()
                // Registered only on a newly created delegate; its one callback with a body is
                // onDestroy, which clears the pending bookkeeping for this FragmentManager.
                current.listenerManager.addListener(object : ILifecycleListener {
                    override fun onStart() {

                    }

                    override fun onResume() {

                    }

                    override fun onPause() {

                    }

                    override fun onStop() {

                    }

                    override fun onDestroy() {
                        // Removal is posted to the main looper, so it runs after the current
                        // destroy dispatch returns; the FragmentManager key is removed once its
                        // list holds no wrappers.
                        handler.post {
                            pendingFragments[this@fragmentGet]?.apply {

                                this.firstOrNull {
                                    it.delegateFragment == current
                                }?.apply {
                                    remove(this)
                                }
                                if (this.size == 0) {
                                    pendingFragments.remove(this@fragmentGet)
                                }
                            }

                        }
                        handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, this@fragmentGet)
                            .sendToTarget()
                    }

                    override fun onDetach() {

                    }
                })
            }
        }
        return current as LifecycleFragment
    }

    private fun buildDelegate(): LifecycleFragment {
        return LifecycleFragment()
    }

    /**
     * 获取生命周期观察对象，仅在主线程且为FragmentActivity时有效
     * @param context Activity
     * @return [LifecycleListenerManager]
     */
    fun find(context: Context?): LifecycleListenerManager? {
        // Returns null off the main thread or when the context is not a FragmentActivity, for
        // example an Application context.
        return if (Looper.myLooper() == Looper.getMainLooper() && context is FragmentActivity) {
            context.fragmentGet().listenerManager
        } else null
    }

    /**
     * 获取生命周期观察对象
     * @param fragment Fragment
     * @return [LifecycleListenerManager]
     */
    fun find(fragment: Fragment): LifecycleListenerManager? {
        // Uses the fragment's child FragmentManager, so the delegate follows this fragment's
        // lifecycle rather than its activity's.
        return fragment.fragmentGet().listenerManager
    }
}
