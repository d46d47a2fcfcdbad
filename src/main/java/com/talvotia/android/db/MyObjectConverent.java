/*
 * Maps a List<String> property to a JSON array string and back with one shared Gson instance. Null
 * stays null in both directions, and text that is not valid JSON reads back as null instead of
 * throwing.
 */
package com.talvotia.android.db;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a List<String> column (tags, image urls) as one JSON array in a TEXT column.
 */
public class MyObjectConverent implements PropertyConverter<List<String>, String> {
    private static final Gson GSON = new Gson();
    /**
     * The TypeToken keeps the String element type, which a plain List class literal cannot
     * express.
     */
    private static final Type LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return GSON.fromJson(databaseValue, LIST_TYPE);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
