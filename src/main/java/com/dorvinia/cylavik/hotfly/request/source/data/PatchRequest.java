package com.dorvinia.cylavik.hotfly.request.source.data;

/**
 * The body of the hot-patch info request (ITinkerReqLoader.requestPatchInfo, sent as JSON by
 * retrofit's Request.getPatchInfo). The files that pass it read none of its fields, and the tree
 * does not say which the server takes, so it holds none yet.
 */
public class PatchRequest {
}
