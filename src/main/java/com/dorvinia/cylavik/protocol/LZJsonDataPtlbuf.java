/*
 * Defines four protobuf-lite message types, each paired with a read-only interface and a mutable
 * Builder. Two request messages carry a nested head message plus int and long paging values, and
 * two response messages carry an int rcode plus one UTF-8 string field. Incoming bytes go through
 * a class's PARSER into a private stream constructor, which yields an immutable message. Outgoing
 * data is set on a Builder, turned into a message by buildUnchecked, and written by writeTo after
 * getSerializedSize has memoized the length. Each message and Builder keeps its own bitField0_
 * presence mask, and each string field is held as either a String or a ByteString and converted on
 * demand.
 */
package com.dorvinia.cylavik.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder class only; it declares no fields or constructors of its own and exists to group four
 * interface and message pairs under one outer name.
 */
public final class LZJsonDataPtlbuf {
  /**
   * Read-only view shared by RequestGroupJsonData and its Builder, so callers can read either one.
   * Each field has a has* and get* pair; when has* is false, get* returns the default that
   * initFields or the Builder's field initialisers put in place, never null.
   */
  public interface RequestGroupJsonDataOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasGroupId();
    long getGroupId();

    boolean hasIndex();
    int getIndex();

    boolean hasCount();
    int getCount();

    boolean hasTimeStamp();
    int getTimeStamp();

    boolean hasGroupExId();
    String getGroupExId();
    ByteString
        getGroupExIdBytes();

