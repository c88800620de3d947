package com.dorvinia.cylavik.hotfly.request.source.data;

/**
 * The answer to the hot-patch info request, handed to ITinkerRespDisptch.onNext. The files that
 * pass it read none of its fields, and the tree does not say which the server sends, so it holds
 * none yet.
 */
public class PatchResponse {
}
