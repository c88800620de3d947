/*
 * A test screen base that shows one button per entry and runs that entry's callback on click.
 * onCreate loads the layout, finds the LinearLayout container and asks the subclass for its
 * repository through bindRespository. Subclasses then call addRepository to add labelled buttons.
 * addRepository must run after onCreate, because it dereferences the container with !!.
 */
package com.zalnera.common.mvvm.test

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.mvvm.repository.BaseRespository
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

abstract class MvBaseRepositoryActivity<T : BaseRespository> : BaseActivity() {

    private var contentContainer: LinearLayout? = null

    private var repository: T? = null

    /**
     * Read-only view of the repository; it stays null until onCreate has called bindRespository.
     */
    val respository: T? get() = repository

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(63687)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_repository)
        contentContainer = findViewById(R.id.contentLayout)
        repository = bindRespository()
        MethodTracer.o(63687)
    }

    abstract fun bindRespository(): T

    open fun addRepository(tab: String, respository: onRunRespository) {
        MethodTracer.i(63688)
        // The tab text is applied to the button as its label.
        val button = Button(this)
        button.text = tab
        button.let {
            // -1 is MATCH_PARENT, so each button fills the container's width at a fixed 40dp
            // height; this throws if called before onCreate sets contentContainer.
            contentContainer!!.addView(it, LinearLayout.LayoutParams(-1, ViewUtils.dpToPx(40f)))
            it.setOnClickListener { runRepositoryOnClick(respository, it) }
        }
        MethodTracer.o(63688)
    }

    private fun runRepositoryOnClick(respository: onRunRespository, view: View) {
        MethodTracer.i(63689)
        // The click trace is started before onRun and reported after it, so it spans the callback;
        // if onRun throws, reportSafely is skipped.
        CobraClickReport.startTrace(view)
        respository.onRun()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(63689)
    }

    override fun onBackPressed() {
        MethodTracer.i(63690)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(63690)
    }

    interface onRunRespository {
        fun onRun()
    }
}
