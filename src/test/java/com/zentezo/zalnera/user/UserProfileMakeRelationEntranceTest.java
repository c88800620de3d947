/*
 * Binds one relation-entrance bean at a time through the provider's own layout and convert method,
 * outside any list, and reads back the button label. Each call builds a fresh provider, view and
 * holder, so nothing from one label carries into the next. The test compares labels with resource
 * strings for three combinations of the bean's two flags.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.adapter.UserProfileMakeUserRelationEntranceProvider;
import com.zentezo.zalnera.user.profile.bean.UserProfileMakeRelationEntranceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The relation list's "make a relation" entry (UserProfileMakeUserRelationEntranceProvider): on one's own page
 * it offers to make a relation; on another user's page it offers to make one with them, or to make it again
 * when a relation with the viewer already exists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfileMakeRelationEntranceTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        // The AppCompat theme is set on the application context before the provider's layout is
        // inflated with it.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
    }

    private String labelFor(boolean myself, boolean hasRelationWithMe) throws Exception {
        UserProfileMakeUserRelationEntranceProvider provider = new UserProfileMakeUserRelationEntranceProvider();
        // A throwaway FrameLayout parent with attachToRoot false gives the item its layout params
        // without attaching it anywhere.
        View item = LayoutInflater.from(context).inflate(provider.layout(), new FrameLayout(context), false);
        LzViewHolder<UserProfileMakeRelationEntranceBean> holder = new LzViewHolder<>(item);
        // Position 0 is passed as for a first row; the label is then read from the bound button.
        provider.convert(context, holder, new UserProfileMakeRelationEntranceBean(myself, hasRelationWithMe), 0);
        return ((TextView) item.findViewById(R.id.tvMakeRelationButton)).getText().toString();
    }

    @Test
    public void labelDependsOnWhosePageAndExistingRelation() throws Exception {
        // On one's own page the plain make label is expected even with a relation already present.
        assertEquals(context.getString(R.string.user_profile_relation_make), labelFor(true, true));
        // On another user's page an existing relation gives the remake label, and none gives the
        // make-with label.
        assertEquals(context.getString(R.string.user_profile_relation_remake_v2), labelFor(false, true));
        assertEquals(context.getString(R.string.user_profile_relation_make_with_ta), labelFor(false, false));
    }
}
