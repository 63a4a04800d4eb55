/*
 * Converts between Gson JSON and Android Editable values once registered on a GsonBuilder.
 * Serializing writes only the plain text as a JSON string. Deserializing accepts either a JSON
 * string or an object with a "text" member. Any other element, such as a number, array or JSON
 * null, throws JsonParseException.
 */
package com.obvadex.ecloud.entity;

import android.text.Editable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EditableTypeAdapter implements JsonDeserializer<Editable>, JsonSerializer<Editable> {

    @Override
    public JsonElement serialize(Editable src, Type typeOfSrc, JsonSerializationContext context) {
        // toString yields only the characters, so spans and styling are not written.
        String json = src.toString();
        return new JsonPrimitive(json);
    }

    @Override
    public Editable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A numeric or boolean primitive fails isString and falls through to the exception branch.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            String text = json.getAsString();
            return Editable.Factory.getInstance().newEditable(text);
        } else if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // An object without a "text" member produces an empty Editable rather than an error.
            String text = "";
            if (jsonObject.has("text")) {
                text = jsonObject.get("text").getAsString();
            }
            return Editable.Factory.getInstance().newEditable(text);
        } else {
            throw new JsonParseException("Unsupported type for Editable: " + json);
        }
    }
}
