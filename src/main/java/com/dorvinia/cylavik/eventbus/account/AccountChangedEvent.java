/*
 * Event whose Data payload records whether the account is now logged in; the no-argument
 * constructor builds the event without any Data.
 */
package com.dorvinia.cylavik.eventbus.account;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 账号变化事件
 */
public class AccountChangedEvent extends BaseEvent<AccountChangedEvent.Data> {
    public AccountChangedEvent() {
        super();
    }

    public AccountChangedEvent(Data data) {
        super(data);
    }

    public static class Data {
        //true: 已登录 ; false: 未登录
        public boolean loggedIn;

        public Data(boolean loggedIn) {
            this.loggedIn = loggedIn;
        }
    }
}
