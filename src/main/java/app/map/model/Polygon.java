/*
 * Wraps an IPolygon delegate and bases equals and hashCode on the delegate's remote identity. A
 * missing delegate gives false and 0. A RemoteException from equalsRemote gives false, and one
 * from hashCodeRemote falls back to the identity hash.
 */
package app.map.model;

import android.os.RemoteException;

import com.amap.api.interfaces.IPolygon;
import com.amap.api.mapcore2d.af;
import com.amap.api.mapcore2d.t0_2;

/**
 * 多边形覆盖层。
 *
 */
public final class Polygon {
	private IPolygon delegate;

	public Polygon(af polygon) {

		this.delegate = polygon;
	}

	public boolean equals(Object other) {
		if (!(other instanceof Polygon))
			return false;
		try {
			if (this.delegate == null)
				return false;
			return this.delegate.equalsRemote(((Polygon) other).delegate);
		} catch (RemoteException e) {
			t0_2.l(e, "Polygon","equeals");
		}
		return false;
	}

	public int hashCode() {
		try {
			if (this.delegate == null)
				return 0;
			return this.delegate.hashCodeRemote();
		} catch (RemoteException e) {
			t0_2.l(e, "Polygon","hashCode");
			return super.hashCode();
		}
	}


}
