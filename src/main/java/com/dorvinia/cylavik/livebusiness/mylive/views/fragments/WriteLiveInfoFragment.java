/*
 * Builds the pre-broadcast form where a host sets a cover, title, time range, fan-notify switch,
 * paid-entry price and discount, and tags before going live. newInstance stores a MyLive and an
 * OpenLiveConfig in the arguments. onCreateView reads them, creates the tag and fan-notify
 * presenters, binds the views, and then calls updateLive, which fills the form either from an
 * existing live or from defaults. The presenters call back into the IView methods to render tags
 * and the notify countdown. The host reads the entered values through the getters and validity
 * checks, and hears about cover, time and pay-switch changes through OnWriteFragmentListener.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.InterpretEditLineItem;
import com.dorvinia.cylavik.common.base.views.widget.InterpretLineItem;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.mylive.managers.events.LiveTagActivityCloseEvent;
import com.dorvinia.cylavik.livebusiness.mylive.managers.cache.BulletinCache;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.FansNotifyPresenter;
import com.dorvinia.cylavik.livebusiness.mylive.presenters.LiveTagPresenter;
import com.dorvinia.cylavik.livebusiness.mylive.bean.CommonUseLiveTag;
import com.dorvinia.cylavik.livebusiness.mylive.bean.LiveTagItem;
import com.dorvinia.cylavik.livebusiness.mylive.component.FansNotifyComponent;
import com.dorvinia.cylavik.livebusiness.mylive.component.LiveTagComponent;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.OpenLiveConfig;
import com.dorvinia.cylavik.livebusiness.mylive.views.widget.LiveTagView;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开播页开播信息填写。
 */
@NBSInstrumented
public class WriteLiveInfoFragment extends BaseFragment implements FansNotifyComponent.IView, LiveTagComponent.IView {

    /**
     * Root scroll view. Touching it clears focus from the title editor, and it also takes focus
     * back in clearTitleFocus.
     */
    @BindView(R.id.scroll_root_view)
    ScrollView mParentScroll;
    @BindView(R.id.cover_image)
    ImageView mCoverImage;
    /**
     * Overlay icon shown when no cover image could be loaded from the config or from the user's
     * portrait.
     */
    @BindView(R.id.cover_pick_icon)
    View mCoverPickIcon;
    @BindView(R.id.edit_title)
    InterpretEditLineItem mEditProgramTitle;
    @BindView(R.id.live_define_input)
    LinearLayout mLiveCategory;
    @BindView(R.id.btn_notify_switch)
    SettingsButton mBtnNotifySwitch;
    @BindView(R.id.btn_price_switch)
    SettingsButton mBtnPriceSwitch;
    @BindView(R.id.program_start_time_edit)
    InterpretLineItem mProgramTime;
    @BindView(R.id.price_edit)
    InterpretEditLineItem mPriceEditor;
    @BindView(R.id.discount_edit)
    InterpretEditLineItem mDiscountEditor;
    /**
     * Tag chooser for commonly used tags; its history list comes from the tag presenter's
     * onGetPreLiveLiveTagList callback.
     */
    @BindView(R.id.type_list_view)
    LiveTagView mLiveTagView;
    /**
     * Shows the names of the currently selected live tags, space-joined in onLiveTagList.
     */
    @BindView(R.id.tvLiveCategory)
    TextView mTvLiveCategory;
    @BindView(R.id.live_tag)
    LinearLayout mLiveTag;

