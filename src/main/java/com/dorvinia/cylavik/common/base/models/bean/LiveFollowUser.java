/*
 * List item for a followed user shown with live status, built from the protobuf liveFollowUser
 * message by parse or directly through the field constructor. parse copies each optional field
 * only when present and turns every user icon into a BadgeImage. The field constructor covers most
 * fields but not genderConfig, statusCode or badgeImages.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class LiveFollowUser implements ItemBean {

    public static final int PLAYING = 2;
    public static final int STREAMING = 1;

    public long id;
    public String name;
    public int gender;
    public int genderConfig;
    public String portrait;
    public String city;
    public String signature;
    public int age;
    public String status;
    public int statusCode;
    public long statusColor;
    public String action;
    public List<BadgeImage> badgeImages;

    /**
     * Starts from a new default instance, so every field absent from the message stays 0, false or
     * null.
     */
    public static LiveFollowUser parse(LZModelsPtlbuf.liveFollowUser pbLiveFollowUser) {
        MethodTracer.i(54790);
        LiveFollowUser liveFollowUser = new LiveFollowUser();
        if (pbLiveFollowUser.hasId()) {
            liveFollowUser.id = pbLiveFollowUser.getId();
        }
        if (pbLiveFollowUser.hasName()) {
            liveFollowUser.name = pbLiveFollowUser.getName();
        }
        if (pbLiveFollowUser.hasGender()) {
            liveFollowUser.gender = pbLiveFollowUser.getGender();
        }
        if (pbLiveFollowUser.hasGenderConfig()) {
            liveFollowUser.genderConfig = pbLiveFollowUser.getGenderConfig();
        }
        if (pbLiveFollowUser.hasPortrait()) {
            liveFollowUser.portrait = pbLiveFollowUser.getPortrait();
        }
        if (pbLiveFollowUser.hasCity()) {
            liveFollowUser.city = pbLiveFollowUser.getCity();
        }
        if (pbLiveFollowUser.hasSignature()) {
            liveFollowUser.signature = pbLiveFollowUser.getSignature();
        }
        if (pbLiveFollowUser.hasAge()) {
            liveFollowUser.age = pbLiveFollowUser.getAge();
        }
        if (pbLiveFollowUser.hasStatus()) {
            liveFollowUser.status = pbLiveFollowUser.getStatus();
        }
        if (pbLiveFollowUser.hasStatusColor()) {
            liveFollowUser.statusColor = pbLiveFollowUser.getStatusColor();
        }
        if (pbLiveFollowUser.hasAction()) {
            liveFollowUser.action = pbLiveFollowUser.getAction();
        }
        // badgeImages stays null, not empty, when the message has no icons, so readers must check
        // for null. For three icons the list holds three BadgeImage objects in message order.
        if (pbLiveFollowUser.getUserIconsCount() > 0) {
            liveFollowUser.badgeImages = new ArrayList<>();
            for (int i = 0;i<pbLiveFollowUser.getUserIconsCount();i++) {
                BadgeImage bagdeImage = new BadgeImage(pbLiveFollowUser.getUserIcons(i));
                liveFollowUser.badgeImages.add(bagdeImage);
            }
        }
        // statusCode is only filled here; the field constructor never sets it, leaving it 0.
        if (pbLiveFollowUser.hasStatusCode()) {
            liveFollowUser.statusCode = pbLiveFollowUser.getStatusCode();
        }
        MethodTracer.o(54790);
        return liveFollowUser;
    }

    public LiveFollowUser() {

    }

    /**
     * The state argument is stored in status; genderConfig, statusCode and badgeImages keep their
     * defaults of 0, 0 and null.
     */
    public LiveFollowUser(long id, String name, int gender, String portrait, String city, String signature, int age, String state, long statusColor, String action) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.portrait = portrait;
        this.city = city;
        this.signature = signature;
        this.age = age;
        this.status = state;
        this.statusColor = statusColor;
        this.action = action;
    }
}
