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
  private LZLivePtlbuf() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface ResponseMyLivesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseMyLives)
      MessageLiteOrBuilder {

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
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseMyLives(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseMyLives defaultInstance;
    public static ResponseMyLives getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseMyLives getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseMyLives(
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
            case 18: {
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
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          myLives_ = Collections.unmodifiableList(myLives_);
        }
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
    private List<LZModelsPtlbuf.myLive> myLives_;
    public List<LZModelsPtlbuf.myLive> getMyLivesList() {
      return myLives_;
    }
    public int getMyLivesCount() {
      return myLives_.size();
    }
    public LZModelsPtlbuf.myLive getMyLives(int index) {
      return myLives_.get(index);
    }
    private void initFields() {
      rcode_ = 0;
      myLives_ = Collections.emptyList();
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
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      for (int i = 0; i < myLives_.size(); i++) {
        output.writeMessage(2, myLives_.get(i));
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
        for (int i = 0; i < myLives_.size(); i++) {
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
      return super.writeReplace();
    }

    public static ResponseMyLives parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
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
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseMyLives prototype) {
      return newBuilder().mergeFrom(prototype);
    }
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

      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        myLives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseMyLives getDefaultInstanceForType() {
        return ResponseMyLives.getDefaultInstance();
      }

      public ResponseMyLives build() {
        ResponseMyLives result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseMyLives buildPartial() {
        ResponseMyLives result = new ResponseMyLives(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          myLives_ = Collections.unmodifiableList(myLives_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.myLives_ = myLives_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseMyLives other) {
        if (other == ResponseMyLives.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (!other.myLives_.isEmpty()) {
          if (myLives_.isEmpty()) {
            myLives_ = other.myLives_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureMyLivesIsMutable();
            myLives_.addAll(other.myLives_);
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
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      private List<LZModelsPtlbuf.myLive> myLives_ =
        Collections.emptyList();
      private void ensureMyLivesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          myLives_ = new ArrayList<LZModelsPtlbuf.myLive>(myLives_);
          bitField0_ |= 0x00000002;
         }
      }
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
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, myLives_);
        
        return this;
      }
      public Builder clearMyLives() {
        myLives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      public Builder removeMyLives(int index) {
        ensureMyLivesIsMutable();
        myLives_.remove(index);

        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseMyLives)
    }

    static {
      defaultInstance = new ResponseMyLives(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseMyLives)
  }

  public interface RequestSyncLivesOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestSyncLives)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    List<Long> getLivesList();
    int getLivesCount();
    long getLives(int index);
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
      this.unknownFields = builder.getUnknownFields();
    }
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
            case 16: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                lives_ = new ArrayList<Long>();
                mutable_bitField0_ |= 0x00000002;
              }
              lives_.add(input.readInt64());
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          lives_ = Collections.unmodifiableList(lives_);
        }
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

    private int bitField0_;
    public static final int HEAD_FIELD_NUMBER = 1;
    private LZModelsPtlbuf.head head_;
    public boolean hasHead() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public LZModelsPtlbuf.head getHead() {
      return head_;
    }

    public static final int LIVES_FIELD_NUMBER = 2;
    private List<Long> lives_;
    public List<Long> getLivesList() {
      return lives_;
    }
    public int getLivesCount() {
      return lives_.size();
    }
    public long getLives(int index) {
      return lives_.get(index);
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      lives_ = Collections.emptyList();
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
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, head_);
      }
      for (int i = 0; i < lives_.size(); i++) {
        output.writeInt64(2, lives_.get(i));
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
        int dataSize = 0;
        for (int i = 0; i < lives_.size(); i++) {
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(lives_.get(i));
        }
        size += dataSize;
        size += 1 * getLivesList().size();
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
      return PARSER.parseDelimitedFrom(input);
    }
    public static RequestSyncLives parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestSyncLives prototype) {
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

      public Builder clear() {
        super.clear();
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000001);
        lives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestSyncLives getDefaultInstanceForType() {
        return RequestSyncLives.getDefaultInstance();
      }

      public RequestSyncLives build() {
        RequestSyncLives result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestSyncLives buildPartial() {
        RequestSyncLives result = new RequestSyncLives(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          lives_ = Collections.unmodifiableList(lives_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.lives_ = lives_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestSyncLives other) {
        if (other == RequestSyncLives.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (!other.lives_.isEmpty()) {
          if (lives_.isEmpty()) {
            lives_ = other.lives_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureLivesIsMutable();
            lives_.addAll(other.lives_);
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
      private int bitField0_;

      private LZModelsPtlbuf.head head_ = LZModelsPtlbuf.head.getDefaultInstance();
      public boolean hasHead() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public LZModelsPtlbuf.head getHead() {
        return head_;
      }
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
        head_ = builderForValue.build();

        bitField0_ |= 0x00000001;
        return this;
      }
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
      public Builder clearHead() {
        head_ = LZModelsPtlbuf.head.getDefaultInstance();

        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      private List<Long> lives_ = Collections.emptyList();
      private void ensureLivesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          lives_ = new ArrayList<Long>(lives_);
          bitField0_ |= 0x00000002;
        }
      }
      public List<Long> getLivesList() {
        return Collections.unmodifiableList(lives_);
      }
      public int getLivesCount() {
        return lives_.size();
      }
      public long getLives(int index) {
        return lives_.get(index);
      }
      public Builder addLives(long value) {
        ensureLivesIsMutable();
        lives_.add(value);
        return this;
      }
      public Builder addAllLives(
          Iterable<? extends Long> values) {
        ensureLivesIsMutable();
        for (Long value : values) {
          lives_.add(value);
        }
        return this;
      }
      public Builder clearLives() {
        lives_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestSyncLives)
    }

    static {
      defaultInstance = new RequestSyncLives(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestSyncLives)
  }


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
      this.unknownFields = builder.getUnknownFields();
    }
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
            case 8: {
              bitField0_ |= 0x00000001;
              rcode_ = input.readInt32();
              break;
            }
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
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          properties_ = Collections.unmodifiableList(properties_);
        }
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
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, rcode_);
      }
      for (int i = 0; i < properties_.size(); i++) {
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
          size += CodedOutputStream
            .computeBytesSize(2, properties_.get(i).toByteString());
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
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseSyncLives prototype) {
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

      public Builder clear() {
        super.clear();
        rcode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        properties_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseSyncLives getDefaultInstanceForType() {
        return ResponseSyncLives.getDefaultInstance();
      }

      public ResponseSyncLives build() {
        ResponseSyncLives result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseSyncLives buildPartial() {
        ResponseSyncLives result = new ResponseSyncLives(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          properties_ = Collections.unmodifiableList(properties_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.properties_ = properties_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseSyncLives other) {
        if (other == ResponseSyncLives.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (!other.properties_.isEmpty()) {
          if (properties_.isEmpty()) {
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
      public Builder clearRcode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        rcode_ = 0;
        
        return this;
      }

      private List<LZModelsPtlbuf.liveProperty> properties_ =
        Collections.emptyList();
      private void ensurePropertiesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          properties_ = new ArrayList<LZModelsPtlbuf.liveProperty>(properties_);
          bitField0_ |= 0x00000002;
         }
      }
      public List<LZModelsPtlbuf.liveProperty> getPropertiesList() {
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
        if (value == null) {
    throw new NullPointerException();
  }
        ensurePropertiesIsMutable();
        properties_.set(index, value);
        
        return this;
      }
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
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, properties_);
        
        return this;
      }
      public Builder clearProperties() {
        properties_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        
        return this;
      }
      public Builder removeProperties(int index) {
        ensurePropertiesIsMutable();
        properties_.remove(index);

        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseSyncLives)
    }

    static {
      defaultInstance = new ResponseSyncLives(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseSyncLives)
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
