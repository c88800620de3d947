package com.dorvinia.cylavik.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class LZSNSModelsPtlbuf {

    public interface userDoingThingOrBuilder extends MessageLiteOrBuilder {

        boolean hasUserPlus();

        LZModelsPtlbuf.userPlus getUserPlus();

        boolean hasStatus();

        String getStatus();
        ByteString getStatusBytes();

        boolean hasAction();

        String getAction();
        ByteString getActionBytes();

        boolean hasStatusColor();
        long getStatusColor();

        boolean hasStatusAnimationUrl();

        String getStatusAnimationUrl();
        ByteString getStatusAnimationUrlBytes();

        boolean hasSubtitle();

        String getSubtitle();
        ByteString getSubtitleBytes();

        boolean hasExtraInfo();

        String getExtraInfo();
        ByteString getExtraInfoBytes();
    }

    public static final class userDoingThing extends
            GeneratedMessageLite implements userDoingThingOrBuilder {

        private static final long serialVersionUID = 0L;

        // Use userDoingThing.newBuilder() to construct.
        private userDoingThing(GeneratedMessageLite.Builder builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }
        private userDoingThing(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        /**
         * Shared empty message; built once in the static block with every field at its default and
         * bitField0_ zero, so every has*() on it returns false.
         */
        private static final userDoingThing defaultInstance;
        public static userDoingThing getDefaultInstance() {
            return defaultInstance;
        }

        public userDoingThing getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bytes of fields with numbers not handled by the parsing constructor, kept so that
         * writeTo emits them again unchanged after the known fields.
         */
        private final ByteString unknownFields;

        // Field numbers.
        public static final int USERPLUS_FIELD_NUMBER = 1;
        public static final int STATUS_FIELD_NUMBER = 2;
        public static final int ACTION_FIELD_NUMBER = 3;
        public static final int STATUSCOLOR_FIELD_NUMBER = 4;
        public static final int STATUSANIMATIONURL_FIELD_NUMBER = 5;
        public static final int SUBTITLE_FIELD_NUMBER = 6;
        public static final int EXTRAINFO_FIELD_NUMBER = 7;

        private int memoizedSerializedSize = -1;

        // Field members.
        private int bitField0_;
        /**
         * Each field below is present only when its bit in bitField0_ is set: userPlus 0x01,
         * status 0x02, action 0x04, statusColor 0x08, statusAnimationUrl 0x10, subtitle 0x20,
         * extraInfo 0x40.
         */
        private LZModelsPtlbuf.userPlus userPlus_;
        /**
         * String fields hold either a String or a ByteString and are switched to whichever form
         * was last asked for, so the conversion is paid once per form.
         */
        private Object status_;

        private Object action_;

        private long statusColor_;

        private Object statusAnimationUrl_;

        private Object subtitle_;

        private Object extraInfo_;

        public boolean hasUserPlus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public LZModelsPtlbuf.userPlus getUserPlus() {
            return userPlus_;
        }

        public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getStatus() {
            Object ref = status_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                // Decoding the bytes happens on every call until the String can be cached.
                String s = bs.toStringUtf8();
                // The decoded String replaces the bytes only when bs.l() holds; otherwise the
                // bytes are kept so a later getStatusBytes returns exactly what was read.
                if (bs.isValidUtf8()) {
                    status_ = s;
                }
                return s;
            }
        }
        public ByteString getStatusBytes() {
            Object ref = status_;
            if (ref instanceof String) {
                // The encoded bytes replace the String, so writeTo and getSerializedSize reuse
                // them instead of encoding twice.
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                status_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasAction() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getAction() {
            Object ref = action_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    action_ = s;
                }
                return s;
            }
        }
        public ByteString getActionBytes() {
            Object ref = action_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                action_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasStatusColor() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getStatusColor() {
            return statusColor_;
        }

        public boolean hasStatusAnimationUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getStatusAnimationUrl() {
            Object ref = statusAnimationUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    statusAnimationUrl_ = s;
                }
                return s;
            }
        }
        public ByteString getStatusAnimationUrlBytes() {
            Object ref = statusAnimationUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                statusAnimationUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasSubtitle() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getSubtitle() {
            Object ref = subtitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    subtitle_ = s;
                }
                return s;
            }
        }
        public ByteString getSubtitleBytes() {
            Object ref = subtitle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                subtitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasExtraInfo() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getExtraInfo() {
            Object ref = extraInfo_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extraInfo_ = s;
                }
                return s;
            }
        }
        public ByteString getExtraInfoBytes() {
            Object ref = extraInfo_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                extraInfo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets defaults without touching bitField0_, so the defaults are readable through the
         * getters while has*() still reports the fields as absent.
         */
        private void initFields() {
            userPlus_ = LZModelsPtlbuf.userPlus.getDefaultInstance();
            status_ = "";
            action_ = "";
            statusColor_ = 0L;
            statusAnimationUrl_ = "";
            subtitle_ = "";
            extraInfo_ = "";

        }
        /**
         * -1 means not yet computed, 1 true, 0 false; this message has no required fields, so the
         * result is always true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Sizes of nested messages are computed and memoized here before anything is written;
            // the output relies on them being ready.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Fields are written in field-number order and only when their presence bit is
                // set, so unset fields cost no bytes.
                output.writeMessage(1, userPlus_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getStatusBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getActionBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // statusColor is written with s0 and sized with u, the same field type in both
                // places; changing one without the other makes the memoized size disagree with
                // what is written.
                output.writeInt64(4, statusColor_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getStatusAnimationUrlBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getSubtitleBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getExtraInfoBytes());
            }
            // Unknown fields go last, after all known fields.
            output.writeRawBytes(unknownFields);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // The size is memoized on the first call; this is sound only because a built message
            // is never changed afterwards.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, userPlus_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getStatusBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getActionBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt64Size(4, statusColor_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBytesSize(5, getStatusAnimationUrlBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBytesSize(6, getSubtitleBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeBytesSize(7, getExtraInfoBytes());
            }
            // The unknown fields are counted as raw bytes, since they were kept already encoded.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static userDoingThing parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static userDoingThing parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static userDoingThing parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static userDoingThing parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static userDoingThing parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static userDoingThing parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static userDoingThing parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static userDoingThing parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static userDoingThing parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static userDoingThing parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(userDoingThing prototype) {
            // The new builder starts from a copy of the prototype's set fields; fields left unset
            // in the prototype stay unset.
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        userDoingThing, Builder>
                implements userDoingThingOrBuilder {
            // Construct using com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf.userDoingThing.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {}

            private static Builder create() {
                return new Builder();
            }

            /**
             * Each field is put back to its default and its presence bit cleared, so a cleared
             * builder builds a message equal to the default instance.
             */
            public Builder clear() {
                super.clear();
                userPlus_ = LZModelsPtlbuf.userPlus.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                status_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                action_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                statusColor_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                statusAnimationUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                subtitle_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                extraInfo_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public Builder clone() {
                // The copy is made by building the current state and merging it into a fresh
                // builder, so it keeps only fields that are marked present.
                return create().mergeFrom(buildPartial());
            }

            public userDoingThing getDefaultInstanceForType() {
                return userDoingThing.getDefaultInstance();
            }
            public userDoingThing build() {
                userDoingThing result = buildPartial();
                if (!result.isInitialized()) {
                    // Unreachable in practice: with no required fields, isInitialized always
                    // returns true.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public userDoingThing buildPartial() {
                // Field values are copied over whether or not they are present; only the bits in
                // to_bitField0_ decide what counts as set.
                userDoingThing result = new userDoingThing(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The builder's objects are shared with the result, not copied; this holds up
                // because fields are only ever replaced, never changed in place.
                result.userPlus_ = userPlus_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.action_ = action_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.statusColor_ = statusColor_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.statusAnimationUrl_ = statusAnimationUrl_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.subtitle_ = subtitle_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.extraInfo_ = extraInfo_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(userDoingThing other) {
                // Merging the shared default instance would change nothing, so it returns at once.
                if (other == userDoingThing.getDefaultInstance()) return this;
                if (other.hasUserPlus()) {
                    // A nested message is merged field by field into any userPlus already set,
                    // while the scalar and string fields below are overwritten by the other's
                    // value.
                    mergeUserPlus(other.getUserPlus());
                }
                if (other.hasStatus()) {
                    bitField0_ |= 0x00000002;
                    // The raw field is taken as is, whether String or ByteString, so merging costs
                    // no conversion.
                    status_ = other.status_;
                }
                if (other.hasAction()) {
                    bitField0_ |= 0x00000004;
                    action_ = other.action_;
                }
                if (other.hasStatusColor()) {
                    setStatusColor(other.getStatusColor());
                }
                if (other.hasStatusAnimationUrl()) {
                    bitField0_ |= 0x00000010;
                    statusAnimationUrl_ = other.statusAnimationUrl_;
                }
                if (other.hasSubtitle()) {
                    bitField0_ |= 0x00000020;
                    subtitle_ = other.subtitle_;
                }
                if (other.hasExtraInfo()) {
                    bitField0_ |= 0x00000040;
                    extraInfo_ = other.extraInfo_;
                }
                // The other's unknown fields are appended after this builder's own.
                setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                userDoingThing parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error whatever was read before the failure is still merged into
                    // this builder by the finally block, and the exception is then thrown again.
                    parsedMessage = (userDoingThing) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            // optional userPlus userPlus = 1;
            private LZModelsPtlbuf.userPlus userPlus_ = LZModelsPtlbuf.userPlus.getDefaultInstance();
            public boolean hasUserPlus() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public LZModelsPtlbuf.userPlus getUserPlus() {
                return userPlus_;
            }

            public Builder mergeUserPlus(LZModelsPtlbuf.userPlus value) {
                // Only a userPlus that is set and not the default instance is merged into;
                // otherwise value simply takes its place.
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        userPlus_ != LZModelsPtlbuf.userPlus.getDefaultInstance()) {
                    userPlus_ =
                            LZModelsPtlbuf.userPlus.newBuilder(userPlus_).mergeFrom(value).buildPartial();
                } else {
                    userPlus_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }



            // optional string status = 2;
            private Object status_ = "";
            public boolean hasStatus() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getStatus() {
                Object ref = status_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        status_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString getStatusBytes() {
                Object ref = status_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    status_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            // optional string action = 3;
            private Object action_ = "";


            public boolean hasAction() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getAction() {
                Object ref = action_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        action_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString getActionBytes() {
                Object ref = action_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    action_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            // optional statusColor = 4;
            private long statusColor_ ;
            public boolean hasStatusColor() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public long getStatusColor() {
                return statusColor_;
            }
            public Builder setStatusColor(long value) {
                bitField0_ |= 0x00000008;
                statusColor_ = value;

                return this;
            }


            // optional string statusAnimationUrl = 5;
            private Object statusAnimationUrl_ = "";

            public boolean hasStatusAnimationUrl() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getStatusAnimationUrl() {
                Object ref = statusAnimationUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        statusAnimationUrl_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString getStatusAnimationUrlBytes() {
                Object ref = statusAnimationUrl_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    statusAnimationUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            // optional string subtitle = 6;
            private Object subtitle_ = "";


            public boolean hasSubtitle() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public String getSubtitle() {
                Object ref = subtitle_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        subtitle_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString getSubtitleBytes() {
                Object ref = subtitle_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    subtitle_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }



            // optional string extraInfo = 7;
            private Object extraInfo_ = "";
            public boolean hasExtraInfo() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public String getExtraInfo() {
                Object ref = extraInfo_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        extraInfo_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString getExtraInfoBytes() {
                Object ref = extraInfo_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    extraInfo_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
        }

        static {
            // The flag-taking constructor skips parsing and gives empty unknown fields; initFields
            // must then run before the instance is handed out.
            defaultInstance = new userDoingThing(true);
            defaultInstance.initFields();
        }

        public static Parser<userDoingThing> PARSER =
                new AbstractParser<userDoingThing>() {
                    public userDoingThing parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new userDoingThing(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<userDoingThing> getParserForType() {
            return PARSER;
        }


        /**
         * Parses the message from the input stream; unrecognised fields are kept as unknown fields.
         */
        private userDoingThing(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults come first so every field has a value even when its tag never shows up in
            // the input.
            initFields();
            ByteString.Output _output = ByteString.newOutput();
            CodedOutputStream _unknownFieldsCodedOutput = CodedOutputStream.newInstance(_output);
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is (field number << 3) | wire type, e.g. field 2 length-delimited
                    // gives 2*8+2 = 18, and field 4 varint gives 4*8+0 = 32; tag 0 means end of
                    // input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag not listed below, including a known field number sent with
                            // another wire type, is copied into the unknown fields; a false
                            // return, such as for an end-group tag, ends the loop.
                            if (!parseUnknownField(input, _unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            LZModelsPtlbuf.userPlus.Builder subBuilder = null;
                            // If userPlus shows up more than once, the later copy is merged into
                            // the earlier one rather than replacing it.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = userPlus_.toBuilder();
                            }
                            userPlus_ = (LZModelsPtlbuf.userPlus) input.readMessage(LZModelsPtlbuf.userPlus.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userPlus_);
                                userPlus_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // Strings are stored as raw bytes here and decoded only when a getter
                            // asks.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            status_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            action_ = bs;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            statusColor_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            statusAnimationUrl_ = bs;
                            break;
                        }
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            subtitle_ = bs;
                            break;
                        }
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            extraInfo_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message rides along on the exception, so callers like
                // Builder.mergeFrom can keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // A flush failure is ignored, so the unknown fields gathered so far are still
                    // kept in the inner finally.
                    _unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    unknownFields = _output.toByteString();
                }
                // Runs on every path, even on error, so the partial message handed out with the
                // exception is finished as well.
                makeExtensionsImmutable();
            }
        }
    }
}
