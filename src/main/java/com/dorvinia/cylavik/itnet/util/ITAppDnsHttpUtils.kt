/*
 * Keeps two replaceable host arrays, default and backup, and exposes the HTTP router list held by
 * NetSource. The synchronized setters ignore null, so once an array is set it can only be
 * replaced, never cleared. The getters return the stored array itself, so callers share it with
 * this object.
 */
package com.dorvinia.cylavik.itnet.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.itnet.services.stn.NetSource

object ITAppDnsHttpUtils {

    var DEFAULT_HTTP_HOSTS: Array<String> = arrayOf()
        set(value) {
            MethodTracer.i(10571)
            field = value
            MethodTracer.o(10571)
        }
    var BACKUP_HTTP_HOSTS: Array<String> = arrayOf()
        set(value) {
            MethodTracer.i(10572)
            field = value
            MethodTracer.o(10572)
        }

    /**
     * These accessors lock on the object, but the public properties can also be read and assigned
     * directly, which does not take that lock.
     */
    @Synchronized
    fun getDefaultHttpHosts(): Array<String>? {
        return DEFAULT_HTTP_HOSTS
    }

    @Synchronized
    fun setDefaultHttpHosts(defaultHttpHosts: Array<String>?) {
        if (defaultHttpHosts != null) DEFAULT_HTTP_HOSTS = defaultHttpHosts
    }

    @Synchronized
    fun getBackupHttpHosts(): Array<String>? {
        return BACKUP_HTTP_HOSTS
    }

    @Synchronized
    fun setBackupHttpHosts(backupHttpHosts: Array<String>?) {
        if (backupHttpHosts != null) BACKUP_HTTP_HOSTS = backupHttpHosts
    }


    /**
     * NetSource is asked again on every access, and nothing is cached here, so the result follows
     * whatever NetSource currently holds.
     */
    val httpAppDnsHostFromAppConfig: Array<String>?
        get() {
            MethodTracer.i(10573)
            val httpRouter = NetSource.getHttpRouter()
            MethodTracer.o(10573)
            return httpRouter
        }
}
