/*
 * Draws one seat in the palace-intrigue game mode on top of BaseLiveSeatView, using a view binding
 * over its own children. bindPalaceSeat scales the front and back seat views to the column width,
 * runs the base bindSeat, and then splits on occupancy. An occupied seat (userId > 0) shows the
 * flip, hat, label and flipper views and passes the user's intrigue data to a
 * LivePalaceSeatAnimHelper that is created on first use. An empty seat hides those views and
 * resets the helper. That helper is the state shared by the bind path, the four event-bus handlers
 * (avatar upgrade, text size, assistance timeout, click region) and onDetachedFromWindow. Getters
 * for features this layout has no view for return null, and the status, gift and effect views are
 * looked up by id on each call.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.PalaceGameConstraintLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatInitmacyValueView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSeatVoiceItemView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.ISimpleStateHelper;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat.SimpleSeatHelper;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceAssistanceTimeDownEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceSeatClickRegionEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceTextSizeChangeEvent;
import com.zentezo.zalnera.live.service.roomGame.event.LivePalaceUseUpdateEvent;
import com.zentezo.zalnera.live.service.roomGame.manager.LiveMinGameWolfHelper2;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceSeatAnimHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceGameSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LivePalaceUserUpdateEffect;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemFunModePalaceSeatBinding;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宫斗模式座位
 *
 */
public class PalaceGameSeatItemView extends BaseLiveSeatView implements IItemView<LivePalaceGameSeat>, ISimpleStateHelper {

    /**
     * Bound to this view itself in the constructor, so its child fields can be used from then on.
     */
    private LiveItemFunModePalaceSeatBinding binding;

    /**
     * Stays null until the first occupied seat is bound, which is why every user of it checks for
     * null first.
     */
    private LivePalaceSeatAnimHelper animHelper;

    @Override
    public int getLayoutId() {
        return R.layout.live_item_fun_mode_palace_seat;
    }

    public PalaceGameSeatItemView(@NonNull Context context) {
        this(context, null);
    }

