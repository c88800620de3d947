/*
 * Acts as a no-argument factory: as a Function0 singleton it can be passed wherever a () ->
 * UserInfoHomeRespository is expected, and each invoke builds a new repository instance.
 */
package com.zentezo.zalnera.user.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.user.profile.mvvm.repository.UserInfoHomeRespository

internal object UserInfoHomeRespositoryInitializer : Function0<UserInfoHomeRespository> {
    override fun invoke(): UserInfoHomeRespository {
        MethodTracer.i(91374)
        val userInfoHomeRespository = UserInfoHomeRespository()
        MethodTracer.o(91374)
        return userInfoHomeRespository
    }
}
