/*
 * Defines protocol buffer lite messages. Four are requests that carry a head message plus ids, and
 * one of these also carries a performance id string and a refresh type. Four are responses that
 * carry an int rcode, and two of these also carry moment messages. Each message pairs an immutable
 * class with a Builder: buildPartial copies the Builder's values and presence bits into a new
 * message, and toBuilder or mergeFrom goes the other way. Parsing runs through each static PARSER,
 * whose private constructor reads tags from a CodedInputStream until the input ends. Optional
 * fields are written only when their presence bit is set, and unrecognised fields are kept as raw
 * bytes and written back after the known ones.
 */
package com.dorvinia.cylavik.protocol;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts only as a namespace: it has no fields, and every type below is a static nested interface or
 * class. Each message type comes with an OrBuilder interface that both the message and its Builder
 * implement, so read-only code can accept either.
 */
public final class LZMomentPtlbuf {

    /**
     * Read-side view of the request that carries a head, a user id, a performance id and a refresh
     * type. Each getter returns the field's default value when the matching has method reports
     * false. Callers who need to tell an unset field from one set to zero or empty must check has
     * first.
     */
    public interface RequestMomentsOrBuilder extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasUserId();

        long getUserId();

        boolean hasPerformanceId();

        String getPerformanceId();

        ByteString getPerformanceIdBytes();

        boolean hasRefreshType();

