/*
 * Creates an empty .mp4 in a folder named after the app at the external storage root, named from
 * the current local time plus the given timestamp; an existing file is returned unchanged.
 */
package com.evnotra.mindfulness.util.camera2

import android.content.Context
import android.os.Environment
import com.evnotra.mindfulness.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VideoFileHelper {

    private fun buildFileName(timestamp:Long):String{
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        // The date part comes from the current clock, not from timestamp, which is only appended
        // after it.
        return "Mindfulness-${dateFormat.format(Date())}-${timestamp}.mp4"
    }

    fun createVideoFile(context: Context,timestamp:Long):File{
        val filStr = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${context.getString(R.string.app_name)}"
        val video = File(filStr,buildFileName(timestamp))
        if(!video.exists()){
            video.parentFile?.mkdirs()
            video.createNewFile()
        }
        return video
    }
}
