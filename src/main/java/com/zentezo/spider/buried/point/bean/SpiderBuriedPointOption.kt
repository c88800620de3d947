/*
 * Gathers optional string fields for a tracking event through a chained Builder and renders them
 * as a JSONObject keyed by snake_case names, two of them prefixed with "$". Each Builder owns one
 * private option. Its setters turn null or blank input into "" and store it in a field. Its
 * put-based methods write straight into the option's JSON instead. getJsonObject copies every
 * non-null field into the same JSONObject on each call and returns that one object, so keys from
 * earlier calls and put-based methods stay in it.
 */
package com.zentezo.spider.buried.point.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.json.JSONObject

class SpiderBuriedPointOption private constructor() {
    /**
     * Created once per option and reused by every getJsonObject call; keys are added or replaced
     * here but never removed.
     */
    private val jsonObject = JSONObject()

    /**
     * A null value leaves any existing key untouched; JSONObject.put replaces the value of a key
     * that is already present.
     */
    private fun putKv(key: String, value: String?) {
        MethodTracer.i(64715)
        value?.also { jsonObject.put(key, it) }
        MethodTracer.o(64715)
    }

    fun getJsonObject(): JSONObject {
        MethodTracer.i(64714)
        // A field is non-null only after its setter ran, and setters store "" for null or blank
        // input. Example: setMenu(null) still emits "menu":"", while a field never set is left
        // out.
        exclusiveId?.also {
            putKv("exclusive_id", it)
        }

        resultType?.also {
            putKv("result_type", it)
        }

        elementName?.also {
            // The backslash keeps Kotlin from reading $element_name as a string template, so the
            // key holds a literal "$".
            putKv("\$element_name", it)
        }

        title?.also {
            putKv("\$title", it)
        }

        pageType?.also {
            putKv("page_type", it)
        }

        pageBusinessType?.also {
            putKv("page_business_type", it)
        }

        pageBusinessId?.also {
            putKv("page_business_id", it)
        }

        businessType?.also {
            putKv("business_type", it)

        }

        isSuccess?.also {
            putKv("is_success", it)
        }

        menu?.also {
            putKv("menu", it)
        }

        elementBusinessContent?.also {
            putKv("element_business_content", it)
        }

        elementBusinessType?.also {
            putKv("element_business_type", it)
        }

        elementBusinessId?.also {
            putKv("element_business_id", it)
        }
        pageStatus?.also {
            putKv("page_status", it)
        }
        source?.also {
            putKv("source", it)
        }


        MethodTracer.o(64714)
        // The returned object is the option's own map, not a copy, so a caller's changes show up
        // in later calls.
        return jsonObject
    }

    /**
     * All fields stay null until the matching Builder setter runs; the nested Builder may write
     * these private fields directly.
     */
    private var exclusiveId: String? = null
    private var resultType: String? = null
    private var elementName: String? = null
    private var title: String? = null
    private var pageType: String? = null
    private var pageBusinessType: String? = null
    private var pageBusinessId: String? = null
    private var businessType: String? = null
    private var isSuccess: String? = null
    private var menu: String? = null
    private var elementBusinessContent: String? = null
    private var elementBusinessType: String? = null
    private var elementBusinessId: String? = null
    private var pageStatus: String? = null
    private var source: String? = null


    class Builder() {
        /**
         * Never reassigned, so every setter and put call on this builder builds up one option.
         */
        private var option = SpiderBuriedPointOption()

        /**
         * Example: null or "  " becomes "", and " a " is kept unchanged because nothing is
         * trimmed.
         */
        private fun handleNull2Block(str: String?): String {
            MethodTracer.i(64575)
            // In the else branch isNullOrBlank has proved str non-null, so the result is a plain
            // String.
            val str1 = if (str.isNullOrBlank()) "" else str
            MethodTracer.o(64575)
            return  str1
        }

        fun getJsonObject() :JSONObject {
            MethodTracer.i(64591)
            val jsonObject = option.getJsonObject()
            MethodTracer.o(64591)
            return  jsonObject
        }

        /** The same object as getJsonObject(), for callers that read it as a property. */
        val jsonObject: JSONObject
            /**
             * The JvmName is needed because the property getter would otherwise have the same JVM
             * signature as getJsonObject().
             */
            @JvmName("jsonObjectProperty") get() = getJsonObject()


