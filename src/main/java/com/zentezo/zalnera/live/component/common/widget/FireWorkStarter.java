/*
 * Runs the last burst of the chain using the parameters held by its FireWorkRepeater. This is the
 * only burst that gets the caller's first flag, so it is the only one that can store particle
 * settings and spray particles.
 */
package com.zentezo.zalnera.live.component.common.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class FireWorkStarter implements Runnable {
    final FireWorkRepeater repeater;

    FireWorkStarter(FireWorkRepeater repeater) {
        this.repeater = repeater;
    }

    @Override
    public void run() {
        MethodTracer.i(17572);

        FireWorkView.startFireWork(repeater.owner, repeater.x, repeater.y, repeater.drawableId, repeater.first, repeater.count, repeater.sizes, repeater.colors);

        MethodTracer.o(17572);
    }
}
