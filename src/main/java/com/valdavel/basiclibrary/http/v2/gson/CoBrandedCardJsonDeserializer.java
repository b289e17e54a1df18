package com.valdavel.basiclibrary.http.v2.gson;

import com.google.gson.JsonParseException;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.m;
import com.valdavel.basiclibrary.bean.CoBrandedCard;

import java.lang.reflect.Type;

public final class CoBrandedCardJsonDeserializer implements j<CoBrandedCard> {

    @Override
    public CoBrandedCard a(k json, Type typeOfT, i context)
            throws JsonParseException {
        return parseCard(json, typeOfT, context);
    }

    public CoBrandedCard parseCard(k json, Type typeOfT, i context)
            throws JsonParseException {
        CoBrandedCard card = new CoBrandedCard();
        // A value failing this check yields an empty card instead of an exception.
        if (!json.q()) {
            return card;
        }
        m obj = json.t();
        k type = obj.c("type");
        if (!type.s() && type.r()) {
            card.type = type.j();
        }
        k data = obj.c("data");
        if (!data.s()) {
            // data is kept as raw JSON text, not parsed. For example, {"a":1} stays the string
            // {"a":1}.
            card.data = data.toString();
        }
        return card;
    }
}
