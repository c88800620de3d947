package com.dorvinia.cylavik.share.base.activities;

import android.app.Activity;

/**
 * Base of the share module's own screens (the share edit page): an Activity; the page sets its
 * layout and handles its results itself (written from it).
 */
public abstract class BaseShareActivity extends Activity {
}
