/*
 * Closes itself at once: onCreate only runs the base onCreate, logs the start and calls finish, so
 * no screen of its own stays shown.
 */
package com.dorvinia.cylavik.authentication.ui.activity

import android.os.Bundle
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

/**
 *  启动后立即finish该activity
 */
private const val TAG="AuthHandleSchemeActivity"
class AuthHandleSchemeActivity : BaseAuthActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(84944)
        super.onCreate(savedInstanceState)

        Logz.tag(TAG).i("start AuthHandleSchemeActivity")

        finish()
        MethodTracer.o(84944)
    }

}
