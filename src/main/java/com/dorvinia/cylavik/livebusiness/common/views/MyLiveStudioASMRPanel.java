/*
 * An ASMR sound panel for the live screen: a horizontal list of sound effects and an ASMR position
 * control with an auto-rotate switch. Views are bound and wired in onFinishInflate. A clicked
 * effect first runs sound-mix initialisation off the main thread and, if that works, is passed to
 * the panel listener and marked selected. An "effect_play_finished" notification clears the
 * selection. onDetachedFromWindow stops the rotation timer, unbinds views and removes the
 * notification observer, undoing what onFinishInflate set up.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.events.AsmrExitEvent;
import com.dorvinia.cylavik.common.base.views.widget.ASMRViewWrapper;
import com.dorvinia.cylavik.common.base.views.widget.SwitchButton;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.SoundEffectBean;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveCallStats;
import com.dorvinia.cylavik.livebusiness.common.utils.SoundEffectUtils;
import com.dorvinia.cylavik.livebusiness.common.utils.SoundMixInitializer;
import com.dorvinia.cylavik.livebusiness.mylive.views.adapters.SoundEffectAdapter;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MyLiveStudioASMRPanel extends RelativeLayout implements NotificationObserver
{


    public interface ASMRPanelViewListener {
        void onASMRSoundEffectClicked(SoundEffectBean bean);
    }
    SoundEffectAdapter adapter;
    ASMRViewWrapper.ASMRControlViewListener controlListener;
    ASMRPanelViewListener panelListener;
    Unbinder unbinder = null;
    @BindView(R.id.rv_live_asmr_sound_effect)
    RecyclerView rvLiveAsmrSoundEffect;
    @BindView(R.id.v_live_asmr_control)
    ASMRViewWrapper vLiveAsmrControl;

    @BindView(R.id.asmr_switch)
    SwitchButton asmrSwitch;

    @BindView(R.id.record_asmr_switch_layout)
    FrameLayout recordAsmrSwitchLayout;

    public MyLiveStudioASMRPanel(Context context) {
        this(context, null);
    }

    public MyLiveStudioASMRPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only inflates the layout; binding and listeners wait for onFinishInflate.
     */
    public MyLiveStudioASMRPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.fragment_live_sound_asmr, this);

    }

    /**
     * Registers this panel as an observer of "effect_play_finished", which onDetachedFromWindow
     * removes later. It also makes a tap on the panel's own background post AsmrExitEvent(false).
     */
    private void initSoundEffectList()
    {
        adapter = new SoundEffectAdapter(
                SoundEffectUtils.loadSoundEffects(getContext()));
        adapter.setHasStableIds(false);
        NotificationCenter.getInstance().addObserver("effect_play_finished", this);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                NBSActionInstrumentation.onItemClickEnter(view, i, this);
                // The old selection is cleared at once, and the new one is set only after
                // initialisation succeeds. A failed init therefore leaves no item selected.
                adapter.clearSelection();
                final SoundEffectBean effect =
                        (SoundEffectBean) adapter.getItem(i);
                Logger.e("bqta   启用道具%s", effect.getName());
                LiveCallStats.postSoundEffectEvent(getContext(), effect.getName());

                // The clicked index is copied into a final local so the main-thread callback can
                // mark that row later.
                final int postion = i;
                // Sound mixing is initialised off the main thread; the result is handled on the main thread
                Observable.a("").b(Schedulers.b()).a(Schedulers.b()).d(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        return SoundMixInitializer.init();
                    }
                }).a(AndroidSchedulers.mainThread()).d(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Both a true result and a registered panel listener are required,
                        // otherwise the click only clears the selection.
                        if (aBoolean && panelListener!=null){
                            panelListener.onASMRSoundEffectClicked(effect);
                            adapter.setSelectedPosition(postion);
                        }
                    }
                });
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        rvLiveAsmrSoundEffect.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvLiveAsmrSoundEffect.setAdapter(adapter);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventBus.getDefault().post(new AsmrExitEvent(false));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The unbinder is kept so onDetachedFromWindow can release the bindings, and the binding
        // must come before initSoundEffectList, which uses the bound RecyclerView.
        unbinder = ButterKnife.bind(this);

        initSoundEffectList();

        vLiveAsmrControl.setIsLiveMode(true);
        vLiveAsmrControl.setRecordingState(true);

        // Each tap flips the switch and toggles the rotation timer: a null timerDisposable starts
        // a new timer, otherwise the current one is disposed and cleared.
        recordAsmrSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);

                boolean checked = asmrSwitch.isChecked();
                asmrSwitch.setChecked(!checked);


                if (timerDisposable == null) {

                    // Rotates the ASMR position a little every 100 ms until toggled off
                    Observable.interval(0, 100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is saved in onSubscribe, before the first tick, so
                            // the next tap can stop the timer.
                            timerDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (vLiveAsmrControl != null) {
                                float angle = vLiveAsmrControl.getAngle();
                                float range = vLiveAsmrControl.getRange();
                                vLiveAsmrControl.setPosition(angle + 1);
                                if (controlListener != null)
                                    controlListener.onASMRParamChanged(angle + 1, range);
                            } else {
                                timerDisposable.dispose();
                                timerDisposable = null;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                timerDisposable.dispose();
                                timerDisposable = null;
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                } else {
                    if (!timerDisposable.isDisposed()) {
                        timerDisposable.dispose();
                        timerDisposable = null;
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Null means no rotation timer is running. It is set in onSubscribe and cleared wherever the
     * timer is disposed.
     */
    Disposable timerDisposable;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the rotation before unbinding so no tick touches a released view.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        unbinder.unbind();
        NotificationCenter.getInstance().removeObserver("effect_play_finished", this);
    }

    /**
     * The listener is kept for the timer's angle updates and also passed to the control view for
     * its own changes.
     */
    public void setASMRControlViewListener(ASMRViewWrapper.ASMRControlViewListener listener) {
        controlListener = listener;
        vLiveAsmrControl.setASMRControlViewListener(listener);
    }

    public void setPanelListener(ASMRPanelViewListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object sender) {
        if ("effect_play_finished".equals(key)) {
            if (adapter != null) {
                adapter.clearSelection();
            }
        }
    }
}
