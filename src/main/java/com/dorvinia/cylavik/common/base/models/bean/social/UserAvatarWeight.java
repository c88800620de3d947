/*
 * Carries one avatar decoration: its id, thumbnail, material URLs and effect info. Two copyFrom
 * overloads build it from different server formats, and the Parcelable members carry it between
 * Android components, with the effect info nested as its own Parcelable.
 */
package com.dorvinia.cylavik.common.base.models.bean.social;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dordalio.protocol.assets.bean.AvatarWidget;
import com.dordalio.protocol.common.CommonEffect;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;

public class UserAvatarWeight implements Parcelable {
    public long id;
    public String thumbUrl;
    public String materialUrl;
    public String materialSvgaUrl;
    public CommonEffectInfo materialEffectInfo;

    public UserAvatarWeight() {

    }

    /**
     * For a null source this returns an empty object, not null. The id is copied only when
     * present, materialUrl comes from the effect's effectUrl, and materialSvgaUrl is not filled on
     * this path, so it stays null.
     */
    public static UserAvatarWeight copyFrom(@Nullable AvatarWidget source) {
        MethodTracer.i(55071);
        UserAvatarWeight target = new UserAvatarWeight();
        if (source == null) {
            MethodTracer.o(55071);
            return target;
        }
        if (source.avatarWidgetId != null) {
            target.id = source.avatarWidgetId;
        }
        target.thumbUrl = source.thumbUrl;
        CommonEffect materialEffect = source.materialEffect;
        if (materialEffect != null) {
            target.materialUrl = materialEffect.effectUrl;
            target.materialEffectInfo = CommonEffectInfo.Companion.copyFrom(materialEffect);
        }
        MethodTracer.o(55071);
        return target;
    }

    /**
     * Unlike the other overload, a null source returns null here, so callers must check the
     * result. Every field, the SVGA URL included, is copied straight from the struct's getters.
     */
    public static UserAvatarWeight copyFrom(ZalneRaBusiness.structPPAvatarWidget source) {
        MethodTracer.i(55070);
        if (source == null) {
            MethodTracer.o(55070);
            return null;
        }
        UserAvatarWeight target = new UserAvatarWeight();
        target.id = source.getId();
        target.thumbUrl = source.getThumbUrl();
        target.materialUrl = source.getMaterialUrl();
        target.materialSvgaUrl = source.getMaterialSvgaUrl();
        target.materialEffectInfo = CommonEffectInfo.Companion.copyFrom(source.getMaterialEffectInfo());
        MethodTracer.o(55070);
        return target;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must stay in step with the Parcel constructor, which reads the id, three strings
     * and the effect info in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(55069);
        dest.writeLong(this.id);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.materialUrl);
        dest.writeString(this.materialSvgaUrl);
        dest.writeParcelable(this.materialEffectInfo, flags);
        MethodTracer.o(55069);
    }

    /**
     * The effect info is read with CommonEffectInfo's class loader so its CREATOR can be found.
     */
    protected UserAvatarWeight(Parcel in) {
        this.id = in.readLong();
        this.thumbUrl = in.readString();
        this.materialUrl = in.readString();
        this.materialSvgaUrl = in.readString();
        this.materialEffectInfo = in.readParcelable(CommonEffectInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserAvatarWeight> CREATOR = new Parcelable.Creator<UserAvatarWeight>() {
        @Override
        public UserAvatarWeight createFromParcel(Parcel source) {
            MethodTracer.i(55068);
            UserAvatarWeight avatarWeight = new UserAvatarWeight(source);
            MethodTracer.o(55068);
            return avatarWeight;
        }

        @Override
        public UserAvatarWeight[] newArray(int size) {
            MethodTracer.i(55067);
            UserAvatarWeight[] avatarWeights = new UserAvatarWeight[size];
            MethodTracer.o(55067);
            return avatarWeights;
        }
    };
}
