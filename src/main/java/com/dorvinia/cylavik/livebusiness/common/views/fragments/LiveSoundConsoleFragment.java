/*
 * Recording sound console panel with a four-column grid of voice effect presets, an ear-monitor
 * switch and an effect strength seek bar, all reporting to a host through
 * RecordSoundConsoleListener. onCreateView binds the views, runs the mixer's console setup, then
 * wires the preset grid and the switch. Binding must come first because both setup steps read the
 * bound fields. The listener is read at each use, so it should be set before the view is created
 * if the host is to supply the initial switch state and slider position. Without it the switch
 * starts on and an adjustable preset starts at progress 50. Strengths cross the interface as
 * fractions, and seek bar progress is the fraction times 100.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvinia.cylavik.common.base.models.bean.SoundConsoleInfo;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.SwitchButton;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.analytics.SoundEffectTracker;
import com.dorvinia.cylavik.livebusiness.common.utils.SoundMixInitializer;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.SoundConsoleAdapter;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.share.base.views.LZSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音调音台
 */
public class LiveSoundConsoleFragment extends BaseFragment {

    @BindView(R.id.rv_record_sound_console)
    RecyclerView soundConsoleRv;
    @BindView(R.id.console_switch)
    SwitchButton  monitorSwitch;
    /**
     * Holds the preset list and the current selection; every seek bar callback reads the selection
     * from here, so a strength change applies to whichever preset was selected last.
     */
    private SoundConsoleAdapter soundConsoleAdapter;
    /**
     * Handle returned by ButterKnife.bind; it is set to null after unbinding so the bound fields
     * are released only once.
     */
    private Unbinder unbinder;
    @BindView(R.id.record_sound_console_switch_layout)
    FrameLayout switchLayout;


    @BindView(R.id.rl_console_strength)
    RelativeLayout consoleStrengthRL;
    @BindView(R.id.sb_effect_strength)
    LZSeekBar consoleStrengthSeekBar;

    /**
     * Optional host; each call site checks it for null, and with no host set, clicks and slider
     * moves only update this view and the analytics.
     */
    private RecordSoundConsoleListener recordListener;

