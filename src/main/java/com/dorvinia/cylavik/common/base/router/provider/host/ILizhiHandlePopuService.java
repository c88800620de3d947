/*
 * Contract for a gift-sending popup. It covers setting the click listener, the source (as separate
 * fields or a JSONObject) and the receivers, showing and dismissing with a Runnable, rendering
 * coin and money text, and key event handling.
 */
package com.dorvinia.cylavik.common.base.router.provider.host;

import android.view.KeyEvent;

import com.dorvinia.cylavik.common.base.listeners.live.OnSendGiftButtonClickListener;

import org.json.JSONObject;

public interface ILizhiHandlePopuService {
    void setOnSendGiftButtonClickListener(OnSendGiftButtonClickListener listener);
    void resetPopu();
    void setSource(String source, String sourceId, int type, int module);
    void setSource(String source, JSONObject obj);
    void setGroupSource(int groupSource);
    void setOneReceiver(long uid);
    void setReceiverId(long uid, long agent, String name);
    boolean dismissPopu(Runnable runnable);
    void renderCoin(int coin);
    void renderMoneyTextView();
    void showPopu();
    boolean dispatchKeyEvent(KeyEvent keyEvent);
}
