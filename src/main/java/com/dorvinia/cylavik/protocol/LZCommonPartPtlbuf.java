/*
 * Defines protocol-buffer lite messages for several request and response payloads, each with a
 * read-only OrBuilder interface and a mutable Builder. A Builder is filled by setters or
 * mergeFrom, and build() copies its values and presence bits into a new immutable message.
 * parseFrom and PARSER instead run a private stream constructor that reads tags until input ends
 * and keeps unrecognized tags as raw bytes. Each message records its set fields in an int bit
 * mask, and writeTo and getSerializedSize emit only those fields, then the kept bytes. String
 * fields switch between String and ByteString on demand, and the serialized size is cached after
 * the first computation.
 */
package com.dorvinia.cylavik.protocol;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Groups the message types as static nested classes; the outer class itself carries no fields or
 * methods of its own.
 */
public final class LZCommonPartPtlbuf {
    /**
     * Read-only accessors shared by RequestResultParse and its Builder, so code that only reads
     * fields can accept either one. Each has* method reports whether the field was explicitly set,
     * separately from its value, which falls back to a default when unset.
     */
    public interface RequestResultParseOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        boolean hasHead();

        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead();

        boolean hasExId();

        java.lang.String getExId();

        /**
         * Returns the exId value as UTF-8 bytes, the form written to the wire, whereas getExId
         * returns the decoded text.
         */
        com.google.protobuf.ByteString
                getExIdBytes();

        boolean hasRawData();

