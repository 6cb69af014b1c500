/*
 * Copies a fixed set of EXIF tags (exposure, camera make and model, image size, orientation, white
 * balance and GPS position) from one image file onto another. Both files are opened through
 * ExifInterface. The values move across tag by tag in memory, and a single saveAttributes call
 * writes them into the target file.
 */
package kt.Base.PhotePicker;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * 图片属性标签复制
 */
public class PhotoAttrsUtil
{
	/**
	 * 复制照片标签
	 * Copies the attrs.
	 *
	 * @param oldPath the old path
	 * @param newPath the new path
	 */
	public static void CopyPhotoAttrs(String oldPath, String newPath)
	{
		try
		{
			// A missing source file ends the copy quietly and leaves the target untouched. A
			// missing or unreadable target is not checked here; it surfaces as an IOException from
			// the reader or from the save.
			if (!new File(oldPath).exists()) return;

			ExifInterface exifOld = new ExifInterface(oldPath);
			ExifInterface exifNew = new ExifInterface(newPath);

			// Each tag is read from the source as a string and set only on the target's in-memory
			// attributes. Nothing reaches the target file until saveAttributes runs.
			exifNew.setAttribute(ExifInterface.TAG_APERTURE, exifOld.getAttribute(ExifInterface.TAG_APERTURE));
			exifNew.setAttribute(ExifInterface.TAG_DATETIME, exifOld.getAttribute(ExifInterface.TAG_DATETIME));
			exifNew.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, exifOld.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
			exifNew.setAttribute(ExifInterface.TAG_FLASH, exifOld.getAttribute(ExifInterface.TAG_FLASH));
			exifNew.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, exifOld.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
			exifNew.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, exifOld.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
			exifNew.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, exifOld.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
			exifNew.setAttribute(ExifInterface.TAG_ISO, exifOld.getAttribute(ExifInterface.TAG_ISO));
			exifNew.setAttribute(ExifInterface.TAG_MAKE, exifOld.getAttribute(ExifInterface.TAG_MAKE));
			exifNew.setAttribute(ExifInterface.TAG_MODEL, exifOld.getAttribute(ExifInterface.TAG_MODEL));
			exifNew.setAttribute(ExifInterface.TAG_ORIENTATION, exifOld.getAttribute(ExifInterface.TAG_ORIENTATION));
			exifNew.setAttribute(ExifInterface.TAG_WHITE_BALANCE, exifOld.getAttribute(ExifInterface.TAG_WHITE_BALANCE));

			// The latitude and longitude reference tags are copied together with the coordinates,
			// so the copied position keeps its hemisphere.
			exifNew.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, exifOld.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
			exifNew.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, exifOld.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
			exifNew.setAttribute(ExifInterface.TAG_GPS_LATITUDE, exifOld.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
			exifNew.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, exifOld.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));

			// Rewrites the target file with all collected attributes in one step. Any read or
			// write failure is printed and swallowed, so the caller gets no signal that the copy
			// failed.
			exifNew.saveAttributes();

		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
