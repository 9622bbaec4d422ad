/*
 * Represents a latitude/longitude rectangle by its southwest and northeast corners, with a builder
 * that grows the smallest such box around included points. Latitude is a plain range. Longitude
 * may wrap: when the southwest longitude is greater than the northeast one, the box crosses the
 * 180° meridian, and both the builder and contains treat it as two joined pieces. contains,
 * containsBounds and intersects answer geometry queries, and parceling is handed to
 * LatLngBoundsCreator, which CREATOR exposes.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.amap.api.mapcore2d.t0_2;
import com.amap.api.maps2d.AMapException;

/**
 * 带有经纬度坐标的矩形范围封装类
 */
public final class LatLngBounds implements Parcelable {

	/**
	 * Returned by getVersion; the public constructor sets it to 1.
	 */
	private final int version;

	/**
	 * 创建一个 {@link Builder}，用来帮助创建{@link LatLngBounds } 实例。
	 */
	public static final class Builder {
		/**
		 * Starting at +∞ and −∞ makes the first included latitude both the south and the north
		 * edge through min and max.
		 */
		private double southLatitude = Double.POSITIVE_INFINITY;
		private double northLatitude = Double.NEGATIVE_INFINITY;
		/**
		 * NaN means no point has been included yet. include sets both longitudes from the first
		 * point, and build returns null while west is still NaN.
		 */
		private double westLongitude = Double.NaN;
		private double eastLongitude = Double.NaN;

		/**
		 * West greater than east means the running span wraps: with west 170 and east -170, both
		 * 175 and -175 are inside and 0 is not.
		 */
		private boolean containsLongitude(double longitude) {
			if (this.westLongitude <= this.eastLongitude) {
				return (this.westLongitude <= longitude) && (longitude <= this.eastLongitude);
			}
			return (this.westLongitude <= longitude) || (longitude <= this.eastLongitude);
		}

		/**
		 * 基于目前已有的点创建出一个LatLngBounds
		 * 
		 * @return {@link LatLngBounds} 创建过程中出现错误时返回null
		 */
		public LatLngBounds build() {
			// Returns null when nothing was included or construction throws. After the swap below
			// south <= north; west stays greater than east when the span crosses the 180° meridian.
			try {
				if (Double.isNaN(this.westLongitude)) {
					Log.w("LatLngBounds", "no included points");
					return null;
				}
				double swap;
				if (this.southLatitude > this.northLatitude) {
					swap = this.southLatitude;
					this.southLatitude = this.northLatitude;
					this.northLatitude = swap;
				}
				return new LatLngBounds(new LatLng(this.southLatitude, this.westLongitude), new LatLng(
						this.northLatitude, this.eastLongitude));
			} catch (Throwable e) {
				t0_2.l(e, "LatLngBounds", "build");
			}
			return null;
		}

		/**
		 * 将会包括在创建的LatLngBounds中的坐标
		 * 
		 * @param latLng
		 *            包括进LatLngBounds坐标
		 * @return This builder.
		 */
		public Builder include(LatLng latLng) {
			// A null point leaves the builder unchanged instead of failing.
			if (latLng == null) {
				return this;
			}
			this.southLatitude = Math.min(this.southLatitude, latLng.latitude);
			this.northLatitude = Math.max(this.northLatitude, latLng.latitude);
			double longitude = latLng.longitude;
			if (Double.isNaN(this.westLongitude)) {
				this.westLongitude = longitude;
				this.eastLongitude = longitude;
			} else if (!containsLongitude(longitude)) {
				// extend towards whichever side is closer
				double westDistance = LatLngBounds.lonDistanceWest(this.westLongitude, longitude);
				// Each distance is how many degrees that edge must move, westward or eastward, to
				// reach the new longitude. With west 170, east 175 and longitude -170, the west
				// distance is 340 and the east distance is 15, so east becomes -170 and the box
				// now wraps.
				double eastDistance = LatLngBounds.lonDistanceEast(this.eastLongitude, longitude);
				// On a tie the east edge is extended.
				if (westDistance < eastDistance) {
					this.westLongitude = longitude;
				} else {
					this.eastLongitude = longitude;
				}
			}
			return this;
		}
	}

	/**
	 * Degrees travelled eastward from the first argument to the second, in [0, 360) for inputs
	 * within ±180; from 175 to -170 gives (360 - 345) % 360 = 15.
	 */
	private static final double lonDistanceEast(double from,
			double to) {
		return (360.0D + (to - from)) % 360.0D;
	}

	/**
	 * Degrees travelled westward from the first argument to the second; from 170 to -170 gives
	 * (360 + 340) % 360 = 340.
	 */
	private static final double lonDistanceWest(double from,
			double to) {
		return (360.0D + (from - to)) % 360.0D;
	}

