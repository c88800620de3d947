/*
 * Keyframes for a 400 ms shake of the verification code. Offsets switch sign every 50 ms while
 * their size falls through 20, 15, 10 and 5, then the value returns to 0.
 */
package com.zalnera.login.fragments.compose

import androidx.compose.animation.core.KeyframesSpec
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object VerificationCodeShakeKeyframes : Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(spec: KeyframesSpec.KeyframesSpecConfig<Float>) {
        MethodTracer.i(28040)
        // The last keyframe is placed at this duration, so the animation ends at rest.
        spec.durationMillis = 400
        with(spec) {
            0.0f at 0
            -20.0f at 50
            20.0f at 100
            -15.0f at 150
            15.0f at 200
            -10.0f at 250
            10.0f at 300
            -5.0f at 350
            0.0f at 400
        }
        MethodTracer.o(28040)
    }
}