    /**
     * Both presenters are recreated on each onCreateView and destroyed in onDestroy. They must
     * exist before updateLive runs, because updateLive calls into both.
     */
    private FansNotifyComponent.IPresenter fansNotifyPresenter;
    private LiveTagComponent.IPresenter liveTagPresenter;
    private OnWriteFragmentListener listener;
    /**
     * Countdown started by showCountDownDialog; it is cancelled before a new one starts and again
     * in onDestroy, so at most one runs at a time.
     */
    private CountDownTimer countDownTimer;
    private boolean hideControls; // 开播页面是否隐藏一些控件
    /**
     * Source data for the form. When its live is non-null the form goes into read-only display
     * mode; when null the defaults are shown.
     */
    private MyLive myLive;
    private OpenLiveConfig config;
    private Live live;
    /**
     * Set only by the tag view's choose callback; stays null until the user picks a tag.
     */
    private CommonUseLiveTag selectedTag = null;
    private List<ProgramTag> programTags = new LinkedList<>();
    private Unbinder unbinder;
    /**
     * Sticky flag: setCategoryVisible only ever sets it to true, so once the category row has been
     * shown, every later updateLive shows it again.
     */
    private boolean hasLiveCategory = false;

    /**
     * Factory that puts the live and config into the arguments under the keys onCreateView reads
     * back. Building the fragment any other way leaves getArguments null.
     */
    public static WriteLiveInfoFragment newInstance(MyLive myLive, OpenLiveConfig config) {
        WriteLiveInfoFragment write = new WriteLiveInfoFragment();
        Bundle data = new Bundle();
        data.putParcelable("intent_live", myLive);
        data.putSerializable("intent_config", config);
        write.setArguments(data);
        return write;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps a second register call on the same instance from throwing
        // in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }

        // Unregistering here matches the registration in onCreate, so tag-page close events stop
        // arriving once the fragment is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (fansNotifyPresenter != null) {
            fansNotifyPresenter.onDestroy();
        }

