/*
 * Decides whether an error result means expired credentials. It also reacts to a kick-out code by
 * logging and posting a SessionOutEvent on the default EventBus.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.events.SessionOutEvent;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.greenrobot.eventbus.EventBus;

/**
 * 凭证失效工具类
 *
 */
public class SessionOutUtil {

    /**
     * 判断当前是否是“凭证失效”类型的错误
     *
     * @param errorType 错误类型
     * @param cmd       命令id
     * @return 是否是凭证失效
     */
    public static boolean isSessionInvalid(int errorType, int cmd) {

        // Only error types 0 and 4 can count, and only with cmd below 246. So (4, 100) gives true,
        // while (4, 246) and (1, 0) give false.
        switch (errorType) {
            case 0:
                if (cmd < 246) {
                    return true;
                }
                break;
            case 4:
                if (cmd < 246) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }


    public static void handleKickOut(int kickOutCode) {
        MethodTracer.i(55722);
        switch (kickOutCode) {
            // Only code 153 is handled; any other code does nothing.
            case 153:
                Logz.tag("Account").i("账号在另一台设备登录");
                EventBus.getDefault().post(new SessionOutEvent());
                break;
            default:

                break;
        }
        MethodTracer.o(55722);
    }


}
