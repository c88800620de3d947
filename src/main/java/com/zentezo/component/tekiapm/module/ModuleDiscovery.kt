/*
 * Finds APM modules declared as meta-data on a given Service and creates one instance of each. In
 * discover, getMetadata reads the service's meta-data bundle, discoverNames turns matching keys
 * into class names, and instantiate loads each class by reflection. Missing classes and
 * construction exceptions are logged and skipped, and a missing bundle yields an empty set.
 */
package com.zentezo.component.tekiapm.module

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.zentezo.component.tekiapm.logger.ApmLog

class ModuleDiscovery(private val clazz: Class<out Service>) {

    companion object {
        private const val TAG = "ModuleDiscovery"
        private const val MODULE_META_VALUE = "com.zentezo.component.tekiapm.module.ModuleDiscovery"
        private const val MODULE_META_KEY_PREFIX = "com.zentezo.component.tekiapm.module:"
    }

    /**
     * An entry counts only if its value equals MODULE_META_VALUE and its key starts with the
     * prefix; e.g. key "com.zentezo.component.tekiapm.module:com.example.FooModule" yields
     * "com.example.FooModule".
     */
    private fun discoverNames(context: Context): List<String> {
        val metadata = getMetadata(context)

        if (metadata == null) {
            ApmLog.w(TAG,"Could not retrieve metadata, returning empty list of registrars.");
            return emptyList()
        }
        val moduleClassNames: MutableList<String> = mutableListOf()
        val keys = metadata.keySet()
        for (key in keys) {
            if (MODULE_META_VALUE == metadata[key]) {
                if (key.startsWith(MODULE_META_KEY_PREFIX)) {
                    moduleClassNames.add(key.substring(MODULE_META_KEY_PREFIX.length))
                }
            }
        }

        return moduleClassNames
    }

    /**
     * Looks up clazz as a component of the context's own package and returns null when the service
     * is not declared. metaData itself is null when the service has no meta-data entries.
     */
    private fun getMetadata(context: Context): Bundle? {
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                ApmLog.w(TAG, "Context has no PackageManager.");
                return null;
            }
            val componentName = ComponentName(context, clazz)
            val serviceInfo = packageManager.getServiceInfo(
                componentName, PackageManager.GET_META_DATA
            )
            return serviceInfo.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            ApmLog.w(TAG, "Application info not found.");
            return null;
        }
    }

    private fun instantiate(registrarName: String?): ApmModule? {
        return try {
            val registrarClass: Class<*> = Class.forName(registrarName)
            // Checked before construction so that an unrelated class is never instantiated.
            if (!ApmModule::class.java.isAssignableFrom(registrarClass)) {
                ApmLog.e(TAG, "$registrarName is not instance of ApmModule")
                return null
            }
            // Needs a no-argument constructor; a missing or inaccessible one throws, and the catch
            // below handles it as a generic instantiation error.
            registrarClass.getDeclaredConstructor().newInstance() as ApmModule
        } catch (e: ClassNotFoundException) {
            ApmLog.w(TAG, String.format("Class %s is not an found.", registrarName));
            return null;
        } catch (e: Exception) {
            ApmLog.w(TAG, "$registrarName error on newInstance");
            return null;
        }
    }

    fun discover(context: Context): MutableSet<ApmModule> {
        val moduleNames: List<String> = discoverNames(context)
        val modules: MutableList<ApmModule> = mutableListOf()
        for (moduleName in moduleNames) {
            val module = instantiate(moduleName)
            if (module != null) {
                modules.add(module)
            }
        }
        // The HashSet drops modules that are equal by ApmModule's equals and does not keep the
        // metadata order.
        return modules.toHashSet();
    }

}
