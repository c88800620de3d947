/*
 * Profile home screen for one user, reachable by route or through the static intentFor builders.
 * preInit restores the user id, skill and slide-to-top flag from saved state or the launch intent,
 * and reads source, flag and actionJump from the intent. It then reports a profile-view event for
 * users other than the logged-in one, skipping any of the last ten uids viewed.
 * createContentFragment reads those fields to choose between two UserProfileHomeFragment factory
 * overloads, so it needs preInit to have run first.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.fragment.UserProfileHomeFragment;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route path under which the router can open this screen without a direct class reference.
 */
@RouteNode(path = "/UserPlusHomeActivity")
public class UserProfileUserPlusHomeActivity extends AbstractZalneRaActivity {
    /*** 跳转编辑页*/
    public static final int ACTION_JUMP_EDIT_PAGE = 1;
    /*** 跳转动态发布*/
    public static final int ACTION_JUMP_TREND_PUBLISH = 2;
    /**** 跳转守护列表*/
    public static final int ACTION_JUMP_RELATION_PAGE = 3;
    /*** 跳转 荣耀 墙*/
    public static final int ACTION_JUMP_GLORY_PAGE = 4;
    /*** 跳转 欢唱列表页*/
    public static final int ACTION_JUMP_SING_PAGE = 5;
    /*** 跳转 声音列表页*/
    public static final int ACTION_JUMP_RECORD_PAGE = 6;
    public static String FLAG_GIFT_WALL = "giftWall";
    private long userId;
    private String skill = "";
    private String source = "";
    private String flag = "";
    //是否滑动到种草或者战绩的主动状态
    private boolean slideToTop = false;
    /**
     * Stays 0 unless the intent carries actionJump; both fragment branches in
     * createContentFragment pass it on.
     */
    private int actionJump;//需要跳转到那个tab页
    private static final String TAG = "TAGBoot";

    /**
     * Static, so it is shared by every instance in the process and survives activity recreation;
     * it holds boxed Long uids in visit order, oldest first, and never exceeds ten entries.
     */
    private static LinkedList recentTargetUids = new LinkedList();

    /**
     * onCreate runs this before super.onCreate.
     */
    private void setupStatusBar() {
        MethodTracer.i(34809);
        // 沉浸式状态栏设置
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(this, true);
        MethodTracer.o(34809);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Every method's MethodTracer.i call is matched by MethodTracer.o on each return path,
        // including early returns.
        MethodTracer.i(34806);
        setupStatusBar();
        super.onCreate(savedInstanceState);
        MethodTracer.o(34806);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        MethodTracer.i(34808);
        super.onSaveInstanceState(outState);
        // Only user_id, skill and the slide flag are saved; source, flag and actionJump are read
        // again from getIntent() in preInit, and Android keeps the launch intent across
        // recreation.
        outState.putLong("user_id", userId);
        outState.putString("skill", skill);
        outState.putBoolean("key_extra_tag_is_slide_to_top", slideToTop);
        MethodTracer.o(34808);
    }

