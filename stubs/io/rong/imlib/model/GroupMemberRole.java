/*
 * Stand-in (RongCloud IM client, not served): a group member's role; the query sends its ordinal.
 */
package io.rong.imlib.model;

public enum GroupMemberRole {
    UNDEF,
    NORMAL,
    MANAGER,
    OWNER
}
