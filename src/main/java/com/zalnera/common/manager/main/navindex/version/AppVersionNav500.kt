/*
 * Bottom-bar layout for version 5.0.0, registering five tabs in a fixed order.
 */
package com.zalnera.common.manager.main.navindex.version

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.manager.main.navindex.appindex.LimitedLikeCallAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.LiveRoomAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.MessageAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.MyAppNavIndex
import com.zalnera.common.manager.main.navindex.appindex.TrendSquareAppNavIndex

/**
 * 5.0.0 的 bottomBar
 */
class AppVersionNav500 : IAppVersionNav() {

    /**
     * Runs from the IAppVersionNav constructor. The order here sets the positions: LiveRoom 0,
     * LimitedLikeCall 1, TrendSquare 2, Message 3 and My 4. Tabs are added whether or not
     * isEnabled returns true.
     */
    override fun registerIndexes() {
        MethodTracer.i(47307)
        //首页
        addIndex(LiveRoomAppNavIndex())
        //限时唤聊
        addIndex(LimitedLikeCallAppNavIndex())
        //动态广场
        addIndex(TrendSquareAppNavIndex())
        //消息
        addIndex(MessageAppNavIndex())
        //我的
        addIndex(MyAppNavIndex())
        MethodTracer.o(47307)
    }


    fun getVersion(): String {
        return "5.0.0"
    }

    override fun toString(): String {
        MethodTracer.i(47308)
        // After registration this gives AppVersionNav500(Version=5.0.0,appVersionNav Size=5).
        val output = "AppVersionNav500(Version=${getVersion()},appVersionNav Size=${getSize()})"
        MethodTracer.o(47308)
        return output
    }

}
