/*
 * Marks an @-mention in text. It draws the mention in a stored color with no underline and opens
 * the mentioned user's page on click. getAtText renders it as a "@{uid:N}" token. The span can be
 * written to and rebuilt from a Parcel, with the user and the color written and read in the same
 * order.
 */
package com.zalnera.base.widgets.span

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.util.Locale

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil

class AtSpan(private val atUser: IAtUser) : ClickableSpan(), KeyDownFlag, OnSelectionChangedFlag,
    Parcelable {

    /**
     * Starts as the nb_primary resource color; only createFromParcel replaces it, with the value
     * read from the Parcel.
     */
    private var color: Int = PPResUtil.getColor2(R.color.nb_primary)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AtSpan> = object : Parcelable.Creator<AtSpan> {
            // Reads the user first and the color second, matching writeToParcel. A null user falls
            // back to a new PPUserPlus, so the span is never built without one.
            override fun createFromParcel(parcel: Parcel): AtSpan {
                MethodTracer.i(53400)
                MethodTracer.i(53399)
                val atSpan =  AtSpan(
                    parcel.readParcelable(AtSpan::class.java.classLoader) ?: PPUserPlus()
                ).apply { color = parcel.readInt() }
                MethodTracer.o(53399)
                MethodTracer.o(53400)
                return atSpan
            }

            override fun newArray(size: Int): Array<AtSpan?> {
                MethodTracer.i(53401)
                val atSpans = arrayOfNulls<AtSpan>(size)
                MethodTracer.o(53401)
                return atSpans
            }
        }
    }

    override fun onClick(widget: View) {
        MethodTracer.i(53403)
        if (widget is TextView) {
            // Clears the TextView's press highlight, so tapping the mention shows no colored
            // background.
            widget.highlightColor = Color.TRANSPARENT
        }
        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
            widget.context,
            atUser.id ?: 0L
        )
        MethodTracer.o(53403)
    }

    override fun updateDrawState(ds: TextPaint) {
        MethodTracer.i(53402)
        // super applies the link color and underline; both are overwritten right after.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        MethodTracer.o(53402)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(53405)
        dest.writeParcelable(atUser, 0)
        dest.writeInt(color)
        MethodTracer.o(53405)
    }

    fun getAtUser(): IAtUser = atUser

    /**
     * Locale.ROOT keeps the digits ASCII whatever the device locale. An id of 42 gives
     * "@{uid:42}", and a null id gives "@{uid:0}".
     */
    fun getAtText(): String {
        MethodTracer.i(53404)
        val string= String.format(Locale.ROOT, "@{uid:%d}", atUser.id ?: 0L)
        MethodTracer.o(53404)
        return string
    }
}
