/*
 * Wraps one Intent made by a constructor that mirrors one of Intent's own. Chainable put calls add
 * long or int extras, and build returns that same instance, so a put after build still changes it.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentBuilder {

    private final Intent intent;

    public IntentBuilder(Context context, Class<?> cls){
        this.intent = new Intent(context, cls);
    }

    public IntentBuilder(String action) {
        this.intent = new Intent(action);
    }

    public IntentBuilder(String action, Uri uri) {
        this.intent = new Intent(action, uri);
    }

    public IntentBuilder() {
        this.intent = new Intent();
    }

    public IntentBuilder put(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
