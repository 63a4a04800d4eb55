/*
 * Gson naming strategy that serializes a field under its ParamNames value when annotated, and
 * otherwise under its unchanged Java field name.
 */
package com.telrotec.common.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * 字段映射
 */
public class AnnotateNaming implements FieldNamingStrategy {
    @Override
    public String translateName(Field f) {
        ParamNames paramNames = f.getAnnotation(ParamNames.class);
        if (paramNames != null) {
            return paramNames.value();
        }
        return FieldNamingPolicy.IDENTITY.translateName(f);
    }
}
