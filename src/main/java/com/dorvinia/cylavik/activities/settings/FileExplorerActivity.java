/*
 * Screen for choosing the download folder, built around a file-browsing fragment from the layout.
 * The footer buttons act on that fragment: save its current path to preferences and close, create
 * a folder and stay, or reset the download path and close. A back press goes first to an optional
 * IBackPressedListener, and the result of onBack decides whether the activity handles it.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.util.fileexplorer.FileViewFragment;

public class FileExplorerActivity extends BaseActivity {

    private Header header;
    private FileViewFragment fileViewFragment;
    private TextView saveDownloadPathView;
    private TextView createDownloadPathView;
    private TextView resetDownloadPathView;
    /**
     * Set through setBackPressedListener and read on each back press; it is null until something
     * registers.
     */
    private IBackPressedListener backPressedListener;

    /**
     * Builds an explicit intent for this screen through IntentBuilder; callers start it
     * themselves.
     */
    public static Intent intentFor(Context context) {
        MethodTracer.i(3011);
        Intent intent = new IntentBuilder(context, FileExplorerActivity.class).build();
        MethodTracer.o(3011);
        return intent;
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(3015);
        CobraClickReport.reportOnBackPressed();
        // The default back action runs only when a listener is set and onBack returns false; when
        // onBack returns true, or no listener is set, the press is only reported.
        if (backPressedListener != null && !backPressedListener.onBack()) {
            super.onBackPressed();
        }
        MethodTracer.o(3015);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(3013);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_file_explorer, false);
        header = (Header) findViewById(R.id.header);
        fileViewFragment = (FileViewFragment) getSupportFragmentManager().findFragmentById(R.id.file_explorer_fragment);
        // The fragment comes from the layout by id, so the layout must contain it before this
        // transaction shows it.
        getSupportFragmentManager().beginTransaction().show(fileViewFragment).commit();
        saveDownloadPathView = (TextView) findViewById(R.id.save_download_path);
        createDownloadPathView = (TextView) findViewById(R.id.create_download_path);
        resetDownloadPathView = (TextView) findViewById(R.id.reset_download_path);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(2783);
                // The start time lets the click report include how long the handler took, finish()
                // included.
                long startTs = SystemClock.elapsedRealtime();
                finish();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTs, 0);
                MethodTracer.o(2783);
            }
        });
        saveDownloadPathView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(2821);
                long startTs = SystemClock.elapsedRealtime();
                // The path is read from the fragment before finish(), while the fragment is still
                // in use.
                SharedPreferencesUtils.setDownloadPath(fileViewFragment.getCurrentPath());
                finish();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTs, 0);
                MethodTracer.o(2821);
            }
        });
        createDownloadPathView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(2991);
                long startTs = SystemClock.elapsedRealtime();
                // Only creates a folder and leaves the screen open, so the user can go on
                // browsing.
                fileViewFragment.createFolder();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTs, 0);
                MethodTracer.o(2991);
            }
        });
        resetDownloadPathView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(3164);
                long startTs = SystemClock.elapsedRealtime();
                fileViewFragment.resetDownloadPath();
                finish();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTs, 0);
                MethodTracer.o(3164);
            }
        });
        MethodTracer.o(3013);
    }

    // The older base screen's form: the views are set up in onCreate after the layout is set (the
    // base's initView() runs before it).
    @Override
    protected void initView() {
    }

    /**
     * Nothing to load here; the paths all come from the fragment.
     */
    @Override
    protected void initData() {
    }

    /**
     * A new listener replaces the old one, and passing null clears it, so back presses go back to
     * only being reported.
     */
    public void setBackPressedListener(IBackPressedListener l) {
        backPressedListener = l;
    }

    /**
     * onBack returns true when the press was handled; false lets the activity run its default back
     * action.
     */
    public interface IBackPressedListener {
        boolean onBack();
    }
}
