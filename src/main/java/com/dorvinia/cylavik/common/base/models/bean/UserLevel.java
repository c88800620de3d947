/*
 * Represents one user level entry, built from a full protobuf userLevel, from a lighter
 * simpleUserLevel or by hand through Builder. isSimpleType records the source: the simple path
 * copies only type, level, cover, weight and aspect, while the full path also copies action,
 * describe, amount and progress. The list factories drop entries below a minimum level and return
 * null when there is nothing to read. Both constructors are private, so instances come only from
 * these factories or the builder.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class UserLevel {
    public static final int WEALTH_LEVEL = 1;

    /**
     * Only the builder sets this; both protobuf factories leave it at 0.
     */
    public long mUserId;
    public int mType;
    public int mWeight;
    public int mLevel;
    public int mProgress;
    public long mAmount;
    public String mDescribe;
    public String mCover;
    public float mAspect;
    public String mAction;
    public boolean isSimpleType;

    /**
     * Used by the protobuf factories, which start from Java defaults and fill only the fields the
     * message has.
     */
    private UserLevel() {

    }

    /**
     * Copies every builder field, so later changes to the builder do not reach this instance.
     */
    private UserLevel(Builder builder) {
        mUserId = builder.mUserId;
        mType = builder.mType;
        mWeight = builder.mWeight;
        mLevel = builder.mLevel;
        mProgress = builder.mProgress;
        mAmount = builder.mAmount;
        mDescribe = builder.mDescribe;
        mCover = builder.mCover;
        mAspect = builder.mAspect;
        mAction = builder.mAction;
        isSimpleType = builder.isSimpleType;
    }

    /**
     * Fields the message lacks stay at their defaults (0, null or 0f); mAction, mDescribe,
     * mAmount, mProgress and mUserId are never set on this path.
     */
    public static UserLevel createUserLevel(LZModelsPtlbuf.simpleUserLevel simpleUserLevel) {
        MethodTracer.i(54912);
        UserLevel userLevel = new UserLevel();
        userLevel.isSimpleType = true;
        if (simpleUserLevel.hasType()) {
            userLevel.mType = simpleUserLevel.getType();
        }
        if (simpleUserLevel.hasLevel()) {
            userLevel.mLevel = simpleUserLevel.getLevel();
        }
        if (simpleUserLevel.hasCover()) {
            userLevel.mCover = simpleUserLevel.getCover();
        }
        if (simpleUserLevel.hasWeight()) {
            userLevel.mWeight = simpleUserLevel.getWeight();
        }
        if (simpleUserLevel.hasAspect()) {
            userLevel.mAspect = simpleUserLevel.getAspect();
        }
        MethodTracer.o(54912);
        return userLevel;
    }

    /**
     * Marks the entry as not simple and copies each of the nine protobuf fields only when it is
     * present.
     */
    public static UserLevel createUserLevel(LZModelsPtlbuf.userLevel pblevel) {
        MethodTracer.i(54913);
        UserLevel userLevel = new UserLevel();
        userLevel.isSimpleType = false;
        if (pblevel.hasType()) {
            userLevel.mType = pblevel.getType();
        }
        if (pblevel.hasLevel()) {
            userLevel.mLevel = pblevel.getLevel();
        }
        if (pblevel.hasCover()) {
            userLevel.mCover = pblevel.getCover();
        }
        if (pblevel.hasWeight()) {
            userLevel.mWeight = pblevel.getWeight();
        }
        if (pblevel.hasAspect()) {
            userLevel.mAspect = pblevel.getAspect();
        }
        if (pblevel.hasAction()) {
            userLevel.mAction = pblevel.getAction();
        }
        if (pblevel.hasDescribe()) {
            userLevel.mDescribe = pblevel.getDescribe();
        }
        if (pblevel.hasAmount()) {
            userLevel.mAmount = pblevel.getAmount();
        }
        if (pblevel.hasProgress()) {
            userLevel.mProgress = pblevel.getProgress();
        }
        MethodTracer.o(54913);
        return userLevel;
    }

    /**
     * Returns null, not an empty list, when userLevels is null or has no levels. If levels exist
     * but none passes the filter, the result is an empty list. Example: levels 2, 5 and 8 with
     * showGrade 5 give two entries, for 5 and 8, in input order.
     */
    public static List<UserLevel> createUserLevelList(LZModelsPtlbuf.userLevels userLevels, int showGrade) {
        MethodTracer.i(54910);
        List<UserLevel> userLevelList = null;
        if (userLevels != null && userLevels.getLevelsCount() > 0) {
            userLevelList = new ArrayList<>();
            for (int i = 0; i < userLevels.getLevelsCount(); i++) {
                LZModelsPtlbuf.userLevel pblevel = userLevels.getLevels(i);
                // Entries that are null or have no level are skipped, whatever showGrade is.
                if (pblevel != null && pblevel.hasLevel() && pblevel.getLevel() >= showGrade) {
                    UserLevel userLevel = createUserLevel(pblevel);
                    userLevelList.add(userLevel);
                }
            }
        }
        MethodTracer.o(54910);
        return userLevelList;
    }

    /**
     * Follows the same null, empty and showGrade rules as the full overload, but each entry is
     * built by the simple factory and so has isSimpleType set to true.
     */
    public static List<UserLevel> createUserLevelList(LZModelsPtlbuf.simpleUserLevels simpleUserLevels, int showGrade) {
        MethodTracer.i(54911);
        List<UserLevel> userLevelList = null;
        if (simpleUserLevels != null && simpleUserLevels.getLevelsCount() > 0) {
            userLevelList = new ArrayList<>();
            for (int i = 0; i < simpleUserLevels.getLevelsCount(); i++) {
                LZModelsPtlbuf.simpleUserLevel simpleUserLevel = simpleUserLevels.getLevels(i);
                if (simpleUserLevel != null && simpleUserLevel.hasLevel() && simpleUserLevel.getLevel() >= showGrade) {
                    UserLevel userLevel = createUserLevel(simpleUserLevel);
                    userLevelList.add(userLevel);
                }
            }
        }
        MethodTracer.o(54911);
        return userLevelList;
    }

    /**
     * A new builder starts from defaults, so build() with no setters gives an entry with zeros,
     * nulls and isSimpleType false.
     */
    public static Builder newBuilder() {
        MethodTracer.i(54914);
        Builder builder = new Builder();
        MethodTracer.o(54914);
        return builder;
    }

    /**
     * Each setter stores its value and returns the same builder for chaining. build can be called
     * again, and each call makes a new UserLevel from the builder's current values.
     */
    public static final class Builder {
        private long mUserId;
        private int mType;
        private int mWeight;
        private int mLevel;
        private int mProgress;
        private long mAmount;
        private String mDescribe;
        private String mCover;
        private float mAspect;
        private String mAction;
        private boolean isSimpleType;

        private Builder() {
        }

        public Builder mUserId(long mUserId) {
            this.mUserId = mUserId;
            return this;
        }

        public Builder mType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder mWeight(int mWeight) {
            this.mWeight = mWeight;
            return this;
        }

        public Builder mLevel(int mLevel) {
            this.mLevel = mLevel;
            return this;
        }

        public Builder mProgress(int mProgress) {
            this.mProgress = mProgress;
            return this;
        }

        public Builder mAmount(long mAmount) {
            this.mAmount = mAmount;
            return this;
        }

        public Builder mDescribe(String mDescribe) {
            this.mDescribe = mDescribe;
            return this;
        }

        public Builder mCover(String mCover) {
            this.mCover = mCover;
            return this;
        }

        public Builder mAspect(float mAspect) {
            this.mAspect = mAspect;
            return this;
        }

        public Builder mAction(String mAction) {
            this.mAction = mAction;
            return this;
        }

        public Builder isSimpleType(boolean isSimpleType) {
            this.isSimpleType = isSimpleType;
            return this;
        }

        public UserLevel build() {
            MethodTracer.i(54909);
            UserLevel userLevel = new UserLevel(this);
            MethodTracer.o(54909);
            return userLevel;
        }
    }
}
