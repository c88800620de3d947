// Written: the user protocol's manage-user messages (op 100), from their callers (the live room's
// user card and ban lists), and its add-friend messages (op 85, the new-friend screen's accept);
// field numbers are guesses in the order the callers set them.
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

/**
 * Defines four protobuf-lite messages for the user protocol: a manage-user request and its
 * response, and an add-friend request and its response. Each message has a read-only view
 * interface, a message class with getters only, and a mutable Builder. Callers fill a Builder with
 * setters and call build(); the message is then written through getSerializedSize and writeTo,
 * which emit only fields whose has bit is set, followed by any unknown fields kept from parsing.
 * Incoming bytes go through each class's static PARSER, whose parsePartialFrom runs a private
 * stream constructor that dispatches on each tag. Both requests embed a head message from
 * LZModelsPtlbuf as field 1, and the manage-user response embeds a Prompt from the same class.
 */
public final class LZUserPtlbuf {
  private LZUserPtlbuf() {}

  // the manage-user request: the room (targetId, targetType 1), the user, the operation (1 ban talk, 2 undo)
  public interface RequestManageUserOrBuilder extends
      MessageLiteOrBuilder {
    /**
     * Each has method reports presence apart from the value, so a field set to 0 and a field never
     * set both read 0 from the getter but differ here.
     */
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    boolean hasTargetId();
    long getTargetId();
    boolean hasTargetType();
    int getTargetType();
    boolean hasTargetUserId();
    long getTargetUserId();
    boolean hasOperation();
    int getOperation();
  }
  /**
   * Holds the field values, their has bits and any unrecognised bytes; instances come from the
   * Builder, from PARSER, or as the shared default instance.
   */
  public static final class RequestManageUser extends
      GeneratedMessageLite implements RequestManageUserOrBuilder {
    /**
     * Used by buildPartial: the builder's unknown fields become this message's, and buildPartial
     * copies the field values and has bits in afterwards.
     */
    private RequestManageUser(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only for the default instance: starts with no unknown fields and leaves the field values to
     * initFields in the static block; the flag is ignored.
     */
    private RequestManageUser(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Shared instance with no has bits set and every field at its default; Builder.mergeFrom
     * compares against it by identity to skip merging.
     */
    private static final RequestManageUser defaultInstance;
    public static RequestManageUser getDefaultInstance() {
      return defaultInstance;
    }

    public RequestManageUser getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Bytes of each field this parser did not recognise, in arrival order, written back unchanged
     * by writeTo so they survive a parse and re-send.
     */
    private final ByteString unknownFields;
    /**
     * Reads fields until the input ends or an end-group tag appears. A tag packs field number and
     * wire type as number*8+type, so field 2 as a varint arrives as 16 and field 1 as a
     * length-delimited message arrives as 10.
     */
    private RequestManageUser(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults go in first so that fields absent from the input read as 0 or the default head
      // rather than as null.
      initFields();
      int mutable_bitField0_ = 0;
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input is exhausted, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Any tag not listed, including a known field number with an unexpected wire type, is
            // copied into unknownFields. For example, targetId sent length-delimited arrives as
            // tag 18, so hasTargetId stays false. parseUnknownField returns false on an end-group
            // tag, which stops reading.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1, tag 1*8+2. If a head was already read, the new one is merged over it
            // instead of replacing it, so two head entries in one input combine field by field.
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
            // Field 2, tag 2*8+0. A repeated occurrence overwrites the earlier value, so the last
            // one in the input wins.
            case 16: {
              bitField0_ |= 0x00000002;
              targetId_ = input.readInt64();
              break;
            }
            // Field 3, tag 24; readInt32 reads a varint and keeps its low 32 bits.
            case 24: {
              bitField0_ |= 0x00000004;
              targetType_ = input.readInt32();
              break;
            }
            // Field 4, tag 32, read as a 64-bit varint.
            case 32: {
              bitField0_ |= 0x00000008;
              targetUserId_ = input.readInt64();
              break;
            }
            // Field 5, tag 40.
            case 40: {
              bitField0_ |= 0x00000010;
              operation_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the fields read so far, so a caller such as Builder.mergeFrom can keep them
        // before the error propagates.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rethrown as InvalidProtocolBufferException with the same message
        // text and the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Runs after a failure as well, so unknown fields read before the error stay on the
          // partial message.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Entry point for all parsing: the parseFrom overloads and Builder.mergeFrom reach
     * parsePartialFrom, which builds a fresh message from the stream constructor.
     */
    public static Parser<RequestManageUser> PARSER =
        new AbstractParser<RequestManageUser>() {
      public RequestManageUser parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestManageUser(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestManageUser> getParserForType() {
      return PARSER;
    }

    /**
     * One has bit per field: 0x01 head, 0x02 targetId, 0x04 targetType, 0x08 targetUserId, 0x10
     * operation. A message with targetId and operation set holds 0x12.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    /**
     * Tests bit 0x01 only; the head's own content is not inspected, so an empty head that was set
     * still counts as present.
     */
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int TARGETID_FIELD_NUMBER = 2;
    private long targetId_;
    public boolean hasTargetId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getTargetId() {
      return targetId_;
    }

    public static final int TARGETTYPE_FIELD_NUMBER = 3;
    private int targetType_;
    public boolean hasTargetType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getTargetType() {
      return targetType_;
    }

    public static final int TARGETUSERID_FIELD_NUMBER = 4;
    private long targetUserId_;
    public boolean hasTargetUserId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getTargetUserId() {
      return targetUserId_;
    }

    public static final int OPERATION_FIELD_NUMBER = 5;
    private int operation_;
    public boolean hasOperation() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getOperation() {
      return operation_;
    }

    /**
     * Gives each field its default value but leaves the has bits untouched, so these defaults do
     * not count as set.
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      targetId_ = 0L;
      targetType_ = 0;
      targetUserId_ = 0L;
      operation_ = 0;
    }
    /**
     * -1 means not yet checked and 1 means checked; no field here is required, so the check
     * records 1 and answers true.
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
     * Writes fields in field-number order, each only when its has bit is set, then the kept
     * unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the sizes first, including the head's through computeMessageSize, so
      // the length prefix written for head is already known.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, targetId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, targetType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, targetUserId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, operation_);
      }
      // Unknown fields go last, wherever they appeared in the parsed input.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 means not computed. The first result is cached and reused, so field values must not
     * change once a size has been taken.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: with only targetId 12345 set, the total is 1 tag byte plus 2 varint bytes, since
      // 12345 fits in 14 bits, giving 3. A negative targetType costs 11 bytes, because a negative
      // int32 is written as a 10-byte varint.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, targetId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, targetType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, targetUserId_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, operation_);
      }
      // Unknown bytes are counted as they are, since writeTo copies them raw.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the base class's replacement object instead of writing these
     * fields directly.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Reads the whole buffer as one message; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static RequestManageUser parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestManageUser parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * Reads until the stream ends, so the stream must carry exactly one message with no length
     * prefix in front of it.
     */
    public static RequestManageUser parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestManageUser parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields the prototype has set, plus its unknown fields; passing the default
     * instance yields an empty builder.
     */
    public static Builder newBuilder(RequestManageUser prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder is separate from this message, so changing it does not alter this
     * message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Holds its own copy of each field and has bit; build and buildPartial copy them into a new
     * message, so the builder can keep being changed and reused afterwards.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestManageUser, Builder>
        implements RequestManageUserOrBuilder {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears every has bit, after the base class clears
       * the unknown fields, so a following build yields an empty message.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        targetId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        targetType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        targetUserId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        operation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      /**
       * Goes through buildPartial and mergeFrom, so the copy carries only fields whose has bit is
       * set, and the head is shared by reference rather than deep-copied.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestManageUser getDefaultInstanceForType() {
        return RequestManageUser.getDefaultInstance();
      }

      /**
       * The result's isInitialized has no required field to check, so this never throws here and
       * behaves like buildPartial.
       */
      public RequestManageUser build() {
        RequestManageUser result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whatever their bits, but only the set bits are carried over, so the new
       * message's has methods match the builder's at this moment.
       */
      public RequestManageUser buildPartial() {
        RequestManageUser result = new RequestManageUser(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The head reference is shared with the builder; a later setHead on the builder replaces
        // its own reference and does not touch this result.
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.targetId_ = targetId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.targetType_ = targetType_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.targetUserId_ = targetUserId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.operation_ = operation_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Scalars present in other overwrite this builder's values, while a present head is merged
       * in through mergeHead.
       */
      public Builder mergeFrom(RequestManageUser other) {
        // Identity check: merging the shared default instance changes nothing.
        if (other == RequestManageUser.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasTargetId()) {
          setTargetId(other.getTargetId());
        }
        if (other.hasTargetType()) {
          setTargetType(other.getTargetType());
        }
        if (other.hasTargetUserId()) {
          setTargetUserId(other.getTargetUserId());
        }
        if (other.hasOperation()) {
          setOperation(other.getOperation());
        }
        // The other message's unknown bytes are appended after this builder's own.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses into a temporary message and merges it in. If parsing fails, the fields read before
       * the error are still merged before the exception is rethrown, so the builder may be left
       * partly updated.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestManageUser parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The stream constructor attached its partly filled self to the exception, so the cast
          // recovers it for the merge in the finally block.
          parsedMessage = (RequestManageUser) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's has bits, which buildPartial copies across one by one.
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
       * Rejects null with NullPointerException and marks head as present.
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
       * Stores what builderForValue.build() returns at the time of the call; later changes to that
       * builder are not seen here.
       */
      public Builder setHead(LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * When a non-default head is already set, value's set fields are layered over it; otherwise
       * value replaces it. For example, a head that sets only one field, merged over an existing
       * head, leaves the existing head's other fields in place.
       */
      public Builder mergeHead(LZModelsPtlbuf.head value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
          head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
        } else {
          head_ = value;
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the default head and clears bit 0x01, so hasHead turns false and writeTo skips
       * field 1.
       */
      public Builder clearHead() {
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private long targetId_ ;
      public boolean hasTargetId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getTargetId() {
        return targetId_;
      }
      /**
       * Any long is accepted, 0 and negatives included; setting marks presence, so even 0 is
       * written to the wire.
       */
      public Builder setTargetId(long value) {
        bitField0_ |= 0x00000002;
        targetId_ = value;
        return this;
      }
      /**
       * Clearing differs from setting 0: with the bit cleared, writeTo leaves field 2 out
       * entirely.
       */
      public Builder clearTargetId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        targetId_ = 0L;
        return this;
      }

      private int targetType_ ;
      public boolean hasTargetType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getTargetType() {
        return targetType_;
      }
      /**
       * No range check is made; whatever int is stored here is what writeTo sends.
       */
      public Builder setTargetType(int value) {
        bitField0_ |= 0x00000004;
        targetType_ = value;
        return this;
      }
      public Builder clearTargetType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        targetType_ = 0;
        return this;
      }

      private long targetUserId_ ;
      public boolean hasTargetUserId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getTargetUserId() {
        return targetUserId_;
      }
      /**
       * Sets bit 0x08 along with the value, so the user id is sent even when it is 0.
       */
      public Builder setTargetUserId(long value) {
        bitField0_ |= 0x00000008;
        targetUserId_ = value;
        return this;
      }
      public Builder clearTargetUserId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        targetUserId_ = 0L;
        return this;
      }

      private int operation_ ;
      public boolean hasOperation() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getOperation() {
        return operation_;
      }
      /**
       * No range check: any int is stored and sent as it is.
       */
      public Builder setOperation(int value) {
        bitField0_ |= 0x00000010;
        operation_ = value;
        return this;
      }
      public Builder clearOperation() {
        bitField0_ = (bitField0_ & ~0x00000010);
        operation_ = 0;
        return this;
      }

    }

    static {
      // Builds the shared default after the rest of the class is set up; initFields gives it
      // default values while its has bits stay 0.
      defaultInstance = new RequestManageUser(true);
      defaultInstance.initFields();
    }
  }

  // the manage-user answer: rcode 0 done, and a prompt to show
  public interface ResponseManageUserOrBuilder extends
      MessageLiteOrBuilder {
    /**
     * An rcode of 0 read from the wire and an rcode never sent both give getRcode 0; only hasRcode
     * tells them apart.
     */
    boolean hasRcode();
    int getRcode();
    boolean hasPrompt();
    LZModelsPtlbuf.Prompt getPrompt();
  }
  /**
   * Parsed from the server's reply; the same structure as the request classes, with rcode as field
   * 1 and a Prompt message as field 2.
   */
  public static final class ResponseManageUser extends
      GeneratedMessageLite implements ResponseManageUserOrBuilder {
    private ResponseManageUser(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseManageUser(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseManageUser defaultInstance;
    public static ResponseManageUser getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseManageUser getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Any field other than rcode and prompt ends up here and is written back by writeTo.
     */
    private final ByteString unknownFields;
    /**
     * Recognises tag 8, field 1 as a varint, and tag 18, field 2 as a length-delimited message;
     * every other tag is kept as unknown bytes.
     */
    private ResponseManageUser(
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
            // A field with an unexpected wire type, such as rcode sent length-delimited as tag 10,
            // lands here and leaves hasRcode false.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A later rcode overwrites an earlier one in the same input.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // A second prompt in the same input is merged into the first rather than replacing it.
            case 18: {
              LZModelsPtlbuf.Prompt.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = prompt_.toBuilder();
              }
              prompt_ = input.readMessage(LZModelsPtlbuf.Prompt.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(prompt_);
                prompt_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly read response travels with the exception so Builder.mergeFrom can keep what
        // arrived.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Used by all parseFrom overloads and by Builder.mergeFrom.
     */
    public static Parser<ResponseManageUser> PARSER =
        new AbstractParser<ResponseManageUser>() {
      public ResponseManageUser parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseManageUser(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseManageUser> getParserForType() {
      return PARSER;
    }

    /**
     * Has bits: 0x01 rcode, 0x02 prompt.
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

    public static final int PROMPT_FIELD_NUMBER = 2;
    private LZModelsPtlbuf.Prompt prompt_;
    public boolean hasPrompt() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt_;
    }

    /**
     * Installs the default Prompt, so a response without field 2 still returns a Prompt object
     * from getPrompt.
     */
    private void initFields() {
      rcode_ = 0;
      prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
    }
    /**
     * No required field exists here, so the first check records 1 and every later call answers
     * true.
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
     * Writes rcode, then prompt, then the kept unknown bytes, each field only when its has bit is
     * set.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the cached sizes, including the Prompt's, before its length prefix is written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, prompt_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: rcode 0 set gives 1 tag byte plus 1 value byte, so 2; with no field set and no
     * unknown bytes, the size is 0.
     */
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
          .computeMessageSize(2, prompt_);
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

    public static ResponseManageUser parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseManageUser parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * Reads until the stream ends, treating everything as one response.
     */
    public static ResponseManageUser parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseManageUser parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseManageUser prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form of the response, used by merges and by anyone building a reply.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseManageUser, Builder>
        implements ResponseManageUserOrBuilder {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets rcode to 0 and the prompt to the default, clearing both has bits.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * The copy shares the same Prompt object, since buildPartial and mergeFrom pass the
       * reference along.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseManageUser getDefaultInstanceForType() {
        return ResponseManageUser.getDefaultInstance();
      }

      /**
       * Cannot fail for missing fields, because the result's isInitialized answers true.
       */
      public ResponseManageUser build() {
        ResponseManageUser result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies values and only the set has bits, so an unset rcode stays unset in the result even
       * though it reads 0.
       */
      public ResponseManageUser buildPartial() {
        ResponseManageUser result = new ResponseManageUser(this);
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

      /**
       * rcode from other replaces this builder's when present; prompt is merged field by field
       * through mergePrompt.
       */
      public Builder mergeFrom(ResponseManageUser other) {
        if (other == ResponseManageUser.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasPrompt()) {
          mergePrompt(other.getPrompt());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed, even on failure, before rethrowing the error.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseManageUser parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseManageUser) e.getUnfinishedMessage();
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
      /**
       * Marks rcode as present with any int value, including 0.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        return this;
      }
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        return this;
      }

      private LZModelsPtlbuf.Prompt prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      public boolean hasPrompt() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public LZModelsPtlbuf.Prompt getPrompt() {
        return prompt_;
      }
      /**
       * Rejects null with NullPointerException and marks the prompt as present.
       */
      public Builder setPrompt(LZModelsPtlbuf.Prompt value) {
        if (value == null) {
          throw new NullPointerException();
        }
        prompt_ = value;
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Stores what builderForValue.build() returns now; later changes to that builder are not
       * seen here.
       */
      public Builder setPrompt(LZModelsPtlbuf.Prompt.Builder builderForValue) {
        prompt_ = builderForValue.build();
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * When a non-default prompt is already set, value is merged over it; otherwise value becomes
       * the prompt.
       */
      public Builder mergePrompt(LZModelsPtlbuf.Prompt value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            prompt_ != LZModelsPtlbuf.Prompt.getDefaultInstance()) {
          prompt_ = LZModelsPtlbuf.Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
        } else {
          prompt_ = value;
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Restores the default Prompt and clears bit 0x02, so writeTo leaves field 2 out.
       */
      public Builder clearPrompt() {
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

    }

    static {
      // The default response has no has bits set, an rcode of 0 and the default Prompt.
      defaultInstance = new ResponseManageUser(true);
      defaultInstance.initFields();
    }
  }

  // the add-friend request (op 85): the operation (1 accept the request), the user, the source (0)
  public interface RequestAddFriendOrBuilder extends
      MessageLiteOrBuilder {
    /**
     * As in the manage-user request, head is field 1 and each has method tracks presence apart
     * from the value.
     */
    boolean hasHead();
    LZModelsPtlbuf.head getHead();
    boolean hasType();
    int getType();
    boolean hasUserId();
    long getUserId();
    boolean hasSource();
    int getSource();
  }
  /**
   * Carries the head, an operation type, the user id and a source; each is written only when set.
   */
  public static final class RequestAddFriend extends
      GeneratedMessageLite implements RequestAddFriendOrBuilder {
    private RequestAddFriend(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestAddFriend(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestAddFriend defaultInstance;
    public static RequestAddFriend getDefaultInstance() {
      return defaultInstance;
    }

    public RequestAddFriend getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Unrecognised fields from a parsed request are kept here and written back by writeTo.
     */
    private final ByteString unknownFields;
    /**
     * Recognises tags 10 (head, length-delimited), 16 (type), 24 (userId as a 64-bit varint) and
     * 32 (source); other tags become unknown bytes.
     */
    private RequestAddFriend(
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
            // A known field number with an unexpected wire type, such as userId sent as tag 26, is
            // kept as unknown and hasUserId stays false.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Repeated head entries are merged together, as in the manage-user request.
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
            // Field 2; a later occurrence overwrites an earlier one.
            case 16: {
              bitField0_ |= 0x00000002;
              type_ = input.readInt32();
              break;
            }
            // Field 3, read as a 64-bit varint.
            case 24: {
              bitField0_ |= 0x00000004;
              userId_ = input.readInt64();
              break;
            }
            // Field 4; a source of 0 sent on the wire still sets the has bit.
            case 32: {
              bitField0_ |= 0x00000008;
              source_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read request so Builder.mergeFrom can keep it before rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          // Keeps unknown bytes read before any failure.
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * All parsing of this request runs through parsePartialFrom and the stream constructor.
     */
    public static Parser<RequestAddFriend> PARSER =
        new AbstractParser<RequestAddFriend>() {
      public RequestAddFriend parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestAddFriend(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestAddFriend> getParserForType() {
      return PARSER;
    }

    /**
     * Has bits: 0x01 head, 0x02 type, 0x04 userId, 0x08 source.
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

    public static final int USERID_FIELD_NUMBER = 3;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getUserId() {
      return userId_;
    }

    public static final int SOURCE_FIELD_NUMBER = 4;
    private int source_;
    public boolean hasSource() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getSource() {
      return source_;
    }

    /**
     * Defaults leave every has bit clear, so a new request sends nothing until fields are set.
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      type_ = 0;
      userId_ = 0L;
      source_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No field is required, so the result is 1 after the first call and true every time.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes head, type, userId and source in that order, each only when present, then the unknown
     * bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Caches sizes first, including the head's, before its length prefix is written.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, userId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, source_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: type 1, userId 12345 and source 0 set, without head, gives 2 + 3 + 2 bytes, so 7.
     * Source 0 still costs 2 bytes because it is marked present; clearSource drops them.
     */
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
          .computeInt64Size(3, userId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, source_);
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
     * Parses the whole buffer as one request; malformed bytes surface as
     * InvalidProtocolBufferException.
     */
    public static RequestAddFriend parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestAddFriend parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestAddFriend parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestAddFriend parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Only fields the prototype has set are copied into the new builder.
     */
    public static Builder newBuilder(RequestAddFriend prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used by callers to assemble the request before build().
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestAddFriend, Builder>
        implements RequestAddFriendOrBuilder {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears all four fields and their has bits, after the base class drops the unknown fields.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        source_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      /**
       * The copy shares the head object and carries only the fields marked present.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestAddFriend getDefaultInstanceForType() {
        return RequestAddFriend.getDefaultInstance();
      }

      /**
       * Never throws for missing fields, since no field is required.
       */
      public RequestAddFriend build() {
        RequestAddFriend result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Has bits are carried over one by one, so presence in the result matches the builder at the
       * time of the call.
       */
      public RequestAddFriend buildPartial() {
        RequestAddFriend result = new RequestAddFriend(this);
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
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.source_ = source_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Skips the default instance by identity; otherwise set scalars overwrite and head merges.
       */
      public Builder mergeFrom(RequestAddFriend other) {
        if (other == RequestAddFriend.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
        }
        if (other.hasSource()) {
          setSource(other.getSource());
        }
        // The other request's unknown bytes follow this builder's own.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses, then merges the result; on failure the partly read request is merged before the
       * exception is rethrown.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestAddFriend parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestAddFriend) e.getUnfinishedMessage();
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
       * Rejects null with NullPointerException.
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
       * Takes a snapshot through builderForValue.build(); later changes to that builder are not
       * seen.
       */
      public Builder setHead(LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges over a non-default head already set; otherwise replaces it with value.
       */
      public Builder mergeHead(LZModelsPtlbuf.head value) {
        if (((bitField0_ & 0x00000001) == 0x00000001) &&
            head_ != LZModelsPtlbuf.head.getDefaultInstance()) {
          head_ = LZModelsPtlbuf.head.newBuilder(head_).mergeFrom(value).buildPartial();
        } else {
          head_ = value;
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * hasHead turns false and field 1 is left out of writeTo.
       */
      public Builder clearHead() {
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private int type_ ;
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getType() {
        return type_;
      }
      /**
       * Any int is stored without checking and sent as it is.
       */
      public Builder setType(int value) {
        bitField0_ |= 0x00000002;
        type_ = value;
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        return this;
      }

      private long userId_ ;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getUserId() {
        return userId_;
      }
      /**
       * Marks userId present, so even 0 is written as field 3.
       */
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000004;
        userId_ = value;
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userId_ = 0L;
        return this;
      }

      private int source_ ;
      public boolean hasSource() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getSource() {
        return source_;
      }
      /**
       * Setting source to 0 still marks it present, so it is sent; clearSource is the way to leave
       * it out.
       */
      public Builder setSource(int value) {
        bitField0_ |= 0x00000008;
        source_ = value;
        return this;
      }
      /**
       * Clears bit 0x08 and resets source to 0.
       */
      public Builder clearSource() {
        bitField0_ = (bitField0_ & ~0x00000008);
        source_ = 0;
        return this;
      }

    }

    static {
      // The shared default request has no has bits set and default field values.
      defaultInstance = new RequestAddFriend(true);
      defaultInstance.initFields();
    }
  }

  // the add-friend answer: rcode 0 added, 1 already friends, 2 the user's friend list is full, 3 the other user's is full
  public interface ResponseAddFriendOrBuilder extends
      MessageLiteOrBuilder {
    /**
     * hasRcode separates an rcode of 0 that was received from an rcode that was never sent.
     */
    boolean hasRcode();
    int getRcode();
  }
  /**
   * The smallest message here: a single int field plus any unknown bytes kept from parsing.
   */
  public static final class ResponseAddFriend extends
      GeneratedMessageLite implements ResponseAddFriendOrBuilder {
    private ResponseAddFriend(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseAddFriend(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseAddFriend defaultInstance;
    public static ResponseAddFriend getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseAddFriend getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    /**
     * Recognises only tag 8, field 1 as a varint; anything else becomes unknown bytes.
     */
    private ResponseAddFriend(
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
            // An end-group tag makes parseUnknownField return false and stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A later rcode overwrites an earlier one in the same input.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial response travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsCodedOutput.flush();
        } catch (IOException e) {
        // Should not happen
        } finally {
          unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    /**
     * Used by the parseFrom overloads and by Builder.mergeFrom.
     */
    public static Parser<ResponseAddFriend> PARSER =
        new AbstractParser<ResponseAddFriend>() {
      public ResponseAddFriend parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseAddFriend(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseAddFriend> getParserForType() {
      return PARSER;
    }

    /**
     * Only bit 0x01 is used, for rcode.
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
    private byte memoizedIsInitialized = -1;
    /**
     * With no required field, the first call stores 1 and the answer is true from then on.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes rcode only when present, then the kept unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: rcode 3 set gives 1 tag byte and 1 value byte, so 2; a negative rcode would take 11
     * bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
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

    public static ResponseAddFriend parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * Reads the whole array as one response.
     */
    public static ResponseAddFriend parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseAddFriend parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseAddFriend parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseAddFriend prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Mutable form holding rcode and its has bit.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseAddFriend, Builder>
        implements ResponseAddFriendOrBuilder {
      private Builder() {
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets rcode to 0 and clears its has bit after the base class drops the unknown fields.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseAddFriend getDefaultInstanceForType() {
        return ResponseAddFriend.getDefaultInstance();
      }

      /**
       * Never throws for missing fields, since rcode is optional.
       */
      public ResponseAddFriend build() {
        ResponseAddFriend result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies rcode and carries its has bit over only when it is set.
       */
      public ResponseAddFriend buildPartial() {
        ResponseAddFriend result = new ResponseAddFriend(this);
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
       * Skips the default instance; otherwise a present rcode overwrites this builder's and
       * unknown bytes are appended.
       */
      public Builder mergeFrom(ResponseAddFriend other) {
        if (other == ResponseAddFriend.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges the partly parsed response even when parsing fails, then rethrows.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseAddFriend parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseAddFriend) e.getUnfinishedMessage();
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
      /**
       * Any int is accepted and marked present.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        return this;
      }
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        return this;
      }

    }

    static {
      // The default response holds rcode 0 with its has bit clear, so hasRcode answers false.
      defaultInstance = new ResponseAddFriend(true);
      defaultInstance.initFields();
    }
  }

}
