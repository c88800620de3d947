/*
 * Shows one user's profile page for the user id passed in the arguments. It covers the header, the
 * name, gender and age, levels, waveband and fan counts, follow and message buttons, a live-status
 * entrance, a gallery or portrait area, and a tab pager with the profile tab. onCreate reads the
 * arguments and the cached UserPlus. onActivityCreated builds the tabs, registers scene-end and
 * login/logout listeners, then sends the info, target-info and photo-group requests. Their
 * completions arrive in end(), which updates shared fields such as userLevels and the scene
 * references, and mostly redraws by rereading local storage through refreshUserPlus. onResume
 * repeats the storage-driven refresh, and onDestroyView and onDestroy undo the registrations and
 * cancel pending scenes.
 */
package com.dorvinia.cylavik.activities.profile.fragment;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.settings.ChangeUserInfoActivity;
import com.dorvinia.cylavik.common.scenes.social.FollowScene;
import com.zentezo.zalnera.live.service.common.event.LiveSubscribeEvent;
import com.dorvinia.cylavik.common.base.models.constants.ImageOptions;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserIdentity;
import com.dorvinia.cylavik.common.base.models.bean.UserLevel;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserDoingThing;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.FollowUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.BitmapColorUtils;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.TabPagerAdapter;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.UserLevelLayout;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.netwoker.requests.FollowUserRequest;
import com.dorvinia.cylavik.common.netwoker.scenes.SessionInfoScene;
import com.dorvinia.cylavik.common.netwoker.scenes.UserPortraitScene;
import com.dorvinia.cylavik.common.netwoker.scenes.UserTargetInfoScene;
import com.dorvinia.cylavik.commonbusiness.login.ui.intent.LoginIntentFactory;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.rxscene.BaseSceneWrapper;
import com.dorvinia.cylavik.network.rxscene.model.SceneObserver;
import com.dorvinia.cylavik.network.rxscene.core.SceneResponse;
import com.dorvinia.cylavik.network.scene.PhotoGroupListScene;
import com.dorvinia.cylavik.network.scene.ReportScene;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.thread.ThreadPoolHelper;
import com.dorvinia.cylavik.sdk.platformtools.thread.TriggerExecutorRunner;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.uploadlibrary.model.UploadModel;
import com.dorvinia.cylavik.views.SimpleEntranceView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is a NotificationObserver so it hears the login and logout keys, and an ITNetSceneEnd
 * so queued network scenes report their completion to end(); both roles are hooked up in
 * registerListeners and removed in unregisterListeners.
 */
