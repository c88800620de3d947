/*
 * Drives the seat-tap menu in fun-mode rooms. onClickSeat picks the caller's role from room
 * permissions and looks up a static OperationTable for that role and the seat's state, and
 * buildOperationBeans turns those codes into labelled menu items for the view. When an item is
 * chosen, onHostSeatOperation either handles it locally (gift panel, user card) or maps it through
 * sOperationCodes to a server code and sends it with the current live id. Taking a seat (operation
 * 0) first checks the record-audio permission. If that permission is missing, the live id is kept
 * in mPendingId so onNotify can resume once the result arrives, which only works after addObserver
 * has been called.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.content.Context;

import androidx.core.content.PermissionChecker;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.LiveCarouselRoom;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCarouselRoomEventUtils;
import com.zentezo.zalnera.live.service.common.manager.PermissionManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.FunHostSeatOpretionBean;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunHostSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.FunHostSeatModel;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionEvent;
import com.dorvinia.cylavik.common.base.models.bean.CheckPermissionResultEvent;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.common.base.utils.PermissionUtil;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 座位主持人控制板Presenter
 * </p>
 */
public class FunHostSeatPresenter extends BasePresenter implements FunHostSeatComponent.IPresenter, NotificationObserver {

    private FunHostSeatComponent.IView mView;
    private FunHostSeatComponent.IModel mModel;
    /**
     * Set by every kickFromSeat call, not only seat-taking ones, and read by onNotify; while it is
     * still 0, onNotify treats it as nothing to resume.
     */
    private long mPendingId = 0; // 等待录音权限回调时暂存的id
    /**
     * Maps menu codes 0 to 5 to the code sent to the server, for example 4 to 6 and 5 to 5; codes
     * absent here, such as 6, 7 and -1, never reach the server and are handled in
     * onHostSeatOperation.
     */
    private static Map sOperationCodes = new HashMap();
    /**
     * Role key to OperationTable; keys must match the strings onClickSeat builds, including the
     * spelling JOCKY.
     */
    private static Map sOperationTables = new HashMap();

    static {
        // Both maps are filled once when the class loads and are shared by all instances; nothing
        // in this class writes to them afterwards.
        initOperationCodes();
        initOperationTables();
    }

    public FunHostSeatPresenter(FunHostSeatComponent.IView view) {
        mView = view;
        mModel = new FunHostSeatModel();
    }

    /**
     * Each table maps a state key to ordered menu codes: key 1 is an occupied seat whose user
     * isJockey, 2 an occupied seat of another user, 3 an empty seat, 4 a seat whose state is 2, as
     * chosen in onClickSeat; -1 ends each list and becomes the Cancel item.
     */
    private static void initOperationTables() {
        MethodTracer.i(20897);
        OperationTable jockeyOperationTable = new OperationTable();
        jockeyOperationTable.addOperations(1, new int[]{6, 1, 4, -1}).
                addOperations(2, new int[]{7, 6, 1, -1}).
                addOperations(3, new int[]{0, 2, -1}).
                addOperations(4, new int[]{0, 3, -1});
        sOperationTables.put("JOCKY", jockeyOperationTable);
        OperationTable hostOperationTable = new OperationTable();
        hostOperationTable.addOperations(1, new int[]{7, 6, -1}).
                addOperations(2, new int[]{7, 6, 1, -1}).
                addOperations(3, new int[]{0, -1}).addOperations(4, new int[]{0, -1});
        sOperationTables.put("HOST", hostOperationTable);
        // SEATHOST has no entries for keys 3 and 4, so empty or state-2 seats give an empty array
        // and no popup appears.
        OperationTable seatHostOperationTable = new OperationTable();
        seatHostOperationTable.addOperations(1, new int[]{7, 6, -1}).
                addOperations(2, new int[]{6, 4, 1, -1});
        sOperationTables.put("SEATHOST", seatHostOperationTable);
        MethodTracer.o(20897);
    }

    /**
     * Keys are the menu codes used in the tables and beans; values are what
     * sendSeatOperationRequest puts in the request, so 0 is sent as 1 and 4 as 6.
     */
    private static void initOperationCodes() {
        MethodTracer.i(20898);
        sOperationCodes.put(0, 1);
        sOperationCodes.put(1, 2);
        sOperationCodes.put(2, 3);
        sOperationCodes.put(3, 4);
        sOperationCodes.put(4, 6);
        sOperationCodes.put(5, 5);
        MethodTracer.o(20898);
    }

