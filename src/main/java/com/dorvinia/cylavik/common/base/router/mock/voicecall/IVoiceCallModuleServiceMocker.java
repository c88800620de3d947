/*
 * Implements IVoiceCallModuleService with fixed answers and no side effects. Every boolean query
 * returns false, both String getters return an empty string, and limitedLikeCallFragment returns
 * null. Every void method has an empty body. No method reads or writes a field, so calls can come
 * in any order and be repeated without effect. Because it extends IMocker, it can stand where the
 * voice call service is expected without touching any call state.
 */
package com.dorvinia.cylavik.common.base.router.mock.voicecall;

import androidx.fragment.app.Fragment;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService;

import org.jetbrains.annotations.NotNull;

public class IVoiceCallModuleServiceMocker extends IMocker implements IVoiceCallModuleService {

    @NotNull
    @Override
    public String getVoiceCallActivityName() {
        return "";
    }

    @Override
    public boolean isVoiceCalling(boolean isMini) {
        return false;
    }

    @Override
    public boolean isVoiceCallMin(boolean isVoiceCallWindow, @NotNull String clsName) {
        return false;
    }

    @Override
    public void postBehaviorTraceEvent(int eventType, @NotNull String source, @NotNull String from, @NotNull String voiceCallSourceFrom, int voiceCallSource, int voicdeCallFrom, int callId) {

    }

    @Override
    public void initVoiceCallConfig(@NotNull ZalneRaBusiness.structPPVoiceCallMatchConfig config) {

    }

    @Override
    public boolean onReceiveVoiceCallInvitation(@NotNull String object, long userId) {
        return false;
    }

    @Override
    public boolean isVoiceCallPage() {
        return false;
    }

    @Override
    public void updateCurrentTime(long currentTime) {

    }

    @Override
    public void updateVoiceCallMiniViewOffsetY(int offset) {

    }

    @Override
    public void onMiniPlayViewClick() {

    }

    @Override
    public void updateMinState() {

    }

    @Override
    public void onHangUpBtnClick() {

    }

    @Override
    public void hideCallMin() {

    }

    /**
     * Empty, like initVoiceCallConfig, which keeps nothing from the config it is given.
     */
    @Override
    public void clearVoiceCallConfig() {

    }

    @Override
    public void onRejectCallHeartState(long userId) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isShowMatchEntrance() {
        return false;
    }

    @NotNull
    @Override
    public String getCallUserPortraitURL() {
        return "";
    }

    @Override
    public boolean voiceAndChatIsSamePeople(long userId) {
        return false;
    }

    @Override
    public void showFreeVoiceCallMatchDialog() {

    }

    /**
     * Callers always get null here, so code that shows this fragment must handle having none.
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public Fragment limitedLikeCallFragment() {
        return null;
    }

    @Override
    public void showFreeVoiceCallAnswerDialog(long callId, long userId, int callType, int source, @NotNull ZalneRaBusiness.structPPSimpleUser structPPSimpleUser) {

    }
}
