/*
 * Response carrying a list of FileInfo, returned by folder queries.
 */
package com.zentezo.component.externalscoped

class FilesResponse : BaseResponse<List<FileInfo>>()
