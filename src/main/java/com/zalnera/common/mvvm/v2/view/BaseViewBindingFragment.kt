package com.zalnera.common.mvvm.v2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment

/**
 * A fragment whose view is the view binding that [block] inflates (`XBinding::inflate`), held in
 * [binding] while the view lives. Hooks: [onCreateFragment] on create, [initView] with the root,
 * [initObserver] after the data is set up, [onUserVisibleChanged] when the fragment is shown or hidden.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding>(
    private val block: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment() {

    private var viewBinding: VB? = null

    protected val binding: VB
        get() = viewBinding!!

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateFragment(savedInstanceState)
    }

    protected open fun onCreateFragment(savedInstanceState: Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val vb = block(inflater, container, false)
        viewBinding = vb
        return vb.root
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        super.initData()
        initObserver()
    }

    protected open fun initObserver() {
    }

    override fun setupContent() {
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        onUserVisibleChanged(isVisibleToUser)
    }

    protected open fun onUserVisibleChanged(isVisibleToUser: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
