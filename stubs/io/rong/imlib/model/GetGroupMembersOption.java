/*
 * Stand-in (RongCloud IM client, not served): the paging of a group member query.
 */
package io.rong.imlib.model;

public class GetGroupMembersOption extends PagingQueryOption {
    public GetGroupMembersOption(String pageToken, int count, boolean ascending) {
        super(pageToken, count, ascending);
    }
}
