/*
 * Carries a user id, an int list type and a query string for one list item. The constructor sets
 * the id and type, and query stays null until setQuery is called.
 */
package com.zentezo.zalnera.search.bean;

import me.drakeet.multitype.Item;

public class UserFansSearchItem implements Item {
    private int mListType;
    private long mUserId;
    private String query;

    public UserFansSearchItem(long mUserId, int mListType) {
        this.mUserId = mUserId;
        this.mListType = mListType;
    }

    public String getQuery() {
        return this.query;
    }

    public int getmListType() {
        return this.mListType;
    }

    public long getmUserId() {
        return this.mUserId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setmListType(int mListType) {
        this.mListType = mListType;
    }

    public void setmUserId(long mUserId) {
        this.mUserId = mUserId;
    }
}
