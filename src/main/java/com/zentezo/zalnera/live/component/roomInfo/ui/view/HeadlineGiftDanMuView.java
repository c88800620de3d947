/*
 * Shows a headline-gift banner that starts either expanded, with sender and receiver names, or
 * collapsed, with the sender avatar, and can animate from the first state to the second. init
 * inflates the layout and hands the expand container to UsersDisplayMode and the shrink container
 * to AvatarDisplayMode. bindData then stores the gift and lets each mode fill its views, which
 * also starts a per-second protection countdown. When the countdown reaches zero, the countdown
 * text scales away and a loot symbol scales in. shrink runs a width-and-fade animation and reports
 * its start and end sizes through OnStateChangeCallback; detaching stops the countdown and cancels
 * both animations.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.component.roomInfo.datacollect.HeadlineGiftCobubSource;
import com.zentezo.zalnera.livebusiness.kotlin.headline.views.HeadlineGiftDetailActivity;
import com.zalnera.common.manager.guard.ActionGuardManager;
import com.zalnera.common.utils.NumberFormatUtil;
import com.dorvinia.cylavik.common.base.listeners.ViewClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.report.LiveRoomToaster;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条礼物弹幕
 *
 * <p>
 * 默认展开，调用 {@link #shrink()} 方法收起
 * </p>
 * <p>
 * 展开时显示送礼者和接收者名字，收起后显示送礼者用户头像
 * </p>
 */
public class HeadlineGiftDanMuView extends FrameLayout implements ICustomLayout {

  /**
   * Receives events for one banner. The shrink methods get the root height and the total widths
   * (content plus countdown container) before and after collapsing, captured once when the
   * animation is built, so a listener can resize its own container in step.
   */
  public interface OnStateChangeCallback {
    // 进入过程回调
    void onEnter();

    // 收起开始执行的回调
    void onShrinkStart(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo, int height, int startWidth, int endWidth);

    // 收起完成的回调
    void onShrinkEnd(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo, int height,
        int startWidth, int endWidth);
  }

  /**
   * One way of rendering the gift inside a container. init calls onFindView and then onBindView
   * once with that container, bindData calls onBindData, and window attach and detach events are
   * forwarded in list order.
   */
  interface DisplayMode {
    // 绑定 ui 控件
    void onFindView(View root);
    // 绑定点击事件等
    void onBindView(View root);
    // 绑定数据
    void onBindData(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo);
    // 关联到窗口
    void onAttachedToWindow();
    // 从窗口中移除
    void onDetachedFromWindow();
  }

  /**
   * A single reusable tick posted to this view's message queue. It carries the value the next tick
   * should display, so each run re-enters updateCountdown, which posts the same instance again
   * with one second less.
   */
  private class CountdownTask implements Runnable {

    /**
     * Set just before posting; for example, showing 5 stores 4 for the tick one second later.
     */
    private int secondsLeft;

    void setSeconds(int seconds) {
      secondsLeft = seconds;
    }

    @Override
    public void run() {
      MethodTracer.i(95427);
      updateCountdown(secondsLeft);
      MethodTracer.o(95427);
    }
  }

  /**
   * Binds the gift icon, the gift count and the countdown for both modes; subclasses only add
   * bindExtra for their own views.
   */
  private abstract class AbstractDisplayMode implements DisplayMode {

    ImageView giftIcon;
    TextView giftCount;

    @Override
    public void onFindView(View root) {
      MethodTracer.i(103642);
      giftIcon = root.findViewById(R.id.gift_icon);
      giftCount = root.findViewById(R.id.gift_count);
      MethodTracer.o(103642);
    }

    @Override
    public void onBindView(View root) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    /**
     * Reads the outer giftInfo field rather than a parameter, so bindData must assign that field
     * before the modes bind. The count is formatted by NumberFormatUtil before it goes into the
     * string resource.
     */
    @SuppressLint("DefaultLocale")
    private void bindGiftViews() {
      MethodTracer.i(103645);
      LZImageLoader.getInstance().displayImage(giftInfo.getGiftUrl(), giftIcon);
      String countString = NumberFormatUtil.formatCount(giftInfo.getGiftCount());
      giftCount.setText(getResources().getString(R.string.live_studio_headline_gift_gift_count,
          countString));
      MethodTracer.o(103645);
    }

