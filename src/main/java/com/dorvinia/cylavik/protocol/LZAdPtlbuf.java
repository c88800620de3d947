/*
 * Declares eight protocol-buffer lite message types, grouped as request and response pairs, each
 * with an immutable message class, a Builder and a read-only OrBuilder interface that both
 * implement. Bytes enter through each class's static PARSER, whose parsePartialFrom runs a private
 * constructor that loops over wire tags, stores known fields with presence bits in bitField0_, and
 * re-encodes every other field into an unknownFields buffer. Output goes through writeTo, which
 * first calls the memoized getSerializedSize and then writes only present fields in field-number
 * order, followed by the preserved unknown bytes. Builders keep their own presence words,
 * sometimes with extra bits that mark privately mutable lists, and buildPartial maps those bits
 * onto the message layout. Every class also holds one shared default instance, created in its
 * static block, which mergeFrom recognises by reference.
 */
package com.dorvinia.cylavik.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Outer holder with no fields or methods of its own; it only namespaces the nested message types,
 * so every type is referenced as LZAdPtlbuf followed by the nested name.
 */
public final class LZAdPtlbuf {
    /**
     * Read-only view implemented by both the message and its Builder, so code that only inspects
     * the result code can take either form without building first.
     */
    public interface ResponseReportThirdAdDataOrBuilder
            extends MessageLiteOrBuilder {

        /**
         * True only when field 1 arrived on the wire or was set through setRcode or a merge;
         * getRcode alone cannot tell an explicit 0 from an absent field, since both return 0.
         */
        boolean hasRcode();

        int getRcode();
    }