    boolean hasGroupType();
    int getGroupType();
  }
  /**
   * Immutable message holding a head sub-message, a long groupId, four int values and the string
   * groupExId. Instances come from the Builder, from PARSER reading a stream, or are the single
   * default instance made in the static block.
   */
  public static final class RequestGroupJsonData extends
      GeneratedMessageLite
      implements RequestGroupJsonDataOrBuilder {
    // Use RequestGroupJsonData.newBuilder() to construct.
    private RequestGroupJsonData(GeneratedMessageLite.Builder builder) {
      // The base constructor receives the builder first; the builder's unknown-field bytes are
      // then taken so that bytes merged into a builder survive build().
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block, which calls initFields right after, because this constructor
     * sets no field except unknownFields.
     */
    private RequestGroupJsonData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    /**
     * Shared empty instance; mergeFromMessage compares against it by identity to skip work, so it
     * must never be replaced after class initialisation.
     */
    private static final RequestGroupJsonData defaultInstance;
    public static RequestGroupJsonData getDefaultInstance() {
      return defaultInstance;
    }
    
    public RequestGroupJsonData getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Raw encoded bytes of every field whose tag no case below recognises. For example, tag 64
     * (field 8, varint) lands here and is written back unchanged after field 7 by writeTo.
     */
    private final ByteString unknownFields;
    private RequestGroupJsonData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set before reading, so a field absent from the input still reads as 0, 0L, ""
      // or the default head rather than null.
      initFields();
      ByteString.Output unknownFields = ByteString.newOutput();
      // Unrecognised fields are re-encoded into this stream as they are skipped, so their bytes
      // are kept in wire order.
      CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input; any other tag is the field number shifted left by
          // three bits OR-ed with the wire type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Listed first but a Java switch matches by value, so position is irrelevant.
            // parseUnknownField copies the field into unknownFieldsOutput and returns false only
            // on an end-group tag, which ends this message. A known field sent with the wrong wire
            // type, such as tag 18 (field 2, length-delimited), also falls here and is kept as
            // unknown.
            default: {
              if (!parseUnknownField(input, unknownFieldsOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited). If head already appeared
            // earlier in the input, the new occurrence is merged into the earlier one instead of
            // replacing it, so two partial heads on the wire combine field by field.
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
            // Tag 16 is field 2 as a varint read into a long. If the tag repeats, the last value
            // read wins, as for every scalar case below.
            case 16: {
              bitField0_ |= 0x00000002;
              groupId_ = input.readInt64();
              break;
            }
            // Tags 24, 32 and 40 are fields 3, 4 and 5, each a varint read as int32; a negative
            // value arrives as a ten-byte varint and still decodes here.
            case 24: {
              bitField0_ |= 0x00000004;
              index_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              count_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              timeStamp_ = input.readInt32();
              break;
            }
            // Tag 50 is field 6, length-delimited. The bytes are stored undecoded; UTF-8 decoding
            // is deferred to getGroupExId, so invalid text does not fail the parse.
            case 50: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              groupExId_ = bs;
              break;
            }
            // Tag 56 is field 7 as a varint.
            case 56: {
              bitField0_ |= 0x00000040;
              groupType_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rewrapped as InvalidProtocolBufferException so callers handle a
        // single exception type that still carries the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          unknownFieldsOutput.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        // Runs last on every path, after unknownFields has been fixed.
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Entry point for every static parseFrom and parseDelimitedFrom below. parsePartialFrom builds
     * a fresh object through the stream constructor, while the AbstractParser methods add the
     * isInitialized check, which always passes for this type.
     */
    public static Parser<RequestGroupJsonData> PARSER =
          new AbstractParser<RequestGroupJsonData>() {
      public RequestGroupJsonData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestGroupJsonData(input, extensionRegistry);
      }
    };
    
    public Parser<RequestGroupJsonData> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 head, 0x02 groupId, 0x04 index, 0x08 count, 0x10 timeStamp, 0x20
     * groupExId and 0x40 groupType. A message with only groupId and groupType set holds 0x02 |
     * 0x40 = 0x42.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    /**
     * Presence is tracked only by the bit, so a head explicitly set to its default still reports
     * true and is written to the wire.
     */
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }
    
    public static final int GROUPID_FIELD_NUMBER = 2;
    private long groupId_;
    public boolean hasGroupId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getGroupId() {
      return groupId_;
    }
    
    public static final int INDEX_FIELD_NUMBER = 3;
    private int index_;
    public boolean hasIndex() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getIndex() {
      return index_;
    }
    
    public static final int COUNT_FIELD_NUMBER = 4;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getCount() {
      return count_;
    }
    
    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    private int timeStamp_;
    public boolean hasTimeStamp() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getTimeStamp() {
      return timeStamp_;
    }
    
    public static final int GROUPEXID_FIELD_NUMBER = 6;
    /**
     * Holds a String after decoding or a ByteString straight from the wire; the two getters below
     * switch between the forms and cache the result.
     */
    private Object groupExId_;
    public boolean hasGroupExId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Decodes the stored bytes as UTF-8 each time until a decode succeeds on valid input; only
     * then is the String cached. Invalid bytes stay as the original ByteString, so
     * getGroupExIdBytes and writeTo still emit exactly what was received instead of replacement
     * characters.
     */
    public String getGroupExId() {
      Object ref = groupExId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          groupExId_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String back to UTF-8 and caches the ByteString in its place. The serialized
     * bytes do not change, which keeps the memoized size valid even though the field object is
     * replaced.
     */
    public ByteString
        getGroupExIdBytes() {
      Object ref = groupExId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        groupExId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int GROUPTYPE_FIELD_NUMBER = 7;
    private int groupType_;
    public boolean hasGroupType() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getGroupType() {
      return groupType_;
    }
    
    /**
     * Sets defaults only; bitField0_ is not touched, so every has* reading depends solely on the
     * stream constructor or the Builder setting bits.
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      groupId_ = 0L;
      index_ = 0;
      count_ = 0;
      timeStamp_ = 0;
      groupExId_ = "";
      groupType_ = 0;
    }
    /**
     * Tri-state cache: -1 means not yet computed, 1 means initialised; isInitialized never stores
     * 0.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      // No field is checked; the result is only memoized.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
    
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes only fields whose presence bit is set, in ascending field number, then appends the
     * raw unknown bytes. Field order on the wire therefore differs from input order when unknown
     * fields were interleaved.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills memoizedSerializedSize, and through computeMessageSize the size of head, before any
      // bytes are written, so length prefixes computed during writing reuse cached values.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, groupId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, index_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, count_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, timeStamp_);
      }
      // getGroupExIdBytes may swap the cached String for a ByteString as a side effect of writing.
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getGroupExIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, groupType_);
      }
      output.writeRawBytes(unknownFields);
    }
    
    /**
     * -1 marks "not computed". The cache stays correct because field values never change after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag plus value size for each set field. With groupId = 300 and index = 5 set: field 2
     * takes one tag byte and a two-byte varint (3), field 3 takes one tag byte and one value byte
     * (2), total 5 plus any unknown bytes. A negative index would cost 11 bytes, since int32
     * negatives use ten varint bytes.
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
          .computeInt64Size(2, groupId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, index_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, count_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, timeStamp_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Counts tag, length prefix and content: groupExId "abc" gives 1 + 1 + 3 = 5 bytes. A
        // length of 128 or more needs a two-byte prefix.
        size += CodedOutputStream
          .computeBytesSize(6, getGroupExIdBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, groupType_);
      }
      // Unknown fields are counted at their raw length, matching writeRawBytes in writeTo.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is routed to the GeneratedMessageLite implementation; serialVersionUID is
     * pinned to 0 for that form.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each static parse overload hands its input to PARSER, so all of them share the stream
     * constructor and its partial-message behaviour on error.
     */
    public static RequestGroupJsonData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestGroupJsonData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestGroupJsonData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestGroupJsonData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestGroupJsonData parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestGroupJsonData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * The delimited variants first read a varint byte count and then parse exactly that many
     * bytes, so several messages can be read back to back from one InputStream.
     */
    public static RequestGroupJsonData parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestGroupJsonData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestGroupJsonData parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestGroupJsonData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * toBuilder and newBuilder(prototype) copy only the present fields through mergeFromMessage;
     * passing the default instance yields an empty builder through that method's identity
     * shortcut.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestGroupJsonData prototype) {
      return newBuilder().mergeFromMessage(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable counterpart holding its own copy of every field and its own bitField0_; building
     * does not reset it, so one builder can produce several messages.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder
        implements RequestGroupJsonDataOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZJsonDataPtlbuf.RequestGroupJsonData.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
    
      /**
       * Holds no logic; the constructor calls it, but there are no nested builders to prepare.
       */
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
    
      /**
       * These overrides route the untyped GeneratedMessageLite.Builder API to the typed methods
       * below, casting where needed; mergeFrom(GeneratedMessageLite) throws ClassCastException if
       * handed another message type.
       */
      @Override
      public Builder clear() {
        return clearFields();
      }
      
      @Override
      public Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFromMessage((RequestGroupJsonData) message);
      }
      
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFromStream(input, extensionRegistry);
      }
      
      @Override
      public MessageLite build() {
        return buildChecked();
      }
      
      @Override
      public MessageLite buildPartial() {
        return buildUnchecked();
      }
      
      @Override
      public GeneratedMessageLite getDefaultInstanceForType() {
        return getDefaultMessage();
      }
    
      /**
       * super.clear() runs the base builder's reset first. Each field then returns to its
       * initFields default with its bit cleared, so the builder reads the same as a fresh one.
       */
      public Builder clearFields() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        groupId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        index_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        timeStamp_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        groupExId_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        groupType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      @Override
      public Builder clone() {
        // Takes a snapshot by building an unchecked message and merging it into a new builder;
        // only present fields and unknown bytes carry over.
        return create().mergeFromMessage(buildUnchecked());
      }
      
      public RequestGroupJsonData getDefaultMessage() {
        return RequestGroupJsonData.getDefaultInstance();
      }
      
      /**
       * The uninitialised branch never fires here, because isInitialized always returns true for
       * this type.
       */
      public RequestGroupJsonData buildChecked() {
        RequestGroupJsonData hr = buildUnchecked();
        if (!hr.isInitialized()) {
          throw newUninitializedMessageException(hr);
        }
        return hr;
      }
      
      /**
       * Every value is copied whether or not its bit is set, but only set bits reach the result.
       * Unset values always equal their defaults, because each bit is cleared only in clearFields
       * together with the value reset. For example, with only setCount(20) done, the result has
       * bitField0_ 0x08 and count_ 20.
       */
      public RequestGroupJsonData buildUnchecked() {
        RequestGroupJsonData result = new RequestGroupJsonData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.groupId_ = groupId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.index_ = index_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.timeStamp_ = timeStamp_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.groupExId_ = groupExId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.groupType_ = groupType_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Present fields in other overwrite this builder's values, head is merged rather than
       * replaced, and absent fields are left alone. With index 1 here and other holding index 2
       * and no count, the builder ends with index 2 and its previous count.
       */
      public Builder mergeFromMessage(RequestGroupJsonData other) {
        if (other == RequestGroupJsonData.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasGroupId()) {
          setGroupId(other.getGroupId());
        }
        if (other.hasIndex()) {
          setIndex(other.getIndex());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        if (other.hasTimeStamp()) {
          setTimeStamp(other.getTimeStamp());
        }
        if (other.hasGroupExId()) {
          // The raw object, String or ByteString, is copied as is, so no UTF-8 decoding or
          // encoding happens during a merge; the bit is set directly because the builder has no
          // setter for this field.
          bitField0_ |= 0x00000020;
          groupExId_ = other.groupExId_;
        }
        if (other.hasGroupType()) {
          setGroupType(other.getGroupType());
        }
        // The other message's unknown bytes are appended after the builder's own, so repeated
        // merges accumulate them in merge order.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * On a parse failure the fields read so far are still merged in finally before the exception
       * propagates, so the builder holds partial data after the throw.
       */
      public Builder mergeFromStream(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestGroupJsonData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestGroupJsonData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFromMessage(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Separate from the message's mask; buildUnchecked translates it bit for bit into the
       * result.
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
       * The existing head is merged into only when it is both present and not the shared default
       * instance; otherwise the incoming value replaces it. Either way the presence bit ends up
       * set.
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
      
      private long groupId_ ;
      public boolean hasGroupId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getGroupId() {
        return groupId_;
      }
      /**
       * Any value, including 0L, marks the field present, so setGroupId(0) makes hasGroupId true
       * and costs two bytes on the wire.
       */
      public Builder setGroupId(long value) {
        bitField0_ |= 0x00000002;
        groupId_ = value;
        
        return this;
      }
      
      private int index_ ;
      public boolean hasIndex() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getIndex() {
        return index_;
      }
      /**
       * Setting index to 0 still counts as present. Field 3 is then written as tag 24 and a
       * one-byte zero, two bytes in total.
       */
      public Builder setIndex(int value) {
        bitField0_ |= 0x00000004;
        index_ = value;
        
        return this;
      }
      
      private int count_ ;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getCount() {
        return count_;
      }
      public Builder setCount(int value) {
        bitField0_ |= 0x00000008;
        count_ = value;
        
        return this;
      }
      
      private int timeStamp_ ;
      public boolean hasTimeStamp() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getTimeStamp() {
        return timeStamp_;
      }
      /**
       * A value such as 1,000,000 needs a three-byte varint, so field 5 then takes 4 bytes
       * including its tag.
       */
      public Builder setTimeStamp(int value) {
        bitField0_ |= 0x00000010;
        timeStamp_ = value;
        
        return this;
      }
      
      /**
       * Starts as the empty String, matching initFields, so getGroupExId on an untouched builder
       * returns "" with no decoding.
       */
      private Object groupExId_ = "";
      public boolean hasGroupExId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Same lazy conversion as the message getter with the branches swapped: bytes are cached as
       * a String only when they are valid UTF-8.
       */
      public String getGroupExId() {
        Object ref = groupExId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            groupExId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getGroupExIdBytes() {
        Object ref = groupExId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          groupExId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      private int groupType_;
      public boolean hasGroupType() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getGroupType() {
        return groupType_;
      }
      /**
       * Marks field 7 present; like the other setters it returns this so calls can be chained.
       */
      public Builder setGroupType(int value) {
        bitField0_ |= 0x00000040;
        groupType_ = value;
        
        return this;
      }
    }
    
    static {
      // Built through the no-init constructor and then filled with defaults; its bitField0_ stays
      // 0, so every has* is false and its serialized size is 0.
      defaultInstance = new RequestGroupJsonData(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view shared by ResponseGroupJsonData and its Builder: an int rcode, an int
   * timeStamp, the string datas and an int isLastPage, each with presence tracked separately from
   * its value.
   */
  public interface ResponseGroupJsonDataOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasTimeStamp();
    int getTimeStamp();

    boolean hasDatas();
    String getDatas();
    ByteString
        getDatasBytes();

    boolean hasIsLastPage();
    int getIsLastPage();
  }
  /**
   * Immutable message with four fields numbered 1 to 4. Its timeStamp is field 2 here, not field 5
   * as in RequestGroupJsonData, so tags are decoded per message type.
   */
  public static final class ResponseGroupJsonData extends
      GeneratedMessageLite
      implements ResponseGroupJsonDataOrBuilder {
    // Use ResponseGroupJsonData.newBuilder() to construct.
    private ResponseGroupJsonData(GeneratedMessageLite.Builder builder) {
      // Keeps unknown bytes gathered or merged in the builder when the message is built.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseGroupJsonData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    private static final ResponseGroupJsonData defaultInstance;
    public static ResponseGroupJsonData getDefaultInstance() {
      return defaultInstance;
    }
    
    public ResponseGroupJsonData getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private ResponseGroupJsonData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so datas reads as "" when field 3 is absent instead of null.
      initFields();
      ByteString.Output unknownFields = ByteString.newOutput();
      CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tags outside 8, 16, 26 and 32 are preserved as unknown fields. Tag 40, which carries
            // timeStamp in RequestGroupJsonData, is unknown here and is copied through unchanged.
            default: {
              if (!parseUnknownField(input, unknownFieldsOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint; a repeated tag overwrites rcode_ with the last value.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              timeStamp_ = input.readInt32();
              break;
            }
            // Tag 26 is field 3 with wire type 2. The raw bytes are stored and decoded to a String
            // only when getDatas is called, which keeps large payloads undecoded until needed.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              datas_ = bs;
              break;
            }
            // Tag 32 is field 4 read as a plain int32; any int value is accepted, not just 0 or 1.
            case 32: {
              bitField0_ |= 0x00000008;
              isLastPage_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly built object lets mergeFromStream keep rcode or datas if they were
        // read before the stream broke.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // unknownFields is assigned in the inner finally so the final field is always set, even on
        // a failed flush.
        try {
          unknownFieldsOutput.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Shared parser used by every static parse method; each call creates one new message through
     * the stream constructor.
     */
    public static Parser<ResponseGroupJsonData> PARSER =
          new AbstractParser<ResponseGroupJsonData>() {
      public ResponseGroupJsonData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseGroupJsonData(input, extensionRegistry);
      }
    };
    
    public Parser<ResponseGroupJsonData> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 rcode, 0x02 timeStamp, 0x04 datas, 0x08 isLastPage.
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
    
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private int timeStamp_;
    public boolean hasTimeStamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getTimeStamp() {
      return timeStamp_;
    }
    
    public static final int DATAS_FIELD_NUMBER = 3;
    private Object datas_;
    public boolean hasDatas() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * The String is cached only when the bytes are valid UTF-8. For invalid input the decoded text
     * is returned, but the original bytes remain stored for re-serialisation.
     */
    public String getDatas() {
      Object ref = datas_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          datas_ = s;
        }
        return s;
      }
    }
    /**
     * Converts a cached String back to bytes and stores the ByteString, so a following writeTo
     * uses these bytes without encoding again.
     */
    public ByteString
        getDatasBytes() {
      Object ref = datas_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        datas_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int ISLASTPAGE_FIELD_NUMBER = 4;
    private int isLastPage_;
    public boolean hasIsLastPage() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getIsLastPage() {
      return isLastPage_;
    }
    
    private void initFields() {
      rcode_ = 0;
      timeStamp_ = 0;
      datas_ = "";
      isLastPage_ = 0;
    }
    /**
     * Only -1 and 1 are ever stored in this cache.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      // No field is checked; the result is only memoized.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
    
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Fields are emitted in the order 1 to 4 and only when present, followed by the raw unknown
     * bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, timeStamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getDatasBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, isLastPage_);
      }
      output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: rcode 0, datas "{}" and isLastPage 1 all present give 2 + (1 + 1 + 2) + 2 = 8
     * bytes. An rcode of -1 alone would cost 11 bytes, since negative int32 values use ten varint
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, timeStamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getDatasBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, isLastPage_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is delegated to the GeneratedMessageLite form.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every static parse overload forwards to PARSER with the given source and optional registry.
     */
    public static ResponseGroupJsonData parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseGroupJsonData parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseGroupJsonData parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseGroupJsonData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseGroupJsonData parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseGroupJsonData parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseGroupJsonData parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponseGroupJsonData parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponseGroupJsonData parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseGroupJsonData parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * toBuilder copies the present fields into a fresh builder; later changes to that builder do
     * not affect this message.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseGroupJsonData prototype) {
      return newBuilder().mergeFromMessage(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable counterpart with its own presence mask; setters mark fields present even for zero
     * values.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder
        implements ResponseGroupJsonDataOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZJsonDataPtlbuf.ResponseGroupJsonData.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
    
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
    
      /**
       * Adapters from the untyped base builder API to the typed methods;
       * mergeFrom(GeneratedMessageLite) casts to ResponseGroupJsonData.
       */
      @Override
      public Builder clear() {
        return clearFields();
      }
      
      @Override
      public Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFromMessage((ResponseGroupJsonData) message);
      }
      
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFromStream(input, extensionRegistry);
      }
      
      @Override
      public MessageLite build() {
        return buildChecked();
      }
      
      @Override
      public MessageLite buildPartial() {
        return buildUnchecked();
      }
      
      @Override
      public GeneratedMessageLite getDefaultInstanceForType() {
        return getDefaultMessage();
      }
    
      /**
       * Resets values and clears the four presence bits in step, keeping the rule that an unset
       * field always holds its default.
       */
      public Builder clearFields() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        timeStamp_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        datas_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        isLastPage_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      @Override
      public Builder clone() {
        // New builder seeded from a partial build of this one; unknown bytes are carried by the
        // merge's concatenation.
        return create().mergeFromMessage(buildUnchecked());
      }
      
      public ResponseGroupJsonData getDefaultMessage() {
        return ResponseGroupJsonData.getDefaultInstance();
      }
      
      /**
       * isInitialized always returns true here, so this behaves exactly like buildUnchecked.
       */
      public ResponseGroupJsonData buildChecked() {
        ResponseGroupJsonData hr = buildUnchecked();
        if (!hr.isInitialized()) {
          throw newUninitializedMessageException(hr);
        }
        return hr;
      }
      
      /**
       * Copies all four values but only the bits that are set; with only setRcode(3) done, the
       * result has bitField0_ 0x01 and the other fields at their defaults.
       */
      public ResponseGroupJsonData buildUnchecked() {
        ResponseGroupJsonData result = new ResponseGroupJsonData(this);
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
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.datas_ = datas_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.isLastPage_ = isLastPage_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Present fields overwrite; datas is copied as its raw String or ByteString object with its
       * bit set directly, so merging never decodes text.
       */
      public Builder mergeFromMessage(ResponseGroupJsonData other) {
        if (other == ResponseGroupJsonData.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasTimeStamp()) {
          setTimeStamp(other.getTimeStamp());
        }
        if (other.hasDatas()) {
          bitField0_ |= 0x00000004;
          datas_ = other.datas_;
        }
        if (other.hasIsLastPage()) {
          setIsLastPage(other.getIsLastPage());
        }
        // The incoming message's unknown bytes go after the builder's existing ones.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * A broken stream still contributes the fields read before the error, because the partial
       * message is merged in finally before the exception is rethrown.
       */
      public Builder mergeFromStream(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseGroupJsonData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseGroupJsonData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFromMessage(parsedMessage);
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
       * Even setRcode(0) sets bit 0x01, so the field is written as tag 8 and a zero byte.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      
      private int timeStamp_ ;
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
       * Initialised to "" so an untouched builder matches the message defaults.
       */
      private Object datas_ = "";
      public boolean hasDatas() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getDatas() {
        Object ref = datas_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            datas_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDatasBytes() {
        Object ref = datas_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          datas_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      private int isLastPage_ ;
      public boolean hasIsLastPage() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getIsLastPage() {
        return isLastPage_;
      }
      /**
       * Any int is stored; the field is written as an int32 varint with tag 32.
       */
      public Builder setIsLastPage(int value) {
        bitField0_ |= 0x00000008;
        isLastPage_ = value;
        
        return this;
      }
    }
    
    static {
      // Default instance with no bits set, so it serializes to zero bytes.
      defaultInstance = new ResponseGroupJsonData(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view over a head message plus int index and int count, shared by
   * RequestRecommendRadios and its Builder.
   */
  public interface RequestRecommendRadiosOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasIndex();
    int getIndex();

    boolean hasCount();
    int getCount();
  }
  /**
   * Immutable three-field message. Here index is field 2 and count is field 3, one lower than in
   * RequestGroupJsonData, so the two request types are not interchangeable on the wire.
   */
  public static final class RequestRecommendRadios extends
      GeneratedMessageLite
      implements RequestRecommendRadiosOrBuilder {
    // Use RequestRecommendRadios.newBuilder() to construct.
    private RequestRecommendRadios(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestRecommendRadios(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    private static final RequestRecommendRadios defaultInstance;
    public static RequestRecommendRadios getDefaultInstance() {
      return defaultInstance;
    }
    
    public RequestRecommendRadios getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private RequestRecommendRadios(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so a missing head reads as the default head instance.
      initFields();
      ByteString.Output unknownFields = ByteString.newOutput();
      CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unrecognised tags are copied to unknownFields; tag 32, which is count in
            // RequestGroupJsonData, is unknown in this message and is preserved.
            default: {
              if (!parseUnknownField(input, unknownFieldsOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1, length-delimited; a second head occurrence is merged into the
            // first through a builder.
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
            // Tag 16 is field 2 and tag 24 is field 3, both int32 varints; the last occurrence
            // wins.
            case 16: {
              bitField0_ |= 0x00000002;
              index_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              count_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Keeps whatever head, index or count was read for the caller of mergeFromStream.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Assigning in the inner finally guarantees unknownFields is set on every exit path.
        try {
          unknownFieldsOutput.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Parser behind every static parse method of this type.
     */
    public static Parser<RequestRecommendRadios> PARSER =
          new AbstractParser<RequestRecommendRadios>() {
      public RequestRecommendRadios parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestRecommendRadios(input, extensionRegistry);
      }
    };
    
    public Parser<RequestRecommendRadios> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 head, 0x02 index, 0x04 count.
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
    
    public static final int INDEX_FIELD_NUMBER = 2;
    private int index_;
    public boolean hasIndex() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getIndex() {
      return index_;
    }
    
    public static final int COUNT_FIELD_NUMBER = 3;
    private int count_;
    public boolean hasCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getCount() {
      return count_;
    }
    
    /**
     * Defaults only; the presence mask is left untouched.
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      index_ = 0;
      count_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      // No field is checked; the result is only memoized.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
    
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Head is written as a nested length-delimited message whose length prefix comes from the size
     * memoized by the preceding getSerializedSize call.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, index_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, count_);
      }
      output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: index 0 and count 20 present give (1 + 1) + (1 + 1) = 4 bytes; a present head adds
     * its tag, a length prefix and its own serialized size.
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
          .computeInt32Size(2, index_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, count_);
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to GeneratedMessageLite.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * All static parse overloads forward to PARSER.
     */
    public static RequestRecommendRadios parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRecommendRadios parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRecommendRadios parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestRecommendRadios parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestRecommendRadios parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRecommendRadios parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestRecommendRadios parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestRecommendRadios parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RequestRecommendRadios parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestRecommendRadios parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * toBuilder copies only present fields, through mergeFromMessage.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestRecommendRadios prototype) {
      return newBuilder().mergeFromMessage(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable builder for RequestRecommendRadios with its own presence mask.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder
        implements RequestRecommendRadiosOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZJsonDataPtlbuf.RequestRecommendRadios.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
    
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
    
      /**
       * Typed adapters for the base builder API; the cast in mergeFrom(GeneratedMessageLite)
       * requires a RequestRecommendRadios.
       */
      @Override
      public Builder clear() {
        return clearFields();
      }
      
      @Override
      public Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFromMessage((RequestRecommendRadios) message);
      }
      
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFromStream(input, extensionRegistry);
      }
      
      @Override
      public MessageLite build() {
        return buildChecked();
      }
      
      @Override
      public MessageLite buildPartial() {
        return buildUnchecked();
      }
      
      @Override
      public GeneratedMessageLite getDefaultInstanceForType() {
        return getDefaultMessage();
      }
    
      /**
       * Values and bits are reset together, so every has* returns false afterwards.
       */
      public Builder clearFields() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        index_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        count_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      
      @Override
      public Builder clone() {
        // Snapshot through a partial build merged into a fresh builder.
        return create().mergeFromMessage(buildUnchecked());
      }
      
      public RequestRecommendRadios getDefaultMessage() {
        return RequestRecommendRadios.getDefaultInstance();
      }
      
      /**
       * Never throws for this type, because isInitialized always returns true.
       */
      public RequestRecommendRadios buildChecked() {
        RequestRecommendRadios hr = buildUnchecked();
        if (!hr.isInitialized()) {
          throw newUninitializedMessageException(hr);
        }
        return hr;
      }
      
      /**
       * With setIndex(0) and setCount(10) done, the result carries bits 0x06, index 0 and count
       * 10, while head stays the default instance with its bit clear.
       */
      public RequestRecommendRadios buildUnchecked() {
        RequestRecommendRadios result = new RequestRecommendRadios(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.index_ = index_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.count_ = count_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Head is merged through mergeHead while index and count overwrite; the default instance is
       * skipped by identity.
       */
      public Builder mergeFromMessage(RequestRecommendRadios other) {
        if (other == RequestRecommendRadios.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasIndex()) {
          setIndex(other.getIndex());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * On a parse error the partial message is merged before the exception propagates.
       */
      public Builder mergeFromStream(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RequestRecommendRadios parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestRecommendRadios) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFromMessage(parsedMessage);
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
       * An unset or default head is replaced outright; an existing non-default head is combined
       * with the new one through a head builder.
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
      
      private int index_ ;
      public boolean hasIndex() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getIndex() {
        return index_;
      }
      /**
       * The bit is set for every value, so setIndex(0) is still written as two bytes.
       */
      public Builder setIndex(int value) {
        bitField0_ |= 0x00000002;
        index_ = value;
        
        return this;
      }
      
      private int count_ ;
      public boolean hasCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getCount() {
        return count_;
      }
      public Builder setCount(int value) {
        bitField0_ |= 0x00000004;
        count_ = value;
        
        return this;
      }
    }
    
    static {
      defaultInstance = new RequestRecommendRadios(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view over an int rcode and the string radios, shared by ResponseRecommendRadios and
   * its Builder.
   */
  public interface ResponseRecommendRadiosOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasRadios();
    String getRadios();
    ByteString
        getRadiosBytes();
  }
  /**
   * Immutable two-field message: rcode as field 1 and radios as field 2, a UTF-8 string.
   */
  public static final class ResponseRecommendRadios extends
      GeneratedMessageLite
      implements ResponseRecommendRadiosOrBuilder {
    // Use ResponseRecommendRadios.newBuilder() to construct.
    private ResponseRecommendRadios(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseRecommendRadios(boolean noInit) { this.unknownFields = ByteString.EMPTY; }
    
    private static final ResponseRecommendRadios defaultInstance;
    public static ResponseRecommendRadios getDefaultInstance() {
      return defaultInstance;
    }
    
    public ResponseRecommendRadios getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final ByteString unknownFields;
    private ResponseRecommendRadios(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so radios reads as "" if field 2 never arrives.
      initFields();
      ByteString.Output unknownFields = ByteString.newOutput();
      CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFields);
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Every tag other than 8 and 18 is preserved as unknown; a varint on field 2 (tag 16)
            // is unknown here, because radios must arrive length-delimited.
            default: {
              if (!parseUnknownField(input, unknownFieldsOutput,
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
            // Tag 18 is field 2 with wire type 2; the bytes are stored raw and decoded only by
            // getRadios.
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              radios_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message lets mergeFromStream keep rcode if the radios bytes were cut off.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // unknownFields is fixed in the inner finally, so it is set even when flush fails.
        try {
          unknownFieldsOutput.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFields.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Shared parser behind every static parse method of this type.
     */
    public static Parser<ResponseRecommendRadios> PARSER =
          new AbstractParser<ResponseRecommendRadios>() {
      public ResponseRecommendRadios parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseRecommendRadios(input, extensionRegistry);
      }
    };
    
    public Parser<ResponseRecommendRadios> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 rcode, 0x02 radios.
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
    
    public static final int RADIOS_FIELD_NUMBER = 2;
    private Object radios_;
    public boolean hasRadios() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * The decoded String replaces the stored bytes only for valid UTF-8; otherwise the original
     * ByteString stays for re-serialisation.
     */
    public String getRadios() {
      Object ref = radios_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          radios_ = s;
        }
        return s;
      }
    }
    /**
     * Swaps a cached String for its UTF-8 bytes without changing the encoded content or the
     * memoized size.
     */
    public ByteString
        getRadiosBytes() {
      Object ref = radios_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        radios_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    private void initFields() {
      rcode_ = 0;
      radios_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      // No field is checked; the result is only memoized.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
    
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * rcode and then radios are written when present, followed by the raw unknown bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getRadiosBytes());
      }
      output.writeRawBytes(unknownFields);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: rcode 0 and radios "[]" present give (1 + 1) + (1 + 1 + 2) = 6 bytes; radios of 200
     * bytes would need a two-byte length prefix, giving 203 bytes for that field.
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
          .computeBytesSize(2, getRadiosBytes());
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization defers to GeneratedMessageLite.
     */
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each static parse overload forwards to PARSER.
     */
    public static ResponseRecommendRadios parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRecommendRadios parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRecommendRadios parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseRecommendRadios parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseRecommendRadios parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRecommendRadios parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseRecommendRadios parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ResponseRecommendRadios parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ResponseRecommendRadios parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseRecommendRadios parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * toBuilder copies the present fields, including the raw radios object, into a new builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseRecommendRadios prototype) {
      return newBuilder().mergeFromMessage(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable builder whose only setter is setRcode; radios reaches it only through
     * mergeFromMessage or mergeFromStream.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder
        implements ResponseRecommendRadiosOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZJsonDataPtlbuf.ResponseRecommendRadios.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
    
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
    
      /**
       * Typed adapters; mergeFrom(GeneratedMessageLite) requires a ResponseRecommendRadios.
       */
      @Override
      public Builder clear() {
        return clearFields();
      }
      
      @Override
      public Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFromMessage((ResponseRecommendRadios) message);
      }
      
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return mergeFromStream(input, extensionRegistry);
      }
      
      @Override
      public MessageLite build() {
        return buildChecked();
      }
      
      @Override
      public MessageLite buildPartial() {
        return buildUnchecked();
      }
      
      @Override
      public GeneratedMessageLite getDefaultInstanceForType() {
        return getDefaultMessage();
      }
    
      /**
       * Resets both fields and bits, so the builder reads like a new one.
       */
      public Builder clearFields() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        radios_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      
      @Override
      public Builder clone() {
        // Snapshot through buildUnchecked merged into a fresh builder.
        return create().mergeFromMessage(buildUnchecked());
      }
      
      public ResponseRecommendRadios getDefaultMessage() {
        return ResponseRecommendRadios.getDefaultInstance();
      }
      
      /**
       * isInitialized is always true here, so no exception is thrown.
       */
      public ResponseRecommendRadios buildChecked() {
        ResponseRecommendRadios hr = buildUnchecked();
        if (!hr.isInitialized()) {
          throw newUninitializedMessageException(hr);
        }
        return hr;
      }
      
      /**
       * Both values are copied; only the set bits carry over, so a builder with only rcode set
       * yields bits 0x01 and radios "".
       */
      public ResponseRecommendRadios buildUnchecked() {
        ResponseRecommendRadios result = new ResponseRecommendRadios(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.radios_ = radios_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * rcode overwrites when present; radios copies the raw object and sets its bit directly;
       * unknown bytes are appended.
       */
      public Builder mergeFromMessage(ResponseRecommendRadios other) {
        if (other == ResponseRecommendRadios.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasRadios()) {
          bitField0_ |= 0x00000002;
          radios_ = other.radios_;
        }
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Fields read before a parse error are merged into the builder, then the exception is
       * rethrown.
       */
      public Builder mergeFromStream(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseRecommendRadios parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseRecommendRadios) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFromMessage(parsedMessage);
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
       * Any value sets bit 0x01, including 0.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      
      private Object radios_ = "";
      public boolean hasRadios() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * The same lazy decode as the message getter: bytes become a cached String only when valid
       * UTF-8.
       */
      public String getRadios() {
        Object ref = radios_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            radios_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getRadiosBytes() {
        Object ref = radios_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          radios_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }
    
    static {
      // Default instance with no bits set, so it serializes to zero bytes and every has* returns
      // false.
      defaultInstance = new ResponseRecommendRadios(true);
      defaultInstance.initFields();
    }
  }
  
}
