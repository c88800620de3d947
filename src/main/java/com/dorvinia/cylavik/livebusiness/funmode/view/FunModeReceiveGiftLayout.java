/*
 * Shows one receiver's gift icon and a count that pops with a spring animation. Effects arrive two
 * ways: local gift events from EventBus, and effects queued in the presenter, which reach
 * startAnim. A one-second RxJava interval drives the count. Each tick either steps the current
 * effect's shown number and replays the pop, or, once the number reaches the repeat sum, moves on
 * to a queued effect of the same transaction. After six idle ticks it hides the layout. The paused
 * flag, currentEffect and numberTimer are shared by the event handler, the timer and the
 * stop/start calls; while paused, matching events go to the presenter queue.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomGift.event.LiveLocalGiftEffectEvent;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunModeReceiveComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.FunModeReceiveGiftPresenter;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunModeReceiveGiftLayout extends RelativeLayout implements FunModeReceiveComponent.IView{

    @BindView(R.id.iv_gift_bg)
    View mViewGiftBg;
    //礼物图标
    @BindView(R.id.iv_gift)
    ImageView giftIv;

    //数字布局
    @BindView(R.id.ll_giftnum)
    LinearLayout giftNumll;

    @BindView(R.id.tv_giftnum)
    TextView giftNumTv;
    /**
     * Replaced by a new spring on every pop; each spring destroys itself when it comes to rest.
     */
    private Spring giftSpring;
    /**
     * Every pop spring of this layout comes from this one system.
     */
    private SpringSystem springSystem=SpringSystem.create();
    @BindView(R.id.rl_receive_gift)
    View rootView;

    /**
     * Set again by startAnim when a new transaction begins, and cleared once a polling spring
     * rests. Later polling pops of that transaction then scale only the count, not the icon.
     */
    private boolean iconScaleEnabled=true;
    /**
     * Compared in startAnim to tell a new transaction from a continuation of the current one.
     */
    private long lastTransactionId;
    /**
     * Null or disposed means no count is running, which is what isAnimPlaying reports.
     */
    private io.reactivex.observers.DisposableObserver<Long> numberTimer;
    /**
     * Static, so every instance posts its hideRunnable through this same handler.
     */
    public static Handler handler = new Handler();
    private LiveGiftEffect currentEffect;
    private FunModeReceiveComponent.IPresenter presenter;
    /**
     * Consecutive ticks after the count finished with no queued effect of the same transaction;
     * six of them hide the layout.
     */
    private int idleCount;
    /**
     * Set by stopGiftAnim and cleared by startGiftAnim; startAnim does nothing while it is set.
     */
    private boolean paused = false;

    public void setReceiveId(long mReceiveId) {
        this.receiveId = mReceiveId;
    }

    /**
     * Zero means no receiver, and isForThisReceiver then rejects every effect.
     */
    private long receiveId;
    /**
     * Taken from type 1 events so later events of the same transaction match even when their
     * receiver differs.
     */
    private long transactionId;

    public long getReceiveId() {
        return this.receiveId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public long getTransactionId() {
        return this.transactionId;
    }


    public FunModeReceiveGiftLayout(Context context) {
        super(context);
        initView(context);
    }

    public FunModeReceiveGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public FunModeReceiveGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FunModeReceiveGiftLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    /**
     * 初始化显示内容
     *
     */
    public void initView(Context context) {
        // The views must be inflated into this layout before bind can find them; the layout starts
        // hidden until an effect shows it.
        inflate(context, R.layout.layout_receivegift, this);
        ButterKnife.bind(this);
        presenter = new FunModeReceiveGiftPresenter(this);
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so events reach only a layout that is in a
        // window; the isRegistered checks make repeated calls harmless.
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }

    /**
     * An effect belongs here when it is for this layout's receiver or for the transaction it
     * records, and a receiver is set.
     */
    private boolean isForThisReceiver(LiveGiftEffect effect) {
        // With receiveId 0 the result is false even when the transaction id matches.
        return (effect.getReceiverId() == receiveId || effect.getRealTransactionId() == transactionId) && receiveId != 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveLocalGiftEffectEvent(LiveLocalGiftEffectEvent giftEvent) {
        Logger.d("LiveHitLayout-onLiveLocalGiftEffectEvent() called with: - 娱乐模式");
        // While paused, an effect for this receiver or transaction is queued instead of shown.
        // Outside pause, giftEvent and its effect are dereferenced without a null check.
        if (paused && giftEvent != null && giftEvent.getData() != null) {
            if (!isForThisReceiver(giftEvent.getData())) {
                return;
            }
            //直接喂给队列
            presenter.addEffectList(Collections.singletonList(giftEvent.getData()));
        } else if (isForThisReceiver(giftEvent.getData())) {
            // Type 1 starts a gift: it records its transaction and pops both the icon and the
            // count. Type 2 pops only the count. Type 3 hides the layout and resumes polling,
            // which does nothing if no effect has started yet.
            if (giftEvent.type == 1) {

                setTransactionId(giftEvent.getData().getRealTransactionId());
                stopNumberTimer();
                showLocalGiftAnim(giftEvent.getData().getImageUrl(), giftEvent.giftSumCount, giftEvent.type);


            } else if (giftEvent.type == 2) {
                stopNumberTimer();
                showLocalGiftAnim(giftEvent.getData().getImageUrl(), giftEvent.giftSumCount, giftEvent.type);
            } else if (giftEvent.type == 3) {

                setVisibility(GONE);
                startNumberTimer();
            }
        }
    }

    public void stopGiftAnim() {
        // Disposing the timer keeps currentEffect and its shown number, so startGiftAnim resumes
        // from the same count.
        stopNumberTimer();
        setVisibility(GONE);
        paused = true;
        Logger.d("emotion - stopGiftAnim");
    }

    public void startGiftAnim() {
        // The timer is restarted before paused is cleared; its ticks come on the main thread at
        // the earliest one second later.
        startNumberTimer();
        paused = false;
        Logger.d("emotion - startGiftAnim");

    }

    public void addEffectList(List<LiveGiftEffect> effectList) {
        //将新增礼物特效视图直接作为普通队列消息排在队列后面
        if (effectList.size() > 0) {
            presenter.addEffectList(effectList);
        }

    }

    /**
     * 处理本地礼物动画
     */
    private void showLocalGiftAnim(final String image, final int num, final int state) {
        Logger.d("emotion - startLocalGiftAnim");
        //显示礼物数量等参数
        if (!isVisable()) {
            setVisibility(VISIBLE);
        }

        // A failed image load is only logged, so the count and its pop still run.
        try {
            LiveImageLoader.newBuilder().load(image).centerCrop().diskCache().placeholder(R.drawable.lizhi).
                    into(giftIv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        giftNumTv.setText(String.valueOf(num));
        // Each call creates a new spring that moves to 1; tension 100 with friction 4 gives a
        // springy overshoot.
        giftSpring = springSystem.createSpring();
        giftSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 4));
        giftSpring.addListener(new SimpleSpringListener(){
            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
            }
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // Only state 1 (a type 1 event) scales the icon; type 2 pops the count alone.
                if (state == 1){
                    giftIv.setScaleX(value);
                    giftIv.setScaleY(value);
                }
                giftNumll.setScaleX(value);
                giftNumll.setScaleY(value);
            }
            @Override
            public void onSpringEndStateChange(Spring spring) {
                super.onSpringEndStateChange(spring);
            }
            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                // Removing the listener and destroying the spring at rest lets the system release
                // it.
                spring.removeListener(this);
                spring.destroy();
            }
        });
        giftSpring.setEndValue(1);
    }

    /**
     * 轮询播放礼物效果
     */
    private void showPollingGiftAnim() {
        // Called only from the timer after setGiftNumber, so currentEffect is set.
        Logger.e("liveGiftEffect===" + currentEffect.getCurrentShowNumber());

        Logger.d("emotion - startPollintGifeAnim");

        try {
            // Both branches load the resource image. The second branch skips loading when there is
            // no image, which leaves the previous icon in place.
            if (currentEffect.getLiveGiftEffectResource()!=null&&currentEffect.getLiveGiftEffectResource().getType() == 1) {
                LiveImageLoader.newBuilder().load(currentEffect.getLiveGiftEffectResource().getImage()).centerCrop().diskCache().errorImage(R.drawable.lizhi).
                        placeholder(R.drawable.lizhi).
                        into(giftIv);
            } else {
                if (currentEffect.getLiveGiftEffectResource().getImage() != null) {
                    LiveImageLoader.newBuilder().load(currentEffect.getLiveGiftEffectResource().getImage()).centerCrop().diskCache().errorImage(R.drawable.lizhi)
                            .placeholder(R.drawable.lizhi).
                            into(giftIv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        giftNumTv.setText("" + currentEffect.getCurrentShowNumber());
        if (!isVisable()) {
            setVisibility(VISIBLE);
        }
        giftSpring = springSystem.createSpring();
        giftSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 4));
        giftSpring.addListener(new SimpleSpringListener(){
            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                giftNumll.setScaleX(value);
                giftNumll.setScaleY(value);
                // The icon pops only until the first polling spring of the transaction rests.
                if (iconScaleEnabled){
                    giftIv.setScaleX(value);
                    giftIv.setScaleY(value);
                }

            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                super.onSpringEndStateChange(spring);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                iconScaleEnabled=false;
                spring.removeListener(this);
                spring.destroy();
            }
        });
        giftSpring.setEndValue(1);
    }



    /**
     * 开始播放礼物动画
     *
     *
     */
    @Override
    public void startAnim(LiveGiftEffect liveGiftEffect){
        // If a timer is already running it is kept, and its next tick picks up the new
        // currentEffect.
        if(!paused) {
            Logger.d("emotion - startAnim");
            currentEffect = liveGiftEffect;
            if (lastTransactionId != currentEffect.getTransactionId()) {
                iconScaleEnabled = true;
                lastTransactionId = currentEffect.getTransactionId();
            }
            startNumberTimer();
        }

    }

    @Override
    public boolean isVisable() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean isAnimPlaying() {
        return numberTimer != null && !numberTimer.isDisposed();
    }

    public void startNumberTimer() {
        // Without an effect there is nothing to count, so no timer starts.
        if (currentEffect == null) {
            return;
        }
        // At most one timer is live, so a call while one runs does nothing. The interval ticks
        // every 1000 ms on the main thread.
        if (numberTimer == null || numberTimer.isDisposed()) {

            numberTimer = new io.reactivex.observers.DisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    // Example: with sum 10 and a shown number of 10, the count is finished. A
                    // queued effect of the same transaction is shown at once. Otherwise, after six
                    // such ticks (about six seconds) the layout hides and the timer ends.
                    if (currentEffect.getCurrentShowNumber() >= currentEffect.getLiveGiftRepeatEffect().getSum()) {
                        //当前礼物numer已经大于等于总数
                       //看有没有下一个，有就切，没有就开始等待
                       //判定是否应该等待一段时间，确保轮询礼物播放完毕，再播放下一个礼物
                       LiveGiftEffect liveGiftEffect=presenter.getNextEffect();
                       if(liveGiftEffect!=null&&liveGiftEffect.getTransactionId() == currentEffect.getTransactionId()) {
                           presenter.showNextGiftEffect();
                           idleCount=0;
                       }else {
                           idleCount++;
                           if(idleCount>=6) {
                               idleCount = 0;
                               // Removing first keeps at most one hide pending.
                               handler.removeCallbacks(hideRunnable);
                               handler.post(hideRunnable);
                               numberTimer.dispose();
                           }
                       }
                    } else {
                        // The number is stepped before the pop, so each tick shows the new value.
                        setGiftNumber(currentEffect);
                        showPollingGiftAnim();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            };
            //每1000ms计数一次
            Observable.interval((long) 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(numberTimer);
        }
    }
    /**
     * 设置礼物数量
     */
    private void setGiftNumber(LiveGiftEffect liveGiftEffect) {
        //设置起始数量
        if (liveGiftEffect.getCurrentShowNumber() == 0) {//起始值
            // The first tick picks a start value. Type 1 starts at base. Types 2 and 3 start at
            // base when merged. Otherwise they start at sum - count + step: with sum 10, count 3
            // and step 1 that is 8, then 9 and 10 follow on later ticks. Any other type keeps 0,
            // so each tick passes through here again.
            if (liveGiftEffect.getLiveGiftRepeatEffect().getType() == 1) {
                //递增模式
                liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getBase());
            } else if (liveGiftEffect.getLiveGiftRepeatEffect().getType() == 2) {
                //递减
                if(liveGiftEffect.isHadMergedStartType()){//代表是些请求带进来的合并礼物数量
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getBase());
                }else {//普通的接收特效请求
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getSum() - liveGiftEffect.getLiveGiftRepeatEffect().getCount() + liveGiftEffect.getLiveGiftRepeatEffect().getStep());
                }
            }else if(liveGiftEffect.getLiveGiftRepeatEffect().getType() == 3) {
                //重复类型
                if(liveGiftEffect.isHadMergedStartType()){//代表是些请求带进来的合并礼物数量
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getBase());
                }else {//普通的接收特效请求
                    liveGiftEffect.setCurrentShowNumber(liveGiftEffect.getLiveGiftRepeatEffect().getSum() - liveGiftEffect.getLiveGiftRepeatEffect().getCount() + liveGiftEffect.getLiveGiftRepeatEffect().getStep());
                }
            }
        } else {//非起始动画数量累计
            // Uses currentEffect, which is the argument for the only caller.
            currentEffect.setCurrentShowNumber(currentEffect.getCurrentShowNumber() + currentEffect.getLiveGiftRepeatEffect().getStep());
        }
    }

    public void stopNumberTimer() {
        // The timer is only disposed; currentEffect and the layout's visibility stay as they are.
        if (numberTimer != null && !numberTimer.isDisposed()) {
            numberTimer.dispose();
        }
    }
    public void reset() {
        // Clears the presenter queue but keeps currentEffect, so a later startNumberTimer resumes
        // it.
        setVisibility(GONE);
        stopNumberTimer();
        presenter.clearDatas();
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * A single instance, so removeCallbacks in the timer can drop one that is still pending.
     */
    ShowNextGiftTask hideRunnable = new ShowNextGiftTask();

    class ShowNextGiftTask implements Runnable {
        @Override
        public void run() {
            // Hides the layout, then asks the presenter for the next queued effect.
            setVisibility(GONE);
            presenter.showNextGiftEffect();
            Logger.d("emotion - showNextGiftEffect");
        }
    }
    public void updateGiftLayoutParams(boolean isMyself, boolean myGiftReceiving) {
        // Both views are 50 dp squares. When isMyself is true and myGiftReceiving is false, the
        // background gets a 4 dp top margin and the icon none; otherwise they get 8 dp and 9 dp.
        // New params replace any earlier ones.
        int  live_theme_item_size=DensityUtils.dpToPx(50);
        int live_theme_view_bg_margin = DensityUtils.dpToPx(8);
        int live_theme_view_bg_margin_top = DensityUtils.dpToPx(4);
        int live_theme_iconview_margintop = DensityUtils.dpToPx(9);
        int live_theme_item_icon_size = DensityUtils.dpToPx(50);
        RelativeLayout.LayoutParams paramsz= new RelativeLayout.LayoutParams(live_theme_item_size,live_theme_item_size);
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(live_theme_item_icon_size,live_theme_item_icon_size);
        if (isMyself&&!myGiftReceiving){
            paramsz.setMargins(0,live_theme_view_bg_margin_top,0,0);
            mViewGiftBg.setLayoutParams(paramsz);
            params.setMargins(0,0,0,0);
            giftIv.setLayoutParams(params);
        }else{
            paramsz.setMargins(0,live_theme_view_bg_margin,0,0);
            mViewGiftBg.setLayoutParams(paramsz);
            params.setMargins(0,live_theme_iconview_margintop,0,0);
            giftIv.setLayoutParams(params);
        }

    }
    /**
     *
     * @param mGiftSize 设置礼物布局大小
     */
    public void setGiftSize(int mGiftSize) {
        // Both views become squares of mGiftSize pixels. The fresh params drop the margins set by
        // updateGiftLayoutParams.
        if (mViewGiftBg != null){
            RelativeLayout.LayoutParams paramsz= new RelativeLayout.LayoutParams(mGiftSize,mGiftSize);
            mViewGiftBg.setLayoutParams(paramsz);
        }

        if (giftIv != null){
            RelativeLayout.LayoutParams paramsz= new RelativeLayout.LayoutParams(mGiftSize,mGiftSize);
            giftIv.setLayoutParams(paramsz);
        }
    }
}
