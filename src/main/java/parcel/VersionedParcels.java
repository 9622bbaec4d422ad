/*
 * Stores VersionedParcelable objects in a Bundle by wrapping each in a ParcelImpl inside a nested
 * Bundle under the key "a". putVersionedParcelable and getVersionedParcelable form the pair, and
 * toParcelable and toVersionedParcelable do the wrapping and unwrapping.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

/**
 * 
 * VersionedParcelable 包装
 */
public abstract class VersionedParcels {

	/**
	 * 将Parcelable装换为VersionedParcelable
	 */
	public static VersionedParcelable toVersionedParcelable(Parcelable parcel) {

		if (!(parcel instanceof ParcelImpl)) {
			throw new IllegalArgumentException("Invalid parcel");
		}

		return ((ParcelImpl) parcel).getVersionedParcel();
	}

	/**
	 * 将VersionedParcelable从Bundle中取出
	 */
	public static VersionedParcelable getVersionedParcelable(Bundle bundle, String key) {

		try {

			// A value under key that is not a Bundle fails the cast and ends in null, like any
			// other runtime error here.
			Bundle subBundle = bundle.getParcelable(key);

			if (subBundle == null) {
				return null;
			}

			// The class loader must be set before reading "a" so the nested ParcelImpl can be
			// rebuilt.
			subBundle.setClassLoader(VersionedParcels.class.getClassLoader());

			Parcelable parcel = subBundle.getParcelable("a");

			return toVersionedParcelable(parcel);

		} catch (RuntimeException e) {
			// any failure while reading yields null
		}

		return null;
	}

	/**
	 * 将VersionedParcelable放入Bundle
	 */
	public static void putVersionedParcelable(Bundle bundle, String key, VersionedParcelable versionedParcelable) {

		// A null value leaves the bundle unchanged, including any older entry under key.
		if (versionedParcelable == null) {
			return;
		}

		Bundle subBundle = new Bundle();
		subBundle.putParcelable("a", toParcelable(versionedParcelable));

		bundle.putParcelable(key, subBundle);
	}

	/**
	 * 将VersionedParcelable转换为Parcelable
	 */
	public static Parcelable toParcelable(VersionedParcelable versionedParcelable) {

		return new ParcelImpl(versionedParcelable);

	}
}
