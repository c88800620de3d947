/*
 * Shows a dialog page where one user, given with a live room in the arguments, can join the room's
 * play session or cancel a join. initView reads the join state and styles the title, tip and
 * button to match. initData creates the presenter, requests the user's profile and reports which
 * dialog variant appeared. A click sends a join or cancel request through the presenter. Its
 * callbacks fill in the avatar and name or, on success, flip the join state, restyle the page and
 * post the change on the EventBus.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.ToastUtil;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.utils.PortraitLoader;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.stats.GameRoomStatistics;
import com.dorvinia.cylavik.livebusiness.playgame.events.JoinStatusEvent;
import com.dorvinia.cylavik.livebusiness.playgame.presenters.JoinPlayGameRoomPresenter;
import com.dorvinia.cylavik.livebusiness.gameroom.component.JoinPlayGameRoomComponent;
import com.dorvinia.cylavik.livebusiness.gameroom.views.activitys.GameRoomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class JoinPlayGameRoomFragment extends BaseWrapperFragment implements JoinPlayGameRoomComponent.IView {

    @BindView(R.id.cv_join_avatar)
    CircleImageView avatar;
    @BindView(R.id.cv_join_nickname)
    TextView nickname;
    @BindView(R.id.cv_join_tip)
    TextView tvJoinTip;
    @BindView(R.id.btn_apply)
    TextView btnApply;
    /**
     * Created in initData only when absent, so repeated initData calls reuse one presenter.
     */
    private JoinPlayGameRoomPresenter presenter;
    /**
     * Both ids come from the arguments and default to 0 when missing; they go into every request,
     * event and statistics report.
     */
    private long liveId;
    private long userId;
    // 1 once the user has joined, otherwise treated as not joined
    private int joinType;
    /**
     * Lets onResume skip the report for the first resume after creation.
     */
    private boolean isFirstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_play_game_room;
    }


    @Override
    protected void initView(View view) {
        MethodTracer.i(106333);
        super.initView(view);
        // Without arguments joinType stays 0 and refreshJoinState is skipped, so the views keep
        // their layout defaults.
        if (getArguments() != null) {
            joinType = getArguments().getInt("type", 0);
            refreshJoinState();
        }
        MethodTracer.o(106333);
    }

    @Override
    protected void initData() {
        MethodTracer.i(106336);
        super.initData();
        if (presenter == null) {
            presenter = new JoinPlayGameRoomPresenter(this);
        }
        if (getArguments() != null) {
            userId = getArguments().getLong("userId", 0);
            liveId = getArguments().getLong("liveId", 0);
            presenter.fetchUserInfo(userId);
            // joinType holds whatever initView stored, or 0 if nothing was set, so 0 reports the
            // join dialog and 1 the cancel dialog.
            if (joinType == 0) {
                GameRoomStatistics.reportJoinDialogExposure(liveId, userId);
            } else {
                GameRoomStatistics.reportCancelJoinDialogExposure(liveId, userId);
            }
        }
        MethodTracer.o(106336);
    }


    @OnClick(R.id.btn_apply)
    public void onApplyClickAction() {
        MethodTracer.i(106334);
        // Only 0 and 1 send a request; any other stored value makes the click do nothing.
        switch (joinType) {
            case 0:
                presenter.fetchJoinGame(liveId, userId);
                GameRoomStatistics.reportJoinClick(liveId, userId);
                break;
            case 1:
                presenter.fetchCancelJoinGame(liveId, userId);
                GameRoomStatistics.reportCancelJoinClick(liveId, userId);
                break;
        }
        MethodTracer.o(106334);
    }


    @Override
    public void onDestroyView() {
        MethodTracer.i(106339);
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
        MethodTracer.o(106339);
    }


    @Override
    public void onUserInfo(LiveUser user) {
        MethodTracer.i(106337);
        // A null user leaves avatar and nickname untouched; a null name is shown as empty text.
        if (user != null) {
            PortraitLoader.loadPortrait(user.portrait, avatar);
            nickname.setText(user.name != null ? user.name : "");
        }
        MethodTracer.o(106337);
    }


    @Override
    public void onJoinOpreationSuccestion(boolean isJoin) {
        MethodTracer.i(106338);
        // The event carries isJoin directly, so listeners get the new state. Example: a successful
        // join gives isJoin true, joinType 1 and the cancel-style button, and the next click sends
        // a cancel.
        EventBus.getDefault().post(new JoinStatusEvent(liveId, userId, isJoin));
        joinType = isJoin ? 1 : 0;
        refreshJoinState();
        ToastUtil.Companion.makeText(getContext(), getResources().getString(R.string.playgame_opreation_success), 0).show();
        MethodTracer.o(106338);
    }

    private void refreshJoinState() {
        MethodTracer.i(106340);
        // Uses tvJoinTip, btnApply and a context, so it must run after the views are bound and
        // before they are unbound. The title changes only when the host is a GameRoomDialog.
        if (joinType == 1) {
            if (getActivity() != null && getActivity() instanceof GameRoomDialog) {
                ((GameRoomDialog) getActivity()).setTitle(getResources().getString(R.string.dialog_joined_title));
            }
            tvJoinTip.setText(getResources().getString(R.string.dialog_joined_tip));
            btnApply.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_radis25_white_10));
            btnApply.setText(getResources().getString(R.string.playgame_cancel_join));
        } else {
            if (getActivity() != null && getActivity() instanceof GameRoomDialog) {
                ((GameRoomDialog) getActivity()).setTitle(getResources().getString(R.string.dialog_join_title));
            }
            tvJoinTip.setText(getResources().getString(R.string.dialog_join_tip));
            btnApply.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_22e5fd_00c3ff));
            btnApply.setText(getResources().getString(R.string.material_ok));
        }
        MethodTracer.o(106340);
    }

    @Override
    public void onResume() {
        MethodTracer.i(106335);
        super.onResume();
        if (!isFirstResume) {
            // After a successful join joinType is 1, so a later resume reports wait; otherwise it
            // reports date.
            GameRoomStatistics.reportDialogResume(liveId, userId, joinType == 0 ? "date" : "wait");
        }
        isFirstResume = false;
        MethodTracer.o(106335);
    }
}
