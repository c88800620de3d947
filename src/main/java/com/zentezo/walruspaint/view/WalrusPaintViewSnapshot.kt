/*
 * Passes a bitmap to the given completion callback from suspend code.
 */
package com.zentezo.walruspaint.view

import android.graphics.Bitmap

private suspend fun notifySnapshot(completion: (Bitmap) -> Unit, bitmap: Bitmap) =
    completion(bitmap)
