/*
 * Wraps a final IPolyline handle and defines equality and hashing through the handle's
 * equalsRemote and hashCodeRemote. A null handle gives false and 0.
 */
package app.map.model;

import android.os.RemoteException;

import com.amap.api.interfaces.IPolyline;
import com.amap.api.mapcore2d.t0_2;
import com.amap.api.maps2d.model.RuntimeRemoteException;

/**
 * 位于地图表面的的线段覆盖物。
 * <p>
 * 线段覆盖物是由点的集合构成，这些点构成一系列相连的线段。颜色和线段的宽度都可以设置。
 * </p>
 *
 */
public class Polyline {
	private final IPolyline polyline;

	public Polyline(IPolyline iPolyLien) {
		this.polyline = iPolyLien;
	}

	public boolean equals(Object other) {
		if (!(other instanceof Polyline))
			return false;
		try {
			if (this.polyline == null)
				return false;
			return this.polyline.equalsRemote(((Polyline) other).polyline);
		} catch (RemoteException e) {
			t0_2.l(e, "Polyline","equals");
			// A RemoteException is not turned into a result the way a null handle is. It is handed
			// to t0_2.l and rethrown unchecked, so both equals and hashCode can throw.
			throw new RuntimeRemoteException(e);
		}
	}

	public int hashCode() {
		try {
			if (this.polyline == null)
				return 0;
			return this.polyline.hashCodeRemote();
		} catch (RemoteException e) {
			t0_2.l(e, "Polyline","hashCode");
			throw new RuntimeRemoteException(e);
		}
	}
}
