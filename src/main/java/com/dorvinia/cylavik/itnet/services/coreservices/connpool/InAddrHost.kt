/*
 * Keeps the proxy addresses for one host and port set in three lists: a memory list tried in
 * order, a disk list that is saved under a fixed key, and an index list that keeps the order last
 * supplied. saveDiskProxyList fills all three lists. removeToLast moves a failing address to the
 * back of the memory and disk lists, and saveProxyAddress writes the disk list out in a coroutine.
 * The constructor reads the saved list back in the background, so callers that run early may see
 * an empty disk list. The synchronized methods and those background steps all lock on the
 * instance.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.cylavik.itnet.util.SerializeUtil
import com.dorvinia.socket.network.util.NetUtil
import kotlinx.coroutines.launch

class InAddrHost(
        val host: Array<String>,
        val port: IntArray,
        private val mExtraAddr: ExtraInAddress
) {

    /**
     * Holds the address that removeCurAddr takes out of the memory list.
     */
    var curAddr: InAddress? = null
    /**
     *  tcp timeout.
     *
     */
    var timeout: Int = 0
        set(time) {
            // A value under 2500 is dropped and the previous value stays. For example, 1000 leaves
            // the timeout unchanged while 3000 is stored. The init block also sets the timeout
            // through this same check.
            if (time < 2500) {
                NetUtil.info(
                        NetUtil.getLogger(), "ignore dangerous timeout from server"
                )
            } else {
                field = time
            }
        }
    private var mResolvTime: Long = 0
    var mHcAddress: MutableList<InAddress> = arrayListOf()
    var mDiskAddress:MutableList<InAddress> = arrayListOf()
    var mIndexAddress:MutableList<InAddress> = arrayListOf()
    init {
        this.timeout = NetSource.getTcpTimeout()
        this.mResolvTime = NetUtil.now()
        mDiskAddress.clear()
        NetContext.launch {
            SerializeUtil.readProxyObject("cache_key")?.apply {
                synchronized(this@InAddrHost) {
                    // The list is filled only if it is still empty, so if saveDiskProxyList runs
                    // before this read finishes, its list is not overwritten.
                    if (mDiskAddress.isEmpty()) {
                        mDiskAddress = SerializeUtil.unserialize(this as ByteArray) as MutableList<InAddress>
                    }
                }
                NetUtil.info(
                        NetUtil.getLogger(),
                        "EVENT_NET  hcArray is $mDiskAddress,the disk cache size is ${mDiskAddress.size}"
                )
            }?:run {
                NetUtil.info(
                        NetUtil.getLogger(),
                        "EVENT_NET  proxyObject is null"
                )
            }
        }
    }

    @Synchronized
    fun clear() {
        mHcAddress.clear()
        mDiskAddress.clear()
    }


    @Synchronized
    fun expired() {
        // 24 * 3600 * 1000 is one day in milliseconds. Only the memory list is dropped here; the
        // disk list is kept.
        if (NetUtil.now() - mResolvTime > (24 * 3600 * 1000)) {
            mResolvTime = NetUtil.now()
            mHcAddress.clear()
        }
    }

    @Synchronized
    fun getAddrsArray(): Array<InAddress> {
        return mHcAddress.toTypedArray()
    }

    @Synchronized
    fun getDiskAddrArray(): Array<InAddress> {
        return mDiskAddress.toTypedArray()
    }

    @Synchronized
    fun removeCurAddr(): Boolean {
        // Returns true when no memory address is left, so the caller can tell the list is used up.
        this.mHcAddress.remove(this.curAddr)
        return this.mHcAddress.isEmpty()
    }

    @Synchronized
    fun removeToLast(address:InAddress) {
        // Moving the address to the end of each list makes it the last one tried without dropping
        // it.
        if(mHcAddress.contains(address)) {
            mHcAddress.remove(address)
            mHcAddress.add(address)
        }
        if(mDiskAddress.contains(address)) {
            mDiskAddress.remove(address)
            mDiskAddress.add(address)
        }
        NetUtil.info(
                NetUtil.getLogger(),
                "EVENT_NET  remove address,memory cache is ${mHcAddress.size},disk cache size is ${mDiskAddress.size},retryCount is ${ITHttpUtils.retryCount}"
        )

        NetUtil.info(
                NetUtil.getLogger(),
                "EVENT_NET  th remove address is $address"
        )
        NetUtil.info(NetUtil.getLogger(),"EVENT_NET  the  proxy list sequence:")
        mDiskAddress.forEach{
            NetUtil.info(NetUtil.getLogger(),"EVENT_NET  " + it + " \n")
        }
        // When the shared retry count equals the disk list size, for example 3 retries over 3
        // addresses, both lists and the stored cache are cleared. The count then restarts at 0 and
        // the core callback is asked to start a reset.
        if (ITHttpUtils.retryCount == mDiskAddress.size) {
            clear()
            NetUtil.info(
                    NetUtil.getLogger(), "EVENT_NET  remove all cache:start mutual new connect"
            )
            SerializeUtil.clear()
            ITHttpUtils.retryCount = 0
            NetSource.getNetCoreCallback()?.startReset()
        }

    }

    @Synchronized
    fun saveDiskProxyList(array: Array<InAddress>){
        // An empty array leaves the current lists untouched.
        if(array.isEmpty()) {
            return
        }
        NetUtil.info(NetUtil.getLogger(),"EVENT_NET  src proxy list is:\n")
        array.forEach {
            NetUtil.info(NetUtil.getLogger(),"EVENT_NET  " + it + " \n")
        }
        mDiskAddress.clear()
        mHcAddress.clear()
        mIndexAddress.clear()
        val list = array.toList()
        mHcAddress.addAll(list)
        // The disk list holds its own copy, so later removals or reorders through either do not
        // change the other.
        mDiskAddress.addAll(list)
        // removeToLast does not reorder mIndexAddress, so it keeps the supplied order and index
        // lookups report the original position.
        mIndexAddress.addAll(ArrayList(list))
        NetUtil.info(
                NetUtil.getLogger(),
                "EVENT_NET  saveDiskProxyList ,the size is ${array.size},mHcAddress address sizeis ${mHcAddress.size},mDiskAddress is ${mDiskAddress.size},mIndexAddress size is ${mIndexAddress.size}"
        )
    }

    @Synchronized
    fun saveProxyAddress() {
        NetUtil.info(NetUtil.getLogger(),"EVENT_NET  the  proxy list sequence:")
        mDiskAddress.forEach{
            NetUtil.info(NetUtil.getLogger(),"EVENT_NET  " + it + " \n")
        }
        saveProxyList()
    }

    private fun saveProxyList() {
        NetContext.launch {
            // This runs in a coroutine, so it serializes whatever mDiskAddress holds when it runs,
            // holding the lock while it does.
            val byteArray = synchronized(this@InAddrHost) { SerializeUtil.serialize(mDiskAddress) }
            if(byteArray?.isNotEmpty() == true) {
                SerializeUtil.saveProxyObject("cache_key", byteArray)
            }
        }
    }

    @Synchronized
    fun extraTcpRouter(): Array<InAddress> {
        return mExtraAddr.extraTcpRouter()
    }

    /**
     * Returns the position in the order last passed to saveDiskProxyList, or -1 when the address
     * is not there.
     */
    fun getAddrIndex(address: InAddress) = mIndexAddress.indexOf(address)

    @Synchronized
    fun getInAddrInPos(inAddress: InAddress): Int{
        return mIndexAddress.indexOf(inAddress)
    }

    @Synchronized
    fun hasAddr(): Boolean {
        return !mHcAddress.isEmpty()
    }


}
