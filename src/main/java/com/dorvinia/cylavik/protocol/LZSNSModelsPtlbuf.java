/*
 * Defines lite protobuf message types that convert between Java objects and the protobuf wire
 * format. Most are message classes paired with a read-only OrBuilder interface and a mutable
 * Builder; the last one, userMedal, reads four fields by hand and offers only getters. Parsing
 * goes through a static PARSER into a private constructor that loops over tags, sets a has-bit for
 * each field it stores and re-encodes unrecognised fields into a byte buffer, which writeTo later
 * copies back out. A Builder records values and presence in its own bit mask, and buildPartial
 * copies them into a new message, translating builder bits to message bits wherever a repeated
 * field takes a builder bit. String fields are held as either a String or a ByteString and
 * converted lazily in whichever direction a caller asks for, caching the result.
 */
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.ProtocolStringList;

/**
 * Outer holder for the message types below. Every nested type except userMedal implements a
 * read-only OrBuilder interface on both the message and its Builder, so code that only reads can
 * accept either one.
 */
public final class LZSNSModelsPtlbuf {

    /**
     * Read accessors shared by userDoingThing and its Builder. Each hasX reports whether the field
     * was set or parsed. Each getX returns the stored value, which is the field's default when
     * hasX is false, so a caller that must tell an explicit default from an absent field has to
     * check hasX first.
     */
    public interface userDoingThingOrBuilder extends MessageLiteOrBuilder {

        boolean hasUserPlus();

        LZModelsPtlbuf.userPlus getUserPlus();

        boolean hasStatus();

        String getStatus();
        /**
         * Returns the same value as getStatus but as UTF-8 bytes, which is the form serialization
         * writes. An implementation may cache it.
         */
        ByteString getStatusBytes();

        boolean hasAction();

        String getAction();
        ByteString getActionBytes();

        boolean hasStatusColor();
        /**
         * A signed 64-bit value. hasStatusColor is the only way to tell an explicit 0 from a
         * missing field, because both read back as 0.
         */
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

    /**
     * Message with seven optional fields. Instances come from PARSER, from Builder.buildPartial or
     * from the shared default instance, and there are no setters, so values are fixed once built.
     * The getters and getSerializedSize only swap a field between its String and ByteString forms,
     * or fill a size cache; the value they report does not change.
     */
    public static final class userDoingThing extends
            GeneratedMessageLite implements userDoingThingOrBuilder {

        /**
         * Fixed at 0 for Java serialization; writeReplace below hands serialization to the
         * superclass's replacement object.
         */
        private static final long serialVersionUID = 0L;

        // Use userDoingThing.newBuilder() to construct.
        private userDoingThing(GeneratedMessageLite.Builder builder) {
            super(builder);
            // Adopts the unknown bytes the builder collected through mergeFrom, so writeTo emits
            // them again after the known fields.
            unknownFields = builder.getUnknownFields();
        }
        /**
         * Called only from the static block to make the default instance. It skips parsing and
         * leaves every value field null until initFields runs right after.
         */
        private userDoingThing(boolean noInit) {
            unknownFields = ByteString.EMPTY;
        }

        /**
         * Shared instance with every field at its default and no has-bit set. mergeFrom compares
         * against it by identity to skip merges that would change nothing.
         */
        private static final userDoingThing defaultInstance;
        public static userDoingThing getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Returns the same shared default as getDefaultInstance; the protobuf runtime calls this
         * through the message interface.
         */
        public userDoingThing getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Bytes of fields this type does not recognise, captured during parsing and written back
         * unchanged at the end of writeTo, so unknown data survives a parse and re-serialize round
         * trip. Built messages and the default instance hold ByteString.EMPTY or the builder's
         * collected bytes.
         */
        private final ByteString unknownFields;

        // Field numbers.
        public static final int USERPLUS_FIELD_NUMBER = 1;
        /**
         * Field numbers combine with the wire type into the tag the parser switches on: field 2
         * with wire type 2 (length-delimited) gives 2 << 3 | 2 = 18.
         */
        public static final int STATUS_FIELD_NUMBER = 2;
        public static final int ACTION_FIELD_NUMBER = 3;
        /**
         * Field 4 is an int64 varint, wire type 0, so its tag is 4 << 3 = 32.
         */
        public static final int STATUSCOLOR_FIELD_NUMBER = 4;
        public static final int STATUSANIMATIONURL_FIELD_NUMBER = 5;
        public static final int SUBTITLE_FIELD_NUMBER = 6;
        public static final int EXTRAINFO_FIELD_NUMBER = 7;

        /**
         * Cached result of getSerializedSize; -1 means not yet computed. The cache stays valid
         * because the message exposes no setters, and a String-to-ByteString swap keeps the same
         * encoded length.
         */
        private int memoizedSerializedSize = -1;

        // Field members.
        private int bitField0_;
        /**
         * Nested message for field 1. It is the LZModelsPtlbuf default instance when absent, so
         * getUserPlus never returns null on a parsed or built message.
         */
        private LZModelsPtlbuf.userPlus userPlus_;
        /**
         * Holds either a String or a ByteString. Parsing stores the raw ByteString, and the first
         * getStatus call replaces it with the decoded String, but only if the bytes are valid
         * UTF-8.
         */
        private Object status_;

        private Object action_;

        /**
         * Stays 0 when the field is absent. Presence lives only in bit 0x8 of bitField0_.
         */
        private long statusColor_;

        private Object statusAnimationUrl_;

        private Object subtitle_;

        private Object extraInfo_;

        /**
         * Has-bits in bitField0_ follow the field numbers: 0x1 for field 1 (userPlus) up to 0x40
         * for field 7 (extraInfo). No repeated field takes a bit here.
         */
        public boolean hasUserPlus() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public LZModelsPtlbuf.userPlus getUserPlus() {
            return userPlus_;
        }

        public boolean hasStatus() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Decodes on demand. A ByteString is converted to a String on every call, but it is cached
         * back into status_ only when it is valid UTF-8. Malformed bytes therefore stay intact for
         * getStatusBytes and writeTo, while this getter returns a decoded copy with replacement
         * characters each time.
         */
        public String getStatus() {
            Object ref = status_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    status_ = s;
                }
                return s;
            }
        }
        /**
         * Encodes a String to UTF-8 once and caches the ByteString in status_, so later size
         * computation and writing reuse it. The field can switch back and forth between the two
         * forms without its value changing.
         */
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

        public boolean hasAction() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * Same decode-and-cache rule as getStatus, applied to action_. The String is cached only
         * for valid UTF-8.
         */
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
        /**
         * Caches the UTF-8 encoding of action_; writeTo and getSerializedSize both read through
         * this getter.
         */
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
        /**
         * Returns 0 when absent; check hasStatusColor to tell an unset field from an explicit 0.
         */
        public long getStatusColor() {
            return statusColor_;
        }

        public boolean hasStatusAnimationUrl() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Lazy decode for field 5, with the same UTF-8 validity rule as getStatus.
         */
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
        /**
         * Returns field 5's bytes, encoding a String form once and keeping the bytes for reuse.
         */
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
        /**
         * Lazy decode for field 6, cached only when the bytes are valid UTF-8.
         */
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
        /**
         * Byte form of field 6, cached after the first encoding.
         */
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
        /**
         * Lazy decode for field 7, with the same caching rule as the other string getters.
         */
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
        /**
         * Byte form of field 7; writeTo uses it for tag 58.
         */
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
         * Sets every value to its protobuf default: the userPlus default instance, empty strings
         * and 0. It runs before parsing, so absent fields read as defaults, and once on the
         * default instance. It leaves bitField0_ alone, so no field is marked present.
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
         * Tri-state cache: -1 means not checked yet and 1 means initialized. isInitialized only
         * ever stores 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * This type declares no required fields, so the first call stores 1 and every call returns
         * true. build() and AbstractParser's checks therefore never reject a userDoingThing.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only fields whose has-bit is set, in field-number order, then the preserved
         * unknown bytes. A field explicitly set to its default, such as statusColor 0, is still
         * written because its bit is on.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes sizes first. This converts string fields to cached ByteStrings and fills
            // the nested userPlus size cache, so writeMessage can take the length prefix from the
            // cache instead of walking the submessage again.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Emits tag 10, a varint length and then the nested message's bytes.
                output.writeMessage(1, userPlus_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getStatusBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getActionBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // int64 is varint-encoded. A value of 300 takes tag 32 plus two bytes, while any
                // negative value takes ten bytes because it is sign-extended to 64 bits.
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
            // Unknown bytes go last. The wire format allows fields in any order, so a reader still
            // finds every field.
            output.writeRawBytes(unknownFields);
        }

        /**
         * Adds up the encoded size of each present field plus the unknown bytes, then caches the
         * total. Example: if only status = "ok" is set, the size is 1 tag byte + 1 length byte + 2
         * data bytes = 4. With nothing set and no unknown bytes it is 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeMessageSize counts tag 10, the varint length prefix and the nested size.
                // An empty userPlus still costs 2 bytes.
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
            // Unknown bytes are counted exactly as stored, because writeTo copies them out
            // verbatim.
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization to the superclass's replacement object rather than serializing
         * these fields directly.
         */
        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * These static parse methods all delegate to PARSER. On malformed input they throw
         * InvalidProtocolBufferException with the partly read message attached to the exception;
         * they do not return it.
         */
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
        /**
         * The byte-array variant parses the whole array as one message; trailing bytes are read as
         * more fields, not ignored.
         */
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
        /**
         * Reads the stream to its end as a single message. Use parseDelimitedFrom when several
         * messages share one stream.
         */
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
        /**
         * Reads a varint length prefix first and then exactly that many bytes, so messages written
         * one after another with length prefixes can be read back in order from one stream.
         */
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
        /**
         * Reads from the current position until the coded stream reports tag 0.
         */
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

