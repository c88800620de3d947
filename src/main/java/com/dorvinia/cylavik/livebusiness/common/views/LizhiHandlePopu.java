/*
 * Runs a slide-up gift panel that a live room attaches over an activity's content, or over a given
 * container, with a gift page and, when the user has service permission, a service page in an
 * outer pager. showPopu attaches the panel and starts the enter animation; when it ends,
 * presenters are asked for parcels, lucky gifts and gift groups, and their callbacks set bits in
 * loadSourceStep and call refreshGroups, which lets applyGroups put the parcel group in front of
 * and the lucky group behind the server groups. applyGroups maps each group to a run of pages in
 * one flat gift pager through groupPageMap, picks the remembered gift, rebinds the pager and
 * rebuilds the group tabs. The tab and page listeners keep tab and page in step through shared
 * flags such as clickTab and selectDefault. Send, use and recharge clicks are checked here and
 * handed to the OnSendGiftButtonClickListener, and dismissPopu saves the selection, detaches
 * listeners and slides the panel out.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.zalnera.livebusiness.kotlin.roomservice.view.LizhiHandleServicePop;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.dorvinia.cylavik.common.base.events.WalletUpdateEvent;
import com.dorvinia.cylavik.common.base.listeners.live.OnSendGiftButtonClickListener;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftCount;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.ILizhiHandlePopuService;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.LZTradeActivity;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.ScrollableViewPager;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.springindicator.LZSpringIndicator;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.managers.WalletCoinProvider;
import com.dorvinia.cylavik.common.netwoker.scenes.CoinRequestScene;
import com.dorvinia.cylavik.downloader.DownloaderManager;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.base.utils.GiftReportUtils;
import com.dorvinia.cylavik.livebusiness.common.models.bean.GiftUserBean;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.common.utils.GiftBalanceChecker;
import com.dorvinia.cylavik.livebusiness.common.utils.ViewLocator;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.GiftPagerAdapter;
import com.zentezo.zalnera.live.component.roomGift.listener.OnLiveGiftParcelItemClickListener;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.ReceiverListAdapter;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.TabPagerAdapter;
import com.zentezo.zalnera.live.component.common.widget.LiveBezierImageView;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LiveMultipleGiftPopup;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LzGiftItemView;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeMember;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeRoomInfo;
import com.dorvinia.cylavik.livebusiness.gameroom.manager.GameRoomManager;
import com.dorvinia.cylavik.livebusiness.gift.GiftUtils;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveGiftActivityComponent;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveGiftProductsComponent;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveLuckyGiftComponet;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveParcelProductsComponent;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftRedPointEvent;
import com.dorvinia.cylavik.livebusiness.gift.events.LiveGiftSelectEvent;
import com.dorvinia.cylavik.livebusiness.gift.presenters.GiftActivityPresenter;
import com.dorvinia.cylavik.livebusiness.gift.presenters.GiftGroupPresenter;
import com.dorvinia.cylavik.livebusiness.gift.presenters.LuckyGiftPresenter;
import com.dorvinia.cylavik.livebusiness.gift.presenters.ParcelPresenter;
import com.dorvinia.cylavik.livebusiness.live.managers.LiveAuthManager;
import com.dorvinia.cylavik.livebusiness.live.views.LzParcelItemView;
import com.dorvinia.cylavik.livebusiness.live.views.dialogs.LiveBoxGiftTipDialog;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.ResourceUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for four presenter contracts and as the network scene listener for coin
 * requests; every one of those callbacks feeds the shared group list, page map and selection
 * fields declared below, so they must run on the main thread like the view code they touch.
 */
