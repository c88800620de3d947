package com.zentezo.walrus.resource.callback

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult

/**
 * 资源下载回调接口
 */
interface WalrusResourceListener {

    /**
     * 下载进度回调 [0,1]
     * @param percent 下载进度
     */
    fun onProgress(request: WalrusResourceRequest, percent: Float) {
        // The default progress handler only opens and closes a trace, so implementers that ignore
        // progress need not override it.
        MethodTracer.i(72167)
        MethodTracer.o(72167)
    }

    /**
     * 下载成功并解压成功
     * @param result 解压后的文件路径
     */
    fun onSuccess(result: WalrusResourceResult)

    /**
     * 下载失败/解压失败/校验失败/不存在
     */
    fun onFail(request: WalrusResourceRequest)

    /**
     * e.g. 步骤1、步骤2(最后一步)
     *      [步骤1：下载-1 、步骤2：下载结束-1]、[步骤1：下载-2 、步骤2：失败-2]==>[complete结束]
     *      [步骤1：失败-3]==>[complete提前结束]
     */
    fun onComplete() {}
}
