/*
 * Stand-in (RongCloud IM client, not served): a group member (the group member query answers them).
 */
package io.rong.imlib.model;

public class GroupMemberInfo {
}
