/*
 * Process-wide counters and a print switch held in a companion object. setTime records the current
 * time and turns printing on. The two get methods hand out increasing counts under a lock on the
 * companion.
 */
package com.zalnera.common.glide

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class Count {
    companion object {
        /**
         * 打开打印，默认不打印，false
         */
        private var print = false

        fun isPrint(): Boolean {
            MethodTracer.i(46814);
            val result = print
            MethodTracer.o(46814);
            return result
        }

        fun setPrint(print: Boolean) {
            MethodTracer.i(46815);
            this.print = print
            MethodTracer.o(46815);
        }

        /**
         * 开关时间戳
         */
        private var time: Long = 0

        fun getTime(): Long {
            MethodTracer.i(46817);
            val result = time
            MethodTracer.o(46817);
            return result
        }

        fun setTime() {
            MethodTracer.i(46816);
            this.time = System.currentTimeMillis()
            // After setTime, isPrint returns true until setPrint(false) is called.
            setPrint(true);
            MethodTracer.o(46816);
        }


        /**
         * 对象的绑定了几次
         */
        private var createCount = 0
        private var bindCount = 0

        fun getCreateTime(): Int {
            MethodTracer.i(46818);
            val result = synchronized(this){
                // Post-increment means the first call returns 0, the next returns 1, and so on.
                // synchronized keeps concurrent callers from getting the same number.
                createCount++
            }
            MethodTracer.o(46818);
            return result
        }

        fun getBindTime(): Int {
            MethodTracer.i(46819);
            val result = synchronized(this){
                bindCount++
            }
            MethodTracer.o(46819);
            return result
        }
    }
}
