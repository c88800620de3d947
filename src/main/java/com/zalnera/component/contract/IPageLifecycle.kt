/*
 * Lists page lifecycle events for activities and fragments as interface methods with empty default
 * bodies, so an implementer overrides only the events it reacts to.
 */
package com.zalnera.component.contract

import android.content.Intent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 页面（activity、fragment）的生命周期信息
 */
interface IPageLifecycle {
    /**
     * 页面创建
     */
    fun onFragmentCreate() {}

    /**
     * 页面创建View
     */
    fun onViewCreated() {}

    /**
     * 页面关联
     */
    fun onAttach() {}

    /**
     * 页面初始化
     */
    fun onActivityCreated() {}

    /**
     * 页面被用户可见
     */
    fun onStart() {}

    /**
     * 页面可交互
     */
    fun onResume() {}

    /**
     * 页面不可交互
     */
    fun onPause() {}

    /**
     * 页面不可见
     */
    fun onStop() {}

    /**
     * 页面销毁视图
     */
    fun onDestroyView() {}

    /**
     * 页面销毁
     */
    fun onDestroy() {}

    /**
     * 页面解除关联
     */
    fun onDetach() {}

    /**
     * 页面结果返回
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * 申请权限返回
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The default body only records entry and exit through MethodTracer under id 49500 and
        // ignores the permission results, so an implementer must override it to act on them.
        MethodTracer.i(49500)
        MethodTracer.o(49500)
    }

}
