/*
 * Reports an animation preparse result: a model on success, else an error code and optional
 * message.
 */
package com.zentezo.walrus.bridge.listener

import com.zentezo.walrus.bridge.model.cache.WalrusAnimationPreparseModel

interface WalrusAnimPreparseCallback {
    fun onSuccess(preparseModel: WalrusAnimationPreparseModel)
    fun onError(errorCode: Int, errorMessage: String?)
}
