package com.dorvinia.cylavik.share.base.providers;

import android.view.View;

import java.util.HashMap;

/**
 * What a share hands the share module (written from the share edit page): the view the user edits
 * the share in and, per platform, the data map the platform shares.
 */
public interface ShareViewAndDataProvider {

    /** The view of the share's content shown on the edit page. */
    View getEditShareView();

    /** The data map shared to the platform of this id. */
    HashMap<String, String> getShareData(int platformId);
}