    @Override
    protected void preInit(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(34807);
        super.preInit(savedInstanceState);
        // A restored state wins over the intent for these three fields, so a recreated screen
        // keeps the values it last saved.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong("user_id", 0);
            skill = savedInstanceState.getString("skill", "");
            slideToTop = savedInstanceState.getBoolean("key_extra_tag_is_slide_to_top", false);
        } else {
            userId = getIntent().getLongExtra("user_id", 0);
            // getStringExtra returns null when the intent has no skill extra, so skill can be null
            // here despite its "" default; createContentFragment tests it with EmptyUtils.isEmpty2
            // before use.
            skill = getIntent().getStringExtra("skill");
            slideToTop = getIntent().getBooleanExtra("key_extra_tag_is_slide_to_top", false);
        }
        if (getIntent().hasExtra("source")) {
            source = getIntent().getStringExtra("source");
        }
        if (getIntent().hasExtra("flag")) {
            flag = getIntent().getStringExtra("flag");
        }
        // 只对他人主页上报，且最近查看过的用户不重复上报
        if (!LoginUserInfoUtil.isCurrentUser(userId) && !recentTargetUids.contains(userId)) {
            // Evicting before adding keeps the list at ten or fewer.
            if (recentTargetUids.size() >= 10) {
                recentTargetUids.removeFirst();
            }
            // The uid is recorded before the payload is built, so a JSONException still leaves it
            // in the list and the event is not retried on later visits.
            recentTargetUids.add(userId);
            JSONObject object = new JSONObject();
            try {
                // For userId 42 the payload is {"tgtUid":42}.
                object.put("tgtUid", userId);
                ServerEventReportManager.INSTANCE.reportEvent(new UserAppEvent(12, object.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (getIntent().hasExtra("actionJump")) {
            actionJump = getIntent().getIntExtra("actionJump", 0);
        }
        MethodTracer.o(34807);
    }

    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        // Returns null; this class supplies no presenter.
        return null;
    }

    @Override
    protected Fragment createContentFragment() {
        MethodTracer.i(34810);
        Log.e(TAG, "profile time=" + System.currentTimeMillis());
        // An empty skill gives the overload that takes source, actionJump and flag. A non-empty
        // skill, as set by intentForWithSeverName, gives the skill overload with true, and source
        // and flag are not passed.
        if (EmptyUtils.isEmpty2(skill)) {
            UserProfileHomeFragment fragment = UserProfileHomeFragment.Companion.getInstance(userId, source, actionJump, flag);
            MethodTracer.o(34810);
            return fragment;
        } else {
            UserProfileHomeFragment fragment = UserProfileHomeFragment.Companion.getInstance(userId, skill, true, actionJump);
            MethodTracer.o(34810);
            return fragment;
        }
    }

    @Override
    protected ToolBarBuilder createToolBarBuilder(ToolBarBuilder.Builder builder) {
        // Returns null; this class supplies no toolbar builder.
        return null;
    }


    /**
     * Defaults slideToTop to false and source to "others".
     */
    public static Intent intentFor(Context context, long userId) {
        MethodTracer.i(34799);
        Intent intent = intentFor(context, userId, false, "others");
        MethodTracer.o(34799);
        return intent;
    }

    /**
     * Keeps the caller's slide flag and sets source to "others".
     */
    public static Intent intentFor(Context context, long userId, boolean slideToTop) {
        MethodTracer.i(34800);
        Intent intent = intentFor(context, userId, slideToTop, "others");
        MethodTracer.o(34800);
        return intent;
    }

    /**
     * Keeps the caller's source and sets slideToTop to false.
     */
    public static Intent intentFor(Context context, long userId, String source) {
        MethodTracer.i(34801);
        Intent intent = intentFor(context, userId, false, source);
        MethodTracer.o(34801);
        return intent;
    }

    /**
     * All of the shorter intentFor overloads end here; no skill extra is written, so preInit
     * leaves skill null.
     */
    public static Intent intentFor(Context context, long userId, boolean slideToTop, String source) {
        MethodTracer.i(34802);
        IntentBuilder intentBuilder = new IntentBuilder(context, UserProfileUserPlusHomeActivity.class);
        intentBuilder.withExtra("user_id", userId);
        intentBuilder.withExtra("key_extra_tag_is_slide_to_top", slideToTop);
        intentBuilder.withExtra("source", source);
        Intent intent = intentBuilder.build();
        MethodTracer.o(34802);
        return intent;
    }

    /**
     * No slide flag is written, so preInit reads false. The flag extra is stored as is and passed
     * to the fragment only when skill is empty.
     */
    public static Intent intentFor(Context context, long userId, String source, String flag) {
        MethodTracer.i(34803);
        IntentBuilder intentBuilder = new IntentBuilder(context, UserProfileUserPlusHomeActivity.class);
        intentBuilder.withExtra("user_id", userId);
        intentBuilder.withExtra("source", source);
        intentBuilder.withExtra("flag", flag);
        Intent intent = intentBuilder.build();
        MethodTracer.o(34803);
        return intent;
    }

    /**
     * serverName is written under "skill", so a non-empty serverName sends createContentFragment
     * to its skill branch; no source is written, so source stays "".
     */
    public static Intent intentForWithSeverName(Context context, long userId, String serverName) {
        MethodTracer.i(34804);
        IntentBuilder intentBuilder = new IntentBuilder(context, UserProfileUserPlusHomeActivity.class);
        intentBuilder.withExtra("user_id", userId);
        intentBuilder.withExtra("skill", serverName);
        Intent intent = intentBuilder.build();
        MethodTracer.o(34804);
        return intent;
    }


    /**
     * needJump is written under "actionJump", the extra preInit reads into actionJump (0 if
     * absent).
     */
    public static Intent intentForTabJump(Context context, long userId, String source, int needJump) {
        MethodTracer.i(34805);
        IntentBuilder intentBuilder = new IntentBuilder(context, UserProfileUserPlusHomeActivity.class);
        intentBuilder.withExtra("user_id", userId);
        intentBuilder.withExtra("source", source);
        intentBuilder.withExtra("actionJump", needJump);
        Intent intent = intentBuilder.build();
        MethodTracer.o(34805);
        return intent;
    }

}
