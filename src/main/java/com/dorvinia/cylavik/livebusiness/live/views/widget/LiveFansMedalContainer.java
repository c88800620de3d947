/*
 * Shows the user's fan medals in a fixed-height, full-width white panel. It shows either a medal
 * list or, when there are none, a guide view. A MyFansMedalPresenter is created in every
 * constructor and drives the panel through the IView callbacks. onUpdateMedals and onMedalEmpty
 * each create their child view once, then switch visibility between the two children.
 * onUpdateRuleAction stores the rule action string that either child's rule click later parses and
 * opens, so a rule click before that callback has nothing stored to open. fetchMedals is the entry
 * point that asks the presenter to load.
 */
package com.dorvinia.cylavik.livebusiness.live.views.widget;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedal;
import com.dorvinia.cylavik.livebusiness.live.component.MyFansMedalComponent;
import com.dorvinia.cylavik.livebusiness.live.presenters.MyFansMedalPresenter;
import com.dorvinia.cylavik.livebusiness.live.views.LiveFansMedalGuideView;
import com.dorvinia.cylavik.livebusiness.live.views.LiveFansMedalListContainer;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.List;

@NBSInstrumented
public class LiveFansMedalContainer extends FrameLayout implements MyFansMedalComponent.IView {

    private final String TAG = "LiveFansMedalContainer";
    /**
     * Raw JSON text of the rule action; it is set only by onUpdateRuleAction and read by
     * openRuleAction.
     */
    private String ruleAction;
    private LiveFansMedalListContainer medalListContainer;
    private LiveFansMedalGuideView guideView;
    /**
     * Outside listener set through setOnMedalListener; it is only told about clicks on the guide
     * view, not the medal list.
     */
    private MedalGuideListenerAdapter medalListener;
    private MyFansMedalComponent.IPresenter presenter;

    public LiveFansMedalContainer(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveFansMedalContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveFansMedalContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public LiveFansMedalContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor, so the presenter and base layout params exist before any caller
     * can use fetchMedals. A parent that adds this view with its own layout params replaces the
     * ones set here.
     */
    private void initView(){
        ViewGroup.LayoutParams generateLayoutParams = generateDefaultLayoutParams();
        generateLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.live_madel_container_height);
        generateLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(generateLayoutParams);

        // The presenter keeps this view as its IView, so results come back through onUpdateMedals,
        // onMedalEmpty, onUpdateRuleAction and onSelectMedal.
        presenter = new MyFansMedalPresenter(this);
        presenter.init(getContext());

        // The theme-aware getColor overload needs API 23, and older versions fall back to the
        // deprecated one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBackgroundColor(getResources().getColor(R.color.white, getContext().getTheme()));
        } else {
            setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public void fetchMedals(){
        presenter.fetchMedals();
    }

    @Override
    public void onUpdateMedals(List<FansMedal> allMedals) {
        // allMedals must be non-null, because its size is read here before anything else.
        Logger.debug("%s onUpdateMedals size: %d",TAG, allMedals.size());
        // The list child is built and added only on the first non-empty result; later calls reuse
        // it and only replace its data.
        if(medalListContainer == null){
            medalListContainer = new LiveFansMedalListContainer(getContext());
            medalListContainer.setMedalItemListener(new LiveFansMedalListContainer.OnMedalItemListener() {
                @Override
                public void onSelectMedal(FansMedal medal) {
                    presenter.selectMedal(medal);
                }
                @Override
                public void onUnSelectMedal(FansMedal medal) {
                    presenter.unSelectMedal(medal);
                }

                @Override
                public void onRuleClick() {
                    // A rule click from the list opens the rule action but, unlike the guide's
                    // rule click, does not notify medalListener.
                    openRuleAction();
                    UmsAgent.onEvent(getContext(), "EVENT_LIVE_SENDWORD_FANSMEDAL_RULE");
                }
            });
            addView(medalListContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // INVISIBLE rather than GONE keeps the guide measured, since both children fill the same
        // frame and only one should show.
        if(guideView != null){
            guideView.setVisibility(INVISIBLE);
        }
        medalListContainer.setVisibility(VISIBLE);
        medalListContainer.setData(allMedals);
    }

    @Override
    public void onMedalEmpty(String tips) {
        Logger.debug("%s onMedalEmpty",TAG);

        // The guide view is likewise created once; its clicks are forwarded to medalListener only
        // if one has been set by then.
        if(guideView == null){
            guideView = new LiveFansMedalGuideView(getContext());
            guideView.setOnMedalGuideListener(new MedalGuideListenerAdapter() {
                @Override
                public void onGetMedalClick() {
                    if(medalListener != null){
                        medalListener.onGetMedalClick();
                    }
                }

                @Override
                public void onRuleClick() {
                    // The base adapter's onRuleClick is empty, so this super call has no effect;
                    // the rule action is opened here, before the outside listener hears of it.
                    super.onRuleClick();
                    openRuleAction();
                    if(medalListener != null){
                        medalListener.onRuleClick();
                    }
                }
            });
            addView(guideView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // The tips text is refreshed on every empty result, even when the guide view already
        // exists.
        guideView.setData(tips);
        guideView.setVisibility(VISIBLE);
        if(medalListContainer != null){
            medalListContainer.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onUpdateRuleAction(String ruleAction) {
        Logger.debug("%s onUpdateRuleAction %s",TAG, ruleAction);
        // Only stores the action; nothing is opened until a rule click.
        this.ruleAction = ruleAction;
    }

    @Override
    public void onSelectMedal(long medalId) {
        Logger.debug("%s onSelectMedal %d",TAG, medalId);
        // Selection from the presenter is ignored if the list has never been built, for example
        // while only the guide has been shown.
        if(medalListContainer != null){
            medalListContainer.selectMedal(medalId);
        }
    }

    private void openRuleAction(){
        try {
            // The stored string is parsed into an Action and handed to the host module; any
            // exception from parsing or dispatching is logged and swallowed, so a bad or missing
            // rule action never reaches the click handler.
            Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(ruleAction), null);
            ModuleServiceUtil.HostService.module.action(action, getContext(), "");
        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void setOnMedalListener(MedalGuideListenerAdapter listener){
        medalListener = listener;
    }

    /**
     * Gives an empty default for onRuleClick, so subclasses only need to supply the other guide
     * callbacks.
     */
    public static abstract class MedalGuideListenerAdapter implements LiveFansMedalGuideView.OnMedalGuideListener {
        @Override
        public void onRuleClick() {

        }
    }
}
