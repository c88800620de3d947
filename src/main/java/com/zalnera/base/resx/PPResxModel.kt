/*
 * Fetches a keyed resource configuration from the server and keeps it in cacheList, persisting the
 * list, its performanceId and an MD5 of the requested keys in SharedStorage. startRequest queues
 * requestResources on MyTaskExecutor, and that runnable, holding the model's lock, sets started,
 * restores the cache, sends a request carrying the cached performanceId and subscribes
 * ResponseObserver. The observer schedules handleRcodeResult, which handles two codes: rcode 0
 * applies the response's list and saves it, while rcode 1 keeps the cached list. Both then run
 * processResources, which sorts the list and hands qualifying entries to
 * PPResxManager.isResxAvailable. onError clears started so a later startRequest can send again.
 */
package com.zalnera.base.resx

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.basetool.algorithm.Md5Util
import com.dorvinia.cylavik.sdk.platformtools.UniqId
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.noOpDelegate
import com.zalnera.base.utils.DeviceIdUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedModel
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 具体的执行模型，接口请求
 */
class PPResxModel {
    /**
     * Set inside the request runnable under the model's lock and cleared only by onError.
     * startRequest reads it without the lock, so the runnable checks it again.
     */
    private var started = false
    /**
     * Return code of the last response. It stays 0 until handleRcodeResult sets it, and
     * processResources reports it through PPResxRdsUtil.reportQueryConfig.
     */
    private var rcode = 0
    var isLoaded = false
        private set
    /**
     * Read only in processResources, where it switches on the preload branch.
     */
    private var needFontPreload = false
    /**
     * Version token sent with each request. It is loaded from pp_resx_performance_id and replaced
     * when a response carries one. It is cleared to empty when the cached list is missing, or when
     * the stored MD5 of the requested keys differs from the current one.
     */
    private var performanceId = ""

    /**
     * Written from executor threads and iterated in processResources. A CopyOnWriteArrayList
     * copies its array on each write, so a loop sees a snapshot of the list.
     */
    val cacheList = CopyOnWriteArrayList<PPResxBean>()
    /**
     * Appended to cloned keys so each clone gets a distinct resourceKey. It is never reset.
     */
    private var resourceKeySeq = 1

    /**
     * 克隆一个对象
     */
    private fun cloneWithUniqueKey(struct: PPResxBean): PPResxBean {
        // Copies only id, type, md5 and url under a new key and forces downloadWay 2, which makes
        // processResources pass the clone to isResxAvailable. Other fields keep PPResxBean's
        // defaults.
        MethodTracer.i(52986)
        val newStruct = PPResxBean()
        // Example: key "a" with resourceKeySeq 1 gives "a1", and the next clone becomes "a2".
        val newResourceKey = struct.resourceKey + resourceKeySeq++
        newStruct.resourceKey = newResourceKey
        newStruct.id = struct.id
        newStruct.resourceType = struct.resourceType
        newStruct.md5 = struct.md5
        newStruct.url = struct.url
        newStruct.downloadWay = 2

        MethodTracer.o(52986)
        return newStruct
    }