    @Override
    public void onBindData(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo) {
      MethodTracer.i(103643);
      bindInfo(giftInfo);
      MethodTracer.o(103643);
    }

    /**
     * Binds the shared views, then the subclass views, then the countdown state. Both modes run
     * this, so updateCountdown is called twice per bindData; the removeCallbacks at its start
     * keeps only one tick pending.
     */
    private void bindInfo(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo) {
      MethodTracer.i(103644);
      bindGiftViews();
      bindExtra(giftInfo);

      // A positive remaining time starts or restarts the countdown. Zero or less skips the loot
      // animation and shows the loot symbol directly at normal scale.
      if (HeadlineGiftDanMuView.this.giftInfo.getRemainTime() > 0) {
        updateCountdown(HeadlineGiftDanMuView.this.giftInfo.getRemainTime());
      } else {
        // An earlier loot animation may have left the scales shrunk, so they are restored before
        // visibility is switched.
        resetCountdownScale();
        countdownView.setVisibility(INVISIBLE);
        lootSymbol.setVisibility(VISIBLE);
      }
      MethodTracer.o(103644);
    }

    /**
     * 根据自定义布局绑定额外数据
     */
    protected abstract void bindExtra(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo);
  }

  // 用户头像
  private class AvatarDisplayMode extends AbstractDisplayMode {

    private CircleImageView avatarView;

    @Override
    public void onFindView(View root) {
      MethodTracer.i(19109);
      super.onFindView(root);
      avatarView = root.findViewById(R.id.send_user_avatar);
      MethodTracer.o(19109);
    }

    @Override
    protected void bindExtra(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo) {
      MethodTracer.i(19110);

      // The avatar address is the portrait base URL joined directly with the original file name;
      // the placeholder shows while loading.
      LZModelsPtlbuf.photo photo = giftInfo.getSendUser().getPortrait();
      String url = photo.getUrl() + photo.getOriginal().getFile();

      LZImageLoader.getInstance().displayImage(url, avatarView,
          new ImageLoaderOptions.Builder().placeholder(R.drawable.default_user_cover).build());
      MethodTracer.o(19110);
    }
  }

  // 显示送礼者、接收者名字和接收人数
  private class UsersDisplayMode extends AbstractDisplayMode {

    private TextView sendUsername;
    private TextView receiveUsername;
    private TextView countPeopleView;
    /**
     * Caps each name at roughly a fifth of the screen width, about 225 px on a 1080 px screen, so
     * two long names still leave room for the gift views.
     */
    private final int maxNameWidth =
        (int) (ScreenUtil.getScreenWidth(HeadlineGiftDanMuView.this.getContext()) * 0.20833333f);

    UsersDisplayMode() {
    }

    @Override
    public void onFindView(View root) {
      MethodTracer.i(95769);
      super.onFindView(root);
      sendUsername = root.findViewById(R.id.send_username);
      receiveUsername = root.findViewById(R.id.receive_username);
      countPeopleView = root.findViewById(R.id.count_people);
      MethodTracer.o(95769);
    }

    @Override
    protected void bindExtra(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo) {
      MethodTracer.i(95770);
      // 限制名字的最大宽度
      sendUsername.setMaxWidth(maxNameWidth);
      receiveUsername.setMaxWidth(maxNameWidth);

      LZModelsPtlbuf.simpleUser sendUser = giftInfo.getSendUser();
      sendUsername.setText(sendUser.getName());

      LZModelsPtlbuf.simpleUser receiveUser = giftInfo.getReceiveUser();
      receiveUsername.setText(receiveUser.getName());

      // 多个接受者时显示接受者人数
      int people = giftInfo.getReceiveUsersCount();
      // With one receiver or none, the label is GONE and takes no space in the row; with 3
      // receivers it shows the formatted count.
      if (people > 1) {
        countPeopleView.setVisibility(VISIBLE);
        countPeopleView.setText(getResources().getString(R.string.live_studio_headline_gift_count_people,
            people));
      } else {
        countPeopleView.setVisibility(GONE);
      }
      MethodTracer.o(95770);
    }
  }

