/*
 * Hosts a SelectSongAssignPathFragment for picking a song and closes as soon as one is picked,
 * returning it as the activity result. initViews reuses the fragment by tag or adds it once, and
 * the back key first lets the fragment navigate up. onSongSelected packs the pick into a list
 * under RecordMaterialSelectActivity's result key.
 */
package com.zentezo.zalnera.record.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.record.fragments.SelectSongAssignPathFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectSongByAssignPathActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    private Header header;

    private SelectSongAssignPathFragment assignPathFragment;
    /**
     * Cleared in onCreate; onSongSelected adds one song and then finishes, so a normal result
     * carries a single item.
     */
    private List<SongInfo> songInfoList = new ArrayList<>();

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, SelectSongByAssignPathActivity.class)
                .build();
    }

    /**
     * The selected flag is ignored: any non-null song is added and the activity finishes at once
     * with RESULT_OK, while a null song leaves the screen open.
     */
    public void onSongSelected(SongInfo songInfo, boolean selected) {
        if (songInfo!=null) {
            songInfoList.add(songInfo);
            Intent intent = new Intent();
            // Uses RecordMaterialSelectActivity's key so the caller reads this result the same way
            // as that screen's own result.
            intent.putExtra(RecordMaterialSelectActivity.RECORD_MATERIAL_SELECT_LIST, (Serializable) songInfoList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_song_assign_path, false);
        initViews();
        // Clearing after initViews does not depend on order, since initViews never touches the
        // list.
        songInfoList.clear();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // navigateUp returning true means the fragment handled back itself, so the activity stays
        // open; with no fragment, or when it returns false, normal back handling runs.
        if (assignPathFragment == null || !assignPathFragment.navigateUp()) {
            super.onBackPressed();
        }
    }

    private void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        // Looks the fragment up by its class-name tag first, so a fragment the FragmentManager
        // restored after recreation is reused instead of a second copy being added over it.
        Fragment fragment = fm.findFragmentByTag(SelectSongAssignPathFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof SelectSongAssignPathFragment) {
            assignPathFragment = (SelectSongAssignPathFragment) fragment;
        } else {
            assignPathFragment = new SelectSongAssignPathFragment();
            fm.beginTransaction().add(R.id.fragment_layout, assignPathFragment, SelectSongAssignPathFragment.class.getSimpleName()).commit();
        }

        header = findViewById(R.id.header);

        // Finishing here without setResult returns RESULT_CANCELED to the caller.
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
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
