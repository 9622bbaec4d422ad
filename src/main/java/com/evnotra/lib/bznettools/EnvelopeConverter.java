/*
 * Reads the whole body as a JSON object and checks error_code. It then either throws or maps the
 * data field to the stored target type, and the finally block closes the body in every case.
 */
package com.evnotra.lib.bznettools;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Unwraps the {@link BaseFiled} envelope: a non-zero error_code becomes a {@link CustomerExection},
 * otherwise "data" is read as the endpoint's type.
 */
class EnvelopeConverter implements Converter<ResponseBody, Object> {
    private final Gson gson;
    private final Type type;

    EnvelopeConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            // A body that is not a JSON object makes getAsJsonObject throw, which reaches the
            // caller as a plain error rather than a CustomerExection.
            JsonObject envelope = new JsonParser().parse(value.string()).getAsJsonObject();
            // A missing error_code counts as 0, so an envelope without it is treated as success.
            int code = envelope.has("error_code") ? envelope.get("error_code").getAsInt() : 0;
            if (code != 0) {
                JsonElement msg = envelope.get("error_message");
                // A missing or JSON-null error_message becomes an empty string, so
                // {"error_code":3} throws with code 3 and message "".
                throw new CustomerExection(new BaseFiled<>(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString()));
            }
            // Missing data is passed on as JsonNull, which Gson reads as a JSON null.
            JsonElement data = envelope.has("data") ? envelope.get("data") : JsonNull.INSTANCE;
            // Endpoints declared as JsonElement get the raw tree with no mapping.
            if (type == JsonElement.class) {
                return data;
            }
            return gson.fromJson(data, type);
        } finally {
            value.close();
        }
    }
}
