/*
 * Holds an IText delegate supplied at construction and has no other behaviour.
 */
package app.map.model;

import com.amap.api.interfaces.IText;
import com.amap.api.mapcore2d.aj;

public final class Text {
	private IText delegate;

	public Text(aj text) {
		this.delegate = text;
	}
}
