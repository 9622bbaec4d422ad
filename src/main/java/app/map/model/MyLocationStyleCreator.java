/*
 * Rebuilds a MyLocationStyle from a parcel by reading values in the order writeToParcel writes
 * them and applying each through a setter.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLocationStyleCreator implements Parcelable.Creator<MyLocationStyle>{
	public MyLocationStyle[] newArray(int size) {
		return new MyLocationStyle[ size ];
	}

	@Override
	public MyLocationStyle createFromParcel(Parcel source) {

		MyLocationStyle myLocationStyle = new MyLocationStyle();

		myLocationStyle.setMyLocationIcon((BitmapDescriptor) source.readParcelable(BitmapDescriptor.class.getClassLoader()));
		// Java evaluates arguments left to right, so the first float read is anchorU and the
		// second is anchorV.
		myLocationStyle.setAnchor(source.readFloat(), source.readFloat());
		myLocationStyle.setRadiusFillColor(source.readInt());
		myLocationStyle.setStrokeColor(source.readInt());
		myLocationStyle.setStrokeWidth(source.readFloat());
		
		return myLocationStyle;
	}
}