        /**
         * Raw bytes field with no character decoding. An unset field reads as empty bytes, so
         * hasRawData is the only way to tell an explicit empty value from an absent one.
         */
        com.google.protobuf.ByteString getRawData();
    }

    /**
     * 请求解析结果
     */
    public static final class RequestResultParse extends
            com.google.protobuf.GeneratedMessageLite
            implements RequestResultParseOrBuilder {
        // Use RequestResultParse.newBuilder() to construct.
        private RequestResultParse(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Used only by buildPartial. The superclass receives the builder and the builder's
            // unknown-field bytes are copied over; buildPartial then assigns the declared fields
            // directly.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Mutable counterpart of RequestResultParse. Bit 0x1 of bitField0_ marks head as set, 0x2
         * marks exId and 0x4 marks rawData, and buildPartial copies those bits into the message.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse, Builder>
                implements RequestResultParseOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse.newBuilder()
            private Builder() {
                // init has an empty body, so a new builder starts with the field initializers
                // below: the shared default head, an empty exId string and empty rawData.
                init();
            }

            private void init() {
            }

            private static Builder create() {
                // Private factory used by newBuilder and clone, so every builder is created
                // through one path.
                return new Builder();
            }

            /**
             * Starts as the shared default head rather than null, so getHead can be called before
             * any head was set. setHead compares against this same instance by identity to decide
             * between merging and replacing.
             */
            private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
                return head_;
            }

            /**
             * Merges into the current head when one is already set, otherwise replaces it.
             */
            public Builder setHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
                // Both conditions are needed, because a head that was explicitly set to the
                // default instance is still replaced rather than merged. Example: setHead(A) with
                // A holding two fields, then setHead(B) with one of them set, yields A's fields
                // with B's value overriding the shared one, as protobuf merge semantics define.
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                // The bit is set only after the merge check, so the check sees whether a head
                // existed before this call.
                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Holds either a String (after setExId or a getExId decode) or a ByteString (after
             * parsing or getExIdBytes). The accessors below convert lazily and cache the converted
             * form back into this field.
             */
            private java.lang.Object exId_ = "";

            public boolean hasExId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public java.lang.String getExId() {
                // Copying the field into a local lets the instanceof check and the cast act on the
                // same reference, even though another accessor may replace the field.
                java.lang.Object ref = exId_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    // The decoded text is cached only when the bytes are valid UTF-8. For invalid
                    // bytes the ByteString is kept, so serializing again writes the original bytes
                    // instead of the replacement characters that toStringUtf8 produced, at the
                    // cost of decoding on every call.
                    if (bs.isValidUtf8()) {
                        exId_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getExIdBytes() {
                java.lang.Object ref = exId_;
                // The String is encoded once and the ByteString is stored, so later serialization
                // reads the cached bytes. A later getExId call converts back and caches the String
                // again, so the field can alternate between both forms without changing the value.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    exId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setExId(java.lang.String value) {
                // Null is rejected up front because both accessors cast exId_ to String or
                // ByteString and would otherwise fail later.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                // Stored as text; the UTF-8 encoding is deferred until getExIdBytes, writeTo or
                // getSerializedSize asks for bytes.
                exId_ = value;

                return this;
            }

            /**
             * ByteString is immutable, so the shared EMPTY constant can serve as the default
             * without copying.
             */
            private com.google.protobuf.ByteString rawData_ = com.google.protobuf.ByteString.EMPTY;

            public boolean hasRawData() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public com.google.protobuf.ByteString getRawData() {
                return rawData_;
            }

            public Builder setRawData(com.google.protobuf.ByteString value) {
                // Same null guard as setExId; getRawData and the message's writeTo use rawData_
                // without further checks.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                rawData_ = value;

                return this;
            }

            public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse other) {
                // Identity check against the default instance: merging it would change nothing, so
                // the method returns before touching unknown fields. Another instance with no
                // fields set still runs the body, with the same net result.
                if (other == com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    // Head goes through setHead, so an incoming head is merged into an existing
                    // one rather than replacing it.
                    setHead(other.getHead());
                }
                if (other.hasExId()) {
                    bitField0_ |= 0x00000002;
                    // Copies the other message's stored representation directly, String or
                    // ByteString, instead of calling getExId, which would force a UTF-8 decode.
                    exId_ = other.exId_;

                }
                if (other.hasRawData()) {
                    setRawData(other.getRawData());
                }
                // Unknown bytes accumulate: this builder's existing unknown fields come first,
                // then the other message's. Repeated merges therefore keep every unrecognized
                // field in arrival order.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                // The message has no required fields, so the builder counts as complete in any
                // state.
                return true;
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse build() {
                // Delegates to buildPartial and then checks the result. Because isInitialized
                // returns true for this type, the exception branch is not reached here.
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse buildPartial() {
                // The new message shares the builder's head, exId and rawData references. Sharing
                // works because head, ByteString and String values are immutable, and later
                // setters replace references rather than mutating them.
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse result = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse(this);
                int from_bitField0_ = bitField0_;
                // The message gets its own presence mask, built bit by bit from the builder's.
                // Example: a builder with exId and rawData set has bits 0x6, so to_bitField0_ ends
                // as 0x6; hasHead on the result is false while head_ still holds the default
                // instance.
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied even when their bit is clear, so unset fields in the result
                // carry the builder's defaults.
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.exId_ = exId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.rawData_ = rawData_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder clear() {
                // The superclass clear runs first. Each field then returns to its initial value
                // and its presence bit is cleared, leaving the builder equal to a fresh one.
                super.clear();
                head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                exId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                rawData_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public Builder clone() {
                // Copies by building a partial message from the current state and merging it into
                // a fresh builder. The clone and the original therefore no longer share a mutable
                // builder.
                return create().mergeFrom(buildPartial());
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse getDefaultInstanceForType() {
                return com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse.getDefaultInstance();
            }

            /**
             * Parses a complete message from the stream and merges it into this builder. If
             * parsing fails, the partly read message attached to the exception is still merged in
             * the finally block before the exception propagates, so the builder keeps the fields
             * read up to the error.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The parsing constructor attaches itself to the exception, so this retrieves
                    // the message with whatever fields were decoded before the failure.
                    parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Runs on success and on failure; parsedMessage is null only when the
                    // exception carried no unfinished message.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        /**
         * Same bit layout as the builder: 0x1 head, 0x2 exId, 0x4 rawData.
         */
        private int bitField0_;
        /**
         * Field numbers combine with the wire type to form the tags handled in the parsing
         * constructor. Field 1 with length-delimited type 2 gives tag 1<<3|2 = 10.
         */
        public static final int HEAD_FIELD_NUMBER = 1;
        private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_;

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public static final int EXID_FIELD_NUMBER = 2;
        /**
         * Like the builder field, this holds a String or a ByteString. After parsing it starts as
         * a ByteString, and the accessors cache conversions into it.
         */
        private java.lang.Object exId_;

        public boolean hasExId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public java.lang.String getExId() {
            java.lang.Object ref = exId_;
            // After parsing, the field is a ByteString, so the first getExId call decodes it.
            // Later calls hit this branch once the decoded text has been cached.
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    exId_ = s;
                }
                return s;
            }
        }

        /**
         * writeTo and getSerializedSize both call this, so a message whose exId is held as text
         * encodes it at most once.
         */
        public com.google.protobuf.ByteString
                getExIdBytes() {
            java.lang.Object ref = exId_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                exId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int RAWDATA_FIELD_NUMBER = 3;
        private com.google.protobuf.ByteString rawData_;

        public boolean hasRawData() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public com.google.protobuf.ByteString getRawData() {
            return rawData_;
        }

        /**
         * Sets every declared field to its default. It is called before parsing, so fields absent
         * from the input keep their defaults, and by the static block for the default instance.
         */
        private void initFields() {
            head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
            exId_ = "";
            rawData_ = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // There are no required fields to check, so the first call stores 1 and returns true.
            // No code in this class stores 0, so the false branch above is not reached.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Only delegates, so Java serialization of this message uses whatever replacement
            // object the superclass provides.
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Computes and caches the serialized size before any bytes are written; the return
            // value is not needed here.
            getSerializedSize();
            // Fields are written only when their presence bit is set, in field-number order. An
            // unset field costs no bytes at all rather than being written with its default.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getExIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, rawData_);
            }
            // Unknown fields are written back as the raw bytes captured during parsing, after all
            // known fields. Data carrying fields this class lacks therefore survives a parse and
            // re-serialize round trip.
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 marks the size as not yet computed; a real size is never negative. The message cannot
         * change after construction, so the cached value stays correct.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Adds the encoded size of each present field plus the raw unknown bytes. Example: head
         * unset, exId "abc" and 2 bytes of rawData give (1 tag + 1 length + 3) + (1 + 1 + 2) = 9
         * bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getExIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, rawData_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The parseFrom and parseDelimitedFrom overloads all delegate to PARSER. They differ only
         * in the input type and in whether an extension registry is passed.
         */
        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream.
         */
        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Each new builder starts from the field initializers; no message state is involved.
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse prototype) {
            // Seeds a fresh builder with the prototype's fields through mergeFrom, which on an
            // empty builder amounts to a copy.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Parsing constructor: reads tags until the input ends, fills fields and presence bits,
         * and collects unrecognized fields as raw bytes. Any failure is rethrown as
         * InvalidProtocolBufferException carrying this partly filled message.
         */
        private RequestResultParse(com.google.protobuf.CodedInputStream input,
                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Unknown fields are re-encoded into this in-memory buffer through a CodedOutputStream
            // as they are encountered.
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which the first case treats as
                    // completion.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognized tags are skipped and copied into the unknown-field
                            // buffer. A false return means an end-group tag was read, which also
                            // ends this message.
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited: an embedded head message.
                        case 10: {
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.Builder subBuilder = null;
                            // When head occurs more than once in the input, the later occurrence
                            // is merged into the earlier one instead of replacing it, matching how
                            // protobuf treats a repeated singular message field.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Tag 18, field 2: the bytes are kept as a ByteString without UTF-8
                        // validation, and decoding happens in getExId.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            exId_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited: raw data stored as read; a repeated
                        // occurrence overwrites the earlier one.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            rawData_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly parsed message so that callers such as the builder's stream
                // mergeFrom can recover the fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is converted into InvalidProtocolBufferException, so
                // callers handle a single exception type that also carries the partly parsed
                // message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // The buffer lives in memory, and a flush failure is ignored; the inner
                    // finally still assigns unknownFields.
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Assigned in a finally block so the final field is set on every path,
                    // including when parsing throws and the partial message is handed out through
                    // the exception.
                    this.unknownFields = unknownFields.toByteString();
                }
                // Library hook run after parsing ends; these messages declare no extensions of
                // their own.
                makeExtensionsImmutable();
            }
        }

        /**
         * Builds the default instance without reading input. Only unknownFields is set here, and
         * the static block fills the remaining fields through initFields.
         */
        private RequestResultParse(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse defaultInstance;

        static {
            // The default instance has no presence bits set, so every has* call on it returns
            // false and every getter returns its default.
            defaultInstance = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse(true);
            defaultInstance.initFields();
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse getDefaultInstance() {
            return defaultInstance;
        }

        public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestResultParse getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw bytes of fields this class does not recognize, kept for re-serialization; each
         * constructor assigns it exactly once.
         */
        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Entry point used by all parseFrom overloads and by the builder's stream mergeFrom.
         * AbstractParser supplies the byte-array, stream and delimited variants on top of
         * parsePartialFrom.
         */
        public static com.google.protobuf.Parser<RequestResultParse> PARSER =
                new com.google.protobuf.AbstractParser<RequestResultParse>() {
                    @Override
                    public RequestResultParse parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                               com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        // Each call constructs a new message from the stream. No initialization
                        // check happens here; AbstractParser's non-partial parse methods perform
                        // it afterwards.
                        return new RequestResultParse(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view of a response result: an int32 result code and raw bytes, both optional with
     * presence tracking.
     */
    public interface ResponseResultParseOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();

        boolean hasRawData();

        com.google.protobuf.ByteString getRawData();
    }

    /**
     * 响应解析结果
     */
    public static final class ResponseResultParse extends
            com.google.protobuf.GeneratedMessageLite
            implements ResponseResultParseOrBuilder {
        // Use ResponseResultParse.newBuilder() to construct.
        private ResponseResultParse(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Called only from buildPartial, which assigns rcode_, rawData_ and the presence bits
            // after construction.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Builder bits: 0x1 marks rcode as set and 0x2 marks rawData. These are the positions the
         * message also uses, so buildPartial copies them one to one.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse, Builder>
                implements ResponseResultParseOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse.newBuilder()
            private Builder() {
                init();
            }

            private void init() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Defaults to 0. Since 0 is also a legal code, hasRcode is needed to tell an explicit
             * 0 from an absent field.
             */
            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            public Builder setRcode(int value) {
                // A primitive cannot be null, so unlike the bytes setter there is no guard.
                // Setting 0 still marks the field present, and writeTo will emit it.
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private com.google.protobuf.ByteString rawData_ = com.google.protobuf.ByteString.EMPTY;

            public boolean hasRawData() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public com.google.protobuf.ByteString getRawData() {
                return rawData_;
            }

            public Builder setRawData(com.google.protobuf.ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                rawData_ = value;

                return this;
            }

            public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse other) {
                // Scalar fields from the other message overwrite this builder's values rather than
                // combining with them.
                if (other == com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (other.hasRawData()) {
                    // rawData replaces rather than appends: merging a message with 2 bytes into a
                    // builder holding 5 bytes leaves the 2 bytes.
                    setRawData(other.getRawData());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse build() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies rcode, rawData and their presence bits. Example: calling only setRcode(3)
             * gives a message with bits 0x1, rcode 3 and empty rawData.
             */
            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse buildPartial() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse result = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.rawData_ = rawData_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder clear() {
                // After clear, rcode is 0 and unset, and rawData is empty and unset.
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                rawData_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse getDefaultInstanceForType() {
                return com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse.getDefaultInstance();
            }

            /**
             * Same failure handling as the other stream merges: fields read before an error are
             * merged in before the exception propagates.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        private int bitField0_;
        /**
         * The tag for field 1 with varint wire type 0 is 1<<3|0 = 8, the case used in the parsing
         * constructor.
         */
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        /**
         * Field 2, length-delimited, gives tag 18. In RequestResultParse the raw data is field 3
         * instead, so the same name maps to different tags in the two messages.
         */
        public static final int RAWDATA_FIELD_NUMBER = 2;
        private com.google.protobuf.ByteString rawData_;

        public boolean hasRawData() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public com.google.protobuf.ByteString getRawData() {
            return rawData_;
        }

        private void initFields() {
            // rcode starts at 0 and rawData at the shared empty bytes.
            rcode_ = 0;
            rawData_ = com.google.protobuf.ByteString.EMPTY;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No required fields, so this memoizes 1 and returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // The size is computed first so that it is cached before the fields are written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeInt32 sign-extends negative values to a 10-byte varint, so a negative code
                // costs 11 bytes including its tag.
                output.writeInt32(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, rawData_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: rcode -1 costs 1 + 10 = 11 bytes and 3 bytes of rawData cost 1 + 1 + 3 = 5,
         * giving 16 plus any unknown bytes; the result is cached in memoizedSerializedSize.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, rawData_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants read the whole stream to its end as one message, so a stream holding
         * several messages needs parseDelimitedFrom instead.
         */
        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse prototype) {
            // A copy via mergeFrom: since the fresh builder has no fields set, every present field
            // of the prototype is taken over as is.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads tags 8 and 18 into rcode and rawData. Any other tag lands in the unknown-field
         * buffer, so input from a sender with more fields still parses.
         */
        private ResponseResultParse(com.google.protobuf.CodedInputStream input,
                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // readInt32 reads a varint and truncates it to 32 bits, so the 10-byte
                            // form of a negative number reads back as the original negative value.
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // When field 2 appears several times, the last occurrence wins,
                            // because each read overwrites rawData_.
                            rawData_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Same in-memory flush as elsewhere; its failure is ignored and unknownFields
                    // is still assigned.
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        private ResponseResultParse(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse defaultInstance;

        static {
            // Built once at class initialization and returned by getDefaultInstance and
            // getDefaultInstanceForType; merge methods compare against it by identity.
            defaultInstance = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse(true);
            defaultInstance.initFields();
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse getDefaultInstance() {
            return defaultInstance;
        }

        public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseResultParse getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Public parser instance. parseFrom and the builder's stream merge go through it, each
         * call creating one message via the private constructor.
         */
        public static com.google.protobuf.Parser<ResponseResultParse> PARSER =
                new com.google.protobuf.AbstractParser<ResponseResultParse>() {
                    @Override
                    public ResponseResultParse parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseResultParse(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view with a single optional int32 result code.
     */
    public interface ResponseH5VerifySignOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        boolean hasRcode();

        int getRcode();
    }

    /**
     * Response message holding only a result code; an instance with the code unset and no unknown
     * bytes serializes to zero bytes.
     */
    public static final class ResponseH5VerifySign extends
            com.google.protobuf.GeneratedMessageLite implements ResponseH5VerifySignOrBuilder {
        // Use ResponseH5VerifySign.newBuilder() to construct.
        private ResponseH5VerifySign(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Only buildPartial calls this, assigning rcode_ and the presence bit afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Builder bit 0x1 marks rcode as set; it is the only bit this builder uses.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResponseH5VerifySign, ResponseH5VerifySign.Builder> implements ResponseH5VerifySignOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseH5VerifySign.newBuilder()
            private Builder() {
                init();
            }

            /**
             * Empty body, so a new builder starts with rcode 0 and no bit set.
             */
            private void init() {
            }

            private static Builder create() {
                return new Builder();
            }

            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            /**
             * The bit is set even for 0, so an explicit 0 is written to the wire and read back as
             * present.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            public ResponseH5VerifySign.Builder mergeFrom(ResponseH5VerifySign other) {
                // The default instance has no code set and no unknown bytes, so merging it is
                // skipped.
                if (other == ResponseH5VerifySign.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                // Appends the other message's unknown bytes after this builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            public ResponseH5VerifySign build() {
                ResponseH5VerifySign result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Only one field to copy. Example: setRcode(200) followed by buildPartial yields a
             * message with bit 0x1 and rcode 200.
             */
            public ResponseH5VerifySign buildPartial() {
                ResponseH5VerifySign result = new ResponseH5VerifySign(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ResponseH5VerifySign.Builder clear() {
                // Resets rcode to 0 and clears its bit after the superclass reset.
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public ResponseH5VerifySign.Builder clone() {
                // Round-trips through a built message, so the clone carries the code, its presence
                // bit and the unknown bytes.
                return create().mergeFrom(buildPartial());
            }

            public ResponseH5VerifySign getDefaultInstanceForType() {
                return ResponseH5VerifySign.getDefaultInstance();
            }

            /**
             * On a parse error the partial message is merged before rethrowing, so an rcode read
             * before the error is kept.
             */
            public ResponseH5VerifySign.Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ResponseH5VerifySign parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseH5VerifySign) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        /**
         * Bit 0x1 set means rcode was present in the input or set on the builder.
         */
        private int bitField0_;
        /**
         * The tag for this field is 8 (field 1, varint).
         */
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        /**
         * Only rcode needs resetting; unknownFields is handled by the constructors.
         */
        private void initFields() {
            rcode_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // With no required fields, the cached answer becomes 1 on the first call.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Primes the cached size before writing; the returned value is unused here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            // Unknown bytes follow the result code, as in the other messages.
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: rcode unset gives 0 plus unknown bytes; rcode 0 set gives 2 (tag and one varint
         * byte); rcode 200 gives 3, because 200 needs two varint bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        public static ResponseH5VerifySign parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseH5VerifySign parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Byte-array input must hold exactly one message with no length prefix.
         */
        public static ResponseH5VerifySign parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseH5VerifySign parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseH5VerifySign parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseH5VerifySign parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * For streams framed as a varint length followed by the message bytes, the form
         * writeDelimitedTo produces.
         */
        public static ResponseH5VerifySign parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseH5VerifySign parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseH5VerifySign parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseH5VerifySign parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder; nothing is shared with the default instance.
         */
        public static ResponseH5VerifySign.Builder newBuilder() {
            return ResponseH5VerifySign.Builder.create();
        }

        public ResponseH5VerifySign.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ResponseH5VerifySign.Builder newBuilder(ResponseH5VerifySign prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public ResponseH5VerifySign.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads only tag 8; everything else is kept as unknown bytes.
         */
        private ResponseH5VerifySign(com.google.protobuf.CodedInputStream input,
                                     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // Example: input bytes 08 C8 01 are tag 8 followed by the varint for
                            // 200, so rcode becomes 200 and bit 0x1 is set.
                            rcode_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The unfinished message carries any rcode read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Assigned even on failure, so the partial message handed out with the
                    // exception has its unknown bytes.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        /**
         * Used only for the default instance; the static block then runs initFields.
         */
        private ResponseH5VerifySign(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final ResponseH5VerifySign defaultInstance;

        static {
            // The default instance is built without reading any input, so its presence mask is 0.
            defaultInstance = new ResponseH5VerifySign(true);
            defaultInstance.initFields();
        }

        public static ResponseH5VerifySign getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseH5VerifySign getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Shared parser instance; each parse constructs a new immutable message.
         */
        public static com.google.protobuf.Parser<ResponseH5VerifySign> PARSER =
                new com.google.protobuf.AbstractParser<ResponseH5VerifySign>() {
                    @Override
                    public ResponseH5VerifySign parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                 com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseH5VerifySign(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view of a signature-verification request: a head message and four text fields,
     * each with a bytes accessor returning its UTF-8 form.
     */
    public interface RequestH5VerifySignOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        boolean hasHead();

        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead();

        boolean hasSign();

        String getSign();

        com.google.protobuf.ByteString getSignBytes();

        boolean hasUrl();

        String getUrl();

        com.google.protobuf.ByteString getUrlBytes();

        boolean hasUdid();

        String getUdid();

        com.google.protobuf.ByteString getUdidBytes();

        boolean hasExtraData();

        String getExtraData();

        com.google.protobuf.ByteString getExtraDataBytes();
    }

    /**
     * 验签请求
     */
    public static final class RequestH5VerifySign extends
            com.google.protobuf.GeneratedMessageLite implements RequestH5VerifySignOrBuilder {
        // Use RequestH5VerifySign.newBuilder() to construct.
        private RequestH5VerifySign(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Invoked only by buildPartial, which fills the five fields and the presence mask
            // afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Bits in bitField0_: 0x01 head, 0x02 sign, 0x04 url, 0x08 udid and 0x10 extraData. The
         * message uses the same layout.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RequestH5VerifySign, Builder> implements RequestH5VerifySignOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestH5VerifySign.newBuilder()
            private Builder() {
                init();
            }

            private void init() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Initialized to the shared default head so that getHead does not return null on a new
             * builder.
             */
            private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
                return head_;
            }

            /**
             * Merges into the current head when one is already set, otherwise replaces it.
             */
            public Builder setHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
                // Unlike replaceHead below, this merges when a non-default head is already
                // present. Passing the default instance as the value then keeps the existing
                // head's fields unchanged, since merging an empty message adds nothing.
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Overwrites head without merging and rejects null, for cases where the previous
             * head's fields must not carry over. Example: after setHead(A), replaceHead(B) leaves
             * exactly B, while setHead(B) would keep the fields of A that B leaves unset.
             */
            public Builder replaceHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                head_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * All text fields in this builder start as the empty string and switch between String
             * and ByteString on access, as exId does in RequestResultParse.
             */
            private java.lang.Object sign_ = "";

            public boolean hasSign() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public java.lang.String getSign() {
                java.lang.Object ref = sign_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    // Caches the decoded String only for valid UTF-8, so invalid input bytes keep
                    // being written back unchanged.
                    if (bs.isValidUtf8()) {
                        sign_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getSignBytes() {
                java.lang.Object ref = sign_;
                // Encodes and caches the bytes; the message's writeTo applies the same conversion
                // to its own copy.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    sign_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setSign(
                    java.lang.String value) {
                // Null is rejected; an empty string is accepted and still marks sign as present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                sign_ = value;

                return this;
            }

            /**
             * Bit 0x04 tracks url; it starts empty and unset.
             */
            private java.lang.Object url_ = "";

            public boolean hasUrl() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public java.lang.String getUrl() {
                java.lang.Object ref = url_;
                // Same lazy decode as getSign, applied to url_.
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        url_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getUrlBytes() {
                java.lang.Object ref = url_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Marks url present even for an empty string, in which case writeTo emits a two-byte
             * field with length 0.
             */
            public Builder setUrl(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                url_ = value;

                return this;
            }

            /**
             * Bit 0x08 tracks udid.
             */
            private java.lang.Object udid_ = "";

            public boolean hasUdid() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * Decodes udid_ lazily, caching the text only when the bytes are valid UTF-8.
             */
            public java.lang.String getUdid() {
                java.lang.Object ref = udid_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        udid_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getUdidBytes() {
                java.lang.Object ref = udid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    udid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Null-checked like the other text setters; the value stays a String until bytes are
             * requested.
             */
            public Builder setUdid(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                udid_ = value;

                return this;
            }

            /**
             * Bit 0x10 tracks extraData, the last of the five fields.
             */
            private java.lang.Object extraData_ = "";

            public boolean hasExtraData() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public java.lang.String getExtraData() {
                java.lang.Object ref = extraData_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        extraData_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
            getExtraDataBytes() {
                java.lang.Object ref = extraData_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    extraData_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Sets extraData and its bit; extraData is field 5 on the wire.
             */
            public Builder setExtraData(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                extraData_ = value;

                return this;
            }

            public RequestH5VerifySign.Builder mergeFrom(RequestH5VerifySign other) {
                // The four text fields copy the other message's stored representation directly, so
                // a parsed ByteString passes through without being decoded. Head is merged through
                // setHead.
                if (other == RequestH5VerifySign.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasSign()) {
                    bitField0_ |= 0x00000002;
                    sign_ = other.sign_;

                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000004;
                    url_ = other.url_;

                }
                if (other.hasUdid()) {
                    bitField0_ |= 0x00000008;
                    udid_ = other.udid_;

                }
                if (other.hasExtraData()) {
                    bitField0_ |= 0x00000010;
                    extraData_ = other.extraData_;

                }
                // Unknown bytes from both sides are concatenated, this builder's first.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            public RequestH5VerifySign build() {
                RequestH5VerifySign result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Example: a builder with sign and url set has bits 0x06. The result gets 0x06, so
             * hasHead, hasUdid and hasExtraData on it are false while those fields hold defaults.
             */
            public RequestH5VerifySign buildPartial() {
                RequestH5VerifySign result = new RequestH5VerifySign(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.sign_ = sign_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.udid_ = udid_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.extraData_ = extraData_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public RequestH5VerifySign.Builder clear() {
                // Every field returns to its default and every bit is cleared; head goes back to
                // the shared default instance.
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                sign_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                udid_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                extraData_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * The clone is independent: changing it later replaces references and does not affect
             * this builder.
             */
            public RequestH5VerifySign.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public RequestH5VerifySign getDefaultInstanceForType() {
                return RequestH5VerifySign.getDefaultInstance();
            }

            /**
             * Stream merge with partial recovery: fields decoded before a failure are merged in
             * first, then the exception is rethrown.
             */
            public RequestH5VerifySign.Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RequestH5VerifySign parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (RequestH5VerifySign) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        /**
         * Same bit layout as the builder, from 0x01 for head through 0x10 for extraData.
         */
        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        /**
         * Field 2, length-delimited, so its tag is 18.
         */
        public static final int SIGN_FIELD_NUMBER = 2;
        private java.lang.Object sign_;

        public boolean hasSign() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Parsed text arrives as a ByteString. The first call decodes it and, when the bytes are
         * valid, caches the String for later calls.
         */
        public java.lang.String getSign() {
            java.lang.Object ref = sign_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    sign_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getSignBytes() {
            java.lang.Object ref = sign_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                sign_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 3, tag 26.
         */
        public static final int URL_FIELD_NUMBER = 3;
        private java.lang.Object url_;

        public boolean hasUrl() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public java.lang.String getUrl() {
            java.lang.Object ref = url_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getUrlBytes() {
            java.lang.Object ref = url_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 4, tag 4<<3|2 = 34.
         */
        public static final int UDID_FIELD_NUMBER = 4;
        private java.lang.Object udid_;

        public boolean hasUdid() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public java.lang.String getUdid() {
            java.lang.Object ref = udid_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    udid_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getUdidBytes() {
            java.lang.Object ref = udid_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                udid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 5, tag 5<<3|2 = 42.
         */
        public static final int EXTRADATA_FIELD_NUMBER = 5;
        private java.lang.Object extraData_;

        public boolean hasExtraData() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public java.lang.String getExtraData() {
            java.lang.Object ref = extraData_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extraData_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
        getExtraDataBytes() {
            java.lang.Object ref = extraData_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                extraData_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            // All text fields default to the empty string and head to the shared default instance.
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            sign_ = "";
            url_ = "";
            udid_ = "";
            extraData_ = "";
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No required fields exist, so the cached value becomes 1 here.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Caches this message's size first; the nested head's size is computed by the library
            // when the head is written.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The head is written as a nested, length-prefixed message under field 1.
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getSignBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getUdidBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getExtraDataBytes());
            }
            // Unknown bytes go last, after field 5.
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: a sign of 64 ASCII characters costs 1 + 1 + 64 = 66 bytes. A url of 200 bytes
         * costs 1 + 2 + 200 = 203, because a length of 200 needs a two-byte varint. The total sums
         * all present fields plus unknown bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getSignBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getUrlBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getUdidBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getExtraDataBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        public static RequestH5VerifySign parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestH5VerifySign parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * All overloads route to PARSER; the registry variants pass the registry through for
         * nested messages.
         */
        public static RequestH5VerifySign parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestH5VerifySign parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestH5VerifySign parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestH5VerifySign parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RequestH5VerifySign parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestH5VerifySign parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestH5VerifySign parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestH5VerifySign parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RequestH5VerifySign.Builder newBuilder() {
            return RequestH5VerifySign.Builder.create();
        }

        public RequestH5VerifySign.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder seeded from the prototype's fields via mergeFrom; text fields keep whichever
         * representation the prototype holds.
         */
        public static RequestH5VerifySign.Builder newBuilder(RequestH5VerifySign prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public RequestH5VerifySign.Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads head and the four text fields. Tags 18, 26, 34 and 42 store raw bytes for lazy
         * decoding.
         */
        private RequestH5VerifySign(com.google.protobuf.CodedInputStream input,
                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            // A second head in the same input is merged into the first rather than
                            // replacing it.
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
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // When the same text field occurs twice, only the last occurrence is
                            // kept.
                            sign_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            url_ = input.readBytes();
                            break;
                        }
                        // Tag 34 is field 4, udid.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            udid_ = input.readBytes();
                            break;
                        }
                        // Tag 42 is field 5, extraData.
                        case 42: {
                            bitField0_ |= 0x00000010;
                            extraData_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The exception carries this partly read request, so callers can still inspect the
                // fields decoded so far.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // The unknown bytes are assigned on success and failure alike, since the field
                    // is final and the partial message may be handed out.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        private RequestH5VerifySign(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final RequestH5VerifySign defaultInstance;

        static {
            // Default instance: no input read, all fields at defaults, presence mask 0.
            defaultInstance = new RequestH5VerifySign(true);
            defaultInstance.initFields();
        }

        public static RequestH5VerifySign getDefaultInstance() {
            return defaultInstance;
        }

        public RequestH5VerifySign getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Parser used by every static parse method; each call yields a new message.
         */
        public static com.google.protobuf.Parser<RequestH5VerifySign> PARSER =
                new com.google.protobuf.AbstractParser<RequestH5VerifySign>() {
                    @Override
                    public RequestH5VerifySign parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new RequestH5VerifySign(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view of a share-code check response: an int32 result code and an optional nested
     * Prompt message.
     */
    public interface ResponseVerifyShareCodeOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {
        boolean hasRcode();

        int getRcode();

        boolean hasPrompt();

        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt getPrompt();
    }

    /**
     * <pre>
     *验证分享邀请码
     * </pre>
     */
    public static final class ResponseVerifyShareCode extends
            com.google.protobuf.GeneratedMessageLite
            implements ResponseVerifyShareCodeOrBuilder {
        // Use ResponseVerifyShareCode.newBuilder() to construct.
        private ResponseVerifyShareCode(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Called from buildPartial, which then assigns rcode, prompt and the presence mask.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Bits: 0x1 for rcode and 0x2 for prompt; the message uses the same layout.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode, Builder>
                implements ResponseVerifyShareCodeOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode.newBuilder()
            private Builder() {
                init();
            }

            private void init() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Defaults to 0; hasRcode separates an explicit 0 from an absent code.
             */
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
             * Starts as the shared default Prompt, so getPrompt does not return null on a new
             * builder.
             */
            private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt prompt_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt.getDefaultInstance();

            public boolean hasPrompt() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt getPrompt() {
                return prompt_;
            }

            /**
             * Merges into the current prompt when one is already set, otherwise replaces it.
             */
            public Builder setPrompt(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt value) {
                // A merge happens only when a prompt was set before and is not the default
                // instance; the first call simply stores the value. Example: setPrompt(P1) then
                // setPrompt(P2) produces P1 overlaid with the fields P2 sets.
                if (((bitField0_ & 0x00000002) == 0x00000002) &&
                        prompt_ != com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt.getDefaultInstance()) {
                    prompt_ =
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
                } else {
                    prompt_ = value;
                }

                bitField0_ |= 0x00000002;
                return this;
            }

            /**
             * rcode is overwritten, while prompt goes through setPrompt and is merged into an
             * existing one.
             */
            public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode other) {
                if (other == com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (other.hasPrompt()) {
                    setPrompt(other.getPrompt());
                }
                // Appends the other message's unknown bytes after this builder's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {
                // No required fields, so build does not fail its initialization check.
                return true;
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode build() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Example: a builder with only a prompt set has bits 0x2. The result reports hasRcode
             * false and rcode 0, and holds the same Prompt reference the builder held.
             */
            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode buildPartial() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode result = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.prompt_ = prompt_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder clear() {
                // Returns rcode to 0 and prompt to the default instance, clearing both bits.
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                prompt_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode getDefaultInstanceForType() {
                return com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode.getDefaultInstance();
            }

            /**
             * Partial data read before a parse error is merged into this builder before the error
             * propagates.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        private int bitField0_;
        /**
         * Field 1 as varint: tag 8.
         */
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        /**
         * Field 2 as a nested message gives tag 18, the same tag the raw-data fields use in other
         * messages; here the payload is read as a Prompt instead of bytes.
         */
        public static final int PROMPT_FIELD_NUMBER = 2;
        private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt prompt_;

        public boolean hasPrompt() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt getPrompt() {
            return prompt_;
        }

        private void initFields() {
            // Defaults: code 0 and the shared default Prompt.
            rcode_ = 0;
            prompt_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt.getDefaultInstance();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No required fields: memoize 1 and return true.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Size is cached first; writing the prompt also needs the prompt's own size for its
            // length prefix, which the library computes.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // The prompt is written as a length-prefixed nested message.
                output.writeMessage(2, prompt_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * computeMessageSize counts the tag, the length varint and the nested size. Example: rcode
         * 1 plus a Prompt of 10 bytes gives 2 + (1 + 1 + 10) = 14 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, prompt_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overload: reads to the end of the stream as one message.
         */
        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype through mergeFrom. The Prompt reference is shared between prototype
         * and builder, and setters replace the reference rather than editing the Prompt.
         */
        public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads tag 8 into rcode and tag 18 into prompt, merging repeated prompts; other tags
         * become unknown bytes.
         */
        private ResponseVerifyShareCode(com.google.protobuf.CodedInputStream input,
                                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // readInt32 accepts the 10-byte encoding of a negative code and
                            // returns the negative value.
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt.Builder subBuilder = null;
                            // A second prompt in the input is merged into the first, so fields
                            // from both occurrences survive, with later values winning where they
                            // overlap.
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = prompt_.toBuilder();
                            }
                            prompt_ = input.readMessage(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.Prompt.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(prompt_);
                                prompt_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Hands out the partially read response with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Set in finally because the field is final and the message may escape through
                    // the exception.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        private ResponseVerifyShareCode(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode defaultInstance;

        static {
            // Default response: code 0, default Prompt and no presence bits.
            defaultInstance = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode(true);
            defaultInstance.initFields();
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode getDefaultInstance() {
            return defaultInstance;
        }

        public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseVerifyShareCode getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * One shared parser; every parse builds a fresh message.
         */
        public static com.google.protobuf.Parser<ResponseVerifyShareCode> PARSER =
                new com.google.protobuf.AbstractParser<ResponseVerifyShareCode>() {
                    @Override
                    public ResponseVerifyShareCode parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseVerifyShareCode(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view of a share-code verification request: a head message and the code as text.
     */
    public interface RequestVerifyShareCodeOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {
        boolean hasHead();

        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead();

        boolean hasCode();

        java.lang.String getCode();

        com.google.protobuf.ByteString
                getCodeBytes();
    }

    /**
     * <pre>
     *验证分享邀请码
     * </pre>
     */
    public static final class RequestVerifyShareCode extends
            com.google.protobuf.GeneratedMessageLite
            implements RequestVerifyShareCodeOrBuilder {
        // Use RequestVerifyShareCode.newBuilder() to construct.
        private RequestVerifyShareCode(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Only buildPartial uses this constructor; it fills head, code and the presence mask
            // afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Bits: 0x1 for head and 0x2 for code, matching the message's layout.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode, Builder>
                implements RequestVerifyShareCodeOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode.newBuilder()
            private Builder() {
                init();
            }

            private void init() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * The shared default head means getHead returns a non-null value even before setHead.
             */
            private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
                return head_;
            }

            /**
             * Merges into the current head when one is already set, otherwise replaces it.
             */
            public Builder setHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
                // Merges into an existing non-default head; otherwise the value is stored as
                // given.
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Replaces the head outright after a null check, discarding any fields the previous
             * head had.
             */
            public Builder replaceHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                head_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Holds the code as a String or a ByteString; it starts as the empty string with the
             * bit clear.
             */
            private java.lang.Object code_ = "";

            public boolean hasCode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public java.lang.String getCode() {
                java.lang.Object ref = code_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    // Caches decoded text only when the bytes are valid UTF-8.
                    if (bs.isValidUtf8()) {
                        code_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getCodeBytes() {
                java.lang.Object ref = code_;
                // Encodes the text once and keeps the bytes for later writes.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    code_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setCode(
                    java.lang.String value) {
                // Null is rejected; the code is kept as text until bytes are needed.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                code_ = value;

                return this;
            }

            public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode other) {
                // Head merges through setHead, while the code replaces this builder's code in
                // whatever form the other message stores it.
                if (other == com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasCode()) {
                    bitField0_ |= 0x00000002;
                    code_ = other.code_;

                }
                // The other message's unknown bytes follow this builder's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode build() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Example: calling only setCode("ab") gives a message with bits 0x2, code "ab" and the
             * default head.
             */
            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode buildPartial() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode result = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.code_ = code_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder clear() {
                // Both fields return to their defaults and both bits are cleared.
                super.clear();
                head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                code_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                // Builds a partial message and merges it into a new builder, producing an
                // independent copy.
                return create().mergeFrom(buildPartial());
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode getDefaultInstanceForType() {
                return com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode.getDefaultInstance();
            }

            /**
             * Fields read before a parse failure are merged into this builder before the exception
             * is rethrown.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        private int bitField0_;
        /**
         * Field 1, nested message, tag 10.
         */
        public static final int HEAD_FIELD_NUMBER = 1;
        private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_;

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
            return head_;
        }

        /**
         * Field 2, length-delimited text, tag 18.
         */
        public static final int CODE_FIELD_NUMBER = 2;
        private java.lang.Object code_;

        public boolean hasCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public java.lang.String getCode() {
            java.lang.Object ref = code_;
            // Fast path once the text is cached; parsed messages start with bytes and take the
            // other branch the first time.
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    code_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getCodeBytes() {
            java.lang.Object ref = code_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                code_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            // Defaults: the shared head instance and an empty code.
            head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
            code_ = "";
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            // Memoizes true; nothing in this message is required.
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Caches the size before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getCodeBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: no head and code "ab" give 1 tag + 1 length + 2 bytes = 4. Adding a head of 6
         * bytes adds 1 + 1 + 6 = 8, for 12 in total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getCodeBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads the stream to its end and parses the result as one request.
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode prototype) {
            // Copies the prototype into a fresh builder; an empty builder takes every present
            // field as is.
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads head (tag 10) and code (tag 18); other tags are kept as unknown bytes.
         */
        private RequestVerifyShareCode(com.google.protobuf.CodedInputStream input,
                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                // A head that appears twice is merged, with later fields
                                // overriding earlier ones.
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // Raw bytes are stored; the code is decoded when getCode first runs.
                            code_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partly parsed request to the exception.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Assigned on every path so the final field is set before the message can
                    // escape.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        private RequestVerifyShareCode(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode defaultInstance;

        static {
            // Default request with no fields set.
            defaultInstance = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode(true);
            defaultInstance.initFields();
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode getDefaultInstance() {
            return defaultInstance;
        }

        public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestVerifyShareCode getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Shared parser; each parse yields a new immutable request.
         */
        public static com.google.protobuf.Parser<RequestVerifyShareCode> PARSER =
                new com.google.protobuf.AbstractParser<RequestVerifyShareCode>() {
                    @Override
                    public RequestVerifyShareCode parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new RequestVerifyShareCode(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view of a request carrying a head message and a performanceId text field.
     */
    public interface RequestAnimEffectPaksOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {
        boolean hasHead();

        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead();

        boolean hasPerformanceId();

        java.lang.String getPerformanceId();

        com.google.protobuf.ByteString
                getPerformanceIdBytes();
    }

    public static final class RequestAnimEffectPaks extends
            com.google.protobuf.GeneratedMessageLite
            implements RequestAnimEffectPaksOrBuilder {
        // Use RequestAnimEffectPaks.newBuilder() to construct.
        private RequestAnimEffectPaks(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // buildPartial calls this and then assigns head, performanceId and the presence bits.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Bits: 0x1 for head and 0x2 for performanceId, the same as in the message.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks, Builder>
                implements RequestAnimEffectPaksOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks.newBuilder()
            private Builder() {
                init();
            }

            private void init() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Starts at the shared default head, so reads before any set are non-null.
             */
            private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
                return head_;
            }

            /**
             * Merges into the current head when one is already set, otherwise replaces it.
             */
            public Builder setHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
                // With a non-default head already present, the new value is merged into it; the
                // first call stores the value directly.
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Replaces the head without merging and rejects null, unlike setHead.
             */
            public Builder replaceHead(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                head_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * performanceId is held as a String or a ByteString and converted lazily in both
             * directions.
             */
            private java.lang.Object performanceId_ = "";

            public boolean hasPerformanceId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public java.lang.String getPerformanceId() {
                java.lang.Object ref = performanceId_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    // Only valid UTF-8 is cached as text; other input keeps its original bytes.
                    if (bs.isValidUtf8()) {
                        performanceId_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getPerformanceIdBytes() {
                java.lang.Object ref = performanceId_;
                // Encodes once and keeps the ByteString for later serialization.
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    performanceId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public Builder setPerformanceId(
                    java.lang.String value) {
                // Null is rejected; any string, including "", marks the field present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                performanceId_ = value;

                return this;
            }

            public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks other) {
                // The identity check against the default instance skips a merge that would change
                // nothing.
                if (other == com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    setHead(other.getHead());
                }
                if (other.hasPerformanceId()) {
                    bitField0_ |= 0x00000002;
                    // Takes the other message's stored representation, so no decode or encode
                    // happens during the merge.
                    performanceId_ = other.performanceId_;

                }
                // Unknown bytes accumulate in merge order.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks build() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Example: calling only setPerformanceId("p1") yields bits 0x2 and the default head in
             * the result.
             */
            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks buildPartial() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks result = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.performanceId_ = performanceId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder clear() {
                // Clears both fields and both bits after the superclass reset.
                super.clear();
                head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                performanceId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks getDefaultInstanceForType() {
                return com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks.getDefaultInstance();
            }

            /**
             * Recovers partially parsed fields before the exception propagates.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        private int bitField0_;
        /**
         * Field 1, nested head, tag 10.
         */
        public static final int HEAD_FIELD_NUMBER = 1;
        private com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head head_;

        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head getHead() {
            return head_;
        }

        /**
         * Field 2, text, tag 18.
         */
        public static final int PERFORMANCEID_FIELD_NUMBER = 2;
        private java.lang.Object performanceId_;

        public boolean hasPerformanceId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public java.lang.String getPerformanceId() {
            java.lang.Object ref = performanceId_;
            // Returns cached text directly; parsed values take the decode branch on first use.
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    performanceId_ = s;
                }
                return s;
            }
        }

        /**
         * Used by writeTo and getSerializedSize; caches the encoded bytes on the first call.
         */
        public com.google.protobuf.ByteString
                getPerformanceIdBytes() {
            java.lang.Object ref = performanceId_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                performanceId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            // Default head and empty performanceId.
            head_ = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.getDefaultInstance();
            performanceId_ = "";
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No required fields, so the cached answer is 1.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Caches the size before writing fields.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getPerformanceIdBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: a head of 4 bytes and performanceId "abc" give (1 + 1 + 4) + (1 + 1 + 3) = 11
         * bytes, cached for later calls.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getPerformanceIdBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Input stream overload; the stream is consumed to its end.
         */
        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Builder seeded from an existing request through mergeFrom.
         */
        public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Reads head and performanceId; unrecognized tags go to the unknown-field buffer.
         */
        private RequestAnimEffectPaks(com.google.protobuf.CodedInputStream input,
                                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                // A repeated head merges into the earlier one.
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            // Raw bytes are stored for lazy decoding; a repeated field 2 keeps the
                            // last value.
                            performanceId_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partly read request rides on the exception.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Set even on failure, so the escaping partial message still has its unknown
                    // bytes.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        private RequestAnimEffectPaks(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks defaultInstance;

        static {
            // Default instance built without input.
            defaultInstance = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks(true);
            defaultInstance.initFields();
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks getDefaultInstance() {
            return defaultInstance;
        }

        public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.RequestAnimEffectPaks getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Shared parser; one message per call.
         */
        public static com.google.protobuf.Parser<RequestAnimEffectPaks> PARSER =
                new com.google.protobuf.AbstractParser<RequestAnimEffectPaks>() {
                    @Override
                    public RequestAnimEffectPaks parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                  com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new RequestAnimEffectPaks(input, extensionRegistry);
                    }
                };
    }

    /**
     * Read-only view of the response: a result code, two repeated message lists (incs and fonts),
     * a repeated int64 list (decs) and two optional text fields.
     */
    public interface ResponseAnimEffectPaksOrBuilder
            extends com.google.protobuf.MessageLiteOrBuilder {
        boolean hasRcode();

        int getRcode();

        java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak>
        getIncsList();

        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak getIncs(int index);

        int getIncsCount();

        /**
         * decs is exposed as boxed Long values in a list and as an unboxed long by index.
         */
        java.util.List<java.lang.Long> getDecsList();

        int getDecsCount();

        long getDecs(int index);

        boolean hasPerformanceId();

        java.lang.String getPerformanceId();

        com.google.protobuf.ByteString
                getPerformanceIdBytes();

        boolean hasText();

        java.lang.String getText();

        com.google.protobuf.ByteString
                getTextBytes();

        java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak>
        getFontsList();

        com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak getFonts(int index);

        int getFontsCount();
    }

    /**
     * Response message whose three repeated fields have no presence bits; an empty list means
     * absent, and only rcode, performanceId and text track presence.
     */
    public static final class ResponseAnimEffectPaks extends
            com.google.protobuf.GeneratedMessageLite
            implements ResponseAnimEffectPaksOrBuilder {
        // Use ResponseAnimEffectPaks.newBuilder() to construct.
        private ResponseAnimEffectPaks(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Called by buildPartial, which assigns all six fields and remaps the presence bits
            // afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Builder bits differ from the message's: 0x01 rcode, 0x02 incs list owned, 0x04 decs list
         * owned, 0x08 performanceId, 0x10 text, 0x20 fonts list owned. A list bit means the
         * builder holds its own ArrayList that it may mutate, not that the list is non-empty.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks, Builder>
                implements ResponseAnimEffectPaksOrBuilder {
            private int bitField0_;

            // Construct using com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks.newBuilder()
            private Builder() {
                // maybeForceBuilderInitialization has an empty body, so a new builder starts with
                // empty immutable lists and empty strings.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Defaults to 0; hasRcode tells an explicit 0 from an absent code.
             */
            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            public Builder setRcode(int value) {
                // Apart from this setter, the builder fills its fields through mergeFrom.
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            /**
             * Starts as the shared immutable empty list; ensureIncsMutable swaps in a private
             * ArrayList before any element is added.
             */
            private java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak> incs_ = java.util.Collections.emptyList();

            private void ensureIncsMutable() {
                // Copy-on-write: when bit 0x02 is clear, the current list may be shared with a
                // built message, so it is copied before mutation. Example: an adopted list [a, b]
                // becomes a new ArrayList [a, b], and the bit marks it as owned.
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    incs_ = new java.util.ArrayList<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak>(incs_);
                    bitField0_ |= 0x00000002;
                }
            }

            public java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak> getIncsList() {
                // Wraps the list in an unmodifiable view so callers cannot change builder state
                // through it.
                return java.util.Collections.unmodifiableList(incs_);
            }

            public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak getIncs(int index) {
                return incs_.get(index);
            }

            public int getIncsCount() {
                return incs_.size();
            }

            /**
             * Same copy-on-write scheme as incs, using bit 0x04.
             */
            private java.util.List<java.lang.Long> decs_ = java.util.Collections.emptyList();

            private void ensureDecsMutable() {
                // Copies into an ArrayList the first time the builder needs to append to decs.
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    decs_ = new java.util.ArrayList<java.lang.Long>(decs_);
                    bitField0_ |= 0x00000004;
                }
            }

            public java.util.List<java.lang.Long> getDecsList() {
                return java.util.Collections.unmodifiableList(decs_);
            }

            public int getDecsCount() {
                return decs_.size();
            }

            public long getDecs(int index) {
                // Unboxes the stored Long; an index outside the list throws from List.get.
                return decs_.get(index);
            }

            /**
             * Bit 0x08 marks performanceId as set in this builder; the message stores the same
             * flag at bit 0x02.
             */
            private java.lang.Object performanceId_ = "";

            public boolean hasPerformanceId() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public java.lang.String getPerformanceId() {
                java.lang.Object ref = performanceId_;
                // Caches decoded text only when the bytes are valid UTF-8.
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        performanceId_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getPerformanceIdBytes() {
                java.lang.Object ref = performanceId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    performanceId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Bit 0x10 marks text as set; the message stores it at 0x04.
             */
            private java.lang.Object text_ = "";

            public boolean hasText() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public java.lang.String getText() {
                java.lang.Object ref = text_;
                // Lazy decode of text, cached only for valid UTF-8.
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        text_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }

            public com.google.protobuf.ByteString
                    getTextBytes() {
                java.lang.Object ref = text_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    text_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Same copy-on-write list scheme, using bit 0x20.
             */
            private java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak> fonts_ = java.util.Collections.emptyList();

            private void ensureFontsMutable() {
                // Copies into a new ArrayList before the first append when the builder does not
                // yet own the list.
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    fonts_ = new java.util.ArrayList<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak>(fonts_);
                    bitField0_ |= 0x00000020;
                }
            }

            public java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak> getFontsList() {
                return java.util.Collections.unmodifiableList(fonts_);
            }

            public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak getFonts(int index) {
                return fonts_.get(index);
            }

            public int getFontsCount() {
                return fonts_.size();
            }

            public Builder mergeFrom(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks other) {
                // Reference check against the default instance, since merging it would change
                // nothing.
                if (other == com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                // Repeated fields append rather than replace. An empty builder list adopts the
                // other message's immutable list and clears its owned bit, avoiding a copy.
                // Example: merging [a, b] into an empty builder shares that list; merging [c] next
                // calls ensureIncsMutable, which copies to [a, b] and appends c, leaving the first
                // message's list untouched.
                if (!other.incs_.isEmpty()) {
                    if (incs_.isEmpty()) {
                        incs_ = other.incs_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureIncsMutable();
                        incs_.addAll(other.incs_);
                    }

                }
                // decs follows the same adopt-or-append rule: merging [1] and then [2, 3] yields
                // [1, 2, 3].
                if (!other.decs_.isEmpty()) {
                    if (decs_.isEmpty()) {
                        decs_ = other.decs_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureDecsMutable();
                        decs_.addAll(other.decs_);
                    }

                }
                if (other.hasPerformanceId()) {
                    bitField0_ |= 0x00000008;
                    // Takes the other message's performanceId in its stored form; the builder bit
                    // is 0x08 even though the message keeps the flag at 0x02.
                    performanceId_ = other.performanceId_;

                }
                if (other.hasText()) {
                    bitField0_ |= 0x00000010;
                    // Same for text, with builder bit 0x10.
                    text_ = other.text_;

                }
                // fonts follow the adopt-or-append rule, with bit 0x20 tracking ownership.
                if (!other.fonts_.isEmpty()) {
                    if (fonts_.isEmpty()) {
                        fonts_ = other.fonts_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        ensureFontsMutable();
                        fonts_.addAll(other.fonts_);
                    }

                }
                // Unknown bytes are concatenated after this builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                // No required fields, so build does not fail the initialization check.
                return true;
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks build() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Scalar bits are remapped from the builder's layout to the message's: 0x01 stays
             * 0x01, 0x08 becomes 0x02 and 0x10 becomes 0x04. Example: builder bits 0x19 (rcode,
             * performanceId, text) give the message 0x07.
             */
            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks buildPartial() {
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks result = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                // The live bitField0_ is tested here rather than the snapshot, because the
                // owned-list bits are cleared as each list is handed over.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    // The owned list is wrapped as unmodifiable and shared with the result.
                    // Clearing the bit makes the builder copy again before any later append, so
                    // the built message does not see later changes.
                    incs_ = java.util.Collections.unmodifiableList(incs_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.incs_ = incs_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    decs_ = java.util.Collections.unmodifiableList(decs_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.decs_ = decs_;
                // Message bit 0x02 carries the builder's 0x08 flag for performanceId.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.performanceId_ = performanceId_;
                // Message bit 0x04 carries the builder's 0x10 flag for text.
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.text_ = text_;
                // fonts are handed over like incs and decs: wrapped, shared, and with the owned
                // bit cleared.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    fonts_ = java.util.Collections.unmodifiableList(fonts_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.fonts_ = fonts_;
                // Only scalar presence is recorded on the message; list presence is read from the
                // lists' sizes.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder clear() {
                // Lists go back to the shared empty list and all six bits are cleared, so the next
                // append copies first.
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                incs_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                decs_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                performanceId_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                text_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                fonts_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            public Builder clone() {
                // Builds a partial message, which also hands the lists over, then merges it into a
                // new builder. Both builders end up sharing immutable lists and copy before
                // appending.
                return create().mergeFrom(buildPartial());
            }

            public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks getDefaultInstanceForType() {
                return com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks.getDefaultInstance();
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Stream merge: on failure, whatever the constructor collected, including partly
                // filled lists, is merged before the exception propagates.
                com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final long serialVersionUID = 0L;

        /**
         * Message bits: 0x1 rcode, 0x2 performanceId, 0x4 text; the repeated fields have no bits.
         */
        private int bitField0_;
        /**
         * Field 1, varint, tag 8.
         */
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;

        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }

        /**
         * Field 2, a repeated nested message, tag 18; each element is written with its own tag.
         */
        public static final int INCS_FIELD_NUMBER = 2;
        private java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak> incs_;

        public java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak> getIncsList() {
            // Returns the stored list directly; after parsing or building it is an unmodifiable
            // view or the shared empty list.
            return incs_;
        }

        /**
         * The same list, viewed through the element's OrBuilder interface.
         */
        public java.util.List<? extends com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPakOrBuilder>
        getIncsOrBuilderList() {
            return incs_;
        }

        public int getIncsCount() {
            return incs_.size();
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak getIncs(int index) {
            return incs_.get(index);
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPakOrBuilder getIncsOrBuilder(
                int index) {
            return incs_.get(index);
        }

        /**
         * Field 3, repeated int64; the parser accepts tag 24 (one value per tag) and tag 26
         * (packed).
         */
        public static final int DECS_FIELD_NUMBER = 3;
        private java.util.List<java.lang.Long> decs_;

        public java.util.List<java.lang.Long> getDecsList() {
            return decs_;
        }

        public int getDecsCount() {
            return decs_.size();
        }

        public long getDecs(int index) {
            // Unboxes the Long at the index.
            return decs_.get(index);
        }

        /**
         * Field 4, text, tag 34, tracked by message bit 0x2.
         */
        public static final int PERFORMANCEID_FIELD_NUMBER = 4;
        private java.lang.Object performanceId_;

        public boolean hasPerformanceId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public java.lang.String getPerformanceId() {
            // Lazy decode with caching only for valid UTF-8, as with the other text fields.
            java.lang.Object ref = performanceId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    performanceId_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getPerformanceIdBytes() {
            java.lang.Object ref = performanceId_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                performanceId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 5, text, tag 42, tracked by message bit 0x4.
         */
        public static final int TEXT_FIELD_NUMBER = 5;
        private java.lang.Object text_;

        public boolean hasText() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public java.lang.String getText() {
            java.lang.Object ref = text_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    text_ = s;
                }
                return s;
            }
        }

        public com.google.protobuf.ByteString
                getTextBytes() {
            java.lang.Object ref = text_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                text_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 6, a repeated nested message, tag 50.
         */
        public static final int FONTS_FIELD_NUMBER = 6;
        private java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak> fonts_;

        public java.util.List<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak> getFontsList() {
            return fonts_;
        }

        public java.util.List<? extends com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPakOrBuilder>
        getFontsOrBuilderList() {
            return fonts_;
        }

        public int getFontsCount() {
            return fonts_.size();
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak getFonts(int index) {
            return fonts_.get(index);
        }

        public com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPakOrBuilder getFontsOrBuilder(
                int index) {
            return fonts_.get(index);
        }

        /**
         * Lists default to the shared immutable empty list and text fields to "".
         */
        private void initFields() {
            rcode_ = 0;
            incs_ = java.util.Collections.emptyList();
            decs_ = java.util.Collections.emptyList();
            performanceId_ = "";
            text_ = "";
            fonts_ = java.util.Collections.emptyList();
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // No required fields, so the value is memoized as 1.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Caches the total size before output starts.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            // Repeated fields are written element by element with no presence check; an empty list
            // writes nothing.
            for (int i = 0; i < incs_.size(); i++) {
                output.writeMessage(2, incs_.get(i));
            }
            // decs are written unpacked, one tag 24 per value, even when the input was packed.
            for (int i = 0; i < decs_.size(); i++) {
                output.writeInt64(3, decs_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(4, getPerformanceIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(5, getTextBytes());
            }
            for (int i = 0; i < fonts_.size(); i++) {
                output.writeMessage(6, fonts_.get(i));
            }
            // Unknown bytes come last, after field 6.
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Sums the scalar fields, every list element and the unknown bytes, then caches the total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            for (int i = 0; i < incs_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, incs_.get(i));
            }
            {
                // Adds the varint sizes of the values without tags; a negative long takes 10
                // bytes.
                int dataSize = 0;
                for (int i = 0; i < decs_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeInt64SizeNoTag(decs_.get(i));
                }
                size += dataSize;
                // Tag 24 fits in one byte, so each element adds exactly one tag byte. Example:
                // decs [1, 300] give dataSize 1 + 2 = 3 plus 2 tag bytes, 5 bytes in all.
                size += 1 * getDecsList().size();
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getPerformanceIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getTextBytes());
            }
            for (int i = 0; i < fonts_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, fonts_.get(i));
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Parsing constructor: scalars set bits in bitField0_, while lists are tracked in the
         * local mutable_bitField0_ at the builder's positions 0x02, 0x04 and 0x20. A separate
         * variable is needed because message bits 0x02 and 0x04 mean performanceId and text.
         */
        private ResponseAnimEffectPaks(com.google.protobuf.CodedInputStream input,
                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Marks which lists have been replaced by a fresh ArrayList during this parse.
            int mutable_bitField0_ = 0;
            com.google.protobuf.ByteString.Output unknownFields =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsStream = com.google.protobuf.CodedOutputStream.newInstance(unknownFields);
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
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
                            // The first element replaces the shared empty list with a new
                            // ArrayList; later elements append to it.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                incs_ = new java.util.ArrayList<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            incs_.add(input.readMessage(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.animEffectPak.PARSER, extensionRegistry));
                            break;
                        }
                        case 24: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                // The first unpacked decs value allocates the list; values then
                                // append in input order.
                                decs_ = new java.util.ArrayList<java.lang.Long>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            decs_.add(input.readInt64());
                            break;
                        }
                        case 26: {
                            // packed encoding of the repeated decs field
                            int length = input.pushLimit(input.readRawVarint32());
                            // The length prefix was pushed as a limit, so getBytesUntilLimit
                            // counts the packed payload. The list is allocated only when the
                            // payload is non-empty and no list was allocated yet, so packed and
                            // unpacked runs append to one list.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
                                decs_ = new java.util.ArrayList<java.lang.Long>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // Reads values until the limit is reached. Example: a payload of
                            // length 3 holding bytes 01 AC 02 appends 1 and 300.
                            while (input.getBytesUntilLimit() > 0) {
                                decs_.add(input.readInt64());
                            }
                            // Restores the enclosing limit so that the following tags are read
                            // from the rest of the message.
                            input.popLimit(length);
                            break;
                        }
                        case 34: {
                            // performanceId sets message bit 0x2.
                            bitField0_ |= 0x00000002;
                            performanceId_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            // text sets message bit 0x4.
                            bitField0_ |= 0x00000004;
                            text_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            // The first fonts element allocates the list.
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                fonts_ = new java.util.ArrayList<com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            fonts_.add(input.readMessage(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.structTextEffectPak.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partial message, including the lists read so far, is attached to the
                // exception.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // On every path, lists allocated during parsing are wrapped as unmodifiable, so
                // the result and any partial message handed out with an exception expose read-only
                // lists.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    incs_ = java.util.Collections.unmodifiableList(incs_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    decs_ = java.util.Collections.unmodifiableList(decs_);
                }
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    fonts_ = java.util.Collections.unmodifiableList(fonts_);
                }
                try {
                    unknownFieldsStream.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Unknown bytes are assigned in finally, so the final field is set before the
                    // message can escape.
                    this.unknownFields = unknownFields.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        private ResponseAnimEffectPaks(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks defaultInstance;

        static {
            // Default instance: empty lists, code 0 and empty text.
            defaultInstance = new com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks(true);
            defaultInstance.initFields();
        }

        public static com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks getDefaultInstance() {
            return defaultInstance;
        }

        public com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf.ResponseAnimEffectPaks getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;

        /**
         * Shared parser instance; each call constructs a new response.
         */
        public static com.google.protobuf.Parser<ResponseAnimEffectPaks> PARSER =
                new com.google.protobuf.AbstractParser<ResponseAnimEffectPaks>() {
                    @Override
                    public ResponseAnimEffectPaks parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseAnimEffectPaks(input, extensionRegistry);
                    }
                };
    }
}
