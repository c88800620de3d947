package io.rong.imlib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.GetGroupMembersOption;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.GroupMemberRole;
import io.rong.imlib.model.RobotInfo;

/** The robot queries check their arguments before they reach the IM service. */
@RunWith(RobolectricTestRunner.class)
public class RobotManagerImplTest {

    private static final class Errors<T> extends IRongCoreCallback.ResultCallback<T> {
        final List<IRongCoreEnum.CoreErrorCode> codes = new ArrayList<>();

        @Override
        public void onError(IRongCoreEnum.CoreErrorCode code) {
            codes.add(code);
        }
    }

    @Test
    public void robotIdIsCheckedBeforeTheServiceIsAsked() {
        RobotManagerImpl manager = new RobotManagerImpl();
        Errors<RobotInfo> empty = new Errors<>();
        manager.getRobotById("", empty);
        assertEquals(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR, empty.codes.get(0));

        Errors<RobotInfo> valid = new Errors<>();
        manager.getRobotById("robot-1", valid);
        assertEquals(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT, valid.codes.get(0));
    }

    @Test
    public void groupMemberPageOverTheLimitIsRefused() {
        final List<IRongCoreEnum.CoreErrorCode> codes = new ArrayList<>();
        IRongCoreCallback.PageResultCallback<GroupMemberInfo> callback = new IRongCoreCallback.PageResultCallback<GroupMemberInfo>() {
            @Override
            public void onError(IRongCoreEnum.CoreErrorCode code) {
                codes.add(code);
            }
        };
        RobotManagerImpl manager = new RobotManagerImpl();
        manager.getGroupMembersByRole("group-1", GroupMemberRole.MANAGER, new GetGroupMembersOption(null, null, 101, true), callback);
        manager.getGroupMembersByRole("group-1", null, new GetGroupMembersOption(null, null, 20, true), callback);
        assertEquals(2, codes.size());
        assertEquals(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR, codes.get(0));
        assertEquals(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR, codes.get(1));
    }
}
