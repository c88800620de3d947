/*
 * Declares an empty upload context type with no fields or methods.
 */
package com.dorvinia.cylavik.uploadlibrary.network.upload;

public class UploadContext {
}
