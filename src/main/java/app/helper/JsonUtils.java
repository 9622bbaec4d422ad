/*
 * Wraps one shared Gson instance for parsing and producing JSON. org.json is used only to check
 * first whether a string is a well-formed array or object. Empty, null or malformed text makes the
 * parse methods return null before Gson runs.
 */
package app.helper;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

	private static final String logTag = "e";
	
	private static final Gson gson = new Gson();
	

	public static <T> T fromJson(String json, Class<T> classOfT) {
		
		if (!isValidJson(json)) {
			
			return null;
		
		}

		// Text that is valid JSON but does not fit classOfT can still throw, unlike in
		// fromJsonSafe.
		return gson.fromJson(json, classOfT);
		
	}

	public static <T> T fromJsonSafe(String json, Type typeOfT) {

		if (!isValidJson(json)) {

			return null;

		}

		try {
			return gson.fromJson(json, typeOfT);
		} catch (JsonParseException e) {

			Log.e(logTag, "JsonParseException: " + e.getMessage());
			// 解析json，出错时返回空指针
			return null;
		}

	}

	public static <T> List<T> fromJsonList(String json, Type typeOfT) {

		// Only arrays pass this check; object text returns null.
		if (!isValidJsonArray(json)) {

			return null;

		}

		return gson.fromJson(json, typeOfT);

	}
	
	
	public static boolean isValidJson(String str_json) {

		// Tries array first and then object, and each check parses the whole string.
		if (isValidJsonArray(str_json) || isValidJsonObject(str_json)) {
			return true;
		}

		return false;

	}

	public static boolean isValidJsonArray(String str_json) {

		if (!TextUtils.isEmpty(str_json)) {

			try {

				JSONArray jsonArray = new JSONArray(str_json);

				return true;

			} catch (JSONException e) {

				return false;
			}
		}
		return false;

	}

	public static boolean isValidJsonObject(String str_json) {

		if (!TextUtils.isEmpty(str_json)) {

			try {

				JSONObject jsonObject = new JSONObject(str_json);

				return true;

			} catch (JSONException e) {

				return false;
			}
		}
		return false;

	}
	

	public static String toJsonString(Object value) {
		
		String jsonString = null;
		
		if (value != null) {
			
			if (value instanceof String) {

				// Strings are returned unchanged and not quoted: abc stays abc, while Gson would
				// give "abc".
				jsonString = (String) value;
			  
			} else if (value instanceof JSONObject || value instanceof JSONArray) {

				jsonString = value.toString();

			} else {

				jsonString = gson.toJson(value);
			}
		}

		return jsonString;
	}

}
