package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Marker覆盖物的设置类
 *
 */
public final class MarkerOptions implements Parcelable {
	private LatLng position;
	private String snippet;
	private String title;
	/**
	 * The default anchor (0.5, 1.0) puts the bottom-center of the image on the position.
	 */
	private float anchorU = 0.5F;
	private float anchorV = 1.0F;
	private boolean flat = false;
	private boolean visible = true;
	private boolean draggable = false;
	private ArrayList icons = new ArrayList();
	/**
	 * Used when several icons are set, as the interval between them.
	 */
	private int period = 20;
	/**
	 * 覆盖物添加到地图中时的备注。
	 */
	String label;
	private float rotateAngle;

	/**
	 * setIcons can store null, so paths that modify the list call this first.
	 */
	private void ensureIcons() {
		if (this.icons == null)
			this.icons = new ArrayList();
	}

	/**
	 * 设置覆盖物的锚点，默认为(0.5,1.0),取值范围为[0,1]，分别代表覆盖物像素宽和高比例值。
	 * 
	 * @param anchorU
	 *            覆盖物像素宽的比例,从0到1，水平向右移动
	 * @param anchorV
	 *            覆盖物像素高的比例,从0到1,向下移动
	 * @return 返回覆盖物的设置对象
	 */
	public MarkerOptions setAnchor(float anchorU, float anchorV) {
		this.anchorU = anchorU;
		this.anchorV = anchorV;
		return this;
	}

	/**
	 * 设置覆盖物是否平贴地图、默认值为false。
	 *
	 * @param flat
	 *            true平贴地图 false不平贴
	 * @return 返回覆盖物的设置对象
	 */
	public MarkerOptions setFlat(boolean flat) {
		this.flat = flat;
		return this;
	}

	/**
	 * 返回覆盖物的水平位置锚点比例，0-1之间
	 * 
	 * @return object的水平位置锚点比例，0-1之间
	 */
	public float getAnchorU() {
		return this.anchorU;
	}

	/**
	 * 返回覆盖物的垂直位置锚点比例，0-1之间
	 * 
	 * @return object的垂直位置锚点比例，0-1之间
	 */
	public float getAnchorV() {
		return this.anchorV;
	}

	/**
	 * 返回第一个BitmapDescriptor，没有时返回null
	 * 
	 * @return {@link BitmapDescriptor}
	 */
	public BitmapDescriptor getIcon() {
		// Null-safe because setIcons may have stored null.
		if ((this.icons == null) || (this.icons.size() == 0))
			return null;
		return (BitmapDescriptor) this.icons.get(0);
	}

	/**
	 * 返回 BitmapDescriptor的ArrayList{@link ArrayList}
	 * 
	 * @return {@link ArrayList}
	 */
	public ArrayList getIcons() {
		// Returns the internal list, possibly null.
		return this.icons;
	}

	/**
	 * 如果存在多个图片,每两个图片间的时间间隔
	 * 
	 * @return int
	 */
	public int getPeriod() {
		return this.period;
	}

	/**
	 * 返回覆盖物的设置对象的位置坐标
	 * 
	 * @return AMap地图API中点坐标系统位置的经纬度
	 */
	public LatLng getPosition() {
		return this.position;
	}

	/**
	 * 返回覆盖物的简介信息
	 * 
	 * @return 简介的字符串信息
	 */
	public String getSnippet() {
		return this.snippet;
	}

	/**
	 * 返回覆盖物的标题信息
	 * 
	 * @return 标题的字符串信息
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * 返回覆盖物的旋转角度
	 * 
	 * @return float
	 */
	public float getRotateAngle() {
		return this.rotateAngle;
	}

