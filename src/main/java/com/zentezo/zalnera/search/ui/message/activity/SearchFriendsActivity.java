/*
 * Full-screen activity for finding friends to add. Its content is a HomeMessageSearchFragment, and
 * its toolbar takes its title from the friend_list_add_friend string. The screen slides in from
 * the bottom when opened and slides back down when finished, while the activity underneath uses
 * no_anim both times.
 */
package com.zentezo.zalnera.search.ui.message.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.ui.message.fragment.HomeMessageSearchFragment;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

public class SearchFriendsActivity extends AbstractZalneRaActivity {

    /**
     * Does nothing for a null activity. The transition is set right after startActivity so that it
     * applies to this launch: the new screen enters bottom-to-top and the caller uses no_anim.
     */
    public static void toSearchFriendsActivity(Activity activity) {
        MethodTracer.i(36143);
        if (activity != null) {
            activity.startActivity(new Intent(activity, SearchFriendsActivity.class));
            activity.overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        }
        MethodTracer.o(36143);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createContentFragment() {
        MethodTracer.i(36145);
        HomeMessageSearchFragment fragment = HomeMessageSearchFragment.newInstance();
        MethodTracer.o(36145);
        return fragment;
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        MethodTracer.i(36144);
        // The title comes from resources, so it follows the device language.
        ToolBarBuilder toolBarBuilder = builder.setTitle(getString(R.string.friend_list_add_friend)).build(this);
        MethodTracer.o(36144);
        return toolBarBuilder;
    }

    @Override
    public void finish() {
        MethodTracer.i(36146);
        // The animation override comes after super.finish() so that it applies to this closing
        // transition, mirroring the opening one.
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MethodTracer.o(36146);
    }
}
