package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多边形的设置类
 *
 */
public final class PolygonOptions implements Parcelable {
	private float strokeWidth = 10.0F;
	/**
	 * -16777216 is 0xFF000000, opaque black as an ARGB int; fill uses the same default.
	 */
	private int strokeColor = -16777216;
	private int fillColor = -16777216;
	private float zIndex = 0.0F;
	private boolean visible = true;
	/**
	 * Final and handed out live by getPoints, so callers can change it directly.
	 */
	private final List points = new ArrayList();

	String label;

	/**
	 * 用多个点来设置多边形
	 * 
	 * @param points
	 *            点的集合
	 * @return PolygonOptions
	 */
	public PolygonOptions add(LatLng... points) {
		// Appends in order; duplicates are kept.
		this.points.addAll(Arrays.asList(points));
		return this;
	}

	/**
	 * 设置多边形内部的填充颜色
	 * 
	 * @param fillColor
	 *            填充颜色
	 * @return PolygonOptions
	 */
	public PolygonOptions setFillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	/**
	 * 获取多边形内部的填充颜色
	 * 
	 * @return int
	 */
	public int getFillColor() {
		return this.fillColor;
	}

	/**
	 * 获取定义多边形的点
	 * 
	 * @return List
	 */
	public List getPoints() {
		return this.points;
	}

	/**
	 * 描述内容，直接返回0
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * 获取多边形的边框颜色
	 * 
	 * @return int
	 */
	public int getStrokeColor() {
		return this.strokeColor;
	}

	/**
	 * 获取多边形的边框线的宽度
	 * 
	 * @return float
	 */
	public float getStrokeWidth() {
		return this.strokeWidth;
	}

	/**
	 * 获取多边形的zIndex，zIndex代表整个地图覆盖物（Marker,Polygon,Polyline）的Z轴层叠关系，如果
	 * zIndex相等，以加入地图的先后顺序来判断
	 * 
	 * @return float
	 */
	public float getZIndex() {
		return this.zIndex;
	}

	/**
	 * 返回覆盖物是否可见，默认为true
	 */

	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * 设置多边形边框线的颜色
	 * 
	 * @param strokeColor
	 *            边框线的颜色
	 */
	public PolygonOptions setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		return this;
	}

	/**
	 * 设置多边形边框线的宽度
	 * 
	 * @param strokeWidth
	 *            边框线的宽度
	 */
	public PolygonOptions setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	/**
	 * 设置多边形覆盖物是否可见，默认为<b>true</b>
	 * 
	 * @param visible
	 *            true可见、false不可见
	 * @return {@link PolygonOptions}
	 */

	public PolygonOptions setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * 设置值得注意的是，zIndex代表整个地图覆盖物（Marker,Polygon,Polyline）的Z轴层叠关系
	 * 。如果多个覆盖物的zIndex相等，以加入地图的先后顺序来判断。
	 * 
	 * @param zIndex
	 *            Z轴层叠关系
	 */
	public PolygonOptions setZIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/**
	 * 将对象写入到序列化中，供framework使用
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		// Field order must match PolygonOptionsCreator: points first as a typed list, label last.
		parcel.writeTypedList(this.points);
		parcel.writeFloat(this.strokeWidth);
		parcel.writeInt(this.strokeColor);
		parcel.writeInt(this.fillColor);
		parcel.writeFloat(this.zIndex);
		parcel.writeByte((byte) (this.visible? 0 : 1));
		parcel.writeString(this.label);
	}

	/**
	 * Parcelable的辅助类,通过该对象将自定义的类在Binder中进行传输
	 */
	public static final PolygonOptionsCreator CREATOR = new PolygonOptionsCreator();

}
