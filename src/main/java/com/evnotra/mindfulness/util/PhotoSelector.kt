/*
 * Gets an image path for the caller, either from the camera or from the gallery, and can pass the
 * image through the system crop activity first. create builds the selector, and when the activity
 * implements IActivity the init block registers a result listener. setCallback and setCrop
 * configure the selector, and then takePhoto or pickImage starts the flow. Results come back under
 * request codes 100 (camera), 101 (gallery) and 102 (crop), and the listener sends each one to
 * startCrop or straight to the callback. cameraFile and cropFile hold the target files between
 * launching an activity and handling its result.
 */
package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.evnotra.mindfulness.base.interf.IActivity
import com.evnotra.mindfulness.base.interf.OnActivityResultListener
import com.evnotra.mindfulness.R

import java.io.File

class PhotoSelector private constructor(private val activity: Activity) {

    /**
     * While this is unset, every selected path is dropped silently, because each delivery uses a
     * safe call.
     */
    private var callback: OnImageSelectCallBack? = null
    /**
     * Defaults to true, so unless setCrop(false) is called, camera and gallery images both go to
     * the crop activity first.
     */
    private var crop: Boolean = true
    /**
     * Set by takePhoto and read when result 100 arrives; a null here means the camera was never
     * launched.
     */
    private var cameraFile: File? = null
    private var cropFile: File? = null

    interface OnImageSelectCallBack {
        fun onImageSelectCallBack(picPath: String)
    }

    fun setCallback(imageSelectCallBack: OnImageSelectCallBack): PhotoSelector {
        this.callback = imageSelectCallBack
        return this
    }

    fun setCrop(crop: Boolean): PhotoSelector {
        this.crop = crop
        return this
    }

    /**
     * Reads the DATA column of the first row and returns null when the cursor is null or empty;
     * use closes the cursor on every path.
     */
    private fun getImagePath(uri: Uri): String? {
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }

    /**
     * 创建文件,只返回File对象
     * @return 返回图片类型的文件，创建失败时返回 null
     */
    private fun createImageFile(isCrop: Boolean): File? {
        return try {
            // The folder under external storage is named by the app_name string, and the
            // millisecond stamp keeps names distinct, e.g. MINDFULNESS_IMG_1000.jpg for a photo
            // versus MINDFULNESS_IMG_CROP_1000.jpg for a crop.
            val dir = File(
                Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name)
            )
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val timeStamp = System.currentTimeMillis().toString()
            File(dir, "MINDFULNESS_IMG${if (isCrop) "_CROP" else ""}_$timeStamp.jpg")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 启动裁剪
     * @param sourceUri 原始图片 [Uri]
     * @param needFileProvider 为 true 时直接使用 [sourceUri]，为 false 时通过 [FileProvider] 将文件路径转换为 [Uri]
     */
    private fun startCrop(sourceUri: Uri, needFileProvider: Boolean) {
        // Replaced on every crop start, so result 102 reads the file from the most recent launch;
        // if creation fails, the crop is skipped and no callback fires.
        cropFile = createImageFile(true)

        cropFile?.let {
            val intent = Intent("com.android.camera.action.CROP").apply {
                putExtra("crop", "true")
                putExtra("aspectX", 1) // X方向的比例
                putExtra("aspectY", 1) // Y方向的比例
                putExtra("outputX", 500) // 裁剪生成图宽为500px
                putExtra("outputY", 500) // 裁剪生成图高为500px
                putExtra("scale ", true)
                putExtra("return-data", false) // 是否返回数据
                // 设置剪裁图片输出格式
                putExtra("outputFormat", Bitmap.CompressFormat.JPEG)

                // On N and above the read grant lets the crop activity open the source; the crop
                // output is still given as a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                    // Camera results arrive with false, so the camera file path is wrapped as a
                    // FileProvider content Uri; gallery results arrive with true and their Uri is
                    // used as is.
                    val fileUri = if (needFileProvider) sourceUri else
                        FileProvider.getUriForFile(
                            activity,
                            "com.evnotra.mindfulness.fileProvider",
                            File(sourceUri.path)
                        )

                    setDataAndType(fileUri, "image/*")
                    putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(it))
                } else {
                    setDataAndType(sourceUri, "image/*")
                    putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(it))
                }
            }
            // Code 102 sends the crop result to the branch that delivers cropFile.
            activity.startActivityForResult(intent, 102)
        }
    }

    fun takePhoto() {
        cameraFile = createImageFile(false)
        cameraFile?.let {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                // On N and above the camera file is shared through the FileProvider authority with
                // a read grant; below N a file Uri is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    val uri =
                        FileProvider.getUriForFile(
                            activity,
                            "com.evnotra.mindfulness.fileProvider",
                            it
                        )
                    putExtra(MediaStore.EXTRA_OUTPUT, uri)
                } else {
                    putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(it))
                }
                putExtra("outputFormat", Bitmap.CompressFormat.JPEG)
            }
            // Code 100 sends the result to the branch that reads cameraFile.
            activity.startActivityForResult(intent, 100)
        }

    }

    fun pickImage() {
        // The chosen image's Uri returns in the result intent's data and is read under code 101.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(intent, 101)
    }

    companion object {
        fun create(activity: Activity) = PhotoSelector(activity)
    }

    init {
        // 只有实现了 IActivity 接口的 Activity 才能收到结果回调
        if (activity is IActivity) {
            activity.setOnActivityResultListener(object : OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                    // A cancelled or failed result ends the flow with no callback, and the stored
                    // files keep their old values.
                    if (Activity.RESULT_OK != resultCode) return

                    when (requestCode) {
                        100 -> {
                            // 拍照成功，跳转裁剪或直接返回
                            cameraFile?.let { file ->
                                if (crop) {
                                    startCrop(Uri.fromFile(file), false)
                                } else {
                                    callback?.onImageSelectCallBack(file.path)
                                }
                            }
                        }

                        101 -> {
                            // 选择本地图片成功，跳转裁剪或直接返回
                            val selectedImage = intent?.data ?: return
                            if (crop) {
                                startCrop(selectedImage, true)
                            } else {
                                // Falls back to the Uri's own path when the DATA column gives
                                // nothing.
                                callback?.onImageSelectCallBack(getImagePath(selectedImage) ?: selectedImage.path)
                            }
                        }

                        102 -> {
                            // 裁剪后回到 Activity
                            cropFile?.let {
                                callback?.onImageSelectCallBack(it.path)
                            }
                        }
                    }
                }
            })
        }
    }
}
