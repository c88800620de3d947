/*
 * Stand-in (RongCloud IM client, not served): the client's argument checks: each answers SUCCESS or
 * PARAMETER_ERROR.
 */
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.PagingQueryOption;

public final class LibParamsVerify {
    public interface Task {
        IRongCoreEnum.CoreErrorCode call();
    }

    private LibParamsVerify() {
    }

    public static IRongCoreEnum.CoreErrorCode checkRobotId(String robotId) {
        return TextUtils.isEmpty(robotId) ? IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR : IRongCoreEnum.CoreErrorCode.SUCCESS;
    }

    public static IRongCoreEnum.CoreErrorCode checkGroupId(String groupId) {
        return TextUtils.isEmpty(groupId) ? IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR : IRongCoreEnum.CoreErrorCode.SUCCESS;
    }

    public static IRongCoreEnum.CoreErrorCode checkEnum(Enum<?> value, Class<? extends Enum<?>> type) {
        return type.isInstance(value) ? IRongCoreEnum.CoreErrorCode.SUCCESS : IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
    }

    /** A page asks for 1 to maxCount items. */
    public static IRongCoreEnum.CoreErrorCode checkPagingQueryOption(PagingQueryOption option, int maxCount) {
        if (option == null || option.getCount() < 1 || option.getCount() > maxCount) {
            return IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
        }
        return IRongCoreEnum.CoreErrorCode.SUCCESS;
    }

    public static IRongCoreEnum.CoreErrorCode checkConversationsContainingRobotsOption(ConversationsContainingRobotsOption option, int maxCount) {
        if (option == null || option.getCount() < 1 || option.getCount() > maxCount) {
            return IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
        }
        return IRongCoreEnum.CoreErrorCode.SUCCESS;
    }
}
