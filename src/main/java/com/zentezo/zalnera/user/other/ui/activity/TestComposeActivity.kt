/*
 * Hosts the TestText composable as the whole content of a BaseActivity.
 */
package com.zentezo.zalnera.user.other.ui.activity

import android.os.Bundle

import androidx.activity.compose.setContent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class TestComposeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(31283)
        // super.onCreate runs before setContent, so the base setup completes before TestText
        // becomes the root.
        super.onCreate(savedInstanceState)
        setContent {
            TestText()
        }
        MethodTracer.o(31283)
    }

    /**
     * Left empty; this screen loads nothing outside the composable.
     */
    override fun initData() {

    }

    override fun initView() {

    }
}