        /**
         * Each call returns a new, empty Builder; builders are not shared.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Seeds a new builder by merging prototype into it, so only fields whose has-bit is set
         * carry over, along with prototype's unknown bytes.
         */
        public static Builder newBuilder(userDoingThing prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        /**
         * Starts a builder from this message's present fields; editing that builder does not
         * change this message.
         */
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Mutable accumulator for userDoingThing. It keeps its own values and its own bitField0_
         * with the same layout as the message's. Each buildPartial creates a new message from
         * them, so later edits to the builder leave messages already built unchanged.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        userDoingThing, Builder>
                implements userDoingThingOrBuilder {
            // Construct using com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf.userDoingThing.newBuilder()
            private Builder() {
                // The hook it calls is empty, so a new builder holds exactly the defaults from the
                // field initializers below.
                maybeForceBuilderInitialization();
            }

            /**
             * Empty; it changes no state.
             */
            private void maybeForceBuilderInitialization() {}

            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls super.clear() first, then resets each field and drops its has-bit one at a
             * time, leaving the builder equal to a new one. Unknown bytes are handled by the super
             * call.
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

            /**
             * Copies by building a partial message and merging it into a new builder. Only fields
             * whose has-bit is set, plus unknown bytes, reach the clone.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public userDoingThing getDefaultInstanceForType() {
                return userDoingThing.getDefaultInstance();
            }
            /**
             * isInitialized always returns true for this type, so build never throws here and
             * returns the same result as buildPartial.
             */
            public userDoingThing build() {
                userDoingThing result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new message whatever its has-bit, then carries each
             * builder bit over to the same message bit, because both layouts match here. String
             * fields pass through in whichever String or ByteString form they currently hold.
             */
            public userDoingThing buildPartial() {
                userDoingThing result = new userDoingThing(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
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
                // Set after all values are copied, so the message's has-bits describe exactly what
                // was present on the builder.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overlays other's present fields on this builder. Scalar and string fields are
             * replaced, userPlus is merged field by field, and unknown bytes are appended. String
             * fields copy the other message's internal Object form directly, so nothing is decoded
             * or encoded.
             */
            @Override
            public Builder mergeFrom(userDoingThing other) {
                // Identity check against the shared default: merging it would change nothing, so
                // the method returns at once.
                if (other == userDoingThing.getDefaultInstance()) return this;
                if (other.hasUserPlus()) {
                    // Merged rather than replaced, so subfields set earlier on this builder
                    // survive unless other's userPlus sets them too.
                    mergeUserPlus(other.getUserPlus());
                }
                if (other.hasStatus()) {
                    bitField0_ |= 0x00000002;
                    status_ = other.status_;
                }
                if (other.hasAction()) {
                    bitField0_ |= 0x00000004;
                    action_ = other.action_;
                }
                if (other.hasStatusColor()) {
                    // Goes through setStatusColor so the has-bit is set even when the value is 0.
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
                // Concatenates rather than replaces: this builder's unknown bytes come first, then
                // other's, and both are kept.
                setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                return this;
            }

            /**
             * No required fields, so the builder always reports itself complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one whole message with PARSER and merges it in. The parse constructor turns
             * every IOException into InvalidProtocolBufferException, so the catch covers all parse
             * errors. On an error, the finally block still merges the partly read message before
             * the exception continues, so the builder keeps everything read up to the error.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                userDoingThing parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (userDoingThing) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder has-bits, same layout as the message: 0x1 userPlus through 0x40 extraInfo.
             */
            private int bitField0_;

            // optional userPlus userPlus = 1;
            private LZModelsPtlbuf.userPlus userPlus_ = LZModelsPtlbuf.userPlus.getDefaultInstance();
            /**
             * Reports presence from the builder's own bit 0x1; it is set by mergeUserPlus or by
             * merging a message that has userPlus.
             */
            public boolean hasUserPlus() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            /**
             * Returns the LZModelsPtlbuf default instance until a value is merged in, so it is
             * never null.
             */
            public LZModelsPtlbuf.userPlus getUserPlus() {
                return userPlus_;
            }

            /**
             * If userPlus is already present and not the default instance, merges value into it,
             * so value's set fields win and the others are kept. Otherwise it takes value as is.
             * Either way the has-bit ends up set.
             */
            public Builder mergeUserPlus(LZModelsPtlbuf.userPlus value) {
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
            /**
             * Builder-side lazy decode with the same rule as the message: the String is cached
             * only when the bytes are valid UTF-8.
             */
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
            /**
             * Builder-side encoding cache for status_. The builder and any message built from it
             * may end up holding different forms of the same value.
             */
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
            /**
             * Decodes action_ on demand and caches the String only for valid UTF-8.
             */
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
            /**
             * Encodes action_ once and keeps the bytes.
             */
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
            /**
             * Returns 0 until a value is set or merged.
             */
            public long getStatusColor() {
                return statusColor_;
            }
            /**
             * Sets the has-bit even for 0, so an explicit 0 is still serialized as field 4.
             */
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
            /**
             * Lazy decode for statusAnimationUrl_ on the builder, using the same UTF-8 rule.
             */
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
            /**
             * Encodes statusAnimationUrl_ once and reuses the bytes afterwards.
             */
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
            /**
             * Builder-side decode for subtitle_, cached only when the bytes are valid UTF-8.
             */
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
            /**
             * Encodes subtitle_ to UTF-8 and caches the result.
             */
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
            /**
             * Builder-side decode for extraInfo_, cached only when the bytes are valid UTF-8.
             */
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
            /**
             * Encodes extraInfo_ and caches the bytes.
             */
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
            // Runs when the class is initialized. new userDoingThing(true) leaves the value fields
            // null, and only the following initFields call gives them defaults, so the two steps
            // must stay in this order or the getters on the default instance would fail.
            defaultInstance = new userDoingThing(true);
            defaultInstance.initFields();
        }

        /**
         * Each parse creates a new message through the stream constructor. AbstractParser builds
         * the byte-array, ByteString, stream and delimited variants on top of this one method.
         */
        public static Parser<userDoingThing> PARSER =
                new AbstractParser<userDoingThing>() {
                    public userDoingThing parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new userDoingThing(input, extensionRegistry);
                    }
                };

        /**
         * Returns the same static PARSER used by the parseFrom methods.
         */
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
            // Defaults are filled before reading, so any field absent from the input keeps its
            // default value.
            initFields();
            // Unknown fields are re-encoded into this in-memory buffer as they are read, then kept
            // as unknownFields.
            ByteString.Output _output = ByteString.newOutput();
            CodedOutputStream _unknownFieldsCodedOutput = CodedOutputStream.newInstance(_output);
            try {
                boolean done = false;
                // Loops until readTag returns 0 at end of input, or until parseUnknownField
                // returns false on an end-group tag. A tag is (field number << 3) | wire type;
                // field 3 as length-delimited is 3 << 3 | 2 = 26.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Listed before the field cases, but a switch matches by value, so this
                        // only handles tags that no case below names. That includes a known field
                        // number sent with a different wire type, such as field 4 as
                        // length-delimited (tag 34), which is kept as unknown bytes.
                        default: {
                            if (!parseUnknownField(input, _unknownFieldsCodedOutput,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // A repeated occurrence of field 1 is merged into the earlier value
                            // rather than replacing it: the old value becomes a builder, the new
                            // one is merged on top and the result is rebuilt.
                            LZModelsPtlbuf.userPlus.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = userPlus_.toBuilder();
                            }
                            // readMessage reads a varint length and parses exactly that many bytes
                            // as a userPlus.
                            userPlus_ = input.readMessage(LZModelsPtlbuf.userPlus.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(userPlus_);
                                userPlus_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            // Stored as raw bytes; UTF-8 is checked only when a getter decodes
                            // them. A later tag 18 simply overwrites the earlier value.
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
                            // Tag 32 is field 4 with wire type 0 (varint); the value is read as a
                            // signed 64-bit number.
                            statusColor_ = input.readInt64();
                            break;
                        }
                        // Tag 42 is field 5, length-delimited: 5 << 3 | 2.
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
                        // Tag 58 is field 7, length-delimited: 7 << 3 | 2.
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            extraInfo_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception, so callers such as
                // Builder.mergeFrom can still use what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O error is rethrown as InvalidProtocolBufferException with the same
                // message and the partial result attached.
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing succeeded or failed. It flushes the buffered unknown-field
                // bytes, ignores a failed flush, and still assigns unknownFields, so the field is
                // set on every path, including the error paths.
                try {
                    _unknownFieldsCodedOutput.flush();
                } catch (IOException e) {
                } finally {
                    unknownFields = _output.toByteString();
                }
                // Comes last so it applies to the message as finally filled in.
                makeExtensionsImmutable();
            }
        }
    }

    // Messages of the qun (group) and social entrance beans, written from their callers
    // (common's social/msg beans); fields numbered 1..n by name.
  public interface qunActivityOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasActivityIntroEntranceUrl();
    String getActivityIntroEntranceUrl();
    ByteString getActivityIntroEntranceUrlBytes();
    boolean hasActivityIntroUrl();
    String getActivityIntroUrl();
    ByteString getActivityIntroUrlBytes();
    /**
     * Repeated string field 3. The list presents elements as Strings, while getKeywordsBytes gives
     * the raw bytes of one element. The count is 0 when no tag 26 was read.
     */
    ProtocolStringList getKeywordsList();
    int getKeywordsCount();
    String getKeywords(int index);
    ByteString getKeywordsBytes(int index);
    boolean hasQunActivityId();
    long getQunActivityId();
    boolean hasQunId();
    long getQunId();
    boolean hasRRaw();
    /**
     * Raw bytes field 6, returned as a ByteString without any UTF-8 conversion.
     */
    ByteString getRRaw();
    boolean hasRRawType();
    /**
     * Signed 32-bit field 7. When absent it reads as 0; only hasRRawType tells the two cases
     * apart.
     */
    int getRRawType();
  }
  /**
   * Protobuf type {@code qunActivity}
   */
  public static final class qunActivity extends
      GeneratedMessageLite implements qunActivityOrBuilder {
    // Use qunActivity.newBuilder() to construct.
    private qunActivity(GeneratedMessageLite.Builder builder) {
      super(builder);
      // Takes the unknown bytes the builder collected, so they are written back after the known
      // fields.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block for the default instance; the value fields stay null until
     * initFields runs.
     */
    private qunActivity(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    /**
     * Shared default with empty strings and list, zeros and no has-bits. Builder.mergeFrom skips
     * it by identity.
     */
    private static final qunActivity defaultInstance;
    public static qunActivity getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public qunActivity getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses fields 1 to 7. The repeated keywords field collects into a new list whose creation is
     * tracked in the local mutable_bitField0_, kept apart from the presence bits in bitField0_.
     */
    private qunActivity(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag: bit 0x4 set means keywords_ was replaced by a new growable list during this
      // parse and must be frozen at the end.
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
            // Handles only tags the cases below do not name, including a known field number sent
            // with an unexpected wire type. Such data is preserved as unknown bytes.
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
              activityIntroEntranceUrl_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              activityIntroUrl_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              // The first keyword replaces the shared empty list with a new one; later tag-26
              // entries append to it, so keywords keep their wire order and duplicates are kept.
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                keywords_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              // Adds the raw bytes. LazyStringArrayList decodes an element to a String when it is
              // read as a String.
              keywords_.add(bs);
              break;
            }
            case 32: {
              // Bit 0x4 belongs to qunActivityId because the repeated keywords field takes no
              // has-bit. Message bits therefore run 0x1 and 0x2 for fields 1 and 2, then 0x4 to
              // 0x20 for fields 4 to 7.
              bitField0_ |= 0x00000004;
              qunActivityId_ = input.readInt64();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000008;
              // Tag 40 is field 5 as a varint: 5 << 3 | 0.
              qunId_ = input.readInt64();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000010;
              // Field 6 stays as bytes; nothing decodes it as text.
              rRaw_ = input.readBytes();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000020;
              // Tag 56 is field 7 with wire type 0; the varint is read as a signed 32-bit int.
              rRawType_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Keeps the partly parsed message on the exception for the builder's merge path.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes the list only if this parse created it; when no keyword was read, keywords_ is
        // still the shared empty list from initFields.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          keywords_ = keywords_.getUnmodifiableView();
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          // Assigned in the inner finally so unknownFields is set even when flushing fails.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Each parse builds a new qunActivity through the stream constructor above.
     */
    public static Parser<qunActivity> PARSER =
        new AbstractParser<qunActivity>() {
      @Override
      public qunActivity parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new qunActivity(input, extensionRegistry);
      }
    };

    @Override
    public Parser<qunActivity> getParserForType() {
      return PARSER;
    }

    /**
     * Message has-bits: 0x1 entrance URL, 0x2 intro URL, 0x4 qunActivityId, 0x8 qunId, 0x10 rRaw,
     * 0x20 rRawType. Keywords have no bit; an empty list means absent.
     */
    private int bitField0_;
    public static final int ACTIVITYINTROENTRANCEURL_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString; see the getters for how it switches between them.
     */
    private Object activityIntroEntranceUrl_;
    public boolean hasActivityIntroEntranceUrl() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes on demand and caches the String only when the bytes are valid UTF-8, so malformed
     * input keeps its original bytes for re-serialization.
     */
    public String getActivityIntroEntranceUrl() {
      Object ref = activityIntroEntranceUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          activityIntroEntranceUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes the String once and caches the ByteString for size computation and writeTo.
     */
    public ByteString
        getActivityIntroEntranceUrlBytes() {
      Object ref = activityIntroEntranceUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        activityIntroEntranceUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ACTIVITYINTROURL_FIELD_NUMBER = 2;
    private Object activityIntroUrl_;
    public boolean hasActivityIntroUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Same lazy decode as the entrance URL getter, for field 2.
     */
    public String getActivityIntroUrl() {
      Object ref = activityIntroUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          activityIntroUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Byte form of field 2, cached after the first encoding.
     */
    public ByteString
        getActivityIntroUrlBytes() {
      Object ref = activityIntroUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        activityIntroUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int KEYWORDS_FIELD_NUMBER = 3;
    /**
     * Either LazyStringArrayList.EMPTY or an unmodifiable view made by parsing or by the builder's
     * buildPartial. The builder never hands its own growable list to a message.
     */
    private LazyStringList keywords_;
    public ProtocolStringList
        getKeywordsList() {
      // Returns the field itself, not a copy.
      return keywords_;
    }
    public int getKeywordsCount() {
      // Number of tag-3 entries read or added; 0 when the field is absent.
      return keywords_.size();
    }
    public String getKeywords(int index) {
      // Returns the element as a String; throws IndexOutOfBoundsException when index is not
      // between 0 and getKeywordsCount() - 1.
      return keywords_.get(index);
    }
    public ByteString
        getKeywordsBytes(int index) {
      // Returns the element's bytes, which is the form writeTo uses.
      return keywords_.getByteString(index);
    }

    public static final int QUNACTIVITYID_FIELD_NUMBER = 4;
    private long qunActivityId_;
    public boolean hasQunActivityId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getQunActivityId() {
      // Returns 0 when absent; hasQunActivityId reads message bit 0x4.
      return qunActivityId_;
    }

    public static final int QUNID_FIELD_NUMBER = 5;
    private long qunId_;
    public boolean hasQunId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getQunId() {
      // Returns 0 when absent; presence is bit 0x8.
      return qunId_;
    }

    public static final int RRAW_FIELD_NUMBER = 6;
    /**
     * ByteString.EMPTY until parsed or built.
     */
    private ByteString rRaw_;
    public boolean hasRRaw() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public ByteString getRRaw() {
      // Returned as stored; a ByteString cannot be changed through this reference.
      return rRaw_;
    }

    public static final int RRAWTYPE_FIELD_NUMBER = 7;
    private int rRawType_;
    public boolean hasRRawType() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getRRawType() {
      // Returns 0 when absent; presence is bit 0x20.
      return rRawType_;
    }

    /**
     * Resets to defaults: empty strings, the shared empty keyword list, zeros and empty bytes.
     * Has-bits are left untouched.
     */
    private void initFields() {
      activityIntroEntranceUrl_ = "";
      activityIntroUrl_ = "";
      keywords_ = LazyStringArrayList.EMPTY;
      qunActivityId_ = 0L;
      qunId_ = 0L;
      rRaw_ = ByteString.EMPTY;
      rRawType_ = 0;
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

    /**
     * Writes the present optional fields and every keyword in field order, then the unknown bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache first, which also turns string fields into cached ByteStrings that
      // the writes below reuse.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getActivityIntroEntranceUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getActivityIntroUrlBytes());
      }
      // Each keyword becomes its own tag-26 entry whatever the has-bits say; an empty list writes
      // nothing.
      for (int i = 0; i < keywords_.size(); i++) {
        output.writeBytes(3, keywords_.getByteString(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(4, qunActivityId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(5, qunId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, rRaw_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // A negative int32 is sign-extended to a 64-bit varint, so it takes 10 bytes after the
        // tag.
        output.writeInt32(7, rRawType_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Computes the total once and caches it; a second call returns the cached value.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getActivityIntroEntranceUrlBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getActivityIntroUrlBytes());
      }
      {
        // The keyword size is each element's length prefix plus its bytes, plus one tag byte per
        // element. Example: ["ab", "c"] gives (1 + 2) + (1 + 1) = 5 data bytes, plus 2 tag bytes =
        // 7.
        int dataSize = 0;
        for (int i = 0; i < keywords_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(keywords_.getByteString(i));
        }
        size += dataSize;
        // The factor 1 is the tag size of field 3: tag 26 fits in a single varint byte.
        size += 1 * getKeywordsList().size();
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(4, qunActivityId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(5, qunId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Counts tag 50, the length varint and the raw byte count.
        size += CodedOutputStream
          .computeBytesSize(6, rRaw_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Example: rRawType 1 costs 2 bytes (tag 56 plus one byte), while -1 costs 11.
        size += CodedOutputStream
          .computeInt32Size(7, rRawType_);
      }
      // Unknown bytes are counted as stored, matching writeTo's verbatim copy.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the superclass's replacement object.
      return super.writeReplace();
    }

    /**
     * The static parse entry points all delegate to PARSER; malformed input throws
     * InvalidProtocolBufferException with the partial message attached.
     */
    public static qunActivity parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static qunActivity parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses the whole array as one qunActivity.
     */
    public static qunActivity parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static qunActivity parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static qunActivity parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static qunActivity parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes as one message.
     */
    public static qunActivity parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static qunActivity parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static qunActivity parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static qunActivity parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a new, empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies prototype's present fields, its keywords and its unknown bytes into a new builder.
     */
    public static Builder newBuilder(qunActivity prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code qunActivity}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          qunActivity, Builder>
        implements qunActivityOrBuilder {
      // Construct using qunActivity.newBuilder()
      private Builder() {
        // The hook does nothing, so a new builder holds only the field-initializer defaults.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears seven builder bits. The builder's layout is shifted against the message's: bit 0x4
       * here marks keywords_ as the builder's own growable copy, not presence, and fields 4 to 7
       * use 0x8 to 0x40.
       */
      @Override
      public Builder clear() {
        super.clear();
        activityIntroEntranceUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        activityIntroUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        // Going back to the shared empty list and clearing 0x4 means the next keyword edit copies
        // the list before writing.
        keywords_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        qunActivityId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        qunId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        rRaw_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        rRawType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * buildPartial also freezes this builder's own keyword list and drops its ownership, so
       * after cloning this builder copies the list on its next keyword edit.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public qunActivity getDefaultInstanceForType() {
        return qunActivity.getDefaultInstance();
      }

      /**
       * isInitialized is always true for this type, so build returns the same result as
       * buildPartial.
       */
      @Override
      public qunActivity build() {
        qunActivity result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Translates builder bits to message bits: 0x1 and 0x2 map straight across, builder 0x8
       * (qunActivityId) becomes message 0x4, 0x10 becomes 0x8, 0x20 becomes 0x10 and 0x40 becomes
       * 0x20. Values are copied whatever their bits.
       */
      @Override
      public qunActivity buildPartial() {
        qunActivity result = new qunActivity(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.activityIntroEntranceUrl_ = activityIntroEntranceUrl_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.activityIntroUrl_ = activityIntroUrl_;
        // Uses the live bitField0_ because it changes it. If the builder owns a growable list, the
        // message gets an unmodifiable view of it and the builder gives up ownership, so the
        // builder's next edit copies the list and the built message keeps its contents.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          keywords_ = keywords_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.keywords_ = keywords_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.qunActivityId_ = qunActivityId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.qunId_ = qunId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.rRaw_ = rRaw_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.rRawType_ = rRawType_;
        // Set after all copies, so the message's bits reflect the builder's presence at this
        // moment.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overlays other's present fields on this builder. Keywords are appended, string and scalar
       * fields are replaced, and unknown bytes are concatenated.
       */
      @Override
      public Builder mergeFrom(qunActivity other) {
        // Merging the shared default would change nothing, so the method returns early on
        // identity.
        if (other == qunActivity.getDefaultInstance()) return this;
        if (other.hasActivityIntroEntranceUrl()) {
          bitField0_ |= 0x00000001;
          // Copies the Object form directly, so nothing is decoded or encoded during the merge.
          activityIntroEntranceUrl_ = other.activityIntroEntranceUrl_;
          
        }
        if (other.hasActivityIntroUrl()) {
          bitField0_ |= 0x00000002;
          activityIntroUrl_ = other.activityIntroUrl_;
          
        }
        // When this builder's list is empty it borrows other's list as is and clears 0x4, putting
        // off the copy until a later edit. Otherwise it makes its own list growable and appends
        // all of other's keywords after its own.
        if (!other.keywords_.isEmpty()) {
          if (keywords_.isEmpty()) {
            keywords_ = other.keywords_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureKeywordsIsMutable();
            keywords_.addAll(other.keywords_);
          }
          
        }
        if (other.hasQunActivityId()) {
          // Scalar and bytes fields go through the setters, so the shifted builder has-bits are
          // set correctly.
          setQunActivityId(other.getQunActivityId());
        }
        if (other.hasQunId()) {
          setQunId(other.getQunId());
        }
        if (other.hasRRaw()) {
          setRRaw(other.getRRaw());
        }
        if (other.hasRRawType()) {
          setRRawType(other.getRRawType());
        }
        // Keeps this builder's unknown bytes first and appends other's.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a full message and merges it. On a parse error the finally block merges whatever
       * was read before the exception continues.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        qunActivity parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (qunActivity) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 and 0x2 for string presence, 0x4 for ownership of the keyword list, and
       * 0x8 to 0x40 for the presence of fields 4 to 7.
       */
      private int bitField0_;

      private Object activityIntroEntranceUrl_ = "";
      public boolean hasActivityIntroEntranceUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Builder-side decode, cached only when the bytes are valid UTF-8.
       */
      public String getActivityIntroEntranceUrl() {
        Object ref = activityIntroEntranceUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            activityIntroEntranceUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Builder-side UTF-8 encoding, cached in the field.
       */
      public ByteString
          getActivityIntroEntranceUrlBytes() {
        Object ref = activityIntroEntranceUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          activityIntroEntranceUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Throws NullPointerException before touching the has-bit, so a failed call leaves the
       * builder unchanged. The String is stored as given; encoding waits until a bytes getter or
       * serialization needs it.
       */
      public Builder setActivityIntroEntranceUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        activityIntroEntranceUrl_ = value;
        
        return this;
      }
      /**
       * Restores the default value taken from the default instance, which is the empty string, and
       * clears the has-bit.
       */
      public Builder clearActivityIntroEntranceUrl() {
        bitField0_ = (bitField0_ & ~0x00000001);
        activityIntroEntranceUrl_ = getDefaultInstance().getActivityIntroEntranceUrl();
        
        return this;
      }
      /**
       * Stores the bytes without checking UTF-8. getActivityIntroEntranceUrl decodes them later
       * and caches the String only if they are valid.
       */
      public Builder setActivityIntroEntranceUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        activityIntroEntranceUrl_ = value;
        
        return this;
      }

      private Object activityIntroUrl_ = "";
      public boolean hasActivityIntroUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Decodes activityIntroUrl_ on demand with the same caching rule.
       */
      public String getActivityIntroUrl() {
        Object ref = activityIntroUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            activityIntroUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes activityIntroUrl_ once and caches the bytes.
       */
      public ByteString
          getActivityIntroUrlBytes() {
        Object ref = activityIntroUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          activityIntroUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before any state changes; the has-bit is 0x2 in both builder and message.
       */
      public Builder setActivityIntroUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        activityIntroUrl_ = value;
        
        return this;
      }
      /**
       * Resets to the default instance's empty string and clears bit 0x2.
       */
      public Builder clearActivityIntroUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        activityIntroUrl_ = getDefaultInstance().getActivityIntroUrl();
        
        return this;
      }
      /**
       * Accepts bytes without UTF-8 validation; a later String read decodes them.
       */
      public Builder setActivityIntroUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        activityIntroUrl_ = value;
        
        return this;
      }

      private LazyStringList keywords_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write. While bit 0x4 is clear, the current list may be the shared empty list or
       * one shared with a built or merged message, so it is copied into a new LazyStringArrayList
       * before any change.
       */
      private void ensureKeywordsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          keywords_ = new LazyStringArrayList(keywords_);
          bitField0_ |= 0x00000004;
         }
      }
      public ProtocolStringList
          getKeywordsList() {
        // Hands out a read-only view rather than the builder's own list.
        return keywords_.getUnmodifiableView();
      }
      public int getKeywordsCount() {
        return keywords_.size();
      }
      public String getKeywords(int index) {
        return keywords_.get(index);
      }
      public ByteString
          getKeywordsBytes(int index) {
        return keywords_.getByteString(index);
      }
      /**
       * Replaces the element at index after making the list growable; throws
       * IndexOutOfBoundsException unless index is below getKeywordsCount().
       */
      public Builder setKeywords(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureKeywordsIsMutable();
        keywords_.set(index, value);
        
        return this;
      }
      /**
       * Appends at the end; null is rejected before the list is copied or changed.
       */
      public Builder addKeywords(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureKeywordsIsMutable();
        keywords_.add(value);
        
        return this;
      }
      /**
       * Makes the list growable first, then lets AbstractMessageLite.Builder.addAll append every
       * element of values in iteration order.
       */
      public Builder addAllKeywords(
          Iterable<String> values) {
        ensureKeywordsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, keywords_);
        
        return this;
      }
      /**
       * Goes back to the shared empty list and clears ownership bit 0x4; the next edit starts a
       * fresh copy.
       */
      public Builder clearKeywords() {
        keywords_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        
        return this;
      }
      /**
       * Appends raw bytes without UTF-8 checking; the element is decoded when it is read as a
       * String.
       */
      public Builder addKeywordsBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureKeywordsIsMutable();
        keywords_.add(value);
        
        return this;
      }

      private long qunActivityId_ ;
      public boolean hasQunActivityId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getQunActivityId() {
        return qunActivityId_;
      }
      /**
       * Builder bit 0x8 becomes message bit 0x4 in buildPartial. The bit is set even for 0, so 0
       * is still written.
       */
      public Builder setQunActivityId(long value) {
        bitField0_ |= 0x00000008;
        qunActivityId_ = value;
        
        return this;
      }
      /**
       * Clears the presence bit and resets to 0, so the field is not written.
       */
      public Builder clearQunActivityId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        qunActivityId_ = 0L;
        
        return this;
      }

      private long qunId_ ;
      public boolean hasQunId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getQunId() {
        return qunId_;
      }
      /**
       * Builder bit 0x10 becomes message bit 0x8; the bit is set even when the value is 0.
       */
      public Builder setQunId(long value) {
        bitField0_ |= 0x00000010;
        qunId_ = value;
        
        return this;
      }
      /**
       * Drops presence of qunId and resets it to 0.
       */
      public Builder clearQunId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        qunId_ = 0L;
        
        return this;
      }

      private ByteString rRaw_ = ByteString.EMPTY;
      public boolean hasRRaw() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public ByteString getRRaw() {
        return rRaw_;
      }
      /**
       * Null is rejected. ByteString is immutable, so the reference is stored without copying.
       */
      public Builder setRRaw(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000020;
        rRaw_ = value;
        
        return this;
      }
      /**
       * Resets to the default instance's empty bytes and clears builder bit 0x20.
       */
      public Builder clearRRaw() {
        bitField0_ = (bitField0_ & ~0x00000020);
        rRaw_ = getDefaultInstance().getRRaw();
        
        return this;
      }

      private int rRawType_ ;
      public boolean hasRRawType() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getRRawType() {
        return rRawType_;
      }
      /**
       * Builder bit 0x40 becomes message bit 0x20. A negative value later serializes as 10 varint
       * bytes.
       */
      public Builder setRRawType(int value) {
        bitField0_ |= 0x00000040;
        rRawType_ = value;
        
        return this;
      }
      /**
       * Clears presence of rRawType and resets it to 0.
       */
      public Builder clearRRawType() {
        bitField0_ = (bitField0_ & ~0x00000040);
        rRawType_ = 0;
        
        return this;
      }

    }

    static {
      // The no-parse constructor leaves the fields null, so initFields must follow before the
      // default instance is used.
      defaultInstance = new qunActivity(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read accessors for socialEntrance's ten optional fields, implemented by both the message and
   * its Builder.
   */
  public interface socialEntranceOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasAction();
    String getAction();
    ByteString getActionBytes();
    boolean hasAnimationUrl();
    String getAnimationUrl();
    ByteString getAnimationUrlBytes();
    boolean hasAspect();
    /**
     * A 32-bit float sent as a fixed four-byte value on the wire.
     */
    float getAspect();
    boolean hasId();
    long getId();
    boolean hasImageUrl();
    String getImageUrl();
    ByteString getImageUrlBytes();
    boolean hasIsRepeated();
    /**
     * Returns false both when the field is absent and when it was sent as false; hasIsRepeated
     * tells these apart.
     */
    boolean getIsRepeated();
    boolean hasSvgaAnimUrl();
    String getSvgaAnimUrl();
    ByteString getSvgaAnimUrlBytes();
    boolean hasText();
    String getText();
    ByteString getTextBytes();
    boolean hasTitle();
    String getTitle();
    ByteString getTitleBytes();
    boolean hasType();
    int getType();
  }
  /**
   * Protobuf type {@code socialEntrance}
   */
  public static final class socialEntrance extends
      GeneratedMessageLite implements socialEntranceOrBuilder {
    // Use socialEntrance.newBuilder() to construct.
    private socialEntrance(GeneratedMessageLite.Builder builder) {
      super(builder);
      // Keeps the builder's unknown bytes for writeTo.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; initFields fills the values afterwards.
     */
    private socialEntrance(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    /**
     * Shared default with all fields at defaults and no has-bits set.
     */
    private static final socialEntrance defaultInstance;
    public static socialEntrance getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public socialEntrance getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Reads ten fields. None is repeated, so the local mutable_bitField0_ keeps its value 0
     * throughout.
     */
    private socialEntrance(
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
            // Handles tags none of the cases name, keeping them as unknown bytes; returns false on
            // an end-group tag, which ends the loop.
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
              // Raw bytes are stored and decoded only on demand; a repeated tag 10 overwrites the
              // earlier value.
              action_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              animationUrl_ = bs;
              break;
            }
            // Tag 29 is field 3 with wire type 5 (fixed 32-bit), the encoding for float: always
            // four data bytes.
            case 29: {
              bitField0_ |= 0x00000004;
              aspect_ = input.readFloat();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              // Tag 32 is field 4 as a varint, read as a signed 64-bit value.
              id_ = input.readInt64();
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              imageUrl_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              // The varint is read as a boolean: any nonzero value gives true.
              isRepeated_ = input.readBool();
              break;
            }
            case 58: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              svgaAnimUrl_ = bs;
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              text_ = bs;
              break;
            }
            case 74: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              title_ = bs;
              break;
            }
            // Tag 80 is field 10 with wire type 0 (10 << 3 = 80); tags up to field 15 still fit in
            // one byte.
            case 80: {
              bitField0_ |= 0x00000200;
              type_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Passes the partly parsed message along on the exception.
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
          // Set in the inner finally so unknownFields is assigned even when flushing fails.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Creates a new socialEntrance for each parse through the stream constructor.
     */
    public static Parser<socialEntrance> PARSER =
        new AbstractParser<socialEntrance>() {
      @Override
      public socialEntrance parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new socialEntrance(input, extensionRegistry);
      }
    };

    @Override
    public Parser<socialEntrance> getParserForType() {
      return PARSER;
    }

    /**
     * Has-bits 0x1 to 0x200 follow fields 1 to 10 in order, with no gap because no field is
     * repeated.
     */
    private int bitField0_;
    public static final int ACTION_FIELD_NUMBER = 1;
    private Object action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes on demand; the String is cached only when the bytes are valid UTF-8, otherwise the
     * raw bytes are kept.
     */
    public String getAction() {
      Object ref = action_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          action_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes once to UTF-8 and caches the ByteString in action_.
     */
    public ByteString
        getActionBytes() {
      Object ref = action_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        action_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ANIMATIONURL_FIELD_NUMBER = 2;
    private Object animationUrl_;
    public boolean hasAnimationUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Lazy decode for field 2, with the same UTF-8 caching rule.
     */
    public String getAnimationUrl() {
      Object ref = animationUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          animationUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Byte form of field 2, cached after encoding.
     */
    public ByteString
        getAnimationUrlBytes() {
      Object ref = animationUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        animationUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ASPECT_FIELD_NUMBER = 3;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public float getAspect() {
      // Returns 0F when absent; check hasAspect to tell that apart from an explicit 0.
      return aspect_;
    }

    public static final int ID_FIELD_NUMBER = 4;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getId() {
      // Returns 0 when absent; presence is bit 0x8.
      return id_;
    }

    public static final int IMAGEURL_FIELD_NUMBER = 5;
    private Object imageUrl_;
    public boolean hasImageUrl() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Lazy decode for field 5, caching only valid UTF-8.
     */
    public String getImageUrl() {
      Object ref = imageUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imageUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes field 5 once and keeps the bytes.
     */
    public ByteString
        getImageUrlBytes() {
      Object ref = imageUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        imageUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ISREPEATED_FIELD_NUMBER = 6;
    private boolean isRepeated_;
    public boolean hasIsRepeated() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public boolean getIsRepeated() {
      // Returns false when absent; presence is bit 0x20.
      return isRepeated_;
    }

    public static final int SVGAANIMURL_FIELD_NUMBER = 7;
    private Object svgaAnimUrl_;
    public boolean hasSvgaAnimUrl() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * Lazy decode for field 7, same rule as the other string getters.
     */
    public String getSvgaAnimUrl() {
      Object ref = svgaAnimUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          svgaAnimUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Byte form of field 7, cached after the first encoding.
     */
    public ByteString
        getSvgaAnimUrlBytes() {
      Object ref = svgaAnimUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        svgaAnimUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TEXT_FIELD_NUMBER = 8;
    private Object text_;
    public boolean hasText() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * Lazy decode for field 8.
     */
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
    /**
     * Byte form of field 8, cached.
     */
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

    public static final int TITLE_FIELD_NUMBER = 9;
    private Object title_;
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * Lazy decode for field 9.
     */
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          title_ = s;
        }
        return s;
      }
    }
    /**
     * Byte form of field 9, cached.
     */
    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 10;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getType() {
      // Returns 0 when absent; presence is bit 0x200.
      return type_;
    }

    /**
     * Fills defaults: empty strings, 0F, 0L, false and 0. Has-bits are untouched.
     */
    private void initFields() {
      action_ = "";
      animationUrl_ = "";
      aspect_ = 0F;
      id_ = 0L;
      imageUrl_ = "";
      isRepeated_ = false;
      svgaAnimUrl_ = "";
      text_ = "";
      title_ = "";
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

    /**
     * Writes present fields 1 to 10 in number order, then the unknown bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache first, which also turns string fields into cached ByteStrings that
      // the writes below reuse.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getAnimationUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A float is written as four little-endian bytes after tag 29, so its entry is always 5
        // bytes.
        output.writeFloat(3, aspect_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, id_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getImageUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // A bool is one varint byte after tag 48, 2 bytes in all.
        output.writeBool(6, isRepeated_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getSvgaAnimUrlBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getTextBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getTitleBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        // int32 as a varint; a negative type value takes 10 bytes.
        output.writeInt32(10, type_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: with only aspect = 1.5, id = 7 and isRepeated = true set, the size is 5 + 2 + 2 = 9
     * bytes plus any unknown bytes. The result is cached after the first call.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getActionBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getAnimationUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Always 5: one tag byte plus four data bytes, whatever the value.
        size += CodedOutputStream
          .computeFloatSize(3, aspect_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, id_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getImageUrlBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBoolSize(6, isRepeated_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getSvgaAnimUrlBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getTextBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getTitleBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(10, type_);
      }
      // Unknown bytes are counted as stored.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Delegates Java serialization to the superclass's replacement object.
      return super.writeReplace();
    }

    /**
     * The static parse entry points all delegate to PARSER; errors carry the partly parsed
     * message.
     */
    public static socialEntrance parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static socialEntrance parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static socialEntrance parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static socialEntrance parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static socialEntrance parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static socialEntrance parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a length prefix, then exactly that many bytes as one socialEntrance.
     */
    public static socialEntrance parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static socialEntrance parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static socialEntrance parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static socialEntrance parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a new, empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies prototype's present fields and unknown bytes into a new builder.
     */
    public static Builder newBuilder(socialEntrance prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code socialEntrance}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          socialEntrance, Builder>
        implements socialEntranceOrBuilder {
      // Construct using socialEntrance.newBuilder()
      private Builder() {
        // The hook is empty, so the builder starts with the initializer defaults.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears all ten has-bits after super.clear(); here the builder and the message share the
       * same bit layout.
       */
      @Override
      public Builder clear() {
        super.clear();
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        animationUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        imageUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        isRepeated_ = false;
        bitField0_ = (bitField0_ & ~0x00000020);
        svgaAnimUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        text_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      /**
       * Copies through buildPartial and a merge, so only present fields and unknown bytes reach
       * the clone.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public socialEntrance getDefaultInstanceForType() {
        return socialEntrance.getDefaultInstance();
      }

      /**
       * isInitialized is always true here, so build behaves like buildPartial.
       */
      @Override
      public socialEntrance build() {
        socialEntrance result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Bits map one to one because no repeated field takes a builder bit. Every value is copied
       * whatever its bit.
       */
      @Override
      public socialEntrance buildPartial() {
        socialEntrance result = new socialEntrance(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.action_ = action_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.animationUrl_ = animationUrl_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.aspect_ = aspect_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.imageUrl_ = imageUrl_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.isRepeated_ = isRepeated_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.svgaAnimUrl_ = svgaAnimUrl_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.text_ = text_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.type_ = type_;
        // Assigned after all values, giving the message exactly the builder's presence bits.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overlays other's present fields. String fields copy the internal Object form directly,
       * scalar fields go through their setters, and unknown bytes are appended.
       */
      @Override
      public Builder mergeFrom(socialEntrance other) {
        // Returns early for the shared default, since merging it would change nothing.
        if (other == socialEntrance.getDefaultInstance()) return this;
        if (other.hasAction()) {
          bitField0_ |= 0x00000001;
          action_ = other.action_;
          
        }
        if (other.hasAnimationUrl()) {
          bitField0_ |= 0x00000002;
          animationUrl_ = other.animationUrl_;
          
        }
        if (other.hasAspect()) {
          // setAspect sets the has-bit even for 0F, so an explicit zero stays present.
          setAspect(other.getAspect());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        if (other.hasImageUrl()) {
          bitField0_ |= 0x00000010;
          imageUrl_ = other.imageUrl_;
          
        }
        if (other.hasIsRepeated()) {
          // Copied through the setter, so false counts as present too.
          setIsRepeated(other.getIsRepeated());
        }
        if (other.hasSvgaAnimUrl()) {
          bitField0_ |= 0x00000040;
          svgaAnimUrl_ = other.svgaAnimUrl_;
          
        }
        if (other.hasText()) {
          bitField0_ |= 0x00000080;
          text_ = other.text_;
          
        }
        if (other.hasTitle()) {
          bitField0_ |= 0x00000100;
          title_ = other.title_;
          
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        // This builder's unknown bytes come first, then other's.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message and merges it in; on a parse error the partial message is merged before
       * the exception continues.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        socialEntrance parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (socialEntrance) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder has-bits, same layout as the message's: 0x1 action through 0x200 type.
       */
      private int bitField0_;

      private Object action_ = "";
      public boolean hasAction() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Builder-side decode, cached only when the bytes are valid UTF-8.
       */
      public String getAction() {
        Object ref = action_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            action_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Builder-side UTF-8 encoding, cached in action_.
       */
      public ByteString
          getActionBytes() {
        Object ref = action_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          action_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null before changing state; otherwise stores the String and marks field 1 present.
       */
      public Builder setAction(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }
      /**
       * Resets to the default instance's empty string and clears bit 0x1.
       */
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000001);
        action_ = getDefaultInstance().getAction();
        
        return this;
      }
      /**
       * Stores bytes without UTF-8 validation; decoding happens on the next String read.
       */
      public Builder setActionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        action_ = value;
        
        return this;
      }

      private Object animationUrl_ = "";
      public boolean hasAnimationUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Decodes animationUrl_ on demand, caching only valid UTF-8.
       */
      public String getAnimationUrl() {
        Object ref = animationUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            animationUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes animationUrl_ and caches the bytes.
       */
      public ByteString
          getAnimationUrlBytes() {
        Object ref = animationUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          animationUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; the has-bit 0x2 is set only after the check passes.
       */
      public Builder setAnimationUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        animationUrl_ = value;
        
        return this;
      }
      /**
       * Clears presence of animationUrl and restores the empty default.
       */
      public Builder clearAnimationUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        animationUrl_ = getDefaultInstance().getAnimationUrl();
        
        return this;
      }
      /**
       * Accepts raw bytes as is; they are validated only when read as a String.
       */
      public Builder setAnimationUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        animationUrl_ = value;
        
        return this;
      }

      private float aspect_ ;
      public boolean hasAspect() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public float getAspect() {
        return aspect_;
      }
      /**
       * Marks field 3 present even for 0F, so the value is always written once set.
       */
      public Builder setAspect(float value) {
        bitField0_ |= 0x00000004;
        aspect_ = value;
        
        return this;
      }
      /**
       * Resets aspect to 0F and drops its presence.
       */
      public Builder clearAspect() {
        bitField0_ = (bitField0_ & ~0x00000004);
        aspect_ = 0F;
        
        return this;
      }

      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getId() {
        return id_;
      }
      /**
       * Marks field 4 present for any value, including 0.
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000008;
        id_ = value;
        
        return this;
      }
      /**
       * Drops presence of id and resets it to 0.
       */
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        id_ = 0L;
        
        return this;
      }

      private Object imageUrl_ = "";
      public boolean hasImageUrl() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Decodes imageUrl_ on demand, caching only valid UTF-8.
       */
      public String getImageUrl() {
        Object ref = imageUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            imageUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes imageUrl_ once and keeps the bytes.
       */
      public ByteString
          getImageUrlBytes() {
        Object ref = imageUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          imageUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before bit 0x10 is set.
       */
      public Builder setImageUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        imageUrl_ = value;
        
        return this;
      }
      /**
       * Restores the default empty string and clears bit 0x10.
       */
      public Builder clearImageUrl() {
        bitField0_ = (bitField0_ & ~0x00000010);
        imageUrl_ = getDefaultInstance().getImageUrl();
        
        return this;
      }
      /**
       * Stores bytes unchecked; a later String read decodes them.
       */
      public Builder setImageUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        imageUrl_ = value;
        
        return this;
      }

      private boolean isRepeated_ ;
      public boolean hasIsRepeated() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public boolean getIsRepeated() {
        return isRepeated_;
      }
      /**
       * Sets presence even for false, so false is still written as field 6.
       */
      public Builder setIsRepeated(boolean value) {
        bitField0_ |= 0x00000020;
        isRepeated_ = value;
        
        return this;
      }
      /**
       * Drops presence and resets to false, so field 6 is not written.
       */
      public Builder clearIsRepeated() {
        bitField0_ = (bitField0_ & ~0x00000020);
        isRepeated_ = false;
        
        return this;
      }

      private Object svgaAnimUrl_ = "";
      public boolean hasSvgaAnimUrl() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Decodes svgaAnimUrl_ on demand with the same caching rule.
       */
      public String getSvgaAnimUrl() {
        Object ref = svgaAnimUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            svgaAnimUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes svgaAnimUrl_ and caches the bytes.
       */
      public ByteString
          getSvgaAnimUrlBytes() {
        Object ref = svgaAnimUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          svgaAnimUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Rejects null; otherwise stores the String and sets bit 0x40.
       */
      public Builder setSvgaAnimUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        svgaAnimUrl_ = value;
        
        return this;
      }
      /**
       * Clears bit 0x40 and restores the empty default.
       */
      public Builder clearSvgaAnimUrl() {
        bitField0_ = (bitField0_ & ~0x00000040);
        svgaAnimUrl_ = getDefaultInstance().getSvgaAnimUrl();
        
        return this;
      }
      /**
       * Stores raw bytes for field 7 without UTF-8 validation.
       */
      public Builder setSvgaAnimUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        svgaAnimUrl_ = value;
        
        return this;
      }

      private Object text_ = "";
      public boolean hasText() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * Decodes text_ on demand, caching only valid UTF-8.
       */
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
      /**
       * Encodes text_ once and keeps the bytes.
       */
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
      /**
       * Null is rejected before bit 0x80 is set.
       */
      public Builder setText(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        text_ = value;
        
        return this;
      }
      /**
       * Clears bit 0x80 and restores the empty string.
       */
      public Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000080);
        text_ = getDefaultInstance().getText();
        
        return this;
      }
      /**
       * Stores raw bytes for field 8 unchecked.
       */
      public Builder setTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        text_ = value;
        
        return this;
      }

      private Object title_ = "";
      public boolean hasTitle() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * Decodes title_ on demand, caching only valid UTF-8.
       */
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            title_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes title_ once and keeps the bytes.
       */
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before bit 0x100 is set.
       */
      public Builder setTitle(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        title_ = value;
        
        return this;
      }
      /**
       * Clears bit 0x100 and restores the empty string.
       */
      public Builder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000100);
        title_ = getDefaultInstance().getTitle();
        
        return this;
      }
      /**
       * Stores raw bytes for field 9 unchecked.
       */
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        title_ = value;
        
        return this;
      }

      private int type_ ;
      public boolean hasType() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getType() {
        return type_;
      }
      /**
       * Marks field 10 present for any value, including 0.
       */
      public Builder setType(int value) {
        bitField0_ |= 0x00000200;
        type_ = value;
        
        return this;
      }
      /**
       * Drops presence of type and resets it to 0.
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000200);
        type_ = 0;
        
        return this;
      }

    }

    static {
      // initFields must follow the no-parse constructor, because the fields are null until it
      // runs.
      defaultInstance = new socialEntrance(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read accessors for userBadgeForQun's three optional fields: a float and two strings.
   */
  public interface userBadgeForQunOrBuilder extends
      MessageLiteOrBuilder {
    boolean hasAspect();
    float getAspect();
    boolean hasBadgeUrl();
    String getBadgeUrl();
    ByteString getBadgeUrlBytes();
    boolean hasText();
    String getText();
    ByteString getTextBytes();
  }
  /**
   * Protobuf type {@code userBadgeForQun}
   */
  public static final class userBadgeForQun extends
      GeneratedMessageLite implements userBadgeForQunOrBuilder {
    // Use userBadgeForQun.newBuilder() to construct.
    private userBadgeForQun(GeneratedMessageLite.Builder builder) {
      super(builder);
      // Keeps the builder's unknown bytes so writeTo emits them.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block for the default instance.
     */
    private userBadgeForQun(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final userBadgeForQun defaultInstance;
    public static userBadgeForQun getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public userBadgeForQun getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Reads three fields. No field is repeated, so the local mutable_bitField0_ keeps its value 0.
     */
    private userBadgeForQun(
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
            // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), a fixed four-byte float.
            case 13: {
              bitField0_ |= 0x00000001;
              aspect_ = input.readFloat();
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              // Stored as raw bytes; a repeated tag 18 overwrites the earlier value.
              badgeUrl_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              // Tag 26 is field 3, length-delimited; decoded only when read as a String.
              text_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly parsed message for callers that merge partial results.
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
          // Assigned on every path, including after a failed flush.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Each parse creates a new userBadgeForQun. userInfoForQun also uses this parser for each
     * badge.
     */
    public static Parser<userBadgeForQun> PARSER =
        new AbstractParser<userBadgeForQun>() {
      @Override
      public userBadgeForQun parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userBadgeForQun(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userBadgeForQun> getParserForType() {
      return PARSER;
    }

    /**
     * Has-bits: 0x1 aspect, 0x2 badgeUrl, 0x4 text, matching field numbers 1 to 3.
     */
    private int bitField0_;
    /**
     * Here aspect is field 1, so its tag is 13, unlike socialEntrance where aspect is field 3 with
     * tag 29.
     */
    public static final int ASPECT_FIELD_NUMBER = 1;
    private float aspect_;
    public boolean hasAspect() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public float getAspect() {
      // Returns 0F when absent; hasAspect tells that apart from an explicit zero.
      return aspect_;
    }

    public static final int BADGEURL_FIELD_NUMBER = 2;
    private Object badgeUrl_;
    public boolean hasBadgeUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes on demand; caches the String only for valid UTF-8, otherwise keeps the bytes.
     */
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
    /**
     * Encodes once and caches the ByteString for serialization.
     */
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

    public static final int TEXT_FIELD_NUMBER = 3;
    private Object text_;
    public boolean hasText() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Lazy decode for field 3, same rule as getBadgeUrl.
     */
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
    /**
     * Byte form of field 3, cached after the first encoding.
     */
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

    /**
     * Fills defaults: 0F and two empty strings; has-bits stay clear.
     */
    private void initFields() {
      aspect_ = 0F;
      badgeUrl_ = "";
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

    /**
     * Writes the present fields 1 to 3 in order, then the unknown bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache first and turns string fields into cached ByteStrings for the writes
      // below.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeFloat(1, aspect_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getBadgeUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getTextBytes());
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: aspect = 1.0 and text = "hi" give 5 + (1 tag + 1 length + 2 bytes) = 9. The result
     * is cached after the first call.
     */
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
          .computeBytesSize(3, getTextBytes());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the superclass's replacement object.
      return super.writeReplace();
    }

    /**
     * The static parse methods delegate to PARSER; malformed input throws with the partial message
     * attached.
     */
    public static userBadgeForQun parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userBadgeForQun parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userBadgeForQun parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userBadgeForQun parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userBadgeForQun parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userBadgeForQun parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a length-prefixed userBadgeForQun from the stream.
     */
    public static userBadgeForQun parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static userBadgeForQun parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static userBadgeForQun parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userBadgeForQun parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a new, empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies prototype's present fields and unknown bytes into a new builder.
     */
    public static Builder newBuilder(userBadgeForQun prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userBadgeForQun}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userBadgeForQun, Builder>
        implements userBadgeForQunOrBuilder {
      // Construct using userBadgeForQun.newBuilder()
      private Builder() {
        // The hook does nothing; the builder starts at the initializer defaults.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets the three fields and clears their bits after super.clear().
       */
      @Override
      public Builder clear() {
        super.clear();
        aspect_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000001);
        badgeUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        text_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Clones through buildPartial and a merge, keeping only present fields and unknown bytes.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public userBadgeForQun getDefaultInstanceForType() {
        return userBadgeForQun.getDefaultInstance();
      }

      /**
       * isInitialized is always true, so build never throws here.
       */
      @Override
      public userBadgeForQun build() {
        userBadgeForQun result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Builder and message bits map one to one; values are copied whatever their bits.
       */
      @Override
      public userBadgeForQun buildPartial() {
        userBadgeForQun result = new userBadgeForQun(this);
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
        result.text_ = text_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Overlays other's present fields: aspect through its setter, the strings by copying their
       * Object form, and unknown bytes appended.
       */
      @Override
      public Builder mergeFrom(userBadgeForQun other) {
        // Returns early for the shared default by identity.
        if (other == userBadgeForQun.getDefaultInstance()) return this;
        if (other.hasAspect()) {
          setAspect(other.getAspect());
        }
        if (other.hasBadgeUrl()) {
          bitField0_ |= 0x00000002;
          badgeUrl_ = other.badgeUrl_;
          
        }
        if (other.hasText()) {
          bitField0_ |= 0x00000004;
          text_ = other.text_;
          
        }
        // Keeps this builder's unknown bytes first, then other's.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message and merges it, merging any partial result before the exception
       * continues.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        userBadgeForQun parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userBadgeForQun) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder has-bits, same layout as the message's.
       */
      private int bitField0_;

      private float aspect_ ;
      public boolean hasAspect() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public float getAspect() {
        return aspect_;
      }
      /**
       * Marks aspect present even for 0F.
       */
      public Builder setAspect(float value) {
        bitField0_ |= 0x00000001;
        aspect_ = value;
        
        return this;
      }
      /**
       * Clears presence and resets aspect to 0F.
       */
      public Builder clearAspect() {
        bitField0_ = (bitField0_ & ~0x00000001);
        aspect_ = 0F;
        
        return this;
      }

      private Object badgeUrl_ = "";
      public boolean hasBadgeUrl() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Builder-side decode, cached only for valid UTF-8.
       */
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
      /**
       * Builder-side encoding, cached in badgeUrl_.
       */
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
      /**
       * Null is rejected before bit 0x2 is set.
       */
      public Builder setBadgeUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        badgeUrl_ = value;
        
        return this;
      }
      /**
       * Restores the empty default and clears bit 0x2.
       */
      public Builder clearBadgeUrl() {
        bitField0_ = (bitField0_ & ~0x00000002);
        badgeUrl_ = getDefaultInstance().getBadgeUrl();
        
        return this;
      }
      /**
       * Stores bytes without UTF-8 validation.
       */
      public Builder setBadgeUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        badgeUrl_ = value;
        
        return this;
      }

      private Object text_ = "";
      public boolean hasText() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Decodes text_ on demand, caching only valid UTF-8.
       */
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
      /**
       * Encodes text_ once and keeps the bytes.
       */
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
      /**
       * Null is rejected before bit 0x4 is set.
       */
      public Builder setText(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        text_ = value;
        
        return this;
      }
      /**
       * Restores the empty default and clears bit 0x4.
       */
      public Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000004);
        text_ = getDefaultInstance().getText();
        
        return this;
      }
      /**
       * Stores raw bytes for field 3 unchecked.
       */
      public Builder setTextBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        text_ = value;
        
        return this;
      }

    }

    static {
      // The no-parse constructor leaves fields null, so initFields must run before the default is
      // used.
      defaultInstance = new userBadgeForQun(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read accessors for userInfoForQun: a repeated list of userBadgeForQun messages plus six
   * optional scalar and string fields.
   */
  public interface userInfoForQunOrBuilder extends
      MessageLiteOrBuilder {
    List<userBadgeForQun> getBadgesList();
    userBadgeForQun getBadges(int index);
    int getBadgesCount();
    boolean hasLevel();
    int getLevel();
    boolean hasLevelPageUrl();
    String getLevelPageUrl();
    ByteString getLevelPageUrlBytes();
    boolean hasLevelUrl();
    String getLevelUrl();
    ByteString getLevelUrlBytes();
    boolean hasQunId();
    long getQunId();
    boolean hasRole();
    int getRole();
    boolean hasUserId();
    long getUserId();
  }
  /**
   * Protobuf type {@code userInfoForQun}
   */
  public static final class userInfoForQun extends
      GeneratedMessageLite implements userInfoForQunOrBuilder {
    // Use userInfoForQun.newBuilder() to construct.
    private userInfoForQun(GeneratedMessageLite.Builder builder) {
      super(builder);
      // Keeps the builder's unknown bytes for writeTo.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block; fields are filled by initFields afterwards.
     */
    private userInfoForQun(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final userInfoForQun defaultInstance;
    public static userInfoForQun getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public userInfoForQun getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Parses fields 1 to 7. Badges collect into a new list whose creation is recorded in the local
     * mutable_bitField0_, separate from the presence bits.
     */
    private userInfoForQun(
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
              // The first badge replaces the shared empty list with a new ArrayList; bit 0x1 of
              // mutable_bitField0_ records this so the finally block can freeze the list.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                badges_ = new ArrayList<userBadgeForQun>();
                mutable_bitField0_ |= 0x00000001;
              }
              // readMessage reads a length prefix and parses exactly that many bytes with
              // userBadgeForQun.PARSER. Each tag-10 occurrence adds one badge, in wire order.
              badges_.add(input.readMessage(userBadgeForQun.PARSER, extensionRegistry));
              break;
            }
            case 16: {
              // Message bit 0x1 is level, not badges: the repeated field takes no has-bit, so bits
              // 0x1 to 0x20 cover fields 2 to 7.
              bitField0_ |= 0x00000001;
              level_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              // Tag 26 is field 3, length-delimited; stored raw and decoded on demand.
              levelPageUrl_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              levelUrl_ = bs;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000008;
              // Tag 40 is field 5 as a varint, read as a signed 64-bit value.
              qunId_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000010;
              // Tag 48 is field 6 as a varint, read as a signed 32-bit value.
              role_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000020;
              // Tag 56 is field 7 as a varint, read as a signed 64-bit value.
              userId_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Carries the partial message on the exception, badges read so far included.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps the list as unmodifiable only if this parse created it; otherwise badges_ is still
        // Collections.emptyList(), which is already immutable.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          badges_ = Collections.unmodifiableList(badges_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
          // flush failure is ignored
        } finally {
          // Set on every path, including after a failed flush.
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Each parse builds a new userInfoForQun through the stream constructor.
     */
    public static Parser<userInfoForQun> PARSER =
        new AbstractParser<userInfoForQun>() {
      @Override
      public userInfoForQun parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userInfoForQun(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userInfoForQun> getParserForType() {
      return PARSER;
    }

    /**
     * Message has-bits: 0x1 level, 0x2 levelPageUrl, 0x4 levelUrl, 0x8 qunId, 0x10 role, 0x20
     * userId. Badges have no bit; an empty list means absent.
     */
    private int bitField0_;
    public static final int BADGES_FIELD_NUMBER = 1;
    /**
     * Either Collections.emptyList() or an unmodifiable list made by parsing or buildPartial.
     */
    private List<userBadgeForQun> badges_;
    public List<userBadgeForQun> getBadgesList() {
      // Returns the field itself, not a copy.
      return badges_;
    }
    /**
     * The same list, typed as the read-only interface; no copy is made.
     */
    public List<? extends userBadgeForQunOrBuilder>
        getBadgesOrBuilderList() {
      return badges_;
    }
    public int getBadgesCount() {
      // Number of badges; 0 when no tag 10 was read.
      return badges_.size();
    }
    public userBadgeForQun getBadges(int index) {
      // Throws IndexOutOfBoundsException when index is not below getBadgesCount().
      return badges_.get(index);
    }
    public userBadgeForQunOrBuilder getBadgesOrBuilder(
        int index) {
      return badges_.get(index);
    }

    public static final int LEVEL_FIELD_NUMBER = 2;
    private int level_;
    public boolean hasLevel() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getLevel() {
      // Returns 0 when absent; presence is bit 0x1.
      return level_;
    }

    public static final int LEVELPAGEURL_FIELD_NUMBER = 3;
    private Object levelPageUrl_;
    public boolean hasLevelPageUrl() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes on demand, caching the String only for valid UTF-8.
     */
    public String getLevelPageUrl() {
      Object ref = levelPageUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          levelPageUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes once and caches the ByteString.
     */
    public ByteString
        getLevelPageUrlBytes() {
      Object ref = levelPageUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        levelPageUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LEVELURL_FIELD_NUMBER = 4;
    private Object levelUrl_;
    public boolean hasLevelUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Lazy decode for field 4, same rule as getLevelPageUrl.
     */
    public String getLevelUrl() {
      Object ref = levelUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          levelUrl_ = s;
        }
        return s;
      }
    }
    /**
     * Byte form of field 4, cached after encoding.
     */
    public ByteString
        getLevelUrlBytes() {
      Object ref = levelUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        levelUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int QUNID_FIELD_NUMBER = 5;
    private long qunId_;
    public boolean hasQunId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getQunId() {
      // Returns 0 when absent; presence is bit 0x8.
      return qunId_;
    }

    public static final int ROLE_FIELD_NUMBER = 6;
    private int role_;
    public boolean hasRole() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getRole() {
      // Returns 0 when absent; presence is bit 0x10.
      return role_;
    }

    public static final int USERID_FIELD_NUMBER = 7;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getUserId() {
      // Returns 0 when absent; presence is bit 0x20.
      return userId_;
    }

    /**
     * Fills defaults: an immutable empty badge list, zeros and empty strings. Has-bits stay clear.
     */
    private void initFields() {
      badges_ = Collections.emptyList();
      level_ = 0;
      levelPageUrl_ = "";
      levelUrl_ = "";
      qunId_ = 0L;
      role_ = 0;
      userId_ = 0L;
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

    /**
     * Badges go first as repeated tag-10 entries, each with its own length prefix, then the
     * present optional fields, then the unknown bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills this size cache and each badge's, so the length prefixes written by writeMessage
      // come from cached sizes.
      getSerializedSize();
      for (int i = 0; i < badges_.size(); i++) {
        output.writeMessage(1, badges_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(2, level_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(3, getLevelPageUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, getLevelUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(5, qunId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(6, role_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(7, userId_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each badge costs a tag byte, a varint length and its own size. A badge with only aspect
      // set is 5 bytes, so its entry is 1 + 1 + 5 = 7.
      for (int i = 0; i < badges_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, badges_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(2, level_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(3, getLevelPageUrlBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getLevelUrlBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(5, qunId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(6, role_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(7, userId_);
      }
      // Unknown bytes are counted as stored.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the superclass's replacement object.
      return super.writeReplace();
    }

    /**
     * The static parse entry points delegate to PARSER; errors carry the partial message.
     */
    public static userInfoForQun parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userInfoForQun parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userInfoForQun parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static userInfoForQun parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static userInfoForQun parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userInfoForQun parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a length prefix, then exactly that many bytes as one userInfoForQun.
     */
    public static userInfoForQun parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static userInfoForQun parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static userInfoForQun parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static userInfoForQun parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Each call returns a new, empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies prototype's badges, present fields and unknown bytes into a new builder.
     */
    public static Builder newBuilder(userInfoForQun prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userInfoForQun}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userInfoForQun, Builder>
        implements userInfoForQunOrBuilder {
      // Construct using userInfoForQun.newBuilder()
      private Builder() {
        // The hook is empty; the builder starts with an empty badge list and zeros.
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears seven bits: 0x1 is ownership of the badge list, 0x2 to 0x40 are presence of fields
       * 2 to 7. Badges go back to the shared empty list.
       */
      @Override
      public Builder clear() {
        super.clear();
        badges_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        level_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        levelPageUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        levelUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        qunId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        role_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * buildPartial also freezes this builder's badge list and drops its ownership, so this
       * builder copies the list on its next badge edit.
       */
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public userInfoForQun getDefaultInstanceForType() {
        return userInfoForQun.getDefaultInstance();
      }

      /**
       * isInitialized is always true, so build returns what buildPartial does.
       */
      @Override
      public userInfoForQun build() {
        userInfoForQun result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Freezes the builder's own badge list into an unmodifiable view and gives up ownership. It
       * then shifts each presence bit down one place: builder 0x2 (level) becomes message 0x1, and
       * so on up to builder 0x40 (userId), which becomes 0x20.
       */
      @Override
      public userInfoForQun buildPartial() {
        userInfoForQun result = new userInfoForQun(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Uses the live bitField0_ because it clears the ownership bit, so the next builder edit
        // copies the list instead of changing the built message's badges.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          badges_ = Collections.unmodifiableList(badges_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.badges_ = badges_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        result.level_ = level_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        result.levelPageUrl_ = levelPageUrl_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        result.levelUrl_ = levelUrl_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.qunId_ = qunId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.role_ = role_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.userId_ = userId_;
        // Assigned after all values, so the message's bits match the builder's presence at build
        // time.
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Appends other's badges and overlays its present scalar and string fields; unknown bytes
       * are concatenated.
       */
      @Override
      public Builder mergeFrom(userInfoForQun other) {
        // Identity check on the shared default; merging it is a no-op.
        if (other == userInfoForQun.getDefaultInstance()) return this;
        // When this builder's list is empty it borrows other's list and clears 0x1, putting off
        // the copy until the next edit. Otherwise it makes its own list growable and appends
        // other's badges after its own.
        if (!other.badges_.isEmpty()) {
          if (badges_.isEmpty()) {
            badges_ = other.badges_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureBadgesIsMutable();
            badges_.addAll(other.badges_);
          }
          
        }
        if (other.hasLevel()) {
          setLevel(other.getLevel());
        }
        if (other.hasLevelPageUrl()) {
          // Copies the Object form directly and sets builder bit 0x4, so the string is neither
          // decoded nor encoded during the merge.
          bitField0_ |= 0x00000004;
          levelPageUrl_ = other.levelPageUrl_;
          
        }
        if (other.hasLevelUrl()) {
          bitField0_ |= 0x00000008;
          levelUrl_ = other.levelUrl_;
          
        }
        if (other.hasQunId()) {
          setQunId(other.getQunId());
        }
        if (other.hasRole()) {
          setRole(other.getRole());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        // This builder's unknown bytes come first, then other's.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses one message and merges it; the partial message is merged before a parse error
       * continues.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        userInfoForQun parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userInfoForQun) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 owns the badge list; 0x2 to 0x40 mark fields 2 to 7 present.
       */
      private int bitField0_;

      private List<userBadgeForQun> badges_ =
        Collections.emptyList();
      /**
       * Copy-on-write. While bit 0x1 is clear the list may be the shared empty list or one shared
       * with a message, so it is copied into a new ArrayList before any change.
       */
      private void ensureBadgesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          badges_ = new ArrayList<userBadgeForQun>(badges_);
          bitField0_ |= 0x00000001;
         }
      }

      public List<userBadgeForQun> getBadgesList() {
        // Wraps the list in a new read-only view on each call instead of exposing it.
        return Collections.unmodifiableList(badges_);
      }
      public int getBadgesCount() {
        return badges_.size();
      }
      public userBadgeForQun getBadges(int index) {
        return badges_.get(index);
      }
      /**
       * Null is rejected before the list is copied; otherwise replaces the badge at index, which
       * must be below getBadgesCount().
       */
      public Builder setBadges(
          int index, userBadgeForQun value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBadgesIsMutable();
        badges_.set(index, value);

        return this;
      }
      /**
       * Stores a snapshot: builderForValue.build() makes a message at this call, so later edits to
       * that builder do not reach this list.
       */
      public Builder setBadges(
          int index, userBadgeForQun.Builder builderForValue) {
        ensureBadgesIsMutable();
        badges_.set(index, builderForValue.build());

        return this;
      }
      /**
       * Appends after the last badge; null is rejected before any change.
       */
      public Builder addBadges(userBadgeForQun value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBadgesIsMutable();
        badges_.add(value);

        return this;
      }
      /**
       * Inserts at index and shifts later badges up by one; index may equal the count to append.
       */
      public Builder addBadges(
          int index, userBadgeForQun value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBadgesIsMutable();
        badges_.add(index, value);

        return this;
      }
      /**
       * Appends a message built now from builderForValue.
       */
      public Builder addBadges(
          userBadgeForQun.Builder builderForValue) {
        ensureBadgesIsMutable();
        badges_.add(builderForValue.build());

        return this;
      }
      /**
       * Inserts a message built now from builderForValue at index, shifting later badges.
       */
      public Builder addBadges(
          int index, userBadgeForQun.Builder builderForValue) {
        ensureBadgesIsMutable();
        badges_.add(index, builderForValue.build());

        return this;
      }
      /**
       * Makes the list growable, then lets AbstractMessageLite.Builder.addAll append each element
       * of values in iteration order.
       */
      public Builder addAllBadges(
          Iterable<? extends userBadgeForQun> values) {
        ensureBadgesIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, badges_);

        return this;
      }
      /**
       * Returns to the shared empty list and drops ownership; the next edit starts a fresh copy.
       */
      public Builder clearBadges() {
        badges_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);

        return this;
      }
      /**
       * Removes the badge at index and shifts later ones down; throws IndexOutOfBoundsException
       * for an index outside the list.
       */
      public Builder removeBadges(int index) {
        ensureBadgesIsMutable();
        badges_.remove(index);

        return this;
      }

      private int level_ ;
      public boolean hasLevel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getLevel() {
        return level_;
      }
      /**
       * Builder bit 0x2 becomes message bit 0x1 in buildPartial; it is set even for 0.
       */
      public Builder setLevel(int value) {
        bitField0_ |= 0x00000002;
        level_ = value;
        
        return this;
      }
      /**
       * Clears presence of level and resets it to 0.
       */
      public Builder clearLevel() {
        bitField0_ = (bitField0_ & ~0x00000002);
        level_ = 0;
        
        return this;
      }

      private Object levelPageUrl_ = "";
      public boolean hasLevelPageUrl() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Builder-side decode, cached only for valid UTF-8.
       */
      public String getLevelPageUrl() {
        Object ref = levelPageUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            levelPageUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Builder-side encoding, cached in levelPageUrl_.
       */
      public ByteString
          getLevelPageUrlBytes() {
        Object ref = levelPageUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          levelPageUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before bit 0x4 is set; bit 0x4 becomes message bit 0x2.
       */
      public Builder setLevelPageUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        levelPageUrl_ = value;
        
        return this;
      }
      /**
       * Restores the empty default and clears bit 0x4.
       */
      public Builder clearLevelPageUrl() {
        bitField0_ = (bitField0_ & ~0x00000004);
        levelPageUrl_ = getDefaultInstance().getLevelPageUrl();
        
        return this;
      }
      /**
       * Stores bytes without UTF-8 validation.
       */
      public Builder setLevelPageUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        levelPageUrl_ = value;
        
        return this;
      }

      private Object levelUrl_ = "";
      public boolean hasLevelUrl() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Decodes levelUrl_ on demand, caching only valid UTF-8.
       */
      public String getLevelUrl() {
        Object ref = levelUrl_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            levelUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Encodes levelUrl_ once and keeps the bytes.
       */
      public ByteString
          getLevelUrlBytes() {
        Object ref = levelUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          levelUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected before bit 0x8 is set; bit 0x8 becomes message bit 0x4.
       */
      public Builder setLevelUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        levelUrl_ = value;
        
        return this;
      }
      /**
       * Restores the empty default and clears bit 0x8.
       */
      public Builder clearLevelUrl() {
        bitField0_ = (bitField0_ & ~0x00000008);
        levelUrl_ = getDefaultInstance().getLevelUrl();
        
        return this;
      }
      /**
       * Stores raw bytes for field 4 unchecked.
       */
      public Builder setLevelUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        levelUrl_ = value;
        
        return this;
      }

      private long qunId_ ;
      public boolean hasQunId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getQunId() {
        return qunId_;
      }
      /**
       * Builder bit 0x10 becomes message bit 0x8; set even for 0.
       */
      public Builder setQunId(long value) {
        bitField0_ |= 0x00000010;
        qunId_ = value;
        
        return this;
      }
      /**
       * Clears presence of qunId and resets it to 0.
       */
      public Builder clearQunId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        qunId_ = 0L;
        
        return this;
      }

      private int role_ ;
      public boolean hasRole() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getRole() {
        return role_;
      }
      /**
       * Builder bit 0x20 becomes message bit 0x10; a negative role serializes as 10 varint bytes.
       */
      public Builder setRole(int value) {
        bitField0_ |= 0x00000020;
        role_ = value;
        
        return this;
      }
      /**
       * Clears presence of role and resets it to 0.
       */
      public Builder clearRole() {
        bitField0_ = (bitField0_ & ~0x00000020);
        role_ = 0;
        
        return this;
      }

      private long userId_ ;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public long getUserId() {
        return userId_;
      }
      /**
       * Builder bit 0x40 becomes message bit 0x20; set even for 0.
       */
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000040;
        userId_ = value;
        
        return this;
      }
      /**
       * Clears presence of userId and resets it to 0.
       */
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        userId_ = 0L;
        
        return this;
      }

    }

    static {
      // initFields must follow the no-parse constructor so the default instance has non-null
      // fields.
      defaultInstance = new userInfoForQun(true);
      defaultInstance.initFields();
    }
  }

  /**
   * A user's medal (the older profile's UserMedalDetailView and medal list): its title, detail text,
   * image and whether the user has obtained it.
   * Read from protobuf wire format (title = 1, detail = 2, url = 3, hasObtained = 4);
   * unknown fields are skipped.
   */
  public static final class userMedal {
    /**
     * Built with the field initializers only, so its strings are empty, hasObtained is false and
     * no has-bit is set.
     */
    private static final userMedal defaultInstance = new userMedal();
    /**
     * Has-bits: 0x1 title, 0x2 detail, 0x4 url, 0x8 hasObtained, following field numbers 1 to 4.
     */
    private int bitField0_;
    /**
     * Strings here are stored already decoded, not in the lazy String or ByteString form the
     * generated types use.
     */
    private String title_ = "";
    private String detail_ = "";
    private String url_ = "";
    private boolean hasObtained_;

    public static userMedal getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * ByteString.copyFrom copies the array, so later changes to data do not affect the parse.
     */
    public static userMedal parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(ByteString.copyFrom(data));
    }

    /**
     * Returns a new object even for empty input, where readTag returns 0 at once and every field
     * keeps its default with no has-bit set.
     */
    public static userMedal parseFrom(ByteString data) throws InvalidProtocolBufferException {
      userMedal result = new userMedal();
      try {
        CodedInputStream input = data.newCodedInput();
        // Stops when readTag returns 0 at end of input.
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
          // Tags 10, 18 and 26 are fields 1 to 3, length-delimited. A repeated tag overwrites the
          // earlier value and its has-bit stays set.
          if (tag == 10) {
            // Decoded at once with toStringUtf8, so the getters return plain stored Strings;
            // malformed UTF-8 is not rejected here.
            result.title_ = input.readBytes().toStringUtf8();
            result.bitField0_ |= 0x1;
          } else if (tag == 18) {
            result.detail_ = input.readBytes().toStringUtf8();
            result.bitField0_ |= 0x2;
          } else if (tag == 26) {
            result.url_ = input.readBytes().toStringUtf8();
            result.bitField0_ |= 0x4;
          } else if (tag == 32) {
            // Tag 32 is field 4 as a varint; any nonzero value reads as true.
            result.hasObtained_ = input.readBool();
            result.bitField0_ |= 0x8;
          } else if (!input.skipField(tag)) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Rethrown as is so it is not wrapped by the IOException branch below, which it would
        // otherwise match as a subclass.
        throw e;
      } catch (IOException e) {
        // Wraps other I/O failures keeping only the message text; no partial result is attached,
        // so the fields read so far are lost to the caller.
        throw new InvalidProtocolBufferException(e.getMessage());
      }
      return result;
    }

    /**
     * Tells an empty title sent on the wire apart from no title at all; getTitle returns "" in
     * both cases.
     */
    public boolean hasTitle() {
      return (bitField0_ & 0x1) != 0;
    }

    public String getTitle() {
      return title_;
    }

    /**
     * True only if tag 18 appeared.
     */
    public boolean hasDetail() {
      return (bitField0_ & 0x2) != 0;
    }

    public String getDetail() {
      return detail_;
    }

    /**
     * True only if tag 26 appeared.
     */
    public boolean hasUrl() {
      return (bitField0_ & 0x4) != 0;
    }

    public String getUrl() {
      return url_;
    }

    /**
     * Presence of field 4, tag 32.
     */
    public boolean hasHasObtained() {
      return (bitField0_ & 0x8) != 0;
    }

    /**
     * Returns false both when the field is absent and when it was sent as false.
     */
    public boolean getHasObtained() {
      return hasObtained_;
    }
  }
}
