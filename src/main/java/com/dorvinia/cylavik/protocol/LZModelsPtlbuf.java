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

/**
 * The shared models of the LZ*Ptlbuf messages (head, Prompt, ...), in the form of the other
 * generated LZ*Ptlbuf files. Only what the files in the build use is declared: each message keeps
 * the fields it reads as unknown fields, so it decodes and encodes its bytes unchanged.
 */
public final class LZModelsPtlbuf {
  private LZModelsPtlbuf() {}

  public interface headOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code head}
   */
  public static final class head extends
      GeneratedMessageLite implements headOrBuilder {
    // Use head.newBuilder() to construct.
    private head(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private head(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final head defaultInstance;
    public static head getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public head getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private head(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<head> PARSER =
        new AbstractParser<head>() {
      @Override
      public head parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new head(input, extensionRegistry);
      }
    };

    @Override
    public Parser<head> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(head prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code head}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          head, Builder>
        implements headOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public head getDefaultInstanceForType() {
        return head.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(head other) {
        if (other == head.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        head parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (head) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public head build() {
        head result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public head buildPartial() {
        return new head(this);
      }
    }

    static {
      defaultInstance = new head(true);
    }
  }

  public interface PromptOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code Prompt}
   */
  public static final class Prompt extends
      GeneratedMessageLite implements PromptOrBuilder {
    // Use Prompt.newBuilder() to construct.
    private Prompt(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Prompt(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final Prompt defaultInstance;
    public static Prompt getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public Prompt getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private Prompt(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<Prompt> PARSER =
        new AbstractParser<Prompt>() {
      @Override
      public Prompt parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Prompt(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Prompt> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Prompt prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code Prompt}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Prompt, Builder>
        implements PromptOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Prompt getDefaultInstanceForType() {
        return Prompt.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(Prompt other) {
        if (other == Prompt.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Prompt parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Prompt) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public Prompt build() {
        Prompt result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Prompt buildPartial() {
        return new Prompt(this);
      }
    }

    static {
      defaultInstance = new Prompt(true);
    }
  }

  public interface compressWrapperOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code compressWrapper}
   */
  public static final class compressWrapper extends
      GeneratedMessageLite implements compressWrapperOrBuilder {
    // Use compressWrapper.newBuilder() to construct.
    private compressWrapper(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private compressWrapper(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final compressWrapper defaultInstance;
    public static compressWrapper getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public compressWrapper getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private compressWrapper(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<compressWrapper> PARSER =
        new AbstractParser<compressWrapper>() {
      @Override
      public compressWrapper parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new compressWrapper(input, extensionRegistry);
      }
    };

    @Override
    public Parser<compressWrapper> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(compressWrapper prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code compressWrapper}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          compressWrapper, Builder>
        implements compressWrapperOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public compressWrapper getDefaultInstanceForType() {
        return compressWrapper.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(compressWrapper other) {
        if (other == compressWrapper.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        compressWrapper parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (compressWrapper) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public compressWrapper build() {
        compressWrapper result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public compressWrapper buildPartial() {
        return new compressWrapper(this);
      }
    }

    static {
      defaultInstance = new compressWrapper(true);
    }
  }

  public interface messengerAcksOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code messengerAcks}
   */
  public static final class messengerAcks extends
      GeneratedMessageLite implements messengerAcksOrBuilder {
    // Use messengerAcks.newBuilder() to construct.
    private messengerAcks(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private messengerAcks(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final messengerAcks defaultInstance;
    public static messengerAcks getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public messengerAcks getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private messengerAcks(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<messengerAcks> PARSER =
        new AbstractParser<messengerAcks>() {
      @Override
      public messengerAcks parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new messengerAcks(input, extensionRegistry);
      }
    };

    @Override
    public Parser<messengerAcks> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(messengerAcks prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code messengerAcks}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          messengerAcks, Builder>
        implements messengerAcksOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public messengerAcks getDefaultInstanceForType() {
        return messengerAcks.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(messengerAcks other) {
        if (other == messengerAcks.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        messengerAcks parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (messengerAcks) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public messengerAcks build() {
        messengerAcks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public messengerAcks buildPartial() {
        return new messengerAcks(this);
      }
    }

    static {
      defaultInstance = new messengerAcks(true);
    }
  }

  public interface messengerTaskOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code messengerTask}
   */
  public static final class messengerTask extends
      GeneratedMessageLite implements messengerTaskOrBuilder {
    // Use messengerTask.newBuilder() to construct.
    private messengerTask(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private messengerTask(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final messengerTask defaultInstance;
    public static messengerTask getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public messengerTask getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private messengerTask(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<messengerTask> PARSER =
        new AbstractParser<messengerTask>() {
      @Override
      public messengerTask parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new messengerTask(input, extensionRegistry);
      }
    };

    @Override
    public Parser<messengerTask> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(messengerTask prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code messengerTask}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          messengerTask, Builder>
        implements messengerTaskOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public messengerTask getDefaultInstanceForType() {
        return messengerTask.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(messengerTask other) {
        if (other == messengerTask.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        messengerTask parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (messengerTask) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public messengerTask build() {
        messengerTask result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public messengerTask buildPartial() {
        return new messengerTask(this);
      }
    }

    static {
      defaultInstance = new messengerTask(true);
    }
  }

  public interface pluginOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code plugin}
   */
  public static final class plugin extends
      GeneratedMessageLite implements pluginOrBuilder {
    // Use plugin.newBuilder() to construct.
    private plugin(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private plugin(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final plugin defaultInstance;
    public static plugin getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public plugin getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private plugin(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<plugin> PARSER =
        new AbstractParser<plugin>() {
      @Override
      public plugin parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new plugin(input, extensionRegistry);
      }
    };

    @Override
    public Parser<plugin> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(plugin prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code plugin}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          plugin, Builder>
        implements pluginOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public plugin getDefaultInstanceForType() {
        return plugin.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(plugin other) {
        if (other == plugin.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        plugin parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (plugin) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public plugin build() {
        plugin result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public plugin buildPartial() {
        return new plugin(this);
      }
    }

    static {
      defaultInstance = new plugin(true);
    }
  }

  public interface weexBundleOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code weexBundle}
   */
  public static final class weexBundle extends
      GeneratedMessageLite implements weexBundleOrBuilder {
    // Use weexBundle.newBuilder() to construct.
    private weexBundle(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private weexBundle(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final weexBundle defaultInstance;
    public static weexBundle getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public weexBundle getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private weexBundle(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<weexBundle> PARSER =
        new AbstractParser<weexBundle>() {
      @Override
      public weexBundle parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new weexBundle(input, extensionRegistry);
      }
    };

    @Override
    public Parser<weexBundle> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(weexBundle prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code weexBundle}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          weexBundle, Builder>
        implements weexBundleOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public weexBundle getDefaultInstanceForType() {
        return weexBundle.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(weexBundle other) {
        if (other == weexBundle.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        weexBundle parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (weexBundle) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public weexBundle build() {
        weexBundle result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public weexBundle buildPartial() {
        return new weexBundle(this);
      }
    }

    static {
      defaultInstance = new weexBundle(true);
    }
  }

  public interface imageDialogOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code imageDialog}
   */
  public static final class imageDialog extends
      GeneratedMessageLite implements imageDialogOrBuilder {
    // Use imageDialog.newBuilder() to construct.
    private imageDialog(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private imageDialog(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final imageDialog defaultInstance;
    public static imageDialog getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public imageDialog getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private imageDialog(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<imageDialog> PARSER =
        new AbstractParser<imageDialog>() {
      @Override
      public imageDialog parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new imageDialog(input, extensionRegistry);
      }
    };

    @Override
    public Parser<imageDialog> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(imageDialog prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code imageDialog}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          imageDialog, Builder>
        implements imageDialogOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public imageDialog getDefaultInstanceForType() {
        return imageDialog.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(imageDialog other) {
        if (other == imageDialog.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        imageDialog parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (imageDialog) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public imageDialog build() {
        imageDialog result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public imageDialog buildPartial() {
        return new imageDialog(this);
      }
    }

    static {
      defaultInstance = new imageDialog(true);
    }
  }

  public interface animEffectPakOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code animEffectPak}
   */
  public static final class animEffectPak extends
      GeneratedMessageLite implements animEffectPakOrBuilder {
    // Use animEffectPak.newBuilder() to construct.
    private animEffectPak(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private animEffectPak(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final animEffectPak defaultInstance;
    public static animEffectPak getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public animEffectPak getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private animEffectPak(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<animEffectPak> PARSER =
        new AbstractParser<animEffectPak>() {
      @Override
      public animEffectPak parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new animEffectPak(input, extensionRegistry);
      }
    };

    @Override
    public Parser<animEffectPak> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(animEffectPak prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code animEffectPak}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          animEffectPak, Builder>
        implements animEffectPakOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public animEffectPak getDefaultInstanceForType() {
        return animEffectPak.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(animEffectPak other) {
        if (other == animEffectPak.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        animEffectPak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (animEffectPak) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public animEffectPak build() {
        animEffectPak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public animEffectPak buildPartial() {
        return new animEffectPak(this);
      }
    }

    static {
      defaultInstance = new animEffectPak(true);
    }
  }

  public interface structTextEffectPakOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code structTextEffectPak}
   */
  public static final class structTextEffectPak extends
      GeneratedMessageLite implements structTextEffectPakOrBuilder {
    // Use structTextEffectPak.newBuilder() to construct.
    private structTextEffectPak(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private structTextEffectPak(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final structTextEffectPak defaultInstance;
    public static structTextEffectPak getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public structTextEffectPak getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private structTextEffectPak(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<structTextEffectPak> PARSER =
        new AbstractParser<structTextEffectPak>() {
      @Override
      public structTextEffectPak parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new structTextEffectPak(input, extensionRegistry);
      }
    };

    @Override
    public Parser<structTextEffectPak> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(structTextEffectPak prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code structTextEffectPak}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          structTextEffectPak, Builder>
        implements structTextEffectPakOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public structTextEffectPak getDefaultInstanceForType() {
        return structTextEffectPak.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(structTextEffectPak other) {
        if (other == structTextEffectPak.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        structTextEffectPak parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (structTextEffectPak) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public structTextEffectPak build() {
        structTextEffectPak result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public structTextEffectPak buildPartial() {
        return new structTextEffectPak(this);
      }
    }

    static {
      defaultInstance = new structTextEffectPak(true);
    }
  }

  public interface momentOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code moment}
   */
  public static final class moment extends
      GeneratedMessageLite implements momentOrBuilder {
    // Use moment.newBuilder() to construct.
    private moment(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private moment(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final moment defaultInstance;
    public static moment getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public moment getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private moment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<moment> PARSER =
        new AbstractParser<moment>() {
      @Override
      public moment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new moment(input, extensionRegistry);
      }
    };

    @Override
    public Parser<moment> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(moment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code moment}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          moment, Builder>
        implements momentOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public moment getDefaultInstanceForType() {
        return moment.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(moment other) {
        if (other == moment.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        moment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (moment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public moment build() {
        moment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public moment buildPartial() {
        return new moment(this);
      }
    }

    static {
      defaultInstance = new moment(true);
    }
  }

  public interface notifyOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code notify}
   */
  public static final class notify extends
      GeneratedMessageLite implements notifyOrBuilder {
    // Use notify.newBuilder() to construct.
    private notify(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private notify(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final notify defaultInstance;
    public static notify getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public notify getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private notify(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<notify> PARSER =
        new AbstractParser<notify>() {
      @Override
      public notify parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new notify(input, extensionRegistry);
      }
    };

    @Override
    public Parser<notify> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(notify prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code notify}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          notify, Builder>
        implements notifyOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public notify getDefaultInstanceForType() {
        return notify.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(notify other) {
        if (other == notify.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        notify parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (notify) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public notify build() {
        notify result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public notify buildPartial() {
        return new notify(this);
      }
    }

    static {
      defaultInstance = new notify(true);
    }
  }

  public interface generalCommentOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code generalComment}
   */
  public static final class generalComment extends
      GeneratedMessageLite implements generalCommentOrBuilder {
    // Use generalComment.newBuilder() to construct.
    private generalComment(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private generalComment(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final generalComment defaultInstance;
    public static generalComment getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public generalComment getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private generalComment(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<generalComment> PARSER =
        new AbstractParser<generalComment>() {
      @Override
      public generalComment parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new generalComment(input, extensionRegistry);
      }
    };

    @Override
    public Parser<generalComment> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(generalComment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code generalComment}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          generalComment, Builder>
        implements generalCommentOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public generalComment getDefaultInstanceForType() {
        return generalComment.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(generalComment other) {
        if (other == generalComment.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        generalComment parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (generalComment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public generalComment build() {
        generalComment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public generalComment buildPartial() {
        return new generalComment(this);
      }
    }

    static {
      defaultInstance = new generalComment(true);
    }
  }

  public interface userPlusOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code userPlus}
   */
  public static final class userPlus extends
      GeneratedMessageLite implements userPlusOrBuilder {
    // Use userPlus.newBuilder() to construct.
    private userPlus(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private userPlus(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final userPlus defaultInstance;
    public static userPlus getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public userPlus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private userPlus(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<userPlus> PARSER =
        new AbstractParser<userPlus>() {
      @Override
      public userPlus parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new userPlus(input, extensionRegistry);
      }
    };

    @Override
    public Parser<userPlus> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(userPlus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code userPlus}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          userPlus, Builder>
        implements userPlusOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public userPlus getDefaultInstanceForType() {
        return userPlus.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(userPlus other) {
        if (other == userPlus.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        userPlus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (userPlus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public userPlus build() {
        userPlus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public userPlus buildPartial() {
        return new userPlus(this);
      }
    }

    static {
      defaultInstance = new userPlus(true);
    }
  }

  public interface splashAdPreloadDataOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code splashAdPreloadData}
   */
  public static final class splashAdPreloadData extends
      GeneratedMessageLite implements splashAdPreloadDataOrBuilder {
    // Use splashAdPreloadData.newBuilder() to construct.
    private splashAdPreloadData(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private splashAdPreloadData(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final splashAdPreloadData defaultInstance;
    public static splashAdPreloadData getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public splashAdPreloadData getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private splashAdPreloadData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<splashAdPreloadData> PARSER =
        new AbstractParser<splashAdPreloadData>() {
      @Override
      public splashAdPreloadData parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new splashAdPreloadData(input, extensionRegistry);
      }
    };

    @Override
    public Parser<splashAdPreloadData> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(splashAdPreloadData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code splashAdPreloadData}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          splashAdPreloadData, Builder>
        implements splashAdPreloadDataOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public splashAdPreloadData getDefaultInstanceForType() {
        return splashAdPreloadData.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(splashAdPreloadData other) {
        if (other == splashAdPreloadData.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        splashAdPreloadData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (splashAdPreloadData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public splashAdPreloadData build() {
        splashAdPreloadData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public splashAdPreloadData buildPartial() {
        return new splashAdPreloadData(this);
      }
    }

    static {
      defaultInstance = new splashAdPreloadData(true);
    }
  }

  public interface pushAdOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code pushAd}
   */
  public static final class pushAd extends
      GeneratedMessageLite implements pushAdOrBuilder {
    // Use pushAd.newBuilder() to construct.
    private pushAd(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private pushAd(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final pushAd defaultInstance;
    public static pushAd getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public pushAd getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private pushAd(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<pushAd> PARSER =
        new AbstractParser<pushAd>() {
      @Override
      public pushAd parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new pushAd(input, extensionRegistry);
      }
    };

    @Override
    public Parser<pushAd> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(pushAd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code pushAd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          pushAd, Builder>
        implements pushAdOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public pushAd getDefaultInstanceForType() {
        return pushAd.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(pushAd other) {
        if (other == pushAd.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        pushAd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (pushAd) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public pushAd build() {
        pushAd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public pushAd buildPartial() {
        return new pushAd(this);
      }
    }

    static {
      defaultInstance = new pushAd(true);
    }
  }

  public interface thirdAdOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code thirdAd}
   */
  public static final class thirdAd extends
      GeneratedMessageLite implements thirdAdOrBuilder {
    // Use thirdAd.newBuilder() to construct.
    private thirdAd(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private thirdAd(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final thirdAd defaultInstance;
    public static thirdAd getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public thirdAd getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private thirdAd(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<thirdAd> PARSER =
        new AbstractParser<thirdAd>() {
      @Override
      public thirdAd parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new thirdAd(input, extensionRegistry);
      }
    };

    @Override
    public Parser<thirdAd> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(thirdAd prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code thirdAd}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          thirdAd, Builder>
        implements thirdAdOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public thirdAd getDefaultInstanceForType() {
        return thirdAd.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(thirdAd other) {
        if (other == thirdAd.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        thirdAd parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (thirdAd) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public thirdAd build() {
        thirdAd result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public thirdAd buildPartial() {
        return new thirdAd(this);
      }
    }

    static {
      defaultInstance = new thirdAd(true);
    }
  }

  public interface thirdAdRequesterOrBuilder extends MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code thirdAdRequester}
   */
  public static final class thirdAdRequester extends
      GeneratedMessageLite implements thirdAdRequesterOrBuilder {
    // Use thirdAdRequester.newBuilder() to construct.
    private thirdAdRequester(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private thirdAdRequester(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

    private static final thirdAdRequester defaultInstance;
    public static thirdAdRequester getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public thirdAdRequester getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final ByteString unknownFields;
    private thirdAdRequester(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
          // flush failure is ignored
        } finally {
          this.unknownFields = unknownFieldsOutput.toByteString();
        }
        makeExtensionsImmutable();
      }
    }
    public static Parser<thirdAdRequester> PARSER =
        new AbstractParser<thirdAdRequester>() {
      @Override
      public thirdAdRequester parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new thirdAdRequester(input, extensionRegistry);
      }
    };

    @Override
    public Parser<thirdAdRequester> getParserForType() {
      return PARSER;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
      return unknownFields.size();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(thirdAdRequester prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Protobuf type {@code thirdAdRequester}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          thirdAdRequester, Builder>
        implements thirdAdRequesterOrBuilder {
      private Builder() {
      }
      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public thirdAdRequester getDefaultInstanceForType() {
        return thirdAdRequester.getDefaultInstance();
      }

      @Override
      public Builder mergeFrom(thirdAdRequester other) {
        if (other == thirdAdRequester.getDefaultInstance()) return this;
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        thirdAdRequester parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (thirdAdRequester) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public thirdAdRequester build() {
        thirdAdRequester result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public thirdAdRequester buildPartial() {
        return new thirdAdRequester(this);
      }
    }

    static {
      defaultInstance = new thirdAdRequester(true);
    }
  }
}
