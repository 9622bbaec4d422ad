package com.evnotra.mindfulness.ui.common

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/**
 * The system's part in the gallery jobs: the media store the app saves pictures into (authority
 * "media"). It keeps each inserted row's values and the bytes written to it (the streams are handed
 * out through the resolver, as the system's file descriptors are).
 */
class SystemGallery : ContentProvider() {
    companion object {
        val rows = linkedMapOf<Long, ContentValues>()
        val files = linkedMapOf<Long, ByteArrayOutputStream>()
        fun reset() { rows.clear(); files.clear() }
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (rows.keys.maxOrNull() ?: 0L) + 1
        rows[id] = ContentValues(values ?: ContentValues())
        val bytes = ByteArrayOutputStream()
        files[id] = bytes
        val row = ContentUris.withAppendedId(uri, id)
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStream(row, bytes)
        return row
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val row = rows[ContentUris.parseId(uri)] ?: return 0
        values?.let { row.putAll(it) }
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val id = ContentUris.parseId(uri)
        files.remove(id)
        return if (rows.remove(id) != null) 1 else 0
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null
}
