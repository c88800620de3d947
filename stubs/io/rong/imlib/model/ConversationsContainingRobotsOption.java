/*
 * Stand-in (RongCloud IM client, not served): the paging of a query for conversations with robots.
 */
package io.rong.imlib.model;

public class ConversationsContainingRobotsOption extends PagingQueryOption {
    public ConversationsContainingRobotsOption(String pageToken, int count, boolean ascending) {
        super(pageToken, count, ascending);
    }
}
