/*
 * Parcelable description of an effect: a URL, a resource type code, an optional list of layers and
 * a load flag. Companion factories build instances from two protocol effect messages, a third
 * common-effect message, plain paths and a JSON config. Each source's own type code is translated
 * into the shared stored codes, either through getResourceType or through an inline table.
 * Equality and hashing use only url and type, so two instances that differ only in layers or
 * isLoadOriginUrl compare equal.
 */
package com.dorvinia.cylavik.common.base.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.common.CommonEffect
import com.dordalio.protocol.common.EffectPadding
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import org.json.JSONObject

/**
 * 特效信息，可由动画资源和文本等图层组成，
 * 图层表述为一个列表：[PPEffectLayer]
 */
data class CommonEffectInfo(var url: String? = null, var type: Int,
        var layers: List<PPEffectLayer>? = null, var isLoadOriginUrl: Boolean = true) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(53456)
        if (this === other) {
            MethodTracer.o(53456)
            return true
        }
        if (CommonEffectInfo::class.java != other?.javaClass) {
            MethodTracer.o(53456)
            return false
        }
        other as CommonEffectInfo
        if (url != other.url) {
            MethodTracer.o(53456)
            return false
        }
        if (type != other.type) {
            MethodTracer.o(53456)
            return false
        }
        MethodTracer.o(53456)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(53457)
        // Uses the same two fields as equals, so equal objects hash alike. A null url hashes to 0,
        // so url null with type 3 gives 0 * 31 + 3 = 3.
        val result = url.hashCode() * 31 + type
        MethodTracer.o(53457)
        return result
    }

    /**
     * The write order of string, int and typed list must match createFromParcel. isLoadOriginUrl
     * is not written, so an unparcelled instance always gets the default true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(53458)
        dest.writeString(url)
        dest.writeInt(type)
        dest.writeTypedList(layers)
        MethodTracer.o(53458)
    }

    companion object {

        const val TYPE_IMAGE_LAYER = 1
        const val TYPE_TEXT_LAYER = 2
        const val TEXT_DEF_COLOR = "#FFFFFF"
        private const val GAME_SMALL_WINDOW_TYPE = "type"
        private const val GAME_SMALL_WINDOW_PREVIEWURL = "previewUrl"

        /**
         * These are source-side type codes. getResourceType translates them into the codes stored
         * in type.
         */
        private const val TYPE_SVGA = 1
        private const val TYPE_PAG = 2
        private const val TYPE_VAP = 3
        private const val TYPE_WEB = 4

        /**
         * Maps 1 to 3, 2 to 5, 3 to 4 and 4 to 2, and anything else, including null, to 1. For
         * example, an effectType of 2 is stored as 5, the same code copyFromPag uses.
         */
        private fun getResourceType(processType: Int?):Int {
            MethodTracer.i(53448)
            val result =  when(processType) {
                TYPE_SVGA -> {
                    3
                }
                TYPE_PAG -> {
                    5
                }
                TYPE_VAP -> {
                    4
                }
                TYPE_WEB -> {
                    2
                }
                else -> {
                    1
                }
            }
            MethodTracer.o(53448)
            return result
        }

        fun copyFrom(effect: LZModelsPtlbuf.structPPSvgaEffect): CommonEffectInfo {
            MethodTracer.i(53449)
            // An empty padding list yields an empty list rather than null, so this factory always
            // sets a non-null layers list.
            val layers = effect.paddingListList.takeIf {
                it.isNotEmpty()
            }?.let {
                val paddingList = mutableListOf<PPEffectLayer>()
                for (layer in effect.paddingListList) {
                    paddingList.add(PPEffectLayer(layer.key, layer.type, layer.image, layer.text, layer.textSize, layer.textColor))
                }
                paddingList
            } ?: emptyList()
            val  effectInfo = CommonEffectInfo(effect.svgaUrl,
                    getResourceType(effect.effectType), layers)
            MethodTracer.o(53449)
            return effectInfo
        }

        /**
         * 图片效果
         */
        fun copyFrom(image: String?):CommonEffectInfo {
            MethodTracer.i(53450)
            // Type 1 is also the fallback code getResourceType returns for unknown input.
            val  effectInfo = CommonEffectInfo(image, 1, null)
            MethodTracer.o(53450)
            return effectInfo
        }

        fun copyFromSvga(path: String?): CommonEffectInfo {
            MethodTracer.i(53451)
            // Code 3 is the value getResourceType produces for the source SVGA code, so both
            // routes agree.
            val effectInfo = CommonEffectInfo(path, 3, null)
            MethodTracer.o(53451)
            return effectInfo
        }

        fun copyFromPag(path: String?): CommonEffectInfo {
            MethodTracer.i(53452)
            // Code 5 is the value getResourceType produces for the source PAG code.
            val effectInfo = CommonEffectInfo(path, 5, null)
            MethodTracer.o(53452)
            return effectInfo
        }

        fun copyFrom(effect: CommonEffect?): CommonEffectInfo {
            MethodTracer.i(53453)
            // A null effect gives an empty layer list, a null url and type 1. A layer with any
            // null field is skipped entirely, so the result can hold fewer layers than the input.
            val propList = effect?.paddingList?.takeIf{it.isNotEmpty()}?.let{
                val list = mutableListOf<PPEffectLayer>()
                effect?.paddingList?.forEach{ layer: EffectPadding ->
                    val key = layer.key
                    val type = layer.type
                    val image = layer.image
                    val text = layer.text
                    val textSize = layer.textSize
                    val textColor = layer.textColor
                    if (key != null
                            && type != null
                            && image != null
                            && text != null
                            && textSize != null
                            && textColor != null) {
                        list.add(PPEffectLayer(
                                key,
                                type,
                                image,
                                text,
                                textSize,
                                textColor
                        ))
                    }
                }
                list
            } ?: emptyList()
            val result = CommonEffectInfo(effect?.effectUrl, getResourceType(effect?.effectType), propList)
            MethodTracer.o(53453)
            return result
        }

        fun copyFrom(effect: LZModelsPtlbuf.structPPCommonEffect): CommonEffectInfo? {
            MethodTracer.i(53454)
            // This message uses its own table rather than getResourceType: 1 maps to 2, 2 to 3, 4
            // to 4 and 5 to 5, while anything else, including 3, falls back to 1.
            val infoType: Int = when (effect.type) {
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                4 -> {
                    4
                }
                5 -> {
                    5
                }
                else -> {
                    1
                }
            }
            val result = CommonEffectInfo(effect.url,infoType,null)
            MethodTracer.o(53454)
            return result
        }

        fun copyFromConfig(obj: JSONObject):CommonEffectInfo {
            MethodTracer.i(53455)
            // When the type key is missing, it defaults to the source PAG code, which is stored as
            // 5. A missing preview URL becomes an empty string through optString.
            val infoType = getResourceType(obj.optInt(CommonEffectInfo.GAME_SMALL_WINDOW_TYPE,TYPE_PAG))
            val result = CommonEffectInfo(obj.optString(CommonEffectInfo.GAME_SMALL_WINDOW_PREVIEWURL),
                    infoType,null)
            MethodTracer.o(53455)
            return result
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CommonEffectInfo> = object : Parcelable.Creator<CommonEffectInfo> {
            override fun createFromParcel(parcel: Parcel): CommonEffectInfo {
                MethodTracer.i(53446)
                MethodTracer.i(53445)
                // A null layers list written by writeTypedList comes back as null, not as an empty
                // list.
                val effectInfo = CommonEffectInfo(parcel.readString(),parcel.readInt(),
                        parcel.createTypedArrayList(PPEffectLayer.CREATOR))
                MethodTracer.o(53445)
                MethodTracer.o(53446)
                return effectInfo
            }

            override fun newArray(size: Int): Array<CommonEffectInfo?> {
                MethodTracer.i(53447)
                val commonEffectInfo = arrayOfNulls<CommonEffectInfo>(size)
                MethodTracer.o(53447)
                return commonEffectInfo
            }
        }
    }


    override fun toString(): String {
        MethodTracer.i(53461)
        // Unlike equals, the text includes layers and isLoadOriginUrl.
        return "CommonEffectInfo(url=$url, type=$type, layers=$layers, isLoadOriginUrl=$isLoadOriginUrl)"
                .let {
            MethodTracer.o(53461)
            it
        }
    }
}
