/*
 * Declares seven protobuf-lite message types: request and response pairs for a bundle list and for
 * a plugin list, plus request, response and push messages built around acks, a compressed wrapper
 * and a next task. Each message pairs an immutable class with a builder. The class is filled
 * either by a constructor that reads tags from a CodedInputStream, reached through its static
 * PARSER, or by its builder's buildPartialMessage. Presence is tracked in bitField0_ bits.
 * Serialization emits singular fields only when their bit is set, and repeated fields element by
 * element. It then appends any unknown-field bytes kept from parsing. Nested types such as head,
 * Prompt, compressWrapper and messengerTask come from LZModelsPtlbuf.
 */
package com.dorvinia.cylavik.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.compressWrapper;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.messengerAcks;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.messengerTask;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.plugin;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.pluginOrBuilder;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.weexBundle;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.weexBundleOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder with no instance state; it only nests the message interfaces, message classes and their
 * builders, so callers reach them as LZBasicBusinessPtlbuf.RequestWeexBundles and so on.
 */
public final class LZBasicBusinessPtlbuf {

    /**
     * Read-only view shared by RequestWeexBundles and its builder, so code that only reads fields
     * can accept either. Each has* method reports presence separately because the matching getter
     * returns a default value, not null, when the field is absent.
     */
    public interface RequestWeexBundlesOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasHead();

        head getHead();


        boolean hasAppKey();

        String getAppKey();

        /**
         * Returns the same app key as raw UTF-8 bytes; writeTo and getSerializedSize use this form
         * so the string is not encoded twice.
         */
        ByteString getAppKeyBytes();


        boolean hasVersion();

        int getVersion();


        boolean hasTimeStamp();

