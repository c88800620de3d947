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

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
