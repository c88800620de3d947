package com.dorvinia.cylavik.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the user sync push (cmd 129), read from protobuf wire format. Field numbers, as this
 * build reads them: ResponseNetSceneSync.syncData = 1 (repeated syncWrap), pushPrompt.prompt = 1,
 * SyncMyChats.msgs = 1 (repeated msg). Unknown fields are skipped.
 */
public final class LZUserSyncPtlbuf {
  private LZUserSyncPtlbuf() {}

  /** Batch of synced items; each item carries its own command id and payload. */
  public static final class ResponseNetSceneSync {
    private final List<LZModelsPtlbuf.syncWrap> syncData = new ArrayList<LZModelsPtlbuf.syncWrap>();

    public static ResponseNetSceneSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
      ResponseNetSceneSync result = new ResponseNetSceneSync();
      try {
        CodedInputStream input = CodedInputStream.newInstance(data);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
          if (tag == 10) {
            result.syncData.add(LZModelsPtlbuf.syncWrap.parseFrom(input.readBytes()));
          } else if (!input.skipField(tag)) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage());
      }
      return result;
    }

    public int getSyncDataCount() {
      return syncData.size();
    }

    public LZModelsPtlbuf.syncWrap getSyncData(int index) {
      return syncData.get(index);
    }
  }

  /** A prompt the server asks the client to show. */
  public static final class pushPrompt {
    private LZModelsPtlbuf.Prompt prompt;

    public static pushPrompt parseFrom(byte[] data) throws InvalidProtocolBufferException {
      pushPrompt result = new pushPrompt();
      try {
        CodedInputStream input = CodedInputStream.newInstance(data);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
          if (tag == 10) {
            result.prompt = LZModelsPtlbuf.Prompt.PARSER.parseFrom(input.readBytes());
          } else if (!input.skipField(tag)) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage());
      }
      return result;
    }

    public boolean hasPrompt() {
      return prompt != null;
    }

    public LZModelsPtlbuf.Prompt getPrompt() {
      return prompt;
    }
  }

  /** Private chat messages synced to this client. */
  public static final class SyncMyChats {
    private final List<LZModelsPtlbuf.msg> msgs = new ArrayList<LZModelsPtlbuf.msg>();

    public static SyncMyChats parseFrom(byte[] data) throws InvalidProtocolBufferException {
      SyncMyChats result = new SyncMyChats();
      try {
        CodedInputStream input = CodedInputStream.newInstance(data);
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
          if (tag == 10) {
            result.msgs.add(LZModelsPtlbuf.msg.PARSER.parseFrom(input.readBytes(), ExtensionRegistryLite.getEmptyRegistry()));
          } else if (!input.skipField(tag)) {
            break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e;
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage());
      }
      return result;
    }

    public List<LZModelsPtlbuf.msg> getMsgsList() {
      return Collections.unmodifiableList(msgs);
    }
  }
}
