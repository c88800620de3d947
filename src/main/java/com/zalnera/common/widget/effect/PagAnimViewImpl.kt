/*
 * WalrusAnimView variant whose empty detach callback skips the parent's detach handling.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import com.zentezo.walrus.widget.WalrusAnimView

class PagAnimViewImpl(
    context: Context
) : WalrusAnimView(context) {

    override fun onDetachedFromWindow() {
        // 不调用父类实现
    }
}
