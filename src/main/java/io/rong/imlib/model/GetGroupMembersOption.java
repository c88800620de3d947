/*
 * Extends the paging query option with a robot-filter mode for group member queries. The filter
 * defaults to ALL and can be changed by constructor or setter, while the paging fields are handed
 * to the superclass. On a Parcel the superclass writes its fields first and the filter's integer
 * code follows; the Parcel constructor reads in the same order and decodes the code through
 * FilterRobotType.fromValue.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class GetGroupMembersOption extends PagingQueryOption implements Parcelable {

    /**
     * The ALL default gives the no-argument constructor a defined filter; the other constructors
     * and the setter overwrite it, null included.
     */
    private FilterRobotType filterRobotType = FilterRobotType.ALL;

    /**
     * 构造方法
     */
    public GetGroupMembersOption() {
    }

    /**
     * 构造方法
     *
     * @param filterRobotType 过滤机器人类型
     */
    public GetGroupMembersOption(FilterRobotType filterRobotType) {
        this.filterRobotType = filterRobotType;
    }

    /**
     * 此构造方法为全量构造方法，要求用户填入所有字段。
     *
     * @param pageToken        标识，起始拉取标志
     * @param count            拉取的数量
     * @param ascending        是否是升序排列
     * @param filterRobotType  过滤机器人类型
     */
    public GetGroupMembersOption(FilterRobotType filterRobotType, String pageToken, int count, boolean ascending) {
        super(pageToken, count, ascending);
        this.filterRobotType = filterRobotType;
    }

    public FilterRobotType getFilterRobotType() {
        return filterRobotType;
    }

    public void setFilterRobotType(FilterRobotType filterRobotType) {
        this.filterRobotType = filterRobotType;
    }

    @Override
    public String toString() {
        MethodTracer.i(150184);
        String result = "GetGroupMembersOption{" +
                "filterRobotType=" + getFilterRobotType().getValue() +
                ", pageToken='" + getPageToken() +
                ", count=" + getCount() +
                ", order=" + getOrderValue() +
                '}';
        MethodTracer.o(150184);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(150183);
        super.writeToParcel(dest, flags);
        // A null filter is written as ALL's code 0, so after a round trip the field holds ALL
        // rather than null.
        dest.writeInt(this.filterRobotType != null ? this.filterRobotType.getValue() : FilterRobotType.ALL.getValue());
        MethodTracer.o(150183);
    }

    public GetGroupMembersOption(Parcel in) {
        // The superclass must consume its own fields first, mirroring super.writeToParcel, before
        // the filter code is read.
        super(in);
        // fromValue maps any unknown code to ALL, so the decoded field is never null.
        this.filterRobotType = FilterRobotType.fromValue(in.readInt());
    }

    public static final Creator<GetGroupMembersOption> CREATOR = new Creator<GetGroupMembersOption>() {
        public GetGroupMembersOption createFromParcelInternal(Parcel in) {
            MethodTracer.i(150180);
            GetGroupMembersOption getGroupMembersOption = new GetGroupMembersOption(in);
            MethodTracer.o(150180);
            return getGroupMembersOption;
        }

        public GetGroupMembersOption[] newArrayInternal(int size) {
            return new GetGroupMembersOption[size];
        }

        @Override
        public GetGroupMembersOption[] newArray(int size) {
            MethodTracer.i(150181);
            GetGroupMembersOption[] result = newArrayInternal(size);
            MethodTracer.o(150181);
            return result;
        }

        @Override
        public GetGroupMembersOption createFromParcel(Parcel in) {
            MethodTracer.i(150182);
            GetGroupMembersOption result = createFromParcelInternal(in);
            MethodTracer.o(150182);
            return result;
        }
    };
}
