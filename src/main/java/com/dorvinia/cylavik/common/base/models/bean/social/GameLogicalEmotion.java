/*
 * Converts a game emotion protobuf message into a bean holding the real emotion, two aspect ratios
 * and the result image URLs. The nested emotion is converted through GameEmotion.copyFrom.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import com.dorvinia.cylavik.games.protocol.LZGamePtlbuf;

import java.util.ArrayList;
import java.util.List;

public class GameLogicalEmotion {
    public float emotionAspectRatio;//表情的宽高比
    public float resultImgsAspectRatio;//表情结果的宽高比
    public GameEmotion gameEmotion;//真实的表情
    public List<String> resultImgs;//表情结果

    public static GameLogicalEmotion copyFrom(LZGamePtlbuf.gameLogicalEmotion gameLogicalEmotion) {
        GameLogicalEmotion emotion = new GameLogicalEmotion();
        if (gameLogicalEmotion.hasEmotion()) {
            emotion.gameEmotion = GameEmotion.copyFrom(gameLogicalEmotion.getEmotion(), 4172);
        }
        if (gameLogicalEmotion.hasEmotionAspectRatio()) {
            emotion.emotionAspectRatio = gameLogicalEmotion.getEmotionAspectRatio();
        }
        if (gameLogicalEmotion.hasResultImgsAspectRatio()) {
            emotion.resultImgsAspectRatio = gameLogicalEmotion.getResultImgsAspectRatio();
        }
        // resultImgs is always a non-null list, empty when the message has no results, and the
        // images keep message order. The nested emotion, by contrast, stays null when absent, and
        // unset ratios stay 0.
        emotion.resultImgs = new ArrayList<>();
        if (gameLogicalEmotion.getResultImgsCount() > 0) {
            for (int i = 0; i < gameLogicalEmotion.getResultImgsCount(); i++) {
                emotion.resultImgs.add(gameLogicalEmotion.getResultImgs(i));
            }
        }
        return emotion;
    }
}
