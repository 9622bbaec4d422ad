/*
 * Holds display settings for the location indicator: an icon and its anchor, the accuracy circle's
 * fill colour, stroke colour and stroke width, a type code, a show flag and an interval in
 * milliseconds. Setters return this so calls can be chained. writeToParcel writes the fields in a
 * fixed order that MyLocationStyleCreator, reachable as CREATOR, reads back by position.
 */
package app.map.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class MyLocationStyle implements Parcelable {
	private BitmapDescriptor myLocationIcon;
	/**
	 * Both anchors default to 0.5, unlike the (0.5, 1.0) default that MarkerOptions uses.
	 */
	private float anchorU = 0.5F;
	private float anchorV = 0.5F;
	/**
	 * Color.argb takes alpha first, so the fill is blue at alpha 100 of 255, partly see-through,
	 * while the stroke below is opaque at alpha 255.
	 */
	private int radiusFillColor = Color.argb(100,0,0,180);
	private int strokeColor = Color.argb(255,0,0,220);
	private float strokeWidth = 1;
	/**
	 * myLocationType and showMyLocation have getters but no setter in this class, so instances
	 * built here keep these initial values.
	 */
	private int myLocationType = 1;
	private boolean showMyLocation = true;
	private long interval = 2000;


	/**
	 * 设置自定义定位蓝点
	 *
	 * @param myLocationIcon
	 * @return
	 */
	public MyLocationStyle setMyLocationIcon(BitmapDescriptor myLocationIcon) {
		this.myLocationIcon = myLocationIcon;
		return this;
	}

	/**
	 * 设置自定义精度圈填充颜色
	 *
	 * @param radiusFillColor
	 * @return
	 */
	public MyLocationStyle setRadiusFillColor(int radiusFillColor) {
		this.radiusFillColor = radiusFillColor;
		return this;
	}

	/**
	 * 设置自定义精度圈边框颜色
	 *
	 * @param strokeColor
	 * @return
	 */
	public MyLocationStyle setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		return this;
	}

	/**
	 * 设置自定义精度圈的边框宽度
	 *
	 * @param strokeWidth
	 * @return
	 */
	public MyLocationStyle setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	/**
	 * 设置定位的精度条和蓝色原点圈的锚点
	 *
	 * @param anchorU
	 *            定位点蓝色原点圈x方向锚点
	 * @param anchorV
     *            定位点蓝色原点圈y方向锚点
	 * @return
	 */
	public MyLocationStyle setAnchor(float anchorU, float anchorV) {
		this.anchorU = anchorU;
		this.anchorV = anchorV;
		return this;
	}

	/**
	 * 获取设置的定位点蓝色圈x方向的锚点
	 *
	 * @return
	 */
	public float getAnchorU() {
		return anchorU;
	}

	/**
	 * 获取设置的定位点蓝色圈y方向的锚点
	 *
	 * @return anchorV
	 */
	public float getAnchorV() {
		return anchorV;
	}

	/**
	 * 设置定位频率，单位：毫秒
	 *
	 * @param interval
	 * @return
	 */
	public MyLocationStyle setInterval(long interval) {

		// The value is stored as given; zero or negative values are not rejected here.
		this.interval = interval;
		return this;
	}

	/**
	 * 获取设置的定位频率。单位：毫秒
	 *
	 * @return Interval
	 */
	public long getInterval() {
		return interval;
	}

	/**
	 * 获取定位蓝点是否显示
	 *
	 * @return showMyLocation
	 */
	public boolean isShowMyLocation() {
		return showMyLocation;
	}

	/**
	 * 获取定位类型
	 *
	 * @return myLocationType
	 */
	public int getMyLocationType() {
		return myLocationType;
	}

	/**
	 * 获取定位蓝点图标
	 *
	 * @return myLocationIcon
	 */
	public BitmapDescriptor getMyLocationIcon() {
		return myLocationIcon;
	}

	/**
	 * 获取精度圈的填充颜色
	 *
	 * @return color
	 */
	public int getRadiusFillColor() {
		return radiusFillColor;
	}

	/**
	 * 获取精度圈的边框颜色
	 *
	 * @return color
	 */
	public int getStrokeColor() {
		return strokeColor;
	}

	/**
	 * 获取精度圈的边框宽度
	 *
	 * @return strokeWidth
	 */
	public float getStrokeWidth() {
		return strokeWidth;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(myLocationIcon, flags);
		dest.writeFloat(anchorU);
		dest.writeFloat(anchorV);
		dest.writeInt(radiusFillColor);
		dest.writeInt(strokeColor);
		dest.writeFloat(strokeWidth);
		dest.writeInt(myLocationType);
		// The field order must stay in step with MyLocationStyleCreator.createFromParcel, which
		// reads by position.
		dest.writeLong(interval);

		// showMyLocation goes out as a one-element boolean array, so a reader must read a boolean
		// array of length 1 rather than a single byte.
		boolean booleans[] = new boolean[1];
        booleans[0] = showMyLocation;

        dest.writeBooleanArray(booleans);
	}

	public static final MyLocationStyleCreator CREATOR = new MyLocationStyleCreator();

}
