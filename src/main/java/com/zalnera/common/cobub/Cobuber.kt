package com.zalnera.common.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import org.json.JSONObject

/**
 * Every method here reports through the same call, with the event name, a JSONObject of string
 * fields and a flag that is true only when policyMode equals 1. Any other policyMode value,
 * including 2 or a negative number, is treated like 0. Each reporting call sits inside
 * runCatching, so a failure while reporting never reaches the caller.
 */
object Cobuber {

    /**
     * Sends the same "ViewScreen" event as reportViewScreenExclusive, but without the
     * "exclusive_id" key. Parameters left unset go out as empty strings, so every key is always
     * present in the payload.
     */
    fun reportViewScreen(
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        toUserId: String = "",
        policyMode: Int = 0  // 0 实时上报 1 批量上报
    ) {
        // Each method's MethodTracer.i and MethodTracer.o pair uses one number of its own. Keep
        // the two numbers equal if the method is copied or changed.
        MethodTracer.i(45903)
        // The backslash stops Kotlin from treating "$title" as string interpolation, so the key is
        // sent as the literal text "$title".
        val map: Map<String, String?> = mapOf(
            "\$title" to title,
            "page_type" to pageType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "toUserId" to toUserId

        )
        // Exceptions are caught and dropped here, which lets MethodTracer.o below run even when
        // reporting throws.
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ViewScreen", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45903)
    }

