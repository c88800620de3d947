/*
 * Shows a centered 280 by 255 dp dialog with a PK task's description and its progress against the
 * target. Tapping the confirm text or outside closes it. Callers build it through newInstance,
 * which stores the task info that initData later writes into the view binding. From onCreate to
 * onDestroyView the fragment is subscribed to EventBus, and it closes itself when a PK info event
 * arrives without PK info.
 */
package com.zentezo.zalnera.live.component.roomPk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.PkTaskTimeInfos
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getDp
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogPkTaskTimeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * PK任务进度提示弹窗
 */
class LivePkTaskTimeDialogFragment : BaseDialogFragment() {
    companion object {

        @JvmStatic
        fun newInstance(pkTaskInfo: PkTaskTimeInfos?): LivePkTaskTimeDialogFragment {
            MethodTracer.i(6298)
            val livePkOpenCountdownDialog = LivePkTaskTimeDialogFragment()
            livePkOpenCountdownDialog.setTaskInfos(pkTaskInfo)
            MethodTracer.o(6298)
            return livePkOpenCountdownDialog
        }
    }

    /**
     * This is kept only in a field, not in the fragment arguments, so a fragment the system
     * recreates starts with null here.
     */
    private var taskInfos: PkTaskTimeInfos? = null

    fun setTaskInfos(taskInfos: PkTaskTimeInfos?) {
        this.taskInfos = taskInfos
    }

    /**
     * Any access before onViewCreated assigns this throws UninitializedPropertyAccessException, so
     * initListener and initData depend on it being bound first.
     */
    private lateinit var vb: LiveDialogPkTaskTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(6301)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.fixDialogFragmentStyle)
        EventBus.getDefault().register(this)
        MethodTracer.o(6301)
    }

    override fun getLayoutId() = R.layout.live_dialog_pk_task_time

    override fun initView(view: View) {
        MethodTracer.i(6303)
        MethodTracer.o(6303)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(6302)
        // The binding is made before super.onViewCreated so it already exists while the superclass
        // call runs.
        vb = LiveDialogPkTaskTimeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(6302)
    }

    override fun initListener() {
        MethodTracer.i(6304)
        vb.taskTimeKnowTv.click {
            dismiss()
        }
        MethodTracer.o(6304)
    }

    override fun initData() {
        MethodTracer.i(6305)
        taskInfos?.let {
            vb.taskTv.text = it.taskDesc
            // Progress and target go to separate views, so progress 3 with target 10 reads "3" and
            // " / 10".
            vb.taskCurrentProgressTv.text = it.taskProgress.toString()
            vb.taskTotalProgressTv.text = " / ${it.taskTarget}"
        }
        MethodTracer.o(6305)
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(6306)
        val dpW = getDp(280)
        MethodTracer.o(6306)
        return dpW
    }

    override fun getHeight(): Int {
        MethodTracer.i(6307)
        val dpH = getDp(255)
        MethodTracer.o(6307)
        return dpH
    }

    override fun dialogHeight(): Int {
        MethodTracer.i(6308)
        // This reuses getHeight, so both height hooks give 255 dp.
        val dpB = getHeight()
        MethodTracer.o(6308)
        return dpB
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun dialogDimAmount(): Float = 0.5f

    override fun isFullScreen(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onDestroyView() {
        MethodTracer.i(6309)
        super.onDestroyView()
        // Ends the subscription started in onCreate, so later events no longer reach
        // onLiveGetPKInfoEvent.
        EventBus.getDefault().unregister(this)
        MethodTracer.o(6309)
    }

    @Subscribe
    fun onLiveGetPKInfoEvent(event: LiveGetPKInfoEvent) {
        MethodTracer.i(6310)
        // A null pkInfo closes the dialog, and dismissAllowingStateLoss avoids the exception
        // dismiss throws once the host's state is saved. Non-null info leaves the dialog open.
        if (event.pkInfo == null) {
            dismissAllowingStateLoss()
        }
        MethodTracer.o(6310)
    }
}
