/*
 * Binds and unbinds the four views that ButterKnife.bind injects into UserFansFollowListActivity.
 * The constructor looks each one up by id in the given root view and assigns the activity's public
 * fields, and unbind clears them again. Three ids come from com.zentezo.zalnera.R, and the header
 * id comes from the app's own R.
 */
package com.dorvinia.cylavik.activities.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class UserFansFollowListActivity_ViewBinding implements Unbinder {

    private UserFansFollowListActivity target;

    @UiThread
    public UserFansFollowListActivity_ViewBinding(UserFansFollowListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, when the id is missing or the view has
        // another type.
        target.mRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source,
                R.id.my_funs_list_refresh_recycler_layout, "field 'mRefreshLoadRecyclerLayout'",
                RefreshLoadRecyclerLayout.class);
        target.mRLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.empty_my_fans_view, "field 'mRLayoutEmpty'",
                RelativeLayout.class);
        target.mTVEmpty = Utils.findRequiredViewAsType(source, R.id.my_fans_empty, "field 'mTVEmpty'",
                TextView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, com.dorvinia.cylavik.R.id.header, "field 'mHeader'", Header.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFansFollowListActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLoadRecyclerLayout = null;
        target.mRLayoutEmpty = null;
        target.mTVEmpty = null;
        target.mHeader = null;
    }
}
