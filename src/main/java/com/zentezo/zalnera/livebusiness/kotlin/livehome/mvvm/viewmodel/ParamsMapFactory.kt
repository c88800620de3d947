/*
 * Lazily builds fixed fetch parameters for the three poll tasks, keyed by task name.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

/**
 * 三个任务的执行参数
 */
private val mParamsMap: Map<String, HomeImmersiveViewModel.FetchParams> by lazy {
    // The keys match the names the poll functions pass to getParams; fun asks for 2 items, main
    // and assist for 20.
    mapOf(
        "TaskMain" to HomeImmersiveViewModel.FetchParams(pageSize = 20),
        "TaskAssist" to HomeImmersiveViewModel.FetchParams(pageSize = 20),
        "TaskFun" to HomeImmersiveViewModel.FetchParams(pageSize = 2)
    )
}
