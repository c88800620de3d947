/*
 * Configures a key-based share through chained setters. It then either shares straight to one
 * platform with share or opens a platform picker with show, both through LzShareManager. The item
 * click listener reaches the manager only through show. A null platform array given to show means
 * all platforms.
 */
package com.zentezo.component.share.lzsharesdk.builder

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.share.lzsharebase.bean.LzBaseKeyShare
import com.zentezo.component.share.lzsharebase.constant.PlatformType
import com.zentezo.component.share.lzsharebase.interfaces.OnShareCallback
import com.zentezo.component.share.lzsharesdk.LzShareManager
import com.zentezo.component.share.lzsharesdk.ui.interfaces.OnShareItemClickListener
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LzKeyShareBuilder {

    private var lzBaseKeyShare: LzBaseKeyShare? = null
    private var platform: Int = -1
    private var onShareCallback: OnShareCallback? = null
    private var onShareItemClickListener: OnShareItemClickListener? = null


    fun setKeyShare(lzBaseKeyShare: LzBaseKeyShare?): LzKeyShareBuilder {
        this.lzBaseKeyShare = lzBaseKeyShare
        return this
    }

    fun setPlatform(platform: Int): LzKeyShareBuilder {
        this.platform = platform
        return this
    }


    fun setShareCallback(onShareCallback: OnShareCallback?): LzKeyShareBuilder {
        this.onShareCallback = onShareCallback
        return this
    }

    fun setShareItemClick(onShareItemClickListener: OnShareItemClickListener): LzKeyShareBuilder {
        MethodTracer.i(65442)
        this.onShareItemClickListener = onShareItemClickListener
        MethodTracer.o(65442)
        return this
    }

    /**
     * Passes the single configured platform, or -1 if it was never set; the item click listener is
     * ignored on this path.
     */
    fun share(context: Context) {
        MethodTracer.i(65443)
        LzShareManager.getInstance().shareKey(context, platform, lzBaseKeyShare, onShareCallback)
        MethodTracer.o(65443)
    }

    fun show(fragmentActivity: FragmentActivity?, platformArray: IntArray? = null) {
        MethodTracer.i(65444)
        // -1 means no platform, -2 means all platforms
        val platforms = platformArray?.let {
            // This check runs before the -2 rules, so an array such as [-1, -2] fails with the
            // NONE message.
            if (it.contains(-1)) {
                // The tracer exit is recorded before throwing so the entry call stays paired with
                // an exit.
                MethodTracer.o(65444)
                throw IllegalArgumentException("platformArray can not contains SHARE_PLATFORM_TYPE_NONE")
            } else if (it.size > 1 && it.contains(-2)) {
                MethodTracer.o(65444)
                throw IllegalArgumentException("platformArray can not contains SHARE_PLATFORM_TYPE_ALL")
            } else if (it.size == 1 && it.contains(-2)) {
                PlatformType.getPlatformAll().toList()
            } else {
                it.toList()
            }
        }
        // An empty array passes every check and stays an empty list, since only a null result
        // falls back to all platforms. The result is copied into a mutable list for the manager.
        LzShareManager.getInstance().show(fragmentActivity, (platforms ?: PlatformType.getPlatformAll().toList()).toMutableList(), lzBaseKeyShare, onShareCallback, onShareItemClickListener)
        MethodTracer.o(65444)
    }
}
