/*
 * Uses one Gson instance in both directions. Request bodies go through Gson's stock converter
 * factory, and each response body gets an EnvelopeConverter for its declared type.
 */
package com.evnotra.lib.bznettools;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converter of the upload clients: request bodies as Gson writes them, answers unwrapped from the
 * {@link BaseFiled} envelope.
 */
public class BaseFileConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    /**
     * The stock factory shares this Gson, so requests and responses use the same naming and type
     * adapters.
     */
    private final GsonConverterFactory requests = GsonConverterFactory.create(gson);

    public static BaseFileConverterFactory create() {
        return new BaseFileConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type is declined, so this factory handles every response body even if another
        // converter factory is registered after it.
        return new EnvelopeConverter(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requests.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
