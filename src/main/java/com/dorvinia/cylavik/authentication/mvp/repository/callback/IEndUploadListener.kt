/*
 * Receives the outcome of ending a batched upload: the response, a failure, or a message to show.
 */
package com.dorvinia.cylavik.authentication.mvp.repository.callback

import com.cylavik.verify.protocol.LiZhiCommonVerify

interface IEndUploadListener {
	/**
	 * 结束分批上传, 请求成功
	 *
	 * @param resp
	 */
	fun onEndUploadSuccess(resp: LiZhiCommonVerify.ResponseCommonVEREndUpload)

	/**
	 * 结束分批上传，请求失败
	 */
	fun onEndUploadFail()

	fun onEndUploadPrompt(msg: String)

}
