/*
 * Stores the upload task handed back by the upload manager into the shared Ref, replacing any
 * earlier value, null included.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import com.zentezo.component.itnet.upload.common.UploadTask

import kotlin.jvm.internal.Ref

internal class UploadTaskRefSetter(private val uploadTaskRef: Ref.ObjectRef<UploadTask?>) : (UploadTask?) -> Unit {
    override fun invoke(task: UploadTask?) {
        uploadTaskRef.element = task
    }
}
