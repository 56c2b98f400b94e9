/*
 * Serializes any object through one shared Jackson mapper, set up once in the static block. Its
 * default typing adds a class property to values of non-final types, which is how fromJson, asking
 * only for Object, rebuilds the written class rather than a plain map.
 */
package com.teltario.customframework.custom;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Writes objects as JSON that carries their class, so fromJson gives back an object of the class
 * that was written.
 */
public class JsonUtil {
    private static final ObjectMapper mapper = new ObjectMapper();

    static {
        mapper.activateDefaultTyping(mapper.getPolymorphicTypeValidator(), ObjectMapper.DefaultTyping.NON_FINAL, JsonTypeInfo.As.PROPERTY);
    }

    public static String toJson(Object object) throws IOException {
        return mapper.writeValueAsString(object);
    }

    public static Object fromJson(String json) throws IOException {
        return mapper.readValue(json, Object.class);
    }
}