    /**
     * 页面浏览事件埋点·独家数据
     * @param exclusiveId 独家ID
     * @param title 页面标题
     * @param pageType 页面类型
     * @param pageBusinessType 页面关联业务类型
     * @param pageBusinessId 页面关联业务ID
     * @param toUserId 来源用户ID
     */
    fun reportViewScreenExclusive(
        exclusiveId: String = "",
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        toUserId: String = "",
        policyMode: Int = 0  // 0 实时上报 1 批量上报
    ) {
        // Uses the same event name as reportViewScreen. This variant is told apart only by the
        // extra "exclusive_id" field.
        MethodTracer.i(45901)
        val map: Map<String, String?> = mapOf(
            "\$title" to title,
            "page_type" to pageType,
            "exclusive_id" to exclusiveId,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "toUserId" to toUserId
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ViewScreen", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45901)
    }

    /**
     * APP浏览页面事件埋点
     * @param title 页面标题	字符型
     * @param url	页面调用url	字符型
     * @param pageType	页面类型	字符型
     * @param pageBusinessType	页面关联业务类型	字符型
     * @param pageBusinessId	页面关联业务ID	字符型
     * @param pageStatus	页面状态类型	字符型
     * @param liveType	直播类型	字符型
     * @param source	来源	字符型
     */
    @JvmStatic
    fun trackAppViewScreen(
        url: String = "",
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",
        pageBusinessId: String = "",
        pageStatus: String = "",
        liveType: String = "",
        source: String = "",
        policyMode: Int = 0  // 0 实时上报 1 批量上报
    ) {
        // The "$AppViewScreen" event is separate from "ViewScreen". Its keys mix naming styles,
        // such as "liveType" next to "page_status". Those key strings are sent exactly as written,
        // so renaming one changes the reported field.
        MethodTracer.i(45893)
        val map: Map<String, String?> = mapOf(
            "url" to url,
            "\$title" to title,
            "page_type" to pageType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "liveType" to liveType,
            "source" to source,
            "page_status" to pageStatus
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("\$AppViewScreen", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45893)
    }

    /**
     * APP浏览页面事件埋点·独家数据
     * @param exclusiveId 独家ID
     * @param title 页面标题	字符型
     * @param url	页面调用url	字符型
     * @param pageType	页面类型	字符型
     * @param pageBusinessType	页面关联业务类型	字符型
     * @param pageBusinessId	页面关联业务ID	字符型
     * @param pageStatus	页面状态类型	字符型
     * @param liveType	直播类型	字符型
     * @param source	来源	字符型
     */
    @JvmStatic
    fun trackAppViewScreenExclusive(
        exclusiveId: String = "",
        url: String = "",
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",
        pageBusinessId: String = "",
        pageStatus: String = "",
        liveType: String = "",
        source: String = "",
        policyMode: Int = 0  // 0 实时上报 1 批量上报
    ) {
        // The policyMode parameter is still accepted here so that callers keep a signature that
        // matches trackAppViewScreen.
        MethodTracer.i(45895)
        val map: Map<String, String?> = mapOf(
            "url" to url,
            "\$title" to title,
            "page_type" to pageType,
            "exclusive_id" to exclusiveId,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "liveType" to liveType,
            "source" to source,
            "page_status" to pageStatus
        )
        // 此处固定传 true，不读取 policyMode
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("\$AppViewScreen", JSONObject(map), true)
        }
        MethodTracer.o(45895)
    }

    /**
     * 点击结果反馈埋点。
     * @param resultType 入口类型
     * @param pageBusinessType 页面业务类型
     * @param pageBusinessId 页面业务ID
     * @param businessType 业务类型
     * @param elementBusinessType 元素业务类型
     * @param elementBusinessId 元素业务ID
     * @param toUserId 来源用户ID
     * @param isSuccess 反馈结果
     * @param elementBusinessContent 元素业务内容
     * @param businessNum 业务数量
     * @param occassionType 触发场景
     * @param source 业务来源
     */
    fun reportResultBack(
        resultType: String = "",
        elementBusinessType: String = "",
        businessType: String = "",
        pageBusinessType: String = "",
        pageBusinessId: String = "",
        elementBusinessId: String = "",
        toUserId: String = "",
        isSuccess: String = "",
        elementBusinessContent: String = "",
        businessNum: String = "",
        occassionType: String = "",
        source: String = "",
        policyMode: Int = 0  // 0 实时上报 1 批量上报
    ) {
        // The parameter occassionType is sent under the key "occasion_type". The spelling of the
        // parameter name does not reach the payload.
        MethodTracer.i(45897)
        val map: Map<String, String?> = mapOf(
            "result_type" to resultType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "business_type" to businessType,
            "element_business_type" to elementBusinessType,
            "element_business_id" to elementBusinessId,
            "toUserId" to toUserId,
            "is_success" to isSuccess,
            "element_business_content" to elementBusinessContent,
            "business_num" to businessNum,
            "source" to source,
            "occasion_type" to occassionType
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ResultBack", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45897)
    }


    /**
     * 点击结果反馈埋点·独家数据。
     * @param exclusiveId 独家ID
     * @param resultType 入口类型
     * @param pageBusinessType 页面业务类型
     * @param pageBusinessId 页面业务ID
     * @param businessType 业务类型
     * @param elementBusinessType 元素业务类型
     * @param elementBusinessId 元素业务ID
     * @param toUserId 来源用户ID
     * @param isSuccess 反馈结果
     * @param elementBusinessContent 元素业务内容
     * @param businessNum 业务数量
     * @param occassionType 触发场景
     * @param source 业务来源
     * @param failReason 失败原因
     */
    fun reportResultBackExclusive(
        exclusiveId: String = "",
        resultType: String = "",
        elementBusinessType: String = "",
        businessType: String = "",
        pageBusinessType: String = "",
        pageBusinessId: String = "",
        elementBusinessId: String = "",
        toUserId: String = "",
        isSuccess: String = "",
        elementBusinessContent: String = "",
        businessNum: String = "",
        occassionType: String = "",
        source: String = "",
        failReason: String = "",
        policyMode: Int = 1  // 0 实时上报 1 批量上报
    ) {
        // The default policyMode here is 1, unlike reportResultBack where it is 0. A caller that
        // omits policyMode gets the flag set to true here but false there.
        MethodTracer.i(45899)
        // This payload has the same keys as reportResultBack plus "exclusive_id" and
        // "fail_reason". The "fail_reason" key exists only in this variant.
        val map: Map<String, String?> = mapOf(
            "result_type" to resultType,
            "page_business_type" to pageBusinessType,
            "exclusive_id" to exclusiveId,
            "page_business_id" to pageBusinessId,
            "business_type" to businessType,
            "element_business_type" to elementBusinessType,
            "element_business_id" to elementBusinessId,
            "toUserId" to toUserId,
            "is_success" to isSuccess,
            "element_business_content" to elementBusinessContent,
            "business_num" to businessNum,
            "source" to source,
            "fail_reason" to failReason,
            "occasion_type" to occassionType
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ResultBack", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45899)
    }

    /**
     * 页面关键元素点击事件上报·独家数据。
     * @param elementName  按钮文案、Tab文案
     * @param title 页面标题	字符型	商城首页
     * @param exclusiveId  独家ID
     * @param pageType	页面类型	字符型	页面标识
     * @param pageBusinessType	页面关联业务类型	字符型	直播
     * @param pageBusinessId	页面关联业务ID	字符型
     * @param menu	模块	字符型	如果某个Tab下面有不同模块，模块名称为该字段
     * @param elementBusinessType	元素关联业务类型	字符型	直播
     * @param elementBusinessContent	元素关联业务内容	字符型	直播名字
     * @param elementBusinessId	元素关联业务ID	字符型	直播ID
     * @param toUserId	来源用户ID	字符型
     * @param businessNum	业务数量	字符型
     * @param position	元素点击位置	字符型	列表传递具体item的位置
     * @param occasion_type	触发场景	字符型	触发场景（场景1：场景2：）
     * @param source 业务来源
     * @param reportJson 透传数据 传埋点上报的时候 以原数据跳转
     */
    @JvmStatic
    fun trackAppClickExclusive(
        exclusiveId: String = "",
        elementName: String = "",
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        menu: String = "",
        elementBusinessContent: String = "",//元素关联业务内容
        elementBusinessType: String = "",//元素关联业务类型
        elementBusinessId: String = "",
        toUserId: String = "",
        businessNum: String = "",
        position: String = "",
        occasion_type: String = "",//触发场景
        source: String = "",
        /* 透传字段 */
        reportJson: String = "",
        policyMode: Int = 1   // 0 实时上报 1 批量上报
    ) {
        // The default policyMode is 1 here but 0 in trackAppClick. Both send "$AppClick", so the
        // same click reported through each method without a policyMode gets a different flag.
        MethodTracer.i(45889)
        // reportJson is placed under "report_json" as a plain string value. It is not parsed into
        // a nested JSON object, so an empty string goes out as "".
        val map: Map<String, String?> = mapOf(
            "\$element_name" to elementName,
            "\$title" to title,
            "exclusive_id" to exclusiveId,
            "page_type" to pageType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "menu" to menu,
            "element_business_content" to elementBusinessContent,
            "element_business_type" to elementBusinessType,
            "element_business_id" to elementBusinessId,
            "toUserId" to toUserId,
            "business_num" to businessNum,
            "position" to position,
            "source" to source,
            "occasion_type" to occasion_type,
            //透传的字段：
            "report_json" to reportJson
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("\$AppClick", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45889)
    }

    /**
     * 页面关键元素点击事件上报，只带元素名、页面标题和页面类型。
     */
    @JvmStatic
    fun trackSimpleAppClick(
        elementName: String,
        title: String,
        pageType: String
    ) {
        // Delegates to trackAppClick with every other field left at its default. That means empty
        // strings for the remaining keys and policyMode 0, so the flag is false.
        MethodTracer.i(45942)
        trackAppClick(elementName = elementName, title = title, pageType = pageType)
        MethodTracer.o(45942)
    }

    /**
     * 页面关键元素点击事件上报。
     * @param elementName  按钮文案、Tab文案
     * @param title 页面标题	字符型	商城首页
     * @param pageType	页面类型	字符型	页面标识
     * @param pageBusinessType	页面关联业务类型	字符型	直播
     * @param pageBusinessId	页面关联业务ID	字符型
     * @param menu	模块	字符型	如果某个Tab下面有不同模块，模块名称为该字段
     * @param elementBusinessType	元素关联业务类型	字符型	直播
     * @param elementBusinessContent	元素关联业务内容	字符型	直播名字
     * @param elementBusinessId	元素关联业务ID	字符型	直播ID
     * @param toUserId	来源用户ID	字符型
     * @param businessNum	业务数量	字符型
     * @param position	元素点击位置	字符型	列表传递具体item的位置
     * @param occasion_type	触发场景	字符型	触发场景（场景1：场景2：）
     * @param source 业务来源
     * @param reportJson 透传数据 传埋点上报的时候 以原数据跳转
     */
    @JvmStatic
    fun trackAppClick(
        elementName: String = "",
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        menu: String = "",
        elementBusinessContent: String = "",//元素关联业务内容
        elementBusinessType: String = "",//元素关联业务类型
        elementBusinessId: String = "",
        toUserId: String = "",
        businessNum: String = "",
        position: String = "",
        occasion_type: String = "",//触发场景
        source: String = "",
        //透传的字段：
        reportJson: String = "" ,
        policyMode: Int = 0 // 0 实时上报 1 批量上报
    ) {
        // The "$AppClick" event carries "$element_name" and "$title", with the dollar sign escaped
        // in the same way as "$title" elsewhere.
        MethodTracer.i(45891)
        val map: Map<String, String?> = mapOf(
            "\$element_name" to elementName,
            "\$title" to title,
            "page_type" to pageType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "menu" to menu,
            "element_business_content" to elementBusinessContent,
            "element_business_type" to elementBusinessType,
            "element_business_id" to elementBusinessId,
            "toUserId" to toUserId,
            "business_num" to businessNum,
            "position" to position,
            "source" to source,
            "occasion_type" to occasion_type,
            //透传的字段：
            "report_json" to reportJson
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("\$AppClick", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45891)
    }

    /**
     * 页面内容点击事件上报。
     *
     * @param title 页面标题	字符型	商城首页
     * @param pageType 页面类型	字符型	页面标识
     * @param pageBusinessId 页面关联业务ID	字符型	直播间ID
     * @param pageBusinessType 页面关联业务类型	字符型	如直播间
     * @param pageContent 页面业务内容
     * @param liveId 页面关联业务liveId
     * @param menu 模块	字符型	如果某个Tab下面有不同模块，模块名称为该字段
     * @param elementName 元素名字
     * @param position 元素点击位置	字符型	列表传递具体item的位置
     * @param isImmersive 是否是沉浸式
     * @param isPk 是否为PK直播
     * @param elementBusinessId 元素关联业务ID
     * @param elementBusinessType 元素关联业务类型
     * @param elementBusinessContent 元素关联业务内容
     * @param reportJson 透传数据 传埋点上报的时候 以原数据跳转
     * @param policyMode 上报策略 0 实时上报 1 批量上报
     **/
    fun reportContentClick(
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        liveId: String = "",//页面关联业务liveId
        menu: String = "",
        elementName: String = "",   //封面标题、动态ID
        position: String = "",
        contentType: String = "",//是否为封面、是否为动态
        isPk: String = "",  //是否为PK直播
        isLiveCover: String = "",
        elementBusinessContent: String = "",//元素关联业务内容
        elementBusinessType: String = "",//元素关联业务类型
        isBright: String = "",  //是否为明亮直播
        reportJson: String = "",//透传的json
        elementBusinessId: String = "",
        businessType: String = "",
        pageContent: String = "",
        isImmersive: String = "",//是否为沉浸式
        policyMode: Int
    ) {
        // policyMode has no default in this method, so Kotlin callers must always pass it. Passing
        // 1 sets the flag to true, and any other value sets it to false.
        MethodTracer.i(45909)
        // This payload includes "element_business_type", which reportContentExposure does not
        // send. Keep this difference in mind when comparing the two events.
        val map: Map<String, String?> = mapOf(
            "\$title" to title,
            "page_type" to pageType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "live_id" to liveId,
            "menu" to menu,
            "\$element_name" to elementName,
            "position" to position,
            "content_type" to contentType,
            "is_pk" to isPk,
            "is_live_cover" to isLiveCover,
            "is_immersive" to isImmersive,
            "element_business_content" to elementBusinessContent,
            "element_business_type" to elementBusinessType,
            "is_bright" to isBright,
            //透传的字段：
            "report_json" to reportJson,
            "element_business_id" to elementBusinessId,
            "business_type" to businessType,
            "page_content" to pageContent
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ContentClick", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45909)
    }

    /**
     * 页面内容曝光事件上报。
     *
     * @param title 页面标题	字符型	商城首页
     * @param pageType 页面类型	字符型	页面标识
     * @param pageBusinessId 页面关联业务ID	字符型	直播间ID
     * @param pageBusinessType 页面关联业务类型	字符型	如直播间
     * @param pageContent 页面业务内容
     * @param liveId 页面关联业务liveId
     * @param menu 模块	字符型	如果某个Tab下面有不同模块，模块名称为该字段
     * @param elementName 元素名字
     * @param position 元素点击位置	字符型	列表传递具体item的位置
     * @param isImmersive 是否是沉浸式
     * @param isPk 是否为PK直播
     * @param elementBusinessId 元素关联业务ID
     * @param elementBusinessContent 元素关联业务内容
     * @param reportJson 透传数据 传埋点上报的时候 以原数据跳转
     * @param policyMode 上报策略 0 实时上报 1 批量上报
     **/
    fun reportContentExposure(
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        liveId: String = "",//页面关联业务liveId
        menu: String = "",
        elementName: String = "",   //封面标题、动态ID
        position: String = "",
        contentType: String = "",//是否为封面、是否为动态
        isPk: String = "",  //是否为PK直播
        isLiveCover: String = "",
        elementBusinessContent: String = "",//元素关联业务内容
        isBright: String = "",  //是否为明亮直播
        reportJson: String = "",//透传的json
        elementBusinessId: String = "",
        businessType: String = "",
        pageContent: String = "",
        isImmersive: String = "",//是否为沉浸式
        policyMode: Int
    ) {
        // As in reportContentClick, policyMode has no default here and must be given by every
        // caller.
        MethodTracer.i(45905)
        // There is no "element_business_type" key in this payload, because this method takes no
        // elementBusinessType parameter.
        val map: Map<String, String?> = mapOf(
            "\$title" to title,
            "page_type" to pageType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "live_id" to liveId,
            "menu" to menu,
            "\$element_name" to elementName,
            "position" to position,
            "content_type" to contentType,
            "is_pk" to isPk,
            "is_live_cover" to isLiveCover,
            "is_immersive" to isImmersive,
            "element_business_content" to elementBusinessContent,
            "is_bright" to isBright,
            //透传的字段：
            "report_json" to reportJson,
            "element_business_id" to elementBusinessId,
            "business_type" to businessType,
            "page_content" to pageContent
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ContentExposure", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45905)
    }

    /**
     * 元素曝光（m.s）
     * @param elementName  按钮文案、Tab文案
     * @param title 页面标题	字符型	商城首页
     * @param pageType	页面类型	字符型	页面标识
     * @param pageBusinessType	页面关联业务类型	字符型	直播
     * @param pageBusinessId	页面关联业务ID	字符型
     * @param menu	模块	字符型	如果某个Tab下面有不同模块，模块名称为该字段
     * @param elementBusinessType	元素关联业务类型	字符型	直播
     * @param elementBusinessContent	元素关联业务内容	字符型	直播名字
     * @param elementBusinessId	元素关联业务ID	字符型	直播ID
     * @param toUserId	来源用户ID	字符型
     * @param position	元素点击位置	字符型	列表传递具体item的位置
     * @param occasion_type	触发场景	字符型	触发场景（场景1：场景2：）
     * @param source 业务来源
     * @param reportJson 透传数据 传埋点上报的时候 以原数据跳转
     */
    fun reportElementExposure(
        elementName: String = "",
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        menu: String = "",
        elementBusinessContent: String = "",//元素关联业务内容
        elementBusinessType: String = "",//元素关联业务类型
        elementBusinessId: String = "",
        toUserId: String = "",
        position: String = "",
        occasion_type: String = "",//触发场景
        source: String = "",
        //透传的字段：
        reportJson: String = "",
        policyMode: Int = 0 // 0 实时上报 1 批量上报
    ) {
        // The "ElementExposure" payload has no "business_num" key, unlike "$AppClick". The fields
        // are otherwise the same as in trackAppClick.
        MethodTracer.i(45885)
        val map: Map<String, String?> = mapOf(
            "\$element_name" to elementName,
            "\$title" to title,
            "page_type" to pageType,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "menu" to menu,
            "element_business_content" to elementBusinessContent,
            "element_business_type" to elementBusinessType,
            "element_business_id" to elementBusinessId,
            "toUserId" to toUserId,
            "position" to position,
            "source" to source,
            "occasion_type" to occasion_type,
            //透传的字段：
            "report_json" to reportJson
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ElementExposure", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45885)
    }

    /**
     * 元素曝光（m.s）
     * @param elementName  按钮文案、Tab文案
     * @param title 页面标题	字符型	商城首页
     * @param exclusiveId  独家ID
     * @param pageType      页面类型	字符型	页面标识
     * @param pageBusinessType	页面关联业务类型	字符型	直播
     * @param pageBusinessId	页面关联业务ID	字符型
     * @param menu	模块	字符型	如果某个Tab下面有不同模块，模块名称为该字段
     * @param elementBusinessType	元素关联业务类型	字符型	直播
     * @param elementBusinessContent	元素关联业务内容	字符型	直播名字
     * @param elementBusinessId	元素关联业务ID	字符型	直播ID
     * @param toUserId	来源用户ID	字符型
     * @param position	元素点击位置	字符型	列表传递具体item的位置
     * @param occasion_type	触发场景	字符型	触发场景（场景1：场景2：）
     * @param source 业务来源
     * @param reportJson 透传数据 传埋点上报的时候 以原数据跳转
     */
    fun reportElementExposureExclusive(
        exclusiveId: String,
        elementName: String = "",
        title: String = "",
        pageType: String = "",
        pageBusinessType: String = "",//页面关联业务类型
        pageBusinessId: String = "",//页面关联业务ID
        menu: String = "",
        elementBusinessContent: String = "",//元素关联业务内容
        elementBusinessType: String = "",//元素关联业务类型
        elementBusinessId: String = "",
        toUserId: String = "",
        position: String = "",
        occasion_type: String = "",//触发场景
        source: String = "",
        //透传的字段：
        reportJson: String = "" ,
        policyMode: Int = 0 // 0 实时上报 1 批量上报
    ) {
        // exclusiveId has no default here, unlike the other exclusive variants, so callers must
        // supply it. An empty string is still sent as "exclusive_id": "".
        MethodTracer.i(45887)
        val map: Map<String, String?> = mapOf(
            "\$element_name" to elementName,
            "\$title" to title,
            "page_type" to pageType,
            "exclusive_id" to exclusiveId,
            "page_business_type" to pageBusinessType,
            "page_business_id" to pageBusinessId,
            "menu" to menu,
            "element_business_content" to elementBusinessContent,
            "element_business_type" to elementBusinessType,
            "element_business_id" to elementBusinessId,
            "toUserId" to toUserId,
            "position" to position,
            "source" to source,
            "occasion_type" to occasion_type,
            //透传的字段：
            "report_json" to reportJson
        )
        // This is the same event name as reportElementExposure. Records are distinguished only by
        // the presence of "exclusive_id".
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("ElementExposure", JSONObject(map), policyMode == 1)
        }
        MethodTracer.o(45887)
    }

    /**
     * A room click by position id (pos_id, block and position descriptions, the room's page type,
     * mode, room and live); unset fields are left out of the payload.
     */
    fun reportClick(
        posId: String?,
        blockName: String,
        posDesc: String?,
        pageType: String? = null,
        mode: String? = null,
        roomId: String? = null,
        liveId: String? = null,
        targetLiveId: String? = null,
        targetRoomId: String? = null,
        targetUserId: String? = null,
        info: String? = null,
        status: String? = null,
        extraContent: String? = null
    ) {
        reportRoomEvent(false, posId, blockName, posDesc, pageType, mode, roomId, liveId, targetLiveId,
            targetRoomId, targetUserId, info, status, extraContent)
    }

    /** The exposure twin of reportClick, with the same fields. */
    fun reportExposure(
        posId: String?,
        blockName: String,
        posDesc: String?,
        pageType: String? = null,
        mode: String? = null,
        roomId: String? = null,
        liveId: String? = null,
        targetLiveId: String? = null,
        targetRoomId: String? = null,
        targetUserId: String? = null,
        info: String? = null,
        status: String? = null,
        extraContent: String? = null
    ) {
        reportRoomEvent(true, posId, blockName, posDesc, pageType, mode, roomId, liveId, targetLiveId,
            targetRoomId, targetUserId, info, status, extraContent)
    }

    private fun reportRoomEvent(exposure: Boolean, vararg values: String?) {
        val keys = arrayOf("pos_id", "block_name", "pos_desc", "page_type", "mode", "room_id", "live_id",
            "target_live_id", "target_room_id", "target_user_id", "info", "status", "extra_content")
        val json = JSONObject()
        keys.forEachIndexed { i, key -> values[i]?.let { json.put(key, it) } }
        runCatching {
            if (exposure) SpiderBuriedPointManager.get().reportExposure(json)
            else SpiderBuriedPointManager.get().reportClick(json)
        }
    }

    /** A result by position id: the action, its type, the page and room, the user and the result. */
    fun reportResult(
        posId: String,
        actionName: String,
        actionType: String? = null,
        pageType: String? = null,
        roomId: String? = null,
        userId: String? = null,
        result: String? = null,
        targetUserId: String? = null
    ) {
        val map = mapOf("pos_id" to posId, "action_name" to actionName, "action_type" to actionType,
            "page_type" to pageType, "room_id" to roomId, "user_id" to userId, "result" to result,
            "target_user_id" to targetUserId).filterValues { it != null }
        runCatching { SpiderBuriedPointManager.get().reportResult(JSONObject(map)) }
    }

    /**
     * A click by exclusive id on an element of a page (the scene is the live room); the user fields
     * carry the business values of the click. isOpenList sends it at once.
     */
    fun postClickEvent(
        exclusiveId: String,
        elementName: String,
        title: String,
        sceneBusinessId: String = "",
        menu: String = "",
        elementContent: String = "",
        elementBusinessId: String = "",
        userBusinessId1: String = "",
        userBusinessId2: String = "",
        isOpenList: Boolean = false
    ) {
        val map = mapOf("exclusive_id" to exclusiveId, "\$element_name" to elementName, "\$title" to title,
            "scene_business_id" to sceneBusinessId, "menu" to menu, "element_content" to elementContent,
            "element_business_id" to elementBusinessId, "user_business_id1" to userBusinessId1,
            "user_business_id2" to userBusinessId2)
        runCatching { SpiderBuriedPointManager.get().reportEvent("\$AppClick", JSONObject(map), isOpenList) }
    }

    /** A page view by exclusive id ("ViewScreen"). */
    fun postViewScreenEvent(
        exclusiveId: String,
        title: String,
        sceneBusinessId: String = "",
        userBusinessId1: String = "",
        isOpenList: Boolean = false
    ) {
        val map = mapOf("exclusive_id" to exclusiveId, "\$title" to title,
            "scene_business_id" to sceneBusinessId, "user_business_id1" to userBusinessId1)
        runCatching { SpiderBuriedPointManager.get().reportEvent("ViewScreen", JSONObject(map), isOpenList) }
    }

    /** An app page view by exclusive id ("\$AppViewScreen"). */
    fun postAppViewScreenEvent(
        exclusiveId: String,
        title: String = "",
        sceneBusinessId: String = "",
        isOpenList: Boolean = false
    ) {
        val map = mapOf("exclusive_id" to exclusiveId, "\$title" to title, "scene_business_id" to sceneBusinessId)
        runCatching { SpiderBuriedPointManager.get().reportEvent("\$AppViewScreen", JSONObject(map), isOpenList) }
    }

}
