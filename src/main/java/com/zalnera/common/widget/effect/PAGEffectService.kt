/*
 * Plays PAG animations through a WalrusAnimView subclass whose PAG view generator always returns
 * the same lazily created PagImageViewImpl. playAnim builds WalrusAnimParams of type TYPE_PAG with
 * the loop and small-animation flags. replayAnim and clearAnim go through the wrapper, while
 * stopAnim pauses only the inner PAG view.
 */
package com.zalnera.common.widget.effect

import android.content.Context
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.widget.WalrusAnimView
import com.zalnera.common.bean.effect.EffectParams
import com.dorvinia.cylavik.lzlogan.Logz
import org.libpag.PAGImageView

/**
 * PAG 动效服务
 */
class PAGEffectService(
    val context: Context
) : EffectService {

    /**
     * 动效 View
     */
    override val effectView: WalrusAnimView by lazy {
        // The PAG view is supplied through the block so the wrapper draws with the subclass that
        // ignores visibility.
        PagAnimViewImpl(context).apply {
            generatePAGImageViewBlock = {
                imageView
            }
        }
    }

    /**
     * PAG View
     */
    private val imageView: PAGImageView by lazy {
        PagImageViewImpl(context)
    }

    override var tag: String = "EffectView"

    override fun clearAnim() {
        effectView.stopAnim()
        Logz.tag(tag).i("PAG clearAnim")
    }

    /**
     * isShown also needs the view and every ancestor visible and attached, so a hidden container
     * reports false even while the wrapper runs.
     */
    override fun isRunning(): Boolean =
        effectView.isRunning()
                && imageView.isShown

    override fun playAnim(params: EffectParams) {
        Logz.tag(tag).i("PAG playAnim - $params")
        effectView.playAnim(
            WalrusAnimType.TYPE_PAG,
            WalrusAnimParams(params.effectResource).apply {
                loop = params.loop
                isSmallPagAnim = params.pagEffectParams.isSmallPagAnim
            }
        )
    }

    override fun replayAnim() {
        effectView.replayAnim(null)
    }

    /**
     * Pauses only the inner view; the wrapper's own running state is left unchanged.
     */
    override fun stopAnim() {
        imageView.pause()
    }
}