	/**
	 * 创建 {@link LatLngBounds.Builder} 对象
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Longitudes are not compared, so a southwest longitude east of the northeast one is accepted
	 * and read as a box across the 180° meridian. Equal latitudes pass and give a zero-height box.
	 */
	LatLngBounds(int version, LatLng southwest, LatLng northeast)
			throws AMapException {
		if (southwest == null)
			throw new AMapException("null southwest");
		if (northeast == null)
			throw new AMapException("null northeast");
		if (northeast.latitude < southwest.latitude)
			throw new AMapException(
					"southern latitude exceeds northern latitude ("
							+ southwest.latitude + " > "
							+ northeast.latitude + ")");
		this.version = version;
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/**
	 * @hide
	 */
	public LatLngBounds(LatLng southwest, LatLng northeast)
			throws AMapException {
		this(1, southwest, northeast);
	}

	private boolean containsLatitude(double latitude) {
		return (this.southwest.latitude <= latitude)
				&& (latitude <= this.northeast.latitude);
	}

	private boolean containsLongitude(double longitude) {
		if (this.southwest.longitude <= this.northeast.longitude)
			return (this.southwest.longitude <= longitude)
					&& (longitude <= this.northeast.longitude);
		return (this.southwest.longitude <= longitude)
				|| (longitude <= this.northeast.longitude);
	}

	/**
	 * On each axis this compares the distance between the two centres with the sum of the
	 * half-widths, both doubled. For longitudes 0 to 10 against 5 to 20: |25 - 10| = 15 < 10 + 15
	 * = 25, so they overlap. The test is strict, so boxes that only touch at an edge do not count,
	 * and any null bounds or corner gives false.
	 */
	private boolean overlaps(LatLngBounds other) {
		if ((other != null)
				&& (other.northeast != null)
				&& (other.southwest != null)
				&& (this.northeast != null) && (this.southwest != null))
			return (Math.abs(other.northeast.longitude
					+ other.southwest.longitude
					- this.northeast.longitude - this.southwest.longitude) < this.northeast.longitude
					- this.southwest.longitude
					+ other.northeast.longitude - other.southwest.longitude)
					&& (Math.abs(other.northeast.latitude
							+ other.southwest.latitude
							- this.northeast.latitude - this.southwest.latitude) < this.northeast.latitude
							+ other.northeast.latitude
							- this.southwest.latitude - other.southwest.latitude);
		return false;
	}

	/**
	 * 返回LatLngBounds的版本信息。
	 * 
	 * @return 版本信息。
	 */
	int getVersion() {
		return this.version;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Two bounds are equal when both corners are equal by LatLng.equals; hashCode is built from
	 * the same two corners.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof LatLngBounds))
			return false;
		LatLngBounds bounds = (LatLngBounds) other;
		if ((!this.southwest.equals(bounds.southwest))
				|| (!this.northeast.equals(bounds.northeast)))
			return false;
		return true;
	}

	public int hashCode() {
		return t0_2.d(new Object[] { this.southwest, this.northeast });
	}

	/**
	 * 返回是否包括给定的LatLng在LatLngBounds内部区域。
	 * 
	 * @param latlng
	 *            一个LatLng坐标。
	 * @return 如果给点坐标在区域内，返回true。否则返回false。
	 */
	public boolean contains(LatLng latlng) {
		if (latlng == null)
			return false;
		return (containsLatitude(latlng.latitude)) && (containsLongitude(latlng.longitude));
	}

	/**
	 * 返回是否包括给定的LatLngBounds内部区域。
	 * 
	 * @param latLngBounds
	 *            给定的LatLngBounds内部区域。
	 * @return 如果给点LatLngBounds内部区域在区域内，返回true。否则返回false。
	 */
	public boolean containsBounds(LatLngBounds latLngBounds) {
		// Only the other box's two stored corners are tested.
		if (latLngBounds == null)
			return false;
		return (contains(latLngBounds.southwest))
				&& (contains(latLngBounds.northeast));
	}

	/**
	 * 判断给定的LatLngBounds内部区域是否和本区域相交。
	 * 
	 * @param latLngBounds
	 *            给定的LatLngBounds内部区域。
	 * @return 如果如果给点LatLngBounds内部区域和本区域相交，返回true。否则返回false。
	 */
	public boolean intersects(LatLngBounds latLngBounds) {
		if (latLngBounds == null)
			return false;
		// The check is made from both sides; a null argument gives false.
		return (overlaps(latLngBounds)) || (latLngBounds.overlaps(this));
	}

	public String toString() {
		return t0_2.k(new String[] {
				t0_2.j("southwest", this.southwest),
				t0_2.j("northeast", this.northeast) });
	}

	public void writeToParcel(Parcel parcel, int flags) {
		LatLngBoundsCreator.writeBounds(this, parcel, flags);
	}

	/**
	 * 西南点坐标。
	 *
	 */
	public final LatLng southwest;

	/**
	 * 东北点坐标。
	 */
	public final LatLng northeast;

	public static final LatLngBoundsCreator CREATOR = new LatLngBoundsCreator();
}
