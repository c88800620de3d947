/*
 * Stand-in (RongCloud IM client, not served): the IM service's interface (the client binds it in
 * its IM process).
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.GetGroupMembersOption;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.RobotInfo;

import java.util.List;

public interface IHandler {
    void getAllRobots(ChannelClientImpl.ProgressResultCallback<List<RobotInfo>> callback) throws Exception;

    void getRobotById(String robotId, ChannelClientImpl.ResultCallback<RobotInfo> callback) throws Exception;

    void getConversationsIncludingRobots(ConversationsContainingRobotsOption option, ChannelClientImpl.ProgressResultCallback<List<Conversation>> callback) throws Exception;

    void getGroupMembersByRoleNew(String groupId, int role, GetGroupMembersOption option, IRongCoreCallback.DefaultPageResultCallback<GroupMemberInfo> callback) throws Exception;
}