    @Override
    public void addObserver() {
        MethodTracer.i(20901);
        // Needed for onNotify to receive the permission result that resumes a pending seat-taking;
        // removeObserver undoes it with the same key.
        NotificationCenter.getInstance().addObserver("check_permission_result", this);
        MethodTracer.o(20901);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(20895);
        Context context = mView.getContext();
        MethodTracer.o(20895);
        return context;
    }

    /**
     * 点击座位
     */
    @Override
    public void onClickSeat(LiveCarouselRoom seat) {
        MethodTracer.i(20899);
        // Each early return in this class first calls MethodTracer.o with the same id as its
        // MethodTracer.i, keeping the tracer pair balanced; new exit paths need the same pairing.
        if (seat == null) {
            MethodTracer.o(20899);
            return;
        }
        // When several roles apply, the last matching assignment wins, so jockey overrides seat
        // host, which overrides host.
        boolean isHost = isHost();
        boolean isJockey = isJockey();
        boolean isSeatHost = isSeatHost();
        String key = null;
        if (isHost) {
            key = "HOST";
        }
        if (isSeatHost) {
            key = "SEATHOST";
        }
        if (isJockey) {
            key = "JOCKY";
        }
        if (!android.text.TextUtils.isEmpty(key)) {
            int[] operationResult;
            PPLogUtil.logFormatted("有身份的男人 %s", key);
            // State 2 is checked before occupancy, so such a seat uses key 4 even with a user on
            // it. Otherwise an occupied seat uses key 1 for a jockey and 2 for others, and an
            // empty seat key 3. Example: a host tapping a non-jockey's seat gets {7, 6, 1, -1},
            // shown as 资料, 送礼, 下麦, 取消.
            if (seat.state == 2) {
                operationResult = ((OperationTable) sOperationTables.get(key)).getOperations(4);
            } else if (seat.hasUser()) {
                operationResult = ((OperationTable) sOperationTables.get(key)).getOperations(!seat.isJockey ? 2 : 1);
            } else {
                operationResult = ((OperationTable) sOperationTables.get(key)).getOperations(3);
            }
            List<FunHostSeatOpretionBean> beans = buildOperationBeans(operationResult, seat);
            // An empty list, when the role has no entry for this state, shows nothing.
            if (beans.size() > 0) {
                mView.showOpreationPopWindow(beans);
            }
        } else {
            //普通用户点击座位
            if (seat.hasUser()) {
                // Regular users can only open the gift panel on an occupied seat; an empty seat
                // just shows a tip.
                mView.opreationOpenSendGiftView();  //打开礼物面板
                LiveCarouselRoomEventUtils.trackPresenterSendGiftClick(LivePlayerHelper.getInstance().getLiveId());
            } else {
                mView.showToast(R.string.carouselRoom_tip_click_seat);
            }
        }
        // Tracked once per tap for any role, whether or not a popup was shown.
        if (isSeatHost || isJockey || isHost) {
            LiveCarouselRoomEventUtils.trackPresenterClick(LivePlayerHelper.getInstance().getLiveId());
        }
        MethodTracer.o(20899);
    }

