/*
 * Stores, copies, decodes and deletes image and other files on local storage, and resolves the
 * file paths behind URIs. saveImageToDirectory registers the source in MediaStore, creates the
 * target folder and hands off to saveScaledBitmapAsFile. That method decodes through
 * decodeScaledBitmap, rotates by EXIF via BitmapUtils, encodes PNG into memory and writes it with
 * writeBytesToFile. Most methods report failure by returning null, false or 0, while copyFile lets
 * IOException propagate. logTag is shared by the methods that log through Log.e.
 */
package app.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Locale;

public abstract class FileUtils {
	
	public static String logTag = "k2.d";
	
	public static void insertImageToMediaStore(Context context, File file) {

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// Registers the path itself through the DATA column, with a fixed JPEG MIME type whatever
		// the file's real format.
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	public static void deleteDirectoryContents(File dir) {

		if (dir != null && dir.isDirectory()) {

			File[] children = dir.listFiles();

			if (children != null) {

				// File.delete fails silently on non-empty subdirectories, and dir itself is kept.
				for (File child : children) {

					// delete each direct child
					deleteFile(child.getAbsolutePath());
				}
			}

		}

	}

	public static void deleteRecursively(String fileName) {

		if (!TextUtils.isEmpty(fileName)) {
			File file = new File(fileName);

			// Hands off to deleteDirectoryContents, so only the direct children are removed, not
			// the folder or deeper levels.
			deleteDirectoryContents(file);
		}

	}

	public static File saveScaledBitmapAsFile(String localPath, String saveName) {

		// Returns null when decoding or writing fails. The image is stored as PNG bytes whatever
		// saveName's extension.
		Bitmap bmp = decodeScaledBitmap(localPath);

		Bitmap rotateBitmapByExif_nim = null;
		if (bmp != null)
			rotateBitmapByExif_nim = BitmapUtils.rotateBitmapByExif(localPath, bmp);

		File f = null;

		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		if (rotateBitmapByExif_nim != null) {
			rotateBitmapByExif_nim.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}

		// If decoding failed, this array is empty and no file is written.
		byte[] byteArray = stream.toByteArray();

		try {

			if (rotateBitmapByExif_nim != null) {
				f = writeBytesToFile(byteArray, saveName);
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			// rotateBitmap can return bmp itself when the angle is 0. The isRecycled checks keep
			// that one bitmap from being recycled twice.
			if (rotateBitmapByExif_nim != null && !rotateBitmapByExif_nim.isRecycled()) {
				rotateBitmapByExif_nim.recycle();
			}

			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}

		}

		return f;

	}

	public static File saveImageToDirectory(Context context, String path, String picDir) {

		File file = new File(path);

		if (context != null) {
			// MediaStore receives the original path, not the saved copy.
			insertImageToMediaStore(context, file);
		}

		new File(picDir).mkdirs();

		String saveName = picDir + File.separator + file.getName();

		return saveScaledBitmapAsFile(file.getPath(), saveName);
	}

	public static Uri getImageUri(Context context, String path, String picDir) {

		File file = saveImageToDirectory(context, path, picDir);

		if (file != null) {
			return Uri.fromFile(file);
		}

		return null;
	}

	public static void copyFile(String from, String to) throws IOException {

		// Identical paths, ignoring case, return at once, because opening the output stream would
		// truncate the source before it is read.
		if (from.equalsIgnoreCase(to)) {
			return;
		}

		FileChannel src = null;
		FileChannel dst = null;
		try {
			src = new FileInputStream(new File(from)).getChannel();
			dst = new FileOutputStream(new File(to)).getChannel();
			// The destination is overwritten from the start. Both channels are closed in finally
			// even when the transfer throws.
			src.transferTo(0, src.size(), dst);
		} finally {
			if (src != null) {
				src.close();
			}
			if (dst != null) {
				dst.close();
			}

		}

	}
	
    public static Bitmap decodeScaledBitmap(String pathName)
    {
    	
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    options.inDither = false;                     //Disable Dithering mode
	    options.inPurgeable = true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
	    options.inInputShareable = true;              //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
	    BitmapFactory.decodeFile(pathName, options);
	    
		int scal = 1;
		// The sample factor is the smaller rounded ratio to 500: 4000x3000 gives min(6, 8)=6. A
		// 700-wide, 200-high image gives min(0, 1)=0, which the decoder treats as no sampling.
		if (options.outHeight > 500 || options.outWidth > 500) {
			scal = Math
					.min(Math.round(options.outHeight / 500.0f), Math.round(options.outWidth / 500.0f));
		}
		
		Log.i("scale", "scal ="+scal);
	
		options.inJustDecodeBounds = false;       //Defaultly set to false
		options.inSampleSize = scal;
		
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

		if (bitmap == null) {
			return null;
		}
		
		// The copy yields an immutable ARGB_8888 bitmap whatever config was decoded.
		bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);

		return bitmap;
	
	}