    /**
     * Immutable message with a single optional int32 as field 1. Instances come from PARSER, from
     * Builder.buildPartial, or are the shared default instance; once handed to a caller, only its
     * size and initialization caches change.
     */
    public static final class ResponseReportThirdAdData extends
            com.google.protobuf.GeneratedMessageLite
            implements ResponseReportThirdAdDataOrBuilder {
        // Use ResponseReportThirdAdData.newBuilder() to construct.
        private ResponseReportThirdAdData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Builder path: only the Builder's unknown-field bytes are taken here; buildPartial
            // then writes the value and the presence word straight into the new object before
            // returning it.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Constructor used only by the static block, the sole caller passing a boolean; it starts
         * with no unknown bytes and leaves field values to the initFields call that follows.
         */
        private ResponseReportThirdAdData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty message, assigned once in the static block at the end of the class.
         * Builder.mergeFrom compares against it by reference so that merging it returns at once.
         */
        private static final ResponseReportThirdAdData defaultInstance;
        public static ResponseReportThirdAdData getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance form of getDefaultInstance, so library code holding any instance can reach the
         * empty prototype of its type.
         */
        public ResponseReportThirdAdData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bytes of every field this class did not recognise while parsing, re-encoded in arrival
         * order; writeTo appends them after the known fields so they survive a parse-and-write
         * round trip. The default instance holds ByteString.EMPTY.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Parsing constructor behind PARSER. It reads tags until readTag returns 0 (end of input
         * or of the caller's length limit) or an end-group tag is met, stores rcode under presence
         * bit 0x01, and diverts any other field into the unknown-field buffer.
         */
        private ResponseReportThirdAdData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Sets the declared default before reading, so a field the input leaves out reads as
            // that default.
            initFields();
            // Unknown fields are written into this growable in-memory buffer as they are met; the
            // finished bytes become unknownFields in the finally block.
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    // A tag combines field number and wire type as number * 8 + type; 0 never
                    // names a real field, which is why it serves as the end marker.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Copies the field, whatever its wire type, into the buffer; a false
                            // result means an end-group tag closed an enclosing group, so reading
                            // stops there.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with wire type 0, a varint. If the field appears twice,
                        // the second read overwrites the first, so the last value on the wire
                        // wins.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            rcode_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the half-filled message to the exception so Builder.mergeFrom can still
                // merge what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O error is rewrapped so callers of PARSER deal with a single parse
                // exception type, which also carries the partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    // Runs whether parsing finished or failed, so unknownFields is assigned
                    // exactly once and holds everything captured up to the point where reading
                    // stopped.
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                // Library hook invoked at the end of every parse; being in the superclass, it
                // cannot reach the private fields declared here.
                makeExtensionsImmutable();
            }
        }
        /**
         * Shared parser for this type. AbstractParser supplies the byte-array, ByteString and
         * stream entry points; each funnels into parsePartialFrom and then checks isInitialized,
         * which for this type never rejects a message.
         */
        public static com.google.protobuf.Parser<ResponseReportThirdAdData> PARSER =
                new com.google.protobuf.AbstractParser<ResponseReportThirdAdData>() {
                    public ResponseReportThirdAdData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseReportThirdAdData(input, extensionRegistry);
                    }
                };

        /**
         * Lets generic library code obtain the parser from any instance without naming the class.
         */
        @java.lang.Override
        public com.google.protobuf.Parser<ResponseReportThirdAdData> getParserForType() {
            return PARSER;
        }

        /**
         * Presence word: bit 0x01 marks rcode_ as present. Both getSerializedSize and writeTo test
         * it, so rcode 0 with the bit set is still written, while rcode 0 without it is skipped.
         */
        private int bitField0_;
        /**
         * Must agree with the parser's case 8 (8 >> 3 = 1) and with the 1 passed to writeInt32 and
         * computeInt32Size.
         */
        public static final int RCODE_FIELD_NUMBER = 1;
        /**
         * Holds 0 until read or copied in; pair it with hasRcode to know whether a 0 was actually
         * sent.
         */
        private int rcode_;
        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getRcode() {
            return rcode_;
        }

        /**
         * Restores the declared default; used before parsing and once on the default instance.
         */
        private void initFields() {
            rcode_ = 0;
        }
        /**
         * Tri-state cache: -1 unchecked, 1 initialized, 0 not initialized. Nothing in this class
         * stores 0, so after the first call every call returns true at the first test.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes rcode when present, then the unknown bytes. Example: rcode 7 present with no
         * unknown fields produces the two bytes 0x08 0x07.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Called for its side effect of filling memoizedSerializedSize; the returned value is
            // not needed here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            // Unknown fields come last, so fields this class does not know keep their bytes but
            // move after the known ones on re-serialization.
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means not yet computed. The cache stays valid because a message is not changed after
         * it is handed out.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Example: rcode 7 adds 1 tag byte plus 1 varint byte = 2; a negative rcode is
            // sign-extended to a 10-byte varint and adds 11.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Java serialization is handed to the superclass's writeReplace instead of writing these
         * private fields directly.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses one complete message from a ByteString. This and the following overloads differ
         * only in input type and in whether an extension registry is supplied; all go through
         * PARSER and throw InvalidProtocolBufferException on malformed data.
         */
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Byte-array form; the whole array must be exactly one encoded message, since the parser
         * reads to its end.
         */
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Consumes the stream until it ends and treats everything read as one message, so the
         * stream cannot carry further messages after it.
         */
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * sit back to back on one stream; returns null when the stream is already at its end.
         */
        public static LZAdPtlbuf.ResponseReportThirdAdData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.ResponseReportThirdAdData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        /**
         * Reads from an existing CodedInputStream up to its current limit, which lets a caller
         * parse this message inside a larger read.
         */
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseReportThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts a builder with every field absent.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Seeds a new builder by merging prototype into it; fields absent in prototype stay absent
         * in the builder.
         */
        public static Builder newBuilder(LZAdPtlbuf.ResponseReportThirdAdData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Builder pre-filled with this message's present fields and unknown bytes; later changes
         * to the builder do not reach this message.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable companion that holds its own copy of the field and presence bits; build and
         * buildPartial snapshot them into a fresh message, and the builder stays usable
         * afterwards.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.ResponseReportThirdAdData, Builder>
                implements LZAdPtlbuf.ResponseReportThirdAdDataOrBuilder {
            private Builder() {
                super();
            }

            /**
             * Builder presence word with the same layout as the message: 0x01 for rcode.
             */
            private int bitField0_;

            private int rcode_ ;
            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getRcode() {
                return rcode_;
            }
            /**
             * Sets bit 0x01 even when value is 0, so an explicit zero is still serialized.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            /**
             * Private factory behind newBuilder and clone.
             */
            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            /**
             * Gives library code the empty prototype of the type this builder produces.
             */
            public LZAdPtlbuf.ResponseReportThirdAdData getDefaultInstanceForType() {
                return LZAdPtlbuf.ResponseReportThirdAdData.getDefaultInstance();
            }

            /**
             * buildPartial followed by an initialization check; the check cannot fail for this
             * type because the message's isInitialized returns true on every instance.
             */
            public LZAdPtlbuf.ResponseReportThirdAdData build() {
                LZAdPtlbuf.ResponseReportThirdAdData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the value unconditionally but sets the message's bit only if the builder's
             * bit is set, so an unset rcode reaches the message as 0 with its bit clear and is
             * left out on write.
             */
            public LZAdPtlbuf.ResponseReportThirdAdData buildPartial() {
                LZAdPtlbuf.ResponseReportThirdAdData result = new LZAdPtlbuf.ResponseReportThirdAdData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * super.clear resets the inherited unknown-field bytes; the mask then clears only bit
             * 0x01.
             */
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Snapshots through buildPartial and merges that into a fresh builder, so the copy
             * does not share a presence word with this one.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Copies other's present fields over this builder's and appends its unknown bytes.
             * Example: builder rcode 3 merged with an other lacking rcode stays 3; merged with
             * rcode 5 it becomes 5. Merging the shared default instance returns immediately.
             */
            public Builder mergeFrom(LZAdPtlbuf.ResponseReportThirdAdData other) {
                if (other == LZAdPtlbuf.ResponseReportThirdAdData.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                // Appends rather than replaces, so repeated merges accumulate unknown fields in
                // merge order.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * There are no required fields, so the builder reports ready whatever its state.
             */
            public final boolean isInitialized() {

                return true;
            }

            /**
             * Parses a whole message from input and merges it into this builder. If parsing fails,
             * the finally block still merges the partial message taken from the exception before
             * it propagates, so fields read before the error stay in the builder.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Stays null if no message, full or partial, was produced, and then nothing is
                // merged.
                LZAdPtlbuf.ResponseReportThirdAdData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.ResponseReportThirdAdData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Runs once at class initialization: the shared empty instance is created through the
            // noInit constructor and then given its field defaults; getDefaultInstance returns
            // this same object every time.
            defaultInstance = new ResponseReportThirdAdData(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view over five optional fields: a nested head message, a 64-bit adid, two int32
     * values named type and count, and a string offered both decoded and as raw UTF-8 bytes.
     */
    public interface RequestReportThirdAdDataOrBuilder
            extends MessageLiteOrBuilder {

        /**
         * Presence test for field 1; getHead still returns a message (the head default instance)
         * when this is false and no head was ever supplied.
         */
        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasAdid();

        long getAdid();

        boolean hasType();

        int getType();

        boolean hasCount();

        int getCount();

        boolean hasRequestData();

        /**
         * Decodes the stored bytes as UTF-8; malformed sequences come back with replacement
         * characters rather than an exception.
         */
        java.lang.String getRequestData();

        /**
         * Raw form of the same string, which keeps the exact bytes even when they are not valid
         * UTF-8.
         */
        com.google.protobuf.ByteString
                getRequestDataBytes();
    }

    /**
     * Immutable message with fields 1 to 5; field 1 nests another message type and field 5 is a
     * string decoded only on demand.
     */
    public static final class RequestReportThirdAdData extends
            com.google.protobuf.GeneratedMessageLite
            implements RequestReportThirdAdDataOrBuilder {
        // Use RequestReportThirdAdData.newBuilder() to construct.
        private RequestReportThirdAdData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Takes only the Builder's unknown bytes; buildPartial fills in the five fields and
            // the presence word afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static block to create the default instance, before initFields sets the
         * defaults.
         */
        private RequestReportThirdAdData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty message; its getHead returns the head type's own default instance.
         */
        private static final RequestReportThirdAdData defaultInstance;
        public static RequestReportThirdAdData getDefaultInstance() {
            return defaultInstance;
        }

        public RequestReportThirdAdData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Unrecognised fields captured during parsing, appended unchanged after the known fields
         * by writeTo.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Parses fields 1 to 5. The case labels are wire tags, field number * 8 + wire type: 10 is
         * field 1 length-delimited, 16 field 2 varint, 24 field 3 varint, 32 field 4 varint and 42
         * field 5 length-delimited.
         */
        private RequestReportThirdAdData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Defaults first, so head_ points at the head default instance and requestData_ at the
            // empty string for any field the input leaves out.
            initFields();
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
            try {
                boolean done = false;
                while (!done) {
                    // Returns 0 at end of input; inside a nested readMessage, the pushed limit
                    // makes the nested parse see its own end rather than this one's.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown tags are copied out together with their value bytes so they
                            // can be re-emitted later.
                            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A head may occur several times on the wire. When one was already read,
                        // the new occurrence is merged into a builder seeded from the earlier head
                        // rather than replacing it, so both occurrences contribute.
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            // Reads a length prefix, limits the input to that many bytes and
                            // parses them with the head type's parser.
                            head_ = input.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            // The bit is set only after the merge decision, so the check above
                            // sees earlier occurrences only.
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            // adid is a varint int64; a negative value occupies the full 10 bytes
                            // on the wire.
                            adid_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            // Repeated occurrences overwrite; the last type value on the wire is
                            // kept.
                            type_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            count_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            // Stored as raw bytes with no UTF-8 check, so malformed text is
                            // accepted here and kept exactly; conversion to String waits until
                            // getRequestData is called.
                            requestData_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partial message travels with the exception so a builder can recover the
                // fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Snapshot taken in the nested finally, so it happens even when the flush
                    // above throws.
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Parser instance used by every static parse helper below.
         */
        public static com.google.protobuf.Parser<RequestReportThirdAdData> PARSER =
                new com.google.protobuf.AbstractParser<RequestReportThirdAdData>() {
                    public RequestReportThirdAdData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new RequestReportThirdAdData(input, extensionRegistry);
                    }
                };

        @java.lang.Override
        public com.google.protobuf.Parser<RequestReportThirdAdData> getParserForType() {
            return PARSER;
        }

        /**
         * Presence word in field order: 0x01 head, 0x02 adid, 0x04 type, 0x08 count, 0x10
         * requestData.
         */
        private int bitField0_;
        /**
         * Field numbers must match the parser's case labels divided by 8 and the numbers passed to
         * the write and size calls.
         */
        public static final int HEAD_FIELD_NUMBER = 1;
        /**
         * Holds the head default instance until a head is read or copied in from a builder.
         */
        private LZModelsPtlbuf.head head_;
        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Returns the stored head object as is; for a parsed message without field 1 that is the
         * head default instance.
         */
        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public static final int ADID_FIELD_NUMBER = 2;
        /**
         * Default 0; combine with hasAdid to tell a sent 0 from an absent field.
         */
        private long adid_;
        public boolean hasAdid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getAdid() {
            return adid_;
        }

        public static final int TYPE_FIELD_NUMBER = 3;
        private int type_;
        public boolean hasType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getType() {
            return type_;
        }

        public static final int COUNT_FIELD_NUMBER = 4;
        private int count_;
        public boolean hasCount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getCount() {
            return count_;
        }

        public static final int REQUESTDATA_FIELD_NUMBER = 5;
        /**
         * Holds either a String or a ByteString, whichever form was last needed; the two getters
         * below convert between the forms and store the converted one in place.
         */
        private java.lang.Object requestData_;
        public boolean hasRequestData() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * When the field holds bytes, decodes them; the String replaces the bytes only if they are
         * valid UTF-8, so malformed input keeps its original bytes for writeTo and is decoded
         * again on each call. Example: bytes 0x6F 0x6B decode to ok, and the String is cached.
         */
        public java.lang.String getRequestData() {
            java.lang.Object ref = requestData_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    requestData_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a held String to UTF-8 once and caches the ByteString, so getSerializedSize and
         * writeTo encode the text only once between them.
         */
        public com.google.protobuf.ByteString
        getRequestDataBytes() {
            java.lang.Object ref = requestData_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                requestData_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Defaults for every field; since setters and the parser never store null here,
         * getRequestData returns at least an empty string.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            adid_ = 0L;
            type_ = 0;
            count_ = 0;
            requestData_ = "";
        }
        /**
         * Initialization cache; with no fields to check it settles on 1 at the first call.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field in field-number order, then the preserved unknown bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache before writing; the value itself is not used here.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeMessage emits tag 10, the head's byte length and then the head's bytes.
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Tag 16 followed by the varint adid.
                output.writeInt64(2, adid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, type_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, count_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // Goes through the bytes getter so text held as a String is encoded once and the
                // cached bytes are reused.
                output.writeBytes(5, getRequestDataBytes());
            }
            // Unknown fields follow all known ones.
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 until the first getSerializedSize call; writeTo relies on the value being computed at
         * most once.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // computeMessageSize counts the tag byte, the length varint and the head's own encoded
            // size.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            // Example: adid 300 adds 1 tag byte plus 2 varint bytes = 3.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, adid_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, type_);
            }
            // count is sized like type: one tag byte plus its varint, so 2 bytes for values 0 to
            // 127.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, count_);
            }
            // Example: requestData abc adds 1 tag + 1 length + 3 text bytes = 5.
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getRequestDataBytes());
            }
            // Unknown bytes are counted as they are, since writeTo copies them raw.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Same family of static parse helpers as the other messages: ByteString, byte array,
         * stream, delimited stream and CodedInputStream inputs, each with or without an extension
         * registry, all delegating to PARSER.
         */
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed read; returns null when the stream is already exhausted, otherwise
         * parses exactly the prefixed number of bytes.
         */
        public static LZAdPtlbuf.RequestReportThirdAdData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestReportThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies prototype's present fields into a fresh builder; since the builder's head is
         * still the default, prototype's head is stored as is rather than merged.
         */
        public static Builder newBuilder(LZAdPtlbuf.RequestReportThirdAdData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Builder seeded from this message; the message itself stays unchanged whatever the
         * builder does.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder for the five fields. Its presence word uses the same layout as the message
         * because no repeated field needs an extra bit, so buildPartial copies each bit to the
         * same position.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.RequestReportThirdAdData, Builder>
                implements LZAdPtlbuf.RequestReportThirdAdDataOrBuilder {
            private Builder() {
                super();
            }

            private int bitField0_;

            /**
             * Starts as the head default instance; mergeHead treats that exact object as meaning
             * no head has been supplied yet.
             */
            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public LZModelsPtlbuf.head getHead() {
                return head_;
            }
            /**
             * Replaces any earlier head outright; null is rejected with NullPointerException
             * before any state changes.
             */
            public Builder setHead(LZModelsPtlbuf.head value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                head_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Combines value with the current head when this builder already has a head that is
             * not the shared default: a head builder is seeded from the current head and merged
             * with value. Otherwise value is simply stored. Either way bit 0x01 ends up set.
             */
            public Builder mergeHead(LZModelsPtlbuf.head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Builder copy of adid, default 0.
             */
            private long adid_ ;
            public boolean hasAdid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public long getAdid() {
                return adid_;
            }
            /**
             * Sets bit 0x02 even for 0, so an explicit zero adid is serialized.
             */
            public Builder setAdid(long value) {
                bitField0_ |= 0x00000002;
                adid_ = value;

                return this;
            }

            private int type_ ;
            public boolean hasType() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getType() {
                return type_;
            }
            /**
             * Sets bit 0x04; buildPartial copies the value to the message unchanged.
             */
            public Builder setType(int value) {
                bitField0_ |= 0x00000004;
                type_ = value;

                return this;
            }

            private int count_ ;
            public boolean hasCount() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getCount() {
                return count_;
            }
            /**
             * Sets bit 0x08 before storing the value.
             */
            public Builder setCount(int value) {
                bitField0_ |= 0x00000008;
                count_ = value;

                return this;
            }

            /**
             * Same dual String or ByteString storage as in the message; setRequestData stores a
             * String, while mergeFrom may store either form.
             */
            private java.lang.Object requestData_ = "";
            public boolean hasRequestData() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            /**
             * Same decode rule as the message getter: the String is cached only when the bytes are
             * valid UTF-8.
             */
            public java.lang.String getRequestData() {
                java.lang.Object ref = requestData_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        requestData_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            /**
             * Encodes a held String to UTF-8 and caches the bytes in the builder field.
             */
            public com.google.protobuf.ByteString
            getRequestDataBytes() {
                java.lang.Object ref = requestData_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    requestData_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            /**
             * Null is rejected; the value stays a String until something asks for bytes.
             */
            public Builder setRequestData(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                requestData_ = value;

                return this;
            }

            /**
             * Private factory behind newBuilder and clone.
             */
            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            public LZAdPtlbuf.RequestReportThirdAdData getDefaultInstanceForType() {
                return LZAdPtlbuf.RequestReportThirdAdData.getDefaultInstance();
            }

            /**
             * Cannot throw for this type, since the message's isInitialized returns true for every
             * instance.
             */
            public LZAdPtlbuf.RequestReportThirdAdData build() {
                LZAdPtlbuf.RequestReportThirdAdData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all five values and rebuilds the presence word bit by bit. Example: builder
             * word 0x05 (head and type set) becomes message word 0x05; absent fields carry their
             * default values with their bits clear.
             */
            public LZAdPtlbuf.RequestReportThirdAdData buildPartial() {
                LZAdPtlbuf.RequestReportThirdAdData result = new LZAdPtlbuf.RequestReportThirdAdData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The head reference is handed to the result as is, so the builder and the message
                // then point at the same object.
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.adid_ = adid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.count_ = count_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                // Handed over in whatever form it currently holds, String or ByteString.
                result.requestData_ = requestData_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * After resetting the values, the mask ~0x1f clears all five presence bits at once
             * (0x1f = 0b11111).
             */
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                adid_ = 0L;
                type_ = 0;
                count_ = 0;
                requestData_ = "";
                bitField0_ = (bitField0_ & ~0x0000001f);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Fields present in other overwrite this builder's, the head is combined through
             * mergeHead, and unknown bytes are appended.
             */
            public Builder mergeFrom(LZAdPtlbuf.RequestReportThirdAdData other) {
                if (other == LZAdPtlbuf.RequestReportThirdAdData.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    // Merging rather than replacing keeps head fields this builder already had.
                    mergeHead(other.getHead());
                }
                if (other.hasAdid()) {
                    setAdid(other.getAdid());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasCount()) {
                    setCount(other.getCount());
                }
                if (other.hasRequestData()) {
                    // Assigns the stored form directly instead of calling setRequestData, because
                    // other may hold a ByteString, which the String setter cannot take; this also
                    // skips a UTF-8 round trip.
                    bitField0_ |= 0x00000010;
                    requestData_ = other.requestData_;

                }
                // Unknown bytes from other go after this builder's own.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * Stream merge: on a parse error the partial message is merged in the finally block
             * before the exception is rethrown.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LZAdPtlbuf.RequestReportThirdAdData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.RequestReportThirdAdData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Creates the shared empty instance once at class initialization and then applies the
            // field defaults.
            defaultInstance = new RequestReportThirdAdData(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view: a head message, a repeated list of thirdAdRequester entries, a client IP
     * string in decoded or raw form, and two doubles.
     */
    public interface RequestThirdAdDataOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        /**
         * Returns the whole list; on a message it cannot be modified through this reference.
         */
        java.util.List<LZModelsPtlbuf.thirdAdRequester> 
        getAdListList();

        /**
         * Element at index; an index outside 0 to getAdListCount() - 1 throws
         * IndexOutOfBoundsException.
         */
        LZModelsPtlbuf.thirdAdRequester getAdList(int index);

        /**
         * Number of list entries; 0 when the field never appeared.
         */
        int getAdListCount();

        boolean hasClientIp();

        java.lang.String getClientIp();

        com.google.protobuf.ByteString
                getClientIpBytes();

        boolean hasLongitude();

        double getLongitude();

        boolean hasLatitude();

        double getLatitude();
    }

    /**
     * Immutable message with a singular head, a repeated message field and three optional scalars.
     */
    public static final class RequestThirdAdData extends
            com.google.protobuf.GeneratedMessageLite
            implements RequestThirdAdDataOrBuilder {
        // Use RequestThirdAdData.newBuilder() to construct.
        private RequestThirdAdData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Takes the Builder's unknown bytes; buildPartial supplies the fields, the list and
            // the presence word.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Default-instance constructor, called only from the static block.
         */
        private RequestThirdAdData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final RequestThirdAdData defaultInstance;
        public static RequestThirdAdData getDefaultInstance() {
            return defaultInstance;
        }

        public RequestThirdAdData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw bytes of unrecognised fields, written after the known ones.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Parses fields 1 to 5 by tag: 10 head, 18 one list entry, 26 clientIp, 33 longitude and
         * 41 latitude. The last two use wire type 1 (4 * 8 + 1 = 33, 5 * 8 + 1 = 41), a fixed
         * 8-byte value.
         */
        private RequestThirdAdData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Parse-local flag word: bit 0x02 records that adList_ has already been swapped for a
            // fresh ArrayList during this parse.
            int mutable_bitField0_ = 0;
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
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
                        // Later occurrences of the head merge into the earlier one instead of
                        // replacing it.
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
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
                            // initFields left adList_ as the shared immutable empty list, so the
                            // first entry must allocate a private ArrayList before anything is
                            // added.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                adList_ = new java.util.ArrayList<LZModelsPtlbuf.thirdAdRequester>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            // Each tag-18 record contributes one entry, appended in wire order.
                            // Example: three such records produce a list of three in the order
                            // read.
                            adList_.add(input.readMessage(LZModelsPtlbuf.thirdAdRequester.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            // clientIp takes presence bit 0x02 because the list has no presence
                            // bit; the later fields shift down one place from their field numbers.
                            bitField0_ |= 0x00000002;
                            clientIp_ = input.readBytes();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000004;
                            // readDouble reads 8 little-endian bytes; unlike a varint, its length
                            // never depends on the value.
                            longitude_ = input.readDouble();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000008;
                            // Latitude uses the same fixed 8-byte encoding, under presence bit
                            // 0x08.
                            latitude_ = input.readDouble();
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
                // Done in finally, so even a partial message attached to an exception exposes a
                // read-only list.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    adList_ = java.util.Collections.unmodifiableList(adList_);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Parser behind every static parse helper of this type.
         */
        public static com.google.protobuf.Parser<RequestThirdAdData> PARSER =
                new com.google.protobuf.AbstractParser<RequestThirdAdData>() {
                    public RequestThirdAdData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new RequestThirdAdData(input, extensionRegistry);
                    }
                };

        @java.lang.Override
        public com.google.protobuf.Parser<RequestThirdAdData> getParserForType() {
            return PARSER;
        }

        /**
         * Presence word: 0x01 head, 0x02 clientIp, 0x04 longitude, 0x08 latitude. adList has no
         * bit; an empty list means it was absent.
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

        public static final int ADLIST_FIELD_NUMBER = 2;
        /**
         * Never null: the shared empty list by default, otherwise a list made read-only by the
         * parser or by buildPartial, so the getters return it without copying.
         */
        private java.util.List<LZModelsPtlbuf.thirdAdRequester> adList_;
        public java.util.List<LZModelsPtlbuf.thirdAdRequester> getAdListList() {
            return adList_;
        }
        /**
         * Same list typed through the OrBuilder interface, for callers written against that
         * interface.
         */
        public java.util.List<? extends LZModelsPtlbuf.thirdAdRequesterOrBuilder>
        getAdListOrBuilderList() {
            return adList_;
        }
        public int getAdListCount() {
            return adList_.size();
        }
        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to size - 1.
         */
        public LZModelsPtlbuf.thirdAdRequester getAdList(int index) {
            return adList_.get(index);
        }
        public LZModelsPtlbuf.thirdAdRequesterOrBuilder getAdListOrBuilder(int index) {
            return adList_.get(index);
        }

        public static final int CLIENTIP_FIELD_NUMBER = 3;
        /**
         * String or ByteString, converted on demand by the two getters below.
         */
        private java.lang.Object clientIp_;
        public boolean hasClientIp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns the held String, or decodes held bytes; the String replaces them only if the
         * bytes are valid UTF-8, so malformed input survives a parse-and-write round trip
         * unchanged.
         */
        public java.lang.String getClientIp() {
            java.lang.Object ref = clientIp_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    clientIp_ = s;
                }
                return s;
            }
        }
        /**
         * Converts a held String to UTF-8 once and keeps the bytes for later size and write calls.
         */
        public com.google.protobuf.ByteString
        getClientIpBytes() {
            java.lang.Object ref = clientIp_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                clientIp_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int LONGITUDE_FIELD_NUMBER = 4;
        /**
         * Default 0.0; hasLongitude tells a sent 0.0 from an absent field.
         */
        private double longitude_;
        public boolean hasLongitude() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public double getLongitude() {
            return longitude_;
        }

        public static final int LATITUDE_FIELD_NUMBER = 5;
        private double latitude_;
        public boolean hasLatitude() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public double getLatitude() {
            return latitude_;
        }

        /**
         * Defaults, including the shared empty list for adList_ and an empty clientIp.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            adList_ = java.util.Collections.emptyList();
            clientIp_ = "";
            longitude_ = 0D;
            latitude_ = 0D;
        }
        /**
         * Checks no fields, nested entries included, so it settles on true at the first call.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes head, then each list entry as its own tag-18 record, then clientIp, longitude and
         * latitude when present, then the unknown bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            // One record per element; an empty list writes nothing.
            for (int i = 0; i < adList_.size(); i++) {
                output.writeMessage(2, adList_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Tag 26, a length varint, then the UTF-8 bytes.
                output.writeBytes(3, getClientIpBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Tag 33 followed by 8 raw bytes.
                output.writeDouble(4, longitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(5, latitude_);
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 until first computed; valid afterwards because the message does not change.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            // Each entry costs its tag, its length varint and its own size. Example: three entries
            // of 10 bytes each add 3 * (1 + 1 + 10) = 36.
            for (int i = 0; i < adList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, adList_.get(i));
            }
            // Example: a clientIp of 11 ASCII characters adds 1 + 1 + 11 = 13.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getClientIpBytes());
            }
            // A present double adds 9 whatever its value: 1 tag byte plus 8 data bytes.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(4, longitude_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(5, latitude_);
            }
            // Unknown bytes counted as they will be copied by writeTo.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Same static parse helpers as the other messages, all delegating to PARSER.
         */
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed read from a stream that may hold several messages; null when the stream
         * is already at its end.
         */
        public static LZAdPtlbuf.RequestThirdAdData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Seeds a builder; because the new builder's list is empty, merging adopts prototype's
         * read-only list without copying it.
         */
        public static Builder newBuilder(LZAdPtlbuf.RequestThirdAdData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder whose presence word carries one extra bit: 0x02 means adList_ is a private
         * mutable copy. clientIp, longitude and latitude therefore sit at 0x04, 0x08 and 0x10 here
         * and move down one place in buildPartial.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.RequestThirdAdData, Builder>
                implements LZAdPtlbuf.RequestThirdAdDataOrBuilder {
            private Builder() {
                super();
            }

            private int bitField0_;

            /**
             * Head default instance until set or merged.
             */
            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public LZModelsPtlbuf.head getHead() {
                return head_;
            }
            /**
             * Merges into the existing head only when one is set and it is not the shared default;
             * otherwise stores value directly. Bit 0x01 is set in both cases.
             */
            public Builder mergeHead(LZModelsPtlbuf.head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Replaces the head outright; null throws NullPointerException and leaves the builder
             * unchanged.
             */
            public Builder setHead(LZModelsPtlbuf.head value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                head_ = value;

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Starts as the shared immutable empty list; ensureAdListIsMutable copies before the
             * first write, so a list borrowed from a message, or the empty list itself, is never
             * altered.
             */
            private java.util.List<LZModelsPtlbuf.thirdAdRequester> adList_ = java.util.Collections.emptyList();
            /**
             * Read-only view over the live list, so additions made to this builder later show
             * through a view obtained earlier.
             */
            public java.util.List<LZModelsPtlbuf.thirdAdRequester> 
            getAdListList() {
                return java.util.Collections.unmodifiableList(adList_);
            }
            /**
             * Size of the builder's current list, whether borrowed or private.
             */
            public int getAdListCount() {
                return adList_.size();
            }
            public LZModelsPtlbuf.thirdAdRequester getAdList(int index) {
                return adList_.get(index);
            }
            /**
             * Copy-on-write: while bit 0x02 is clear the current list may be shared, so it is
             * copied into a new ArrayList and the bit is set; later calls find the bit and do
             * nothing.
             */
            private void ensureAdListIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    adList_ = new java.util.ArrayList<LZModelsPtlbuf.thirdAdRequester>(adList_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Null is rejected before the list is touched, so a failed call leaves the builder as
             * it was.
             */
            public Builder addAdList(LZModelsPtlbuf.thirdAdRequester value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAdListIsMutable();
                adList_.add(value);

                return this;
            }

            /**
             * Builder storage for field 3 under presence bit 0x04; mergeFrom copies other's stored
             * form straight in.
             */
            private java.lang.Object clientIp_ = "";
            public boolean hasClientIp() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            /**
             * Decodes held bytes, caching the String only when they are valid UTF-8.
             */
            public java.lang.String getClientIp() {
                java.lang.Object ref = clientIp_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        clientIp_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            /**
             * Encodes a held String once and keeps the resulting bytes.
             */
            public com.google.protobuf.ByteString
            getClientIpBytes() {
                java.lang.Object ref = clientIp_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    clientIp_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder copy of longitude under bit 0x08.
             */
            private double longitude_ ;
            public boolean hasLongitude() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public double getLongitude() {
                return longitude_;
            }
            /**
             * Bit 0x08 here becomes bit 0x04 on the message.
             */
            public Builder setLongitude(double value) {
                bitField0_ |= 0x00000008;
                longitude_ = value;

                return this;
            }

            private double latitude_ ;
            public boolean hasLatitude() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public double getLatitude() {
                return latitude_;
            }
            /**
             * Bit 0x10 here becomes bit 0x08 on the message.
             */
            public Builder setLatitude(double value) {
                bitField0_ |= 0x00000010;
                latitude_ = value;

                return this;
            }

            /**
             * Private factory behind newBuilder and clone.
             */
            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            public LZAdPtlbuf.RequestThirdAdData getDefaultInstanceForType() {
                return LZAdPtlbuf.RequestThirdAdData.getDefaultInstance();
            }

            /**
             * Cannot throw here, since the message's isInitialized is true for every instance.
             */
            public LZAdPtlbuf.RequestThirdAdData build() {
                LZAdPtlbuf.RequestThirdAdData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Maps the builder layout onto the message layout. Example: builder word 0x1D (head
             * 0x01, clientIp 0x04, longitude 0x08, latitude 0x10, list bit clear) gives message
             * word 0x0F.
             */
            public LZAdPtlbuf.RequestThirdAdData buildPartial() {
                LZAdPtlbuf.RequestThirdAdData result = new LZAdPtlbuf.RequestThirdAdData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                // Freezes the list before sharing it with the result and clears the mutable bit,
                // so a later addAdList copies first instead of changing the built message. It
                // tests the live word rather than the snapshot because it also updates that word.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    adList_ = java.util.Collections.unmodifiableList(adList_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.adList_ = adList_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    // Builder bit 0x04 (clientIp) becomes message bit 0x02.
                    to_bitField0_ |= 0x00000002;
                }
                result.clientIp_ = clientIp_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    // Builder bit 0x08 (longitude) becomes message bit 0x04.
                    to_bitField0_ |= 0x00000004;
                }
                result.longitude_ = longitude_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    // Builder bit 0x10 (latitude) becomes message bit 0x08.
                    to_bitField0_ |= 0x00000008;
                }
                result.latitude_ = latitude_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Resets every field; the mask 0x1f also drops the mutable-list bit, matching the
             * return to the shared empty list.
             */
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                adList_ = java.util.Collections.emptyList();
                clientIp_ = "";
                longitude_ = 0D;
                latitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x0000001f);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Overlays other's present fields, merges the head, concatenates the lists and appends
             * unknown bytes.
             */
            public Builder mergeFrom(LZAdPtlbuf.RequestThirdAdData other) {
                if (other == LZAdPtlbuf.RequestThirdAdData.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    mergeHead(other.getHead());
                }
                // When this builder's list is empty it adopts other's read-only list by reference
                // and clears the mutable bit, so no copy is made until the next addition;
                // otherwise it makes its list private if needed and appends. Example: builder [a]
                // merged with other [b, c] gives [a, b, c].
                if (!other.adList_.isEmpty()) {
                    if (adList_.isEmpty()) {
                        adList_ = other.adList_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureAdListIsMutable();
                        adList_.addAll(other.adList_);
                    }

                }
                if (other.hasClientIp()) {
                    // Copies the stored form and sets builder bit 0x04 directly, with no UTF-8
                    // conversion.
                    bitField0_ |= 0x00000004;
                    clientIp_ = other.clientIp_;

                }
                if (other.hasLongitude()) {
                    // Message bit 0x04, read through hasLongitude, lands in builder bit 0x08
                    // through setLongitude.
                    setLongitude(other.getLongitude());
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                // Other's unknown bytes are appended after this builder's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * Stream merge that keeps the partial result of a failed parse before rethrowing.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LZAdPtlbuf.RequestThirdAdData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.RequestThirdAdData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Creates the shared empty instance once and gives it its defaults.
            defaultInstance = new RequestThirdAdData(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view: a result code, a repeated list of thirdAd messages, and a repeated list of
     * 64-bit ids.
     */
    public interface ResponseThirdAdDataOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();

        java.util.List<LZModelsPtlbuf.thirdAd> 
        getThirdAdsList();

        LZModelsPtlbuf.thirdAd getThirdAds(int index);

        int getThirdAdsCount();

        /**
         * Boxed view of field 3; getUnavailableAdIds(index) unboxes one element.
         */
        java.util.List<java.lang.Long> getUnavailableAdIdsList();

        int getUnavailableAdIdsCount();

        long getUnavailableAdIds(int index);
    }

    /**
     * Immutable message whose field 3 is accepted in either the one-per-record or the packed
     * encoding but is always written one per record.
     */
    public static final class ResponseThirdAdData extends
            com.google.protobuf.GeneratedMessageLite
            implements ResponseThirdAdDataOrBuilder {
        // Use ResponseThirdAdData.newBuilder() to construct.
        private ResponseThirdAdData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private ResponseThirdAdData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        private static final ResponseThirdAdData defaultInstance;
        public static ResponseThirdAdData getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseThirdAdData getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Parses by tag: 8 rcode, 18 one thirdAd entry, 24 one id, 26 a packed run of ids. Tags 24
         * and 26 are both field 3 (3 * 8 + 0 and 3 * 8 + 2), and both feed the same list.
         */
        private ResponseThirdAdData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Parse-local flags: 0x02 thirdAds_ allocated, 0x04 unavailableAdIds_ allocated; each
            // list is allocated on first use and frozen in finally.
            int mutable_bitField0_ = 0;
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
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
                            // Last occurrence wins if rcode repeats.
                            rcode_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            // Swaps the shared empty list for a private ArrayList on the first
                            // entry only.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                thirdAds_ = new java.util.ArrayList<LZModelsPtlbuf.thirdAd>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            // Each tag-18 record is one thirdAd parsed within its own length
                            // limit.
                            thirdAds_.add(input.readMessage(LZModelsPtlbuf.thirdAd.PARSER, extensionRegistry));
                            break;
                        }
                        case 24: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                unavailableAdIds_ = new java.util.ArrayList<java.lang.Long>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // One varint per record; mixing these with packed runs still appends
                            // in wire order.
                            unavailableAdIds_.add(input.readInt64());
                            break;
                        }
                        case 26: {
                            // packed form of the unavailable ad ids
                            int length = input.pushLimit(input.readRawVarint32());
                            // Allocates only when the run holds bytes, so an empty packed run
                            // (length 0) leaves the list as the shared empty list. pushLimit just
                            // above made getBytesUntilLimit count only the run's bytes.
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004) && input.getBytesUntilLimit() > 0) {
                                unavailableAdIds_ = new java.util.ArrayList<java.lang.Long>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // Reads varints until the run is used up. Example: a run with length
                            // 03 followed by bytes 05 AC 02 yields ids 5 and 300.
                            while (input.getBytesUntilLimit() > 0) {
                                unavailableAdIds_.add(input.readInt64());
                            }
                            // Restores the outer limit saved by pushLimit, so the next tag is read
                            // from the rest of the message.
                            input.popLimit(length);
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
                // Both lists are frozen in finally, including on failure, so a partial message
                // exposes read-only lists.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    thirdAds_ = java.util.Collections.unmodifiableList(thirdAds_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    unavailableAdIds_ = java.util.Collections.unmodifiableList(unavailableAdIds_);
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        public static com.google.protobuf.Parser<ResponseThirdAdData> PARSER =
                new com.google.protobuf.AbstractParser<ResponseThirdAdData>() {
                    public ResponseThirdAdData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseThirdAdData(input, extensionRegistry);
                    }
                };

        @java.lang.Override
        public com.google.protobuf.Parser<ResponseThirdAdData> getParserForType() {
            return PARSER;
        }

        /**
         * Only rcode has a presence bit (0x01); the two lists signal presence by being non-empty.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;
        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getRcode() {
            return rcode_;
        }

        public static final int THIRDADS_FIELD_NUMBER = 2;
        /**
         * Never null: the shared empty list or a read-only list from the parser or buildPartial.
         */
        private java.util.List<LZModelsPtlbuf.thirdAd> thirdAds_;
        public java.util.List<LZModelsPtlbuf.thirdAd> getThirdAdsList() {
            return thirdAds_;
        }
        public java.util.List<? extends LZModelsPtlbuf.thirdAdOrBuilder>
        getThirdAdsOrBuilderList() {
            return thirdAds_;
        }
        public int getThirdAdsCount() {
            return thirdAds_.size();
        }
        public LZModelsPtlbuf.thirdAd getThirdAds(int index) {
            return thirdAds_.get(index);
        }
        public LZModelsPtlbuf.thirdAdOrBuilder getThirdAdsOrBuilder(int index) {
            return thirdAds_.get(index);
        }

        public static final int UNAVAILABLEADIDS_FIELD_NUMBER = 3;
        /**
         * Boxed Long values in wire order, whichever encoding they arrived in.
         */
        private java.util.List<java.lang.Long> unavailableAdIds_;
        public java.util.List<java.lang.Long>
        getUnavailableAdIdsList() {
            return unavailableAdIds_;
        }
        public int getUnavailableAdIdsCount() {
            return unavailableAdIds_.size();
        }
        /**
         * Unboxes the stored Long at index.
         */
        public long getUnavailableAdIds(int index) {
            return unavailableAdIds_.get(index);
        }

        /**
         * Defaults: rcode 0 and the shared empty list for both repeated fields.
         */
        private void initFields() {
            rcode_ = 0;
            thirdAds_ = java.util.Collections.emptyList();
            unavailableAdIds_ = java.util.Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes rcode when present, each thirdAd as a tag-18 record, each id as a tag-24 record,
         * then the unknown bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            for (int i = 0; i < thirdAds_.size(); i++) {
                output.writeMessage(2, thirdAds_.get(i));
            }
            // Ids go out unpacked, one tag-24 record each, even if they arrived packed; the parser
            // accepts both forms back.
            for (int i = 0; i < unavailableAdIds_.size(); i++) {
                output.writeInt64(3, unavailableAdIds_.get(i));
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            // Each thirdAd costs its tag, its length varint and its own size.
            for (int i = 0; i < thirdAds_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, thirdAds_.get(i));
            }
            {
                // Size of the unpacked ids: each varint's length plus one tag byte per id.
                // Example: ids 5 and 300 give dataSize 1 + 2 = 3, plus 2 tag bytes, 5 in all.
                int dataSize = 0;
                for (int i = 0; i < unavailableAdIds_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeInt64SizeNoTag(unavailableAdIds_.get(i));
                }
                size += dataSize;
                // Tag 24 fits in one byte, hence the multiplier 1.
                size += 1 * getUnavailableAdIdsList().size();
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseThirdAdData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LZAdPtlbuf.ResponseThirdAdData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Presence word: 0x01 rcode, 0x02 thirdAds_ privately mutable, 0x04 unavailableAdIds_
         * privately mutable. Only the rcode bit carries over to the message.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.ResponseThirdAdData, Builder>
                implements LZAdPtlbuf.ResponseThirdAdDataOrBuilder {
            private Builder() {
                super();
            }

            private int bitField0_;

            private int rcode_ ;
            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getRcode() {
                return rcode_;
            }
            /**
             * Sets bit 0x01 even for 0, so an explicit zero result code is written.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            /**
             * Starts as the shared empty list; mergeFrom either adopts another message's list or
             * appends to a private copy.
             */
            private java.util.List<LZModelsPtlbuf.thirdAd> thirdAds_ = java.util.Collections.emptyList();
            /**
             * Read-only view over the live list.
             */
            public java.util.List<LZModelsPtlbuf.thirdAd> 
            getThirdAdsList() {
                return java.util.Collections.unmodifiableList(thirdAds_);
            }
            public int getThirdAdsCount() {
                return thirdAds_.size();
            }
            public LZModelsPtlbuf.thirdAd getThirdAds(int index) {
                return thirdAds_.get(index);
            }
            /**
             * Copy-on-write guard for thirdAds_ keyed on bit 0x02: the first change copies a
             * possibly shared list.
             */
            private void ensureThirdAdsIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    thirdAds_ = new java.util.ArrayList<LZModelsPtlbuf.thirdAd>(thirdAds_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Same copy-on-write scheme for the ids, keyed on bit 0x04.
             */
            private java.util.List<java.lang.Long> unavailableAdIds_ = java.util.Collections.emptyList();
            public java.util.List<java.lang.Long>
            getUnavailableAdIdsList() {
                return java.util.Collections.unmodifiableList(unavailableAdIds_);
            }
            public int getUnavailableAdIdsCount() {
                return unavailableAdIds_.size();
            }
            public long getUnavailableAdIds(int index) {
                return unavailableAdIds_.get(index);
            }
            /**
             * Copies the id list into a new ArrayList the first time it must change and marks it
             * private.
             */
            private void ensureUnavailableAdIdsIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    unavailableAdIds_ = new java.util.ArrayList<java.lang.Long>(unavailableAdIds_);
                    bitField0_ |= 0x00000004;
                }
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            public LZAdPtlbuf.ResponseThirdAdData getDefaultInstanceForType() {
                return LZAdPtlbuf.ResponseThirdAdData.getDefaultInstance();
            }

            public LZAdPtlbuf.ResponseThirdAdData build() {
                LZAdPtlbuf.ResponseThirdAdData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies rcode with its bit, freezes each privately mutable list before handing it to
             * the result, and clears the matching builder bit so the next change copies first.
             */
            public LZAdPtlbuf.ResponseThirdAdData buildPartial() {
                LZAdPtlbuf.ResponseThirdAdData result = new LZAdPtlbuf.ResponseThirdAdData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    thirdAds_ = java.util.Collections.unmodifiableList(thirdAds_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.thirdAds_ = thirdAds_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    unavailableAdIds_ = java.util.Collections.unmodifiableList(unavailableAdIds_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.unavailableAdIds_ = unavailableAdIds_;
                // Only bit 0x01 can be set in to_bitField0_, so the list bits never reach the
                // message.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Mask 0x07 clears the rcode bit and both list bits.
             */
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                thirdAds_ = java.util.Collections.emptyList();
                unavailableAdIds_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000007);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Overlays rcode when present and concatenates both lists, adopting other's read-only
             * list by reference when this builder's list is empty.
             */
            public Builder mergeFrom(LZAdPtlbuf.ResponseThirdAdData other) {
                if (other == LZAdPtlbuf.ResponseThirdAdData.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (!other.thirdAds_.isEmpty()) {
                    if (thirdAds_.isEmpty()) {
                        thirdAds_ = other.thirdAds_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureThirdAdsIsMutable();
                        thirdAds_.addAll(other.thirdAds_);
                    }

                }
                // Example: builder ids [1] merged with other ids [2, 3] gives [1, 2, 3]; with an
                // empty builder list the result is other's own list object.
                if (!other.unavailableAdIds_.isEmpty()) {
                    if (unavailableAdIds_.isEmpty()) {
                        unavailableAdIds_ = other.unavailableAdIds_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureUnavailableAdIdsIsMutable();
                        unavailableAdIds_.addAll(other.unavailableAdIds_);
                    }

                }
                // Other's unknown bytes are appended after this builder's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * Stream merge; a partial message from a failed parse is merged before the exception
             * leaves.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LZAdPtlbuf.ResponseThirdAdData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.ResponseThirdAdData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Creates the shared empty instance once and gives it its defaults.
            defaultInstance = new ResponseThirdAdData(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view over a single optional int32 result code.
     */
    public interface ResponseAdCmdReportDataOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();
    }

    /**
     * Immutable message with the same single-field layout as ResponseReportThirdAdData: rcode as
     * field 1, a varint under tag 8.
     */
    public static final class ResponseAdCmdReportData extends
            com.google.protobuf.GeneratedMessageLite
            implements ResponseAdCmdReportDataOrBuilder {
        // Use ResponseAdCmdReportData.newBuilder() to construct.
        private ResponseAdCmdReportData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Takes the Builder's unknown bytes; buildPartial sets rcode and its presence bit.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static block for the default instance.
         */
        private ResponseAdCmdReportData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty instance, compared by reference in Builder.mergeFrom.
         */
        private static final ResponseAdCmdReportData defaultInstance;
        public static ResponseAdCmdReportData getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseAdCmdReportData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Unrecognised fields kept as raw bytes and re-emitted after rcode.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Reads tags until 0 or an end-group tag; tag 8 fills rcode, and everything else is kept
         * as unknown bytes.
         */
        private ResponseAdCmdReportData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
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
                            // Repeats overwrite, so the last rcode on the wire is kept.
                            rcode_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The partial message rides on the exception for builder recovery.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Snapshot of unknown bytes taken whether parsing succeeded or not.
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Parser used by all static parse helpers of this type.
         */
        public static com.google.protobuf.Parser<ResponseAdCmdReportData> PARSER =
                new com.google.protobuf.AbstractParser<ResponseAdCmdReportData>() {
                    public ResponseAdCmdReportData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseAdCmdReportData(input, extensionRegistry);
                    }
                };

        @java.lang.Override
        public com.google.protobuf.Parser<ResponseAdCmdReportData> getParserForType() {
            return PARSER;
        }

        /**
         * Presence word: bit 0x01 for rcode.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;
        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getRcode() {
            return rcode_;
        }

        /**
         * Default rcode 0.
         */
        private void initFields() {
            rcode_ = 0;
        }
        /**
         * Settles on 1 at the first call; no field is checked.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Example: rcode 1 present gives the bytes 0x08 0x01, followed by any unknown bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Either 0 or tag plus varint, plus unknown bytes; rcode 200 needs a 2-byte varint, so 3
         * in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static parse helpers for every input form, each delegating to PARSER.
         */
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed read; null if the stream is already at its end.
         */
        public static LZAdPtlbuf.ResponseAdCmdReportData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseAdCmdReportData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Empty builder.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LZAdPtlbuf.ResponseAdCmdReportData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder with the same one-bit presence layout as the message.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.ResponseAdCmdReportData, Builder>
                implements LZAdPtlbuf.ResponseAdCmdReportDataOrBuilder {
            private Builder() {
                super();
            }

            private int bitField0_;

            private int rcode_ ;
            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getRcode() {
                return rcode_;
            }
            /**
             * Sets bit 0x01 even for 0.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            public LZAdPtlbuf.ResponseAdCmdReportData getDefaultInstanceForType() {
                return LZAdPtlbuf.ResponseAdCmdReportData.getDefaultInstance();
            }

            /**
             * Never throws for this type, whose isInitialized is always true.
             */
            public LZAdPtlbuf.ResponseAdCmdReportData build() {
                LZAdPtlbuf.ResponseAdCmdReportData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies rcode and its bit; an unset builder gives a message with rcode 0 and the bit
             * clear.
             */
            public LZAdPtlbuf.ResponseAdCmdReportData buildPartial() {
                LZAdPtlbuf.ResponseAdCmdReportData result = new LZAdPtlbuf.ResponseAdCmdReportData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Resets rcode and clears only bit 0x01.
             */
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            /**
             * Independent copy built through buildPartial and mergeFrom.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Overlays rcode when present and appends unknown bytes; the default instance is
             * skipped by reference.
             */
            public Builder mergeFrom(LZAdPtlbuf.ResponseAdCmdReportData other) {
                if (other == LZAdPtlbuf.ResponseAdCmdReportData.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * Merges a parsed message, or the partial one from a failed parse before rethrowing.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LZAdPtlbuf.ResponseAdCmdReportData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.ResponseAdCmdReportData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Shared empty instance created once at class initialization.
            defaultInstance = new ResponseAdCmdReportData(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view: a head message, six string fields each offered as String and as raw bytes,
     * and an int32 scode.
     */
    public interface RequestAdCmdReportDataOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasAdid();

        /**
         * Here adid is a string, unlike the int64 adid of RequestReportThirdAdData.
         */
        java.lang.String getAdid();

        com.google.protobuf.ByteString
                getAdidBytes();

        boolean hasSubAdid();

        java.lang.String getSubAdid();

        com.google.protobuf.ByteString
                getSubAdidBytes();

        boolean hasReportId();

        java.lang.String getReportId();

        com.google.protobuf.ByteString
                getReportIdBytes();

        boolean hasExtStr();

        java.lang.String getExtStr();

        com.google.protobuf.ByteString
                getExtStrBytes();

        /**
         * Presence test for the int32 field 6; getScode returns 0 when absent.
         */
        boolean hasScode();

        int getScode();

        boolean hasResultDesc();

        java.lang.String getResultDesc();

        com.google.protobuf.ByteString
                getResultDescBytes();

        boolean hasReportExtStr();

        java.lang.String getReportExtStr();

        com.google.protobuf.ByteString
                getReportExtStrBytes();
    }

    /**
     * Immutable message with eight optional fields; fields 2 to 5, 7 and 8 are strings decoded
     * only on demand.
     */
    public static final class RequestAdCmdReportData extends
            com.google.protobuf.GeneratedMessageLite
            implements RequestAdCmdReportDataOrBuilder {
        // Use RequestAdCmdReportData.newBuilder() to construct.
        private RequestAdCmdReportData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Takes the Builder's unknown bytes; buildPartial copies the eight fields and presence
            // word.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static block for the default instance.
         */
        private RequestAdCmdReportData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty instance; every string getter on it returns an empty string.
         */
        private static final RequestAdCmdReportData defaultInstance;
        public static RequestAdCmdReportData getDefaultInstance() {
            return defaultInstance;
        }

        public RequestAdCmdReportData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Unrecognised fields kept as raw bytes and written after the known ones.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Tags: 10 head, 18 adid, 26 subAdid, 34 reportId, 42 extStr, 48 scode (6 * 8 + 0), 58
         * resultDesc and 66 reportExtStr (8 * 8 + 2). Presence bits follow field order from 0x01
         * to 0x80.
         */
        private RequestAdCmdReportData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Defaults set first so absent fields read as empty strings, 0 and the head default
            // instance.
            initFields();
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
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
                        // A repeated head merges into the earlier one through a builder seeded
                        // from it.
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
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
                            // Stored as raw bytes without a UTF-8 check; getAdid decodes later.
                            adid_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            subAdid_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            // Each string field is kept as bytes here and decoded only when its
                            // String getter is called.
                            reportId_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            extStr_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            // scode is a varint int32 under bit 0x20.
                            scode_ = input.readInt32();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            // resultDesc under bit 0x40, kept as raw bytes.
                            resultDesc_ = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            // reportExtStr under bit 0x80, the highest bit this message uses.
                            reportExtStr_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Partial message attached for builder recovery.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Unknown bytes snapshot taken even on failure.
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Parser shared by all static parse helpers of this type.
         */
        public static com.google.protobuf.Parser<RequestAdCmdReportData> PARSER =
                new com.google.protobuf.AbstractParser<RequestAdCmdReportData>() {
                    public RequestAdCmdReportData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new RequestAdCmdReportData(input, extensionRegistry);
                    }
                };

        @java.lang.Override
        public com.google.protobuf.Parser<RequestAdCmdReportData> getParserForType() {
            return PARSER;
        }

        /**
         * Presence word: 0x01 head, 0x02 adid, 0x04 subAdid, 0x08 reportId, 0x10 extStr, 0x20
         * scode, 0x40 resultDesc, 0x80 reportExtStr.
         */
        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        /**
         * Holds the head default instance until a head is read or copied in.
         */
        private LZModelsPtlbuf.head head_;
        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public LZModelsPtlbuf.head getHead() {
            return head_;
        }

        public static final int ADID_FIELD_NUMBER = 2;
        /**
         * String or ByteString, converted lazily by the two getters below.
         */
        private java.lang.Object adid_;
        public boolean hasAdid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Decodes held bytes; the String is kept only when the bytes are valid UTF-8, so malformed
         * ids keep their exact bytes for re-serialization.
         */
        public java.lang.String getAdid() {
            java.lang.Object ref = adid_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adid_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a held String once and caches the bytes for size and write calls.
         */
        public com.google.protobuf.ByteString
        getAdidBytes() {
            java.lang.Object ref = adid_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                adid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int SUBADID_FIELD_NUMBER = 3;
        /**
         * Same dual storage as adid, under presence bit 0x04.
         */
        private java.lang.Object subAdid_;
        public boolean hasSubAdid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Same decode-and-cache-if-valid rule as getAdid.
         */
        public java.lang.String getSubAdid() {
            java.lang.Object ref = subAdid_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    subAdid_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getSubAdidBytes() {
            java.lang.Object ref = subAdid_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                subAdid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int REPORTID_FIELD_NUMBER = 4;
        /**
         * Dual storage for field 4 under bit 0x08.
         */
        private java.lang.Object reportId_;
        public boolean hasReportId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public java.lang.String getReportId() {
            java.lang.Object ref = reportId_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    reportId_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getReportIdBytes() {
            java.lang.Object ref = reportId_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                reportId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int EXTSTR_FIELD_NUMBER = 5;
        /**
         * Dual storage for field 5 under bit 0x10.
         */
        private java.lang.Object extStr_;
        public boolean hasExtStr() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public java.lang.String getExtStr() {
            java.lang.Object ref = extStr_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extStr_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getExtStrBytes() {
            java.lang.Object ref = extStr_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                extStr_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int SCODE_FIELD_NUMBER = 6;
        /**
         * Default 0; hasScode tells a sent 0 from an absent field.
         */
        private int scode_;
        public boolean hasScode() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public int getScode() {
            return scode_;
        }

        public static final int RESULTDESC_FIELD_NUMBER = 7;
        /**
         * Dual storage for field 7 under bit 0x40.
         */
        private java.lang.Object resultDesc_;
        public boolean hasResultDesc() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public java.lang.String getResultDesc() {
            java.lang.Object ref = resultDesc_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    resultDesc_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getResultDescBytes() {
            java.lang.Object ref = resultDesc_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                resultDesc_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int REPORTEXTSTR_FIELD_NUMBER = 8;
        /**
         * Dual storage for field 8 under bit 0x80.
         */
        private java.lang.Object reportExtStr_;
        public boolean hasReportExtStr() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public java.lang.String getReportExtStr() {
            java.lang.Object ref = reportExtStr_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    reportExtStr_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getReportExtStrBytes() {
            java.lang.Object ref = reportExtStr_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                reportExtStr_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Empty strings and 0 as defaults, so every String getter returns at least an empty
         * string.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            adid_ = "";
            subAdid_ = "";
            reportId_ = "";
            extStr_ = "";
            scode_ = 0;
            resultDesc_ = "";
            reportExtStr_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present field in field-number order, then unknown bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache before writing.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // Each string goes out as tag, length and UTF-8 bytes through its bytes getter,
                // which caches the encoding.
                output.writeBytes(2, getAdidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getSubAdidBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getReportIdBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getExtStrBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // scode as tag 48 plus its varint.
                output.writeInt32(6, scode_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getResultDescBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getReportExtStrBytes());
            }
            // Unknown bytes last.
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sum of present fields plus unknown bytes, computed once and cached.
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
                // Example: an adid of 5 ASCII characters adds 1 + 1 + 5 = 7.
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getAdidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getSubAdidBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getReportIdBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getExtStrBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                // Example: scode 0 marked present still adds 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, scode_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(7, getResultDescBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(8, getReportExtStrBytes());
            }
            // Unknown bytes counted raw.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static parse helpers for every input form, each delegating to PARSER.
         */
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed read; null when the stream is already exhausted.
         */
        public static LZAdPtlbuf.RequestAdCmdReportData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestAdCmdReportData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Seeds a builder from prototype's present fields.
         */
        public static Builder newBuilder(LZAdPtlbuf.RequestAdCmdReportData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder for eight fields with the message's own presence layout, 0x01 to 0x80, so
         * buildPartial copies bits in place.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.RequestAdCmdReportData, Builder>
                implements LZAdPtlbuf.RequestAdCmdReportDataOrBuilder {
            private Builder() {
                super();
            }

            private int bitField0_;

            /**
             * Head default instance until merged.
             */
            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public LZModelsPtlbuf.head getHead() {
                return head_;
            }
            /**
             * Merges into the current head only when one is set and it is not the shared default;
             * otherwise stores value. Bit 0x01 is set either way.
             */
            public Builder mergeHead(LZModelsPtlbuf.head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Builder copy held as String or ByteString; mergeFrom may leave either form.
             */
            private java.lang.Object adid_ = "";
            public boolean hasAdid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * Decodes held bytes, caching the String only for valid UTF-8.
             */
            public java.lang.String getAdid() {
                java.lang.Object ref = adid_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        adid_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            /**
             * Encodes a held String once and caches the bytes.
             */
            public com.google.protobuf.ByteString
            getAdidBytes() {
                java.lang.Object ref = adid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    adid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder dual storage for subAdid under bit 0x04.
             */
            private java.lang.Object subAdid_ = "";
            public boolean hasSubAdid() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public java.lang.String getSubAdid() {
                java.lang.Object ref = subAdid_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        subAdid_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getSubAdidBytes() {
                java.lang.Object ref = subAdid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    subAdid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder dual storage for reportId under bit 0x08.
             */
            private java.lang.Object reportId_ = "";
            public boolean hasReportId() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public java.lang.String getReportId() {
                java.lang.Object ref = reportId_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        reportId_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getReportIdBytes() {
                java.lang.Object ref = reportId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    reportId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder dual storage for extStr under bit 0x10.
             */
            private java.lang.Object extStr_ = "";
            public boolean hasExtStr() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public java.lang.String getExtStr() {
                java.lang.Object ref = extStr_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        extStr_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getExtStrBytes() {
                java.lang.Object ref = extStr_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    extStr_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder copy of scode under bit 0x20.
             */
            private int scode_ ;
            public boolean hasScode() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public int getScode() {
                return scode_;
            }
            /**
             * Sets bit 0x20 even for 0, so an explicit zero is written.
             */
            public Builder setScode(int value) {
                bitField0_ |= 0x00000020;
                scode_ = value;

                return this;
            }

            /**
             * Builder dual storage for resultDesc under bit 0x40.
             */
            private java.lang.Object resultDesc_ = "";
            public boolean hasResultDesc() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public java.lang.String getResultDesc() {
                java.lang.Object ref = resultDesc_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        resultDesc_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getResultDescBytes() {
                java.lang.Object ref = resultDesc_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    resultDesc_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder dual storage for reportExtStr under bit 0x80.
             */
            private java.lang.Object reportExtStr_ = "";
            public boolean hasReportExtStr() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public java.lang.String getReportExtStr() {
                java.lang.Object ref = reportExtStr_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        reportExtStr_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getReportExtStrBytes() {
                java.lang.Object ref = reportExtStr_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    reportExtStr_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            public LZAdPtlbuf.RequestAdCmdReportData getDefaultInstanceForType() {
                return LZAdPtlbuf.RequestAdCmdReportData.getDefaultInstance();
            }

            /**
             * Never throws for this type.
             */
            public LZAdPtlbuf.RequestAdCmdReportData build() {
                LZAdPtlbuf.RequestAdCmdReportData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all eight values and their bits in place. Example: builder word 0x23 (head,
             * adid, scode) becomes message word 0x23, since the layouts match.
             */
            public LZAdPtlbuf.RequestAdCmdReportData buildPartial() {
                LZAdPtlbuf.RequestAdCmdReportData result = new LZAdPtlbuf.RequestAdCmdReportData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.adid_ = adid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.subAdid_ = subAdid_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.reportId_ = reportId_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.extStr_ = extStr_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.scode_ = scode_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.resultDesc_ = resultDesc_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.reportExtStr_ = reportExtStr_;
                // The rebuilt word contains only bits whose fields were set on the builder.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Mask 0xff clears all eight presence bits after the values are reset.
             */
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                adid_ = "";
                subAdid_ = "";
                reportId_ = "";
                extStr_ = "";
                scode_ = 0;
                resultDesc_ = "";
                reportExtStr_ = "";
                bitField0_ = (bitField0_ & ~0x000000ff);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Overlays other's present fields, merges the head and appends unknown bytes.
             */
            public Builder mergeFrom(LZAdPtlbuf.RequestAdCmdReportData other) {
                if (other == LZAdPtlbuf.RequestAdCmdReportData.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    mergeHead(other.getHead());
                }
                if (other.hasAdid()) {
                    // String fields copy other's stored form directly, so no decode or encode
                    // happens during the merge.
                    bitField0_ |= 0x00000002;
                    adid_ = other.adid_;

                }
                if (other.hasSubAdid()) {
                    bitField0_ |= 0x00000004;
                    subAdid_ = other.subAdid_;

                }
                if (other.hasReportId()) {
                    bitField0_ |= 0x00000008;
                    reportId_ = other.reportId_;

                }
                if (other.hasExtStr()) {
                    bitField0_ |= 0x00000010;
                    extStr_ = other.extStr_;

                }
                if (other.hasScode()) {
                    // Scalar copied through its setter, which also sets bit 0x20.
                    setScode(other.getScode());
                }
                if (other.hasResultDesc()) {
                    bitField0_ |= 0x00000040;
                    resultDesc_ = other.resultDesc_;

                }
                if (other.hasReportExtStr()) {
                    bitField0_ |= 0x00000080;
                    reportExtStr_ = other.reportExtStr_;

                }
                // Other's unknown bytes go after this builder's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * Merges a parsed message, or the partial one from a failed parse before rethrowing.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LZAdPtlbuf.RequestAdCmdReportData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.RequestAdCmdReportData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Shared empty instance created once at class initialization.
            defaultInstance = new RequestAdCmdReportData(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view: an int32 rcode, a boolean hasCmd, a nested pushAd message and a string
     * encryptPushAd.
     */
    public interface ResponseAdResultDataOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasRcode();

        int getRcode();

        /**
         * Presence test for the boolean field 2, separate from its value returned by getHasCmd.
         */
        boolean hasHasCmd();

        boolean getHasCmd();

        boolean hasPushAd();

        LZModelsPtlbuf.pushAd getPushAd();

        boolean hasEncryptPushAd();

        java.lang.String getEncryptPushAd();

        com.google.protobuf.ByteString
                getEncryptPushAdBytes();
    }

    /**
     * Immutable message with four optional fields; field 3 nests another message type and field 4
     * is a string decoded on demand.
     */
    public static final class ResponseAdResultData extends
            com.google.protobuf.GeneratedMessageLite
            implements ResponseAdResultDataOrBuilder {
        // Use ResponseAdResultData.newBuilder() to construct.
        private ResponseAdResultData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Takes the Builder's unknown bytes; buildPartial copies the four fields.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static block for the default instance.
         */
        private ResponseAdResultData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty instance, compared by reference in Builder.mergeFrom.
         */
        private static final ResponseAdResultData defaultInstance;
        public static ResponseAdResultData getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseAdResultData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw bytes of unrecognised fields, re-emitted after the known ones.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Tags: 8 rcode, 16 hasCmd (2 * 8 + 0), 26 pushAd (3 * 8 + 2), 34 encryptPushAd (4 * 8 +
         * 2).
         */
        private ResponseAdResultData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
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
                        case 16: {
                            bitField0_ |= 0x00000002;
                            // readBool treats any nonzero varint as true.
                            hasCmd_ = input.readBool();
                            break;
                        }
                        // A repeated pushAd merges into the one already read, through a builder
                        // seeded from it.
                        case 26: {
                            LZModelsPtlbuf.pushAd.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = pushAd_.toBuilder();
                            }
                            pushAd_ = input.readMessage(LZModelsPtlbuf.pushAd.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pushAd_);
                                pushAd_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            // Kept as raw bytes with no UTF-8 check, so arbitrary bytes pass
                            // through unchanged; decoding waits for getEncryptPushAd.
                            encryptPushAd_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Partial message attached for builder recovery.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    // Unknown bytes snapshot taken even on failure.
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Parser shared by all static parse helpers of this type.
         */
        public static com.google.protobuf.Parser<ResponseAdResultData> PARSER =
                new com.google.protobuf.AbstractParser<ResponseAdResultData>() {
                    public ResponseAdResultData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new ResponseAdResultData(input, extensionRegistry);
                    }
                };

        @java.lang.Override
        public com.google.protobuf.Parser<ResponseAdResultData> getParserForType() {
            return PARSER;
        }

        /**
         * Presence word: 0x01 rcode, 0x02 hasCmd, 0x04 pushAd, 0x08 encryptPushAd.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;
        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getRcode() {
            return rcode_;
        }

        public static final int HASCMD_FIELD_NUMBER = 2;
        /**
         * Default false; hasHasCmd tells an explicit false from an absent field.
         */
        private boolean hasCmd_;
        public boolean hasHasCmd() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public boolean getHasCmd() {
            return hasCmd_;
        }

        public static final int PUSHAD_FIELD_NUMBER = 3;
        /**
         * Holds the pushAd default instance until one is read or copied in.
         */
        private LZModelsPtlbuf.pushAd pushAd_;
        public boolean hasPushAd() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public LZModelsPtlbuf.pushAd getPushAd() {
            return pushAd_;
        }

        public static final int ENCRYPTPUSHAD_FIELD_NUMBER = 4;
        /**
         * String or ByteString, converted lazily by the getters below.
         */
        private java.lang.Object encryptPushAd_;
        public boolean hasEncryptPushAd() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * Decodes held bytes and caches the String only when the bytes are valid UTF-8.
         */
        public java.lang.String getEncryptPushAd() {
            java.lang.Object ref = encryptPushAd_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    encryptPushAd_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a held String once and caches the bytes.
         */
        public com.google.protobuf.ByteString
        getEncryptPushAdBytes() {
            java.lang.Object ref = encryptPushAd_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                encryptPushAd_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Defaults: 0, false, the pushAd default instance and an empty string.
         */
        private void initFields() {
            rcode_ = 0;
            hasCmd_ = false;
            pushAd_ = LZModelsPtlbuf.pushAd.getDefaultInstance();
            encryptPushAd_ = "";
        }
        /**
         * Settles on 1 at the first call; nothing is checked.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Example: rcode 0 and hasCmd true, both present, give bytes 0x08 0x00 0x10 0x01.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBool(2, hasCmd_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Tag 26, the pushAd's length, then its bytes.
                output.writeMessage(3, pushAd_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getEncryptPushAdBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sum of present fields plus unknown bytes, cached after the first call.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, rcode_);
            }
            // A present boolean adds 2 bytes: the tag plus a one-byte value.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, hasCmd_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, pushAd_);
            }
            // Example: encryptPushAd of 20 ASCII characters adds 1 + 1 + 20 = 22.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getEncryptPushAdBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static parse helpers for every input form, each delegating to PARSER.
         */
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed read; null when the stream is already at its end.
         */
        public static LZAdPtlbuf.ResponseAdResultData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.ResponseAdResultData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(LZAdPtlbuf.ResponseAdResultData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder with the message's own presence layout, 0x01 to 0x08, so bits are copied in
         * place.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.ResponseAdResultData, Builder>
                implements LZAdPtlbuf.ResponseAdResultDataOrBuilder {
            private Builder() {
                super();
            }

            private int bitField0_;

            private int rcode_ ;
            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getRcode() {
                return rcode_;
            }
            /**
             * Sets bit 0x01 even for 0.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private boolean hasCmd_ ;
            public boolean hasHasCmd() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public boolean getHasCmd() {
                return hasCmd_;
            }
            /**
             * Sets bit 0x02 even for false, so an explicit false is written.
             */
            public Builder setHasCmd(boolean value) {
                bitField0_ |= 0x00000002;
                hasCmd_ = value;

                return this;
            }

            /**
             * pushAd default instance until merged.
             */
            private LZModelsPtlbuf.pushAd pushAd_ = LZModelsPtlbuf.pushAd.getDefaultInstance();
            public boolean hasPushAd() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public LZModelsPtlbuf.pushAd getPushAd() {
                return pushAd_;
            }
            /**
             * Merges into the current pushAd only when one is set and it is not the shared
             * default; otherwise stores value as is. Bit 0x04 is set either way.
             */
            public Builder mergePushAd(LZModelsPtlbuf.pushAd value) {
                if (((bitField0_ & 0x00000004) == 0x00000004) &&
                        pushAd_ != LZModelsPtlbuf.pushAd.getDefaultInstance()) {
                    pushAd_ =
                            LZModelsPtlbuf.pushAd.newBuilder(pushAd_).mergeFrom(value).buildPartial();
                } else {
                    pushAd_ = value;
                }

                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * Builder dual storage for encryptPushAd under bit 0x08.
             */
            private java.lang.Object encryptPushAd_ = "";
            public boolean hasEncryptPushAd() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public java.lang.String getEncryptPushAd() {
                java.lang.Object ref = encryptPushAd_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        encryptPushAd_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getEncryptPushAdBytes() {
                java.lang.Object ref = encryptPushAd_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    encryptPushAd_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            public LZAdPtlbuf.ResponseAdResultData getDefaultInstanceForType() {
                return LZAdPtlbuf.ResponseAdResultData.getDefaultInstance();
            }

            /**
             * Never throws for this type.
             */
            public LZAdPtlbuf.ResponseAdResultData build() {
                LZAdPtlbuf.ResponseAdResultData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all four values and their bits in place. Example: builder word 0x09 (rcode
             * and encryptPushAd) becomes message word 0x09.
             */
            public LZAdPtlbuf.ResponseAdResultData buildPartial() {
                LZAdPtlbuf.ResponseAdResultData result = new LZAdPtlbuf.ResponseAdResultData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.hasCmd_ = hasCmd_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                // The pushAd reference is handed over as is, shared between builder and message.
                result.pushAd_ = pushAd_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.encryptPushAd_ = encryptPushAd_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Mask 0x0f clears the four presence bits.
             */
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                hasCmd_ = false;
                pushAd_ = LZModelsPtlbuf.pushAd.getDefaultInstance();
                encryptPushAd_ = "";
                bitField0_ = (bitField0_ & ~0x0000000f);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Overlays other's present fields, merges pushAd and appends unknown bytes.
             */
            public Builder mergeFrom(LZAdPtlbuf.ResponseAdResultData other) {
                if (other == LZAdPtlbuf.ResponseAdResultData.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (other.hasHasCmd()) {
                    setHasCmd(other.getHasCmd());
                }
                if (other.hasPushAd()) {
                    // pushAd is merged, not replaced, so fields this builder already had are kept
                    // where other does not supply them.
                    mergePushAd(other.getPushAd());
                }
                if (other.hasEncryptPushAd()) {
                    // Copies the stored form directly, avoiding a UTF-8 round trip.
                    bitField0_ |= 0x00000008;
                    encryptPushAd_ = other.encryptPushAd_;

                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * Merges a parsed message, or the partial one from a failed parse before rethrowing.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LZAdPtlbuf.ResponseAdResultData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.ResponseAdResultData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Shared empty instance created once at class initialization.
            defaultInstance = new ResponseAdResultData(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Read-only view: a head, strings adid and subAdid, an int32 ver, a repeated string list
     * backResp, a boolean isLast, strings extStr and resultDesc, and an int32 scode.
     */
    public interface RequestAdResultDataOrBuilder
            extends MessageLiteOrBuilder {

        boolean hasHead();

        LZModelsPtlbuf.head getHead();

        boolean hasAdid();

        java.lang.String getAdid();

        com.google.protobuf.ByteString
                getAdidBytes();

        boolean hasSubAdid();

        java.lang.String getSubAdid();

        com.google.protobuf.ByteString
                getSubAdidBytes();

        boolean hasVer();

        int getVer();

        /**
         * Protocol string list; entries can be read as Strings or, through getBackRespBytes, as
         * raw bytes.
         */
        com.google.protobuf.ProtocolStringList
        getBackRespList();

        int getBackRespCount();

        /**
         * Entry decoded as UTF-8; an index outside 0 to count - 1 throws
         * IndexOutOfBoundsException.
         */
        java.lang.String getBackResp(int index);

        com.google.protobuf.ByteString
                getBackRespBytes(int index);

        boolean hasIsLast();

        boolean getIsLast();

        boolean hasExtStr();

        java.lang.String getExtStr();

        com.google.protobuf.ByteString
                getExtStrBytes();

        boolean hasScode();

        int getScode();

        boolean hasResultDesc();

        java.lang.String getResultDesc();

        com.google.protobuf.ByteString
                getResultDescBytes();
    }

    /**
     * Immutable message with nine fields, the fifth being a repeated string list held in a
     * LazyStringList.
     */
    public static final class RequestAdResultData extends
            com.google.protobuf.GeneratedMessageLite
            implements RequestAdResultDataOrBuilder {
        // Use RequestAdResultData.newBuilder() to construct.
        private RequestAdResultData(com.google.protobuf.GeneratedMessageLite.Builder builder) {
            // Takes the Builder's unknown bytes; buildPartial copies the fields and the list.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static block for the default instance.
         */
        private RequestAdResultData(boolean noInit) {
            this.unknownFields = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Shared empty instance, compared by reference in Builder.mergeFrom.
         */
        private static final RequestAdResultData defaultInstance;
        public static RequestAdResultData getDefaultInstance() {
            return defaultInstance;
        }

        public RequestAdResultData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Raw bytes of unrecognised fields, re-emitted after the known ones.
         */
        private final com.google.protobuf.ByteString unknownFields;
        /**
         * Tags: 10 head, 18 adid, 26 subAdid, 32 ver, 42 one backResp entry, 48 isLast, 58 extStr,
         * 64 scode and 74 resultDesc (9 * 8 + 2).
         */
        private RequestAdResultData(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Parse-local flag: 0x10 records that backResp_ was replaced by a fresh
            // LazyStringArrayList during this parse.
            int mutable_bitField0_ = 0;
            com.google.protobuf.ByteString.Output unknownFieldsOutput =
                    com.google.protobuf.ByteString.newOutput();
            com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                    com.google.protobuf.CodedOutputStream.newInstance(
                            unknownFieldsOutput);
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
                        // A repeated head merges into the earlier one through a builder seeded
                        // from it.
                        case 10: {
                            LZModelsPtlbuf.head.Builder subBuilder = null;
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
                            adid_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            subAdid_ = input.readBytes();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            // ver under presence bit 0x08.
                            ver_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            // initFields left the shared empty lazy list in place, so the first
                            // entry needs a private list.
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                backResp_ = new com.google.protobuf.LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            // Entries are stored as raw bytes and decoded only when read back as
                            // Strings; each tag-42 record adds one entry in wire order.
                            backResp_.add(input.readBytes());
                            break;
                        }
                        case 48: {
                            // isLast takes message bit 0x10, the slot a singular field 5 would
                            // have used, because backResp has no presence bit.
                            bitField0_ |= 0x00000010;
                            isLast_ = input.readBool();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000020;
                            extStr_ = input.readBytes();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000040;
                            // scode under bit 0x40.
                            scode_ = input.readInt32();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000080;
                            // resultDesc under bit 0x80, kept as raw bytes.
                            resultDesc_ = input.readBytes();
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
                // Frozen in finally so a partial message also exposes a read-only list.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    backResp_ = backResp_.getUnmodifiableView();
                }
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (java.io.IOException e) {
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }
        /**
         * Parser shared by all static parse helpers of this type.
         */
        public static com.google.protobuf.Parser<RequestAdResultData> PARSER =
                new com.google.protobuf.AbstractParser<RequestAdResultData>() {
                    public RequestAdResultData parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new RequestAdResultData(input, extensionRegistry);
                    }
                };

        @java.lang.Override
        public com.google.protobuf.Parser<RequestAdResultData> getParserForType() {
            return PARSER;
        }

        /**
         * Presence word: 0x01 head, 0x02 adid, 0x04 subAdid, 0x08 ver, 0x10 isLast, 0x20 extStr,
         * 0x40 scode, 0x80 resultDesc. backResp has no bit; an empty list means absent.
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

        public static final int ADID_FIELD_NUMBER = 2;
        /**
         * String or ByteString, converted lazily by the getters below.
         */
        private java.lang.Object adid_;
        public boolean hasAdid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Decodes held bytes, caching the String only when they are valid UTF-8.
         */
        public java.lang.String getAdid() {
            java.lang.Object ref = adid_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adid_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getAdidBytes() {
            java.lang.Object ref = adid_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                adid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int SUBADID_FIELD_NUMBER = 3;
        /**
         * Dual storage for subAdid under bit 0x04.
         */
        private java.lang.Object subAdid_;
        public boolean hasSubAdid() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public java.lang.String getSubAdid() {
            java.lang.Object ref = subAdid_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    subAdid_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getSubAdidBytes() {
            java.lang.Object ref = subAdid_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                subAdid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int VER_FIELD_NUMBER = 4;
        /**
         * Default 0; hasVer tells a sent 0 from an absent field.
         */
        private int ver_;
        public boolean hasVer() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getVer() {
            return ver_;
        }

        public static final int BACKRESP_FIELD_NUMBER = 5;
        /**
         * Never null: the shared empty lazy list by default, or a read-only view after parsing or
         * building.
         */
        private com.google.protobuf.LazyStringList backResp_;
        /**
         * Returns the list itself; it is already read-only, so no copy is made.
         */
        public com.google.protobuf.ProtocolStringList
        getBackRespList() {
            return backResp_;
        }
        public int getBackRespCount() {
            return backResp_.size();
        }
        public java.lang.String getBackResp(int index) {
            return backResp_.get(index);
        }
        /**
         * Raw bytes of one entry, which keeps the exact bytes even when they are not valid UTF-8.
         */
        public com.google.protobuf.ByteString
                getBackRespBytes(int index) {
            return backResp_.getByteString(index);
        }

        public static final int ISLAST_FIELD_NUMBER = 6;
        /**
         * Default false; hasIsLast separates an explicit false from absence.
         */
        private boolean isLast_;
        public boolean hasIsLast() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public boolean getIsLast() {
            return isLast_;
        }

        public static final int EXTSTR_FIELD_NUMBER = 7;
        /**
         * Dual storage for extStr under bit 0x20.
         */
        private java.lang.Object extStr_;
        public boolean hasExtStr() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public java.lang.String getExtStr() {
            java.lang.Object ref = extStr_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    extStr_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getExtStrBytes() {
            java.lang.Object ref = extStr_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                extStr_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int SCODE_FIELD_NUMBER = 8;
        /**
         * Default 0 under bit 0x40.
         */
        private int scode_;
        public boolean hasScode() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getScode() {
            return scode_;
        }

        public static final int RESULTDESC_FIELD_NUMBER = 9;
        /**
         * Dual storage for resultDesc under bit 0x80.
         */
        private java.lang.Object resultDesc_;
        public boolean hasResultDesc() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public java.lang.String getResultDesc() {
            java.lang.Object ref = resultDesc_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    resultDesc_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
        getResultDescBytes() {
            java.lang.Object ref = resultDesc_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                resultDesc_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Defaults, including the shared empty lazy list for backResp_.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            adid_ = "";
            subAdid_ = "";
            ver_ = 0;
            backResp_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            isLast_ = false;
            extStr_ = "";
            scode_ = 0;
            resultDesc_ = "";
        }
        /**
         * Settles on 1 at the first call; nothing is checked.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present singular fields and every list entry in field-number order, then unknown
         * bytes.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getAdidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getSubAdidBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, ver_);
            }
            // Each entry goes out as its own tag-42 record, using the entry's byte form.
            for (int i = 0; i < backResp_.size(); i++) {
                output.writeBytes(5, backResp_.getByteString(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // isLast as tag 48 plus a one-byte value.
                output.writeBool(6, isLast_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(7, getExtStrBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(8, scode_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(9, getResultDescBytes());
            }
            output.writeRawBytes(unknownFields);
        }

        private int memoizedSerializedSize = -1;
        /**
         * Sum of present fields, list entries and unknown bytes, cached after the first call.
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
                        .computeBytesSize(2, getAdidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getSubAdidBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, ver_);
            }
            {
                // Size of the list: each entry's length varint plus its bytes, then one tag byte
                // per entry. Example: entries ok and yes give dataSize (1 + 2) + (1 + 3) = 7, plus
                // 2 tag bytes, 9 in all.
                int dataSize = 0;
                for (int i = 0; i < backResp_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                            .computeBytesSizeNoTag(backResp_.getByteString(i));
                }
                size += dataSize;
                // Tag 42 fits in one byte, hence the multiplier 1.
                size += 1 * getBackRespList().size();
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // A present boolean adds 2 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(6, isLast_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(7, getExtStrBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, scode_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(9, getResultDescBytes());
            }
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Static parse helpers for every input form, each delegating to PARSER.
         */
        public static LZAdPtlbuf.RequestAdResultData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestAdResultData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestAdResultData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static LZAdPtlbuf.RequestAdResultData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestAdResultData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestAdResultData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed read; null when the stream is already at its end.
         */
        public static LZAdPtlbuf.RequestAdResultData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static LZAdPtlbuf.RequestAdResultData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static LZAdPtlbuf.RequestAdResultData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }
        public static LZAdPtlbuf.RequestAdResultData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Seeds a builder; the empty builder list adopts prototype's read-only list without
         * copying.
         */
        public static Builder newBuilder(LZAdPtlbuf.RequestAdResultData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Builder whose presence word has an extra bit: 0x10 marks backResp_ as a private mutable
         * list, which pushes isLast, extStr, scode and resultDesc up to 0x20, 0x40, 0x80 and
         * 0x100; buildPartial shifts them back down.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LZAdPtlbuf.RequestAdResultData, Builder>
                implements LZAdPtlbuf.RequestAdResultDataOrBuilder {
            private Builder() {
                super();
            }

            private int bitField0_;

            /**
             * Head default instance until merged.
             */
            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public LZModelsPtlbuf.head getHead() {
                return head_;
            }
            /**
             * Merges into the current head only when one is set and it is not the shared default;
             * otherwise stores value. Bit 0x01 is set either way.
             */
            public Builder mergeHead(LZModelsPtlbuf.head value) {
                if (((bitField0_ & 0x00000001) == 0x00000001) &&
                        head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
                    head_ =
                            LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
                } else {
                    head_ = value;
                }

                bitField0_ |= 0x00000001;
                return this;
            }

            /**
             * Builder dual storage for adid under bit 0x02.
             */
            private java.lang.Object adid_ = "";
            public boolean hasAdid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public java.lang.String getAdid() {
                java.lang.Object ref = adid_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        adid_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getAdidBytes() {
                java.lang.Object ref = adid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    adid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder dual storage for subAdid under bit 0x04.
             */
            private java.lang.Object subAdid_ = "";
            public boolean hasSubAdid() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public java.lang.String getSubAdid() {
                java.lang.Object ref = subAdid_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        subAdid_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getSubAdidBytes() {
                java.lang.Object ref = subAdid_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    subAdid_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder copy of ver under bit 0x08, the same position as on the message.
             */
            private int ver_ ;
            public boolean hasVer() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public int getVer() {
                return ver_;
            }
            /**
             * Sets bit 0x08 even for 0.
             */
            public Builder setVer(int value) {
                bitField0_ |= 0x00000008;
                ver_ = value;

                return this;
            }

            /**
             * Starts as the shared empty lazy list; ensureBackRespIsMutable copies it before any
             * change.
             */
            private com.google.protobuf.LazyStringList backResp_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            /**
             * Read-only view over the live list, so later merges show through a view obtained
             * earlier.
             */
            public com.google.protobuf.ProtocolStringList
            getBackRespList() {
                return backResp_.getUnmodifiableView();
            }
            public int getBackRespCount() {
                return backResp_.size();
            }
            public java.lang.String getBackResp(int index) {
                return backResp_.get(index);
            }
            public com.google.protobuf.ByteString
                    getBackRespBytes(int index) {
                return backResp_.getByteString(index);
            }
            /**
             * Copy-on-write guard keyed on bit 0x10: the first change copies the possibly shared
             * list into a new LazyStringArrayList and sets the bit.
             */
            private void ensureBackRespIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    backResp_ = new com.google.protobuf.LazyStringArrayList(backResp_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Builder copy of isLast under bit 0x20.
             */
            private boolean isLast_ ;
            public boolean hasIsLast() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public boolean getIsLast() {
                return isLast_;
            }
            /**
             * Builder bit 0x20 becomes message bit 0x10 in buildPartial.
             */
            public Builder setIsLast(boolean value) {
                bitField0_ |= 0x00000020;
                isLast_ = value;

                return this;
            }

            /**
             * Builder dual storage for extStr under bit 0x40, which becomes message bit 0x20.
             */
            private java.lang.Object extStr_ = "";
            public boolean hasExtStr() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public java.lang.String getExtStr() {
                java.lang.Object ref = extStr_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        extStr_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getExtStrBytes() {
                java.lang.Object ref = extStr_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    extStr_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * Builder copy of scode under bit 0x80.
             */
            private int scode_ ;
            public boolean hasScode() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public int getScode() {
                return scode_;
            }
            /**
             * Builder bit 0x80 becomes message bit 0x40.
             */
            public Builder setScode(int value) {
                bitField0_ |= 0x00000080;
                scode_ = value;

                return this;
            }

            /**
             * Builder bit 0x100 becomes message bit 0x80; this ninth bit is why clear uses the
             * mask 0x1ff.
             */
            private java.lang.Object resultDesc_ = "";
            public boolean hasResultDesc() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public java.lang.String getResultDesc() {
                java.lang.Object ref = resultDesc_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        resultDesc_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
            getResultDescBytes() {
                java.lang.Object ref = resultDesc_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
                    resultDesc_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            private static Builder create() {
                Builder builder = new Builder();
                return builder;
            }

            public LZAdPtlbuf.RequestAdResultData getDefaultInstanceForType() {
                return LZAdPtlbuf.RequestAdResultData.getDefaultInstance();
            }

            /**
             * Never throws for this type.
             */
            public LZAdPtlbuf.RequestAdResultData build() {
                LZAdPtlbuf.RequestAdResultData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Maps builder bits onto the message layout. Example: builder word 0x1A8 (ver 0x08,
             * isLast 0x20, scode 0x80, resultDesc 0x100) gives message word 0x08 | 0x10 | 0x40 |
             * 0x80 = 0xD8.
             */
            public LZAdPtlbuf.RequestAdResultData buildPartial() {
                LZAdPtlbuf.RequestAdResultData result = new LZAdPtlbuf.RequestAdResultData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.adid_ = adid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.subAdid_ = subAdid_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.ver_ = ver_;
                // Freezes the list before sharing it and clears bit 0x10 on the live word, so a
                // later change copies first instead of altering the built message.
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    backResp_ = backResp_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.backResp_ = backResp_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    // Builder 0x20 (isLast) becomes message 0x10.
                    to_bitField0_ |= 0x00000010;
                }
                result.isLast_ = isLast_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    // Builder 0x40 (extStr) becomes message 0x20.
                    to_bitField0_ |= 0x00000020;
                }
                result.extStr_ = extStr_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    // Builder 0x80 (scode) becomes message 0x40.
                    to_bitField0_ |= 0x00000040;
                }
                result.scode_ = scode_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    // Builder 0x100 (resultDesc) becomes message 0x80.
                    to_bitField0_ |= 0x00000080;
                }
                result.resultDesc_ = resultDesc_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Mask 0x1ff covers all nine builder bits, including the mutable-list bit, matching
             * the reset to the shared empty list.
             */
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                adid_ = "";
                subAdid_ = "";
                ver_ = 0;
                backResp_ = com.google.protobuf.LazyStringArrayList.EMPTY;
                isLast_ = false;
                extStr_ = "";
                scode_ = 0;
                resultDesc_ = "";
                bitField0_ = (bitField0_ & ~0x000001ff);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Overlays other's present fields, merges the head, concatenates backResp and appends
             * unknown bytes.
             */
            public Builder mergeFrom(LZAdPtlbuf.RequestAdResultData other) {
                if (other == LZAdPtlbuf.RequestAdResultData.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    mergeHead(other.getHead());
                }
                if (other.hasAdid()) {
                    bitField0_ |= 0x00000002;
                    adid_ = other.adid_;

                }
                if (other.hasSubAdid()) {
                    bitField0_ |= 0x00000004;
                    subAdid_ = other.subAdid_;

                }
                if (other.hasVer()) {
                    setVer(other.getVer());
                }
                // Adopts other's read-only list when this one is empty, clearing bit 0x10 so the
                // next change copies; otherwise appends to a private copy. Example: [x] merged
                // with [y] gives [x, y].
                if (!other.backResp_.isEmpty()) {
                    if (backResp_.isEmpty()) {
                        backResp_ = other.backResp_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureBackRespIsMutable();
                        backResp_.addAll(other.backResp_);
                    }

                }
                if (other.hasIsLast()) {
                    // Message bit 0x10 (isLast) lands in builder bit 0x20 through setIsLast.
                    setIsLast(other.getIsLast());
                }
                if (other.hasExtStr()) {
                    bitField0_ |= 0x00000040;
                    extStr_ = other.extStr_;

                }
                if (other.hasScode()) {
                    setScode(other.getScode());
                }
                if (other.hasResultDesc()) {
                    // Message bit 0x80 (resultDesc) lands in builder bit 0x100, with the stored
                    // form copied directly.
                    bitField0_ |= 0x00000100;
                    resultDesc_ = other.resultDesc_;

                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * Merges a parsed message, or the partial one from a failed parse before rethrowing.
             */
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                LZAdPtlbuf.RequestAdResultData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (LZAdPtlbuf.RequestAdResultData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        static {
            // Shared empty instance created once at class initialization.
            defaultInstance = new RequestAdResultData(true);
            defaultInstance.initFields();
        }
    }
}
