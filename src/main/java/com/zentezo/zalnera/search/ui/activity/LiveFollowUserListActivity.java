/*
 * Shows a list of followed users for live content. It slides up from the bottom when opened and
 * slides back down when closed. The content is a fragment supplied by a live module service,
 * placed under a toolbar titled with the all_follow string. Callers either start it directly or
 * build an Intent with intentFor and launch it themselves.
 */
package com.zentezo.zalnera.search.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

/**
 * 直播关注列表页面
 */
public class LiveFollowUserListActivity extends AbstractZalneRaActivity {

    public static void toLiveFollowUserListActivity(Activity activity) {
        // Paired with the o call below using the same number, so each exit path must reach it.
        MethodTracer.i(35959);
        // A null activity makes this a no-op.
        if (activity != null) {
            activity.startActivity(new Intent(activity, LiveFollowUserListActivity.class));
            // Must come right after startActivity to affect this transition; no_anim keeps the
            // caller still while this screen slides up.
            activity.overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        }
        MethodTracer.o(35959);
    }

    public static Intent intentFor(Context context) {
        MethodTracer.i(35960);
        // No transition override here, unlike the direct launcher.
        Intent intent = new IntentBuilder(context, LiveFollowUserListActivity.class)
                .build();
        MethodTracer.o(35960);
        return intent;
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected Fragment createContentFragment() {
        MethodTracer.i(35962);
        Fragment fragment = ModuleServiceUtil.LiveService.liveCommonModuleService.getLiveFollowFragment();
        MethodTracer.o(35962);
        return fragment;
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        MethodTracer.i(35961);
        ToolBarBuilder toolBarBuilder = builder.setTitle(getResources().getString(R.string.all_follow)).build(this);
        MethodTracer.o(35961);
        return toolBarBuilder;
    }

    @Override
    public void finish() {
        MethodTracer.i(35963);
        super.finish();
        // Placed after super.finish so the slide-down applies to this closing, mirroring the entry
        // animation.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MethodTracer.o(35963);
    }
}