    public void setRecordSoundConsoleListener(RecordSoundConsoleListener recordListener) {
        this.recordListener = recordListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_sound_console, container, false);
        // Must run before initSoundEffects and setupViews, which use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initSoundEffects();
        setupViews();
        return view;
    }

    /** The base's steps: the layout is inflated and set up in onCreateView and onViewCreated above. */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_sound_console;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound view fields to null; nulling the handle avoids a second unbind,
        // which throws IllegalStateException in the binding class.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    private void setupViews() {
        setupSoundTypeList();
        setupMonitorSwitch();

    }

    private void initSoundEffects() {
        SoundMixInitializer.initSoundConsole(null);

    }

    /**
     * Reapplies the same inverted rule used at setup, so a caller can bring the switch back in
     * line with the host's current state.
     */
    public void syncMonitorSwitch() {
        if (recordListener != null) {
            monitorSwitch.setChecked(!recordListener.getInitMonitorState());
        } else {
            monitorSwitch.setChecked(true);
        }
    }

    private void setupMonitorSwitch() {
        // The switch shows the opposite of the host's value: getInitMonitorState() true gives an
        // unchecked switch, and with no host the switch is checked.
        if (recordListener != null) {
            monitorSwitch.setChecked(!recordListener.getInitMonitorState());
        } else {
            monitorSwitch.setChecked(true);
        }
        // Clicks are taken on the whole frame, and the host gets the state from before the toggle:
        // a checked switch reports onSwitchChanged(true) and then becomes unchecked.
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean currCb = monitorSwitch.isChecked();
                boolean currMonitorSwitch = currCb;
                // 先回调当前状态，再切换开关
                if (recordListener != null) {
                    recordListener.onSwitchChanged(currMonitorSwitch);
                }
                monitorSwitch.setChecked(!currCb);
            }
        });
    }

    /**
     * Changes only the switch and does not pass through the frame's click listener, so
     * onSwitchChanged is not called for this change.
     */
    public void setMonitorMuted(boolean isMuted) {
        //isMuted=true则关闭开关
        monitorSwitch.setChecked(!isMuted);
    }

    private void setupSoundTypeList() {
        // The adapter receives the six presets built below, in their grid order.
        soundConsoleAdapter = new SoundConsoleAdapter(buildSoundConsoleList());
        soundConsoleAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoundConsoleInfo item = (SoundConsoleInfo) soundConsoleAdapter.getItem(position);
                String currItemSoundType = item.soundType;
                // 1.添加点击数据统计
                SoundEffectTracker.trackSoundTypeClick(getContext(), currItemSoundType);
                Logger.info("devz  调音台：" + currItemSoundType);
                // 2.回调调音台音效样式点击事件
                if (recordListener != null) {
                    recordListener.onClickSoundTypeItem(currItemSoundType);
                }
                // 3.选中音效
                soundConsoleAdapter.select(position);
                // 4.判断音效滑动条显隐
                consoleStrengthRL.setVisibility(item.isAdjustable ? View.VISIBLE : View.GONE);
                // 5.刷新滑动条初始值（仅可调节强度的音效执行）
                if (item.isAdjustable) {
                    // Read after select(position), so the bar is placed from the stored strength
                    // of the preset just selected.
                    SoundConsoleInfo sci = soundConsoleAdapter.getSelectedItem();
                    // Used when no host is set, giving progress 50.
                    float strengthProgress = 0.5f;
                    if (recordListener != null) {
                        strengthProgress = recordListener.getSoundEffectSeekXBySoundType(sci.soundType);
                    }
                    // A fraction of 0.3 from the host puts the bar at 30.
                    consoleStrengthSeekBar.setProgress(strengthProgress * 100);
                }
            }
        });

        // Four columns, so the six presets fill one row and two cells of a second row.
        soundConsoleRv.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        soundConsoleRv.setAdapter(soundConsoleAdapter);

        //刷新滑动条显隐及progress
        SoundConsoleInfo sci = soundConsoleAdapter.getSelectedItem();
        consoleStrengthRL.setVisibility(sci.isAdjustable ? View.VISIBLE : View.GONE);
        if (sci.isAdjustable) {
            float strengthProgress = 0.5f;
            if (recordListener != null) {
                strengthProgress = recordListener.getSoundEffectSeekXBySoundType(sci.soundType);
            }
            consoleStrengthSeekBar.setProgress(strengthProgress * 100);
        }
        // Attached after the initial setProgress above, so that starting value is not sent to the
        // host as a change.
        consoleStrengthSeekBar.setOnSeekBarChangeListener(new LZSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(LZSeekBar seekBar, float progress, boolean fromUser) {
                // 音效对应实时强度变化
                SoundConsoleInfo sci = soundConsoleAdapter.getSelectedItem();
                // A progress of 75 becomes strength 0.75; this is sent on every change, whether or
                // not the user made it.
                float newValue = progress / 100;
                if (recordListener != null) {
                    recordListener.onSeekBarStrengthChanged(sci.soundType, newValue);
                }
            }

            @Override
            public void onStartTrackingTouch(LZSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(LZSeekBar seekBar) {
                //音效对应数据统计
                Logger.info("devz  结束拖动。强度变为：" + seekBar.getProgress());
                // The cast truncates, so progress 42.7 is tracked as 42, while the finish callback
                // below receives the unrounded 0.427.
                SoundEffectTracker.trackStrengthChanged(getContext(), (int) seekBar.getProgress());
                // 音效对应范围结束逻辑
                SoundConsoleInfo sci = soundConsoleAdapter.getSelectedItem();
                float percentX = seekBar.getProgress() / 100f;
                if (recordListener != null) {
                    recordListener.onSeekBarStrengthChangedFinish(sci.soundType, percentX);
                }
            }
        });

    }

    private void selectSoundType(String soundType) {
    }

    /**
     * Builds six presets in a fixed order that sets their grid positions; getString needs the
     * fragment attached, which holds because this runs from onCreateView.
     */
    private List<SoundConsoleInfo> buildSoundConsoleList() {
        List<SoundConsoleInfo> soundConsoleList = new ArrayList<>();
        soundConsoleList.add(new SoundConsoleInfo(
                R.drawable.ic_sound_effect_default,
                getString(R.string.record_sound_console_default),
                "RECORD_SOUND_CONSOLE_DEFAULT", "RECORD_SOUND_CONSOLE_DEFAULT", false));
        soundConsoleList.add(new SoundConsoleInfo(
                R.drawable.ic_sound_effect_ktv,
                getString(R.string.record_sound_console_ktv),
                "RECORD_SOUND_CONSOLE_DEFAULT", "RECORD_SOUND_CONSOLE_KTV", false));
        soundConsoleList.add(new SoundConsoleInfo(
                R.drawable.ic_sound_effect_concert,
                getString(R.string.record_sound_console_concert),
                "RECORD_SOUND_CONSOLE_DEFAULT", "RECORD_SOUND_CONSOLE_CONCERT", false));
        soundConsoleList.add(new SoundConsoleInfo(
                R.drawable.ic_sound_effect_minion,
                getString(R.string.record_sound_console_minion),
                "RECORD_SOUND_CONSOLE_DEFAULT", "RECORD_SOUND_CONSOLE_MINION", false));
        soundConsoleList.add(new SoundConsoleInfo(
                R.drawable.ic_sound_effect_warm_female,
                getString(R.string.record_sound_console_warm_female_voice),
                "RECORD_SOUND_CONSOLE_DEFAULT", "RECORD_SOUND_CONSOLE_WARM_FEMALE_VOICE", false));
        soundConsoleList.add(new SoundConsoleInfo(
                R.drawable.ic_sound_effect_deep_male,
                getString(R.string.record_sound_console_deep_male_voice),
                "RECORD_SOUND_CONSOLE_DEFAULT", "RECORD_SOUND_CONSOLE_DEEP_MALE_VOICE", false));

        selectSoundType("RECORD_SOUND_CONSOLE_DEFAULT");
        return soundConsoleList;
    }


    /**
     * Host callbacks; every strength passed in either direction is seek bar progress divided by
     * 100.
     */
    public interface RecordSoundConsoleListener {
        /**
         * 调音台样式点击回调
         */
        void onClickSoundTypeItem(String soundType);

        /**
         * 耳返开关点击回调
         *
         * @param switchOn 耳返开关打开状态
         */
        void onSwitchChanged(boolean switchOn);

        /**
         * 获取初始耳返状态
         */
        boolean getInitMonitorState();

        /**
         * seekBar强度改变
         */
        void onSeekBarStrengthChanged(String soundType, float strength);

        /**
         * Called once when a drag ends, with the final fraction, whereas onSeekBarStrengthChanged
         * fires during the drag.
         */
        void onSeekBarStrengthChangedFinish(String soundType, float strength);

        /**
         * Returns a preset's stored fraction; the fragment multiplies it by 100 to place the bar,
         * so returning 1 puts it at 100.
         */
        float getSoundEffectSeekXBySoundType(String soundType);

    }

}
