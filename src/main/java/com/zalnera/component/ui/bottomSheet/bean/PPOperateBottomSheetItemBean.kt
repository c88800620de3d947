/*
 * Parcelable item for an operation bottom sheet, carrying its text, position index and one of
 * three kinds: title, common or delete. Equality, hashing, the string form and parceling use only
 * text, index and type. itemTranslateX is left out of each of them, so it resets to 0 after a
 * parcel round trip.
 */
package com.zalnera.component.ui.bottomSheet.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class PPOperateBottomSheetItemBean(val text: CharSequence, val index: Int, val type: Int = TYPE_COMMON) :
    Parcelable {

    var itemTranslateX = 0f

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_COMMON = 1
        const val TYPE_DELETE = 2
        @JvmField
        val CREATOR : Parcelable.Creator<PPOperateBottomSheetItemBean> = object : Parcelable.Creator<PPOperateBottomSheetItemBean> {
            override fun newArray(size: Int): Array<PPOperateBottomSheetItemBean?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): PPOperateBottomSheetItemBean {
                MethodTracer.i(52044)
                val bean = PPOperateBottomSheetItemBean(parcel)
                MethodTracer.o(52044)
                return bean
            }
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them: text, index, type. Changing one
     * order without the other misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each branch calls MethodTracer.o before yielding its value, so every i call is matched on
     * all exits.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(52052)
        return if (this === other) {
            MethodTracer.o(52052)
            true
        }
 else if(other !is PPOperateBottomSheetItemBean){
            MethodTracer.o(52052)
            false
        }
 else if(text !=other.text){
            MethodTracer.o(52052)
            false
        }
 else if(index !=other.index){
            MethodTracer.o(52052)
            false
        }
 else{
            val equals = type == other.type
            MethodTracer.o(52052)
            equals
        }
    }

    /**
     * Standard 31-multiplier combination: for a text hash h, index 2 and type 1 the result is
     * (h*31+2)*31+1, that is 961h+63, with Int overflow wrapping silently.
     */
    override fun hashCode(): Int {
        MethodTracer.i(52051)
        var result = text.hashCode()
        result = 31 * result + index
        result = 31 * result + type
        MethodTracer.o(52051)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(52050)
        val string = "PPOperateBottomSheetItemBean(text=$text, index=$index, type=$type)"
        MethodTracer.o(52050)
        return string
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(52047)
        TextUtils.writeToParcel(text, parcel, flags)
        parcel.writeInt(index)
        parcel.writeInt(type)
        MethodTracer.o(52047)
    }

}
