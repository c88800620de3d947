/*
 * Hosts a two-tab picker where the user chooses songs or fan material for recording, and returns
 * the chosen SongInfo list as the activity result. Both tab fragments report picks to
 * onSongSelected, which edits the static mCheckItems list. It enables the header's confirm button
 * only while that list holds at least one item, and switching tabs re-applies the same check. The
 * confirm button puts the list into the result under RECORD_MATERIAL_SELECT_LIST. A result
 * returned for REQUEST_CODE_FOR_ADD_MUSIC is passed straight back to this activity's caller.
 */
package com.zentezo.zalnera.record.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.record.fragments.BaseSelectSongInfoFragment;
import com.zentezo.zalnera.record.fragments.SelectFansMaterialFragment;
import com.zentezo.zalnera.record.fragments.SelectedSongFragment;
import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RouteNode(path = "/RecordMaterialSelectActivity")
@NBSInstrumented
public class RecordMaterialSelectActivity extends BaseActivity implements BaseSelectSongInfoFragment.OnSongSelectedListener {
    /**
     * Request code checked in onActivityResult; an OK result under it is forwarded unchanged as
     * this activity's own result.
     */
    public final static int REQUEST_CODE_FOR_ADD_MUSIC = 123;
    /**
     * Intent extra key for the chosen list; SelectSongByAssignPathActivity writes its result under
     * the same key.
     */
    public static String RECORD_MATERIAL_SELECT_LIST = "RECORD_MATERIAL_SELECT_LIST";
    public static boolean isAutoScanLastPath = false;
    public NBSTraceUnit _nbs_trace;
    private Header header;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Static, so the selection is shared by every instance and outlives one activity; initViews
     * clears it on each create so a new picker starts empty.
     */
    public static List<SongInfo> mCheckItems = new ArrayList<>();
    private SelectedSongFragment selectedSongFragment;
    private SelectFansMaterialFragment selectFansMaterialFragment;

    /**
     * Both hold color resource ids rather than resolved color values, and are passed to the header
     * as such.
     */
    private int highlightColor, normalColor;

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, RecordMaterialSelectActivity.class)
                .build();
    }
    /**
     * Read from the FROM_LIVE extra in onCreate, defaulting to false, and handed to the song tab
     * as its wifi-only setting.
     */
    private boolean fromLive = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_material_select, false);
        // The extra must be read before initViews, because setupViewPager reads fromLive when it
        // builds the song fragment.
        if (getIntent() != null) {
            fromLive = getIntent().getBooleanExtra("FROM_LIVE", false);
        }
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a non-OK result leaves this screen open with its current
        // picks.
        if (requestCode == REQUEST_CODE_FOR_ADD_MUSIC && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void initViews() {
        header = findViewById(R.id.header);
        viewPager = findViewById(R.id.record_viewpager);
        tabLayout = findViewById(R.id.record_group_tab_layout);

        mCheckItems.clear();

        this.highlightColor = R.color.color_fe5353;
        this.normalColor = R.color.color_7f66615b;

        // The confirm button starts disabled and dimmed, matching the empty selection.
        header.setRightButtonEnabled(false);
        header.setRightBtnTextColor(normalColor);

        setupViewPager();
        setupListeners();
    }

    /**
     * Registers this activity as the pick listener on both fragments, then adds them in tab order.
     * The title array must hold at least two entries, since titles[0] and titles[1] are read.
     */
    private void setupViewPager() {
        selectedSongFragment = new SelectedSongFragment();
        selectedSongFragment.setWifiOnly(fromLive);
        selectFansMaterialFragment = new SelectFansMaterialFragment();

        selectedSongFragment.setOnSongSelectedListener(this);
        selectFansMaterialFragment.setOnSongSelectedListener(this);

        String[] titles = getResources().getStringArray(R.array.select_record_materia_nav_items);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(selectedSongFragment, titles[0]);
        pagerAdapter.addFragment(selectFansMaterialFragment, titles[1]);
        // A limit of two keeps both pages alive off screen, so neither fragment is rebuilt while
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupListeners() {
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Sends the same static list object as a Serializable extra; the cast works because it is
        // an ArrayList.
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent();
                intent.putExtra(RECORD_MATERIAL_SELECT_LIST, (Serializable) mCheckItems);
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Re-applies the enable rule on each tab change so the header matches the shared
                // selection, then moves the pager to that tab.
                if (tab != null) {
                    if (mCheckItems.size() > 0) {
                        header.setRightButtonEnabled(true);
                        header.setRightBtnTextColor(highlightColor);
                    } else {
                        header.setRightButtonEnabled(false);
                        header.setRightBtnTextColor(normalColor);
                    }
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSongSelected(boolean selected, SongInfo info) {
        if (info!=null) {
            if (selected) {
                mCheckItems.add(info);
            } else {
                mCheckItems.remove(info);
            }
            if (mCheckItems.size() > 0) {
                header.setRightButtonEnabled(true);
                header.setRightBtnTextColor(highlightColor);
            } else {
                header.setRightButtonEnabled(false);
                header.setRightBtnTextColor(normalColor);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key and lifecycle overrides only wrap the super calls with tracing-agent
        // notifications.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
