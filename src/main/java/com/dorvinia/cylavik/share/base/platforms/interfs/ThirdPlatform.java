package com.dorvinia.cylavik.share.base.platforms.interfs;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * One third-party platform of the share module (written from its callers: the share edit page, the
 * platform logo row, the share pop-up and the app's share/sign-in screens). A platform has its
 * registry id and name, the text and icon the share pop-up shows for it, tells whether it is
 * authorised ({@link #isValid()}) and can authorise, shares a data map (keys such as "title", "text",
 * "url", "imageUrl") and reports the share's outcome to its {@link OnSharedListener}.
 */
public interface ThirdPlatform {

    /** Registry id of the platform (the id the platform manager looks it up by). */
    int getId();

    /** Platform name; lower-cased it names the platform's logo drawable and pop-up button id. */
    String getName();

    /** Text the share pop-up shows under the platform's icon. */
    String getShowText();

    /** String resource of the platform's icon-font glyph. */
    int iconfontResId();

    /** Colour resource of the platform's icon. */
    int icColorResId();

    /** Drawable resource behind the platform's icon. */
    int drawableResId();

    /** Whether the platform holds a valid authorisation. */
    boolean isValid();

    /** Whether the platform can be authorised from the app. */
    boolean canAuthorize();

    /** Starts the platform's authorisation; the outcome goes to the callback. */
    void authorize(Activity activity, IThirdPlatformManager.OnAuthorizeCallback callback);

    /** Shares the data map to the platform. */
    void share(Activity activity, HashMap<String, String> shareData);

    /** Listener told of this platform's share outcome, or null. */
    OnSharedListener getOnSharedListener();

    /** The platform's own id of the authorised user (the persister names a signed-out user's file by it). */
    String getUserId();

    /** The platform's authorisation as text, for the authorisation persister's file. */
    String exportData();

    /** Takes back an authorisation that {@link #exportData()} gave. */
    void importData(String data);

    /**
     * Drops the platform's authorised account; the authorisation persister calls it with no activity and
     * both flags false when the saved data no longer holds the account or the user signs out.
     */
    void removeAccount(Activity activity, boolean notifyServer, boolean keepData);

    /** Results of screens the platform started; a platform ignores request codes not its own. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Outcome of a share to a platform. */
    interface OnSharedListener {
        void onSharedSuccess(int platformId, String message);

        void onSharedFailed(int platformId, String message);

        void onSharedCancel(int platformId, String message);
    }
}
