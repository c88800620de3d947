/*
 * Hosts a single PageFragment under a Header title bar, chosen by the page id carried in the
 * launch Intent. The intentFor overloads fill in defaults and pack the page id, title and a
 * title-override flag as extras. preInit and initView read those extras back, set the title and
 * back button, and add the fragment once under a tag derived from the page id. Pages can later
 * change the title through setTitle, gated by the stored flag.
 */
package com.dorvinia.cylavik.commonbusiness.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.R;

public class PageActivity extends BaseActivity {
    /**
     * Sentinel id used by the title-only intentFor overload; it reaches the fragment like any
     * other id.
     */
    public static final int LBS_NO_PAGE_ID = -1000;    // 默认page id
    public static final String PAGE_ID = "page_id";
    private int pageId;
    private Header header;
    private boolean canSetTitleFromPage;

    public static Intent intentFor(Context context, String header) {
        MethodTracer.i(51931);
        Intent intent = intentFor(context, LBS_NO_PAGE_ID, header);
        MethodTracer.o(51931);
        return intent;
    }

    public static Intent intentFor(Context context, int pageId, String header) {
        MethodTracer.i(51932);
        Intent intent = intentFor(context, pageId, header, false);
        MethodTracer.o(51932);
        return intent;
    }

    /**
     * Every overload ends here, and the extra keys written here are the ones preInit and initView
     * read back.
     */
    public static Intent intentFor(Context context, int pageId, String header, boolean canSetTitleFromPage) {
        MethodTracer.i(51933);
        IntentBuilder builder = new IntentBuilder(context, PageActivity.class);
        builder.withExtra(PAGE_ID, pageId);
        builder.withExtra("title", header);
        builder.withExtra("can_set_title_from_page", canSetTitleFromPage);
        Intent intent = builder.build();
        MethodTracer.o(51933);
        return intent;
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(51934);
        super.preInit(savedInstanceState);
        // Defaults to false when the extra is absent, so setTitle then only applies a title when
        // its caller passes fromPage as true.
        canSetTitleFromPage = getIntent().getBooleanExtra("can_set_title_from_page", false);
        MethodTracer.o(51934);
    }

    @Override
    protected void initView() {
        MethodTracer.i(51935);
        setContentView(R.layout.activity_load_fragment);
        header = (Header) findViewById(R.id.header);
        header.setTitle(getIntent().getStringExtra("title"));

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(51930);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(51930);
            }
        });

        // If the extra is missing, the id falls back to PageFragment.sDefaultLimit rather than
        // LBS_NO_PAGE_ID.
        pageId = getIntent().getIntExtra(PAGE_ID, PageFragment.sDefaultLimit);
        final FragmentManager manager = getSupportFragmentManager();
        // After recreation the FragmentManager restores fragments by tag, so this lookup (e.g.
        // "page_fragment_-1000") avoids stacking a second page fragment in the container.
        if (manager.findFragmentByTag(buildFragmentTag(pageId)) == null) {

            Fragment fragment;
            if (pageId == LBS_NO_PAGE_ID) {
                // 两个传入同一个时没区别
                fragment = PageFragment.createSimplePage(pageId, true);
            } else {
                fragment = PageFragment.createSimplePage(pageId, true);
            }

            manager.beginTransaction().add(R.id.fragment_container, fragment, buildFragmentTag(pageId)).show(fragment)
                    .commit();
            fragment.setUserVisibleHint(true);
        }
        MethodTracer.o(51935);

    }

    @Override
    protected void initData() {
    }

    /**
     * The title changes when either the intent flag or fromPage is true; with both false the title
     * from the intent stays.
     */
    public void setTitle(String header, boolean fromPage) {
        MethodTracer.i(51936);
        if (canSetTitleFromPage || fromPage) {
            this.header.setTitle(header);
        }
        MethodTracer.o(51936);
    }

    public int getPageId() {
        return pageId;
    }

    /**
     * The tag depends only on pageId, so within this activity one fragment exists per id.
     */
    private static String buildFragmentTag(int pageId) {
        MethodTracer.i(51938);
        String tag = "page_fragment_" + pageId;
        MethodTracer.o(51938);
        return tag;
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(51937);
        super.onDestroy();
        MethodTracer.o(51937);
    }
}
