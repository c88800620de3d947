/*
 * Defines two protobuf-lite message types with their builders. RequestSplashAdPreloadData carries
 * a head message, a time stamp, a model string and two screen sizes. ResponseSplashAdPreloadData
 * carries a result code, a time stamp and a repeated list of LZModelsPtlbuf.splashAdPreloadData
 * entries. Each message is immutable once built and is created in one of three ways: by PARSER
 * through a private stream constructor that fills fields by wire tag, by its nested Builder
 * through buildPartial, or as the default instance made in a static block. Writing goes through
 * getSerializedSize, which caches the size, and then writeTo, which emits the set fields in
 * field-number order followed by any unknown field bytes kept from parsing.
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

/**
 * Only groups the nested message types and their or-builder interfaces; it keeps no state of its
 * own.
 */
public final class LZAdBusinessPtlbuf {

    /**
     * Read-only view implemented by both ResponseSplashAdPreloadData and its Builder, so a caller
     * can read a finished message or a builder in progress through the same calls.
     */
    public interface ResponseSplashAdPreloadDataOrBuilder extends MessageLiteOrBuilder {

        boolean hasRcode();
        int getRcode();

        boolean hasTimeStamp();
        int getTimeStamp();

        java.util.List<LZModelsPtlbuf.splashAdPreloadData> getAdPreloadDatasList();
        LZModelsPtlbuf.splashAdPreloadData getAdPreloadDatas(int count);
        int getAdPreloadDatasCount();
    }

