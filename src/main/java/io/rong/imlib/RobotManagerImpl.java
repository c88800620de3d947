/*
 * Implements RobotManager queries for all robots, a single robot by id, conversations that include
 * robots, and group members filtered by role. Each public method first rejects a null callback by
 * logging and returning without making any request. Otherwise it passes LibManagerProvider.execute
 * an action whose onInfoManagerEnabled forwards the request to an IHandler, wrapping the caller's
 * callback in an adapter. Three of the methods also pass LibParamsVerify tasks that check their
 * arguments, and LibManagerProvider decides how a failed check is handled and when the action
 * runs. The class keeps no state between calls.
 */
package io.rong.imlib;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.common.rlog.RLog;
import io.rong.imlib.internal.manager.RobotManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.GetGroupMembersOption;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.GroupMemberRole;
import io.rong.imlib.model.RobotInfo;

import java.util.List;

class RobotManagerImpl implements RobotManager {
    private static final String TAG = "RobotManagerImpl";

    RobotManagerImpl() {
    }

    @Override
    public void getAllRobots(IRongCoreCallback.ResultCallback<List<RobotInfo>> callback) {
        MethodTracer.i(148108);
        // Without a callback there is nowhere to deliver a result or an error, so the request is
        // dropped after logging.
        if (callback == null) {
            RLog.e(TAG, "getAllRobots error,callback is null");
            MethodTracer.o(148108);
            return;
        }
        // No verification tasks are passed because this query takes no arguments; the action
        // object also receives the callback.
        LibManagerProvider.execute(new LibManagerProvider.DefaultInfoManagerAction(callback) {
            @Override
            void onInfoManagerEnabled(@NonNull IHandler handler) throws Exception {
                MethodTracer.i(148104);
                // List results are wrapped in ProgressResultCallback, whereas the single-robot
                // lookup uses ChannelClientImpl.ResultCallback.
                handler.getAllRobots(new ChannelClientImpl.ProgressResultCallback<>(callback));
                MethodTracer.o(148104);
            }
        });
        MethodTracer.o(148108);
    }

    @Override
    public void getRobotById(final String robotId, IRongCoreCallback.ResultCallback<RobotInfo> callback) {
        MethodTracer.i(148109);
        if (callback == null) {
            RLog.e(TAG, "getRobotById error,callback is null");
            MethodTracer.o(148109);
            return;
        }
        LibManagerProvider.execute(new LibManagerProvider.DefaultInfoManagerAction(callback) {
            @Override
            void onInfoManagerEnabled(@NonNull IHandler handler) throws Exception {
                MethodTracer.i(148105);
                handler.getRobotById(robotId, new ChannelClientImpl.ResultCallback<>(callback));
                MethodTracer.o(148105);
            }
        }, new LibParamsVerify.Task[]{new LibParamsVerify.Task() {
            @Override
            public final IRongCoreEnum.CoreErrorCode call() {
                MethodTracer.i(148116);
                IRongCoreEnum.CoreErrorCode checkRobotId;
                checkRobotId = LibParamsVerify.checkRobotId(robotId);
                MethodTracer.o(148116);
                return checkRobotId;
            }
        }});
        MethodTracer.o(148109);
    }

    @Override
    public void getConversationsIncludingRobots(final ConversationsContainingRobotsOption option, IRongCoreCallback.ResultCallback<List<Conversation>> callback) {
        MethodTracer.i(148111);
        if (callback == null) {
            RLog.e(TAG, "getConversationsIncludingRobots error,callback is null");
            MethodTracer.o(148111);
            return;
        }
        LibManagerProvider.execute(new LibManagerProvider.DefaultInfoManagerAction(callback) {
            @Override
            void onInfoManagerEnabled(@NonNull IHandler handler) throws Exception {
                MethodTracer.i(148107);
                handler.getConversationsIncludingRobots(option, new ChannelClientImpl.ProgressResultCallback<>(callback));
                MethodTracer.o(148107);
            }
        }, new LibParamsVerify.Task[]{new LibParamsVerify.Task() {
            @Override
            public final IRongCoreEnum.CoreErrorCode call() {
                MethodTracer.i(148112);
                IRongCoreEnum.CoreErrorCode checkConversationsContainingRobotsOption;
                // The option is checked together with the bound 100, the same value this class
                // passes when checking the group-member paging option.
                checkConversationsContainingRobotsOption = LibParamsVerify.checkConversationsContainingRobotsOption(option, 100);
                MethodTracer.o(148112);
                return checkConversationsContainingRobotsOption;
            }
        }});
        MethodTracer.o(148111);
    }

    @Override
    public void getGroupMembersByRole(final String groupId, final GroupMemberRole role, final GetGroupMembersOption option, IRongCoreCallback.PageResultCallback<GroupMemberInfo> callback) {
        MethodTracer.i(148110);
        if (callback == null) {
            RLog.e(TAG, "getGroupMembersByRole error,callback is null");
            MethodTracer.o(148110);
            return;
        }
        LibManagerProvider.execute(new LibManagerProvider.DefaultInfoManagerAction(callback) {
            @Override
            void onInfoManagerEnabled(@NonNull IHandler handler) throws Exception {
                MethodTracer.i(148106);
                // The role is sent as its ordinal, so reordering GroupMemberRole's constants would
                // change the value the handler receives; the page callback is wrapped in
                // DefaultPageResultCallback.
                handler.getGroupMembersByRoleNew(groupId, role.ordinal(), option, new IRongCoreCallback.DefaultPageResultCallback<>(callback));
                MethodTracer.o(148106);
            }
        }, new LibParamsVerify.Task[]{new LibParamsVerify.Task() {
            @Override
            public final IRongCoreEnum.CoreErrorCode call() {
                MethodTracer.i(148115);
                IRongCoreEnum.CoreErrorCode checkGroupId;
                checkGroupId = LibParamsVerify.checkGroupId(groupId);
                MethodTracer.o(148115);
                return checkGroupId;
            }
        }, new LibParamsVerify.Task() {
            @Override
            public final IRongCoreEnum.CoreErrorCode call() {
                MethodTracer.i(148114);
                IRongCoreEnum.CoreErrorCode checkEnum;
                checkEnum = LibParamsVerify.checkEnum(role, GroupMemberRole.class);
                MethodTracer.o(148114);
                return checkEnum;
            }
        }, new LibParamsVerify.Task() {
            @Override
            public final IRongCoreEnum.CoreErrorCode call() {
                MethodTracer.i(148113);
                IRongCoreEnum.CoreErrorCode checkPagingQueryOption;
                checkPagingQueryOption = LibParamsVerify.checkPagingQueryOption(option, 100);
                MethodTracer.o(148113);
                return checkPagingQueryOption;
            }
        }});
        MethodTracer.o(148110);
    }
}
