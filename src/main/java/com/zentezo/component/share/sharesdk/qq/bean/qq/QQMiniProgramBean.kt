/*
 * Adds the mini program's app id, path and version type to the text-image share fields, so it
 * inherits platformType 0. toString prints only the three new fields.
 */
package com.zentezo.component.share.sharesdk.qq.bean.qq

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QQMiniProgramBean : QQTextImageBean(){
    /**
     * 需要跳转的小程序的原始AppId
     */
    var programAppId : String ?= null
    /**
     * 需要跳转的小程序的路径
     */
    var programPath : String ?= null
    /**
     * 需要打开的小程序版本
     */
    var programType : Int = 3
    override fun toString(): String {
        MethodTracer.i(63819)
        val result = "QQMiniProgramBean(programAppId=$programAppId, programPath=$programPath, programType=$programType)"
        MethodTracer.o(63819)
        return result
    }

}
