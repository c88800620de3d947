/*
 * Implements ILiveCommonModuleService with inert behavior: incoming messages, pushes and
 * dispatcher payloads are dropped, every boolean query returns false, every long returns 0, and
 * object results are null apart from getStageSingerUniqueId. The class has no fields, so listeners
 * and reporting calls leave no trace, and it behaves the same however often or in whatever order
 * it is called.
 */
package com.dorvinia.cylavik.common.base.router.mock.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.model.beans.LiveHomeExposureSource;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveCommonModuleService.ILiveMiniPlayerViewListener;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import kotlinx.coroutines.flow.Flow;

public class ILiveCommonModuleServiceMocker extends IMocker implements ILiveCommonModuleService {
    /**
     * The protobuf message is ignored, as are the PK list message and the byte payloads in
     * handleWidgetPush and handleWrapDispatcher.
     */
    @Override
    public void handleLiveMsg(LZModelsPtlbuf.msg message) {

    }

    @Override
    public void handlePkListMsg(LZModelsPtlbuf.msg message) {

    }

    /**
     * Fragment and Intent getters in this class return null, so a caller that adds the fragment or
     * starts the intent must check for null first.
     */
    @Override
    public Fragment getZalneRaFragmentV3() {
        return null;
    }

    @Override
    public boolean isLiveing() {
        return false;
    }

    @Override
    public LiveGiftProduct getLiveGiftProductStorageProduct(long productId) {
        return null;
    }

    @Override
    public long getLiveIdByActivity(Activity activity) {
        return 0;
    }

    @Override
    public Intent getWebAnimActivityIntent(Context context) {
        return null;
    }

    @Override
    public void handleWidgetPush(int webId, byte[] widgetPush) {

    }

    @Override
    public void handleWrapDispatcher(int opcode, byte[] wrapDispatcher) {

    }

    @Override
    public boolean inLiveRoom() {
        return false;
    }

    @Override
    public void logoutLiveRoom() {

    }

    @Override
    public Intent getMyLiveStudioActivityIntent(Context context, long uid) {
        return null;
    }

    @Override
    public boolean isRoundPKMode() {
        return false;
    }

    /**
     * Returns a null Long, so unboxing it into a long throws NullPointerException, unlike
     * getStageSingerUniqueId, which returns 0L.
     */
    @Override
    public Long getUserLiveIds(long uId) {
        return null;
    }

    @Override
    public boolean isHomePreviewVisible() {
        return false;
    }

    /**
     * The listener is not stored, so it is never called back and removeMiniPlayerViewListener has
     * nothing to remove.
     */
    @Override
    public void addLiveMiniPlayerViewListener(ILiveMiniPlayerViewListener listener) {

    }

    @Override
    public void closeOptimization() {

    }

    @Override
    public void dismissLiveMiniPlayer() {

    }

    @Override
    public long getJockeyLiveId() {
        return 0;
    }

    @Override
    public long getJockeyUid() {
        return 0;
    }

    @Override
    public Fragment getLiveFollowFragment() {
        return null;
    }

    @Override
    public long getLiveId() {
        return 0;
    }

    @Override
    public boolean isLowVersion() {
        return false;
    }

    @Override
    public boolean isMyselfOnFunSeat() {
        return false;
    }

    @Override
    public boolean isMyselfOnLine() {
        return false;
    }

    @Override
    public boolean isMyselfOnMic() {
        return false;
    }

    /**
     * Stays false even after openOptimization is called, since neither method keeps state.
     */
    @Override
    public boolean isOpenOptimization() {
        return false;
    }

    @Override
    public boolean isRoundPkInitiator() {
        return false;
    }

    @Override
    public boolean isRoundPkSinging() {
        return false;
    }

    /**
     * Returns null for every liveId, as if nothing were cached.
     */
    @Override
    public Live liveCacheGetLive(long liveId) {
        return null;
    }

    @Override
    public void liveDataManagerStopLiveDataMiniPolling() {

    }

    @Override
    public void liveFollowGuideStartTimer() {

    }

    @Override
    public void liveModuleInit() {

    }

    @Override
    public void moveLiveMiniPlayer(float height) {

    }

    @Override
    public void openOptimization() {

    }

    @Override
    public void playH5Effect(Context context, long liveId, String url) {

    }

    @Override
    public void playSvgaEffect(Context context, long liveId, String url) {

    }

    @Override
    public void removeMiniPlayerViewListener(ILiveMiniPlayerViewListener listener) {

    }

    @Override
    public void resetLiveHomeReport(String moduleId, String from, LiveHomeExposureSource.ComeServerSource comeServerSource) {

    }

    @Override
    public void resetLiveHomeReport(String from) {
    }

    @Override
    public void serverChangeCall() {

    }

    @Override
    public void showLiveMiniPlayer() {

    }

    /**
     * Returns a boxed 0L rather than null, bracketed by the MethodTracer pair like the traced
     * methods elsewhere in the package.
     */
    @Override
    public Long getStageSingerUniqueId() {
        MethodTracer.i(55286);
        Long uniqueId = 0L;
        MethodTracer.o(55286);
        return uniqueId;
    }

    /**
     * Returns null instead of a Flow, so collecting it directly throws NullPointerException.
     */
    @Override
    public Flow getStageSingerUniqueIdFlow() {
        return null;
    }
}
