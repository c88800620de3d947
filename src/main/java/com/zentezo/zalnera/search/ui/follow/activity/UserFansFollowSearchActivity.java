/*
 * Searches a user list as the query is typed and shows matching users below a count header, with
 * more pages on load-more. Each text change goes to searchUsers, which asks the view model for
 * either a first page or the next page. The view model's LiveData answer goes through
 * onSearchResult into appendResults, which fill the items list that the multi-type adapter draws.
 * preInit must run before initView so the view model exists when the observer is attached, and
 * initData must build the adapter before any text change arrives. Tapping a result either sends a
 * link card to that user or opens the user's page.
 */
package com.zentezo.zalnera.search.ui.follow.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.mvvm.viewmodel.UserFansFollowSearchViewModel;
import com.zentezo.zalnera.search.ui.follow.provider.UserFansItemViewProvider;
import com.zentezo.zalnera.search.ui.view.UserFansItem;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.common.widget.CommonSearchEditTextView;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.events.social.SocialShareEvent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.ShareDialog;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.search.views.items.UserSearchSumItem;
import com.dorvinia.cylavik.commonbusiness.search.views.providers.UserSearchSumProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the item click callback so that the fans provider built in initData, which receives
 * this activity, can report taps back here.
 */
public class UserFansFollowSearchActivity extends BaseActivity implements UserFansItem.OnUserFansItemClickListener {

    /**
     * These keys are used both for the launch intent and for the saved state bundle, so preInit
     * reads either source in the same way.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_LIST_TYPE = "user_list_type";
    public static final String KEY_LINK_CARD = "link_card";
    private CommonSearchEditTextView searchView;
    public RefreshLoadRecyclerLayout mRefreshLoadRecyclerLayout;
    private SwipeRecyclerView recyclerView;
    private UserFansItemViewProvider fansProvider;
    private UserSearchSumProvider sumProvider;
    private LZMultiTypeAdapter adapter;
    private UserFansFollowSearchViewModel viewModel;
    private long userId;
    /**
     * Defaults to 2 when no type is given; onUserFansItemClick logs the fans click event for 2 and
     * the follow click event for any other value.
     */
    private int userListType;
    /**
     * When this is non-empty, item taps start the share flow instead of opening a profile.
     */
    private String linkCard;

    //刷新数据类型
    public final int FRESH_TYPE_FRESH = 0x1;
    //记载更多刷新类型
    public final int FRESH_TYPE_LOAD_MORE = FRESH_TYPE_FRESH + 1;

    /**
     * After a search this holds a UserSearchSumItem at index 0, followed by one UserFansFollowBean
     * per result. After the text is cleared it holds nothing. resetItems and appendResults change
     * it, and the adapter is built from it in initData.
     */
    private List items = new ArrayList();
    private UserSearchSumItem sumItem = new UserSearchSumItem(0);
    /**
     * Records whether the pending request is a first page (1) or a load-more (2). onSearchResult
     * reads it to decide whether to scroll, and each newer call to searchUsers overwrites it.
     */
    private int freshType = FRESH_TYPE_FRESH;