    public PalaceGameSeatItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PalaceGameSeatItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the children this view already holds, as named by getLayoutId.
        binding = LiveItemFunModePalaceSeatBinding.bind(this);

    }

    /**
     * Left empty: this seat's layout does not change with chat mode.
     */
    @Override
    public void updateLayoutForMode(boolean isChatModeValue, boolean isAlreadySet) {

    }

    public void bindPalaceSeat(int position, LivePalaceGameSeat palaceGameSeat) {
        MethodTracer.i(19126);
        // The scale is recomputed on each bind, before the base binding runs.
        applySeatScale();
        bindSeat(palaceGameSeat, position);

        // A null seat or a userId of 0 or less is drawn as an empty seat.
        if (palaceGameSeat != null && palaceGameSeat.userId > 0) {

            if (palaceGameSeat.liveUser != null) {
                setNameText(palaceGameSeat.liveUser.name);
            }
            binding.palaceflipIv.setVisibility(View.VISIBLE);
            binding.palaceHatIv.setVisibility(View.VISIBLE);
            binding.palaceLabelIv.setVisibility(View.VISIBLE);
            binding.palaceVf.setVisibility(View.VISIBLE);
            // Must come before updateScoreInfo, because the helper is created here and
            // updateScoreInfo returns early when the helper is null.
            bindIntrigueUser(palaceGameSeat.palaceIntrigueUser);
            updateScoreInfo(palaceGameSeat.palaceIntrigueUser);
        } else {
            binding.palaceflipIv.setVisibility(View.GONE);
            binding.palaceHatIv.setVisibility(View.GONE);
            binding.palaceLabelIv.setVisibility(View.GONE);
            binding.palaceVf.setVisibility(View.GONE);
            // Clears the helper's running state so that a seat emptied by a rebind shows no
            // leftover animation.
            if (animHelper != null) {
                animHelper.reset();
            }
        }
        if (getMReceiveGiftLayout() != null) {
            // Applied on every bind, both occupied and empty.
            getMReceiveGiftLayout().setGiftNumTextSize(20);
        }

        MethodTracer.o(19126);
    }

    @Override
    public int getItemHeight() {
        MethodTracer.i(19145);
        // The height comes from the same shared column constants used for the width scaling.
        int itemHeight = LivePalaceConstant.getColumnHeight();
        MethodTracer.o(19145);
        return itemHeight;
    }

    private void bindIntrigueUser(LivePalaceIntrigueUser palaceIntrigueUser) {
        MethodTracer.i(19127);
        // The helper is wired only once: seat views, flip animators, click listeners, assistance
        // views, avatar-update view, hat and label, and the flipper sized to the column width.
        if (animHelper == null) {
            animHelper = new LivePalaceSeatAnimHelper();
            animHelper.setSeatViews(binding.frontSeat, binding.backSeat);
            animHelper.initFlipAnimators(binding.frontSeat.getContext());
            animHelper.bindClickListeners();
            animHelper.setAssistanceViews(findViewById(R.id.frontPalaceAssitance), findViewById(R.id.backPalaceAssitance));
            animHelper.setAvatorUpdateView(findViewById(R.id.avatorPalaceUpdate));
            animHelper.setHatAndLabel(binding.palaceHatIv, binding.palaceLabelIv);
            animHelper.setFlipper(binding.palaceVf, LivePalaceConstant.getColumnWidth());
        }

        // The current user id is refreshed on each bind, so a reused view tracks whoever now sits
        // here.
        if (getMSeat() != null) {
            animHelper.setCurrentId(getMSeat().userId);
        }
        // The click area is recomputed on every bind so it follows the current useFullClickRegion
        // setting.
        setFrontClickRect(binding.frontSeat);
        animHelper.playNextAvatorUpdate();
        updateUserLevel(palaceIntrigueUser); //更新用户等级
        MethodTracer.o(19127);
    }

    private void updateUserLevel(LivePalaceIntrigueUser palaceIntrigueUser) {
        MethodTracer.i(19128);
        // Without a user or a palace level, the hat and level shown before are left unchanged.
        if (palaceIntrigueUser == null || palaceIntrigueUser.getUserPalaceLevel() == null) {
            MethodTracer.o(19128);
            return;
        }
        // Skipped while an assist animation runs, so the level display does not interrupt it.
        if (animHelper != null && !animHelper.isAssistRunning()) {
            animHelper.showHatAndLevel(palaceIntrigueUser.getUserPalaceLevel().getHatImg(), palaceIntrigueUser.getUserPalaceLevel().getLevelImg(), false);
        }
        MethodTracer.o(19128);
    }

    private void updateScoreInfo(LivePalaceIntrigueUser palaceIntrigueUser) {
        MethodTracer.i(19129);
        if (palaceIntrigueUser == null || animHelper == null) {
            MethodTracer.o(19129);
            return;
        }
        // A null or negative assisted count skips the assist update, while 0 still goes through;
        // the score, gap and props below are always pushed.
        if (palaceIntrigueUser.getAssistedCount() != null && palaceIntrigueUser.getAssistedCount() >= 0) {
            //更新状态
            animHelper.onAssistCountChanged(palaceIntrigueUser.getAssistedCount(), binding.frontSeat, getMPosition());
        }
        animHelper.updatePalaceInfo(palaceIntrigueUser.getScore(), palaceIntrigueUser.getScoreGap(), palaceIntrigueUser.getPropList());
        MethodTracer.o(19129);
    }

    private void setNameText(String name) {
        MethodTracer.i(19130);
        binding.palaceUserNameTv.setText(name);
        MethodTracer.o(19130);
    }

    private void applySeatScale() {
        MethodTracer.i(19131);
        // Ratio of the column width to 72dp in pixels, computed in float. For example, at density
        // 3, 72dp is 216px, so a 270px column gives 1.25 and a 216px column gives 1.0.
        float scale = LivePalaceConstant.getColumnWidth() * 1.0f / ViewUtils.dpToPx(72);
        binding.frontSeat.setScaleX(scale);
        binding.frontSeat.setScaleY(scale);
        binding.backSeat.setScaleX(scale);
        binding.backSeat.setScaleY(scale);
        MethodTracer.o(19131);
    }

    /**
     * Set by onPalaceClickRegionEvent and read on each later bind through setFrontClickRect.
     */
    private boolean useFullClickRegion = false;

    private void setFrontClickRect(PalaceGameConstraintLayout frontSeat) {
        MethodTracer.i(19132);
        Rect clickRect = new Rect();
        // Full region uses the whole front seat's hit rect. Otherwise the avatar border's hit rect
        // is shrunk on every side by 10dp on small screens and 5dp elsewhere. For example, a rect
        // of (0,0,200,200) at density 2 on a small screen becomes (20,20,180,180).
        if (useFullClickRegion) {
            binding.frontSeat.getHitRect(clickRect);
        } else {
            if (getMAvatarBorder() != null) {
                getMAvatarBorder().getHitRect(clickRect);
            }
            int dp = LivePalaceConstant.isSmallScreen() ? 10 : 5;
            int padding = ViewUtils.dpToPx(dp);
            clickRect.left += padding;
            clickRect.top += padding;
            clickRect.bottom -= padding;
            clickRect.right -= padding;
        }
        binding.frontSeat.setClickRect(clickRect);
        MethodTracer.o(19132);
    }


    @Nullable
    @Override
    public ImageView getMAvatar() {
        return binding.itemEntMainAvatar;
    }

    @Nullable
    @Override
    public GradientBorderLayout getMAvatarBorder() {
        return binding.itemEntMainAvatarLayout;
    }


    @Nullable
    @Override
    public IconFontTextView getMStatusView() {
        MethodTracer.i(19137);
        // Found by id on each call rather than through the binding.
        IconFontTextView statusView = findViewById(R.id.item_ent_main_status);
        MethodTracer.o(19137);
        return statusView;
    }


    @Nullable
    @Override
    public IconFontTextView getMStatusMic() {
        MethodTracer.i(19138);
        IconFontTextView statusMic = findViewById(R.id.item_ent_main_mic);
        MethodTracer.o(19138);
        return statusMic;
    }

    @Nullable
    @Override
    public FunModeReceiveGiftLayout getMReceiveGiftLayout() {
        MethodTracer.i(19139);
        FunModeReceiveGiftLayout funModeReceiveGiftLayout = findViewById(R.id.receiveGiftLayout);
        MethodTracer.o(19139);
        return funModeReceiveGiftLayout;
    }


    /**
     * This layout has no like-count view, so the getter returns null; the other null getters below
     * follow the same pattern.
     */
    @Nullable
    @Override
    public TextView getMLikeCount() {
        return null;
    }

    @Nullable
    @Override
    public TextView getMNameView() {
        return null;
    }


    @Nullable
    @Override
    public ImageView getMFunSeatMvp() {
        return null;
    }

    @Nullable
    @Override
    public FunSeatItemEmotionView getMFunSeatItemEmojiView() {
        return null;
    }


    /*********************************************************************
     *
     * 前排座位视图的缩放比例
     *
     */
    @Override
    public float getScale() {
        MethodTracer.i(19146);

        // applySeatScale sets X and Y to the same value, so the X scale alone stands for both.
        float scaleX = binding.frontSeat.getScaleX();
        MethodTracer.o(19146);
        return scaleX;
    }

    @Nullable
    @Override
    public WalrusAnimView getMagicGiftEnd() {
        MethodTracer.i(19142);
        WalrusAnimView magicGiftEnd = findViewById(R.id.magicGiftEnd);
        MethodTracer.o(19142);
        return magicGiftEnd;
    }

    @Nullable
    @Override
    public CommonEffectWalrusView getSvgaImageViewBeat() {
        MethodTracer.i(19140);
        CommonEffectWalrusView svgaImageViewBeat = findViewById(R.id.svga_beat);
        MethodTracer.o(19140);
        return svgaImageViewBeat;
    }


    @Nullable
    @Override
    public LiveSeatVoiceItemView getVoiceItemView() {
        MethodTracer.i(19141);
        LiveSeatVoiceItemView voiceItemView = findViewById(R.id.voice_gift_view);
        MethodTracer.o(19141);
        return voiceItemView;
    }


    @Nullable
    @Override
    public ImageView getMMyLikeIcon() {
        return null;
    }

    @Nullable
    @Override
    public IconFontTextView getMLikeIcon() {
        return null;
    }

    @Nullable
    @Override
    public View getMLikeLayout() {
        return null;
    }

    @Nullable
    @Override
    public AvatarWidgetView getMAvatarWidgetView() {
        return null;
    }

    @Nullable
    @Override
    public View getMTagGameIng() {
        return null;
    }

    @Nullable
    @Override
    public TextView getMLikeStatusView() {
        return null;
    }

    @Nullable
    @Override
    public FunSeatInitmacyValueView getMGrowRelationInitmacy() {
        return null;
    }

    @Nullable
    @Override
    public WalrusAnimView getVotePunishAnim() {
        return null;
    }

    @Nullable
    @Override
    public LinearLayout getMSeatOnCallingView() {
        return null;
    }

    @Nullable
    @Override
    public ImageView getMAvatarBack() {
        return null;
    }

    @Nullable
    @Override
    public ImageView getMWaveFront() {
        return null;
    }

    @Nullable
    @Override
    public ImageView getMWaveBack() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePalaceAvatorUpdateEvent(LivePalaceUseUpdateEvent event) throws InterruptedException {

        MethodTracer.i(19133);
        // Ignored until the helper exists and a seat is bound, and also in home preview mode.
        if (animHelper == null || getMSeat() == null) {
            MethodTracer.o(19133);
            return;
        }
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19133);
            return;
        }
        List<LivePalaceUserUpdateEffect> userEffects = event.getUserEffects();
        // Each effect whose user id matches this seat's user (id > 0) and carries a non-null
        // effect is handed to the helper; several matching entries are each added.
        for (LivePalaceUserUpdateEffect userEffect : userEffects) {
            if (userEffect != null && getMSeat().liveUser != null && getMSeat().liveUser.id == userEffect.getUserId() && getMSeat().liveUser.id > 0 && userEffect.getEffect() != null) {
                PPLogUtil.logTagged("LivePalaceIntrigueTag_effect", "宫斗头像框升级 userId=" + userEffect.getUserId());
                try {
                    animHelper.addAvatorUpdateEffect(userEffect, getMSeat().liveUser.id);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the interruption is not lost.
                    Thread.currentThread().interrupt();
                }
            }
        }
        MethodTracer.o(19133);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePalaceTextSizeChangeEvent(LivePalaceTextSizeChangeEvent event) {
        MethodTracer.i(19134);
        if (animHelper == null) {
            MethodTracer.o(19134);
            return;
        }
        // Preview seats keep their own text size; the helper receives the event's size unchanged.
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19134);
            return;
        }
        animHelper.updateTextSize(event.getTextSize());
        MethodTracer.o(19134);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssistanceTimeOutEvent(LivePalaceAssistanceTimeDownEvent event) {
        MethodTracer.i(19135);
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19135);
            return;
        }
        // Acts only for the occupied seat whose user id equals the event's id.
        if (animHelper != null && getMSeat() != null && getMSeat().userId > 0 && event.getUseId() == getMSeat().userId) {
            animHelper.requestFinalAssist();
        }
        MethodTracer.o(19135);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPalaceClickRegionEvent(LivePalaceSeatClickRegionEvent event) {
        MethodTracer.i(19136);
        if (SimpleSeatHelper.isHomePreviewMode(this)) {
            MethodTracer.o(19136);
            return;
        }
        // Stored for later binds and applied to the current click rect at once.
        useFullClickRegion = event.getClickRegion();
        setFrontClickRect(binding.frontSeat);
        MethodTracer.o(19136);
    }


    @Nullable
    @Override
    public ShapeTvTextView getMLiveEntCenterticationHost() {
        return null;
    }


    @Override
    public void updateSeatState(int status) {
        MethodTracer.i(19144);
        // Both status views are hidden first and then at most one is shown. Status 4 shows the
        // close-mic icon unless a werewolf game is playing; status 2 shows the lock drawable.
        // Status 3 shows the open-mic icon only when speakState is 1, and otherwise leaves both
        // views hidden. Any other value shows the empty-seat drawable.
        if (getMStatusMic() == null || getMStatusView() == null) {
            MethodTracer.o(19144);
            return;
        }
        //如果麦位状态有其他改变，则维护自己的逻辑
        getMStatusMic().setVisibility(View.GONE);
        getMStatusView().setVisibility(View.GONE);
        if (status == 4) {
            IconFontTextView vMic = getMStatusMic();
            if (vMic == null) {
                MethodTracer.o(19144);
                return;
            }
            //游戏进行中隐藏麦克风图标
            if (LiveMinGameWolfHelper2.isWerewolfGamePlaying()) {
                vMic.setVisibility(View.GONE);
            } else {
                vMic.setVisibility(View.VISIBLE);
                vMic.setTextSize(10f);
                vMic.setText(R.string.ic_entmode_close_mic);
                vMic.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                vMic.setBackgroundResource(R.drawable.live_bg_circle_f24c58);
            }
        } else if (status == 2) {
            getMStatusView().setVisibility(View.VISIBLE);
            getMStatusView().setBackground(PPResUtil.getDrawable(R.drawable.live_palace_seat_lock));
        } else if (status == 3) {

            if (getMSeat() != null && getMSeat().speakState == 1) {
                IconFontTextView vMic = getMStatusMic();
                if (vMic == null) {
                    MethodTracer.o(19144);
                    return;
                }
                vMic.setVisibility(View.VISIBLE);
                vMic.setTextSize(10f);
                vMic.setText(R.string.ic_entmode_open_mic);
                vMic.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                vMic.setBackgroundResource(R.drawable.live_bg_circle_0cc180);
            }
        } else {
            getMStatusView().setVisibility(View.VISIBLE);
            getMStatusView().setBackground(PPResUtil.getDrawable(R.drawable.live_palace_seat_empty));
        }
        MethodTracer.o(19144);

    }

    @Override
    public void bindUserInfo(LiveFunSeat liveFunSeat) {
        MethodTracer.i(19143);
        // The avatar is loaded only when a portrait URL is present; otherwise the avatar view is
        // left as it was.
        if (getMAvatar() != null && liveFunSeat != null && liveFunSeat.liveUser != null && liveFunSeat.liveUser.portrait != null) {
            ImageView avatar = getMAvatar();
            avatar.setVisibility(View.VISIBLE);
            // Loaded through Glide with the circle-border options helper, given a 1f value, a
            // color and a drawable resource.
            GlideUtils.INSTANCE.loadUrlWithOptions(getContext(), liveFunSeat.liveUser.portrait, avatar, GlideUtils.INSTANCE.buildCircleBorderOptionsById(getContext(), 1f, getContext().getResources().getColor(R.color.color_FFD7B4A2), R.drawable.bg_19000000_radius10));
        }
        MethodTracer.o(19143);
    }


    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(19147);
        // Resets the animations before detaching; the helper is kept, so a later bind reuses it
        // without wiring it again.
        if (animHelper != null) {
            animHelper.reset();
        }
        super.onDetachedFromWindow();
        MethodTracer.o(19147);
    }


    @Override
    public void setData(int position, LivePalaceGameSeat data) {
        MethodTracer.i(19148);
        // A null value is passed through and leads to the empty-seat branch.
        bindPalaceSeat(position, data);
        MethodTracer.o(19148);
    }
}
