/*
 * Wraps an IMarker handle given to the constructor and forwards each call to it. Most methods
 * first check that the handle is not null, and when it is they do nothing or return null or false.
 * getIcons and setRotateAngle call the handle directly; on RemoteException they pass it to t0_2.l
 * and rethrow it as the unchecked RuntimeRemoteException. equals and hashCode go through
 * equalsRemote and hashCodeRemote, so two Marker objects over handles the remote side treats as
 * equal compare equal.
 */
package app.map.model;

import android.os.RemoteException;

import com.amap.api.interfaces.IMarker;
import com.amap.api.mapcore2d.t0_2;
import com.amap.api.maps2d.model.RuntimeRemoteException;

import java.util.ArrayList;

/**
 * 显示标志覆盖层
 * <p>
 * <p>
 * 标志覆盖在地图上在指定位置显示图片，该覆盖层出现在地图基础底图之上，并随着地图本身的缩放、平移、倾斜、旋转而变化。
 * <p>标志默认为固定锚点，即固定点为标志的图片底部中点。不过，您可以使用{@link #setAnchor(float, float)}方法设置标志的锚点。</p>
 *
 */
public final class Marker {

    /**
     * Package-visible and not final; every method reads it at call time, so replacing it redirects
     * the whole wrapper.
     */
    IMarker remoteMarker;

    /**
     * 根据远程的标志层对象来创建改客户端的标志层对象
     * <p>
     * <strong>注意:</strong> 仅供内部使用.<strong> 请勿调用此方法</strong>.
     * </p>
     *
     * @param remoteMarker 远程的标志层对象
     */
    public Marker(IMarker remoteMarker) {
        this.remoteMarker = remoteMarker;
    }

    /**
     * 销毁Marker
     *
     */
    public void destroy() {
        // Any Exception from the handle is caught, so destroy never throws to the caller; remove
        // follows the same pattern.
        try {
            if (this.remoteMarker != null) {
                this.remoteMarker.destroy();
            }
        } catch (Exception e) {
            t0_2.l(e, "Marker", "destroy");
        }
    }

    /**
     * 返回Marker的BitmapDescriptor的ArrayList
     *
     * @return BitmapDescriptor的ArrayList
     */
    public ArrayList getIcons() {
        try {
            return this.remoteMarker.getIcons();
        } catch (RemoteException e) {
        	t0_2.l(e, "Marker", "getIcons");
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * 返回标志的地理位置
     *
     * @return {@link LatLng} 返回 LatLng 类型参数
     */
    public LatLng getPosition() {
        // Returns null instead of throwing when no handle is attached.
        if (this.remoteMarker == null) {
            return null;
        }
        return this.remoteMarker.getPosition();
    }

    /**
     * 返回true：如果标志是可见的。
     * <p>
     * 如果{@link #setVisible(boolean)} 方法被设置了, 则返回设置的值.
     * </p>
     *
     * @return true，如果标志是可见的，否则返回false
     */
    public boolean isVisible() {
        if (this.remoteMarker == null) {
            return false;
        }
        return this.remoteMarker.isVisible();
    }

    /**
     * 从地图上移除标志
     */
    public void remove() {
        try {
            if (this.remoteMarker != null) {
                this.remoteMarker.remove();
            }
        } catch (Exception e) {
        	t0_2.l(e, "Marker", "remove");
        }
    }

    /**
     * <p>
     * <strong>注意:</strong> 仅供内部使用.<strong> 请勿调用此方法</strong>.
     * </p>
     */
    public boolean equals(Object other) {
        // This is checked before the handle, so a non-Marker argument, including null, gives
        // false.
        if (!(other instanceof Marker)) {
            return false;
        }
        // A Marker without a handle is equal to nothing.
        if (this.remoteMarker == null) {
            return false;
        }
        return this.remoteMarker
                .equalsRemote(((Marker) other).remoteMarker);
    }

    /**
     * 设置标志的锚点。锚定点是标志图片接触地面的底部中点的比例。默认情况下，标志锚点为底部中点座标为（0.5,1.0）。
     *
     * @param anchorU u
     * @param anchorV v
     */
    public void setAnchor(float anchorU, float anchorV) {
        if (this.remoteMarker != null) {
            // The anchor values are passed through unchanged; no range is checked here.
            this.remoteMarker.setAnchor(anchorU, anchorV);
        }
    }

    /**
     * 设置标志 {@link BitmapDescriptor}
     *
     * @param bitmapDescriptor 标志 {@link BitmapDescriptor}
     */

    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        // A null descriptor is ignored, so the current icon stays.
        if ((this.remoteMarker != null) && (bitmapDescriptor != null)) {
            this.remoteMarker.setIcon(bitmapDescriptor);
        }
    }

    /**
     * 设置标志的位置
     *
     * @param latLng 标志坐标 {@link LatLng}
     */
    public void setPosition(LatLng latLng) {
        if (this.remoteMarker != null)
            this.remoteMarker.setPosition(latLng);
    }

    @Override
    public int hashCode() {
        // Without a handle, the identity hash is used.
        if (this.remoteMarker == null) {
            return super.hashCode();
        }
        return this.remoteMarker.hashCodeRemote();
    }

    /**
     * 设置标志的旋转角度。
     *
     * @param degree 旋转角度，单位：度。
     */
    public void setRotateAngle(float degree) {
        try {
            this.remoteMarker.setRotateAngle(degree);
        } catch (RemoteException e) {
        	t0_2.l(e, "Marker", "setRotateAngle");
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * 设置标志是否可见。如果不可见，标志将不再显示在地图上。
     *
     * @param visible 如果为true，标志将会可见。如果为false，标志将不可见。
     */
    public void setVisible(boolean visible) {
        if (this.remoteMarker != null) {
            this.remoteMarker.setVisible(visible);
        }
    }
}