    /**
     * Packs the three values under the keys that preInit reads back; a null or empty linkCard
     * makes taps open profiles.
     */
    public static Intent intentFor(Context context, long userId, int userListType, String linkCard) {
        MethodTracer.i(36000);
        IntentBuilder builder = new IntentBuilder(context, UserFansFollowSearchActivity.class);
        builder.withExtra(KEY_USER_ID, userId);
        builder.withExtra(KEY_USER_LIST_TYPE, userListType);
        builder.withExtra(KEY_LINK_CARD, linkCard);
        Intent intent = builder.build();
        MethodTracer.o(36000);
        return intent;
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(36001);
        super.preInit(savedInstanceState);
        // Saved state takes priority over the intent so that a recreated screen keeps its user,
        // list type and link card; missing values fall back to 0 and type 2.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong(KEY_USER_ID, 0);
            userListType = savedInstanceState.getInt(KEY_USER_LIST_TYPE, 2);
            linkCard = savedInstanceState.getString(KEY_LINK_CARD);
        } else {
            userId = getIntent().getLongExtra(KEY_USER_ID, 0);
            userListType = getIntent().getIntExtra(KEY_USER_LIST_TYPE, 2);
            linkCard = getIntent().getStringExtra(KEY_LINK_CARD);
        }
        // This must be set before initView, because bindSearchInput attaches the result observer
        // only when the view model is non-null.
        viewModel = VMFramentExtKt.getModels(this, UserFansFollowSearchViewModel.class);
        MethodTracer.o(36001);
    }

    @Override
    protected void initView() {
        MethodTracer.i(36002);
        setContentView(R.layout.search_activity_user_fans_follow_search);
        searchView = findViewById(R.id.searchLayout);
        mRefreshLoadRecyclerLayout = findViewById(R.id.user_fans_search_recycler_layout);
        bindSearchInput();
        MethodTracer.o(36002);
    }

    /**
     * With clear set to true, the list is emptied completely, header included, which is what an
     * empty search box shows. With false, it restarts as only the header with count 0, ready for a
     * first page.
     */
    private void resetItems(boolean clear) {
        MethodTracer.i(36006);
        items.clear();
        if (!clear) {
            // the summary header always sits at position 0
            sumItem.setCount(0);
            items.add(sumItem);
        }
        MethodTracer.o(36006);
    }




    private void bindSearchInput() {
        MethodTracer.i(36005);
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MethodTracer.i(35997);
                // An empty box shows a blank list and sends no request; for example, deleting the
                // last character of "a" leaves items as [].
                if (s == null || s.length() <= 0) {
                    resetItems(true);
                    adapter.notifyDataSetChanged();
                } else {
                    Editable editable = searchView.getEditText().getText();
                    if (editable != null) {
                        String content = editable.toString();
                        // Text that is only whitespace, such as "  ", sends no request and leaves
                        // the current rows as they are.
                        if (TextUtils.isEmptyOrNull(content) || TextUtils.isEmptyOrNull(content.trim())) {
                            // The tracer's exit call is repeated before this early return so that
                            // every entry id stays matched with an exit.
                            MethodTracer.o(35997);
                            return;
                        }
                    }
                    // Every non-blank edit starts a new first-page search, so typing "abc" sends
                    // three requests, one for each character.
                    searchUsers(FRESH_TYPE_FRESH);
                }
                MethodTracer.o(35997);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows or hides the delete button, which is hidden when the text is null or
                // empty.
                MethodTracer.i(35998);
                if (s != null) {
                    if (TextUtils.isEmptyOrNull(s.toString())) {
                        searchView.getDeleteBtn().setVisibility(View.GONE);
                    } else {
                        searchView.getDeleteBtn().setVisibility(View.VISIBLE);
                    }
                } else {
                    searchView.getDeleteBtn().setVisibility(View.GONE);
                }
                MethodTracer.o(35998);
            }
        });
        if (viewModel!=null){

            // Each result arrives as a Pair of the page's users and the total count shown in the
            // header.
            viewModel.getSearchRelatedUserLiveData().observe(this,this::onSearchResult);
        }

        MethodTracer.o(36005);
    }


    private void onSearchResult(Pair list){
        MethodTracer.i(36010);
        // A reply that arrives after the search text was cleared is dropped.
        if (searchView.getEditText().length() == 0) {
            MethodTracer.o(36010);
            return;
        }
        List<ZalneRaBusiness.ppUserPlus> response = (List<ZalneRaBusiness.ppUserPlus>) list.getFirst();
        // The second value is the total count, not this page's size; the log below prints the page
        // size.
        Integer count = (Integer) list.getSecond();

        PPLogUtil.logFormatted("onResponse getRelationsCount=%s", response.size());
        appendResults(response, count);
        // The list scrolls back to the top only after a fresh first page.
        if (freshType == FRESH_TYPE_FRESH) {
            recyclerView.smoothScrollToPosition(0);
        }
        MethodTracer.o(36010);

    }

    /**
     * The final argument to searchRelatedUser tells the view model whether to start from the first
     * page. For example, freshType 1 resets items to [header(0)] and passes true, while freshType
     * 2 keeps the rows and passes false.
     */
    private void searchUsers(int freshType) {
        MethodTracer.i(36004);
        this.freshType = freshType;
        if (freshType == FRESH_TYPE_FRESH) {
            resetItems(false);
        }
        Editable editable = searchView.getEditText().getText();
        if (editable != null) {
            String content = editable.toString();
            // An empty box never sends a request, so load-more does nothing once the text has been
            // cleared.
            if (viewModel != null && !TextUtils.isEmptyOrNull(content)) {
                viewModel.searchRelatedUser(userId, userListType, content, this.freshType == FRESH_TYPE_FRESH);
            }
        }
        MethodTracer.o(36004);
    }


    /**
     * Converts each response entry into a UserFansFollowBean after the existing rows, then gives
     * the total count to the header. For example, a first page of 3 users with count 10 gives
     * [header(10), u1, u2, u3], and a next page of 2 then gives [header(10), u1 … u5].
     */
    private void appendResults(List<ZalneRaBusiness.ppUserPlus> response, int count) {
        MethodTracer.i(36007);
        for (int i = 0; i < response.size(); i++) {
            UserFansFollowBean item = new UserFansFollowBean();
            item.setUserPlus(PPUserPlus.toUserPlus(response.get(i)));
            items.add(item);
        }
        // The count is written only when index 0 holds the header.
        if (items != null && !items.isEmpty() && items.get(0) != null && items.get(0) instanceof UserSearchSumItem) {
            ((UserSearchSumItem) (items.get(0))).setCount(count);
        }

        // The whole list is redrawn after each page.
        adapter.notifyDataSetChanged();
        MethodTracer.o(36007);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(36009);
        super.onSaveInstanceState(outState);
        // The user id, list type and link card are written here. These are what preInit restores.
        outState.putLong(KEY_USER_ID, userId);
        outState.putInt(KEY_USER_LIST_TYPE, userListType);
        outState.putString(KEY_LINK_CARD, linkCard);
        MethodTracer.o(36009);
    }

    @Override
    protected void initData() {
        MethodTracer.i(36003);
        searchView.getEditText().setHint(getString(R.string.my_fanse_follow_search));
        // Focuses the box so that typing can start at once.
        searchView.getEditText().requestFocus();
        findViewById(R.id.btnBack).setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(35991);
                finish();
                MethodTracer.o(35991);
            }
        });

        fansProvider = new UserFansItemViewProvider(this, true);
        sumProvider = new UserSearchSumProvider();
        // Rows are drawn by type: UserFansFollowBean uses the fans provider and UserSearchSumItem
        // uses the count header provider.
        adapter = new LZMultiTypeAdapter(items);
        adapter.register(UserFansFollowBean.class, fansProvider);
        adapter.register(UserSearchSumItem.class, sumProvider);

        // Load-more is on and pull-to-refresh is off, which is why onRefresh below is empty.
        mRefreshLoadRecyclerLayout.setCanLoadMore(true);
        mRefreshLoadRecyclerLayout.setToggleLoadCount(4);
        mRefreshLoadRecyclerLayout.setCanRefresh(false);
        recyclerView = mRefreshLoadRecyclerLayout.getSwipeRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                MethodTracer.i(35992);
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the keyboard, so dragging the results closes
                // it.
                SoftKeyboardUtil.hideSoftKeyboard(UserFansFollowSearchActivity.this);
                MethodTracer.o(35992);

            }
        });
        mRefreshLoadRecyclerLayout.setAdapter(adapter);
        mRefreshLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
            @Override
            public void onRefresh(boolean fromSWipe) {

            }

            @Override
            public boolean isLoading() {
                MethodTracer.i(35993);
                boolean isLoading = viewModel.isLoading();
                MethodTracer.o(35993);
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                MethodTracer.i(35994);
                boolean isLastPage = viewModel.isLastPage();
                MethodTracer.o(35994);
                return isLastPage;
            }

            @Override
            public void onLoadMore() {
                MethodTracer.i(35996);
                // Asks for the next page of the current text without clearing the rows already
                // shown.
                searchUsers(FRESH_TYPE_LOAD_MORE);
                MethodTracer.o(35996);

            }

            @Override
            public void showResult() {
                MethodTracer.i(35995);
                PPLogUtil.logFormatted("showResult");
                MethodTracer.o(35995);

            }
        });
        MethodTracer.o(36003);
    }

    @Override
    public void onUserFansItemClick(UserFansFollowBean fansBean) {
        MethodTracer.i(36008);
        if (!TextUtils.isEmptyOrNull(linkCard)) {
            // The share dialog's title uses the user's name, and the card is sent only when the
            // dialog's click listener runs.
            new SafeDialog(UserFansFollowSearchActivity.this, new ShareDialog(UserFansFollowSearchActivity.this, getString(R.string.send_to, fansBean.getUserPlus().user.name), linkCard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MethodTracer.i(35999);
                    if (fansBean != null && fansBean.getUserPlus() != null && fansBean.getUserPlus().user != null) {
                        // The event carries the chosen user's id with false, and the screen closes
                        // after the event is posted.
                        SocialShareEvent socialShareEvent = new SocialShareEvent(fansBean.getUserPlus().user.userId, false);
                        EventBus.getDefault().post(socialShareEvent);
                        finish();
                    }
                    MethodTracer.o(35999);
                }
            })).showSafely();
        } else {
            // Opens the page only when the bean, its user-plus and its user are all present.
            if (fansBean != null && fansBean.getUserPlus() != null && fansBean.getUserPlus().user != null) {
                SimpleUser simpleUser = fansBean.getUserPlus().user;
                if (simpleUser != null) {
                    SoftKeyboardUtil.hideSoftKeyboard(this);
                    // Hides the keyboard first, then opens the user's page with the source tag
                    // "usercenter".
                    ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(UserFansFollowSearchActivity.this, simpleUser.userId, "usercenter");
                    // Logs a separate click event for each list type, decided by the userListType
                    // value given at launch.
                    if (userListType == 2) {
                        UmsAgent.d(this, "EVENT_FANS_USER_CLICK");

                    } else {
                        UmsAgent.d(this, "EVENT_FOLLOW_USER_CLICK");
                    }
                }

            }
        }
        MethodTracer.o(36008);
    }
}
