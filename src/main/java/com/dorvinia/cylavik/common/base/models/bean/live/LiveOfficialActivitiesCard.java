package com.dorvinia.cylavik.common.base.models.bean.live;

import com.dordalio.protocol.home.model.OfficialActivityCard;

import java.util.ArrayList;
import java.util.List;

/**
 * An official activity of the live home's banner: its template (1 or 2), cover, room title and
 * its colour, heat, the portraits of users in it and the action a tap runs (JSON).
 */
public class LiveOfficialActivitiesCard {
    public Integer template;
    public String image;
    public String liveTitle;
    public String liveTitleColor;
    public Integer heat;
    public List<String> portraits;
    public String action;

    /** The cards in their order; null entries are left out. */
    public static List<LiveOfficialActivitiesCard> copyFrom(List<OfficialActivityCard> cards) {
        List<LiveOfficialActivitiesCard> result = new ArrayList<>();
        for (OfficialActivityCard card : cards) {
            if (card == null) {
                continue;
            }
            LiveOfficialActivitiesCard item = new LiveOfficialActivitiesCard();
            item.template = card.template;
            item.image = card.image;
            item.liveTitle = card.liveTitle;
            item.liveTitleColor = card.liveTitleColor;
            item.heat = card.heat;
            item.portraits = card.portraits;
            item.action = card.action;
            result.add(item);
        }
        return result;
    }
}