    /**
     * Reports the rcode and the list size, then sorts by PPResxBean's natural order. It then sends
     * each entry whose downloadWay is 2, or whose key has a pending callback, to
     * PPResxManager.isResxAvailable. Every other entry is skipped.
     */
    private fun processResources() {
        MethodTracer.i(52987)
        PPResxRdsUtil.reportQueryConfig(rcode, cacheList.size)
        try {
            // List.sort on a CopyOnWriteArrayList can throw UnsupportedOperationException on
            // runtimes whose default sort writes back through a list iterator. In that case
            // sortCacheList sorts a copy and puts it back.
            cacheList.sort()
        } catch (e: UnsupportedOperationException) {
            sortCacheList()
        }
        // 若开启了预热，则预热字体
        if (needFontPreload) {
            // Starts as an empty bean, so if no entry has the key below, that empty bean is what
            // gets cloned.
            var newHeadStruct = PPResxBean()
            for (next in cacheList) {
                // Every existing entry drops to downloadWay 1 here. Afterwards only the clones and
                // entries with pending callbacks reach isResxAvailable.
                next.downloadWay = 1
                if (next.resourceKey == "key_font_alipuhuiti") {
                    newHeadStruct = next
                }
            }
            // The range 0..500 is inclusive, so 501 clones are inserted at the head, each under a
            // distinct key.
            for (i in 0..500) {
                cacheList.add(0, cloneWithUniqueKey(newHeadStruct))
            }
        }
        // Set before the dispatch loop, so anything checking isLoaded during dispatch already
        // reads true.
        this.isLoaded = true
        for (struct in cacheList) {
            // 有在插队的事件
            val loadTaskMap = PPResxManager.pendingCallbacks
            // A key waiting in pendingCallbacks marks the bean needJumpInLine, which lets it past
            // the downloadWay filter below. This flag is not cleared here.
            if (loadTaskMap.isNotEmpty() && loadTaskMap.containsKey(struct.resourceKey)) {
                struct.needJumpInLine = true
            }

            val downloadWay = struct.downloadWay
            // Example: downloadWay 1 with no pending callback is skipped, while downloadWay 1 with
            // a pending callback, or downloadWay 2, goes on.
            if (downloadWay != 2 && !struct.needJumpInLine) {
                continue
            }
            PPResxManager.isResxAvailable(struct)
        }
        MethodTracer.o(52987)
    }

    /**
     * Builds a fresh head for each request. It holds a new UniqId, source 1 when
     * ApplicationUtils.enabled is set (else 0), and the device id. It also holds a sign: the MD5
     * of APP_ID, the device id and the current milliseconds concatenated, so the sign differs on
     * each call.
     */
    private fun buildHead(): LZModelsPtlbuf.head {
        MethodTracer.i(52992)
        val requestHeadBuilder: LZModelsPtlbuf.head.Builder = LZModelsPtlbuf.head.newBuilder()
        val uniqId = UniqId.nextId()
        val source = if (ApplicationUtils.enabled) 1 else 0
        val deviceId = DeviceIdUtil.getDeviceId()
        requestHeadBuilder.setUniqueId(uniqId)
        requestHeadBuilder.setSource(source)
        requestHeadBuilder.setDeviceId(deviceId)
        requestHeadBuilder.setSign(Md5Util.getMD5String(PPConst.APP_ID + deviceId + System.currentTimeMillis()))
        requestHeadBuilder.setClientVersion(10919088)
        requestHeadBuilder.setMode(0)
        requestHeadBuilder.setChannel(PPConst.channel)
        // Product and app ids are added only when non-empty. toLong and toInt throw
        // NumberFormatException on non-numeric text.
        if (!TextUtils.isNullOrEmpty(PPConst.PRODUCT_ID)) {
            requestHeadBuilder.setProductId(PPConst.PRODUCT_ID.toLong())
        }
        if (!TextUtils.isNullOrEmpty(PPConst.APP_ID)) {
            requestHeadBuilder.setAppId(PPConst.APP_ID.toInt())
        }
        if (!TextUtils.isNullOrEmpty("")) {
            requestHeadBuilder.setExtra("")
        }
        if (!TextUtils.isNullOrEmpty("")) {
            requestHeadBuilder.setSession("")
        }
        val head = requestHeadBuilder.build()
        MethodTracer.o(52992)
        return head
    }

