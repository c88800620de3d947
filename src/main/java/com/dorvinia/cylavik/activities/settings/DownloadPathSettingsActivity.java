/*
 * Shows up to two storage volumes with their total and free space, and lets the user choose which
 * one downloads go to. onCreate binds the views, wires the click listeners, reads the volumes and
 * the stored path in refreshStorageInfo, and then draws the choice in refreshPathViews. That order
 * matters because refreshPathViews reads hasSecondStorage and downloadPath, which
 * refreshStorageInfo sets. selectedPathIndex is the shared state behind both check marks. Picking
 * the first row stores an empty path and reads it back; picking the second row stores the second
 * volume's root plus the app download suffix.
 */
package com.dorvinia.cylavik.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import java.io.File;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;

/**
 * 下载路径设置页
 */
public class DownloadPathSettingsActivity extends BaseActivity {
    /**
     * Appended to the second volume's absolute root to form its download folder; a root of
     * "/storage/x" gives "/storage/x/Android/data/com.dorvinia.cylavik/files/Download/".
     */
    public static final String EXTERNAL_DOWNLOAD_CACHE_PATH = "/Android/data/com.dorvinia.cylavik/files/Download/";
    
    private Header header;
    private View firstSdLayout;
    private TextView firstSizeInfo;
    private IconFontTextView firstCheckStatus;
    private View secondSdLayout;
    private TextView secondSizeInfo;
    private IconFontTextView secondCheckStatus;
    private TextView currentDownloadPath;
    
    /**
     * Path shown in currentDownloadPath, read from preferences; it can be empty.
     */
    private String downloadPath;
    /**
     * Set only when a second volume is found; otherwise it stays null and the second row is
     * hidden.
     */
    private String secondDownloadPath;
    /**
     * 1 means the first volume and 2 the second; it becomes 2 only when the stored path matches
     * the second volume or the user taps that row.
     */
    private int selectedPathIndex = 1;
    private boolean hasSecondStorage = false;


    /**
     * Must run after setContentView, because findViewById searches the layout already set; the
     * click listeners and refresh methods use these fields without null checks.
     */
    private void initPathViews() {
        MethodTracer.i(2701);
        header = findViewById(R.id.header);
        firstSdLayout = findViewById(R.id.download_path_first_sd_layout);
        firstSizeInfo = findViewById(R.id.txt_first_download_path_size_info);
        firstCheckStatus = findViewById(R.id.ic_download_path_first_check_status);
        secondSdLayout = findViewById(R.id.download_path_second_sd_layout);
        secondSizeInfo = findViewById(R.id.txt_second_download_path_size_info);
        secondCheckStatus = findViewById(R.id.ic_download_path_second_check_status);
        currentDownloadPath = findViewById(R.id.current_download_path);
        MethodTracer.o(2701);
    }

    public static Intent intentFor(Context context) {
        MethodTracer.i(2698);
        Intent intent = new IntentBuilder(context, DownloadPathSettingsActivity.class).build();
        MethodTracer.o(2698);
        return intent;
    }

    /**
     * Free space in GiB is available blocks × block size / 2^30; for example, 1,000,000 blocks of
     * 4096 bytes gives 4,096,000,000 / 1,073,741,824 ≈ 3.81.
     */
    private double getAvailableGb(File dir) {
        MethodTracer.i(2709);
        StatFs statFs = new StatFs(dir.getPath());
        // The int product 1,073,741,824 fits in an int before it is widened to double.
        double gb = 1024 * 1024 * 1024;
        double blockSize = statFs.getBlockSize();
        // blockSize is a double, so the product is computed in double and a large block count
        // cannot overflow int arithmetic.
        double availableGb = statFs.getAvailableBlocks() * blockSize / gb;
        MethodTracer.o(2709);
        return availableGb;
    }

    /**
     * Never returns a null array: if the volume helper returns null or throws, the result is a
     * single-element array holding the primary external storage directory.
     */
    private File[] getStorageDirectories() {
        MethodTracer.i(2708);
        File[] files = null;
        try {
            files = com.dorvinia.cylavik.common.base.utils.FileUtils.getStorageVolumes(this);
            if (files == null) {
                files = new File[]{Environment.getExternalStorageDirectory()};
            }
        } catch (Exception e) {
            Logz.e("yks" + e);
            if (files == null) {
                files = new File[]{Environment.getExternalStorageDirectory()};
            }
        }
        MethodTracer.o(2708);
        return files;
    }

    /**
     * Same arithmetic as getAvailableGb, using the total block count instead of the available
     * blocks.
     */
    private double getTotalGb(File dir) {
        MethodTracer.i(2721);
        StatFs statFs = new StatFs(dir.getPath());
        double gb = 1024 * 1024 * 1024;
        double blockSize = statFs.getBlockSize();
        double totalGb = statFs.getBlockCount() * blockSize / gb;
        MethodTracer.o(2721);
        return totalGb;
    }


