/*
 * Shows a read-only summary of one live program: cover image, name, description, first tag, time
 * range, and, for paid lives, its price and discount. The program arrives as a parcelable argument
 * set by newInstance and is read back in onCreate. onCreateView then binds views, sets up the two
 * switches and fills them through setLive. The notify and save-live switches start from the values
 * EggStatUtils holds, and each click writes the new state back there. The lifecycle overrides wrap
 * the super calls with NBS session and trace calls.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.InterpretLineItem;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LivePrice;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.common.views.LiveInfoTimeQuantumItem;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;

import java.text.DecimalFormat;

@NBSInstrumented
public class ReadLiveInfoFragment extends BaseFragment {

    /**
     * View references filled by bindViews; they stay null until onCreateView runs, so setLive and
     * the switch setters must not be called before then.
     */
    private ImageView coverImage;
    private TextView programName;
    private InterpretLineItem programInfo;
    private InterpretLineItem programTag;
    private LiveInfoTimeQuantumItem programTime;
    private SettingsButton notifySwitch;
    private SettingsButton saveLiveSwitch;

    /**
     * Price rows, shown only when setLive finds a paid live.
     */
    private View priceLayout;
    private TextView priceInfo;
    private View discountPriceDivider;
    private View discountTitle;
    private TextView discountInfo;

    /**
     * Program being shown, taken from the arguments in onCreate and replaced on each setLive call.
     */
    private MyLive live;

    /**
     * Use this factory rather than the constructor, because onCreate reads the program back from
     * the arguments under the same "intent_live" key and calls getArguments() without a null
     * check.
     */
    public static ReadLiveInfoFragment newInstance(MyLive live) {
        ReadLiveInfoFragment fragment = new ReadLiveInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("intent_live", live);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The NBS calls bracket the super call so the agent can time the creation step.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments here and fails on this line.
        MyLive live = getArguments().getParcelable("intent_live");
        this.live = live;
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.ReadLiveInfoFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_read_live_info, container, false);

        // The order matters: initSwitches and setLive both use fields that bindViews assigns, and
        // setLive reads the switch states that initSwitches has set up.
        bindViews(view);
        initSwitches();

        setLive(live);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.ReadLiveInfoFragment");
        return view;
    }

    // This page inflates, binds and fills its views in onCreateView (above); the base's hooks,
    // which run after it, have nothing left to do.
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_live_info;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }

    private void bindViews(View view) {
        coverImage = view.findViewById(R.id.read_live_cover_image);
        programName = view.findViewById(R.id.read_live_program_name);
        programInfo = view.findViewById(R.id.read_live_program_info);
        programTag = view.findViewById(R.id.read_live_program_tag);
        programTime = view.findViewById(R.id.read_live_program_time);
        notifySwitch = view.findViewById(R.id.read_live_program_notify_switch);
        // The content type must be set before initSwitches looks up the inner title views and sets
        // the button titles.
        notifySwitch.setContentView(SettingsButton.SettingsBtnType.NORMAL_SWITCH);
        saveLiveSwitch = view.findViewById(R.id.read_live_program_save_live_switch);
        // The NEW switch type is the one whose text1 and text2 children initSwitches restyles
        // below.
        saveLiveSwitch.setContentView(SettingsButton.SettingsBtnType.NORMAL_SWITCH_NEW);

        priceLayout = view.findViewById(R.id.read_live_price_layout);
        priceInfo = view.findViewById(R.id.read_live_price_info);
        discountPriceDivider = view.findViewById(R.id.discount_price_divider);
        discountTitle = view.findViewById(R.id.discount_title);
        discountInfo = view.findViewById(R.id.read_live_discount_info);
    }

    /**
     * Sets the row titles, then wires each switch so that a click flips it and stores the new
     * state.
     */
    private void initSwitches() {
        programInfo.setTitle(R.string.read_or_write_live_info_make_program_info);
        programTag.setTitle(R.string.read_or_write_live_info_make_program_tag);

        notifySwitch.setButtonTitle(R.string.read_or_write_live_info_make_program_notify);
        notifySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passing isSwitchOff() turns an off switch on and an on switch off, so each click
                // toggles it.
                setNotifySwitch(notifySwitch.isSwitchOff());
                // Reads the state back from the view after the toggle, so the stored value always
                // matches what is shown.
                EggStatUtils.setLiveNotifyOn(isNotifySwitchOn());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Looks up the platform text1 and text2 ids inside the save-live button; these lookups
        // fail if that content type lacks either view.
        TextView tvTitle1 = saveLiveSwitch.findViewById(android.R.id.text1);
        tvTitle1.setTextSize(12f);
        tvTitle1.setTextColor(getResources().getColor(R.color.color_4c000000));
        TextView tvTitle2 = saveLiveSwitch.findViewById(android.R.id.text2);
        tvTitle2.setTextSize(14f);
        tvTitle2.setTextColor(getResources().getColor(R.color.black));
        saveLiveSwitch.setButtonTitle(R.string.read_or_write_live_info_make_program_save_live);
        saveLiveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setSaveLiveSwitch(saveLiveSwitch.isSwitchOff());
                EggStatUtils.setSaveLiveOn(isSaveLiveSwitchOn());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Public so a host can refresh the page. It must run after onCreateView, because the first
     * three calls use the switch views without a null check.
     */
    public void setLive(MyLive live) {
        // Switch states come from stored values, not from the program, so a null live still
        // refreshes them.
        setNotifySwitch(EggStatUtils.isLiveNotifyOn());
        setSaveLiveSwitch(EggStatUtils.isSaveLiveOn());
        bindSaveLiveText();
        // Stores the program before the null checks, so a null argument also clears the field.
        this.live = live;
        Live liveInfo = live != null ? live.live : null;
        if (liveInfo != null) {
            // When any link of the image path is null, no load is made and the cover keeps
            // whatever it showed before.
            if (liveInfo.image != null && liveInfo.image.original != null && liveInfo.image.original.file != null) {
                ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                        .centerCrop()
                        .setPlaceholderRes(R.color.color_8066625b)
                        .build();
                LZImageLoader.getInstance().displayImage(liveInfo.image.original.file, coverImage, options);
            }
            programName.setText(liveInfo.name);
            programInfo.setDescription(liveInfo.text);
            // Only the first tag is shown; with no tags the row keeps its earlier description.
            if (liveInfo.tags != null && !liveInfo.tags.isEmpty()) {
                programTag.setDescription(liveInfo.tags.get(0).name);
            }
            programTime.setTimeQuantum(liveInfo.startTime, liveInfo.endTime);
            // For a free live the whole price block is hidden, whatever livePrice holds.
            if (liveInfo.isPayLive()) {
                priceLayout.setVisibility(View.VISIBLE);
                showPrice(this.live != null ? this.live.livePrice : null);
            } else {
                priceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The block stays visible, but when there is no price or money is zero or less, priceInfo
     * keeps its earlier text and visibility.
     */
    private void showPrice(LivePrice livePrice) {
        if (livePrice != null && livePrice.money > 0) {
            priceInfo.setVisibility(View.VISIBLE);
            // amounts are stored in hundredths of the displayed unit
            DecimalFormat coins = new DecimalFormat("0.##");
            priceInfo.setText(getString(R.string.live_price_with_unit, coins.format(livePrice.money / 100.0)));
            // The discount rows appear only for a positive discounted amount. With 800 they show
            // "8"; with 0 all three are hidden.
            boolean showDiscount = livePrice.discountedMoney > 0;
            discountPriceDivider.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
            discountTitle.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
            discountInfo.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
            // The text is set even when the row is hidden, so it is harmless when discountedMoney
            // is zero.
            discountInfo.setText(getString(R.string.live_price_with_unit, coins.format(livePrice.discountedMoney / 100.0)));
        }
    }

    /**
     * Only changes the switch view; storing the state is left to the click handler.
     */
    public void setNotifySwitch(boolean on) {
        notifySwitch.setSwitchStyles(on);
    }

    /**
     * Reports on while the view is not yet bound.
     */
    public boolean isNotifySwitchOn() {
        return notifySwitch == null || !notifySwitch.isSwitchOff();
    }

    public void setSaveLiveSwitch(boolean on) {
        saveLiveSwitch.setSwitchStyles(on);
    }

    /**
     * The second line of the save-live button shows the hint text that ErrorCodeChecker supplies.
     */
    public void bindSaveLiveText() {
        saveLiveSwitch.setButtonText2(ErrorCodeChecker.getSaveLiveHint());
    }

    /**
     * Like isNotifySwitchOn, this returns true before bindViews has run.
     */
    public boolean isSaveLiveSwitchOn() {
        return saveLiveSwitch == null || !saveLiveSwitch.isSwitchOff();
    }

    @Override
    public void onPause() {
        // Reports the pause and whether the fragment was visible before the base class handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls time the base resume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.ReadLiveInfoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.ReadLiveInfoFragment");
    }

    @Override
    public void onStart() {
        // The NBS calls mark the start and the end of the base onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.ReadLiveInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.ReadLiveInfoFragment");
    }
}