    /**
     * 加载本地缓存的 performanceId 与资源列表
     */
    private fun loadCache(reqKeys: String) {
        // Restores performanceId first, then the serialized bean list. A missing or empty list
        // clears performanceId and persists the empty value. A present list replaces cacheList,
        // and performanceId survives only if no key hash is stored or the stored hash matches
        // reqKeys. Any exception is logged and leaves in place whatever was set before it.
        MethodTracer.i(52983)
        try {
            val model: SharedModel? =
                SharedStorage.getInstance().query("pp_resx_performance_id")
            if (model != null) {
                performanceId = model.value
            }

            Logz.tag("PPResx").i("对 $reqKeys 开始加入缓存")
            val dataModel: SharedModel? =
                SharedStorage.getInstance().query("pp_resx_cache_data")
            Logz.tag("PPResx")
                .i("dataModel key ：" + dataModel?.key + " valeu: " + dataModel?.value)
            // A missing record and an empty value both count as no cache.
            if (dataModel == null || !EmptyUtils.isNotEmpty(dataModel.value)) {
                Logz.tag("PPResx").i("dataModel 是空，需清除缓存")
                // 清除缓存的 id 信息
                performanceId = ""
                savePerformanceId()
            } else {
                val listType = object : TypeToken<List<PPResxBean>>() {}.type
                // Reads back the JSON written by saveCacheData. Malformed JSON throws into the
                // catch below, after performanceId has already been loaded.
                val cacheList: List<PPResxBean> = Gson().fromJson(dataModel.value, listType)
                // Replaces the current entries, so calling this again does not duplicate them.
                this.cacheList.clear()
                this.cacheList.addAll(cacheList)
                Logz.tag("PPResx")
                    .i("加载到缓存资源，下面开始打印内容 ======================")
                for (ppResxBean in cacheList) {
                    Logz.tag("PPResx").i("打印内容 ResKey:" + ppResxBean.resourceKey + " ResMd5:" + ppResxBean.md5)
                }
                Logz.tag("PPResx").i("加载到缓存资源，结束上面的打印内容 ======================")
                if (EmptyUtils.isNotEmpty(performanceId)) {
                    val modelKeys: SharedModel? =
                        SharedStorage.getInstance().query("pp_resx_req_keys_md5")
                    // Only a stored, non-empty hash that differs clears the id. The cleared id is
                    // not written back here.
                    if (EmptyUtils.isNotEmpty(modelKeys?.value)
                        && Md5Util.getMD5String(reqKeys) != modelKeys!!.value
                    ) {
                        // 如果请求的 key 和所保存的 key 不一致，清空 performanceId
                        performanceId = ""
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            PPResxManager.getLogTree().e(e)
        }
        MethodTracer.o(52983)
    }

    /**
     *
     * 应用请求响应给的配置
     * @param t
     */
    private fun applyResponse(t: ZalneRaBusiness.ResponsePPAppResource) {
        // Handles an rcode 0 response. A performanceId in the response is stored and persisted at
        // once. cacheList is replaced only when the response carries resources, so an empty
        // response keeps the cached entries.
        MethodTracer.i(52984)
        val resxCount = t.resourcesCount
        PPResxManager.getLogTree().d("resx size：$resxCount")
        if (t.hasPerformanceId()) {
            performanceId = t.performanceId
            // 保存 performanceId
            savePerformanceId();
        }
        if (t.resourcesCount > 0) {
            cacheList.clear()
            for (resources in t.resourcesList) {
                val ppResxBean = PPResxBean.parse(resources)
                cacheList.add(ppResxBean)
            }
        }
        // processResources runs before the save below, so the persisted list keeps its sorted
        // order plus any downloadWay changes and clones. Its failures are only logged, so the save
        // still happens.
        try {
            processResources()
        } catch (e: java.lang.Exception) {
            Logz.tag("PPResx").e(e)
        }
        // 保存本次的缓存内容
        saveCacheData()
        MethodTracer.o(52984)
    }

    /**
     * 已经是最新版本，应用缓存的内容
     * @param t
     */
    private fun reapplyCache(t: ZalneRaBusiness.ResponsePPAppResource) {
        // Handles rcode 1: the response body is ignored, the list restored by loadCache is
        // processed again, and nothing is saved.
        MethodTracer.i(52985)
        try {
            processResources()
        } catch (e: java.lang.Exception) {
            Logz.tag("PPResx").e(e)
        }
        MethodTracer.o(52985)
    }

    /**
     * Overwrites pp_resx_performance_id, including with an empty string when loadCache finds no
     * cached list.
     */
    private fun savePerformanceId() {
        MethodTracer.i(52989)
        val model = SharedModel()
        model.key = "pp_resx_performance_id"
        model.value = performanceId
        SharedStorage.getInstance().save(model)
        MethodTracer.o(52989)
    }

    /**
     * 保存请求 key 的 md5
     */
    private fun saveReqKeys(resxKeys: String) {
        // Called only after an rcode 0 response, so the stored hash matches the keys of the last
        // list that was applied.
        MethodTracer.i(52991)
        val model = SharedModel()
        model.key = "pp_resx_req_keys_md5"
        model.value = Md5Util.getMD5String(resxKeys)
        SharedStorage.getInstance().save(model)
        MethodTracer.o(52991)
    }

    /**
     * 保存缓存数据
     */
    private fun saveCacheData() {
        // Serializes the whole cacheList with Gson into pp_resx_cache_data, which loadCache reads
        // back with a matching list TypeToken.
        MethodTracer.i(52990)
        val model = SharedModel()
        model.key = "pp_resx_cache_data"
        val cacheDataStr = Gson().toJson(this.cacheList)
        model.value = cacheDataStr
        SharedStorage.getInstance().save(model)
        MethodTracer.o(52990)
    }

    /**
     * Sorts an ArrayList copy and writes it back with clear, then addAll: two separate writes to
     * the shared list.
     */
    private fun sortCacheList() {
        MethodTracer.i(52988)
        val copyCacheList = this.cacheList.toList()
        val newCacheList = ArrayList(copyCacheList)
        Collections.sort(newCacheList)
        this.cacheList.clear()
        this.cacheList.addAll(newCacheList)
        MethodTracer.o(52988)
    }

    /*****************
     * 入口，请求获取资源地址
     */
    fun startRequest(){
        // Returns at once when a request has already started. Several calls made before the
        // runnable sets started can each queue a runnable, but only the first passes the check
        // inside the lock.
        MethodTracer.i(52982)
        if (started) {
            Logz.tag("PPResx").i("isStart ===== ")
            MethodTracer.o(52982)
            return
        }
        Logz.tag("PPResx").i("开始执行请求资源")
        MyTaskExecutor.execute(requestResources(this))
        MethodTracer.o(52982)
    }

    companion object {
        /**
         * Runs on an executor thread while holding the model's monitor, which also guards started.
         */
        private fun requestResources(model: PPResxModel): Runnable {
            return Runnable {
                MethodTracer.i(52994)
                try {
                    synchronized(model) {
                        if (model.started) {
                            Logz.tag("PPResx").i("runnable isStart ===== ")
                            return@Runnable
                        }
                        // Set before the key check, so an empty key list also blocks later
                        // startRequest calls.
                        model.started = true
                        val resxKeys = PPResxConst.buildResourceKeys()
                        if (resxKeys.isEmpty()) {
                            Logz.tag("PPResx").i("没有资源需要请求")
                            return@Runnable
                        }
                        PPResxManager.getLogTree().d("resxKeys: $resxKeys")
                        // Must run before the request is built, because it may restore or clear
                        // the performanceId that the request sends.
                        model.loadCache(resxKeys)

                        Logz.tag("PPResx").i("发起资源请求")
                        // 请求的 req
                        val requestBean: ZalneRaBusiness.RequestPPAppResource.Builder =
                            ZalneRaBusiness.RequestPPAppResource.newBuilder()
                        // 请求的 resp
                        val responseBean: ZalneRaBusiness.ResponsePPAppResource.Builder =
                            ZalneRaBusiness.ResponsePPAppResource.newBuilder()

                        Logz.tag("PPResx")
                            .i("配置req performanceId：" + model.performanceId + " resxKeysSize:" + resxKeys.length + " resxKeys:" + resxKeys)
                        requestBean.setHead(model.buildHead())
                        requestBean.setPerformanceId(model.performanceId)
                        requestBean.setResxKeys(resxKeys)
                        val task = PBRxTask(requestBean, responseBean)
                        task.setOP(12322)
                        // The task emits the response builder, and map builds it into a finished
                        // message before ResponseObserver receives it.
                        task.observe().map { pbResp: Any? ->
                            (pbResp as ZalneRaBusiness.ResponsePPAppResource.Builder).build()
                        }
                            .subscribe(
                                ResponseObserver(model, resxKeys)
                            )
                    }
                } finally {
                    MethodTracer.o(52994)
                }
            }
        }
    }

    /**
     * Observer for a single request. Subscribe and complete events go to delegate, onNext moves
     * the work to MyTaskExecutor, and onError re-enables requests.
     */
    private class ResponseObserver(
        private val model: PPResxModel,
        private val resxKeys: String,
    ) :
        Observer<ZalneRaBusiness.ResponsePPAppResource> {

        private val delegate: Observer<ZalneRaBusiness.ResponsePPAppResource> = noOpDelegate()

        override fun onSubscribe(d: Disposable) {
            MethodTracer.i(52977)
            delegate.onSubscribe(d)
            MethodTracer.o(52977)
        }

        fun handleResponse(responsePPAppResource: ZalneRaBusiness.ResponsePPAppResource){
            MethodTracer.i(52978)
            Logz.tag("PPResx").i("ResponsePPAppResource 响应成功，下面开始执行")
            // The rcode handling is queued on the executor while any prompt is shown on the
            // calling thread, so the two are not ordered against each other.
            MyTaskExecutor.execute(handleRcodeResult(responsePPAppResource, model, resxKeys))
            if (responsePPAppResource.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(responsePPAppResource.prompt)
            }
            MethodTracer.o(52978)
        }

        override fun onNext(t: ZalneRaBusiness.ResponsePPAppResource) {
            MethodTracer.i(52981)
            handleResponse(t)
            MethodTracer.o(52981)
        }

        override fun onError(e: Throwable) {
            MethodTracer.i(52979)
            PPResxManager.getLogTree().e(e)
            // Clearing started lets a later startRequest send again. The cached list and isLoaded
            // are left unchanged.
            model.started = false
            MethodTracer.o(52979)
        }

        override fun onComplete() {
            MethodTracer.i(52976)
            delegate.onComplete()
            MethodTracer.o(52976)
        }

        companion object {
            private fun handleRcodeResult(
                responsePPAppResource: ZalneRaBusiness.ResponsePPAppResource,
                model: PPResxModel,
                resxKeys: String,
            ): Runnable {
                // rcode 0 applies the response and then saves the hash of the requested keys.
                // rcode 1 reprocesses the cache. Any other code is only stored, and nothing is
                // processed.
                return Runnable {
                    MethodTracer.i(52980)
                    PPResxManager.getLogTree().d("requestPPAppResource: " + responsePPAppResource.rcode)
                    // Stored first so processResources reports this response's code.
                    model.rcode = responsePPAppResource.rcode
                    if (responsePPAppResource.rcode == 0) {
                        Logz.tag("PPResx").i("ResponsePPAppResource 有更新")
                        model.applyResponse(responsePPAppResource)
                        // 同时保存 key 值
                        model.saveReqKeys(resxKeys)
                    } else if (responsePPAppResource.rcode == 1) {
                        Logz.tag("PPResx").i("ResponsePPAppResource 无更新")
                        model.reapplyCache(responsePPAppResource)
                    }
                    MethodTracer.o(52980)
                }
            }
        }
    }
}
