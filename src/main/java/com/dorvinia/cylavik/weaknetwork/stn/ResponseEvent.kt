/*
 * Carries the costs, statuses, sizes and identifiers of one HTTP exchange, built through the
 * nested Builder. Callers chain Builder setters, each of which returns the same builder through
 * apply, then call build(). The event's constructor copies every builder field into its own public
 * vars. Because the copy happens once, changing the builder afterwards leaves an event that is
 * already built unchanged, and the event's vars can still be reassigned.
 */
package com.dorvinia.cylavik.weaknetwork.stn

class ResponseEvent(builder: Builder) {

    /**
     * Fields are internal, so only code in this module can read them without going through
     * build(). String fields default to empty, but every setter stores null as given.
     */
    class Builder {
        internal var domain: String? = ""
        internal var ip: String? = ""
        internal var path: String? = ""
        internal var dnsCost: Long = 0
        internal var connCost: Long = 0
        internal var sslCost: Long = 0
        internal var callCost: Long = 0
        internal var sslStatus: Int = 0

        internal var connStatus: Int = 0
        internal var callStatus: Int = 0
        internal var isReuse: Boolean = false
        internal var sendSize: Long = 0
        internal var recvSize: Long = 0
        internal var errMsg: String? = ""

        internal var retry: Int = 0

        internal var transactionId: String? = ""
        internal var appId: String? = ""
        internal var requestType: String? = ""

        internal var encryptStatus: Int = 0

        fun domain(domain: String?) = apply { this.domain = domain }
        fun ip(ip: String?) = apply { this.ip = ip }
        fun path(path: String?) = apply { this.path = path }

        fun dnsCost(dnsCost: Long) = apply { this.dnsCost = dnsCost }
        fun connCost(connCost: Long) = apply { this.connCost = connCost }
        fun callCost(callCost: Long) = apply { this.callCost = callCost }
        fun sslCost(sslCost: Long) = apply { this.sslCost = sslCost }

        fun isReuse(isReuse: Boolean) = apply { this.isReuse = isReuse }
        fun sendSize(sendSize: Long) = apply { this.sendSize = sendSize }
        fun recvSize(recvSize: Long) = apply { this.recvSize = recvSize }

        fun sslStatus(status: Int) = apply { this.sslStatus = status }
        fun connStatus(connStatus: Int) = apply { this.connStatus = connStatus }
        fun callStatus(callStatus: Int) = apply { this.callStatus = callStatus }

        fun errMsg(errMsg: String?) = apply { this.errMsg = errMsg }

        /**
         * The parameter name differs from the field, but this sets retry.
         */
        fun retry(retryCount: Int) = apply { this.retry = retryCount }

        fun transactionId(transactionId: String?) = apply { this.transactionId = transactionId }
        fun appId(appId: String?) = apply { this.appId = appId }
        fun requestType(type: String?) = apply { this.requestType = type }

        /**
         * Unlike the other setters it has a set prefix, but it returns the builder and chains the
         * same way.
         */
        fun setEncryptStatus(status: Int) = apply { this.encryptStatus = status }

        /**
         * Each call makes a new event from the builder's current values, so one builder can
         * produce several events that differ only in fields changed between calls.
         */
        fun build() = ResponseEvent(this)
    }

    /**
     * init overwrites every default below, so the Builder's defaults are the ones that take
     * effect.
     */
    var domain: String? = ""
    var ip: String? = ""
    var path: String? = ""

    var dnsCost: Long = 0
    var connCost: Long = 0
    var callCost: Long = 0
    var sslCost: Long = 0

    var sslStatus: Int = 0

    var connStatus: Int = 0
    var callStatus: Int = 0
    var isReuse: Boolean = false
    var sendSize: Long = 0
    var recvSize: Long = 0
    var errMsg: String? = ""

    var retry: Int = 0

    var transactionId: String? = ""
    var appId: String? = ""
    var requestType: String? = ""

    var encryptStatus: Int = 0

    /**
     * Copies all nineteen Builder fields. A field added to Builder but left out of this list would
     * silently keep this class's default.
     */
    init {
        dnsCost = builder.dnsCost
        sslCost = builder.sslCost
        connCost = builder.connCost
        callCost = builder.callCost
        sslStatus = builder.sslStatus
        connStatus = builder.connStatus
        callStatus = builder.callStatus
        isReuse = builder.isReuse
        sendSize = builder.sendSize
        recvSize = builder.recvSize
        errMsg = builder.errMsg
        retry = builder.retry
        transactionId = builder.transactionId
        appId = builder.appId
        requestType = builder.requestType
        domain = builder.domain
        ip = builder.ip
        path = builder.path
        encryptStatus = builder.encryptStatus
    }

}
