package com.zentezo.component.basetool.startup

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Performs discovery and initialization of components. Components declare
 * {@code meta-data} with the value "basetool.startup" in a provider element, keyed by the
 * class name of their [Initializer], so that they can be discovered and initialized.
 */
class ComponentInitializer(mContext: Context) {

    private val mContext: Context

    /**
     * Instantiates the given [Initializer] and calls its create method; failures are
     * printed and ignored.
     *
     * @param component The [Initializer] class.
     */
    private fun doInitialize(component: Class<out Initializer<*>>) {
        MethodTracer.i(83897)
        try {
            component.canonicalName
            // Requires a no-argument constructor; any failure here or in create is printed and the
            // next component still runs.
            val initializer: Initializer<*>? = component.getDeclaredConstructor().newInstance()
            initializer?.create(mContext)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        MethodTracer.o(83897)
    }

    /**
     * Discovers a list of [Initializer]s that are package-qualified names using
     * the [ContentProvider]'s meta-data.
     *
     * @param contextProvider The [ContentProvider] whose meta-data is read.
     */
    fun discoverAndInitialize(contextProvider: ContentProvider) {
        MethodTracer.i(83893)
        val componentClass =
            contextProvider.javaClass.name
        discoverAndInitialize(componentClass)
        MethodTracer.o(83893)
    }

    fun discoverAndInitialize(className: String = AppStateWatcher.ComponentContextProvider::class.java.name) {
        MethodTracer.i(83894)
        try {
            val component = ComponentName(
                mContext.packageName, className
            )
            val providerInfo = mContext.packageManager
                .getProviderInfo(component, PackageManager.GET_META_DATA)
            // Throws NameNotFoundException, which is printed, if the provider is not declared for
            // this package.
            discoverAndInitialize(providerInfo.metaData)
        } catch (throwable: PackageManager.NameNotFoundException) {
            throwable.printStackTrace()
        }
        MethodTracer.o(83894)
    }

    /**
     * Discovers a list of [Initializer]s that are package-qualified names using
     * the [Bundle].
     *
     * @param metadata The metadata associated with a given [ContentProvider].
     */
    private fun discoverAndInitialize(metadata: Bundle?) {
        MethodTracer.i(83896)
        if (metadata == null) {
            MethodTracer.o(83896)
            return
        }
        try {
            // A set, so an Initializer listed under several providers is created once, in no
            // guaranteed order.
            val components = hashSetOf<Class<out Initializer<*>>>()
            val keys = metadata.keySet()
            for (key in keys) {
                // Only string entries can match; a key whose value is another type or absent
                // yields null and is skipped.
                val value = metadata.getString(key, null)
                if (META_DATA_STARTUP_VALUE == value) {
                    // An unknown class name is printed and skipped; the other components are
                    // still initialized.
                    val clazz = try {
                        Class.forName(key)
                    } catch (throwable: ClassNotFoundException) {
                        throwable.printStackTrace()
                        continue
                    }
                    if (Initializer::class.java.isAssignableFrom(clazz)) {
                        components.add(clazz as Class<out Initializer<*>>)
                    }
                }
            }
            for (component in components) {
                doInitialize(component)
            }
        } catch (throwable: ClassNotFoundException) {
            throwable.printStackTrace()
        }
        MethodTracer.o(83896)
    }

    companion object {

        private const val META_DATA_STARTUP_VALUE = "basetool.startup"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sInstance: ComponentInitializer? = null
        private val lock = Any()

        fun getInstance(context: Context): ComponentInitializer {
            MethodTracer.i(83395)
            var instance = sInstance

            // A second caller that also sees null waits on the lock and then reuses the
            // instance stored by the first.
            if (instance == null) {
                synchronized(lock) {
                    instance = sInstance ?: ComponentInitializer(context).also {
                        sInstance = it
                    }
                }
            }

            MethodTracer.o(83395)
            // Never null here: either read non-null or just assigned inside the lock.
            return instance!!
        }

        private const val TAG = "ComponentInitializer"
    }

    init {
        this.mContext = mContext
    }
}