        int getRefreshType();
    }

    /**
     * Immutable request message with four optional fields. Values reach it either from
     * Builder.buildPartial or from the parsing constructor. After that, only the performance id's
     * cached form and the memoized size and initialization flags change, and none of these alter
     * what the getters return or what writeTo emits.
     */
    public static final class RequestMoments extends GeneratedMessageLite implements RequestMomentsOrBuilder {
        private static final long serialVersionUID = 0L;
        // Presence bits of the fields
        private int bitField0_;
        /**
         * Presence bits in bitField0_ are 0x1 for head, 0x2 for userId, 0x4 for performanceId and
         * 0x8 for refreshType. The Builder uses the same layout, so buildPartial copies each bit
         * straight across. The field number constants must match the numbers passed to the write
         * and compute calls below.
         */
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;
        public static final int USERID_FIELD_NUMBER = 2;
        private long userId_;
        public static final int PERFORMANCEID_FIELD_NUMBER = 3;
        // Either a String or a not yet decoded ByteString
        private Object performanceId_;
        public static final int REFRESHTYPE_FIELD_NUMBER = 4;
        private int refreshType_;

        /**
         * Used by buildPartial. The base constructor and the unknown bytes come from the builder
         * here, and buildPartial assigns every field and the bit field right after this returns.
         */
        private RequestMoments(GeneratedMessageLite.Builder<RequestMoments, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Builds the default instance only. It skips initFields, so the fields stay null or zero
         * until the static block below runs initFields on it; the boolean argument serves only to
         * pick this overload.
         */
        private RequestMoments(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        /**
         * The shared instance in which every field is absent. Its bit field stays 0, so every has
         * method returns false on it, and mergeFrom compares against it by identity to skip work.
         */
        private static final RequestMoments defaultInstance = new RequestMoments(true);

        static {
            // Must run after defaultInstance is assigned and before any caller sees it. Without
            // it, getHead and getPerformanceId on the default instance would return null instead
            // of the default head and an empty string.
            defaultInstance.initFields();
        }

        public static RequestMoments getDefaultInstance() {
            return defaultInstance;
        }

        public RequestMoments getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw bytes of every field the parser did not recognise, in arrival order, or else the
         * builder's unknown bytes. Being final, it is assigned exactly once in each constructor,
         * including in the parser's finally block.
         */
        private final ByteString unknownFields;

        /**
         * Parses one message from the stream, starting from defaults and reading one tag per loop
         * iteration. It dispatches on the whole tag value, which combines the field number and the
         * wire type as (number << 3) | type. A later occurrence of a scalar field overwrites an
         * earlier one, while a later head is merged into the earlier one.
         */
        private RequestMoments(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets the defaults first so that a field absent from the input still reads as the
            // default head, 0 or an empty string rather than null.
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    // readTag yields 0 when no input is left for this message, and that ends the
                    // loop normally.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not matched below, including a known field number sent with an
                        // unexpected wire type, is copied into the unknown bytes by
                        // parseUnknownField. A false result means the tag closed an enclosing
                        // group, so parsing stops there.
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. If a head was already
                        // read, the new one is merged into it through a sub-builder. Two heads on
                        // the wire therefore combine field by field, with the later values
                        // winning, instead of the later head replacing the earlier one.
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001))
                                subBuilder = head_.toBuilder();
                            head_ = input.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 16 is field 2 as a varint: (2 << 3) | 0. Because the bit is set
                        // before the read, a failed read still leaves the field marked present in
                        // the unfinished message.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            userId_ = input.readInt64();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited. The bytes are kept undecoded and
                        // getPerformanceId turns them into a String on first use, so invalid UTF-8
                        // does not make the parse fail.
                        case 26: {
                            ByteString bytes = input.readBytes();
                            bitField0_ |= 0x00000004;
                            performanceId_ = bytes;
                            break;
                        }
                        // Tag 32 is field 4 as a varint: (4 << 3) | 0, read as a 32-bit int.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            refreshType_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partially filled message lets a Builder's mergeFrom keep whatever
                // fields were read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rethrown as InvalidProtocolBufferException with the
                // same text and the partial message attached, so callers of the parser only handle
                // that one checked type.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // The coded stream buffers its output. Without this flush, the last unknown
                    // fields might not reach unknownFieldsBuilder and would be missing from the
                    // message.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    // Runs whether or not the flush succeeded, so the final field is always
                    // assigned before the constructor returns or throws.
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Entry point for all parsing of this type. parsePartialFrom builds a fresh message on
         * each call and checks nothing. The static parseFrom helpers go through AbstractParser's
         * methods, which add the initialization check, and for this message that check always
         * passes.
         */
        public static Parser<RequestMoments> PARSER = new AbstractParser<RequestMoments>() {
            @Override
            public RequestMoments parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RequestMoments(input, extensionRegistry);
            }
        };

        public Parser<RequestMoments> getParserForType() {
            return PARSER;
        }

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns the default head when none was set or parsed, because initFields and the Builder
         * both start from LZModelsPtlbuf.head.getDefaultInstance().
         */
        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public boolean hasUserId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getUserId() {
            return userId_;
        }

        public boolean hasPerformanceId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Returns the cached String if there is one; otherwise it decodes the stored bytes as
         * UTF-8. Example: parsed bytes spelling ab become the String ab, which replaces the bytes
         * in the field so later calls skip the decoding.
         */
        public String getPerformanceId() {
            Object ref = performanceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                String s = ((ByteString) ref).toStringUtf8();
                // The String replaces the bytes only when they are valid UTF-8. For malformed
                // bytes the decoded String holds replacement characters, so caching it would
                // change what getPerformanceIdBytes and writeTo emit. Keeping the bytes preserves
                // them exactly.
                if (((ByteString) ref).isValidUtf8())
                    performanceId_ = s;
                return s;
            }
        }

        /**
         * The reverse conversion: a String is encoded to UTF-8 once and the bytes take its place,
         * so repeated serialization does not encode it again. Either form yields the same bytes
         * for writeTo.
         */
        public ByteString getPerformanceIdBytes() {
            Object ref = performanceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                performanceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasRefreshType() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getRefreshType() {
            return refreshType_;
        }

        /**
         * Default values shared by the parser and the default instance. Presence bits are left
         * untouched here, so all four fields stay absent until something sets a bit.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            userId_ = 0L;
            performanceId_ = "";
            refreshType_ = 0;
        }

        /**
         * Memo for isInitialized: -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Only the memo is consulted and no field is checked, so the first call records 1 and
         * every call returns true.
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
         * Writes the present fields in field-number order, then the unknown bytes unchanged.
         * Absent fields are skipped entirely, so an unset userId and a userId set to 0 differ on
         * the wire: nothing at all, versus a tag byte of 16 followed by a value byte of 0.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called only for its side effect: the size is computed and cached before any bytes
            // are written, and the returned value is discarded.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, userId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getPerformanceIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, refreshType_);
            }
            // Unknown bytes go last, so fields this class does not know survive a pass through it,
            // though they end up after the known ones.
            output.writeRawBytes(unknownFields);
        }

        /**
         * Cached byte count, where -1 means not computed. Field values no longer change after
         * construction, so the first computed value stays valid.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Sums the encoded size of each present field plus the unknown bytes. Example: with only
         * userId 5 and refreshType 300 set, field 2 costs 1 tag byte plus 1 varint byte and field
         * 4 costs 1 tag byte plus 2 varint bytes, so the total is 5. A negative refreshType such
         * as -1 costs 1 + 10 bytes, because negative int32 values are sign-extended to ten-byte
         * varints.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeMessageSize counts the tag, the length varint and the head's own size. A
                // head that encodes to 6 bytes costs 1 + 1 + 6 = 8.
                size += CodedOutputStream.computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt64Size(2, userId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Going through getPerformanceIdBytes may convert a cached String to bytes, so the
                // size counted here matches the bytes writeTo later writes.
                size += CodedOutputStream.computeBytesSize(3, getPerformanceIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, refreshType_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization calls writeReplace, and this hands the choice of the object written
         * in place of this one to the base class.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a complete message from a ByteString. Malformed input throws
         * InvalidProtocolBufferException, and well-formed fields this class does not know are kept
         * rather than rejected.
         */
        public static RequestMoments parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestMoments parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestMoments parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestMoments parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message, so nothing after it in the stream can be
         * read as a further message; parseDelimitedFrom handles a sequence.
         */
        public static RequestMoments parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestMoments parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, leaving
         * the stream positioned at the next message. Returns null when the stream is already at
         * its end before the prefix.
         */
        public static RequestMoments parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestMoments parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Parses from an existing CodedInputStream, reading until a tag of 0 or a group end. Any
         * limit the caller has pushed onto the stream bounds the read.
         */
        public static RequestMoments parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestMoments parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder in which every presence bit is clear and every field holds its
         * default.
         */
        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields present in prototype, plus its unknown bytes. Passing the default
         * instance returns an empty builder at once.
         */
        public static Builder newBuilder(RequestMoments prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Builder seeded from this message. Changing the builder never changes this message,
         * because buildPartial later makes a new instance.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of the message, with its own fields and a bit field in the same
         * 0x1/0x2/0x4/0x8 layout. Setters mark presence and return this for chaining. Getters read
         * the builder's current state, not any message it was seeded from.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RequestMoments, Builder>
                implements RequestMomentsOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Returns every field to its default and clears all four presence bits, so a following
             * build gives a message whose fields all read as absent. super.clear() resets the base
             * class's part first.
             */
            @Override
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                userId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                performanceId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                refreshType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Copies by taking a snapshot message and merging it into a new builder. The original
             * builder stays unchanged, and the two share only immutable values.
             */
            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public RequestMoments getDefaultInstanceForType() {
                return RequestMoments.getDefaultInstance();
            }

            /**
             * isInitialized on this message always returns true, so the uninitialized-message
             * exception is never thrown here and build behaves like buildPartial.
             */
            @Override
            public RequestMoments build() {
                RequestMoments result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the message and copies every field value even when its bit is clear; absent
             * fields carry their defaults because the setters and clear change values and bits
             * together. The new bit field is then rebuilt bit by bit from a local copy of the
             * builder's bits. The builder is left as it was and can keep being used.
             */
            @Override
            public RequestMoments buildPartial() {
                RequestMoments result = new RequestMoments(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.userId_ = userId_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.performanceId_ = performanceId_;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.refreshType_ = refreshType_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overlays another message's present fields onto this builder, while fields absent in
             * other leave this builder's values alone. Example: a builder with userId 7 merged
             * with a message whose userId is 9 ends with 9; merged with a message lacking userId
             * it keeps 7. Heads go through setHead, so they merge rather than replace.
             */
            @Override
            public Builder mergeFrom(RequestMoments other) {
                if (other == RequestMoments.getDefaultInstance())
                    return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasUserId()) {
                    setUserId(other.getUserId());
                }
                if (other.hasPerformanceId()) {
                    // Copies the stored object as it is, whether String or undecoded bytes. This
                    // avoids a decode and keeps malformed UTF-8 bytes intact.
                    bitField0_ |= 0x00000004;
                    performanceId_ = other.performanceId_;
                }
                if (other.hasRefreshType()) {
                    setRefreshType(other.getRefreshType());
                }
                // This builder's unknown bytes come first, then other's, so merging the same
                // message twice appends its unknown fields twice.
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * No field is required, so the builder always reports itself complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a message from the stream through PARSER and merges it into this builder with
             * the same rules as merging a built message.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestMoments parsedMessage = null;
                try {
                    parsedMessage = RequestMoments.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the message built so far is taken from the exception
                    // before the exception is rethrown, so fields read before the error are not
                    // dropped.
                    parsedMessage = (RequestMoments) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // The finally block merges the full or partial message, either before
                    // returning or while the exception is leaving the method. parsedMessage stays
                    // null only when no message object was obtained.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts as the shared default head, and setHead below relies on this identity to
             * decide between replacing and merging.
             */
            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public LZModelsPtlbuf.head getHead() {
                return head_;
            }

            // Merges into a head that is already set, otherwise replaces it
            public Builder setHead(LZModelsPtlbuf.head value) {
                // Example: if the builder holds a head with field a set and value sets fields a
                // and b, the result has both fields, with a taken from value. When the presence
                // bit is clear, or the current head is the default instance itself, value is
                // stored directly.
                if (((bitField0_ & 0x00000001) == 0x00000001) && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            private long userId_;

            public boolean hasUserId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getUserId() {
                return userId_;
            }

            /**
             * Marks field 2 present even for 0, so an explicit 0 is written to the wire.
             */
            public Builder setUserId(long value) {
                bitField0_ |= 0x00000002;
                userId_ = value;

                return this;
            }

            /**
             * Uses the same two forms as in the message: a String after decoding, or a ByteString
             * copied over from a message.
             */
            private Object performanceId_ = "";

            public boolean hasPerformanceId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * Decodes with the same rule as the message: the String is cached only when the bytes
             * are valid UTF-8.
             */
            public String getPerformanceId() {
                Object ref = performanceId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    if (((ByteString) ref).isValidUtf8())
                        performanceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes a String once and keeps the bytes in its place. The bytes then reach a
             * message through buildPartial unchanged.
             */
            public ByteString getPerformanceIdBytes() {
                Object ref = performanceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    performanceId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            private int refreshType_;

            public boolean hasRefreshType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getRefreshType() {
                return refreshType_;
            }

            /**
             * Marks field 4 present. Negative values are accepted and cost ten varint bytes on the
             * wire.
             */
            public Builder setRefreshType(int value) {
                bitField0_ |= 0x00000008;
                refreshType_ = value;

                return this;
            }

            /**
             * Reachable only through newInstance, and hence only through newBuilder,
             * newBuilderForType, toBuilder and clone.
             */
            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-side view shared by this request and its builder: a head and a 64-bit moment id, each
     * with its own presence check.
     */
    public interface RequestMomentOrBuilder extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasMomentId();

        long getMomentId();
    }

    /**
     * Immutable request with two optional fields: the head as field 1 and the moment id as field
     * 2. It follows the same construction, parsing and writing steps as RequestMoments, with a
     * smaller set of tags.
     */
    public static final class RequestMoment extends GeneratedMessageLite implements RequestMomentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits are 0x1 for head and 0x2 for momentId; the builder's bit field uses the
         * same values.
         */
        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;
        public static final int MOMENTID_FIELD_NUMBER = 2;
        private long momentId_;

        private RequestMoment(GeneratedMessageLite.Builder<RequestMoment, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Default-instance constructor. initFields runs later in the static block, so until then
         * the head is null and momentId is 0.
         */
        private RequestMoment(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        private static final RequestMoment defaultInstance = new RequestMoment(true);

        static {
            defaultInstance.initFields();
        }

        public static RequestMoment getDefaultInstance() {
            return defaultInstance;
        }

        public RequestMoment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Reads tags 10 (head, length-delimited) and 16 (momentId, varint) until the input ends,
         * and every other tag goes into the unknown bytes. A repeated momentId keeps the last
         * value read.
         */
        private RequestMoment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A second head on the wire is merged into the first through a sub-builder
                        // rather than replacing it.
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001))
                                subBuilder = head_.toBuilder();
                            head_ = input.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // (2 << 3) | 0 = 16, so this is field 2 as a varint. It is read as a
                        // signed 64-bit value, so a varint with the top bit set reads back
                        // negative.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            momentId_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message goes into the exception so that a builder can merge whatever
                // was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Flushes the buffered unknown bytes. A flush failure is ignored, and the
                    // unknown field is still assigned below.
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Each parse call goes through the private stream constructor and yields a new message.
         */
        public static Parser<RequestMoment> PARSER = new AbstractParser<RequestMoment>() {
            @Override
            public RequestMoment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RequestMoment(input, extensionRegistry);
            }
        };

        public Parser<RequestMoment> getParserForType() {
            return PARSER;
        }

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public boolean hasMomentId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getMomentId() {
            return momentId_;
        }

        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            momentId_ = 0L;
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
         * Writes head and then momentId, each only if present, followed by the unknown bytes. The
         * size call first caches this message's size before anything is written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, momentId_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: momentId 1,000,000 alone costs 1 tag byte plus 3 varint bytes, because
         * 1,000,000 lies between 2^14 and 2^21, so the total is 4 plus any unknown bytes. A
         * negative momentId always costs 10 varint bytes.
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
                size += CodedOutputStream.computeInt64Size(2, momentId_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RequestMoment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestMoment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestMoment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestMoment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestMoment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestMoment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read for streams that hold several messages in a row. Returns null if
         * the stream ends before the prefix.
         */
        public static RequestMoment parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestMoment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestMoment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestMoment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the present fields of prototype into a fresh builder; the default prototype
         * yields an empty builder.
         */
        public static Builder newBuilder(RequestMoment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for this request, with presence bits 0x1 for head and 0x2 for momentId.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RequestMoment, Builder>
                implements RequestMomentOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Resets head to the default instance and momentId to 0, and clears both bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                momentId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public RequestMoment getDefaultInstanceForType() {
                return RequestMoment.getDefaultInstance();
            }

            /**
             * The check cannot fail for this type, so build returns the same result as
             * buildPartial.
             */
            @Override
            public RequestMoment build() {
                RequestMoment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values and carries the builder's bits one to one into the message's
             * bits. The builder remains usable afterwards.
             */
            @Override
            public RequestMoment buildPartial() {
                RequestMoment result = new RequestMoment(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.momentId_ = momentId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Applies only the present fields of other, and other's head merges into any head
             * already set here. Example: a builder with momentId 3 merged with a message lacking
             * momentId keeps 3.
             */
            @Override
            public Builder mergeFrom(RequestMoment other) {
                if (other == RequestMoment.getDefaultInstance())
                    return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasMomentId()) {
                    setMomentId(other.getMomentId());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * On failure, the partial message is still merged in the finally block before the
             * exception propagates. The builder may then hold a mix of its old values and the
             * fields read before the error.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestMoment parsedMessage = null;
                try {
                    parsedMessage = RequestMoment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestMoment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public LZModelsPtlbuf.head getHead() {
                return head_;
            }

            // Merges into a head that is already set, otherwise replaces it
            public Builder setHead(LZModelsPtlbuf.head value) {
                // Merging happens only when a non-default head is already present; otherwise value
                // replaces the current head.
                if (((bitField0_ & 0x00000001) == 0x00000001) && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            private long momentId_;

            public boolean hasMomentId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getMomentId() {
                return momentId_;
            }

            /**
             * Sets the value and its presence bit together. Any long, including 0 and negative
             * values, is written after the next build.
             */
            public Builder setMomentId(long value) {
                bitField0_ |= 0x00000002;
                momentId_ = value;

                return this;
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-side view of the list response: an rcode, a repeated list of moments, a performance id
     * string and an isLastPage int. The list has no has method, and an empty list stands for
     * absence.
     */
    public interface ResponseMomentsOrBuilder extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();

        List<LZModelsPtlbuf.moment> getMomentsList();

        LZModelsPtlbuf.moment getMoments(int index);

        int getMomentsCount();

        boolean hasPerformanceId();

        String getPerformanceId();

        ByteString getPerformanceIdBytes();

        boolean hasIsLastPage();

        int getIsLastPage();
    }

    /**
     * Immutable response holding a list of moments. The list is repeated field 2 and has no
     * presence bit, so the message's bit field covers only the three scalar fields, and their bit
     * values differ from the builder's.
     */
    public static final class ResponseMoments extends GeneratedMessageLite implements ResponseMomentsOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Message bits are 0x1 for rcode, 0x2 for performanceId and 0x4 for isLastPage. The
         * builder instead uses 0x1 for rcode, 0x2 for list ownership, 0x4 for performanceId and
         * 0x8 for isLastPage, and buildPartial translates between the two layouts.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;
        public static final int MOMENTS_FIELD_NUMBER = 2;
        /**
         * Holds either Collections.emptyList or an unmodifiable list, as the parser and
         * buildPartial leave it. The getters therefore hand it out directly without copying.
         */
        private List<LZModelsPtlbuf.moment> moments_;
        public static final int PERFORMANCEID_FIELD_NUMBER = 3;
        // Either a String or a not yet decoded ByteString
        private Object performanceId_;
        public static final int ISLASTPAGE_FIELD_NUMBER = 4;
        private int isLastPage_;

        private ResponseMoments(GeneratedMessageLite.Builder<ResponseMoments, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private ResponseMoments(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        private static final ResponseMoments defaultInstance = new ResponseMoments(true);

        static {
            defaultInstance.initFields();
        }

        public static ResponseMoments getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseMoments getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Parses one response. Moments (tag 18) are appended in wire order to a list created when
         * the first one arrives, and the scalar fields keep the last value seen. Once parsing
         * ends, whether or not it failed, the list is wrapped as unmodifiable.
         */
        private ResponseMoments(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets the defaults first: rcode 0, the shared empty list, an empty performance id and
            // isLastPage 0.
            initFields();
            // Bit 0x2 marks that moments_ has been replaced by a growable list
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint: (1 << 3) | 0.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // Creates the growable list only when the first moment arrives, so a
                            // response without moments keeps the shared empty list and allocates
                            // nothing.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                moments_ = new ArrayList<LZModelsPtlbuf.moment>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            // Each tag-18 entry is parsed as a full moment message and appended.
                            // Three entries on the wire give a list of size three, in the same
                            // order.
                            moments_.add(input.readMessage(LZModelsPtlbuf.moment.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            ByteString bytes = input.readBytes();
                            // In this message's own layout the performance id is bit 0x2, not 0x4
                            // as in the builder.
                            bitField0_ |= 0x00000002;
                            performanceId_ = bytes;
                            break;
                        }
                        case 32: {
                            // isLastPage is the message's bit 0x4. It is read as an int and is not
                            // limited to 0 or 1.
                            bitField0_ |= 0x00000004;
                            isLastPage_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs in the finally block, so even a partial message attached to a thrown
                // exception holds an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    moments_ = Collections.unmodifiableList(moments_);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<ResponseMoments> PARSER = new AbstractParser<ResponseMoments>() {
            @Override
            public ResponseMoments parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ResponseMoments(input, extensionRegistry);
            }
        };

        public Parser<ResponseMoments> getParserForType() {
            return PARSER;
        }

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        /**
         * Returns the stored list itself. It cannot be modified, so no copy is needed.
         */
        public List<LZModelsPtlbuf.moment> getMomentsList() {
            return moments_;
        }

        /**
         * Returns the same list, seen through the read-only moment interface.
         */
        public List<? extends LZModelsPtlbuf.momentOrBuilder> getMomentsOrBuilderList() {
            return moments_;
        }

        public int getMomentsCount() {
            return moments_.size();
        }

        /**
         * Plain list access: an index outside 0 to getMomentsCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        public LZModelsPtlbuf.moment getMoments(int index) {
            return moments_.get(index);
        }

        public LZModelsPtlbuf.momentOrBuilder getMomentsOrBuilder(int index) {
            return moments_.get(index);
        }

        public boolean hasPerformanceId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Decodes lazily, like the request's performance id, and caches the String only when the
         * bytes are valid UTF-8.
         */
        public String getPerformanceId() {
            Object ref = performanceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8())
                    performanceId_ = s;
                return s;
            }
        }

        public ByteString getPerformanceIdBytes() {
            Object ref = performanceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                performanceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasIsLastPage() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getIsLastPage() {
            return isLastPage_;
        }

        /**
         * The empty-list default is shared and immutable and is never written to; the parser
         * replaces it before adding anything.
         */
        private void initFields() {
            rcode_ = 0;
            moments_ = Collections.<LZModelsPtlbuf.moment> emptyList();
            performanceId_ = "";
            isLastPage_ = 0;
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
         * Writes rcode, then one field-2 entry per moment in list order, then performanceId,
         * isLastPage and the unknown bytes. An empty list writes nothing for field 2.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            // Each element gets its own tag and length prefix. Message elements cannot be packed,
            // so the repeated field is always written this way.
            for (int i = 0; i < moments_.size(); i++) {
                output.writeMessage(2, moments_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(3, getPerformanceIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(4, isLastPage_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, rcode_);
            }
            // Example: two moments of 10 bytes each cost 1 tag byte + 1 length byte + 10 = 12
            // bytes apiece, 24 in all, before the scalar fields are added.
            for (int i = 0; i < moments_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, moments_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(3, getPerformanceIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(4, isLastPage_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ResponseMoments parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMoments parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMoments parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMoments parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMoments parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseMoments parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response, which lets a stream hold several in a row. Returns
         * null when the stream has already ended.
         */
        public static ResponseMoments parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseMoments parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseMoments parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseMoments parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ResponseMoments prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder whose moment list is copied on write: bit 0x2 is set only while moments_ is an
         * ArrayList that this builder owns. The scalar setters mark bits 0x1, 0x4 and 0x8.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ResponseMoments, Builder>
                implements ResponseMomentsOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Resets all four values. Clearing 0x2 along with the list marks the list as not
             * owned, so the next change copies it first.
             */
            @Override
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                moments_ = Collections.<LZModelsPtlbuf.moment> emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                performanceId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                isLastPage_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * The snapshot's list also becomes the clone's list. buildPartial clears this
             * builder's ownership bit as well, so each builder copies the list before changing it.
             */
            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public ResponseMoments getDefaultInstanceForType() {
                return ResponseMoments.getDefaultInstance();
            }

            @Override
            public ResponseMoments build() {
                ResponseMoments result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Translates builder bits into message bits and hands the list over. Example: builder
             * bits 0xD (rcode, performanceId and isLastPage set, list not owned) become message
             * bits 0x1 | 0x2 | 0x4 = 0x7.
             */
            @Override
            public ResponseMoments buildPartial() {
                ResponseMoments result = new ResponseMoments(this);
                // Read before the list step below clears a bit, so the scalar bits come from the
                // builder's state at the moment of the call.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                // If the builder owns its list, the list is wrapped as unmodifiable and ownership
                // is given up. The message and the builder then share the same list, and the
                // builder copies it before its next change, which keeps later edits out of the
                // built message.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    moments_ = Collections.unmodifiableList(moments_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.moments_ = moments_;
                // Builder bit 0x4 maps to message bit 0x2 here, and builder bit 0x8 maps to
                // message bit 0x4 below.
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.performanceId_ = performanceId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.isLastPage_ = isLastPage_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merges the present scalar fields and appends moments. Example: a builder with 2
             * moments merged with a message of 3 ends with 5, the builder's own first; a builder
             * with none simply takes over the other message's list.
             */
            @Override
            public Builder mergeFrom(ResponseMoments other) {
                if (other == ResponseMoments.getDefaultInstance())
                    return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (!other.moments_.isEmpty()) {
                    // Taking over other's list avoids a copy. Clearing 0x2 marks the list as
                    // shared, so a later append copies it first and the other message's list is
                    // never altered.
                    if (moments_.isEmpty()) {
                        moments_ = other.moments_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        // Both lists are non-empty here, so the builder needs a list of its own
                        // before appending.
                        ensureMomentsIsMutable();
                        moments_.addAll(other.moments_);
                    }

                }
                if (other.hasPerformanceId()) {
                    // Sets the builder's bit 0x4 and copies the raw String or bytes without
                    // decoding.
                    bitField0_ |= 0x00000004;
                    performanceId_ = other.performanceId_;
                }
                if (other.hasIsLastPage()) {
                    setIsLastPage(other.getIsLastPage());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges; moments read from the stream are appended after those already in
             * the builder.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseMoments parsedMessage = null;
                try {
                    parsedMessage = ResponseMoments.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseMoments) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Layout: 0x1 for rcode, 0x2 for list owned, 0x4 for performanceId, 0x8 for
             * isLastPage.
             */
            private int bitField0_;

            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            /**
             * Begins as the shared immutable empty list with bit 0x2 clear, so nothing is
             * allocated until the list changes.
             */
            private List<LZModelsPtlbuf.moment> moments_ = Collections.emptyList();

            // Copies a shared list into an own growable one before it is changed
            private void ensureMomentsIsMutable() {
                // Example: a builder that took over a 3-element list from a message gets a new
                // ArrayList holding those 3 elements and sets 0x2. A second call does nothing,
                // because the bit is now set.
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    moments_ = new ArrayList<LZModelsPtlbuf.moment>(moments_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Returns a read-only view, so callers cannot change the list without going through
             * ensureMomentsIsMutable.
             */
            public List<LZModelsPtlbuf.moment> getMomentsList() {
                return Collections.unmodifiableList(moments_);
            }

            public int getMomentsCount() {
                return moments_.size();
            }

            public LZModelsPtlbuf.moment getMoments(int index) {
                return moments_.get(index);
            }

            private Object performanceId_ = "";

            public boolean hasPerformanceId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public String getPerformanceId() {
                Object ref = performanceId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    if (((ByteString) ref).isValidUtf8())
                        performanceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getPerformanceIdBytes() {
                Object ref = performanceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    performanceId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            private int isLastPage_;

            /**
             * isLastPage is builder bit 0x8, one position above its message bit 0x4.
             */
            public boolean hasIsLastPage() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getIsLastPage() {
                return isLastPage_;
            }

            /**
             * Marks isLastPage present; buildPartial carries it over as message bit 0x4.
             */
            public Builder setIsLastPage(int value) {
                bitField0_ |= 0x00000008;
                isLastPage_ = value;

                return this;
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-side view of a response with an rcode and a single moment.
     */
    public interface ResponseMomentOrBuilder extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();

        boolean hasMoment();

        LZModelsPtlbuf.moment getMoment();
    }

    /**
     * Immutable response holding at most one moment message. It is laid out like the request
     * types, with rcode as varint field 1 and the moment as length-delimited field 2.
     */
    public static final class ResponseMoment extends GeneratedMessageLite implements ResponseMomentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Bits are 0x1 for rcode and 0x2 for moment, the same in the message and the builder.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;
        public static final int MOMENT_FIELD_NUMBER = 2;
        private LZModelsPtlbuf.moment moment_;

        private ResponseMoment(GeneratedMessageLite.Builder<ResponseMoment, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private ResponseMoment(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        private static final ResponseMoment defaultInstance = new ResponseMoment(true);

        static {
            defaultInstance.initFields();
        }

        public static ResponseMoment getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseMoment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Reads tags 8 and 18. A second moment on the wire is merged into the first instead of
         * replacing it, and other tags go to the unknown bytes.
         */
        private ResponseMoment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            rcode_ = input.readInt32();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2. The sub-builder exists only when a moment was
                        // already read, and it combines the earlier and later moments, with the
                        // later values taking precedence.
                        case 18: {
                            LZModelsPtlbuf.moment.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002))
                                subBuilder = moment_.toBuilder();
                            moment_ = input.readMessage(LZModelsPtlbuf.moment.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(moment_);
                                moment_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Every parse of this type creates a new message through the private stream constructor.
         */
        public static Parser<ResponseMoment> PARSER = new AbstractParser<ResponseMoment>() {
            @Override
            public ResponseMoment parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ResponseMoment(input, extensionRegistry);
            }
        };

        public Parser<ResponseMoment> getParserForType() {
            return PARSER;
        }

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        public boolean hasMoment() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Returns the default moment when none was set, because initFields and the builder both
         * start from LZModelsPtlbuf.moment.getDefaultInstance().
         */
        public LZModelsPtlbuf.moment getMoment() {
            return moment_;
        }

        private void initFields() {
            rcode_ = 0;
            moment_ = LZModelsPtlbuf.moment.getDefaultInstance();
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
         * Writes rcode, then the moment, then the unknown bytes, each field only when its bit is
         * set.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, moment_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: rcode set to 0 with no moment costs 1 tag byte + 1 varint byte = 2 bytes. Left
         * unset, the same message is 0 bytes, which is how a reader can tell the two apart through
         * hasRcode.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeMessageSize(2, moment_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ResponseMoment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMoment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMoment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseMoment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseMoment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseMoment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ResponseMoment parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseMoment parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseMoment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseMoment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ResponseMoment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder for this response. setMoment merges into a moment that is already set.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ResponseMoment, Builder>
                implements ResponseMomentOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                moment_ = LZModelsPtlbuf.moment.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public ResponseMoment getDefaultInstanceForType() {
                return ResponseMoment.getDefaultInstance();
            }

            @Override
            public ResponseMoment build() {
                ResponseMoment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both values and maps the bits one to one; the builder is not altered.
             */
            @Override
            public ResponseMoment buildPartial() {
                ResponseMoment result = new ResponseMoment(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.moment_ = moment_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Applies other's rcode if present and merges its moment into any moment already
             * present here. other's unknown bytes are appended after this builder's own.
             */
            @Override
            public Builder mergeFrom(ResponseMoment other) {
                if (other == ResponseMoment.getDefaultInstance())
                    return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (other.hasMoment()) {
                    setMoment(other.getMoment());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseMoment parsedMessage = null;
                try {
                    parsedMessage = ResponseMoment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseMoment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private LZModelsPtlbuf.moment moment_ = LZModelsPtlbuf.moment.getDefaultInstance();

            public boolean hasMoment() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public LZModelsPtlbuf.moment getMoment() {
                return moment_;
            }

            // Merges into a moment that is already set, otherwise replaces it
            public Builder setMoment(LZModelsPtlbuf.moment value) {
                // Example: a builder holding a moment with fields a and b, given a value with only
                // b set, keeps a and takes b from value. When the bit is clear, or the current
                // moment is the default instance, value is stored as it is.
                if (((bitField0_ & 0x00000002) == 0x00000002)
                        && moment_ != LZModelsPtlbuf.moment.getDefaultInstance()) {
                    moment_ = LZModelsPtlbuf.moment.newBuilder(moment_).mergeFrom(value).buildPartial();
                } else {
                    moment_ = value;
                }

                bitField0_ |= 0x00000002;
                return this;
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-side view with a head and a moment id, the same two fields as RequestMoment.
     */
    public interface RequestRemoveMomentOrBuilder extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasMomentId();

        long getMomentId();
    }

    /**
     * Immutable request with the same wire layout as RequestMoment: head as field 1 and momentId
     * as int64 field 2. Bytes written by either type therefore parse into the other with the same
     * field values.
     */
    public static final class RequestRemoveMoment extends GeneratedMessageLite
            implements RequestRemoveMomentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Bits are 0x1 for head and 0x2 for momentId, shared with the builder's layout.
         */
        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;
        public static final int MOMENTID_FIELD_NUMBER = 2;
        private long momentId_;

        private RequestRemoveMoment(GeneratedMessageLite.Builder<RequestRemoveMoment, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private RequestRemoveMoment(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        private static final RequestRemoveMoment defaultInstance = new RequestRemoveMoment(true);

        static {
            defaultInstance.initFields();
        }

        public static RequestRemoveMoment getDefaultInstance() {
            return defaultInstance;
        }

        public RequestRemoveMoment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Tag 10 reads the head, merging repeats, and tag 16 reads the moment id. A tag of 0 ends
         * the loop, and other tags are kept as unknown bytes.
         */
        private RequestRemoveMoment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001))
                                subBuilder = head_.toBuilder();
                            head_ = input.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // A negative moment id written as a ten-byte varint reads back as the same
                        // negative long.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            momentId_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message carries any fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Parsing for this type always goes through the private stream constructor, one new
         * message per call.
         */
        public static Parser<RequestRemoveMoment> PARSER = new AbstractParser<RequestRemoveMoment>() {
            @Override
            public RequestRemoveMoment parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RequestRemoveMoment(input, extensionRegistry);
            }
        };

        public Parser<RequestRemoveMoment> getParserForType() {
            return PARSER;
        }

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public boolean hasMomentId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getMomentId() {
            return momentId_;
        }

        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            momentId_ = 0L;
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
         * Writes head and moment id when present, then the unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, momentId_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: an id of 127 costs 1 tag byte + 1 varint byte = 2, while 128 needs 2 varint
         * bytes, so 3. Values up to 2^63 - 1 need at most 9 varint bytes, and negative ones need
         * 10.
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
                size += CodedOutputStream.computeInt64Size(2, momentId_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RequestRemoveMoment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestRemoveMoment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestRemoveMoment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestRemoveMoment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestRemoveMoment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestRemoveMoment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed message, or returns null when the stream is already exhausted.
         */
        public static RequestRemoveMoment parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestRemoveMoment parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestRemoveMoment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestRemoveMoment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(RequestRemoveMoment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with presence bits 0x1 for head and 0x2 for momentId.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RequestRemoveMoment, Builder>
                implements RequestRemoveMomentOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Clears both values and both bits after super.clear() resets the base class's part.
             */
            @Override
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                momentId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public RequestRemoveMoment getDefaultInstanceForType() {
                return RequestRemoveMoment.getDefaultInstance();
            }

            @Override
            public RequestRemoveMoment build() {
                RequestRemoveMoment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both fields and rebuilds the bits from a local copy; the local variable hides
             * the field only inside this method.
             */
            @Override
            public RequestRemoveMoment buildPartial() {
                RequestRemoveMoment result = new RequestRemoveMoment(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.momentId_ = momentId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merges the present fields of other; passing the default instance returns at once.
             */
            @Override
            public Builder mergeFrom(RequestRemoveMoment other) {
                if (other == RequestRemoveMoment.getDefaultInstance())
                    return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasMomentId()) {
                    setMomentId(other.getMomentId());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever the parser produced, partial or complete, before returning or
             * rethrowing.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestRemoveMoment parsedMessage = null;
                try {
                    parsedMessage = RequestRemoveMoment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestRemoveMoment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public LZModelsPtlbuf.head getHead() {
                return head_;
            }

            // Merges into a head that is already set, otherwise replaces it
            public Builder setHead(LZModelsPtlbuf.head value) {
                // Merges when a non-default head is already present; otherwise it stores value,
                // and the bit is marked either way.
                if (((bitField0_ & 0x00000001) == 0x00000001) && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            private long momentId_;

            public boolean hasMomentId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getMomentId() {
                return momentId_;
            }

            /**
             * Any long is stored and marked present, 0 included.
             */
            public Builder setMomentId(long value) {
                bitField0_ |= 0x00000002;
                momentId_ = value;

                return this;
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-side view with a single rcode.
     */
    public interface ResponseRemoveMomentOrBuilder extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();
    }

    /**
     * Immutable response whose only known field is the int rcode as field 1. Everything else on
     * the wire is kept in the unknown bytes.
     */
    public static final class ResponseRemoveMoment extends GeneratedMessageLite implements ResponseRemoveMomentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * A single presence bit, 0x1, covers rcode.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;

        private ResponseRemoveMoment(GeneratedMessageLite.Builder<ResponseRemoveMoment, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private ResponseRemoveMoment(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        private static final ResponseRemoveMoment defaultInstance = new ResponseRemoveMoment(true);

        static {
            defaultInstance.initFields();
        }

        public static ResponseRemoveMoment getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseRemoveMoment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Only tag 8 is recognised. The loop ends at tag 0 or when parseUnknownField reports a
         * group end.
         */
        private ResponseRemoveMoment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint, read as a 32-bit int; a repeat overwrites
                        // the earlier value.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            rcode_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<ResponseRemoveMoment> PARSER = new AbstractParser<ResponseRemoveMoment>() {
            @Override
            public ResponseRemoveMoment parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ResponseRemoveMoment(input, extensionRegistry);
            }
        };

        public Parser<ResponseRemoveMoment> getParserForType() {
            return PARSER;
        }

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        private void initFields() {
            rcode_ = 0;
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
         * Writes rcode only when present, then the unknown bytes, so a message with neither
         * serializes to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: rcode 1 costs 2 bytes, while rcode -1 costs 11, one tag byte and ten varint
         * bytes, because negative int32 values are encoded as 64-bit varints.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, rcode_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ResponseRemoveMoment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseRemoveMoment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseRemoveMoment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseRemoveMoment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseRemoveMoment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseRemoveMoment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed variant; returns null when the stream has already ended.
         */
        public static ResponseRemoveMoment parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseRemoveMoment parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseRemoveMoment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseRemoveMoment parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ResponseRemoveMoment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with a single presence bit for rcode.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ResponseRemoveMoment, Builder>
                implements ResponseRemoveMomentOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Sets rcode back to 0 and clears its bit.
             */
            @Override
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public ResponseRemoveMoment getDefaultInstanceForType() {
                return ResponseRemoveMoment.getDefaultInstance();
            }

            @Override
            public ResponseRemoveMoment build() {
                ResponseRemoveMoment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies rcode and bit 0x1 into the new message.
             */
            @Override
            public ResponseRemoveMoment buildPartial() {
                ResponseRemoveMoment result = new ResponseRemoveMoment(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Takes other's rcode only when other has one, and appends other's unknown bytes.
             */
            @Override
            public Builder mergeFrom(ResponseRemoveMoment other) {
                if (other == ResponseRemoveMoment.getDefaultInstance())
                    return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the parsed or partially parsed message, then rethrows any parse error.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseRemoveMoment parsedMessage = null;
                try {
                    parsedMessage = ResponseRemoveMoment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseRemoveMoment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            /**
             * Marks rcode present, so even 0 is written.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-side view with a head, a moment id and a comment id.
     */
    public interface RequestRemoveMomentCommentOrBuilder extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasMomentId();

        long getMomentId();

        boolean hasCommentId();

        long getCommentId();
    }

    /**
     * Immutable request with three optional fields: head as field 1 and momentId and commentId as
     * int64 varint fields 2 and 3.
     */
    public static final class RequestRemoveMomentComment extends GeneratedMessageLite
            implements RequestRemoveMomentCommentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Bits are 0x1 for head, 0x2 for momentId and 0x4 for commentId, shared with the builder.
         */
        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;
        public static final int MOMENTID_FIELD_NUMBER = 2;
        private long momentId_;
        public static final int COMMENTID_FIELD_NUMBER = 3;
        private long commentId_;

        private RequestRemoveMomentComment(GeneratedMessageLite.Builder<RequestRemoveMomentComment, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private RequestRemoveMomentComment(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        private static final RequestRemoveMomentComment defaultInstance = new RequestRemoveMomentComment(true);

        static {
            defaultInstance.initFields();
        }

        public static RequestRemoveMomentComment getDefaultInstance() {
            return defaultInstance;
        }

        public RequestRemoveMomentComment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Tags 10, 16 and 24 fill head, momentId and commentId. A repeated head merges, repeated
         * ids keep the last value, and all other tags go into the unknown bytes.
         */
        private RequestRemoveMomentComment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001))
                                subBuilder = head_.toBuilder();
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
                            momentId_ = input.readInt64();
                            break;
                        }
                        // Tag 24 is (3 << 3) | 0: field 3 as a varint.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            commentId_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Builds each parsed message through the private stream constructor.
         */
        public static Parser<RequestRemoveMomentComment> PARSER = new AbstractParser<RequestRemoveMomentComment>() {
            @Override
            public RequestRemoveMomentComment parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RequestRemoveMomentComment(input, extensionRegistry);
            }
        };

        public Parser<RequestRemoveMomentComment> getParserForType() {
            return PARSER;
        }

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public boolean hasMomentId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public long getMomentId() {
            return momentId_;
        }

        public boolean hasCommentId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public long getCommentId() {
            return commentId_;
        }

        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            momentId_ = 0L;
            commentId_ = 0L;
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
         * Writes head, momentId and commentId in field order, each only when present, then the
         * unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, momentId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, commentId_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: momentId 5 and commentId 300 with no head cost 2 bytes for field 2, plus 1 tag
         * byte and 2 varint bytes for field 3, so 5 bytes.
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
                size += CodedOutputStream.computeInt64Size(2, momentId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt64Size(3, commentId_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static RequestRemoveMomentComment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestRemoveMomentComment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestRemoveMomentComment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestRemoveMomentComment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestRemoveMomentComment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestRemoveMomentComment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed message; returns null if the stream is already at its end.
         */
        public static RequestRemoveMomentComment parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestRemoveMomentComment parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestRemoveMomentComment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestRemoveMomentComment parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a fresh builder holding prototype's present fields and its unknown bytes.
         */
        public static Builder newBuilder(RequestRemoveMomentComment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with bits 0x1 for head, 0x2 for momentId and 0x4 for commentId.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RequestRemoveMomentComment, Builder>
                implements RequestRemoveMomentCommentOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Restores all three defaults and clears all three bits.
             */
            @Override
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                momentId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                commentId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public RequestRemoveMomentComment getDefaultInstanceForType() {
                return RequestRemoveMomentComment.getDefaultInstance();
            }

            @Override
            public RequestRemoveMomentComment build() {
                RequestRemoveMomentComment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all three values and maps the bits one to one.
             */
            @Override
            public RequestRemoveMomentComment buildPartial() {
                RequestRemoveMomentComment result = new RequestRemoveMomentComment(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.momentId_ = momentId_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.commentId_ = commentId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Present fields of other override, and other's head merges into this head. Example: a
             * builder with momentId 1 and commentId 2, merged with a message holding only
             * commentId 8, ends with momentId 1 and commentId 8.
             */
            @Override
            public Builder mergeFrom(RequestRemoveMomentComment other) {
                if (other == RequestRemoveMomentComment.getDefaultInstance())
                    return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasMomentId()) {
                    setMomentId(other.getMomentId());
                }
                if (other.hasCommentId()) {
                    setCommentId(other.getCommentId());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the parsed fields even when parsing fails partway, then rethrows.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestRemoveMomentComment parsedMessage = null;
                try {
                    parsedMessage = RequestRemoveMomentComment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestRemoveMomentComment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public LZModelsPtlbuf.head getHead() {
                return head_;
            }

            // Merges into a head that is already set, otherwise replaces it
            public Builder setHead(LZModelsPtlbuf.head value) {
                // Merges into an existing non-default head; otherwise stores value.
                if (((bitField0_ & 0x00000001) == 0x00000001) && head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            private long momentId_;

            public boolean hasMomentId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getMomentId() {
                return momentId_;
            }

            public Builder setMomentId(long value) {
                bitField0_ |= 0x00000002;
                momentId_ = value;

                return this;
            }

            private long commentId_;

            public boolean hasCommentId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public long getCommentId() {
                return commentId_;
            }

            /**
             * Marks field 3 present and stores the value; 0 and negative values are allowed.
             */
            public Builder setCommentId(long value) {
                bitField0_ |= 0x00000004;
                commentId_ = value;

                return this;
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

    /**
     * Read-side view with a single rcode.
     */
    public interface ResponseRemoveMomentCommentOrBuilder extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();
    }

    /**
     * Immutable response with the same wire layout as ResponseRemoveMoment: one int rcode as field
     * 1, plus any unknown bytes.
     */
    public static final class ResponseRemoveMomentComment extends GeneratedMessageLite
            implements ResponseRemoveMomentCommentOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * A single presence bit, 0x1, covers rcode.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;

        private ResponseRemoveMomentComment(GeneratedMessageLite.Builder<ResponseRemoveMomentComment, ?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private ResponseRemoveMomentComment(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        private static final ResponseRemoveMomentComment defaultInstance = new ResponseRemoveMomentComment(true);

        static {
            defaultInstance.initFields();
        }

        public static ResponseRemoveMomentComment getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseRemoveMomentComment getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Reads tag 8 into rcode and keeps every other tag in the unknown bytes until the input
         * ends.
         */
        private ResponseRemoveMomentComment(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsBuilder);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A repeated rcode keeps the last value read.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            rcode_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                    // keeps whatever unknown fields were written
                } finally {
                    unknownFields = unknownFieldsBuilder.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public static Parser<ResponseRemoveMomentComment> PARSER = new AbstractParser<ResponseRemoveMomentComment>() {
            @Override
            public ResponseRemoveMomentComment parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ResponseRemoveMomentComment(input, extensionRegistry);
            }
        };

        public Parser<ResponseRemoveMomentComment> getParserForType() {
            return PARSER;
        }

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        private void initFields() {
            rcode_ = 0;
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
         * Writes rcode if present, then the unknown bytes unchanged.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: rcode set to 0 costs 2 bytes, while rcode 200 needs 2 varint bytes and so costs
         * 3. With rcode unset, the size is just the unknown bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, rcode_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ResponseRemoveMomentComment parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseRemoveMomentComment parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseRemoveMomentComment parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseRemoveMomentComment parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseRemoveMomentComment parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseRemoveMomentComment parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length and then one message of that length; returns null when the stream
         * is at its end.
         */
        public static ResponseRemoveMomentComment parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseRemoveMomentComment parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseRemoveMomentComment parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseRemoveMomentComment parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.newInstance();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(ResponseRemoveMomentComment prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder with a single rcode field and its presence bit.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ResponseRemoveMomentComment, Builder>
                implements ResponseRemoveMomentCommentOrBuilder {
            private static Builder newInstance() {
                return new Builder();
            }

            /**
             * Clears rcode and its bit after super.clear().
             */
            @Override
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Builder clone() {
                return newInstance().mergeFrom(buildPartial());
            }

            @Override
            public ResponseRemoveMomentComment getDefaultInstanceForType() {
                return ResponseRemoveMomentComment.getDefaultInstance();
            }

            @Override
            public ResponseRemoveMomentComment build() {
                ResponseRemoveMomentComment result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies rcode and its bit into the new message; the builder is not changed.
             */
            @Override
            public ResponseRemoveMomentComment buildPartial() {
                ResponseRemoveMomentComment result = new ResponseRemoveMomentComment(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Returns at once for the default instance; otherwise it copies a present rcode and
             * appends the unknown bytes.
             */
            @Override
            public Builder mergeFrom(ResponseRemoveMomentComment other) {
                if (other == ResponseRemoveMomentComment.getDefaultInstance())
                    return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges the full or partial parse result before returning or rethrowing.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseRemoveMomentComment parsedMessage = null;
                try {
                    parsedMessage = ResponseRemoveMomentComment.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseRemoveMomentComment) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            /**
             * Marks rcode present and stores it, so the next build writes it even when it is 0.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private Builder() {
                super();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }
    }

}
