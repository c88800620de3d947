/*
 * Turns a list of like-moment picks, each holding a userId and a selectedUserId, into result
 * displays: mutual matches, users picked at least three times, a fallback when neither exists, and
 * the logged-in user's own pick count. It also sends an analytics event when there is no match.
 * onClickShare renders a view to a bitmap, saves it to the gallery, sends it as base64 JPEG, and
 * opens the share popup. init must supply the context before the share toasts or the media-scan
 * broadcast run. The rendered bitmap is kept between share clicks and recycled in onDestroy.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResult;
import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResultUser;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LikeMomentResultComponent;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.common.biz.share.manager.OnThirdPlatformShareCallback;
import com.zalnera.common.biz.share.manager.ShareManager;
import com.zalnera.common.biz.share.manager.SharePlatformType;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.dorvinia.cylavik.common.base.utils.ImageUtils;
import com.dorvinia.cylavik.common.base.utils.FileProviderDelgate;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeMomentResultPresenter extends BasePresenter implements LikeMomentResultComponent.IPresenter {
    private LikeMomentResultComponent.IView view;

    private Context context;
    /**
     * Each callback reads the context field, so init must run first.
     */
    private OnThirdPlatformShareCallback shareCallback = new OnThirdPlatformShareCallback() {
        @Override
        public void onShareSucceeded(int platformId, String shareText) {
            MethodTracer.i(21050);
            PPLogUtil.logFormatted("platformId=%s", platformId);
            ShowUtils.showToast(context, context.getString(R.string.toast_share_succ));
            MethodTracer.o(21050);
        }

        @Override
        public void onShareFailed(int platformId, String errorMsg) {
            MethodTracer.i(21048);
            PPLogUtil.logFormatted("onShareFailed", platformId);
            ShowUtils.showToast(context, context.getString(R.string.toast_share_fail));
            MethodTracer.o(21048);
        }

        @Override
        public void onShareCanceled(int platformId, String errorMsg) {
            MethodTracer.i(21049);
            PPLogUtil.logFormatted("onShareCanceled", platformId);
            ShowUtils.showToast(context, context.getString(R.string.toast_share_cancle));
            MethodTracer.o(21049);
        }
    };
    /**
     * Built on the first share click and reused while it is not recycled; sharePath is the gallery
     * file saved from it.
     */
    private Bitmap shareBitmap;
    private String sharePath;

    public LikeMomentResultPresenter() {
    }

    public LikeMomentResultPresenter(LikeMomentResultComponent.IView view) {
        this.view = view;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void requestMatchDatas(List datas) {
        MethodTracer.i(21058);
        // Only null returns early. An empty list goes through every step: an analytics event with
        // toUserId 0, an empty most-popular list, showTonightSafe, and hideMatchTips.
        if (datas == null){
            MethodTracer.o(21058);
            return;

        }
        // Elements must be LiveFunGuestLikeMoment, or the casts in the helpers throw
        // ClassCastException.
        List<LikeMomentResult> results = buildLikeResults(datas);

        List<LikeMomentResult> eachs = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).isLikeEachOther()) {
                eachs.add(results.get(i));
            }
        }
        if (eachs.size() > 0){
            view.matchDatas(eachs);
        }
        // With no mutual match, records the logged-in user's pick and both seats' charm.
        if (eachs.size() == 0) {

            JSONObject jsonObject = new JSONObject();
            try {
                long myId = LoginUserInfoUtil.getUserId();
                // Stays 0 when the logged-in user has no entry in the results.
                long toUserId = 0;

                for (LikeMomentResult result : results) {
                    if (result.getUserId() == myId) {
                        toUserId = result.getSelectedUserId();
                        break;
                    }
                }
                jsonObject.put("liveId", FunModeManager.getInstance().getLiveId());
                jsonObject.put("toUserId", toUserId);
                // A user who has no seat reports charm 0.
                jsonObject.put("toUserCount", FunModeManager.getInstance().getSeatOfUser(toUserId) == null ? 0 : FunModeManager.getInstance().getSeatOfUser(toUserId).charm);
                jsonObject.put("count", FunModeManager.getInstance().getSeatOfUser(myId) == null ? 0 : FunModeManager.getInstance().getSeatOfUser(myId).charm);
                jsonObject.put("result", 0);//0：未匹配到
                UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_HEART_RESULT_EXPOSURE_MATCH", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //最受欢迎 从接口提供的数据中进行处理，被选中的数量不少于3即为最受欢迎
        List<LikeMomentResultUser> popularities = filterMostPopular(datas);
        view.mostPopular(popularities);

        // The fallback appears only when there are no mutual matches and no popular users.
        if (eachs.size() == 0 && popularities.size() == 0) {
            // 都没有
            view.showTonightSafe();
        }

        // 计算落选文案
        if (isLoginUserInList(datas)) {
            // Hides the tips first, then shows them for the user's own entry; a user whose cached
            // profile is missing gets no tips.
            view.hideMatchTips();
            List<LikeMomentResultUser> userList = buildSelectedCounts(datas);
            for (int i = 0; i < userList.size(); i++) {
                // loginLiveUser is non-null here, because isLoginUserInList returned true. If the
                // user has several entries, showMatchTips runs once for each entry.
                if (userList.get(i).getLiveUser() != null && userList.get(i).getLiveUser().id == LiveUser.loginLiveUser().id) {
                    view.showMatchTips(userList.get(i).getCountSelected());
                }
            }
        } else {
            view.hideMatchTips();
        }

        MethodTracer.o(21058);
    }

    /**
     * Linear scan that returns true on the first entry whose userId matches the logged-in user; it
     * returns false when no one is logged in.
     */
    public boolean isLoginUserInList(List datas) {
        MethodTracer.i(21059);
        LiveUser user = LiveUser.loginLiveUser();
        if (user == null) {
            MethodTracer.o(21059);
            return false;
        }
        for (LiveFunGuestLikeMoment userLikeMoment : (List<LiveFunGuestLikeMoment>) datas) {
            if (userLikeMoment.userId == user.id) {
                MethodTracer.o(21059);
                return true;
            }
        }
        MethodTracer.o(21059);
        return false;
    }

    /**
     * Builds results from a copy of the input, so the removals below leave the caller's list
     * untouched. Only entries in state 2 are checked for a partner who picked them back. Such a
     * partner is marked mutual, its seat is recorded, and it is removed so the pair yields a
     * single result. Example: A picks B and B picks A; A's result becomes mutual with B's seat,
     * and B gets no result of its own.
     */
    private List<LikeMomentResult> buildLikeResults(List allList) {
        MethodTracer.i(21060);
        List<LiveFunGuestLikeMoment> temp = new ArrayList<>();
        temp.addAll(allList);
        List<LikeMomentResult> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            LikeMomentResult result = LikeMomentResult.from(temp.get(i));
            if (result.getUserLikeMomentState() == 2) {
                long selectedUserId = result.getSelectedUserId();

                for (int j = 0; j < temp.size(); j++) {
                    if (selectedUserId == temp.get(j).userId) {
                        if (temp.get(j).selectedUserId == result.getUserId()) {
                            result.setLikeEachOther(true);
                            result.setSelectedSeat(temp.get(j).seat);
                            temp.remove(j);
                        }
                    }
                }

            }

            // Profiles come from the cache and may be null, which requestMatchDatas checks before
            // use.
            result.setLiveUser(LiveUserCache.getInstance().getUser(result.getUserId()));
            result.setSelectedLiveUser(LiveUserCache.getInstance().getUser(result.getSelectedUserId()));
            list.add(result);
        }

        MethodTracer.o(21060);
        return list;
    }

    /**
     * For each entry's userId, counts how many entries picked that user, then keeps users with 3
     * or more picks. Example: A, B and C pick E, and E also has an entry, so E's count is 3 and E
     * is listed. A user picked 3 times who has no entry is not counted. A userId that appears
     * twice is listed twice.
     */
    private List<LikeMomentResultUser> filterMostPopular(List allList) {
        MethodTracer.i(21061);
        List<LikeMomentResultUser> popularList = new ArrayList<>();


        for (int i = 0; i < allList.size(); i++) {
            long selectTarget = ((LiveFunGuestLikeMoment) allList.get(i)).userId;
            int count = 0;
            for (LiveFunGuestLikeMoment userLikeMoment : (List<LiveFunGuestLikeMoment>) allList) {
                if (selectTarget == userLikeMoment.selectedUserId) {
                    count++;
                }
            }
            if (count >= 3) {
                LikeMomentResultUser tempUser = new LikeMomentResultUser();
                tempUser.setCountSelected(count);
                tempUser.setLiveUser(LiveUserCache.getInstance().getUser(selectTarget));
                popularList.add(tempUser);
            }
        }
        MethodTracer.o(21061);
        return popularList;
    }

    /**
     * Same count as filterMostPopular but with no threshold: one result per entry, including
     * counts of 0.
     */
    private List<LikeMomentResultUser> buildSelectedCounts(List allList) {
        MethodTracer.i(21062);
        List<LikeMomentResultUser> userCountList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            long target = ((LiveFunGuestLikeMoment) allList.get(i)).userId;
            int count = 0;
            for (LiveFunGuestLikeMoment userLikeMoment : (List<LiveFunGuestLikeMoment>) allList) {
                if (target == userLikeMoment.selectedUserId) {
                    count++;
                }
            }
            LikeMomentResultUser tempUser = new LikeMomentResultUser();
            tempUser.setCountSelected(count);
            tempUser.setLiveUser(LiveUserCache.getInstance().getUser(target));
            userCountList.add(tempUser);
        }
        MethodTracer.o(21062);
        return userCountList;
    }

    /**
     * 返回当前登录用户选择或被选择的第一条结果
     */
    @Override
    public LikeMomentResult isGuestAndBeSelect(List allList) {
        MethodTracer.i(21064);
        LiveUser liveUser = LiveUser.loginLiveUser();
        if (liveUser == null) {
            MethodTracer.o(21064);
            return null;
        }
        // Here the list holds LikeMomentResult items, not raw picks. The first match in list order
        // wins.
        for (LikeMomentResult likeMomentResult : (List<LikeMomentResult>) allList) {
            if (likeMomentResult.getUserId() == liveUser.id || likeMomentResult.getSelectedUserId() == liveUser.id) {
                MethodTracer.o(21064);
                return likeMomentResult;
            }
        }
        MethodTracer.o(21064);
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClickShare() {
        MethodTracer.i(21063);
        // The bitmap work runs on IO because the first subscribeOn applies to the source. The
        // later subscribeOn(main) makes doOnSubscribe run on the main thread, where view changes
        // are made.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                MethodTracer.i(21056);
                Logz.d("LikeMomentResultPresenter============subscribe");
                // The render and gallery save happen only once while the bitmap stays valid; later
                // clicks only encode it again.
                if (shareBitmap == null || shareBitmap.isRecycled()) {
                    shareBitmap = ImageUtils.createBitmapFromView(view.getDrawView(), view.getBitMapWidth(), view.getBitmapHeight(), Bitmap.Config.RGB_565);
                    sharePath = BitmapUtils.saveBitmapToDcim(shareBitmap);
                    notifyMediaScanner(new File(sharePath));
                }
                // The one emitted value is the base64 JPEG string that onSuccess passes to the
                // share popup.
                emitter.onNext(Base64.encodeToString(BitmapUtils.bitmapToJpegBytes(shareBitmap), Base64.DEFAULT));
                emitter.onComplete();
                MethodTracer.o(21056);
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        MethodTracer.i(21054);
                        Logz.d("LikeMomentResultPresenter============doOnSubscribe");
                        view.showProgressDialog();
                        view.hideShareTextView();
                        MethodTracer.o(21054);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver(this) {
                    @Override
                    public void onSuccess(Object data) {
                        MethodTracer.i(21051);
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showShareTextView();
                        }
                        Logz.d("LikeMomentResultPresenter============onSuccess:" + data);
                        // When the context is not a FragmentActivity, no popup opens; the progress
                        // dialog is still hidden.
                        if (context instanceof FragmentActivity) {
                            ShareManager.showShareImagePop((FragmentActivity) context, "心动时刻", "心动时刻", (String) data, ModuleServiceUtil.HostService.appMgrService.getURL(), shareCallback, SharePlatformType.SHARE_PLATFORM_TYPE_ALL);
                        }

                        MethodTracer.o(21051);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MethodTracer.i(21052);
                        super.onError(e);
                        if (view != null) {
                            view.hideProgressDialog();
                            view.showShareTextView();
                        }
                        e.printStackTrace();
                        Logz.e(e, "LikeMomentResultPresenter============onError");
                        MethodTracer.o(21052);
                    }
                });
        MethodTracer.o(21063);
    }

    /**
     * 通知系统相册刷新
     */
    private void notifyMediaScanner(File file) {
        MethodTracer.i(21065);
        // The broadcast is sent only when the saved file exists.
        if (file != null && file.exists()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
        MethodTracer.o(21065);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(21057);
        super.onDestroy();
        // After this the bitmap is recycled, so any later share click would render it again.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        MethodTracer.o(21057);
    }
}