    /**
     * Immutable response message. Known fields are assigned only inside the parsing constructor,
     * by Builder.buildPartial right after construction, or by initFields for the default instance;
     * after that only the memoized size and initialization caches change.
     */
    public static final class ResponseSplashAdPreloadData extends
            GeneratedMessageLite implements
            ResponseSplashAdPreloadDataOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Copies the builder's unknown fields here; buildPartial assigns the known fields after
         * this constructor returns.
         */
        private ResponseSplashAdPreloadData(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Called only by the static initializer for the default instance; the flag is ignored, and
         * initFields runs right afterwards.
         */
        private ResponseSplashAdPreloadData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

        private static final ResponseSplashAdPreloadData defaultInstance;
        public static ResponseSplashAdPreloadData getDefaultInstance() {
            return defaultInstance;
        }

        public ResponseSplashAdPreloadData getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Wire bytes of fields whose tags this class does not recognise, kept from parsing so that
         * writeTo can emit them unchanged after the known fields.
         */
        private final ByteString unknownFields;

        /**
         * Presence bits: 0x1 means rcode was set and 0x2 means timeStamp was set. The repeated
         * list has no presence bit; its size tells whether it holds anything.
         */
        private int bitField0_;
        public static final int RCODE_FIELD_NUMBER = 1;
        private int rcode_;


        /**
         * getRcode returns 0 both when the field is absent and when it was set to 0, so this bit
         * is the only way to tell the two apart.
         */
        public boolean hasRcode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getRcode() {
            return rcode_;
        }


        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int timeStamp_;


        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getTimeStamp() {
            return timeStamp_;
        }


        public static final int ADPRELOADDATAS_FIELD_NUMBER = 3;
        /**
         * The list is either the shared empty list or an unmodifiable list from parsing or from
         * the builder, so handing it out directly does not let a caller change the message.
         */
        private java.util.List<LZModelsPtlbuf.splashAdPreloadData> adPreloadDatas_;

        public java.util.List<LZModelsPtlbuf.splashAdPreloadData> getAdPreloadDatasList() {
            return adPreloadDatas_;
        }

        /**
         * Same list object viewed through the wider or-builder element type; no copy is made.
         */
        public java.util.List<? extends LZModelsPtlbuf.splashAdPreloadDataOrBuilder> getAdPreloadDatasOrBuilderList() {
            return adPreloadDatas_;
        }

        public int getAdPreloadDatasCount() {
            return adPreloadDatas_.size();
        }

        /**
         * An index outside 0 to size minus 1 throws IndexOutOfBoundsException from List.get.
         */
        public LZModelsPtlbuf.splashAdPreloadData getAdPreloadDatas(int index) {
            return adPreloadDatas_.get(index);
        }

        public LZModelsPtlbuf.splashAdPreloadDataOrBuilder getAdPreloadDatasOrBuilder(int index) {
            return adPreloadDatas_.get(index);
        }

        /**
         * Sets the proto defaults. It runs first in the parsing constructor and also for the
         * default instance, so fields missing from the input read as 0 or as an empty list.
         */
        private void initFields() {
            rcode_ = 0;
            timeStamp_ = 0;
            adPreloadDatas_ = java.util.Collections.emptyList();
        }
        /**
         * Tri-state cache: -1 means not yet checked, 1 means true and 0 means false. This message
         * has no required fields, so the check always ends in true and 0 is never stored.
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
         * getSerializedSize is called first so that the sizes of this message and its nested
         * messages are cached before writeMessage writes their length prefixes. Set fields are
         * written in field-number order, and the unknown bytes are appended last as they were
         * read.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeInt32Size and writeInt32 encode negative values as sign-extended ten-byte
                // varints, so an rcode of -1 takes 11 bytes on the wire while 1 takes 2.
                output.writeInt32(1, rcode_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, timeStamp_);
            }
            // Each element becomes its own length-prefixed field-3 record in list order; an empty
            // list writes nothing.
            for (int i = 0; i < adPreloadDatas_.size(); i++) {
                output.writeMessage(3, adPreloadDatas_.get(i));
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means not computed. Caching is valid because the fields do not change after
         * construction.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Size is one tag byte plus the varint. For example, rcode 0 takes 2 bytes, and a
                // timeStamp of 300 takes 3 because 300 needs two varint bytes, so the two set
                // fields total 5.
                size += CodedOutputStream.computeInt32Size(1, rcode_);

            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, timeStamp_);

            }
            for (int i = 0; i < adPreloadDatas_.size(); i++) {
                // Each element adds a tag byte, a varint length and the element's own size; an
                // element of 5 bytes therefore adds 1 + 1 + 5 = 7.
                size += CodedOutputStream.computeMessageSize(3, adPreloadDatas_.get(i));
            }
            // Unknown fields are already wire-encoded, so their byte count is added as is.
            size += unknownFields.size();

            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java object serialization to the GeneratedMessageLite base class's replacement
         * object.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Shared parser behind every parseFrom overload and Builder.mergeFrom. parsePartialFrom
         * builds through the stream constructor and does not check initialization itself.
         */
        public static Parser<ResponseSplashAdPreloadData> PARSER = new AbstractParser<ResponseSplashAdPreloadData>() {
            @Override
            public ResponseSplashAdPreloadData parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ResponseSplashAdPreloadData(stream, extensionRegistry);
            }
        };

        // Reads the message fields from the stream; unrecognised fields are kept in unknownFields.
        private ResponseSplashAdPreloadData(CodedInputStream s, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set before reading, so any field that never appears in the stream keeps
            // its proto default.
            initFields();
            // Unknown fields are re-encoded through a CodedOutputStream into this in-memory
            // buffer, which keeps their wire form for writeTo.
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsOutput);
            boolean done = false;
            // Local flag 0x4 records that adPreloadDatas_ was replaced by a fresh ArrayList. It is
            // kept apart from bitField0_ so that the message's presence bits stay limited to 0x1
            // and 0x2.
            int mutable_bitField0_ = 0;

