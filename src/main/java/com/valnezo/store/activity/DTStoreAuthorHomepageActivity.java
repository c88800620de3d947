/*
 * Builds a screen for one emoji author: a title bar, a header filled from the intent's author
 * extras, and an expandable list with one group of that author's emoji packages and their download
 * buttons. Package GUIDs come from the store API through fetchPackages, requestPackages and
 * onPackagesFetched, which posts to the UI thread; bindPackageStates then settles each package's
 * download state and creates or refreshes the adapter. While the activity is resumed, download
 * notifications reach DownloadListener, which finds the package by GUID, updates its model entry
 * and redraws the row's button if it is on screen. The category field is the shared package list
 * that all of these read and write.
 */
package com.valnezo.store.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.common.thread.UiThread;
import com.valnezo.sdk.support.ActivityInitializer;
import com.valnezo.store.StoreApiProvider;
import com.valnezo.store.api.StoreApi;
import com.valnezo.store.network.api.error.StoreError;
import com.melink.bqmmsdk.adapter.PackageListAdapter;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.bean.PackageCategoryBean;
import com.melink.bqmmsdk.download.DownloadNotifier;
import com.melink.bqmmsdk.download.status.DownloadStatus;
import com.melink.bqmmsdk.download.status.DownloadStatusListener;
import com.melink.bqmmsdk.resourceutil.ResourceStrings;
import com.melink.bqmmsdk.utils.DownloadStateCache;
import com.melink.bqmmsdk.utils.ImageLoader;
import com.melink.bqmmsdk.view.DownloadButton;
import com.melink.bqmmsdk.view.ThemeColor;
import com.melink.bqmmsdk.widget.AuthorHeaderView;
import com.melink.bqmmsdk.widget.TitleView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements the store API listener so that failed fetches and updates are reported to this
 * activity; successful GUID lists arrive through the lambda in requestPackages instead.
 */
