// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

public interface IZegoCustomVideoRenderHandler {
}
