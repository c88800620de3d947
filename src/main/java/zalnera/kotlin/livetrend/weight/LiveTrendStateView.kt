/*
 * Shows a user's online state inside a FrameLayout that inflates its binding into itself when
 * constructed. updateStatus takes a status code and description and shows at most one of three
 * indicators: a live row with a looping wave animation, a free row, or a recently-online text.
 * Each call sets the visibility of all three, so it can be called repeatedly on the same view.
 */
package zalnera.kotlin.livetrend.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.opensource.svgaplayer.SVGADrawable
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.databinding.LayoutLiveTrendStateBinding

class LiveTrendStateView: FrameLayout{
    /**
     * Both shorter constructors chain to the three-argument one, which is the only place the
     * binding is inflated.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1 )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs,defStyleAttr ){
        context.let { mContext ->
            vb = LayoutLiveTrendStateBinding.inflate(LayoutInflater.from(mContext),this, true)
        }
    }
    /**
     * Set in the three-argument constructor, which every constructor reaches, so it is ready
     * before updateStatus is called.
     */
    private lateinit var vb : LayoutLiveTrendStateBinding
    /**
     * Codes 1 to 4 each show their own state. Any other code hides all of the states.
     */
    fun updateStatus(onlineStatusCode:Int, onlineStatusDesc:String){
        when(onlineStatusCode){
            // 直播中
            1->{
                vb.tvRecentlyOnline.hide()
                vb.llLiveFree.hide()
                vb.llLiveing.show()
                vb.tvLiveing.text = context.getString(R.string.live_trend_status_desc_liveing)
                // The passed description is the text left showing for code 1.
                vb.tvLiveing.text = onlineStatusDesc
                vb.tvLiveing.setTextColor(ContextCompat.getColor(context, R.color.white))
                vb.llLiveing.setBackgroundResource(R.drawable.bg_raduis_liveing_3de5ff_3dbeff)
                // Uses the cached white wave entity when one is available; otherwise it loads the
                // same animation from the asset file as a loop.
                SvgaLocalManager.getWhiteWaveEntity()?.let {
                    vb.svgaLoading.setImageDrawable(SVGADrawable(it))
                    vb.svgaLoading.q()
                }?:run {
                    SVGAUtil.loadSvgaLoop(vb.svgaLoading, "svga/anim_wave_white.svga", true)
                }
            }
            // 播放中
            2->{
                vb.tvRecentlyOnline.hide()
                vb.llLiveFree.hide()
                vb.llLiveing.show()
                vb.tvLiveing.text = context.getString(R.string.live_trend_status_desc_playing)
                vb.tvLiveing.text = onlineStatusDesc
                // Code 2 reuses the live row but with blue text and background, and it always
                // loads the blue wave from its asset file.
                vb.tvLiveing.setTextColor(ContextCompat.getColor(context, com.zalnera.match.R.color.color_3dbeff))
                vb.llLiveing.setBackgroundResource(com.zalnera.login.R.drawable.bg_radius_3dbeff)
                SVGAUtil.loadSvgaLoop(vb.svgaLoading, "svga/anim_wave_blue.svga", true)
            }
            // 空闲
            3->{
                vb.tvRecentlyOnline.hide()
                vb.llLiveFree.show()
                vb.llLiveing.hide()
                // Code 3 shows the description in the free row.
                vb.tvFree.text = onlineStatusDesc
            }
            // 最近在线
            4->{
                vb.tvRecentlyOnline.show()
                vb.llLiveFree.hide()
                vb.llLiveing.hide()
                // Code 4 shows the description as the recently-online text.
                vb.tvRecentlyOnline.text = onlineStatusDesc
            }
            else->{
                vb.tvRecentlyOnline.hide()
                vb.llLiveFree.hide()
                vb.llLiveing.hide()
            }
        }
    }
}
