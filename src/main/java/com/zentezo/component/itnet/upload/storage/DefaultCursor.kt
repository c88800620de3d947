package com.zentezo.component.itnet.upload.storage

import android.database.MatrixCursor

/**
 * The empty cursor UploadDBHelper answers when no database is open: no columns, no rows.
 */
class DefaultCursor : MatrixCursor(emptyArray<String>())
