/*
 * Sends upload telemetry for the voucher request, the multipart create, part upload, complete and
 * abort calls, task status changes and upload errors. Each method packs its arguments into a new
 * HashMap under fixed keys and makes a single call. reportUploadErrorEvent uses
 * RdsUtils.reportBreadcrumbEvent, and each of the other six uses RdsUtils.stat with one of the
 * private event names. The object keeps no state between calls. Null arguments are put into the
 * map as null entries rather than left out.
 */
package com.zentezo.component.itnet.upload.rds

import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object UploadRds {

    /**
     * These are the event names for RdsUtils.stat. Every public method except
     * reportUploadErrorEvent uses exactly one of these six, and no two methods share one.
     */
    private const val EVENT_NET_UPLOAD2_GETTOKEN = "EVENT_NET_UPLOAD2_GETTOKEN"
    private const val EVENT_NET_UPLOAD2_UPLOADPART = "EVENT_NET_UPLOAD2_UPLOADPART"
    private const val EVENT_NET_UPLOAD2_ABORTMULTIPART = "EVENT_NET_UPLOAD2_ABORTMULTIPART"
    private const val EVENT_NET_UPLOAD2_TASKSTATUS = "EVENT_NET_UPLOAD2_TASKSTATUS"
    private const val EVENT_NET_UPLOAD2_CREATEMULTIPART = "EVENT_NET_UPLOAD2_CREATEMULTIPART"
    private const val EVENT_NET_UPLOAD2_COMPLETEMULTIPART = "EVENT_NET_UPLOAD2_COMPLETEMULTIPART"

    /**
     * 申请上传凭证上报rds
     *
     * @param cost 上传耗时
     * @param baseCode 标记程序当前是以网络状态还是其它状使为错误的基础上再发生的错误。
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun uploadGetToken(appId: String?, hostApp: String?, taskId: String, cost: Long, baseCode: Int, errorCode: Int, errorMsg: String?) {
        // The i and o calls around each report use the same number within a method and a different
        // number in each method.
        MethodTracer.i(78429)
        // UploadPolicy.start calls this once per voucher request, after applyUpload returns, and
        // passes the voucher's code as both baseCode and errorCode.
        RdsUtils.stat(EVENT_NET_UPLOAD2_GETTOKEN,
            hashMapOf<String, Any?>().apply {
                // The map receives the key strings, not the parameter names. Some keys spell ID in
                // capitals (appID, taskID, uploadID), so renaming a parameter changes nothing, but
                // editing a key string changes the report.
                put("appID", appId)
                put("hostApp", hostApp)
                put("taskID", taskId)
                put("cost", cost)
                put("baseCode", baseCode)
                put("errorCode", errorCode)
                put("errorMsg", errorMsg)
            }
        )
        MethodTracer.o(78429)
    }

    /**
     * 上传文件时上报分片时的rds
     *
     * @param taskId 任务id
     * @param uploadId 上传服务端生成的id
     * @param part 第几片
     * @param cost 上传耗时
     * @param baseCode 标记程序当前是以网络状态还是其它状使为错误的基础上再发生的错误。
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun uploadPart(
        appId: String?,
        hostApp: String?,
        taskId: String,
        uploadId: String?,
        part: Int,
        cost: Long,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        MethodTracer.i(78426)
        // The field set matches uploadGetToken plus uploadID and part. part is the chunk index the
        // caller supplies, and it gets no range check here.
        RdsUtils.stat(EVENT_NET_UPLOAD2_UPLOADPART,
            hashMapOf<String, Any?>().apply {
                put("appID", appId)
                put("hostApp", hostApp)
                put("taskID", taskId)
                put("uploadID", uploadId)
                put("part", part)
                put("cost", cost)
                put("baseCode", baseCode)
                put("errorCode", errorCode)
                put("errorMsg", errorMsg)
            }
        )
        MethodTracer.o(78426)
    }

    /**
     * abortMultipart 接口调用成功或失败时上报
     *
     * @param taskId 任务id
     * @param uploadId 上传服务端生成的id
     * @param partCount 分片个数
     * @param cost 上传耗时
     * @param baseCode 标记程序当前是以网络状态还是其它状使为错误的基础上再发生的错误。
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun abortMultipart(
        appId: String?,
        hostApp: String?,
        taskId: String,
        uploadId: String?,
        partCount: Int,
        cost: Long,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        MethodTracer.i(78427)
        // Unlike uploadPart, this payload holds partCount, the total number of parts, and no
        // per-part index.
        RdsUtils.stat(EVENT_NET_UPLOAD2_ABORTMULTIPART,
            hashMapOf<String, Any?>().apply {
                put("appID", appId)
                put("hostApp", hostApp)
                put("taskID", taskId)
                put("uploadID", uploadId)
                put("partCount", partCount)
                put("cost", cost)
                put("baseCode", baseCode)
                put("errorCode", errorCode)
                put("errorMsg", errorMsg)
            }
        )
        MethodTracer.o(78427)
    }

    /**
     * 上传任务执行过程状态变更埋点（任务显示成功，取消，失败）
     *
     * @param taskId 任务id
     * @param uploadId 上传服务端生成的id
     * @param status 任务状态
     * @param partCount 分片个数
     * @param uploadPartCount 已上传的分片数
     * @param tryUploadPartScale 已尝试上传成功的分片数
     * @param dataSize 文件大小
     * @param uploadSize 已成功上传的大小
     * @param liveTime 上传任务存活时间
     * @param costTime 任务耗时
     * @param baseCode 标记程序当前是以网络状态还是其它状使为错误的基础上再发生的错误。
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun uploadStatus(
        appId: String?,
        hostApp: String?,
        taskId: String,
        uploadId: String?,
        status: Int,
        partCount: Int,
        uploadPartCount: Int,
        tryUploadPartScale: String?,
        dataSize: Long,
        uploadSize: Long,
        liveTime: Long,
        costTime: Long,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        MethodTracer.i(78430)
        // This is the largest stat payload, with fifteen fields, all forwarded unchanged. status
        // is a raw Int and tryUploadPartScale is a String the caller has already formatted, so any
        // formatting happens before this call.
        RdsUtils.stat(EVENT_NET_UPLOAD2_TASKSTATUS,
            hashMapOf<String, Any?>().apply {
                put("appID", appId)
                put("hostApp", hostApp)
                put("taskID", taskId)
                put("uploadID", uploadId)
                put("status", status)
                put("partCount", partCount)
                put("uploadPartCount", uploadPartCount)
                put("tryUploadPartScale", tryUploadPartScale)
                // dataSize and uploadSize are passed as given. A progress figure such as 3 MB of
                // 10 MB has to be derived from them downstream, because nothing is computed here.
                put("dataSize", dataSize)
                put("uploadSize", uploadSize)
                put("liveTime", liveTime)
                put("costTime", costTime)
                put("baseCode", baseCode)
                put("errorCode", errorCode)
                put("errorMsg", errorMsg)
            }
        )
        MethodTracer.o(78430)
    }

    /**
     * createMultipart 接口调用成功或失败时上报
     *
     * @param taskId 任务id
     * @param uploadId 上传服务端生成的id
     * @param cost 上传耗时
     * @param baseCode 标记程序当前是以网络状态还是其它状使为错误的基础上再发生的错误。
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun createMultipart(
        appId: String?,
        hostApp: String?,
        taskId: String,
        uploadId: String?,
        cost: Long,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        MethodTracer.i(78425)
        // The fields are the same as uploadPart without part; uploadId is nullable and is put as
        // given.
        RdsUtils.stat(EVENT_NET_UPLOAD2_CREATEMULTIPART,
            hashMapOf<String, Any?>().apply {
                put("appID", appId)
                put("hostApp", hostApp)
                put("taskID", taskId)
                put("uploadID", uploadId)
                put("cost", cost)
                put("baseCode", baseCode)
                put("errorCode", errorCode)
                put("errorMsg", errorMsg)
            }
        )
        MethodTracer.o(78425)
    }

    /**
     * completeMultipart 接口调用成功或失败时上报
     *
     * @param taskId 任务id
     * @param uploadId 上传服务端生成的id
     * @param partCount 分片个数
     * @param cost 上传耗时
     * @param baseCode 标记程序当前是以网络状态还是其它状使为错误的基础上再发生的错误。
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun completeMultipart(
        appId: String?,
        hostApp: String?,
        taskId: String,
        uploadId: String?,
        partCount: Int,
        cost: Long,
        baseCode: Int,
        errorCode: Int,
        errorMsg: String?
    ) {
        MethodTracer.i(78428)
        // The field set is identical to abortMultipart's, so only the event name tells the two
        // reports apart.
        RdsUtils.stat(EVENT_NET_UPLOAD2_COMPLETEMULTIPART,
            hashMapOf<String, Any?>().apply {
                put("appID", appId)
                put("hostApp", hostApp)
                put("taskID", taskId)
                put("uploadID", uploadId)
                put("partCount", partCount)
                put("cost", cost)
                put("baseCode", baseCode)
                put("errorCode", errorCode)
                put("errorMsg", errorMsg)
            }
        )
        MethodTracer.o(78428)
    }

    /**
     * 上传过程中上传错误时上报一下errorEventInfo
     */
    fun reportUploadErrorEvent(
        appId: String?,
        hostApp: String?,
        errDomain: String,
        errCode: String,
        errMsg: String?,
        stage: Int,
        url: String?,
        domain: String?,
        path: String?,
        scheme: String?,
        errBody: String?,
        errRespHeader: String?,
        uploadId: String?,
        taskId: String?,
        part: Int?,
        cost: Long,
        partCount: Int?,
        uploadedPartCount: Int?,
        dataSize: Long?,
        uploadSize: Long?,
        localFileName: String?,
        remoteFileName: String?
    ) {
        MethodTracer.i(78431)
        // This goes through reportBreadcrumbEvent, not stat, under an event name written inline
        // instead of held in a constant. Alongside the task counters it carries request details:
        // url, domain, path, scheme, error body and response headers.
        RdsUtils.reportBreadcrumbEvent("EVENT_INFRA_TEKI_APM_NET_ERROR_UPLOAD",
            hashMapOf<String, Any?>().apply {
                put("appID", appId)
                put("hostApp", hostApp)
                // errDomain and errCode are non-null Strings, unlike the Int codes in the stat
                // reports, so the caller must convert any numeric code.
                put("errDomain", errDomain)
                put("errCode", errCode)
                put("errMsg", errMsg)
                put("stage", stage)
                put("url", url)
                put("domain", domain)
                put("path", path)
                put("scheme", scheme)
                put("errBody", errBody)
                put("errRespHeader", errRespHeader)
                put("uploadID", uploadId)
                put("taskID", taskId)
                // part, partCount, uploadedPartCount, dataSize and uploadSize are nullable here,
                // unlike in the other reports, and are put as null when absent. cost and stage are
                // always required.
                put("part", part)
                put("cost", cost)
                put("partCount", partCount)
                put("uploadedPartCount", uploadedPartCount)
                put("dataSize", dataSize)
                put("uploadSize", uploadSize)
                // localFileName and remoteFileName are put as given. taskId is nullable here,
                // although every other report requires it.
                put("localFileName", localFileName)
                put("remoteFileName", remoteFileName)
            }
        )
        MethodTracer.o(78431)
    }
}
