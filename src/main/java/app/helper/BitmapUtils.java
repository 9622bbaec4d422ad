/*
 * Decodes image files into bitmaps no larger than needed, and turns or rescales existing bitmaps.
 * decodeSampledBitmap reads the bounds first, gets an integer sample factor from
 * calculateInSampleSize, then decodes. Below quality 100 it also passes the result through an
 * in-memory JPEG round trip. rotateBitmapByExif feeds readExifRotation's angle into rotateBitmap,
 * and the two scale methods keep the aspect ratio.
 */
package app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 
 * 图片处理工具类
 */
public abstract class BitmapUtils {

	
	/**
	 * Expects op already filled by a bounds-only decode. Example: a 4000x3000 image with a
	 * 1000x1000 request starts at round(3000/1000)=3. 12,000,000/9 is about 1.33 million, under
	 * the 2,000,000 cap, so 3 is returned.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options op, int reqWidth, int reqHeight) {
		final int height = op.outHeight;
		final int width = op.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height;
			final int halfWidth = width;

			// Sample by the ratio of the shorter side to its requested size.
			if (width > height) {
				inSampleSize = Math.round((float) halfHeight / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) halfWidth / (float) reqWidth);
			}

			final float totalPixels = width * height;

			// Anything more than 2x the requested pixels we'll sample down
			// further.
			final float totalReqPixelsCap = (reqWidth * reqHeight * 2);

			while ((totalPixels / (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
				inSampleSize++;
			}

		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String str_url, int width, int height, int qulity) {
		final BitmapFactory.Options op = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight. The flag must be cleared again before
		// the real decode.
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(str_url, op);
		op.inSampleSize = calculateInSampleSize(op, width, height);
		Log.d("test4", "op.inSampleSize: " + op.inSampleSize);
		op.inJustDecodeBounds = false;

		Bitmap bmp = BitmapFactory.decodeFile(str_url, op);

		// Below 100, the returned bitmap is decoded again from JPEG bytes and carries that loss.
		// An out-of-memory error during this step yields null.
		if (bmp != null && qulity != 100) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, qulity, out);
				ByteArrayInputStream isBm = new ByteArrayInputStream(out.toByteArray());
				return BitmapFactory.decodeStream(isBm);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return null;
			}
		}
		
		return bmp;
	}
	
	

	public static Bitmap rotateBitmapByExif(String str_url, Bitmap bm) {
		return rotateBitmap(readExifRotation(str_url), bm);
	}
	
	
	// read Exif orientation
	public static int readExifRotation(String str_url) {
		int orientation = 0;

		try {

			ExifInterface exif = new ExifInterface(str_url);
			// Mirrored orientations, a missing tag (default 1) and an unreadable file all give 0.
			int tempOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			switch (tempOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return orientation;

	}
	 
	
	
	public static Bitmap scaleToHeight(Bitmap bmp, int height, boolean recycle) {
		// The width keeps the ratio and is truncated: 800x600 scaled to height 300 gives 400.
		Bitmap bmpNew = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * ((double) height / bmp.getHeight())),
				height, true);

		// createScaledBitmap may hand back the same instance when the size is unchanged, so the
		// source is recycled only when a new bitmap was made.
		if (recycle && bmpNew != bmp) {
			bmp.recycle();
		}

		return bmpNew;

	}

	public static Bitmap scaleToWidth(Bitmap bmp, int width, boolean recycle) {
		int w = bmp.getWidth();

		Bitmap bmpNew = Bitmap.createScaledBitmap(bmp, width, (int) (bmp.getHeight() * ((double) width / w)), true);

		if (recycle && bmp != bmpNew) {
			bmp.recycle();
		}

		return bmpNew;
	}

	private static Bitmap rotateBitmap(int angle, Bitmap bmp) {

		Matrix matrix = new Matrix();
		matrix.postRotate(angle);

		System.out.println("angle2=" + angle);

		Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

		return rotatedBitmap;
	}
	

}
