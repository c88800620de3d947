/*
 * Item bean for a list of gift targets, built either from a seat or from a UserPlus plus a seat
 * number. Both factories return null when the needed user data is absent instead of a half-filled
 * item, and neither sets isSelected or songStatus, so they stay false.
 */
package com.zentezo.zalnera.live.service.roomGift.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

public class AllGiftUser implements ItemBean {
      public int seat;
      public String avatar;
      public String name;
      public long userId;
      public int gender;
      public int age;
      public boolean isSelected;
      public boolean songStatus;

      public static AllGiftUser fromFunSeat(LiveFunSeat seat) {
            MethodTracer.i(20526);
            // A null seat or a non-positive user id, as on an empty seat, yields no item.
            if (seat == null || seat.userId <= 0) {
                  MethodTracer.o(20526);
                  return null;
            }
            LiveUser user = seat.liveUser;

            // Falls back to the shared user cache when the seat carries no user object; if the
            // cache has none either, the seat is skipped.
            if (user == null) {
                  user = LiveUserCache.getInstance().getCachedUser(seat.userId);
            }

            if (user == null) {
                  MethodTracer.o(20526);
                  return null;
            }

            AllGiftUser giftUser = new AllGiftUser();
            giftUser.seat = seat.seat;
            giftUser.avatar = user.portrait;
            // The id comes from the resolved user object, not from seat.userId.
            giftUser.userId = user.id;
            giftUser.name = user.name;
            giftUser.gender = user.gender;
            giftUser.age = user.age;
            MethodTracer.o(20526);
            return giftUser;
      }

      public static AllGiftUser fromUserPlus(UserPlus userPlus, int seat) {
            MethodTracer.i(20527);
            if (userPlus == null || userPlus.user == null) {
                  MethodTracer.o(20527);
                  return null;
            }
            AllGiftUser giftUser = new AllGiftUser();
            giftUser.seat = seat;
            SimpleUser simpleUser = userPlus.user;
            // The avatar is the file of the portrait's thumbnail.
            giftUser.avatar = simpleUser.portrait.thumb.file;
            giftUser.userId = simpleUser.userId;
            giftUser.name = simpleUser.name;
            giftUser.gender = simpleUser.gender;
            giftUser.age = simpleUser.age;
            MethodTracer.o(20527);
            return giftUser;
      }
}