	/**
	 * 
	 * delete file
	 * 
	 * @return file size, or 0 if it was not deleted
	 */
	public static long deleteFileReturnSize(File file) {
		if (file == null) {
			return 0;
		}
		// The size must be read before deleting, since a deleted file reports length 0.
		long fileSize = file.length();
		if (file.delete()) {
			return fileSize;
		}
		return 0;
	}


	public static boolean deleteFile(String fileName) {

		File file = new File(fileName);

		return file.delete();

	}

	/**
	 * Null is returned when the write failed.
	 */
	public static File writeBytesToFile(byte[] bytes, String fileName) {

		OutputStream output = null;

		File file = null;

		try {

			file = new File(fileName);

			FileOutputStream fos = new FileOutputStream(file);

			// Write Output
			output = new BufferedOutputStream(fos);
			
			output.write(bytes);

		} catch (Exception e) {

			Log.e(logTag, "Exception: " + e.getMessage());
			// Any failure while opening or writing returns null, though a partly written file may
			// remain.
			file = null;

		} finally {

			// Close Output Stream
			if (output != null) {

				try {
					// Closing flushes the buffer, so a write error can surface only here, and it
					// also turns the result into null.
					output.close();
				} catch (IOException e) {
					Log.e(logTag, "IOException: " + e.getMessage());
					file = null;
				}

			}

		}

		return file;

	}

	public static String getFilePathFromUri(Context context, Uri uri) {

		if (uri == null)
			return null;

		String str_result = null;

		String scheme = uri.getScheme();

		// Scheme-less and file URIs give their path, and content URIs are looked up in the DATA
		// column of the first row. Any other scheme yields null.
		if (scheme == null) {
			str_result = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			str_result = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

			Cursor cur = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA },
					null, null, null);

			if (cur != null) {

				if (cur.moveToFirst()) {

					int idx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

					if (idx > -1) {
						str_result = cur.getString(idx);
					}

				}

				cur.close();

			}

		}

		return str_result;
	}
	
	
	public static File writeCrashLog(Context context, String content, String fileName) {

		try {

			// Files go into the app-specific external Crash folder and replace any file of the
			// same name.
			File fileDir = context.getExternalFilesDir("Crash");
			
			if(fileDir != null && !fileDir.exists()){
				fileDir.mkdir();
			}
			
			File f = new File(fileDir, fileName);

			// write log
			FileOutputStream fos;

			fos = new FileOutputStream(f);

			try {
				fos.write(content.getBytes());
			} finally {
				fos.close();
			}

			// Returns the folder, not the written file, and any exception yields null.
			return fileDir;

		} catch (Exception e) {

			Log.e(logTag, "Exception: " + e.getMessage());

			return null;

		}

	}
	
	
	
	
	public static boolean saveBitmap(Bitmap bmp, File file) {
		// Quality 100 is lossless only for PNG; JPEG still compresses.
		return saveBitmapWithQuality(bmp, file, 100);
	}

	/***
	 * @param quality
	 *            0-100
	 */
	public static boolean saveBitmapWithQuality(Bitmap bmp, File file, int quality) {
		if (file == null || bmp == null) {
			return false;
		}
		file.getParentFile().mkdirs();

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Lowercasing with Locale.US keeps extension matching independent of the device
			// language.
			String fileName = file.getName().toLowerCase(Locale.US);
			// Format follows the extension, and PNG ignores quality. Any other extension leaves an
			// empty file and returns false.
			if (fileName.endsWith(".jpeg") || fileName.endsWith(".jpg")) {
				bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			} else if (fileName.endsWith(".png")) {
				bmp.compress(Bitmap.CompressFormat.PNG, quality, fos);
			} else {
				return false;
			}
			fos.flush();
			// Reports success once flushed. A later failure in close is only printed and does not
			// change the result.
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
}
