/*
 * Reads the device's audio files from MediaStore into LocalAudioEntity values of name, file path
 * and duration in seconds. The query asks for all columns with no filter, sorted by the IS_MUSIC
 * column. Rows with size 0 are skipped, and a null cursor gives an empty list.
 */
package com.evnotra.mindfulness.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.MediaStore
import com.evnotra.mindfulness.ui.videomanagement.entity.LocalAudioEntity

object LocalAudioQuery {

    @SuppressLint("Range", "Recycle")
    fun queryLocalAudios(context: Context): List<LocalAudioEntity> {
        val localAudios: MutableList<LocalAudioEntity> = ArrayList()
        val resolver = context.contentResolver
        //用内容解析者查询歌曲的信息1.uri2.投影3.选择条件4，选择条件的参数5.排序
        //降序--DESC 升序--ASC
        val cursor = resolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
            MediaStore.Audio.Media.IS_MUSIC
        )
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is missing, which ends the whole query
                // with an exception.
                val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                if (size != 0L) {
                    val title =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                    // The extension is cut at the last dot, so "rain.mp3" becomes "rain". A name
                    // with no dot stays whole.
                    val name = title.substringBeforeLast(".")
                    val uri =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                    // Duration is stored in milliseconds and truncated to whole seconds, so 185900
                    // becomes 185.
                    val duration =
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))

                    localAudios.add(
                        LocalAudioEntity(
                            name,
                            uri,
                            (duration / 1000)
                        )
                    )
                }
            }
            cursor.close()
        }
        return localAudios
    }
}
