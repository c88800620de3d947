/*
 * Loads the current server environment's network settings and keeps them for callers. refresh()
 * reads the env name, asks the env component for that env's server config and converts it to an
 * EnvResource. getResource() reads again lazily whenever no resource is held.
 */
package q5

import android.content.Context
import com.google.gson.Gson
import com.zentezo.component.basetool.common.ApplicationUtils
import com.zentezo.component.basetool.env.Environments
import com.zentezo.itnet.configure.CloudConfigOptions
import com.zentezo.itnet.configure.utils.EnvUtils
import r5.EnvResource

/**
 * Reads the network part's settings for the current server environment from the env component
 * config ("itnet"): the env's server config, parsed into an [EnvResource].
 */
class EnvLoader {

    @Volatile
    private var context: Context? = null

    @Volatile
    private var resource: EnvResource? = null

    @Volatile
    private var envValue: String? = null

    fun init(context: Context, options: CloudConfigOptions) {
        this.context = context.applicationContext ?: context
        refresh()
    }

    fun refresh() {
        val ctx = context ?: ApplicationUtils.context
        val env = Environments.getEnv(ctx)
        envValue = env
        // Gson writes the config to JSON and reads it back, so fields are matched by name. Any
        // exception, or a missing component or config, leaves the resource null.
        resource = runCatching {
            EnvUtils.getComponent()?.getServerConfigOnEnv(env)?.let { config ->
                val gson = Gson()
                gson.fromJson(gson.toJson(config), EnvResource::class.java)
            }
        }.getOrNull()
    }

    fun getResource(): EnvResource? {
        // A null resource is read again on each call until a read succeeds.
        if (resource == null) {
            refresh()
        }
        return resource
    }

    fun getEnvValue(): String? = envValue

    fun getEnvResource(): EnvResource? = getResource()
}