  /**
   * Clickable root; its measured height is passed to the shrink callbacks.
   */
  private ViewGroup rootLayout;
  /**
   * Weighted LinearLayout child whose width is taken over by explicit values when collapsing.
   */
  private View contentView;
  private View expandView;  // 展开时显示的部分的容器
  private View shrinkView;  // 收起时显示的部分的容器
  /**
   * Its width is added to the content width to form the total widths passed to the callbacks.
   */
  private ViewGroup countdownContainer;
  private TextView countdownView;
  private ImageView lootSymbol;

  /**
   * True while names are shown. It is set false by showShrinkView or at the end of the shrink
   * animation, and nothing sets it back to true after init.
   */
  private boolean expanded;

  /**
   * The current gift. updateCountdown replaces it with a copy holding the latest remaining
   * seconds, so the click handler sees the current value.
   */
  private ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo;

  private OnStateChangeCallback stateCallback;

  /**
   * Filled once in init, users mode first and avatar mode second; this order decides the order of
   * every forwarded call.
   */
  private List<DisplayMode> displayModes = new ArrayList<>();

  private CountdownTask countdownTask = new CountdownTask();
  /**
   * Kept so onDetachedFromWindow can cancel a running animation; each shrink or loot call builds a
   * new set.
   */
  private AnimatorSet shrinkAnimator;
  private AnimatorSet lootAnimator;
  private boolean entered;   // 进入过程是否完成

  public HeadlineGiftDanMuView(@NonNull Context context) {
    this(context, null);
  }

