package com.dorvinia.cylavik.share.base.activities;

import android.app.Activity;

/**
 * Base of the share module's sign-in and share web pages (DouBan, QQ, QZone): each is a screen of
 * its own that sets its layout and web view itself and hands its answer back as the activity
 * result. Written from those pages, which use only what an Activity has.
 */
public abstract class BaseAuthorizeActivity extends Activity {
}
