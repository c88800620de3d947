package com.cylavik.verify.protocol;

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
 * The messages of the LiZhiCommonVerify protocol in the form protoc 2.6.1 gives lite messages (the
 * protocol's .proto files are not in the tree). Each message declares the fields its callers
 * set and read, numbered 1..n in a stable order: head, rcode, prompt first, then by name.
 */
public final class LiZhiCommonVerify {
  private LiZhiCommonVerify() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface RequestCommonVERBusinessPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVERBusinessProperty)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasBusinessId();
    int getBusinessId();
  }
  /**
   * Protobuf type {@code RequestCommonVERBusinessProperty}
   */
  public static final class RequestCommonVERBusinessProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVERBusinessProperty)
      RequestCommonVERBusinessPropertyOrBuilder {
    // Use RequestCommonVERBusinessProperty.newBuilder() to construct.
    private RequestCommonVERBusinessProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVERBusinessProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVERBusinessProperty defaultInstance;
    public static RequestCommonVERBusinessProperty getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVERBusinessProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVERBusinessProperty(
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
              bitField0_ |= 0x00000002;
              businessId_ = input.readInt32();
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
    public static Parser<RequestCommonVERBusinessProperty> PARSER =
        new AbstractParser<RequestCommonVERBusinessProperty>() {
      public RequestCommonVERBusinessProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVERBusinessProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVERBusinessProperty> getParserForType() {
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

    public static final int BUSINESSID_FIELD_NUMBER = 2;
    private int businessId_;
    public boolean hasBusinessId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBusinessId() {
      return businessId_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      businessId_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, businessId_);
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
          .computeInt32Size(2, businessId_);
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

    public static RequestCommonVERBusinessProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERBusinessProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERBusinessProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERBusinessProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERBusinessProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERBusinessProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERBusinessProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERBusinessProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERBusinessProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVERBusinessProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVERBusinessProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVERBusinessProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVERBusinessProperty)
        RequestCommonVERBusinessPropertyOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVERBusinessProperty.newBuilder()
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
        businessId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVERBusinessProperty getDefaultInstanceForType() {
        return RequestCommonVERBusinessProperty.getDefaultInstance();
      }

      public RequestCommonVERBusinessProperty build() {
        RequestCommonVERBusinessProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVERBusinessProperty buildPartial() {
        RequestCommonVERBusinessProperty result = new RequestCommonVERBusinessProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.businessId_ = businessId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVERBusinessProperty other) {
        if (other == RequestCommonVERBusinessProperty.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasBusinessId()) {
          setBusinessId(other.getBusinessId());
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
        RequestCommonVERBusinessProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVERBusinessProperty) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int businessId_ = 0;
      public boolean hasBusinessId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getBusinessId() {
        return businessId_;
      }
      public Builder setBusinessId(int value) {
        bitField0_ |= 0x00000002;
        businessId_ = value;
        
        return this;
      }
      public Builder clearBusinessId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        businessId_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVERBusinessProperty)
    }

    static {
      defaultInstance = new RequestCommonVERBusinessProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVERBusinessProperty)
  }

  public interface RequestCommonVERBusinessVerifiedOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVERBusinessVerified)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasBusinessId();
    int getBusinessId();
  }
  /**
   * Protobuf type {@code RequestCommonVERBusinessVerified}
   */
  public static final class RequestCommonVERBusinessVerified extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVERBusinessVerified)
      RequestCommonVERBusinessVerifiedOrBuilder {
    // Use RequestCommonVERBusinessVerified.newBuilder() to construct.
    private RequestCommonVERBusinessVerified(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVERBusinessVerified(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVERBusinessVerified defaultInstance;
    public static RequestCommonVERBusinessVerified getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVERBusinessVerified getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVERBusinessVerified(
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
              bitField0_ |= 0x00000002;
              businessId_ = input.readInt32();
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
    public static Parser<RequestCommonVERBusinessVerified> PARSER =
        new AbstractParser<RequestCommonVERBusinessVerified>() {
      public RequestCommonVERBusinessVerified parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVERBusinessVerified(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVERBusinessVerified> getParserForType() {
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

    public static final int BUSINESSID_FIELD_NUMBER = 2;
    private int businessId_;
    public boolean hasBusinessId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBusinessId() {
      return businessId_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      businessId_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, businessId_);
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
          .computeInt32Size(2, businessId_);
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

    public static RequestCommonVERBusinessVerified parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERBusinessVerified parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERBusinessVerified parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERBusinessVerified parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERBusinessVerified parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERBusinessVerified parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERBusinessVerified parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERBusinessVerified parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERBusinessVerified parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVERBusinessVerified prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVERBusinessVerified}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVERBusinessVerified, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVERBusinessVerified)
        RequestCommonVERBusinessVerifiedOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVERBusinessVerified.newBuilder()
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
        businessId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVERBusinessVerified getDefaultInstanceForType() {
        return RequestCommonVERBusinessVerified.getDefaultInstance();
      }

      public RequestCommonVERBusinessVerified build() {
        RequestCommonVERBusinessVerified result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVERBusinessVerified buildPartial() {
        RequestCommonVERBusinessVerified result = new RequestCommonVERBusinessVerified(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.businessId_ = businessId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVERBusinessVerified other) {
        if (other == RequestCommonVERBusinessVerified.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasBusinessId()) {
          setBusinessId(other.getBusinessId());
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
        RequestCommonVERBusinessVerified parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVERBusinessVerified) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int businessId_ = 0;
      public boolean hasBusinessId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getBusinessId() {
        return businessId_;
      }
      public Builder setBusinessId(int value) {
        bitField0_ |= 0x00000002;
        businessId_ = value;
        
        return this;
      }
      public Builder clearBusinessId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        businessId_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVERBusinessVerified)
    }

    static {
      defaultInstance = new RequestCommonVERBusinessVerified(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVERBusinessVerified)
  }

  public interface RequestCommonVERCheckDualElementsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVERCheckDualElements)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasIdCard();
    String getIdCard();
    ByteString
        getIdCardBytes();

    boolean hasUserName();
    String getUserName();
    ByteString
        getUserNameBytes();
  }
  /**
   * Protobuf type {@code RequestCommonVERCheckDualElements}
   */
  public static final class RequestCommonVERCheckDualElements extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVERCheckDualElements)
      RequestCommonVERCheckDualElementsOrBuilder {
    // Use RequestCommonVERCheckDualElements.newBuilder() to construct.
    private RequestCommonVERCheckDualElements(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVERCheckDualElements(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVERCheckDualElements defaultInstance;
    public static RequestCommonVERCheckDualElements getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVERCheckDualElements getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVERCheckDualElements(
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
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              idCard_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              userName_ = bs;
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
    public static Parser<RequestCommonVERCheckDualElements> PARSER =
        new AbstractParser<RequestCommonVERCheckDualElements>() {
      public RequestCommonVERCheckDualElements parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVERCheckDualElements(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVERCheckDualElements> getParserForType() {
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

    public static final int IDCARD_FIELD_NUMBER = 2;
    private Object idCard_;
    public boolean hasIdCard() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getIdCard() {
      Object ref = idCard_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          idCard_ = s;
        }
        return s;
      }
    }
    public ByteString
        getIdCardBytes() {
      Object ref = idCard_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        idCard_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERNAME_FIELD_NUMBER = 3;
    private Object userName_;
    public boolean hasUserName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getUserName() {
      Object ref = userName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userName_ = s;
        }
        return s;
      }
    }
    public ByteString
        getUserNameBytes() {
      Object ref = userName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        userName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      idCard_ = "";
      userName_ = "";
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getIdCardBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getUserNameBytes());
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
          .computeBytesSize(2, getIdCardBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getUserNameBytes());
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

    public static RequestCommonVERCheckDualElements parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERCheckDualElements parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERCheckDualElements parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERCheckDualElements parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERCheckDualElements parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERCheckDualElements parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERCheckDualElements parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERCheckDualElements parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERCheckDualElements parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVERCheckDualElements prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVERCheckDualElements}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVERCheckDualElements, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVERCheckDualElements)
        RequestCommonVERCheckDualElementsOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVERCheckDualElements.newBuilder()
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
        idCard_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        userName_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVERCheckDualElements getDefaultInstanceForType() {
        return RequestCommonVERCheckDualElements.getDefaultInstance();
      }

      public RequestCommonVERCheckDualElements build() {
        RequestCommonVERCheckDualElements result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVERCheckDualElements buildPartial() {
        RequestCommonVERCheckDualElements result = new RequestCommonVERCheckDualElements(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.idCard_ = idCard_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.userName_ = userName_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVERCheckDualElements other) {
        if (other == RequestCommonVERCheckDualElements.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasIdCard()) {
          bitField0_ |= 0x00000002;
          idCard_ = other.idCard_;
          
        }
        if (other.hasUserName()) {
          bitField0_ |= 0x00000004;
          userName_ = other.userName_;
          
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
        RequestCommonVERCheckDualElements parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVERCheckDualElements) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private Object idCard_ = "";
      public boolean hasIdCard() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getIdCard() {
        Object ref = idCard_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          idCard_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIdCardBytes() {
        Object ref = idCard_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          idCard_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setIdCard(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        idCard_ = value;
        
        return this;
      }
      public Builder clearIdCard() {
        bitField0_ = (bitField0_ & ~0x00000002);
        idCard_ = getDefaultInstance().getIdCard();
        
        return this;
      }
      public Builder setIdCardBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        idCard_ = value;
        
        return this;
      }

      private Object userName_ = "";
      public boolean hasUserName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getUserName() {
        Object ref = userName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          userName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUserNameBytes() {
        Object ref = userName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          userName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUserName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        userName_ = value;
        
        return this;
      }
      public Builder clearUserName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userName_ = getDefaultInstance().getUserName();
        
        return this;
      }
      public Builder setUserNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        userName_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVERCheckDualElements)
    }

    static {
      defaultInstance = new RequestCommonVERCheckDualElements(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVERCheckDualElements)
  }

  public interface RequestCommonVERCheckVerifyIdentityOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVERCheckVerifyIdentity)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasBusinessId();
    int getBusinessId();

    boolean hasIdentity();
    StructCommonVERIdentity getIdentity();
  }
  /**
   * Protobuf type {@code RequestCommonVERCheckVerifyIdentity}
   */
  public static final class RequestCommonVERCheckVerifyIdentity extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVERCheckVerifyIdentity)
      RequestCommonVERCheckVerifyIdentityOrBuilder {
    // Use RequestCommonVERCheckVerifyIdentity.newBuilder() to construct.
    private RequestCommonVERCheckVerifyIdentity(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVERCheckVerifyIdentity(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVERCheckVerifyIdentity defaultInstance;
    public static RequestCommonVERCheckVerifyIdentity getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVERCheckVerifyIdentity getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVERCheckVerifyIdentity(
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
              bitField0_ |= 0x00000002;
              businessId_ = input.readInt32();
              break;
            }
            case 26: {
              StructCommonVERIdentity.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = identity_.toBuilder();
              }
              identity_ = input.readMessage(StructCommonVERIdentity.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(identity_);
                identity_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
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
    public static Parser<RequestCommonVERCheckVerifyIdentity> PARSER =
        new AbstractParser<RequestCommonVERCheckVerifyIdentity>() {
      public RequestCommonVERCheckVerifyIdentity parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVERCheckVerifyIdentity(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVERCheckVerifyIdentity> getParserForType() {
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

    public static final int BUSINESSID_FIELD_NUMBER = 2;
    private int businessId_;
    public boolean hasBusinessId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBusinessId() {
      return businessId_;
    }

    public static final int IDENTITY_FIELD_NUMBER = 3;
    private StructCommonVERIdentity identity_;
    public boolean hasIdentity() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public StructCommonVERIdentity getIdentity() {
      return identity_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      businessId_ = 0;
      identity_ = StructCommonVERIdentity.getDefaultInstance();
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, businessId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, identity_);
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
          .computeInt32Size(2, businessId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, identity_);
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

    public static RequestCommonVERCheckVerifyIdentity parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERCheckVerifyIdentity parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERCheckVerifyIdentity parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERCheckVerifyIdentity parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERCheckVerifyIdentity parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERCheckVerifyIdentity parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERCheckVerifyIdentity parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERCheckVerifyIdentity parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERCheckVerifyIdentity parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVERCheckVerifyIdentity prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVERCheckVerifyIdentity}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVERCheckVerifyIdentity, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVERCheckVerifyIdentity)
        RequestCommonVERCheckVerifyIdentityOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVERCheckVerifyIdentity.newBuilder()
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
        businessId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVERCheckVerifyIdentity getDefaultInstanceForType() {
        return RequestCommonVERCheckVerifyIdentity.getDefaultInstance();
      }

      public RequestCommonVERCheckVerifyIdentity build() {
        RequestCommonVERCheckVerifyIdentity result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVERCheckVerifyIdentity buildPartial() {
        RequestCommonVERCheckVerifyIdentity result = new RequestCommonVERCheckVerifyIdentity(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.businessId_ = businessId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.identity_ = identity_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVERCheckVerifyIdentity other) {
        if (other == RequestCommonVERCheckVerifyIdentity.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasBusinessId()) {
          setBusinessId(other.getBusinessId());
        }
        if (other.hasIdentity()) {
          mergeIdentity(other.getIdentity());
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
        RequestCommonVERCheckVerifyIdentity parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVERCheckVerifyIdentity) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int businessId_ = 0;
      public boolean hasBusinessId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getBusinessId() {
        return businessId_;
      }
      public Builder setBusinessId(int value) {
        bitField0_ |= 0x00000002;
        businessId_ = value;
        
        return this;
      }
      public Builder clearBusinessId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        businessId_ = 0;
        
        return this;
      }

      private StructCommonVERIdentity identity_ = StructCommonVERIdentity.getDefaultInstance();
      public boolean hasIdentity() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public StructCommonVERIdentity getIdentity() {
        return identity_;
      }
      public Builder setIdentity(StructCommonVERIdentity value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        identity_ = value;
        
        return this;
      }
      public Builder setIdentity(
          StructCommonVERIdentity.Builder builderForValue) {
        identity_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeIdentity(StructCommonVERIdentity value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            identity_ != StructCommonVERIdentity.getDefaultInstance()) {
          identity_ =
            StructCommonVERIdentity.newBuilder(identity_).mergeFrom(value).buildPartial();
        } else {
          identity_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearIdentity() {
        bitField0_ = (bitField0_ & ~0x00000004);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVERCheckVerifyIdentity)
    }

    static {
      defaultInstance = new RequestCommonVERCheckVerifyIdentity(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVERCheckVerifyIdentity)
  }

  public interface RequestCommonVEREndUploadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVEREndUpload)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasBOnlyRecord();
    boolean getBOnlyRecord();

    boolean hasRecordId();
    long getRecordId();
  }
  /**
   * Protobuf type {@code RequestCommonVEREndUpload}
   */
  public static final class RequestCommonVEREndUpload extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVEREndUpload)
      RequestCommonVEREndUploadOrBuilder {
    // Use RequestCommonVEREndUpload.newBuilder() to construct.
    private RequestCommonVEREndUpload(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVEREndUpload(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVEREndUpload defaultInstance;
    public static RequestCommonVEREndUpload getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVEREndUpload getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVEREndUpload(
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
              bitField0_ |= 0x00000002;
              bOnlyRecord_ = input.readBool();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              recordId_ = input.readInt64();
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
    public static Parser<RequestCommonVEREndUpload> PARSER =
        new AbstractParser<RequestCommonVEREndUpload>() {
      public RequestCommonVEREndUpload parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVEREndUpload(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVEREndUpload> getParserForType() {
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

    public static final int BONLYRECORD_FIELD_NUMBER = 2;
    private boolean bOnlyRecord_;
    public boolean hasBOnlyRecord() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getBOnlyRecord() {
      return bOnlyRecord_;
    }

    public static final int RECORDID_FIELD_NUMBER = 3;
    private long recordId_;
    public boolean hasRecordId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getRecordId() {
      return recordId_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      bOnlyRecord_ = false;
      recordId_ = 0L;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, bOnlyRecord_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, recordId_);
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
          .computeBoolSize(2, bOnlyRecord_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, recordId_);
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

    public static RequestCommonVEREndUpload parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVEREndUpload parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVEREndUpload parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVEREndUpload parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVEREndUpload parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVEREndUpload parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVEREndUpload parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVEREndUpload parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVEREndUpload parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVEREndUpload prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVEREndUpload}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVEREndUpload, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVEREndUpload)
        RequestCommonVEREndUploadOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVEREndUpload.newBuilder()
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
        bOnlyRecord_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        recordId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVEREndUpload getDefaultInstanceForType() {
        return RequestCommonVEREndUpload.getDefaultInstance();
      }

      public RequestCommonVEREndUpload build() {
        RequestCommonVEREndUpload result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVEREndUpload buildPartial() {
        RequestCommonVEREndUpload result = new RequestCommonVEREndUpload(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.bOnlyRecord_ = bOnlyRecord_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.recordId_ = recordId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVEREndUpload other) {
        if (other == RequestCommonVEREndUpload.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasBOnlyRecord()) {
          setBOnlyRecord(other.getBOnlyRecord());
        }
        if (other.hasRecordId()) {
          setRecordId(other.getRecordId());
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
        RequestCommonVEREndUpload parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVEREndUpload) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private boolean bOnlyRecord_ = false;
      public boolean hasBOnlyRecord() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getBOnlyRecord() {
        return bOnlyRecord_;
      }
      public Builder setBOnlyRecord(boolean value) {
        bitField0_ |= 0x00000002;
        bOnlyRecord_ = value;
        
        return this;
      }
      public Builder clearBOnlyRecord() {
        bitField0_ = (bitField0_ & ~0x00000002);
        bOnlyRecord_ = false;
        
        return this;
      }

      private long recordId_ = 0L;
      public boolean hasRecordId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getRecordId() {
        return recordId_;
      }
      public Builder setRecordId(long value) {
        bitField0_ |= 0x00000004;
        recordId_ = value;
        
        return this;
      }
      public Builder clearRecordId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        recordId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVEREndUpload)
    }

    static {
      defaultInstance = new RequestCommonVEREndUpload(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVEREndUpload)
  }

  public interface RequestCommonVERMyVerifyStateOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVERMyVerifyState)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasCertType();
    int getCertType();

    boolean hasFacePayVoucher();
    String getFacePayVoucher();
    ByteString
        getFacePayVoucherBytes();

    boolean hasUserId();
    long getUserId();
  }
  /**
   * Protobuf type {@code RequestCommonVERMyVerifyState}
   */
  public static final class RequestCommonVERMyVerifyState extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVERMyVerifyState)
      RequestCommonVERMyVerifyStateOrBuilder {
    // Use RequestCommonVERMyVerifyState.newBuilder() to construct.
    private RequestCommonVERMyVerifyState(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVERMyVerifyState(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVERMyVerifyState defaultInstance;
    public static RequestCommonVERMyVerifyState getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVERMyVerifyState getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVERMyVerifyState(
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
              bitField0_ |= 0x00000002;
              certType_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              facePayVoucher_ = bs;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              userId_ = input.readInt64();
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
    public static Parser<RequestCommonVERMyVerifyState> PARSER =
        new AbstractParser<RequestCommonVERMyVerifyState>() {
      public RequestCommonVERMyVerifyState parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVERMyVerifyState(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVERMyVerifyState> getParserForType() {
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

    public static final int CERTTYPE_FIELD_NUMBER = 2;
    private int certType_;
    public boolean hasCertType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCertType() {
      return certType_;
    }

    public static final int FACEPAYVOUCHER_FIELD_NUMBER = 3;
    private Object facePayVoucher_;
    public boolean hasFacePayVoucher() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getFacePayVoucher() {
      Object ref = facePayVoucher_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          facePayVoucher_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFacePayVoucherBytes() {
      Object ref = facePayVoucher_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        facePayVoucher_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERID_FIELD_NUMBER = 4;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getUserId() {
      return userId_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      certType_ = 0;
      facePayVoucher_ = "";
      userId_ = 0L;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, certType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getFacePayVoucherBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, userId_);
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
          .computeInt32Size(2, certType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getFacePayVoucherBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, userId_);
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

    public static RequestCommonVERMyVerifyState parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERMyVerifyState parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERMyVerifyState parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERMyVerifyState parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERMyVerifyState parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERMyVerifyState parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERMyVerifyState parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERMyVerifyState parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERMyVerifyState parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVERMyVerifyState prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVERMyVerifyState}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVERMyVerifyState, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVERMyVerifyState)
        RequestCommonVERMyVerifyStateOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVERMyVerifyState.newBuilder()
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
        certType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        facePayVoucher_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVERMyVerifyState getDefaultInstanceForType() {
        return RequestCommonVERMyVerifyState.getDefaultInstance();
      }

      public RequestCommonVERMyVerifyState build() {
        RequestCommonVERMyVerifyState result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVERMyVerifyState buildPartial() {
        RequestCommonVERMyVerifyState result = new RequestCommonVERMyVerifyState(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.certType_ = certType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.facePayVoucher_ = facePayVoucher_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVERMyVerifyState other) {
        if (other == RequestCommonVERMyVerifyState.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasCertType()) {
          setCertType(other.getCertType());
        }
        if (other.hasFacePayVoucher()) {
          bitField0_ |= 0x00000004;
          facePayVoucher_ = other.facePayVoucher_;
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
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
        RequestCommonVERMyVerifyState parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVERMyVerifyState) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int certType_ = 0;
      public boolean hasCertType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getCertType() {
        return certType_;
      }
      public Builder setCertType(int value) {
        bitField0_ |= 0x00000002;
        certType_ = value;
        
        return this;
      }
      public Builder clearCertType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        certType_ = 0;
        
        return this;
      }

      private Object facePayVoucher_ = "";
      public boolean hasFacePayVoucher() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getFacePayVoucher() {
        Object ref = facePayVoucher_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          facePayVoucher_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFacePayVoucherBytes() {
        Object ref = facePayVoucher_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          facePayVoucher_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFacePayVoucher(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        facePayVoucher_ = value;
        
        return this;
      }
      public Builder clearFacePayVoucher() {
        bitField0_ = (bitField0_ & ~0x00000004);
        facePayVoucher_ = getDefaultInstance().getFacePayVoucher();
        
        return this;
      }
      public Builder setFacePayVoucherBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        facePayVoucher_ = value;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000008;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        userId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVERMyVerifyState)
    }

    static {
      defaultInstance = new RequestCommonVERMyVerifyState(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVERMyVerifyState)
  }

  public interface RequestCommonVERStartUploadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVERStartUpload)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasBusinessId();
    int getBusinessId();

    boolean hasFolder();
    String getFolder();
    ByteString
        getFolderBytes();

    boolean hasIdentity();
    StructCommonVERIdentity getIdentity();

    boolean hasIsCheckSelfAccount();
    boolean getIsCheckSelfAccount();
  }
  /**
   * Protobuf type {@code RequestCommonVERStartUpload}
   */
  public static final class RequestCommonVERStartUpload extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVERStartUpload)
      RequestCommonVERStartUploadOrBuilder {
    // Use RequestCommonVERStartUpload.newBuilder() to construct.
    private RequestCommonVERStartUpload(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVERStartUpload(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVERStartUpload defaultInstance;
    public static RequestCommonVERStartUpload getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVERStartUpload getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVERStartUpload(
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
              bitField0_ |= 0x00000002;
              businessId_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              folder_ = bs;
              break;
            }
            case 34: {
              StructCommonVERIdentity.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = identity_.toBuilder();
              }
              identity_ = input.readMessage(StructCommonVERIdentity.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(identity_);
                identity_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              isCheckSelfAccount_ = input.readBool();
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
    public static Parser<RequestCommonVERStartUpload> PARSER =
        new AbstractParser<RequestCommonVERStartUpload>() {
      public RequestCommonVERStartUpload parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVERStartUpload(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVERStartUpload> getParserForType() {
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

    public static final int BUSINESSID_FIELD_NUMBER = 2;
    private int businessId_;
    public boolean hasBusinessId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBusinessId() {
      return businessId_;
    }

    public static final int FOLDER_FIELD_NUMBER = 3;
    private Object folder_;
    public boolean hasFolder() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getFolder() {
      Object ref = folder_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          folder_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFolderBytes() {
      Object ref = folder_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        folder_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IDENTITY_FIELD_NUMBER = 4;
    private StructCommonVERIdentity identity_;
    public boolean hasIdentity() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public StructCommonVERIdentity getIdentity() {
      return identity_;
    }

    public static final int ISCHECKSELFACCOUNT_FIELD_NUMBER = 5;
    private boolean isCheckSelfAccount_;
    public boolean hasIsCheckSelfAccount() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public boolean getIsCheckSelfAccount() {
      return isCheckSelfAccount_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      businessId_ = 0;
      folder_ = "";
      identity_ = StructCommonVERIdentity.getDefaultInstance();
      isCheckSelfAccount_ = false;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, businessId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getFolderBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, identity_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBool(5, isCheckSelfAccount_);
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
          .computeInt32Size(2, businessId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getFolderBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, identity_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBoolSize(5, isCheckSelfAccount_);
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

    public static RequestCommonVERStartUpload parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERStartUpload parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERStartUpload parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERStartUpload parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERStartUpload parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERStartUpload parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERStartUpload parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERStartUpload parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERStartUpload parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVERStartUpload prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVERStartUpload}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVERStartUpload, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVERStartUpload)
        RequestCommonVERStartUploadOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVERStartUpload.newBuilder()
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
        businessId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        folder_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        isCheckSelfAccount_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVERStartUpload getDefaultInstanceForType() {
        return RequestCommonVERStartUpload.getDefaultInstance();
      }

      public RequestCommonVERStartUpload build() {
        RequestCommonVERStartUpload result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVERStartUpload buildPartial() {
        RequestCommonVERStartUpload result = new RequestCommonVERStartUpload(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.businessId_ = businessId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.folder_ = folder_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.identity_ = identity_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.isCheckSelfAccount_ = isCheckSelfAccount_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVERStartUpload other) {
        if (other == RequestCommonVERStartUpload.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasBusinessId()) {
          setBusinessId(other.getBusinessId());
        }
        if (other.hasFolder()) {
          bitField0_ |= 0x00000004;
          folder_ = other.folder_;
          
        }
        if (other.hasIdentity()) {
          mergeIdentity(other.getIdentity());
        }
        if (other.hasIsCheckSelfAccount()) {
          setIsCheckSelfAccount(other.getIsCheckSelfAccount());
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
        RequestCommonVERStartUpload parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVERStartUpload) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int businessId_ = 0;
      public boolean hasBusinessId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getBusinessId() {
        return businessId_;
      }
      public Builder setBusinessId(int value) {
        bitField0_ |= 0x00000002;
        businessId_ = value;
        
        return this;
      }
      public Builder clearBusinessId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        businessId_ = 0;
        
        return this;
      }

      private Object folder_ = "";
      public boolean hasFolder() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getFolder() {
        Object ref = folder_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          folder_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFolderBytes() {
        Object ref = folder_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          folder_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFolder(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        folder_ = value;
        
        return this;
      }
      public Builder clearFolder() {
        bitField0_ = (bitField0_ & ~0x00000004);
        folder_ = getDefaultInstance().getFolder();
        
        return this;
      }
      public Builder setFolderBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        folder_ = value;
        
        return this;
      }

      private StructCommonVERIdentity identity_ = StructCommonVERIdentity.getDefaultInstance();
      public boolean hasIdentity() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public StructCommonVERIdentity getIdentity() {
        return identity_;
      }
      public Builder setIdentity(StructCommonVERIdentity value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        identity_ = value;
        
        return this;
      }
      public Builder setIdentity(
          StructCommonVERIdentity.Builder builderForValue) {
        identity_ = builderForValue.build();

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder mergeIdentity(StructCommonVERIdentity value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            identity_ != StructCommonVERIdentity.getDefaultInstance()) {
          identity_ =
            StructCommonVERIdentity.newBuilder(identity_).mergeFrom(value).buildPartial();
        } else {
          identity_ = value;
        }

        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder clearIdentity() {
        bitField0_ = (bitField0_ & ~0x00000008);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        
        return this;
      }

      private boolean isCheckSelfAccount_ = false;
      public boolean hasIsCheckSelfAccount() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public boolean getIsCheckSelfAccount() {
        return isCheckSelfAccount_;
      }
      public Builder setIsCheckSelfAccount(boolean value) {
        bitField0_ |= 0x00000010;
        isCheckSelfAccount_ = value;
        
        return this;
      }
      public Builder clearIsCheckSelfAccount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        isCheckSelfAccount_ = false;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVERStartUpload)
    }

    static {
      defaultInstance = new RequestCommonVERStartUpload(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVERStartUpload)
  }

  public interface RequestCommonVERUploadImageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonVERUploadImage)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasFaceInfo();
    StructCommonVERVerifyImage getFaceInfo();

    boolean hasHubbleDayaMirrorHorizontal();
    boolean getHubbleDayaMirrorHorizontal();

    boolean hasRecordId();
    long getRecordId();
  }
  /**
   * Protobuf type {@code RequestCommonVERUploadImage}
   */
  public static final class RequestCommonVERUploadImage extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonVERUploadImage)
      RequestCommonVERUploadImageOrBuilder {
    // Use RequestCommonVERUploadImage.newBuilder() to construct.
    private RequestCommonVERUploadImage(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonVERUploadImage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonVERUploadImage defaultInstance;
    public static RequestCommonVERUploadImage getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonVERUploadImage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonVERUploadImage(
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
            case 18: {
              StructCommonVERVerifyImage.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = faceInfo_.toBuilder();
              }
              faceInfo_ = input.readMessage(StructCommonVERVerifyImage.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(faceInfo_);
                faceInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              hubbleDayaMirrorHorizontal_ = input.readBool();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              recordId_ = input.readInt64();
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
    public static Parser<RequestCommonVERUploadImage> PARSER =
        new AbstractParser<RequestCommonVERUploadImage>() {
      public RequestCommonVERUploadImage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonVERUploadImage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonVERUploadImage> getParserForType() {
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

    public static final int FACEINFO_FIELD_NUMBER = 2;
    private StructCommonVERVerifyImage faceInfo_;
    public boolean hasFaceInfo() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public StructCommonVERVerifyImage getFaceInfo() {
      return faceInfo_;
    }

    public static final int HUBBLEDAYAMIRRORHORIZONTAL_FIELD_NUMBER = 3;
    private boolean hubbleDayaMirrorHorizontal_;
    public boolean hasHubbleDayaMirrorHorizontal() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public boolean getHubbleDayaMirrorHorizontal() {
      return hubbleDayaMirrorHorizontal_;
    }

    public static final int RECORDID_FIELD_NUMBER = 4;
    private long recordId_;
    public boolean hasRecordId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getRecordId() {
      return recordId_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      faceInfo_ = StructCommonVERVerifyImage.getDefaultInstance();
      hubbleDayaMirrorHorizontal_ = false;
      recordId_ = 0L;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, faceInfo_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, hubbleDayaMirrorHorizontal_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, recordId_);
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
          .computeMessageSize(2, faceInfo_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBoolSize(3, hubbleDayaMirrorHorizontal_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, recordId_);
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

    public static RequestCommonVERUploadImage parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERUploadImage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERUploadImage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonVERUploadImage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonVERUploadImage parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERUploadImage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERUploadImage parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonVERUploadImage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonVERUploadImage parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonVERUploadImage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonVERUploadImage}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonVERUploadImage, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonVERUploadImage)
        RequestCommonVERUploadImageOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonVERUploadImage.newBuilder()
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
        faceInfo_ = StructCommonVERVerifyImage.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        hubbleDayaMirrorHorizontal_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        recordId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonVERUploadImage getDefaultInstanceForType() {
        return RequestCommonVERUploadImage.getDefaultInstance();
      }

      public RequestCommonVERUploadImage build() {
        RequestCommonVERUploadImage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonVERUploadImage buildPartial() {
        RequestCommonVERUploadImage result = new RequestCommonVERUploadImage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.faceInfo_ = faceInfo_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.hubbleDayaMirrorHorizontal_ = hubbleDayaMirrorHorizontal_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.recordId_ = recordId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonVERUploadImage other) {
        if (other == RequestCommonVERUploadImage.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasFaceInfo()) {
          mergeFaceInfo(other.getFaceInfo());
        }
        if (other.hasHubbleDayaMirrorHorizontal()) {
          setHubbleDayaMirrorHorizontal(other.getHubbleDayaMirrorHorizontal());
        }
        if (other.hasRecordId()) {
          setRecordId(other.getRecordId());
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
        RequestCommonVERUploadImage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonVERUploadImage) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private StructCommonVERVerifyImage faceInfo_ = StructCommonVERVerifyImage.getDefaultInstance();
      public boolean hasFaceInfo() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public StructCommonVERVerifyImage getFaceInfo() {
        return faceInfo_;
      }
      public Builder setFaceInfo(StructCommonVERVerifyImage value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        faceInfo_ = value;
        
        return this;
      }
      public Builder setFaceInfo(
          StructCommonVERVerifyImage.Builder builderForValue) {
        faceInfo_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeFaceInfo(StructCommonVERVerifyImage value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            faceInfo_ != StructCommonVERVerifyImage.getDefaultInstance()) {
          faceInfo_ =
            StructCommonVERVerifyImage.newBuilder(faceInfo_).mergeFrom(value).buildPartial();
        } else {
          faceInfo_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearFaceInfo() {
        bitField0_ = (bitField0_ & ~0x00000002);
        faceInfo_ = StructCommonVERVerifyImage.getDefaultInstance();
        
        return this;
      }

      private boolean hubbleDayaMirrorHorizontal_ = false;
      public boolean hasHubbleDayaMirrorHorizontal() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public boolean getHubbleDayaMirrorHorizontal() {
        return hubbleDayaMirrorHorizontal_;
      }
      public Builder setHubbleDayaMirrorHorizontal(boolean value) {
        bitField0_ |= 0x00000004;
        hubbleDayaMirrorHorizontal_ = value;
        
        return this;
      }
      public Builder clearHubbleDayaMirrorHorizontal() {
        bitField0_ = (bitField0_ & ~0x00000004);
        hubbleDayaMirrorHorizontal_ = false;
        
        return this;
      }

      private long recordId_ = 0L;
      public boolean hasRecordId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getRecordId() {
        return recordId_;
      }
      public Builder setRecordId(long value) {
        bitField0_ |= 0x00000008;
        recordId_ = value;
        
        return this;
      }
      public Builder clearRecordId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        recordId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonVERUploadImage)
    }

    static {
      defaultInstance = new RequestCommonVERUploadImage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonVERUploadImage)
  }

  public interface RequestCommonZhiMaParameterOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonZhiMaParameter)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasBusinessId();
    int getBusinessId();

    boolean hasCertType();
    int getCertType();

    boolean hasEncryptedData();
    String getEncryptedData();
    ByteString
        getEncryptedDataBytes();

    boolean hasFaceId();
    String getFaceId();
    ByteString
        getFaceIdBytes();

    boolean hasFaceType();
    int getFaceType();

    boolean hasIdentity();
    StructCommonVERIdentity getIdentity();

    boolean hasReturnUrl();
    String getReturnUrl();
    ByteString
        getReturnUrlBytes();

    boolean hasUserId();
    long getUserId();
  }
  /**
   * Protobuf type {@code RequestCommonZhiMaParameter}
   */
  public static final class RequestCommonZhiMaParameter extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonZhiMaParameter)
      RequestCommonZhiMaParameterOrBuilder {
    // Use RequestCommonZhiMaParameter.newBuilder() to construct.
    private RequestCommonZhiMaParameter(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonZhiMaParameter(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonZhiMaParameter defaultInstance;
    public static RequestCommonZhiMaParameter getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonZhiMaParameter getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonZhiMaParameter(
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
              bitField0_ |= 0x00000002;
              businessId_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              certType_ = input.readInt32();
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              encryptedData_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              faceId_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              faceType_ = input.readInt32();
              break;
            }
            case 58: {
              StructCommonVERIdentity.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = identity_.toBuilder();
              }
              identity_ = input.readMessage(StructCommonVERIdentity.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(identity_);
                identity_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            case 66: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000080;
              returnUrl_ = bs;
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              userId_ = input.readInt64();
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
    public static Parser<RequestCommonZhiMaParameter> PARSER =
        new AbstractParser<RequestCommonZhiMaParameter>() {
      public RequestCommonZhiMaParameter parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonZhiMaParameter(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonZhiMaParameter> getParserForType() {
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

    public static final int BUSINESSID_FIELD_NUMBER = 2;
    private int businessId_;
    public boolean hasBusinessId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getBusinessId() {
      return businessId_;
    }

    public static final int CERTTYPE_FIELD_NUMBER = 3;
    private int certType_;
    public boolean hasCertType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getCertType() {
      return certType_;
    }

    public static final int ENCRYPTEDDATA_FIELD_NUMBER = 4;
    private Object encryptedData_;
    public boolean hasEncryptedData() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getEncryptedData() {
      Object ref = encryptedData_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          encryptedData_ = s;
        }
        return s;
      }
    }
    public ByteString
        getEncryptedDataBytes() {
      Object ref = encryptedData_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        encryptedData_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FACEID_FIELD_NUMBER = 5;
    private Object faceId_;
    public boolean hasFaceId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getFaceId() {
      Object ref = faceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          faceId_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFaceIdBytes() {
      Object ref = faceId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        faceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FACETYPE_FIELD_NUMBER = 6;
    private int faceType_;
    public boolean hasFaceType() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getFaceType() {
      return faceType_;
    }

    public static final int IDENTITY_FIELD_NUMBER = 7;
    private StructCommonVERIdentity identity_;
    public boolean hasIdentity() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public StructCommonVERIdentity getIdentity() {
      return identity_;
    }

    public static final int RETURNURL_FIELD_NUMBER = 8;
    private Object returnUrl_;
    public boolean hasReturnUrl() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public String getReturnUrl() {
      Object ref = returnUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          returnUrl_ = s;
        }
        return s;
      }
    }
    public ByteString
        getReturnUrlBytes() {
      Object ref = returnUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        returnUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERID_FIELD_NUMBER = 9;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public long getUserId() {
      return userId_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      businessId_ = 0;
      certType_ = 0;
      encryptedData_ = "";
      faceId_ = "";
      faceType_ = 0;
      identity_ = StructCommonVERIdentity.getDefaultInstance();
      returnUrl_ = "";
      userId_ = 0L;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, businessId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, certType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getEncryptedDataBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getFaceIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, faceType_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, identity_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getReturnUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt64(9, userId_);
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
          .computeInt32Size(2, businessId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, certType_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getEncryptedDataBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getFaceIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, faceType_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeMessageSize(7, identity_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getReturnUrlBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt64Size(9, userId_);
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

    public static RequestCommonZhiMaParameter parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonZhiMaParameter parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonZhiMaParameter parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonZhiMaParameter parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonZhiMaParameter parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonZhiMaParameter parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonZhiMaParameter parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonZhiMaParameter parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonZhiMaParameter parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonZhiMaParameter prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonZhiMaParameter}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonZhiMaParameter, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonZhiMaParameter)
        RequestCommonZhiMaParameterOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonZhiMaParameter.newBuilder()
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
        businessId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        certType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        encryptedData_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        faceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        faceType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000040);
        returnUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonZhiMaParameter getDefaultInstanceForType() {
        return RequestCommonZhiMaParameter.getDefaultInstance();
      }

      public RequestCommonZhiMaParameter build() {
        RequestCommonZhiMaParameter result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonZhiMaParameter buildPartial() {
        RequestCommonZhiMaParameter result = new RequestCommonZhiMaParameter(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.businessId_ = businessId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.certType_ = certType_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.encryptedData_ = encryptedData_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.faceId_ = faceId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.faceType_ = faceType_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.identity_ = identity_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.returnUrl_ = returnUrl_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonZhiMaParameter other) {
        if (other == RequestCommonZhiMaParameter.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasBusinessId()) {
          setBusinessId(other.getBusinessId());
        }
        if (other.hasCertType()) {
          setCertType(other.getCertType());
        }
        if (other.hasEncryptedData()) {
          bitField0_ |= 0x00000008;
          encryptedData_ = other.encryptedData_;
          
        }
        if (other.hasFaceId()) {
          bitField0_ |= 0x00000010;
          faceId_ = other.faceId_;
          
        }
        if (other.hasFaceType()) {
          setFaceType(other.getFaceType());
        }
        if (other.hasIdentity()) {
          mergeIdentity(other.getIdentity());
        }
        if (other.hasReturnUrl()) {
          bitField0_ |= 0x00000080;
          returnUrl_ = other.returnUrl_;
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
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
        RequestCommonZhiMaParameter parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonZhiMaParameter) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int businessId_ = 0;
      public boolean hasBusinessId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getBusinessId() {
        return businessId_;
      }
      public Builder setBusinessId(int value) {
        bitField0_ |= 0x00000002;
        businessId_ = value;
        
        return this;
      }
      public Builder clearBusinessId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        businessId_ = 0;
        
        return this;
      }

      private int certType_ = 0;
      public boolean hasCertType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getCertType() {
        return certType_;
      }
      public Builder setCertType(int value) {
        bitField0_ |= 0x00000004;
        certType_ = value;
        
        return this;
      }
      public Builder clearCertType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        certType_ = 0;
        
        return this;
      }

      private Object encryptedData_ = "";
      public boolean hasEncryptedData() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getEncryptedData() {
        Object ref = encryptedData_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          encryptedData_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getEncryptedDataBytes() {
        Object ref = encryptedData_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          encryptedData_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setEncryptedData(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        encryptedData_ = value;
        
        return this;
      }
      public Builder clearEncryptedData() {
        bitField0_ = (bitField0_ & ~0x00000008);
        encryptedData_ = getDefaultInstance().getEncryptedData();
        
        return this;
      }
      public Builder setEncryptedDataBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        encryptedData_ = value;
        
        return this;
      }

      private Object faceId_ = "";
      public boolean hasFaceId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getFaceId() {
        Object ref = faceId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          faceId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFaceIdBytes() {
        Object ref = faceId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          faceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFaceId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        faceId_ = value;
        
        return this;
      }
      public Builder clearFaceId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        faceId_ = getDefaultInstance().getFaceId();
        
        return this;
      }
      public Builder setFaceIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        faceId_ = value;
        
        return this;
      }

      private int faceType_ = 0;
      public boolean hasFaceType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getFaceType() {
        return faceType_;
      }
      public Builder setFaceType(int value) {
        bitField0_ |= 0x00000020;
        faceType_ = value;
        
        return this;
      }
      public Builder clearFaceType() {
        bitField0_ = (bitField0_ & ~0x00000020);
        faceType_ = 0;
        
        return this;
      }

      private StructCommonVERIdentity identity_ = StructCommonVERIdentity.getDefaultInstance();
      public boolean hasIdentity() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public StructCommonVERIdentity getIdentity() {
        return identity_;
      }
      public Builder setIdentity(StructCommonVERIdentity value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000040;
        identity_ = value;
        
        return this;
      }
      public Builder setIdentity(
          StructCommonVERIdentity.Builder builderForValue) {
        identity_ = builderForValue.build();

        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder mergeIdentity(StructCommonVERIdentity value) {
        if (((bitField0_ & 0x00000040) == 0x00000040) &&
            identity_ != StructCommonVERIdentity.getDefaultInstance()) {
          identity_ =
            StructCommonVERIdentity.newBuilder(identity_).mergeFrom(value).buildPartial();
        } else {
          identity_ = value;
        }

        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder clearIdentity() {
        bitField0_ = (bitField0_ & ~0x00000040);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        
        return this;
      }

      private Object returnUrl_ = "";
      public boolean hasReturnUrl() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public String getReturnUrl() {
        Object ref = returnUrl_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          returnUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getReturnUrlBytes() {
        Object ref = returnUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          returnUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setReturnUrl(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        returnUrl_ = value;
        
        return this;
      }
      public Builder clearReturnUrl() {
        bitField0_ = (bitField0_ & ~0x00000080);
        returnUrl_ = getDefaultInstance().getReturnUrl();
        
        return this;
      }
      public Builder setReturnUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000080;
        returnUrl_ = value;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000100;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        userId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonZhiMaParameter)
    }

    static {
      defaultInstance = new RequestCommonZhiMaParameter(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonZhiMaParameter)
  }

  public interface RequestCommonZhimaVerifyResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RequestCommonZhimaVerifyResult)
      MessageLiteOrBuilder {

    boolean hasHead();
    LZModelsPtlbuf.head getHead();

    boolean hasCertType();
    int getCertType();

    boolean hasFacePayVoucher();
    String getFacePayVoucher();
    ByteString
        getFacePayVoucherBytes();

    boolean hasIntent();
    String getIntent();
    ByteString
        getIntentBytes();

    boolean hasServerRandom();
    String getServerRandom();
    ByteString
        getServerRandomBytes();

    boolean hasUserId();
    long getUserId();
  }
  /**
   * Protobuf type {@code RequestCommonZhimaVerifyResult}
   */
  public static final class RequestCommonZhimaVerifyResult extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:RequestCommonZhimaVerifyResult)
      RequestCommonZhimaVerifyResultOrBuilder {
    // Use RequestCommonZhimaVerifyResult.newBuilder() to construct.
    private RequestCommonZhimaVerifyResult(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private RequestCommonZhimaVerifyResult(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final RequestCommonZhimaVerifyResult defaultInstance;
    public static RequestCommonZhimaVerifyResult getDefaultInstance() {
      return defaultInstance;
    }

    public RequestCommonZhimaVerifyResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private RequestCommonZhimaVerifyResult(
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
              bitField0_ |= 0x00000002;
              certType_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              facePayVoucher_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              intent_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              serverRandom_ = bs;
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              userId_ = input.readInt64();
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
    public static Parser<RequestCommonZhimaVerifyResult> PARSER =
        new AbstractParser<RequestCommonZhimaVerifyResult>() {
      public RequestCommonZhimaVerifyResult parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RequestCommonZhimaVerifyResult(input, extensionRegistry);
      }
    };

    @Override
    public Parser<RequestCommonZhimaVerifyResult> getParserForType() {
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

    public static final int CERTTYPE_FIELD_NUMBER = 2;
    private int certType_;
    public boolean hasCertType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCertType() {
      return certType_;
    }

    public static final int FACEPAYVOUCHER_FIELD_NUMBER = 3;
    private Object facePayVoucher_;
    public boolean hasFacePayVoucher() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getFacePayVoucher() {
      Object ref = facePayVoucher_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          facePayVoucher_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFacePayVoucherBytes() {
      Object ref = facePayVoucher_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        facePayVoucher_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int INTENT_FIELD_NUMBER = 4;
    private Object intent_;
    public boolean hasIntent() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getIntent() {
      Object ref = intent_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          intent_ = s;
        }
        return s;
      }
    }
    public ByteString
        getIntentBytes() {
      Object ref = intent_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        intent_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SERVERRANDOM_FIELD_NUMBER = 5;
    private Object serverRandom_;
    public boolean hasServerRandom() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getServerRandom() {
      Object ref = serverRandom_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          serverRandom_ = s;
        }
        return s;
      }
    }
    public ByteString
        getServerRandomBytes() {
      Object ref = serverRandom_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        serverRandom_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERID_FIELD_NUMBER = 6;
    private long userId_;
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public long getUserId() {
      return userId_;
    }

    private void initFields() {
      head_ = LZModelsPtlbuf.head.getDefaultInstance();
      certType_ = 0;
      facePayVoucher_ = "";
      intent_ = "";
      serverRandom_ = "";
      userId_ = 0L;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, certType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getFacePayVoucherBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getIntentBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getServerRandomBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, userId_);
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
          .computeInt32Size(2, certType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getFacePayVoucherBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getIntentBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getServerRandomBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, userId_);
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

    public static RequestCommonZhimaVerifyResult parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonZhimaVerifyResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonZhimaVerifyResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RequestCommonZhimaVerifyResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RequestCommonZhimaVerifyResult parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonZhimaVerifyResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonZhimaVerifyResult parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RequestCommonZhimaVerifyResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static RequestCommonZhimaVerifyResult parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RequestCommonZhimaVerifyResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code RequestCommonZhimaVerifyResult}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RequestCommonZhimaVerifyResult, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RequestCommonZhimaVerifyResult)
        RequestCommonZhimaVerifyResultOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.RequestCommonZhimaVerifyResult.newBuilder()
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
        certType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        facePayVoucher_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        intent_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        serverRandom_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        userId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public RequestCommonZhimaVerifyResult getDefaultInstanceForType() {
        return RequestCommonZhimaVerifyResult.getDefaultInstance();
      }

      public RequestCommonZhimaVerifyResult build() {
        RequestCommonZhimaVerifyResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public RequestCommonZhimaVerifyResult buildPartial() {
        RequestCommonZhimaVerifyResult result = new RequestCommonZhimaVerifyResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.head_ = head_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.certType_ = certType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.facePayVoucher_ = facePayVoucher_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.intent_ = intent_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.serverRandom_ = serverRandom_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.userId_ = userId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(RequestCommonZhimaVerifyResult other) {
        if (other == RequestCommonZhimaVerifyResult.getDefaultInstance()) return this;
        if (other.hasHead()) {
          mergeHead(other.getHead());
        }
        if (other.hasCertType()) {
          setCertType(other.getCertType());
        }
        if (other.hasFacePayVoucher()) {
          bitField0_ |= 0x00000004;
          facePayVoucher_ = other.facePayVoucher_;
          
        }
        if (other.hasIntent()) {
          bitField0_ |= 0x00000008;
          intent_ = other.intent_;
          
        }
        if (other.hasServerRandom()) {
          bitField0_ |= 0x00000010;
          serverRandom_ = other.serverRandom_;
          
        }
        if (other.hasUserId()) {
          setUserId(other.getUserId());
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
        RequestCommonZhimaVerifyResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RequestCommonZhimaVerifyResult) e.getUnfinishedMessage();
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
        bitField0_ |= 0x00000001;
        head_ = value;
        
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
        bitField0_ = (bitField0_ & ~0x00000001);
        head_ = LZModelsPtlbuf.head.getDefaultInstance();
        
        return this;
      }

      private int certType_ = 0;
      public boolean hasCertType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getCertType() {
        return certType_;
      }
      public Builder setCertType(int value) {
        bitField0_ |= 0x00000002;
        certType_ = value;
        
        return this;
      }
      public Builder clearCertType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        certType_ = 0;
        
        return this;
      }

      private Object facePayVoucher_ = "";
      public boolean hasFacePayVoucher() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getFacePayVoucher() {
        Object ref = facePayVoucher_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          facePayVoucher_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFacePayVoucherBytes() {
        Object ref = facePayVoucher_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          facePayVoucher_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFacePayVoucher(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        facePayVoucher_ = value;
        
        return this;
      }
      public Builder clearFacePayVoucher() {
        bitField0_ = (bitField0_ & ~0x00000004);
        facePayVoucher_ = getDefaultInstance().getFacePayVoucher();
        
        return this;
      }
      public Builder setFacePayVoucherBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        facePayVoucher_ = value;
        
        return this;
      }

      private Object intent_ = "";
      public boolean hasIntent() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getIntent() {
        Object ref = intent_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          intent_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIntentBytes() {
        Object ref = intent_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          intent_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setIntent(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        intent_ = value;
        
        return this;
      }
      public Builder clearIntent() {
        bitField0_ = (bitField0_ & ~0x00000008);
        intent_ = getDefaultInstance().getIntent();
        
        return this;
      }
      public Builder setIntentBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        intent_ = value;
        
        return this;
      }

      private Object serverRandom_ = "";
      public boolean hasServerRandom() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getServerRandom() {
        Object ref = serverRandom_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          serverRandom_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getServerRandomBytes() {
        Object ref = serverRandom_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          serverRandom_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setServerRandom(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        serverRandom_ = value;
        
        return this;
      }
      public Builder clearServerRandom() {
        bitField0_ = (bitField0_ & ~0x00000010);
        serverRandom_ = getDefaultInstance().getServerRandom();
        
        return this;
      }
      public Builder setServerRandomBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        serverRandom_ = value;
        
        return this;
      }

      private long userId_ = 0L;
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public long getUserId() {
        return userId_;
      }
      public Builder setUserId(long value) {
        bitField0_ |= 0x00000020;
        userId_ = value;
        
        return this;
      }
      public Builder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        userId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RequestCommonZhimaVerifyResult)
    }

    static {
      defaultInstance = new RequestCommonZhimaVerifyResult(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:RequestCommonZhimaVerifyResult)
  }

  public interface ResponseCommonVERBusinessPropertyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVERBusinessProperty)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasMinorContract();
    String getMinorContract();
    ByteString
        getMinorContractBytes();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();
  }
  /**
   * Protobuf type {@code ResponseCommonVERBusinessProperty}
   */
  public static final class ResponseCommonVERBusinessProperty extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVERBusinessProperty)
      ResponseCommonVERBusinessPropertyOrBuilder {
    // Use ResponseCommonVERBusinessProperty.newBuilder() to construct.
    private ResponseCommonVERBusinessProperty(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVERBusinessProperty(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVERBusinessProperty defaultInstance;
    public static ResponseCommonVERBusinessProperty getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVERBusinessProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVERBusinessProperty(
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              minorContract_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              name_ = bs;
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
    public static Parser<ResponseCommonVERBusinessProperty> PARSER =
        new AbstractParser<ResponseCommonVERBusinessProperty>() {
      public ResponseCommonVERBusinessProperty parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVERBusinessProperty(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVERBusinessProperty> getParserForType() {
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

    public static final int MINORCONTRACT_FIELD_NUMBER = 2;
    private Object minorContract_;
    public boolean hasMinorContract() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getMinorContract() {
      Object ref = minorContract_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          minorContract_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMinorContractBytes() {
      Object ref = minorContract_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        minorContract_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      rcode_ = 0;
      minorContract_ = "";
      name_ = "";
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMinorContractBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getNameBytes());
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
          .computeBytesSize(2, getMinorContractBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getNameBytes());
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

    public static ResponseCommonVERBusinessProperty parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERBusinessProperty parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERBusinessProperty parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERBusinessProperty parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERBusinessProperty parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERBusinessProperty parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERBusinessProperty parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERBusinessProperty parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERBusinessProperty parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVERBusinessProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVERBusinessProperty}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVERBusinessProperty, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVERBusinessProperty)
        ResponseCommonVERBusinessPropertyOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVERBusinessProperty.newBuilder()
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
        minorContract_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVERBusinessProperty getDefaultInstanceForType() {
        return ResponseCommonVERBusinessProperty.getDefaultInstance();
      }

      public ResponseCommonVERBusinessProperty build() {
        ResponseCommonVERBusinessProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVERBusinessProperty buildPartial() {
        ResponseCommonVERBusinessProperty result = new ResponseCommonVERBusinessProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.minorContract_ = minorContract_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.name_ = name_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonVERBusinessProperty other) {
        if (other == ResponseCommonVERBusinessProperty.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasMinorContract()) {
          bitField0_ |= 0x00000002;
          minorContract_ = other.minorContract_;
          
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000004;
          name_ = other.name_;
          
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
        ResponseCommonVERBusinessProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVERBusinessProperty) e.getUnfinishedMessage();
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

      private Object minorContract_ = "";
      public boolean hasMinorContract() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getMinorContract() {
        Object ref = minorContract_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          minorContract_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMinorContractBytes() {
        Object ref = minorContract_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          minorContract_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMinorContract(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        minorContract_ = value;
        
        return this;
      }
      public Builder clearMinorContract() {
        bitField0_ = (bitField0_ & ~0x00000002);
        minorContract_ = getDefaultInstance().getMinorContract();
        
        return this;
      }
      public Builder setMinorContractBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        minorContract_ = value;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        name_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonVERBusinessProperty)
    }

    static {
      defaultInstance = new ResponseCommonVERBusinessProperty(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVERBusinessProperty)
  }

  public interface ResponseCommonVERBusinessVerifiedOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVERBusinessVerified)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasFailedReason();
    String getFailedReason();
    ByteString
        getFailedReasonBytes();

    boolean hasVerifyResult();
    int getVerifyResult();
  }
  /**
   * Protobuf type {@code ResponseCommonVERBusinessVerified}
   */
  public static final class ResponseCommonVERBusinessVerified extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVERBusinessVerified)
      ResponseCommonVERBusinessVerifiedOrBuilder {
    // Use ResponseCommonVERBusinessVerified.newBuilder() to construct.
    private ResponseCommonVERBusinessVerified(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVERBusinessVerified(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVERBusinessVerified defaultInstance;
    public static ResponseCommonVERBusinessVerified getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVERBusinessVerified getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVERBusinessVerified(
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              failedReason_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              verifyResult_ = input.readInt32();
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
    public static Parser<ResponseCommonVERBusinessVerified> PARSER =
        new AbstractParser<ResponseCommonVERBusinessVerified>() {
      public ResponseCommonVERBusinessVerified parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVERBusinessVerified(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVERBusinessVerified> getParserForType() {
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

    public static final int FAILEDREASON_FIELD_NUMBER = 2;
    private Object failedReason_;
    public boolean hasFailedReason() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getFailedReason() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          failedReason_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFailedReasonBytes() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        failedReason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int VERIFYRESULT_FIELD_NUMBER = 3;
    private int verifyResult_;
    public boolean hasVerifyResult() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getVerifyResult() {
      return verifyResult_;
    }

    private void initFields() {
      rcode_ = 0;
      failedReason_ = "";
      verifyResult_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getFailedReasonBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, verifyResult_);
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
          .computeBytesSize(2, getFailedReasonBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, verifyResult_);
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

    public static ResponseCommonVERBusinessVerified parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERBusinessVerified parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERBusinessVerified parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERBusinessVerified parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERBusinessVerified parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERBusinessVerified parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERBusinessVerified parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERBusinessVerified parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERBusinessVerified parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVERBusinessVerified prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVERBusinessVerified}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVERBusinessVerified, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVERBusinessVerified)
        ResponseCommonVERBusinessVerifiedOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVERBusinessVerified.newBuilder()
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
        failedReason_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        verifyResult_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVERBusinessVerified getDefaultInstanceForType() {
        return ResponseCommonVERBusinessVerified.getDefaultInstance();
      }

      public ResponseCommonVERBusinessVerified build() {
        ResponseCommonVERBusinessVerified result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVERBusinessVerified buildPartial() {
        ResponseCommonVERBusinessVerified result = new ResponseCommonVERBusinessVerified(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.failedReason_ = failedReason_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.verifyResult_ = verifyResult_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonVERBusinessVerified other) {
        if (other == ResponseCommonVERBusinessVerified.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasFailedReason()) {
          bitField0_ |= 0x00000002;
          failedReason_ = other.failedReason_;
          
        }
        if (other.hasVerifyResult()) {
          setVerifyResult(other.getVerifyResult());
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
        ResponseCommonVERBusinessVerified parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVERBusinessVerified) e.getUnfinishedMessage();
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

      private Object failedReason_ = "";
      public boolean hasFailedReason() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getFailedReason() {
        Object ref = failedReason_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          failedReason_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFailedReasonBytes() {
        Object ref = failedReason_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          failedReason_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFailedReason(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }
      public Builder clearFailedReason() {
        bitField0_ = (bitField0_ & ~0x00000002);
        failedReason_ = getDefaultInstance().getFailedReason();
        
        return this;
      }
      public Builder setFailedReasonBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }

      private int verifyResult_ = 0;
      public boolean hasVerifyResult() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getVerifyResult() {
        return verifyResult_;
      }
      public Builder setVerifyResult(int value) {
        bitField0_ |= 0x00000004;
        verifyResult_ = value;
        
        return this;
      }
      public Builder clearVerifyResult() {
        bitField0_ = (bitField0_ & ~0x00000004);
        verifyResult_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonVERBusinessVerified)
    }

    static {
      defaultInstance = new ResponseCommonVERBusinessVerified(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVERBusinessVerified)
  }

  public interface ResponseCommonVERCheckDualElementsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVERCheckDualElements)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasCheckResult();
    int getCheckResult();
  }
  /**
   * Protobuf type {@code ResponseCommonVERCheckDualElements}
   */
  public static final class ResponseCommonVERCheckDualElements extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVERCheckDualElements)
      ResponseCommonVERCheckDualElementsOrBuilder {
    // Use ResponseCommonVERCheckDualElements.newBuilder() to construct.
    private ResponseCommonVERCheckDualElements(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVERCheckDualElements(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVERCheckDualElements defaultInstance;
    public static ResponseCommonVERCheckDualElements getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVERCheckDualElements getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVERCheckDualElements(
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
            case 16: {
              bitField0_ |= 0x00000002;
              checkResult_ = input.readInt32();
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
    public static Parser<ResponseCommonVERCheckDualElements> PARSER =
        new AbstractParser<ResponseCommonVERCheckDualElements>() {
      public ResponseCommonVERCheckDualElements parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVERCheckDualElements(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVERCheckDualElements> getParserForType() {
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

    public static final int CHECKRESULT_FIELD_NUMBER = 2;
    private int checkResult_;
    public boolean hasCheckResult() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCheckResult() {
      return checkResult_;
    }

    private void initFields() {
      rcode_ = 0;
      checkResult_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, checkResult_);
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
          .computeInt32Size(2, checkResult_);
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

    public static ResponseCommonVERCheckDualElements parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERCheckDualElements parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERCheckDualElements parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERCheckDualElements parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERCheckDualElements parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERCheckDualElements parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERCheckDualElements parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERCheckDualElements parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERCheckDualElements parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVERCheckDualElements prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVERCheckDualElements}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVERCheckDualElements, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVERCheckDualElements)
        ResponseCommonVERCheckDualElementsOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVERCheckDualElements.newBuilder()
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
        checkResult_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVERCheckDualElements getDefaultInstanceForType() {
        return ResponseCommonVERCheckDualElements.getDefaultInstance();
      }

      public ResponseCommonVERCheckDualElements build() {
        ResponseCommonVERCheckDualElements result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVERCheckDualElements buildPartial() {
        ResponseCommonVERCheckDualElements result = new ResponseCommonVERCheckDualElements(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.checkResult_ = checkResult_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonVERCheckDualElements other) {
        if (other == ResponseCommonVERCheckDualElements.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasCheckResult()) {
          setCheckResult(other.getCheckResult());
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
        ResponseCommonVERCheckDualElements parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVERCheckDualElements) e.getUnfinishedMessage();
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

      private int checkResult_ = 0;
      public boolean hasCheckResult() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getCheckResult() {
        return checkResult_;
      }
      public Builder setCheckResult(int value) {
        bitField0_ |= 0x00000002;
        checkResult_ = value;
        
        return this;
      }
      public Builder clearCheckResult() {
        bitField0_ = (bitField0_ & ~0x00000002);
        checkResult_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonVERCheckDualElements)
    }

    static {
      defaultInstance = new ResponseCommonVERCheckDualElements(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVERCheckDualElements)
  }

  public interface ResponseCommonVERCheckVerifyIdentityOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVERCheckVerifyIdentity)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasFailedReason();
    String getFailedReason();
    ByteString
        getFailedReasonBytes();

    boolean hasSuccessType();
    int getSuccessType();
  }
  /**
   * Protobuf type {@code ResponseCommonVERCheckVerifyIdentity}
   */
  public static final class ResponseCommonVERCheckVerifyIdentity extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVERCheckVerifyIdentity)
      ResponseCommonVERCheckVerifyIdentityOrBuilder {
    // Use ResponseCommonVERCheckVerifyIdentity.newBuilder() to construct.
    private ResponseCommonVERCheckVerifyIdentity(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVERCheckVerifyIdentity(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVERCheckVerifyIdentity defaultInstance;
    public static ResponseCommonVERCheckVerifyIdentity getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVERCheckVerifyIdentity getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVERCheckVerifyIdentity(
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              failedReason_ = bs;
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              successType_ = input.readInt32();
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
    public static Parser<ResponseCommonVERCheckVerifyIdentity> PARSER =
        new AbstractParser<ResponseCommonVERCheckVerifyIdentity>() {
      public ResponseCommonVERCheckVerifyIdentity parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVERCheckVerifyIdentity(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVERCheckVerifyIdentity> getParserForType() {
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

    public static final int FAILEDREASON_FIELD_NUMBER = 2;
    private Object failedReason_;
    public boolean hasFailedReason() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getFailedReason() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          failedReason_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFailedReasonBytes() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        failedReason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SUCCESSTYPE_FIELD_NUMBER = 3;
    private int successType_;
    public boolean hasSuccessType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getSuccessType() {
      return successType_;
    }

    private void initFields() {
      rcode_ = 0;
      failedReason_ = "";
      successType_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getFailedReasonBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, successType_);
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
          .computeBytesSize(2, getFailedReasonBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, successType_);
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

    public static ResponseCommonVERCheckVerifyIdentity parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERCheckVerifyIdentity parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVERCheckVerifyIdentity prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVERCheckVerifyIdentity}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVERCheckVerifyIdentity, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVERCheckVerifyIdentity)
        ResponseCommonVERCheckVerifyIdentityOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVERCheckVerifyIdentity.newBuilder()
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
        failedReason_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        successType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVERCheckVerifyIdentity getDefaultInstanceForType() {
        return ResponseCommonVERCheckVerifyIdentity.getDefaultInstance();
      }

      public ResponseCommonVERCheckVerifyIdentity build() {
        ResponseCommonVERCheckVerifyIdentity result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVERCheckVerifyIdentity buildPartial() {
        ResponseCommonVERCheckVerifyIdentity result = new ResponseCommonVERCheckVerifyIdentity(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.failedReason_ = failedReason_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.successType_ = successType_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonVERCheckVerifyIdentity other) {
        if (other == ResponseCommonVERCheckVerifyIdentity.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasFailedReason()) {
          bitField0_ |= 0x00000002;
          failedReason_ = other.failedReason_;
          
        }
        if (other.hasSuccessType()) {
          setSuccessType(other.getSuccessType());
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
        ResponseCommonVERCheckVerifyIdentity parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVERCheckVerifyIdentity) e.getUnfinishedMessage();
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

      private Object failedReason_ = "";
      public boolean hasFailedReason() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getFailedReason() {
        Object ref = failedReason_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          failedReason_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFailedReasonBytes() {
        Object ref = failedReason_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          failedReason_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFailedReason(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }
      public Builder clearFailedReason() {
        bitField0_ = (bitField0_ & ~0x00000002);
        failedReason_ = getDefaultInstance().getFailedReason();
        
        return this;
      }
      public Builder setFailedReasonBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }

      private int successType_ = 0;
      public boolean hasSuccessType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getSuccessType() {
        return successType_;
      }
      public Builder setSuccessType(int value) {
        bitField0_ |= 0x00000004;
        successType_ = value;
        
        return this;
      }
      public Builder clearSuccessType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        successType_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonVERCheckVerifyIdentity)
    }

    static {
      defaultInstance = new ResponseCommonVERCheckVerifyIdentity(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVERCheckVerifyIdentity)
  }

  public interface ResponseCommonVEREndUploadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVEREndUpload)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasPrompt();
    LZModelsPtlbuf.Prompt getPrompt();
  }
  /**
   * Protobuf type {@code ResponseCommonVEREndUpload}
   */
  public static final class ResponseCommonVEREndUpload extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVEREndUpload)
      ResponseCommonVEREndUploadOrBuilder {
    // Use ResponseCommonVEREndUpload.newBuilder() to construct.
    private ResponseCommonVEREndUpload(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVEREndUpload(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVEREndUpload defaultInstance;
    public static ResponseCommonVEREndUpload getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVEREndUpload getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVEREndUpload(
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
    public static Parser<ResponseCommonVEREndUpload> PARSER =
        new AbstractParser<ResponseCommonVEREndUpload>() {
      public ResponseCommonVEREndUpload parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVEREndUpload(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVEREndUpload> getParserForType() {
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

    public static final int PROMPT_FIELD_NUMBER = 2;
    private LZModelsPtlbuf.Prompt prompt_;
    public boolean hasPrompt() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt_;
    }

    private void initFields() {
      rcode_ = 0;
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
                        throws IOException {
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

    public static ResponseCommonVEREndUpload parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVEREndUpload parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVEREndUpload parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVEREndUpload parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVEREndUpload parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVEREndUpload parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVEREndUpload parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVEREndUpload parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVEREndUpload parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVEREndUpload prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVEREndUpload}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVEREndUpload, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVEREndUpload)
        ResponseCommonVEREndUploadOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVEREndUpload.newBuilder()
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
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVEREndUpload getDefaultInstanceForType() {
        return ResponseCommonVEREndUpload.getDefaultInstance();
      }

      public ResponseCommonVEREndUpload build() {
        ResponseCommonVEREndUpload result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVEREndUpload buildPartial() {
        ResponseCommonVEREndUpload result = new ResponseCommonVEREndUpload(this);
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

      public Builder mergeFrom(ResponseCommonVEREndUpload other) {
        if (other == ResponseCommonVEREndUpload.getDefaultInstance()) return this;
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

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseCommonVEREndUpload parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVEREndUpload) e.getUnfinishedMessage();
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

      private LZModelsPtlbuf.Prompt prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
      public boolean hasPrompt() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public LZModelsPtlbuf.Prompt getPrompt() {
        return prompt_;
      }
      public Builder setPrompt(LZModelsPtlbuf.Prompt value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        prompt_ = value;
        
        return this;
      }
      public Builder setPrompt(
          LZModelsPtlbuf.Prompt.Builder builderForValue) {
        prompt_ = builderForValue.build();

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergePrompt(LZModelsPtlbuf.Prompt value) {
        if (((bitField0_ & 0x00000002) == 0x00000002) &&
            prompt_ != LZModelsPtlbuf.Prompt.getDefaultInstance()) {
          prompt_ =
            LZModelsPtlbuf.Prompt.newBuilder(prompt_).mergeFrom(value).buildPartial();
        } else {
          prompt_ = value;
        }

        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearPrompt() {
        bitField0_ = (bitField0_ & ~0x00000002);
        prompt_ = LZModelsPtlbuf.Prompt.getDefaultInstance();
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonVEREndUpload)
    }

    static {
      defaultInstance = new ResponseCommonVEREndUpload(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVEREndUpload)
  }

  public interface ResponseCommonVERMyVerifyStateOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVERMyVerifyState)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasFailedReason();
    String getFailedReason();
    ByteString
        getFailedReasonBytes();

    boolean hasIdentity();
    StructCommonVERIdentity getIdentity();

    boolean hasState();
    int getState();

    boolean hasVerifyType();
    int getVerifyType();
  }
  /**
   * Protobuf type {@code ResponseCommonVERMyVerifyState}
   */
  public static final class ResponseCommonVERMyVerifyState extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVERMyVerifyState)
      ResponseCommonVERMyVerifyStateOrBuilder {
    // Use ResponseCommonVERMyVerifyState.newBuilder() to construct.
    private ResponseCommonVERMyVerifyState(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVERMyVerifyState(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVERMyVerifyState defaultInstance;
    public static ResponseCommonVERMyVerifyState getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVERMyVerifyState getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVERMyVerifyState(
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              failedReason_ = bs;
              break;
            }
            case 26: {
              StructCommonVERIdentity.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = identity_.toBuilder();
              }
              identity_ = input.readMessage(StructCommonVERIdentity.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(identity_);
                identity_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              state_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              verifyType_ = input.readInt32();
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
    public static Parser<ResponseCommonVERMyVerifyState> PARSER =
        new AbstractParser<ResponseCommonVERMyVerifyState>() {
      public ResponseCommonVERMyVerifyState parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVERMyVerifyState(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVERMyVerifyState> getParserForType() {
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

    public static final int FAILEDREASON_FIELD_NUMBER = 2;
    private Object failedReason_;
    public boolean hasFailedReason() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getFailedReason() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          failedReason_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFailedReasonBytes() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        failedReason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IDENTITY_FIELD_NUMBER = 3;
    private StructCommonVERIdentity identity_;
    public boolean hasIdentity() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public StructCommonVERIdentity getIdentity() {
      return identity_;
    }

    public static final int STATE_FIELD_NUMBER = 4;
    private int state_;
    public boolean hasState() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getState() {
      return state_;
    }

    public static final int VERIFYTYPE_FIELD_NUMBER = 5;
    private int verifyType_;
    public boolean hasVerifyType() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getVerifyType() {
      return verifyType_;
    }

    private void initFields() {
      rcode_ = 0;
      failedReason_ = "";
      identity_ = StructCommonVERIdentity.getDefaultInstance();
      state_ = 0;
      verifyType_ = 0;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getFailedReasonBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, identity_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, state_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, verifyType_);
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
          .computeBytesSize(2, getFailedReasonBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, identity_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, state_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt32Size(5, verifyType_);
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

    public static ResponseCommonVERMyVerifyState parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERMyVerifyState parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERMyVerifyState parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERMyVerifyState parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERMyVerifyState parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERMyVerifyState parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERMyVerifyState parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERMyVerifyState parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERMyVerifyState parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVERMyVerifyState prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVERMyVerifyState}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVERMyVerifyState, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVERMyVerifyState)
        ResponseCommonVERMyVerifyStateOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVERMyVerifyState.newBuilder()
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
        failedReason_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        verifyType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVERMyVerifyState getDefaultInstanceForType() {
        return ResponseCommonVERMyVerifyState.getDefaultInstance();
      }

      public ResponseCommonVERMyVerifyState build() {
        ResponseCommonVERMyVerifyState result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVERMyVerifyState buildPartial() {
        ResponseCommonVERMyVerifyState result = new ResponseCommonVERMyVerifyState(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.failedReason_ = failedReason_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.identity_ = identity_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.state_ = state_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.verifyType_ = verifyType_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonVERMyVerifyState other) {
        if (other == ResponseCommonVERMyVerifyState.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasFailedReason()) {
          bitField0_ |= 0x00000002;
          failedReason_ = other.failedReason_;
          
        }
        if (other.hasIdentity()) {
          mergeIdentity(other.getIdentity());
        }
        if (other.hasState()) {
          setState(other.getState());
        }
        if (other.hasVerifyType()) {
          setVerifyType(other.getVerifyType());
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
        ResponseCommonVERMyVerifyState parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVERMyVerifyState) e.getUnfinishedMessage();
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

      private Object failedReason_ = "";
      public boolean hasFailedReason() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getFailedReason() {
        Object ref = failedReason_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          failedReason_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFailedReasonBytes() {
        Object ref = failedReason_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          failedReason_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFailedReason(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }
      public Builder clearFailedReason() {
        bitField0_ = (bitField0_ & ~0x00000002);
        failedReason_ = getDefaultInstance().getFailedReason();
        
        return this;
      }
      public Builder setFailedReasonBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }

      private StructCommonVERIdentity identity_ = StructCommonVERIdentity.getDefaultInstance();
      public boolean hasIdentity() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public StructCommonVERIdentity getIdentity() {
        return identity_;
      }
      public Builder setIdentity(StructCommonVERIdentity value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        identity_ = value;
        
        return this;
      }
      public Builder setIdentity(
          StructCommonVERIdentity.Builder builderForValue) {
        identity_ = builderForValue.build();

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeIdentity(StructCommonVERIdentity value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            identity_ != StructCommonVERIdentity.getDefaultInstance()) {
          identity_ =
            StructCommonVERIdentity.newBuilder(identity_).mergeFrom(value).buildPartial();
        } else {
          identity_ = value;
        }

        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearIdentity() {
        bitField0_ = (bitField0_ & ~0x00000004);
        identity_ = StructCommonVERIdentity.getDefaultInstance();
        
        return this;
      }

      private int state_ = 0;
      public boolean hasState() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getState() {
        return state_;
      }
      public Builder setState(int value) {
        bitField0_ |= 0x00000008;
        state_ = value;
        
        return this;
      }
      public Builder clearState() {
        bitField0_ = (bitField0_ & ~0x00000008);
        state_ = 0;
        
        return this;
      }

      private int verifyType_ = 0;
      public boolean hasVerifyType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getVerifyType() {
        return verifyType_;
      }
      public Builder setVerifyType(int value) {
        bitField0_ |= 0x00000010;
        verifyType_ = value;
        
        return this;
      }
      public Builder clearVerifyType() {
        bitField0_ = (bitField0_ & ~0x00000010);
        verifyType_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonVERMyVerifyState)
    }

    static {
      defaultInstance = new ResponseCommonVERMyVerifyState(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVERMyVerifyState)
  }

  public interface ResponseCommonVERStartUploadOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVERStartUpload)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasRecordId();
    long getRecordId();
  }
  /**
   * Protobuf type {@code ResponseCommonVERStartUpload}
   */
  public static final class ResponseCommonVERStartUpload extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVERStartUpload)
      ResponseCommonVERStartUploadOrBuilder {
    // Use ResponseCommonVERStartUpload.newBuilder() to construct.
    private ResponseCommonVERStartUpload(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVERStartUpload(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVERStartUpload defaultInstance;
    public static ResponseCommonVERStartUpload getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVERStartUpload getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVERStartUpload(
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
            case 16: {
              bitField0_ |= 0x00000002;
              recordId_ = input.readInt64();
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
    public static Parser<ResponseCommonVERStartUpload> PARSER =
        new AbstractParser<ResponseCommonVERStartUpload>() {
      public ResponseCommonVERStartUpload parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVERStartUpload(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVERStartUpload> getParserForType() {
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

    public static final int RECORDID_FIELD_NUMBER = 2;
    private long recordId_;
    public boolean hasRecordId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public long getRecordId() {
      return recordId_;
    }

    private void initFields() {
      rcode_ = 0;
      recordId_ = 0L;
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, recordId_);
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
          .computeInt64Size(2, recordId_);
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

    public static ResponseCommonVERStartUpload parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERStartUpload parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERStartUpload parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERStartUpload parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERStartUpload parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERStartUpload parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERStartUpload parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERStartUpload parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERStartUpload parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVERStartUpload prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVERStartUpload}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVERStartUpload, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVERStartUpload)
        ResponseCommonVERStartUploadOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVERStartUpload.newBuilder()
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
        recordId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVERStartUpload getDefaultInstanceForType() {
        return ResponseCommonVERStartUpload.getDefaultInstance();
      }

      public ResponseCommonVERStartUpload build() {
        ResponseCommonVERStartUpload result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVERStartUpload buildPartial() {
        ResponseCommonVERStartUpload result = new ResponseCommonVERStartUpload(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.recordId_ = recordId_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonVERStartUpload other) {
        if (other == ResponseCommonVERStartUpload.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasRecordId()) {
          setRecordId(other.getRecordId());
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
        ResponseCommonVERStartUpload parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVERStartUpload) e.getUnfinishedMessage();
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

      private long recordId_ = 0L;
      public boolean hasRecordId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public long getRecordId() {
        return recordId_;
      }
      public Builder setRecordId(long value) {
        bitField0_ |= 0x00000002;
        recordId_ = value;
        
        return this;
      }
      public Builder clearRecordId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        recordId_ = 0L;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonVERStartUpload)
    }

    static {
      defaultInstance = new ResponseCommonVERStartUpload(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVERStartUpload)
  }

  public interface ResponseCommonVERUploadImageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonVERUploadImage)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();
  }
  /**
   * Protobuf type {@code ResponseCommonVERUploadImage}
   */
  public static final class ResponseCommonVERUploadImage extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonVERUploadImage)
      ResponseCommonVERUploadImageOrBuilder {
    // Use ResponseCommonVERUploadImage.newBuilder() to construct.
    private ResponseCommonVERUploadImage(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonVERUploadImage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonVERUploadImage defaultInstance;
    public static ResponseCommonVERUploadImage getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonVERUploadImage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonVERUploadImage(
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
          }
        }
      } catch (InvalidProtocolBufferException e) {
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
    public static Parser<ResponseCommonVERUploadImage> PARSER =
        new AbstractParser<ResponseCommonVERUploadImage>() {
      public ResponseCommonVERUploadImage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonVERUploadImage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonVERUploadImage> getParserForType() {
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

    private void initFields() {
      rcode_ = 0;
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

    public static ResponseCommonVERUploadImage parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERUploadImage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERUploadImage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonVERUploadImage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonVERUploadImage parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERUploadImage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERUploadImage parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonVERUploadImage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonVERUploadImage parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonVERUploadImage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonVERUploadImage}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonVERUploadImage, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonVERUploadImage)
        ResponseCommonVERUploadImageOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonVERUploadImage.newBuilder()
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
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonVERUploadImage getDefaultInstanceForType() {
        return ResponseCommonVERUploadImage.getDefaultInstance();
      }

      public ResponseCommonVERUploadImage build() {
        ResponseCommonVERUploadImage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonVERUploadImage buildPartial() {
        ResponseCommonVERUploadImage result = new ResponseCommonVERUploadImage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonVERUploadImage other) {
        if (other == ResponseCommonVERUploadImage.getDefaultInstance()) return this;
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

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ResponseCommonVERUploadImage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonVERUploadImage) e.getUnfinishedMessage();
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

      // @@protoc_insertion_point(builder_scope:ResponseCommonVERUploadImage)
    }

    static {
      defaultInstance = new ResponseCommonVERUploadImage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonVERUploadImage)
  }

  public interface ResponseCommonZhiMaParameterOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonZhiMaParameter)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasBizNO();
    String getBizNO();
    ByteString
        getBizNOBytes();

    boolean hasLzapURL();
    String getLzapURL();
    ByteString
        getLzapURLBytes();

    boolean hasMerchantID();
    String getMerchantID();
    ByteString
        getMerchantIDBytes();

    boolean hasServerCookie();
    String getServerCookie();
    ByteString
        getServerCookieBytes();
  }
  /**
   * Protobuf type {@code ResponseCommonZhiMaParameter}
   */
  public static final class ResponseCommonZhiMaParameter extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonZhiMaParameter)
      ResponseCommonZhiMaParameterOrBuilder {
    // Use ResponseCommonZhiMaParameter.newBuilder() to construct.
    private ResponseCommonZhiMaParameter(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonZhiMaParameter(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonZhiMaParameter defaultInstance;
    public static ResponseCommonZhiMaParameter getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonZhiMaParameter getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonZhiMaParameter(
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              bizNO_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              lzapURL_ = bs;
              break;
            }
            case 34: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              merchantID_ = bs;
              break;
            }
            case 42: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              serverCookie_ = bs;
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
    public static Parser<ResponseCommonZhiMaParameter> PARSER =
        new AbstractParser<ResponseCommonZhiMaParameter>() {
      public ResponseCommonZhiMaParameter parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonZhiMaParameter(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonZhiMaParameter> getParserForType() {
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

    public static final int BIZNO_FIELD_NUMBER = 2;
    private Object bizNO_;
    public boolean hasBizNO() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getBizNO() {
      Object ref = bizNO_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          bizNO_ = s;
        }
        return s;
      }
    }
    public ByteString
        getBizNOBytes() {
      Object ref = bizNO_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        bizNO_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LZAPURL_FIELD_NUMBER = 3;
    private Object lzapURL_;
    public boolean hasLzapURL() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getLzapURL() {
      Object ref = lzapURL_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          lzapURL_ = s;
        }
        return s;
      }
    }
    public ByteString
        getLzapURLBytes() {
      Object ref = lzapURL_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        lzapURL_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MERCHANTID_FIELD_NUMBER = 4;
    private Object merchantID_;
    public boolean hasMerchantID() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public String getMerchantID() {
      Object ref = merchantID_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          merchantID_ = s;
        }
        return s;
      }
    }
    public ByteString
        getMerchantIDBytes() {
      Object ref = merchantID_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        merchantID_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SERVERCOOKIE_FIELD_NUMBER = 5;
    private Object serverCookie_;
    public boolean hasServerCookie() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getServerCookie() {
      Object ref = serverCookie_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          serverCookie_ = s;
        }
        return s;
      }
    }
    public ByteString
        getServerCookieBytes() {
      Object ref = serverCookie_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        serverCookie_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      rcode_ = 0;
      bizNO_ = "";
      lzapURL_ = "";
      merchantID_ = "";
      serverCookie_ = "";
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getBizNOBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getLzapURLBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getMerchantIDBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getServerCookieBytes());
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
          .computeBytesSize(2, getBizNOBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getLzapURLBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getMerchantIDBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getServerCookieBytes());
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

    public static ResponseCommonZhiMaParameter parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonZhiMaParameter parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonZhiMaParameter parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonZhiMaParameter parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonZhiMaParameter parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonZhiMaParameter parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonZhiMaParameter parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonZhiMaParameter parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonZhiMaParameter parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonZhiMaParameter prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonZhiMaParameter}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonZhiMaParameter, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonZhiMaParameter)
        ResponseCommonZhiMaParameterOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonZhiMaParameter.newBuilder()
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
        bizNO_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        lzapURL_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        merchantID_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        serverCookie_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonZhiMaParameter getDefaultInstanceForType() {
        return ResponseCommonZhiMaParameter.getDefaultInstance();
      }

      public ResponseCommonZhiMaParameter build() {
        ResponseCommonZhiMaParameter result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonZhiMaParameter buildPartial() {
        ResponseCommonZhiMaParameter result = new ResponseCommonZhiMaParameter(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.bizNO_ = bizNO_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.lzapURL_ = lzapURL_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.merchantID_ = merchantID_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.serverCookie_ = serverCookie_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonZhiMaParameter other) {
        if (other == ResponseCommonZhiMaParameter.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasBizNO()) {
          bitField0_ |= 0x00000002;
          bizNO_ = other.bizNO_;
          
        }
        if (other.hasLzapURL()) {
          bitField0_ |= 0x00000004;
          lzapURL_ = other.lzapURL_;
          
        }
        if (other.hasMerchantID()) {
          bitField0_ |= 0x00000008;
          merchantID_ = other.merchantID_;
          
        }
        if (other.hasServerCookie()) {
          bitField0_ |= 0x00000010;
          serverCookie_ = other.serverCookie_;
          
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
        ResponseCommonZhiMaParameter parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonZhiMaParameter) e.getUnfinishedMessage();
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

      private Object bizNO_ = "";
      public boolean hasBizNO() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getBizNO() {
        Object ref = bizNO_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          bizNO_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getBizNOBytes() {
        Object ref = bizNO_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          bizNO_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setBizNO(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        bizNO_ = value;
        
        return this;
      }
      public Builder clearBizNO() {
        bitField0_ = (bitField0_ & ~0x00000002);
        bizNO_ = getDefaultInstance().getBizNO();
        
        return this;
      }
      public Builder setBizNOBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        bizNO_ = value;
        
        return this;
      }

      private Object lzapURL_ = "";
      public boolean hasLzapURL() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getLzapURL() {
        Object ref = lzapURL_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          lzapURL_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLzapURLBytes() {
        Object ref = lzapURL_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          lzapURL_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setLzapURL(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        lzapURL_ = value;
        
        return this;
      }
      public Builder clearLzapURL() {
        bitField0_ = (bitField0_ & ~0x00000004);
        lzapURL_ = getDefaultInstance().getLzapURL();
        
        return this;
      }
      public Builder setLzapURLBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        lzapURL_ = value;
        
        return this;
      }

      private Object merchantID_ = "";
      public boolean hasMerchantID() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getMerchantID() {
        Object ref = merchantID_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          merchantID_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMerchantIDBytes() {
        Object ref = merchantID_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          merchantID_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMerchantID(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        merchantID_ = value;
        
        return this;
      }
      public Builder clearMerchantID() {
        bitField0_ = (bitField0_ & ~0x00000008);
        merchantID_ = getDefaultInstance().getMerchantID();
        
        return this;
      }
      public Builder setMerchantIDBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000008;
        merchantID_ = value;
        
        return this;
      }

      private Object serverCookie_ = "";
      public boolean hasServerCookie() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getServerCookie() {
        Object ref = serverCookie_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          serverCookie_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getServerCookieBytes() {
        Object ref = serverCookie_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          serverCookie_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setServerCookie(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        serverCookie_ = value;
        
        return this;
      }
      public Builder clearServerCookie() {
        bitField0_ = (bitField0_ & ~0x00000010);
        serverCookie_ = getDefaultInstance().getServerCookie();
        
        return this;
      }
      public Builder setServerCookieBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000010;
        serverCookie_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonZhiMaParameter)
    }

    static {
      defaultInstance = new ResponseCommonZhiMaParameter(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonZhiMaParameter)
  }

  public interface ResponseCommonZhimaVerifyResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ResponseCommonZhimaVerifyResult)
      MessageLiteOrBuilder {

    boolean hasRcode();
    int getRcode();

    boolean hasFailedReason();
    String getFailedReason();
    ByteString
        getFailedReasonBytes();
  }
  /**
   * Protobuf type {@code ResponseCommonZhimaVerifyResult}
   */
  public static final class ResponseCommonZhimaVerifyResult extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:ResponseCommonZhimaVerifyResult)
      ResponseCommonZhimaVerifyResultOrBuilder {
    // Use ResponseCommonZhimaVerifyResult.newBuilder() to construct.
    private ResponseCommonZhimaVerifyResult(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ResponseCommonZhimaVerifyResult(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final ResponseCommonZhimaVerifyResult defaultInstance;
    public static ResponseCommonZhimaVerifyResult getDefaultInstance() {
      return defaultInstance;
    }

    public ResponseCommonZhimaVerifyResult getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private ResponseCommonZhimaVerifyResult(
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              failedReason_ = bs;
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
    public static Parser<ResponseCommonZhimaVerifyResult> PARSER =
        new AbstractParser<ResponseCommonZhimaVerifyResult>() {
      public ResponseCommonZhimaVerifyResult parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ResponseCommonZhimaVerifyResult(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ResponseCommonZhimaVerifyResult> getParserForType() {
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

    public static final int FAILEDREASON_FIELD_NUMBER = 2;
    private Object failedReason_;
    public boolean hasFailedReason() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public String getFailedReason() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          failedReason_ = s;
        }
        return s;
      }
    }
    public ByteString
        getFailedReasonBytes() {
      Object ref = failedReason_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        failedReason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      rcode_ = 0;
      failedReason_ = "";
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
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getFailedReasonBytes());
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
          .computeBytesSize(2, getFailedReasonBytes());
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

    public static ResponseCommonZhimaVerifyResult parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonZhimaVerifyResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonZhimaVerifyResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ResponseCommonZhimaVerifyResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResponseCommonZhimaVerifyResult parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonZhimaVerifyResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonZhimaVerifyResult parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ResponseCommonZhimaVerifyResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ResponseCommonZhimaVerifyResult parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ResponseCommonZhimaVerifyResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code ResponseCommonZhimaVerifyResult}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ResponseCommonZhimaVerifyResult, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ResponseCommonZhimaVerifyResult)
        ResponseCommonZhimaVerifyResultOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.ResponseCommonZhimaVerifyResult.newBuilder()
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
        failedReason_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public ResponseCommonZhimaVerifyResult getDefaultInstanceForType() {
        return ResponseCommonZhimaVerifyResult.getDefaultInstance();
      }

      public ResponseCommonZhimaVerifyResult build() {
        ResponseCommonZhimaVerifyResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ResponseCommonZhimaVerifyResult buildPartial() {
        ResponseCommonZhimaVerifyResult result = new ResponseCommonZhimaVerifyResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.rcode_ = rcode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.failedReason_ = failedReason_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(ResponseCommonZhimaVerifyResult other) {
        if (other == ResponseCommonZhimaVerifyResult.getDefaultInstance()) return this;
        if (other.hasRcode()) {
          setRcode(other.getRcode());
        }
        if (other.hasFailedReason()) {
          bitField0_ |= 0x00000002;
          failedReason_ = other.failedReason_;
          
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
        ResponseCommonZhimaVerifyResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ResponseCommonZhimaVerifyResult) e.getUnfinishedMessage();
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

      private Object failedReason_ = "";
      public boolean hasFailedReason() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getFailedReason() {
        Object ref = failedReason_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          failedReason_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getFailedReasonBytes() {
        Object ref = failedReason_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          failedReason_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setFailedReason(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }
      public Builder clearFailedReason() {
        bitField0_ = (bitField0_ & ~0x00000002);
        failedReason_ = getDefaultInstance().getFailedReason();
        
        return this;
      }
      public Builder setFailedReasonBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000002;
        failedReason_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResponseCommonZhimaVerifyResult)
    }

    static {
      defaultInstance = new ResponseCommonZhimaVerifyResult(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ResponseCommonZhimaVerifyResult)
  }

  public interface StructCommonVERIdentityOrBuilder extends
      // @@protoc_insertion_point(interface_extends:StructCommonVERIdentity)
      MessageLiteOrBuilder {

    boolean hasIdNumber();
    String getIdNumber();
    ByteString
        getIdNumberBytes();

    boolean hasIdType();
    int getIdType();

    boolean hasName();
    String getName();
    ByteString
        getNameBytes();
  }
  /**
   * Protobuf type {@code StructCommonVERIdentity}
   */
  public static final class StructCommonVERIdentity extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:StructCommonVERIdentity)
      StructCommonVERIdentityOrBuilder {
    // Use StructCommonVERIdentity.newBuilder() to construct.
    private StructCommonVERIdentity(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private StructCommonVERIdentity(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final StructCommonVERIdentity defaultInstance;
    public static StructCommonVERIdentity getDefaultInstance() {
      return defaultInstance;
    }

    public StructCommonVERIdentity getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private StructCommonVERIdentity(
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
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              idNumber_ = bs;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              idType_ = input.readInt32();
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              name_ = bs;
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
    public static Parser<StructCommonVERIdentity> PARSER =
        new AbstractParser<StructCommonVERIdentity>() {
      public StructCommonVERIdentity parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StructCommonVERIdentity(input, extensionRegistry);
      }
    };

    @Override
    public Parser<StructCommonVERIdentity> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int IDNUMBER_FIELD_NUMBER = 1;
    private Object idNumber_;
    public boolean hasIdNumber() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public String getIdNumber() {
      Object ref = idNumber_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          idNumber_ = s;
        }
        return s;
      }
    }
    public ByteString
        getIdNumberBytes() {
      Object ref = idNumber_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        idNumber_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int IDTYPE_FIELD_NUMBER = 2;
    private int idType_;
    public boolean hasIdType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getIdType() {
      return idType_;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private Object name_;
    public boolean hasName() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      idNumber_ = "";
      idType_ = 0;
      name_ = "";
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
        output.writeBytes(1, getIdNumberBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, idType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getNameBytes());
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
          .computeBytesSize(1, getIdNumberBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, idType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getNameBytes());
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

    public static StructCommonVERIdentity parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructCommonVERIdentity parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructCommonVERIdentity parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructCommonVERIdentity parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructCommonVERIdentity parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructCommonVERIdentity parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructCommonVERIdentity parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructCommonVERIdentity parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructCommonVERIdentity parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StructCommonVERIdentity prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code StructCommonVERIdentity}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StructCommonVERIdentity, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:StructCommonVERIdentity)
        StructCommonVERIdentityOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.StructCommonVERIdentity.newBuilder()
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
        idNumber_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        idType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public StructCommonVERIdentity getDefaultInstanceForType() {
        return StructCommonVERIdentity.getDefaultInstance();
      }

      public StructCommonVERIdentity build() {
        StructCommonVERIdentity result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public StructCommonVERIdentity buildPartial() {
        StructCommonVERIdentity result = new StructCommonVERIdentity(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.idNumber_ = idNumber_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.idType_ = idType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.name_ = name_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(StructCommonVERIdentity other) {
        if (other == StructCommonVERIdentity.getDefaultInstance()) return this;
        if (other.hasIdNumber()) {
          bitField0_ |= 0x00000001;
          idNumber_ = other.idNumber_;
          
        }
        if (other.hasIdType()) {
          setIdType(other.getIdType());
        }
        if (other.hasName()) {
          bitField0_ |= 0x00000004;
          name_ = other.name_;
          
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
        StructCommonVERIdentity parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (StructCommonVERIdentity) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object idNumber_ = "";
      public boolean hasIdNumber() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getIdNumber() {
        Object ref = idNumber_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          idNumber_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getIdNumberBytes() {
        Object ref = idNumber_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          idNumber_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setIdNumber(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        idNumber_ = value;
        
        return this;
      }
      public Builder clearIdNumber() {
        bitField0_ = (bitField0_ & ~0x00000001);
        idNumber_ = getDefaultInstance().getIdNumber();
        
        return this;
      }
      public Builder setIdNumberBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        idNumber_ = value;
        
        return this;
      }

      private int idType_ = 0;
      public boolean hasIdType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getIdType() {
        return idType_;
      }
      public Builder setIdType(int value) {
        bitField0_ |= 0x00000002;
        idType_ = value;
        
        return this;
      }
      public Builder clearIdType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        idType_ = 0;
        
        return this;
      }

      private Object name_ = "";
      public boolean hasName() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        name_ = value;
        
        return this;
      }
      public Builder clearName() {
        bitField0_ = (bitField0_ & ~0x00000004);
        name_ = getDefaultInstance().getName();
        
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000004;
        name_ = value;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:StructCommonVERIdentity)
    }

    static {
      defaultInstance = new StructCommonVERIdentity(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:StructCommonVERIdentity)
  }

  public interface StructCommonVERVerifyImageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:StructCommonVERVerifyImage)
      MessageLiteOrBuilder {

    boolean hasImage();
    ByteString getImage();

    boolean hasMetaType();
    int getMetaType();

    boolean hasType();
    int getType();
  }
  /**
   * Protobuf type {@code StructCommonVERVerifyImage}
   */
  public static final class StructCommonVERVerifyImage extends
      GeneratedMessageLite implements
      // @@protoc_insertion_point(message_implements:StructCommonVERVerifyImage)
      StructCommonVERVerifyImageOrBuilder {
    // Use StructCommonVERVerifyImage.newBuilder() to construct.
    private StructCommonVERVerifyImage(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private StructCommonVERVerifyImage(boolean noInit) { this.unknownFields = ByteString.EMPTY;}

    private static final StructCommonVERVerifyImage defaultInstance;
    public static StructCommonVERVerifyImage getDefaultInstance() {
      return defaultInstance;
    }

    public StructCommonVERVerifyImage getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private StructCommonVERVerifyImage(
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
              bitField0_ |= 0x00000001;
              image_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              metaType_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              type_ = input.readInt32();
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
    public static Parser<StructCommonVERVerifyImage> PARSER =
        new AbstractParser<StructCommonVERVerifyImage>() {
      public StructCommonVERVerifyImage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new StructCommonVERVerifyImage(input, extensionRegistry);
      }
    };

    @Override
    public Parser<StructCommonVERVerifyImage> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int IMAGE_FIELD_NUMBER = 1;
    private ByteString image_;
    public boolean hasImage() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public ByteString getImage() {
      return image_;
    }

    public static final int METATYPE_FIELD_NUMBER = 2;
    private int metaType_;
    public boolean hasMetaType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getMetaType() {
      return metaType_;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getType() {
      return type_;
    }

    private void initFields() {
      image_ = ByteString.EMPTY;
      metaType_ = 0;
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
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, image_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, metaType_);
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
          .computeBytesSize(1, image_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, metaType_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, type_);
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

    public static StructCommonVERVerifyImage parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructCommonVERVerifyImage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructCommonVERVerifyImage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static StructCommonVERVerifyImage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static StructCommonVERVerifyImage parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructCommonVERVerifyImage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructCommonVERVerifyImage parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static StructCommonVERVerifyImage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static StructCommonVERVerifyImage parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(StructCommonVERVerifyImage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code StructCommonVERVerifyImage}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StructCommonVERVerifyImage, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:StructCommonVERVerifyImage)
        StructCommonVERVerifyImageOrBuilder {
      // Construct using com.cylavik.verify.protocol.LiZhiCommonVerify.StructCommonVERVerifyImage.newBuilder()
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
        image_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        metaType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public StructCommonVERVerifyImage getDefaultInstanceForType() {
        return StructCommonVERVerifyImage.getDefaultInstance();
      }

      public StructCommonVERVerifyImage build() {
        StructCommonVERVerifyImage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public StructCommonVERVerifyImage buildPartial() {
        StructCommonVERVerifyImage result = new StructCommonVERVerifyImage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.image_ = image_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.metaType_ = metaType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.type_ = type_;
        result.bitField0_ = to_bitField0_;
        return result;
      }

      public Builder mergeFrom(StructCommonVERVerifyImage other) {
        if (other == StructCommonVERVerifyImage.getDefaultInstance()) return this;
        if (other.hasImage()) {
          setImage(other.getImage());
        }
        if (other.hasMetaType()) {
          setMetaType(other.getMetaType());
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
        StructCommonVERVerifyImage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (StructCommonVERVerifyImage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private ByteString image_ = ByteString.EMPTY;
      public boolean hasImage() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public ByteString getImage() {
        return image_;
      }
      public Builder setImage(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        bitField0_ |= 0x00000001;
        image_ = value;
        
        return this;
      }
      public Builder clearImage() {
        bitField0_ = (bitField0_ & ~0x00000001);
        image_ = ByteString.EMPTY;
        
        return this;
      }

      private int metaType_ = 0;
      public boolean hasMetaType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getMetaType() {
        return metaType_;
      }
      public Builder setMetaType(int value) {
        bitField0_ |= 0x00000002;
        metaType_ = value;
        
        return this;
      }
      public Builder clearMetaType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        metaType_ = 0;
        
        return this;
      }

      private int type_ = 0;
      public boolean hasType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getType() {
        return type_;
      }
      public Builder setType(int value) {
        bitField0_ |= 0x00000004;
        type_ = value;
        
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        type_ = 0;
        
        return this;
      }

      // @@protoc_insertion_point(builder_scope:StructCommonVERVerifyImage)
    }

    static {
      defaultInstance = new StructCommonVERVerifyImage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:StructCommonVERVerifyImage)
  }

  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}
