/*
 * Contract for the client HttpProxy delegates to: a blocking form and a task-id callback form.
 */
package com.zentezo.component.basetool.http

interface IHttpClient {
    /**
     * 同步请求
     */
    @Throws(InterruptedException::class)
    fun request(request: Request): Response

    /**
     * 异步请求
     */
    fun request(taskId: Long, request: Request, callback: (taskId: Long, response: Response) -> Unit)

}
