/*
 * Gson deserializer that builds a CoBrandedCard from an object's type and data fields. It leaves
 * the defaults when the element is not an object or when a field is absent or null.
 */
package com.valdavel.basiclibrary.http.v2.gson;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdavel.basiclibrary.bean.CoBrandedCard;

import java.lang.reflect.Type;

public final class CoBrandedCardJsonDeserializer implements JsonDeserializer<CoBrandedCard> {

    @Override
    public CoBrandedCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return parseCard(json, typeOfT, context);
    }

    public CoBrandedCard parseCard(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        CoBrandedCard card = new CoBrandedCard();
        if (!json.isJsonObject()) {
            return card;
        }
        JsonObject obj = json.getAsJsonObject();
        JsonElement type = obj.get("type");
        if (type != null && !type.isJsonNull() && type.isJsonPrimitive()) {
            // getAsInt also parses a numeric string primitive; for example "2" gives 2.
            card.type = type.getAsInt();
        }
        JsonElement data = obj.get("data");
        if (data != null && !data.isJsonNull()) {
            // data is stored as raw JSON text whatever its shape; for example, an object becomes
            // the string {"id":1}.
            card.data = data.toString();
        }
        return card;
    }
}
