// Stand-in for the Zego Express SDK (not served): what the app calls; the internal implementation fills it in
package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoRangeSceneBindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneCreateItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneDestroyItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneItemEventHandler;
import im.zego.zegoexpress.callback.IZegoRangeSceneUnbindItemCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemCommandCallback;
import im.zego.zegoexpress.callback.IZegoRangeSceneUpdateItemStatusCallback;
import im.zego.zegoexpress.entity.ZegoItemParam;
import im.zego.zegoexpress.entity.ZegoPosition;

public abstract class ZegoRangeSceneItem {
    public abstract void createItem(ZegoItemParam param, IZegoRangeSceneCreateItemCallback callback);

    public abstract void destroyItem(long itemID, IZegoRangeSceneDestroyItemCallback callback);

    public abstract void updateItemCommand(long itemID, ZegoPosition pos, int commandID, byte[] data, IZegoRangeSceneUpdateItemCommandCallback callback);

    public abstract void updateItemStatus(long itemID, ZegoPosition pos, int stateIndex, byte[] data, IZegoRangeSceneUpdateItemStatusCallback callback);

    public abstract void bindItem(long itemID, IZegoRangeSceneBindItemCallback callback);

    public abstract void unbindItem(long itemID, IZegoRangeSceneUnbindItemCallback callback);

    public abstract boolean setEventHandler(IZegoRangeSceneItemEventHandler eventHandler);
}
