/*
 * Builds intents that open the app's main screens, and launches the home screen directly. The home
 * builder and startHomePage pick NavBarActivity once LZAppMgr reports activation and
 * EntryPointActivity otherwise. They target the application context with can_finish false and
 * nav_index 0. The page builder targets NavBarActivity with a default page id and delayed loading.
 */
package com.dorvinia.cylavik.activities;

import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.activities.fm.NavBarActivity;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class JumpHomePageHelper {

    public static Intent createHomeIntent(Context context) {
        // Each method pairs MethodTracer.i with MethodTracer.o using the same number just before
        // returning.
        MethodTracer.i(1250);
        Intent intent = new Intent(ApplicationContext.getAppContext(),
                LZAppMgr.getInstance().isActivated() ? NavBarActivity.class : EntryPointActivity.class);
        intent.putExtra("can_finish", false);
        intent.putExtra("nav_index", 0);
        // Clear-top with single-top brings an existing instance of the target forward rather than
        // stacking another, and new-task lets the intent start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MethodTracer.o(1250);
        return intent;
    }

    public static Intent createNavBarIntent(Context context) {
        MethodTracer.i(1252);
        Intent intent = new Intent(ApplicationContext.getAppContext(), NavBarActivity.class);
        intent.putExtra("can_finish", false);
        intent.putExtra("nav_index", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MethodTracer.o(1252);
        return intent;
    }

    public static Intent createPageIntent(Context context) {
        MethodTracer.i(1251);
        // Unlike the others, this uses the caller's context and sets no flags.
        Intent intent = new Intent(context, NavBarActivity.class);
        intent.putExtra("page_id", PageFragment.sDefaultLimit);
        intent.putExtra("delay_load", true);
        MethodTracer.o(1251);
        return intent;
    }

    public static void startHomePage(Context context) {
        MethodTracer.i(1253);
        Intent intent = new Intent(ApplicationContext.getAppContext(), LZAppMgr.getInstance().isActivated() ? NavBarActivity.class : EntryPointActivity.class);
        intent.putExtra("can_finish", false);
        intent.putExtra("nav_index", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the application context, hence the new-task flag above
        ApplicationContext.getAppContext().startActivity(intent);
        MethodTracer.o(1253);
    }
}