public class LizhiHandlePopu
        implements View.OnClickListener,
        ILizhiHandlePopuService,
        LiveGiftActivityComponent.IView,
        LiveGiftProductsComponent.IView,
        LiveLuckyGiftComponet.IView,
        LiveParcelProductsComponent.IView,
        ITNetSceneEnd {
    /**
     * Gifts shown per page of the flat gift pager. The page arithmetic in this class divides by
     * the literal 8.0 as well as using this constant, so the two values have to agree for page
     * indices to line up.
     */
    private static final int ITEMS_PER_PAGE = 8;
    /**
     * Static, so it is shared by every panel instance. It becomes true when the enter animation
     * ends or is cancelled and false as soon as the exit animation starts; it gates the outer
     * pager statistics and decides whether dismissPopu animates or detaches at once.
     */
    private static boolean isShowing;
    private Context mContext;
    private ViewGroup mRootLayout;
    /**
     * Root frame that is added to and removed from mRootLayout; a non-null parent is the test used
     * throughout for whether the panel is currently attached.
     */
    private KeyEventFrame mPopuContainer;
    /**
     * The view moved by the enter and exit animations; its height is the distance it slides.
     */
    private View mPanelLayout;
    /**
     * The gift page inflated in setupPandaTabs; most later view lookups in initViews search inside
     * it, so it must exist before they run.
     */
    private View mPopuView;
    private View mBottomViewRoot;
    private ScrollableViewPager mViewPager;
    /**
     * When true, showPopu creates no lucky gift presenter and the enter animation requests no
     * lucky gifts.
     */
    private boolean anchorMode = false;
    private TabLayout mTabLayout;
    private TabPagerAdapter mPagerAdapter;
    private TabLayout giftGroupTab;

    private View mBackgroundView;
    private LiveBezierImageView mBezierImgView;
    private View mPageLayout;
    private View mPopuHead;
    private TextView alertForParcelDispay_tv;
    /**
     * Slide distance for both animations; zero means the panel has not been measured yet and
     * calcPanelHeight is retried before each animation.
     */
    private int mPanelHeight;
    private int mScreenWidth;
    int mItemHeight = DensityUtils.dpToPx(58.0F);

    private ViewPager mGiftPager;
    private ImageView mIvTip;

    private TextView mBalanceTv;
    private IconFontTextView mCoinImg;
    private TextView mMoneyTv;
    private IconFontTextView mArrowsImg;

    private TextView mRechargeTv;
    private RelativeLayout mMutipleLayoutContainer;
    private TextView multipleNumView;
    private IconFontTextView multipleIconFont;
    private RelativeLayout mMultipleLiveBtnLeftLayout;
    private RelativeLayout mMultipleLiveBtnRightLayout;
    private TextView multipleBtnRightText;

    private RelativeLayout mLiveParcelUseButtonWrap;
    private Button mLiveParcelUseButton;
    private AVLoadingIndicatorView mLoadingView;
    private View mRefreshView;

    private LZSpringIndicator mIndicator;

    /**
     * A positive value makes hasGuest true, which stops parcel and lucky gift requests and changes
     * which branch refreshGroups takes.
     */
    private long guestUserId = 0L;
    private LizhiHandleServicePop servicePop;
    /**
     * Positions in the outer pager that the page listener and selectPopuTab compare against;
     * addServiceTab sets them to 0 and 1 once it has inserted the service page.
     */
    private int giftTabIndex = 0;
    private int serviceTabIndex = 0;
    /**
     * Parallel lists for the outer pager: the entry at one index in each list gives the page view,
     * tab title and tab icon of the same tab.
     */
    private List<View> pageViews = new LinkedList<>();
    private List<String> pageTitles = new LinkedList<>();
    private List<Integer> pageIcons = new LinkedList<>();

    /**
     * Target and receiver ids and name are passed untouched to every send callback.
     */
    private long mTargetId;
    private String mReceiverName;
    private long mReceiverId;
    private int mSourceType;
    private int mSourceIndex;
    private String mSourceTag;
    /**
     * Chooses between the JSON source (mSourceName and mSourceJson) and the separate type, index
     * and tag fields when reporting clicks and sending gifts; each setSource overload sets it.
     */
    private boolean mSourceIsJson;
    private String mSourceName;
    private JSONObject mSourceJson;

    private OnSendGiftButtonClickListener mSendGiftClick;

    private LiveGiftProductsComponent.IPresenter mPresenter;
    private LiveGiftActivityComponent.IPresenter mActivityPresenter;
    private LiveLuckyGiftComponet.IPresenter mLuckyGiftPresenter;
    private LiveParcelProductsComponent.IPresenter mParcelPresenter;
    private LiveBoxGiftTipDialog boxGiftTipDialog;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private LiveMultipleGiftPopup liveMultipleGiftPopup;
    /**
     * Index of the group tab to select when the tabs are rebuilt; resetPageState puts it back to 0
     * and the default selection code moves it to the remembered group. The global layout listener
     * also reselects this tab.
     */
    private int mSelectedTabIndex = 0;
    /**
     * Updated in the delayed runnable of onTabSelected, the current value moving into
     * mPreviousTabIndex; playExitAnimation puts mlastTabIndex back to -1.
     */
    private int mlastTabIndex = -1;
    private int mPreviousTabIndex = 0;
    /**
     * Flat gift pager position to show for the remembered selection; onTabSelected jumps there
     * while selectDefault is set, and the exit animation moves the pager back to it after the
     * panel is hidden.
     */
    private int mDefaultPosition = 0;
    /**
     * Total number of flat pages over all groups, rebuilt by computePageCounts and handed to the
     * pager adapter.
     */
    private int mPageCount = 0;
    /**
     * Maps a group id to its consecutive flat page indices, for example 12 -> [2, 3, 4]; it is
     * cleared on reset and on dismiss and refilled by computePageCounts.
     */
    private Map<Long, List<Integer>> groupPageMap = new HashMap<>();
    private int mPageLimit = 3;
    private GiftPagerAdapter mGiftPagerAdapter;
    /**
     * The last two flat pages selected; their order tells onPageSelected and onTabSelected whether
     * the user swiped forward or back.
     */
    private int mPreviousPage = 0;
    private int mCurrentPage = 0;
    /**
     * Set by a group tab click just before the tab is selected, so the page change that follows is
     * not treated as a swipe into another group; onPageSelected clears it.
     */
    private volatile boolean clickTab = false;
    /**
     * Set when a default position has been chosen; the first of onTabSelected or onPageSelected to
     * see it uses the default page and clears it.
     */
    private volatile boolean selectDefault = false;
    /**
     * Set when the enter animation ends before any pager adapter exists; the next selection call
     * then keeps the gift or parcel already chosen by the default lookup instead of the one passed
     * in.
     */
    private volatile boolean isFirstOpen = false;
    /**
     * Set at the end of playEnterAnimation so that the first group report after opening sends a
     * single group event; reportGroupTab and the global layout listener clear it.
     */
    private volatile boolean groupTabPending = false;
    /**
     * The remembered group and product ids, written back to the listener through savePosition and
     * matched against the group lists to restore the selection.
     */
    private long mSelectedGroupId;
    private long mSelectedProductId;
    /**
     * 0 is treated as a host source and 1 as a guest source by isHostSource and isGuestSource; it
     * also picks the layout of the head and the receiver list.
     */
    private int mGroupSource = 0;
    /**
     * Group index requested through showPopuAt, or -1 for none; selectPendingPosition uses it on
     * the next applyGroups and dismissPopu resets it.
     */
    private int pendingSelectedGroupIndex = -1;
    /**
     * Bit mask of finished loads: 1 for parcels, 2 for gift groups, 4 for lucky gifts.
     * refreshGroups only tests bit 1, and applyGroups puts the whole mask back to 0.
     */
    private volatile int loadSourceStep = 0;
    private LiveGiftProduct mSelectedGift;
    private LiveParcelProduct mSelectedParcelItem;
    private long mLiveId;

    private ShapeTvTextView chooseAllView;
    private RecyclerView rvUserList;
    private ReceiverListAdapter mReceiverAdapter;
    private RelativeLayout layoutAllGift;
    private TextView mNickNameTv;
    private CircleImageView mCircleImageView;
    private ShapeTvTextView mHomePageSt;

    /**
     * Number of group tabs last built; the global layout listener removes itself once the tab
     * layout reports this many tabs.
     */
    private int tabCount;
    private LiveGiftGroup parcelGroup;
    private LiveGiftGroup luckyGroup;
    private List<LiveGiftGroup> groupList;

    /**
     * For a context that is not an Activity nothing is set up and every view field stays null, so
     * callers must pass an Activity.
     */
    public LizhiHandlePopu(Context context) {
        if (context instanceof Activity) {
            mContext = context;
            // The panel is later added on top of the activity's content frame.
            mRootLayout = (ViewGroup) (((Activity) context).findViewById(android.R.id.content));
            initViews(context);
        }
    }

    /**
     * Same setup, but the panel is added to the container found by layoutId inside the given view.
     */
    public LizhiHandlePopu(Context context, View view, int layoutId) {
        if (context instanceof Activity) {
            mContext = context;
            mRootLayout = (ViewGroup) (view.findViewById(layoutId));
            initViews(context);
        }
    }

    public void setGuestUserId(long guestUserId) {
        this.guestUserId = guestUserId;
    }

    public void setLiveId(long liveId) {
        this.mLiveId = liveId;
    }

    /**
     * Badge callbacks from the activity presenter are accepted but change nothing on this panel.
     */
    @Override
    public void showImage(BadgeImage badgeImage) {
    }

    @Override
    public void dissmissImage() {
    }

    /**
     * Never shown on screen: each group tab carries one of these so LZSpringIndicator, which binds
     * to a ViewPager, can draw one dot per page of that group only rather than one per flat page.
     */
    private static class TabViewPager extends ViewPager {

        private static class PageCountAdapter extends PagerAdapter {

            /**
             * Written in onTabSelected with the page count of the tab's group just before the
             * indicator is bound to this pager.
             */
            public int pageCount;

            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view.equals(o);
            }
        }

        public TabViewPager(Context context) {
            super(context);
        }

        @Override
        public int getCurrentItem() {
            return super.getCurrentItem();
        }
    }

    /**
     * Handed to GiftPagerAdapter in applyGroups. A gift click selects the gift and reports a click
     * event carrying the product id, in JSON or built form according to mSourceIsJson; a parcel
     * click only selects the parcel.
     */
    private OnLiveGiftParcelItemClickListener itemClickListener = new OnLiveGiftParcelItemClickListener() {
        @Override
        public void onClickItem(Object object) {
            if (object instanceof LiveGiftProduct) {
                applyGiftSelection((LiveGiftProduct) object);
                if (mSourceIsJson) {
                    if (mSourceJson != null) {
                        try {
                            // The caller's JSON object is changed in place, so its "id" holds the
                            // product id of the latest click.
                            mSourceJson.put("id", mSelectedGift.productId);
                            com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_RANK_PRESENT_LIZHI_CLICK_OPTION", mSourceJson.toString(), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_RANK_PRESENT_LIZHI_CLICK_OPTION",
                            GiftReportUtils.buildClickOptionJson(
                                    mSourceTag, mSourceType, mSelectedGift.productId, mSourceIndex), 1);
                }
            } else if (object instanceof LiveParcelProduct) {
                applyParcelSelection((LiveParcelProduct) object);
            }
        }
    };

    /**
     * Listens on the flat gift pager: it forwards scroll events to the indicator in per-group
     * positions and, on a swipe across a group boundary, moves the group tab along.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mIndicator != null && mGiftPagerAdapter != null) {
                ViewPager.SimpleOnPageChangeListener listener = mIndicator.getOnPageChangeListener();
                if (listener != null) {
                    List<Integer> pageList = mGiftPagerAdapter.getGroupPages(position);
                    if (pageList != null && pageList.size() > 0) {
                        // indexOf turns the flat position into its index within the list the
                        // adapter returns; with the list [2, 3, 4] and position 3 the indicator
                        // receives 1.
                        int realPostion = pageList.indexOf(position);
                        // Errors thrown by the indicator are caught so paging keeps working.
                        try {
                            listener.onPageScrolled(realPostion, positionOffset, positionOffsetPixels);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mIndicator != null && mGiftPagerAdapter != null) {
                ViewPager.SimpleOnPageChangeListener listener = mIndicator.getOnPageChangeListener();
                if (listener != null) {
                    List<Integer> pageList = mGiftPagerAdapter.getGroupPages(position);
                    if (pageList != null && pageList.size() > 0) {
                        int realPostion = pageList.indexOf(position);
                        try {
                            listener.onPageSelected(realPostion);
                        } catch (Exception e) {
                        }
                    }
                }
            }
            // Shift the page history before deciding what caused this page change.
            mPreviousPage = mCurrentPage;
            mCurrentPage = position;
            // This page change came from a tab click, so the tab is already right; the history is
            // collapsed and the flag consumed.
            if (clickTab) {
                mPreviousPage = mCurrentPage;
                clickTab = false;
            } else {
                // Same handling for a page change caused by jumping to the default position.
                if (selectDefault) {
                    mPreviousPage = mCurrentPage;
                    selectDefault = false;
                } else {
                    if (mPreviousPage != mCurrentPage) {
                        // A swipe that crossed into another group moves the group tab one step in
                        // the swipe direction, clamped to the tab range; for example, on tab 2 a
                        // forward swipe from page 4 to page 5 selects tab 3.
                        if (mGiftPagerAdapter != null && mGiftPagerAdapter.isGroupChanged(mPreviousPage, mCurrentPage)) {
                            int currentIndex = giftGroupTab.getSelectedTabPosition();
                            if (mPreviousPage < mCurrentPage) {
                                currentIndex = currentIndex + 1;
                            } else if (mPreviousPage > mCurrentPage) {
                                currentIndex = currentIndex - 1;
                            } else {
                                currentIndex = 0;
                            }
                            if (currentIndex > giftGroupTab.getTabCount() - 1) {
                                currentIndex = giftGroupTab.getTabCount() - 1;
                            }
                            if (currentIndex < 0) {
                                currentIndex = 0;
                            }
                            TabLayout.Tab tab = giftGroupTab.getTabAt(currentIndex);
                            reportGroupTab(tab);
                            // Selecting the tab runs onTabSelected, which for a forward swipe
                            // picks the first page of the new group and for a backward swipe its
                            // last page, so the pager stays on the page just reached.
                            tab.select();
                            updateUseButtonText(tab);
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mIndicator != null) {
                ViewPager.SimpleOnPageChangeListener listener = mIndicator.getOnPageChangeListener();
                if (listener != null) {
                    try {
                        listener.onPageScrollStateChanged(state);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // While groupTabPending is set, the first report after opening only sends the group event,
        // and only if the outer pager is on serviceTabIndex; afterwards each group change by swipe
        // sends both the slide event and the group event.
        private void reportGroupTab(TabLayout.Tab tab) {
            if (tab != null && tab.getTag() != null) {
                try {
                    LiveGiftGroup group = (LiveGiftGroup) tab.getTag();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("groupId", group.groupId);

                    if (groupTabPending) {
                        groupTabPending = false;
                        if (mViewPager != null && mViewPager.getCurrentItem() == serviceTabIndex) {
                            com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_GIFTGROUPS",
                                    String.format(Locale.CHINA, "{\"source\": \"%s\"}", group.groupId));
                        }
                    } else {
                        com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_GIFTGROUPS_SLIDE", jsonObject.toString());
                        com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_GIFTGROUPS",
                                String.format(Locale.CHINA, "{\"source\": \"%s\"}", group.groupId));
                    }

                } catch (Exception e) {
                    Logger.info(e);
                }
            }
        }
    };

    /**
     * Click handler on each group tab's custom view; the tab index comes from the tag set in
     * setupGroupTabs.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tabPosition = (Integer) v.getTag(R.id.live_tab_index);
            TabLayout.Tab tab = giftGroupTab.getTabAt(tabPosition);
            if (tab != null) {
                LiveGiftGroup liveGiftGroup = (LiveGiftGroup) tab.getTag();
                String liveGiftGroupId = "" + liveGiftGroup.groupId;
                com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_ITEMPANEL_PANEL_CLICK",
                        String.format(Locale.CHINA, "{\"groupId\": \"%s\"}", liveGiftGroupId));
                com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_GIFTGROUPS",
                        String.format(Locale.CHINA, "{\"source\": \"%s\"}", liveGiftGroupId));

                // Raised before select so onTabSelected jumps to the group's first page and
                // onPageSelected does not move the tab again.
                clickTab = true;
                tab.select();
            }
        }
    };

    /**
     * Central reaction to a group tab becoming selected: it switches parcel mode, stores the
     * group, moves the flat pager into the group, rebinds the indicator, updates the tip image and
     * red dots, and restores the remembered item after a short delay.
     */
    private TabLayout.OnTabSelectedListener tabSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            if (mGiftPagerAdapter != null) {
                final LiveGiftGroup group = (LiveGiftGroup) tab.getTag();
                // -10086 is the id buildParcelGroup gives the parcel group. An empty parcel group
                // disables sending and hides the head so nothing can be used.
                if (group.groupId == -10086L) {
                    setParcelMode(true);
                    if (group.parcels == null || group.parcels.size() == 0) {
                        setUseEnabled(false);
                        setMultipleButtons(false, false);
                        mPopuHead.setVisibility(View.INVISIBLE);
                    }
                } else {
                    setParcelMode(false);
                }
                // setSelectedGroupId also pushes the new group id to the listener through
                // savePosition.
                setSelectedGroupId(group.groupId);
                setSelectedGroupTitle(group.title);
                saveTabPosition(tab);
                Logger.error("TabLayout \u56de\u8c03 - liveParcelGroupForAppend = " + group.toString());
                updateUseButtonText(tab);
                // Page choice, in order: the default position while selectDefault is set, the
                // first page after a tab click or forward swipe, and the last page after a
                // backward swipe; with pages [3, 4, 5], swiping back from page 6 lands on 5.
                // Otherwise -1 leaves the pager where it is.
                List<Integer> pageSrc = mGiftPagerAdapter.getPagesByGroupId(group.groupId);
                int selectPostion = -1;
                if (pageSrc != null && pageSrc.size() > 0) {
                    if (selectDefault) {
                        Logger.info("TabLayout - defaultPosition = " + mDefaultPosition);
                        selectPostion = mDefaultPosition;
                        selectDefault = false;
                    } else if (clickTab) {
                        selectPostion = pageSrc.get(0);
                    } else if (mPreviousPage < mCurrentPage) {
                        selectPostion = pageSrc.get(0);
                    } else if (mPreviousPage > mCurrentPage) {
                        selectPostion = pageSrc.get(pageSrc.size() - 1);
                    }
                    if (selectPostion != -1 && mGiftPager != null) {
                        mGiftPager.setCurrentItem(selectPostion);
                    }
                }

                // Binds the indicator to this group's TabViewPager sized to the group's page
                // count, and hides the indicator when the group has a single page.
                if (pageSrc != null && pageSrc.size() > 0) {
                    final TabViewPager tabViewPager = (TabViewPager) tab.getCustomView().getTag(R.id.live_tab_viewPager);
                    if (tabViewPager != null) {
                        final TabViewPager.PageCountAdapter adapter = (TabViewPager.PageCountAdapter) tabViewPager.getAdapter();
                        if (adapter != null) {
                            adapter.pageCount = pageSrc.size();
                            mIndicator.setViewPager(tabViewPager);
                            int count = tabViewPager.getAdapter().getCount();
                            mIndicator.setVisibility(count <= 1 ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }

                View tabItem = tab.getCustomView();
                final TextView groupNametv = (TextView) tabItem.findViewById(R.id.tv_groupName);
                groupNametv.setTextColor(mContext.getResources().getColor(R.color.color_00c3ff));
                if (group != null) {
                    // A group with a guide icon shows it as a tip image; tapping it parses
                    // guideAction as an Action, starts the resulting intent when one is produced,
                    // and reports the tap.
                    if (!StringUtils.isEmpty(group.guideIcon)) {
                        mIvTip.setVisibility(View.VISIBLE);
                        LZImageLoader.getInstance().displayImage(group.guideIcon, mIvTip);
                        mIvTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (!StringUtils.isBlank(group.guideAction)) {
                                        Action action = Action.parseJson(new JSONObject(group.guideAction), "");
                                        Intent intent = ModuleServiceUtil.HostService.actionEngine
                                                .getActionIntent(action, mContext, "", 0, 0);
                                        if (intent != null && mContext != null) {
                                            mContext.startActivity(intent);
                                        }
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("groupId", group.groupId);
                                        com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_LIVEHOME_ITEMPANEL_GIFT_INFO_CLICK",
                                                jsonObject.toString(), 1);
                                    } catch (JSONException e) {
                                        Logz.e(e);
                                    }
                                } catch (JSONException e) {
                                    Logger.info(e);
                                }
                            }
                        });
                    } else {
                        mIvTip.setVisibility(View.GONE);
                    }
                }

                // With needPrepareRed false this hides the dot on the selected tab, marks it as
                // seen and re-evaluates the dots on every other tab.
                updateRedPoints(tab, tabItem, false);
                final int finalSelectedPosition = selectPostion;
                // Re-select the remembered item once the tab switch has settled
                tabItem.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logz.d("zmk=== run()....");
                        // Records tab history; position falls back to the current flat page when
                        // no page was chosen above.
                        mPreviousTabIndex = mlastTabIndex;
                        mlastTabIndex = tab.getPosition();
                        int position = finalSelectedPosition != -1 ? finalSelectedPosition : mCurrentPage;
                        // Looks for the remembered product on the chosen page, parcels for the
                        // parcel group and gifts otherwise, and selects it when found.
                        boolean touch = false;
                        if (group.groupId == -10086L) {
                            List<LiveParcelProduct> giftProducts = mGiftPagerAdapter.getParcelsOnPage(position);
                            if (giftProducts != null && giftProducts.size() > 0) {
                                for (LiveParcelProduct item : giftProducts) {
                                    if (mSelectedProductId == item.itemId) {
                                        applyParcelSelection(item);
                                        touch = true;
                                        break;
                                    }
                                }
                            }
                        } else {
                            List<LiveGiftProduct> giftProducts = mGiftPagerAdapter.getGiftsOnPage(position);
                            if (giftProducts != null && giftProducts.size() > 0) {
                                for (LiveGiftProduct item : giftProducts) {
                                    if (mSelectedProductId == item.productId) {
                                        applyGiftSelection(item);
                                        touch = true;
                                        break;
                                    }
                                }
                            }
                        }
                        Logz.d("zmk=== run() %s....", touch);
                        // No remembered item on that page, so the group's first gift, or failing
                        // that its first parcel, is selected.
                        if (!touch) {
                            if (group != null && group.getGifts() != null && group.getGifts().size() > 0) {
                                applyGiftSelection((LiveGiftProduct) group.getGifts().get(0));
                            } else if (group != null && group.getParcels() != null && group.getParcels().size() > 0) {
                                applyParcelSelection((LiveParcelProduct) group.getParcels().get(0));
                            }
                        }
                    }
                }, 150L);
                // Updates the top bar, head and receiver list for the newly selected group.
                refreshGroupView();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View tabItem = tab.getCustomView();
            final TextView groupNametv = (TextView) tabItem.findViewById(R.id.tv_groupName);
            groupNametv.setTextColor(mContext.getResources().getColor(R.color.color_4cffffff));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Detaches the panel without animation and refreshes the balance; unlike dismissPopu it leaves
     * the EventBus registration, the scene listener and the saved selection untouched.
     */
    @Override
    public void resetPopu() {
        if (mPopuContainer != null && mPopuContainer.getParent() != null) {
            ((ViewGroup) mPopuContainer.getParent()).removeView(mPopuContainer);
        }
        renderMoneyTextView();
    }

    /**
     * When no name is given for a positive receiver id, the name stored in UserStorage for that id
     * is used if one exists.
     */
    @Override
    public void setReceiverId(long targetId, long receiverId, String receiverName) {
        mTargetId = targetId;
        mReceiverId = receiverId;
        if (StringUtils.isBlank(receiverName) && receiverId > 0) {
            User user = UserStorage.getInstance().getUser(receiverId);
            if (user != null) {
                receiverName = user.name;
            }
        }
        mReceiverName = receiverName;
    }

    /**
     * A null tag becomes an empty string; this overload switches click reporting and sending to
     * the separate source fields.
     */
    @Override
    public void setSource(String sourceName, String sourceTag, int sourceType, int sourceIndex) {
        if (sourceTag == null) {
            sourceTag = "";
        }
        mSourceTag = sourceTag;
        mSourceName = sourceName;
        mSourceType = sourceType;
        mSourceIndex = sourceIndex;
        mSourceIsJson = false;
    }

    /**
     * Fetches the user for the live id held by LivePlayerHelper; the callback loads the portrait
     * into the avatar, sets the nickname and passes the user to the service page.
     */
    @Override
    public void setUserIcon(long userId) {
        com.zentezo.zalnera.live.service.common.datastore.LiveUserCache.getInstance().fetchUser(LivePlayerHelper.getInstance().getLiveId(), userId, new BaseCallback() {
                    @Override
                    public void onResponse(Object object) {
                        LiveUser user = (LiveUser) object;
                        if (user != null) {
                            ImageLoaderHelper.ImageLoader.getInstance().load(user.portrait)
                                    .circleCrop()
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(R.drawable.default_user_cover)
                                    .into(mCircleImageView);
                            if (mNickNameTv != null) {
                                mNickNameTv.setText(user.name == null ? "" : user.name);
                            }
                            if (servicePop != null) {
                                servicePop.setUser(user);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Switches to JSON source mode; later gift clicks write the product id into this same object.
     */
    @Override
    public void setSource(String sourceName, JSONObject json) {
        mSourceName = sourceName;
        mSourceJson = json;
        mSourceIsJson = true;
    }

    public interface PopuAnimationListener {
        void applyTransformation(float fraction);
    }

    @Override
    public void setOnSendGiftButtonClickListener(OnSendGiftButtonClickListener sendGiftListener) {
        mSendGiftClick = sendGiftListener;
    }

    @Override
    public void renderMoneyTextView() {
        if (mMoneyTv != null && !isLuck()) {
            SessionDBHelper sessionDBHelper = SessionManager.getSessionHelper();
            if (sessionDBHelper.hasSession()) {
                mMoneyTv.setText(String.valueOf(sessionDBHelper.getCoinBalance()));
            } else {
                mMoneyTv.setText(String.valueOf(0));
            }
            if (servicePop != null) {
                servicePop.renderMoney();
            }
        }
    }

    @Override
    public void renderCoin(int coin) {
        if (mMoneyTv != null && !isLuck()) {
            mMoneyTv.setText(String.valueOf(coin));
        }
    }

    /**
     * True while the selected group id is -10088, the id applyGroups treats as the lucky group.
     */
    public boolean isLuck() {
        return mSelectedGroupId == -10088L;
    }

    /**
     * True while the selected group is the parcel group, id -10086.
     */
    public boolean isClock() {
        return mSelectedGroupId == -10086L;
    }

    /**
     * Handles the back key: on key up it calls dismissPopu and consumes the event only if that
     * call started the exit animation; key down and every other case go to the normal dispatch.
     */
    private class KeyEventFrame extends FrameLayout {

        public KeyEventFrame(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // dismissPopu runs its cleanup even when it returns false, in which case the panel
                // is detached directly and the key event still continues.
                if (event.getAction() != KeyEvent.ACTION_UP || !LizhiHandlePopu.this.dismissPopu(
                        null)) {
                    return super.dispatchKeyEvent(event);
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Order matters here: setupPager finds mViewPager and mTabLayout, setupPandaTabs needs them
     * and inflates mPopuView, and the lookups after that search inside mPopuView. The presenters
     * are created last, once the views they call back into exist.
     */
    private void initViews(final Context context) {
        mScreenWidth = DensityUtils.getScreenWidth(context);
        mPopuContainer = new KeyEventFrame(context);
        // Inflated straight into the key-handling frame, so that frame is the single view attached
        // to and removed from the root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_live_gift_service, mPopuContainer, true);
        setupPager(context, view);
        setupPandaTabs();
        mBackgroundView = view.findViewById(R.id.lizhi_popu_background);
        mBezierImgView = (LiveBezierImageView) mPopuView.findViewById(R.id.lizhi_popu_bezier);
        mPageLayout = mPopuView.findViewById(R.id.lizhi_page_layout);
        mPopuHead = mPopuView.findViewById(R.id.lizhi_pupo_head);
        alertForParcelDispay_tv = (TextView) mPopuView.findViewById(R.id.parcel_tips);
        giftGroupTab = (TabLayout) mPopuView.findViewById(R.id.tl_giftgroud);
        mBottomViewRoot = mPopuView.findViewById(R.id.rl_bottom_content_root);
        // Swallow clicks on the bottom area so they do not reach the background
        mBottomViewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logz.e((Object) "mBottomViewRoot,\u62e6\u622aView");
            }
        });
        mIvTip = (ImageView) mPopuView.findViewById(R.id.iv_tip);
        giftGroupTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        giftGroupTab.addOnTabSelectedListener(tabSelectListener);
        mMutipleLayoutContainer = (RelativeLayout) mPopuView.findViewById(R.id.mutipleLayoutContainer);
        multipleNumView = (TextView) mMutipleLayoutContainer.findViewById(R.id.txtMultipleNum);
        mLiveParcelUseButtonWrap = (RelativeLayout) mPopuView.findViewById(R.id.liveParcelUseButtonWrap);
        mLiveParcelUseButton = (Button) mLiveParcelUseButtonWrap.findViewById(R.id.live_parcel_use_button);
        mLiveParcelUseButton.setOnClickListener(this);
        mLoadingView = (AVLoadingIndicatorView) mPopuView.findViewById(R.id.lizhi_popu_loading);
        mRefreshView = mPopuView.findViewById(R.id.lizhi_popu_refresh);
        mBalanceTv = (TextView) mPopuView.findViewById(R.id.lizhi_popu_balance);
        mCoinImg = (IconFontTextView) mPopuView.findViewById(R.id.lizhi_popu_coin_img);
        mMoneyTv = (TextView) mPopuView.findViewById(R.id.lizhi_popu_money);
        mArrowsImg = (IconFontTextView) mPopuView.findViewById(R.id.lizhi_popu_arrows);
        mRechargeTv = (TextView) mPopuView.findViewById(R.id.lizhi_popu_recharge_tv);
        mCoinImg.setOnClickListener(this);
        mMoneyTv.setOnClickListener(this);
        mArrowsImg.setOnClickListener(this);
        mBalanceTv.setOnClickListener(this);
        mRechargeTv.setOnClickListener(this);
        multipleIconFont = (IconFontTextView) mMutipleLayoutContainer.findViewById(R.id.iconFont);
        mMultipleLiveBtnLeftLayout = (RelativeLayout) mMutipleLayoutContainer.findViewById(R.id.multiple_live_btn_left);
        mMultipleLiveBtnRightLayout = (RelativeLayout) mMutipleLayoutContainer.findViewById(R.id.multiple_live_btn_right);
        multipleBtnRightText = (TextView) mMutipleLayoutContainer.findViewById(R.id.multiple_live_btn_right_text);
        mMultipleLiveBtnLeftLayout.setOnClickListener(this);
        mMultipleLiveBtnRightLayout.setOnClickListener(this);
        multipleIconFont.setText(context.getResources().getString(R.string.live_multiple_gift_btn_icon_up));
        // Starts with a count of 1 and the count picker disabled until a multiple-capable gift is
        // chosen.
        resetMultipleCount();
        setMultipleEnabled(false);
        mNickNameTv = (TextView) mPopuView.findViewById(R.id.fun_gift_receiver_nickname);
        mCircleImageView = (CircleImageView) mPopuView.findViewById(R.id.fun_gift_receiver_avatar);
        mHomePageSt = (ShapeTvTextView) mPopuView.findViewById(R.id.fun_gift_receiver_home_page);
        mCircleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHomePage();
            }
        });
        mHomePageSt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHomePage();
            }
        });
        mIndicator = (LZSpringIndicator) mPopuView.findViewById(R.id.indicator);
        mGiftPager = (ViewPager) mPopuView.findViewById(R.id.viewpager);
        mGiftPager.addOnPageChangeListener(pageChangeListener);
        mBackgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopu(null);
            }
        });
        // Sending stays disabled until a selection event or showRefreshView enables it.
        mMultipleLiveBtnRightLayout.setEnabled(false);
        mRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reloads the gift groups, and the parcels too for source type 7 when a
                // parcel presenter exists.
                mPresenter.requestLiveGiftGroup(true);
                if (mSourceType == 7 && mParcelPresenter != null) {
                    mParcelPresenter.requestLiveParcelProducts();
                }
            }
        });
        mPresenter = new GiftGroupPresenter(this);
        // The group source is passed on before any request is made, so the first load already uses
        // it.
        mPresenter.setGroupSource(mGroupSource);
        mActivityPresenter = new GiftActivityPresenter(this);
        // Usually zero this early because the panel is not laid out, in which case calcPanelHeight
        // measures it.
        calcPanelHeight();
        renderMoneyTextView();
    }

    /**
     * Builds the outer pager: the service page is created only with service permission, otherwise
     * the outer tab bar is hidden. addServiceTab runs before the gift page is added, so a service
     * page sits at index 0 and the gift page is appended after it.
     */
    private void setupPandaTabs() {
        mPopuView = LayoutInflater.from(mContext).inflate(R.layout.view_popu_gift_layout, null);
        if (LiveAuthManager.getInstance().hasServicePermission() && servicePop == null) {
            servicePop = new LizhiHandleServicePop(mContext, new LizhiHandleServicePop.OnLizhiHandleServicePopListenter() {
                @Override
                public void onHandlePopDismiss() {
                    LizhiHandlePopu.this.dismissPopu(null);
                }
            });
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        addServiceTab(false);
        pageViews.add(mPopuView);
        pageTitles.add(ResourceUtils.getString(R.string.live_handle_pop_gift_title, new Object[0]));
        pageIcons.add(R.drawable.ico_tab_gift);
        mPagerAdapter = new TabPagerAdapter(pageViews);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps each custom tab view's selected look in step with the outer tab layout.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TabItemView) tab.getCustomView()).setSelect(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TabItemView) tab.getCustomView()).setSelect(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab containers carry their page index as the tag; a click moves the outer pager to that
        // page.
        View.OnClickListener tabClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    mViewPager.setCurrentItem((Integer) v.getTag());
                }
            }
        };
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Custom views are set after setupWithViewPager has created the tabs; the first
                // tab starts out selected.
                tab.setCustomView(createTabView(pageTitles.get(i), pageIcons.get(i), i == 0));
                if (tab.getCustomView() != null) {
                    View tabContainer = (View) tab.getCustomView().getParent();
                    tabContainer.setTag(i);
                    tabContainer.setOnClickListener(tabClick);
                }
            }
        }
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void setGroupSource(int source) {
        mGroupSource = source;
        if (mPresenter != null) {
            mPresenter.setGroupSource(mGroupSource);
        }
    }

    /**
     * Coin mode of the top bar: the recharge label replaces the balance label and the coin balance
     * is read from the session database through RxDB, writing the text in onSucceed.
     */
    private void showLizhiOverUi() {
        mBalanceTv.setText(mContext.getString(R.string.lizhi_popu_lizhi_over));
        mBalanceTv.setVisibility(View.GONE);
        mRechargeTv.setVisibility(View.VISIBLE);
        mArrowsImg.setTextColor(mContext.getResources().getColor(R.color.color_00c3ff));

        mCoinImg.setText(mContext.getString(R.string.ic_gold));
        RxDB.execute(new RxDB.RxGetDBDataListener<Integer>() {
            @Override
            public Integer getData() {
                SessionDBHelper sessionDBHelper = SessionManager.getSessionHelper();
                return sessionDBHelper.getCoinBalance();
            }

            @Override
            public void onSucceed(Integer integer) {
                mMoneyTv.setText(String.format("%d", integer));
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Lucky mode of the top bar: shows the lucky label, hides recharge, dims the arrow and loads
     * the lucky balance.
     */
    private void showLuckUi() {
        mBalanceTv.setText(mContext.getString(R.string.lizhi_popu_lizhi_luck));
        mBalanceTv.setVisibility(View.VISIBLE);
        mRechargeTv.setVisibility(View.GONE);
        mCoinImg.setText(mContext.getString(R.string.ic_luck));
        mArrowsImg.setTextColor(mContext.getResources().getColor(R.color.color_80ffffff));
        refreshCoinFromDb();
    }

    /**
     * Reads the lucky balance through RxDB only while the lucky group is selected; onSucceed
     * checks mMoneyTv again before writing.
     */
    private void refreshCoinFromDb() {
        if (isLuck() && mMoneyTv != null) {
            RxDB.execute(new RxDB.RxGetDBDataListener<Integer>() {
                       @Override
                       public Integer getData() {
                           return WalletCoinProvider.getLuckBeanCount();
                       }

                       @Override
                       public void onSucceed(Integer luckBean) {
                           if (mMoneyTv != null) {
                               mMoneyTv.setText(String.format("%d", luckBean));
                           }
                       }

                       @Override
                       public void onFail() {

                       }
                   }
            );
        }
    }

    /**
     * Each call shows the count and send container and hides the separate use button; parcel mode
     * makes the balance bar INVISIBLE so the layout keeps its space.
     */
    private void setParcelMode(boolean parcelMode) {
        mMutipleLayoutContainer.setVisibility(View.VISIBLE);
        mLiveParcelUseButtonWrap.setVisibility(View.GONE);
        if (parcelMode) {
            setTopBarVisibility(View.INVISIBLE);
        } else {
            setTopBarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateParcel(final List<LiveParcelProduct> parcels) {
        loadSourceStep = loadSourceStep | 1;
        if (parcels == null) {
            Logger.debug("parcel - \u5305\u88f9\u4e3a\u7a7a");
            parcelGroup = buildParcelGroup(false, null);
            refreshGroups(true);
        } else {
            Logger.debug("parcel - \u83b7\u53d6\u5305\u88f9\u6210\u529f");
            parcelGroup = buildParcelGroup(false, parcels);
            if (mGiftPagerAdapter == null) {
                mGiftPagerAdapter = new GiftPagerAdapter(mContext);
            }
            refreshGroups(true);
        }
    }

    @Override
    public void onListLiveGiftGroup(final List<LiveGiftGroup> groups) {
        Logger.debug("parcel - \u83b7\u53d6\u793c\u7269\u6210\u529f");
        if (groups.size() > 0) {
            if (mSelectedGroupId == 0 && groups.get(0) != null) {
                mSelectedGroupId = groups.get(0).groupId;
            }
        }
        hideLoadingView();
        hideRefreshView();
        if (mGiftPagerAdapter == null) {
            mGiftPagerAdapter = new GiftPagerAdapter(mContext);
        }
        loadSourceStep = loadSourceStep | 2;
        this.groupList = removeGuardGroup(groups);
        refreshGroups(true);
    }

    /**
     * Drops only the first group whose title equals the fixed string, removing it from the
     * caller's list too, and returns a new list holding the rest.
     */
    private List<LiveGiftGroup> removeGuardGroup(List<LiveGiftGroup> groups) {
        List<LiveGiftGroup> tempGroup = new ArrayList<>();
        int index = -1;
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                LiveGiftGroup item = groups.get(i);
                if ("\u5b88\u62a4\u56e2".equals(item.title)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            groups.remove(index);
        }
        tempGroup.addAll(groups);
        return tempGroup;
    }

    /**
     * Groups are applied once the parcel bit is set, or, when usePage is true, as soon as gift
     * groups exist. Example: gift groups arrive first and are applied; the parcel result arrives
     * later, sets bit 1 and applies again with the parcel group in front.
     */
    private void refreshGroups(boolean usePage) {
        // For source type 7 without a guest, a logged-out user gets empty parcel and lucky groups
        // built and applied straight away.
        if (mSourceType == 7
                && !isGuestSource() && !hasGuest()) {
            if (ErrorCodeChecker.isLogin()) {
                Logger.debug("parcel - sourceStep = %d", loadSourceStep);
                if ((loadSourceStep & 1) == 1) {
                    if (parcelGroup == null) {
                        parcelGroup = buildParcelGroup(true, null);
                    }
                    applyGroups();
                } else if (usePage) {
                    if (groupList != null && groupList.size() > 0) {
                        applyGroups();
                    }
                }
            } else {
                parcelGroup = buildParcelGroup(true, null);
                luckyGroup = buildLuckyGroup(true, null, null);
                applyGroups();
            }
        } else {
            if ((loadSourceStep & 1) == 1) {
                if (parcelGroup == null) {
                    parcelGroup = buildParcelGroup(true, null);
                }
                applyGroups();
            } else if (usePage) {
                if (groupList != null && groupList.size() > 0) {
                    applyGroups();
                }
            }
        }
    }

    private void applyGroups() {
        // Clearing the mask means the next parcel or gift result has to set its bit again before
        // groups are reapplied.
        loadSourceStep = 0;
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        // Any earlier parcel group is removed before the current one is inserted at index 0, so
        // repeated applies never stack it; the lucky group is handled the same way but appended at
        // the end.
        if (parcelGroup != null) {
            Iterator<LiveGiftGroup> iterator = groupList.iterator();
            while (iterator.hasNext()) {
                LiveGiftGroup group = iterator.next();
                if (group.groupId == -10086L) {
                    iterator.remove();
                }
            }
            groupList.add(0, parcelGroup);
        }
        if (luckyGroup != null) {
            Iterator<LiveGiftGroup> iterator = groupList.iterator();
            while (iterator.hasNext()) {
                LiveGiftGroup group = iterator.next();
                if (group.groupId == -10088L) {
                    iterator.remove();
                }
            }
            groupList.add(luckyGroup);
        }
        // The page map must be complete before selectDefaultGift, whose fallback asks the adapter
        // for group pages; the adapter is rebound before the tabs are rebuilt so the selection
        // caused by adding the default tab finds the new pages.
        resetPageState();
        computePageCounts(groupList);
        if (mGiftPagerAdapter != null) {
            mGiftPagerAdapter.setItemsPerPage(ITEMS_PER_PAGE)
                    .setPageCount(mPageCount)
                    .setGroupPageMap(groupPageMap)
                    .setOnItemClickListener(itemClickListener);
        }
        selectDefaultGift(groupList);
        setGiftAdapter(groupList);
        setupGroupTabs(groupList);
        refreshGroupView();
    }

    private void resetPageState() {
        mPageCount = 0;
        if (groupPageMap == null) {
            groupPageMap = new HashMap<>();
        }
        groupPageMap.clear();
        mSelectedTabIndex = 0;
        mDefaultPosition = 0;
    }

    /**
     * Only source type 7 gets a lucky group. The label falls back to the tab title resource, and
     * cache drops the gifts.
     */
    private LiveGiftGroup buildLuckyGroup(boolean cache, String lotteryLabel, List<LiveGiftProduct> luckGifts) {
        LiveGiftGroup luckyGroup;
        if (mSourceType == 7) {
            luckyGroup = LiveGiftGroup.getLuckGiftGroup(StringUtils.isEmpty(lotteryLabel) ? mContext.getResources().getString(R.string.live_luckygift_tab_title) : lotteryLabel, cache ? null : luckGifts);
        } else {
            luckyGroup = null;
        }
        return luckyGroup;
    }

    /**
     * Only source type 7 gets a parcel group, otherwise null and applyGroups skips it. The red
     * flag comes from the first parcel, and each build resets the group's seen flag so its dot can
     * show again.
     */
    private LiveGiftGroup buildParcelGroup(boolean cache, List<LiveParcelProduct> parcels) {
        LiveGiftGroup parcelGroup = null;
        if (mSourceType == 7) {
            parcelGroup = new LiveGiftGroup();
            parcelGroup.setGroupId(-10086L)
                    .setTitle(mContext.getResources().getString(R.string.live_parcel_tab_title))
                    .setParcels(cache ? null : parcels);
            parcelGroup.red = parcels == null || parcels.isEmpty() ? false : parcels.get(0).red;
            EggStatUtils.putBoolean(buildGroupRedKey(parcelGroup), false);
        }
        return parcelGroup;
    }

    @Override
    public void onGetParcelError() {
        Logger.debug("parcel - \u83b7\u53d6\u5305\u88f9\u5931\u8d25");
        refreshGroups(false);
    }

    @Override
    public void onGetGiftError() {
        Logger.debug("parcel - \u83b7\u53d6\u793c\u7269\u5931\u8d25");
    }

    /**
     * Rebuilds every group tab: each gets a custom view, a divider except on the last, the group
     * as tag, its index and its own TabViewPager. The tab at mSelectedTabIndex is added selected,
     * which fires onTabSelected.
     */
    private void setupGroupTabs(final List<LiveGiftGroup> groupList) {
        giftGroupTab.removeAllTabs();
        this.tabCount = groupList.size();
        boolean hasRedPoint = false;
        for (int index = 0; index < tabCount; index++) {
            final LiveGiftGroup group = groupList.get(index);

            TabLayout.Tab tab = giftGroupTab.newTab();
            tab.setCustomView(R.layout.layout_tab_giftgroup);
            TextView groupNametv = (TextView) tab.getCustomView().findViewById(R.id.tv_groupName);

            View viewLine = tab.getCustomView().findViewById(R.id.viewline);
            if (index == tabCount - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            groupNametv.setText(group.title);
            tab.setTag(group);

            tab.getCustomView().setClickable(true);
            tab.getCustomView().setTag(R.id.live_tab_index, index);
            tab.getCustomView().setOnClickListener(tabClickListener);

            TabViewPager tabViewPager = new TabViewPager(mContext);
            tabViewPager.setAdapter(new TabViewPager.PageCountAdapter());
            tab.getCustomView().setTag(R.id.live_tab_viewPager, tabViewPager);
            if (index == mSelectedTabIndex) {
                Logger.info("TabLayout - defaultTab = " + mSelectedTabIndex);
                giftGroupTab.addTab(tab, true);
            } else {
                giftGroupTab.addTab(tab, false);
                // Other tabs are evaluated with needPrepareRed true; the combined result is posted
                // as a GiftRedPointEvent once the loop ends.
                hasRedPoint = updateRedPoints(tab, tab.getCustomView(), true) || hasRedPoint;
            }
        }
        EventBus.getDefault().post(new GiftRedPointEvent(hasRedPoint));
    }

    private void saveTabPosition(TabLayout.Tab tab) {
        mSelectedTabIndex = tab.getPosition();
    }

    /**
     * With needPrepareRed true only the given tab is evaluated. Otherwise the given tab is the one
     * just selected: its dot is hidden and marked seen, and every other tab is evaluated again
     * before the combined result is posted.
     */
    private boolean updateRedPoints(TabLayout.Tab tab, View tabItem, boolean needPrepareRed) {
        boolean hasRedPoint = false;
        if (needPrepareRed) {
            LiveGiftGroup group = (LiveGiftGroup) tab.getTag();
            hasRedPoint = updateTabRedPoint(tab, group, buildGroupRedKey(group), needPrepareRed);
        } else {
            int count = giftGroupTab.getTabCount();
            int index = tab.getPosition();
            for (int i = 0; i < count; i++) {
                if (index == i) {
                    String key = buildGroupRedKey((LiveGiftGroup) tab.getTag());
                    tabItem.findViewById(R.id.v_redpoint).setVisibility(View.GONE);
                    TabLayout.Tab tempTab = giftGroupTab.getTabAt(i);
                    if (tempTab != null) {
                        LiveGiftGroup group = (LiveGiftGroup) tempTab.getTag();
                        if (group.groupId == -10086L) {
                            // Opening the parcel tab also sets the parcel-wide seen flag, which
                            // hides its dot on later evaluations unless the group is red.
                            EggStatUtils.putBoolean(buildParcelRedKey(), true);
                        }
                        if (group != null) {
                            if (group.red) {
                                EggStatUtils.putBoolean(key, true);
                            }
                        }
                    }
                } else {
                    TabLayout.Tab tab1 = giftGroupTab.getTabAt(i);
                    if (tab1 != null) {
                        LiveGiftGroup group = (LiveGiftGroup) tab1.getTag();
                        hasRedPoint = updateTabRedPoint(tab1, group, buildGroupRedKey(group), needPrepareRed) || hasRedPoint;
                    }
                }
            }
            Logger.debug("hanlu \u662f\u5426\u5b58\u5728\u7ea2\u70b9\u70b9: %s", hasRedPoint);
            EventBus.getDefault().post(new GiftRedPointEvent(hasRedPoint));
        }

        return hasRedPoint;
    }

    /**
     * Parcel group: hidden when empty, hidden when the parcel seen flag is set and the group is
     * not red, shown when preparing or not yet seen, otherwise unchanged. Other groups: shown only
     * when red and not yet seen. No group: shown until seen.
     */
    private boolean updateTabRedPoint(TabLayout.Tab tab, LiveGiftGroup group, String key, boolean needPrepareRed) {
        boolean hasRedPoint = false;
        boolean hasShow = EggStatUtils.getBoolean(key);
        View customView = tab.getCustomView();
        View redPointView = null;
        if (customView != null) {
            redPointView = customView.findViewById(R.id.v_redpoint);
        }
        if (group != null) {
            if (group.groupId == -10086L) {
                if (group.parcels == null || group.parcels.isEmpty()) {
                    redPointView.setVisibility(View.GONE);
                } else if (EggStatUtils.getBoolean(buildParcelRedKey()) && (redPointView == null || !group.red)) {
                    redPointView.setVisibility(View.GONE);
                } else if (needPrepareRed) {
                    redPointView.setVisibility(View.VISIBLE);
                    hasRedPoint = true;
                } else if (!hasShow) {
                    redPointView.setVisibility(View.VISIBLE);
                    hasRedPoint = true;
                }
            } else {
                if (group.red && !hasShow) {
                    if (redPointView != null) {
                        redPointView.setVisibility(View.VISIBLE);
                        hasRedPoint = true;
                    }
                } else {
                    if (redPointView != null) {
                        redPointView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (!hasShow) {
                if (redPointView != null) {
                    redPointView.setVisibility(View.VISIBLE);
                    hasRedPoint = true;
                }
            } else {
                if (redPointView != null) {
                    redPointView.setVisibility(View.GONE);
                }
            }
        }
        return hasRedPoint;
    }

    @NonNull
    private String buildGroupRedKey(LiveGiftGroup group) {
        StringBuilder key = new StringBuilder();
        key.append("BOX_GIFT_RED_TIP_");
        if (group != null) {
            key.append(group.groupId + "_");
        }
        SessionDBHelper dbHelper = SessionManager.getSessionHelper();
        if (dbHelper.hasSession()) {
            key.append(String.valueOf(dbHelper.getSessionUid()));
        }
        return key.toString();
    }

    @NonNull
    private String buildParcelRedKey() {
        StringBuilder key = new StringBuilder();
        key.append("BOX_PARCEL_RED_TIP_");
        SessionDBHelper dbHelper = SessionManager.getSessionHelper();
        if (dbHelper.hasSession()) {
            key.append(String.valueOf(dbHelper.getSessionUid()));
        }
        return key.toString();
    }

    /**
     * The parcel group is recognised by its title matching the parcel tab title resource; it gets
     * the use label and every other group the send label. A null tab changes nothing.
     */
    private void updateUseButtonText(TabLayout.Tab tab) {

        if (tab != null) {
            Object tag = tab.getTag();
            if (tag != null && tag instanceof LiveGiftGroup) {
                LiveGiftGroup group = (LiveGiftGroup) tab.getTag();
                String defaultTip = mContext.getResources().getString(R.string.live_parcel_tab_title);
                if (group.title != null && group.title.equals(defaultTip) && multipleBtnRightText != null) {
                    multipleBtnRightText.setText(R.string.live_parcel_item_button);
                } else {
                    multipleBtnRightText.setText(R.string.lizhi_popu_lizhi_handle);
                }
            } else {
                multipleBtnRightText.setText(R.string.lizhi_popu_lizhi_handle);
            }
        }
    }

    private View createTabView(String tabTitle, int drawableId, final boolean isFirst) {
        TabItemView tabItemView = new TabItemView(mContext);
        tabItemView.setTitleAndIcon(tabTitle, drawableId);
        tabItemView.setSelect(isFirst);
        return tabItemView;
    }

    /**
     * Outer pager events are reported only while the panel is fully shown, so the selection made
     * during setup sends no event.
     */
    private void setupPager(final Context context, View view) {
        mViewPager = (ScrollableViewPager) view.findViewById(R.id.viewpager_live_hande_pop);
        mViewPager.setCanScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isShowing) {
                    if (giftTabIndex == position) {
                        LiveCallStats.reportCallFrom(mLiveId, "giftpanel");
                    }
                    if (serviceTabIndex == position) {
                        com.wbtech.ums.UmsAgent.onEvent(context, "EVENT_LIVE_PRESENT_GIFTGROUPS",
                                String.format(Locale.CHINA, "{\"source\": \"%s\"}", mSelectedGroupId));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPanelLayout = view.findViewById(R.id.ll_lizhi_pop_layout);
        mTabLayout = (TabLayout) view.findViewById(R.id.tablayout_live_hande_pop);
    }

    /**
     * Only with a service page: moves to it, locks swiping and hides the tab bar, leaving the
     * service page as the only reachable page.
     */
    private void switchToServiceTab() {
        if (servicePop != null) {
            mViewPager.setCurrentItem(serviceTabIndex);
            mViewPager.setCanScroll(false);
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The service page is inserted only while fewer than two pages exist; notify must be true once
     * the adapter is in use. When two pages already exist, it turns swiping and the tab bar back
     * on after switchToServiceTab.
     */
    private void addServiceTab(boolean notify) {
        if (servicePop != null && pageViews.size() < 2) {
            pageViews.add(giftTabIndex, servicePop.getContentView());
            pageTitles.add(giftTabIndex, ResourceUtils.getString(R.string.live_handle_pop_service_title, new Object[0]));
            pageIcons.add(giftTabIndex, R.drawable.ico_mic);
            giftTabIndex = 0;
            serviceTabIndex = 1;
            if (notify) {
                mPagerAdapter.notifyDataSetChanged();
            }
            mViewPager.setCanScroll(true);
            mTabLayout.setVisibility(View.VISIBLE);
        } else if (pageViews.size() > 1) {
            mViewPager.setCanScroll(true);
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The right send or use button follows enabled; the left count picker is enabled only when
     * enabled and multipleEnable are both true.
     */
    private void setMultipleButtons(boolean enabled, boolean multipleEnable) {
        mMultipleLiveBtnRightLayout.setEnabled(enabled);
        if (!multipleEnable) {
            mMultipleLiveBtnLeftLayout.setEnabled(false);
        } else {
            mMultipleLiveBtnLeftLayout.setEnabled(enabled);
        }
        multipleBtnRightText.setEnabled(enabled);
        multipleIconFont.setVisibility(multipleEnable ? View.VISIBLE : View.GONE);
    }

    private void setUseEnabled(boolean enabled) {
        mLiveParcelUseButton.setEnabled(enabled);
    }

    /**
     * The send paths read the count tag for its count string and the count through GiftUtils, so
     * resetting both returns to a single item.
     */
    private void resetMultipleCount() {
        if (multipleNumView != null) {
            multipleNumView.setText("1");
            multipleNumView.setTag(null);
        }
    }

    private void setMultipleEnabled(boolean enabled) {
        // The count goes back to 1 on each call, so switching gift or parcel drops any multiple
        // that was picked.
        resetMultipleCount();
        if (mMultipleLiveBtnLeftLayout != null) {
            mMultipleLiveBtnLeftLayout.setEnabled(enabled);
        }
        if (multipleIconFont != null) {
            multipleIconFont.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    private boolean hasGuest() {
        return guestUserId > 0;
    }

    /**
     * Source value 1 is the guest source and 0 the host source; any other value counts as neither.
     */
    public boolean isGuestSource() {
        return mGroupSource == 1;
    }

    public boolean isHostSource() {
        return mGroupSource == 0;
    }

    private void setTopBarVisibility(int visible) {
        mBalanceTv.setVisibility(visible);
        mCoinImg.setVisibility(visible);
        mMoneyTv.setVisibility(visible);
        mArrowsImg.setVisibility(visible);
        mRechargeTv.setVisibility(visible);
    }

    /**
     * Normally the previous gift is deselected and redrawn and the given one selected. On the
     * first call after opening, the gift already chosen by selectDefaultGift is kept and only
     * marked selected. Then the product id is remembered, a guest source shows the head, and the
     * gift goes to DownloaderManager.preloadGift.
     */
    private void applyGiftSelection(LiveGiftProduct giftProduct) {
        resetMultipleCount();
        if (isFirstOpen) {
            isFirstOpen = false;
            if (mSelectedGift != null) {
                mSelectedGift.isSelected = true;
                if (mSelectedGift.itemView != null) {
                    ((LzGiftItemView) mSelectedGift.itemView).setSelectEffect(mSelectedGift);
                }
            } else {
                selectGift(giftProduct);
                mSelectedGift.isSelected = true;
                if (mSelectedGift.itemView != null) {
                    ((LzGiftItemView) mSelectedGift.itemView).setSelectEffect(mSelectedGift);
                }
            }
        } else {
            if (mSelectedGift != null) {
                mSelectedGift.isSelected = false;
                if (mSelectedGift.itemView != null) {
                    ((LzGiftItemView) mSelectedGift.itemView).setSelectEffect(mSelectedGift);
                }
            }
            selectGift(giftProduct);
            mSelectedGift.isSelected = true;
            if (mSelectedGift.itemView != null) {
                ((LzGiftItemView) mSelectedGift.itemView).setSelectEffect(mSelectedGift);
            }
        }
        mSelectedProductId = mSelectedGift.productId;
        if (mGroupSource == 1) {
            mPopuHead.setVisibility(View.VISIBLE);
            alertForParcelDispay_tv.setVisibility(View.GONE);
        }
        DownloaderManager.getInstance().preloadGift(giftProduct);
    }

    /**
     * Clears the old highlight only when the product differs and its item view is known; marking
     * the new gift as selected is left to the caller.
     */
    private void selectGift(LiveGiftProduct gift) {
        if (mSelectedGift != null && mSelectedGift.itemView != null) {
            if (mSelectedGift.getProductId() != gift.getProductId()) {
                mSelectedGift.isSelected = false;
                ((LzGiftItemView) mSelectedGift.itemView).setSelectEffect(mSelectedGift);
            }
        }
        mSelectedGift = gift;
    }

    /**
     * Same as selectGift, comparing parcels by itemId.
     */
    private void selectParcel(LiveParcelProduct parcel) {
        if (mSelectedParcelItem != null && mSelectedParcelItem.itemView != null) {
            if (mSelectedParcelItem.itemId != parcel.itemId) {
                mSelectedParcelItem.isSelected = false;
                ((LzParcelItemView) mSelectedParcelItem.itemView).setSelectEffect(mSelectedParcelItem);
            }
        }
        mSelectedParcelItem = parcel;
    }

    /**
     * Mirrors applyGiftSelection for parcels, without resetting the count or preloading; the
     * remembered product id becomes the parcel's itemId.
     */
    private void applyParcelSelection(LiveParcelProduct parcelProduct) {
        if (isFirstOpen) {
            isFirstOpen = false;
            if (mSelectedParcelItem != null) {
                mSelectedParcelItem.isSelected = true;
                if (mSelectedParcelItem.itemView != null) {
                    ((LzParcelItemView) mSelectedParcelItem.itemView).setSelectEffect(mSelectedParcelItem);
                }
            } else {
                selectParcel(parcelProduct);
                mSelectedParcelItem.isSelected = true;
                if (mSelectedParcelItem.itemView != null) {
                    ((LzParcelItemView) mSelectedParcelItem.itemView).setSelectEffect(mSelectedParcelItem);
                }
            }
        } else {
            if (mSelectedParcelItem != null) {
                mSelectedParcelItem.isSelected = false;
                if (mSelectedParcelItem.itemView != null) {
                    ((LzParcelItemView) mSelectedParcelItem.itemView).setSelectEffect(mSelectedParcelItem);
                }
            }
            selectParcel(parcelProduct);
            mSelectedParcelItem.isSelected = true;
            if (mSelectedParcelItem.itemView != null) {
                ((LzParcelItemView) mSelectedParcelItem.itemView).setSelectEffect(mSelectedParcelItem);
            }
        }
        if (mSelectedParcelItem != null) {
            mSelectedProductId = mSelectedParcelItem.itemId;
        }
    }

    /**
     * Self-targeted items hide the head and receiver list and show the parcel tip. Guest-and-host
     * items from a host source show the receiver list when any seat is occupied and the head
     * otherwise; from a guest source the head. Guest-only and host-only targets leave the layout
     * unchanged.
     */
    private void renderUIBySelectParcel(LiveParcelProduct parcelProduct) {
        Logz.i((Object) "zmk===renderUIBySelectParcel");
        if (parcelProduct.isTargetTypeForWhat() == LiveParcelProduct.TARGET_TYPE_SELF) {
            mPopuHead.setVisibility(View.GONE);
            if (layoutAllGift != null) {
                layoutAllGift.setVisibility(View.GONE);
            }
            alertForParcelDispay_tv.setText(mContext.getResources().getString(R.string.live_parcel_tips));
            alertForParcelDispay_tv.setVisibility(View.VISIBLE);
            setMultipleEnabled(parcelProduct.isSupportMuti());
            setParcelMode(true);
        } else if (parcelProduct.isTargetTypeForWhat() == LiveParcelProduct.TARGET_TYPE_GUEST) {

        } else if (parcelProduct.isTargetTypeForWhat() == LiveParcelProduct.TARGET_TYPE_HOST) {

        } else if (parcelProduct.isTargetTypeForWhat() == LiveParcelProduct.TARGET_TYPE_GUEST_AND_HOST) {
            if (isHostSource()) {
                if (!hasLuckyBonus()) {
                    mPopuHead.setVisibility(View.VISIBLE);
                } else {
                    mPopuHead.setVisibility(View.GONE);
                }
                if (layoutAllGift != null) {
                    layoutAllGift.setVisibility(!hasLuckyBonus() ? View.GONE : View.VISIBLE);
                }
                alertForParcelDispay_tv.setVisibility(View.GONE);
                setMultipleEnabled(parcelProduct.isSupportMuti());
                setParcelMode(true);
            } else if (isGuestSource()) {
                mPopuHead.setVisibility(View.VISIBLE);
                if (layoutAllGift != null) {
                    layoutAllGift.setVisibility(View.GONE);
                }
                alertForParcelDispay_tv.setVisibility(View.GONE);
                setMultipleEnabled(parcelProduct.isSupportMuti());
                setParcelMode(true);
            }
        }
    }

    /**
     * True when the fun mode room for mLiveId has at least one seat whose user id is positive; no
     * room info or no seats gives false.
     */
    private boolean hasLuckyBonus() {
        FunModeRoomInfo funModeRoomInfo = FunModeManager.getInstance().getRoomInfo(mLiveId);
        if (funModeRoomInfo != null && funModeRoomInfo.seats != null) {
            for (int i = 0; i < funModeRoomInfo.seats.size(); i++) {
                FunModeMember funModeMember = funModeRoomInfo.seats.get(i);
                if (funModeMember != null && funModeMember.userId > 0) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Coin top bar; for a host source, occupied seats show the receiver list instead of the head,
     * otherwise the head is shown and the list hidden.
     */
    private void applyGiftGroup() {
        showLizhiOverUi();
        if (isHostSource()) {
            if (hasLuckyBonus()) {
                showAllGiftWithHead();
                mPopuHead.setVisibility(View.GONE);
                alertForParcelDispay_tv.setVisibility(View.GONE);
            } else {
                hideAllGiftLayout();
                mPopuHead.setVisibility(View.VISIBLE);
                alertForParcelDispay_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the receiver list and shows the head again only when both head and parcel tip are
     * hidden, so a tip shown for a self-targeted parcel stays.
     */
    private void applyParcelGroup() {
        if (layoutAllGift != null) {
            layoutAllGift.setVisibility(View.GONE);
        }
        if (mPopuHead.getVisibility() == View.GONE && alertForParcelDispay_tv.getVisibility() == View.GONE) {
            mPopuHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lucky top bar; for a host source the receiver list is hidden and the head shown whether or
     * not seats are occupied.
     */
    private void applyFunGroup() {
        showLuckUi();
        if (mGroupSource == 0) {
            if (isAllGiftVisible()) {
                hideAllGiftLayout();
            }
            if (hasLuckyBonus()) {
                mPopuHead.setVisibility(View.VISIBLE);
                alertForParcelDispay_tv.setVisibility(View.GONE);
            } else {
                mPopuHead.setVisibility(View.VISIBLE);
                alertForParcelDispay_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The index refers to the merged group list, in which the parcel group, when present, is at 0;
     * it takes effect on the next applyGroups.
     */
    public void showPopuAt(int index) {
        pendingSelectedGroupIndex = index;
        showPopu();
    }

    /**
     * Resetting the page history keeps the next tab selection from being read as a swipe.
     */
    public void setSelectedIds(long groupId, long productId) {
        mSelectedGroupId = groupId;
        mSelectedProductId = productId;
        mPreviousPage = 0;
        mCurrentPage = 0;
    }

    /**
     * Called as the panel closes so the exit animation can move the pager back to the remembered
     * item's page. Pages add up group by group; with a first group of 10 gifts (2 pages), item
     * index 3 of the second group gives ceil((2*8 + 4) / 8) - 1 = 2. If nothing matches,
     * mDefaultPosition keeps its value.
     */
    private void updateDefaultPosition() {
        if (mGiftPagerAdapter != null && mGiftPagerAdapter.getGroups() != null && mGiftPagerAdapter.getGroups().size() > 0) {
            int pageCount = 0;
            boolean find = false;
            for (int i = 0; i < mGiftPagerAdapter.getGroups().size(); i++) {
                LiveGiftGroup group = (LiveGiftGroup) mGiftPagerAdapter.getGroups().get(i);
                if (group != null && group.gifts != null && group.gifts.size() > 0) {
                    for (int g = 0; g < group.gifts.size(); g++) {
                        if (mSelectedGroupId == group.groupId &&
                                mSelectedProductId == group.gifts.get(g).productId) {
                            mDefaultPosition = (int) Math.ceil((pageCount * ITEMS_PER_PAGE + (g + 1)) / 8.0) - 1;
                            Logger.verbose("\u66f4\u65b0 defaultPosition = " + mDefaultPosition);
                            find = true;
                            break;
                        }
                    }
                    pageCount = pageCount + (int) Math.ceil(group.gifts.size() / 8.0);
                } else if (group != null && group.parcels != null && group.parcels.size() > 0) {
                    for (int g = 0; g < group.parcels.size(); g++) {
                        if (mSelectedGroupId == group.groupId &&
                                mSelectedProductId == group.parcels.get(g).itemId) {
                            mDefaultPosition = (int) Math.ceil((pageCount * ITEMS_PER_PAGE + (g + 1)) / 8.0) - 1;
                            Logger.verbose("\u66f4\u65b0 defaultPosition = " + mDefaultPosition);
                            find = true;
                            break;
                        }
                    }
                    pageCount = pageCount + (int) Math.ceil(group.parcels.size() / 8.0);
                } else if (group.groupId == -10086L) {
                    if (mSelectedGroupId == group.groupId) {
                        mDefaultPosition = 0;
                        Logger.verbose("\u66f4\u65b0 defaultPosition = " + mDefaultPosition);
                        find = true;
                    }
                    pageCount = pageCount + 1;
                }

                if (find) {
                    break;
                }
            }
        }
    }

    /**
     * Stored globally through GiftUtils; the direct dismiss path clears it to an empty string.
     */
    public void setSelectedGroupTitle(String groupName) {
        GiftUtils.setSelectedGroupName(groupName);
    }

    /**
     * Registers for events, creates the parcel presenter and, outside anchor mode, the lucky
     * presenter only for a logged-in user, and drops both when logged out. It then listens for
     * coin scenes, sends a coin request and attaches the panel before animating.
     */
    @Override
    public void showPopu() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (ErrorCodeChecker.isLogin() && mParcelPresenter == null) {
            mParcelPresenter = new ParcelPresenter(this);
        } else if (!ErrorCodeChecker.isLogin()) {
            mParcelPresenter = null;
        }

        if (ErrorCodeChecker.isLogin() && mLuckyGiftPresenter == null && !isAnchorMode()) {
            mLuckyGiftPresenter = new LuckyGiftPresenter(this);
        } else if (!ErrorCodeChecker.isLogin()) {
            mLuckyGiftPresenter = null;
        }
        // The layout listener is added again on each show so the stored tab is reselected once the
        // tabs are laid out.
        setLayoutListener(true);
        NetSceneManager.getSceneQueue().addSceneEndListener(128, this);
        NetSceneManager.getSceneQueue().send(new CoinRequestScene(2));
        // Removing any previous parent first keeps addView from failing when the frame is still
        // attached somewhere.
        if (mPopuContainer.getParent() != null) {
            ((ViewGroup) mPopuContainer.getParent()).removeView(mPopuContainer);
        }
        mRootLayout.addView(mPopuContainer);
        playEnterAnimation();
        if (servicePop != null) {
            servicePop.onShow();
        }
        ModuleServiceUtil.HostService.hostModule.updateWalletCoinAndLuckyBean();
    }

    private boolean isAnchorMode() {
        return anchorMode;
    }

    /**
     * Sets head and receiver list for the source, then slides the panel and the bezier view from
     * panel height to 0; data is requested only once the slide ends. The first open, with no pager
     * adapter, slides in 200 ms instead of 250.
     */
    private void playEnterAnimation() {
        if (mPanelHeight == 0) {
            calcPanelHeight();
        }
        if (mGroupSource == 0) {
            if (!hasLuckyBonus()) {
                mPopuHead.setVisibility(View.VISIBLE);
            } else {
                if (mSelectedGroupId == -10086L) {
                    mPopuHead.setVisibility(View.VISIBLE);
                } else {
                    mPopuHead.setVisibility(View.GONE);
                }
            }
            alertForParcelDispay_tv.setVisibility(View.GONE);
            showAllGiftLayout();
        } else {
            mPopuHead.setVisibility(View.VISIBLE);
            alertForParcelDispay_tv.setVisibility(View.GONE);
            hideAllGiftLayout();
        }

        mPanelLayout.setTranslationY(mPanelHeight);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mPanelHeight, 0.0F);
        valueAnimator.setTarget(mPanelLayout);
        if (mGiftPager.getAdapter() == null) {
            valueAnimator.setDuration(200L);
        } else {
            valueAnimator.setDuration(250L);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPanelLayout.setTranslationY((Float) animation.getAnimatedValue());
                mBezierImgView.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // A panel dismissed during the slide is already detached and stays hidden.
                if (mPopuContainer.getParent() == null) {
                    return;
                }
                isShowing = true;

                // Only the first open has no adapter: groups are then applied as soon as gift
                // groups arrive and the first selection keeps the default choice.
                boolean usePage = false;
                if (mGiftPager.getAdapter() == null) {
                    isFirstOpen = true;
                    usePage = true;
                }
                // Parcels are requested for source type 7 only with a parcel presenter, no guest
                // and outside master mode.
                if (mSourceType == 7 && mParcelPresenter != null
                        && !hasGuest() && !FunModeManager.getInstance().isMasterMode()) {
                    mParcelPresenter.requestLiveParcelProducts();
                }

                if (mSourceType == 7 && mLuckyGiftPresenter != null
                        && !hasGuest() && !isAnchorMode()) {
                    mLuckyGiftPresenter.requestLiveLuckyGifts();
                }
                // Gift groups and the gift activity are requested on every open.
                mPresenter.requestLiveGiftGroup(usePage);
                mActivityPresenter.requestLiveGiftActivity(mLiveId);

                onPanelShown();
                // A host source also rebuilds the receiver list from the seats.
                if (mGroupSource == 0) {
                    refreshAllGiftUsers();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled slide still counts as shown, so a later dismiss plays the exit
                // animation.
                isShowing = true;
            }
        });
        valueAnimator.start();

        // Set right after starting the slide, so it is already true when the first tab selection
        // and layout pass report groups.
        groupTabPending = true;
    }

    /**
     * Runs only while shown and attached. isShowing drops at the start, so a second dismiss during
     * the slide takes the direct detach path; the end handler then finds no parent, skips the
     * removal and still resets the pager and runs the callback.
     */
    private synchronized void playExitAnimation(final Runnable onGiftSentCallback) {
        if (isShowing && mPopuContainer.getParent() != null) {
            updateDefaultPosition();
            mlastTabIndex = -1;
            isShowing = false;
            if (mPanelHeight == 0) {
                calcPanelHeight();
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, mPanelHeight);
            valueAnimator.setTarget(mPanelLayout);
            valueAnimator.setDuration(250L);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPanelLayout.setTranslationY((Float) animation.getAnimatedValue());
                    mBezierImgView.setTranslationY((Float) animation.getAnimatedValue());
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (mPopuContainer.getParent() != null) {
                        ((ViewGroup) (mPopuContainer.getParent())).removeView(mPopuContainer);
                        isShowing = false;
                    }
                    // The pager moves to the remembered page while hidden so the next open starts
                    // there.
                    if (mGiftPager != null && mGiftPager.getCurrentItem() != mDefaultPosition) {
                        mGiftPager.setCurrentItem(mDefaultPosition);
                    }
                    if (onGiftSentCallback != null) {
                        onGiftSentCallback.run();
                    }
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Every call unregisters events, tells the listener whether a gift send caused it, saves the
     * selection, hides loading, notifies the service page, drops the pending index and page map
     * and stops listening for coin scenes. It returns true only when the exit animation takes
     * over; otherwise it detaches at once and runs the callback.
     */
    @Override
    public boolean dismissPopu(final Runnable onGiftSentCallback) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mSendGiftClick != null) {
            mSendGiftClick.onDismiss(onGiftSentCallback != null);
        }
        if (mSendGiftClick != null) {
            mSendGiftClick.savePosition(mSelectedGroupId, mSelectedProductId);
        }
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
        if (servicePop != null) {
            servicePop.onDismiss();
        }
        pendingSelectedGroupIndex = -1;
        // The page map is rebuilt by computePageCounts the next time groups are applied.
        groupPageMap.clear();
        // The scene listener is removed on every dismiss. A dismiss during the enter animation
        // also detaches the panel.
        NetSceneManager.getSceneQueue().removeSceneEndListener(128, this);
        if (isShowing && mPopuContainer.getParent() != null) {
            playExitAnimation(onGiftSentCallback);
            return true;
        }
        if (mPopuContainer.getParent() != null) {
            ((ViewGroup) mPopuContainer.getParent()).removeView(mPopuContainer);
        }
        if (onGiftSentCallback != null) {
            onGiftSentCallback.run();
        }
        GiftUtils.setSelectedGroupName("");
        return false;
    }

    public void setAnchorMode(final boolean anchorMode) {
        this.anchorMode = anchorMode;
    }

    private void onPanelShown() {
    }

    private boolean hasGuestOnMic() {
        return hasGuest();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mPopuContainer.dispatchKeyEvent(event);
    }

    /**
     * Only coin request scenes on op 128 are handled; for the accepted error types and codes the
     * balance text is refreshed from the session.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (scene != null) {
            switch (scene.getOp()) {
                case 128:
                    if (scene instanceof CoinRequestScene && (errType == 0 || errType == 4) && errCode < 246) {
                        renderMoneyTextView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Routes the use button, every top bar view, and the right send and left count buttons of the
     * multiple bar.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.live_parcel_use_button) {
            if (mSelectedParcelItem != null) {
                useParcel();
            }
        } else if (viewId == R.id.lizhi_popu_coin_img ||
                viewId == R.id.lizhi_popu_money ||
                viewId == R.id.lizhi_popu_arrows ||
                viewId == R.id.lizhi_popu_balance ||
                viewId == R.id.lizhi_popu_recharge_tv) {
            // Logged in with the lucky group and its presenter selected, the presenter handles
            // recharge. Otherwise the click is reported and, unless GiftBalanceChecker intercepts
            // it, an LZTradeActivity starts recharge for the selected product, or 0 with none.
            // Either way the panel closes; logged-out users go to login.
            if (com.zalnera.base.utils.LoginUserInfoUtil.isLoggedIn()) {
                if (isLuck() && mLuckyGiftPresenter != null) {
                    mLuckyGiftPresenter.toRechargeAction();
                    this.dismissPopu(null);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("liveId", mLiveId);
                        com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_ITEMPANEL_RECHARGE_CLICK", jsonObject.toString(), 1);
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                    if (!GiftBalanceChecker.interceptRecharge(mContext, false, 0, mLiveId)) {
                        if (mContext instanceof LZTradeActivity) {
                            ((LZTradeActivity) mContext)
                                    .startRechargeForResult(mSelectedGift != null ? mSelectedGift.productId : 0L,
                                            3,
                                            1,
                                            2);
                        }
                    }
                    this.dismissPopu(null);
                }
            } else {
                ModuleServiceUtil.HostService.hostModule.loginEntranceUtilStartActivity(mContext);
            }
        } else if (viewId == R.id.multiple_live_btn_right) {

            // On the parcel tab, recognised by title, a selected parcel is used and nothing is
            // sent. A parcel tab without a selected parcel falls through to sending the selected
            // gift.
            Object object = giftGroupTab.getTabAt(giftGroupTab.getSelectedTabPosition()).getTag();

            if (object instanceof LiveGiftGroup) {
                LiveGiftGroup liveGiftGroup = (LiveGiftGroup) object;
                String defaultTip = mContext.getResources().getString(R.string.live_parcel_tab_title);
                if (liveGiftGroup.title != null && liveGiftGroup.title.equals(defaultTip)
                        && mSelectedParcelItem != null) {
                    useParcel();
                    return;
                }
            }
            if (mSelectedGift != null) {
                Logz.i("\u8d60\u9001\u793c\u7269\u7ec4id\u4e3a:%s", mSelectedGroupId);
                // The lucky group sends through sendByMode without a balance check; other groups
                // go through sendPaidGift.
                if (isLuck()) {
                    sendByMode();
                } else {
                    sendPaidGift();
                }
            }
        } else if (viewId == R.id.multiple_live_btn_left) {
            // The count popup is created once. A count of zero or less shows the entry's title
            // instead of a number, and the chosen entry is stored as the tag so the send paths can
            // read its count string.
            if (liveMultipleGiftPopup == null) {
                liveMultipleGiftPopup =
                        new LiveMultipleGiftPopup(mContext, new LiveMultipleGiftPopup.onMultipleGiftClickListener() {
                            @Override
                            public void onItemMultipleGiftClick(LiveGiftCount liveGiftCount) {
                                if (liveGiftCount != null) {
                                    String showContent = String.valueOf(liveGiftCount.count);
                                    if (liveGiftCount.count <= 0) {
                                        showContent = liveGiftCount.title;
                                    }
                                    multipleNumView.setText(showContent);
                                    multipleNumView.setTag(liveGiftCount);
                                }
                            }

                            @Override
                            public void onPopDimission() {
                                multipleIconFont.setText(mContext.getResources().getString(R.string.live_multiple_gift_btn_icon_up));
                            }

                        });
            }

            // The arrow points down while the popup is open; onPopDimission turns it back up.
            multipleIconFont.setText(mContext.getResources().getString(R.string.live_multiple_gift_btn_icon_down));
            com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_GIFTCOUNTLIST");
            liveMultipleGiftPopup.show(mMutipleLayoutContainer);
        }
    }

    /**
     * Checks in order: a parcel is selected, the count is not negative, a receiver is chosen where
     * required, and there are enough items. Example: count 3 for 2 receivers needs 6, so a parcel
     * with 5 left shows the not-enough toast.
     */
    private void useParcel() {

        if (mSelectedParcelItem == null) {
            ToastUtils.showToast(AppContextHolder.getContext(), mContext.getResources().getString(R.string.live_parcel_chose_tip));
            return;
        }
        LiveGiftCount countObject = (LiveGiftCount) multipleNumView.getTag();
        String countStr = "";
        if (countObject != null) {
            countStr = countObject.countString;
        }
        int count = GiftUtils.getMultipleCount(multipleNumView);
        if (count < 0) {
            ToastUtils.showToast(AppContextHolder.getContext(), mContext.getResources().getString(R.string.live_parcel_count_error_tip));
            return;
        }
        int peopleNum = getParcelReceiverIds().size();
        // Guests and self-targeted items may be sent without choosing a receiver
        if (peopleNum == 0 && !isGuestSource() && !isSelfTarget()) {
            ToastUtils.showToast(AppContextHolder.getContext(), mContext.getResources().getString(R.string
                    .live_parcel_count_chose_error));
            return;
        } else if (peopleNum == 0) {
            peopleNum = 1;
        }
        // A count of 0 is refused for several receivers and sent without the stock check for one.
        if (count == 0 && peopleNum > 1) {
            ToastUtils.showToast(AppContextHolder.getContext(), mContext.getResources()
                    .getString(R.string.live_parcel_allin_error_tip));
            return;
        } else if (count == 0 && peopleNum == 1) {
            sendParcel(countStr, count);
            return;
        }
        int needCount = peopleNum * count;
        if (mSelectedParcelItem.count - needCount >= 0) {
            sendParcel(countStr, count);
        } else {
            ToastUtils.showToast(AppContextHolder.getContext(), mContext.getResources().getString(R.string.live_parcel_not_enough_tip));
        }
    }

    /**
     * False when no parcel is selected.
     */
    public boolean isSelfTarget() {
        return mSelectedParcelItem != null && mSelectedParcelItem.isTargetTypeForWhat() == LiveParcelProduct.TARGET_TYPE_SELF;
    }

    private void sendParcel(String datingTagCount, int count) {
        // Sources set as JSON do not send parcels; datingTagCount carries the chosen entry's count
        // string.
        if (mSendGiftClick != null && !mSourceIsJson) {
            mSendGiftClick.onSendParcelClicked(mSelectedParcelItem, mTargetId, mReceiverId, mReceiverName, datingTagCount, count);
        }
    }

    /**
     * Logged in, the branch follows the sign of GiftUtils.getBalanceAfterCost for multiple times
     * receivers at the gift price, with no receivers counting as one; 3 items for 2 receivers
     * costs 6 times the price. A negative value leads to recharge, and only that path reports
     * stats. Logged-out users are sent to login or the gift is sent anyway.
     */
    private void sendPaidGift() {
        LiveGiftCount countObject = (LiveGiftCount) multipleNumView.getTag();
        String countStr = "";
        if (countObject != null) {
            countStr = countObject.countString;
        }
        if (ErrorCodeChecker.isLogin()) {
            int multipleCount = GiftUtils.getMultipleCount(multipleNumView);
            int totalBalanceCount = 0;
            int peopleNum = getSelectedReceiverIds().size();
            if (peopleNum == 0) {
                peopleNum = 1;
            }
            if (mSelectedGift != null && mSelectedGift != null) {
                totalBalanceCount =
                        GiftUtils.getBalanceAfterCost(multipleCount * peopleNum, mSelectedGift.price);
            }
            if (totalBalanceCount >= 0) {
                sendGiftOrTip(countStr);
            } else {
                // If GiftBalanceChecker does not intercept, a BaseActivity shows the recharge
                // dialog with a tip built from the total count and gift name; if it intercepts,
                // the panel closes.
                if (!GiftBalanceChecker.interceptRecharge(mContext,
                        true,
                        mSelectedGift.price,
                        mLiveId)) {
                    if (mContext instanceof BaseActivity) {
                        String msg = GiftUtils.buildBalanceTip(mContext, peopleNum * multipleCount,
                                mSelectedGift != null && mSelectedGift != null
                                        ? mSelectedGift.name
                                        : "", totalBalanceCount);
                        GiftUtils.showRechargeDialog(
                                (BaseActivity) mContext,
                                mSelectedGift.productId,
                                msg,
                                3);
                    }
                } else {
                    this.dismissPopu(null);
                }
                reportSendGiftStats();
                reportSendGift();
            }
        } else {

            if (mContext instanceof NeedLoginOrRegisterActivity) {
                ((NeedLoginOrRegisterActivity) mContext).intentForLogin();
            } else {
                sendGift(countStr);
            }
        }
    }

    /**
     * Sends lucky gifts with the chosen count string; login is requested only when the context is
     * a NeedLoginOrRegisterActivity.
     */
    private void sendByMode() {
        LiveGiftCount countObject = (LiveGiftCount) multipleNumView.getTag();
        String countStr = countObject == null ? "" : countObject.countString;
        if (ErrorCodeChecker.isLogin()) {
            if (mSelectedGift != null && mSelectedGift != null) {
                sendWithCount(countStr);
            }
        } else {
            if (mContext instanceof NeedLoginOrRegisterActivity) {
                ((NeedLoginOrRegisterActivity) mContext).intentForLogin();
            } else {
                sendLuckyGift(countStr);
            }
        }
    }

    private void sendWithCount(String countStr) {
        sendLuckyGift(countStr);
    }

    /**
     * Gifts of type 4 show the tip dialog while the user has not confirmed it and app config 1001
     * is a non-zero Integer; they are sent with an empty count string either way. Without a
     * session the gift is sent directly.
     */
    private void sendGiftOrTip(final String countStr) {
        if (mSendGiftClick == null || mSelectedGift == null) {
            return;
        }
        final SessionDBHelper dbHelper = SessionManager.getSessionHelper();
        if (dbHelper.hasSession()) {
            if (mSelectedGift != null) {
                boolean isBoxGift = mSelectedGift.type == 4;
                // Box gifts show an agreement tip once before the first send
                if (isBoxGift) {
                    @NonNull final String boxGiftTipKey = buildBoxTipKey(dbHelper);
                    boolean boxGiftTip = EggStatUtils.getBoolean(boxGiftTipKey);
                    Object obj = ModuleServiceUtil.HostService.hostModule.getAppConfig()
                            .getConfig(1001);
                    boolean boxGiftSwitch = false;
                    if (obj != null) {
                        if (obj instanceof Integer) {
                            boxGiftSwitch = (Integer) obj != 0;
                        }
                    }
                    if (!boxGiftTip && boxGiftSwitch) {
                        showBoxGiftTip("", boxGiftTipKey);
                    } else {
                        sendGift("");
                    }
                } else {
                    sendGift(countStr);
                }
            }
        } else {
            sendGift(countStr);
        }
    }

    @NonNull
    private String buildBoxTipKey(SessionDBHelper dbHelper) {
        return "BOX_GIFT_DIALOG_TIP_" + String.valueOf(dbHelper.getSessionUid());
    }

    /**
     * The dialog and its listener are built on the first call only; OK stores the confirmation so
     * later box gifts skip the dialog, then sends.
     */
    private void showBoxGiftTip(final String datingTagCount, final String boxTipKey) {
        if (boxGiftTipDialog == null) {
            boxGiftTipDialog = new LiveBoxGiftTipDialog((Activity) mContext,
                    new LiveBoxGiftTipDialog.OnClickListener() {
                        @Override
                        public void onOkClick() {
                            if (boxGiftTipDialog != null) {
                                boxGiftTipDialog.dismiss();
                            }
                            EggStatUtils.putBoolean(boxTipKey, true);
                            sendGift(datingTagCount);
                            com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_POPUP_STUDIO");
                        }

                        @Override
                        public void onCancelClick() {
                            com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_POPUP_CANCLE");
                        }

                        @Override
                        public void onAgreenClick() {
                            // The agreement page comes from app config param 1002, parsed as
                            // Action JSON when it is a String; a parse error is only printed.
                            Object actionDara = ModuleServiceUtil.HostService.hostModule
                                    .getAppConfigParam(1002);
                            String action = null;
                            if (actionDara != null) {
                                if (actionDara instanceof String) {
                                    action = (String) actionDara;
                                }
                            }
                            if (action != null) {
                                try {
                                    final Action realAction = Action.parseJson(new JSONObject(action), "");
                                    ModuleServiceUtil.HostService.actionEngine
                                            .action(realAction, mContext, "");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_POPUP_AGREEMENT");
                        }
                    });
        }
        // Each show starts with the agreement box checked.
        boxGiftTipDialog.setChecked(true).show();
    }

    private void sendGift(String datingTagCount) {
        // JSON sources use the overload that carries the JSON object; others pass type, index, tag
        // and count string.
        if (mSendGiftClick != null) {
            if (mSourceIsJson) {
                mSendGiftClick
                        .onSendGiftClicked(mSelectedGift, mTargetId, mReceiverId, mReceiverName, mSourceName, mSourceJson);
            } else {
                mSendGiftClick
                        .onSendGiftClicked(mSelectedGift, mTargetId, mReceiverId, mReceiverName, mSourceName, mSourceType, mSourceIndex, mSourceTag, datingTagCount);
            }
        }
    }

    private void sendLuckyGift(String datingTagCount) {
        // Sources set as JSON do not send lucky gifts.
        if (mSendGiftClick != null && !mSourceIsJson) {
            mSendGiftClick
                    .onSendLuckGiftClicked(mSelectedGift, mTargetId, mReceiverId, mReceiverName, mSourceName, mSourceType, mSourceIndex, mSourceTag, datingTagCount);
        }
    }

    /**
     * Reports the receivers selected in the list, or the single receiver id when none are; the
     * flag is 1 when any list receiver was selected.
     */
    private void reportSendGift() {
        try {
            if (mSelectedGift != null) {
                List<Long> receiverIds = new ArrayList<>();
                boolean isSelectAll = isSelectAll();
                List<Long> selectedIds = getSelectedReceiverIds();
                if (selectedIds != null && selectedIds.size() > 0) {
                    receiverIds.addAll(selectedIds);
                } else {
                    receiverIds.add(mReceiverId);
                }
                int multiple = GiftUtils.getMultipleCount(multipleNumView);
                GiftReportUtils.reportSendGift(mSourceType, mSelectedGift.productId, selectedIds.size() > 0 ? 1 : 0, mLiveId, receiverIds, mSelectedGroupId, multiple, mSelectedGift.price, isSelectAll);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Same receivers as reportSendGift, but the flag is 1 only when more than one receiver is
     * selected.
     */
    private void reportSendGiftStats() {
        try {
            if (mSelectedGift != null) {
                List<Long> receiverIds = new ArrayList<>();
                boolean isSelectAll = isSelectAll();
                List<Long> selectedIds = getSelectedReceiverIds();
                if (selectedIds != null && selectedIds.size() > 0) {
                    receiverIds.addAll(selectedIds);
                } else {
                    receiverIds.add(mReceiverId);
                }
                int multiple = GiftUtils.getMultipleCount(multipleNumView);
                GiftReportUtils.reportSendGiftResult(
                        mSelectedGift.productId,
                        receiverIds,
                        multiple,
                        (selectedIds.size() > 1) ? 1 : 0,
                        mLiveId,
                        mSelectedGroupId,
                        mSelectedGift.price,
                        isSelectAll,
                        2,
                        0);
            }
        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * A pending index from showPopuAt wins. Otherwise the remembered group and product are
     * searched while pages add up; with a parcel group of 3 parcels (1 page) and item index 17 of
     * a 20-gift group, the default page is ceil((8 + 18) / 8) - 1 = 3.
     */
    private void selectDefaultGift(List<LiveGiftGroup> groupList) {
        if (!selectPendingPosition(groupList)) {
            int pageCount = 0;
            boolean find = false;
            for (int i = 0; i < groupList.size(); i++) {
                LiveGiftGroup group = groupList.get(i);
                if (group != null && group.gifts != null && group.gifts.size() > 0) {
                    for (int g = 0; g < group.gifts.size(); g++) {
                        if (mSelectedGroupId == group.groupId && mSelectedProductId == group.gifts.get(g).productId) {
                            Logger.info("parcel - mSelectGroupId = " + mSelectedGroupId + "  mSelectProductId = " + mSelectedProductId);
                            selectGift(group.gifts.get(g));
                            setDefaultPosition(pageCount, i, g);
                            find = true;
                            break;
                        }
                    }
                    pageCount = pageCount + (int) Math.ceil(group.gifts.size() / 8.0);
                } else if (group != null && group.parcels != null && group.parcels.size() > 0) {
                    for (int g = 0; g < group.parcels.size(); g++) {
                        if (mSelectedGroupId == group.groupId && mSelectedProductId == group.parcels.get(g).itemId) {
                            Logger.info("parcel - mSelectGroupId = " + mSelectedGroupId + "  mSelectProductId = " + mSelectedProductId);
                            selectParcel(group.parcels.get(g));
                            setDefaultPosition(pageCount, i, g);
                            find = true;
                            break;
                        }
                    }
                    // A remembered parcel that is no longer present still selects the first parcel
                    // when the parcel group is remembered and the product id is positive.
                    if (!find && mSelectedGroupId == -10086L && mSelectedProductId > 0) {
                        selectParcel(group.parcels.get(0));
                        setDefaultPosition(pageCount, i, 0);
                        find = true;
                    }
                    pageCount = pageCount + (int) Math.ceil(group.parcels.size() / 8.0);
                } else if (group.groupId == -10086L) {
                    // An empty parcel group that is remembered selects tab 0 and page 0 without
                    // setting selectDefault.
                    if (mSelectedGroupId == group.groupId) {
                        mSelectedTabIndex = 0;
                        mDefaultPosition = 0;
                        Logger.info("parcel - mSelectGroupId = %s  mSelectProductId = %s", mSelectedGroupId, mSelectedProductId);
                        Logger.info("parcel - \u9009\u4e2d\u4e86\u7a7a\u9875 defaultTab = %s  defaultPosition = %s", mSelectedTabIndex, mDefaultPosition);
                        find = true;
                    }
                    pageCount = pageCount + 1;
                }
                if (find) {
                    break;
                }
            }
            // With no match and the parcel group first, the second group's first page is chosen
            // and selectDefault set; without a parcel group first, the tab and page stay at the
            // reset values.
            if (!find && groupList != null && groupList.size() > 0) {
                LiveGiftGroup group = groupList.get(0);
                if (group != null && group.groupId == -10086L && groupList.size() > 1) {
                    if ((group = groupList.get(1)) != null) {
                        List<Integer> pageList = mGiftPagerAdapter.getPagesByGroupId(group.groupId);
                        if (pageList != null && pageList.size() > 0) {
                            mSelectedTabIndex = 1;
                            mDefaultPosition = pageList.get(0);
                            selectDefault = true;
                            Logger.info("parcel - \u6e05\u7406\u4e86\u5185\u5b58\uff0c\u9ed8\u8ba4\u9009\u62e9 \u68c0\u6d4b\u5230\u6709\u5305\u88f9tab");
                        }
                    }
                }
                Logger.info("parcel - \u6e05\u7406\u4e86\u5185\u5b58\uff0c\u9ed8\u8ba4\u9009\u62e9 mSelectGroupId = %s  mSelectProductId = %s", mSelectedGroupId, mSelectedProductId);
                Logger.info("parcel - \u6e05\u7406\u4e86\u5185\u5b58\uff0c\u9ed8\u8ba4\u9009\u62e9 defaultTab = %s  defaultPosition = %s", mSelectedTabIndex, mDefaultPosition);
            }
        }
    }

    /**
     * Counts the pages of the groups before the requested index and selects the first item of that
     * group. It returns true for any index in range, even when that group is empty, so the
     * remembered search is skipped; groups other than the parcel group need a non-null gift list
     * here.
     */
    private boolean selectPendingPosition(List<LiveGiftGroup> groupList) {
        boolean handled = false;
        if (pendingSelectedGroupIndex >= 0 && pendingSelectedGroupIndex < groupList.size()) {
            handled = true;
            int pageCount = 0;
            for (int i = 0; i < groupList.size(); i++) {
                LiveGiftGroup group = groupList.get(i);
                if (i != pendingSelectedGroupIndex) {
                    if (group.groupId == -10086L) {
                        if (group.parcels != null && group.parcels.size() > 0) {
                            pageCount = pageCount + (int) Math.ceil(group.parcels.size() / 8.0);
                        } else {
                            pageCount = pageCount + 1;
                        }
                    } else {
                        pageCount = pageCount + (int) Math.ceil(group.gifts.size() / 8.0);
                    }
                } else {
                    if (group.gifts != null && group.gifts.size() > 0) {
                        selectGift(group.gifts.get(0));
                        setDefaultPosition(pageCount, i, 0);
                    } else if (group.parcels != null && group.parcels.size() > 0) {
                        selectParcel(group.parcels.get(0));
                        setDefaultPosition(pageCount, i, 0);
                    } else if (group.groupId == -10086L) {
                        if (mSelectedGroupId == group.groupId) {
                            mDefaultPosition = 0;
                        }
                    }
                    break;
                }
            }
        }
        return handled;
    }

    /**
     * Turns a group's starting page and an item index into a flat page: with pageCount 2, item 7
     * gives ceil(24 / 8) - 1 = 2 and item 8 gives ceil(25 / 8) - 1 = 3.
     */
    private void setDefaultPosition(int pageCount, int tabIndex, int itemIndex) {
        mSelectedTabIndex = tabIndex;
        mDefaultPosition = (int) Math.ceil((pageCount * ITEMS_PER_PAGE + (itemIndex + 1)) / 8.0) - 1;
        selectDefault = true;
        Logger.info("parcel - defaultTab = %s  defaultPosition = %s", mSelectedTabIndex, mDefaultPosition);
    }

    /**
     * Gifts take precedence over parcels when a group has both; an empty parcel group gets one
     * blank page, and other empty groups get no pages and no map entry.
     */
    private void computePageCounts(List<LiveGiftGroup> groupList) {
        for (LiveGiftGroup group : groupList) {
            List<LiveGiftProduct> giftProducts = group.gifts;
            List<LiveParcelProduct> parcels = group.parcels;
            if (giftProducts != null && giftProducts.size() > 0) {
                putGroupPages(group, giftProducts.size());
            } else if (parcels != null && parcels.size() > 0) {
                putGroupPages(group, parcels.size());
            } else if (group.groupId == -10086L) {
                // An empty parcel group still occupies one blank page
                List<Integer> pageList = new ArrayList<>();
                pageList.add(mPageCount + 0);
                groupPageMap.put(group.groupId, pageList);
                Logger.error("\u7ec4 %s  ,  \u5206 1 \u4e2a\u7a7a\u9875", group.title);
                mPageCount = mPageCount + 1;
            }
        }
        Logger.error("\u603b\u9875\uff1a" + mPageCount);
    }

    /**
     * Gives the group the next run of pages: with mPageCount 3 and 10 items it gets [3, 4] and
     * mPageCount becomes 5.
     */
    private void putGroupPages(LiveGiftGroup group, int elementCount) {
        int pageCount = (int) Math.ceil(elementCount / 8.0);
        List<Integer> pageList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            pageList.add(mPageCount + i);
        }
        groupPageMap.put(group.groupId, pageList);
        Logger.error("\u7ec4 %s  ,  \u5206 %d \u9875", group.title, pageCount);
        mPageCount = mPageCount + pageCount;
    }

    /**
     * The adapter is set again on every apply so the pager rebuilds its pages from the new groups.
     */
    private void setGiftAdapter(List<LiveGiftGroup> groupList) {
        if (mGiftPagerAdapter != null) {
            mGiftPagerAdapter.setGroups(groupList);
            mGiftPager.setOffscreenPageLimit(5);
            mGiftPager.setAdapter(mGiftPagerAdapter);
            mGiftPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the laid-out height once it is non-zero and keeps it from then on.
     */
    private void calcPanelHeight() {
        if (mPanelHeight == 0) {
            mPanelHeight = mPanelLayout.getHeight();
        }
        // Not laid out yet: measure the panel instead
        if (mPanelHeight == 0) {
            mPanelHeight = ViewLocator.getInstance().measureView(mPanelLayout)[1];
            Logger.info("lizhiHeight = " + mPanelHeight);
        }
    }

    /**
     * The listener is created once. On each layout pass it reselects the stored tab, sends the
     * pending group event if that tab is the parcel group, and removes itself once the tab count
     * equals a non-zero tabCount.
     */
    public void setLayoutListener(boolean setup) {
        if (giftGroupTab != null) {
            ViewTreeObserver observer = giftGroupTab.getViewTreeObserver();
            if (globalLayoutListener == null) {
                globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int currentCount = giftGroupTab.getTabCount();
                        TabLayout.Tab providerTab = giftGroupTab.getTabAt(mSelectedTabIndex);
                        if (providerTab != null) {
                            LiveGiftGroup group = (LiveGiftGroup) providerTab.getTag();
                            Logger.error("TabLayout TabLayoutListener - liveParcelGroupForAppend = " + group.toString());
                            if (group.groupId == -10086L
                                    && groupTabPending) {
                                groupTabPending = false;
                                com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_PRESENT_GIFTGROUPS",
                                        String.format(Locale.CHINA, "{\"source\": \"%s\"}", group.groupId));
                            }
                            providerTab.select();
                        }
                        if (tabCount != 0 && tabCount == currentCount) {
                            setLayoutListener(false);
                        }
                    }
                };
            }
            if (setup) {
                observer.addOnGlobalLayoutListener(globalLayoutListener);
            } else {
                // Older platform versions only offer the deprecated removal method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    observer.removeOnGlobalLayoutListener(globalLayoutListener);
                } else {
                    observer.removeGlobalOnLayoutListener(globalLayoutListener);
                }
            }
        }
    }

    @Override
    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRefreshView() {
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
        }
        mMultipleLiveBtnRightLayout.setEnabled(mSelectedGift != null);
    }

    @Override
    public void hideRefreshView() {
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateLiveLuckyGift(String lotteryLabel, List<LiveGiftProduct> luckGifts) {
        if (luckGifts != null && !luckGifts.isEmpty()) {
            Logger.info("luckyGift - \u83b7\u53d6\u5e78\u8fd0\u8c46\u793c\u7269\u6210\u529f " + luckGifts.size());
            loadSourceStep = loadSourceStep | 4;
            luckyGroup = buildLuckyGroup(false, lotteryLabel, luckGifts);
            if (mGiftPagerAdapter == null) {
                mGiftPagerAdapter = new GiftPagerAdapter(mContext);
            }
            refreshGroups(true);
        } else {
            Logger.info("luckyGift - \u5e78\u8fd0\u8c46\u793c\u7269\u4e3a\u7a7a");
            luckyGroup = null;
            refreshGroups(true);
        }
    }

    @Override
    public void onClickRecharge(Action action) {
        ModuleServiceUtil.HostService.actionEngine.action(action, mContext);
    }

    /**
     * A host source refreshes seats and makes sure the service tab exists. For a guest source, a
     * seat member with roleType of 7 or more locks onto the service tab, otherwise the tab is
     * added, and the service user is cleared.
     */
    public void selectPopuTab(long userId, boolean showGiftTab, boolean showServiceTab) {
        if (servicePop != null) {
            if (mGroupSource == 0) {
                servicePop.refreshSeats();
                addServiceTab(true);
            } else {
                FunModeMember member = FunModeManager.getInstance().getSeatMember(userId);
                if (member != null && member.roleType >= 7) {
                    switchToServiceTab();
                } else {
                    addServiceTab(true);
                }
                servicePop.setUser((LiveUser) null);
            }
        }
        // Page choice needs permission, a service page and a visible tab bar: a host source
        // follows showGiftTab; a guest source gets the gift page unless the service page was asked
        // for or a call is active, and reports the avatar entry when no call is active.
        if (LiveAuthManager.getInstance().hasServicePermission() && mGiftPager != null && servicePop != null
                && mTabLayout.getVisibility() == View.VISIBLE) {
            if (mGroupSource == 0) {
                mViewPager.setCurrentItem(showGiftTab ? giftTabIndex : serviceTabIndex);
            } else {
                mViewPager.setCurrentItem(!showServiceTab && !LiveAuthManager.getInstance().isInCall()
                        ? giftTabIndex : serviceTabIndex);
                if (!LiveAuthManager.getInstance().isInCall()) {
                    LiveCallStats.reportCallFrom(LivePlayerHelper.getInstance().getLiveId(), "avatar");
                }
            }
        }
    }

    /**
     * Passes the receiver to the listener, then reports the card event for fun game mode or for
     * rooms that are not game rooms.
     */
    void goHomePage() {
        if (mSendGiftClick != null) {
            mSendGiftClick.onHomePageClick(mReceiverId);
            if (FunModeManager.getInstance().isFunGameMode()) {
                com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_GAME_SENDGIFT_USERCARD_CLICK");
            } else if (!GameRoomManager.getInstance().isInGameRoom()) {
                com.wbtech.ums.UmsAgent.onEvent(mContext, "EVENT_LIVE_ENTERTAINMENT_SENDGIFT_USERCARD");
            }
        }
    }

    /**
     * No-op base for listeners; it stays abstract, so any interface methods not stubbed here must
     * be written by subclasses.
     */
    public abstract static class GiftClickCallback implements OnSendGiftButtonClickListener {

        @Override
        public void onSendGiftClicked(LiveGiftProduct selectedGift, long targetId, long receiverId, String receiverName, String sourceName, int sourceType, int sourceIndex, String tag, String datingTagCount) {
        }

        @Override
        public void onSendGiftClicked(LiveGiftProduct selectedGift, long targetId, long receiverId, String receiverName, String sourceName, JSONObject sourceJson) {
        }

        @Override
        public void onSendParcelClicked(LiveParcelProduct parcelProduct, long targetId, long receiverId, String receiverName) {
        }

        @Override
        public void onDismiss(boolean isByGift) {

        }

        @Override
        public void onHomePageClick(long receiverId) {
        }

        @Override
        public void savePosition(long groupId, long productId) {

        }

    }

    /**
     * Only a host source uses the receiver list; for other sources the list is empty and senders
     * fall back to the single receiver.
     */
    public List<Long> getSelectedReceiverIds() {
        List<Long> receiverIds = new ArrayList<>();
        if (mGroupSource == 0) {
            if (mReceiverAdapter != null) {
                List<Long> selectedIds = mReceiverAdapter.getSelectedIds();
                receiverIds.addAll(selectedIds);
            }
        }
        return receiverIds;
    }

    /**
     * Receivers are taken from the list only for a host source and a parcel that targets guests
     * and host.
     */
    public List<Long> getParcelReceiverIds() {
        List<Long> receiverIds = new ArrayList<>();
        if (mSelectedParcelItem != null) {
            if (mGroupSource == 0) {
                if (mReceiverAdapter != null) {
                    if (mSelectedParcelItem.isTargetTypeForWhat() == LiveParcelProduct.TARGET_TYPE_GUEST_AND_HOST) {
                        List<Long> selectedIds = mReceiverAdapter.getSelectedIds();
                        receiverIds.addAll(selectedIds);
                    }
                }
            }
        }
        return receiverIds;
    }

    /**
     * False for other sources or before the receiver list exists.
     */
    public boolean isSelectAll() {
        if (mGroupSource == 0) {
            if (mReceiverAdapter != null) {
                return mReceiverAdapter.isAllSelected();
            }
            return false;
        }
        return false;

    }

    /**
     * Also pushes the current product id, which may still belong to the previously selected group.
     */
    public void setSelectedGroupId(long groupId) {
        this.mSelectedGroupId = groupId;
        notifyFragmentShowDetail();
    }

    private void notifyFragmentShowDetail() {
        if (mSendGiftClick != null) {
            mSendGiftClick.savePosition(mSelectedGroupId, mSelectedProductId);
        }
    }

    /**
     * The receiver list views are found and wired the first time only, and made visible then;
     * later calls only refresh the adapter.
     */
    private void showAllGiftLayout() {
        if (layoutAllGift == null) {
            layoutAllGift = (RelativeLayout) mPopuView.findViewById(R.id.v_all_gift_layout);
            chooseAllView = (ShapeTvTextView) mPopuView.findViewById(R.id.btn_gift_choose_all);
            rvUserList = (RecyclerView) mPopuView.findViewById(R.id.v_gift_user_list);
            layoutAllGift.setVisibility(View.VISIBLE);
            if (mReceiverAdapter == null) {
                mReceiverAdapter = new ReceiverListAdapter(mContext);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvUserList.setAdapter(mReceiverAdapter);
            rvUserList.setLayoutManager(layoutManager);
            chooseAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReceiverAdapter.toggleSelectAll();
                }
            });
        }
        if (mReceiverAdapter != null) {
            mReceiverAdapter.refresh();
        }
    }

    /**
     * Does nothing until showAllGiftLayout has found the layout.
     */
    private void refreshAllGiftUsers() {
        if (layoutAllGift != null) {
            loadAllGiftUsers();
        }
    }

    private void hideAllGiftLayout() {
        if (layoutAllGift != null) {
            layoutAllGift.setVisibility(View.GONE);
        }
    }

    /**
     * Also refreshes the service page's seats.
     */
    private void showAllGiftWithHead() {
        if (layoutAllGift != null) {
            layoutAllGift.setVisibility(View.VISIBLE);
        }
        if (servicePop != null) {
            servicePop.refreshSeats();
        }
    }

    private boolean isAllGiftVisible() {
        return layoutAllGift != null && layoutAllGift.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the receiver list with the host first, the master in master mode or else the anchor,
     * followed by one entry per seat that yields a user. The list shows only when a seat produced
     * an entry and neither the lucky nor the parcel group is selected.
     */
    private void loadAllGiftUsers() {
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        if (liveId > 0) {
            FunModeRoomInfo roomInfo = FunModeManager.getInstance().getRoomInfo(liveId);
            if (roomInfo != null && !roomInfo.seats.isEmpty()) {
                List<GiftUserBean> giftUserBeanList = new ArrayList<>();

                GiftUserBean userBean = null;
                if (FunModeManager.getInstance().isMasterMode() && roomInfo.master != null && roomInfo.master.hasUser()) {
                    UserPlus userPlus = roomInfo.master.userPlus;
                    if (userPlus != null) {
                        userBean = GiftUserBean.create(userPlus, -1);
                    }
                }
                if (userBean == null) {
                    userBean = GiftUserBean.create(LivePlayerHelper.getInstance().getAnchorUser(), -1);
                }
                if (userBean != null) {
                    userBean.isHost = true;
                    giftUserBeanList.add(userBean);
                }

                boolean havaLivingGuest = false;
                for (int i = 0; i < roomInfo.seats.size(); i++) {
                    GiftUserBean giftUserBean = GiftUserBean.create(roomInfo.seats.get(i), FunModeManager.getInstance().isFunGameMode());
                    if (giftUserBean != null) {
                        giftUserBeanList.add(giftUserBean);
                        havaLivingGuest = true;
                    }
                }
                if (havaLivingGuest && !isLuck() && !isClock()) {
                    showAllGiftWithHead();
                } else {
                    hideAllGiftLayout();
                }
                if (!giftUserBeanList.isEmpty() && mReceiverAdapter != null) {
                    mReceiverAdapter.setUsers(giftUserBeanList);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftSelectedEvent(LiveGiftSelectEvent event) {
        if (event.item instanceof LiveGiftProduct) {
            Logz.i((Object) "onLiveGiftSelectedEvent livegiftproduct");
            selectGift((LiveGiftProduct) event.item);
            mSelectedGift.isSelected = true;
            mMultipleLiveBtnRightLayout.setEnabled(mSelectedGift != null);
            if (mSourceType == 7) {
                setMultipleEnabled(mSelectedGift.multiple);
            } else {
                setMultipleEnabled(false);
            }
            setParcelMode(false);
            refreshGroupView();
        } else if (event.item instanceof LiveParcelProduct) {
            Logz.i((Object) "onLiveGiftSelectedEvent LiveParcelProduct");
            LiveParcelProduct parcelProduct = (LiveParcelProduct) event.item;
            selectParcel(parcelProduct);
            mSelectedParcelItem.isSelected = true;
            if (mSourceType == 7) {
                setMultipleEnabled(mSelectedParcelItem.isSupportMuti());
            } else {
                setMultipleEnabled(false);
            }
            setParcelMode(true);
            setUseEnabled(parcelProduct.enable);
            setMultipleButtons(parcelProduct.enable, mSelectedParcelItem.isSupportMuti());
            renderUIBySelectParcel(mSelectedParcelItem);
        }
    }

    private void refreshGroupView() {
        // Picks the top bar and head layout for the lucky, parcel or ordinary group.
        if (mSelectedGroupId == -10088L) {
            applyFunGroup();
        } else if (mSelectedGroupId == -10086L) {
            applyParcelGroup();
        } else {
            applyGiftGroup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletUpdate(WalletUpdateEvent walletUpdateEvent) {
        if (walletUpdateEvent.hasLuckUpdate() && isLuck() && mMoneyTv != null) {
            mMoneyTv.setText(String.format("%d", walletUpdateEvent.getLuckBean()));
        }
        if (walletUpdateEvent.hasCoinUpdate() && !isLuck() && mMoneyTv != null) {
            mMoneyTv.setText(String.format("%d", walletUpdateEvent.getCoin()));
        }
    }

}
