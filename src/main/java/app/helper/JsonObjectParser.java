/*
 * Parses text into an org.json JSONObject, logging the error and returning null when the text is
 * not a valid JSON object.
 */
package app.helper;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectParser {

	private static final String logTag = "f";
	

	public static JSONObject parseJsonObject(String jsonObjectString) {

		JSONObject jsonObject = null;

		try {

			jsonObject = new JSONObject(jsonObjectString);

		} catch (JSONException e) {

			Log.e(logTag, "JSONException: " + e.getMessage());

		}

		return jsonObject;

	}

}
