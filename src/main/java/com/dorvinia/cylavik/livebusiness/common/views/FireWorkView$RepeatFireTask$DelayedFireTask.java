/*
 * Fires the third and last burst of a repeated firework. It replays the parent task's position,
 * image and particle settings, and it is the only burst in the chain that passes the stored record
 * flag, so only it may start particles.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class FireWorkView$RepeatFireTask$DelayedFireTask implements Runnable {
    final FireWorkView$RepeatFireTask repeatTask;

    FireWorkView$RepeatFireTask$DelayedFireTask(FireWorkView$RepeatFireTask task) {
        this.repeatTask = task;
    }

    public void run() {
        MethodTracer.i(112327);
        FireWorkView.launchFireWork(this.repeatTask.fireWorkView,
                this.repeatTask.x, this.repeatTask.y, this.repeatTask.drawableRes,
                this.repeatTask.record, this.repeatTask.count, this.repeatTask.sizes,
                this.repeatTask.colors);
        MethodTracer.o(112327);
    }
}
