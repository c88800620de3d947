/*
 * Holds the metadata of one downloadable resource. parse fills it from a server
 * structPPAppResource, and beans sort so that a higher downloadWeight comes first. resourceKey is
 * the identity: isExist compares only that field, and getFileName returns it as the local file
 * name.
 */
package com.zalnera.base.resx

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.utils.DontProguardClass

/** 每项Resource数据：如图片，SVG，动画等
 */
@DontProguardClass
class PPResxBean : Comparable<PPResxBean> {
    var id: String? = null// 资源id
    var resourceKey: String = "" // 资源key
        set(value) {
            MethodTracer.i(52917)
            field = value
            MethodTracer.o(52917)
        }
    var resourceType: Int? = null// 资源类型
    var md5: String? = null// 文件校验码
    var url: String? = null// 资源文件储存的地址
    var downloadWay: Int? = null// 资源下载方式
    var downloadWeight: Int = 0  // 下载的权重，决定同次一下载资源先后顺序
    var needJumpInLine: Boolean = false // 是否需要跳过队列，下载该项资源
    var resxFilePath: String = "" // 文件路径
        set(value) {
            MethodTracer.i(52918)
            field = value
            MethodTracer.o(52918)
        }

    companion object {
        /**
         * Two beans with the same resourceKey count as existing even when their url or md5 differ.
         */
        fun isExist(bean1: PPResxBean, bean2: PPResxBean): Boolean {
            MethodTracer.i(52915)
            val b = bean1.resourceKey == bean2.resourceKey
            MethodTracer.o(52915)
            return b
        }

        /**
         * needJumpInLine keeps its default of false and resxFilePath starts empty, so a parsed
         * bean has no local path until a downloader finds its file.
         */
        fun parse(struct: ZalneRaBusiness.structPPAppResource): PPResxBean {
            MethodTracer.i(52916)
            val resxItem = PPResxBean()
            resxItem.id = struct.id
            resxItem.resourceKey = struct.resourceKey
            resxItem.resourceType = struct.resourceType
            resxItem.md5 = struct.md5
            resxItem.url = struct.url
            resxItem.downloadWay = struct.downloadWay
            resxItem.downloadWeight = struct.downloadWeight
            resxItem.resxFilePath = ""
            MethodTracer.o(52916)
            return resxItem
        }
    }

    fun getFileName(): String {
        return resourceKey
    }

    override fun compareTo(other: PPResxBean): Int {
        MethodTracer.i(52919)
        // The operands are swapped to give descending order: for weights 5 and 2 the call is
        // 2.compareTo(5) = -1, so the weight-5 bean sorts first. Equal weights give 0.
        val i = other.downloadWeight.compareTo(downloadWeight)
        MethodTracer.o(52919)
        return i
    }
}
