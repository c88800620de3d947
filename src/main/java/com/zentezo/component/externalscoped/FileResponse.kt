/*
 * Response carrying a single FileInfo, returned by file queries.
 */
package com.zentezo.component.externalscoped

class FileResponse : BaseResponse<FileInfo>()