            try {
                while (!done) {
                    // A tag is the field number shifted left by 3 and combined with the wire type;
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = s.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 is field 1 with wire type 0 (varint). If the field appears twice, the
                        // later value overwrites the earlier one.
                        case 8:
                            bitField0_ |= 0x00000001;
                            rcode_ = s.readInt32();
                            break;
                        // 16 is field 2 with wire type 0.
                        case 16:
                            bitField0_ |= 0x00000002;
                            timeStamp_ = s.readInt32();
                            break;
                        // 26 is field 3 with wire type 2 (length-delimited). Every occurrence
                        // appends one element, so repeated records accumulate in stream order. The
                        // first occurrence swaps the shared empty list for an ArrayList.
                        case 26:
                            if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                                adPreloadDatas_ = new java.util.ArrayList<LZModelsPtlbuf.splashAdPreloadData>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            adPreloadDatas_.add(s.readMessage(LZModelsPtlbuf.splashAdPreloadData.PARSER, extensionRegistry));
                            break;
                        default:
                            // parseUnknownField copies the unrecognised field into the
                            // unknown-field buffer and returns false on an end-group tag, which
                            // stops the loop.
                            if (!parseUnknownField(s, output, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;

                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so that Builder.mergeFrom
                // can keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is rewrapped so that callers only ever see
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                // This runs on failure as well, so a partial message attached to an exception also
                // holds an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    adPreloadDatas_ = java.util.Collections.unmodifiableList(adPreloadDatas_);

                }
                try {
                    // Flushing pushes the bytes buffered in the CodedOutputStream into
                    // unknownFieldsOutput before it is turned into a ByteString in the inner
                    // finally block.
                    output.flush();
                } catch (java.io.IOException e) {
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                // Base-class hook called once at the end of parsing.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the same static parser used by the parseFrom overloads below.
         */
        public Parser<ResponseSplashAdPreloadData> getParserForType() {
            return PARSER;
        }

        /**
         * Each parseFrom overload delegates to PARSER. AbstractParser checks isInitialized after
         * parsing, and that check always passes for this message.
         */
        public static ResponseSplashAdPreloadData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseSplashAdPreloadData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseSplashAdPreloadData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ResponseSplashAdPreloadData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ResponseSplashAdPreloadData parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseSplashAdPreloadData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, so several
         * messages can follow one another in the same stream.
         */
        public static ResponseSplashAdPreloadData parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ResponseSplashAdPreloadData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ResponseSplashAdPreloadData parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ResponseSplashAdPreloadData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Seeds a new builder from the prototype through mergeFrom; the prototype's list is
         * borrowed rather than copied until the builder next changes it.
         */
        public static Builder newBuilder(ResponseSplashAdPreloadData prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable accumulator for ResponseSplashAdPreloadData. It mirrors the message fields, but
         * bit 0x4 of its bitField0_ means the builder owns a private ArrayList, not that a field
         * is present.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResponseSplashAdPreloadData, Builder>
                implements
                ResponseSplashAdPreloadDataOrBuilder {
            // Construct using LZAdBusinessPtlbuf.ResponseSplashAdPreloadData.newBuilder()
            private Builder() {
                // Hook with an empty body; construction leaves every field at its initializer
                // value.
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field and clears its bit. Returning the list to the shared empty list
             * and clearing 0x4 makes the next change allocate a fresh list.
             */
            public Builder clear() {
                super.clear();
                rcode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                timeStamp_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                adPreloadDatas_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * Copies through a snapshot. buildPartial clears this builder's ownership bit, and the
             * new builder borrows the same unmodifiable list, so neither builder can change the
             * other's entries without copying first.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ResponseSplashAdPreloadData getDefaultInstanceForType() {
                return ResponseSplashAdPreloadData.getDefaultInstance();
            }

            /**
             * isInitialized on the result is always true here, so the exception branch is never
             * taken.
             */
            public ResponseSplashAdPreloadData build() {
                ResponseSplashAdPreloadData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Presence bits are copied only for set fields, while values are copied
             * unconditionally; unset fields still hold their defaults, so the result is the same.
             */
            public ResponseSplashAdPreloadData buildPartial() {
                ResponseSplashAdPreloadData result = new ResponseSplashAdPreloadData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.rcode_ = rcode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.timeStamp_ = timeStamp_;
                // Hands the builder's own ArrayList to the message as an unmodifiable view and
                // clears 0x4, so the next builder change through ensureAdPreloadDatasIsMutable
                // copies the list instead of altering the built message.
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    adPreloadDatas_ = java.util.Collections
                            .unmodifiableList(adPreloadDatas_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.adPreloadDatas_ = adPreloadDatas_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars set in other overwrite this builder's values, list entries are appended and
             * unknown bytes are concatenated. Merging the default instance is skipped by an
             * identity check because it holds nothing.
             */
            public Builder mergeFrom(ResponseSplashAdPreloadData other) {
                if (other == ResponseSplashAdPreloadData.getDefaultInstance()) return this;
                if (other.hasRcode()) {
                    setRcode(other.getRcode());
                }
                if (other.hasTimeStamp()) {
                    setTimeStamp(other.getTimeStamp());
                }
                if (!other.adPreloadDatas_.isEmpty()) {
                    // An empty builder list borrows other's unmodifiable list instead of copying
                    // it and clears 0x4. For example, merging 2 entries and then 3 entries first
                    // borrows the 2, then copies them into a new ArrayList and adds 3, giving 5
                    // while leaving the first message untouched.
                    if (adPreloadDatas_.isEmpty()) {
                        adPreloadDatas_ = other.adPreloadDatas_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureAdPreloadDatasIsMutable();
                        adPreloadDatas_.addAll(other.adPreloadDatas_);
                    }

                }
                // Unknown bytes keep their order: this builder's bytes come first, then other's.
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * There are no required fields, so a builder is always complete.
             */
            public final boolean isInitialized() {

                return true;
            }

            /**
             * If parsing throws, the finally block merges the unfinished message taken from the
             * exception before the exception propagates, so the builder keeps every field read
             * before the error.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                ResponseSplashAdPreloadData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ResponseSplashAdPreloadData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits: 0x1 means rcode is set, 0x2 means timeStamp is set, and 0x4 means
             * adPreloadDatas_ is an ArrayList this builder owns.
             */
            private int bitField0_;

            private int rcode_;

            public boolean hasRcode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public int getRcode() {
                return rcode_;
            }

            /**
             * Any value, 0 included, marks the field present, so buildPartial and writeTo will
             * include it.
             */
            public Builder setRcode(int value) {
                bitField0_ |= 0x00000001;
                rcode_ = value;

                return this;
            }

            private int timeStamp_;

            public boolean hasTimeStamp() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getTimeStamp() {
                return timeStamp_;
            }

            public Builder setTimeStamp(int value) {
                bitField0_ |= 0x00000002;
                timeStamp_ = value;

                return this;
            }

            /**
             * Starts as the shared immutable empty list; code must call
             * ensureAdPreloadDatasIsMutable before adding to it.
             */
            private java.util.List<LZModelsPtlbuf.splashAdPreloadData> adPreloadDatas_ = java.util.Collections.emptyList();

            /**
             * Copy-on-write: the current list is copied into a new ArrayList only while the
             * builder does not yet own it, so repeated calls copy at most once.
             */
            private void ensureAdPreloadDatasIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    adPreloadDatas_ = new java.util.ArrayList<LZModelsPtlbuf.splashAdPreloadData>(adPreloadDatas_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Wrapped so a caller cannot alter the builder's list, whether it is owned or
             * borrowed.
             */
            public java.util.List<LZModelsPtlbuf.splashAdPreloadData> getAdPreloadDatasList() {
                return java.util.Collections.unmodifiableList(adPreloadDatas_);
            }

            public int getAdPreloadDatasCount() {
                return adPreloadDatas_.size();
            }

            public LZModelsPtlbuf.splashAdPreloadData getAdPreloadDatas(int index) {
                return adPreloadDatas_.get(index);
            }
        }

        static {
            // Made with the no-init constructor and then given defaults. Since no presence bits
            // are set and there are no unknown fields, it serializes to zero bytes.
            defaultInstance = new ResponseSplashAdPreloadData(true);
            defaultInstance.initFields();
        }
    }


    /**
     * Read-only view implemented by both RequestSplashAdPreloadData and its Builder.
     */
    public interface RequestSplashAdPreloadDataOrBuilder extends MessageLiteOrBuilder {

        boolean hasHead();
        LZModelsPtlbuf.head getHead();

        boolean hasTimeStamp();
        int getTimeStamp();

        boolean hasModel();
        String getModel();
        ByteString getModelBytes();

        boolean hasScreenWidth();
        int getScreenWidth();

        boolean hasScreenHeight();
        int getScreenHeight();
    }

    /**
     * Immutable request message with five optional fields and the same construction paths as the
     * response message above.
     */
    public static final class RequestSplashAdPreloadData extends
            GeneratedMessageLite implements
            RequestSplashAdPreloadDataOrBuilder {
        private static final long serialVersionUID = 0L;

        private RequestSplashAdPreloadData(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Called only by the static initializer for the default instance.
         */
        private RequestSplashAdPreloadData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

        private static final RequestSplashAdPreloadData defaultInstance;
        public static RequestSplashAdPreloadData getDefaultInstance() {
            return defaultInstance;
        }

        public RequestSplashAdPreloadData getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final ByteString unknownFields;

        /**
         * Field N uses bit 1 shifted left by N minus 1: 0x1 for head, 0x2 for timeStamp, 0x4 for
         * model, 0x8 for screenWidth and 0x10 for screenHeight.
         */
        private int bitField0_;
        public static final int HEAD_FIELD_NUMBER = 1;
        private LZModelsPtlbuf.head head_;


        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * For a message that never received a head, this is the head default instance from
         * initFields or from the builder's initializer.
         */
        public LZModelsPtlbuf.head getHead() {
            return head_;
        }


        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int timeStamp_;


        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getTimeStamp() {
            return timeStamp_;
        }


        public static final int MODEL_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString. Parsing stores raw bytes, and the two getters
         * convert on demand, caching the converted form in this field.
         */
        private Object model_;


        public boolean hasModel() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes the bytes as UTF-8 on the first call. The String is cached only when the bytes
         * are valid UTF-8, so invalid input stays stored as its original bytes and writeTo sends
         * those back rather than the decoded replacement characters.
         */
        public String getModel() {
            Object ref = model_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    model_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String as UTF-8 once and caches the bytes. getSerializedSize and writeTo both
         * call this, so the second call reuses the bytes produced by the first.
         */
        public ByteString getModelBytes() {
            Object ref = model_;
            if (ref instanceof String) {
                ByteString b = 
                        ByteString.copyFromUtf8((String) ref);
                model_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }


        public static final int SCREENWIDTH_FIELD_NUMBER = 4;
        private int screenWidth_;


        public boolean hasScreenWidth() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getScreenWidth() {
            return screenWidth_;
        }


        public static final int SCREENHEIGHT_FIELD_NUMBER = 5;
        private int screenHeight_;


        public boolean hasScreenHeight() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getScreenHeight() {
            return screenHeight_;
        }


        /**
         * Absent fields read as the head default instance, 0 or an empty string, so the getters
         * never return null for a field that was simply not sent.
         */
        private void initFields() {
            head_ = LZModelsPtlbuf.head.getDefaultInstance();
            timeStamp_ = 0;
            model_ = "";
            screenWidth_ = 0;
            screenHeight_ = 0;
        }
        /**
         * There are no required fields, so the cached result is always 1 once computed.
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
         * Writes fields 1 to 5 in order, only those whose presence bit is set, and then the
         * unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // The head is written length-prefixed, using the size cached by the
                // getSerializedSize call above.
                output.writeMessage(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, timeStamp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // Written from the byte form, which is already cached after getSerializedSize, so
                // no second UTF-8 encoding happens.
                output.writeBytes(3, getModelBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, screenWidth_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, screenHeight_);
            }
            output.writeRawBytes(unknownFields);
        }

        /**
         * -1 means not computed; the value stays valid because the message does not change.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, head_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, timeStamp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // The model "abc" encodes to 3 bytes, so this field adds a tag byte, a length byte
                // and 3, which is 5.
                size += CodedOutputStream.computeBytesSize(3, getModelBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, screenWidth_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                // A screenHeight of 1920 needs a two-byte varint, being above 127 and below 16384,
                // so with the tag it adds 3.
                size += CodedOutputStream.computeInt32Size(5, screenHeight_);
            }
            size += unknownFields.size();

            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Shared parser behind every parseFrom overload and Builder.mergeFrom of the request
         * message.
         */
        public static Parser<RequestSplashAdPreloadData> PARSER = new AbstractParser<RequestSplashAdPreloadData>() {
            @Override
            public RequestSplashAdPreloadData parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RequestSplashAdPreloadData(stream, extensionRegistry);
            }
        };

        // Reads the message fields from the stream; unrecognised fields are kept in unknownFields.
        private RequestSplashAdPreloadData(CodedInputStream s, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set before reading so that missing fields keep their proto defaults.
            initFields();
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldsOutput);
            boolean done = false;

            try {
                while (!done) {
                    int tag = s.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 is field 1 with wire type 2 (length-delimited).
                        case 10:
                            // A repeated head field is merged into the one already read.
                            LZModelsPtlbuf.head.Builder subBuilder = null;
                            // If a head was already read, a builder snapshot of it is kept. The
                            // new head is then merged into it, so fields set in the later record
                            // win and fields it lacks keep their earlier values.
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = s.readMessage(LZModelsPtlbuf.head.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        case 16:
                            bitField0_ |= 0x00000002;
                            timeStamp_ = s.readInt32();
                            break;
                        case 26:
                            // 26 is field 3 with wire type 2. The bytes are stored without UTF-8
                            // decoding, which waits for getModel, and a later occurrence replaces
                            // an earlier one.
                            ByteString byteString = s.readBytes();
                            bitField0_ |= 0x00000004;
                            model_ = byteString;
                            break;
                        // 32 is field 4 and 40 is field 5, both varints; a later occurrence
                        // overwrites the earlier value.
                        case 32:
                            bitField0_ |= 0x00000008;
                            screenWidth_ = s.readInt32();
                            break;
                        case 40:
                            bitField0_ |= 0x00000010;
                            screenHeight_ = s.readInt32();
                            break;
                        default:
                            // parseUnknownField keeps the unrecognised field's bytes and returns
                            // false on an end-group tag, which ends the loop.
                            if (!parseUnknownField(s, output, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;

                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message is attached so that Builder.mergeFrom can keep what was read
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage())
                        .setUnfinishedMessage(this);
            } finally {
                try {
                    // Moves the buffered unknown-field bytes into unknownFieldsOutput before they
                    // are captured as a ByteString.
                    output.flush();
                } catch (java.io.IOException e) {
                } finally {
                    unknownFields = unknownFieldsOutput.toByteString();
                }
                makeExtensionsImmutable();
            }
        }

        public Parser<RequestSplashAdPreloadData> getParserForType() {
            return PARSER;
        }

        public static RequestSplashAdPreloadData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestSplashAdPreloadData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestSplashAdPreloadData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RequestSplashAdPreloadData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RequestSplashAdPreloadData parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestSplashAdPreloadData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then that many bytes as one request message.
         */
        public static RequestSplashAdPreloadData parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RequestSplashAdPreloadData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RequestSplashAdPreloadData parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RequestSplashAdPreloadData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }


        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(RequestSplashAdPreloadData prototype) {
            // Seeds a new builder from the prototype; the head and model objects are shared by
            // reference.
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable accumulator for RequestSplashAdPreloadData; its presence bits have the same
         * meaning as in the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RequestSplashAdPreloadData, Builder>
                implements
                RequestSplashAdPreloadDataOrBuilder {
            // Construct using LZAdBusinessPtlbuf.RequestSplashAdPreloadData.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each field to its proto default and clears the matching presence bit.
             */
            public Builder clear() {
                super.clear();
                head_ = LZModelsPtlbuf.head.getDefaultInstance();
                bitField0_ = (bitField0_ & ~0x00000001);
                timeStamp_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                model_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                screenWidth_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                screenHeight_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * Copies through buildPartial and then merges the snapshot into a fresh builder; the
             * head and model objects are shared, not copied.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public RequestSplashAdPreloadData getDefaultInstanceForType() {
                return RequestSplashAdPreloadData.getDefaultInstance();
            }

            /**
             * isInitialized is always true for this message, so build returns the buildPartial
             * result unchanged.
             */
            public RequestSplashAdPreloadData build() {
                RequestSplashAdPreloadData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Only presence bits for set fields are copied. The head and model objects are passed
             * by reference, and model keeps whichever form, String or ByteString, the builder
             * holds at that moment.
             */
            public RequestSplashAdPreloadData buildPartial() {
                RequestSplashAdPreloadData result = new RequestSplashAdPreloadData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.head_ = head_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.timeStamp_ = timeStamp_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.model_ = model_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.screenWidth_ = screenWidth_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.screenHeight_ = screenHeight_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars set in other overwrite this builder's values, and head goes through
             * mergeHead. The model's raw object is copied directly, so no UTF-8 conversion happens
             * during the merge.
             */
            public Builder mergeFrom(RequestSplashAdPreloadData other) {
                if (other == RequestSplashAdPreloadData.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    mergeHead(other.getHead());
                }
                if (other.hasTimeStamp()) {
                    setTimeStamp(other.getTimeStamp());
                }
                if (other.hasModel()) {
                    bitField0_ |= 0x00000004;
                    model_ = other.model_;

                }
                if (other.hasScreenWidth()) {
                    setScreenWidth(other.getScreenWidth());
                }
                if (other.hasScreenHeight()) {
                    setScreenHeight(other.getScreenHeight());
                }
                setUnknownFields(getUnknownFields().concat(other.unknownFields));
                return this;
            }

            public final boolean isInitialized() {

                return true;
            }

            /**
             * If parsing throws, the finally block merges the unfinished message carried by the
             * exception before the exception propagates, so fields read before the error are kept.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                RequestSplashAdPreloadData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestSplashAdPreloadData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits 0x1 to 0x10 mark fields 1 to 5 as set, the same as in the message.
             */
            private int bitField0_;

            private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();

            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public LZModelsPtlbuf.head getHead() {
                return head_;
            }

            /**
             * A null head is rejected. Unlike mergeHead, this replaces any existing head entirely.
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
             * Merges field by field only when a head is already set and is not the default
             * instance; otherwise the given value replaces it. For example, if the current head
             * sets fields A and the value sets B, the result holds both, with B winning where the
             * two overlap.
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

            private int timeStamp_;

            public boolean hasTimeStamp() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public int getTimeStamp() {
                return timeStamp_;
            }

            public Builder setTimeStamp(int value) {
                bitField0_ |= 0x00000002;
                timeStamp_ = value;

                return this;
            }

            /**
             * Holds a String or a ByteString, and is converted and cached by the getters below
             * just as in the message.
             */
            private Object model_ = "";

            public boolean hasModel() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * The String is cached only for valid UTF-8, so invalid bytes stay stored as they are
             * and are written back unchanged.
             */
            public String getModel() {
                Object ref = model_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        model_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getModelBytes() {
                Object ref = model_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    model_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * A null model is rejected. The value is kept as a String and encoded only when
             * getModelBytes is first called.
             */
            public Builder setModel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                model_ = value;

                return this;
            }

            private int screenWidth_;

            public boolean hasScreenWidth() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getScreenWidth() {
                return screenWidth_;
            }

            /**
             * Any value, 0 included, marks the field present so that it is written.
             */
            public Builder setScreenWidth(int value) {
                bitField0_ |= 0x00000008;
                screenWidth_ = value;

                return this;
            }

            private int screenHeight_;

            public boolean hasScreenHeight() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getScreenHeight() {
                return screenHeight_;
            }

            /**
             * Any value, 0 included, sets bit 0x10 so the field is serialized.
             */
            public Builder setScreenHeight(int value) {
                bitField0_ |= 0x00000010;
                screenHeight_ = value;

                return this;
            }
        }

        static {
            // Made with the no-init constructor and then given defaults. No presence bits are set,
            // so it serializes to zero bytes, and mergeFrom skips it by identity.
            defaultInstance = new RequestSplashAdPreloadData(true);
            defaultInstance.initFields();
        }
    }


}
