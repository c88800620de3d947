/*
 * Shows the store's home list. Loading starts five independent requests: store info, the category
 * list, and the banner, hot and remaining ad slots. The banner slot is skipped when page config
 * supplies banner items. Each request finishes on the main thread by setting its own loaded flag
 * and calling renderIfReady, which proceeds only once all five flags are set; it then fills the
 * header, asks the store manager for guids and builds the expandable list from categories plus
 * inserted items or ads. While resumed, a download observer maps each event's guid back to a
 * category and package index, updates that package and repaints its visible button.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.ads.AdCallback;
import com.valnezo.ads.model.Ad;
import com.valnezo.core.collection.Lists;
import com.valnezo.core.config.model.ad.AdPlacement;
import com.valnezo.core.config.model.ad.AdSlots;
import com.valnezo.core.config.model.page.BannerItem;
import com.valnezo.core.config.model.page.PageConfig;
import com.valnezo.core.config.model.page.PageConfigs;
import com.valnezo.core.data.entity.InsertedItem;
import com.valnezo.core.data.entity.PopupConfig;
import com.valnezo.core.thread.MainThread;
import com.valnezo.sdk.ValnezoSdk;
import com.valnezo.sdk.PageConfigProvider;
import com.valnezo.sdk.ad.popup.AdPopup;
import com.valnezo.sdk.helper.AdActionHandler;
import com.valnezo.sdk.helper.SdkInitializer;
import com.valnezo.sdk.util.ResourceUser;
import com.valnezo.sdk.widget.assets.AssetDrawables;
import com.valnezo.store.StoreContext;
import com.valnezo.store.api.ListCallback;
import com.valnezo.store.api.ObjectCallback;
import com.valnezo.store.api.model.CategoryData;
import com.valnezo.store.api.model.StoreInfo;
import com.valnezo.store.api.request.CategoryListRequest;
import com.valnezo.store.api.request.StoreInfoRequest;
import com.valnezo.store.event.model.sync.SyncEvent;
import com.valnezo.store.manager.StoreManager;
import com.valnezo.store.view.header.StoreHeaderView;
import com.valnezo.store.view.list.StoreListItem;
import com.melink.baseframe.ui.KJActivity;
import com.melink.baseframe.utils.DensityUtil;
import com.melink.baseframe.utils.Logger;
import com.melink.bqmmsdk.adapter.StoreListAdapter;
import com.melink.bqmmsdk.bean.AdBannerInfoBean;
import com.melink.bqmmsdk.bean.EmojiPackage;
import com.melink.bqmmsdk.bean.PackageCategoryBean;
import com.melink.bqmmsdk.data.BeanConverter;
import com.melink.bqmmsdk.data.DownloadRecords;
import com.melink.bqmmsdk.download.DownloadManager;
import com.melink.bqmmsdk.download.event.DownloadProgress;
import com.melink.bqmmsdk.download.event.DownloadStatusObserver;
import com.melink.bqmmsdk.layout.StoreListLayout;
import com.melink.bqmmsdk.resourceutil.text.StoreTexts;
import com.melink.bqmmsdk.stats.event.StatEvents;
import com.melink.bqmmsdk.view.state.EmptyLayout;
import com.melink.bqmmsdk.view.state.FailedLoadLayout;
import com.melink.bqmmsdk.widget.DownloadButton;
import com.melink.bqmmsdk.widget.ThemeColor;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 此页面作为商店的首页
 */
