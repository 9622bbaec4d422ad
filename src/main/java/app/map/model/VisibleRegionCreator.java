/*
 * Writes and reads VisibleRegion parcels: a version int, then the four corner points near-left,
 * near-right, far-left and far-right, then the bounds. writeVisibleRegion and readVisibleRegion
 * must keep this order in step. The Parcelable.Creator methods delegate to readVisibleRegion and
 * newVisibleRegionArray.
 */
package app.map.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.mapcore2d.t0_2;

class VisibleRegionCreator implements Parcelable.Creator<VisibleRegion> {
	static void writeVisibleRegion(VisibleRegion region, Parcel parcel,
			int flags) {
		parcel.writeInt(region.getVersion());
		parcel.writeParcelable(region.nearLeft, flags);
		parcel.writeParcelable(region.nearRight, flags);
		parcel.writeParcelable(region.farLeft, flags);
		parcel.writeParcelable(region.farRight, flags);
		parcel.writeParcelable(region.latLngBounds, flags);
	}

	public VisibleRegion readVisibleRegion(Parcel source) {
		int version;
		LatLng nearLeft = null;
		LatLng nearRight = null;
		LatLng farLeft = null;
		LatLng farRight = null;
		LatLngBounds latLngBounds = null;

		version = source.readInt();
		// A BadParcelableException part-way through leaves the values read before it set and the
		// rest null. The region is still built with the version read first, so callers get a
		// partial region instead of an exception.
		try {
			nearLeft = (LatLng) source
					.readParcelable(LatLng.class.getClassLoader());
			nearRight = (LatLng) source
					.readParcelable(LatLng.class.getClassLoader());
			farLeft = (LatLng) source
					.readParcelable(LatLng.class.getClassLoader());
			farRight = (LatLng) source
					.readParcelable(LatLng.class.getClassLoader());
			latLngBounds = (LatLngBounds) source
					.readParcelable(LatLngBounds.class.getClassLoader());
		} catch (BadParcelableException e) {
			t0_2.l(e, "VisibleRegionCreator", "createFromParcel");
		}
		VisibleRegion result = new VisibleRegion(version, nearLeft, nearRight,
				farLeft, farRight, latLngBounds);

		return result;
	}

	public VisibleRegion[] newVisibleRegionArray(int size) {
		return new VisibleRegion[size];
	}

	@Override
	public VisibleRegion createFromParcel(Parcel source) {
		return readVisibleRegion(source);
	}

	@Override
	public VisibleRegion[] newArray(int size) {
		return newVisibleRegionArray(size);
	}

}
