/*
 * Shows a dialog-styled activity that hosts one of three game-room fragments (apply, accept or
 * join), chosen by the "type" intent extra. The static start methods put a title, the live id, the
 * type code and per-type extras into the intent. initView looks up the views first and then adds
 * the fragment, because building a fragment also writes the title into tvTitle. The activity is
 * registered on the default EventBus from onCreate to onDestroy, and it closes itself when a
 * relevant user leaves a seat or when either game-ready event arrives.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.activitys;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatSitChangeEvent;
import com.zentezo.zalnera.live.service.gameroom.event.LivePlayGameReadyEvent;
import com.zentezo.zalnera.live.service.gameroom.event.LivePlayGameReadySimpleEvent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.gameroom.views.fragments.AcceptPlayGameRoomFragment;
import com.dorvinia.cylavik.livebusiness.gameroom.views.fragments.ApplyPlayGameRoomFragment;
import com.dorvinia.cylavik.livebusiness.gameroom.views.fragments.JoinPlayGameRoomFragment;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRoomDialog extends BaseWrapperActivity {

    /**
     * These type codes are stored under the "type" extra. Any other value, including the -1
     * default read in showFragmentForType, builds no fragment and leaves the container empty.
     */
    private static final int TYPE_APPLY = 1;
    private static final int TYPE_ACCEPT = 2;
    private static final int TYPE_JOIN = 3;

    private TextView tvTitle;
    private FrameLayout containerLayout;

    /**
     * Holds -1 when the intent carries no "liveId" extra.
     */
    private long liveId;

    /**
     * Runs once per creation from initView. It must run after tvTitle has been looked up, because
     * each create method sets the title as a side effect.
     */
    private void showFragmentForType() {
        MethodTracer.i(108268);
        int mType = getIntent().getIntExtra("type", -1);
        Fragment fragment = null;
        switch (mType) {
            case TYPE_APPLY:
                fragment = createApplyFragment();
                break;
            case TYPE_ACCEPT:
                fragment = createAcceptFragment();
                break;
            case TYPE_JOIN:
                fragment = createJoinFragment();
                break;
        }

        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.dialog_game_room_container) == null) {
            // This runs from initView on every creation; a recreated activity keeps its restored
            // fragment instead of adding another.
            getSupportFragmentManager().beginTransaction().add(R.id.dialog_game_room_container, fragment).commit();
        }
        MethodTracer.o(108268);
    }

    private void readLiveIdFromIntent() {
        MethodTracer.i(108267);
        liveId = getIntent().getLongExtra("liveId", -1);
        MethodTracer.o(108267);
    }

    /**
     * Missing extras pass through to the fragment as -1 for both "liveId" and "seat".
     */
    private Fragment createApplyFragment() {
        MethodTracer.i(108271);
        updateTitleFromIntent();
        Fragment fragment = new ApplyPlayGameRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", getIntent().getLongExtra("liveId", -1));
        bundle.putInt("seat", getIntent().getIntExtra("seat", -1));
        fragment.setArguments(bundle);
        MethodTracer.o(108271);
        return fragment;
    }

    /**
     * The fragment's "type" argument receives join_type, not the dialog's own type code.
     * startShowJoinPlayGameRoom sets it to 0 and startShowJoinedPlayGameRoom sets it to 1; a
     * missing extra also gives 0.
     */
    private Fragment createJoinFragment() {
        MethodTracer.i(108273);
        updateTitleFromIntent();
        Fragment fragment = new JoinPlayGameRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", getIntent().getLongExtra("liveId", -1));
        bundle.putLong("userId", getIntent().getLongExtra("userId", -1));
//            获取加入类型是已经加入还是即将加入
        bundle.putInt("type", getIntent().getIntExtra("join_type", 0));
        fragment.setArguments(bundle);
        MethodTracer.o(108273);
        return fragment;
    }

    /**
     * When there is no "title" extra, the text already in the layout stays. The null check covers
     * calls made before initView has found the view.
     */
    private void updateTitleFromIntent() {
        MethodTracer.i(108269);
        if (tvTitle != null && getIntent().hasExtra("title")) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        }
        MethodTracer.o(108269);
    }

    /**
     * The accept intent carries no "userId" extra. The seat-change handler therefore compares the
     * departing user against the session uid for this type.
     */
    public static void startShowAcceptPlayGameRoom(Context context, long liveId) {
        MethodTracer.i(108257);
        Intent intent = new Intent(context, GameRoomDialog.class);
        intent.putExtra("title", context.getResources().getString(R.string.dialog_accept_title));
        intent.putExtra("liveId", liveId);
        intent.putExtra("type", TYPE_ACCEPT);
        context.startActivity(intent);
        MethodTracer.o(108257);
    }

    /**
     * Only the apply type passes "seat". The seat-change handler has no case for TYPE_APPLY, so an
     * apply dialog is not closed when a user leaves a seat.
     */
    public static void startShowApplyPlayGameRoom(Context context, long liveId, int seat) {
        MethodTracer.i(108256);
        Intent intent = new Intent(context, GameRoomDialog.class);
        intent.putExtra("title", context.getResources().getString(R.string.dialog_apply_title));
        intent.putExtra("liveId", liveId);
        intent.putExtra("seat", seat);
        intent.putExtra("type", TYPE_APPLY);
        context.startActivity(intent);
        MethodTracer.o(108256);
    }

    /**
     * Differs from startShowJoinedPlayGameRoom only in its title string and in join_type 0 instead
     * of 1.
     */
    public static void startShowJoinPlayGameRoom(Context context, long liveId, long userId) {
        MethodTracer.i(108258);
        Intent intent = new Intent(context, GameRoomDialog.class);
        intent.putExtra("title", context.getResources().getString(R.string.dialog_join_title));
        intent.putExtra("liveId", liveId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", TYPE_JOIN);
        intent.putExtra("join_type", 0);
        context.startActivity(intent);
        MethodTracer.o(108258);
    }

    public static void startShowJoinedPlayGameRoom(Context context, long liveId, long userId) {
        MethodTracer.i(108259);
        Intent intent = new Intent(context, GameRoomDialog.class);
        intent.putExtra("title", context.getResources().getString(R.string.dialog_joined_title));
        intent.putExtra("liveId", liveId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", TYPE_JOIN);
        intent.putExtra("join_type", 1);
        context.startActivity(intent);
        MethodTracer.o(108259);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MethodTracer.i(108262);
        super.initView(savedInstanceState);

        // Both lookups must happen before showFragmentForType, which writes into tvTitle through
        // updateTitleFromIntent.
        tvTitle = findViewById(R.id.dialog_game_room_title);
        containerLayout = findViewById(R.id.dialog_game_room_container);
        findViewById(R.id.dialog_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(85306);
                // Times the finish() call and passes the elapsed milliseconds to the click report.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                finish();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(85306);
            }
        });
        readLiveIdFromIntent();
        showFragmentForType();
        MethodTracer.o(108262);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_room_opreation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(108260);
        // Sets the slide-up enter animation; finish() applies the matching slide-down exit.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        // On API 21 and above, the layout flags let content extend under the system bars. The
        // status bar is made transparent and the navigation bar black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.BLACK);
        }
        // Paired with unregister in onDestroy. The @Subscribe handlers run on the main thread for
        // the activity's whole lifetime.
        EventBus.getDefault().register(this);
        MethodTracer.o(108260);

    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(108261);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MethodTracer.o(108261);
    }


    @Override
    public void finish() {
        MethodTracer.i(108263);
        super.finish();
        // The exit animation is set after super.finish(), so every path that closes the dialog
        // slides it down.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MethodTracer.o(108263);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatSitChangeEvent(LiveFunSeatSitChangeEvent event) {
        MethodTracer.i(108264);
        if (!event.isSit && event.userId > 0) {
            Logz.i("收到用户下麦事件，用户坐席位置：%d,用户id:%s", event.seat, event.userId);
            if (getIntent() != null && !isFinishing()) {
                // This default of 0 matches no case, so a dialog without a type extra never closes
                // here.
                int type = getIntent().getIntExtra("type", 0);
                boolean downMic = false;
                switch (type) {
                    case TYPE_ACCEPT:
                        downMic = SessionManager.getInstance().getSessionUid() == event.userId;
                        break;
                    case TYPE_JOIN:
                        downMic = event.userId == getIntent().getLongExtra("userId", -1);
                        break;
                }
                if (downMic) {
                    finish();
                }
            }
        }
        MethodTracer.o(108264);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlayGameReadyEvent(LivePlayGameReadyEvent event) {
        MethodTracer.i(108265);
        if (!isFinishing()) {
            finish();
        }
        MethodTracer.o(108265);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePlayGameReadySimpleEvent(LivePlayGameReadySimpleEvent event) {
        MethodTracer.i(108266);
        if (!isFinishing()) {
            finish();
        }
        MethodTracer.o(108266);
    }


    /**
     * Because the parameter is a String, a String argument binds to this overload rather than
     * Activity.setTitle(CharSequence). It writes to the in-layout title view and ignores null.
     */
    public void setTitle(String title) {
        MethodTracer.i(108270);
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        MethodTracer.o(108270);
    }

    /**
     * The accept fragment receives only the live id, with -1 when it is absent.
     */
    private Fragment createAcceptFragment() {
        MethodTracer.i(108272);
        updateTitleFromIntent();
        Fragment fragment = new AcceptPlayGameRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", getIntent().getLongExtra("liveId", -1));
        fragment.setArguments(bundle);
        MethodTracer.o(108272);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(108274);
        // The default back handling finishes the activity, which goes through the overridden
        // finish() and its exit animation.
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(108274);
    }
}