@NBSInstrumented
public class DTStorePackageListActivity extends KJActivity implements ExpandableListView.OnChildClickListener,
        StoreManager.Listener {

    /**
     * Expandable list whose groups are categories; a header and a footer are added in initWidget
     * before buildAdapter sets the adapter.
     */
    private ExpandableListView listView;
    private StoreListAdapter adapter;
    private StoreHeaderView headerView;
    private EmptyLayout emptyLayout;
    /**
     * 加载数据失败时使用的view
     */
    private FailedLoadLayout failedLayout;
    /**
     * Category beans in group order; groups, the adapter and the observer all index into this list
     * by the same group position. CategoryCallback replaces it wholesale.
     */
    private List<PackageCategoryBean> categories = new ArrayList<PackageCategoryBean>();
    /**
     * Readiness flags, each set by its own callback; together with hotLoaded and remainingLoaded
     * they gate renderIfReady, which does nothing until all five are true.
     */
    private boolean categoryLoaded = false, infoLoaded = false, bannerLoaded = false;
    /**
     * Set by StoreInfoCallback before infoLoaded; its popular packages fill the header in
     * renderIfReady.
     */
    private AdBannerInfoBean bannerInfo;
    private Ad bannerAd;
    private Ad hotAd;
    /**
     * Cleared after the first render, so onResume restarts the visit timer only on later visits;
     * the first start comes from renderIfReady.
     */
    private boolean firstVisit = true;
    /**
     * Registered in onResume and unregistered in onPause, so download events repaint rows only
     * while the page is in front.
     */
    private DownloadStatusObserver downloadObserver = new DownloadObserver(this);
    /**
     * One row list per category. A row either holds a package index into the matching category or
     * carries an inserted item or ad, so row index and package index can differ within a group.
     */
    private ArrayList<List<StoreListItem>> groups;
    /**
     * Makes openStorePage run at most once per activity instance.
     */
    private boolean storeOpenRequested = false;
    private boolean hotLoaded = false;
    /**
     * Placement for the hot ad; its 1-based position decides where the ad row goes in group 0.
     */
    AdPlacement hotCategory;
    AdPlacement bannerCategory;
    private boolean remainingLoaded = false;
    /**
     * Banner entries from page config; when non-null they replace the banner ad entirely and the
     * banner slot is not requested.
     */
    private BannerItem[] bannerItems;
    AdPlacement remainingCategory;
    private Ad remainingAd;

    /**
     * Tracing calls bracket the method; SDK initialisation runs right after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(DTStorePackageListActivity.this.getClass().getName());
        super.onCreate(savedInstanceState);
        SdkInitializer.ensureInit(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Repaints the download button of one package row, and only if that row is on screen;
     * off-screen rows are left alone and only the package fields set by the observer change.
     * updating=true means the download is in progress, false means it ended with DONE or FAIL.
     */
    private void updateDownloadButton(int categoryIndex, int packageIndex, DownloadProgress state, boolean updating, float progress) {
        int top = listView.getFirstVisiblePosition();
        int bottom = listView.getLastVisiblePosition();
        int listPosition = getListPosition(categoryIndex, packageIndex);
        // getListPosition yields -1 only when an earlier group reports -1 children, in which case
        // nothing is repainted.
        if (listPosition == -1) {
            return;
        } else {
            List<StoreListItem> items = groups.get(categoryIndex);
            // Inserted rows shift packages within a group, so the row holding this package index
            // is searched for; with an ad at row 0, package 0 sits at row 1.
            int foundItemIndex = -1;
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                if (items.get(itemIndex).packageIndex != null) {
                    if (items.get(itemIndex).packageIndex == packageIndex) {
                        foundItemIndex = itemIndex;
                        break;
                    }
                }
            }
            // When no row refers to the package, the button is left as it is.
            if (foundItemIndex != -1) {
                // 判断position是否在可视区域内
                if (getListPosition(categoryIndex, foundItemIndex) <= bottom && getListPosition(categoryIndex, foundItemIndex) >= top) {
                    // 再次查找对应的view对象
                    View targetView = listView.findViewById(getListPosition(categoryIndex, foundItemIndex));
                    // 获取按键view
                    View clickView = targetView.findViewById(570425348);
                    // Child views that are not a DownloadButton are ignored.
                    if (clickView instanceof DownloadButton) {
                        if (updating) {
                            ((DownloadButton) clickView).setDownloadState(1);
                            // A stored progress of -1 means the download just started, so the
                            // button is only switched to the busy state without drawing a
                            // percentage.
                            if (((EmojiPackage) categories.get(categoryIndex).getEmojiPackages().get(packageIndex)).getDownloadpro() == -1) {
                                // 未处于下载状态，刚点击下载，直接写为下载中
                            } else {
                                // 正在下载中
                                ((DownloadButton) clickView).setProgress(
                                        StoreTexts.downloadingText, Math.round(progress * 100));
                                ((DownloadButton) clickView)
                                        .setProgressColor(ThemeColor.get("bqmm_download_button_progress_color",
                                                Color.WHITE));
                                ((DownloadButton) clickView)
                                        .setProgressBackgroundColor(ThemeColor.get("bqmm_download_button_progress_background_color",
                                                Color.WHITE));
                            }
                            // Disabled so taps during the download do nothing.
                            clickView.setEnabled(false);
                        } else {
                            // On DONE the button stays disabled and turns into a grey "downloaded"
                            // label.
                            if (state.status.equals(DownloadProgress.Status.DONE)) {
                                clickView.setEnabled(false);
                                ((DownloadButton) clickView)
                                        .setProgress(StoreTexts.completeText, 0.0F);
                                ((DownloadButton) clickView)
                                        .setLabel(StoreTexts.downloadedText);
                                ((DownloadButton) clickView)
                                        .setTextColor(ThemeColor.get(
                                                "bqmm_download_button_text_color_downloaded", 0xffbcbcbc));
                                ((DownloadButton) clickView)
                                        .setBorderColor(ThemeColor.get(
                                                "bqmm_download_button_border_color_downloaded", 0xffbcbcbc));
                                // The background is set on the View itself; the other colours go
                                // through DownloadButton setters, each with a theme key and a
                                // default.
                                clickView.setBackgroundColor(ThemeColor.get(
                                        "bqmm_download_button_background_color_downloaded", Color.WHITE));
                                ((DownloadButton) clickView).setDownloadState(0);

                            } else if (state.status.equals(DownloadProgress.Status.FAIL)) {
                                ((DownloadButton) clickView).setDownloadState(0);
                                // On FAIL the button is enabled again with the download label so
                                // the user can retry.
                                clickView.setEnabled(true);
                                ((DownloadButton) clickView)
                                        .setLabel(StoreTexts.downloadText);
                                ((DownloadButton) clickView)
                                        .setTextColor(ThemeColor.get(
                                                "bqmm_download_button_text_color_download", 0xff1ac6df));
                                ((DownloadButton) clickView)
                                        .setBorderColor(ThemeColor.get(
                                                "bqmm_download_button_border_color_download", 0xffbcbcbc));
                                clickView.setBackgroundColor(ThemeColor.get(
                                        "bqmm_download_button_background_color_download", Color.WHITE));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan over every category and package; returns "categoryIndex@packageIndex", for
     * example "1@3" for the fourth package of the second category, or null when the guid is not
     * present. The first match wins if a guid appears in several categories.
     */
    private String findPackagePosition(String guid) {
        for (int categoryIndex = 0; categoryIndex < categories.size(); categoryIndex++) {
            PackageCategoryBean category = categories.get(categoryIndex);
            for (int packageIndex = 0; packageIndex < category.getEmojiPackages().size(); packageIndex++) {
                EmojiPackage emojiPackage = (EmojiPackage) category.getEmojiPackages().get(packageIndex);
                if (emojiPackage.getGuid().equals(guid)) {
                    return categoryIndex + "@" + packageIndex;
                }
            }
        }
        return null;
    }

    /**
     * 返回当前组包指定位置的listView的position
     */
    private int getListPosition(int categoryIndex, int packageIndex) {
        // Flat list position: start at 2, then add 1 for each earlier group row plus that group's
        // child count, then add packageIndex. With group 0 holding 4 children, category 1 and
        // index 3 give 2+1+4+3 = 10.
        int index = -1;
        int headViewCount = 2;
        for (int i = 0; i < categoryIndex; i++) {
            headViewCount++;
            // A child count of -1 for any earlier group stops the sum and returns -1.
            if (adapter.getChildrenCount(i) == -1) {
                return index;
            }
            headViewCount += adapter.getChildrenCount(i);
        }
        index = headViewCount + packageIndex;
        return index;
    }

    @Override
    public void createContentView() {
        // The layout is built in code; its tag is a map from names to view ids that initWidget
        // reads, so this must run before initWidget.
        rootView = StoreListLayout.create(this);
        setContentView(rootView);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Assigned in createContentView and read in initWidget.
     */
    private View rootView;

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        // Looks up views through the ids stored in the tag maps, wires the title bar and retry
        // view, adds header and footer, and then starts loading with refreshData.
        super.initWidget();
        // The root tag maps view names to ids; the title view carries its own tag map for its
        // buttons and text.
        Map rootViewTag = (Map) rootView.getTag();
        Map titleView1Tag = (Map) findViewById((Integer) rootViewTag.get("storeListViewTitleView")).getTag();

        LinearLayout titleViewButtonBack = (LinearLayout) rootView.findViewById((Integer) titleView1Tag.get("titleViewButtonBack"));
        titleViewButtonBack.setClickable(true);
        ImageView titleViewImageViewAdd = (ImageView) rootView.findViewById((Integer) titleView1Tag.get("titleViewImageViewAdd"));
        titleViewImageViewAdd.setClickable(true);
        TextView titleViewTextViewText = (TextView) rootView.findViewById((Integer) titleView1Tag.get("titleViewTextViewText"));

        listView = (ExpandableListView) rootView.findViewById((Integer) rootViewTag.get("storeListExpandableListView"));
        failedLayout = (FailedLoadLayout) rootView.findViewById((Integer) rootViewTag.get("storeListFailedlLoadLayout"));
        emptyLayout = (EmptyLayout) rootView.findViewById((Integer) rootViewTag.get("storeListEmptyLayout"));

        // 设置返回按钮功能
        titleViewButtonBack.setOnClickListener(DTStorePackageListActivity.this::onBackClick);
        // 设置设置按钮功能
        titleViewImageViewAdd.setOnClickListener(DTStorePackageListActivity.this::onSettingClick);
        // 显示设置按钮，设置标题文字
        titleViewImageViewAdd.setVisibility(View.VISIBLE);
        titleViewTextViewText.setText(StoreTexts.storeTitle);
        // 设置加载失败时的重试点击
        failedLayout.retryView.setOnClickListener(DTStorePackageListActivity.this::onRetryClick);

        // 去除自带的分隔线
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // 去除自带的点击效果
        listView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // 设置列表的头部
        headerView = new StoreHeaderView(this);
        // Added here, before buildAdapter calls setAdapter, because ListView on older platform
        // versions accepts headers only before an adapter is set.
        listView.addHeaderView(headerView);
        // 添加底部logo
        RelativeLayout footViewBottomParent = new RelativeLayout(this);
        // The footer wrapper fills the row width so the logo can be centred inside it.
        AbsListView.LayoutParams footParentParam = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        footViewBottomParent.setLayoutParams(footParentParam);
        // The logo is 106x14 dp with 10 dp above and below it, converted to pixels for the current
        // density.
        int imageWidth = DensityUtil.dpToPx(106f);
        int imageHeight = DensityUtil.dpToPx(14f);
        int padding = DensityUtil.dpToPx(10f);
        ImageView logoImageView = new ImageView(this);
        logoImageView.setImageDrawable(AssetDrawables.load(this, "dt_icon_shop_footer.png"));
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        param.alignWithParent = true;
        param.topMargin = padding;
        param.bottomMargin = padding;
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        logoImageView.setLayoutParams(param);
        footViewBottomParent.addView(logoImageView);
        // Also added before the adapter is set, for the same reason as the header.
        listView.addFooterView(footViewBottomParent);

        // 条目点击时的功能
        listView.setOnChildClickListener(this);
        // Loading starts only after every view used by the callbacks is bound; failure and render
        // paths touch failedLayout and emptyLayout.
        refreshData();
    }

    /**
     * The event is logged after onBackPressed starts closing the page.
     */
    private void onBackClick(View v) {
        onBackPressed();
        StoreContext.logEvent(StatEvents.Name.clickBackButtonOnShopPage.toString());
    }

    private void onSettingClick(View v) {
        // Opens the settings page and logs the tap.
        showActivity(DTStorePackageListActivity.this.activity, DTStorePackageSettingActivity.class);
        StoreContext.logEvent(StatEvents.Name.clickSettingButtonOnShopPage.toString());
    }

    /**
     * Puts the empty layout back into its loading state, restarts every request and hides the
     * failure view.
     */
    private void onRetryClick(View v) {
        emptyLayout.setState(2);
        loadStoreData();
        failedLayout.setVisibility(View.GONE);
    }

    /**
     * Builds header items from the popular packages. Config banner items are inserted in order at
     * the front and counted in bgColorEmojiCount, with longBannerNewLine left at 0. Otherwise a
     * single banner ad is inserted at its 1-based placement position and its index comes from
     * Lists.insert; with no ad, longBannerNewLine is -1. Example: 3 config banners and 8 popular
     * packages give 11 items, banners first, count 3.
     */
    private void updateHeader(AdPlacement bannerCategory, Ad bannerAd, List<EmojiPackage> popularEmojiPackages) {
        // isDestroyed exists only from API 17, so older versions always update; newer ones skip a
        // destroyed activity.
        if (Build.VERSION.SDK_INT < 17 || !this.activity.isDestroyed()) {
            ArrayList<StoreHeaderView.Item> headerItems = new ArrayList<>();
            for (EmojiPackage e : popularEmojiPackages) {
                headerItems.add(new StoreHeaderView.Item(e));
            }

            int bgColorEmojiCount = 0;
            int longBannerNewLine = 0;
            if (bannerItems != null) {
                for (int i = 0; i < bannerItems.length; i++) {
                    headerItems.add(i, new StoreHeaderView.Item(bannerItems[i]));
                }
                bgColorEmojiCount += bannerItems.length;
            } else {
                if (bannerCategory != null && bannerAd != null) {
                    bgColorEmojiCount += 1;
                    longBannerNewLine = Lists.insert(bannerCategory.position - 1, headerItems,
                            new StoreHeaderView.Item(bannerCategory, bannerAd));
                } else {
                    longBannerNewLine = -1;
                }
            }
            headerView.setItems(headerItems, bgColorEmojiCount, longBannerNewLine);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        loadStoreData();
    }

    /**
     * Starts all five loads at once; each callback sets its flag and calls renderIfReady, so they
     * may complete in any order.
     */
    private void loadStoreData() {
        // 存储要展示的表情包信息
        categories.clear();

        // 通过网络获取商店信息
        new StoreInfoRequest().fetch("index", new StoreInfoCallback(this));

        // banner信息
        bannerItems = null;
        // The provider may return null, and the page may be missing; either way bannerItems stays
        // null and the banner ad is requested.
        PageConfigs configs = PageConfigProvider.get();
        if (configs != null) {
            PageConfig page = configs.getPage("bannerPage");
            if (page != null) {
                bannerItems = page.bannerItems;
            }
        }
        // With config banners the banner counts as loaded at once, and renderIfReady is called as
        // a finished banner callback would.
        if (bannerItems == null) {
            ValnezoSdk.requestAd(AdSlots.Type.STORE_BANNER, new BannerCallback(this));
        } else {
            bannerAd = null;
            bannerLoaded = true;
            renderIfReady();
        }

        // 热门
        ValnezoSdk.requestAd(AdSlots.Type.STORE_LIST_HOT, new HotCallback(this));
        // 其余
        ValnezoSdk.requestAd(AdSlots.Type.STORE_LIST_REMAINING, new RemainingCallback(this));

        // Tab页
        new CategoryListRequest().fetch(new CategoryCallback(this));
    }

    /**
     * 所有数据已得到时，开始渲染view
     */
    private void renderIfReady() {
        // Proceeds only when all five loads have reported; a category failure never sets its flag,
        // so the page stays on the failure view until retry.
        if (!(categoryLoaded && bannerLoaded && hotLoaded && remainingLoaded && infoLoaded)) return;

        // Registers this activity as the store listener and requests guids; the adapter itself is
        // built later in applyGuids.
        observeStore(this);
        reportLoadResult(true);
        failedLayout.setVisibility(View.GONE);
        // bannerInfo is non-null here because infoLoaded is only set after it is assigned.
        updateHeader(bannerCategory, bannerAd, bannerInfo.getEmojiPackages());
        emptyLayout.dismiss();

        firstVisit = false;
        // 开始计时
        StoreContext.startTimer(StatEvents.Name.visitTimeOnShopPage.toString());
    }

    /**
     * Passes the listener through to loadGuids; the sync callbacks pass null instead of this.
     */
    private void observeStore(StoreManager.Listener t) {
        StoreContext.withManager(s -> bindStore(t, s));
    }

    private void bindStore(StoreManager.Listener t, StoreManager s) {
        s.loadGuids(DTStorePackageListActivity.this::collectGuids, t);
    }

    /**
     * Converts to a HashSet for lookups, then moves to the main thread because buildAdapter
     * touches the list view.
     */
    private void collectGuids(ArrayList<String> guids) {
        HashSet<String> guidSet = new HashSet<>(guids);
        MainThread.run(() -> applyGuids(guidSet));
    }

    private void applyGuids(HashSet<String> guids) {
        buildAdapter(guids);
    }

    private void reportLoadResult(boolean hasHeader) {
        if (hasHeader) {
            StoreContext.logEvent(StatEvents.Name.loadShopPageSuccess.toString());
        } else {
            StoreContext.logEvent(StatEvents.Name.loadShopPageFail.toString());
        }
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
    }

    /**
     * 添加表情包
     */
    private void buildAdapter(HashSet<String> guids) {
        // 更改Emojipackage中一些字段，
        for (int i = 0; i < categories.size(); i++) {
            PackageCategoryBean categoryBean = categories.get(i);
            for (int j = 0; j < categoryBean.getEmojiPackages().size(); j++) {
                EmojiPackage emojiPackage = (EmojiPackage) categoryBean.getEmojiPackages().get(j);
                // 如果downstate不等于2的话，先全部置0，后面再根据下载队列和数据库更新来更改状态。
                if (emojiPackage.getDownstate() == null || !emojiPackage.getDownstate().equals("2")) {
                    ((EmojiPackage) categories.get(i).getEmojiPackages().get(j)).setDownstate("0");
                }
                // 查询是否还在下载数据库当中
                String downState = DownloadRecords.getInstance().getState(emojiPackage.getGuid());
                // A package still recorded as downloading is forced to "2" even if it was just
                // reset.
                if (downState != null && downState.equals("downloading")) {
                    emojiPackage.setDownstate("2");
                }
            }
        }

        // Groups, inserted items and ads are arranged only once; later guid updates reuse them.
        if (adapter == null) {
            groups = new ArrayList<>();
            // Every package starts as a row holding its own index, in category order.
            for (int i = 0; i < categories.size(); i++) {
                List<StoreListItem> group = new ArrayList<>();
                groups.add(group);
                PackageCategoryBean categoryBean = categories.get(i);
                for (int j = 0; j < categoryBean.getEmojiPackages().size(); j++) {
                    group.add(new StoreListItem(j));
                }
            }

            boolean hasHot = false;
            boolean hasRemaining = false;

            PageConfigs sdkConfig = PageConfigProvider.get();
            PageConfig innerStorePage = null;
            if (sdkConfig != null) {
                innerStorePage = sdkConfig.getPage("innerStorePage");
            }
            if (innerStorePage != null) {
                // Inserted items go into group 0 for tab "hot" and group 1 for anything else.
                // Iterating backwards keeps config order when two items share a position: the
                // later one is inserted first and then pushed down.
                ArrayList<InsertedItem> productInfoList = innerStorePage.getInsertedItems(this);
                for (int i = productInfoList.size() - 1; i >= 0; i--) {
                    InsertedItem productInfo = productInfoList.get(i);
                    int groupPosition;
                    if (TextUtils.equals(productInfo.tab, "hot")) {
                        groupPosition = 0;
                        hasHot = true;
                    } else {
                        groupPosition = 1;
                        hasRemaining = true;
                    }
                    // Items whose group does not exist are dropped.
                    if (groupPosition < groups.size()) {
                        List<StoreListItem> group = groups.get(groupPosition);
                        int position = productInfo.position;
                        // Positions are 1-based and clamped: 0 or below goes to the front, 1..size
                        // maps to position-1, larger goes to the end. With 5 rows, position 3
                        // gives index 2 and position 9 gives 5.
                        if (position <= 0) {
                            position = 0;
                        } else if (position <= group.size()) {
                            position -= 1;
                        } else {
                            position = group.size();
                        }
                        group.add(position, new StoreListItem(productInfo));
                    }
                }
            }
            // The hot ad is used only when config inserted nothing into group 0, and both the ad
            // and its placement arrived.
            if (!hasHot && groups.size() > 0 && hotAd != null && hotCategory != null) {
                List<StoreListItem> group = groups.get(0);
                Lists.insert(hotCategory.position - 1, group, new StoreListItem(hotCategory, hotAd));
            }
            // Same rule for the remaining ad in group 1, which must exist.
            if (!hasRemaining && groups.size() > 1 && remainingAd != null && remainingCategory != null) {
                List<StoreListItem> group = groups.get(1);
                Lists.insert(remainingCategory.position - 1, group, new StoreListItem(remainingCategory, remainingAd));
            }

            // The adapter receives categories and groups, so row indexes in groups must match
            // package indexes in categories.
            adapter = new StoreListAdapter(DTStorePackageListActivity.this, categories, groups, new GroupClickListener(this));
            adapter.setGuids(guids);
            listView.setAdapter(adapter);
            // 展开所有节点
            for (int i = 0; i < categories.size(); i++) {
                listView.expandGroup(i);
            }
        } else {
            // 重置guids
            adapter.setGuids(guids);
            // 通知数据集更新
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tracing calls bracket the restart.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Registers the download observer on every resume, paired with unregister in onPause.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        DownloadManager.getInstance().register(downloadObserver);

        // On the first visit the timer starts in renderIfReady instead, once the data is shown.
        if (!firstVisit) {
            // 重新开始计时
            StoreContext.startTimer(StatEvents.Name.visitTimeOnShopPage.toString());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Runs at most once. With a configured store page, its popup is shown only when shouldShow
     * allows it, and its action, if any, runs first. Without one, the open-store ad is requested.
     * A configured page whose popup is missing or declined shows nothing and requests no ad.
     */
    public void openStorePage() {
        if (storeOpenRequested) {
            return;
        }
        storeOpenRequested = true;
        PageConfigs configs = PageConfigProvider.get();
        PageConfig storePage = null;
        if (configs != null) {
            storePage = configs.getPage("storePage");
        }
        if (storePage != null) {
            PopupConfig adConfig = storePage.getPopupConfig(this);
            if (adConfig != null) {
                if (adConfig.shouldShow(this)) {
                    if (adConfig.action != null) {
                        AdActionHandler.handle(this, adConfig.action, adConfig.id, "shop", null, null);
                    }
                    adConfig.show(this);
                }
            }
        } else {
            ValnezoSdk.requestAd(AdSlots.Type.STORE_OPEN, new OpenStoreCallback(this));
        }
    }

    /**
     * Stops download repaints and ends the visit timer started in renderIfReady or onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DownloadManager.getInstance().unregister(downloadObserver);

        // 结束计时
        StoreContext.endTimer(StatEvents.Name.visitTimeOnShopPage.toString());
    }

    /**
     * Reports the stop to the app-state monitor before the platform handles it.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DTStorePackageListActivity.this.getClass().getName());
        super.onStop();
    }

    /**
     * Only rows that hold a package index open the detail page; inserted-item and ad rows return
     * false without navigating. The package object is passed under the key "EmojiPackages".
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // 进入到表情包详细页面

        StoreListItem item = groups.get(groupPosition).get(childPosition);
        if (item.packageIndex == null) {
            return false;
        }
        Intent intent = new Intent(this, DTStorePackageDetailActivity.class);

        Bundle bundle = new Bundle();
        //Serializable只是声明该类可以序列化，但是真正序列化一般都是jvm来执行
        bundle.putSerializable("EmojiPackages", (Serializable) categories.get(groupPosition).getEmojiPackages()
                .get(item.packageIndex));
        intent.putExtras(bundle);
        showActivity(DTStorePackageListActivity.this, intent);
        // False is returned in both cases.
        return false;
    }

    /**
     * A finished or failed sync requests guids again with a null listener, and buildAdapter then
     * refreshes the existing adapter.
     */
    @Override
    public void onDataLoaded(SyncEvent data) {
        observeStore(null);
    }

    @Override
    public void onDataFailed(SyncEvent data) {
        observeStore(null);
    }

    @Override
    public void onGuidsChanged(ArrayList<String> guids) {

    }

    /**
     * Records the key press for instrumentation and then keeps default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DTStorePackageListActivity.this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports the start to the app-state monitor before the platform handles it.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DTStorePackageListActivity.this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Holds the activity weakly; results are posted to the main thread and dropped once the
     * activity is gone or finishing.
     */
    private static class CategoryCallback extends ListCallback<List<CategoryData>> {
        final WeakReference<DTStorePackageListActivity> activityRef;

        private CategoryCallback(DTStorePackageListActivity activity) { activityRef = new WeakReference<>(activity); }

        @Override
        public void onSuccess(List<CategoryData> categoryList, long offset) {
            MainThread.handler.post(() -> applyCategories(categoryList));
        }

        private void applyCategories(List<CategoryData> categoryList) {
            DTStorePackageListActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;

            // The list is replaced on success. An empty or null result leaves it cleared but still
            // marks categories loaded, so the page renders with no groups.
            activity.categories.clear();
            if (categoryList != null && categoryList.size() > 0) {
                activity.categories = BeanConverter.toCategories(activity, categoryList);
                activity.categoryLoaded = true;
                activity.renderIfReady();
            } else {
                activity.categoryLoaded = true;
                activity.renderIfReady();
            }
        }

        /**
         * Logs the error, then on the main thread shows the failure view and logs a failed load;
         * categoryLoaded stays false, so rendering waits for a retry.
         */
        @Override
        public void onFailure(int errorCode, String s) {
            Logger.log("errorcode =" + errorCode + " " + s + " when getCategoryList");
            MainThread.handler.post(() -> onCategoryFailed());
        }

        private void onCategoryFailed() {
            DTStorePackageListActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.emptyLayout.dismiss();
            activity.failedLayout.setVisibility(View.VISIBLE);
            activity.reportLoadResult(false);
        }
    }

    /**
     * Converts store info into bannerInfo and sets infoLoaded; on failure only the failure view is
     * shown, with no failure event logged.
     */
    private static class StoreInfoCallback extends ObjectCallback<StoreInfo> {
        final WeakReference<DTStorePackageListActivity> activityRef2;

        private StoreInfoCallback(DTStorePackageListActivity activity) { activityRef2 = new WeakReference<>(activity); }

        @Override
        public void onSuccess(StoreInfo storeinfo, long downloadtime) {
            MainThread.handler.post(() -> applyInfo(storeinfo));
        }

        private void applyInfo(StoreInfo storeinfo) {
            DTStorePackageListActivity activity2 = activityRef2.get();
            if (activity2 == null || activity2.isFinishing()) return;

            activity2.bannerInfo = BeanConverter.toBannerInfo(activity2, storeinfo);
            activity2.infoLoaded = true;
            activity2.renderIfReady();
        }

        @Override
        public void onFailure(int errorCode, String s) {
            MainThread.handler.post(() -> onInfoFailed());
        }

        private void onInfoFailed() {
            DTStorePackageListActivity activity2 = activityRef2.get();
            if (activity2 == null || activity2.isFinishing()) return;
            activity2.emptyLayout.dismiss();
            // 显示一张刷新图片
            activity2.failedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns download events into package state changes; events arriving before the adapter exists
     * are ignored because groups and rows are not built yet.
     */
    private static class DownloadObserver implements DownloadStatusObserver {
        private final WeakReference<DTStorePackageListActivity> activityRef;

        private DownloadObserver(DTStorePackageListActivity activity) { activityRef = new WeakReference<>(activity); }

        @Override
        public void notifyUpdate(DownloadProgress state) {
            DTStorePackageListActivity activity3 = activityRef.get();
            if (activity3 == null) return;
            if (activity3.adapter == null) return;
            String guid = state.getEmojiPackage().getGuid();
            // The "category@package" string from findPackagePosition is split back into its two
            // indexes.
            String packageFound = activity3.findPackagePosition(guid);
            if (packageFound != null) {
                int categoryIndex = Integer.valueOf(packageFound.split("@")[0]);
                int packageIndex = Integer.valueOf(packageFound.split("@")[1]);

                if (state.status.equals(DownloadProgress.Status.DOWNLOADING)) {
                    // Progress is current/total; a current of 0 is stored as -1, which
                    // updateDownloadButton treats as just started.
                    float progress = state.getCurrent() / state.getTotal();
                    if (state.getCurrent() == 0) {
                        progress = -1;
                    }
                    ((EmojiPackage) activity3.categories.get(categoryIndex).getEmojiPackages().get(packageIndex))
                            .setDownloadpro(progress);
                    ((EmojiPackage) activity3.categories.get(categoryIndex).getEmojiPackages().get(packageIndex))
                            .setDownstate("2");
                    activity3.updateDownloadButton(categoryIndex, packageIndex, state, true, progress);

                } else if (state.status.equals(DownloadProgress.Status.DONE)) {
                    ((EmojiPackage) activity3.categories.get(categoryIndex).getEmojiPackages().get(packageIndex))
                            .setDownstate("1");
                    ((EmojiPackage) activity3.categories.get(categoryIndex).getEmojiPackages().get(packageIndex))
                            .setDownloadpro(-1);
                    activity3.updateDownloadButton(categoryIndex, packageIndex, state, false, -1);
                } else if (state.status.equals(DownloadProgress.Status.FAIL)) {
                    ((EmojiPackage) activity3.categories.get(categoryIndex).getEmojiPackages().get(packageIndex))
                            .setDownstate("0");
                    ((EmojiPackage) activity3.categories.get(categoryIndex).getEmojiPackages().get(packageIndex))
                            .setDownloadpro(-1);
                    activity3.updateDownloadButton(categoryIndex, packageIndex, state, false, -1);
                }
            }

        }
    }

    /**
     * Shared base of the ad callbacks: holds the activity weakly and runs a task only while it is
     * alive and not finishing.
     */
    private static class ActivityHolder {
        final WeakReference<DTStorePackageListActivity> activityRef;

        private ActivityHolder(DTStorePackageListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        void runIfAlive(ResourceUser<DTStorePackageListActivity> task) {
            DTStorePackageListActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            task.useResource(activity);
        }
    }

    /**
     * Success stores the banner placement and ad; failure logs and marks the banner loaded with a
     * null ad, so the page still renders without a banner.
     */
    private static class BannerCallback extends ActivityHolder implements AdCallback {
        private BannerCallback(DTStorePackageListActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Ad ad, AdPlacement adConfig) {
            MainThread.handler.post(() -> postBanner(adConfig, ad));
        }

        private void postBanner(AdPlacement adConfig, Ad ad) {
            runIfAlive(activity -> storeBanner(adConfig, ad, activity));
        }

        private static void storeBanner(AdPlacement adConfig, Ad ad, DTStorePackageListActivity activity) {
            activity.bannerCategory = adConfig;
            activity.bannerAd = ad;
            activity.bannerLoaded = true;
            activity.renderIfReady();
        }

        @Override
        public void onFailure(int errorCode, String s) {
            Log.w("ValnezoStore", "GAI error " + errorCode + " " + s);
            MainThread.handler.post(() -> onBannerFailed());
        }

        private void onBannerFailed() {
            runIfAlive(activity -> fallbackBanner(activity));
        }

        private static void fallbackBanner(DTStorePackageListActivity activity) {
            activity.bannerAd = null;
            activity.bannerLoaded = true;
            activity.renderIfReady();
        }
    }

    /**
     * Success stores the hot placement and ad; failure clears the ad but still sets hotLoaded so
     * rendering is not blocked.
     */
    private static class HotCallback extends ActivityHolder implements AdCallback {
        private HotCallback(DTStorePackageListActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Ad ad, AdPlacement adConfig) {
            MainThread.handler.post(() -> postHot(adConfig, ad));
        }

        private void postHot(AdPlacement adConfig, Ad ad) {
            runIfAlive(activity -> storeHot(adConfig, ad, activity));
        }

        private static void storeHot(AdPlacement adConfig, Ad ad, DTStorePackageListActivity activity) {
            activity.hotCategory = adConfig;
            activity.hotAd = ad;
            activity.hotLoaded = true;
            activity.renderIfReady();
        }

        @Override
        public void onFailure(int errorCode, String s) {
            Log.w("ValnezoStore", "GAI error " + errorCode + " " + s);
            MainThread.handler.post(() -> onHotFailed());
        }

        private void onHotFailed() {
            runIfAlive(activity -> fallbackHot(activity));
        }

        private static void fallbackHot(DTStorePackageListActivity activity) {
            activity.hotAd = null;
            activity.hotLoaded = true;
            activity.renderIfReady();
        }
    }

    /**
     * Success stores the remaining placement and ad; failure clears the ad but still sets
     * remainingLoaded so rendering is not blocked.
     */
    private static class RemainingCallback extends ActivityHolder implements AdCallback {
        private RemainingCallback(DTStorePackageListActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Ad ad, AdPlacement adConfig) {
            MainThread.handler.post(() -> postRemaining(adConfig, ad));
        }

        private void postRemaining(AdPlacement adConfig, Ad ad) {
            runIfAlive(activity -> storeRemaining(adConfig, ad, activity));
        }

        private static void storeRemaining(AdPlacement adConfig, Ad ad, DTStorePackageListActivity activity) {
            activity.remainingCategory = adConfig;
            activity.remainingAd = ad;
            activity.remainingLoaded = true;
            activity.renderIfReady();
        }

        @Override
        public void onFailure(int errorCode, String s) {
            Log.w("ValnezoStore", "GAI error " + errorCode + " " + s);
            MainThread.handler.post(() -> onRemainingFailed());
        }

        private void onRemainingFailed() {
            runIfAlive(activity -> fallbackRemaining(activity));
        }

        private static void fallbackRemaining(DTStorePackageListActivity activity) {
            activity.remainingAd = null;
            activity.remainingLoaded = true;
            activity.renderIfReady();
        }
    }

    /**
     * Shows the open-store ad as a popup with only the placement, ad and slot type set.
     */
    private static class OpenStoreCallback extends ActivityHolder implements AdCallback {
        private OpenStoreCallback(DTStorePackageListActivity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Ad ad, AdPlacement adConfig) {
            MainThread.handler.post(() -> postOpen(adConfig, ad));
        }

        private void postOpen(AdPlacement adConfig, Ad ad) {
            runIfAlive(activity -> openStore(adConfig, ad, activity));
        }

        private static void openStore(AdPlacement adConfig, Ad ad, DTStorePackageListActivity activity) {
            // Any exception while showing the popup is printed and swallowed, so the page carries
            // on.
            try {
                ValnezoSdk.showAd(new AdPopup(activity
                        , null
                        , null
                        , null
                        , null
                        , null
                        , adConfig
                        , ad
                        , AdSlots.Type.STORE_OPEN));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed open-store ad request shows nothing.
         */
        @Override
        public void onFailure(int errorCode, String s) {
        }
    }
}
