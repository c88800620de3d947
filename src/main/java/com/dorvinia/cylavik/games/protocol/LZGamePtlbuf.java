package com.dorvinia.cylavik.games.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf-lite message classes for the game protocol. Every message keeps a presence bit per
 * optional field in bitField0_, and a field goes on the wire only when its bit is set, so a field
 * holding its default value is still written if its bit was set.
 */
public final class LZGamePtlbuf {


    public interface chatRoomUserWidgetOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasUserId();

        long getUserId();

        boolean hasPreAnimation();

        String getPreAnimation();

        ByteString
                getPreAnimationBytes();

        boolean hasWidget();

        gameEmotion getWidget();

        boolean hasExpireDuration();

        int getExpireDuration();

        boolean hasDisappearMsg();

        String getDisappearMsg();

        ByteString
                getDisappearMsgBytes();
    }

    public static final class chatRoomUserWidget extends
            GeneratedMessageLite implements chatRoomUserWidgetOrBuilder {
        // Use chatRoomUserWidget.newBuilder() to construct.
        private chatRoomUserWidget(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private chatRoomUserWidget(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final chatRoomUserWidget defaultInstance;
        public static chatRoomUserWidget getDefaultInstance() {
            return defaultInstance;
        }

        public chatRoomUserWidget getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private chatRoomUserWidget(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are copied into unknownFields so they are written
                            // out again unchanged. A false result, which is an end-group tag, ends
                            // this message.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            userId_ = input.readInt64();
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            preAnimation_ = bs;
                            break;
                        }
                        case 26: {
                            gameEmotion.Builder subBuilder = null;
                            // If field 3 shows up more than once in the input, the new sub-message
                            // is merged into the earlier one instead of replacing it. Scalar
                            // fields that are repeated in the input keep only the last value.
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = widget_.toBuilder();
                            }
                            widget_ = input.readMessage(gameEmotion.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(widget_);
                                widget_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            expireDuration_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            disappearMsg_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so Builder.mergeFrom can
                // still merge whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O errors are wrapped in InvalidProtocolBufferException so that callers
                // of the parser see one exception type, which still carries the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The unknown-field bytes are flushed and stored even when parsing fails, so the
                // partial message keeps the unknown data read so far. A flush error is ignored
                // because the output is an in-memory buffer.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<chatRoomUserWidget> PARSER =
                new com.google.protobuf.AbstractParser<chatRoomUserWidget>() {
                    public chatRoomUserWidget parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new chatRoomUserWidget(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<chatRoomUserWidget> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int USERID_FIELD_NUMBER = 1;
        private long userId_;
        public boolean hasUserId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getUserId() {
            return userId_;
        }

        public static final int PREANIMATION_FIELD_NUMBER = 2;
        private Object preAnimation_;
        public boolean hasPreAnimation() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * This decodes the stored UTF-8 bytes and keeps the String only when the bytes are valid
         * UTF-8. Invalid bytes stay as they are, so the field is re-serialised without loss and
         * each call decodes again.
         */
        public String getPreAnimation() {
            Object ref = preAnimation_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    preAnimation_ = s;
                }
                return s;
            }
        }
        /**
         * The String is encoded to UTF-8 once and the bytes are kept in place of it, so
         * serialising more than once doesn't encode again.
         */
        public ByteString
        getPreAnimationBytes() {
            Object ref = preAnimation_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                preAnimation_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int WIDGET_FIELD_NUMBER = 3;
        private gameEmotion widget_;
        public boolean hasWidget() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public gameEmotion getWidget() {
            return widget_;
        }

        public static final int EXPIREDURATION_FIELD_NUMBER = 4;
        private int expireDuration_;
        public boolean hasExpireDuration() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getExpireDuration() {
            return expireDuration_;
        }

        public static final int DISAPPEARMSG_FIELD_NUMBER = 5;
        private Object disappearMsg_;
        public boolean hasDisappearMsg() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getDisappearMsg() {
            Object ref = disappearMsg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    disappearMsg_ = s;
                }
                return s;
            }
        }
        public ByteString
        getDisappearMsgBytes() {
            Object ref = disappearMsg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                disappearMsg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            userId_ = 0L;
            preAnimation_ = "";
            widget_ = gameEmotion.getDefaultInstance();
            expireDuration_ = 0;
            disappearMsg_ = "";
        }
        /**
         * -1 means not checked yet, 1 means initialised. No field is required, so the check always
         * ends with 1 and build never throws.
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
                throws java.io.IOException {
            // The size is computed first so that the memoised sizes of nested messages are ready
            // before they are written with a length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getPreAnimationBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, widget_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, expireDuration_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getDisappearMsgBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means the size has not been computed yet. The size is cached on the first call, which
         * is only correct because the message is immutable after it is built.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getPreAnimationBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, widget_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(4, expireDuration_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getDisappearMsgBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static chatRoomUserWidget parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static chatRoomUserWidget parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static chatRoomUserWidget parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static chatRoomUserWidget parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static chatRoomUserWidget parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static chatRoomUserWidget parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static chatRoomUserWidget parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static chatRoomUserWidget parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static chatRoomUserWidget parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static chatRoomUserWidget parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.chatRoomUserWidget prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        chatRoomUserWidget, Builder>
                implements chatRoomUserWidgetOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder setUserId(long value) {
                bitField0_ |= 0x00000001;
                userId = value;

                return this;
            }

            private long userId ;
            public boolean hasUserId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getUserId() {
                return userId;
            }


            private Object preAnimation = "";
            public boolean hasPreAnimation() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getPreAnimation() {
                Object ref = preAnimation;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        preAnimation = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getPreAnimationBytes() {
                Object ref = preAnimation;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    preAnimation = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * The value is merged field by field only when a non-default widget is already
             * present. Otherwise the value is stored as it is, so merging into an empty builder
             * doesn't copy.
             */
            public Builder mergeWidget(gameEmotion value) {
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        widget != gameEmotion.getDefaultInstance()) {
                    widget =
                            gameEmotion.newBuilder(widget).mergeFrom(value).buildPartial();
                } else {
                    widget = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            private gameEmotion widget = gameEmotion.getDefaultInstance();
            public boolean hasWidget() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public gameEmotion getWidget() {
                return widget;
            }


            public Builder setExpireDuration(int value) {
                bitField0_ |= 0x00000008;
                expireDuration = value;

                return this;
            }

            private int expireDuration ;
            public boolean hasExpireDuration() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getExpireDuration() {
                return expireDuration;
            }


            private Object disappearMsg = "";
            public boolean hasDisappearMsg() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getDisappearMsg() {
                Object ref = disappearMsg;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        disappearMsg = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getDisappearMsgBytes() {
                Object ref = disappearMsg;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    disappearMsg = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * Every field value is copied, but only the bits that are set carry over as presence,
             * so an unset field is left out of writeTo even though its default was copied.
             */
            public chatRoomUserWidget buildPartial() {
                chatRoomUserWidget result = new chatRoomUserWidget(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userId_ = userId;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.preAnimation_ = preAnimation;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.widget_ = widget;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.expireDuration_ = expireDuration;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.disappearMsg_ = disappearMsg;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.chatRoomUserWidget build() {
                chatRoomUserWidget result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                userId = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                preAnimation = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                widget = gameEmotion.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                expireDuration = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                disappearMsg = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Builder clone() {
                // The clone goes through buildPartial and mergeFrom, so it gets its own presence
                // bits, and the strings and sub-messages, which are immutable, are shared.
                return create().mergeFrom(buildPartial());
            }

            


            public chatRoomUserWidget getDefaultInstanceForType() {
                return chatRoomUserWidget.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.chatRoomUserWidget other) {
                // Merging the default instance does nothing, and this skips the per-field checks.
                if (other == chatRoomUserWidget.getDefaultInstance()) return this;
                if (other.hasUserId()) {
                    setUserId(other.getUserId());
                }
                if (other.hasPreAnimation()) {
                    bitField0_ |= 0x00000002;
                    // This keeps the other message's stored form, String or ByteString, as it is,
                    // without any conversion.
                    preAnimation = other.preAnimation_;

                }
                if (other.hasWidget()) {
                    mergeWidget(other.getWidget());
                }
                if (other.hasExpireDuration()) {
                    setExpireDuration(other.getExpireDuration());
                }
                if (other.hasDisappearMsg()) {
                    bitField0_ |= 0x00000010;
                    disappearMsg = other.disappearMsg_;

                }
                // Unknown fields build up, and the other message's bytes are added after this
                // builder's bytes.
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * This parses into a new message and then merges it in. On a parse error the fields
             * read before the error are merged in and the exception is still thrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                chatRoomUserWidget parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (chatRoomUserWidget) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            // The default instance is built with the no-init constructor and only then filled with
            // defaults. Static fields set to other messages' defaults then work whatever order the
            // classes load in.
            defaultInstance = new chatRoomUserWidget(true);
            defaultInstance.initFields();
        }

    }

    public interface gameEmotionOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasId();

        long getId();

        boolean hasName();

        String getName();

        ByteString
                getNameBytes();

        boolean hasThumbUrl();

        String getThumbUrl();

        ByteString
                getThumbUrlBytes();

        boolean hasMaterialUrl();

        String getMaterialUrl();

        ByteString
                getMaterialUrlBytes();

        boolean hasMaterialSvgaUrl();

        String getMaterialSvgaUrl();

        ByteString
                getMaterialSvgaUrlBytes();
    }

    public static final class gameEmotion extends
            GeneratedMessageLite implements gameEmotionOrBuilder {
        // Use gameEmotion.newBuilder() to construct.
        private gameEmotion(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private gameEmotion(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final gameEmotion defaultInstance;
        public static gameEmotion getDefaultInstance() {
            return defaultInstance;
        }

        public gameEmotion getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private gameEmotion(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readInt64();
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            name_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            thumbUrl_ = bs;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            materialUrl_ = bs;
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            materialSvgaUrl_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<gameEmotion> PARSER =
                new com.google.protobuf.AbstractParser<gameEmotion>() {
                    public gameEmotion parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new gameEmotion(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<gameEmotion> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private long id_;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getId() {
            return id_;
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int THUMBURL_FIELD_NUMBER = 3;
        private Object thumbUrl_;
        public boolean hasThumbUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getThumbUrl() {
            Object ref = thumbUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    thumbUrl_ = s;
                }
                return s;
            }
        }
        public ByteString
        getThumbUrlBytes() {
            Object ref = thumbUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                thumbUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MATERIALURL_FIELD_NUMBER = 4;
        private Object materialUrl_;
        public boolean hasMaterialUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getMaterialUrl() {
            Object ref = materialUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    materialUrl_ = s;
                }
                return s;
            }
        }
        public ByteString
        getMaterialUrlBytes() {
            Object ref = materialUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                materialUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MATERIALSVGAURL_FIELD_NUMBER = 5;
        private Object materialSvgaUrl_;
        public boolean hasMaterialSvgaUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getMaterialSvgaUrl() {
            Object ref = materialSvgaUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    materialSvgaUrl_ = s;
                }
                return s;
            }
        }
        public ByteString
        getMaterialSvgaUrlBytes() {
            Object ref = materialSvgaUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                materialSvgaUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            id_ = 0L;
            name_ = "";
            thumbUrl_ = "";
            materialUrl_ = "";
            materialSvgaUrl_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getThumbUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getMaterialUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getMaterialSvgaUrlBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getThumbUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getMaterialUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getMaterialSvgaUrlBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static gameEmotion parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static gameEmotion parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static gameEmotion parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static gameEmotion parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static gameEmotion parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static gameEmotion parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static gameEmotion parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static gameEmotion parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static gameEmotion parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static gameEmotion parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.gameEmotion prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        gameEmotion, Builder>
                implements gameEmotionOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder setId(long value) {
                bitField0_ |= 0x00000001;
                id = value;

                return this;
            }

            private long id ;
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getId() {
                return id;
            }


            private Object name = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getName() {
                Object ref = name;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getNameBytes() {
                Object ref = name;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object thumbUrl = "";
            public boolean hasThumbUrl() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getThumbUrl() {
                Object ref = thumbUrl;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        thumbUrl = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getThumbUrlBytes() {
                Object ref = thumbUrl;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    thumbUrl = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object materialUrl = "";
            public boolean hasMaterialUrl() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getMaterialUrl() {
                Object ref = materialUrl;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        materialUrl = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getMaterialUrlBytes() {
                Object ref = materialUrl;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    materialUrl = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object materialSvgaUrl = "";
            public boolean hasMaterialSvgaUrl() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getMaterialSvgaUrl() {
                Object ref = materialSvgaUrl;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        materialSvgaUrl = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getMaterialSvgaUrlBytes() {
                Object ref = materialSvgaUrl;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    materialSvgaUrl = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            public gameEmotion buildPartial() {
                gameEmotion result = new gameEmotion(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.thumbUrl_ = thumbUrl;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.materialUrl_ = materialUrl;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.materialSvgaUrl_ = materialSvgaUrl;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.gameEmotion build() {
                gameEmotion result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                id = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                name = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                thumbUrl = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                materialUrl = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                materialSvgaUrl = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            


            public gameEmotion getDefaultInstanceForType() {
                return gameEmotion.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.gameEmotion other) {
                if (other == gameEmotion.getDefaultInstance()) return this;
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name = other.name_;

                }
                if (other.hasThumbUrl()) {
                    bitField0_ |= 0x00000004;
                    thumbUrl = other.thumbUrl_;

                }
                if (other.hasMaterialUrl()) {
                    bitField0_ |= 0x00000008;
                    materialUrl = other.materialUrl_;

                }
                if (other.hasMaterialSvgaUrl()) {
                    bitField0_ |= 0x00000010;
                    materialSvgaUrl = other.materialSvgaUrl_;

                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                gameEmotion parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (gameEmotion) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            defaultInstance = new gameEmotion(true);
            defaultInstance.initFields();
        }

    }

    public interface gameLogicalEmotionOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasEmotion();

        gameEmotion getEmotion();

        boolean hasEmotionAspectRatio();

        float getEmotionAspectRatio();

        ProtocolStringList
        getResultImgsList();
        int getResultImgsCount();
        String getResultImgs(int index);
        ByteString
        getResultImgsBytes(int index);

        boolean hasResultImgsAspectRatio();

        float getResultImgsAspectRatio();
    }

    public static final class gameLogicalEmotion extends
            GeneratedMessageLite implements gameLogicalEmotionOrBuilder {
        // Use gameLogicalEmotion.newBuilder() to construct.
        private gameLogicalEmotion(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private gameLogicalEmotion(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final gameLogicalEmotion defaultInstance;
        public static gameLogicalEmotion getDefaultInstance() {
            return defaultInstance;
        }

        public gameLogicalEmotion getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private gameLogicalEmotion(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            gameEmotion.Builder subBuilder = null;
                            // A repeated tag 10 is merged into the emotion already read, so the
                            // fields set in the earlier copy survive unless the later copy sets
                            // them again.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = emotion_.toBuilder();
                            }
                            emotion_ = input.readMessage(gameEmotion.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(emotion_);
                                emotion_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 21: {
                            bitField0_ |= 0x00000002;
                            emotionAspectRatio_ = input.readFloat();
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            // The list is created on the first string, and until then resultImgs_
                            // stays the shared empty list.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                resultImgs_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            resultImgs_.add(bs);
                            break;
                        }
                        case 37: {
                            bitField0_ |= 0x00000004;
                            resultImgsAspectRatio_ = input.readFloat();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The list is frozen even when parsing fails part way, so the unfinished message
                // attached to the exception never exposes a mutable list.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    resultImgs_ = resultImgs_.getUnmodifiableView();
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<gameLogicalEmotion> PARSER =
                new com.google.protobuf.AbstractParser<gameLogicalEmotion>() {
                    public gameLogicalEmotion parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new gameLogicalEmotion(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<gameLogicalEmotion> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int EMOTION_FIELD_NUMBER = 1;
        private gameEmotion emotion_;
        public boolean hasEmotion() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public gameEmotion getEmotion() {
            return emotion_;
        }

        public static final int EMOTIONASPECTRATIO_FIELD_NUMBER = 2;
        private float emotionAspectRatio_;
        public boolean hasEmotionAspectRatio() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public float getEmotionAspectRatio() {
            return emotionAspectRatio_;
        }

        public static final int RESULTIMGS_FIELD_NUMBER = 3;
        private LazyStringList resultImgs_;
        public ProtocolStringList
        getResultImgsList() {
            return resultImgs_;
        }
        public int getResultImgsCount() {
            return resultImgs_.size();
        }
        public String getResultImgs(int index) {
            return resultImgs_.get(index);
        }
        public ByteString
        getResultImgsBytes(int index) {
            return resultImgs_.getByteString(index);
        }

        public static final int RESULTIMGSASPECTRATIO_FIELD_NUMBER = 4;
        private float resultImgsAspectRatio_;
        public boolean hasResultImgsAspectRatio() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public float getResultImgsAspectRatio() {
            return resultImgsAspectRatio_;
        }

        private void initFields() {
            emotion_ = gameEmotion.getDefaultInstance();
            emotionAspectRatio_ = 0F;
            resultImgs_ = LazyStringArrayList.EMPTY;
            resultImgsAspectRatio_ = 0F;
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Nested messages are written with a length prefix. The length comes from the size
                // computed by getSerializedSize just before.
                output.writeMessage(1, emotion_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeFloat(2, emotionAspectRatio_);
            }
            // Repeated strings are written one tagged entry per element, in list order, and an
            // empty list writes nothing.
            for (int i = 0; i < resultImgs_.size(); i++) {
                output.writeBytes(3, resultImgs_.getByteString(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFloat(4, resultImgsAspectRatio_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, emotion_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeFloatSize(2, emotionAspectRatio_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < resultImgs_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(resultImgs_.getByteString(i));
                }
                size += dataSize;
                // one tag byte per element
                size += 1 * getResultImgsList().size();
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeFloatSize(4, resultImgsAspectRatio_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static gameLogicalEmotion parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static gameLogicalEmotion parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static gameLogicalEmotion parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static gameLogicalEmotion parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static gameLogicalEmotion parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static gameLogicalEmotion parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static gameLogicalEmotion parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static gameLogicalEmotion parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static gameLogicalEmotion parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static gameLogicalEmotion parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.gameLogicalEmotion prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        gameLogicalEmotion, Builder>
                implements gameLogicalEmotionOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder mergeEmotion(gameEmotion value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        emotion != gameEmotion.getDefaultInstance()) {
                    // A present non-default emotion is merged with the value. Otherwise the value
                    // replaces it.
                    emotion =
                            gameEmotion.newBuilder(emotion).mergeFrom(value).buildPartial();
                } else {
                    emotion = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            private gameEmotion emotion = gameEmotion.getDefaultInstance();
            public boolean hasEmotion() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public gameEmotion getEmotion() {
                return emotion;
            }


            public Builder setEmotionAspectRatio(float value) {
                bitField0_ |= 0x00000002;
                emotionAspectRatio = value;

                return this;
            }

            private float emotionAspectRatio ;
            public boolean hasEmotionAspectRatio() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public float getEmotionAspectRatio() {
                return emotionAspectRatio;
            }


            private LazyStringList resultImgs = LazyStringArrayList.EMPTY;
            /**
             * This copies on the first write after the list was shared or frozen. Bit 0x4 set
             * means the builder already owns a private LazyStringArrayList.
             */
            private void ensureResultImgsIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    resultImgs = new LazyStringArrayList(resultImgs);
                    bitField0_ |= 0x00000004;
                }
            }
            public ProtocolStringList
            getResultImgsList() {
                return resultImgs.getUnmodifiableView();
            }
            public int getResultImgsCount() {
                return resultImgs.size();
            }
            public String getResultImgs(int index) {
                return resultImgs.get(index);
            }
            public ByteString
            getResultImgsBytes(int index) {
                return resultImgs.getByteString(index);
            }


            public Builder setResultImgsAspectRatio(float value) {
                bitField0_ |= 0x00000008;
                resultImgsAspectRatio = value;

                return this;
            }

            private float resultImgsAspectRatio ;
            public boolean hasResultImgsAspectRatio() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public float getResultImgsAspectRatio() {
                return resultImgsAspectRatio;
            }


            public gameLogicalEmotion buildPartial() {
                gameLogicalEmotion result = new gameLogicalEmotion(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.emotion_ = emotion;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.emotionAspectRatio_ = emotionAspectRatio;
                // The builder's bit 0x4 tracks only whether resultImgs is a private mutable copy.
                // It is not a presence bit. Clearing the bit after freezing makes the next add
                // copy the list again, so the message built here never changes afterwards.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    resultImgs = resultImgs.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.resultImgs_ = resultImgs;
                // The builder's bits and the message's bits are laid out differently. The builder
                // uses 0x4 for list ownership, so the builder's bit 0x8 for resultImgsAspectRatio
                // becomes bit 0x4 in the message, which matches the bit the parser sets for tag
                // 37.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.resultImgsAspectRatio_ = resultImgsAspectRatio;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.gameLogicalEmotion build() {
                gameLogicalEmotion result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                emotion = gameEmotion.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                emotionAspectRatio = 0F;
                bitField0_ = (bitField0_ & ~0x00000002);
                resultImgs = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                resultImgsAspectRatio = 0F;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            


            public gameLogicalEmotion getDefaultInstanceForType() {
                return gameLogicalEmotion.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.gameLogicalEmotion other) {
                if (other == gameLogicalEmotion.getDefaultInstance()) return this;
                if (other.hasEmotion()) {
                    mergeEmotion(other.getEmotion());
                }
                if (other.hasEmotionAspectRatio()) {
                    setEmotionAspectRatio(other.getEmotionAspectRatio());
                }
                // When this builder's list is empty, it reuses the other message's read-only list
                // without copying it and clears the ownership bit. The first later add then goes
                // through ensureResultImgsIsMutable and copies the list.
                if (!other.resultImgs_.isEmpty()) {
                    if (resultImgs.isEmpty()) {
                        resultImgs = other.resultImgs_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureResultImgsIsMutable();
                        resultImgs.addAll(other.resultImgs_);
                    }

                }
                if (other.hasResultImgsAspectRatio()) {
                    setResultImgsAspectRatio(other.getResultImgsAspectRatio());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                gameLogicalEmotion parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (gameLogicalEmotion) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            defaultInstance = new gameLogicalEmotion(true);
            defaultInstance.initFields();
        }

    }

    public interface lyricOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasSongId();

        String getSongId();

        ByteString
                getSongIdBytes();

        boolean hasType();

        String getType();

        ByteString
                getTypeBytes();

        boolean hasUrl();

        String getUrl();

        ByteString
                getUrlBytes();
    }

    public static final class lyric extends
            GeneratedMessageLite implements lyricOrBuilder {
        // Use lyric.newBuilder() to construct.
        private lyric(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private lyric(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final lyric defaultInstance;
        public static lyric getDefaultInstance() {
            return defaultInstance;
        }

        public lyric getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private lyric(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            songId_ = bs;
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            type_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            url_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<lyric> PARSER =
                new com.google.protobuf.AbstractParser<lyric>() {
                    public lyric parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new lyric(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<lyric> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int SONGID_FIELD_NUMBER = 1;
        private Object songId_;
        public boolean hasSongId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getSongId() {
            Object ref = songId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    songId_ = s;
                }
                return s;
            }
        }
        public ByteString
        getSongIdBytes() {
            Object ref = songId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                songId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        private Object type_;
        public boolean hasType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getType() {
            Object ref = type_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    type_ = s;
                }
                return s;
            }
        }
        public ByteString
        getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int URL_FIELD_NUMBER = 3;
        private Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }
        public ByteString
        getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            songId_ = "";
            type_ = "";
            url_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getSongIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getUrlBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getSongIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getUrlBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static lyric parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static lyric parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static lyric parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static lyric parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static lyric parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static lyric parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static lyric parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static lyric parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static lyric parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static lyric parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.lyric prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        lyric, Builder>
                implements lyricOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            private Object songId = "";
            public boolean hasSongId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getSongId() {
                Object ref = songId;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        songId = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getSongIdBytes() {
                Object ref = songId;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    songId = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object type = "";
            public boolean hasType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getType() {
                Object ref = type;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        type = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getTypeBytes() {
                Object ref = type;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    type = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object url = "";
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getUrl() {
                Object ref = url;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        url = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getUrlBytes() {
                Object ref = url;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    url = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            public lyric buildPartial() {
                lyric result = new lyric(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.songId_ = songId;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.type_ = type;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.url_ = url;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.lyric build() {
                lyric result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                songId = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                type = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                url = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            


            public lyric getDefaultInstanceForType() {
                return lyric.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.lyric other) {
                if (other == lyric.getDefaultInstance()) return this;
                if (other.hasSongId()) {
                    bitField0_ |= 0x00000001;
                    songId = other.songId_;

                }
                if (other.hasType()) {
                    bitField0_ |= 0x00000002;
                    type = other.type_;

                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000004;
                    url = other.url_;

                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                lyric parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (lyric) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            defaultInstance = new lyric(true);
            defaultInstance.initFields();
        }

    }

    public interface singerOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        ByteString
                getIdBytes();

        boolean hasName();

        String getName();

        ByteString
                getNameBytes();

        boolean hasCover();

        String getCover();

        ByteString
                getCoverBytes();
    }

    public static final class singer extends
            GeneratedMessageLite implements singerOrBuilder {
        // Use singer.newBuilder() to construct.
        private singer(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private singer(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final singer defaultInstance;
        public static singer getDefaultInstance() {
            return defaultInstance;
        }

        public singer getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private singer(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            id_ = bs;
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            name_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            cover_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<singer> PARSER =
                new com.google.protobuf.AbstractParser<singer>() {
                    public singer parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new singer(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<singer> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }
        public ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int COVER_FIELD_NUMBER = 3;
        private Object cover_;
        public boolean hasCover() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getCover() {
            Object ref = cover_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cover_ = s;
                }
                return s;
            }
        }
        public ByteString
        getCoverBytes() {
            Object ref = cover_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                cover_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            id_ = "";
            name_ = "";
            cover_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getCoverBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getCoverBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static singer parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static singer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static singer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static singer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static singer parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static singer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static singer parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static singer parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static singer parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static singer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.singer prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        singer, Builder>
                implements singerOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            private Object id = "";
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getId() {
                Object ref = id;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        id = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getIdBytes() {
                Object ref = id;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    id = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object name = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getName() {
                Object ref = name;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getNameBytes() {
                Object ref = name;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object cover = "";
            public boolean hasCover() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public String getCover() {
                Object ref = cover;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        cover = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getCoverBytes() {
                Object ref = cover;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cover = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            public singer buildPartial() {
                singer result = new singer(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.cover_ = cover;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.singer build() {
                singer result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                id = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                cover = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            


            public singer getDefaultInstanceForType() {
                return singer.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.singer other) {
                if (other == singer.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id = other.id_;

                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name = other.name_;

                }
                if (other.hasCover()) {
                    bitField0_ |= 0x00000004;
                    cover = other.cover_;

                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                singer parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (singer) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            defaultInstance = new singer(true);
            defaultInstance.initFields();
        }

    }

    public interface songOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasId();

        String getId();

        ByteString
                getIdBytes();

        boolean hasName();

        String getName();

        ByteString
                getNameBytes();

        boolean hasSinger();

        singer getSinger();

        boolean hasUrl();

        String getUrl();

        ByteString
                getUrlBytes();

        boolean hasFormat();

        String getFormat();

        ByteString
                getFormatBytes();

        boolean hasLyric();

        lyric getLyric();

        boolean hasDuration();

        long getDuration();

        boolean hasSize();

        int getSize();

        boolean hasFlag();

        int getFlag();

        boolean hasRecordName();

        String getRecordName();

        ByteString
                getRecordNameBytes();
    }

    public static final class song extends
            GeneratedMessageLite implements songOrBuilder {
        // Use song.newBuilder() to construct.
        private song(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private song(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final song defaultInstance;
        public static song getDefaultInstance() {
            return defaultInstance;
        }

        public song getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private song(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            id_ = bs;
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            name_ = bs;
                            break;
                        }
                        case 26: {
                            singer.Builder subBuilder = null;
                            // A second singer record in the same input is merged into the first,
                            // and the later values win field by field.
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = singer_.toBuilder();
                            }
                            singer_ = input.readMessage(singer.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(singer_);
                                singer_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            url_ = bs;
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            format_ = bs;
                            break;
                        }
                        case 50: {
                            lyric.Builder subBuilder = null;
                            // A second lyric record is merged into the first rather than replacing
                            // it.
                            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = lyric_.toBuilder();
                            }
                            lyric_ = input.readMessage(lyric.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(lyric_);
                                lyric_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            duration_ = input.readInt64();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            size_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            flag_ = input.readInt32();
                            break;
                        }
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            recordName_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<song> PARSER =
                new com.google.protobuf.AbstractParser<song>() {
                    public song parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new song(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<song> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int ID_FIELD_NUMBER = 1;
        private Object id_;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getId() {
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    id_ = s;
                }
                return s;
            }
        }
        public ByteString
        getIdBytes() {
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SINGER_FIELD_NUMBER = 3;
        private singer singer_;
        public boolean hasSinger() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public singer getSinger() {
            return singer_;
        }

        public static final int URL_FIELD_NUMBER = 4;
        private Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }
        public ByteString
        getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int FORMAT_FIELD_NUMBER = 5;
        private Object format_;
        public boolean hasFormat() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getFormat() {
            Object ref = format_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    format_ = s;
                }
                return s;
            }
        }
        public ByteString
        getFormatBytes() {
            Object ref = format_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                format_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int LYRIC_FIELD_NUMBER = 6;
        private lyric lyric_;
        public boolean hasLyric() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public lyric getLyric() {
            return lyric_;
        }

        public static final int DURATION_FIELD_NUMBER = 7;
        private long duration_;
        public boolean hasDuration() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public long getDuration() {
            return duration_;
        }

        public static final int SIZE_FIELD_NUMBER = 8;
        private int size_;
        public boolean hasSize() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getSize() {
            return size_;
        }

        public static final int FLAG_FIELD_NUMBER = 9;
        private int flag_;
        public boolean hasFlag() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public int getFlag() {
            return flag_;
        }

        public static final int RECORDNAME_FIELD_NUMBER = 10;
        private Object recordName_;
        public boolean hasRecordName() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public String getRecordName() {
            Object ref = recordName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    recordName_ = s;
                }
                return s;
            }
        }
        public ByteString
        getRecordNameBytes() {
            Object ref = recordName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                recordName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            id_ = "";
            name_ = "";
            singer_ = singer.getDefaultInstance();
            url_ = "";
            format_ = "";
            lyric_ = lyric.getDefaultInstance();
            duration_ = 0L;
            size_ = 0;
            flag_ = 0;
            recordName_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, singer_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getFormatBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(6, lyric_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt64(7, duration_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, size_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(9, flag_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getRecordNameBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, singer_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getFormatBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeMessageSize(6, lyric_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt64Size(7, duration_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeInt32Size(8, size_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeInt32Size(9, flag_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getRecordNameBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static song parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static song parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static song parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static song parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static song parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static song parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static song parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static song parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static song parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static song parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.song prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        song, Builder>
                implements songOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            private Object id = "";
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public String getId() {
                Object ref = id;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        id = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getIdBytes() {
                Object ref = id;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    id = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object name = "";
            public boolean hasName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public String getName() {
                Object ref = name;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        name = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getNameBytes() {
                Object ref = name;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    name = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * LZGamePtlbuf.singer is named with its class here because the builder field named
             * singer hides the type name.
             */
            public Builder mergeSinger(singer value) {
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        singer != LZGamePtlbuf.singer.getDefaultInstance()) {
                    singer =
                            LZGamePtlbuf.singer.newBuilder(singer).mergeFrom(value).buildPartial();
                } else {
                    singer = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            private singer singer = LZGamePtlbuf.singer.getDefaultInstance();
            public boolean hasSinger() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public singer getSinger() {
                return singer;
            }


            private Object url = "";
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public String getUrl() {
                Object ref = url;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        url = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getUrlBytes() {
                Object ref = url;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    url = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private Object format = "";
            public boolean hasFormat() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public String getFormat() {
                Object ref = format;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        format = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getFormatBytes() {
                Object ref = format;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    format = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            /**
             * LZGamePtlbuf.lyric is named with its class because the builder field named lyric
             * hides the type.
             */
            public Builder mergeLyric(lyric value) {
                if (((bitField0_ & 0x00000020) == 0x00000020) &&
                        lyric != LZGamePtlbuf.lyric.getDefaultInstance()) {
                    lyric =
                            LZGamePtlbuf.lyric.newBuilder(lyric).mergeFrom(value).buildPartial();
                } else {
                    lyric = value;
                }

                bitField0_ |= 0x00000020;
                return this;
            }

            private lyric lyric = LZGamePtlbuf.lyric.getDefaultInstance();
            public boolean hasLyric() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public lyric getLyric() {
                return lyric;
            }


            public Builder setDuration(long value) {
                bitField0_ |= 0x00000040;
                duration = value;

                return this;
            }

            private long duration ;
            public boolean hasDuration() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public long getDuration() {
                return duration;
            }


            public Builder setSize(int value) {
                bitField0_ |= 0x00000080;
                size = value;

                return this;
            }

            private int size ;
            public boolean hasSize() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public int getSize() {
                return size;
            }


            public Builder setFlag(int value) {
                bitField0_ |= 0x00000100;
                flag = value;

                return this;
            }

            private int flag ;
            public boolean hasFlag() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public int getFlag() {
                return flag;
            }


            private Object recordName = "";
            public boolean hasRecordName() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public String getRecordName() {
                Object ref = recordName;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        recordName = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            public ByteString
            getRecordNameBytes() {
                Object ref = recordName;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    recordName = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            public song buildPartial() {
                song result = new song(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.name_ = name;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.singer_ = singer;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.url_ = url;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.format_ = format;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.lyric_ = lyric;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.duration_ = duration;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.size_ = size;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.flag_ = flag;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.recordName_ = recordName;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.song build() {
                song result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                id = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                name = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                singer = LZGamePtlbuf.singer.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                url = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                format = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                lyric = LZGamePtlbuf.lyric.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000020);
                duration = 0L;
                bitField0_ = (bitField0_ & ~0x00000040);
                size = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                flag = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                recordName = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            


            public song getDefaultInstanceForType() {
                return song.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.song other) {
                if (other == song.getDefaultInstance()) return this;
                if (other.hasId()) {
                    bitField0_ |= 0x00000001;
                    id = other.id_;

                }
                if (other.hasName()) {
                    bitField0_ |= 0x00000002;
                    name = other.name_;

                }
                if (other.hasSinger()) {
                    mergeSinger(other.getSinger());
                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000008;
                    url = other.url_;

                }
                if (other.hasFormat()) {
                    bitField0_ |= 0x00000010;
                    format = other.format_;

                }
                if (other.hasLyric()) {
                    mergeLyric(other.getLyric());
                }
                if (other.hasDuration()) {
                    setDuration(other.getDuration());
                }
                if (other.hasSize()) {
                    setSize(other.getSize());
                }
                if (other.hasFlag()) {
                    setFlag(other.getFlag());
                }
                if (other.hasRecordName()) {
                    bitField0_ |= 0x00000200;
                    recordName = other.recordName_;

                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                song parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (song) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            defaultInstance = new song(true);
            defaultInstance.initFields();
        }

    }

    public interface ResponseGetUsersWidgetOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();

        List<chatRoomUserWidget>
        getUserWidgetsList();
        chatRoomUserWidget getUserWidgets(int index);
        int getUserWidgetsCount();

        boolean hasDelayTime();

        int getDelayTime();

        boolean hasCommentListDelaySyncTime();

        int getCommentListDelaySyncTime();
    }

    public static final class ResponseGetUsersWidget extends
            GeneratedMessageLite
            implements ResponseGetUsersWidgetOrBuilder {
        // Use ResponseGetUsersWidget.newBuilder() to construct.
        private ResponseGetUsersWidget(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private ResponseGetUsersWidget(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final ResponseGetUsersWidget defaultInstance;
        public static ResponseGetUsersWidget getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseGetUsersWidget getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private ResponseGetUsersWidget(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // The list is created on the first widget, so a message with no
                            // widgets keeps the shared empty list from initFields.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                userWidgets_ = new ArrayList<chatRoomUserWidget>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            userWidgets_.add(input.readMessage(chatRoomUserWidget.PARSER, extensionRegistry));
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            delayTime_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            commentListDelaySyncTime_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The list is frozen in finally, so both a fully parsed message and the unfinished
                // one attached to a parse exception hold a read-only list.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    userWidgets_ = Collections.unmodifiableList(userWidgets_);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<ResponseGetUsersWidget> PARSER =
                new com.google.protobuf.AbstractParser<ResponseGetUsersWidget>() {
                    public ResponseGetUsersWidget parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ResponseGetUsersWidget(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ResponseGetUsersWidget> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;
        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getRcode() {
            return rcode_;
        }

        public static final int USERWIDGETS_FIELD_NUMBER = 2;
        private List<chatRoomUserWidget> userWidgets_;
        public List<chatRoomUserWidget> getUserWidgetsList() {
            return userWidgets_;
        }
        public List<? extends chatRoomUserWidgetOrBuilder>
        getUserWidgetsOrBuilderList() {
            return userWidgets_;
        }
        public int getUserWidgetsCount() {
            return userWidgets_.size();
        }
        public chatRoomUserWidget getUserWidgets(int index) {
            return userWidgets_.get(index);
        }
        public chatRoomUserWidgetOrBuilder getUserWidgetsOrBuilder(
                int index) {
            return userWidgets_.get(index);
        }

        public static final int DELAYTIME_FIELD_NUMBER = 3;
        private int delayTime_;
        public boolean hasDelayTime() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getDelayTime() {
            return delayTime_;
        }

        public static final int COMMENTLISTDELAYSYNCTIME_FIELD_NUMBER = 4;
        private int commentListDelaySyncTime_;
        public boolean hasCommentListDelaySyncTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getCommentListDelaySyncTime() {
            return commentListDelaySyncTime_;
        }

        private void initFields() {
            rcode_ = 0;
            userWidgets_ = Collections.emptyList();
            delayTime_ = 0;
            commentListDelaySyncTime_ = 0;
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            // Each widget is written as its own length-delimited entry with tag 2, in list order.
            for (int i = 0; i < userWidgets_.size(); i++) {
                output.writeMessage(2, userWidgets_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(3, delayTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(4, commentListDelaySyncTime_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            for (int i = 0; i < userWidgets_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, userWidgets_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(3, delayTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(4, commentListDelaySyncTime_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ResponseGetUsersWidget parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ResponseGetUsersWidget parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ResponseGetUsersWidget parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static ResponseGetUsersWidget parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static ResponseGetUsersWidget parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static ResponseGetUsersWidget parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static ResponseGetUsersWidget parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static ResponseGetUsersWidget parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static ResponseGetUsersWidget parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static ResponseGetUsersWidget parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.ResponseGetUsersWidget prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResponseGetUsersWidget, Builder>
                implements ResponseGetUsersWidgetOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode = value;

                return this;
            }

            private int rcode ;
            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getRcode() {
                return rcode;
            }


            private List<chatRoomUserWidget> userWidgets =
                    Collections.emptyList();
            /**
             * This copies userWidgets into a fresh ArrayList unless the builder already owns one,
             * which is marked by bit 0x2. Shared lists are never changed in place.
             */
            private void ensureUserWidgetsIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    userWidgets = new ArrayList<chatRoomUserWidget>(userWidgets);
                    bitField0_ |= 0x00000002;
                }
            }

            public List<chatRoomUserWidget> getUserWidgetsList() {
                return Collections.unmodifiableList(userWidgets);
            }
            public int getUserWidgetsCount() {
                return userWidgets.size();
            }
            public chatRoomUserWidget getUserWidgets(int index) {
                return userWidgets.get(index);
            }

            public Builder setDelayTime(int value) {
                bitField0_ |= 0x00000004;
                delayTime = value;

                return this;
            }

            private int delayTime ;
            public boolean hasDelayTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getDelayTime() {
                return delayTime;
            }


            public Builder setCommentListDelaySyncTime(int value) {
                bitField0_ |= 0x00000008;
                commentListDelaySyncTime = value;

                return this;
            }

            private int commentListDelaySyncTime ;
            public boolean hasCommentListDelaySyncTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getCommentListDelaySyncTime() {
                return commentListDelaySyncTime;
            }


            public ResponseGetUsersWidget buildPartial() {
                ResponseGetUsersWidget result = new ResponseGetUsersWidget(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode;
                // Here bit 0x2 marks that the builder owns a mutable copy of userWidgets, not that
                // the field is present. Once the list has been handed to the result it is frozen
                // and the bit is dropped, so a later change copies the list instead of changing
                // the built message.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    userWidgets = Collections.unmodifiableList(userWidgets);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.userWidgets_ = userWidgets;
                // The builder's bits 0x4 and 0x8 shift down to the message's bits 0x2 and 0x4. The
                // message has no presence bit for the repeated field, so its layout matches the
                // parser's bits for tags 24 and 32.
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.delayTime_ = delayTime;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.commentListDelaySyncTime_ = commentListDelaySyncTime;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.ResponseGetUsersWidget build() {
                ResponseGetUsersWidget result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                rcode = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                userWidgets = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                delayTime = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                commentListDelaySyncTime = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            


            public ResponseGetUsersWidget getDefaultInstanceForType() {
                return ResponseGetUsersWidget.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.ResponseGetUsersWidget other) {
                if (other == ResponseGetUsersWidget.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                // This builder adopts the other message's read-only list as it is when its own
                // list is empty. It clears the ownership bit so that a later change copies the
                // list instead of failing.
                if (!other.userWidgets_.isEmpty()) {
                    if (userWidgets.isEmpty()) {
                        userWidgets = other.userWidgets_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureUserWidgetsIsMutable();
                        userWidgets.addAll(other.userWidgets_);
                    }

                }
                if (other.hasDelayTime()) {
                    setDelayTime(other.getDelayTime());
                }
                if (other.hasCommentListDelaySyncTime()) {
                    setCommentListDelaySyncTime(other.getCommentListDelaySyncTime());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ResponseGetUsersWidget parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseGetUsersWidget) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            defaultInstance = new ResponseGetUsersWidget(true);
            defaultInstance.initFields();
        }

    }

    public interface RequestGetUsersWidgetOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasRoomId();

        long getRoomId();

        List<Long> getUserIdsList();
        int getUserIdsCount();
        long getUserIds(int index);
    }

    public static final class RequestGetUsersWidget extends
            GeneratedMessageLite
            implements RequestGetUsersWidgetOrBuilder {
        // Use RequestGetUsersWidget.newBuilder() to construct.
        private RequestGetUsersWidget(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private RequestGetUsersWidget(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }
        
        private static final RequestGetUsersWidget defaultInstance;
        public static RequestGetUsersWidget getDefaultInstance() {
            return defaultInstance;
        }

        public RequestGetUsersWidget getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;
        private RequestGetUsersWidget(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFieldsOutput =
                    ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput =
                    CodedOutputStream.newInstance(unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            // A repeated head record is merged into the one already parsed.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            roomId_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            // The list is created on the first id. This bit is local to parsing
                            // and is separate from the field presence bits.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                userIds_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            userIds_.add(input.readInt64());
                            break;
                        }
                        // Tag 26 is field 3 with wire type 2, the packed form of userIds. Tag 24
                        // is the unpacked varint form. Both forms add to the same list, so a peer
                        // that sends either form is read correctly.
                        case 26: {
                            // packed encoding of userIds
                            int length = input.pushLimit(input.readRawVarint32());
                            // The list is only created when the packed block holds at least one
                            // byte. An empty packed block (length 0) leaves userIds_ as the shared
                            // empty list.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
                                userIds_ = new ArrayList<Long>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                userIds_.add(input.readInt64());
                            }
                            // This restores the outer limit saved by the push above. Without it,
                            // reading would stop at the end of the packed block and every later
                            // field would be lost.
                            input.popLimit(length);
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // The list is frozen in finally, so the unfinished message handed on by a failed
                // parse can't be changed through getUserIdsList.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    userIds_ = Collections.unmodifiableList(userIds_);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                    makeExtensionsImmutable();
                }
            }
        }
        public static Parser<RequestGetUsersWidget> PARSER =
                new com.google.protobuf.AbstractParser<RequestGetUsersWidget>() {
                    public RequestGetUsersWidget parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new RequestGetUsersWidget(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<RequestGetUsersWidget> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;
        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public static final int ROOMID_FIELD_NUMBER = 2;
        private long roomId_;
        public boolean hasRoomId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getRoomId() {
            return roomId_;
        }

        public static final int USERIDS_FIELD_NUMBER = 3;
        private List<Long> userIds_;
        public List<Long>
        getUserIdsList() {
            return userIds_;
        }
        public int getUserIdsCount() {
            return userIds_.size();
        }
        public long getUserIds(int index) {
            return userIds_.get(index);
        }

        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            roomId_ = 0L;
            userIds_ = Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, roomId_);
            }
            // The ids are written unpacked, one tag 24 entry each. The parser also accepts the
            // packed form under tag 26.
            for (int i = 0; i < userIds_.size(); i++) {
                output.writeInt64(3, userIds_.get(i));
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(2, roomId_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < userIds_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt64SizeNoTag(userIds_.get(i));
                }
                size += dataSize;
                // one tag byte per element
                size += 1 * getUserIdsList().size();
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RequestGetUsersWidget parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RequestGetUsersWidget parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RequestGetUsersWidget parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static RequestGetUsersWidget parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static RequestGetUsersWidget parseFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static RequestGetUsersWidget parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static RequestGetUsersWidget parseDelimitedFrom(InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static RequestGetUsersWidget parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static RequestGetUsersWidget parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static RequestGetUsersWidget parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static Builder newBuilder(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.RequestGetUsersWidget prototype) {
            return newBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RequestGetUsersWidget, Builder>
                implements RequestGetUsersWidgetOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Null is rejected here. mergeHead has no such check and stores the value as given
             * when no head is present.
             */
            public Builder setHead(LZModelsPtlbuf.head value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                head = value;

                bitField0_ |= 0x00000001;
                return this;
            }
            public Builder mergeHead(LZModelsPtlbuf.head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head =
                            LZModelsPtlbuf.head.newBuilder(head).mergeFrom(value).buildPartial();
                } else {
                    head = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            private LZModelsPtlbuf.head head = LZModelsPtlbuf.head.getDefaultInstance();
            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public LZModelsPtlbuf.head getHead() {
                return head;
            }


            public Builder setRoomId(long value) {
                bitField0_ |= 0x00000002;
                roomId = value;

                return this;
            }

            private long roomId ;
            public boolean hasRoomId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public long getRoomId() {
                return roomId;
            }


            private List<Long> userIds = Collections.emptyList();
            /**
             * The builder's userIds is copied into an ArrayList the builder owns before it is
             * changed. Bit 0x4 records that ownership.
             */
            private void ensureUserIdsIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    userIds = new ArrayList<Long>(userIds);
                    bitField0_ |= 0x00000004;
                }
            }
            public List<Long>
            getUserIdsList() {
                return Collections.unmodifiableList(userIds);
            }
            public int getUserIdsCount() {
                return userIds.size();
            }
            public long getUserIds(int index) {
                return userIds.get(index);
            }

            /**
             * The list is made mutable first because it may still be the shared empty list or a
             * list taken straight from another message by mergeFrom.
             */
            public Builder addAllUserIds(Iterable<? extends Long> values) {
                ensureUserIdsIsMutable();
                addAll(values, userIds);
                return this;
            }


            public RequestGetUsersWidget buildPartial() {
                RequestGetUsersWidget result = new RequestGetUsersWidget(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.roomId_ = roomId;
                // Bit 0x4 means the builder owns a mutable userIds list. The list is frozen and
                // the bit is cleared before it is shared with the result, so further adds through
                // addAllUserIds copy first.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    userIds = Collections.unmodifiableList(userIds);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.userIds_ = userIds;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.RequestGetUsersWidget build() {
                RequestGetUsersWidget result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                head = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                roomId = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                userIds = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            


            public RequestGetUsersWidget getDefaultInstanceForType() {
                return RequestGetUsersWidget.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(com.dorvinia.cylavik.games.protocol.LZGamePtlbuf.RequestGetUsersWidget other) {
                if (other == RequestGetUsersWidget.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    mergeHead(other.getHead());
                }
                if (other.hasRoomId()) {
                    setRoomId(other.getRoomId());
                }
                // When this builder has no ids yet, it shares the other message's read-only list.
                // Clearing bit 0x4 makes ensureUserIdsIsMutable copy it before any addition.
                if (!other.userIds_.isEmpty()) {
                    if (userIds.isEmpty()) {
                        userIds = other.userIds_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureUserIdsIsMutable();
                        userIds.addAll(other.userIds_);
                    }

                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                RequestGetUsersWidget parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestGetUsersWidget) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;


        }

        static {
            defaultInstance = new RequestGetUsersWidget(true);
            defaultInstance.initFields();
        }

    }

  // Messages of the voice chat room beans (common's social beans), written from their callers;
  // fields numbered 1..n by name.
  public interface userBadgesForVoiceChatRoomOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasAspect();
    float getAspect();
    boolean hasBadgeUrl();
    String getBadgeUrl();
    ByteString getBadgeUrlBytes();
    boolean hasFlag();
    int getFlag();
    boolean hasText();
    String getText();
    ByteString getTextBytes();
  }
  /**
   * Protobuf type {@code userBadgesForVoiceChatRoom}
   */
  public static final class userBadgesForVoiceChatRoom extends
      GeneratedMessageLite implements userBadgesForVoiceChatRoomOrBuilder {
    // Use userBadgesForVoiceChatRoom.newBuilder() to construct.
    private userBadgesForVoiceChatRoom(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userBadgesForVoiceChatRoom(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final userBadgesForVoiceChatRoom defaultInstance;
    public static userBadgesForVoiceChatRoom getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public userBadgesForVoiceChatRoom getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userBadgesForVoiceChatRoom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 13: {
              bitField0_ |= 0x00000001;
              aspect_ = input.readFloat();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              badgeUrl_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              flag_ = input.readInt32();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              text_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<userBadgesForVoiceChatRoom> PARSER =
        new AbstractParser<userBadgesForVoiceChatRoom>() {
      @Override
      public userBadgesForVoiceChatRoom parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userBadgesForVoiceChatRoom(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userBadgesForVoiceChatRoom> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ASPECT_FIELD_NUMBER = 1;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public float getAspect() {
      return aspect_;
    }

    public static final int BADGEURL_FIELD_NUMBER = 2;
    private Object badgeUrl_;
    public boolean hasBadgeUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getBadgeUrl() {
      Object ref = badgeUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          badgeUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBadgeUrlBytes() {
      Object ref = badgeUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        badgeUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FLAG_FIELD_NUMBER = 3;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int TEXT_FIELD_NUMBER = 4;
    private Object text_;
    public boolean hasText() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getText() {
      Object ref = text_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          text_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTextBytes() {
      Object ref = text_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        text_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      aspect_ = 0F;
      badgeUrl_ = "";
      flag_ = 0;
      text_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeFloat(1, aspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getBadgeUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, flag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getTextBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeFloatSize(1, aspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getBadgeUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, flag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getTextBytes());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static userBadgesForVoiceChatRoom parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userBadgesForVoiceChatRoom parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userBadgesForVoiceChatRoom parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userBadgesForVoiceChatRoom parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userBadgesForVoiceChatRoom parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userBadgesForVoiceChatRoom parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userBadgesForVoiceChatRoom parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static userBadgesForVoiceChatRoom parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static userBadgesForVoiceChatRoom parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userBadgesForVoiceChatRoom parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userBadgesForVoiceChatRoom prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userBadgesForVoiceChatRoom}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userBadgesForVoiceChatRoom, Builder>
        implements userBadgesForVoiceChatRoomOrBuilder {
      // Construct using userBadgesForVoiceChatRoom.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000001);
        badgeUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        text_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public userBadgesForVoiceChatRoom getDefaultInstanceForType() {
        return userBadgesForVoiceChatRoom.getDefaultInstance();
      }

      @Override
      public userBadgesForVoiceChatRoom build() {
        userBadgesForVoiceChatRoom result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public userBadgesForVoiceChatRoom buildPartial() {
        userBadgesForVoiceChatRoom result = new userBadgesForVoiceChatRoom(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.aspect_ = aspect_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.badgeUrl_ = badgeUrl_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.text_ = text_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(userBadgesForVoiceChatRoom other) {
        if (other == userBadgesForVoiceChatRoom.getDefaultInstance()) return this;
        if (other.hasAspect()) {
          setAspect(other.getAspect());
        }
        if (other.hasBadgeUrl()) {
          bitField0_ |= 0x00000002;
          badgeUrl_ = other.badgeUrl_;
          
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasText()) {
          bitField0_ |= 0x00000008;
          text_ = other.text_;
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        userBadgesForVoiceChatRoom parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userBadgesForVoiceChatRoom) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private float aspect_ ;
      public boolean hasAspect() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public float getAspect() {
        return aspect_;
      }
      public Builder setAspect(float value) {
        bitField0_ |= 0x00000001;
        aspect_ = value;
        
        return this;
      }
      public Builder clearAspect() {
        bitField0_ = (bitField0_ & ~0x00000001);
        aspect_ = 0F;
        
        return this;
      }

      private Object badgeUrl_ = "";
      public boolean hasBadgeUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getBadgeUrl() {
        Object ref = badgeUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            badgeUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBadgeUrlBytes() {
        Object ref = badgeUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          badgeUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setBadgeUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        badgeUrl_ = value;
        
        return this;
      }
      public Builder clearBadgeUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        badgeUrl_ = getDefaultInstance().getBadgeUrl();
        
        return this;
      }
      public Builder setBadgeUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        badgeUrl_ = value;
        
        return this;
      }

      private int flag_ ;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000004;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000004);
        flag_ = 0;
        
        return this;
      }

      private Object text_ = "";
      public boolean hasText() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getText() {
        Object ref = text_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            text_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTextBytes() {
        Object ref = text_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          text_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setText(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        text_ = value;
        
        return this;
      }
      public Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000008);
        text_ = getDefaultInstance().getText();
        
        return this;
      }
      public Builder setTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        text_ = value;
        
        return this;
      }

    }

    static {
      defaultInstance = new userBadgesForVoiceChatRoom(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomGiftOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasBadgeText();
    String getBadgeText();
    ByteString getBadgeTextBytes();
    boolean hasCoinType();
    int getCoinType();
    boolean hasDesc();
    String getDesc();
    ByteString getDescBytes();
    boolean hasFlag();
    int getFlag();
    boolean hasGift();
    gameEmotion getGift();
    boolean hasGoldCoins();
    int getGoldCoins();
    boolean hasId();
    long getId();
    boolean hasMaterialUrl();
    String getMaterialUrl();
    ByteString getMaterialUrlBytes();
    boolean hasName();
    String getName();
    ByteString getNameBytes();
    boolean hasThumbUrl();
    String getThumbUrl();
    ByteString getThumbUrlBytes();
    boolean hasTicketCount();
    int getTicketCount();
    boolean hasType();
    int getType();
  }
  /**
   * Protobuf type {@code voiceChatRoomGift}
   */
  public static final class voiceChatRoomGift extends
      GeneratedMessageLite implements voiceChatRoomGiftOrBuilder {
    // Use voiceChatRoomGift.newBuilder() to construct.
    private voiceChatRoomGift(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoomGift(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoomGift defaultInstance;
    public static voiceChatRoomGift getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoomGift getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoomGift(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              badgeText_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              coinType_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              desc_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              flag_ = input.readInt32();
              break;
            }
            case 42: {
              gameEmotion.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = gift_.toBuilder();
              }
              gift_ = input.readMessage(gameEmotion.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(gift_);
                gift_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              goldCoins_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              id_ = input.readInt64();
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              materialUrl_ = bs;
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              name_ = bs;
              break;
            }
            case 82: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              thumbUrl_ = bs;
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              ticketCount_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              type_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoomGift> PARSER =
        new AbstractParser<voiceChatRoomGift>() {
      @Override
      public voiceChatRoomGift parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoomGift(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoomGift> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int BADGETEXT_FIELD_NUMBER = 1;
    private Object badgeText_;
    public boolean hasBadgeText() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getBadgeText() {
      Object ref = badgeText_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          badgeText_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBadgeTextBytes() {
      Object ref = badgeText_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        badgeText_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COINTYPE_FIELD_NUMBER = 2;
    private int coinType_;
    public boolean hasCoinType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCoinType() {
      return coinType_;
    }

    public static final int DESC_FIELD_NUMBER = 3;
    private Object desc_;
    public boolean hasDesc() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getDesc() {
      Object ref = desc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          desc_ = s;
        }
        return s;
      }
    }
    public ByteString
        getDescBytes() {
      Object ref = desc_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        desc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FLAG_FIELD_NUMBER = 4;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int GIFT_FIELD_NUMBER = 5;
    private gameEmotion gift_;
    public boolean hasGift() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public gameEmotion getGift() {
      return gift_;
    }

    public static final int GOLDCOINS_FIELD_NUMBER = 6;
    private int goldCoins_;
    public boolean hasGoldCoins() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getGoldCoins() {
      return goldCoins_;
    }

    public static final int ID_FIELD_NUMBER = 7;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getId() {
      return id_;
    }

    public static final int MATERIALURL_FIELD_NUMBER = 8;
    private Object materialUrl_;
    public boolean hasMaterialUrl() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getMaterialUrl() {
      Object ref = materialUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          materialUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMaterialUrlBytes() {
      Object ref = materialUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        materialUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 9;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int THUMBURL_FIELD_NUMBER = 10;
    private Object thumbUrl_;
    public boolean hasThumbUrl() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getThumbUrl() {
      Object ref = thumbUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          thumbUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getThumbUrlBytes() {
      Object ref = thumbUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        thumbUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TICKETCOUNT_FIELD_NUMBER = 11;
    private int ticketCount_;
    public boolean hasTicketCount() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getTicketCount() {
      return ticketCount_;
    }

    public static final int TYPE_FIELD_NUMBER = 12;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getType() {
      return type_;
    }

    private void initFields() {
      badgeText_ = "";
      coinType_ = 0;
      desc_ = "";
      flag_ = 0;
      gift_ = gameEmotion.getDefaultInstance();
      goldCoins_ = 0;
      id_ = 0L;
      materialUrl_ = "";
      name_ = "";
      thumbUrl_ = "";
      ticketCount_ = 0;
      type_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getBadgeTextBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, coinType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getDescBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, flag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, gift_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, goldCoins_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(7, id_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getMaterialUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getThumbUrlBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, ticketCount_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, type_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getBadgeTextBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, coinType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getDescBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, flag_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, gift_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, goldCoins_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(7, id_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getMaterialUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getNameBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getThumbUrlBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt32Size(11, ticketCount_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt32Size(12, type_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoomGift parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomGift parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomGift parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomGift parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomGift parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomGift parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomGift parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoomGift parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static voiceChatRoomGift parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomGift parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoomGift prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoomGift}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoomGift, Builder>
        implements voiceChatRoomGiftOrBuilder {
      // Construct using voiceChatRoomGift.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        badgeText_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        coinType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        desc_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        gift_ = gameEmotion.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        goldCoins_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        materialUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        thumbUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        ticketCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoomGift getDefaultInstanceForType() {
        return voiceChatRoomGift.getDefaultInstance();
      }

      @Override
      public voiceChatRoomGift build() {
        voiceChatRoomGift result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoomGift buildPartial() {
        voiceChatRoomGift result = new voiceChatRoomGift(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.badgeText_ = badgeText_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.coinType_ = coinType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.desc_ = desc_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.gift_ = gift_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.goldCoins_ = goldCoins_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.materialUrl_ = materialUrl_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.thumbUrl_ = thumbUrl_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.ticketCount_ = ticketCount_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.type_ = type_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoomGift other) {
        if (other == voiceChatRoomGift.getDefaultInstance()) return this;
        if (other.hasBadgeText()) {
          bitField0_ |= 0x00000001;
          badgeText_ = other.badgeText_;
          
        }
        if (other.hasCoinType()) {
          setCoinType(other.getCoinType());
        }
        if (other.hasDesc()) {
          bitField0_ |= 0x00000004;
          desc_ = other.desc_;
          
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasGift()) {
          mergeGift(other.getGift());
        }
        if (other.hasGoldCoins()) {
          setGoldCoins(other.getGoldCoins());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasMaterialUrl()) {
          bitField0_ |= 0x00000080;
          materialUrl_ = other.materialUrl_;
          
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000100;
          name_ = other.name_;
          
        }
        if (other.hasThumbUrl()) {
          bitField0_ |= 0x00000200;
          thumbUrl_ = other.thumbUrl_;
          
        }
        if (other.hasTicketCount()) {
          setTicketCount(other.getTicketCount());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoomGift parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoomGift) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object badgeText_ = "";
      public boolean hasBadgeText() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getBadgeText() {
        Object ref = badgeText_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            badgeText_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBadgeTextBytes() {
        Object ref = badgeText_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          badgeText_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setBadgeText(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        badgeText_ = value;
        
        return this;
      }
      public Builder clearBadgeText() {
        bitField0_ = (bitField0_ & ~0x00000001);
        badgeText_ = getDefaultInstance().getBadgeText();
        
        return this;
      }
      public Builder setBadgeTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        badgeText_ = value;
        
        return this;
      }

      private int coinType_ ;
      public boolean hasCoinType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getCoinType() {
        return coinType_;
      }
      public Builder setCoinType(int value) {
        bitField0_ |= 0x00000002;
        coinType_ = value;
        
        return this;
      }
      public Builder clearCoinType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        coinType_ = 0;
        
        return this;
      }

      private Object desc_ = "";
      public boolean hasDesc() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getDesc() {
        Object ref = desc_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            desc_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDescBytes() {
        Object ref = desc_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          desc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDesc(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        desc_ = value;
        
        return this;
      }
      public Builder clearDesc() {
        bitField0_ = (bitField0_ & ~0x00000004);
        desc_ = getDefaultInstance().getDesc();
        
        return this;
      }
      public Builder setDescBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        desc_ = value;
        
        return this;
      }

      private int flag_ ;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000008;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000008);
        flag_ = 0;
        
        return this;
      }

      private gameEmotion gift_ = gameEmotion.getDefaultInstance();
      public boolean hasGift() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public gameEmotion getGift() {
        return gift_;
      }
      public Builder setGift(gameEmotion value) {
        if (value == null) {
          throw new NullPointerException();
        }
        gift_ = value;

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder setGift(
          gameEmotion.Builder builderForValue) {
        gift_ = builderForValue.build();

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder mergeGift(gameEmotion value) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
            gift_ != gameEmotion.getDefaultInstance()) {
          gift_ =
            gameEmotion.newBuilder(gift_).mergeFrom(value).buildPartial();
        } else {
          gift_ = value;
        }

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearGift() {
        gift_ = gameEmotion.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      private int goldCoins_ ;
      public boolean hasGoldCoins() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getGoldCoins() {
        return goldCoins_;
      }
      public Builder setGoldCoins(int value) {
        bitField0_ |= 0x00000020;
        goldCoins_ = value;
        
        return this;
      }
      public Builder clearGoldCoins() {
        bitField0_ = (bitField0_ & ~0x00000020);
        goldCoins_ = 0;
        
        return this;
      }

      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000040;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        id_ = 0L;
        
        return this;
      }

      private Object materialUrl_ = "";
      public boolean hasMaterialUrl() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getMaterialUrl() {
        Object ref = materialUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            materialUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMaterialUrlBytes() {
        Object ref = materialUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          materialUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMaterialUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        materialUrl_ = value;
        
        return this;
      }
      public Builder clearMaterialUrl() {
        bitField0_ = (bitField0_ & ~0x00000080);
        materialUrl_ = getDefaultInstance().getMaterialUrl();
        
        return this;
      }
      public Builder setMaterialUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        materialUrl_ = value;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000100);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        name_ = value;
        
        return this;
      }

      private Object thumbUrl_ = "";
      public boolean hasThumbUrl() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getThumbUrl() {
        Object ref = thumbUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            thumbUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getThumbUrlBytes() {
        Object ref = thumbUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          thumbUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setThumbUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        thumbUrl_ = value;
        
        return this;
      }
      public Builder clearThumbUrl() {
        bitField0_ = (bitField0_ & ~0x00000200);
        thumbUrl_ = getDefaultInstance().getThumbUrl();
        
        return this;
      }
      public Builder setThumbUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        thumbUrl_ = value;
        
        return this;
      }

      private int ticketCount_ ;
      public boolean hasTicketCount() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getTicketCount() {
        return ticketCount_;
      }
      public Builder setTicketCount(int value) {
        bitField0_ |= 0x00000400;
        ticketCount_ = value;
        
        return this;
      }
      public Builder clearTicketCount() {
        bitField0_ = (bitField0_ & ~0x00000400);
        ticketCount_ = 0;
        
        return this;
      }

      private int type_ ;
      public boolean hasType() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000800;
        type_ = value;
        
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000800);
        type_ = 0;
        
        return this;
      }

    }

    static {
      defaultInstance = new voiceChatRoomGift(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatSeatOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasAgoraUid();
    int getAgoraUid();
    boolean hasSeat();
    int getSeat();
    boolean hasStatus();
    int getStatus();
    boolean hasType();
    int getType();
    boolean hasUser();
    LZModelsPtlbuf.simpleUser getUser();
  }
  /**
   * Protobuf type {@code voiceChatSeat}
   */
  public static final class voiceChatSeat extends
      GeneratedMessageLite implements voiceChatSeatOrBuilder {
    // Use voiceChatSeat.newBuilder() to construct.
    private voiceChatSeat(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatSeat(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatSeat defaultInstance;
    public static voiceChatSeat getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatSeat getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatSeat(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              agoraUid_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              seat_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              status_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              type_ = input.readInt32();
              break;
            }
            case 42: {
              LZModelsPtlbuf.simpleUser.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) == 0x00000010)) {
                subBuilder = user_.toBuilder();
              }
              user_ = input.readMessage(LZModelsPtlbuf.simpleUser.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(user_);
                user_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatSeat> PARSER =
        new AbstractParser<voiceChatSeat>() {
      @Override
      public voiceChatSeat parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatSeat(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatSeat> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int AGORAUID_FIELD_NUMBER = 1;
    private int agoraUid_;
    public boolean hasAgoraUid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getAgoraUid() {
      return agoraUid_;
    }

    public static final int SEAT_FIELD_NUMBER = 2;
    private int seat_;
    public boolean hasSeat() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getSeat() {
      return seat_;
    }

    public static final int STATUS_FIELD_NUMBER = 3;
    private int status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getStatus() {
      return status_;
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getType() {
      return type_;
    }

    public static final int USER_FIELD_NUMBER = 5;
    private LZModelsPtlbuf.simpleUser user_;
    public boolean hasUser() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public LZModelsPtlbuf.simpleUser getUser() {
      return user_;
    }

    private void initFields() {
      agoraUid_ = 0;
      seat_ = 0;
      status_ = 0;
      type_ = 0;
      user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, agoraUid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, seat_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, status_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, type_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(5, user_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, agoraUid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, seat_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, status_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, type_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeMessageSize(5, user_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatSeat parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatSeat parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatSeat parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatSeat parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatSeat parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatSeat parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatSeat parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatSeat parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static voiceChatSeat parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatSeat parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatSeat prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatSeat}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatSeat, Builder>
        implements voiceChatSeatOrBuilder {
      // Construct using voiceChatSeat.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        agoraUid_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        seat_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatSeat getDefaultInstanceForType() {
        return voiceChatSeat.getDefaultInstance();
      }

      @Override
      public voiceChatSeat build() {
        voiceChatSeat result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatSeat buildPartial() {
        voiceChatSeat result = new voiceChatSeat(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.agoraUid_ = agoraUid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.seat_ = seat_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.user_ = user_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatSeat other) {
        if (other == voiceChatSeat.getDefaultInstance()) return this;
        if (other.hasAgoraUid()) {
          setAgoraUid(other.getAgoraUid());
        }
        if (other.hasSeat()) {
          setSeat(other.getSeat());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasUser()) {
          mergeUser(other.getUser());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatSeat parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatSeat) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int agoraUid_ ;
      public boolean hasAgoraUid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getAgoraUid() {
        return agoraUid_;
      }
      public Builder setAgoraUid(int value) {
        bitField0_ |= 0x00000001;
        agoraUid_ = value;
        
        return this;
      }
      public Builder clearAgoraUid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        agoraUid_ = 0;
        
        return this;
      }

      private int seat_ ;
      public boolean hasSeat() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getSeat() {
        return seat_;
      }
      public Builder setSeat(int value) {
        bitField0_ |= 0x00000002;
        seat_ = value;
        
        return this;
      }
      public Builder clearSeat() {
        bitField0_ = (bitField0_ & ~0x00000002);
        seat_ = 0;
        
        return this;
      }

      private int status_ ;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getStatus() {
        return status_;
      }
      public Builder setStatus(int value) {
        bitField0_ |= 0x00000004;
        status_ = value;
        
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000004);
        status_ = 0;
        
        return this;
      }

      private int type_ ;
      public boolean hasType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000008;
        type_ = value;
        
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        type_ = 0;
        
        return this;
      }

      private LZModelsPtlbuf.simpleUser user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
      public boolean hasUser() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public LZModelsPtlbuf.simpleUser getUser() {
        return user_;
      }
      public Builder setUser(LZModelsPtlbuf.simpleUser value) {
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder setUser(
          LZModelsPtlbuf.simpleUser.Builder builderForValue) {
        user_ = builderForValue.build();

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder mergeUser(LZModelsPtlbuf.simpleUser value) {
        if (((bitField0_ & 0x00000010) == 0x00000010) &&
            user_ != LZModelsPtlbuf.simpleUser.getDefaultInstance()) {
          user_ =
            LZModelsPtlbuf.simpleUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }

        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearUser() {
        user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

    }

    static {
      defaultInstance = new voiceChatSeat(true);
      defaultInstance.initFields();
    }
  }

  public interface chatRoomDynamicDataOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasOnlineCount();
    int getOnlineCount();
    boolean hasRoomId();
    long getRoomId();
    List<userWithSong> getUserWithSongsList();
    userWithSong getUserWithSongs(int index);
    int getUserWithSongsCount();
  }
  /**
   * Protobuf type {@code chatRoomDynamicData}
   */
  public static final class chatRoomDynamicData extends
      GeneratedMessageLite implements chatRoomDynamicDataOrBuilder {
    // Use chatRoomDynamicData.newBuilder() to construct.
    private chatRoomDynamicData(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private chatRoomDynamicData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final chatRoomDynamicData defaultInstance;
    public static chatRoomDynamicData getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public chatRoomDynamicData getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private chatRoomDynamicData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              onlineCount_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              roomId_ = input.readInt64();
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                userWithSongs_ = new ArrayList<userWithSong>();
                mutable_bitField0_ |= 0x00000004;
              }
              userWithSongs_.add(input.readMessage(userWithSong.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          userWithSongs_ = Collections.unmodifiableList(userWithSongs_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<chatRoomDynamicData> PARSER =
        new AbstractParser<chatRoomDynamicData>() {
      @Override
      public chatRoomDynamicData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new chatRoomDynamicData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<chatRoomDynamicData> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ONLINECOUNT_FIELD_NUMBER = 1;
    private int onlineCount_;
    public boolean hasOnlineCount() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getOnlineCount() {
      return onlineCount_;
    }

    public static final int ROOMID_FIELD_NUMBER = 2;
    private long roomId_;
    public boolean hasRoomId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getRoomId() {
      return roomId_;
    }

    public static final int USERWITHSONGS_FIELD_NUMBER = 3;
    private List<userWithSong> userWithSongs_;
    public List<userWithSong> getUserWithSongsList() {
      return userWithSongs_;
    }
    public List<? extends userWithSongOrBuilder>
        getUserWithSongsOrBuilderList() {
      return userWithSongs_;
    }
    public int getUserWithSongsCount() {
      return userWithSongs_.size();
    }
    public userWithSong getUserWithSongs(int index) {
      return userWithSongs_.get(index);
    }
    public userWithSongOrBuilder getUserWithSongsOrBuilder(
        int index) {
      return userWithSongs_.get(index);
    }

    private void initFields() {
      onlineCount_ = 0;
      roomId_ = 0L;
      userWithSongs_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, onlineCount_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, roomId_);
      }
      for (int i = 0; i < userWithSongs_.size(); i++) {
        output.writeMessage(3, userWithSongs_.get(i));
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, onlineCount_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, roomId_);
      }
      for (int i = 0; i < userWithSongs_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, userWithSongs_.get(i));
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static chatRoomDynamicData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomDynamicData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomDynamicData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomDynamicData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomDynamicData parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomDynamicData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static chatRoomDynamicData parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static chatRoomDynamicData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static chatRoomDynamicData parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomDynamicData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(chatRoomDynamicData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code chatRoomDynamicData}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          chatRoomDynamicData, Builder>
        implements chatRoomDynamicDataOrBuilder {
      // Construct using chatRoomDynamicData.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        onlineCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        roomId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        userWithSongs_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public chatRoomDynamicData getDefaultInstanceForType() {
        return chatRoomDynamicData.getDefaultInstance();
      }

      @Override
      public chatRoomDynamicData build() {
        chatRoomDynamicData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public chatRoomDynamicData buildPartial() {
        chatRoomDynamicData result = new chatRoomDynamicData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.onlineCount_ = onlineCount_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.roomId_ = roomId_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          userWithSongs_ = Collections.unmodifiableList(userWithSongs_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.userWithSongs_ = userWithSongs_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(chatRoomDynamicData other) {
        if (other == chatRoomDynamicData.getDefaultInstance()) return this;
        if (other.hasOnlineCount()) {
          setOnlineCount(other.getOnlineCount());
        }
        if (other.hasRoomId()) {
          setRoomId(other.getRoomId());
        }
        if (!other.userWithSongs_.isEmpty()) {
          if (userWithSongs_.isEmpty()) {
            userWithSongs_ = other.userWithSongs_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureUserWithSongsIsMutable();
            userWithSongs_.addAll(other.userWithSongs_);
          }
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        chatRoomDynamicData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (chatRoomDynamicData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int onlineCount_ ;
      public boolean hasOnlineCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getOnlineCount() {
        return onlineCount_;
      }
      public Builder setOnlineCount(int value) {
        bitField0_ |= 0x00000001;
        onlineCount_ = value;
        
        return this;
      }
      public Builder clearOnlineCount() {
        bitField0_ = (bitField0_ & ~0x00000001);
        onlineCount_ = 0;
        
        return this;
      }

      private long roomId_ ;
      public boolean hasRoomId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getRoomId() {
        return roomId_;
      }
      public Builder setRoomId(long value) {
        bitField0_ |= 0x00000002;
        roomId_ = value;
        
        return this;
      }
      public Builder clearRoomId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        roomId_ = 0L;
        
        return this;
      }

      private List<userWithSong> userWithSongs_ =
        Collections.emptyList();
      private void ensureUserWithSongsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          userWithSongs_ = new ArrayList<userWithSong>(userWithSongs_);
          bitField0_ |= 0x00000004;
         }
      }

      public List<userWithSong> getUserWithSongsList() {
        return Collections.unmodifiableList(userWithSongs_);
      }
      public int getUserWithSongsCount() {
        return userWithSongs_.size();
      }
      public userWithSong getUserWithSongs(int index) {
        return userWithSongs_.get(index);
      }
      public Builder setUserWithSongs(
          int index, userWithSong value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserWithSongsIsMutable();
        userWithSongs_.set(index, value);

        return this;
      }
      public Builder setUserWithSongs(
          int index, userWithSong.Builder builderForValue) {
        ensureUserWithSongsIsMutable();
        userWithSongs_.set(index, builderForValue.build());

        return this;
      }
      public Builder addUserWithSongs(userWithSong value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserWithSongsIsMutable();
        userWithSongs_.add(value);

        return this;
      }
      public Builder addUserWithSongs(
          int index, userWithSong value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserWithSongsIsMutable();
        userWithSongs_.add(index, value);

        return this;
      }
      public Builder addUserWithSongs(
          userWithSong.Builder builderForValue) {
        ensureUserWithSongsIsMutable();
        userWithSongs_.add(builderForValue.build());

        return this;
      }
      public Builder addUserWithSongs(
          int index, userWithSong.Builder builderForValue) {
        ensureUserWithSongsIsMutable();
        userWithSongs_.add(index, builderForValue.build());

        return this;
      }
      public Builder addAllUserWithSongs(
          Iterable<? extends userWithSong> values) {
        ensureUserWithSongsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, userWithSongs_);

        return this;
      }
      public Builder clearUserWithSongs() {
        userWithSongs_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);

        return this;
      }
      public Builder removeUserWithSongs(int index) {
        ensureUserWithSongsIsMutable();
        userWithSongs_.remove(index);

        return this;
      }

    }

    static {
      defaultInstance = new chatRoomDynamicData(true);
      defaultInstance.initFields();
    }
  }

  public interface userWithSongOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasSong();
    song getSong();
    boolean hasUser();
    LZModelsPtlbuf.simpleUser getUser();
  }
  /**
   * Protobuf type {@code userWithSong}
   */
  public static final class userWithSong extends
      GeneratedMessageLite implements userWithSongOrBuilder {
    // Use userWithSong.newBuilder() to construct.
    private userWithSong(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userWithSong(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final userWithSong defaultInstance;
    public static userWithSong getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public userWithSong getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userWithSong(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              song.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = song_.toBuilder();
              }
              song_ = input.readMessage(song.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(song_);
                song_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              LZModelsPtlbuf.simpleUser.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = user_.toBuilder();
              }
              user_ = input.readMessage(LZModelsPtlbuf.simpleUser.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(user_);
                user_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<userWithSong> PARSER =
        new AbstractParser<userWithSong>() {
      @Override
      public userWithSong parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userWithSong(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userWithSong> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int SONG_FIELD_NUMBER = 1;
    private song song_;
    public boolean hasSong() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public song getSong() {
      return song_;
    }

    public static final int USER_FIELD_NUMBER = 2;
    private LZModelsPtlbuf.simpleUser user_;
    public boolean hasUser() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public LZModelsPtlbuf.simpleUser getUser() {
      return user_;
    }

    private void initFields() {
      song_ = song.getDefaultInstance();
      user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, song_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, user_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, song_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, user_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static userWithSong parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userWithSong parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userWithSong parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userWithSong parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userWithSong parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userWithSong parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static userWithSong parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static userWithSong parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static userWithSong parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userWithSong parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userWithSong prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userWithSong}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userWithSong, Builder>
        implements userWithSongOrBuilder {
      // Construct using userWithSong.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        song_ = song.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public userWithSong getDefaultInstanceForType() {
        return userWithSong.getDefaultInstance();
      }

      @Override
      public userWithSong build() {
        userWithSong result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public userWithSong buildPartial() {
        userWithSong result = new userWithSong(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.song_ = song_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.user_ = user_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(userWithSong other) {
        if (other == userWithSong.getDefaultInstance()) return this;
        if (other.hasSong()) {
          mergeSong(other.getSong());
        }
        if (other.hasUser()) {
          mergeUser(other.getUser());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        userWithSong parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userWithSong) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private song song_ = song.getDefaultInstance();
      public boolean hasSong() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public song getSong() {
        return song_;
      }
      public Builder setSong(song value) {
        if (value == null) {
          throw new NullPointerException();
        }
        song_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setSong(
          song.Builder builderForValue) {
        song_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeSong(song value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            song_ != song.getDefaultInstance()) {
          song_ =
            song.newBuilder(song_).mergeFrom(value).buildPartial();
        } else {
          song_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearSong() {
        song_ = song.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private LZModelsPtlbuf.simpleUser user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
      public boolean hasUser() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public LZModelsPtlbuf.simpleUser getUser() {
        return user_;
      }
      public Builder setUser(LZModelsPtlbuf.simpleUser value) {
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setUser(
          LZModelsPtlbuf.simpleUser.Builder builderForValue) {
        user_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeUser(LZModelsPtlbuf.simpleUser value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            user_ != LZModelsPtlbuf.simpleUser.getDefaultInstance()) {
          user_ =
            LZModelsPtlbuf.simpleUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearUser() {
        user_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

    }

    static {
      defaultInstance = new userWithSong(true);
      defaultInstance.initFields();
    }
  }

  public interface chatRoomButtonOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code chatRoomButton}
   */
  public static final class chatRoomButton extends
      GeneratedMessageLite implements chatRoomButtonOrBuilder {
    // Use chatRoomButton.newBuilder() to construct.
    private chatRoomButton(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private chatRoomButton(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final chatRoomButton defaultInstance;
    public static chatRoomButton getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public chatRoomButton getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private chatRoomButton(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<chatRoomButton> PARSER =
        new AbstractParser<chatRoomButton>() {
      @Override
      public chatRoomButton parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new chatRoomButton(input, extensionRegistry);
      }
    };

    @Override
    public Parser<chatRoomButton> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static chatRoomButton parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomButton parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomButton parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomButton parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomButton parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomButton parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static chatRoomButton parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomButton parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static chatRoomButton parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static chatRoomButton parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(chatRoomButton prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code chatRoomButton}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          chatRoomButton, Builder>
        implements chatRoomButtonOrBuilder {
      // Construct using chatRoomButton.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public chatRoomButton getDefaultInstanceForType() {
        return chatRoomButton.getDefaultInstance();
      }

      @Override
      public chatRoomButton build() {
        chatRoomButton result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public chatRoomButton buildPartial() {
        chatRoomButton result = new chatRoomButton(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(chatRoomButton other) {
        if (other == chatRoomButton.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        chatRoomButton parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (chatRoomButton) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

    }

    static {
      defaultInstance = new chatRoomButton(true);
      defaultInstance.initFields();
    }
  }

  public interface chatRoomKaraokeLevelOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code chatRoomKaraokeLevel}
   */
  public static final class chatRoomKaraokeLevel extends
      GeneratedMessageLite implements chatRoomKaraokeLevelOrBuilder {
    // Use chatRoomKaraokeLevel.newBuilder() to construct.
    private chatRoomKaraokeLevel(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private chatRoomKaraokeLevel(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final chatRoomKaraokeLevel defaultInstance;
    public static chatRoomKaraokeLevel getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public chatRoomKaraokeLevel getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private chatRoomKaraokeLevel(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<chatRoomKaraokeLevel> PARSER =
        new AbstractParser<chatRoomKaraokeLevel>() {
      @Override
      public chatRoomKaraokeLevel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new chatRoomKaraokeLevel(input, extensionRegistry);
      }
    };

    @Override
    public Parser<chatRoomKaraokeLevel> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static chatRoomKaraokeLevel parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomKaraokeLevel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomKaraokeLevel parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomKaraokeLevel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomKaraokeLevel parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomKaraokeLevel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static chatRoomKaraokeLevel parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomKaraokeLevel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static chatRoomKaraokeLevel parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static chatRoomKaraokeLevel parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(chatRoomKaraokeLevel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code chatRoomKaraokeLevel}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          chatRoomKaraokeLevel, Builder>
        implements chatRoomKaraokeLevelOrBuilder {
      // Construct using chatRoomKaraokeLevel.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public chatRoomKaraokeLevel getDefaultInstanceForType() {
        return chatRoomKaraokeLevel.getDefaultInstance();
      }

      @Override
      public chatRoomKaraokeLevel build() {
        chatRoomKaraokeLevel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public chatRoomKaraokeLevel buildPartial() {
        chatRoomKaraokeLevel result = new chatRoomKaraokeLevel(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(chatRoomKaraokeLevel other) {
        if (other == chatRoomKaraokeLevel.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        chatRoomKaraokeLevel parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (chatRoomKaraokeLevel) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

    }

    static {
      defaultInstance = new chatRoomKaraokeLevel(true);
      defaultInstance.initFields();
    }
  }

  public interface chatRoomShareDataOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code chatRoomShareData}
   */
  public static final class chatRoomShareData extends
      GeneratedMessageLite implements chatRoomShareDataOrBuilder {
    // Use chatRoomShareData.newBuilder() to construct.
    private chatRoomShareData(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private chatRoomShareData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final chatRoomShareData defaultInstance;
    public static chatRoomShareData getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public chatRoomShareData getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private chatRoomShareData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<chatRoomShareData> PARSER =
        new AbstractParser<chatRoomShareData>() {
      @Override
      public chatRoomShareData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new chatRoomShareData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<chatRoomShareData> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static chatRoomShareData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomShareData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomShareData parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static chatRoomShareData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static chatRoomShareData parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomShareData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static chatRoomShareData parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static chatRoomShareData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static chatRoomShareData parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static chatRoomShareData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(chatRoomShareData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code chatRoomShareData}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          chatRoomShareData, Builder>
        implements chatRoomShareDataOrBuilder {
      // Construct using chatRoomShareData.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public chatRoomShareData getDefaultInstanceForType() {
        return chatRoomShareData.getDefaultInstance();
      }

      @Override
      public chatRoomShareData build() {
        chatRoomShareData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public chatRoomShareData buildPartial() {
        chatRoomShareData result = new chatRoomShareData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(chatRoomShareData other) {
        if (other == chatRoomShareData.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        chatRoomShareData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (chatRoomShareData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

    }

    static {
      defaultInstance = new chatRoomShareData(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomLevelOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code voiceChatRoomLevel}
   */
  public static final class voiceChatRoomLevel extends
      GeneratedMessageLite implements voiceChatRoomLevelOrBuilder {
    // Use voiceChatRoomLevel.newBuilder() to construct.
    private voiceChatRoomLevel(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoomLevel(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoomLevel defaultInstance;
    public static voiceChatRoomLevel getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoomLevel getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoomLevel(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoomLevel> PARSER =
        new AbstractParser<voiceChatRoomLevel>() {
      @Override
      public voiceChatRoomLevel parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoomLevel(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoomLevel> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoomLevel parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomLevel parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomLevel parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomLevel parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomLevel parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomLevel parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomLevel parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomLevel parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomLevel parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoomLevel parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoomLevel prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoomLevel}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoomLevel, Builder>
        implements voiceChatRoomLevelOrBuilder {
      // Construct using voiceChatRoomLevel.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoomLevel getDefaultInstanceForType() {
        return voiceChatRoomLevel.getDefaultInstance();
      }

      @Override
      public voiceChatRoomLevel build() {
        voiceChatRoomLevel result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoomLevel buildPartial() {
        voiceChatRoomLevel result = new voiceChatRoomLevel(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoomLevel other) {
        if (other == voiceChatRoomLevel.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoomLevel parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoomLevel) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

    }

    static {
      defaultInstance = new voiceChatRoomLevel(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomMsgEventOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code voiceChatRoomMsgEvent}
   */
  public static final class voiceChatRoomMsgEvent extends
      GeneratedMessageLite implements voiceChatRoomMsgEventOrBuilder {
    // Use voiceChatRoomMsgEvent.newBuilder() to construct.
    private voiceChatRoomMsgEvent(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoomMsgEvent(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoomMsgEvent defaultInstance;
    public static voiceChatRoomMsgEvent getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoomMsgEvent getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoomMsgEvent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoomMsgEvent> PARSER =
        new AbstractParser<voiceChatRoomMsgEvent>() {
      @Override
      public voiceChatRoomMsgEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoomMsgEvent(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoomMsgEvent> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoomMsgEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomMsgEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomMsgEvent parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomMsgEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomMsgEvent parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomMsgEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomMsgEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomMsgEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomMsgEvent parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoomMsgEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoomMsgEvent prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoomMsgEvent}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoomMsgEvent, Builder>
        implements voiceChatRoomMsgEventOrBuilder {
      // Construct using voiceChatRoomMsgEvent.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoomMsgEvent getDefaultInstanceForType() {
        return voiceChatRoomMsgEvent.getDefaultInstance();
      }

      @Override
      public voiceChatRoomMsgEvent build() {
        voiceChatRoomMsgEvent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoomMsgEvent buildPartial() {
        voiceChatRoomMsgEvent result = new voiceChatRoomMsgEvent(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoomMsgEvent other) {
        if (other == voiceChatRoomMsgEvent.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoomMsgEvent parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoomMsgEvent) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

    }

    static {
      defaultInstance = new voiceChatRoomMsgEvent(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomTypeOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code voiceChatRoomType}
   */
  public static final class voiceChatRoomType extends
      GeneratedMessageLite implements voiceChatRoomTypeOrBuilder {
    // Use voiceChatRoomType.newBuilder() to construct.
    private voiceChatRoomType(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoomType(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoomType defaultInstance;
    public static voiceChatRoomType getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoomType getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoomType(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoomType> PARSER =
        new AbstractParser<voiceChatRoomType>() {
      @Override
      public voiceChatRoomType parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoomType(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoomType> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoomType parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomType parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomType parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomType parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomType parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomType parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomType parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomType parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomType parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoomType parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoomType prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoomType}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoomType, Builder>
        implements voiceChatRoomTypeOrBuilder {
      // Construct using voiceChatRoomType.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoomType getDefaultInstanceForType() {
        return voiceChatRoomType.getDefaultInstance();
      }

      @Override
      public voiceChatRoomType build() {
        voiceChatRoomType result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoomType buildPartial() {
        voiceChatRoomType result = new voiceChatRoomType(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoomType other) {
        if (other == voiceChatRoomType.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoomType parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoomType) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

    }

    static {
      defaultInstance = new voiceChatRoomType(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomWidgetOrBuilder extends
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code voiceChatRoomWidget}
   */
  public static final class voiceChatRoomWidget extends
      GeneratedMessageLite implements voiceChatRoomWidgetOrBuilder {
    // Use voiceChatRoomWidget.newBuilder() to construct.
    private voiceChatRoomWidget(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoomWidget(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoomWidget defaultInstance;
    public static voiceChatRoomWidget getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoomWidget getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoomWidget(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoomWidget> PARSER =
        new AbstractParser<voiceChatRoomWidget>() {
      @Override
      public voiceChatRoomWidget parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoomWidget(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoomWidget> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private void initFields() {
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoomWidget parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomWidget parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomWidget parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomWidget parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomWidget parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomWidget parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomWidget parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomWidget parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomWidget parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoomWidget parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoomWidget prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoomWidget}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoomWidget, Builder>
        implements voiceChatRoomWidgetOrBuilder {
      // Construct using voiceChatRoomWidget.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoomWidget getDefaultInstanceForType() {
        return voiceChatRoomWidget.getDefaultInstance();
      }

      @Override
      public voiceChatRoomWidget build() {
        voiceChatRoomWidget result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoomWidget buildPartial() {
        voiceChatRoomWidget result = new voiceChatRoomWidget(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoomWidget other) {
        if (other == voiceChatRoomWidget.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoomWidget parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoomWidget) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

    }

    static {
      defaultInstance = new voiceChatRoomWidget(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomDetailOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasBackgroundImageUrl();
    String getBackgroundImageUrl();
    ByteString getBackgroundImageUrlBytes();
    boolean hasBulletin();
    String getBulletin();
    ByteString getBulletinBytes();
    boolean hasConfigFlag();
    int getConfigFlag();
    boolean hasExtraInfo();
    String getExtraInfo();
    ByteString getExtraInfoBytes();
    boolean hasFlag();
    int getFlag();
    List<chatRoomButton> getFuncButtonsList();
    chatRoomButton getFuncButtons(int index);
    int getFuncButtonsCount();
    boolean hasHistoryMsgCount();
    int getHistoryMsgCount();
    List<voiceChatRoomMsgEvent> getMsgEventsList();
    voiceChatRoomMsgEvent getMsgEvents(int index);
    int getMsgEventsCount();
    boolean hasShareData();
    chatRoomShareData getShareData();
    List<voiceChatRoomWidget> getWidgetsList();
    voiceChatRoomWidget getWidgets(int index);
    int getWidgetsCount();
  }
  /**
   * Protobuf type {@code voiceChatRoomDetail}
   */
  public static final class voiceChatRoomDetail extends
      GeneratedMessageLite implements voiceChatRoomDetailOrBuilder {
    // Use voiceChatRoomDetail.newBuilder() to construct.
    private voiceChatRoomDetail(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoomDetail(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoomDetail defaultInstance;
    public static voiceChatRoomDetail getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoomDetail getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoomDetail(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              backgroundImageUrl_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              bulletin_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              configFlag_ = input.readInt32();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              extraInfo_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              flag_ = input.readInt32();
              break;
            }
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                funcButtons_ = new ArrayList<chatRoomButton>();
                mutable_bitField0_ |= 0x00000020;
              }
              funcButtons_.add(input.readMessage(chatRoomButton.PARSER, extensionRegistry));
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              historyMsgCount_ = input.readInt32();
              break;
            }
            case 66: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                msgEvents_ = new ArrayList<voiceChatRoomMsgEvent>();
                mutable_bitField0_ |= 0x00000080;
              }
              msgEvents_.add(input.readMessage(voiceChatRoomMsgEvent.PARSER, extensionRegistry));
              break;
            }
            case 74: {
              chatRoomShareData.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) == 0x00000100)) {
                subBuilder = shareData_.toBuilder();
              }
              shareData_ = input.readMessage(chatRoomShareData.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(shareData_);
                shareData_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            case 82: {
              if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                widgets_ = new ArrayList<voiceChatRoomWidget>();
                mutable_bitField0_ |= 0x00000200;
              }
              widgets_.add(input.readMessage(voiceChatRoomWidget.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          funcButtons_ = Collections.unmodifiableList(funcButtons_);
        }
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          msgEvents_ = Collections.unmodifiableList(msgEvents_);
        }
        if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
          widgets_ = Collections.unmodifiableList(widgets_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoomDetail> PARSER =
        new AbstractParser<voiceChatRoomDetail>() {
      @Override
      public voiceChatRoomDetail parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoomDetail(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoomDetail> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int BACKGROUNDIMAGEURL_FIELD_NUMBER = 1;
    private Object backgroundImageUrl_;
    public boolean hasBackgroundImageUrl() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getBackgroundImageUrl() {
      Object ref = backgroundImageUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          backgroundImageUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBackgroundImageUrlBytes() {
      Object ref = backgroundImageUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        backgroundImageUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BULLETIN_FIELD_NUMBER = 2;
    private Object bulletin_;
    public boolean hasBulletin() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getBulletin() {
      Object ref = bulletin_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          bulletin_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBulletinBytes() {
      Object ref = bulletin_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bulletin_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CONFIGFLAG_FIELD_NUMBER = 3;
    private int configFlag_;
    public boolean hasConfigFlag() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getConfigFlag() {
      return configFlag_;
    }

    public static final int EXTRAINFO_FIELD_NUMBER = 4;
    private Object extraInfo_;
    public boolean hasExtraInfo() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getExtraInfo() {
      Object ref = extraInfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          extraInfo_ = s;
        }
        return s;
      }
    }
    public ByteString
        getExtraInfoBytes() {
      Object ref = extraInfo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        extraInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FLAG_FIELD_NUMBER = 5;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int FUNCBUTTONS_FIELD_NUMBER = 6;
    private List<chatRoomButton> funcButtons_;
    public List<chatRoomButton> getFuncButtonsList() {
      return funcButtons_;
    }
    public List<? extends chatRoomButtonOrBuilder>
        getFuncButtonsOrBuilderList() {
      return funcButtons_;
    }
    public int getFuncButtonsCount() {
      return funcButtons_.size();
    }
    public chatRoomButton getFuncButtons(int index) {
      return funcButtons_.get(index);
    }
    public chatRoomButtonOrBuilder getFuncButtonsOrBuilder(
        int index) {
      return funcButtons_.get(index);
    }

    public static final int HISTORYMSGCOUNT_FIELD_NUMBER = 7;
    private int historyMsgCount_;
    public boolean hasHistoryMsgCount() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getHistoryMsgCount() {
      return historyMsgCount_;
    }

    public static final int MSGEVENTS_FIELD_NUMBER = 8;
    private List<voiceChatRoomMsgEvent> msgEvents_;
    public List<voiceChatRoomMsgEvent> getMsgEventsList() {
      return msgEvents_;
    }
    public List<? extends voiceChatRoomMsgEventOrBuilder>
        getMsgEventsOrBuilderList() {
      return msgEvents_;
    }
    public int getMsgEventsCount() {
      return msgEvents_.size();
    }
    public voiceChatRoomMsgEvent getMsgEvents(int index) {
      return msgEvents_.get(index);
    }
    public voiceChatRoomMsgEventOrBuilder getMsgEventsOrBuilder(
        int index) {
      return msgEvents_.get(index);
    }

    public static final int SHAREDATA_FIELD_NUMBER = 9;
    private chatRoomShareData shareData_;
    public boolean hasShareData() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public chatRoomShareData getShareData() {
      return shareData_;
    }

    public static final int WIDGETS_FIELD_NUMBER = 10;
    private List<voiceChatRoomWidget> widgets_;
    public List<voiceChatRoomWidget> getWidgetsList() {
      return widgets_;
    }
    public List<? extends voiceChatRoomWidgetOrBuilder>
        getWidgetsOrBuilderList() {
      return widgets_;
    }
    public int getWidgetsCount() {
      return widgets_.size();
    }
    public voiceChatRoomWidget getWidgets(int index) {
      return widgets_.get(index);
    }
    public voiceChatRoomWidgetOrBuilder getWidgetsOrBuilder(
        int index) {
      return widgets_.get(index);
    }

    private void initFields() {
      backgroundImageUrl_ = "";
      bulletin_ = "";
      configFlag_ = 0;
      extraInfo_ = "";
      flag_ = 0;
      funcButtons_ = Collections.emptyList();
      historyMsgCount_ = 0;
      msgEvents_ = Collections.emptyList();
      shareData_ = chatRoomShareData.getDefaultInstance();
      widgets_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getBackgroundImageUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getBulletinBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, configFlag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getExtraInfoBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, flag_);
      }
      for (int i = 0; i < funcButtons_.size(); i++) {
        output.writeMessage(6, funcButtons_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, historyMsgCount_);
      }
      for (int i = 0; i < msgEvents_.size(); i++) {
        output.writeMessage(8, msgEvents_.get(i));
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeMessage(9, shareData_);
      }
      for (int i = 0; i < widgets_.size(); i++) {
        output.writeMessage(10, widgets_.get(i));
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getBackgroundImageUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getBulletinBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, configFlag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getExtraInfoBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, flag_);
      }
      for (int i = 0; i < funcButtons_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, funcButtons_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, historyMsgCount_);
      }
      for (int i = 0; i < msgEvents_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(8, msgEvents_.get(i));
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeMessageSize(9, shareData_);
      }
      for (int i = 0; i < widgets_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(10, widgets_.get(i));
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoomDetail parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomDetail parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomDetail parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomDetail parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomDetail parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomDetail parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomDetail parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomDetail parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomDetail parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoomDetail parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoomDetail prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoomDetail}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoomDetail, Builder>
        implements voiceChatRoomDetailOrBuilder {
      // Construct using voiceChatRoomDetail.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        backgroundImageUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        bulletin_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        configFlag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        extraInfo_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        funcButtons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        historyMsgCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        msgEvents_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        shareData_ = chatRoomShareData.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000100);
        widgets_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoomDetail getDefaultInstanceForType() {
        return voiceChatRoomDetail.getDefaultInstance();
      }

      @Override
      public voiceChatRoomDetail build() {
        voiceChatRoomDetail result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoomDetail buildPartial() {
        voiceChatRoomDetail result = new voiceChatRoomDetail(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.backgroundImageUrl_ = backgroundImageUrl_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.bulletin_ = bulletin_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.configFlag_ = configFlag_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.extraInfo_ = extraInfo_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.flag_ = flag_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          funcButtons_ = Collections.unmodifiableList(funcButtons_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.funcButtons_ = funcButtons_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.historyMsgCount_ = historyMsgCount_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          msgEvents_ = Collections.unmodifiableList(msgEvents_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.msgEvents_ = msgEvents_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.shareData_ = shareData_;
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          widgets_ = Collections.unmodifiableList(widgets_);
          bitField0_ = (bitField0_ & ~0x00000200);
        }
        result.widgets_ = widgets_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoomDetail other) {
        if (other == voiceChatRoomDetail.getDefaultInstance()) return this;
        if (other.hasBackgroundImageUrl()) {
          bitField0_ |= 0x00000001;
          backgroundImageUrl_ = other.backgroundImageUrl_;
          
        }
        if (other.hasBulletin()) {
          bitField0_ |= 0x00000002;
          bulletin_ = other.bulletin_;
          
        }
        if (other.hasConfigFlag()) {
          setConfigFlag(other.getConfigFlag());
        }
        if (other.hasExtraInfo()) {
          bitField0_ |= 0x00000008;
          extraInfo_ = other.extraInfo_;
          
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (!other.funcButtons_.isEmpty()) {
          if (funcButtons_.isEmpty()) {
            funcButtons_ = other.funcButtons_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureFuncButtonsIsMutable();
            funcButtons_.addAll(other.funcButtons_);
          }
          
        }
        if (other.hasHistoryMsgCount()) {
          setHistoryMsgCount(other.getHistoryMsgCount());
        }
        if (!other.msgEvents_.isEmpty()) {
          if (msgEvents_.isEmpty()) {
            msgEvents_ = other.msgEvents_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureMsgEventsIsMutable();
            msgEvents_.addAll(other.msgEvents_);
          }
          
        }
        if (other.hasShareData()) {
          mergeShareData(other.getShareData());
        }
        if (!other.widgets_.isEmpty()) {
          if (widgets_.isEmpty()) {
            widgets_ = other.widgets_;
            bitField0_ = (bitField0_ & ~0x00000200);
          } else {
            ensureWidgetsIsMutable();
            widgets_.addAll(other.widgets_);
          }
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoomDetail parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoomDetail) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object backgroundImageUrl_ = "";
      public boolean hasBackgroundImageUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getBackgroundImageUrl() {
        Object ref = backgroundImageUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            backgroundImageUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBackgroundImageUrlBytes() {
        Object ref = backgroundImageUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          backgroundImageUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setBackgroundImageUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        backgroundImageUrl_ = value;
        
        return this;
      }
      public Builder clearBackgroundImageUrl() {
        bitField0_ = (bitField0_ & ~0x00000001);
        backgroundImageUrl_ = getDefaultInstance().getBackgroundImageUrl();
        
        return this;
      }
      public Builder setBackgroundImageUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        backgroundImageUrl_ = value;
        
        return this;
      }

      private Object bulletin_ = "";
      public boolean hasBulletin() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getBulletin() {
        Object ref = bulletin_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            bulletin_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBulletinBytes() {
        Object ref = bulletin_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bulletin_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setBulletin(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        bulletin_ = value;
        
        return this;
      }
      public Builder clearBulletin() {
        bitField0_ = (bitField0_ & ~0x00000002);
        bulletin_ = getDefaultInstance().getBulletin();
        
        return this;
      }
      public Builder setBulletinBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        bulletin_ = value;
        
        return this;
      }

      private int configFlag_ ;
      public boolean hasConfigFlag() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getConfigFlag() {
        return configFlag_;
      }
      public Builder setConfigFlag(int value) {
        bitField0_ |= 0x00000004;
        configFlag_ = value;
        
        return this;
      }
      public Builder clearConfigFlag() {
        bitField0_ = (bitField0_ & ~0x00000004);
        configFlag_ = 0;
        
        return this;
      }

      private Object extraInfo_ = "";
      public boolean hasExtraInfo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getExtraInfo() {
        Object ref = extraInfo_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            extraInfo_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getExtraInfoBytes() {
        Object ref = extraInfo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          extraInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setExtraInfo(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        extraInfo_ = value;
        
        return this;
      }
      public Builder clearExtraInfo() {
        bitField0_ = (bitField0_ & ~0x00000008);
        extraInfo_ = getDefaultInstance().getExtraInfo();
        
        return this;
      }
      public Builder setExtraInfoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        extraInfo_ = value;
        
        return this;
      }

      private int flag_ ;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000010;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000010);
        flag_ = 0;
        
        return this;
      }

      private List<chatRoomButton> funcButtons_ =
        Collections.emptyList();
      private void ensureFuncButtonsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          funcButtons_ = new ArrayList<chatRoomButton>(funcButtons_);
          bitField0_ |= 0x00000020;
         }
      }

      public List<chatRoomButton> getFuncButtonsList() {
        return Collections.unmodifiableList(funcButtons_);
      }
      public int getFuncButtonsCount() {
        return funcButtons_.size();
      }
      public chatRoomButton getFuncButtons(int index) {
        return funcButtons_.get(index);
      }
      public Builder setFuncButtons(
          int index, chatRoomButton value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFuncButtonsIsMutable();
        funcButtons_.set(index, value);

        return this;
      }
      public Builder addFuncButtons(chatRoomButton value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFuncButtonsIsMutable();
        funcButtons_.add(value);

        return this;
      }
      public Builder addFuncButtons(
          chatRoomButton.Builder builderForValue) {
        ensureFuncButtonsIsMutable();
        funcButtons_.add(builderForValue.build());

        return this;
      }
      public Builder addAllFuncButtons(
          Iterable<? extends chatRoomButton> values) {
        ensureFuncButtonsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, funcButtons_);

        return this;
      }
      public Builder clearFuncButtons() {
        funcButtons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);

        return this;
      }
      public Builder removeFuncButtons(int index) {
        ensureFuncButtonsIsMutable();
        funcButtons_.remove(index);

        return this;
      }

      private int historyMsgCount_ ;
      public boolean hasHistoryMsgCount() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getHistoryMsgCount() {
        return historyMsgCount_;
      }
      public Builder setHistoryMsgCount(int value) {
        bitField0_ |= 0x00000040;
        historyMsgCount_ = value;
        
        return this;
      }
      public Builder clearHistoryMsgCount() {
        bitField0_ = (bitField0_ & ~0x00000040);
        historyMsgCount_ = 0;
        
        return this;
      }

      private List<voiceChatRoomMsgEvent> msgEvents_ =
        Collections.emptyList();
      private void ensureMsgEventsIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          msgEvents_ = new ArrayList<voiceChatRoomMsgEvent>(msgEvents_);
          bitField0_ |= 0x00000080;
         }
      }

      public List<voiceChatRoomMsgEvent> getMsgEventsList() {
        return Collections.unmodifiableList(msgEvents_);
      }
      public int getMsgEventsCount() {
        return msgEvents_.size();
      }
      public voiceChatRoomMsgEvent getMsgEvents(int index) {
        return msgEvents_.get(index);
      }
      public Builder setMsgEvents(
          int index, voiceChatRoomMsgEvent value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgEventsIsMutable();
        msgEvents_.set(index, value);

        return this;
      }
      public Builder addMsgEvents(voiceChatRoomMsgEvent value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMsgEventsIsMutable();
        msgEvents_.add(value);

        return this;
      }
      public Builder addMsgEvents(
          voiceChatRoomMsgEvent.Builder builderForValue) {
        ensureMsgEventsIsMutable();
        msgEvents_.add(builderForValue.build());

        return this;
      }
      public Builder addAllMsgEvents(
          Iterable<? extends voiceChatRoomMsgEvent> values) {
        ensureMsgEventsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, msgEvents_);

        return this;
      }
      public Builder clearMsgEvents() {
        msgEvents_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);

        return this;
      }
      public Builder removeMsgEvents(int index) {
        ensureMsgEventsIsMutable();
        msgEvents_.remove(index);

        return this;
      }

      private chatRoomShareData shareData_ = chatRoomShareData.getDefaultInstance();
      public boolean hasShareData() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public chatRoomShareData getShareData() {
        return shareData_;
      }
      public Builder setShareData(chatRoomShareData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        shareData_ = value;

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder setShareData(
          chatRoomShareData.Builder builderForValue) {
        shareData_ = builderForValue.build();

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder mergeShareData(chatRoomShareData value) {
        if (((bitField0_ & 0x00000100) == 0x00000100) &&
            shareData_ != chatRoomShareData.getDefaultInstance()) {
          shareData_ =
            chatRoomShareData.newBuilder(shareData_).mergeFrom(value).buildPartial();
        } else {
          shareData_ = value;
        }

        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearShareData() {
        shareData_ = chatRoomShareData.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      private List<voiceChatRoomWidget> widgets_ =
        Collections.emptyList();
      private void ensureWidgetsIsMutable() {
        if (!((bitField0_ & 0x00000200) == 0x00000200)) {
          widgets_ = new ArrayList<voiceChatRoomWidget>(widgets_);
          bitField0_ |= 0x00000200;
         }
      }

      public List<voiceChatRoomWidget> getWidgetsList() {
        return Collections.unmodifiableList(widgets_);
      }
      public int getWidgetsCount() {
        return widgets_.size();
      }
      public voiceChatRoomWidget getWidgets(int index) {
        return widgets_.get(index);
      }
      public Builder setWidgets(
          int index, voiceChatRoomWidget value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWidgetsIsMutable();
        widgets_.set(index, value);

        return this;
      }
      public Builder addWidgets(voiceChatRoomWidget value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureWidgetsIsMutable();
        widgets_.add(value);

        return this;
      }
      public Builder addWidgets(
          voiceChatRoomWidget.Builder builderForValue) {
        ensureWidgetsIsMutable();
        widgets_.add(builderForValue.build());

        return this;
      }
      public Builder addAllWidgets(
          Iterable<? extends voiceChatRoomWidget> values) {
        ensureWidgetsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, widgets_);

        return this;
      }
      public Builder clearWidgets() {
        widgets_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);

        return this;
      }
      public Builder removeWidgets(int index) {
        ensureWidgetsIsMutable();
        widgets_.remove(index);

        return this;
      }

    }

    static {
      defaultInstance = new voiceChatRoomDetail(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasAppId();
    String getAppId();
    ByteString getAppIdBytes();
    boolean hasAvailableMaxKaraokeLevel();
    chatRoomKaraokeLevel getAvailableMaxKaraokeLevel();
    boolean hasAvailableMinKaraokeLevel();
    chatRoomKaraokeLevel getAvailableMinKaraokeLevel();
    boolean hasChannel();
    String getChannel();
    ByteString getChannelBytes();
    boolean hasCoverUrl();
    String getCoverUrl();
    ByteString getCoverUrlBytes();
    boolean hasCreator();
    LZModelsPtlbuf.simpleUser getCreator();
    boolean hasFlag();
    int getFlag();
    boolean hasGiftStatementsUrl();
    String getGiftStatementsUrl();
    ByteString getGiftStatementsUrlBytes();
    boolean hasHelpUrl();
    String getHelpUrl();
    ByteString getHelpUrlBytes();
    boolean hasId();
    long getId();
    boolean hasLevel();
    voiceChatRoomLevel getLevel();
    boolean hasLitchiCount();
    long getLitchiCount();
    boolean hasMembers();
    int getMembers();
    boolean hasName();
    String getName();
    ByteString getNameBytes();
    boolean hasNumber();
    long getNumber();
    boolean hasPassword();
    String getPassword();
    ByteString getPasswordBytes();
    boolean hasTopic();
    String getTopic();
    ByteString getTopicBytes();
    boolean hasType();
    voiceChatRoomType getType();
    boolean hasVoiceChatRoomDetail();
    voiceChatRoomDetail getVoiceChatRoomDetail();
  }
  /**
   * Protobuf type {@code voiceChatRoom}
   */
  public static final class voiceChatRoom extends
      GeneratedMessageLite implements voiceChatRoomOrBuilder {
    // Use voiceChatRoom.newBuilder() to construct.
    private voiceChatRoom(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoom(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoom defaultInstance;
    public static voiceChatRoom getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoom getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              appId_ = bs;
              break;
            }
            case 18: {
              chatRoomKaraokeLevel.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = availableMaxKaraokeLevel_.toBuilder();
              }
              availableMaxKaraokeLevel_ = input.readMessage(chatRoomKaraokeLevel.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(availableMaxKaraokeLevel_);
                availableMaxKaraokeLevel_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              chatRoomKaraokeLevel.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = availableMinKaraokeLevel_.toBuilder();
              }
              availableMinKaraokeLevel_ = input.readMessage(chatRoomKaraokeLevel.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(availableMinKaraokeLevel_);
                availableMinKaraokeLevel_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              channel_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              coverUrl_ = bs;
              break;
            }
            case 50: {
              LZModelsPtlbuf.simpleUser.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = creator_.toBuilder();
              }
              creator_ = input.readMessage(LZModelsPtlbuf.simpleUser.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(creator_);
                creator_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              flag_ = input.readInt32();
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              giftStatementsUrl_ = bs;
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              helpUrl_ = bs;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              id_ = input.readInt64();
              break;
            }
            case 90: {
              voiceChatRoomLevel.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) == 0x00000400)) {
                subBuilder = level_.toBuilder();
              }
              level_ = input.readMessage(voiceChatRoomLevel.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(level_);
                level_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              litchiCount_ = input.readInt64();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              members_ = input.readInt32();
              break;
            }
            case 114: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00002000;
              name_ = bs;
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              number_ = input.readInt64();
              break;
            }
            case 130: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00008000;
              password_ = bs;
              break;
            }
            case 138: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00010000;
              topic_ = bs;
              break;
            }
            case 146: {
              voiceChatRoomType.Builder subBuilder = null;
              if (((bitField0_ & 0x00020000) == 0x00020000)) {
                subBuilder = type_.toBuilder();
              }
              type_ = input.readMessage(voiceChatRoomType.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(type_);
                type_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00020000;
              break;
            }
            case 154: {
              voiceChatRoomDetail.Builder subBuilder = null;
              if (((bitField0_ & 0x00040000) == 0x00040000)) {
                subBuilder = voiceChatRoomDetail_.toBuilder();
              }
              voiceChatRoomDetail_ = input.readMessage(voiceChatRoomDetail.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(voiceChatRoomDetail_);
                voiceChatRoomDetail_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00040000;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoom> PARSER =
        new AbstractParser<voiceChatRoom>() {
      @Override
      public voiceChatRoom parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoom(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoom> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int APPID_FIELD_NUMBER = 1;
    private Object appId_;
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getAppId() {
      Object ref = appId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getAppIdBytes() {
      Object ref = appId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        appId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AVAILABLEMAXKARAOKELEVEL_FIELD_NUMBER = 2;
    private chatRoomKaraokeLevel availableMaxKaraokeLevel_;
    public boolean hasAvailableMaxKaraokeLevel() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public chatRoomKaraokeLevel getAvailableMaxKaraokeLevel() {
      return availableMaxKaraokeLevel_;
    }

    public static final int AVAILABLEMINKARAOKELEVEL_FIELD_NUMBER = 3;
    private chatRoomKaraokeLevel availableMinKaraokeLevel_;
    public boolean hasAvailableMinKaraokeLevel() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public chatRoomKaraokeLevel getAvailableMinKaraokeLevel() {
      return availableMinKaraokeLevel_;
    }

    public static final int CHANNEL_FIELD_NUMBER = 4;
    private Object channel_;
    public boolean hasChannel() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getChannel() {
      Object ref = channel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          channel_ = s;
        }
        return s;
      }
    }
    public ByteString
        getChannelBytes() {
      Object ref = channel_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        channel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COVERURL_FIELD_NUMBER = 5;
    private Object coverUrl_;
    public boolean hasCoverUrl() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getCoverUrl() {
      Object ref = coverUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          coverUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getCoverUrlBytes() {
      Object ref = coverUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        coverUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CREATOR_FIELD_NUMBER = 6;
    private LZModelsPtlbuf.simpleUser creator_;
    public boolean hasCreator() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public LZModelsPtlbuf.simpleUser getCreator() {
      return creator_;
    }

    public static final int FLAG_FIELD_NUMBER = 7;
    private int flag_;
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getFlag() {
      return flag_;
    }

    public static final int GIFTSTATEMENTSURL_FIELD_NUMBER = 8;
    private Object giftStatementsUrl_;
    public boolean hasGiftStatementsUrl() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getGiftStatementsUrl() {
      Object ref = giftStatementsUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          giftStatementsUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getGiftStatementsUrlBytes() {
      Object ref = giftStatementsUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        giftStatementsUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int HELPURL_FIELD_NUMBER = 9;
    private Object helpUrl_;
    public boolean hasHelpUrl() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getHelpUrl() {
      Object ref = helpUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          helpUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getHelpUrlBytes() {
      Object ref = helpUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        helpUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ID_FIELD_NUMBER = 10;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public long getId() {
      return id_;
    }

    public static final int LEVEL_FIELD_NUMBER = 11;
    private voiceChatRoomLevel level_;
    public boolean hasLevel() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public voiceChatRoomLevel getLevel() {
      return level_;
    }

    public static final int LITCHICOUNT_FIELD_NUMBER = 12;
    private long litchiCount_;
    public boolean hasLitchiCount() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getLitchiCount() {
      return litchiCount_;
    }

    public static final int MEMBERS_FIELD_NUMBER = 13;
    private int members_;
    public boolean hasMembers() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getMembers() {
      return members_;
    }

    public static final int NAME_FIELD_NUMBER = 14;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NUMBER_FIELD_NUMBER = 15;
    private long number_;
    public boolean hasNumber() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public long getNumber() {
      return number_;
    }

    public static final int PASSWORD_FIELD_NUMBER = 16;
    private Object password_;
    public boolean hasPassword() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public String getPassword() {
      Object ref = password_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          password_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPasswordBytes() {
      Object ref = password_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        password_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TOPIC_FIELD_NUMBER = 17;
    private Object topic_;
    public boolean hasTopic() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public String getTopic() {
      Object ref = topic_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          topic_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTopicBytes() {
      Object ref = topic_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        topic_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 18;
    private voiceChatRoomType type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public voiceChatRoomType getType() {
      return type_;
    }

    public static final int VOICECHATROOMDETAIL_FIELD_NUMBER = 19;
    private voiceChatRoomDetail voiceChatRoomDetail_;
    public boolean hasVoiceChatRoomDetail() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public voiceChatRoomDetail getVoiceChatRoomDetail() {
      return voiceChatRoomDetail_;
    }

    private void initFields() {
      appId_ = "";
      availableMaxKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();
      availableMinKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();
      channel_ = "";
      coverUrl_ = "";
      creator_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
      flag_ = 0;
      giftStatementsUrl_ = "";
      helpUrl_ = "";
      id_ = 0L;
      level_ = voiceChatRoomLevel.getDefaultInstance();
      litchiCount_ = 0L;
      members_ = 0;
      name_ = "";
      number_ = 0L;
      password_ = "";
      topic_ = "";
      type_ = voiceChatRoomType.getDefaultInstance();
      voiceChatRoomDetail_ = voiceChatRoomDetail.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, availableMaxKaraokeLevel_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, availableMinKaraokeLevel_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getChannelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getCoverUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, creator_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, flag_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getGiftStatementsUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getHelpUrlBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt64(10, id_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeMessage(11, level_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(12, litchiCount_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, members_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(14, getNameBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt64(15, number_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(16, getPasswordBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(17, getTopicBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeMessage(18, type_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeMessage(19, voiceChatRoomDetail_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getAppIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, availableMaxKaraokeLevel_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, availableMinKaraokeLevel_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getChannelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getCoverUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeMessageSize(6, creator_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, flag_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getGiftStatementsUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getHelpUrlBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt64Size(10, id_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeMessageSize(11, level_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt64Size(12, litchiCount_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt32Size(13, members_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeBytesSize(14, getNameBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeInt64Size(15, number_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeBytesSize(16, getPasswordBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeBytesSize(17, getTopicBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeMessageSize(18, type_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += CodedOutputStream
          .computeMessageSize(19, voiceChatRoomDetail_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoom parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoom parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoom parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoom parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoom parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoom parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoom parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoom parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoom parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoom parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoom prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoom}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoom, Builder>
        implements voiceChatRoomOrBuilder {
      // Construct using voiceChatRoom.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        appId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        availableMaxKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        availableMinKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        channel_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        coverUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        creator_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000020);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        giftStatementsUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        helpUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000200);
        level_ = voiceChatRoomLevel.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000400);
        litchiCount_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        members_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        number_ = 0L;
        bitField0_ = (bitField0_ & ~0x00004000);
        password_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        topic_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        type_ = voiceChatRoomType.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00020000);
        voiceChatRoomDetail_ = voiceChatRoomDetail.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoom getDefaultInstanceForType() {
        return voiceChatRoom.getDefaultInstance();
      }

      @Override
      public voiceChatRoom build() {
        voiceChatRoom result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoom buildPartial() {
        voiceChatRoom result = new voiceChatRoom(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.appId_ = appId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.availableMaxKaraokeLevel_ = availableMaxKaraokeLevel_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.availableMinKaraokeLevel_ = availableMinKaraokeLevel_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.channel_ = channel_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.coverUrl_ = coverUrl_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.creator_ = creator_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.giftStatementsUrl_ = giftStatementsUrl_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.helpUrl_ = helpUrl_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.level_ = level_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.litchiCount_ = litchiCount_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.members_ = members_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.number_ = number_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.password_ = password_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.topic_ = topic_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.voiceChatRoomDetail_ = voiceChatRoomDetail_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoom other) {
        if (other == voiceChatRoom.getDefaultInstance()) return this;
        if (other.hasAppId()) {
          bitField0_ |= 0x00000001;
          appId_ = other.appId_;
          
        }
        if (other.hasAvailableMaxKaraokeLevel()) {
          mergeAvailableMaxKaraokeLevel(other.getAvailableMaxKaraokeLevel());
        }
        if (other.hasAvailableMinKaraokeLevel()) {
          mergeAvailableMinKaraokeLevel(other.getAvailableMinKaraokeLevel());
        }
        if (other.hasChannel()) {
          bitField0_ |= 0x00000008;
          channel_ = other.channel_;
          
        }
        if (other.hasCoverUrl()) {
          bitField0_ |= 0x00000010;
          coverUrl_ = other.coverUrl_;
          
        }
        if (other.hasCreator()) {
          mergeCreator(other.getCreator());
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasGiftStatementsUrl()) {
          bitField0_ |= 0x00000080;
          giftStatementsUrl_ = other.giftStatementsUrl_;
          
        }
        if (other.hasHelpUrl()) {
          bitField0_ |= 0x00000100;
          helpUrl_ = other.helpUrl_;
          
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasLevel()) {
          mergeLevel(other.getLevel());
        }
        if (other.hasLitchiCount()) {
          setLitchiCount(other.getLitchiCount());
        }
        if (other.hasMembers()) {
          setMembers(other.getMembers());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00002000;
          name_ = other.name_;
          
        }
        if (other.hasNumber()) {
          setNumber(other.getNumber());
        }
        if (other.hasPassword()) {
          bitField0_ |= 0x00008000;
          password_ = other.password_;
          
        }
        if (other.hasTopic()) {
          bitField0_ |= 0x00010000;
          topic_ = other.topic_;
          
        }
        if (other.hasType()) {
          mergeType(other.getType());
        }
        if (other.hasVoiceChatRoomDetail()) {
          mergeVoiceChatRoomDetail(other.getVoiceChatRoomDetail());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoom parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoom) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object appId_ = "";
      public boolean hasAppId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getAppId() {
        Object ref = appId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            appId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAppIdBytes() {
        Object ref = appId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          appId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setAppId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        appId_ = value;
        
        return this;
      }
      public Builder clearAppId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        appId_ = getDefaultInstance().getAppId();
        
        return this;
      }
      public Builder setAppIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        appId_ = value;
        
        return this;
      }

      private chatRoomKaraokeLevel availableMaxKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();
      public boolean hasAvailableMaxKaraokeLevel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public chatRoomKaraokeLevel getAvailableMaxKaraokeLevel() {
        return availableMaxKaraokeLevel_;
      }
      public Builder setAvailableMaxKaraokeLevel(chatRoomKaraokeLevel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        availableMaxKaraokeLevel_ = value;

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setAvailableMaxKaraokeLevel(
          chatRoomKaraokeLevel.Builder builderForValue) {
        availableMaxKaraokeLevel_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeAvailableMaxKaraokeLevel(chatRoomKaraokeLevel value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            availableMaxKaraokeLevel_ != chatRoomKaraokeLevel.getDefaultInstance()) {
          availableMaxKaraokeLevel_ =
            chatRoomKaraokeLevel.newBuilder(availableMaxKaraokeLevel_).mergeFrom(value).buildPartial();
        } else {
          availableMaxKaraokeLevel_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearAvailableMaxKaraokeLevel() {
        availableMaxKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      private chatRoomKaraokeLevel availableMinKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();
      public boolean hasAvailableMinKaraokeLevel() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public chatRoomKaraokeLevel getAvailableMinKaraokeLevel() {
        return availableMinKaraokeLevel_;
      }
      public Builder setAvailableMinKaraokeLevel(chatRoomKaraokeLevel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        availableMinKaraokeLevel_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setAvailableMinKaraokeLevel(
          chatRoomKaraokeLevel.Builder builderForValue) {
        availableMinKaraokeLevel_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeAvailableMinKaraokeLevel(chatRoomKaraokeLevel value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            availableMinKaraokeLevel_ != chatRoomKaraokeLevel.getDefaultInstance()) {
          availableMinKaraokeLevel_ =
            chatRoomKaraokeLevel.newBuilder(availableMinKaraokeLevel_).mergeFrom(value).buildPartial();
        } else {
          availableMinKaraokeLevel_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearAvailableMinKaraokeLevel() {
        availableMinKaraokeLevel_ = chatRoomKaraokeLevel.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private Object channel_ = "";
      public boolean hasChannel() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getChannel() {
        Object ref = channel_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            channel_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getChannelBytes() {
        Object ref = channel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          channel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setChannel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        channel_ = value;
        
        return this;
      }
      public Builder clearChannel() {
        bitField0_ = (bitField0_ & ~0x00000008);
        channel_ = getDefaultInstance().getChannel();
        
        return this;
      }
      public Builder setChannelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        channel_ = value;
        
        return this;
      }

      private Object coverUrl_ = "";
      public boolean hasCoverUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getCoverUrl() {
        Object ref = coverUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            coverUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCoverUrlBytes() {
        Object ref = coverUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          coverUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCoverUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        coverUrl_ = value;
        
        return this;
      }
      public Builder clearCoverUrl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        coverUrl_ = getDefaultInstance().getCoverUrl();
        
        return this;
      }
      public Builder setCoverUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        coverUrl_ = value;
        
        return this;
      }

      private LZModelsPtlbuf.simpleUser creator_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();
      public boolean hasCreator() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public LZModelsPtlbuf.simpleUser getCreator() {
        return creator_;
      }
      public Builder setCreator(LZModelsPtlbuf.simpleUser value) {
        if (value == null) {
          throw new NullPointerException();
        }
        creator_ = value;

        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder setCreator(
          LZModelsPtlbuf.simpleUser.Builder builderForValue) {
        creator_ = builderForValue.build();

        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder mergeCreator(LZModelsPtlbuf.simpleUser value) {
        if (((bitField0_ & 0x00000020) == 0x00000020) &&
            creator_ != LZModelsPtlbuf.simpleUser.getDefaultInstance()) {
          creator_ =
            LZModelsPtlbuf.simpleUser.newBuilder(creator_).mergeFrom(value).buildPartial();
        } else {
          creator_ = value;
        }

        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder clearCreator() {
        creator_ = LZModelsPtlbuf.simpleUser.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      private int flag_ ;
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getFlag() {
        return flag_;
      }
      public Builder setFlag(int value) {
        bitField0_ |= 0x00000040;
        flag_ = value;
        
        return this;
      }
      public Builder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000040);
        flag_ = 0;
        
        return this;
      }

      private Object giftStatementsUrl_ = "";
      public boolean hasGiftStatementsUrl() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getGiftStatementsUrl() {
        Object ref = giftStatementsUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            giftStatementsUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getGiftStatementsUrlBytes() {
        Object ref = giftStatementsUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          giftStatementsUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setGiftStatementsUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        giftStatementsUrl_ = value;
        
        return this;
      }
      public Builder clearGiftStatementsUrl() {
        bitField0_ = (bitField0_ & ~0x00000080);
        giftStatementsUrl_ = getDefaultInstance().getGiftStatementsUrl();
        
        return this;
      }
      public Builder setGiftStatementsUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        giftStatementsUrl_ = value;
        
        return this;
      }

      private Object helpUrl_ = "";
      public boolean hasHelpUrl() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public String getHelpUrl() {
        Object ref = helpUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            helpUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getHelpUrlBytes() {
        Object ref = helpUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          helpUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setHelpUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        helpUrl_ = value;
        
        return this;
      }
      public Builder clearHelpUrl() {
        bitField0_ = (bitField0_ & ~0x00000100);
        helpUrl_ = getDefaultInstance().getHelpUrl();
        
        return this;
      }
      public Builder setHelpUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        helpUrl_ = value;
        
        return this;
      }

      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000200;
        id_ = value;
        
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000200);
        id_ = 0L;
        
        return this;
      }

      private voiceChatRoomLevel level_ = voiceChatRoomLevel.getDefaultInstance();
      public boolean hasLevel() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public voiceChatRoomLevel getLevel() {
        return level_;
      }
      public Builder setLevel(voiceChatRoomLevel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        level_ = value;

        bitField0_ |= 0x00000400;
        return this;
      }
      public Builder setLevel(
          voiceChatRoomLevel.Builder builderForValue) {
        level_ = builderForValue.build();

        bitField0_ |= 0x00000400;
        return this;
      }
      public Builder mergeLevel(voiceChatRoomLevel value) {
        if (((bitField0_ & 0x00000400) == 0x00000400) &&
            level_ != voiceChatRoomLevel.getDefaultInstance()) {
          level_ =
            voiceChatRoomLevel.newBuilder(level_).mergeFrom(value).buildPartial();
        } else {
          level_ = value;
        }

        bitField0_ |= 0x00000400;
        return this;
      }
      public Builder clearLevel() {
        level_ = voiceChatRoomLevel.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      private long litchiCount_ ;
      public boolean hasLitchiCount() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public long getLitchiCount() {
        return litchiCount_;
      }
      public Builder setLitchiCount(long value) {
        bitField0_ |= 0x00000800;
        litchiCount_ = value;
        
        return this;
      }
      public Builder clearLitchiCount() {
        bitField0_ = (bitField0_ & ~0x00000800);
        litchiCount_ = 0L;
        
        return this;
      }

      private int members_ ;
      public boolean hasMembers() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public int getMembers() {
        return members_;
      }
      public Builder setMembers(int value) {
        bitField0_ |= 0x00001000;
        members_ = value;
        
        return this;
      }
      public Builder clearMembers() {
        bitField0_ = (bitField0_ & ~0x00001000);
        members_ = 0;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00002000);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        name_ = value;
        
        return this;
      }

      private long number_ ;
      public boolean hasNumber() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public long getNumber() {
        return number_;
      }
      public Builder setNumber(long value) {
        bitField0_ |= 0x00004000;
        number_ = value;
        
        return this;
      }
      public Builder clearNumber() {
        bitField0_ = (bitField0_ & ~0x00004000);
        number_ = 0L;
        
        return this;
      }

      private Object password_ = "";
      public boolean hasPassword() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public String getPassword() {
        Object ref = password_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            password_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPasswordBytes() {
        Object ref = password_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          password_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setPassword(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        password_ = value;
        
        return this;
      }
      public Builder clearPassword() {
        bitField0_ = (bitField0_ & ~0x00008000);
        password_ = getDefaultInstance().getPassword();
        
        return this;
      }
      public Builder setPasswordBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00008000;
        password_ = value;
        
        return this;
      }

      private Object topic_ = "";
      public boolean hasTopic() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public String getTopic() {
        Object ref = topic_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            topic_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTopicBytes() {
        Object ref = topic_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          topic_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setTopic(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        topic_ = value;
        
        return this;
      }
      public Builder clearTopic() {
        bitField0_ = (bitField0_ & ~0x00010000);
        topic_ = getDefaultInstance().getTopic();
        
        return this;
      }
      public Builder setTopicBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        topic_ = value;
        
        return this;
      }

      private voiceChatRoomType type_ = voiceChatRoomType.getDefaultInstance();
      public boolean hasType() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public voiceChatRoomType getType() {
        return type_;
      }
      public Builder setType(voiceChatRoomType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        type_ = value;

        bitField0_ |= 0x00020000;
        return this;
      }
      public Builder setType(
          voiceChatRoomType.Builder builderForValue) {
        type_ = builderForValue.build();

        bitField0_ |= 0x00020000;
        return this;
      }
      public Builder mergeType(voiceChatRoomType value) {
        if (((bitField0_ & 0x00020000) == 0x00020000) &&
            type_ != voiceChatRoomType.getDefaultInstance()) {
          type_ =
            voiceChatRoomType.newBuilder(type_).mergeFrom(value).buildPartial();
        } else {
          type_ = value;
        }

        bitField0_ |= 0x00020000;
        return this;
      }
      public Builder clearType() {
        type_ = voiceChatRoomType.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
      }

      private voiceChatRoomDetail voiceChatRoomDetail_ = voiceChatRoomDetail.getDefaultInstance();
      public boolean hasVoiceChatRoomDetail() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public voiceChatRoomDetail getVoiceChatRoomDetail() {
        return voiceChatRoomDetail_;
      }
      public Builder setVoiceChatRoomDetail(voiceChatRoomDetail value) {
        if (value == null) {
          throw new NullPointerException();
        }
        voiceChatRoomDetail_ = value;

        bitField0_ |= 0x00040000;
        return this;
      }
      public Builder setVoiceChatRoomDetail(
          voiceChatRoomDetail.Builder builderForValue) {
        voiceChatRoomDetail_ = builderForValue.build();

        bitField0_ |= 0x00040000;
        return this;
      }
      public Builder mergeVoiceChatRoomDetail(voiceChatRoomDetail value) {
        if (((bitField0_ & 0x00040000) == 0x00040000) &&
            voiceChatRoomDetail_ != voiceChatRoomDetail.getDefaultInstance()) {
          voiceChatRoomDetail_ =
            voiceChatRoomDetail.newBuilder(voiceChatRoomDetail_).mergeFrom(value).buildPartial();
        } else {
          voiceChatRoomDetail_ = value;
        }

        bitField0_ |= 0x00040000;
        return this;
      }
      public Builder clearVoiceChatRoomDetail() {
        voiceChatRoomDetail_ = voiceChatRoomDetail.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
      }

    }

    static {
      defaultInstance = new voiceChatRoom(true);
      defaultInstance.initFields();
    }
  }

  public interface voiceChatRoomDataOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasMyself();
    voiceChatSeat getMyself();
    List<voiceChatSeat> getOthersList();
    voiceChatSeat getOthers(int index);
    int getOthersCount();
    boolean hasRoom();
    voiceChatRoom getRoom();
    boolean hasTimestamp();
    String getTimestamp();
    ByteString getTimestampBytes();
  }
  /**
   * Protobuf type {@code voiceChatRoomData}
   */
  public static final class voiceChatRoomData extends
      GeneratedMessageLite implements voiceChatRoomDataOrBuilder {
    // Use voiceChatRoomData.newBuilder() to construct.
    private voiceChatRoomData(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private voiceChatRoomData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final voiceChatRoomData defaultInstance;
    public static voiceChatRoomData getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public voiceChatRoomData getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private voiceChatRoomData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              voiceChatSeat.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = myself_.toBuilder();
              }
              myself_ = input.readMessage(voiceChatSeat.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(myself_);
                myself_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                others_ = new ArrayList<voiceChatSeat>();
                mutable_bitField0_ |= 0x00000002;
              }
              others_.add(input.readMessage(voiceChatSeat.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              voiceChatRoom.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = room_.toBuilder();
              }
              room_ = input.readMessage(voiceChatRoom.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(room_);
                room_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              timestamp_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          others_ = Collections.unmodifiableList(others_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<voiceChatRoomData> PARSER =
        new AbstractParser<voiceChatRoomData>() {
      @Override
      public voiceChatRoomData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new voiceChatRoomData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<voiceChatRoomData> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int MYSELF_FIELD_NUMBER = 1;
    private voiceChatSeat myself_;
    public boolean hasMyself() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public voiceChatSeat getMyself() {
      return myself_;
    }

    public static final int OTHERS_FIELD_NUMBER = 2;
    private List<voiceChatSeat> others_;
    public List<voiceChatSeat> getOthersList() {
      return others_;
    }
    public List<? extends voiceChatSeatOrBuilder>
        getOthersOrBuilderList() {
      return others_;
    }
    public int getOthersCount() {
      return others_.size();
    }
    public voiceChatSeat getOthers(int index) {
      return others_.get(index);
    }
    public voiceChatSeatOrBuilder getOthersOrBuilder(
        int index) {
      return others_.get(index);
    }

    public static final int ROOM_FIELD_NUMBER = 3;
    private voiceChatRoom room_;
    public boolean hasRoom() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public voiceChatRoom getRoom() {
      return room_;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private Object timestamp_;
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getTimestamp() {
      Object ref = timestamp_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          timestamp_ = s;
        }
        return s;
      }
    }
    public ByteString
        getTimestampBytes() {
      Object ref = timestamp_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        timestamp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      myself_ = voiceChatSeat.getDefaultInstance();
      others_ = Collections.emptyList();
      room_ = voiceChatRoom.getDefaultInstance();
      timestamp_ = "";
    }
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, myself_);
      }
      for (int i = 0; i < others_.size(); i++) {
        output.writeMessage(2, others_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, room_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getTimestampBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, myself_);
      }
      for (int i = 0; i < others_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, others_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, room_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getTimestampBytes());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static voiceChatRoomData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomData parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static voiceChatRoomData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static voiceChatRoomData parseFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomData parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static voiceChatRoomData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static voiceChatRoomData parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static voiceChatRoomData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(voiceChatRoomData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code voiceChatRoomData}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          voiceChatRoomData, Builder>
        implements voiceChatRoomDataOrBuilder {
      // Construct using voiceChatRoomData.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        myself_ = voiceChatSeat.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        others_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        room_ = voiceChatRoom.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        timestamp_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public voiceChatRoomData getDefaultInstanceForType() {
        return voiceChatRoomData.getDefaultInstance();
      }

      @Override
      public voiceChatRoomData build() {
        voiceChatRoomData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public voiceChatRoomData buildPartial() {
        voiceChatRoomData result = new voiceChatRoomData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.myself_ = myself_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          others_ = Collections.unmodifiableList(others_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.others_ = others_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.room_ = room_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.timestamp_ = timestamp_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      @Override
      public Builder mergeFrom(voiceChatRoomData other) {
        if (other == voiceChatRoomData.getDefaultInstance()) return this;
        if (other.hasMyself()) {
          mergeMyself(other.getMyself());
        }
        if (!other.others_.isEmpty()) {
          if (others_.isEmpty()) {
            others_ = other.others_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureOthersIsMutable();
            others_.addAll(other.others_);
          }
          
        }
        if (other.hasRoom()) {
          mergeRoom(other.getRoom());
        }
        if (other.hasTimestamp()) {
          bitField0_ |= 0x00000008;
          timestamp_ = other.timestamp_;
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        voiceChatRoomData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (voiceChatRoomData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private voiceChatSeat myself_ = voiceChatSeat.getDefaultInstance();
      public boolean hasMyself() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public voiceChatSeat getMyself() {
        return myself_;
      }
      public Builder setMyself(voiceChatSeat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        myself_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setMyself(
          voiceChatSeat.Builder builderForValue) {
        myself_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder mergeMyself(voiceChatSeat value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            myself_ != voiceChatSeat.getDefaultInstance()) {
          myself_ =
            voiceChatSeat.newBuilder(myself_).mergeFrom(value).buildPartial();
        } else {
          myself_ = value;
        }

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder clearMyself() {
        myself_ = voiceChatSeat.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private List<voiceChatSeat> others_ =
        Collections.emptyList();
      private void ensureOthersIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          others_ = new ArrayList<voiceChatSeat>(others_);
          bitField0_ |= 0x00000002;
         }
      }

      public List<voiceChatSeat> getOthersList() {
        return Collections.unmodifiableList(others_);
      }
      public int getOthersCount() {
        return others_.size();
      }
      public voiceChatSeat getOthers(int index) {
        return others_.get(index);
      }
      public Builder setOthers(
          int index, voiceChatSeat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOthersIsMutable();
        others_.set(index, value);

        return this;
      }
      public Builder addOthers(voiceChatSeat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOthersIsMutable();
        others_.add(value);

        return this;
      }
      public Builder addOthers(
          voiceChatSeat.Builder builderForValue) {
        ensureOthersIsMutable();
        others_.add(builderForValue.build());

        return this;
      }
      public Builder addAllOthers(
          Iterable<? extends voiceChatSeat> values) {
        ensureOthersIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, others_);

        return this;
      }
      public Builder clearOthers() {
        others_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);

        return this;
      }
      public Builder removeOthers(int index) {
        ensureOthersIsMutable();
        others_.remove(index);

        return this;
      }

      private voiceChatRoom room_ = voiceChatRoom.getDefaultInstance();
      public boolean hasRoom() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public voiceChatRoom getRoom() {
        return room_;
      }
      public Builder setRoom(voiceChatRoom value) {
        if (value == null) {
          throw new NullPointerException();
        }
        room_ = value;

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setRoom(
          voiceChatRoom.Builder builderForValue) {
        room_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeRoom(voiceChatRoom value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            room_ != voiceChatRoom.getDefaultInstance()) {
          room_ =
            voiceChatRoom.newBuilder(room_).mergeFrom(value).buildPartial();
        } else {
          room_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearRoom() {
        room_ = voiceChatRoom.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      private Object timestamp_ = "";
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getTimestamp() {
        Object ref = timestamp_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            timestamp_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTimestampBytes() {
        Object ref = timestamp_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          timestamp_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setTimestamp(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        timestamp_ = value;
        
        return this;
      }
      public Builder clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000008);
        timestamp_ = getDefaultInstance().getTimestamp();
        
        return this;
      }
      public Builder setTimestampBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        timestamp_ = value;
        
        return this;
      }

    }

    static {
      defaultInstance = new voiceChatRoomData(true);
      defaultInstance.initFields();
    }
  }

}
