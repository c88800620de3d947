/*
 * Runs the middle burst of the chain that addFireWorkDelayed starts. Posted 100 ms after that
 * call, run starts another image burst with first forced to false. It then posts a FireWorkStarter
 * 100 ms later, which carries out the last burst.
 */
package com.zentezo.zalnera.live.component.common.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

class FireWorkRepeater implements Runnable {
    final FireWorkView owner;
    final int x;
    final int y;
    final int drawableId;
    final int count;
    final int[] sizes;
    final int[] colors;
    /**
     * The caller's flag is not used by this burst; it is only passed on to FireWorkStarter for the
     * last burst.
     */
    final boolean first;

    FireWorkRepeater(FireWorkView owner, int x, int y, int drawableId, int count, int[] sizes, int[] colors, boolean first) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.drawableId = drawableId;
        this.count = count;
        this.sizes = sizes;
        this.colors = colors;
        this.first = first;
    }

    @Override
    public void run() {

        MethodTracer.i(17573);

        FireWorkView.startFireWork(owner, x, y, drawableId, false, count, sizes, colors);
        owner.postDelayed(new FireWorkStarter(this), 100);

        MethodTracer.o(17573);
    }
}
