package com.dorvinia.cylavik.common.base.mvvm.factory

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.dorvinia.cylavik.common.base.mvvm.repository.ShareRepository
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

/**
 * 共享 Repository 工厂
 *
 * 同一 Activity 范围内，相同类型的 Repository 只创建一次，所有使用该 Repository 的 ViewModel 共享同一实例
 */
class ShareRepositoryFactory(
    private val others: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    /**
     * Without CreationExtras there is no store owner to reach the shared store, so creation is
     * left to the wrapped factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return others.create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // 如果没有 ViewModelStoreOwner，无法获取共享的 ShareRepositoryViewModel，使用原始 factory
        val viewModelStoreOwner = extras[VIEW_MODEL_STORE_OWNER_KEY]
            ?: return others.create(modelClass, extras)

        // 查找 ViewModel 中参数都是 ShareRepository 子类的构造函数
        val constructor = findRepositoryConstructor(modelClass.java)

        return if (constructor != null) {
            // 如果找到满足条件的构造函数，尝试创建实例
            // Fragment 使用所在的 Activity，保证跨 Fragment 共享；Activity 为空时使用原始 factory
            val activity = when (viewModelStoreOwner) {
                is Fragment -> viewModelStoreOwner.activity
                else -> viewModelStoreOwner
            } ?: return others.create(modelClass, extras)

            val paramTypes = constructor.parameterTypes
            // Each constructor parameter is resolved from the Activity-scoped store, so two
            // ViewModels that ask for the same repository class get the same instance.
            val args = Array(paramTypes.size) { index ->
                @Suppress("UNCHECKED_CAST")
                val repositoryClass = paramTypes[index] as Class<out ShareRepository>
                getShareVM(activity).getOrCreateRepository(repositoryClass)
            }
            @Suppress("UNCHECKED_CAST")
            instantiateViewModel(modelClass.java, constructor, *args) as T
        } else {
            // 没有找到满足条件的构造函数，使用原始 factory
            others.create(modelClass, extras)
        }
    }

    /**
     * 查找 ViewModel 的公有构造函数，检查其参数
     *
     * - 如果所有参数都是 ShareRepository 子类，返回该构造函数
     * - 如果参数中部分是 ShareRepository 子类、部分不是，抛出异常
     *
     * @param modelClass ViewModel 类
     * @return 满足条件的构造函数，如果没有满足条件的构造函数则返回 null
     * @throws UnsupportedOperationException 当构造函数参数混合了 ShareRepository 与其他类型时
     */
    private fun findRepositoryConstructor(modelClass: Class<*>): Constructor<*>? {
        // The first public constructor whose parameters are all repositories wins; the order of
        // getConstructors is not fixed by reflection.
        val constructors = modelClass.constructors
        for (constructor in constructors) {
            val parameterTypes = constructor.parameterTypes
            // Constructors with no parameters are skipped, so a ViewModel with only a no-argument
            // constructor falls through to the wrapped factory.
            if (parameterTypes.isNotEmpty()) {
                // 检查构造函数参数的类型组成
                val repositoryParams = parameterTypes.filter { ShareRepository::class.java.isAssignableFrom(it) }
                val nonRepositoryParams = parameterTypes.filter { !ShareRepository::class.java.isAssignableFrom(it) }

                when {
                    // 情况 1: 全部都是 ShareRepository，符合要求
                    repositoryParams.size == parameterTypes.size -> return constructor

                    // 情况 2: 部分是 ShareRepository 部分不是，抛异常
                    repositoryParams.isNotEmpty() -> {
                        // A mix of repository and other parameters throws at once, even if a later
                        // constructor would have matched.
                        throw UnsupportedOperationException(
                            "ViewModel ${modelClass.simpleName} has mixed constructor parameters. " +
                                "Found ${repositoryParams.size} ShareRepository parameter(s) and " +
                                "${nonRepositoryParams.size} non-ShareRepository parameter(s). " +
                                "All parameters must be ShareRepository subclasses, or use a different Factory. " +
                                "Non-ShareRepository parameters: ${nonRepositoryParams.joinToString { it.simpleName }}"
                        )
                    }

                    // 情况 3: 全部都不是 ShareRepository，不是本 Factory 的管理范围，继续查找
                    else -> {
                        continue
                    }
                }
            }
        }
        // 没有找到参数全为 ShareRepository 的构造函数，返回 null，让原始 factory 使用默认方式实例化
        return null
    }

    /**
     * 使用指定的构造函数实例化 ViewModel
     *
     * @param modelClass ViewModel 类
     * @param constructor 构造函数
     * @param params 构造函数参数
     * @return ViewModel 实例
     * @throws RuntimeException 当实例化失败时
     */
    private fun instantiateViewModel(
        modelClass: Class<*>,
        constructor: Constructor<*>,
        vararg params: Any
    ): ViewModel {
        return try {
            constructor.newInstance(*params) as ViewModel
        } catch (e: IllegalAccessException) {
            // 构造函数不可访问
            throw RuntimeException("Failed to access ${modelClass}", e)
        } catch (e: InstantiationException) {
            // 类无法实例化
            throw RuntimeException("A $modelClass cannot be instantiated.", e)
        } catch (e: InvocationTargetException) {
            // 构造函数内部抛出异常
            throw RuntimeException("An exception happened in constructor of $modelClass", e.cause)
        }
    }

    companion object {
        /**
         * 从 ViewModelStoreOwner 获取 ShareRepositoryViewModel，共享的 Repository 缓存存储在此 ViewModel 中
         */
        private fun getShareVM(viewModelStoreOwner: ViewModelStoreOwner): ShareRepositoryViewModel {
            return ViewModelProvider(
                viewModelStoreOwner,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(
                        modelClass: Class<T>,
                        extras: CreationExtras
                    ): T {
                        @Suppress("UNCHECKED_CAST")
                        return  ShareRepositoryViewModel() as T
                    }
                },
            ).get("pp.common.ShareRepositoryFactory", ShareRepositoryViewModel::class.java)
        }

        /**
         * 获取共享 Repository 实例
         * 同一 Activity 范围内，相同类型的 Repository 只创建一次，多个调用者共享同一实例
         * 实例会在 Activity 存活期间一直存在，Activity 销毁时随 ViewModel 一起释放
         */
        @JvmStatic
        @MainThread
        fun <T : ShareRepository> FragmentActivity.getShareRepository(clazz: Class<T>): T {
            // If called on a Fragment host, the lookup goes to the Activity's store, which is kept
            // across configuration changes.
            return getShareVM(this)
                .getOrCreateRepository(clazz)
        }

        /**
         * 获取共享 Repository 实例 - Fragment 版本
         * 内部调用 Activity 版本，Fragment 通过所在的 Activity 获取，保证跨 Fragment 共享
         * Fragment 未关联 Activity 时返回 null
         */
        @JvmStatic
        @MainThread
        fun <T : ShareRepository> Fragment.getShareRepository(clazz: Class<T>): T? {
            // Returns null when the Fragment is not attached; otherwise the same instance the
            // Activity version returns.
            return activity?.getShareRepository(clazz)
        }
    }

    /**
     * ShareRepositoryViewModel - 存储共享 Repository 实例的 ViewModel
     *
     * 该 ViewModel 存放在 Activity 的 ViewModelStore 中
     * 这样就能保证 Repository 在同一 Activity 范围内是单例的
     */
    private class ShareRepositoryViewModel : ViewModel() {
        /**
         * A plain map is not synchronized; the public accessors are marked for the main thread.
         */
        private val repositories = mutableMapOf<Class<*>, ShareRepository>()

        @Suppress("UNCHECKED_CAST")
        fun <T : ShareRepository> getOrCreateRepository(clazz: Class<T>): T {
            // getOrPut runs the block only when the class has no entry, so a repository's
            // constructor and setShareScope run once per store.
            return repositories.getOrPut(clazz) {
                try {
                    // 使用无参数构造函数创建 Repository 实例
                    val instance = clazz.getDeclaredConstructor()
                        .newInstance()

                    // 为 Repository 设置 coroutine scope，使其能在 Activity 范围内运行
                    instance.setShareScope(viewModelScope)
                    instance as T
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(
                        "Repository ${clazz.simpleName} must have a no-argument constructor",
                        e
                    )
                } catch (e: Exception) {
                    // Any other failure, such as an exception from the repository constructor, is
                    // rethrown with the class name; nothing is stored for that class, so the next
                    // call tries again.
                    throw RuntimeException(
                        "Failed to create instance of ${clazz.simpleName}",
                        e
                    )
                }
            } as T
        }
    }
}
