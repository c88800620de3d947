/*
 * Defines the wire messages for a set of live-related requests and responses. Each one is an
 * immutable lite message with a mutable Builder. Bytes enter through a static PARSER, whose
 * private constructor reads tags in a loop into typed fields and copies every unmatched field
 * verbatim into unknownFields. writeTo emits the typed fields in field-number order and then those
 * kept bytes. A Builder holds its own presence bits and lists, hands them to a new message in
 * buildPartial, and merges other messages field by field. Several messages declare no typed fields
 * and read or set their values only inside the kept bytes through LZModelsPtlbuf helpers, so their
 * whole payload is the unknownFields buffer.
 */
package com.dorvinia.cylavik.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of the LZLivePtlbuf protocol in the form protoc 2.6.1 gives lite messages (the
 * protocol's .proto files are not in the tree). Each message declares the fields its callers
 * set and read, numbered 1..n in a stable order: head, rcode, prompt first, then by name.
 */
public final class LZLivePtlbuf {
  /**
   * Only static members and nested types are used, and the private constructor keeps the holder
   * class from being instantiated.
   */
  private LZLivePtlbuf() {}
  /**
   * No extensions are declared for these messages, so the registry passed in is left untouched.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Read view shared by ResponseMyLives and its Builder, so calling code can inspect a built
   * message or a builder in progress through the same has/get calls.
   */
  public interface ResponseMyLivesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseMyLives)
      MessageLiteOrBuilder {

    /**
     * Presence is tracked apart from the value: getRcode returns 0 both when 0 was sent and when
     * field 1 was absent, and only hasRcode tells the two apart.
     */
    boolean hasRcode();
    int getRcode();

    List<LZModelsPtlbuf.myLive> getMyLivesList();
    int getMyLivesCount();
    LZModelsPtlbuf.myLive getMyLives(int index);
  }
  /**
   * Protobuf type {@code ResponseMyLives}
   */
  public static final class ResponseMyLives extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseMyLives)
      ResponseMyLivesOrBuilder {
    // Use ResponseMyLives.newBuilder() to construct.
    private ResponseMyLives(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The message takes the builder's unknown-field bytes as its own, so anything the builder
      // carries outside the declared fields, such as a prompt under field 3, reaches the built
      // message and is written back out.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the shared default instance: unknownFields starts empty, and the static block
     * at the end of the class calls initFields to fill the typed defaults.
     */
    private ResponseMyLives(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    /**
     * Singleton with every field at its default; Builder.mergeFrom compares against it by identity
     * to skip merging a blank message.
     */
    private static final ResponseMyLives defaultInstance;
    public static ResponseMyLives getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseMyLives getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Bytes of every field the parser did not match, kept in arrival order; writeTo appends them
     * after the typed fields, so they survive a parse and re-serialise round trip.
     */
    private final ByteString unknownFields;
    private ResponseMyLives(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set before reading, so fields missing from the input read as 0 or an empty
      // list rather than null.
      initFields();
      // Local bits tracking which repeated lists this parse has replaced with a fresh ArrayList;
      // bit 0x2 stands for myLives_ and tells the finally block to freeze that list.
      int mutable_bitField0_ = 0;
      // Unmatched fields are re-encoded into this in-memory buffer and become unknownFields when
      // parsing ends, whether it ends normally or with an exception.
      ByteString.Output unknownFieldsOutput =
          ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput =
          CodedOutputStream.newInstance(unknownFieldsOutput);
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which ends the loop; any other value packs
          // the field number and wire type as (number << 3) | type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The default arm sits before the numbered cases, but Java still runs it only for tags
            // no case matches. parseUnknownField copies such a field into the buffer and returns
            // false on an end-group tag, which also stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0, since 1 << 3 | 0 = 8: rcode as a varint. A
            // repeated occurrence overwrites the earlier value, so the last one read wins.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2 with wire type 2, since 2 << 3 | 2 = 18: one length-prefixed
            // myLive per occurrence, appended in the order they arrive.
            case 18: {
              // The list still holds the shared immutable empty list from initFields, so the first
              // element swaps in a private ArrayList before anything is added.
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                myLives_ = new ArrayList<LZModelsPtlbuf.myLive>();
                mutable_bitField0_ |= 0x00000002;
              }
              myLives_.add(input.readMessage(LZModelsPtlbuf.myLive.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message rides along on the exception, so Builder.mergeFrom can still
        // merge what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rewrapped, so callers see a single exception type that also
        // carries the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike: the list handed out by getMyLivesList must be
        // read-only, so no caller can change a message after parsing.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          myLives_ = Collections.unmodifiableList(myLives_);
        }
        try {
          // Pending bytes must be flushed into unknownFieldsOutput before the snapshot below, or
          // the last unmatched fields would be cut off.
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
     * Entry point for every static parseFrom overload. parsePartialFrom builds the message
     * straight from the stream, and the library's parseFrom variants add the initialization check
     * on top of it.
     */
    public static Parser<ResponseMyLives> PARSER =
        new AbstractParser<ResponseMyLives>() {
      public ResponseMyLives parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseMyLives(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseMyLives> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits of the built message: 0x1 means rcode was set or read. The repeated field
     * needs no presence bit, because an empty list stands for absent.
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

    public static final int MYLIVES_FIELD_NUMBER = 2;
    /**
     * Read-only after construction. It holds the empty list from initFields, a list frozen by the
     * parser, or a list frozen and handed over by Builder.buildPartial.
     */
    private List<LZModelsPtlbuf.myLive> myLives_;
    public List<LZModelsPtlbuf.myLive> getMyLivesList() {
      return myLives_;
    }
    public int getMyLivesCount() {
      return myLives_.size();
    }
    public LZModelsPtlbuf.myLive getMyLives(int index) {
      // An index outside 0 to getMyLivesCount() - 1 throws IndexOutOfBoundsException from the
      // underlying list.
      return myLives_.get(index);
    }
    private void initFields() {
      rcode_ = 0;
      myLives_ = Collections.emptyList();
    }
    /**
     * -1 means not yet checked. No field is required, so the first call records 1 and every call
     * returns true.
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
                        throws IOException {
      // Called to fill memoizedSerializedSize, and through computeMessageSize the sizes of nested
      // messages, before any byte is written.
      getSerializedSize();
      // Fields go out in field-number order, each only if present; an unset rcode writes nothing
      // at all rather than a 0.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      for (int i = 0; i < myLives_.size(); i++) {
        output.writeMessage(2, myLives_.get(i));
      }
      // Kept bytes are appended verbatim after the declared fields, including a prompt under field
      // 3 carried over from a parse.
      output.writeRawBytes(unknownFields);
    }

    /**
     * -1 marks the size as not yet computed. The message cannot change after construction, so the
     * first computed value stays valid for its whole life.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: rcode 0 costs 2 bytes, the tag 8 plus a one-byte varint 0. A negative rcode is
        // sign-extended to 64 bits and costs 1 + 10 = 11 bytes.
        size += CodedOutputStream
          .computeInt32Size(1, rcode_);
      }
      {
        for (int i = 0; i < myLives_.size(); i++) {
          // Each element costs its tag, a varint length prefix and its own serialized size, so a
          // 40-byte myLive adds 1 + 1 + 40 = 42 bytes.
          size += CodedOutputStream
            .computeMessageSize(2, myLives_.get(i));
        }
      }
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization is handed to the library's replacement object instead of writing these
      // fields directly.
      return super.writeReplace();
    }

    public static ResponseMyLives parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      // Every parseFrom overload delegates to PARSER, which throws InvalidProtocolBufferException
      // on malformed input.
      return PARSER.parseFrom(data);
    }
    public static ResponseMyLives parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseMyLives parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseMyLives parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseMyLives parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseMyLives parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseMyLives parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseMyLives parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseMyLives parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes as one message, so several
      // messages can be read in turn from one stream; it returns null when the stream is already
      // at its end.
      return PARSER.parseDelimitedFrom(input);
    }

    // Fields read from the kept fields (the message does not declare them).
      public boolean hasPrompt() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 3).isEmpty(); }
      /**
       * Field 3 is not declared, so it is read back out of unknownFields. keptBytes gives the
       * stored values for number 3 and only the last one is parsed, so a later occurrence wins
       * over an earlier one.
       */
      public LZModelsPtlbuf.Prompt getPrompt() {
        java.util.List<ByteString> values = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptBytes(unknownFields, 3);
        try {
          // A missing field and unparsable bytes both fall back to the Prompt default instance, so
          // this method alone cannot tell them apart; hasPrompt reports presence.
          return values.isEmpty() ? LZModelsPtlbuf.Prompt.getDefaultInstance() : LZModelsPtlbuf.Prompt.parseFrom(values.get(values.size() - 1));
        } catch (InvalidProtocolBufferException e) {
          return LZModelsPtlbuf.Prompt.getDefaultInstance();
        }
      }

    /**
     * Each call returns a fresh builder with nothing set and no kept bytes.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseMyLives prototype) {
      // Starts a builder from prototype's values through mergeFrom; passing the default instance
      // yields an empty builder, because mergeFrom returns early for it.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Changes made on the returned builder never touch this message, since the builder freezes or
     * copies lists before editing them.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseMyLives}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseMyLives, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseMyLives)
        ResponseMyLivesOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZLivePtlbuf.ResponseMyLives.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * super.clear() drops the kept bytes. Clearing bit 0x2 together with the list means the next
       * edit allocates a new ArrayList rather than reusing one a built message may share.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        myLives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        // Builds a partial snapshot and merges it into a new builder, so the clone owns no list in
        // common with this builder.
        return create().mergeFrom(buildPartial());
      }

      public ResponseMyLives getDefaultInstanceForType() {
        return ResponseMyLives.getDefaultInstance();
      }

      /**
       * isInitialized returns true for this message, so build and buildPartial give the same
       * result; the check stays part of the builder contract.
       */
      public ResponseMyLives build() {
        ResponseMyLives result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each value into a new message. Only the rcode bit moves across, since in the
       * builder bit 0x2 means the list is privately owned, not that it is present.
       */
      public ResponseMyLives buildPartial() {
        ResponseMyLives result = new ResponseMyLives(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        // The list is frozen and ownership is given up before it is shared, so a later add on this
        // builder copies into a new ArrayList instead of changing the built message.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          myLives_ = Collections.unmodifiableList(myLives_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.myLives_ = myLives_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Scalars present in other overwrite this builder's values, and repeated elements are
       * appended after the existing ones: [a] merged with [b, c] gives [a, b, c].
       */
      public Builder mergeFrom(ResponseMyLives other) {
        if (other == ResponseMyLives.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (!other.myLives_.isEmpty()) {
          if (myLives_.isEmpty()) {
            // With nothing of its own, the builder borrows other's read-only list and clears bit
            // 0x2, so the next edit copies it instead of writing into other.
            myLives_ = other.myLives_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureMyLivesIsMutable();
            myLives_.addAll(other.myLives_);
          }
          
        }
        // Concatenation keeps both copies of any kept field number; readers that take the last
        // value, such as getPrompt, then see other's value.
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it in. On a parse error the finally
       * block still merges the partly read message before the exception propagates.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseMyLives parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseMyLives) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x1 marks rcode as set, and 0x2 marks myLives_ as a private
       * ArrayList that may be changed in place.
       */
      private int bitField0_;

      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Sets the presence bit as well, so a value of 0 is still written on the wire.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      /**
       * Dropping the bit makes writeTo omit field 1 entirely instead of sending 0.
       */
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      private List<LZModelsPtlbuf.myLive> myLives_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard run before every in-place change. The first call copies whatever list
       * is held, whether empty, frozen or borrowed, into a new ArrayList and takes ownership.
       */
      private void ensureMyLivesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          myLives_ = new ArrayList<LZModelsPtlbuf.myLive>(myLives_);
          bitField0_ |= 0x00000002;
         }
      }
      /**
       * Wrapped read-only, so callers cannot change the builder's list behind its ownership bit.
       */
      public List<LZModelsPtlbuf.myLive> getMyLivesList() {
        return Collections.unmodifiableList(myLives_);
      }
      public int getMyLivesCount() {
        return myLives_.size();
      }
      public LZModelsPtlbuf.myLive getMyLives(int index) {
        return myLives_.get(index);
      }
      public Builder setMyLives(
          int index, LZModelsPtlbuf.myLive value) {
        // Null elements are refused, so serialisation never meets one; an index outside the list
        // throws from ArrayList.set.
        if (value == null) {
    throw new NullPointerException();
  }
        ensureMyLivesIsMutable();
        myLives_.set(index, value);
        
        return this;
      }
      public Builder setMyLives(
          int index, LZModelsPtlbuf.myLive.Builder builderForValue) {
        ensureMyLivesIsMutable();
        // The element builder is built at call time, so later changes to builderForValue do not
        // reach the stored element.
        myLives_.set(index, builderForValue.build());

        return this;
      }
      public Builder addMyLives(LZModelsPtlbuf.myLive value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensureMyLivesIsMutable();
        myLives_.add(value);
        
        return this;
      }
      public Builder addMyLives(
          int index, LZModelsPtlbuf.myLive value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureMyLivesIsMutable();
        // Inserts at index and shifts later elements right; index may equal the current count to
        // append.
        myLives_.add(index, value);

        return this;
      }
      public Builder addMyLives(
          LZModelsPtlbuf.myLive.Builder builderForValue) {
        ensureMyLivesIsMutable();
        myLives_.add(builderForValue.build());

        return this;
      }
      public Builder addAllMyLives(
          Iterable<? extends LZModelsPtlbuf.myLive> values) {
        ensureMyLivesIsMutable();
        // AbstractMessageLite.Builder.addAll adds the values in iteration order and throws
        // NullPointerException on a null element.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, myLives_);
        
        return this;
      }
      public Builder clearMyLives() {
        // Gives up any owned list, so the builder shares the immutable empty list again until the
        // next edit.
        myLives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      public Builder removeMyLives(int index) {
        ensureMyLivesIsMutable();
        // The index must exist; ArrayList.remove throws IndexOutOfBoundsException otherwise.
        myLives_.remove(index);

        return this;
      }

      // Fields read from the kept fields (the message does not declare them).
      public boolean hasPrompt() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 3).isEmpty(); }
      public LZModelsPtlbuf.Prompt getPrompt() {
        // Same reading as on the message but over the builder's current kept bytes, so it reflects
        // values merged in from other messages, with the last merged one winning.
        java.util.List<ByteString> values = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptBytes(getUnknownFields(), 3);
        try {
          return values.isEmpty() ? LZModelsPtlbuf.Prompt.getDefaultInstance() : LZModelsPtlbuf.Prompt.parseFrom(values.get(values.size() - 1));
        } catch (InvalidProtocolBufferException e) {
          return LZModelsPtlbuf.Prompt.getDefaultInstance();
        }
      }

      // @@protoc_insertion_point(builder_scope:ResponseMyLives)
    }

    static {
      // The default instance bypasses both the parsing and the builder constructors; initFields
      // then sets rcode to 0 and myLives_ to the empty list.
      defaultInstance = new ResponseMyLives(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseMyLives)
  }

  /**
   * Read view shared by RequestSyncLives and its Builder: a head message, a repeated int64 lives
   * and an int32 type.
   */
  public interface RequestSyncLivesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestSyncLives)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    List<Long> getLivesList();
    int getLivesCount();
    long getLives(int index);

    boolean hasType();
    int getType();
  }
  /**
   * Protobuf type {@code RequestSyncLives}
   */
  public static final class RequestSyncLives extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestSyncLives)
      RequestSyncLivesOrBuilder {
    // Use RequestSyncLives.newBuilder() to construct.
    private RequestSyncLives(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The builder's kept bytes become this message's unknownFields and are written after the
      // three declared fields.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance only; the static block at the end of the class fills
     * the typed defaults.
     */
    private RequestSyncLives(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestSyncLives defaultInstance;
    public static RequestSyncLives getDefaultInstance() {
      return defaultInstance;
    }

    public RequestSyncLives getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestSyncLives(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so an input without head reads back the head default instance rather than
      // null.
      initFields();
      // Bit 0x2 here tracks whether lives_ has been replaced by a fresh ArrayList during this
      // parse.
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
            // Tag 10 is field 1, wire type 2. A second head in the same input is merged into the
            // first rather than replacing it: the earlier value is loaded into a builder and the
            // newly read one merged on top.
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
            // Tag 16 is field 2 as a varint; each occurrence appends one long, so lives [5, 300]
            // arrive as two separate tag-16 entries.
            case 16: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                lives_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000002;
              }
              lives_.add(input.readInt64());
              break;
            }
            // Tag 24 is field 3 as a varint. Bits follow field order, so type takes 0x4 even
            // though the lives list uses no presence bit in the message.
            case 24: {
              bitField0_ |= 0x00000004;
              type_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception so Builder.mergeFrom can still use it.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes lives_ whether parsing ended normally or not, so getLivesList never hands out a
        // changeable list.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          lives_ = Collections.unmodifiableList(lives_);
        }
        try {
          // Pending unknown-field bytes are flushed before the snapshot, or the last ones would be
          // lost.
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
     * Entry point behind every static parse method of RequestSyncLives.
     */
    public static Parser<RequestSyncLives> PARSER =
        new AbstractParser<RequestSyncLives>() {
      public RequestSyncLives parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestSyncLives(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestSyncLives> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for head and 0x4 for type; bit 0x2 is never set on the message.
     */
    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the head default instance, not null, when hasHead is false.
     */
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int LIVES_FIELD_NUMBER = 2;
    private List<Long> lives_;
    /**
     * The read-only list set at parse or build time; elements are boxed Long values.
     */
    public List<Long> getLivesList() {
      return lives_;
    }
    public int getLivesCount() {
      return lives_.size();
    }
    public long getLives(int index) {
      return lives_.get(index);
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getType() {
      return type_;
    }

    /**
     * type_ is not reset here; as an int field it already starts at 0.
     */
    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      lives_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so after the first call the memoized 1 makes every call return true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills memoizedSerializedSize, including the nested head size, before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      // Each long is written as its own tag-16 entry, one after another, never as a single packed
      // block.
      for (int i = 0; i < lives_.size(); i++) {
        output.writeInt64(2, lives_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, type_);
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
      {
        // Size of the repeated longs: the varint bodies plus one tag byte per element. For lives
        // [5, 300], 5 takes 1 byte and 300 takes 2, so dataSize is 3, and two tag bytes give 5.
        int dataSize = 0;
        for (int i = 0; i < lives_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(lives_.get(i));
        }
        size += dataSize;
        // The factor 1 is the tag length for field 2; field numbers 1 to 15 fit their tag in a
        // single byte.
        size += 1 * getLivesList().size();
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream.computeInt32Size(3, type_);
      }
      // Kept bytes count toward the size exactly as they are appended by writeTo.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the library's replacement object.
      return super.writeReplace();
    }

    public static RequestSyncLives parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestSyncLives parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestSyncLives parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestSyncLives parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestSyncLives parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestSyncLives parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestSyncLives parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestSyncLives parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestSyncLives parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one varint-length-prefixed message; returns null when the stream is already at its
      // end.
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestSyncLives parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Same as above, passing the registry on to nested messages.
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestSyncLives prototype) {
      // Starts a builder holding a copy of prototype's values.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestSyncLives}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestSyncLives, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestSyncLives)
        RequestSyncLivesOrBuilder {
      // Construct using RequestSyncLives.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets values and bits together; super.clear() also drops the kept bytes.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        lives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        // Snapshot and merge, so the clone owns no list in common with this builder.
        return create().mergeFrom(buildPartial());
      }

      public RequestSyncLives getDefaultInstanceForType() {
        return RequestSyncLives.getDefaultInstance();
      }

      public RequestSyncLives build() {
        // isInitialized returns true for this message, so build never throws here.
        RequestSyncLives result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Bits 0x1 and 0x4 are copied as presence; 0x2 only marks list ownership in the builder and
       * never reaches the message.
       */
      public RequestSyncLives buildPartial() {
        RequestSyncLives result = new RequestSyncLives(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // Frozen and released before sharing, so later edits on this builder copy the list
          // instead of changing the built message.
          lives_ = Collections.unmodifiableList(lives_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.lives_ = lives_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.type_ = type_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * head is merged field by field through mergeHead, lives are appended, type is overwritten
       * when other has one, and kept bytes are concatenated.
       */
      public Builder mergeFrom(RequestSyncLives other) {
        if (other == RequestSyncLives.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (!other.lives_.isEmpty()) {
          if (lives_.isEmpty()) {
            // Borrows other's frozen list and drops ownership; the next edit copies it.
            lives_ = other.lives_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureLivesIsMutable();
            lives_.addAll(other.lives_);
          }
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

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // On a parse error the partly read message is merged before the exception is rethrown.
        RequestSyncLives parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestSyncLives) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 head set, 0x2 lives_ privately owned, 0x4 type set.
       */
      private int bitField0_;

      private int type_;
      public boolean hasType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getType() {
        return type_;
      }
      /**
       * Sets presence bit 0x4 together with the value, so type 0 is still sent.
       */
      public Builder setType(int value) {
        bitField0_ |= 0x00000004;
        type_ = value;
        return this;
      }

      private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public LZModelsPtlbuf.head getHead() {
        return head_;
      }
      /**
       * null is refused; the given head is stored as is and replaces any earlier one.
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
       * The head builder is built now, so later changes to it are not seen here.
       */
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges only when a head is already set and is not the default instance; otherwise value is
       * taken as is. A set head merged with one carrying other fields keeps both, with value
       * winning where both set the same field.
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
       * Back to the default instance with the presence bit cleared, so writeTo skips field 1.
       */
      public Builder clearHead() {
        head_ = LZModelsPtlbuf.head.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private List<Long> lives_ = Collections.emptyList();
      /**
       * Copy-on-write guard: the first change copies the current list into an owned ArrayList.
       */
      private void ensureLivesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          lives_ = new ArrayList<Long>(lives_);
          bitField0_ |= 0x00000002;
        }
      }
      public List<Long> getLivesList() {
        // Read-only view of the builder's list.
        return Collections.unmodifiableList(lives_);
      }
      public int getLivesCount() {
        return lives_.size();
      }
      public long getLives(int index) {
        return lives_.get(index);
      }
      /**
       * The long is boxed into the list; ensureLivesIsMutable first takes ownership of it.
       */
      public Builder addLives(long value) {
        ensureLivesIsMutable();
        lives_.add(value);
        return this;
      }
      /**
       * Adds each value in iteration order after the existing ones.
       */
      public Builder addAllLives(
          Iterable<? extends Long> values) {
        ensureLivesIsMutable();
        for (Long value : values) {
          lives_.add(value);
        }
        return this;
      }
      public Builder clearLives() {
        // Falls back to the shared empty list and gives up ownership.
        lives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestSyncLives)
    }

    static {
      // Default instance: head default, empty lives, type 0, no kept bytes.
      defaultInstance = new RequestSyncLives(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestSyncLives)
  }


  /**
   * Read view shared by ResponseSyncLives and its Builder: rcode and a repeated liveProperty list.
   */
  public interface ResponseSyncLivesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseSyncLives)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    List<LZModelsPtlbuf.liveProperty> getPropertiesList();
    int getPropertiesCount();
    LZModelsPtlbuf.liveProperty getProperties(int index);
  }
  /**
   * Protobuf type {@code ResponseSyncLives}
   */
  public static final class ResponseSyncLives extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseSyncLives)
      ResponseSyncLivesOrBuilder {
    // Use ResponseSyncLives.newBuilder() to construct.
    private ResponseSyncLives(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The builder's kept bytes become this message's unknownFields.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance only.
     */
    private ResponseSyncLives(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseSyncLives defaultInstance;
    public static ResponseSyncLives getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseSyncLives getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseSyncLives(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so missing fields read as 0 and an empty list.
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
            // Tag 8 is field 1 as a varint; the last occurrence wins.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, wire type 2. The bytes are read as one ByteString and then parsed
            // into a liveProperty apart from this stream, without the extension registry.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                properties_ = new ArrayList<LZModelsPtlbuf.liveProperty>();
                mutable_bitField0_ |= 0x00000002;
              }
              properties_.add(LZModelsPtlbuf.liveProperty.parseFrom(input.readBytes()));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes properties_ on every exit path.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          properties_ = Collections.unmodifiableList(properties_);
        }
        try {
          // Flushes pending unknown-field bytes before taking the snapshot.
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
     * Entry point behind every static parse method of ResponseSyncLives.
     */
    public static Parser<ResponseSyncLives> PARSER =
        new AbstractParser<ResponseSyncLives>() {
      public ResponseSyncLives parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseSyncLives(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseSyncLives> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for rcode; the list needs none.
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

    public static final int PROPERTIES_FIELD_NUMBER = 2;
    private List<LZModelsPtlbuf.liveProperty> properties_;
    public List<LZModelsPtlbuf.liveProperty> getPropertiesList() {
      // Read-only list set at parse or build time.
      return properties_;
    }
    public int getPropertiesCount() {
      return properties_.size();
    }
    public LZModelsPtlbuf.liveProperty getProperties(int index) {
      return properties_.get(index);
    }
    private void initFields() {
      rcode_ = 0;
      properties_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills memoizedSerializedSize before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      for (int i = 0; i < properties_.size(); i++) {
        // Each property is re-encoded to a ByteString and written as a bytes field under tag 18,
        // which gives the same wire bytes as writing it as a nested message.
        output.writeBytes(2, properties_.get(i).toByteString());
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
      {
        for (int i = 0; i < properties_.size(); i++) {
          // Sized from the same re-encoded bytes as writeTo, so the length prefix and the body
          // agree.
          size += CodedOutputStream
            .computeBytesSize(2, properties_.get(i).toByteString());
        }
      }
      // Kept bytes are counted as they will be appended.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the library's replacement object.
      return super.writeReplace();
    }

    public static ResponseSyncLives parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseSyncLives parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseSyncLives parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseSyncLives parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseSyncLives parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseSyncLives parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseSyncLives parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseSyncLives parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseSyncLives parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed message; returns null at end of stream.
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseSyncLives prototype) {
      // Starts a builder holding a copy of prototype's values.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseSyncLives}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseSyncLives, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseSyncLives)
        ResponseSyncLivesOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZLivePtlbuf.ResponseSyncLives.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets rcode, the list and both bits; super.clear() drops the kept bytes.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        properties_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        // Snapshot and merge, so the clone owns no list in common with this builder.
        return create().mergeFrom(buildPartial());
      }

      public ResponseSyncLives getDefaultInstanceForType() {
        return ResponseSyncLives.getDefaultInstance();
      }

      public ResponseSyncLives build() {
        // isInitialized returns true for this message, so build never throws here.
        ResponseSyncLives result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Only the rcode bit is copied as presence; bit 0x2 is list ownership.
       */
      public ResponseSyncLives buildPartial() {
        ResponseSyncLives result = new ResponseSyncLives(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // Frozen and released before sharing with the built message.
          properties_ = Collections.unmodifiableList(properties_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.properties_ = properties_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * rcode overwritten when present in other, properties appended, kept bytes concatenated.
       */
      public Builder mergeFrom(ResponseSyncLives other) {
        if (other == ResponseSyncLives.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (!other.properties_.isEmpty()) {
          if (properties_.isEmpty()) {
            // Borrows other's frozen list and gives up ownership.
            properties_ = other.properties_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensurePropertiesIsMutable();
            properties_.addAll(other.properties_);
          }
          
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // On a parse error the partial message is merged before rethrowing.
        ResponseSyncLives parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseSyncLives) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 rcode set, 0x2 properties_ privately owned.
       */
      private int bitField0_;

      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Sets presence together with the value, so 0 is still sent.
       */
      public Builder setRcode(int value) {
        bitField0_ |= 0x00000001;
        rcode_ = value;
        
        return this;
      }
      /**
       * Drops presence, so writeTo omits field 1.
       */
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      private List<LZModelsPtlbuf.liveProperty> properties_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard run before every in-place change.
       */
      private void ensurePropertiesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          properties_ = new ArrayList<LZModelsPtlbuf.liveProperty>(properties_);
          bitField0_ |= 0x00000002;
         }
      }
      public List<LZModelsPtlbuf.liveProperty> getPropertiesList() {
        // Read-only view of the builder's list.
        return Collections.unmodifiableList(properties_);
      }
      public int getPropertiesCount() {
        return properties_.size();
      }
      public LZModelsPtlbuf.liveProperty getProperties(int index) {
        return properties_.get(index);
      }
      public Builder setProperties(
          int index, LZModelsPtlbuf.liveProperty value) {
        // null is refused; an out-of-range index throws from ArrayList.set.
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePropertiesIsMutable();
        properties_.set(index, value);
        
        return this;
      }
      /**
       * Appends after the existing elements; null is refused.
       */
      public Builder addProperties(LZModelsPtlbuf.liveProperty value) {
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePropertiesIsMutable();
        properties_.add(value);
        
        return this;
      }
      public Builder addProperties(
          int index, LZModelsPtlbuf.liveProperty value) {
        // Inserts at index, shifting later elements right.
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePropertiesIsMutable();
        properties_.add(index, value);

        return this;
      }
      public Builder addAllProperties(
          Iterable<? extends LZModelsPtlbuf.liveProperty> values) {
        ensurePropertiesIsMutable();
        // The library helper adds in iteration order and rejects null elements.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, properties_);
        
        return this;
      }
      public Builder clearProperties() {
        // Back to the shared empty list without ownership.
        properties_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      public Builder removeProperties(int index) {
        ensurePropertiesIsMutable();
        // The index must exist, or ArrayList.remove throws.
        properties_.remove(index);

        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseSyncLives)
    }

    static {
      // Default instance: rcode 0, empty properties, no kept bytes.
      defaultInstance = new ResponseSyncLives(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseSyncLives)
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)

  // written: the trade rank income page request, op 376 (head 1, liveId 2, performanceId 3: empty asks for the first page)
  public interface RequestLiveTradeRecordsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestLiveTradeRecords)
      MessageLiteOrBuilder {

    /**
     * Read view shared by RequestLiveTradeRecords and its Builder: head, liveId and a text
     * performanceId with a bytes form.
     */
    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasLiveId();
    long getLiveId();

    boolean hasPerformanceId();
    String getPerformanceId();
    ByteString getPerformanceIdBytes();
  }
  /**
   * Protobuf type {@code RequestLiveTradeRecords}
   */
  public static final class RequestLiveTradeRecords extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestLiveTradeRecords)
      RequestLiveTradeRecordsOrBuilder {
    // Use RequestLiveTradeRecords.newBuilder() to construct.
    private RequestLiveTradeRecords(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The builder's kept bytes become this message's unknownFields.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance only.
     */
    private RequestLiveTradeRecords(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestLiveTradeRecords defaultInstance;
    public static RequestLiveTradeRecords getDefaultInstance() {
      return defaultInstance;
    }

    public RequestLiveTradeRecords getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestLiveTradeRecords(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first: head default instance, liveId 0, performanceId empty text.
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
            // Tag 10 is field 1, wire type 2; a repeated head is merged into the earlier one
            // instead of replacing it.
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
            // Tag 16 is field 2 as a varint: liveId read as a full int64, last occurrence winning.
            case 16: {
              bitField0_ |= 0x00000002;
              liveId_ = input.readInt64();
              break;
            }
            // Tag 26 is field 3, wire type 2, since 3 << 3 | 2 = 26. The raw bytes are stored
            // without UTF-8 decoding, and getPerformanceId converts them on first use.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              performanceId_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // No repeated field here, so the finally block only has to capture the kept bytes.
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
    /**
     * Entry point behind every static parse method of RequestLiveTradeRecords.
     */
    public static Parser<RequestLiveTradeRecords> PARSER =
        new AbstractParser<RequestLiveTradeRecords>() {
      public RequestLiveTradeRecords parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestLiveTradeRecords(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestLiveTradeRecords> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 head, 0x2 liveId, 0x4 performanceId.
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

    public static final int LIVEID_FIELD_NUMBER = 2;
    private long liveId_;
    public boolean hasLiveId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getLiveId() {
      return liveId_;
    }

    public static final int PERFORMANCEID_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString; each getter converts to the form it needs and stores
     * it back.
     */
    private Object performanceId_;
    public boolean hasPerformanceId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Decodes once: the String replaces the bytes only when they are valid UTF-8, so malformed
     * input keeps its exact bytes for re-serialisation while the returned String shows replacement
     * characters.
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
     * Encodes a String to UTF-8 once and keeps the bytes, so getSerializedSize and writeTo reuse
     * the same ByteString.
     */
    public ByteString
        getPerformanceIdBytes() {
      Object ref = performanceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        performanceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      liveId_ = 0L;
      // An absent field 3 reads as empty text, with hasPerformanceId false.
      performanceId_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize, which also caches the encoded performanceId bytes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, liveId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // The bytes form is written, so a String is encoded only once across sizing and writing.
        output.writeBytes(3, getPerformanceIdBytes());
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
      // liveId costs one tag byte plus 1 to 10 varint bytes: 300 costs 1 + 2 = 3 bytes.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt64Size(2, liveId_);
      }
      // The length prefix is counted along with the UTF-8 bytes of performanceId.
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPerformanceIdBytes());
      }
      // Kept bytes are counted as they will be appended.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the library's replacement object.
      return super.writeReplace();
    }

    public static RequestLiveTradeRecords parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      // Throws InvalidProtocolBufferException on malformed input.
      return PARSER.parseFrom(data);
    }
    public static RequestLiveTradeRecords parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestLiveTradeRecords parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestLiveTradeRecords prototype) {
      // Starts a builder holding a copy of prototype's values.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestLiveTradeRecords}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestLiveTradeRecords, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestLiveTradeRecords)
        RequestLiveTradeRecordsOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all three values and bits; super.clear() drops the kept bytes.
       */
      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        liveId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        performanceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        // Snapshot and merge into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      public RequestLiveTradeRecords getDefaultInstanceForType() {
        return RequestLiveTradeRecords.getDefaultInstance();
      }

      public RequestLiveTradeRecords build() {
        // isInitialized returns true for this message, so build never throws here.
        RequestLiveTradeRecords result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * All three fields carry presence bits, copied one by one; performanceId_ is passed on in
       * whichever form it is held, String or ByteString.
       */
      public RequestLiveTradeRecords buildPartial() {
        RequestLiveTradeRecords result = new RequestLiveTradeRecords(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.liveId_ = liveId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.performanceId_ = performanceId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Unlike RequestSyncLives, a head present in other replaces this builder's head through
       * setHead instead of being merged into it.
       */
      public Builder mergeFrom(RequestLiveTradeRecords other) {
        if (other == RequestLiveTradeRecords.getDefaultInstance()) return this;
        if (other.hasHead()) {
          setHead(other.getHead());
        }
        if (other.hasLiveId()) {
          setLiveId(other.getLiveId());
        }
        // performanceId_ is copied in its current form without decoding or encoding.
        if (other.hasPerformanceId()) {
          bitField0_ |= 0x00000004;
          performanceId_ = other.performanceId_;
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // On a parse error the partial message is merged before rethrowing.
        RequestLiveTradeRecords parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestLiveTradeRecords) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 head, 0x2 liveId, 0x4 performanceId.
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
       * null is refused; the head is stored as given.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        if (value == null) {
          throw new NullPointerException();
        }
        head_ = value;

        bitField0_ |= 0x00000001;
        return this;
      }
      public Builder setHead(
          LZModelsPtlbuf.head.Builder builderForValue) {
        // The head builder is built now, so later changes to it are not seen here.
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Back to the default head with presence cleared, so field 1 is not written.
       */
      public Builder clearHead() {
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();

        return this;
      }

      private long liveId_ = 0L;
      public boolean hasLiveId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getLiveId() {
        return liveId_;
      }
      /**
       * Sets presence with the value, so liveId 0 is still sent.
       */
      public Builder setLiveId(long value) {
        bitField0_ |= 0x00000002;
        liveId_ = value;

        return this;
      }
      /**
       * Drops presence, so writeTo omits field 2.
       */
      public Builder clearLiveId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        liveId_ = 0L;

        return this;
      }

      private Object performanceId_ = "";
      public boolean hasPerformanceId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Decodes stored bytes on demand and keeps the String only when the bytes are valid UTF-8.
       */
      public String getPerformanceId() {
        Object ref = performanceId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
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
              ByteString.copyFromUtf8(
                  (String) ref);
          performanceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * null is refused; the String is stored as is and encoded to UTF-8 only when bytes are first
       * needed.
       */
      public Builder setPerformanceId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        performanceId_ = value;

        return this;
      }
      /**
       * The static getDefaultInstance of the enclosing message is reached from here; its
       * performanceId is the empty text set by initFields.
       */
      public Builder clearPerformanceId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        performanceId_ = getDefaultInstance().getPerformanceId();

        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestLiveTradeRecords)
    }

    static {
      // Default instance: head default, liveId 0, empty performanceId, no kept bytes.
      defaultInstance = new RequestLiveTradeRecords(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestLiveTradeRecords)
  }

  // written: the trade rank income page answer, op 376 (rcode 1, isLastPage 2, performanceId 3, records 4)
  public interface ResponseLiveTradeRecordsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseLiveTradeRecords)
      MessageLiteOrBuilder {

    /**
     * isLastPage is an int rather than a boolean; the shown code gives its values no meaning.
     */
    boolean hasRcode();
    int getRcode();

    boolean hasIsLastPage();
    int getIsLastPage();

    boolean hasPerformanceId();
    String getPerformanceId();
    ByteString getPerformanceIdBytes();

    java.util.List<LZModelsPtlbuf.tradeRecord> getRecordsList();
    int getRecordsCount();
    LZModelsPtlbuf.tradeRecord getRecords(int index);
  }
  /**
   * Protobuf type {@code ResponseLiveTradeRecords}
   */
  public static final class ResponseLiveTradeRecords extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseLiveTradeRecords)
      ResponseLiveTradeRecordsOrBuilder {
    // Use ResponseLiveTradeRecords.newBuilder() to construct.
    private ResponseLiveTradeRecords(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The builder's kept bytes become this message's unknownFields.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance only.
     */
    private ResponseLiveTradeRecords(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseLiveTradeRecords defaultInstance;
    public static ResponseLiveTradeRecords getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseLiveTradeRecords getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseLiveTradeRecords(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first: 0, 0, empty text and an empty list.
      initFields();
      // Bit 0x8 here tracks whether records_ has been replaced by a fresh ArrayList during this
      // parse.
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
            // Tag 8 is field 1 as a varint: rcode, last occurrence winning.
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
            // Tag 16 is field 2 as a varint: isLastPage.
            case 16: {
              bitField0_ |= 0x00000002;
              isLastPage_ = input.readInt32();
              break;
            }
            // Tag 26 is field 3 as raw bytes, decoded lazily by getPerformanceId.
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              performanceId_ = bs;
              break;
            }
            // Tag 34 is field 4, wire type 2, since 4 << 3 | 2 = 34: one tradeRecord appended per
            // occurrence, read with the registry passed through.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                records_ = new ArrayList<LZModelsPtlbuf.tradeRecord>();
                mutable_bitField0_ |= 0x00000008;
              }
              records_.add(input.readMessage(LZModelsPtlbuf.tradeRecord.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Freezes records_ on every exit path.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          records_ = Collections.unmodifiableList(records_);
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
    /**
     * Entry point behind every static parse method of ResponseLiveTradeRecords.
     */
    public static Parser<ResponseLiveTradeRecords> PARSER =
        new AbstractParser<ResponseLiveTradeRecords>() {
      public ResponseLiveTradeRecords parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseLiveTradeRecords(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseLiveTradeRecords> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 rcode, 0x2 isLastPage, 0x4 performanceId; the list needs none.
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

    public static final int ISLASTPAGE_FIELD_NUMBER = 2;
    private int isLastPage_;
    public boolean hasIsLastPage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getIsLastPage() {
      return isLastPage_;
    }

    public static final int PERFORMANCEID_FIELD_NUMBER = 3;
    private Object performanceId_;
    public boolean hasPerformanceId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Decodes once and keeps the String only when the bytes are valid UTF-8.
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
    public ByteString
        getPerformanceIdBytes() {
      Object ref = performanceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        performanceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RECORDS_FIELD_NUMBER = 4;
    private List<LZModelsPtlbuf.tradeRecord> records_;
    public List<LZModelsPtlbuf.tradeRecord> getRecordsList() {
      // Read-only list set at parse or build time.
      return records_;
    }
    public int getRecordsCount() {
      return records_.size();
    }
    public LZModelsPtlbuf.tradeRecord getRecords(int index) {
      return records_.get(index);
    }

    private void initFields() {
      rcode_ = 0;
      isLastPage_ = 0;
      performanceId_ = "";
      records_ = Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize, nested record sizes included, before writing.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, isLastPage_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getPerformanceIdBytes());
      }
      // Records go out last, after performanceId, keeping field-number order.
      for (int i = 0; i < records_.size(); i++) {
        output.writeMessage(4, records_.get(i));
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
          .computeInt32Size(2, isLastPage_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getPerformanceIdBytes());
      }
      // Each record costs tag, length prefix and body, e.g. 1 + 1 + 20 = 22 bytes for a 20-byte
      // record.
      for (int i = 0; i < records_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, records_.get(i));
      }
      // Kept bytes are counted as they will be appended.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the library's replacement object.
      return super.writeReplace();
    }

    public static ResponseLiveTradeRecords parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      // Throws InvalidProtocolBufferException on malformed input.
      return PARSER.parseFrom(data);
    }
    public static ResponseLiveTradeRecords parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLiveTradeRecords parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseLiveTradeRecords prototype) {
      // Starts a builder holding a copy of prototype's values.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseLiveTradeRecords}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseLiveTradeRecords, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseLiveTradeRecords)
        ResponseLiveTradeRecordsOrBuilder {
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all four fields and bits; super.clear() drops the kept bytes.
       */
      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        isLastPage_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        performanceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        records_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        // Snapshot and merge, so the clone owns no list in common with this builder.
        return create().mergeFrom(buildPartial());
      }

      public ResponseLiveTradeRecords getDefaultInstanceForType() {
        return ResponseLiveTradeRecords.getDefaultInstance();
      }

      public ResponseLiveTradeRecords build() {
        // isInitialized returns true for this message, so build never throws here.
        ResponseLiveTradeRecords result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Bits 0x1, 0x2 and 0x4 are copied as presence; 0x8 is list ownership and is cleared once
       * records_ is frozen.
       */
      public ResponseLiveTradeRecords buildPartial() {
        ResponseLiveTradeRecords result = new ResponseLiveTradeRecords(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.isLastPage_ = isLastPage_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.performanceId_ = performanceId_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          records_ = Collections.unmodifiableList(records_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.records_ = records_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      /**
       * Scalars present in other overwrite, performanceId_ is copied in its held form, records are
       * appended, and kept bytes are concatenated.
       */
      public Builder mergeFrom(ResponseLiveTradeRecords other) {
        if (other == ResponseLiveTradeRecords.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasIsLastPage()) {
          setIsLastPage(other.getIsLastPage());
        }
        if (other.hasPerformanceId()) {
          bitField0_ |= 0x00000004;
          performanceId_ = other.performanceId_;
        }
        if (!other.records_.isEmpty()) {
          if (records_.isEmpty()) {
            // Borrows other's frozen list and gives up ownership.
            records_ = other.records_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureRecordsIsMutable();
            records_.addAll(other.records_);
          }
        }
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // On a parse error the partial message is merged before rethrowing.
        ResponseLiveTradeRecords parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseLiveTradeRecords) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bits: 0x1 rcode, 0x2 isLastPage, 0x4 performanceId, 0x8 records_ privately owned.
       */
      private int bitField0_;

      private int rcode_ = 0;
      public boolean hasRcode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRcode() {
        return rcode_;
      }
      /**
       * Sets presence with the value, so 0 is still sent.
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

      private int isLastPage_ = 0;
      public boolean hasIsLastPage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getIsLastPage() {
        return isLastPage_;
      }
      /**
       * Sets presence with the value, so isLastPage 0 is still written.
       */
      public Builder setIsLastPage(int value) {
        bitField0_ |= 0x00000002;
        isLastPage_ = value;

        return this;
      }
      /**
       * Drops presence, so field 2 is omitted.
       */
      public Builder clearIsLastPage() {
        bitField0_ = (bitField0_ & ~0x00000002);
        isLastPage_ = 0;

        return this;
      }

      private Object performanceId_ = "";
      public boolean hasPerformanceId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Decodes stored bytes on demand and keeps the String only when the bytes are valid UTF-8.
       */
      public String getPerformanceId() {
        Object ref = performanceId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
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
              ByteString.copyFromUtf8(
                  (String) ref);
          performanceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * null is refused; encoding waits until bytes are first needed.
       */
      public Builder setPerformanceId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        performanceId_ = value;

        return this;
      }
      /**
       * Resets to the default instance's empty text and drops presence.
       */
      public Builder clearPerformanceId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        performanceId_ = getDefaultInstance().getPerformanceId();

        return this;
      }

      private List<LZModelsPtlbuf.tradeRecord> records_ =
        Collections.emptyList();
      /**
       * Copy-on-write guard run before every in-place change to records_.
       */
      private void ensureRecordsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          records_ = new ArrayList<LZModelsPtlbuf.tradeRecord>(records_);
          bitField0_ |= 0x00000008;
         }
      }
      public List<LZModelsPtlbuf.tradeRecord> getRecordsList() {
        // Read-only view of the builder's list.
        return Collections.unmodifiableList(records_);
      }
      public int getRecordsCount() {
        return records_.size();
      }
      public LZModelsPtlbuf.tradeRecord getRecords(int index) {
        return records_.get(index);
      }
      /**
       * Appends after the existing records; null is refused.
       */
      public Builder addRecords(LZModelsPtlbuf.tradeRecord value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRecordsIsMutable();
        records_.add(value);

        return this;
      }
      public Builder addRecords(
          LZModelsPtlbuf.tradeRecord.Builder builderForValue) {
        // The element builder is built now; later changes to it are not seen.
        ensureRecordsIsMutable();
        records_.add(builderForValue.build());

        return this;
      }
      public Builder addAllRecords(
          Iterable<? extends LZModelsPtlbuf.tradeRecord> values) {
        ensureRecordsIsMutable();
        // The library helper adds in iteration order and rejects null elements.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, records_);

        return this;
      }
      public Builder clearRecords() {
        // Back to the shared empty list without ownership.
        records_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);

        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseLiveTradeRecords)
    }

    static {
      // Default instance: all scalars 0, empty text, empty records, no kept bytes.
      defaultInstance = new ResponseLiveTradeRecords(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseLiveTradeRecords)
  }
  /**
   * Declares nothing: head and state are reached through methods on the class and its builder,
   * which read the kept bytes.
   */
  public interface RequestMyLivesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestMyLives)
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code RequestMyLives} (written from its callers: its fields are read from and set in
   * the kept fields, numbered in the order the callers read them)
   */
  public static final class RequestMyLives extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestMyLives)
      RequestMyLivesOrBuilder {
    // Use RequestMyLives.newBuilder() to construct.
    private RequestMyLives(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The builder's kept bytes, which carry head and state, become this message's whole content.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance only.
     */
    private RequestMyLives(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestMyLives defaultInstance;
    public static RequestMyLives getDefaultInstance() {
      return defaultInstance;
    }

    public RequestMyLives getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestMyLives(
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
          // No field is declared, so every tag, head and state included, takes the default arm and
          // lands in unknownFields.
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
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Flushes pending bytes before the snapshot, or the last kept field would be cut off.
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
     * Entry point behind every static parse method of RequestMyLives.
     */
    public static Parser<RequestMyLives> PARSER =
        new AbstractParser<RequestMyLives>() {
      public RequestMyLives parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestMyLives(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestMyLives> getParserForType() {
      return PARSER;
    }

    /**
     * Nothing to reset; every value lives in unknownFields.
     */
    private void initFields() {
    }
    // Fields read from the kept fields (the message does not declare them).
      public boolean hasHead() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 1).isEmpty(); }
      /**
       * Parses the last field-1 entry of the kept bytes; the default head is returned when there
       * is none or it does not parse.
       */
      public LZModelsPtlbuf.head getHead() {
        java.util.List<ByteString> values = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptBytes(unknownFields, 1);
        try {
          return values.isEmpty() ? LZModelsPtlbuf.head.getDefaultInstance() : LZModelsPtlbuf.head.parseFrom(values.get(values.size() - 1));
        } catch (InvalidProtocolBufferException e) {
          return LZModelsPtlbuf.head.getDefaultInstance();
        }
      }
      public boolean hasState() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 2).isEmpty(); }
      /**
       * keptLong's result is narrowed with a cast: a value beyond the int range keeps only its low
       * 32 bits, e.g. 4294967297 becomes 1.
       */
      public int getState() { return (int) com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(unknownFields, 2); }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      // The kept bytes are the whole payload: head and state go out exactly as stored, in the
      // order they were added or parsed.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Size is just the kept byte count, with nothing declared to add.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the library's replacement object.
      return super.writeReplace();
    }

    public static RequestMyLives parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestMyLives parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestMyLives parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestMyLives parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestMyLives parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestMyLives parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestMyLives parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestMyLives parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestMyLives parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed message; returns null at end of stream.
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestMyLives prototype) {
      // Starts a builder holding a copy of prototype's kept bytes.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestMyLives}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestMyLives, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestMyLives)
        RequestMyLivesOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZLivePtlbuf.RequestMyLives.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        // super.clear() drops the kept bytes, which here removes head and state.
        super.clear();
        return this;
      }

      public Builder clone() {
        // Snapshot and merge into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      public RequestMyLives getDefaultInstanceForType() {
        return RequestMyLives.getDefaultInstance();
      }

      public RequestMyLives build() {
        // isInitialized returns true for this message, so build never throws here.
        RequestMyLives result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * No typed state to copy; the constructor takes the builder's unknown fields, which carry
       * head and state.
       */
      public RequestMyLives buildPartial() {
        RequestMyLives result = new RequestMyLives(this);
        return result;
      }

      /**
       * Merging only concatenates kept bytes, so both messages' head and state entries remain;
       * getHead then returns other's head, because it reads the last entry.
       */
      public Builder mergeFrom(RequestMyLives other) {
        if (other == RequestMyLives.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // On a parse error the partial message is merged before rethrowing.
        RequestMyLives parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestMyLives) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // Fields read from and set in the kept fields (the message does not declare them).
      public boolean hasHead() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 1).isEmpty(); }
      /**
       * Same reading as on the message, over the builder's current kept bytes.
       */
      public LZModelsPtlbuf.head getHead() {
        java.util.List<ByteString> values = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptBytes(getUnknownFields(), 1);
        try {
          return values.isEmpty() ? LZModelsPtlbuf.head.getDefaultInstance() : LZModelsPtlbuf.head.parseFrom(values.get(values.size() - 1));
        } catch (InvalidProtocolBufferException e) {
          return LZModelsPtlbuf.head.getDefaultInstance();
        }
      }
      public boolean hasState() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 2).isEmpty(); }
      /**
       * Narrowed to int by the cast, as on the message.
       */
      public int getState() { return (int) com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(getUnknownFields(), 2); }
      /**
       * The value goes into the kept bytes through keptPut, and the returned bytes replace the
       * builder's unknown fields; build then hands them to the message.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        setUnknownFields(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptPut(getUnknownFields(), 1, value));
        return this;
      }
      /**
       * Stored under field 2 through keptPut in the same way as the head.
       */
      public Builder setState(int value) {
        setUnknownFields(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptPut(getUnknownFields(), 2, value));
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestMyLives)
    }

    static {
      // Default instance: no kept bytes, so hasHead and hasState are false.
      defaultInstance = new RequestMyLives(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestMyLives)
  }
  /**
   * Declares nothing: head, liveId and clientType are reached through methods that read the kept
   * bytes.
   */
  public interface RequestLiveOperationActivitiesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestLiveOperationActivities)
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code RequestLiveOperationActivities} (written from its callers: its fields are read from and set in
   * the kept fields, numbered in the order the callers read them)
   */
  public static final class RequestLiveOperationActivities extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestLiveOperationActivities)
      RequestLiveOperationActivitiesOrBuilder {
    // Use RequestLiveOperationActivities.newBuilder() to construct.
    private RequestLiveOperationActivities(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The builder's kept bytes become this message's whole content.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance only.
     */
    private RequestLiveOperationActivities(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestLiveOperationActivities defaultInstance;
    public static RequestLiveOperationActivities getDefaultInstance() {
      return defaultInstance;
    }

    public RequestLiveOperationActivities getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestLiveOperationActivities(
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
          // Every tag takes the default arm, since no field is declared, and is kept as is.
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
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Flushes pending bytes before the snapshot.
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
     * Entry point behind every static parse method of RequestLiveOperationActivities.
     */
    public static Parser<RequestLiveOperationActivities> PARSER =
        new AbstractParser<RequestLiveOperationActivities>() {
      public RequestLiveOperationActivities parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestLiveOperationActivities(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestLiveOperationActivities> getParserForType() {
      return PARSER;
    }

    /**
     * Nothing to reset; every value lives in unknownFields.
     */
    private void initFields() {
    }
    // Fields read from the kept fields (the message does not declare them).
      public boolean hasHead() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 1).isEmpty(); }
      /**
       * Parses the last field-1 entry; the default head is returned when there is none or it does
       * not parse.
       */
      public LZModelsPtlbuf.head getHead() {
        java.util.List<ByteString> values = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptBytes(unknownFields, 1);
        try {
          return values.isEmpty() ? LZModelsPtlbuf.head.getDefaultInstance() : LZModelsPtlbuf.head.parseFrom(values.get(values.size() - 1));
        } catch (InvalidProtocolBufferException e) {
          return LZModelsPtlbuf.head.getDefaultInstance();
        }
      }
      public boolean hasLiveId() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 2).isEmpty(); }
      /**
       * Returned as keptLong gives it, with no narrowing, unlike getClientType.
       */
      public long getLiveId() { return com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(unknownFields, 2); }
      public boolean hasClientType() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 3).isEmpty(); }
      /**
       * Narrowed to int by the cast; only the low 32 bits survive.
       */
      public int getClientType() { return (int) com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(unknownFields, 3); }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      // The kept bytes are the whole payload, written as stored.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Size is just the kept byte count.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the library's replacement object.
      return super.writeReplace();
    }

    public static RequestLiveOperationActivities parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestLiveOperationActivities parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestLiveOperationActivities parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestLiveOperationActivities parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestLiveOperationActivities parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestLiveOperationActivities parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestLiveOperationActivities parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestLiveOperationActivities parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestLiveOperationActivities parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed message; returns null at end of stream.
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestLiveOperationActivities prototype) {
      // Starts a builder holding a copy of prototype's kept bytes.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestLiveOperationActivities}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestLiveOperationActivities, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestLiveOperationActivities)
        RequestLiveOperationActivitiesOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZLivePtlbuf.RequestLiveOperationActivities.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        // super.clear() drops the kept bytes and with them every value.
        super.clear();
        return this;
      }

      public Builder clone() {
        // Snapshot and merge into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      public RequestLiveOperationActivities getDefaultInstanceForType() {
        return RequestLiveOperationActivities.getDefaultInstance();
      }

      public RequestLiveOperationActivities build() {
        // isInitialized returns true for this message, so build never throws here.
        RequestLiveOperationActivities result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestLiveOperationActivities buildPartial() {
        // The constructor takes the builder's kept bytes, which carry all three values.
        RequestLiveOperationActivities result = new RequestLiveOperationActivities(this);
        return result;
      }

      /**
       * Concatenates kept bytes, so both messages' entries remain; getHead reads the last, which
       * is other's when other has one.
       */
      public Builder mergeFrom(RequestLiveOperationActivities other) {
        if (other == RequestLiveOperationActivities.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // On a parse error the partial message is merged before rethrowing.
        RequestLiveOperationActivities parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestLiveOperationActivities) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // Fields read from and set in the kept fields (the message does not declare them).
      public boolean hasHead() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 1).isEmpty(); }
      /**
       * Same reading as on the message, over the builder's current kept bytes.
       */
      public LZModelsPtlbuf.head getHead() {
        java.util.List<ByteString> values = com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptBytes(getUnknownFields(), 1);
        try {
          return values.isEmpty() ? LZModelsPtlbuf.head.getDefaultInstance() : LZModelsPtlbuf.head.parseFrom(values.get(values.size() - 1));
        } catch (InvalidProtocolBufferException e) {
          return LZModelsPtlbuf.head.getDefaultInstance();
        }
      }
      public boolean hasLiveId() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 2).isEmpty(); }
      public long getLiveId() { return com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(getUnknownFields(), 2); }
      public boolean hasClientType() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 3).isEmpty(); }
      public int getClientType() { return (int) com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(getUnknownFields(), 3); }
      /**
       * Written into the kept bytes through keptPut; the result replaces the builder's unknown
       * fields.
       */
      public Builder setHead(LZModelsPtlbuf.head value) {
        setUnknownFields(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptPut(getUnknownFields(), 1, value));
        return this;
      }
      /**
       * Stored under field 2 through keptPut as a long.
       */
      public Builder setLiveId(long value) {
        setUnknownFields(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptPut(getUnknownFields(), 2, value));
        return this;
      }
      /**
       * Stored under field 3 through keptPut.
       */
      public Builder setClientType(int value) {
        setUnknownFields(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptPut(getUnknownFields(), 3, value));
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestLiveOperationActivities)
    }

    static {
      // Default instance: no kept bytes, so every has method returns false.
      defaultInstance = new RequestLiveOperationActivities(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestLiveOperationActivities)
  }
  /**
   * Declares nothing: rcode and widgetUrl are reached through methods that read the kept bytes.
   */
  public interface ResponseLiveOperationActivitiesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseLiveOperationActivities)
      MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code ResponseLiveOperationActivities} (written from its callers: its fields are read from and set in
   * the kept fields, numbered in the order the callers read them)
   */
  public static final class ResponseLiveOperationActivities extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseLiveOperationActivities)
      ResponseLiveOperationActivitiesOrBuilder {
    // Use ResponseLiveOperationActivities.newBuilder() to construct.
    private ResponseLiveOperationActivities(GeneratedMessageLite.Builder builder) {
      super(builder);
      // The builder's kept bytes become this message's whole content.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Constructor for the default instance only.
     */
    private ResponseLiveOperationActivities(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseLiveOperationActivities defaultInstance;
    public static ResponseLiveOperationActivities getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseLiveOperationActivities getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseLiveOperationActivities(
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
          // Every tag takes the default arm and is kept as is.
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
        // The partial message travels with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        try {
          // Flushes pending bytes before the snapshot.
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
     * Entry point behind every static parse method of ResponseLiveOperationActivities.
     */
    public static Parser<ResponseLiveOperationActivities> PARSER =
        new AbstractParser<ResponseLiveOperationActivities>() {
      public ResponseLiveOperationActivities parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseLiveOperationActivities(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseLiveOperationActivities> getParserForType() {
      return PARSER;
    }

    /**
     * Nothing to reset; every value lives in unknownFields.
     */
    private void initFields() {
    }
    // Fields read from the kept fields (the message does not declare them).
      public boolean hasRcode() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 1).isEmpty(); }
      /**
       * Narrowed to int by the cast, keeping the low 32 bits of keptLong's result.
       */
      public int getRcode() { return (int) com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(unknownFields, 1); }
      public boolean hasWidgetUrl() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(unknownFields, 2).isEmpty(); }
      /**
       * The text comes from keptString on field 2; hasWidgetUrl tells an absent field apart from
       * whatever keptString returns then.
       */
      public String getWidgetUrl() { return com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptString(unknownFields, 2); }
    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      // The kept bytes are the whole payload, written as stored.
      output.writeRawBytes(unknownFields);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Size is just the kept byte count.
      size += unknownFields.size();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the library's replacement object.
      return super.writeReplace();
    }

    public static ResponseLiveOperationActivities parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLiveOperationActivities parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLiveOperationActivities parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseLiveOperationActivities parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseLiveOperationActivities parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLiveOperationActivities parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseLiveOperationActivities parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseLiveOperationActivities parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseLiveOperationActivities parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed message; returns null at end of stream.
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseLiveOperationActivities prototype) {
      // Starts a builder holding a copy of prototype's kept bytes.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseLiveOperationActivities}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseLiveOperationActivities, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseLiveOperationActivities)
        ResponseLiveOperationActivitiesOrBuilder {
      // Construct using com.dorvinia.cylavik.protocol.LZLivePtlbuf.ResponseLiveOperationActivities.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        // super.clear() drops the kept bytes, removing rcode and widgetUrl.
        super.clear();
        return this;
      }

      public Builder clone() {
        // Snapshot and merge into a fresh builder.
        return create().mergeFrom(buildPartial());
      }

      public ResponseLiveOperationActivities getDefaultInstanceForType() {
        return ResponseLiveOperationActivities.getDefaultInstance();
      }

      public ResponseLiveOperationActivities build() {
        // isInitialized returns true for this message, so build never throws here.
        ResponseLiveOperationActivities result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseLiveOperationActivities buildPartial() {
        // The constructor takes the builder's kept bytes, which carry both values.
        ResponseLiveOperationActivities result = new ResponseLiveOperationActivities(this);
        return result;
      }

      public Builder mergeFrom(ResponseLiveOperationActivities other) {
        // Concatenates kept bytes, so entries from both messages remain afterwards.
        if (other == ResponseLiveOperationActivities.getDefaultInstance()) return this;
        setUnknownFields(
            getUnknownFields().concat(other.unknownFields));
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // On a parse error the partial message is merged before rethrowing.
        ResponseLiveOperationActivities parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseLiveOperationActivities) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      // Fields read from and set in the kept fields (the message does not declare them).
      public boolean hasRcode() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 1).isEmpty(); }
      /**
       * Read from the builder's current kept bytes and narrowed to int.
       */
      public int getRcode() { return (int) com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptLong(getUnknownFields(), 1); }
      public boolean hasWidgetUrl() { return !com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptField(getUnknownFields(), 2).isEmpty(); }
      public String getWidgetUrl() { return com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptString(getUnknownFields(), 2); }
      /**
       * Written into the kept bytes through keptPut; the result replaces the builder's unknown
       * fields.
       */
      public Builder setRcode(int value) {
        setUnknownFields(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptPut(getUnknownFields(), 1, value));
        return this;
      }
      /**
       * Stored under field 2 through keptPut in the same way.
       */
      public Builder setWidgetUrl(String value) {
        setUnknownFields(com.dorvinia.cylavik.protocol.LZModelsPtlbuf.keptPut(getUnknownFields(), 2, value));
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseLiveOperationActivities)
    }

    static {
      // Default instance: no kept bytes, so hasRcode and hasWidgetUrl are false.
      defaultInstance = new ResponseLiveOperationActivities(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseLiveOperationActivities)
  }
}
