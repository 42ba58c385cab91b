/*
 * Turns Retrofit response bodies into objects with Gson and turns request objects into
 * form-encoded bodies. fromBody reads the whole body as text in the response's charset and parses
 * it to the requested type. It raises ConversionException with the server's joined messages when
 * an ApiResponse reports failure or when the text does not fit the type. toBody serializes the
 * object with Gson, reads that JSON back with org.json and emits each top-level key as a form
 * field, flattening arrays into indexed names. The Gson instance and default charset given at
 * construction serve both directions.
 */
package com.dalvevia.android.api.http.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.api.responses.ApiErrorResponse;
import com.dalvevia.android.api.responses.ApiResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.FormUrlEncodedTypedOutput;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * An extension of {@link retrofit.converter.GsonConverter}.
 *
 * It parses possible error messages from server's response and throws {@code ConversionException}
 * with those messages. Request bodies are sent as form fields.
 */
public class MyGsonConverter extends GsonConverter {

    /**
     * Held here because fromBody and toBody both call it directly.
     */
    private final Gson gson;
    /**
     * The default charset, used whenever a response's MIME type names none.
     */
    private String charset;

    public MyGsonConverter(Gson gson) {
        this(gson, "UTF-8");
    }

    /**
     * Create an instance using the supplied {@link Gson} object for
     * conversion.
     *
     * @param gson GSON
     * @param charset charset.
     */
    public MyGsonConverter(Gson gson, String charset) {
        super(gson, charset);
        this.gson = gson;
        this.charset = charset;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {

        // A charset parameter in the Content-Type wins: 'application/json; charset=ISO-8859-1' is
        // read as ISO-8859-1, while plain 'application/json' keeps the default.
        String charset = this.charset;
        if (body.mimeType() != null) {
            charset = MimeUtil.parseCharset(body.mimeType(), charset);
        }
        InputStreamReader isr = null;
        String jsonStr = null;
        try {
            isr = new InputStreamReader(body.in(), charset);
            // The whole body is read line by line and parsed. An empty body reads as null, and
            // Gson returns a null result for it.
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder sb = null;
            String line;
            // A '\n' goes only between lines, so lines "a" and "b" give "a\nb"; line terminators
            // are normalised and no trailing newline is kept.
            while ((line = reader.readLine()) != null) {
                if (sb == null) {
                    sb = new StringBuilder();
                } else {
                    sb.append('\n');
                }
                sb.append(line);
            }
            jsonStr = sb == null ? null : sb.toString();
            Object result = gson.fromJson(jsonStr, type);
            if(result instanceof ApiResponse){
                ApiResponse res = (ApiResponse)result;
                // A body that parses but reports failure is parsed again as ApiErrorResponse; the
                // handlers below do not catch this ConversionException, so it reaches the caller.
                if(!res.isSucccess()){
                    ApiErrorResponse error = gson.fromJson(jsonStr, ApiErrorResponse.class);
                    throw new ConversionException(error.getMessagesConcat());
                }
            }
            return result;
        } catch (IOException e) {
            // jsonStr is still null here if reading failed before the body was assembled.
            throw new ConversionException(jsonStr, e);
        } catch (JsonParseException e) {
            // A body that does not fit the requested type is retried as an error response; only a
            // JsonSyntaxException from that retry falls back to the original parse message.
            try {
                ApiErrorResponse error = gson.fromJson(jsonStr, ApiErrorResponse.class);
                Logger.log("JsonParseException, JSON=" + jsonStr);
                throw new ConversionException(error.getMessagesConcat());
            } catch (JsonSyntaxException fallback) {
                throw new ConversionException(e.getMessage(), e);
            }
        } finally {
            // Closing the reader also closes body.in(); a close failure is dropped so it cannot
            // replace the result or the exception.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException ignored) {}
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {

        FormUrlEncodedTypedOutput output = new FormUrlEncodedTypedOutput();

        String jsonStr;
        try {
            // only the class is logged, the body carries tokens
            timber.log.Timber.d("toBody class=%s", object.getClass().getSimpleName());
            jsonStr = gson.toJson(object);

            // The object must serialize to a JSON object; a Gson array or primitive makes this
            // constructor throw, which ends in the AssertionError below.
            JSONObject rootObject = new JSONObject(jsonStr);

            // arrays are flattened into key[i] and key[i][field] form fields
            Iterator<String> keys = rootObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (rootObject.get(key) instanceof JSONArray) {
                    JSONArray array = (JSONArray) rootObject.get(key);
                    for (int i = 0; i < array.length(); i++) {
                        // For {"payments":[{"id":7}]} this yields payments[0][id]=7; values nested
                        // deeper than that are sent as their JSON text.
                        if (array.get(i) instanceof JSONObject) {
                            JSONObject item = (JSONObject) array.get(i);
                            Iterator<String> itemKeys = item.keys();
                            while (itemKeys.hasNext()) {
                                String itemKey = itemKeys.next();
                                output.addField(key + "[" + i + "][" + itemKey + "]", item.get(itemKey).toString());
                            }
                        } else {
                            output.addField(key + "[" + i + "]", array.get(i).toString());
                        }
                    }
                } else {
                    // Non-array values, including nested objects, are sent as their toString text,
                    // for example true or 3.
                    output.addField(key, rootObject.get(key).toString());
                }
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return output;
    }
}