    /**
     * 点击操作
     */
    @Override
    public void onHostSeatOperation(int operationCode, LiveCarouselRoom seat) {
        MethodTracer.i(20900);
        // The id sent with every operation is the current live id, not a value taken from the
        // seat.
        long id = LivePlayerHelper.getInstance().getLiveId();
        if (sOperationCodes.containsKey(operationCode)) {
            if (operationCode == 1) {
                // seat is only dereferenced for code 1 and must be non-null then; removing someone
                // other than the caller asks for confirmation first.
                if (!seat.isSelf()) {
                    mView.showConfirmDialog("下麦", "是否将ta踢出坐席", new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(20890);
                            kickFromSeat(operationCode, id);
                            MethodTracer.o(20890);
                        }
                    });
                    // Returning here skips logSeatOperation for this tap; the confirmed Runnable
                    // only calls kickFromSeat.
                    MethodTracer.o(20900);
                    return;
                }
            }
            kickFromSeat(operationCode, id);
        } else {
            switch (operationCode) {
                case 6:
                    mView.opreationOpenSendGiftView();
                    break;
                case 7:
                    mView.opreationOpenUserCardInfoView();
                    break;
                // -1 (Cancel) also lands here and is still tracked afterwards by logSeatOperation.
                default:
                    PPLogUtil.logFormatted("%s", "未知操作...");
                    break;
            }
        }
        logSeatOperation(operationCode);
        MethodTracer.o(20900);
    }

    /**
     * 点击某个操作后打点
     */
    private void logSeatOperation(int operationCode) {
        MethodTracer.i(20903);
        // Codes 4, 5 and 7 fall to default and are not tracked.
        switch (operationCode) {
            case -1:    //取消
                LiveCarouselRoomEventUtils.trackPresenterCancelClick(LivePlayerHelper.getInstance().getLiveId());
                break;
            case 1:   //下麦
            case 0:    //上麦
                LiveCarouselRoomEventUtils.trackPresenterEntranceClick(LivePlayerHelper.getInstance().getLiveId(),
                        operationCode == 1 ? "下麦" : "上麦");
                break;
            case 2:      //锁定
            case 3:  //解锁
                LiveCarouselRoomEventUtils.trackPresenterLockClick(LivePlayerHelper.getInstance().getLiveId(),
                        operationCode == 2 ? "锁定" : "解锁");
                break;
            case 6:   //主播送礼
                LiveCarouselRoomEventUtils.trackPresenterSendGiftClick(LivePlayerHelper.getInstance().getLiveId());
                break;
            default:
                break;
        }
        MethodTracer.o(20903);
    }

    /**
     * 执行坐席操作，上麦前先检查录音权限
     */
    private void kickFromSeat(int operationCode, long id) {
        MethodTracer.i(20904);
        // Stored before the permission check so onNotify can reuse it if a permission request is
        // posted.
        mPendingId = id;
        // Only taking a seat needs the record-audio permission; when it is missing, request id 105
        // is posted and the request waits until onNotify sees the matching result.
        if (operationCode == 0) {
            if (PermissionChecker.checkSelfPermission(mView.getContext(), PermissionUtil.PermissionEnum.RECORD.getPermission()) != PermissionChecker.PERMISSION_GRANTED) {
                //如果没有权限，则弹框申请权限
                NotificationCenter.getInstance().postNotificationWithData("check_permission", new CheckPermissionEvent(105, PermissionUtil.PermissionEnum.RECORD));
            } else {
                sendSeatOperationRequest(id, operationCode);
            }
        } else {
            sendSeatOperationRequest(id, operationCode);
        }
        MethodTracer.o(20904);
    }

    /**
     * 发送坐席操作到服务器
     */
    private void sendSeatOperationRequest(long id, int operationCode) {
        MethodTracer.i(20905);
        // The unboxing cast needs operationCode to be a key of sOperationCodes; callers ensure
        // this with the containsKey check or by passing 0.
        int code = (Integer) sOperationCodes.get(operationCode);
        mModel.sendRequestLiveFunModeHostSeatOperation(id, code)
                .X(AndroidSchedulers.mainThread())
                .K(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeHostSeatOperation>(this) {
                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeHostSeatOperation response) {
                        MethodTracer.i(20891);
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        MethodTracer.o(20891);
                    }
                });
        MethodTracer.o(20905);
    }

    /**
     * 构建操作结果
     */
    private List buildOperationBeans(int[] operations, LiveCarouselRoom seat) {
        MethodTracer.i(20910);
        List<FunHostSeatOpretionBean> list = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if (operations == null || operations.length == 0) {
            MethodTracer.o(20910);
            return list;
        }
        for (int operation : operations) {
            FunHostSeatOpretionBean bean = new FunHostSeatOpretionBean();
            // opreation starts as the input code and is rewritten for the toggle cases, so the
            // chosen item carries the action that fits the seat's current state.
            bean.opreation = operation;
            switch (operation) {
                case -1:
                    bean.itemName = "取消";
                    break;
                case 8:
                    bean.itemName = "取消主持";
                    break;
                case 1:
                    bean.itemName = "下麦";
                    bean.opreation = 1;
                    break;
                case 0:
                    bean.itemName = "上麦";
                    bean.opreation = 0;
                    break;
                case 7:
                    bean.itemName = "资料";
                    break;
                // 2 and 3 both become one toggle item: a seat in state 2 gets unlock (3), any
                // other state lock (2).
                case 2:
                case 3:
                    //是否锁座位
                    if (seat.state == 2) {
                        bean.itemName = "解锁位置";
                        bean.opreation = 3;
                    } else {
                        bean.itemName = "锁定位置";
                        bean.opreation = 2;
                    }
                    break;
                // 4 and 5 toggle the same way: state 3 yields code 4 labelled 闭麦, other states
                // code 5 labelled 开麦.
                case 5:
                case 4:
                    if (seat.state == 3) {
                        bean.itemName = "闭麦";
                        bean.opreation = 4;
                    } else {
                        bean.itemName = "开麦";
                        bean.opreation = 5;
                    }
                    break;
                case 6:
                    bean.itemName = "送礼";
                    break;
                default:
                    break;
            }
            // Unknown codes keep a null itemName and are dropped here.
            if (!TextUtils.isNullOrEmpty(bean.itemName)) {
                list.add(bean);
            }
        }
        MethodTracer.o(20910);
        return list;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20906);
        super.onDestroy();
        mModel.onDestroy();
        MethodTracer.o(20906);
    }

    @Override
    public void onNotify(String key, Object value) {
        MethodTracer.i(20896);
        // All other keys and payload types are ignored.
        if ("check_permission_result".equals(key) && value != null && value instanceof CheckPermissionResultEvent) {
            CheckPermissionResultEvent event = (CheckPermissionResultEvent) value;
            // 105 matches the request id posted by kickFromSeat, so results of other permission
            // requests are ignored.
            if (event.checkPermissionEvent.requestId == 105) {
                if (!event.success) {
                    SafeToast.Companion.makeText(mView.getContext(), "请打开您的录音权限", 0).show();
                } else {
                    //已获得录音权限，继续上麦操作
                    if (mPendingId > 0) {
                        // Resumes as seat-taking with the stored live id; mPendingId is not
                        // cleared, so a later matching success sends it again.
                        sendSeatOperationRequest(mPendingId, 0);
                    }
                }
            }
        }
        MethodTracer.o(20896);
    }

    @Override
    public void removeObserver() {
        MethodTracer.i(20902);
        NotificationCenter.getInstance().removeObserver("check_permission_result", this);
        MethodTracer.o(20902);
    }

    /**
     * 是主持人
     */
    private boolean isHost() {
        MethodTracer.i(20907);
        // Each role check asks whether the id from getHostId holds a room permission code: 6 here,
        // 8 for seat host and 1 for jockey.
        boolean hasRole = PermissionManager.getInstance().getRoomPermissions()
                .hasPermission(LivePlayerHelper.getInstance().getHostId(), 6);
        MethodTracer.o(20907);
        return hasRole;
    }

    /**
     * 是座位主持
     */
    private boolean isSeatHost() {
        MethodTracer.i(20908);
        boolean hasRole = PermissionManager.getInstance().getRoomPermissions()
                .hasPermission(LivePlayerHelper.getInstance().getHostId(), 8);
        MethodTracer.o(20908);
        return hasRole;
    }

    /**
     * 是坐席用户
     */
    private boolean isJockey() {
        MethodTracer.i(20909);
        boolean hasRole = PermissionManager.getInstance().getRoomPermissions()
                .hasPermission(LivePlayerHelper.getInstance().getHostId(), 1);
        MethodTracer.o(20909);
        return hasRole;
    }

    /**
     * 存储各状态对应的操作列表
     */
    private static class OperationTable {
        /**
         * Keyed by the state key chosen in onClickSeat; HashMap keeps the arrays by reference as
         * passed.
         */
        private Map<Integer, int[]> operations = new HashMap<>();

        /**
         * 添加某个状态对应的操作
         */
        public OperationTable addOperations(Integer state, int[] codes) {
            MethodTracer.i(20893);
            operations.put(state, codes);
            MethodTracer.o(20893);
            // Returning this lets the static initialisers chain calls.
            return this;
        }

        /**
         * 获取某个状态对应的操作
         */
        public int[] getOperations(int state) {
            MethodTracer.i(20894);
            // A missing state yields a new empty array instead of null, so callers build an empty
            // menu without a null check.
            if (operations.containsKey(state)) {
                int[] result = operations.get(state);
                MethodTracer.o(20894);
                return result;
            }
            int[] result = new int[0];
            MethodTracer.o(20894);
            return result;
        }
    }

}