@NBSInstrumented
public class DTStoreAuthorHomepageActivity extends Activity implements StoreApi.OnPackageListLoadedListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Built once in onCreate with the author name and passed to both the placeholder adapter and
     * the real one, so both react to row clicks the same way.
     */
    private PackageListAdapter.ItemCallback callback;
    private ExpandableListView listView;
    /**
     * Stays null until the first bindPackageStates call; DownloadListener checks for null, so
     * download events before then change nothing.
     */
    private PackageListAdapter adapter;
    /**
     * The single group shown in the list; bindPackageStates, indexOfPackage and DownloadListener
     * all index into its package list by the same positions.
     */
    PackageCategoryBean category = new PackageCategoryBean();
    /**
     * Created with the activity, added to the notifier in onResume and removed in onPause, so
     * notifications arrive only while the screen is in the foreground.
     */
    private DownloadStatusListener downloadListener = new DownloadListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns at the end closes that span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        ActivityInitializer.init(this);

        // Android requires window features to be requested before setContentView, which is called
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout mainView = new LinearLayout(this);
        mainView.setBackgroundColor(Color.WHITE);
        mainView.setOrientation(LinearLayout.VERTICAL);
        View titleView = TitleView.create(this);
        mainView.addView(titleView);
        listView = new ExpandableListView(this);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setScrollingCacheEnabled(true);
        listView.setGroupIndicator(null);
        listView.setBackgroundColor(Color.WHITE);
        AuthorHeaderView headerView = new AuthorHeaderView(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The header is added before any adapter is set and takes flat list position 0, which is
        // part of the offset used by toListPosition.
        listView.addHeaderView(headerView);
        mainView.addView(listView);
        setContentView(mainView);

        // The title view's tag is a map from names to view ids, and the back button and title text
        // are found by looking up those ids.
        final Map titleViewAttributes = (Map) titleView.getTag();
        LinearLayout backButton = (LinearLayout) titleView.findViewById((Integer) titleViewAttributes
                .get("titleViewButtonBack"));
        backButton.setClickable(true);
        backButton.setOnClickListener(new BackClickListener(this));
        TextView titleText = (TextView)titleView.findViewById((Integer)titleViewAttributes
                .get("titleViewTextViewText"));
        titleText.setText("表情作者主页");
        String authorGuid = getIntent().getStringExtra("author_guid");
        String author_icon = getIntent().getStringExtra("author_icon");
        String author_name = getIntent().getStringExtra("author_name");
        String author_description = getIntent().getStringExtra("author_description");
        ImageLoader.with(headerView.avatarView).load((Object) author_icon);
        headerView.nameView.setText(author_name);
        // A null or empty description hides the text view so no blank line is left under the name.
        if(!TextUtils.isEmpty(author_description)){
            headerView.descriptionView.setText(author_description);
        }else{
            headerView.descriptionView.setVisibility(View.GONE);
        }

        EmojiPackage.findByAuthor(authorGuid, new AuthorPackagesCallback(this));

        callback = new EmojiClickCallback(this, author_name);
        category.setCategoryName("表情专辑");

        // An empty placeholder adapter lets the header show before packages arrive;
        // bindPackageStates later replaces it with an adapter holding the category.
        listView.setAdapter(new PackageListAdapter(this, new ArrayList<PackageCategoryBean>(), null, callback));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Entry point for loading GUIDs: getApi supplies the API instance asynchronously and
     * requestPackages uses it.
     */
    private void fetchPackages(final StoreApi.OnPackageListLoadedListener onPackageListLoadedListener) {
        StoreApiProvider.getApi(api -> requestPackages(onPackageListLoadedListener, api));
    }

    private void requestPackages(final StoreApi.OnPackageListLoadedListener onPackageListLoadedListener, StoreApi api) {
        // The success lambda receives the GUID list; failures go to the given listener, which may
        // be null when called from the failure handlers.
        api.loadPackageGuids(packageGuids -> onPackagesFetched(packageGuids), onPackageListLoadedListener);
    }

    private void onPackagesFetched(ArrayList<String> packageGuids) {
        // Copying into a HashSet gives the adapter fast membership checks, and duplicate GUIDs
        // collapse into one entry.
        final HashSet<String> guidSet = new HashSet<String>(packageGuids);
        // Adapter and view changes must run on the UI thread, so the rest of the work is posted
        // there with the set captured.
        UiThread.post(() -> onPackageListLoaded(guidSet));
    }

    private void onPackageListLoaded(HashSet<String> guidSet) {
        bindPackageStates(guidSet);
    }

    private void bindPackageStates(HashSet<String> guidSet) {
        for (int i = 0; i < category.getEmojiPackages().size(); i++) {
            EmojiPackage ep = category.getEmojiPackages().get(i);
            // Every package that is not marked downloading ("2") is reset to "0". For example, a
            // package at "1" becomes "0" here unless the cache check below marks it downloading.
            if (ep.getDownstate() == null || !ep.getDownstate().equals("2")) {
                category.getEmojiPackages().get(i).setDownstate("0");
            }
            // The shared cache overrides the model: a GUID the cache reports as "downloading" is
            // set to "2", so a download that started elsewhere still shows as in progress.
            String state = DownloadStateCache.getInstance().getState(ep.getGuid());
            if (state != null) {
                if (state.equals("downloading")) {
                    ep.setDownstate("2");
                }
            }
        }
        // The first call builds the adapter around the single category and expands it; later calls
        // only replace the GUID set and refresh the rows.
        if (adapter == null) {
            List<PackageCategoryBean> packageCategoryBeanList = new ArrayList<PackageCategoryBean>(1);
            packageCategoryBeanList.add(category);
            adapter = new PackageListAdapter(this, packageCategoryBeanList, null, callback);
            adapter.setPackageGuids(guidSet);
            listView.setAdapter(adapter);
            // Group 0 is the only group, and expanding it shows the package rows without a tap.
            listView.expandGroup(0);
        } else {
            adapter.setPackageGuids(guidSet);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the activity through a weak reference so the download notifier's listener does not
     * keep a finished activity in memory.
     */
    private static class DownloadListener implements DownloadStatusListener {
        WeakReference<DTStoreAuthorHomepageActivity> activityRef;

        DownloadListener(DTStoreAuthorHomepageActivity activity) {
            activityRef = new WeakReference<DTStoreAuthorHomepageActivity>(activity);
        }

        @Override
        public void notifyUpdate(DownloadStatus status) {
            if (activityRef != null) {
                DTStoreAuthorHomepageActivity activity = activityRef.get();
                if (activity != null && activity.adapter != null) {
                    // Returns -1 for packages that are not in this author's list, and those
                    // notifications are ignored.
                    int index = activity.indexOfPackage(status.getEmojiPackage().getGuid());
                    if (index != -1) {
                        if (status.state.equals(DownloadStatus.State.DOWNLOADING)) {
                            float percent = status.getDownloadedSize() / status.getTotalSize();
                            // A download that has not received any bytes yet is stored as -1,
                            // which updateDownloadButton treats as "no progress to draw".
                            if (status.getDownloadedSize() == 0.0f) {
                                percent = -1.0f;
                            }
                            activity.category.getEmojiPackages().get(index).setDownloadpro(percent);
                            activity.category.getEmojiPackages().get(index).setDownstate("2");
                            // The model is updated before the button, so the button code reads the
                            // progress value that was just stored.
                            activity.updateDownloadButton(index, status, true, percent);
                        } else if (status.state.equals(DownloadStatus.State.DONE)) {
                            activity.category.getEmojiPackages().get(index).setDownstate("1");
                            activity.category.getEmojiPackages().get(index).setDownloadpro(-1.0f);
                            activity.updateDownloadButton(index, status, false, -1.0f);
                        } else if (status.state.equals(DownloadStatus.State.FAIL)) {
                            activity.category.getEmojiPackages().get(index).setDownstate("0");
                            activity.category.getEmojiPackages().get(index).setDownloadpro(-1.0f);
                            activity.updateDownloadButton(index, status, false, -1.0f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first package whose GUID matches, or -1 if none does or the
     * list is empty.
     */
    private int indexOfPackage(String packageId) {
        int index = -1;
        for (int i = 0; i < category.getEmojiPackages().size(); i = i + 1) {
            if (category.getEmojiPackages().get(i).getGuid().equals(packageId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Only rows inside the visible range are redrawn here; the caller has already written the new
     * state into the model.
     */
    private void updateDownloadButton(int index, DownloadStatus state, boolean showProgress, float progress) {
        int firstVisiblePos = listView.getFirstVisiblePosition();
        int lastVisiblePos = listView.getLastVisiblePosition();
        if (toListPosition(index) != -1) {
            if (toListPosition(index) > lastVisiblePos || toListPosition(index) < firstVisiblePos) {
                return;
            }
            // The row is looked up by passing the flat list position to findViewById.
            View packageRow = listView.findViewById(toListPosition(index));
            // 570425348 is the view id of the download button inside a package row
            View downloadButton = packageRow.findViewById(570425348);
            if (downloadButton != null && downloadButton instanceof DownloadButton) {
                if (showProgress) {
                    ((DownloadButton) downloadButton).setState(1);
                    // When the stored progress is -1 the button is only put in its downloading
                    // state and disabled, with no percentage drawn. A progress of 0.25 draws as
                    // Math.round(25.0) = 25.
                    if (category.getEmojiPackages().get(index).getDownloadpro() != -1) {
                        ((DownloadButton) downloadButton).showProgress(ResourceStrings.Download.downloading,
                                Math.round(100.0F * progress));
                        ((DownloadButton) downloadButton).setProgressColor(ThemeColor.get("bqmm_download_button_progress_color",
                                Color.WHITE));
                        ((DownloadButton) downloadButton).setProgressBackgroundColor(ThemeColor.get("bqmm_download_button_progress_background_color",
                                Color.WHITE));
                    }
                    // Disabled while downloading so a second tap cannot start the same download
                    // again.
                    downloadButton.setEnabled(false);
                } else if (state.state.equals(DownloadStatus.State.DONE)) {
                    // A finished package is disabled, labelled as completed and drawn in the
                    // downloaded colours, with grey defaults when the theme has no value.
                    downloadButton.setEnabled(false);
                    ((DownloadButton) downloadButton).showProgress(ResourceStrings.Download.downloaded, 0.0F);
                    ((DownloadButton) downloadButton).setLabel(ResourceStrings.Download.completed);
                    ((DownloadButton) downloadButton)
                            .setTextColor(ThemeColor
                                    .get("bqmm_download_button_text_color_downloaded",
                                            0xFFBCBCBC));
                    ((DownloadButton) downloadButton)
                            .setBorderColor(ThemeColor
                                    .get("bqmm_download_button_border_color_downloaded",
                                            0xFFBCBCBC));
                    downloadButton
                            .setBackgroundColor(ThemeColor
                                    .get("bqmm_download_button_background_color_downloaded",
                                            Color.WHITE));
                    ((DownloadButton) downloadButton).setState(0);
                } else if (state.state.equals(DownloadStatus.State.FAIL)) {
                    ((DownloadButton) downloadButton).setState(0);
                    // After a failure the button is enabled again with the download label, so the
                    // user can tap it to try again.
                    downloadButton.setEnabled(true);
                    ((DownloadButton) downloadButton).setLabel(ResourceStrings.Download.download);
                    ((DownloadButton) downloadButton)
                            .setTextColor(ThemeColor.get("bqmm_download_button_text_color_download",
                                    0xFF1AC6DF));
                    ((DownloadButton) downloadButton)
                            .setBorderColor(ThemeColor.get("bqmm_download_button_border_color_download",
                                    0xFFBCBCBC));
                    downloadButton
                            .setBackgroundColor(ThemeColor
                                    .get("bqmm_download_button_background_color_download",
                                            Color.WHITE));
                }
            }
        }
    }

    /**
     * Converts a package index to a flat list position by skipping the author header at position 0
     * and the group row at position 1, so index 0 maps to 2.
     */
    private int toListPosition(int adapterIndex) {
        return adapterIndex + 2;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Registering on resume pairs with removal in onPause, so the same listener is never
        // registered twice.
        DownloadNotifier.getInstance().addListener(downloadListener);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadNotifier.getInstance().removeListener(downloadListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFetchFailed(StoreError storeError) {
        // A failed fetch requests the GUID list again, passing null as the listener.
        fetchPackages(null);
    }

    @Override
    public void onUpdateFailed(StoreError storeError) {
        fetchPackages(null);
    }

    /**
     * Left empty because GUID lists are handled by the lambda passed in requestPackages.
     */
    @Override
    public void onPackagesLoaded(ArrayList<String> packageGuids) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded for instrumentation and then handled as usual by the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
