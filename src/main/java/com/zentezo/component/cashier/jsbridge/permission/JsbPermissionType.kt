/*
 * Defines the kinds of check a bridge method can ask for: pass, signature, or a URL pattern.
 */
package com.zentezo.component.cashier.jsbridge.permission

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

sealed class JsbPermissionType {

    class PassType : JsbPermissionType() {
        /**
         * Identity equality: each instance equals only itself, so PassType() != PassType().
         */
        override fun equals(other: Any?): Boolean {
            return this === other
        }

        /**
         * Identity hash code, consistent with the identity equality above.
         */
        override fun hashCode(): Int {
            MethodTracer.i(82507)
            val identityHashCode = System.identityHashCode(this)
            MethodTracer.o(82507)
            return identityHashCode
        }
    }

    class SignType : JsbPermissionType() {
        override fun equals(other: Any?): Boolean {
            return this === other
        }

        override fun hashCode(): Int {
            MethodTracer.i(82511)
            val identityHashCode = System.identityHashCode(this)
            MethodTracer.o(82511)
            return identityHashCode
        }
    }

    /**
     * url 校验
     *
     * @property urlPattern url pattern.
     *
     */
    data class UrlPattern(val urlPattern: String) : JsbPermissionType()

}