    /**
     * Fills the size text for at most two volumes, records whether a second one exists, and
     * restores the saved choice.
     */
    private void refreshStorageInfo() {
        MethodTracer.i(2703);
        File[] dirs = getStorageDirectories();
        // Only two rows exist, so any volumes after the second are ignored.
        for (int i = 0; i < dirs.length && i < 2; ++i) {
            updatePathSizeInfo(i, dirs[i]);
        }

        if (dirs.length > 1) {
            hasSecondStorage = true;
            secondDownloadPath = dirs[1].getAbsolutePath()
                    + EXTERNAL_DOWNLOAD_CACHE_PATH;
        } else {
            hasSecondStorage = false;
        }

        downloadPath = com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils.getDownloadPath();
        if (!android.text.TextUtils.isEmpty(downloadPath) && hasSecondStorage) {
            // This is a prefix match, so a stored path inside the second volume's download folder
            // also selects row 2.
            if (downloadPath.startsWith(secondDownloadPath)) {
                selectedPathIndex = 2;
            }
        }
        MethodTracer.o(2703);
    }

    /**
     * Each listener opens a click trace with startTrace and closes it with reportSafely on every
     * exit, including the early returns.
     */
    private void setupClickListeners() {
        MethodTracer.i(2702);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(4704);
                CobraClickReport.startTrace(v);
                DownloadPathSettingsActivity.this.finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(4704);
            }
        });

        firstSdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(5167);
                CobraClickReport.startTrace(v);
                // Tapping the row that is already selected changes nothing.
                if (selectedPathIndex == 1) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(5167);
                    return;
                }
                selectedPathIndex = 1;
                // The first volume is stored as an empty string; the value is read back so the
                // label shows whatever preferences return for that choice.
                com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils.setDownloadPath("");
                downloadPath = com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils.getDownloadPath();
                updateCheckStatus();
                currentDownloadPath.setText(downloadPath);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(5167);
            }
        });

        secondSdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(2409);
                CobraClickReport.startTrace(v);
                if (selectedPathIndex == 2) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(2409);
                    return;
                }
                // The tooltip dialog is shown first, and the selection, stored path and label are
                // then updated in the same click.
                showAlertDialog(getResources().getString(R.string.tips), getResources().getString(R.string.download_path_change_path_tooltip));
                selectedPathIndex = 2;
                com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
                        .setDownloadPath(secondDownloadPath);
                downloadPath = secondDownloadPath;
                updateCheckStatus();
                currentDownloadPath.setText(downloadPath);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(2409);
            }
        });
        MethodTracer.o(2702);
    }


    /**
     * Hiding the second row forces the selection back to 1, so a hidden row can never stay
     * checked.
     */
    private void setSecondLayoutVisible(boolean visible) {
        MethodTracer.i(2706);
        if (visible) {
            secondSdLayout.setVisibility(View.VISIBLE);
        } else {
            secondSdLayout.setVisibility(View.GONE);
            if (selectedPathIndex != 1) {
                selectedPathIndex = 1;
                updateCheckStatus();
            }
        }
        MethodTracer.o(2706);
    }

    /**
     * Exactly one row gets the selected icon and highlight colour, and the other gets the
     * unselected icon and grey.
     */
    private void updateCheckStatus() {
        MethodTracer.i(2707);
        if (selectedPathIndex == 1) {
            firstCheckStatus.setText(getResources().getString(R.string.ic_select_check_box));
            firstCheckStatus.setTextColor(getResources().getColor(R.color.color_fe5353));
            secondCheckStatus.setText(getResources().getString(R.string.ic_unselected_check_box));
            secondCheckStatus.setTextColor(getResources().getColor(R.color.color_ccc7c0));
        } else {
            firstCheckStatus.setText(getResources().getString(R.string.ic_unselected_check_box));
            firstCheckStatus.setTextColor(getResources().getColor(R.color.color_ccc7c0));
            secondCheckStatus.setText(getResources().getString(R.string.ic_select_check_box));
            secondCheckStatus.setTextColor(getResources().getColor(R.color.color_fe5353));
        }
        MethodTracer.o(2707);
    }

    /**
     * Index 0 writes to the first row and any other index to the second. A null directory is
     * skipped. Sizes use two decimals, so 3.8147 becomes "3.81".
     */
    private void updatePathSizeInfo(int index, File dir) {
        MethodTracer.i(2705);
        if (dir == null) {
            MethodTracer.o(2705);
            return;
        }

        String total = String.format("%.2f", getTotalGb(dir));
        String available = String.format("%.2f", getAvailableGb(dir));

        if (index == 0) {
            firstSizeInfo.setText(String.format(getResources().getString(R.string.download_path_size_info), total, available));
        } else {
            secondSizeInfo.setText(String.format(getResources().getString(R.string.download_path_size_info), total, available));
        }
        MethodTracer.o(2705);
    }

    private void refreshPathViews() {
        MethodTracer.i(2704);
        if (hasSecondStorage) {
            setSecondLayoutVisible(true);
        } else {
            setSecondLayoutVisible(false);
        }
        // This runs even after setSecondLayoutVisible has already refreshed the icons, so the
        // icons match selectedPathIndex on either branch.
        updateCheckStatus();
        currentDownloadPath.setText(downloadPath);
        MethodTracer.o(2704);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(2699);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_path_setting);
        initPathViews();
        setupClickListeners();
        // Must come before refreshPathViews, which relies on the fields set here.
        refreshStorageInfo();
        refreshPathViews();
        MethodTracer.o(2699);
    }

    // The older base screen's form: the views are bound by initPathViews() after the layout is set
    // (the base's initView() runs before it).
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(2700);
        super.onDestroy();
        MethodTracer.o(2700);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(2723);
        super.onBackPressed();
        // Reported after super.onBackPressed has started finishing the screen.
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(2723);
    }
}
