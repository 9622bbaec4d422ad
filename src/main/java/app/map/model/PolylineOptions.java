package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 覆盖层 路线的的设置类
 *
 */
public final class PolylineOptions implements Parcelable {
	private float width = 10.0F;
	/**
	 * 0xFF000000, opaque black.
	 */
	private int color = -16777216;
	private float zIndex = 0.0F;
	private boolean visible = true;
	private boolean geodesic = false;
	private boolean dottedLine = false;
	/**
	 * Final; getPoints hands out this list itself.
	 */
	private final List<LatLng> points = new ArrayList();

	String label;

	/**
	 * 将一些列的点添加到配置信息类中
	 * @param iterable Iterable
	 * @return PolylineOptions 用于添加点的PolylineOptions对象
	 */
	public PolylineOptions addAll(Iterable iterable) {
		// Points are first collected into a temporary list, so if any element is not a LatLng the
		// ClassCastException is caught and none of this call's points are added. A null iterable
		// is ignored.
		try {
			if (iterable != null) {
				ArrayList newPoints = new ArrayList();
				Iterator iterator = iterable.iterator();
				while (iterator != null && iterator.hasNext())
					newPoints.add((LatLng) iterator.next());
				this.points.addAll(newPoints);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 设置线段的颜色
	 * @param color int
	 * @return PolylineOptions
	 */
	public PolylineOptions setColor(int color) {
		this.color = color;
		return this;
	}

	/**
	 * 是否画的是大地线（绘制出来是一段弧线）
	 * @param geodesic boolean
	 * @return  PolylineOptions
	 */
	public PolylineOptions setGeodesic(boolean geodesic) {
		this.geodesic = geodesic;
		return this;
	}

	/**
	 * 获取线段的颜色
	 * @return int
	 */
	public int getColor() {
		return this.color;
	}

	/**
	 * 获取组成线路上的点
	 * @return list
	 */
	public List getPoints() {
		return this.points;
	}

	/**
	 * 描述内容，直接返回0
	 * @return int
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * 获取线段的宽度
	 * @return float
	 */
	public float getWidth() {
		return this.width;
	}

	/**
	 * 获取zIndex
	 * @return float
	 */
	public float getZIndex() {
		return this.zIndex;
	}

	/**
	 * 返回是否画的是虚线
	 * @return true为虚线，false为非虚线
	 */
	public boolean isDottedLine() {
		return this.dottedLine;
	}

	/**
	 * 是否画的是大地线（绘制出来是一段弧线）
	 * @return true为大地线，否则为非大地线
	 */
	public boolean isGeodesic() {
		return this.geodesic;
	}

	/**
	 * Visible
	 * @return true为可见，false为不可见
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * 设置画的是虚线
	 * @param dottedLine dottedLine
	 * @return PolylineOptions
	 */
	public PolylineOptions setDottedLine(boolean dottedLine) {
		this.dottedLine = dottedLine;
		return this;
	}

	/**
	 * 设置覆盖物是否可见，默认为<b>true</b>
	 * @param visible visible
	 * @return  PolylineOptions
	 */
	public PolylineOptions setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * 设置线段的宽度，默认是10
	 * @param width width
	 * @return PolylineOptions
	 */
	public PolylineOptions setWidth(float width) {
		this.width = width;
		return this;
	}

	/**
	 * 设置zIndex，值得注意的是，zIndex代表整个地图覆盖物（Marker,Polygon,Polyline）的Z轴层叠关系
	 * 。如果zIndex相等，以加入地图的先后顺序来判断。
	 * @param zIndex zIndex
	 * @return PolylineOptions
	 */
	public PolylineOptions setZIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/**
	 * 将对象写入到序列化中，供framework使用
	 * @param parcel Parcel
	 * @param i int
	 */
	public void writeToParcel(Parcel parcel, int i) {
		// Field order must match PolylineOptionsCreator: points, width, color, zIndex, visible,
		// label, then the geodesic and dotted-line flags, each flag as byte 1 or 0.
		parcel.writeTypedList(getPoints());
		parcel.writeFloat(getWidth());
		parcel.writeInt(getColor());
		parcel.writeFloat(getZIndex());
		parcel.writeByte((byte) (isVisible() ? 1 : 0));
		parcel.writeString(label);
		parcel.writeByte((byte) (isGeodesic() ? 1 : 0));
		parcel.writeByte((byte) (isDottedLine() ? 1 : 0));
	}

	/**
	 * Parcelable的辅助类,通过该对象将自定义的类在Binder中进行传输
	 */
	public static final PolylineOptionsCreator CREATOR = new PolylineOptionsCreator();
}
