/*
 * Holds one mutable count as a multitype list Item; its row view formats that count into text.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items;

import me.drakeet.multitype.Item;

public class UserSearchSumItem implements Item {
    private int count;
    public UserSearchSumItem(int count){
        this.count=count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