        if (liveTagPresenter != null) {
            liveTagPresenter.onDestroy();
        }
    }

    /**
     * Delivered on the main thread after the tag editing screen closes. It reloads the
     * selected-tag list so mTvLiveCategory reflects the edits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTagActivityClose(LiveTagActivityCloseEvent event) {
        liveTagPresenter.getLiveTagList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.livebusiness.mylive.views.fragments.WriteLiveInfoFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments are read here rather than in onCreate, so every view recreation re-reads
        // the original live and config and discards later updateLive values.
        myLive = getArguments().getParcelable("intent_live");
        config = (OpenLiveConfig) getArguments().getSerializable("intent_config");
        live = null != myLive ? myLive.live : null;

        // A recreated view would otherwise leave the old presenters alive and still bound to stale
        // views, so they are destroyed before new ones are built.
        if (liveTagPresenter != null) {
            liveTagPresenter.onDestroy();
        }
        if (fansNotifyPresenter != null) {
            fansNotifyPresenter.onDestroy();
        }
        liveTagPresenter = new LiveTagPresenter(this);
        fansNotifyPresenter = new FansNotifyPresenter(this);
        View view = inflater.inflate(R.layout.fragment_write_live_info, container, false);
        // Binding must come before initViews and bindListeners, because both dereference the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        bindListeners();

        // Runs last, after the views are styled and the listeners are attached, so that switch
        // state and price visibility are set on fully configured widgets.
        updateLive(myLive);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.mylive.views.fragments.WriteLiveInfoFragment");
        return view;
    }

    /**
     * The price switch and editor appear only when the config allows charging. The switch starts
     * on when the existing live already has a positive price; for example, a charge price of 500
     * turns it on and shows the editor, while 0 leaves both off. Without charging permission the
     * discount editor is hidden as well.
     */
    private void initViews(View view) {
        mBtnNotifySwitch.setContentView(SettingsButton.SettingsBtnType.NORMAL_SWITCH_NEW);
        mBtnPriceSwitch.setContentView(SettingsButton.SettingsBtnType.NORMAL_SWITCH_NEW);
        mBtnNotifySwitch.setSettingBtnBackgroundDrawable(null);
        mBtnPriceSwitch.setSettingBtnBackgroundDrawable(null);
        mBtnNotifySwitch.setButtonTitleColor(getResources().getColor(R.color.color_ffffff));
        mBtnPriceSwitch.setButtonTitleColor(getResources().getColor(R.color.color_ffffff));
        mBtnNotifySwitch.setDividerNewColor(getResources().getColor(R.color.color_1affffff));
        mBtnPriceSwitch.setDividerNewColor(getResources().getColor(R.color.color_1affffff));
        mPriceEditor.setUnitText(R.string.live_price_unit);
        mDiscountEditor.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (null != config && config.canCharge) {
            mBtnPriceSwitch.setVisibility(View.VISIBLE);
            boolean switchBtnSet = null != myLive && null != myLive.charge && myLive.charge.price > 0;
            mBtnPriceSwitch.setSwitchStyles(switchBtnSet);
            mPriceEditor.setVisibility(switchBtnSet ? View.VISIBLE : View.GONE);
        } else {
            mBtnPriceSwitch.setVisibility(View.GONE);
            mPriceEditor.setVisibility(View.GONE);
            mDiscountEditor.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        mParentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearTitleFocus();
                return false;
            }
        });

        mCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onWriteFragmentCoverClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mLiveTagView.setOnLiveTagChoseLisenter(new LiveTagView.OnLiveTagChoseLisenter() {
            @Override
            public void onLiveTagChoseLisenter(CommonUseLiveTag tag) {
                // Keeps the last tag the user chose, for the host to read through getSelectedTag.
                selectedTag = tag;
                UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_ANCHOR_PRELIVE_LABEL_CHOOSE");
            }
        });

        mEditProgramTitle.setTitle(R.string.read_or_write_live_info_make_program_title);
        mEditProgramTitle.setDescriptionHint(R.string.read_or_write_live_info_make_program_title_hint);
        mEditProgramTitle.setTitleColor(getResources().getColor(R.color.color_4cffffff));
        mEditProgramTitle.setDescriptionColor(getResources().getColor(R.color.color_ffffff));
        mEditProgramTitle.setDividerColor(getResources().getColor(R.color.color_1affffff));
        mEditProgramTitle.setDescriptionHintColor(getResources().getColor(R.color.color_1affffff));

        mProgramTime.setTitle(R.string.read_or_write_live_time);
        mProgramTime.setDescriptionHint(R.string.read_or_write_live_time_hint);
        mProgramTime.setTitleColor(getResources().getColor(R.color.color_4cffffff));
        mProgramTime.setDescriptionColor(getResources().getColor(R.color.color_ffffff));
        mProgramTime.setDividerColor(getResources().getColor(R.color.color_1affffff));

        mBtnNotifySwitch.setButtonTitle(R.string.read_or_write_live_info_make_program_notify);
        mBtnPriceSwitch.setButtonTitle(R.string.read_or_write_live_info_price);
        mPriceEditor.setTitle(R.string.read_or_write_live_info_price_title);
        mDiscountEditor.setTitle(R.string.write_live_info_discount_title);
        mDiscountEditor.setUnitText(R.string.live_price_unit);

        mPriceEditor.setTitleColor(getResources().getColor(R.color.color_4cffffff));
        mPriceEditor.setDescriptionColor(getResources().getColor(R.color.color_ffffff));
        mPriceEditor.setDividerColor(getResources().getColor(R.color.color_1affffff));
        mPriceEditor.setDescriptionHintColor(getResources().getColor(R.color.color_1affffff));
        mPriceEditor.setUnitTextColor(getResources().getColor(R.color.color_ffffff));

        mDiscountEditor.setTitleColor(getResources().getColor(R.color.color_4cffffff));
        mDiscountEditor.setDescriptionColor(getResources().getColor(R.color.color_ffffff));
        mDiscountEditor.setDividerColor(getResources().getColor(R.color.color_1affffff));
        mDiscountEditor.setDescriptionHintColor(getResources().getColor(R.color.color_1affffff));
        mDiscountEditor.setUnitTextColor(getResources().getColor(R.color.color_ffffff));

        mProgramTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onWriteFragmentTimeQuantumClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBtnNotifySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // isSwitchOff is read before any change, so passing it flips the switch: off
                // becomes on and on becomes off. The new state is then saved through EggStatUtils
                // and read back by updateLive next time.
                setNotifyEnabled(mBtnNotifySwitch.isSwitchOff());
                EggStatUtils.saveNotifySwitch(isNotifyEnabled());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBtnPriceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The same pre-click read used as a toggle: an off switch yields true and turns
                // the price editor on. Price UI opens only when a config exists.
                boolean newState = mBtnPriceSwitch.isSwitchOff();
                mBtnPriceSwitch.setSwitchStyles(newState);
                updatePriceVisibility(newState && config != null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Public entry the host can call again with new data. An existing live shows its cover, name
     * and formatted time range, hides the price switch and locks the price and discount fields. A
     * null live shows the defaults. Both paths then reload tags, restore the category row from the
     * sticky flag, and apply hideSettings last so it overrides any visibility set above.
     */
    public void updateLive(MyLive myLive) {
        this.myLive = myLive;
        // The notify switch always starts from the saved preference, not from the live; enabling
        // it also triggers a fan-notify state request.
        setNotifyEnabled(EggStatUtils.getNotifySwitch());
        live = null != myLive ? myLive.live : null;
        if (null == live) {
            showDefaultLiveInfo();
        } else {
            if (null != config && null != config.cover) {
                ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                        .centerCrop().build();
                LZImageLoader.getInstance().displayImage(config.cover, mCoverImage, options);
            } else {
                mCoverPickIcon.setVisibility(View.VISIBLE);
            }

            mEditProgramTitle.setDescription(live.name);
            mProgramTime.setDescription(formatTime(live.startTime) + " - " + formatTime(live.endTime));
            mProgramTime.setVisibility(View.VISIBLE);
            // refreshPriceState may show the price switch, but the next line hides it, so
            // isPriceValid skips the price check for an existing live.
            refreshPriceState();
            mBtnPriceSwitch.setVisibility(View.GONE);
            mPriceEditor.setEditable(false);
            mDiscountEditor.setEditable(false);
        }

        // Both calls go to the tag presenter: one fetches the selected tag list, and the other
        // fetches the tag history (the false argument is passed through as is). Results arrive in
        // onLiveTagList and onGetPreLiveLiveTagList.
        liveTagPresenter.getLiveTagList();
        liveTagPresenter.requestLiveTagList(false);
        setCategoryVisible(hasLiveCategory);
        hideSettings();
    }

    /**
     * Acts only when setHideControls(true) was called beforehand. The tag container is set
     * INVISIBLE rather than GONE, so it still takes up its layout space. The null checks allow
     * calling this before views are bound.
     */
    public void hideSettings() {
        if (hideControls) {
            if (null != mBtnNotifySwitch) {
                mBtnNotifySwitch.setVisibility(View.GONE);
            }
            if (null != mBtnPriceSwitch) {
                mBtnPriceSwitch.setVisibility(View.GONE);
            }

            if (null != mProgramTime) {
                mProgramTime.setVisibility(View.GONE);
            }

            if (null != mLiveTag) {
                mLiveTag.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Uses the deprecated Date getters, which read the device's local time zone. getMonth is
     * zero-based, so +1 is needed; January 7 at 9:05 gives "01", the month resource text, "07",
     * the day resource text, a space, then "09:05".
     */
    @SuppressWarnings("deprecation")
    private String formatTime(long timeMs) {
        Date date = new Date(timeMs);
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("%02d", date.getMonth() + 1))
                .append(getContext().getString(R.string.month))
                .append(String.format("%02d", date.getDate()))
                .append(getContext().getString(R.string.day))
                .append(" ")
                .append(String.format("%02d", date.getHours()))
                .append(":")
                .append(String.format("%02d", date.getMinutes()));
        return builder.toString();
    }

    /**
     * The cover falls back in order: config cover, then the session user's original portrait file,
     * then the pick icon. The title defaults to the format resource filled with the user's name,
     * and the time row is hidden because there is no live to take times from.
     */
    private void showDefaultLiveInfo() {
        if (null != config && null != config.cover) {
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .centerCrop().build();
            LZImageLoader.getInstance().displayImage(config.cover, mCoverImage, options);
        } else {
            User user = UserStorage.getInstance().getUser(SessionManager.getSession().getSessionUid());
            if (null != user && null != user.portrait && null != user.portrait.original && null != user.portrait.original.file) {
                ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                        .centerCrop().build();
                LZImageLoader.getInstance().displayImage(user.portrait.original.file, mCoverImage, options);
            } else {
                mCoverPickIcon.setVisibility(View.VISIBLE);
            }
        }

        // The user is looked up a second time, since the first lookup only happens on the branch
        // with no config cover.
        User user = UserStorage.getInstance().getUser(SessionManager.getSession().getSessionUid());
        if (null != user) {
            mEditProgramTitle.setDescription(String.format(getString(R.string.read_or_write_live_info_live_title), user.name));
        }
        mProgramTime.setVisibility(View.GONE);
        refreshPriceState();
    }

    /**
     * The price editor opens only when charging is allowed and the switch is on.
     * updatePriceVisibility then also informs the listener of the resulting pay state.
     */
    private void refreshPriceState() {
        boolean canSetPrice = (null != config && config.canCharge);
        mBtnPriceSwitch.setVisibility(canSetPrice ? View.VISIBLE : View.GONE);
        updatePriceVisibility(canSetPrice && !mBtnPriceSwitch.isSwitchOff());
    }

    /**
     * A false argument hides the row but does not clear hasLiveCategory. The null check lets this
     * be called before the view exists, where it only records the flag.
     */
    public void setCategoryVisible(boolean visible) {
        if (visible) {
            this.hasLiveCategory = visible;
        }

        if (null != mLiveCategory) {
            if (visible) {
                mLiveCategory.setVisibility(View.VISIBLE);
            } else {
                mLiveCategory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The hint is always reset. A stored discount is shown after integer division by 100, so 1250
     * appears as 12, and any leftover is dropped.
     */
    private void setDiscountVisible(boolean visible) {
        mDiscountEditor.setVisibility(visible ? View.VISIBLE : View.GONE);
        mDiscountEditor.setDescriptionHint(R.string.read_or_write_live_info_discount_hint);

        if (null != myLive && myLive.hasDiscount()) {
            mDiscountEditor.setDescription(String.valueOf(myLive.getDiscount() / 100));
        }
    }

    /**
     * An empty or null URL leaves the current cover unchanged.
     */
    public void setCoverUrl(String coverUrl) {
        if (!StringUtils.isNullOrEmpty(coverUrl)) {
            LZImageLoader.getInstance().displayImage(coverUrl, mCoverImage);
        }
    }

    /**
     * Only turning the switch on asks the presenter for the fan-notify state. The presenter
     * answers through showCountDownDialog or showSendNotifyDialog.
     */
    public void setNotifyEnabled(boolean enabled) {
        mBtnNotifySwitch.setSwitchStyles(enabled);
        if (enabled) {
            fansNotifyPresenter.requestFansNotifyState();
        }
    }

    public boolean isNotifyEnabled() {
        return !mBtnNotifySwitch.isSwitchOff();
    }

    public CommonUseLiveTag getSelectedTag() {
        return selectedTag;
    }

    public String getProgramTitle() {
        return mEditProgramTitle.getEditString();
    }

    public String getDefaultCategory() {
        return BulletinCache.getBulletin();
    }

    /**
     * Empty input gives 0. The editor allows decimal keys, but Integer.parseInt rejects text like
     * "12.5"; that exception is logged and the result is 0, which isPriceValid then treats as
     * invalid.
     */
    public int getPrice() {
        int price = 0;
        try {
            String priceStr = mPriceEditor.getEditString().trim();
            if (!StringUtils.isNullOrEmpty(priceStr)) {
                price = Integer.parseInt(priceStr);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return price;
    }

    /**
     * There is no empty check here, so a blank field throws NumberFormatException inside the try,
     * which is logged and returns 0.
     */
    public int getDiscount() {
        int discount = 0;
        try {
            String discountStr = mDiscountEditor.getEditString().trim();
            discount = Integer.parseInt(discountStr);
        } catch (Exception e) {
            Logger.error(e);
        }
        return discount;
    }

    /**
     * The check applies only while the price switch is visible and on; in every other state the
     * price counts as valid, including the read-only display of an existing live.
     */
    public boolean isPriceValid() {
        boolean isNeedCheck = mBtnPriceSwitch.getVisibility() == View.VISIBLE && !mBtnPriceSwitch.isSwitchOff();
        if (isNeedCheck) {
            return getPrice() > 0;
        } else {
            return true;
        }
    }

    /**
     * The discount is checked only when the price passes and a discount was typed. With a price of
     * 100, a discount of 80 or 100 passes, while 0 or 120 fails.
     */
    public boolean isDiscountValid() {
        boolean isEnable = isPriceValid();
        if (!isEnable || !hasDiscount()) {
            return true;
        }
        int discount = getDiscount();
        return discount > 0 && discount <= getPrice();
    }

    public boolean hasDiscount() {
        return !StringUtils.isNullOrEmpty(mDiscountEditor.getEditString().trim());
    }

    /**
     * A strict comparison, unlike isDiscountValid: with a price of 100, a discount of 100 returns
     * false here. Unparsable fields count as 0 on both sides.
     */
    public boolean isDiscountBelowPrice() {
        int discount = getDiscount();
        int price = getPrice();
        boolean isLt = discount < price;
        return isLt;
    }

    public void setListener(OnWriteFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before updateLive or hideSettings runs; it has no effect on views that are
     * already shown until hideSettings is called again.
     */
    public void setHideControls(boolean hideControls) {
        this.hideControls = hideControls;
    }

    /**
     * Focus is moved to the scroll view so that no other field picks it up when the title editor
     * lets go.
     */
    public void clearTitleFocus() {
        mEditProgramTitle.clearEditFocus();
        mParentScroll.requestFocus();
    }

    /**
     * When the editor opens, it gets the config's charge guide as its hint, plus the live's stored
     * price divided by 100 (1250 shows as 12, and 0 or less leaves it blank). Discount visibility
     * follows the live's own discount when a live exists, otherwise the switch state. The listener
     * is always notified.
     */
    private void updatePriceVisibility(boolean newValue) {
        mPriceEditor.setVisibility(newValue ? View.VISIBLE : View.GONE);
        if (newValue) {
            setChargeGuide(null != config ? config.chargeGuideText : null);
            if (null != myLive) {
                setPriceDescription(myLive.getPrice() / 100);
            }
        }
        setDiscountVisible(null != myLive ? myLive.hasDiscount() : newValue);
        if (null != listener) {
            listener.onPayLiveChanged(newValue);
        }
    }

    /**
     * Derived from the config and the switch state on each call rather than stored, so it always
     * reflects the switch as currently shown.
     */
    public boolean isPayLive() {
        return null != config && config.canCharge && !mBtnPriceSwitch.isSwitchOff();
    }

    private void setPriceDescription(int price) {
        mPriceEditor.setDescription(price > 0 ? (price + "") : null);
    }

    private void setChargeGuide(String guide) {
        // Falls back to the string resource when the config supplies no guide text.
        String hint = StringUtils.isNullOrEmpty(guide) ? getString(R.string.write_live_price_edit_hint) : guide;
        mPriceEditor.setDescriptionHint(hint);
        mPriceEditor.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void onCommonUsedTagList(List<CommonUseLiveTag> list, String clickTag) {
    }

    /**
     * Joins the names of the selected items, each followed by a space, so two selected tags give
     * "A B ". An empty list clears the label, and a null list leaves it unchanged.
     */
    @Override
    public void onLiveTagList(List<LiveTagItem> list) {
        if (mTvLiveCategory != null && list != null) {
            StringBuilder sb = new StringBuilder();
            for (LiveTagItem item : list) {
                if (item != null && item.selected) {
                    sb.append(item.name).append(" ");
                }
            }
            mTvLiveCategory.setText(sb);
        }
    }

    /**
     * Handled the same way as a tag-page close event: it reloads the selected tag list.
     */
    @Override
    public void renderMoreTag() {
        liveTagPresenter.getLiveTagList();
    }

    @Override
    public void onGetPreLiveLiveTagList(List<CommonUseLiveTag> list) {
        if (mLiveTagView != null) {
            mLiveTagView.setHistoryList(list);
        }
    }

    @Override
    public void hideCommonUsedTag() {
    }

    /**
     * Dims the title and hides the switch control, so the host cannot toggle notify while the
     * countdown is shown. The countdown starts only when doorsShow is true; otherwise the control
     * stays hidden until showSendNotifyDialog restores it.
     */
    @Override
    public void showCountDownDialog(boolean doorsShow, LZLiveBusinessPtlbuf.ResponseFansNotifyState fansNotifyState) {
        mBtnNotifySwitch.setButtonTitleColor(getResources().getColor(R.color.color_4cffffff));
        mBtnNotifySwitch.setButtonText2Color(getResources().getColor(R.color.color_ffffff));
        mBtnNotifySwitch.setButtonVisibilty(View.GONE);

        if (doorsShow) {
            startCountDown(fansNotifyState.getCountDown());
        }
    }

    private void startCountDown(int count) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // count is in seconds and is multiplied to milliseconds with a tick every second; 90 gives
        // 90000 ms, and the label counts down from about 90 seconds to 0.
        countDownTimer = new CountDownTimer(count * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive while the fragment is detached; skipping them avoids
                // formatting a string with no Context.
                if (getContext() == null) {
                    return;
                }
                String tip = String.format(getContext().getString(R.string.countdown_notity_tips),
                                TimerUtil.formatDuration((int) (millisUntilFinished / 1000)));
                mBtnNotifySwitch.setButtonText2(tip);
            }

            @Override
            public void onFinish() {
                mBtnNotifySwitch.setButtonText2(null);
                mBtnNotifySwitch.setButtonTitleColor(getResources().getColor(R.color.color_ffffff));
                mBtnNotifySwitch.setButtonVisibilty(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Puts the notify row back in its normal state; it cancels no running countdown, so a later
     * tick can write text again.
     */
    @Override
    public void showSendNotifyDialog(LZLiveBusinessPtlbuf.ResponseFansNotifyState responseFansNotifyState) {
        if (mBtnNotifySwitch != null) {
            mBtnNotifySwitch.setButtonText2(null);
            mBtnNotifySwitch.setButtonTitleColor(getResources().getColor(R.color.color_ffffff));
            mBtnNotifySwitch.setButtonVisibilty(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host and registered with setListener. Every callback is skipped while no
     * listener is set.
     */
    public interface OnWriteFragmentListener {
        void onWriteFragmentTimeQuantumClick();

        void onWriteFragmentCoverClick();

        // 付费开关变化通知
        void onPayLiveChanged(boolean enabled);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.livebusiness.mylive.views.fragments.WriteLiveInfoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.mylive.views.fragments.WriteLiveInfoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.livebusiness.mylive.views.fragments.WriteLiveInfoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.mylive.views.fragments.WriteLiveInfoFragment");
    }
}