        fun setBusinessType(businessType :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64583)
            // Each setter overwrites its field's earlier value and returns this so calls can
            // chain.
            option?.businessType = handleNull2Block(businessType)
            MethodTracer.o(64583)
            return this;
        }

        fun setElementBusinessContent(elementBusinessContent :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64586)
            option?.elementBusinessContent = handleNull2Block(elementBusinessContent)
            MethodTracer.o(64586)
            return this;
        }

        fun setElementBusinessId(elementBusinessId :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64588)
            option?.elementBusinessId = handleNull2Block(elementBusinessId)
            MethodTracer.o(64588)
            return this;
        }

        fun setElementBusinessType(elementBusinessType :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64587)
            option?.elementBusinessType = handleNull2Block(elementBusinessType)
            MethodTracer.o(64587)
            return this;
        }

        fun setElementName(elementName :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64578)
            option?.elementName = handleNull2Block(elementName)
            MethodTracer.o(64578)
            return this;
        }

        fun setExclusiveId(exclusiveId: String?): SpiderBuriedPointOption.Builder {
            MethodTracer.i(64576)
            option?.exclusiveId = handleNull2Block(exclusiveId)
            MethodTracer.o(64576)
            return this;
        }


        fun setIsSuccess(isSuccess :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64584)
            option?.isSuccess = handleNull2Block(isSuccess)
            MethodTracer.o(64584)
            return this;
        }

        fun setMenu(menu:String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64585)
            option?.menu = handleNull2Block(menu)
            MethodTracer.o(64585)
            return this;
        }

        fun setPageBusinessId(pageBusinessId :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64582)
            option?.pageBusinessId = handleNull2Block(pageBusinessId)
            MethodTracer.o(64582)
            return this;
        }

        fun setPageBusinessType(pageBusinessType: String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64581)
            option?.pageBusinessType = handleNull2Block(pageBusinessType)
            MethodTracer.o(64581)
            return this;
        }

        fun setPageStatus(pageStatus :String?) :SpiderBuriedPointOption.Builder {
            MethodTracer.i(64589)
            option?.pageStatus = handleNull2Block(pageStatus)
            MethodTracer.o(64589)
            return this;
        }


        fun setPageType(pageType: String?): SpiderBuriedPointOption.Builder {
            MethodTracer.i(64580)
            option?.pageType = handleNull2Block(pageType)
            MethodTracer.o(64580)
            return this;
        }

        fun setResultType(resultType: String?): SpiderBuriedPointOption.Builder {
            MethodTracer.i(64577)
            option?.resultType = handleNull2Block(resultType)
            MethodTracer.o(64577)
            return this;
        }

        fun setSource(source: String?): SpiderBuriedPointOption.Builder {
            MethodTracer.i(64590)
            option?.source = handleNull2Block(source)
            MethodTracer.o(64590)
            return this;
        }

        fun setTitle(title: String?): SpiderBuriedPointOption.Builder {
            MethodTracer.i(64579)
            option?.title = handleNull2Block(title)
            MethodTracer.o(64579)
            return this;
        }

        /** Puts a key the named setters below write straight into the option's JSON. */
        private fun put(key: String, value: String?): SpiderBuriedPointOption.Builder {
            // handleNull2Block never returns null, so putKv always writes the key, and a repeated
            // key takes the newer value. These keys are not fields, so getJsonObject never
            // rewrites them.
            option.putKv(key, handleNull2Block(value))
            return this
        }

        fun posId(posId: String?) = put("pos_id", posId)
        fun posDesc(posDesc: String?) = put("pos_desc", posDesc)
        fun blockDesc(blockDesc: String?) = put("block_desc", blockDesc)
        fun contentId(contentId: String?) = put("content_id", contentId)
        fun status(status: String?) = put("status", status)
        fun actionName(actionName: String?) = put("action_name", actionName)
        fun liveId(liveId: String?) = put("live_id", liveId)
        fun result(result: String?) = put("result", result)
        /**
         * Event ids are stored under the exclusive_id key through the same setter.
         */
        fun eventId(eventId: String?) = setExclusiveId(eventId)
        fun resultType(resultType: String?) = setResultType(resultType)
        fun title(title: String?) = setTitle(title)
        fun source(source: String?) = setSource(source)

        /** The JSON that SpiderBuriedPointManager's reports take. */
        fun build(): JSONObject = getJsonObject()
    }
}
