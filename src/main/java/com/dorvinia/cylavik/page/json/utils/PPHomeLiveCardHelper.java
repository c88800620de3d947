/*
 * Cycles live cards through six paired background and badge drawables, keeping a separate position
 * counter per card type in a concurrent map. getLiveCardPicBg reads the type's counter, advances
 * it with wraparound, saves it and returns the pair at that index. resetLiveCardBgRule restarts a
 * type so that its next card gets the first pair.
 */
package com.dorvinia.cylavik.page.json.utils;

import com.dorvinia.cylavik.R;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PPHomeLiveCardHelper {

    private Map<String, Integer> cardRule = new ConcurrentHashMap<>();
    private int[] liveCardBgImages = {R.drawable.bg_live_card_fall_item_1,
            R.drawable.bg_live_card_fall_item_2,
            R.drawable.bg_live_card_fall_item_3,
            R.drawable.bg_live_card_fall_item_4,
            R.drawable.bg_live_card_fall_item_5,
            R.drawable.bg_live_card_fall_item_6
    };
    /**
     * Must stay as long as liveCardBgImages, since only that array's length bounds the shared
     * index.
     */
    private int[] liveCardListentersBg = {R.drawable.bg_live_card_badge_1,
            R.drawable.bg_live_card_badge_2,
            R.drawable.bg_live_card_badge_3,
            R.drawable.bg_live_card_badge_4,
            R.drawable.bg_live_card_badge_5,
            R.drawable.bg_live_card_badge_6
    };

    /**
     * 重置直播图规则计数器
     */
    public void resetLiveCardBgRule(String type) {
        // -1 is stored so that the next advance lands on index 0.
        cardRule.put(type, -1);
    }

    /**
     * 保存直播图规则计数器
     */
    public void saveLiveCardBgRule(String type, int ruleNum) {
        cardRule.put(type, ruleNum);
    }

    /**
     * 获取直播图规则计数器
     */
    public int getLiveCardBgRule(String type) {
        // An unseen type is initialised to -1 and stored, just as a reset would do.
        if (!cardRule.containsKey(type)) {
            resetLiveCardBgRule(type);
            return cardRule.get(type);
        } else {
            return cardRule.get(type);
        }
    }


    /**
     * 获取直播卡片样式的前景，背景图
     */
    public LiveMediaCard.LiveCardRuleStyle getLiveCardPicBg(String type) {
        int styleIndex = getLiveCardBgRule(type);
        styleIndex++;
        // Wraps after the last pair: a counter of 5 advances to 6, which resets to 0.
        if (styleIndex >= liveCardBgImages.length) {
            styleIndex = 0;
        }
        saveLiveCardBgRule(type, styleIndex);
        LiveMediaCard.LiveCardRuleStyle style = new LiveMediaCard.LiveCardRuleStyle(liveCardBgImages[styleIndex], liveCardListentersBg[styleIndex]);
        Logz.d("getLiveCardPicBg 当前位置: %d,获取的样式配置: %s", styleIndex, style.toString());
        return style;
    }
}