	/**
	 * 设置覆盖物的BitmapDescriptor，用于显示的图标，替换已有的图标
	 * 
	 * @param icon
	 *            {@link BitmapDescriptor}
	 * @return {@link MarkerOptions}
	 */
	public MarkerOptions setIcon(BitmapDescriptor icon) {
		try {
			ensureIcons();
			// Replaces, not appends: the list is cleared so exactly one icon remains. If a list
			// was given to setIcons, that same list is what gets cleared. Errors are swallowed and
			// the builder is still returned.
			this.icons.clear();
			this.icons.add(icon);
		} catch (Throwable e) {

		}
		return this;
	}

	/**
	 * 设置覆盖物的BitmapDescriptor的ArrayList,用于显示的图标
	 * 
	 * @param icons
	 *            {@link BitmapDescriptor}的ArrayList
	 * @return {@link MarkerOptions}
	 */
	public MarkerOptions setIcons(ArrayList icons) {
		// Stores the caller's list itself, so later changes on either side are shared; null is
		// allowed.
		this.icons = icons;
		return this;
	}

	/**
	 * 返回覆盖物是否平贴地图、默认值为false。
	 *
	 * @return true平贴地图、false不平贴
	 */
	public boolean isFlat() {
		return this.flat;
	}

	/**
	 * 返回覆盖物是否可拖拽，默认值为false
	 * 
	 * @return true可拖拽、false不可拖拽
	 */
	public boolean isDraggable() {
		return this.draggable;
	}

	/**
	 * 返回覆盖物是否可见，默认为true
	 * 
	 * @return true可见、false不可见
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * 设置覆盖物的地理坐标位置
	 * 
	 * @param position
	 *            AMap地图API中的经纬度坐标系中的地点
	 * @return {@link MarkerOptions}
	 */
	public MarkerOptions setPosition(LatLng position) {
		this.position = position;
		return this;
	}

	/**
	 * 设置覆盖物是否可拖拽、默认为false，即不可拖拽
	 * 
	 * @param draggable
	 *            true可拖拽、false不可拖拽
	 * @return {@link MarkerOptions}
	 */
	public MarkerOptions setDraggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	/**
	 * 设置覆盖物的信息
	 * 
	 * @param snippet
	 *            简介信息
	 * @return {@link MarkerOptions}
	 */
	public MarkerOptions setSnippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	/**
	 * 设置覆盖物的标题信息
	 * 
	 * @param title
	 *            String 类型的标题
	 * @return {@link MarkerOptions}
	 */
	public MarkerOptions setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * 设置覆盖物是否可见，默认为<b>true</b>
	 * 
	 * @param visible
	 *            true可见、false不可见
	 * @return {@link MarkerOptions}
	 */
	public MarkerOptions setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * 设置覆盖物的旋转角度
	 * 
	 * @param rotateAngle
	 *            旋转角度
	 */
	public MarkerOptions setRotateAngle(float rotateAngle) {
		this.rotateAngle = rotateAngle;
		return this;
	}

	/**
	 * 描述内容，直接返回0
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * 将对象写入到序列化中，供framework使用
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		// Field order here must match MarkerOptionsCreator. The first icon is always written, as
		// null when the list is null or empty, so the fields that follow keep their places.
		parcel.writeParcelable(this.position, flags);
		parcel.writeParcelable(getIcon(), flags);
		parcel.writeString(this.title);
		parcel.writeString(this.snippet);
		parcel.writeFloat(this.anchorU);
		parcel.writeFloat(this.anchorV);
		// Booleans go out as single bytes, 1 for true and 0 for false.
		parcel.writeByte((byte) (this.visible ? 1 : 0));
		parcel.writeByte((byte) (this.flat ? 1 : 0));
		parcel.writeByte((byte) (this.draggable ? 1 : 0));
		parcel.writeString(this.label);
		parcel.writeFloat(this.rotateAngle);
		// The full icon list follows at the end, including the first icon again.
		parcel.writeList(this.icons);
	}

	/**
	 * Parcelable的辅助类,通过该对象将自定义的类在Binder中进行传输
	 * 
	 */
	public static final MarkerOptionsCreator CREATOR = new MarkerOptionsCreator();

}
