/*
 * Contract for a snapshot capturer: start capturing an IAnimView through a block returning a
 * nullable Bitmap, stop, and clean expired snapshots by day count.
 */
package com.zentezo.walrus.snapshot

import android.graphics.Bitmap

import com.zentezo.walrus.bridge.model.WalrusAnimSnapshotParams
import com.zentezo.walrus.bridge.widgets.IAnimView

interface IWalrusSnapshotCapturer {
    fun startSnapshot(view: IAnimView, params: WalrusAnimSnapshotParams, block: () -> Bitmap?)
    fun stopSnapshot()
    fun cleanExpiredSnapshots(expirationDays: Int)
}
