/*
 * Shows a short countdown screen with the current user's and the target user's avatars before a
 * game-room session starts. show() opens it at most once per roomLiveId, using a static queue, and
 * skips rooms the session user has already left. On creation it reads the intent ids and draws the
 * avatars from LiveUserCache. On a cache miss it sends a LiveUsersInfoScene, and end() re-runs the
 * render when that scene finishes. Once both users are drawn, it reports statistics and starts the
 * countdown. On completion it returns RESULT_CODE with roomLiveId to the caller, and onDestroy
 * releases the queue entry, the countdown and the listener.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.activitys;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.common.network.scene.LiveUsersInfoScene;
import com.zalnera.base.utils.widget.toast.PPToastUtil;
import com.dorvinia.cylavik.common.manager.ActivityCallbacks;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.utils.AvatarLoader;
import com.dorvinia.cylavik.common.base.views.activitys.BaseWrapperActivity;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.dorvinia.cylavik.livebusiness.common.statistics.GameRoomStatistics;
import com.dorvinia.cylavik.livebusiness.playgame.manager.PlayGameRoomManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.netscene.NetSceneQueue;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadyPlayGameActivity extends BaseWrapperActivity implements ITNetSceneEnd {
    /**
     * The caller started this screen with REQUEST_CODE, so it receives RESULT_CODE together with
     * the "roomLiveId" extra in its onActivityResult.
     */
    public static final int REQUEST_CODE = 8192;
    public static final int RESULT_CODE = 8193;


    @BindView(R.id.cv_left_user_avatar)
    CircleImageView mLeftUserAvatar;

    @BindView(R.id.cv_right_user_avatar)
    CircleImageView mRightUserAvatar;

    @BindView(R.id.tv_ready_count)
    TextView tvCounter;

    private long targetUserId;
    /**
     * This id is returned in the result and is also the key held in roomQueue.
     */
    private long roomLiveId;//房间live_id
    private long liveId;//当前房间live_id

    /**
     * This is the only scene whose completion end() acts on; scenes are matched by identity.
     */
    private LiveUsersInfoScene userInfoScene;

    /**
     * Shared by all instances: it holds the room ids whose ready screen is open or starting.
     * show() adds an id and onDestroy removes it.
     */
    private static LinkedList<Long> roomQueue = new LinkedList<>();
    /**
     * With the value 3, the counter displays 3, 2, 1, 0.
     */
    private static int countdownSeconds = 3;
    private Disposable countdownDisposable;

    /**
     * Paired with unregisterSceneListener in onDestroy, under the same key.
     */
    private void registerSceneListener() {
        MethodTracer.i(95375);
        NetSceneQueue.getInstance().addSceneEndListener(12546, this);
        MethodTracer.o(95375);
    }

    /**
     * Safe to call repeatedly; after the first call the reference is null and later calls do
     * nothing.
     */
    private void cancelCountdown() {
        MethodTracer.i(95371);
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        MethodTracer.o(95371);
    }

    private void unregisterSceneListener() {
        MethodTracer.i(95377);
        NetSceneQueue.getInstance().removeSceneEndListener(12546, this);
        MethodTracer.o(95377);
    }

    private void renderUserInfo() {
        MethodTracer.i(95367);
        long myUid = SessionManager.getInstance().getSessionUid();
        long otherUid = targetUserId;
        Logz.v("myUid %s,mTargetUserId:%s", myUid, otherUid);

        LiveUser myUser = LiveUserCache.getInstance().getUser(myUid);
        LiveUser otherUser = LiveUserCache.getInstance().getUser(otherUid);
        // A miss for either user fetches both. Any earlier scene is cancelled so that only the
        // newest one matches in end().
        if ((myUser == null) || (otherUser == null)) {//如果有一个没有，都重新拉取
            //本地缓存没有就去网络拉取
            List<Long> list = new ArrayList<>();
            list.add(myUid);
            list.add(otherUid);
            if (null != userInfoScene) {
                NetSceneQueue.getInstance().cancel(userInfoScene);
            }
            userInfoScene = new LiveUsersInfoScene(liveId, list);
            NetSceneQueue.getInstance().send(userInfoScene);
        } else {
            showUsers(myUser, otherUser);
        }
        MethodTracer.o(95367);
    }

    private void registerLiveCallbacks() {
        MethodTracer.i(95363);
        ActivityCallbacks.register(this);
        ActivityCallbacks.setEnabled(this, false);
        MethodTracer.o(95363);
    }

    /**
     * Each tick number is mapped to countdownSeconds minus the tick, and onComplete returns the
     * result and closes the screen.
     */
    private void startCountdown() {
        MethodTracer.i(95370);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .f(countdownSeconds + 1)
                .v(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long remaining) throws Exception {
                        MethodTracer.i(102123);
                        long result;
                        // For example, tick 0 gives 3 and tick 3 gives 0.
                        result = countdownSeconds - remaining;
                        MethodTracer.o(102123);
                        return result;
                    }
                })
                .c(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MethodTracer.i(106354);
                        // The handle is kept so that onDestroy and onComplete can dispose of the
                        // subscription.
                        countdownDisposable = d;
                        MethodTracer.o(106354);
                    }

                    @Override
                    public void onNext(Long remaining) {
                        MethodTracer.i(106355);
                        // tvCounter is set to null when the bindings are cleared, so a late tick
                        // skips the update.
                        if (tvCounter != null) {
                            tvCounter.setText(String.valueOf(remaining));
                        }
                        MethodTracer.o(106355);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        MethodTracer.i(106356);
                        // The subscription is disposed of before the result is set and finish() is
                        // called.
                        cancelCountdown();
                        finishWithResult();
                        MethodTracer.o(106356);
                    }
                });
        MethodTracer.o(95370);
    }

    private void finishWithResult() {
        MethodTracer.i(95373);
        Intent intent = new Intent();
        intent.putExtra("roomLiveId", roomLiveId);
        setResult(RESULT_CODE, intent);
        finish();
        MethodTracer.o(95373);
    }

    /**
     * The method is static and synchronized, so the contains check and the add on roomQueue happen
     * as one step across callers. A roomLiveId of 0 or less does nothing. For example, a second
     * show for room 77 while the first screen still exists only logs a warning and returns.
     */
    public synchronized static void show(Activity activity, long targetUserId, long liveId, long roomLiveId) {
        MethodTracer.i(95361);
        if (roomLiveId > 0) {
            if (roomQueue.contains(roomLiveId)) {
                Logz.w("当前房间已经在队列了... " + roomLiveId);
                MethodTracer.o(95361);
                return;
            }
            if (PlayGameRoomManager.getInstance().hasLeftRoom(SessionManager.getInstance().getSessionUid(), roomLiveId)) {
                Logz.d("当前已经离开了开黑房... " + roomLiveId);
                MethodTracer.o(95361);
                return;
            }
            roomQueue.add(roomLiveId);

            Intent intent = new Intent(activity, ReadyPlayGameActivity.class);
            intent.putExtra("targetUserId", targetUserId);
            intent.putExtra("liveId", liveId);
            intent.putExtra("roomLiveId", roomLiveId);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
        MethodTracer.o(95361);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        MethodTracer.i(95379);
        if (scene == userInfoScene) {
            Logz.d("fetch finish,renderUserInfo now");
            renderUserInfo();
        }
        MethodTracer.o(95379);
    }

    @Override
    public void finish() {
        MethodTracer.i(95364);
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MethodTracer.o(95364);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ready_play_game;
    }

    /**
     * super is not called, so the back key does not close this screen; only the countdown's
     * completion does.
     */
    @Override
    public void onBackPressed() {
        MethodTracer.i(95381);
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(95381);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(95362);
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        // Registration happens before super.onCreate; the scene listener is added after it.
        registerLiveCallbacks();
        super.onCreate(savedInstanceState);
        registerSceneListener();
        MethodTracer.o(95362);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(95365);
        super.onDestroy();
        // Removing the id lets a later show() for the same room open again. Cancelling the
        // countdown stops onComplete from setting a result after destroy.
        roomQueue.remove(roomLiveId);
        cancelCountdown();
        unregisterSceneListener();
        MethodTracer.o(95365);
    }

    private void showUsers(LiveUser myUser, LiveUser otherUser) {
        MethodTracer.i(95368);
        if (myUser != null)
            AvatarLoader.load(myUser.portrait, mLeftUserAvatar);

        if (otherUser != null)
            AvatarLoader.load(otherUser.portrait, mRightUserAvatar);

        // The statistics report and the countdown run on every successful render.
        GameRoomStatistics.reportReadyPlayGame(this.liveId, myUser, otherUser);
        startCountdown();
        MethodTracer.o(95368);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MethodTracer.i(95366);
        super.initData(savedInstanceState);

        targetUserId = getIntent().getLongExtra("targetUserId", 0);
        roomLiveId = getIntent().getLongExtra("roomLiveId", 0);
        liveId = getIntent().getLongExtra("liveId", 0);

        // Ids of 0 or less only show a toast; rendering still continues.
        if (targetUserId <= 0 || roomLiveId <= 0) {
            PPToastUtil.makeText(this, R.string.toast_ready_play_error, 1).show();
        }
        renderUserInfo();
        MethodTracer.o(95366);
    }

}