@NBSInstrumented
public class UserPlusFragment extends BaseFragment implements NotificationObserver, ITNetSceneEnd
{
    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreateView and released by
     * unbinder.unbind in onDestroyView. Asynchronous callbacks that can land after that point
     * check the view or unbinder before writing to it.
     */
    @BindView(R.id.portrait_view)
    RoundedImageView portraitView;
    @BindView(R.id.star_level_view)
    ImageView starlevelView;
    @BindView(R.id.level_view)
    UserLevelLayout levelView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.identity_container)
    LinearLayout mIdentityContainer;
    @BindView(R.id.age_view)
    TextView ageView;
    @BindView(R.id.waveband_fans_count_view)
    TextView wavebandFansCountView;
    /**
     * Besides showing the header block, this layout's tag holds a Boolean that
     * loadPortraitBackground sets to true once a portrait bitmap has arrived, so the
     * dominant-color background is computed only once per view.
     */
    @BindView(R.id.user_plus_layout)
    LinearLayout userPlusLayout;
    @BindView(R.id.header)
    Header header;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Visible only on the viewer's own profile; refreshUserPlus shows it when isSelf is true, and
     * a click opens ChangeUserInfoActivity.
     */
    @BindView(R.id.self_options_layout)
    LinearLayout selfOptionsLayout;

    @BindView(R.id.gender_icon_view)
    IconFontTextView genderIconView;
    @BindView(R.id.send_msg_icon_view)
    IconFontTextView sendMsgIconView;
    @BindView(R.id.follow_icon_view)
    IconFontTextView followIconView;
    @BindView(R.id.follow_text_view)
    TextView followTextView;
    @BindView(R.id.gender_and_age_layout)
    RelativeLayout genderAndAgeLayout;
    @BindView(R.id.send_msg_layout)
    RelativeLayout sendMsgLayout;
    /**
     * The follow button's background, icon and text are redrawn by refreshFollowButton from the
     * local follow state, and a click goes through onViewClicked.
     */
    @BindView(R.id.follow_btn)
    FrameLayout followBtn;
    /**
     * Made visible by requestFollow when a follow or unfollow scene is sent, and hidden again when
     * that scene ends in end() or by refreshFollowButton.
     */
    @BindView(R.id.follow_progress)
    ProgressBar followProgress;
    /**
     * Presents only the first entry of doingThings; refreshLiveState fills it and hides it when
     * the list is empty or the entry has a blank status.
     */
    @BindView(R.id.live_state_view)
    SimpleEntranceView liveStateView;

    /**
     * The only page added to the tab adapter. It is reused from the child fragment manager when
     * one is found under the first tab title, and otherwise created for userId.
     */
    private Fragment profileFragment;
    /**
     * Becomes null in onDestroyView; applyPlus treats a null unbinder as "views are gone" and
     * returns without drawing.
     */
    private Unbinder unbinder;
    /**
     * Holds the bundle from onCreateView until onActivityCreated passes it to initTabs.
     */
    private Bundle savedState;
    /**
     * Non-null while a follow or unfollow request is in flight. requestFollow ignores new taps
     * during that time, and end() clears the field when the scene finishes.
     */
    private FollowScene followScene;
    /**
     * Read from the "user_id" argument; compared with the session uid to decide isSelf and used as
     * the key for every storage read and request here.
     */
    private long userId;
    /**
     * Written both by storage reads inside the Rx callbacks and by the follow branch of end(), and
     * read on the main thread by refreshFansCount, refreshGallery and showReportDialog. It may
     * stay null when no record is stored.
     */
    private UserPlus userPlus;
    /**
     * True when the session uid equals userId. It is set in loadUserPlus, recomputed on login and
     * forced false on logout, and it decides which buttons refreshUserPlus shows.
     */
    private boolean isSelf;
    private boolean isSlideToTop = false;
    /**
     * Holds the subscription of the most recent dominant-color calculation, so onDestroyView can
     * dispose it if it is still running.
     */
    private Disposable renderDisposable;
    /**
     * Starts empty and is replaced in end() when a target-info response with rcode 0 carries user
     * levels; refreshLevels reads it.
     */
    private List<UserLevel> userLevels = new ArrayList<UserLevel>();
    /**
     * Built lazily the first time showReportDialog runs and reused afterwards, so its title and
     * cancel handler reflect the state at that first call.
     */
    private Dialog reportDialog;
    /**
     * Set to true when a scene with command id 88 ends for this same user; after that,
     * refreshGallery may show the single portrait image instead of leaving the views unchanged.
     */
    private boolean isPortraitOnly;

    /**
     * Non-null while the user-plus info request is pending. end() matches completions to it by
     * reference and sets it back to null, so initRequests can send it again later.
     */
    private SessionInfoScene userPlusScene;
    /**
     * Matched by reference in end(); it is never reset to null there, so initRequests sends this
     * request at most once per fragment instance.
     */
    private UserTargetInfoScene targetInfoScene;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.viewPager_wrapper)
    FrameLayout viewPagerWrapper;

    @BindView(R.id.user_gallery_fragment_layout)
    FrameLayout userGalleryFragmentLayout;
    /**
     * Sent once by initPhotoGroupScene and cancelled in onDestroy if it was created; end() has no
     * branch that compares a scene against it.
     */
    private PhotoGroupListScene photoGroupScene;
    /**
     * Kept in a field so onDestroyView can remove exactly the same listener instance that initTabs
     * added to the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Last "price" string taken from a doing-thing's extraInfo. A later extraInfo without a price
     * leaves the previous value, and it stays null until a price has been seen.
     */
    private String price;
    @BindView(R.id.space)
    View space;

    /**
     * The two argument keys written here must match the keys read in onCreate; the slide-to-top
     * flag is stored alongside the user id.
     */
    public static UserPlusFragment newInstance(long userId, boolean isSlideToTop)
    {
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        args.putBoolean("key_extra_tag_is_slide_to_top", isSlideToTop);
        UserPlusFragment fragment = new UserPlusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments before anything else uses userId. For an id of zero or less the activity
     * is asked to finish, but onCreate does not return, so the remaining setup still runs with
     * that id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {

        // Opens an instrumentation trace for this fragment's onCreate; it is paired with
        // fragmentOnCreateEnd at the end of the method.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());

        super.onCreate(savedInstanceState);
        userId = getArguments().getLong("user_id");
        isSlideToTop = getArguments().getBoolean("key_extra_tag_is_slide_to_top");

        if(userId <= 0)
        {
            getActivity().finish();
        }

        // This sets isSelf on the main thread and loads the cached UserPlus off the main thread.
        // refreshUserPlus in onResume may run before the load finishes.
        loadUserPlus();

        UploadModel.init();

        // 用户主页入口统计
        TriggerExecutorRunner.run(new TriggerExecutor()
        {
            @Override
            public boolean execute()
            {
                // The profile-entrance event carries a JSON string holding the viewed userId,
                // built by buildUserIdJson, and is posted through TriggerExecutorRunner on the
                // default thread-pool executor.
                UmsAgent.onEvent(getActivity(), "EVENT_USER_PROFILE_ENTRANCE", buildUserIdJson());

                return false;
            }
        }, ThreadPoolHelper.getDefaultExecutor());

        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Computes isSelf on the calling thread first, so the button visibility in refreshUserPlus is
     * correct even before the stored record is read. Reading the record inside subscribe assigns
     * it straight to the userPlus field.
     */
    @SuppressLint("CheckResult")
    public void loadUserPlus()
    {
        // Example: with a session uid of 42 and userId 42, isSelf becomes true, and
        // refreshUserPlus hides the follow and message buttons and shows the self options instead.
        isSelf = LzSession.getUserHelper().getSessionUid() == userId;
        Observable.create(new ObservableOnSubscribe<Boolean>()
        {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception
            {
                // May return null when nothing is stored for this user; every reader of userPlus
                // checks for null.
                userPlus = CylaVikCore.getAccountStorage().getUserPlusStorage().getUserPlus(userId);
            }
        }).b(Schedulers.b()).a(AndroidSchedulers.mainThread()).subscribe(new Consumer()
        {
            public void onLoaded(Boolean loaded) throws Exception
            {
            }

            @Override
            public void accept(Object o) throws Exception
            {
                onLoaded((Boolean) o);
            }
        }, new Consumer()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) throws Exception
            {
                // Failures in the storage read only produce a log entry with the exception
                // message; no view is changed.
                Logger.error("Catch Exception : %s", throwable.getMessage());
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),
                "com.dorvinia.cylavik.activities.profile.fragment.UserPlusFragment", container);

        // Inflates with a null parent, so the root's layout params come from the container the
        // fragment manager adds it to, not from the layout XML.
        View view = inflater.inflate(R.layout.fragment_user_plus, null);
        // The bundle is kept and passed to initTabs. Tabs, header listeners and the adapter are
        // set up whenever the newly bound pager has no adapter.
        this.savedState = savedInstanceState;
        // Binding must happen before initHeaderColors, because that method writes to the bound
        // header view.
        unbinder = ButterKnife.bind(this, view);

        // Sets transparent title and background colors so the header floats over the collapsing
        // app bar; the title turns white later through offsetListener.
        initHeaderColors();

        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),
                "com.dorvinia.cylavik.activities.profile.fragment.UserPlusFragment");
        return view;
    }

    /**
     * Colors the left and right buttons white and makes both the header background and the title
     * transparent. On Lollipop and newer the window's status bar gets the same transparent color.
     */
    private void initHeaderColors()
    {

        int titleWhite = getContext().getResources().getColor(R.color.color_ffffff);
        int themeDefaultColor = getContext().getResources().getColor(R.color.color_00000000);
        header.setLeftBtnTextPrimitiveColor(titleWhite);
        header.setRightBtnTextPrimitiveColor(titleWhite);
        header.setBackgroundColor(themeDefaultColor);
        header.setTitlePrimitiveColor(themeDefaultColor);

        // Window.setStatusBarColor exists only from API 21 onward, and the activity can be null if
        // the fragment is not attached, hence the two checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if (getActivity() != null)
            {
                getActivity().getWindow().setStatusBarColor(themeDefaultColor);
            }

        }
    }

    /**
     * Tabs are built first so the pager and header handlers exist. Listeners are registered before
     * initRequests and initPhotoGroupScene send their scenes, so end() is in place to receive
     * their completions.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Passes the bundle kept in onCreateView; initTabs itself decides by the pager's adapter
        // whether setup is still needed.
        initTabs(savedState);
        registerListeners();
        initRequests();
        initPhotoGroupScene();
    }

    /**
     * Places a UserGalleryEditFragment for this user into the gallery container, finds or creates
     * the profile tab fragment, and does the header, pager and tab setup only while the pager has
     * no adapter. It also attaches the app-bar offset listener on every call.
     */
    private void initTabs(@Nullable Bundle savedInstanceState)
    {
        String[] mUserCenterTabsItems = getResources().getStringArray(R.array.user_plus_tabs_items);
        if(getActivity() != null)
        {
            FragmentManager fragmentManager = getChildFragmentManager();
            UserGalleryEditFragment userGalleryEditFragment = UserGalleryEditFragment.newInstance(userId, false);
            // commitAllowingStateLoss lets the replace run even after the host has saved its
            // state, at the cost of the transaction not being restored if that saved state is used
            // later.
            fragmentManager.beginTransaction().replace(R.id.user_gallery_fragment_layout, userGalleryEditFragment, "").commitAllowingStateLoss();
            // The first entry of user_plus_tabs_items doubles as the fragment tag, so a profile
            // fragment kept by the child fragment manager under that title is reused instead of
            // duplicated.
            profileFragment = fragmentManager.findFragmentByTag(mUserCenterTabsItems[0]);
            if(profileFragment == null)
            {
                profileFragment = UserPlusProfileFragment.newInstance(userId);
            }

            // A newly bound pager starts with no adapter, so this block runs once per created view
            // and not again for the same view.
            if(viewpager.getAdapter() == null)
            {
                // Back goes through the activity's onBackPressed; any exception it throws is
                // logged, not propagated, and the instrumentation exit call still runs.
                header.setLeftButtonOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        try
                        {
                            if(getActivity() != null)
                            {
                                getActivity().onBackPressed();
                            }
                        }
                        catch (Exception e)
                        {
                            Logger.printThrowable(e);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                header.setRightButtonOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // For the viewer's own profile the right button does nothing;
                        // refreshUserPlus also sets the "more" icon text only for other users.
                        if(!isSelf)
                        {
                            showMoreOptions();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // The adapter receives a single page titled with the first tab item. The offscreen
                // limit of 2 keeps neighbouring pages alive if more are added.
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager);
                tabPagerAdapter.addFragment(profileFragment, mUserCenterTabsItems[0]);
                viewpager.setOffscreenPageLimit(2);
                viewpager.setAdapter(tabPagerAdapter);
                viewpager.setCurrentItem(2, true);
                tabLayout.setupWithViewPager(viewpager);
                // Click events on the tab strip: position 0 logs the profile-info click event and
                // any other position logs nothing.
                tabLayout.setOnTabItemClickListener(new TabLayout.OnTabItemClickListener()
                {
                    @Override
                    public void onTabClick(TabLayout.Tab tab)
                    {
                        switch (tab.getPosition())
                        {
                            case 0:
                                UmsAgent.onEvent(getContext(), "EVENT_PROFILE_INFO_CLICK");
                                break;
                            default:
                                break;
                        }
                    }
                });
                // A selection at position 0 logs the profile-info exposure event; every selection
                // then moves the pager to the selected position with smooth scrolling.
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
                {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab)
                    {
                        switch (tab.getPosition())
                        {
                            case 0:
                                UmsAgent.onEvent(getContext(), "EVENT_PROFILE_INFO_EXPOSURE");
                                break;
                            default:
                                break;
                        }
                        // The pager follows the selected tab here, so clicks on the tab strip move
                        // the page even though setupWithViewPager already linked them.
                        viewpager.setCurrentItem(tab.getPosition(), true);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab)
                    {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab)
                    {

                    }
                });

                // Checks the follow state inside an Observable and handles the answer on the main
                // thread: if the viewer already follows this user the pager is asked for index 2,
                // otherwise the profile-info exposure event is logged. Errors from the check are
                // ignored.
                Observable.create(new ObservableOnSubscribe<Boolean>()
                {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception
                    {
                        e.onNext(FollowUtils.isFollowing(userId));
                    }
                }).b(Schedulers.b()).a(AndroidSchedulers.mainThread()).subscribe(new Observer()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        handleTabCheck((Boolean)value);
                    }

                    public void handleTabCheck(Boolean value)
                    {
                        if(value)
                        {
                            viewpager.setCurrentItem(2);
                        }
                        else
                        {
                            UmsAgent.onEvent(getContext(), "EVENT_PROFILE_INFO_EXPOSURE");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
            }

            // Title color follows how far the app bar has collapsed. The two colors are resolved
            // once when the listener is created, not on each offset change.
            offsetListener = new AppBarLayout.OnOffsetChangedListener()
            {

                int whiteColor = getContext().getResources().getColor(R.color.color_ffffff);
                int transparentColor = getContext().getResources().getColor(R.color.color_00000000);

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
                {
                    // The ratio is |verticalOffset| divided by 165 dp in pixels. For example, at a
                    // density of 3, 165 dp is 495 px: an offset of -300 gives about 0.61 and keeps
                    // the title transparent, while -500 gives about 1.01 and turns it white.
                    float percent = Math.abs(1.0f * verticalOffset / DensityUtils.dpToPx(getContext(), 165.0f));
                    if(header != null)
                    {
                        // The switch is strict: a ratio of exactly 1.0 still leaves the title
                        // transparent.
                        header.setTitlePrimitiveColor(percent > 1.0f ?
                                whiteColor
                                : transparentColor);
                    }
                }
            };

            // Added on every initTabs call; onDestroyView removes the instance stored in
            // offsetListener.
            appBarLayout.addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.dorvinia.cylavik.activities.profile.fragment.UserPlusFragment");

        super.onResume();
        // Every resume reloads the doing-things list, rereads the stored UserPlus, and recounts
        // gallery groups, so changes made on other screens show up when the user returns.
        loadUserDoingThings(userId);
        refreshUserPlus();
        refreshGallery();

        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.dorvinia.cylavik.activities.profile.fragment.UserPlusFragment");
    }

    /**
     * Button visibility is decided immediately from isSelf. The stored UserPlus is then read
     * through RxDB: getData runs the query, onSucceed draws the result, and onFail only logs.
     */
    private void refreshUserPlus()
    {
        // The self branch hides follow and message and shows the edit options; the other branch
        // shows follow and message and puts the "more" icon on the header's right button.
        if(isSelf)
        {
            followBtn.setVisibility(View.GONE);
            sendMsgLayout.setVisibility(View.GONE);
            selfOptionsLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            followBtn.setVisibility(View.VISIBLE);
            sendMsgLayout.setVisibility(View.VISIBLE);
            header.setRightBtnText(R.string.iconfont_more);
        }
        // 读取数据库信息，并且填入
        RxDB.exec(new RxDB.RxGetDBDataListener<UserPlus>()
        {
            @Override
            public UserPlus getData()
            {
                // RxDB.exec receives this fragment as its second argument together with the
                // listener; drawing happens only in onSucceed.
                return queryPlus();
            }

            @Override
            public void onSucceed(UserPlus userPlus)
            {
                applyPlus(userPlus);
            }

            public UserPlus queryPlus()
            {
                // Besides returning the record, the query overwrites the shared userPlus field, so
                // refreshFansCount and refreshGallery later read this same record.
                userPlus = CylaVikCore.getAccountStorage().getUserPlusStorage().getUserPlus(userId);
                return userPlus;
            }

            // Draws the record into the views, then calls the age, level, fan-count, follow-button
            // and live-state refreshes in that order, whether or not the record was found.
            public void applyPlus(UserPlus userPlus)
            {
                // The storage read can finish after the fragment is detached, after its activity
                // starts finishing, or after onDestroyView has run; in each of those cases nothing
                // is drawn.
                if(isDetached() || getActivity() == null || getActivity().isFinishing() || unbinder == null || !isAdded())
                {
                    return;
                }

                // With no record or no user inside it, the name, portrait and gender steps are
                // skipped, but the refresh calls below still run and handle a null userPlus on
                // their own.
                if(userPlus != null && userPlus.user != null)
                {

                    SimpleUser user = userPlus.user;

                    // The portrait's thumbnail file feeds only the header background color; the
                    // full portrait image is shown by refreshGallery.
                    if(user.portrait != null)
                    {
                        loadPortraitBackground(user.portrait.thumb.file);
                    }

                    if(nameView != null)
                    {
                        nameView.setText(user.name);
                    }

                    if(header != null)
                    {
                        header.setTitle(user.name);
                    }

                    // Only gender 0 takes the male background and icon; every other value,
                    // including ones outside the two expected cases, takes the female style.
                    if(user.gender == 0)//男性
                    {
                        genderAndAgeLayout.setBackgroundResource(R.drawable.shape_male_layout_bg);
                        genderIconView.setText(getContext().getString(R.string.ic_male));
                    }
                    else//女性
                    {
                        genderAndAgeLayout.setBackgroundResource(R.drawable.shape_female_layout_bg);
                        genderIconView.setText(getContext().getString(R.string.ic_female));
                    }
                    // The profile tab is asked to refresh only while it is added, and it is cast
                    // to UserPlusProfileFragment, the type initTabs creates for it.
                    if(profileFragment != null && profileFragment.isAdded())
                    {
                        ((UserPlusProfileFragment) profileFragment).refreshUserInfo();
                    }
                }

                // Age comes from a separate User record read, not from this UserPlus, so it can
                // arrive after the rest of the header has been drawn.
                refreshAge();

                refreshLevels();

                refreshFansCount();

                refreshFollowButton();

                refreshLiveState();
            }

            @Override
            public void onFail()
            {
                Logger.error("Read Db UserPlusStorage get occur error");
            }
        }, this);
    }

    /**
     * Skips the work once the layout's tag is true; a null layout or a missing tag lets the load
     * go ahead.
     */
    private void loadPortraitBackground(String imageUrl)
    {
        // Example: after the first bitmap arrives the tag is true, so later calls from onResume or
        // onNotify return here without loading the image again.
        if(userPlusLayout == null || userPlusLayout.getTag() == null || !((Boolean) userPlusLayout.getTag()))
        {
            Logger.debug("UserPlusFragment renderBackgroundColor imageUrl = %s", imageUrl);
            // Loads the thumbnail at 160x160 px with the portrait thumb options; load failures are
            // ignored and leave the background unchanged.
            LZImageLoader.getInstance()
                    .loadImage(imageUrl, new ImageLoaderOptions.Size(160, 160),
                            ImageOptions.portraitThumbOptions, new ImageLoadingListener()
                            {

                                @Override
                                public void onException(String uri, View view, Exception e)
                                {

                                }

                                @Override
                                public void onResourceReady(String uri, View view, final Bitmap bitmap)
                                {
                                    if(userPlusLayout != null)
                                    {
                                        // The flag is set before the attachment check, so a bitmap
                                        // that arrives after detaching still marks the background
                                        // as done for this layout.
                                        userPlusLayout.setTag(true);
                                        if(isDetached() || !isAdded())
                                        {
                                            return;
                                        }
                                        // The dominant color is computed by
                                        // BitmapColorUtils.getMainColor inside an Observable; the
                                        // emitted value reaches applyBackgroundColor on the main
                                        // thread.
                                        Observable.create(new ObservableOnSubscribe<Integer>()
                                        {
                                            @Override
                                            public void subscribe(ObservableEmitter<Integer> e) throws Exception
                                            {
                                                e.onNext(BitmapColorUtils.getMainColor(bitmap));
                                                e.onComplete();
                                            }
                                        }).b(Schedulers.b()).a(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer()
                                                {
                                                    @Override
                                                    public void onSubscribe(Disposable d)
                                                    {
                                                        // Only the latest subscription is kept, which is the
                                                        // one onDestroyView disposes.
                                                        renderDisposable = d;
                                                    }

                                                    @Override
                                                    public void onNext(Object value)
                                                    {
                                                        applyBackgroundColor((Integer)value);
                                                    }

                                                    // Writes the background only while the layout is
                                                    // still bound and the bitmap exists, taking the
                                                    // color from BitmapColorUtils.getMainColor on the
                                                    // same bitmap.
                                                    public void applyBackgroundColor(Integer value)
                                                    {
                                                        if(userPlusLayout != null && bitmap != null)
                                                        {
                                                            userPlusLayout.setBackgroundColor(BitmapColorUtils.getMainColor(bitmap));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable e)
                                                    {

                                                    }

                                                    @Override
                                                    public void onComplete()
                                                    {

                                                    }
                                                });
                                        Logger.debug("UserPlusFragment renderBackgroundColor bitmap = %d x %d", bitmap.getWidth(), bitmap.getHeight());
                                    }
                                }
                            });
        }
    }

    /**
     * Reads the User record, not UserPlus, through RxDB and shows the age only when it is
     * positive.
     */
    private void refreshAge()
    {

        RxDB.exec(new RxDB.RxGetDBDataListener<User>()
        {
            @Override
            public User getData()
            {
                return queryUser();
            }

            @Override
            public void onSucceed(User result)
            {
                applyUser(result);
            }

            public User queryUser()
            {
                return CylaVikCore.getAccountStorage().getUserStorage().getUser(userId);
            }

            public void applyUser(User result)
            {
                if(result != null)
                {
                    ageView.setText(String.valueOf(result.age));
                }
                // Example: a null record or an age of 0 hides the age view, and an age of 23 shows
                // "23"; text is set only when a record exists.
                ageView.setVisibility(result != null && result.age > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail()
            {
                Logger.error("Read Db UserStorage getUser occur error");
            }
        }, this);
    }

    /**
     * Both the level layout and the star level image are hidden on every call; a non-empty level
     * list is still handed to the level layout, with null as the first argument.
     */
    private void refreshLevels()
    {
        levelView.setVisibility(View.GONE);
        starlevelView.setVisibility(View.GONE);
        if(userLevels != null && userLevels.size() > 0)
        {
            levelView.setUserLevels(null, userLevels);
        }
    }

    /**
     * Fills one formatted string with the waveband, the fan count and the total play count. The
     * two counts are formatted by StringUtils.formatCount and become 0 when the extra properties
     * are missing.
     */
    private void refreshFansCount()
    {
        if(userPlus != null)
        {
            wavebandFansCountView.setText(getContext().getString(R.string.waveband_fans_count,
                    userPlus.waveband,
                    StringUtils.formatCount((userPlus.userPlusExProperty != null ?
                            userPlus.userPlusExProperty.fansCount :
                            0L)),
                    StringUtils.formatCount((userPlus.userPlusExProperty != null ?
                            userPlus.userPlusExProperty.totalPlayCount :
                            0L))));
            refreshIdentities(userPlus.userPlusDetailProperty != null ?
                    userPlus.userPlusDetailProperty.identities :
                    null);
        }
        else
        {
            // With no record the string gets an empty waveband and "0" for both counts, and the
            // identity container is hidden.
            wavebandFansCountView.setText(getContext().getString(R.string.waveband_fans_count, "", "0", "0"));
            refreshIdentities((List<UserIdentity>) null);
        }

    }

    /**
     * Hides the identity container for a null or empty list; for a non-empty list the container's
     * visibility is left as it was.
     */
    private void refreshIdentities(List<UserIdentity> list)
    {
        if(list == null || list.size() <= 0)
        {
            mIdentityContainer.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Reads the follow state synchronously on the calling thread. The progress bar is hidden in
     * both branches, so this call also ends any progress display left from a follow request.
     */
    private void refreshFollowButton()
    {
        // Following: stroked background, "followed" icon in translucent black, label hidden, and
        // the layout transition moved onto the follow button. Not following: plus icon in white
        // with its label shown, and the transition moved onto the message layout.
        if(FollowUtils.isFollowing(userId))
        {
            followBtn.setBackgroundResource(R.drawable.shape_follow_btn_stroke_bg);
            followIconView.setText(R.string.ic_followed);
            followIconView.setTextColor(getResources().getColor(R.color.color_80000000));
            followTextView.setVisibility(View.GONE);
            followProgress.setVisibility(View.GONE);
            followBtn.setLayoutTransition(new LayoutTransition());
            sendMsgLayout.setLayoutTransition(null);
        }
        else
        {
            followBtn.setBackgroundResource(R.drawable.bg_live_pp_btn);
            followIconView.setText(R.string.ic_plus);
            followIconView.setTextColor(getResources().getColor(R.color.color_ffffff));
            followTextView.setVisibility(View.VISIBLE);
            followProgress.setVisibility(View.GONE);
            followBtn.setLayoutTransition(null);
            sendMsgLayout.setLayoutTransition(new LayoutTransition());
        }
    }

    /**
     * Set after the first completion of the user-plus scene, so later completions, for example
     * after a login resend, do not start another doing-things load; onResume loads the list on its
     * own regardless.
     */
    boolean isDoingThingsRequested;

    /**
     * Only the first doing-thing is shown. An empty list, a missing view or a blank status hides
     * the entrance; otherwise the title, subtitle, colors, animation and price come from that
     * entry.
     */
    private void refreshLiveState()
    {
        if(doingThings.isEmpty() || liveStateView == null)
        {
            if(liveStateView != null)
                liveStateView.setVisibility(View.GONE);
            return;
        }

        UserDoingThing thing = doingThings.get(0);
        // The status is read after resetValuesStatus, which receives the context, so the title
        // reflects whatever that call sets on the entry.
        thing.resetValuesStatus(getContext());
        String status = thing.status;

        if(!StringUtils.isBlank(status))
        {
            String extraInfo = thing.extraInfo;
            if(!StringUtils.isEmpty(extraInfo))
            {
                try
                {
                    // Example extraInfo {"business":"live","status":1,"price":"9"} logs the
                    // live-exposure event if the view was not yet visible and stores "9" in price.
                    JSONObject extraInfoObject = NBSJSONObjectInstrumentation.init(extraInfo);
                    if(extraInfoObject.has("business"))
                    {
                        String business = extraInfoObject.getString("business");
                        // getInt throws when "status" is missing or not a number; the catch below
                        // logs the exception, the price step is skipped, and the entrance is still
                        // shown.
                        int status2 = extraInfoObject.getInt("status");
                        if(business.equals("live") && (status2 == 1 || status2 == 0))
                        {
                            // The exposure event is logged only while the entrance is not yet
                            // visible, so repeated refreshes of an already shown live entrance do
                            // not log it again.
                            if(liveStateView.getVisibility() != View.VISIBLE)
                            {
                                UmsAgent
                                        .onEvent(getActivity(), "EVENT_USER_PROFILE_LIVE_EXPOSURE",
                                                extraInfo);
                            }
                        }
                        if(extraInfoObject.has("price"))
                        {
                            price = extraInfoObject.getString("price");
                        }
                    }
                }
                catch(Exception e)
                {
                    Logger.printThrowable(e);
                }
            }

            liveStateView.setVisibility(View.VISIBLE);
            liveStateView.setSubtitle(thing.subtitle);
            liveStateView.setTitle(thing.status);
            // A status color of 0 is read as "no color" and replaced by black for both the title
            // and the right icon.
            liveStateView.setTitleColor((int) thing.statusColor == 0 ?
                    getResources().getColor(R.color.color_000000) :
                    (int) thing.statusColor);
            liveStateView.setTitleBold(false);
            liveStateView.setRightIconColor((int) thing.statusColor == 0 ?
                    getResources().getColor(R.color.color_000000) :
                    (int) thing.statusColor);
            liveStateView.showPlayingIcon(thing.statusAnimationUrl);
            // Passes the stored price, which may be null when no extraInfo has carried one yet.
            liveStateView.setPrice2(price, false);
        }
        else
        {
            if(liveStateView != null)
                liveStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts this user's stored gallery groups through RxDB. More than one group shows the gallery
     * container and hides the portrait; one group or none shows the portrait only once
     * isPortraitOnly is true, and otherwise leaves both views unchanged.
     */
    private void refreshGallery()
    {
        RxDB.exec(new RxDB.RxGetDBDataListener<Integer>()
        {
            @Override
            public Integer getData()
            {
                return countGroups();
            }

            @Override
            public void onSucceed(Integer result)
            {
                applyGalleryCount(result);
            }

            public Integer countGroups()
            {
                return AppComponents.getDataComponent().getPhotoGroupListStorage().getGalleryGroupList(userId).size();
            }

            public void applyGalleryCount(Integer result)
            {
                if(portraitView == null)
                    return;
                // Example: 3 groups shows the gallery; 1 group with isPortraitOnly false changes
                // nothing; 1 group after a matching command-88 completion shows the portrait.
                if(result > 1)
                {
                    portraitView.setVisibility(View.GONE);
                    userGalleryFragmentLayout.setVisibility(View.VISIBLE);

                }
                else
                {
                    // The full original portrait is displayed center-cropped with the default
                    // cover as placeholder, and only when the stored record holds one.
                    if(isPortraitOnly)
                    {
                        portraitView.setVisibility(View.VISIBLE);
                        userGalleryFragmentLayout.setVisibility(View.GONE);
                        if (userPlus != null && userPlus.user != null && userPlus.user.portrait != null && userPlus.user.portrait.original != null) {
                            ImageLoaderOptions options = new ImageLoaderOptions.Builder().centerCrop().placeholder(R.drawable.default_user_cover).build();
                            LZImageLoader.getInstance().displayImage(userPlus.user.portrait.original.file, portraitView, options);
                        }
                    }
                }

            }

            @Override
            public void onFail()
            {
                Logger.error("Read Db PhotoGroupListStorage getGalleryGroupList error");
            }
        }, this);
    }

    /**
     * Subscribes end() to five scene command ids and onNotify to the login and logout keys.
     * unregisterListeners removes exactly the same seven entries, and the two must be kept in
     * step.
     */
    private void registerListeners()
    {
        CylaVikCore.getNetSceneQueue().addSceneEndListener(12338, this);
        CylaVikCore.getNetSceneQueue().addSceneEndListener(12337, this);
        CylaVikCore.getNetSceneQueue().addSceneEndListener(12340, this);
        CylaVikCore.getNetSceneQueue().addSceneEndListener(4613, this);
        CylaVikCore.getNetSceneQueue().addSceneEndListener(88, this);
        CylaVikCore.getNotificationCenter().addObserver("notifiLoginOk", this);
        CylaVikCore.getNotificationCenter().addObserver("notifiLogOutOk", this);
    }

    /**
     * Called from onDestroyView so no scene completion or login notification reaches this fragment
     * after its views are unbound.
     */
    private void unregisterListeners()
    {
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(12338, this);
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(12337, this);
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(12340, this);
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(4613, this);
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(88, this);
        CylaVikCore.getNotificationCenter().removeObserver("notifiLoginOk", this);
        CylaVikCore.getNotificationCenter().removeObserver("notifiLogOutOk", this);
    }

    //发送请求
    private void initRequests()
    {
        // Each request is sent only when its field is null, so calling this again from onNotify
        // after login sends only what is not already pending or, for target info, not already
        // sent.
        if(userPlusScene == null)
        {
            userPlusScene = new SessionInfoScene(userId);
            CylaVikCore.getNetSceneQueue().send(userPlusScene);
        }
        if(targetInfoScene == null)
        {
            targetInfoScene = new UserTargetInfoScene(userId, 1);
            CylaVikCore.getNetSceneQueue().send(targetInfoScene);
        }
    }

    //request follow/unfollow request
    private void requestFollow(int action)
    {
        // onViewClicked passes 1 when the viewer is not following and 2 after the cancel-follow
        // confirmation. Taps made while a follow scene is pending are dropped, and the spinner is
        // shown only when a scene is actually sent.
        if(followScene == null)
        {
            followScene = new FollowScene(action, userId);
            CylaVikCore.getNetSceneQueue().send(followScene);
            followProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The photo-group scene is sent at most once per fragment instance; its result is read
     * indirectly through the stored group list in refreshGallery.
     */
    private void initPhotoGroupScene()
    {
        if(photoGroupScene == null)
        {
            photoGroupScene = new PhotoGroupListScene(userId);
            CylaVikCore.getNetSceneQueue().send(photoGroupScene);
        }
    }

    /**
     * Filled only by loadUserDoingThings and read by refreshLiveState and the live-entrance click
     * handler, always through its first element.
     */
    List<UserDoingThing> doingThings = new ArrayList<UserDoingThing>();

    private void loadUserDoingThings(long userId)
    {
        // The request is tied to the view lifecycle through FragmentEvent.DESTROY_VIEW, so its
        // callbacks do not arrive after onDestroyView.
        ModuleServiceUtil.SocialService.module.getObsGetUserDoingThingsScene(userId)
                .bindFragmentLife(this, FragmentEvent.DESTROY_VIEW)
                .asObservable()
                .subscribe(new SceneObserver<SceneResponse<LZSNSBusinessPtlbuf.ResponseGetUserDoingThings>>()
                {

                    @Override
                    public void onSucceed(SceneResponse<LZSNSBusinessPtlbuf.ResponseGetUserDoingThings> sceneResponse)
                    {
                        LZSNSBusinessPtlbuf.ResponseGetUserDoingThings response = sceneResponse.getData();
                        // The list is cleared before the rcode check, so a non-zero rcode or an
                        // empty reply leaves it empty and refreshLiveState then hides the
                        // entrance.
                        doingThings.clear();

                        if (response.getRcode() == 0 && response.getUserDoingThingsCount() > 0)
                        {
                            for(LZSNSModelsPtlbuf.userDoingThing thing : response.getUserDoingThingsList())
                            {
                                UserDoingThing userDoingThing = UserDoingThing.copyFrom(thing);
                                doingThings.add(userDoingThing);
                            }
                        }
                        refreshLiveState();
                    }

                    @Override
                    public void onFailed(BaseSceneWrapper.SceneException e)
                    {
                        // A failed request leaves doingThings and the entrance as they were.
                        super.onFailed(e);
                    }
                });
    }

    /**
     * Builds {"type":13,"user":{"userId":id}} and sends it as the report info with an empty trace
     * log. A JSON error leaves the report info empty, but the scene is still sent.
     */
    private void reportUser()
    {
        String reportInfo = "";
        String tracelog = "";
        if(userId > 0)
        {
            JSONObject obj = new JSONObject();
            try
            {
                obj.put("userId", userId);
                JSONObject object = new JSONObject();
                object.put("type", 13);
                object.put("user", obj);
                if(!(object instanceof JSONObject))
                {
                    reportInfo = object.toString();
                }
                else
                {
                    reportInfo = NBSJSONObjectInstrumentation.toString((JSONObject) object);
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            ReportScene reportScene = new ReportScene(tracelog, reportInfo, null);
            CylaVikCore.getNetSceneQueue().send(reportScene);
        }
        // The success toast is shown whether or not a report scene was sent, including when userId
        // is zero or less.
        ToastUtils.showToast(getContext(), getResources().getString(R.string.denounce_program_success));
    }

    private void showMoreOptions()
    {
        // The list holds a single entry; the click handler compares the chosen text with the
        // report label instead of relying on its position.
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.user_report));
        new SafeDialog(getBaseActivity(),
                CommonDialog.createListDialog(getBaseActivity(),
                        getString(R.string.more_options),
                        items.toArray(new String[items.size()]),
                        new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                if(items.get(which).equals(getString(R.string.user_report)))
                                {
                                    showReportDialog();
                                }
                            }
                        })).showSafely();

    }

    /**
     * Built once: the title shows the user's name only when a record existed at the first call,
     * and the confirm handler is attached again on every call.
     */
    private void showReportDialog()
    {
        if(reportDialog == null)
        {
            reportDialog = new Dialog(getActivity(), R.style.CommonDialogNoBackground);
            reportDialog.setContentView(R.layout.dialog_user_report);
            if(userPlus != null && userPlus.user != null)
            {
                TextView title = (TextView) reportDialog.findViewById(R.id.dialog_title);
                title.setText(getString(R.string.dialog_user_report_text, userPlus.user.name));
            }
            reportDialog.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    reportDialog.dismiss();

                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        reportDialog.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Confirming needs a live activity; without one the dialog stays open and no
                // report is sent.
                if(getActivity() != null)
                {
                    reportDialog.dismiss();
                    reportUser();
                }

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        reportDialog.show();
    }

    /**
     * Cancels every scene this fragment may still have pending and stops the live entrance's
     * playing animation before the superclass teardown.
     */
    @Override
    public void onDestroy()
    {
        if(userPlusScene != null)
        {

            CylaVikCore.getNetSceneQueue().cancel(userPlusScene);
        }
        if(targetInfoScene != null)
        {
            CylaVikCore.getNetSceneQueue().cancel(targetInfoScene);
        }
        if(followScene != null)
        {
            CylaVikCore.getNetSceneQueue().cancel(followScene);
        }
        if(photoGroupScene != null)
        {
            CylaVikCore.getNetSceneQueue().cancel(photoGroupScene);
        }

        if(liveStateView != null)
        {
            liveStateView.hidePlayingIcon();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Listener removal and disposal run right after the view is destroyed, so no scene end,
        // notification, color result or offset change touches unbound views.
        unregisterListeners();
        if(renderDisposable != null && !renderDisposable.isDisposed())
        {
            renderDisposable.dispose();
        }
        if(appBarLayout != null)
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        // Setting unbinder to null is what the guard in applyPlus checks to skip drawing after the
        // view is gone.
        if(unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The notification center gets its context from here; it is null while the fragment is not
     * attached.
     */
    @Override
    public Context getObserverContext()
    {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object value)
    {
        // On login the ownership check is recomputed and any request that is not pending or
        // already sent goes out again; on logout the page is treated as someone else's.
        if("notifiLoginOk".equals(key))
        {
            isSelf = LzSession.getUserHelper().getSessionUid() == userId;
            initRequests();
        }
        else if("notifiLogOutOk".equals(key))
        {
            isSelf = false;
        }

        // Both keys end in a full refresh from storage so the buttons match the new login state.
        refreshUserPlus();
    }

    @OnClick({
            R.id.portrait_view,
            R.id.self_options_layout,
            R.id.send_msg_layout,
            R.id.follow_btn,
            R.id.live_state_view})
    public void onViewClicked(View view)
    {

        // Handles the five bound click targets; message and follow require a logged-in session and
        // otherwise open the login screen with request code 4098.
        switch(view.getId())
        {
            case R.id.portrait_view:
                FollowUtils.startUserPortrait(getActivity(), userId, 0);
                break;
            case R.id.self_options_layout:
                startActivity(ChangeUserInfoActivity.intentFor(getActivity()));
                break;
            case R.id.send_msg_layout:
                if(LzSession.getUserHelper().isLoggedIn())
                {
                    ChatNavigator.startPrivateChat(getActivity(), userId);
                }
                else
                {
                    LoginIntentFactory.startLogin(getActivity(), 4098);
                }
                break;
            case R.id.follow_btn:
                if(LzSession.getUserHelper().isLoggedIn())
                {
                    // An existing follow needs confirmation before the unfollow (action 2) is
                    // sent; a new follow (action 1) is sent at once and its event is logged on the
                    // default executor.
                    if(FollowUtils.isFollowing(userId))
                    {
                        getBaseActivity().showPosiNaviDialog(getString(R.string.cancel_follow),
                                getString(R.string.cancel_follow_msg), new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        requestFollow(2);
                                    }
                                });
                    }
                    else
                    {
                        requestFollow(1);

                        // 用户主页关注统计
                        TriggerExecutorRunner.run(new TriggerExecutor()
                        {
                            @Override
                            public boolean execute()
                            {
                                UmsAgent.onEvent(getActivity(), "EVENT_USER_PROFILE_FOLLOW",
                                        buildFollowJson());

                                return false;
                            }
                        }, ThreadPoolHelper.getDefaultExecutor());
                    }
                }
                else
                {
                    LoginIntentFactory.startLogin(getActivity(), 4098);
                }
                break;
            case R.id.live_state_view:

                // Does nothing while doingThings is empty. Otherwise the first entry's action JSON
                // is parsed into an Action and run by ActionEngine, and a separate live-click
                // event is logged when its extraInfo names the "live" business.
                if(!doingThings.isEmpty())
                {
                    UserDoingThing thing = doingThings.get(0);

                    String action = thing.action;

                    if(!StringUtils.isEmpty(action))
                    {
                        try
                        {
                            JSONObject obj = NBSJSONObjectInstrumentation.init(action);
                            // A JSON error in the action is logged and does not stop the extraInfo
                            // step below.
                            Action mAction = Action.parseJson(obj, "");

                            if(mAction != null)
                            {
                                ActionEngine.getInstance().action(mAction, getContext(), "");
                            }
                        }
                        catch (JSONException e)
                        {
                            Logger.printThrowable(e);
                        }
                    }

                    String extraInfo = thing.extraInfo;
                    if(!StringUtils.isEmpty(extraInfo))
                    {
                        try
                        {
                            JSONObject object = NBSJSONObjectInstrumentation.init(extraInfo);
                            if(object.has("business") && object.getString("business").equals("live"))
                            {
                                UmsAgent.onEvent(getActivity(), "EVENT_USER_PROFILE_LIVE_CLICK",
                                        extraInfo);
                            }
                        }
                        catch(Exception e)
                        {
                            Logger.printThrowable(e);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Scenes are told apart by reference first (user plus, target info, follow) and then by
     * command id for others. In the first and third branches errType 0 or 4 with errCode below 246
     * leads to response handling, and anything else shows an error toast.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene)
    {
        if(userPlusScene == scene)
        {
            if(errType == 0 || errType == 4)
            {
                if(errCode < 246)
                {
                    // A prompt carried by the response is shown first; on rcode 0 the page is
                    // redrawn from local storage instead of from the response fields.
                    ZalneRaBusiness.ResponsePPUserPlusInfo response = userPlusScene.reqResp.getResponse().pbResp;
                    if(response != null && response.hasRcode() && response.hasPrompt())
                    {
                        PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), getActivity());
                    }
                    if(response.getRcode() == 0)
                    {
                        refreshUserPlus();
                    }
                }
                else
                {
                    ToastUtils.showErrorToast(getActivity(), errType, errCode, errMsg, scene);
                }
            }
            else
            {
                ToastUtils.showErrorToast(getActivity(), errType, errCode, errMsg, scene);
            }

            // The doing-things load is started after the first user-plus completion whatever its
            // outcome, and the flag keeps later completions from starting it again.
            if(!isDoingThingsRequested)
            {
                loadUserDoingThings(userId);
                isDoingThingsRequested = true;
            }

            // Clearing the field lets initRequests send the request again, for example after a
            // login notification.
            userPlusScene = null;
        }
        else if(targetInfoScene == scene)
        {
            // Target-info failures are silent, and only a response with rcode 0 updates the
            // levels.
            if(errType == 0 || errType == 4)
            {
                if(errCode < 246)
                {
                    ZalneRaBusiness.ResponsePPUserTargetInfo response = targetInfoScene.reqResp.getResponse().pbResp;
                    if(response != null && response.hasRcode() && response.getRcode() == 0)
                    {
                        if(response.hasUserLevels())
                        {
                            userLevels.clear();
                            // The list is replaced only when the response contains user levels;
                            // refreshLevels runs for every rcode-0 response.
                            userLevels = UserLevel.createUserLevelList(response.getUserLevels(), 0);
                        }

                        refreshLevels();
                    }
                }
            }
        }
        else if(followScene == scene)
        {
            // Any prompt on the follow response is shown before the error checks, and the spinner
            // is hidden right after, whatever the outcome.
            if(scene != null)
            {
                ZalneRaBusiness.ResponsePPFollowUser response = followScene.reqResp.getResponse().pbResp;
                if(response != null && response.hasRcode() && response.hasPrompt())
                {
                    PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), getActivity());
                }
            }

            followProgress.setVisibility(View.INVISIBLE);

            if(errType == 0 || errType == 4)
            {
                if(errCode < 246)
                {
                    ZalneRaBusiness.ResponsePPFollowUser response = followScene.reqResp.getResponse().pbResp;
                    FollowUserRequest request = (FollowUserRequest) followScene.reqResp.getRequest();

                    if(response.getRcode() == 0)
                    {
                        // Rereads the stored record synchronously on this thread before redrawing
                        // the fan count and follow button, then posts a LiveSubscribeEvent with
                        // the request's operation on the default EventBus.
                        userPlus = CylaVikCore.getAccountStorage().getUserPlusStorage().getUserPlus(userId);

                        refreshFansCount();
                        refreshFollowButton();

                        if(request != null)
                        {
                            EventBus.getDefault().post(new LiveSubscribeEvent(userId, request.operation));
                        }
                    }
                    else
                    {
                        // A non-zero rcode shows the response prompt as a toast.
                        ToastUtils.showToast(getActivity(), response.getPrompt());
                    }
                }
                else
                {
                    ToastUtils.showErrorToast(getActivity(), errType, errCode, errMsg, scene);
                }
            }
            else
            {
                ToastUtils.showErrorToast(getActivity(), errType, errCode, errMsg, scene);
            }

            // Clearing the field re-enables requestFollow for the next tap.
            followScene = null;
        }
        else if(scene != null)
        {
            // Among other scenes only command id 88 is handled: it is cast to UserPortraitScene
            // and, when it is for this user, switches on portrait-only mode and recounts the
            // gallery.
            switch(scene.getCmdId())
            {
                case 88:
                    if(((UserPortraitScene) scene).userId == userId)
                    {
                        isPortraitOnly = true;
                        refreshGallery();
                    }
                    break;
            }
        }
    }

    /**
     * Returns {"userId": id} as a string for the profile-entrance event; an exception from put is
     * logged and the object is still converted.
     */
    private String buildUserIdJson()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("userId", userId);
        }
        catch(Exception e)
        {
            Logger.printThrowable(e);
        }
        if(!(object instanceof JSONObject))
        {
            return object.toString();
        }
        else
        {
            return NBSJSONObjectInstrumentation.toString((JSONObject) object);
        }
    }

    /**
     * Same output as buildUserIdJson, used for the follow event; a JSONException from put is
     * logged and the possibly empty object is still returned as a string.
     */
    private String buildFollowJson()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("userId", userId);
        }
        catch(JSONException e)
        {
            Logger.printThrowable(e);
        }
        if(!(object instanceof JSONObject))
        {
            return object.toString();
        }
        else
        {
            return NBSJSONObjectInstrumentation.toString((JSONObject) object);
        }
    }

    /**
     * Reports the pause and the current visibility to the instrumentation session before the
     * superclass pause.
     */
    @Override
    public void onPause()
    {

        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());

        super.onPause();
    }

    /**
     * Instrumentation start and end calls surround the superclass onStart, matching the begin and
     * end pairs in onCreateView and onResume.
     */
    @Override
    public void onStart()
    {

        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),
                "com.dorvinia.cylavik.activities.profile.fragment.UserPlusFragment");

        super.onStart();

        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),
                "com.dorvinia.cylavik.activities.profile.fragment.UserPlusFragment");
    }

}