  public HeadlineGiftDanMuView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HeadlineGiftDanMuView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  /**
   * Reads the expanded flag (true when the attribute is absent), creates the modes, inflates the
   * layout into this view, wires each mode to its container, and sets the click handler. When the
   * flag is false it collapses at once without animation. The modes must exist before the wiring
   * loop, and the views must be found before showShrinkView runs.
   */
  @Override
  public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    MethodTracer.i(101181);
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadlineGiftDanMuView, defStyleAttr, 0);
      expanded = typedArray.getBoolean(R.styleable.HeadlineGiftDanMuView_hlg_is_expand, true);
      typedArray.recycle();
    } else {
      expanded = true;
    }

    initDisplayModes();

    LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    rootLayout = findViewById(R.id.headline_gift_root);
    contentView = findViewById(R.id.headline_gift_content);
    expandView = findViewById(R.id.headline_gift_expand_view);
    shrinkView = findViewById(R.id.headline_gift_shrink_view);
    countdownContainer = findViewById(R.id.countdown_container);
    countdownView = findViewById(R.id.countdown);
    lootSymbol = findViewById(R.id.loot_symbol);

    // 在确定控件 id 后初始化各种弹幕类型
    for (DisplayMode displayMode : displayModes) {
      // Modes are matched by type: the users mode gets the expand container and the avatar mode
      // gets the shrink container. A mode of any other type would get neither call.
      View root = null;
      if (displayMode instanceof UsersDisplayMode) {
        root = expandView;
      } else if (displayMode instanceof AvatarDisplayMode) {
        root = shrinkView;
      }
      if (root != null) {
        displayMode.onFindView(root);
        displayMode.onBindView(root);
      }
    }
    rootLayout.setOnClickListener(new ViewClickListener() {
      @Override
      protected void onViewClick(View v) {
        MethodTracer.i(105857);
        // Clicks before bindData do nothing. The reported source is the protected type while
        // seconds remain and the loot type once the countdown is over. The detail screen receives
        // the same live id and the current gift.
        if (giftInfo != null) {
          if (ActionGuardManager.INSTANCE.shouldBlock(context)) {
            MethodTracer.o(105857);
            return;
          }
          LiveRoomToaster.reportHeadlineGiftClick(com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().getLiveId(),
              giftInfo.getRemainTime() > 0 ? HeadlineGiftCobubSource.PROTECT_TYPE : HeadlineGiftCobubSource.LOOT_TYPE);
          // The hosting Activity is found by unwrapping the view's context chain; it is used both
          // to build the intent and to start it.
          Activity activity = getActivity(getContext());
          activity.startActivity(HeadlineGiftDetailActivity.intentFor(activity,
              com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().getLiveId(), giftInfo));
        }
        MethodTracer.o(105857);
      }
    });
    if (!expanded) {
      showShrinkView();
    }
    MethodTracer.o(101181);
  }

  @Override
  protected void onAttachedToWindow() {
    MethodTracer.i(101182);
    super.onAttachedToWindow();
    // 通知各显示模式已关联到窗口
    for (DisplayMode displayMode : displayModes) {
      displayMode.onAttachedToWindow();
    }
    MethodTracer.o(101182);
  }

  @Override
  protected void onDetachedFromWindow() {
    MethodTracer.i(101183);
    super.onDetachedFromWindow();
    // Removing the pending tick stops the countdown while detached. Cancelling a running animator
    // also fires its end listener, so a half-finished shrink still marks the view collapsed and
    // calls onShrinkEnd.
    removeCallbacks(countdownTask);
    // 通知各显示模式已从窗口移除
    for (DisplayMode displayMode : displayModes) {
      displayMode.onDetachedFromWindow();
    }
    if (shrinkAnimator != null) {
      shrinkAnimator.cancel();
      shrinkAnimator = null;
    }
    if (lootAnimator != null) {
      lootAnimator.cancel();
      lootAnimator = null;
    }
    MethodTracer.o(101183);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_headline_gift_dan_mu;
  }

  /**
   * 设置弹幕进入状态
   */
  public void setEnter(boolean enter) {
    MethodTracer.i(101187);
    entered = enter;
    if (stateCallback != null) {
      stateCallback.onEnter();
    }
    MethodTracer.o(101187);
  }

  /**
   * 弹幕是否进入完成
   */
  public boolean isEntered() {
    return entered;
  }

  public void setOnStateChangeCallback(OnStateChangeCallback stateCallback) {
    this.stateCallback = stateCallback;
  }

  /**
   * 播放收起动画
   */
  private void playShrinkAnimation() {
    // Sizes are captured once before starting. For example, an expand width of 300, a shrink width
    // of 80 and a countdown container of 40 animate the content from 300 to 80 and report total
    // widths of 340 and 120. All three child animators share the 250 ms duration and the ease
    // in-out curve.
    MethodTracer.i(101191);
    shrinkAnimator = new AnimatorSet();

    int startHeight = rootLayout.getMeasuredHeight();
    int startContentWidth = expandView.getMeasuredWidth();
    int startTotalWidth = startContentWidth + countdownContainer.getWidth();

    // A measure spec of 0 is UNSPECIFIED with size 0, which gives the shrink container its natural
    // width even while it is hidden.
    shrinkView.measure(0, 0);
    int endContentWidth = shrinkView.getMeasuredWidth();
    int endTotalWidth = endContentWidth + countdownContainer.getWidth();

    ValueAnimator contentWidthAnimator = ValueAnimator.ofFloat(startContentWidth, endContentWidth);
    contentWidthAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        MethodTracer.i(102863);
        super.onAnimationStart(animation);
        // 关闭权重，改由动画控制宽度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // Setting the weight to 0 stops the LinearLayout from stretching the content view, so the
        // width set on each frame takes effect.
        params.weight = 0;
        contentView.requestLayout();
        MethodTracer.o(102863);
      }
    });
    contentWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        MethodTracer.i(105256);
        Float width = (Float) animation.getAnimatedValue();
        contentView.getLayoutParams().width = width.intValue();
        contentView.requestLayout();
        MethodTracer.o(105256);
      }
    });

    // 展开部分消失的动画
    ValueAnimator viewDisappearAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    viewDisappearAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        MethodTracer.i(106568);
        super.onAnimationStart(animation);
        // The expand part is forced visible at the start and made GONE at the end, so it stops
        // taking space once it has faded.
        expandView.setVisibility(VISIBLE);
        MethodTracer.o(106568);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        MethodTracer.i(106569);
        super.onAnimationEnd(animation);
        expandView.setVisibility(GONE);
        MethodTracer.o(106569);
      }
    });
    viewDisappearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        MethodTracer.i(104903);
        Float value = (Float) animation.getAnimatedValue();
        expandView.setAlpha(value);
        MethodTracer.o(104903);
      }
    });
    // 简约信息出现的动画，需要延迟一段时间再进场
    ValueAnimator viewAppearAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    // The compact part starts fading in 200 ms after the others, so it appears once most of the
    // fade-out has run.
    viewAppearAnimator.setStartDelay(200);
    viewAppearAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        MethodTracer.i(96033);
        super.onAnimationStart(animation);
        shrinkView.setVisibility(VISIBLE);
        MethodTracer.o(96033);
      }
    });
    viewAppearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        MethodTracer.i(109234);
        Float value = (Float) animation.getAnimatedValue();
        shrinkView.setAlpha(value);
        MethodTracer.o(109234);
      }
    });

    shrinkAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        MethodTracer.i(97901);
        super.onAnimationStart(animation);
        if (stateCallback != null) {
          stateCallback.onShrinkStart(giftInfo, startHeight, startTotalWidth, endTotalWidth);
        }
        MethodTracer.o(97901);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        MethodTracer.i(97902);
        super.onAnimationEnd(animation);
        // Cleared only at the end, so isExpanded stays true for the whole animation.
        expanded = false;
        if (stateCallback != null) {
          stateCallback.onShrinkEnd(giftInfo, startHeight, startTotalWidth, endTotalWidth);
        }
        MethodTracer.o(97902);
      }
    });
    shrinkAnimator.playTogether(contentWidthAnimator, viewDisappearAnimator, viewAppearAnimator);
    shrinkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    shrinkAnimator.setDuration(250);

    shrinkAnimator.start();
    MethodTracer.o(101191);
  }

  /**
   * Runs over 300 ms with an ease in-out curve. The countdown text shrinks to nothing toward its
   * top-left corner and ends INVISIBLE, while the loot symbol grows from zero toward its
   * bottom-right corner.
   */
  private void playLootAnimation() {
    MethodTracer.i(101192);

    lootAnimator = new AnimatorSet();
    ValueAnimator viewDisappear = ValueAnimator.ofFloat(1.0f, 0.0f);
    viewDisappear.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        MethodTracer.i(70774);
        super.onAnimationEnd(animation);
        countdownView.setVisibility(INVISIBLE);
        MethodTracer.o(70774);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        MethodTracer.i(70773);
        super.onAnimationStart(animation);
        countdownView.setVisibility(VISIBLE);
        countdownView.setPivotX(0); // 缩放中心位于左上角
        countdownView.setPivotY(0);
        MethodTracer.o(70773);
      }
    });
    viewDisappear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        MethodTracer.i(92762);
        Float v = (Float) animation.getAnimatedValue();
        countdownView.setScaleX(v);
        countdownView.setScaleY(v);
        MethodTracer.o(92762);
      }
    });
    ValueAnimator viewAppear = ValueAnimator.ofFloat(0.0f, 1.0f);
    viewAppear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        MethodTracer.i(103833);
        Float v = (Float) animation.getAnimatedValue();
        lootSymbol.setScaleX(v);
        lootSymbol.setScaleY(v);
        MethodTracer.o(103833);
      }
    });
    viewAppear.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        MethodTracer.i(105127);
        super.onAnimationStart(animation);
        lootSymbol.setVisibility(VISIBLE);

        // The pivots use the symbol's last measured size, which places the scaling origin at its
        // bottom-right corner.
        int width = lootSymbol.getMeasuredWidth();
        int height = lootSymbol.getMeasuredHeight();
        lootSymbol.setPivotX(width); // 缩放中心位于右下角
        lootSymbol.setPivotY(height);
        MethodTracer.o(105127);
      }
    });
    lootAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    lootAnimator.playTogether(viewDisappear, viewAppear);
    lootAnimator.setDuration(300);
    lootAnimator.start();
    MethodTracer.o(101192);
  }

  // 初始化各种弹幕显示模式
  private void initDisplayModes() {
    MethodTracer.i(101184);
    displayModes.add(new UsersDisplayMode());
    displayModes.add(new AvatarDisplayMode());
    MethodTracer.o(101184);
  }

  /**
   * Restores both views to full size, so a countdown that follows a loot animation is not drawn at
   * zero scale.
   */
  private void resetCountdownScale() {
    MethodTracer.i(101189);
    countdownView.setScaleX(1.0f);
    countdownView.setScaleY(1.0f);
    lootSymbol.setScaleX(1.0f);
    lootSymbol.setScaleY(1.0f);
    MethodTracer.o(101189);
  }

  /**
   * 是否展开显示
   */
  public boolean isExpanded() {
    return expanded;
  }

  /**
   * 把展开的弹幕收缩到简约显示
   */
  public void shrink() {
    MethodTracer.i(101185);
    playShrinkAnimation();
    MethodTracer.o(101185);
  }

  /**
   * Snaps to the collapsed layout with no animation and no callbacks. The content view loses its
   * weight and takes the shrink container's natural width.
   */
  public void showShrinkView() {
    MethodTracer.i(101186);
    shrinkView.measure(0, 0);
    int width = shrinkView.getMeasuredWidth();
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
    params.weight = 0;
    params.width = width;
    contentView.setLayoutParams(params);
    expandView.setVisibility(GONE);
    shrinkView.setVisibility(VISIBLE);
    expanded = false;
    MethodTracer.o(101186);
  }

  // 绑定数据，并在这里开始倒计时
  public void bindData(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo) {
    MethodTracer.i(101190);
    // Stored first because bindGiftViews and bindInfo read this field, not the parameter.
    this.giftInfo = giftInfo;
    for (DisplayMode displayMode : displayModes) {
      displayMode.onBindData(giftInfo);
    }
    MethodTracer.o(101190);
  }

  /**
   * Walks the base contexts; for example, a ContextThemeWrapper around an Activity returns that
   * Activity on the second step. A chain without an Activity, or a context that is not a wrapper,
   * returns null.
   */
  public Activity getActivity(Context context) {
    MethodTracer.i(101193);
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        MethodTracer.o(101193);
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    MethodTracer.o(101193);
    return null;
  }

  /**
   * 更新倒计时
   *
   * @param seconds 倒计时秒数
   */
  private void updateCountdown(int seconds) {
    // With 3 seconds, it shows 3 and posts the task with 2. One second later it shows 2 and posts
    // 1, then shows 1 and posts 0. The next run gets 0 and plays the loot animation, about three
    // seconds after the first call.
    MethodTracer.i(101188);
    // Drops any pending tick first, so rebinding or a repeated call never leaves two ticks
    // running.
    removeCallbacks(countdownTask);
    // The gift message is rebuilt with the new remaining time rather than edited in place, and
    // this needs giftInfo already set by bindData.
    giftInfo = ZalneRaBusiness.structPPHeadlineGiftInfo.newBuilder(giftInfo).setRemainTime(seconds).build();
    if (seconds > 0) {
      resetCountdownScale();
      countdownView.setVisibility(VISIBLE);
      lootSymbol.setVisibility(INVISIBLE);
      countdownView.setText(getContext().getResources()
          .getString(R.string.live_studio_headline_gift_protected_countdown2, seconds));
      countdownTask.setSeconds(seconds - 1);
      // The tick runs on this view's message queue one second later and is removed again on
      // detach.
      postDelayed(countdownTask, 1000);
    } else {
      removeCallbacks(countdownTask);
      // 播放切换到抢夺标志的动画
      playLootAnimation();
    }
    MethodTracer.o(101188);
  }
}