        long getTimeStamp();
    }


    /**
     * Immutable request with four optional fields: a head message (field 1), an app key string
     * (2), an int32 version (3) and an int64 timestamp (4). Instances come from the parsing
     * constructor, from RequestWeexBundlesBuilder, or from the shared default instance.
     */
    public static final class RequestWeexBundles extends
            GeneratedMessageLite
            implements RequestWeexBundlesOrBuilder {
        /**
         * Used only by buildPartialMessage, which copies the field values and presence bits into
         * the new object right after this returns; here only the builder's unknown fields are
         * taken over.
         */
        private RequestWeexBundles(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only to create the default instance; the flag is ignored, and fields stay null
         * until the static block below calls initFields.
         */
        private RequestWeexBundles(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final RequestWeexBundles defaultInstance = new RequestWeexBundles(
                true);

        static {
            // Must run after defaultInstance is assigned so that head_ and appKey_ hold the head
            // default and "" instead of null. Without it, getters on the default instance would
            // return null.
            defaultInstance.initFields();
        }

        public static RequestWeexBundles getDefaultInstance() {
            return defaultInstance;
        }

        public RequestWeexBundles getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bytes of fields with tags this class does not recognize, kept verbatim so writeTo can
         * re-emit them after the known fields and a parse-then-write round trip keeps them.
         */
        private final ByteString unknownFields;

        /**
         * Reads tags until end of input (tag 0), or until parseUnknownField reports an end-group
         * tag. A protobuf tag is (field number << 3) | wire type. So 10 is field 1
         * length-delimited, 18 is field 2 length-delimited, 24 is field 3 varint and 32 is field 4
         * varint. A scalar field that repeats on the wire keeps its last value.
         */
        private RequestWeexBundles(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set first so fields absent from the input read as the head default, "",
            // 0 and 0L rather than null.
            initFields();
            // Unknown fields are streamed into this in-memory buffer through a CodedOutputStream;
            // the finally block converts it into the immutable unknownFields.
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            // Copies the unrecognized field, tag included, into
                            // unknownFieldsOutput; a false result means an end-group tag closed
                            // this message, so the loop stops.
                            if (!parseUnknownField(input,
                                    unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // When head appears a second time, the new occurrence is merged into
                            // the earlier one instead of replacing it. For example, a first head
                            // carrying only field A and a second carrying only field B give one
                            // head with both A and B.
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(
                                    LZModelsPtlbuf.head.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // The app key stays a raw ByteString here; UTF-8 decoding is deferred
                            // until getAppKey is first called.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            appKey_ = bs;
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            version_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            timeStamp_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception, so mergeFromStream can
                // still merge whatever was read before the bad bytes.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are rewrapped with the same partial message, so callers only
                // need to handle InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. Flushing pushes buffered unknown-field bytes
                // into the ByteString.Output before toByteString captures them, and the final
                // field is assigned on every path, including the rethrow branch.
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } catch (Throwable th) {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser used by every parseFrom and parseDelimitedFrom overload below and by the
         * builder's mergeFromStream. Each call constructs a new message through the parsing
         * constructor.
         */
        public static Parser<RequestWeexBundles> PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // The anonymous AbstractParser is raw, so this override returns Object;
                // parseMessage gives the typed result.
                return parseMessage(input, extensionRegistry);
            }

            public RequestWeexBundles parseMessage(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RequestWeexBundles(
                        input,
                        extensionRegistry);
            }
        };

        public Parser<RequestWeexBundles> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 head, 0x2 appKey, 0x4 version, 0x8 timeStamp. They are set while
         * parsing or copied from the builder, and read by the has* methods, writeTo and
         * getSerializedSize.
         */
        private int bitField0_;


        public static final int HEAD_FIELD_NUMBER = 1;
        private head head_;


        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public head getHead() {
            return head_;
        }


        public static final int APPKEY_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; each accessor below converts on demand and caches
         * the form it produced.
         */
        private Object appKey_;


        public boolean hasAppKey() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        /**
         * Decodes stored bytes as UTF-8. The String is cached only when the bytes are valid UTF-8,
         * so invalid bytes are decoded again on each call and remain available unchanged to
         * getAppKeyBytes and to serialization.
         */
        public String getAppKey() {
            Object ref = appKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appKey_ = s;
                }
                return s;
            }
        }


        /**
         * Encodes a stored String to UTF-8 and caches the bytes in its place, so writeTo and
         * getSerializedSize encode it only once; a later getAppKey decodes again.
         */
        public ByteString getAppKeyBytes() {
            Object ref = appKey_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                appKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int VERSION_FIELD_NUMBER = 3;
        private int version_;


        public boolean hasVersion() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }


        public int getVersion() {
            return version_;
        }


        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private long timeStamp_;


        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }


        public long getTimeStamp() {
            return timeStamp_;
        }

        /**
         * Default values for absent fields. head_ uses the shared head default instance, which the
         * builder's setHead compares by identity.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            appKey_ = "";
            version_ = 0;
            timeStamp_ = 0L;
        }

        /**
         * Memo for isInitialized: -1 not yet checked, 1 initialized, 0 not. No field here is
         * checked, so the first call stores 1.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order, each only when its presence bit is set, then
         * appends the unknown-field bytes verbatim.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computing the size first also fills the size caches of nested messages, which
            // writeMessage needs for each length prefix.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(
                        2, getAppKeyBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, timeStamp_);
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means not yet computed. The cache is filled on first use and never cleared, so fields
         * must not change once the message has been sized.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums the tag-plus-payload size of each present field and the unknown bytes. For example,
         * with only version 5 set the result is 2: one tag byte for 24 plus one varint byte. A
         * timeStamp of 300 alone gives 3: one tag byte plus a two-byte varint.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(
                        2, getAppKeyBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt64Size(4, timeStamp_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization hook that returns the replacement object chosen by
         * GeneratedMessageLite instead of serializing this object's fields directly.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Each parseFrom overload delegates to PARSER; input that is malformed or truncated raises
         * InvalidProtocolBufferException rather than returning a partial message.
         */
        public static RequestWeexBundles parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestWeexBundles parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestWeexBundles parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestWeexBundles parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestWeexBundles parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestWeexBundles parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes, the framing that
         * writeDelimitedTo produces, so several messages can share one stream.
         */
        public static RequestWeexBundles parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestWeexBundles parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestWeexBundles parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestWeexBundles parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        /**
         * Returns an empty builder: no presence bits set and every field at its default.
         */
        public static RequestWeexBundlesBuilder newBuilder() {
            return RequestWeexBundlesBuilder.createBuilder();
        }

        public RequestWeexBundlesBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a new builder by merging the prototype, so only fields present in the prototype
         * become present in the builder.
         */
        public static RequestWeexBundlesBuilder newBuilder(RequestWeexBundles prototype) {
            return newBuilder().mergeBundles(prototype);
        }

        public RequestWeexBundlesBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of RequestWeexBundles with the same presence-bit layout (0x1 head,
         * 0x2 appKey, 0x4 version, 0x8 timeStamp). The overrides below route the library's clear,
         * mergeFrom, clone and build entry points to the named helpers further down.
         */
        public static final class RequestWeexBundlesBuilder extends GeneratedMessageLite.Builder implements RequestWeexBundlesOrBuilder {


            private int bitField0_;


            /**
             * Starts as the shared head default instance; setHead tests identity against it to
             * choose between replacing and merging.
             */
            private head head_ = LZModelsPtlbuf.head.getDefaultInstance();


            @Override
            public GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergeBundles((RequestWeexBundles) lite);
            }

            @Override
            public GeneratedMessageLite.Builder clone() {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return buildDefaultInstance();
            }




            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public head getHead() {
                return head_;
            }


            /**
             * If a non-default head is already present, merges value into it field by field;
             * otherwise stores value as is. Calling setHead twice therefore accumulates: a head
             * with field A followed by one with field B leaves both set.
             */
            public RequestWeexBundlesBuilder setHead(head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            /**
             * Like the message field, holds a String or a ByteString; mergeBundles may store
             * either form taken straight from another message.
             */
            private Object appKey_ = "";


            public boolean hasAppKey() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            public String getAppKey() {
                Object ref = appKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        appKey_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }


            public ByteString getAppKeyBytes() {
                Object ref = appKey_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    appKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private int version_;


            public boolean hasVersion() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }


            public int getVersion() {
                return version_;
            }


            /**
             * Records presence along with the value, so setting 0 still makes hasVersion true and
             * writeTo emits the field.
             */
            public RequestWeexBundlesBuilder setVersion(int value) {
                bitField0_ |= 0x00000004;
                version_ = value;
                return this;
            }


            private long timeStamp_;


            public boolean hasTimeStamp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }


            public long getTimeStamp() {
                return timeStamp_;
            }


            /**
             * Any long is accepted; setting it marks the field present, so it is written even when
             * the value is 0.
             */
            public RequestWeexBundlesBuilder setTimeStamp(long value) {
                bitField0_ |= 0x00000008;
                timeStamp_ = value;
                return this;
            }

            private RequestWeexBundlesBuilder() {
                initBuilder();
            }


            private void initBuilder() {
            }


            private static RequestWeexBundlesBuilder createBuilder() {
                return new RequestWeexBundlesBuilder();
            }

            /**
             * Returns every field to its default and clears each presence bit, so the builder
             * behaves like a fresh one. super.clear() runs first to reset the base builder's
             * state.
             */
            public RequestWeexBundlesBuilder clearFields() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                appKey_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                version_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                timeStamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Copies by building a partial message and merging it into a new builder. Nested
             * messages are shared by reference, which is harmless because they are immutable.
             */
            public RequestWeexBundlesBuilder clone_3() {
                return createBuilder().mergeBundles(buildPartialMessage());
            }


            public RequestWeexBundles buildDefaultInstance() {
                return RequestWeexBundles.getDefaultInstance();
            }

            /**
             * Builds, then checks initialization. isInitialized on this message returns true for
             * every field combination, so the exception branch is not reached with the current
             * fields.
             */
            public RequestWeexBundles buildChecked() {
                RequestWeexBundles result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Passes this to the message constructor to carry over unknown fields, then copies
             * every field value, present or not, and only the presence bits that are set. The
             * builder keeps its own state, so it can be changed and built again.
             */
            public RequestWeexBundles buildPartialMessage() {
                RequestWeexBundles result = new RequestWeexBundles(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.appKey_ = appKey_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.timeStamp_ = timeStamp_;
                // Assigned last, after every field copy, so the new message never reports a field
                // present before its value is in place.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merges every field present in other. Scalars overwrite, head merges through setHead,
             * and the app key is copied in whatever form other holds without decoding. Unknown
             * fields are appended, so merging the same message twice duplicates its unknown bytes.
             * Merging the default instance returns at once.
             */
            public RequestWeexBundlesBuilder mergeBundles(
                    RequestWeexBundles other) {
                if (other == RequestWeexBundles.getDefaultInstance())
                    return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasAppKey()) {
                    bitField0_ |= 0x00000002;
                    appKey_ = other.appKey_;

                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasTimeStamp()) {
                    setTimeStamp(other.getTimeStamp());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * No field of this builder is checked, so build never fails for lack of a field.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one whole message from the stream and merges it in the finally block. When
             * parsing fails, the partial message taken from the exception is still merged before
             * the exception propagates, so fields read before the error stay in the builder.
             */
            public RequestWeexBundlesBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestWeexBundles parsedMessage = null;
                try {
                    parsedMessage = RequestWeexBundles.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestWeexBundles) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeBundles(parsedMessage);
                    }
                }
                return this;
            }

        }
    }


    /**
     * Read-only view shared by ResponseWeexBundles and its builder. It exposes a repeated bundle
     * list next to the optional prompt, rcode and timestamp.
     */
    public interface ResponseWeexBundlesOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasPrompt();

        Prompt getPrompt();


        boolean hasRcode();

        int getRcode();


        List<weexBundle> getBundleListList();

        weexBundle getBundleList(int index);

        int getBundleListCount();


        boolean hasTimeStamp();

        long getTimeStamp();
    }


    /**
     * Immutable response holding a Prompt (field 1), an int32 rcode (2), a repeated list of
     * weexBundle messages (3) and an int64 timestamp (4). The list has no presence bit, so
     * bitField0_ uses 0x1 for prompt, 0x2 for rcode and 0x4 for timeStamp.
     */
    public static final class ResponseWeexBundles extends
            GeneratedMessageLite
            implements ResponseWeexBundlesOrBuilder {
        private ResponseWeexBundles(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only used to build the default instance; the static block that follows fills its fields.
         */
        private ResponseWeexBundles(
                boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final ResponseWeexBundles defaultInstance = new ResponseWeexBundles(
                true);

        static {
            // Sets the prompt default, rcode 0, an empty list and timestamp 0 on the shared
            // default instance, so its list accessors work without a null check.
            defaultInstance.initFields();
        }

        public static ResponseWeexBundles getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseWeexBundles getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw bytes of fields not recognized during parsing, re-emitted unchanged by writeTo.
         */
        private final ByteString unknownFields;

        /**
         * Same tag loop as the request types, with an extra local flag for the list. Tag 26 (field
         * 3, length-delimited) appends one weexBundle per occurrence in wire order, and tag 32
         * carries the timestamp as a varint.
         */
        private ResponseWeexBundles(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag that records whether bundleList_ was replaced by a fresh ArrayList in
            // this parse. Its 0x4 bit is unrelated to the 0x4 presence bit for timeStamp in
            // bitField0_.
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A second prompt on the wire is merged into the first one rather than
                            // replacing it.
                            Prompt.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = prompt_.toBuilder();
                            }
                            prompt_ = input.readMessage(
                                    Prompt.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(prompt_);
                                prompt_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            // On the first bundle element the shared empty list is swapped for an
                            // ArrayList; every later element is appended to it, keeping wire
                            // order.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                bundleList_ = new ArrayList<weexBundle>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            bundleList_.add(input.readMessage(
                                    weexBundle.PARSER,
                                    extensionRegistry));
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            timeStamp_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Wraps the list read-only once parsing ends, even after a failure, so the partial
                // message attached to an exception can't be changed either. If no element arrived,
                // the list is still the immutable empty list and is left alone.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    bundleList_ = Collections
                            .unmodifiableList(bundleList_);
                }
                try {
                    // The flush runs after the list is wrapped but before unknownFields is read,
                    // so the buffered bytes are complete.
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } catch (Throwable th) {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser for every static parse overload and for
         * ResponseWeexBundlesBuilder.mergeFromStream.
         */
        public static Parser<ResponseWeexBundles> PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public ResponseWeexBundles parseMessage(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ResponseWeexBundles(
                        input,
                        extensionRegistry);
            }
        };

        public Parser<ResponseWeexBundles> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 prompt, 0x2 rcode, 0x4 timeStamp. The builder numbers timeStamp
         * differently, and buildPartialMessage translates.
         */
        private int bitField0_;

        public static final int PROMPT_FIELD_NUMBER = 1;
        private Prompt prompt_;

        public boolean hasPrompt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public Prompt getPrompt() {
            return prompt_;
        }

        public static final int RCODE_FIELD_NUMBER = 2;
        private int rcode_;


        public boolean hasRcode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        public int getRcode() {
            return rcode_;
        }

        public static final int BUNDLELIST_FIELD_NUMBER = 3;
        /**
         * Never null after construction. After parsing it is either the empty list or an
         * unmodifiable wrapper.
         */
        private List<weexBundle> bundleList_;


        /**
         * Returns the internal list itself without copying; after parsing or building it is
         * read-only, so callers cannot change the message through it.
         */
        public List<weexBundle> getBundleListList() {
            return bundleList_;
        }


        /**
         * Same list viewed through the weexBundleOrBuilder element type, for code that reads both
         * messages and builders.
         */
        public List<? extends weexBundleOrBuilder>
        getBundleListOrBuilderList() {
            return bundleList_;
        }


        public int getBundleListCount() {
            return bundleList_.size();
        }


        /**
         * Delegates to List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
         */
        public weexBundle getBundleList(int index) {
            return bundleList_.get(index);
        }


        public weexBundleOrBuilder getBundleListOrBuilder(
                int index) {
            return bundleList_.get(index);
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private long timeStamp_;


        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }


        public long getTimeStamp() {
            return timeStamp_;
        }

        private void initFields() {
            prompt_ = Prompt.getDefaultInstance();
            rcode_ = 0;
            bundleList_ = Collections.emptyList();
            timeStamp_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes prompt and rcode, then each bundle as a separate field-3 entry, then the
         * timestamp and the unknown bytes. An empty list writes nothing for field 3.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, prompt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, rcode_);
            }
            // Repeated fields have no presence bit; the loop runs once per element, so list order
            // on the wire matches list order in memory.
            for (int i = 0; i < bundleList_.size(); i++) {
                output.writeMessage(3, bundleList_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(4, timeStamp_);
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means not yet computed; the cached value is kept for the life of the object.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Each bundle adds a one-byte tag, a varint length and its own size. For example, two
         * bundles of 10 bytes each add 2 × (1 + 1 + 10) = 24 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, prompt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, rcode_);
            }
            for (int i = 0; i < bundleList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, bundleList_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt64Size(4, timeStamp_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ResponseWeexBundles parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same as the one-argument overload but passes the registry down to nested message
         * parsing.
         */
        public static ResponseWeexBundles parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseWeexBundles parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseWeexBundles parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseWeexBundles parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseWeexBundles parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ResponseWeexBundles parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseWeexBundles parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseWeexBundles parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseWeexBundles parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        /**
         * Returns an empty builder whose list starts as the shared empty list.
         */
        public static ResponseWeexBundlesBuilder newBuilder() {
            return ResponseWeexBundlesBuilder.createBuilder();
        }

        public ResponseWeexBundlesBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a new builder from the prototype. Merging into an empty builder shares the
         * prototype's list by reference until the builder appends to it.
         */
        public static ResponseWeexBundlesBuilder newBuilder(
                ResponseWeexBundles prototype) {
            return newBuilder().mergeBundles(prototype);
        }

        public ResponseWeexBundlesBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of ResponseWeexBundles. Its bitField0_ uses 0x1 prompt, 0x2 rcode,
         * 0x4 for "bundleList_ is this builder's own mutable copy", and 0x8 timeStamp.
         */
        public static final class ResponseWeexBundlesBuilder extends GeneratedMessageLite.Builder implements ResponseWeexBundlesOrBuilder {


            private int bitField0_;


            /**
             * Starts as the Prompt default instance, which setPrompt compares by identity.
             */
            private Prompt prompt_ = Prompt.getDefaultInstance();


            @Override
            public GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergeBundles((ResponseWeexBundles) lite);
            }

            @Override
            public GeneratedMessageLite.Builder clone() {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return buildDefaultInstance();
            }




            public boolean hasPrompt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public Prompt getPrompt() {
                return prompt_;
            }


            /**
             * Merges value into an existing non-default prompt; otherwise replaces it. The
             * presence bit is set either way.
             */
            public ResponseWeexBundlesBuilder setPrompt(Prompt value) {
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && prompt_ != Prompt.getDefaultInstance()) {
                    prompt_ = Prompt.newBuilder(prompt_)
                            .mergeFrom(value).buildPartial();
                } else {
                    prompt_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            private int rcode_;


            public boolean hasRcode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            public int getRcode() {
                return rcode_;
            }


            /**
             * Stores any int and marks rcode present, so 0 is still written on serialization.
             */
            public ResponseWeexBundlesBuilder setRcode(int value) {
                bitField0_ |= 0x00000002;
                rcode_ = value;
                return this;
            }


            /**
             * Starts as the shared empty list and may later alias another message's list after a
             * merge; bit 0x4 tells whether this builder owns a mutable copy.
             */
            private List<weexBundle> bundleList_ = Collections.emptyList();

            /**
             * Copy-on-write guard. While bit 0x4 is clear the list may be shared, either the empty
             * list or a built or parsed message's list, so it is copied into a new ArrayList
             * before any mutation.
             */
            private void ensureBundleListIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    bundleList_ = new ArrayList<weexBundle>(
                            bundleList_);
                    bitField0_ |= 0x00000004;
                }

            }


            /**
             * Returns a read-only view, so callers cannot mutate a list that may be shared and
             * skip the copy-on-write guard.
             */
            public List<weexBundle> getBundleListList() {
                return Collections.unmodifiableList(bundleList_);
            }


            public int getBundleListCount() {
                return bundleList_.size();
            }


            public weexBundle getBundleList(int index) {
                return bundleList_.get(index);
            }


            private long timeStamp_;


            public boolean hasTimeStamp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }


            public long getTimeStamp() {
                return timeStamp_;
            }


            /**
             * Uses builder bit 0x8; buildPartialMessage moves it to the message's 0x4.
             */
            public ResponseWeexBundlesBuilder setTimeStamp(long value) {
                bitField0_ |= 0x00000008;
                timeStamp_ = value;
                return this;
            }

            private ResponseWeexBundlesBuilder() {
                initBuilder();
            }


            private void initBuilder() {
            }


            private static ResponseWeexBundlesBuilder createBuilder() {
                return new ResponseWeexBundlesBuilder();
            }

            /**
             * Resetting the list to the empty list and clearing bit 0x4 makes the next append copy
             * again instead of writing into a list a built message may hold.
             */
            public ResponseWeexBundlesBuilder clearFields() {
                super.clear();
                prompt_ = Prompt.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                bundleList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                timeStamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Builds a partial message and merges it into a fresh builder. The clone then shares
             * that message's read-only list until one side appends.
             */
            public ResponseWeexBundlesBuilder clone_3() {
                return createBuilder().mergeBundles(buildPartialMessage());
            }


            public ResponseWeexBundles buildDefaultInstance() {
                return ResponseWeexBundles.getDefaultInstance();
            }

            /**
             * Runs buildPartialMessage and then the initialization check, which passes for every
             * field combination here.
             */
            public ResponseWeexBundles buildChecked() {
                ResponseWeexBundles result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Copies the fields into a new message and translates the presence bits. The list
             * itself is handed over, not copied.
             */
            public ResponseWeexBundles buildPartialMessage() {
                ResponseWeexBundles result = new ResponseWeexBundles(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.prompt_ = prompt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.rcode_ = rcode_;
                // If this builder owns a mutable list, it is wrapped read-only before being
                // shared, and bit 0x4 is cleared. A later append in the builder then copies first
                // and can't alter the built message.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    bundleList_ = Collections
                            .unmodifiableList(bundleList_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.bundleList_ = bundleList_;
                // Builder bit 0x8 becomes message bit 0x4. For example, builder bits 0x9 (prompt
                // and timeStamp) give message bits 0x5.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.timeStamp_ = timeStamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merges another response into this builder. Prompt merges through setPrompt, rcode
             * and timeStamp overwrite when present, bundles are appended, and unknown bytes are
             * concatenated.
             */
            public ResponseWeexBundlesBuilder mergeBundles(
                    ResponseWeexBundles other) {
                if (other == ResponseWeexBundles.getDefaultInstance())
                    return this;
                if (other.hasPrompt()) {
                    setPrompt(other.getPrompt());
                }
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (!other.bundleList_.isEmpty()) {
                    // With no bundles yet, other's list is shared by reference, and bit 0x4 is
                    // cleared so the next append copies it. Otherwise the lists are concatenated:
                    // own [a] and other [b, c] give [a, b, c].
                    if (bundleList_.isEmpty()) {
                        bundleList_ = other.bundleList_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureBundleListIsMutable();
                        bundleList_.addAll(other.bundleList_);
                    }

                }
                if (other.hasTimeStamp()) {
                    setTimeStamp(other.getTimeStamp());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole response and merges it. On a parse error the partial message from the
             * exception is merged before the error propagates.
             */
            public ResponseWeexBundlesBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseWeexBundles parsedMessage = null;
                try {
                    parsedMessage = ResponseWeexBundles.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseWeexBundles) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeBundles(parsedMessage);
                    }
                }
                return this;
            }

        }
    }


    /**
     * Read-only view shared by RequestPlugins and its builder; same fields and numbering as
     * RequestWeexBundlesOrBuilder.
     */
    public interface RequestPluginsOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasHead();

        head getHead();

        boolean hasAppKey();

        String getAppKey();

        ByteString getAppKeyBytes();

        boolean hasVersion();

        int getVersion();

        boolean hasTimeStamp();

        long getTimeStamp();
    }

    /**
     * Immutable request with the same wire layout as RequestWeexBundles: head (1), app key (2),
     * int32 version (3) and int64 timestamp (4). Bytes written by one can be parsed as the other.
     */
    public static final class RequestPlugins extends
            GeneratedMessageLite
            implements RequestPluginsOrBuilder {
        /**
         * Used only by buildPartialMessage, which fills field values and presence bits right after
         * construction; here only unknown fields come from the builder.
         */
        private RequestPlugins(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance, whose fields the static block fills.
         */
        private RequestPlugins(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final RequestPlugins defaultInstance = new RequestPlugins(
                true);

        static {
            // Gives the default instance non-null head and app key values, so getters on it are
            // usable.
            defaultInstance.initFields();
        }

        public static RequestPlugins getDefaultInstance() {
            return defaultInstance;
        }

        public RequestPlugins getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Unrecognized fields from parsing, replayed verbatim by writeTo after the known fields.
         */
        private final ByteString unknownFields;

        /**
         * Loops over tags until tag 0 or an end-group tag: 10 reads the head message, 18 the app
         * key bytes, 24 the version varint and 32 the timestamp varint. Any other tag is kept as
         * an unknown field.
         */
        private RequestPlugins(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A repeated head on the wire is merged into the one already read, so
                            // fields set only in the earlier copy survive.
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(
                                    LZModelsPtlbuf.head.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // Kept as raw bytes; conversion to String happens lazily in getAppKey.
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            appKey_ = bs;
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            version_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            timeStamp_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message travels with the exception, so a builder's mergeFromStream
                // can keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on every exit path; flushing before toByteString makes sure every buffered
                // unknown byte is captured.
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } catch (Throwable th) {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser behind the static parse overloads and
         * RequestPluginsBuilder.mergeFromStream.
         */
        public static Parser<RequestPlugins> PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public RequestPlugins parseMessage(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RequestPlugins(
                        input,
                        extensionRegistry);
            }
        };

        public Parser<RequestPlugins> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 head, 0x2 appKey, 0x4 version, 0x8 timeStamp, the same layout the
         * builder uses.
         */
        private int bitField0_;


        public static final int HEAD_FIELD_NUMBER = 1;
        private head head_;


        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public head getHead() {
            return head_;
        }


        public static final int APPKEY_FIELD_NUMBER = 2;
        /**
         * Either a String or a ByteString, cached in whichever form the last accessor produced.
         */
        private Object appKey_;


        public boolean hasAppKey() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        /**
         * Decodes the bytes as UTF-8 on first access and keeps the String only when the bytes are
         * valid UTF-8, so the original bytes survive for getAppKeyBytes.
         */
        public String getAppKey() {
            Object ref = appKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appKey_ = s;
                }
                return s;
            }
        }


        /**
         * Encodes and caches the UTF-8 bytes of a String value, so serialization reuses them.
         */
        public ByteString getAppKeyBytes() {
            Object ref = appKey_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                appKey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int VERSION_FIELD_NUMBER = 3;
        private int version_;


        public boolean hasVersion() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }


        public int getVersion() {
            return version_;
        }


        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private long timeStamp_;


        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }


        public long getTimeStamp() {
            return timeStamp_;
        }

        /**
         * Defaults used when a field is missing from the input or unset in the builder.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            appKey_ = "";
            version_ = 0;
            timeStamp_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Memoized check; no field is checked here, so the result is true after the first call.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits each present field in field-number order, then the retained unknown bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills this message's and nested messages' size caches before writeMessage needs
            // length prefixes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(
                        2, getAppKeyBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, timeStamp_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Cached after the first call. For example, head absent, app key "ab" and version 1 give
         * (1 + 1 + 2) + (1 + 1) = 6 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(
                        2, getAppKeyBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt64Size(4, timeStamp_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Delegates Java serialization to the replacement object GeneratedMessageLite provides.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parseFrom variants hand their input to PARSER; only the source type and the optional
         * extension registry differ.
         */
        public static RequestPlugins parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestPlugins parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestPlugins parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestPlugins parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestPlugins parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestPlugins parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes as one message.
         */
        public static RequestPlugins parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestPlugins parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestPlugins parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestPlugins parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        /**
         * Returns a fresh builder with nothing present.
         */
        public static RequestPluginsBuilder newBuilder() {
            return RequestPluginsBuilder.createBuilder();
        }

        public RequestPluginsBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder pre-filled by merging the prototype's present fields.
         */
        public static RequestPluginsBuilder newBuilder(RequestPlugins prototype) {
            return newBuilder().mergePlugins(prototype);
        }

        public RequestPluginsBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of RequestPlugins. Its presence bits match the message's, so
         * buildPartialMessage copies them one for one.
         */
        public static final class RequestPluginsBuilder extends GeneratedMessageLite.Builder implements RequestPluginsOrBuilder {


            private int bitField0_;


            /**
             * Initial head is the shared default instance; setHead's identity check depends on
             * this.
             */
            private head head_ = LZModelsPtlbuf.head.getDefaultInstance();


            @Override
            public GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergePlugins((RequestPlugins) lite);
            }

            @Override
            public GeneratedMessageLite.Builder clone() {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return buildDefaultInstance();
            }




            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public head getHead() {
                return head_;
            }


            /**
             * Merges into an existing non-default head; otherwise stores value. Repeated calls
             * accumulate fields instead of replacing the whole head.
             */
            public RequestPluginsBuilder setHead(head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            /**
             * String or ByteString; mergePlugins can store either form copied directly from
             * another message.
             */
            private Object appKey_ = "";


            public boolean hasAppKey() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            public String getAppKey() {
                Object ref = appKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        appKey_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }


            public ByteString getAppKeyBytes() {
                Object ref = appKey_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    appKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }


            private int version_;


            public boolean hasVersion() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }


            public int getVersion() {
                return version_;
            }


            /**
             * Marks version present even for 0, so it is written on serialization.
             */
            public RequestPluginsBuilder setVersion(int value) {
                bitField0_ |= 0x00000004;
                version_ = value;
                return this;
            }


            private long timeStamp_;


            public boolean hasTimeStamp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }


            public long getTimeStamp() {
                return timeStamp_;
            }


            /**
             * Marks timeStamp present with the given value, so it is written even when 0.
             */
            public RequestPluginsBuilder setTimeStamp(long value) {
                bitField0_ |= 0x00000008;
                timeStamp_ = value;
                return this;
            }

            private RequestPluginsBuilder() {
                initBuilder();
            }


            private void initBuilder() {
            }


            private static RequestPluginsBuilder createBuilder() {
                return new RequestPluginsBuilder();
            }

            /**
             * Clears every presence bit and restores defaults. super.clear() runs first.
             */
            public RequestPluginsBuilder clearFields() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                appKey_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                version_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                timeStamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Copies through a partial build followed by a merge into a new builder.
             */
            public RequestPluginsBuilder clone_3() {
                return createBuilder().mergePlugins(buildPartialMessage());
            }


            public RequestPlugins buildDefaultInstance() {
                return RequestPlugins.getDefaultInstance();
            }

            /**
             * The initialization check always passes for this message, so build returns the
             * partial result.
             */
            public RequestPlugins buildChecked() {
                RequestPlugins result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Copies all field values and only the set presence bits; unknown fields reach the
             * message through its builder constructor.
             */
            public RequestPlugins buildPartialMessage() {
                RequestPlugins result = new RequestPlugins(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.appKey_ = appKey_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.timeStamp_ = timeStamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields from other overwrite scalars, merge head, and copy the app key in its
             * stored form. Unknown bytes are concatenated. Merging the default instance is
             * skipped.
             */
            public RequestPluginsBuilder mergePlugins(
                    RequestPlugins other) {
                if (other == RequestPlugins.getDefaultInstance())
                    return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasAppKey()) {
                    bitField0_ |= 0x00000002;
                    appKey_ = other.appKey_;

                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasTimeStamp()) {
                    setTimeStamp(other.getTimeStamp());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a full message and merges it; on a parse error the partial message from the
             * exception is merged first, and the exception then propagates.
             */
            public RequestPluginsBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestPlugins parsedMessage = null;
                try {
                    parsedMessage = RequestPlugins.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestPlugins) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergePlugins(parsedMessage);
                    }
                }
                return this;
            }

        }
    }


    /**
     * Read-only view shared by ResponsePlugins and its builder; same shape as
     * ResponseWeexBundlesOrBuilder, but the list holds plugin messages.
     */
    public interface ResponsePluginsOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasPrompt();

        Prompt getPrompt();


        boolean hasRcode();

        int getRcode();


        List<plugin> getPluginListList();

        plugin getPluginList(int index);

        int getPluginListCount();


        boolean hasTimeStamp();

        long getTimeStamp();
    }

    /**
     * Immutable response holding a Prompt (1), an int32 rcode (2), repeated plugin messages (3)
     * and an int64 timestamp (4). The message's bits are 0x1 prompt, 0x2 rcode and 0x4 timeStamp;
     * the list has none.
     */
    public static final class ResponsePlugins extends
            GeneratedMessageLite
            implements ResponsePluginsOrBuilder {
        private ResponsePlugins(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Creates the default instance only; the static block that follows fills its fields.
         */
        private ResponsePlugins(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final ResponsePlugins defaultInstance = new ResponsePlugins(
                true);

        static {
            // Puts the empty list and other defaults on the shared instance, so getPluginListCount
            // returns 0 there.
            defaultInstance.initFields();
        }

        public static ResponsePlugins getDefaultInstance() {
            return defaultInstance;
        }

        public ResponsePlugins getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Tag 26 appends one plugin per occurrence in wire order. Tags 10, 16 and 32 fill prompt,
         * rcode and timestamp, and other tags go to unknownFields.
         */
        private ResponsePlugins(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Local flag marking that pluginList_ is a fresh ArrayList from this parse; it is not
            // a presence bit.
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A second prompt on the wire merges into the first instead of
                            // replacing it.
                            Prompt.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = prompt_.toBuilder();
                            }
                            prompt_ = input.readMessage(
                                    Prompt.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(prompt_);
                                prompt_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            // The first plugin element replaces the immutable empty list with an
                            // ArrayList; later ones are appended.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                pluginList_ = new ArrayList<plugin>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            pluginList_.add(input.readMessage(
                                    plugin.PARSER,
                                    extensionRegistry));
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000004;
                            timeStamp_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Wraps the list read-only on every exit, including failure, so a partial message
                // from an exception is read-only too. An untouched empty list is already immutable
                // and is left alone.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    pluginList_ = Collections
                            .unmodifiableList(pluginList_);
                }
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } catch (Throwable th) {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser for the static parse overloads and for
         * ResponsePluginsBuilder.mergeFromStream.
         */
        public static Parser<ResponsePlugins> PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public ResponsePlugins parseMessage(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ResponsePlugins(
                        input,
                        extensionRegistry);
            }
        };

        public Parser<ResponsePlugins> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 prompt, 0x2 rcode, 0x4 timeStamp. The builder stores timeStamp at
         * 0x8.
         */
        private int bitField0_;

        public static final int PROMPT_FIELD_NUMBER = 1;
        private Prompt prompt_;

        public boolean hasPrompt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public Prompt getPrompt() {
            return prompt_;
        }

        public static final int RCODE_FIELD_NUMBER = 2;
        private int rcode_;


        public boolean hasRcode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        public int getRcode() {
            return rcode_;
        }

        public static final int PLUGINLIST_FIELD_NUMBER = 3;
        /**
         * Non-null after construction; read-only after parsing or building.
         */
        private List<plugin> pluginList_;


        /**
         * Returns the internal list without copying; it is read-only, so callers can't change the
         * message.
         */
        public List<plugin> getPluginListList() {
            return pluginList_;
        }


        public List<? extends pluginOrBuilder>
        getPluginListOrBuilderList() {
            return pluginList_;
        }


        public int getPluginListCount() {
            return pluginList_.size();
        }


        /**
         * Index must be in 0..getPluginListCount()-1; List.get throws otherwise.
         */
        public plugin getPluginList(int index) {
            return pluginList_.get(index);
        }


        public pluginOrBuilder getPluginListOrBuilder(
                int index) {
            return pluginList_.get(index);
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        private long timeStamp_;


        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }


        public long getTimeStamp() {
            return timeStamp_;
        }

        private void initFields() {
            prompt_ = Prompt.getDefaultInstance();
            rcode_ = 0;
            pluginList_ = Collections.emptyList();
            timeStamp_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes singular fields by presence bit and each plugin as its own field-3 entry; zero
         * plugins write nothing for field 3.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, prompt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, rcode_);
            }
            for (int i = 0; i < pluginList_.size(); i++) {
                output.writeMessage(3, pluginList_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(4, timeStamp_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Each plugin costs one tag byte, a varint length and its payload. For example, a 200-byte
         * plugin costs 1 + 2 + 200 = 203 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, prompt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, rcode_);
            }
            for (int i = 0; i < pluginList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, pluginList_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt64Size(4, timeStamp_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Delegates to PARSER; failures surface as InvalidProtocolBufferException.
         */
        public static ResponsePlugins parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponsePlugins parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponsePlugins parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponsePlugins parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponsePlugins parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponsePlugins parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * For length-prefixed framing: a varint byte count, then the message.
         */
        public static ResponsePlugins parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponsePlugins parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponsePlugins parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponsePlugins parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        /**
         * New builder with the shared empty list and no presence bits.
         */
        public static ResponsePluginsBuilder newBuilder() {
            return ResponsePluginsBuilder.createBuilder();
        }

        public ResponsePluginsBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Prototype merge into an empty builder, sharing the prototype's list until this builder
         * appends to it.
         */
        public static ResponsePluginsBuilder newBuilder(
                ResponsePlugins prototype) {
            return newBuilder().mergePlugins(prototype);
        }

        public ResponsePluginsBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of ResponsePlugins. Bits: 0x1 prompt, 0x2 rcode, 0x4 "pluginList_ is
         * this builder's own ArrayList", 0x8 timeStamp.
         */
        public static final class ResponsePluginsBuilder extends GeneratedMessageLite.Builder implements ResponsePluginsOrBuilder {


            private int bitField0_;


            private Prompt prompt_ = Prompt.getDefaultInstance();


            @Override
            public GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergePlugins((ResponsePlugins) lite);
            }

            @Override
            public GeneratedMessageLite.Builder clone() {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return buildDefaultInstance();
            }




            public boolean hasPrompt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public Prompt getPrompt() {
                return prompt_;
            }


            /**
             * Merges into an existing non-default prompt; otherwise replaces it.
             */
            public ResponsePluginsBuilder setPrompt(Prompt value) {
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && prompt_ != Prompt.getDefaultInstance()) {
                    prompt_ = Prompt.newBuilder(prompt_)
                            .mergeFrom(value).buildPartial();
                } else {
                    prompt_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            private int rcode_;


            public boolean hasRcode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            public int getRcode() {
                return rcode_;
            }


            public ResponsePluginsBuilder setRcode(int value) {
                bitField0_ |= 0x00000002;
                rcode_ = value;
                return this;
            }


            /**
             * May be the shared empty list or another message's list after a merge; bit 0x4 clear
             * means it is not this builder's to mutate.
             */
            private List<plugin> pluginList_ = Collections.emptyList();

            /**
             * Copies a possibly shared list into a new ArrayList before any change and marks it
             * owned. A second call does nothing.
             */
            private void ensurePluginListIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    pluginList_ = new ArrayList<plugin>(
                            pluginList_);
                    bitField0_ |= 0x00000004;
                }

            }


            /**
             * Read-only view, so outside code can't mutate a list this builder may share.
             */
            public List<plugin> getPluginListList() {
                return Collections.unmodifiableList(pluginList_);
            }


            public int getPluginListCount() {
                return pluginList_.size();
            }


            public plugin getPluginList(int index) {
                return pluginList_.get(index);
            }


            private long timeStamp_;


            public boolean hasTimeStamp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }


            public long getTimeStamp() {
                return timeStamp_;
            }


            /**
             * Uses builder bit 0x8; buildPartialMessage maps it to the message's 0x4.
             */
            public ResponsePluginsBuilder setTimeStamp(long value) {
                bitField0_ |= 0x00000008;
                timeStamp_ = value;
                return this;
            }

            private ResponsePluginsBuilder() {
                initBuilder();
            }


            private void initBuilder() {
            }


            private static ResponsePluginsBuilder createBuilder() {
                return new ResponsePluginsBuilder();
            }

            /**
             * Restores defaults and clears all four bits, including list ownership, so the next
             * append copies the list again.
             */
            public ResponsePluginsBuilder clearFields() {
                super.clear();
                prompt_ = Prompt.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                pluginList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                timeStamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * The clone starts from a built snapshot, so the two builders share one read-only list
             * until either appends.
             */
            public ResponsePluginsBuilder clone_3() {
                return createBuilder().mergePlugins(buildPartialMessage());
            }


            public ResponsePlugins buildDefaultInstance() {
                return ResponsePlugins.getDefaultInstance();
            }

            /**
             * Builds and checks initialization; this message has no checked fields, so the check
             * passes.
             */
            public ResponsePlugins buildChecked() {
                ResponsePlugins result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Hands the list to the message without copying and translates presence bits.
             */
            public ResponsePlugins buildPartialMessage() {
                ResponsePlugins result = new ResponsePlugins(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.prompt_ = prompt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.rcode_ = rcode_;
                // An owned list is wrapped read-only and ownership is dropped, so later builder
                // changes copy instead of reaching the built message.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    pluginList_ = Collections
                            .unmodifiableList(pluginList_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.pluginList_ = pluginList_;
                // Timestamp bit translation: builder 0x8 becomes message 0x4. For example, builder
                // bits 0xB (prompt, rcode, timeStamp) give message bits 0x7.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.timeStamp_ = timeStamp_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ResponsePluginsBuilder mergePlugins(
                    ResponsePlugins other) {
                if (other == ResponsePlugins.getDefaultInstance())
                    return this;
                if (other.hasPrompt()) {
                    setPrompt(other.getPrompt());
                }
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                // Other's plugins are shared by reference when this builder has none, and appended
                // after the existing ones otherwise: own [p] plus other [q] give [p, q].
                if (!other.pluginList_.isEmpty()) {
                    if (pluginList_.isEmpty()) {
                        pluginList_ = other.pluginList_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensurePluginListIsMutable();
                        pluginList_.addAll(other.pluginList_);
                    }

                }
                if (other.hasTimeStamp()) {
                    setTimeStamp(other.getTimeStamp());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was parsed, even a partial message recovered from a parse error, and
             * then rethrows that error.
             */
            public ResponsePluginsBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponsePlugins parsedMessage = null;
                try {
                    parsedMessage = ResponsePlugins.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponsePlugins) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergePlugins(parsedMessage);
                    }
                }
                return this;
            }

        }
    }


    /**
     * Read-only view shared by ResponseMessengers and its builder, covering prompt, rcode,
     * compressed wrapper, ack start and next task.
     */
    public interface ResponseMessengersOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasPrompt();

        Prompt getPrompt();


        boolean hasRcode();

        int getRcode();


        boolean hasCompWrapper();

        compressWrapper getCompWrapper();


        boolean hasAckStart();

        long getAckStart();


        boolean hasNextTask();

        messengerTask getNextTask();
    }

    /**
     * Immutable response with five optional fields: Prompt (1), int32 rcode (2), compressWrapper
     * (3), int64 ackStart (4) and messengerTask (5). The presence bits run 0x1 to 0x10 in field
     * order, in both the message and the builder.
     */
    public static final class ResponseMessengers extends
            GeneratedMessageLite
                implements ResponseMessengersOrBuilder {
        private ResponseMessengers(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only for the default instance; its fields are set in the static block below.
         */
        private ResponseMessengers(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final ResponseMessengers defaultInstance = new ResponseMessengers(
                true);

        static {
            // Fills the default instance with nested default instances and zeros, so its getters
            // return usable objects.
            defaultInstance.initFields();
        }

        public static ResponseMessengers getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseMessengers getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Tags: 10 prompt, 16 rcode varint, 26 compressWrapper, 32 ackStart varint, 42 (field 5,
         * length-delimited) next task. Each nested message seen twice is merged with its earlier
         * copy.
         */
        private ResponseMessengers(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            Prompt.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = prompt_.toBuilder();
                            }
                            prompt_ = input.readMessage(
                                    Prompt.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(prompt_);
                                prompt_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            // If compWrapper was already read, the new occurrence is merged into a
                            // builder of the earlier one, so fields set only in the first copy are
                            // kept.
                            LZModelsPtlbuf.compressWrapper.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = compWrapper_
                                        .toBuilder();
                            }
                            compWrapper_ = input.readMessage(
                                    compressWrapper.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(compWrapper_);
                                compWrapper_ = subBuilder
                                        .buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            ackStart_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            // Same merge rule for a repeated next task: later fields override, and
                            // fields set only earlier remain.
                            LZModelsPtlbuf.messengerTask.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = nextTask_.toBuilder();
                            }
                            nextTask_ = input.readMessage(
                                    messengerTask.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(nextTask_);
                                nextTask_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partial message lets mergeFromStream keep the fields read before
                // the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Flush before capture so every unknown byte is in unknownFields, on success and
                // failure alike.
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } catch (Throwable th) {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser for the static parse overloads and
         * ResponseMessengersBuilder.mergeFromStream.
         */
        public static Parser<ResponseMessengers> PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public ResponseMessengers parseMessage(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ResponseMessengers(
                        input,
                        extensionRegistry);
            }
        };

        public Parser<ResponseMessengers> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits 0x1 prompt, 0x2 rcode, 0x4 compWrapper, 0x8 ackStart, 0x10 nextTask.
         */
        private int bitField0_;

        public static final int PROMPT_FIELD_NUMBER = 1;
        private Prompt prompt_;

        public boolean hasPrompt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public Prompt getPrompt() {
            return prompt_;
        }

        public static final int RCODE_FIELD_NUMBER = 2;
        private int rcode_;


        public boolean hasRcode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        public int getRcode() {
            return rcode_;
        }

        public static final int COMPWRAPPER_FIELD_NUMBER = 3;
        private compressWrapper compWrapper_;


        public boolean hasCompWrapper() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }


        public compressWrapper getCompWrapper() {
            return compWrapper_;
        }

        public static final int ACKSTART_FIELD_NUMBER = 4;
        /**
         * int64 on the wire as a plain varint. For example, 1000 takes two varint bytes plus one
         * tag byte.
         */
        private long ackStart_;


        public boolean hasAckStart() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }


        public long getAckStart() {
            return ackStart_;
        }

        public static final int NEXTTASK_FIELD_NUMBER = 5;
        private messengerTask nextTask_;


        public boolean hasNextTask() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }


        public messengerTask getNextTask() {
            return nextTask_;
        }

        /**
         * Defaults for absent fields: nested messages are their shared default instances and
         * numbers are 0.
         */
        private void initFields() {
            prompt_ = Prompt.getDefaultInstance();
            rcode_ = 0;
            compWrapper_ = compressWrapper.getDefaultInstance();
            ackStart_ = 0L;
            nextTask_ = messengerTask.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Memoized, and true for any field combination because nothing is checked.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields 1 through 5 in order, then the retained unknown bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills nested size caches before writeMessage writes their length prefixes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, prompt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, rcode_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, compWrapper_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, ackStart_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(5, nextTask_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Sum of present fields plus unknown bytes. For example, rcode 0 and ackStart 1000 alone
         * give (1 + 1) + (1 + 2) = 5 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, prompt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, rcode_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(3, compWrapper_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt64Size(4, ackStart_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeMessageSize(5, nextTask_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization goes through the replacement object supplied by GeneratedMessageLite.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parse overloads differ only in input source and optional registry; all delegate to
         * PARSER.
         */
        public static ResponseMessengers parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMessengers parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMessengers parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMessengers parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMessengers parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseMessengers parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one varint-length-prefixed message from the stream.
         */
        public static ResponseMessengers parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseMessengers parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseMessengers parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseMessengers parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        /**
         * New builder with all five fields absent.
         */
        public static ResponseMessengersBuilder newBuilder() {
            return ResponseMessengersBuilder.createBuilder();
        }

        public ResponseMessengersBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder seeded with the prototype's present fields through mergeMessengers.
         */
        public static ResponseMessengersBuilder newBuilder(
                ResponseMessengers prototype) {
            return newBuilder().mergeMessengers(prototype);
        }

        public ResponseMessengersBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of ResponseMessengers; its bits match the message's one for one.
         */
        public static final class ResponseMessengersBuilder extends GeneratedMessageLite.Builder implements ResponseMessengersOrBuilder {


            private int bitField0_;


            private Prompt prompt_ = Prompt.getDefaultInstance();


            @Override
            public GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergeMessengers((ResponseMessengers) lite);
            }

            @Override
            public GeneratedMessageLite.Builder clone() {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return buildDefaultInstance();
            }




            public boolean hasPrompt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public Prompt getPrompt() {
                return prompt_;
            }


            /**
             * Existing non-default prompt: merge into it; otherwise store value. The presence bit
             * is set either way.
             */
            public ResponseMessengersBuilder setPrompt(Prompt value) {
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && prompt_ != Prompt.getDefaultInstance()) {
                    prompt_ = Prompt.newBuilder(prompt_)
                            .mergeFrom(value).buildPartial();
                } else {
                    prompt_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            private int rcode_;


            public boolean hasRcode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            public int getRcode() {
                return rcode_;
            }


            /**
             * Marks rcode present, so even 0 is serialized.
             */
            public ResponseMessengersBuilder setRcode(int value) {
                bitField0_ |= 0x00000002;
                rcode_ = value;
                return this;
            }


            /**
             * Starts as the compressWrapper default instance; setCompWrapper compares against it
             * by identity.
             */
            private compressWrapper compWrapper_ = compressWrapper
                    .getDefaultInstance();


            public boolean hasCompWrapper() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }


            public compressWrapper getCompWrapper() {
                return compWrapper_;
            }


            /**
             * Merges into an already present non-default wrapper; otherwise replaces it. Two calls
             * with partial wrappers combine their fields.
             */
            public ResponseMessengersBuilder setCompWrapper(compressWrapper value) {
                if (((bitField0_ & 0x00000004) == 0x00000004)
                        && compWrapper_ != compressWrapper
                        .getDefaultInstance()) {
                    compWrapper_ = compressWrapper
                            .newBuilder(compWrapper_)
                            .mergeFrom(value).buildPartial();
                } else {
                    compWrapper_ = value;
                }
                bitField0_ |= 0x00000004;
                return this;
            }


            private long ackStart_;


            public boolean hasAckStart() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }


            public long getAckStart() {
                return ackStart_;
            }


            /**
             * Stores any long and marks ackStart present.
             */
            public ResponseMessengersBuilder setAckStart(long value) {
                bitField0_ |= 0x00000008;
                ackStart_ = value;
                return this;
            }


            /**
             * Starts as the messengerTask default instance, compared by identity in setNextTask.
             */
            private messengerTask nextTask_ = messengerTask
                    .getDefaultInstance();


            public boolean hasNextTask() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }


            public messengerTask getNextTask() {
                return nextTask_;
            }


            /**
             * Merges value into an existing non-default task; otherwise stores value.
             */
            public ResponseMessengersBuilder setNextTask(messengerTask value) {
                if (((bitField0_ & 0x00000010) == 0x00000010)
                        && nextTask_ != messengerTask
                        .getDefaultInstance()) {
                    nextTask_ = messengerTask.newBuilder(
                            nextTask_).mergeFrom(value).buildPartial();
                } else {
                    nextTask_ = value;
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            private ResponseMessengersBuilder() {
                initBuilder();
            }


            private void initBuilder() {
            }


            private static ResponseMessengersBuilder createBuilder() {
                return new ResponseMessengersBuilder();
            }

            /**
             * Restores each field's default and clears bits 0x1 through 0x10.
             */
            public ResponseMessengersBuilder clearFields() {
                super.clear();
                prompt_ = Prompt.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                compWrapper_ = compressWrapper
                        .getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000004);
                ackStart_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                nextTask_ = messengerTask
                        .getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Clone by partial build and merge; nested messages are shared, which is harmless
             * because they are immutable.
             */
            public ResponseMessengersBuilder clone_3() {
                return createBuilder().mergeMessengers(
                        buildPartialMessage());
            }


            public ResponseMessengers buildDefaultInstance() {
                return ResponseMessengers.getDefaultInstance();
            }

            /**
             * The initialization check passes for every field combination, so this returns the
             * built message.
             */
            public ResponseMessengers buildChecked() {
                ResponseMessengers result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Copies each field and mirrors each set bit into the same position of the new
             * message.
             */
            public ResponseMessengers buildPartialMessage() {
                ResponseMessengers result = new ResponseMessengers(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.prompt_ = prompt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.rcode_ = rcode_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.compWrapper_ = compWrapper_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.ackStart_ = ackStart_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.nextTask_ = nextTask_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields in other: prompt, compWrapper and nextTask merge through their
             * setters, and rcode and ackStart overwrite. Unknown bytes are concatenated; the
             * default instance is skipped.
             */
            public ResponseMessengersBuilder mergeMessengers(
                    ResponseMessengers other) {
                if (other == ResponseMessengers
                        .getDefaultInstance())
                    return this;
                if (other.hasPrompt()) {
                    setPrompt(other.getPrompt());
                }
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (other.hasCompWrapper()) {
                    setCompWrapper(other.getCompWrapper());
                }
                if (other.hasAckStart()) {
                    setAckStart(other.getAckStart());
                }
                if (other.hasNextTask()) {
                    setNextTask(other.getNextTask());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one message and merges it, including a partial one recovered from a parse
             * error, before that error is rethrown.
             */
            public ResponseMessengersBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseMessengers parsedMessage = null;
                try {
                    parsedMessage = ResponseMessengers.PARSER
                            .parsePartialFrom(input,
                                    extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseMessengers) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeMessengers(parsedMessage);
                    }
                }
                return this;
            }

        }
    }


    /**
     * Read-only view shared by RequestMessengers and its builder: head, ack message, and three
     * int32 values named count, compressType and rFlag.
     */
    public interface RequestMessengersOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasHead();

        head getHead();


        boolean hasAck();

        messengerAcks getAck();


        boolean hasCount();

        int getCount();


        boolean hasCompressType();

        int getCompressType();


        boolean hasRFlag();

        int getRFlag();
    }

    /**
     * Immutable request with head (1), messengerAcks (2), int32 count (3), int32 compressType (4)
     * and int32 rFlag (5). Presence bits run 0x1 to 0x10 in field order, matching the builder.
     */
    public static final class RequestMessengers extends
            GeneratedMessageLite
                implements RequestMessengersOrBuilder {
        private RequestMessengers(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only for the default instance, filled in the static block.
         */
        private RequestMessengers(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final RequestMessengers defaultInstance = new RequestMessengers(
                true);

        static {
            // Sets nested defaults and zeros on the shared instance so its getters are non-null.
            defaultInstance.initFields();
        }

        public static RequestMessengers getDefaultInstance() {
            return defaultInstance;
        }

        public RequestMessengers getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Tags: 10 head, 18 ack (field 2, length-delimited), 24 count, 32 compressType and 40
         * (field 5, varint) rFlag. Any other tag is stored as an unknown field.
         */
        private RequestMessengers(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A repeated head merges into the first one, so fields set only
                            // earlier survive.
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(
                                    LZModelsPtlbuf.head.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // A second ack message merges into the first, following the same rule
                            // as head.
                            LZModelsPtlbuf.messengerAcks.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = ack_.toBuilder();
                            }
                            ack_ = input.readMessage(
                                    messengerAcks.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(ack_);
                                ack_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            count_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            compressType_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            rFlag_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message goes with the exception so merges can keep what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Flush before capture on every exit so no unknown byte is lost.
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } catch (Throwable th) {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser behind the static parse overloads and
         * RequestMessengersBuilder.mergeFromStream.
         */
        public static Parser<RequestMessengers> PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public RequestMessengers parseMessage(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RequestMessengers(
                        input,
                        extensionRegistry);
            }
        };

        public Parser<RequestMessengers> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits 0x1 head, 0x2 ack, 0x4 count, 0x8 compressType, 0x10 rFlag.
         */
        private int bitField0_;


        public static final int HEAD_FIELD_NUMBER = 1;
        private head head_;


        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public head getHead() {
            return head_;
        }


        public static final int ACK_FIELD_NUMBER = 2;
        private messengerAcks ack_;


        public boolean hasAck() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        public messengerAcks getAck() {
            return ack_;
        }


        public static final int COUNT_FIELD_NUMBER = 3;
        private int count_;


        public boolean hasCount() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }


        public int getCount() {
            return count_;
        }


        public static final int COMPRESSTYPE_FIELD_NUMBER = 4;
        private int compressType_;


        public boolean hasCompressType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }


        public int getCompressType() {
            return compressType_;
        }


        public static final int RFLAG_FIELD_NUMBER = 5;
        private int rFlag_;


        public boolean hasRFlag() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }


        public int getRFlag() {
            return rFlag_;
        }

        /**
         * Defaults: nested messages are their default instances and the three ints are 0.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            ack_ = messengerAcks.getDefaultInstance();
            count_ = 0;
            compressType_ = 0;
            rFlag_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Memoized check; no field is checked, so it returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields 1 through 5 and then unknown bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, ack_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // writeInt32 sign-extends negatives, so a negative count takes ten varint bytes
                // plus the tag.
                output.writeInt32(3, count_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, compressType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, rFlag_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * For example, count 3, compressType 1 and rFlag 0, all present, give 3 × (1 + 1) = 6
         * bytes. A count of -1 alone would take 1 + 10 = 11 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeMessageSize(2, ack_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, count_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, compressType_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt32Size(5, rFlag_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization hook that defers to GeneratedMessageLite.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parse overloads route to PARSER and differ only in input type.
         */
        public static RequestMessengers parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestMessengers parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestMessengers parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestMessengers parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestMessengers parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestMessengers parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed message.
         */
        public static RequestMessengers parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestMessengers parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestMessengers parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestMessengers parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        /**
         * Empty builder; nothing present.
         */
        public static RequestMessengersBuilder newBuilder() {
            return RequestMessengersBuilder.createBuilder();
        }

        public RequestMessengersBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Seeds a builder with the prototype's present fields.
         */
        public static RequestMessengersBuilder newBuilder(
                RequestMessengers prototype) {
            return newBuilder().mergeMessengers(prototype);
        }

        public RequestMessengersBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of RequestMessengers with the same bit layout, so
         * buildPartialMessage copies bits one for one.
         */
        public static final class RequestMessengersBuilder extends GeneratedMessageLite.Builder implements RequestMessengersOrBuilder {


            private int bitField0_;


            /**
             * Starts as the head default instance, compared by identity in setHead.
             */
            private head head_ = LZModelsPtlbuf.head.getDefaultInstance();


            @Override
            public GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergeMessengers((RequestMessengers) lite);
            }

            @Override
            public GeneratedMessageLite.Builder clone() {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return buildDefaultInstance();
            }




            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public head getHead() {
                return head_;
            }


            /**
             * Merges into an existing non-default head; otherwise stores value.
             */
            public RequestMessengersBuilder setHead(head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            /**
             * Starts as the messengerAcks default instance; setAck relies on that identity.
             */
            private messengerAcks ack_ = messengerAcks
                    .getDefaultInstance();


            public boolean hasAck() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            public messengerAcks getAck() {
                return ack_;
            }


            /**
             * An existing non-default ack is merged with value rather than replaced, so two calls
             * combine fields.
             */
            public RequestMessengersBuilder setAck(messengerAcks value) {
                if (((bitField0_ & 0x00000002) == 0x00000002)
                        && ack_ != messengerAcks
                        .getDefaultInstance()) {
                    ack_ = messengerAcks.newBuilder(ack_)
                            .mergeFrom(value).buildPartial();
                } else {
                    ack_ = value;
                }
                bitField0_ |= 0x00000002;
                return this;
            }


            private int count_;


            public boolean hasCount() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }


            public int getCount() {
                return count_;
            }


            /**
             * Marks count present; 0 is then serialized too.
             */
            public RequestMessengersBuilder setCount(int value) {
                bitField0_ |= 0x00000004;
                count_ = value;
                return this;
            }


            private int compressType_;


            public boolean hasCompressType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }


            public int getCompressType() {
                return compressType_;
            }


            /**
             * Stores any int as given and marks compressType present.
             */
            public RequestMessengersBuilder setCompressType(int value) {
                bitField0_ |= 0x00000008;
                compressType_ = value;
                return this;
            }


            private int rFlag_;


            public boolean hasRFlag() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }


            public int getRFlag() {
                return rFlag_;
            }


            /**
             * Stores any int as given and marks rFlag present.
             */
            public RequestMessengersBuilder setRFlag(int value) {
                bitField0_ |= 0x00000010;
                rFlag_ = value;
                return this;
            }

            private RequestMessengersBuilder() {
                initBuilder();
            }


            private void initBuilder() {
            }


            private static RequestMessengersBuilder createBuilder() {
                return new RequestMessengersBuilder();
            }

            /**
             * Resets all five fields to defaults and clears their bits.
             */
            public RequestMessengersBuilder clearFields() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                ack_ = messengerAcks
                        .getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                count_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                compressType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                rFlag_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Copy through a partial build merged into a fresh builder.
             */
            public RequestMessengersBuilder clone_3() {
                return createBuilder().mergeMessengers(
                        buildPartialMessage());
            }


            public RequestMessengers buildDefaultInstance() {
                return RequestMessengers.getDefaultInstance();
            }

            /**
             * The check passes for every field combination, so this returns the partial build.
             */
            public RequestMessengers buildChecked() {
                RequestMessengers result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Copies each field value and mirrors set bits into the same positions.
             */
            public RequestMessengers buildPartialMessage() {
                RequestMessengers result = new RequestMessengers(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.ack_ = ack_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.count_ = count_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.compressType_ = compressType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.rFlag_ = rFlag_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields in other: head and ack merge through their setters, and the ints
             * overwrite. Unknown bytes are appended; the default instance is skipped.
             */
            public RequestMessengersBuilder mergeMessengers(
                    RequestMessengers other) {
                if (other == RequestMessengers
                        .getDefaultInstance())
                    return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasAck()) {
                    setAck(other.getAck());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasCompressType()) {
                    setCompressType(other.getCompressType());
                }
                if (other.hasRFlag()) {
                    setRFlag(other.getRFlag());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the parsed message, or the partial one from a parse error, and then rethrows
             * the error.
             */
            public RequestMessengersBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestMessengers parsedMessage = null;
                try {
                    parsedMessage = RequestMessengers.PARSER
                            .parsePartialFrom(input,
                                    extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestMessengers) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeMessengers(parsedMessage);
                    }
                }
                return this;
            }

        }
    }


    /**
     * Read-only view shared by PushMessengers and its builder: only the compressed wrapper and the
     * next task.
     */
    public interface PushMessengersOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasCompWrapper();

        compressWrapper getCompWrapper();


        boolean hasNextTask();

        messengerTask getNextTask();
    }

    /**
     * Immutable message with two optional nested fields, compressWrapper (1) and messengerTask
     * (2). The field numbers differ from ResponseMessengers, where these are 3 and 5, so the two
     * wire layouts are not interchangeable.
     */
    public static final class PushMessengers extends
            GeneratedMessageLite
                implements PushMessengersOrBuilder {
        private PushMessengers(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Only for the default instance, filled in the static block.
         */
        private PushMessengers(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        private static final PushMessengers defaultInstance = new PushMessengers(
                true);

        static {
            // Gives the default instance the nested default instances instead of null.
            defaultInstance.initFields();
        }

        public static PushMessengers getDefaultInstance() {
            return defaultInstance;
        }

        public PushMessengers getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Tags: 10 compressWrapper and 18 next task, both length-delimited. Anything else is kept
         * as unknown bytes.
         */
        private PushMessengers(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFields = ByteString
                    .newOutput();
            CodedOutputStream unknownFieldsOutput = CodedOutputStream
                    .newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input,
                                    unknownFieldsOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A second wrapper on the wire merges into the first, keeping fields
                            // set only earlier.
                            LZModelsPtlbuf.compressWrapper.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = compWrapper_
                                        .toBuilder();
                            }
                            compWrapper_ = input.readMessage(
                                    compressWrapper.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(compWrapper_);
                                compWrapper_ = subBuilder
                                        .buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // A repeated next task merges the same way.
                            LZModelsPtlbuf.messengerTask.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = nextTask_.toBuilder();
                            }
                            nextTask_ = input.readMessage(
                                    messengerTask.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(nextTask_);
                                nextTask_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message travels with the exception for recovery by mergeFromStream.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // Flush before capture so every unknown byte is in unknownFields on every exit.
                try {
                    unknownFieldsOutput.flush();
                } catch (IOException e) {

                } catch (Throwable th) {
                    this.unknownFields = unknownFields.toByteString();
                    throw th;
                }
                this.unknownFields = unknownFields.toByteString();
                makeExtensionsImmutable();
            }
        }

        /**
         * Shared parser for the static parse overloads and PushMessengersBuilder.mergeFromStream.
         */
        public static Parser<PushMessengers> PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public PushMessengers parseMessage(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PushMessengers(
                        input,
                        extensionRegistry);
            }
        };

        public Parser<PushMessengers> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits 0x1 compWrapper and 0x2 nextTask.
         */
        private int bitField0_;


        public static final int COMPWRAPPER_FIELD_NUMBER = 1;
        private compressWrapper compWrapper_;


        public boolean hasCompWrapper() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }


        public compressWrapper getCompWrapper() {
            return compWrapper_;
        }


        public static final int NEXTTASK_FIELD_NUMBER = 2;
        private messengerTask nextTask_;


        public boolean hasNextTask() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }


        public messengerTask getNextTask() {
            return nextTask_;
        }

        /**
         * Defaults: both fields are their nested default instances.
         */
        private void initFields() {
            compWrapper_ = compressWrapper.getDefaultInstance();
            nextTask_ = messengerTask.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Memoized; true for any field combination.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the wrapper, then the task, each only when present, then unknown bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Size computation first fills nested size caches for the length prefixes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, compWrapper_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, nextTask_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Each present field adds a one-byte tag, a varint length and the nested size. For
         * example, a 50-byte wrapper alone gives 1 + 1 + 50 = 52 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1,
                        compWrapper_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeMessageSize(2, nextTask_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;

        /**
         * Java serialization hook handled by GeneratedMessageLite.
         */
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * All parse overloads delegate to PARSER.
         */
        public static PushMessengers parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PushMessengers parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PushMessengers parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PushMessengers parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PushMessengers parseFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PushMessengers parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length and then one message of that many bytes.
         */
        public static PushMessengers parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PushMessengers parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PushMessengers parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static PushMessengers parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        /**
         * Empty builder with neither field present.
         */
        public static PushMessengersBuilder newBuilder() {
            return PushMessengersBuilder.createBuilder();
        }

        public PushMessengersBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder seeded from the prototype's present fields.
         */
        public static PushMessengersBuilder newBuilder(
                PushMessengers prototype) {
            return newBuilder().mergeMessengers(prototype);
        }

        public PushMessengersBuilder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of PushMessengers with bits 0x1 compWrapper and 0x2 nextTask,
         * mirrored directly by buildPartialMessage.
         */
        public static final class PushMessengersBuilder extends GeneratedMessageLite.Builder implements PushMessengersOrBuilder {


            private int bitField0_;


            /**
             * Starts as the compressWrapper default instance, the identity setCompWrapper checks.
             */
            private compressWrapper compWrapper_ = compressWrapper
                    .getDefaultInstance();


            @Override
            public GeneratedMessageLite.Builder clear() {
                return clearFields();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite lite) {
                return mergeMessengers((PushMessengers) lite);
            }

            @Override
            public GeneratedMessageLite.Builder clone() {
                return clone_3();
            }

            @Override
            public AbstractMessageLite.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialMessage();
            }




            @Override
            public GeneratedMessageLite getDefaultInstanceForType() {
                return buildDefaultInstance();
            }




            public boolean hasCompWrapper() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }


            public compressWrapper getCompWrapper() {
                return compWrapper_;
            }


            /**
             * Merges into an existing non-default wrapper; otherwise stores value.
             */
            public PushMessengersBuilder setCompWrapper(compressWrapper value) {
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && compWrapper_ != compressWrapper
                        .getDefaultInstance()) {
                    compWrapper_ = compressWrapper
                            .newBuilder(compWrapper_)
                            .mergeFrom(value).buildPartial();
                } else {
                    compWrapper_ = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            private messengerTask nextTask_ = messengerTask
                    .getDefaultInstance();


            public boolean hasNextTask() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }


            public messengerTask getNextTask() {
                return nextTask_;
            }


            /**
             * Merges into an existing non-default task; otherwise stores value.
             */
            public PushMessengersBuilder setNextTask(messengerTask value) {
                if (((bitField0_ & 0x00000002) == 0x00000002)
                        && nextTask_ != messengerTask
                        .getDefaultInstance()) {
                    nextTask_ = messengerTask.newBuilder(
                            nextTask_).mergeFrom(value).buildPartial();
                } else {
                    nextTask_ = value;
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            private PushMessengersBuilder() {
                initBuilder();
            }


            private void initBuilder() {
            }


            private static PushMessengersBuilder createBuilder() {
                return new PushMessengersBuilder();
            }

            /**
             * Restores both defaults and clears both bits.
             */
            public PushMessengersBuilder clearFields() {
                super.clear();
                compWrapper_ = compressWrapper
                        .getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                nextTask_ = messengerTask
                        .getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Clone via partial build and merge; nested messages are shared.
             */
            public PushMessengersBuilder clone_3() {
                return createBuilder().mergeMessengers(
                        buildPartialMessage());
            }


            public PushMessengers buildDefaultInstance() {
                return PushMessengers.getDefaultInstance();
            }

            /**
             * Returns the partial build after an initialization check that passes for every field
             * combination.
             */
            public PushMessengers buildChecked() {
                PushMessengers result = buildPartialMessage();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Copies both fields and their bits into the new message.
             */
            public PushMessengers buildPartialMessage() {
                PushMessengers result = new PushMessengers(
                        this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.compWrapper_ = compWrapper_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.nextTask_ = nextTask_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields in other merge through the setters, and unknown bytes are appended;
             * the default instance is skipped.
             */
            public PushMessengersBuilder mergeMessengers(
                    PushMessengers other) {
                if (other == PushMessengers.getDefaultInstance())
                    return this;
                if (other.hasCompWrapper()) {
                    setCompWrapper(other.getCompWrapper());
                }
                if (other.hasNextTask()) {
                    setNextTask(other.getNextTask());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the parsed message, or the partial one from a parse error, and then lets the
             * error propagate.
             */
            public PushMessengersBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PushMessengers parsedMessage = null;
                try {
                    parsedMessage = PushMessengers.PARSER
                            .parsePartialFrom(input,
                                    extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PushMessengers) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeMessengers(parsedMessage);
                    }
                }
                return this;
            }

        }
    }
}
