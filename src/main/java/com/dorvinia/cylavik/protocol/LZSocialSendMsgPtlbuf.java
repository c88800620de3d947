/*
 * Defines immutable protocol buffer lite message classes, each with a mutable Builder and a
 * read-only OrBuilder interface they share. Requests carry a nested head message with ids, types,
 * strings or raw bytes, and responses carry an rcode with counts, lists of comment or rank
 * messages, a prompt or raw bytes. A message comes from one of three places: Builder.buildPartial,
 * which copies the builder's values and maps its presence bits onto the message's own bitField0_;
 * the shared PARSER, which runs a private constructor that reads wire tags one at a time; or the
 * static default instance. writeTo and getSerializedSize emit only fields whose presence bit is
 * set, then append the bytes of any unrecognized fields kept in unknownFields.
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

import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups every message type as a static nested class; the outer class has no fields, so all state
 * lives in individual message and builder instances.
 */
public final class LZSocialSendMsgPtlbuf {
  /**
   * Read-only accessor contract implemented by both ResponseRemoveProgramComment and its Builder,
   * so code that only reads rcode can take either a finished message or a builder that is still
   * being filled.
   */
  public interface ResponseRemoveProgramCommentOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasRcode();
    int getRcode();
  }
  public static final class ResponseRemoveProgramComment extends
      GeneratedMessageLite
      implements ResponseRemoveProgramCommentOrBuilder {
    // Use ResponseRemoveProgramComment.newBuilder() to construct.
    private ResponseRemoveProgramComment(GeneratedMessageLite.Builder builder) {
      // Used only by Builder.buildPartial, which then writes rcode_ and bitField0_ straight into
      // the new instance; the builder's unknown bytes come along so writeTo emits them again.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance in the static block; the flag is ignored, and fields keep
     * their Java defaults until initFields runs right after.
     */
    private ResponseRemoveProgramComment(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }
    
    /**
     * Single shared empty instance. Builder.mergeFrom compares against it by identity to skip
     * work, so a separately built message with equal content still goes through the full merge.
     */
    private static final ResponseRemoveProgramComment defaultInstance;
    public static ResponseRemoveProgramComment getDefaultInstance() {
      return defaultInstance;
    }
    
    public ResponseRemoveProgramComment getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Raw wire bytes of every field whose tag has no case in the parse switch, so a parsed message
     * that is written out again still contains those fields.
     */
    private final ByteString unknownFields;
    private ResponseRemoveProgramComment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set before reading so that a field missing from the stream still holds a
      // defined value.
      initFields();
      // Unrecognized fields are copied into this in-memory output as they are met, and become
      // unknownFields once parsing stops.
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
              unknownFieldsOutput);
      try {
        boolean done = false;
        // Reads one tag per pass. The loop ends on tag 0, which readTag returns at the end of
        // input, or when parseUnknownField reports an end-group tag.
        while (!done) {
          int tag = input.readTag();
          // Java matches a switch by value, so placing default before case 8 does not shadow it;
          // only tags with no case of their own reach default.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Copies the unrecognized field, tag included, into unknownFieldsCodedOutput; it
              // returns false only for an end-group tag, which closes this message.
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 shifted left three bits, combined with wire type 0 (varint): (1 <<
            // 3) | 0 = 8. An rcode sent with any other wire type falls to default and is kept as
            // an unknown field.
            case 8: {
              // The presence bit is set even when the value read is 0, so hasRcode can tell an
              // explicit 0 apart from an absent field.
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the half-filled message so that Builder.mergeFrom can still merge whatever was
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rewrapped, so this constructor only ever throws
        // InvalidProtocolBufferException, again with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Flushing moves bytes buffered inside the coded output into unknownFieldsOutput;
          // without it, unknownFields could lack its tail. A flush failure is ignored, and the
          // inner finally still assigns the final field on every path.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        // Placed in finally so it runs whether parsing finished or threw.
        makeExtensionsImmutable();
      }
    }
    /**
     * Shared parser. Every static parseFrom and parseDelimitedFrom overload, as well as
     * Builder.mergeFrom, reaches the private parse constructor through parsePartialFrom.
     */
    public static Parser<ResponseRemoveProgramComment> PARSER =
        new AbstractParser<ResponseRemoveProgramComment>() {
      public ResponseRemoveProgramComment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseRemoveProgramComment(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<ResponseRemoveProgramComment> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence mask of the message: bit 0x01 means rcode was set in a builder or read from the
     * wire.
     */
    private int bitField0_;
    public static final int RCODE_FIELD_NUMBER = 1;
    private int rcode_;
    public boolean hasRcode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns 0 when the field is absent; use hasRcode to tell an explicit 0 from a missing value.
     */
    public int getRcode() {
      return rcode_;
    }
    
    private void initFields() {
      rcode_ = 0;
    }
    /**
     * Caches the initialization check: -1 means not yet computed and 1 means initialized. With no
     * required fields, the first call stores 1 and every later call returns at the first test.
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
     * Calls getSerializedSize first only to fill the size memo. Fields go out in field-number
     * order, followed by the unknown bytes unchanged, so parsing and then writing keeps the
     * unrecognized fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }
    
    /**
     * -1 marks a size that has not been computed yet; a real size is never negative, so the
     * sentinel cannot clash with a real value.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For rcode 5 this adds 2: one tag byte (8) and one varint byte. A negative rcode is
        // sign-extended to a 10-byte varint, which gives 11.
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      // Unknown bytes count at their stored length, because writeTo copies them without change.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the base class's replacement object instead of writing these
     * fields directly.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Unlike parsePartialFrom, the parseFrom overloads also run the initialization check
     * afterwards; for this type that check cannot fail.
     */
    public static ResponseRemoveProgramComment parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRemoveProgramComment parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRemoveProgramComment parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRemoveProgramComment parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRemoveProgramComment parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRemoveProgramComment parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several messages
     * share one stream; returns null when the stream is already at its end.
     */
    public static ResponseRemoveProgramComment parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponseRemoveProgramComment parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponseRemoveProgramComment parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRemoveProgramComment parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * A new builder starts with every value at its default and no presence bits set.
     */
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, plus its unknown bytes, by way of
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(ResponseRemoveProgramComment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable companion that gathers values and then produces an immutable message with build or
     * buildPartial. Its bitField0_ is separate from the message's, and setters called after a
     * build do not affect messages already built.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseRemoveProgramComment, Builder>
        implements ResponseRemoveProgramCommentOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.ResponseRemoveProgramComment.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public ResponseRemoveProgramComment getDefaultInstanceForType() {
        return ResponseRemoveProgramComment.getDefaultInstance();
      }
      
      /**
       * isInitialized always returns true for this type, so build never throws here and returns
       * the same result as buildPartial.
       */
      public ResponseRemoveProgramComment build() {
        ResponseRemoveProgramComment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * The value is copied whether or not it is set; only the presence bit decides whether
       * writeTo emits it and whether hasRcode reports it.
       */
      public ResponseRemoveProgramComment buildPartial() {
        ResponseRemoveProgramComment result = new ResponseRemoveProgramComment(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        // Bit layouts match one-to-one here: builder bit 0x01 becomes message bit 0x01.
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Resets the value and its presence bit; super.clear resets the state held in the base
       * builder.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      /**
       * Takes a snapshot of the current values through buildPartial and merges it into a fresh
       * builder, so the two builders can then change independently.
       */
      public Builder clone() {
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      /**
       * Parses one complete message from the stream and merges it into this builder. If parsing
       * fails, the fields read before the failure are still merged and the exception is then
       * rethrown, which leaves the builder partly updated.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ResponseRemoveProgramComment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseRemoveProgramComment) e.getUnfinishedMessage();
          throw e;
        } finally {
          // parsedMessage stays null only if parsePartialFrom threw something that carried no
          // partial message.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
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
       * Sets the presence bit as well, so even a value of 0 is written out and reported by
       * hasRcode.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Fields set on other overwrite the values here; fields not set on other leave this builder
       * unchanged.
       */
      public Builder mergeFrom(ResponseRemoveProgramComment other) {
        if (other == ResponseRemoveProgramComment.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        // Keeps this builder's unknown bytes first and appends the bytes from other after them.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // Runs once when the class loads. The no-init constructor followed by initFields gives an
      // instance with every field at its default and no presence bits; this is the empty message
      // that merge and getDefaultInstance rely on.
      defaultInstance = new ResponseRemoveProgramComment(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view of a request with a nested head message as field 1 and an int64 id as field 2,
   * implemented by RequestRemoveProgramComment and by its Builder.
   */
  public interface RequestRemoveProgramCommentOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    
    boolean hasId();
    long getId();
  }
  public static final class RequestRemoveProgramComment extends
      GeneratedMessageLite
      implements RequestRemoveProgramCommentOrBuilder {
    // Use RequestRemoveProgramComment.newBuilder() to construct.
    private RequestRemoveProgramComment(GeneratedMessageLite.Builder builder) {
      // Filled in by Builder.buildPartial, which writes head_, id_ and bitField0_ directly; the
      // builder's unknown bytes are carried over.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestRemoveProgramComment(boolean noInit) {
      // The default instance built here gets head_ from initFields, so its getHead also returns a
      // non-null value.
      this.unknownFields = ByteString.EMPTY;
    }
    
    private static final RequestRemoveProgramComment defaultInstance;
    public static RequestRemoveProgramComment getDefaultInstance() {
      return defaultInstance;
    }
    
    public RequestRemoveProgramComment getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private RequestRemoveProgramComment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Puts the head default instance into head_ before reading, so getHead never returns null
      // even when field 1 is absent.
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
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
            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10. The nested
            // head is read by its own parser from the length-limited bytes that follow.
            case 10: {
              LZModelsPtlbuf.head.Builder subBuilder = null;
              // If field 1 appeared earlier in this stream, the new occurrence is merged into the
              // earlier one instead of replacing it; a first head with one field set and a second
              // head with another yields one head with both.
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
            // Tag 16 is field 2 as a varint: (2 << 3) | 0 = 16.
            case 16: {
              bitField0_ |= 0x00000002;
              // The id is read as a signed 64-bit varint.
              id_ = input.readInt64();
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
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<RequestRemoveProgramComment> PARSER =
        new AbstractParser<RequestRemoveProgramComment>() {
      public RequestRemoveProgramComment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestRemoveProgramComment(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<RequestRemoveProgramComment> getParserForType() {
      return PARSER;
    }
    
    /**
     * Bit 0x01 marks head as present and bit 0x02 marks id as present.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the head default instance, not null, when field 1 is absent.
     */
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }
    
    public static final int ID_FIELD_NUMBER = 2;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getId() {
      return id_;
    }
    
    /**
     * head_ starts as the shared default head rather than null, which keeps getHead and the size
     * and write paths free of null checks.
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      id_ = 0L;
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
      // Filling the size memo first also caches the nested head's size, so writeMessage can emit
      // the length prefix without measuring the head again.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The head goes out as tag 10, a varint length, and then the head's own bytes.
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, id_);
      }
      output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // computeMessageSize counts the tag, the length varint and the nested head's size; an
        // empty head that is still marked present costs 2 bytes, tag 10 plus length 0.
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // An id of 300 needs two varint bytes, so together with its one-byte tag this adds 3.
        size += CodedOutputStream
          .computeInt64Size(2, id_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static RequestRemoveProgramComment parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRemoveProgramComment parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRemoveProgramComment parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRemoveProgramComment parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRemoveProgramComment parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRemoveProgramComment parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestRemoveProgramComment parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestRemoveProgramComment parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestRemoveProgramComment parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRemoveProgramComment parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestRemoveProgramComment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder for the two-field request; head starts as the default head and id as 0, both unset.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestRemoveProgramComment, Builder>
        implements RequestRemoveProgramCommentOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.RequestRemoveProgramComment.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public RequestRemoveProgramComment getDefaultInstanceForType() {
        return RequestRemoveProgramComment.getDefaultInstance();
      }
      
      public RequestRemoveProgramComment build() {
        RequestRemoveProgramComment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public RequestRemoveProgramComment buildPartial() {
        // Presence bits map one-to-one, and the head reference is handed to the result unchanged.
        RequestRemoveProgramComment result = new RequestRemoveProgramComment(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.id_ = id_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      public Builder clear() {
        super.clear();
        // Head returns to the shared default rather than null, and both presence bits are dropped.
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      public Builder clone() {
        // Snapshot through buildPartial, then merged into a fresh builder, so the copy has no link
        // to this builder's later changes.
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      /**
       * Same parse-then-merge flow as the other builders: on a parse error the partial fields are
       * merged before the exception is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RequestRemoveProgramComment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestRemoveProgramComment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      /**
       * Starts at the default head, so getHead returns a non-null value before anything has been
       * merged.
       */
      private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public LZModelsPtlbuf.head getHead() {
        return head_;
      }
      // Merges into an already set, non-default head; otherwise replaces it.
      public Builder mergeHead(LZModelsPtlbuf.head value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
          // Produces a new head from the current one with value merged on top, then points head_
          // at the new object; the earlier head object itself is not edited.
          head_ =
            LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
        } else {
          head_ = value;
        }
        
        // The bit is set on both paths, so merging even the default head marks head as present and
        // it will be written out.
        bitField0_ |= 0x00000001;
        return this;
      }
      
      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getId() {
        return id_;
      }
      /**
       * Sets id and its presence bit; 0 is accepted and then counts as present.
       */
      public Builder setId(long value) {
        bitField0_ |= 0x00000002;
        id_ = value;
        
        return this;
      }
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Head is merged field by field through mergeHead, while id simply overwrites any earlier
       * value.
       */
      public Builder mergeFrom(RequestRemoveProgramComment other) {
        if (other == RequestRemoveProgramComment.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        // This builder's unknown bytes come first, with other's appended after.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // Builds the empty default once, at class load, with head set to the head default and id set
      // to 0.
      defaultInstance = new RequestRemoveProgramComment(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view holding one optional int32 rcode as field 1, shared by ResponseRemoveGeneralComment
   * and its Builder.
   */
  public interface ResponseRemoveGeneralCommentOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasRcode();
    int getRcode();
  }
  /**
   * Immutable message whose only field is rcode; the layout, tags and bits match
   * ResponseRemoveProgramComment exactly, so bytes written by one parse as the other.
   */
  public static final class ResponseRemoveGeneralComment extends
      GeneratedMessageLite
      implements ResponseRemoveGeneralCommentOrBuilder {
    // Use ResponseRemoveGeneralComment.newBuilder() to construct.
    private ResponseRemoveGeneralComment(GeneratedMessageLite.Builder builder) {
      // Reached only from Builder.buildPartial, which copies rcode_ and its bit into the new
      // instance after this runs.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseRemoveGeneralComment(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }
    
    /**
     * Shared empty instance; Builder.mergeFrom returns early when handed this exact object.
     */
    private static final ResponseRemoveGeneralComment defaultInstance;
    public static ResponseRemoveGeneralComment getDefaultInstance() {
      return defaultInstance;
    }
    
    public ResponseRemoveGeneralComment getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Bytes of fields this class has no case for, written back at the end of writeTo.
     */
    private final ByteString unknownFields;
    private ResponseRemoveGeneralComment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Reads tags until end of input; the unknown-field buffer is converted into unknownFields in
      // the finally block below.
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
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
            // Tag 8 = (1 << 3) | 0, field 1 as a varint; the bit records presence even for a 0
            // value.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly read message travels with the exception so Builder.mergeFrom can still merge
        // it.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Moves any buffered unknown bytes out before the final assignment; a failure here is
          // ignored.
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Entry point for every static parse method of this type.
     */
    public static Parser<ResponseRemoveGeneralComment> PARSER =
        new AbstractParser<ResponseRemoveGeneralComment>() {
      public ResponseRemoveGeneralComment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseRemoveGeneralComment(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<ResponseRemoveGeneralComment> getParserForType() {
      return PARSER;
    }
    
    /**
     * Bit 0x01 is the only presence bit used by this message.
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
    
    private void initFields() {
      rcode_ = 0;
    }
    /**
     * Memo for the initialization check; with no required fields it becomes 1 on the first call.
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
      // Computes and caches the size before anything is written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // An rcode of 200 needs two varint bytes, so with the tag byte this adds 3.
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static ResponseRemoveGeneralComment parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRemoveGeneralComment parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRemoveGeneralComment parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRemoveGeneralComment parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRemoveGeneralComment parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRemoveGeneralComment parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message bytes; null means the stream was already
     * exhausted.
     */
    public static ResponseRemoveGeneralComment parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponseRemoveGeneralComment parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponseRemoveGeneralComment parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRemoveGeneralComment parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseRemoveGeneralComment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable builder with one int field; its bit 0x01 matches the message's bit 0x01.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseRemoveGeneralComment, Builder>
        implements ResponseRemoveGeneralCommentOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.ResponseRemoveGeneralComment.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public ResponseRemoveGeneralComment getDefaultInstanceForType() {
        return ResponseRemoveGeneralComment.getDefaultInstance();
      }
      
      public ResponseRemoveGeneralComment build() {
        ResponseRemoveGeneralComment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public ResponseRemoveGeneralComment buildPartial() {
        // Copies the value and, when set, the presence bit into the new message.
        ResponseRemoveGeneralComment result = new ResponseRemoveGeneralComment(this);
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
       * Clears rcode and its bit; unknown bytes are reset by super.clear.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      public Builder clone() {
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      /**
       * On a parse failure, whatever fields were read are merged before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ResponseRemoveGeneralComment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseRemoveGeneralComment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      private int rcode_ ;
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
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Skips the default instance by identity; otherwise takes other's rcode only when other has
       * it set.
       */
      public Builder mergeFrom(ResponseRemoveGeneralComment other) {
        if (other == ResponseRemoveGeneralComment.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // Creates the default message once at class load, with rcode 0 and no presence bit.
      defaultInstance = new ResponseRemoveGeneralComment(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view with a nested head as field 1 and an int64 id as field 2, matching
   * RequestRemoveProgramComment field for field.
   */
  public interface RequestRemoveGeneralCommentOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    
    boolean hasId();
    long getId();
  }
  /**
   * Immutable request with an optional head and id; head_ always refers to a head object, never
   * null.
   */
  public static final class RequestRemoveGeneralComment extends
      GeneratedMessageLite
      implements RequestRemoveGeneralCommentOrBuilder {
    // Use RequestRemoveGeneralComment.newBuilder() to construct.
    private RequestRemoveGeneralComment(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestRemoveGeneralComment(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }
    
    private static final RequestRemoveGeneralComment defaultInstance;
    public static RequestRemoveGeneralComment getDefaultInstance() {
      return defaultInstance;
    }
    
    public RequestRemoveGeneralComment getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private RequestRemoveGeneralComment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Head default and id 0 are set before reading, so anything absent from the input reads as
      // default.
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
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
            // Tag 10 = (1 << 3) | 2, the length-delimited head; it is read through the head's own
            // PARSER.
            case 10: {
              LZModelsPtlbuf.head.Builder subBuilder = null;
              // A head already read from this same stream is merged with the new one instead of
              // being discarded.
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
            // Tag 16 = (2 << 3) | 0, the id as a varint.
            case 16: {
              bitField0_ |= 0x00000002;
              id_ = input.readInt64();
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
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<RequestRemoveGeneralComment> PARSER =
        new AbstractParser<RequestRemoveGeneralComment>() {
      public RequestRemoveGeneralComment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestRemoveGeneralComment(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<RequestRemoveGeneralComment> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 for head, 0x02 for id.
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
    
    public static final int ID_FIELD_NUMBER = 2;
    private long id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getId() {
      return id_;
    }
    
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      id_ = 0L;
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
      // Head goes first as tag 10 with its length, then id as tag 16.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, id_);
      }
      output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The nested head's own size plus the tag byte and a length varint.
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A negative id always takes ten varint bytes, eleven with its tag.
        size += CodedOutputStream
          .computeInt64Size(2, id_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static RequestRemoveGeneralComment parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRemoveGeneralComment parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRemoveGeneralComment parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRemoveGeneralComment parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRemoveGeneralComment parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRemoveGeneralComment parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestRemoveGeneralComment parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestRemoveGeneralComment parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestRemoveGeneralComment parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRemoveGeneralComment parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestRemoveGeneralComment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder whose bits 0x01 and 0x02 line up with the message's, so buildPartial copies them
     * unchanged.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestRemoveGeneralComment, Builder>
        implements RequestRemoveGeneralCommentOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.RequestRemoveGeneralComment.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public RequestRemoveGeneralComment getDefaultInstanceForType() {
        return RequestRemoveGeneralComment.getDefaultInstance();
      }
      
      public RequestRemoveGeneralComment build() {
        RequestRemoveGeneralComment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public RequestRemoveGeneralComment buildPartial() {
        // The new message receives the builder's values as they are now; the head object is
        // shared, not copied.
        RequestRemoveGeneralComment result = new RequestRemoveGeneralComment(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.id_ = id_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Returns head to the shared default and id to 0, dropping both bits.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      public Builder clone() {
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RequestRemoveGeneralComment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestRemoveGeneralComment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      /**
       * Non-null from the start because it begins as the default head.
       */
      private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public LZModelsPtlbuf.head getHead() {
        return head_;
      }
      // Merges into an already set, non-default head; otherwise replaces it.
      public Builder mergeHead(LZModelsPtlbuf.head value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
          // Combines the current head and value into a fresh head object; the previous object is
          // left as it was.
          head_ =
            LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
        } else {
          head_ = value;
        }
        
        // Set on both paths, so head becomes present even when the merged value is the default
        // head.
        bitField0_ |= 0x00000001;
        return this;
      }
      
      private long id_ ;
      public boolean hasId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getId() {
        return id_;
      }
      public Builder setId(long value) {
        bitField0_ |= 0x00000002;
        id_ = value;
        
        return this;
      }
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Identity check against the default first, then head merges through mergeHead and id
       * overwrites.
       */
      public Builder mergeFrom(RequestRemoveGeneralComment other) {
        if (other == RequestRemoveGeneralComment.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasId()) {
          setId(other.getId());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // Runs once at class load to create the empty default request.
      defaultInstance = new RequestRemoveGeneralComment(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view with an rcode, two repeated lists of generalComment messages, a string performanceId
   * and two int32 counters; each string field has both a String getter and a raw ByteString
   * getter.
   */
  public interface ResponseGeneralCommentsOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasRcode();
    int getRcode();
    
    java.util.List<LZModelsPtlbuf.generalComment> 
        getCommentsList();
    LZModelsPtlbuf.generalComment getComments(int index);
    int getCommentsCount();
    
    java.util.List<LZModelsPtlbuf.generalComment> 
        getHotCommentsList();
    LZModelsPtlbuf.generalComment getHotComments(int index);
    int getHotCommentsCount();
    
    boolean hasPerformanceId();
    String getPerformanceId();
    ByteString
        getPerformanceIdBytes();
    
    boolean hasIsLastPage();
    int getIsLastPage();
    
    boolean hasTotalCount();
    int getTotalCount();
  }
  /**
   * Immutable response holding two lists and four optional scalars; the lists are never null and
   * are read-only once the message exists.
   */
  public static final class ResponseGeneralComments extends
      GeneratedMessageLite
      implements ResponseGeneralCommentsOrBuilder {
    // Use ResponseGeneralComments.newBuilder() to construct.
    private ResponseGeneralComments(GeneratedMessageLite.Builder builder) {
      super(builder);
      // buildPartial sets the lists, strings and bits on the result right after this; only the
      // unknown bytes are taken here.
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseGeneralComments(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }
    
    private static final ResponseGeneralComments defaultInstance;
    public static ResponseGeneralComments getDefaultInstance() {
      return defaultInstance;
    }
    
    public ResponseGeneralComments getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private ResponseGeneralComments(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Lists start as the shared empty list, so a response with no comments gives size 0 rather
      // than null.
      initFields();
      // Records which repeated lists this parse has replaced with a fresh ArrayList: 0x02 for
      // comments and 0x04 for hotComments. It is kept apart from bitField0_ because the lists have
      // no presence bit in the message.
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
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
            // Tag 18 is field 2 with wire type 2. Each occurrence adds one comment, so three
            // tag-18 entries give a list of three in stream order.
            case 18: {
              // The first element replaces the shared empty list from initFields with a new
              // ArrayList; adding to that empty list itself would throw
              // UnsupportedOperationException.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                comments_ = new ArrayList<LZModelsPtlbuf.generalComment>();
                mutable_bitField0_ |= 0x00000002;
              }
              comments_.add(input.readMessage(LZModelsPtlbuf.generalComment.PARSER, extensionRegistry));
              break;
            }
            // Tag 26 is field 3, length-delimited, collected the same way into hotComments_.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                hotComments_ = new ArrayList<LZModelsPtlbuf.generalComment>();
                mutable_bitField0_ |= 0x00000004;
              }
              hotComments_.add(input.readMessage(LZModelsPtlbuf.generalComment.PARSER, extensionRegistry));
              break;
            }
            // Tag 34 is field 4, length-delimited. The bytes are stored as a ByteString without
            // UTF-8 decoding; getPerformanceId decodes them on first use.
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              performanceId_ = bs;
              break;
            }
            // Tag 40 is field 5 as a varint: (5 << 3) | 0.
            case 40: {
              bitField0_ |= 0x00000004;
              isLastPage_ = input.readInt32();
              break;
            }
            // Tag 48 is field 6 as a varint: (6 << 3) | 0.
            case 48: {
              bitField0_ |= 0x00000008;
              totalCount_ = input.readInt32();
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
        // Runs even after a failure, so a partial message handed out through the exception also
        // has read-only lists. A list that was never touched keeps the immutable empty list from
        // initFields.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          comments_ = Collections.unmodifiableList(comments_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          hotComments_ = Collections.unmodifiableList(hotComments_);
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
    public static Parser<ResponseGeneralComments> PARSER =
        new AbstractParser<ResponseGeneralComments>() {
      public ResponseGeneralComments parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseGeneralComments(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<ResponseGeneralComments> getParserForType() {
      return PARSER;
    }
    
    /**
     * Message presence bits: 0x01 rcode, 0x02 performanceId, 0x04 isLastPage, 0x08 totalCount. The
     * two lists have no bit; an empty list means absent.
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
    
    public static final int COMMENTS_FIELD_NUMBER = 2;
    /**
     * Either the immutable empty list or an unmodifiable wrapper, so callers cannot change a built
     * message through getCommentsList.
     */
    private List<LZModelsPtlbuf.generalComment> comments_;
    public List<LZModelsPtlbuf.generalComment> getCommentsList() {
      return comments_;
    }
    /**
     * The same list, typed through the OrBuilder interface of its elements.
     */
    public List<? extends LZModelsPtlbuf.generalCommentOrBuilder> 
        getCommentsOrBuilderList() {
      return comments_;
    }
    public int getCommentsCount() {
      return comments_.size();
    }
    public LZModelsPtlbuf.generalComment getComments(int index) {
      // List.get throws IndexOutOfBoundsException for an index outside 0 to getCommentsCount() -
      // 1.
      return comments_.get(index);
    }
    public LZModelsPtlbuf.generalCommentOrBuilder getCommentsOrBuilder(
        int index) {
      return comments_.get(index);
    }
    
    public static final int HOTCOMMENTS_FIELD_NUMBER = 3;
    /**
     * Handled just like comments_, but fed from tag 26 and written as field 3.
     */
    private List<LZModelsPtlbuf.generalComment> hotComments_;
    public List<LZModelsPtlbuf.generalComment> getHotCommentsList() {
      return hotComments_;
    }
    public List<? extends LZModelsPtlbuf.generalCommentOrBuilder> 
        getHotCommentsOrBuilderList() {
      return hotComments_;
    }
    public int getHotCommentsCount() {
      return hotComments_.size();
    }
    public LZModelsPtlbuf.generalComment getHotComments(int index) {
      return hotComments_.get(index);
    }
    public LZModelsPtlbuf.generalCommentOrBuilder getHotCommentsOrBuilder(
        int index) {
      return hotComments_.get(index);
    }
    
    public static final int PERFORMANCEID_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString. Parsing stores a ByteString, and the getters switch
     * it to whichever form was requested last, caching the conversion.
     */
    private Object performanceId_;
    public boolean hasPerformanceId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes the stored bytes as UTF-8 and caches the String only if the bytes are valid UTF-8.
     * Invalid bytes are decoded again on each call, so getPerformanceIdBytes keeps returning the
     * original bytes instead of a re-encoding that contains replacement characters.
     */
    public String getPerformanceId() {
      Object ref = performanceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          performanceId_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String once and keeps the ByteString in its place, so repeated writes skip
     * re-encoding. writeTo and getSerializedSize call this, so serializing switches the cached
     * form back to bytes.
     */
    public ByteString
        getPerformanceIdBytes() {
      Object ref = performanceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        performanceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int ISLASTPAGE_FIELD_NUMBER = 5;
    private int isLastPage_;
    public boolean hasIsLastPage() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getIsLastPage() {
      return isLastPage_;
    }
    
    public static final int TOTALCOUNT_FIELD_NUMBER = 6;
    private int totalCount_;
    public boolean hasTotalCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getTotalCount() {
      return totalCount_;
    }
    
    /**
     * Lists begin as the shared immutable empty list and performanceId as the empty String.
     */
    private void initFields() {
      rcode_ = 0;
      comments_ = Collections.emptyList();
      hotComments_ = Collections.emptyList();
      performanceId_ = "";
      isLastPage_ = 0;
      totalCount_ = 0;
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
      // Each list element is written as its own field-2 entry, in list order; an empty list writes
      // nothing.
      for (int i = 0; i < comments_.size(); i++) {
        output.writeMessage(2, comments_.get(i));
      }
      for (int i = 0; i < hotComments_.size(); i++) {
        output.writeMessage(3, hotComments_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Goes through getPerformanceIdBytes, which may replace a cached String with its encoded
        // bytes.
        output.writeBytes(4, getPerformanceIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(5, isLastPage_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(6, totalCount_);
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
      for (int i = 0; i < comments_.size(); i++) {
        // Each comment costs its tag byte, a length varint and its own serialized size; repeated
        // message entries are never packed together.
        size += CodedOutputStream
          .computeMessageSize(2, comments_.get(i));
      }
      for (int i = 0; i < hotComments_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, hotComments_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // computeBytesSize adds the tag and the length varint to the UTF-8 length; a 3-character
        // ASCII id costs 1 + 1 + 3 = 5.
        size += CodedOutputStream
          .computeBytesSize(4, getPerformanceIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(5, isLastPage_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Only the counters whose bits are set are counted, so a response holding just rcode 0
        // measures 2 bytes.
        size += CodedOutputStream
          .computeInt32Size(6, totalCount_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static ResponseGeneralComments parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseGeneralComments parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseGeneralComments parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseGeneralComments parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseGeneralComments parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseGeneralComments parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseGeneralComments parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponseGeneralComments parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponseGeneralComments parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseGeneralComments parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseGeneralComments prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Its bitField0_ uses six bits, not four: 0x01 rcode, 0x02 comments list owned and mutable,
     * 0x04 hotComments list owned and mutable, 0x08 performanceId, 0x10 isLastPage, 0x20
     * totalCount. buildPartial maps these onto the message's four-bit layout.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseGeneralComments, Builder>
        implements ResponseGeneralCommentsOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.ResponseGeneralComments.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public ResponseGeneralComments getDefaultInstanceForType() {
        return ResponseGeneralComments.getDefaultInstance();
      }
      
      public ResponseGeneralComments build() {
        ResponseGeneralComments result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public ResponseGeneralComments buildPartial() {
        ResponseGeneralComments result = new ResponseGeneralComments(this);
        // Captured before the list bits are cleared below, so the scalar checks see the builder's
        // bits as they were on entry.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        // If this builder owns a mutable list, the list is wrapped read-only, handed to the
        // result, and its ownership bit is cleared; the next add then copies the list first, so
        // the built message never sees later edits.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          comments_ = Collections.unmodifiableList(comments_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.comments_ = comments_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          hotComments_ = Collections.unmodifiableList(hotComments_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.hotComments_ = hotComments_;
        // Builder bit 0x08 becomes message bit 0x02, 0x10 becomes 0x04 and 0x20 becomes 0x08. For
        // example, builder bits 0x01 | 0x08 | 0x20 = 0x29 give message bits 0x01 | 0x02 | 0x08 =
        // 0x0B, so hasRcode, hasPerformanceId and hasTotalCount return true.
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000002;
        }
        result.performanceId_ = performanceId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.isLastPage_ = isLastPage_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000008;
        }
        result.totalCount_ = totalCount_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Lists return to the shared empty list and their ownership bits are dropped, so messages
       * built earlier keep their own lists.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        comments_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        hotComments_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        performanceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        isLastPage_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        totalCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      
      /**
       * buildPartial freezes any owned list and clears its bit, so after cloning both builders
       * share the frozen list and each copies it before its next change.
       */
      public Builder clone() {
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ResponseGeneralComments parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseGeneralComments) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      private int rcode_ ;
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
       * Starts as the shared immutable empty list; bit 0x02 tells whether comments_ is a private
       * ArrayList that this builder may change.
       */
      private List<LZModelsPtlbuf.generalComment> comments_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first change after construction, after buildPartial or after a
       * list-sharing merge copies the current contents into a new ArrayList and claims ownership;
       * later changes reuse that list.
       */
      private void ensureCommentsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          comments_ = new ArrayList<LZModelsPtlbuf.generalComment>(comments_);
          bitField0_ |= 0x00000002;
         }
      }
      
      
      /**
       * Returns a read-only view, so changes have to go through the builder's own methods.
       */
      public List<LZModelsPtlbuf.generalComment> getCommentsList() {
        return Collections.unmodifiableList(comments_);
      }
      public int getCommentsCount() {
        return comments_.size();
      }
      public LZModelsPtlbuf.generalComment getComments(int index) {
        return comments_.get(index);
      }
      
      
      
      /**
       * Same ownership scheme as comments_, using bit 0x04.
       */
      private List<LZModelsPtlbuf.generalComment> hotComments_ =
        Collections.emptyList();
      private void ensureHotCommentsIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          hotComments_ = new ArrayList<LZModelsPtlbuf.generalComment>(hotComments_);
          bitField0_ |= 0x00000004;
         }
      }
      
      
      public List<LZModelsPtlbuf.generalComment> getHotCommentsList() {
        return Collections.unmodifiableList(hotComments_);
      }
      public int getHotCommentsCount() {
        return hotComments_.size();
      }
      public LZModelsPtlbuf.generalComment getHotComments(int index) {
        return hotComments_.get(index);
      }
      
      
      
      /**
       * String or ByteString, as in the message; mergeFrom copies other's stored form without
       * converting it.
       */
      private Object performanceId_ = "";
      public boolean hasPerformanceId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Caches the decoded String only for valid UTF-8; otherwise the original bytes stay, so they
       * are written out unchanged.
       */
      public String getPerformanceId() {
        Object ref = performanceId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            performanceId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPerformanceIdBytes() {
        Object ref = performanceId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          performanceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      private int isLastPage_ ;
      public boolean hasIsLastPage() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getIsLastPage() {
        return isLastPage_;
      }
      /**
       * Uses builder bit 0x10, which buildPartial turns into message bit 0x04.
       */
      public Builder setIsLastPage(int value) {
        bitField0_ |= 0x00000010;
        isLastPage_ = value;
        
        return this;
      }
      
      private int totalCount_ ;
      public boolean hasTotalCount() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getTotalCount() {
        return totalCount_;
      }
      /**
       * Uses builder bit 0x20, which buildPartial turns into message bit 0x08.
       */
      public Builder setTotalCount(int value) {
        bitField0_ |= 0x00000020;
        totalCount_ = value;
        
        return this;
      }
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      public Builder mergeFrom(ResponseGeneralComments other) {
        if (other == ResponseGeneralComments.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        // An empty incoming list changes nothing. If this list is empty, other's read-only list is
        // taken over as is and the ownership bit is cleared, so a later add copies it; otherwise
        // other's elements are appended after the current ones, for example 2 existing plus 3
        // incoming gives 5 in that order.
        if (!other.comments_.isEmpty()) {
          if (comments_.isEmpty()) {
            comments_ = other.comments_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureCommentsIsMutable();
            comments_.addAll(other.comments_);
          }
          
        }
        if (!other.hotComments_.isEmpty()) {
          if (hotComments_.isEmpty()) {
            hotComments_ = other.hotComments_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureHotCommentsIsMutable();
            hotComments_.addAll(other.hotComments_);
          }
          
        }
        // Sets the builder bit directly and takes other's stored String or ByteString as is,
        // without decoding or encoding.
        if (other.hasPerformanceId()) {
          bitField0_ |= 0x00000008;
          performanceId_ = other.performanceId_;
          
        }
        if (other.hasIsLastPage()) {
          setIsLastPage(other.getIsLastPage());
        }
        if (other.hasTotalCount()) {
          setTotalCount(other.getTotalCount());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // The default instance is built once, with empty lists, an empty performanceId and no
      // presence bits.
      defaultInstance = new ResponseGeneralComments(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view with a nested head as field 1, two string fields targetId and performanceId as
   * fields 2 and 3, and an int32 refreshType as field 4.
   */
  public interface RequestGeneralCommentsOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    
    boolean hasTargetId();
    String getTargetId();
    ByteString
        getTargetIdBytes();
    
    boolean hasPerformanceId();
    String getPerformanceId();
    ByteString
        getPerformanceIdBytes();
    
    boolean hasRefreshType();
    int getRefreshType();
  }
  /**
   * Immutable request with one nested message, two lazily decoded strings and one int; all four
   * are optional.
   */
  public static final class RequestGeneralComments extends
      GeneratedMessageLite
      implements RequestGeneralCommentsOrBuilder {
    // Use RequestGeneralComments.newBuilder() to construct.
    private RequestGeneralComments(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestGeneralComments(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }
    
    private static final RequestGeneralComments defaultInstance;
    public static RequestGeneralComments getDefaultInstance() {
      return defaultInstance;
    }
    
    public RequestGeneralComments getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private RequestGeneralComments(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Head default, two empty Strings and 0 are put in place before reading, so absent fields
      // read as defaults.
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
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
            // Tag 10 = (1 << 3) | 2, the nested head; a second occurrence in the same stream
            // merges into the first.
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
            // Tag 18 is field 2, length-delimited; targetId is kept as raw bytes until getTargetId
            // decodes it.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              targetId_ = bs;
              break;
            }
            // Tag 26 is field 3, length-delimited; performanceId is stored undecoded in the same
            // way.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              performanceId_ = bs;
              break;
            }
            // Tag 32 = (4 << 3) | 0, refreshType as a varint.
            case 32: {
              bitField0_ |= 0x00000008;
              refreshType_ = input.readInt32();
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
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<RequestGeneralComments> PARSER =
        new AbstractParser<RequestGeneralComments>() {
      public RequestGeneralComments parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestGeneralComments(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<RequestGeneralComments> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 head, 0x02 targetId, 0x04 performanceId, 0x08 refreshType; the builder
     * uses the same four bits.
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
    
    public static final int TARGETID_FIELD_NUMBER = 2;
    /**
     * String after a successful decode, ByteString after parsing or after getTargetIdBytes; both
     * forms carry the same text.
     */
    private Object targetId_;
    public boolean hasTargetId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * A String is returned directly; bytes are decoded, and the String is cached only when the
     * bytes are valid UTF-8.
     */
    public String getTargetId() {
      Object ref = targetId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          targetId_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String once and stores the bytes in its place, so writeTo and
     * getSerializedSize reuse them.
     */
    public ByteString
        getTargetIdBytes() {
      Object ref = targetId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        targetId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int PERFORMANCEID_FIELD_NUMBER = 3;
    private Object performanceId_;
    public boolean hasPerformanceId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getPerformanceId() {
      Object ref = performanceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          performanceId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getPerformanceIdBytes() {
      Object ref = performanceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        performanceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int REFRESHTYPE_FIELD_NUMBER = 4;
    private int refreshType_;
    public boolean hasRefreshType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getRefreshType() {
      return refreshType_;
    }
    
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      // Both strings start as the empty String; the getters then return "" without any decoding.
      targetId_ = "";
      performanceId_ = "";
      refreshType_ = 0;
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
        // Written through the byte getters, which may swap a cached String for its encoded bytes
        // as a side effect.
        output.writeBytes(2, getTargetIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPerformanceIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, refreshType_);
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
        // Tag byte plus length varint plus UTF-8 byte count; an empty targetId that is marked
        // present costs 2.
        size += CodedOutputStream
          .computeBytesSize(2, getTargetIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPerformanceIdBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, refreshType_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static RequestGeneralComments parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestGeneralComments parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestGeneralComments parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestGeneralComments parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestGeneralComments parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestGeneralComments parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestGeneralComments parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestGeneralComments parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestGeneralComments parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestGeneralComments parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestGeneralComments prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder with four fields; its bits match the message's one for one, and head starts as the
     * default head.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestGeneralComments, Builder>
        implements RequestGeneralCommentsOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.RequestGeneralComments.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public RequestGeneralComments getDefaultInstanceForType() {
        return RequestGeneralComments.getDefaultInstance();
      }
      
      public RequestGeneralComments build() {
        RequestGeneralComments result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public RequestGeneralComments buildPartial() {
        RequestGeneralComments result = new RequestGeneralComments(this);
        // Each set builder bit is copied to the same message bit, and all four values are copied
        // whether set or not.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.targetId_ = targetId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.performanceId_ = performanceId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.refreshType_ = refreshType_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Head returns to its default, the strings to "" and refreshType to 0, with all four bits
       * cleared.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        targetId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        performanceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        refreshType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      public Builder clone() {
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RequestGeneralComments parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestGeneralComments) e.getUnfinishedMessage();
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
      // Merges into an already set, non-default head; otherwise replaces it.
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
       * Holds a String or ByteString, just like the message field, and starts as the empty String.
       */
      private Object targetId_ = "";
      public boolean hasTargetId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Same caching as the message getter: decoded text replaces the bytes only when they are
       * valid UTF-8.
       */
      public String getTargetId() {
        Object ref = targetId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            targetId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Replaces a stored String with its UTF-8 bytes and returns them, so the next call returns
       * the same ByteString.
       */
      public ByteString
          getTargetIdBytes() {
        Object ref = targetId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          targetId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      
      
      /**
       * Holds either form of performanceId, starting as the empty String.
       */
      private Object performanceId_ = "";
      public boolean hasPerformanceId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getPerformanceId() {
        Object ref = performanceId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            performanceId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPerformanceIdBytes() {
        Object ref = performanceId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          performanceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      
      
      private int refreshType_ ;
      public boolean hasRefreshType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getRefreshType() {
        return refreshType_;
      }
      public Builder setRefreshType(int value) {
        bitField0_ |= 0x00000008;
        refreshType_ = value;
        
        return this;
      }
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Head merges field by field; targetId and performanceId are taken in other's stored form,
       * and refreshType overwrites.
       */
      public Builder mergeFrom(RequestGeneralComments other) {
        if (other == RequestGeneralComments.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasTargetId()) {
          bitField0_ |= 0x00000002;
          targetId_ = other.targetId_;
          
        }
        if (other.hasPerformanceId()) {
          bitField0_ |= 0x00000004;
          performanceId_ = other.performanceId_;
          
        }
        if (other.hasRefreshType()) {
          setRefreshType(other.getRefreshType());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // Builds the empty default request once at class load.
      defaultInstance = new RequestGeneralComments(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view of a response with rcode, an int64 msgId, an int32 time, an int32 rRawType, raw
   * bytes rRaw and a nested Prompt message.
   */
  public interface ResponseSendMsgOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasRcode();
    int getRcode();
    
    boolean hasMsgId();
    long getMsgId();
    
    boolean hasTime();
    int getTime();
    
    boolean hasRRawType();
    int getRRawType();
    
    boolean hasRRaw();
    ByteString getRRaw();
    
    boolean hasPrompt();
    LZModelsPtlbuf.Prompt getPrompt();
  }
  /**
   * Immutable response with six optional fields in presence bits 0x01 to 0x20; rRaw is never
   * decoded and prompt is never null.
   */
  public static final class ResponseSendMsg extends
      GeneratedMessageLite
      implements ResponseSendMsgOrBuilder {
    // Use ResponseSendMsg.newBuilder() to construct.
    private ResponseSendMsg(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseSendMsg(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }
    
    private static final ResponseSendMsg defaultInstance;
    public static ResponseSendMsg getDefaultInstance() {
      return defaultInstance;
    }
    
    public ResponseSendMsg getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private ResponseSendMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // rRaw starts as ByteString.EMPTY and prompt as the Prompt default, so both getters return
      // non-null values before or without parsing.
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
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
            // Tag 8 = (1 << 3) | 0, the rcode varint.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // Tag 16 = (2 << 3) | 0; msgId is read as a signed 64-bit varint.
            case 16: {
              bitField0_ |= 0x00000002;
              msgId_ = input.readInt64();
              break;
            }
            // Tag 24 = (3 << 3) | 0, the time varint.
            case 24: {
              bitField0_ |= 0x00000004;
              time_ = input.readInt32();
              break;
            }
            // Tag 32 = (4 << 3) | 0, the rRawType varint.
            case 32: {
              bitField0_ |= 0x00000008;
              rRawType_ = input.readInt32();
              break;
            }
            // Tag 42 is field 5, length-delimited: (5 << 3) | 2. rRaw stays a ByteString; unlike
            // the string fields it is never decoded.
            case 42: {
              bitField0_ |= 0x00000010;
              rRaw_ = input.readBytes();
              break;
            }
            // Tag 50 = (6 << 3) | 2, the nested prompt; a repeated occurrence merges into the
            // earlier prompt instead of replacing it.
            case 50: {
              LZModelsPtlbuf.Prompt.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) == 0x00000020)) {
                subBuilder = prompt_.toBuilder();
              }
              prompt_ = input.readMessage(LZModelsPtlbuf.Prompt.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(prompt_);
                prompt_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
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
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<ResponseSendMsg> PARSER =
        new AbstractParser<ResponseSendMsg>() {
      public ResponseSendMsg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseSendMsg(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<ResponseSendMsg> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 rcode, 0x02 msgId, 0x04 time, 0x08 rRawType, 0x10 rRaw, 0x20 prompt.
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
    
    public static final int MSGID_FIELD_NUMBER = 2;
    private long msgId_;
    public boolean hasMsgId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getMsgId() {
      return msgId_;
    }
    
    public static final int TIME_FIELD_NUMBER = 3;
    private int time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getTime() {
      return time_;
    }
    
    public static final int RRAWTYPE_FIELD_NUMBER = 4;
    private int rRawType_;
    public boolean hasRRawType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getRRawType() {
      return rRawType_;
    }
    
    public static final int RRAW_FIELD_NUMBER = 5;
    private ByteString rRaw_;
    public boolean hasRRaw() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Returns ByteString.EMPTY when rRaw is absent; hasRRaw tells that apart from an empty value
     * that was sent.
     */
    public ByteString getRRaw() {
      return rRaw_;
    }
    
    public static final int PROMPT_FIELD_NUMBER = 6;
    private LZModelsPtlbuf.Prompt prompt_;
    public boolean hasPrompt() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Returns the Prompt default instance when field 6 is absent.
     */
    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt_;
    }
    
    private void initFields() {
      rcode_ = 0;
      msgId_ = 0L;
      time_ = 0;
      rRawType_ = 0;
      rRaw_ = ByteString.EMPTY;
      prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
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
      // Fills the size memo of this message and of the nested prompt before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, msgId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, rRawType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Written as tag 42, a length varint, then the bytes unchanged.
        output.writeBytes(5, rRaw_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeMessage(6, prompt_);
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, msgId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, time_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, rRawType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // An rRaw of 200 bytes costs 1 tag byte, 2 length bytes (200 needs two varint bytes) and
        // 200 data bytes, 203 in all.
        size += CodedOutputStream
          .computeBytesSize(5, rRaw_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Tag byte, a length varint and the prompt's own size.
        size += CodedOutputStream
          .computeMessageSize(6, prompt_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static ResponseSendMsg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseSendMsg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseSendMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseSendMsg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseSendMsg parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseSendMsg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseSendMsg parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponseSendMsg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponseSendMsg parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseSendMsg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseSendMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder whose six bits line up with the message's six, so buildPartial copies them
     * unchanged.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseSendMsg, Builder>
        implements ResponseSendMsgOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.ResponseSendMsg.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public ResponseSendMsg getDefaultInstanceForType() {
        return ResponseSendMsg.getDefaultInstance();
      }
      
      public ResponseSendMsg build() {
        ResponseSendMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public ResponseSendMsg buildPartial() {
        // Values are copied unconditionally; a bit in the result is set only when the same bit is
        // set here.
        ResponseSendMsg result = new ResponseSendMsg(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.msgId_ = msgId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.time_ = time_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.rRawType_ = rRawType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.rRaw_ = rRaw_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.prompt_ = prompt_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Every field returns to its default, including ByteString.EMPTY for rRaw and the Prompt
       * default for prompt, and every bit is cleared.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        msgId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        time_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        rRawType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        rRaw_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000010);
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      
      public Builder clone() {
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ResponseSendMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseSendMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      private int rcode_ ;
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
      
      private long msgId_ ;
      public boolean hasMsgId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getMsgId() {
        return msgId_;
      }
      public Builder setMsgId(long value) {
        bitField0_ |= 0x00000002;
        msgId_ = value;
        
        return this;
      }
      
      private int time_ ;
      public boolean hasTime() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getTime() {
        return time_;
      }
      public Builder setTime(int value) {
        bitField0_ |= 0x00000004;
        time_ = value;
        
        return this;
      }
      
      private int rRawType_ ;
      public boolean hasRRawType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getRRawType() {
        return rRawType_;
      }
      public Builder setRRawType(int value) {
        bitField0_ |= 0x00000008;
        rRawType_ = value;
        
        return this;
      }
      
      private ByteString rRaw_ = ByteString.EMPTY;
      public boolean hasRRaw() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public ByteString getRRaw() {
        return rRaw_;
      }
      /**
       * Rejects null with NullPointerException before touching any state, so a failed call leaves
       * both the value and the presence bit unchanged.
       */
      public Builder setRRaw(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        rRaw_ = value;
        
        return this;
      }
      
      private LZModelsPtlbuf.Prompt prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      public boolean hasPrompt() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public LZModelsPtlbuf.Prompt getPrompt() {
        return prompt_;
      }
      // Merges into an already set, non-default prompt; otherwise replaces it.
      public Builder mergePrompt(LZModelsPtlbuf.Prompt value) {
        // Merging into a prompt that is set and not the shared default builds a new combined
        // Prompt; otherwise value simply takes its place.
        if (((bitField0_ & 0x00000020) == 0x00000020) &&
            prompt_ != LZModelsPtlbuf.Prompt.getDefaultInstance()) {
          prompt_ =
            LZModelsPtlbuf.Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
        } else {
          prompt_ = value;
        }
        
        // Prompt counts as present after any call, even when the value merged is the default
        // Prompt.
        bitField0_ |= 0x00000020;
        return this;
      }
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * rRaw from other replaces any earlier bytes as a whole, while prompt is merged field by
       * field.
       */
      public Builder mergeFrom(ResponseSendMsg other) {
        if (other == ResponseSendMsg.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasMsgId()) {
          setMsgId(other.getMsgId());
        }
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (other.hasRRawType()) {
          setRRawType(other.getRRawType());
        }
        if (other.hasRRaw()) {
          setRRaw(other.getRRaw());
        }
        if (other.hasPrompt()) {
          mergePrompt(other.getPrompt());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // Creates the empty default response at class load.
      defaultInstance = new ResponseSendMsg(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read view of a request with a nested head, an int32 type, an int64 receiver, raw bytes rawData
   * and a string toReceiver, as fields 1 to 5.
   */
  public interface RequestSendMsgOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    
    boolean hasType();
    int getType();
    
    boolean hasReceiver();
    long getReceiver();
    
    boolean hasRawData();
    ByteString getRawData();
    
    boolean hasToReceiver();
    String getToReceiver();
    ByteString
        getToReceiverBytes();
  }
  /**
   * Immutable request with five optional fields in presence bits 0x01 to 0x10; head and rawData
   * always hold objects, never null.
   */
  public static final class RequestSendMsg extends
      GeneratedMessageLite
      implements RequestSendMsgOrBuilder {
    // Use RequestSendMsg.newBuilder() to construct.
    private RequestSendMsg(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestSendMsg(boolean noInit) {
      this.unknownFields = ByteString.EMPTY;
    }
    
    private static final RequestSendMsg defaultInstance;
    public static RequestSendMsg getDefaultInstance() {
      return defaultInstance;
    }
    
    public RequestSendMsg getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private RequestSendMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Head default, zeros, ByteString.EMPTY and "" are set before reading, so absent fields read
      // as defaults.
      initFields();
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(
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
            // Tag 10 = (1 << 3) | 2, the nested head; a duplicate merges into the head read before
            // it.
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
            // Tag 16 = (2 << 3) | 0, type as a varint.
            case 16: {
              bitField0_ |= 0x00000002;
              type_ = input.readInt32();
              break;
            }
            // Tag 24 = (3 << 3) | 0; receiver is read as a signed 64-bit varint.
            case 24: {
              bitField0_ |= 0x00000004;
              receiver_ = input.readInt64();
              break;
            }
            // Tag 34 = (4 << 3) | 2; rawData is kept as bytes and never decoded.
            case 34: {
              bitField0_ |= 0x00000008;
              rawData_ = input.readBytes();
              break;
            }
            // Tag 42 = (5 << 3) | 2; toReceiver is kept as undecoded bytes until getToReceiver is
            // called.
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              toReceiver_ = bs;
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
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<RequestSendMsg> PARSER =
        new AbstractParser<RequestSendMsg>() {
      public RequestSendMsg parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestSendMsg(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<RequestSendMsg> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 head, 0x02 type, 0x04 receiver, 0x08 rawData, 0x10 toReceiver.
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
    
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getType() {
      return type_;
    }
    
    public static final int RECEIVER_FIELD_NUMBER = 3;
    private long receiver_;
    public boolean hasReceiver() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getReceiver() {
      return receiver_;
    }
    
    public static final int RAWDATA_FIELD_NUMBER = 4;
    private ByteString rawData_;
    public boolean hasRawData() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public ByteString getRawData() {
      return rawData_;
    }
    
    public static final int TORECEIVER_FIELD_NUMBER = 5;
    private Object toReceiver_;
    public boolean hasToReceiver() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Decodes stored bytes as UTF-8 and caches the text only if the bytes are valid, so invalid
     * input keeps its original bytes.
     */
    public String getToReceiver() {
      Object ref = toReceiver_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          toReceiver_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a stored String once and keeps the bytes, which writeTo and getSerializedSize then
     * reuse.
     */
    public ByteString
        getToReceiverBytes() {
      Object ref = toReceiver_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        toReceiver_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      type_ = 0;
      receiver_ = 0L;
      rawData_ = ByteString.EMPTY;
      toReceiver_ = "";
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
        output.writeInt32(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, receiver_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Raw bytes are written as they are, after tag 34 and a length varint.
        output.writeBytes(4, rawData_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getToReceiverBytes());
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
          .computeInt32Size(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, receiver_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // An empty rawData that is still marked present costs 2 bytes: tag 34 plus length 0.
        size += CodedOutputStream
          .computeBytesSize(4, rawData_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getToReceiverBytes());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    public static RequestSendMsg parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestSendMsg parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestSendMsg parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestSendMsg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestSendMsg parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestSendMsg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestSendMsg parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestSendMsg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestSendMsg parseFrom(CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestSendMsg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.newInstance(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestSendMsg prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder whose five bits match the message's bits one for one.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestSendMsg, Builder>
        implements RequestSendMsgOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf.RequestSendMsg.newBuilder()
      private Builder() {
        initialize();
      }
      
      private void initialize() {
      }
      
      private static Builder newInstance() {
        return new Builder();
      }
      
      public RequestSendMsg getDefaultInstanceForType() {
        return RequestSendMsg.getDefaultInstance();
      }
      
      public RequestSendMsg build() {
        RequestSendMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public RequestSendMsg buildPartial() {
        // Head, rawData and the stored form of toReceiver are handed to the result by reference.
        RequestSendMsg result = new RequestSendMsg(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.receiver_ = receiver_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.rawData_ = rawData_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.toReceiver_ = toReceiver_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * All five fields return to their defaults and all five bits are cleared.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        receiver_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        rawData_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        toReceiver_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      public Builder clone() {
        return newInstance().mergeFrom(buildPartial());
      }
      
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RequestSendMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestSendMsg) e.getUnfinishedMessage();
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
      // Merges into an already set, non-default head; otherwise replaces it.
      public Builder mergeHead(LZModelsPtlbuf.head value) {
        // A head already set and not the default is combined with value into a new head object;
        // otherwise value takes its place.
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
      
      private int type_ ;
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000002;
        type_ = value;
        
        return this;
      }
      
      private long receiver_ ;
      public boolean hasReceiver() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getReceiver() {
        return receiver_;
      }
      public Builder setReceiver(long value) {
        bitField0_ |= 0x00000004;
        receiver_ = value;
        
        return this;
      }
      
      private ByteString rawData_ = ByteString.EMPTY;
      public boolean hasRawData() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public ByteString getRawData() {
        return rawData_;
      }
      /**
       * Rejects null with NullPointerException before setting the bit, so rawData never holds
       * null.
       */
      public Builder setRawData(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        rawData_ = value;
        
        return this;
      }
      
      /**
       * String or ByteString, starting as the empty String, converted lazily by the two getters
       * below.
       */
      private Object toReceiver_ = "";
      public boolean hasToReceiver() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getToReceiver() {
        Object ref = toReceiver_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            toReceiver_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getToReceiverBytes() {
        Object ref = toReceiver_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          toReceiver_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Scalars and rawData overwrite, head merges, and toReceiver is copied in whatever form
       * other holds it.
       */
      public Builder mergeFrom(RequestSendMsg other) {
        if (other == RequestSendMsg.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasReceiver()) {
          setReceiver(other.getReceiver());
        }
        if (other.hasRawData()) {
          setRawData(other.getRawData());
        }
        if (other.hasToReceiver()) {
          bitField0_ |= 0x00000010;
          toReceiver_ = other.toReceiver_;
          
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
    }
    
    static {
      // Builds the empty default request once at class load.
      defaultInstance = new RequestSendMsg(true);
      defaultInstance.initFields();
    }
  }

  // written: the fans offer rank request, op 159 (head 1, count 2, radioId 3, rankType 4, type 5)
  public interface RequestPropFansOfferRanksOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestPropFansOfferRanks)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasCount();
    int getCount();

    boolean hasRadioId();
    long getRadioId();

    boolean hasRankType();
    int getRankType();

    boolean hasType();
    int getType();
  }
  /**
   * Protobuf type {@code RequestPropFansOfferRanks}
   */
  public static final class RequestPropFansOfferRanks extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestPropFansOfferRanks)
      RequestPropFansOfferRanksOrBuilder {
    // Use RequestPropFansOfferRanks.newBuilder() to construct.
    private RequestPropFansOfferRanks(GeneratedMessageLite.Builder builder) {
      // Reached from Builder.buildPartial for this five-field request (a nested head plus int32
      // count, int64 radioId, int32 rankType and int32 type); the builder's unknown bytes are
      // kept.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestPropFansOfferRanks(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestPropFansOfferRanks defaultInstance;
    public static RequestPropFansOfferRanks getDefaultInstance() {
      return defaultInstance;
    }

    public RequestPropFansOfferRanks getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestPropFansOfferRanks(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the head default and zeros before reading, so every getter has a defined value even
      // when its field is absent.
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
            // Tag 10 = (1 << 3) | 2, the nested head; a head that appears twice is merged, not
            // replaced.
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
            // Tag 16 = (2 << 3) | 0, count as a varint.
            case 16: {
              bitField0_ |= 0x00000002;
              count_ = input.readInt32();
              break;
            }
            // Tag 24 = (3 << 3) | 0; radioId is read as a signed 64-bit varint.
            case 24: {
              bitField0_ |= 0x00000004;
              radioId_ = input.readInt64();
              break;
            }
            // Tag 32 = (4 << 3) | 0, rankType as a varint.
            case 32: {
              bitField0_ |= 0x00000008;
              rankType_ = input.readInt32();
              break;
            }
            // Tag 40 = (5 << 3) | 0, type as a varint.
            case 40: {
              bitField0_ |= 0x00000010;
              type_ = input.readInt32();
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
        // Should not happen
        } finally {
          // Assigned in the inner finally, so unknownFields is set even if flushing failed.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<RequestPropFansOfferRanks> PARSER =
        new AbstractParser<RequestPropFansOfferRanks>() {
      public RequestPropFansOfferRanks parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestPropFansOfferRanks(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestPropFansOfferRanks> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 head, 0x02 count, 0x04 radioId, 0x08 rankType, 0x10 type.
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

    public static final int COUNT_FIELD_NUMBER = 2;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCount() {
      return count_;
    }

    public static final int RADIOID_FIELD_NUMBER = 3;
    private long radioId_;
    public boolean hasRadioId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getRadioId() {
      return radioId_;
    }

    public static final int RANKTYPE_FIELD_NUMBER = 4;
    private int rankType_;
    public boolean hasRankType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getRankType() {
      return rankType_;
    }

    public static final int TYPE_FIELD_NUMBER = 5;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getType() {
      return type_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      count_ = 0;
      radioId_ = 0L;
      rankType_ = 0;
      type_ = 0;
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
      // Sizes are computed and cached, the nested head's included, before writing in field-number
      // order.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, count_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, radioId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, rankType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, type_);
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
        // A count of 20 fits in one varint byte, so with its tag this adds 2.
        size += CodedOutputStream
          .computeInt32Size(2, count_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A radioId at or above 2^63 is not possible in a long; negative values always take 10
        // varint bytes plus the tag.
        size += CodedOutputStream
          .computeInt64Size(3, radioId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, rankType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, type_);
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

    /**
     * Each overload delegates to PARSER; other input forms, such as length-prefixed streams, go
     * through PARSER directly.
     */
    public static RequestPropFansOfferRanks parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestPropFansOfferRanks parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestPropFansOfferRanks parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    /**
     * Delegates to Builder.create, which returns a builder with defaults and no bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestPropFansOfferRanks prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestPropFansOfferRanks}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestPropFansOfferRanks, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestPropFansOfferRanks)
        RequestPropFansOfferRanksOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Head returns to the shared default and the four numbers to 0, with all five bits cleared.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        radioId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        rankType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        // A snapshot through buildPartial, merged into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      public RequestPropFansOfferRanks getDefaultInstanceForType() {
        return RequestPropFansOfferRanks.getDefaultInstance();
      }

      public RequestPropFansOfferRanks build() {
        RequestPropFansOfferRanks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Each set builder bit turns into the same message bit; values are copied regardless.
       */
      public RequestPropFansOfferRanks buildPartial() {
        RequestPropFansOfferRanks result = new RequestPropFansOfferRanks(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.radioId_ = radioId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.rankType_ = rankType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.type_ = type_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Head merges through mergeHead, the four numbers overwrite, and unknown bytes are appended
       * after this builder's own.
       */
      public Builder mergeFrom(RequestPropFansOfferRanks other) {
        if (other == RequestPropFansOfferRanks.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        if (other.hasRadioId()) {
          setRadioId(other.getRadioId());
        }
        if (other.hasRankType()) {
          setRankType(other.getRankType());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * A parse failure still merges the fields read before it, then rethrows.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        RequestPropFansOfferRanks parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestPropFansOfferRanks) e.getUnfinishedMessage();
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
      /**
       * Replaces head outright, unlike mergeHead; null is rejected before any state changes.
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
       * Builds the given builder at call time, so later changes to that builder do not reach this
       * one.
       */
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      // Merges into an already set, non-default head; otherwise replaces it.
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
       * Returns to the shared default head, so getHead stays non-null after clearing.
       */
      public Builder clearHead() {
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();

        return this;
      }

      private int count_ = 0;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getCount() {
        return count_;
      }
      /**
       * Marks count present even for 0, so 0 is still written as field 2.
       */
      public Builder setCount(int value) {
        bitField0_ |= 0x00000002;
        count_ = value;

        return this;
      }
      /**
       * Drops the bit and resets to 0, so count is left out of the next build's output.
       */
      public Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        count_ = 0;

        return this;
      }

      private long radioId_ = 0L;
      public boolean hasRadioId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getRadioId() {
        return radioId_;
      }
      public Builder setRadioId(long value) {
        bitField0_ |= 0x00000004;
        radioId_ = value;

        return this;
      }
      /**
       * Drops the radioId bit and resets it to 0.
       */
      public Builder clearRadioId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        radioId_ = 0L;

        return this;
      }

      private int rankType_ = 0;
      public boolean hasRankType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getRankType() {
        return rankType_;
      }
      public Builder setRankType(int value) {
        bitField0_ |= 0x00000008;
        rankType_ = value;

        return this;
      }
      /**
       * Drops the rankType bit and resets it to 0.
       */
      public Builder clearRankType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        rankType_ = 0;

        return this;
      }

      private int type_ = 0;
      public boolean hasType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000010;
        type_ = value;

        return this;
      }
      /**
       * Drops the type bit and resets it to 0.
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000010);
        type_ = 0;

        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestPropFansOfferRanks)
    }

    static {
      // The default request is created once at class load with the head default and zeros.
      defaultInstance = new RequestPropFansOfferRanks(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestPropFansOfferRanks)
  }

  // written: the fans offer rank answer, op 159 (rcode 1, action 2, ranks 3, totalCount 4)
  public interface ResponsePropFansOfferRanksOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponsePropFansOfferRanks)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasAction();
    String getAction();
    ByteString getActionBytes();

    java.util.List<LZModelsPtlbuf.userPropRank> getRanksList();
    int getRanksCount();
    LZModelsPtlbuf.userPropRank getRanks(int index);

    boolean hasTotalCount();
    long getTotalCount();
  }
  /**
   * Protobuf type {@code ResponsePropFansOfferRanks}
   */
  public static final class ResponsePropFansOfferRanks extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponsePropFansOfferRanks)
      ResponsePropFansOfferRanksOrBuilder {
    // Use ResponsePropFansOfferRanks.newBuilder() to construct.
    private ResponsePropFansOfferRanks(GeneratedMessageLite.Builder builder) {
      // Reached from Builder.buildPartial for a response with rcode, a string action, a repeated
      // list of userPropRank and an int64 totalCount.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponsePropFansOfferRanks(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponsePropFansOfferRanks defaultInstance;
    public static ResponsePropFansOfferRanks getDefaultInstance() {
      return defaultInstance;
    }

    public ResponsePropFansOfferRanks getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponsePropFansOfferRanks(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The ranks list starts as the shared empty list and action as "", so both getters return
      // non-null values when nothing was read.
      initFields();
      // Bit 0x04 marks ranks_ as already replaced by a fresh ArrayList during this parse.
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
            // Tag 8 = (1 << 3) | 0, the rcode varint.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // Tag 18 = (2 << 3) | 2; action is kept as undecoded bytes until getAction is called.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              action_ = bs;
              break;
            }
            // Tag 26 = (3 << 3) | 2; each occurrence appends one rank in stream order, and the
            // first one swaps in a new ArrayList.
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                ranks_ = new ArrayList<LZModelsPtlbuf.userPropRank>();
                mutable_bitField0_ |= 0x00000004;
              }
              ranks_.add(input.readMessage(LZModelsPtlbuf.userPropRank.PARSER, extensionRegistry));
              break;
            }
            // Tag 32 = (4 << 3) | 0; totalCount is read as a signed 64-bit varint.
            case 32: {
              bitField0_ |= 0x00000008;
              totalCount_ = input.readInt64();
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
        // Makes ranks read-only even when parsing failed midway; a list never touched stays the
        // immutable empty list.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          ranks_ = Collections.unmodifiableList(ranks_);
        }
        try {
          unknownFieldsCodedOutput.flush();
        } catch (java.io.IOException e) {
        // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<ResponsePropFansOfferRanks> PARSER =
        new AbstractParser<ResponsePropFansOfferRanks>() {
      public ResponsePropFansOfferRanks parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponsePropFansOfferRanks(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponsePropFansOfferRanks> getParserForType() {
      return PARSER;
    }

    /**
     * Message presence bits: 0x01 rcode, 0x02 action, 0x08 totalCount. Bit 0x04 is not used by the
     * message, since ranks has no presence bit.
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

    public static final int ACTION_FIELD_NUMBER = 2;
    private Object action_;
    public boolean hasAction() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns stored text directly; stored bytes are decoded, and cached as text only when they
     * are valid UTF-8.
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
     * Encodes stored text once and keeps the bytes, which writeTo and getSerializedSize then
     * reuse.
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

    public static final int RANKS_FIELD_NUMBER = 3;
    private List<LZModelsPtlbuf.userPropRank> ranks_;
    /**
     * Read-only list; an empty list means no ranks were set or received.
     */
    public List<LZModelsPtlbuf.userPropRank> getRanksList() {
      return ranks_;
    }
    public int getRanksCount() {
      return ranks_.size();
    }
    public LZModelsPtlbuf.userPropRank getRanks(int index) {
      return ranks_.get(index);
    }

    public static final int TOTALCOUNT_FIELD_NUMBER = 4;
    private long totalCount_;
    public boolean hasTotalCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getTotalCount() {
      return totalCount_;
    }

    private void initFields() {
      rcode_ = 0;
      action_ = "";
      ranks_ = Collections.emptyList();
      totalCount_ = 0L;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Written as tag 18, a length varint and the UTF-8 bytes.
        output.writeBytes(2, getActionBytes());
      }
      // One field-3 entry per rank, in list order; an empty list writes nothing.
      for (int i = 0; i < ranks_.size(); i++) {
        output.writeMessage(3, ranks_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, totalCount_);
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getActionBytes());
      }
      for (int i = 0; i < ranks_.size(); i++) {
        // Each rank costs its tag byte, a length varint and its own size.
        size += CodedOutputStream
          .computeMessageSize(3, ranks_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A totalCount of 1000 needs two varint bytes, so with its tag this adds 3.
        size += CodedOutputStream
          .computeInt64Size(4, totalCount_);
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

    public static ResponsePropFansOfferRanks parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponsePropFansOfferRanks parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponsePropFansOfferRanks parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponsePropFansOfferRanks prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponsePropFansOfferRanks}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponsePropFansOfferRanks, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponsePropFansOfferRanks)
        ResponsePropFansOfferRanksOrBuilder {
      /**
       * In this builder, bit 0x04 means ranks_ is a builder-owned mutable list, not presence; the
       * other three bits match the message, so buildPartial copies 0x01, 0x02 and 0x08 unchanged.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Ranks go back to the shared empty list rather than being cleared in place, so messages
       * built earlier keep their ranks.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        action_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        ranks_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        totalCount_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponsePropFansOfferRanks getDefaultInstanceForType() {
        return ResponsePropFansOfferRanks.getDefaultInstance();
      }

      public ResponsePropFansOfferRanks build() {
        ResponsePropFansOfferRanks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponsePropFansOfferRanks buildPartial() {
        ResponsePropFansOfferRanks result = new ResponsePropFansOfferRanks(this);
        // Taken before bit 0x04 is cleared below, although only bits 0x01, 0x02 and 0x08 are read
        // from it.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.action_ = action_;
        // An owned list is wrapped read-only and given to the result, and ownership is dropped so
        // the next add copies it first.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          ranks_ = Collections.unmodifiableList(ranks_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.ranks_ = ranks_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.totalCount_ = totalCount_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Scalars overwrite and action is taken in other's stored form; ranks are appended or, when
       * this list is empty, shared.
       */
      public Builder mergeFrom(ResponsePropFansOfferRanks other) {
        if (other == ResponsePropFansOfferRanks.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasAction()) {
          bitField0_ |= 0x00000002;
          action_ = other.action_;
        }
        // With 0 existing ranks, other's read-only list is reused and the ownership bit is
        // cleared; with 2 existing and 3 incoming, a private copy ends up holding 5 in that order.
        if (!other.ranks_.isEmpty()) {
          if (ranks_.isEmpty()) {
            ranks_ = other.ranks_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureRanksIsMutable();
            ranks_.addAll(other.ranks_);
          }
        }
        if (other.hasTotalCount()) {
          setTotalCount(other.getTotalCount());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed, even when parsing failed, and then lets the exception through.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ResponsePropFansOfferRanks parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponsePropFansOfferRanks) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int rcode_ = 0;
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
       * Drops the bit and resets rcode to 0.
       */
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;

        return this;
      }

      /**
       * Holds a String or ByteString, starting as "", converted lazily by the getters.
       */
      private Object action_ = "";
      public boolean hasAction() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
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
       * Rejects null with NullPointerException before setting the bit, so action never holds null.
       */
      public Builder setAction(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        action_ = value;

        return this;
      }
      /**
       * Restores the default instance's action, the empty String, and drops the bit.
       */
      public Builder clearAction() {
        bitField0_ = (bitField0_ & ~0x00000002);
        action_ = getDefaultInstance().getAction();

        return this;
      }

      private List<LZModelsPtlbuf.userPropRank> ranks_ =
        Collections.emptyList();
      /**
       * Copies the current ranks into a new ArrayList the first time this builder needs to change
       * a list it does not own yet.
       */
      private void ensureRanksIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          ranks_ = new ArrayList<LZModelsPtlbuf.userPropRank>(ranks_);
          bitField0_ |= 0x00000004;
         }
      }
      public List<LZModelsPtlbuf.userPropRank> getRanksList() {
        return Collections.unmodifiableList(ranks_);
      }
      public int getRanksCount() {
        return ranks_.size();
      }
      public LZModelsPtlbuf.userPropRank getRanks(int index) {
        return ranks_.get(index);
      }
      /**
       * Null is rejected before the list is copied or changed.
       */
      public Builder addRanks(LZModelsPtlbuf.userPropRank value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRanksIsMutable();
        ranks_.add(value);

        return this;
      }
      /**
       * Builds the given builder at call time, so later edits to it do not change the stored rank.
       */
      public Builder addRanks(
          LZModelsPtlbuf.userPropRank.Builder builderForValue) {
        ensureRanksIsMutable();
        ranks_.add(builderForValue.build());

        return this;
      }
      /**
       * Takes ownership of ranks_ first, then appends each element of values in iteration order.
       */
      public Builder addAllRanks(
          Iterable<? extends LZModelsPtlbuf.userPropRank> values) {
        ensureRanksIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, ranks_);

        return this;
      }
      /**
       * Switches to the shared empty list rather than clearing in place, so a list already handed
       * to a built message is left intact.
       */
      public Builder clearRanks() {
        ranks_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);

        return this;
      }

      private long totalCount_ = 0L;
      public boolean hasTotalCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getTotalCount() {
        return totalCount_;
      }
      /**
       * Sets bit 0x08, which is the same bit the message uses for totalCount.
       */
      public Builder setTotalCount(long value) {
        bitField0_ |= 0x00000008;
        totalCount_ = value;

        return this;
      }
      public Builder clearTotalCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        totalCount_ = 0L;

        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponsePropFansOfferRanks)
    }

    static {
      // Creates the empty default response at class load, with no ranks and no presence bits.
      defaultInstance = new ResponsePropFansOfferRanks(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponsePropFansOfferRanks)
  }
}
