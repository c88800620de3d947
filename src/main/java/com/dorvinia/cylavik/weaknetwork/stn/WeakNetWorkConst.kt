/*
 * Thresholds and reason codes for WeakNetworkLogic. The span values are compared with reported
 * spans or with differences of NetUtil.now(). The scene codes become the reason passed to
 * IWeakNetWorkListener.
 */
package com.dorvinia.cylavik.weaknetwork.stn

object WeakNetWorkConst {
    /**
     * push链接tcp连接的rtt值大于该值
     */
    const val WEAK_CONNECT_RTT = 2000

    /**
     * 收包或者发包大于该值
     */
    const val WEAK_PKG_SPAN = 2000

    /**
     * 任务失败或者成功耗时大于该值
     */
    const val WEAK_TASK_SPAN = 5000

    /**
     * 成功任务时如果小于该值证明网络好了
     */
    const val GOOD_TASK_SPAN = 600

    /**
     * 距离长推收到弱网数据小于该值认为持续弱网
     */
    const val WEAK_LEAST_SPAN = 8000

    /**
     * In onTaskEvent, an unfinished successful task whose span is at least this value is marked
     * weak with kSceneTaskBad.
     */
    const val SURE_WEAK_SPAN = 5000

    /**
     * isCurrentNetworkWeak ends the weak state once this much time has passed since the last weak
     * mark.
     */
    const val MARK_TIMEOUT = 60000

    // 长推连接的rtt
    const val kSceneRtt = 1

    // 长推引发
    const val kSceneIndex = 2

    // 长推收到的数据包引发
    const val kSceneFirstPkg = 3

    // 后面几包引发
    const val kScenePkgPkg = 4

    // 任务请求引发
    const val kSceneTask = 5

    // 任务请求成功
    const val kExitSceneTask = 6

    // 任务请求确信超时
    const val kExitSceneTimeout = 7

    // 长推连接失败
    const val kExitSceneConnect = 8

    // 后台
    const val kExitSceneBackground = 9

    // 网络没切换 5s内连接成功
    const val kExitQuickConnectNoNet = 10

    // 任务只成功判弱网
    const val kSceneTaskBad = 11


}
