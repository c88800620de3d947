/*
 * Screen where a user picks a game and a game area and applies to play from a seat. initData reads
 * liveId and seat from the arguments and asks the presenter for game info; updateGameInfo turns
 * each game into a label, selects the first and tells the presenter, and updateGameArea fills the
 * area list. Label clicks keep exactly one label of each list selected and pass its id to the
 * presenter. The apply button checks the selection and then the record permission before sending
 * the request, and a granted permission result also sends it. onApplySuccess posts an event, marks
 * the seat as applied and opens the call list.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.gameroom.service.seat.events.ApplyPlayGameSuccessEvent;
import com.zentezo.zalnera.live.component.roomSeat.ui.actvity.LiveFunCallListActivity;
import com.zentezo.zalnera.live.service.roomSeat.manager.RoomSeatManager;
import com.zalnera.base.utils.toast.compat.ToastHelper;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.statistics.GameRoomStatistics;
import com.dorvinia.cylavik.livebusiness.common.utils.LiveGiftConfigUtils;
import com.dorvinia.cylavik.livebusiness.playgame.presenters.ApplyPlayGameRoomPresenter;
import com.dorvinia.cylavik.livebusiness.gameroom.component.ApplyPlayGameRoomComponent;
import com.dorvinia.cylavik.livebusiness.gameroom.models.bean.GameInfo;
import com.dorvinia.cylavik.livebusiness.gameroom.models.bean.GameLabel;
import com.dorvinia.cylavik.livebusiness.gameroom.views.adapter.GameLabelAdapter;
import com.dorvinia.cylavik.sdk.platformtools.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyPlayGameRoomFragment extends BaseWrapperFragment implements ApplyPlayGameRoomComponent.IView{
    @BindView(R.id.list_game) RecyclerView gameList;
    @BindView(R.id.list_paltform) RecyclerView platFromList;
    private ApplyPlayGameRoomPresenter presenter;
    private long liveId;
    /**
     * Stays -1 when the arguments do not carry a seat.
     */
    private int seat;
    private GameLabelAdapter gameAdapter;
    private GameLabelAdapter platformAdapter;
    private List<GameLabel> gameLabels = new ArrayList<>();
    private List<GameLabel> platformLabels = new ArrayList<>();
    /**
     * Request code shared by the permission check and onRequestPermissionsResult, so the result
     * can be matched to this button.
     */
    private static final int REQUEST_CODE_RECORD = 105;

    @Override protected int getLayoutId() {
        return R.layout.fragment_apply_play_game_room;
    }

    @OnClick(R.id.tv_apply_button) public void onApplyButtonClick(){
        MethodTracer.i(102046);
        if (this.presenter != null) {
            // A true result from the presenter's check means the selection is not usable: an error
            // toast is shown and neither the permission check nor the request happens.
            if (this.presenter.checkSeletedInfo()) {
                this.toast(getResources().getString(R.string.toast_selected_gameinfo_error));
                MethodTracer.o(102046);
                return;
            }
            // With the record permission already held the request goes out at once; otherwise the
            // user only sees the open-mic tip here, and a later grant under REQUEST_CODE_RECORD
            // sends it from onRequestPermissionsResult.
            if (PermissionUtil.checkPermission(this, REQUEST_CODE_RECORD, PermissionUtil.PermissionEnum.RECORD)) {
                this.requestApply();
            } else {
                this.showOpenMicTip();
            }
        }
        MethodTracer.o(102046);
    }

    private void showOpenMicTip() {
        MethodTracer.i(102047);
        ToastUtils.showToast(AppContext.getContext(), getResources().getString(R.string.open_mic_first));
        MethodTracer.o(102047);
    }

    private void requestApply() {
        MethodTracer.i(102048);
        // Sends the live id and seat read in initData, so seat is -1 if none was given.
        presenter.fetchApplyPlayGameRoom(liveId, seat);
        GameRoomStatistics.onApplyClick(liveId);
        MethodTracer.o(102048);
    }

    @Override protected void initData() {
        MethodTracer.i(102050);
        super.initData();
        liveId = getArguments().getLong("liveId", 0);
        seat = getArguments().getInt("seat", -1);
        if (this.presenter == null) {
            this.presenter = new ApplyPlayGameRoomPresenter(this);
        }

        // The presenter's answer arrives through updateGameInfo and updateGameArea.
        this.presenter.fetchPlayGameLabInfo(liveId);
        MethodTracer.o(102050);
    }

    @Override public void updateGameInfo(List<GameInfo> gameInfos) {
        MethodTracer.i(102051);
        // A null list is ignored; otherwise each GameInfo becomes an unselected label with the
        // same id and the name as text.
        if (gameInfos != null) {
            gameLabels.clear();
            List<GameLabel> labels = new ArrayList<>();
            for (GameInfo info : gameInfos) {
                GameLabel label = new GameLabel();
                label.id = info.id;
                label.label = info.name;
                label.isSelected = false;
                labels.add(label);
            }
            gameLabels.addAll(labels);
            // The first game becomes the selection and the presenter is told, for example with
            // games of ids 7 and 9 the presenter receives 7; an empty list selects nothing and
            // tells the presenter nothing.
            if (gameLabels.size() > 0) {
                gameLabels.get(0).isSelected = true;
                this.presenter.onSelectGame(gameLabels.get(0).id);
            }
            // Needs initView to have created gameAdapter before the presenter answers.
            this.gameAdapter.notifyDataSetChanged();
        }
        MethodTracer.o(102051);
    }

    @Override public void updateGameArea(List<GameLabel> platformLabels) {
        MethodTracer.i(102052);
        if (platformLabels != null) {
            // The area selection is reset to 0 before the new list is shown; the incoming labels
            // keep the isSelected values they came with.
            presenter.onSelectGameArea(0);
            this.platformLabels.clear();
            this.platformLabels.addAll(platformLabels);
            platformAdapter.notifyDataSetChanged();
        }
        MethodTracer.o(102052);
    }

    @Override public void onApplySuccess() {
        MethodTracer.i(102054);
        EventBus.getDefault().post(new ApplyPlayGameSuccessEvent());
        this.toast(getResources().getString(R.string.playgame_opreation_success));
        // finish() only schedules closing, so the fragment's context is still available for the
        // calls below.
        getActivity().finish();
        RoomSeatManager.getInstance().setHasApplied(true);
        // Opens the call list for the same live id after the seat is marked as applied.
        LiveGiftConfigUtils.startActivity(this.getContext(), LiveFunCallListActivity.intentFor(this.getContext(), liveId));
        MethodTracer.o(102054);
    }

    @Override public void onDestroyView() {
        MethodTracer.i(102055);
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        MethodTracer.o(102055);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MethodTracer.i(102056);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass call above.
        if (requestCode == REQUEST_CODE_RECORD) {
            // A denial or an empty result array shows the tip; only a grant sends the request.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(AppContext.getContext(), getResources().getString(R.string.open_mic_first));
            } else {
                requestApply();
            }
        }
        MethodTracer.o(102056);
    }

    @Override
    public void toast(String tip) {
        MethodTracer.i(102053);
        ToastHelper.makeText(getContext(), tip, 0).show();
        MethodTracer.o(102053);
    }

    /**
     * Gives every item, the last one included, a 12 dp gap on its right.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            MethodTracer.i(98638);
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = DensityUtils.dpToPx(12f);
            MethodTracer.o(98638);
        }
    }

    @Override protected void initView(View view) {
        MethodTracer.i(102049);
        super.initView(view);
        // The null checks make a repeated initView reuse both adapters, so listeners and
        // decorations are added only once.
        if (gameAdapter == null) {
            this.gameAdapter = new GameLabelAdapter(getContext(), gameLabels);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gameList.setLayoutManager(manager);
            this.gameList.setAdapter(this.gameAdapter);
            // Single selection: every game label is cleared and the one with the clicked id is
            // set, then all rows are rebound and the presenter gets the id.
            this.gameAdapter.setOnItemClickListener(new GameLabelAdapter.OnItemClickListenter() {
                @Override public void onItemClick(int position, long id) {
                    MethodTracer.i(87198);
                    for (GameLabel label : gameLabels) {
                        label.isSelected = false;
                        // Ids are compared, not positions, so if two labels shared an id both
                        // would end up selected.
                        if (label.id == id) {
                            label.isSelected = true;
                            GameRoomStatistics.onGameLabelClick(liveId, label.label);
                        }
                    }
                    gameAdapter.notifyDataSetChanged();
                    presenter.onSelectGame(id);
                    MethodTracer.o(87198);
                }
            });

            this.gameList.addItemDecoration(new SpaceItemDecoration());
        }
        if (platformAdapter == null) {
            this.platformAdapter = new GameLabelAdapter(getContext(), platformLabels);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            platFromList.setLayoutManager(manager);
            this.platFromList.setAdapter(platformAdapter);
            // Same single-selection handling for areas, except that the chosen id goes to
            // onSelectGameArea.
            this.platformAdapter.setOnItemClickListener(new GameLabelAdapter.OnItemClickListenter() {
                @Override public void onItemClick(int position, long id) {
                    MethodTracer.i(102121);
                    for (GameLabel label : platformLabels) {
                        label.isSelected = false;
                        if (label.id == id) {
                            label.isSelected = true;
                            GameRoomStatistics.onPlatformLabelClick(liveId, label.label);
                        }
                    }
                    platformAdapter.notifyDataSetChanged();
                    presenter.onSelectGameArea(id);
                    MethodTracer.o(102121);
                }
            });

            platFromList.addItemDecoration(new SpaceItemDecoration());
        }
        MethodTracer.o(102049);
    }
}
