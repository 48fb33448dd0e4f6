package com.ralsadex.pay.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request bean into the parameter map a service call sends.
 */
public class BeanUtils {

    /**
     * Each public instance field of the bean becomes one entry, its value as text; fields left
     * null are not sent. The map is mutable, since getData adds to it.
     */
    public static Map<String, String> Bean2Map(Object bean) {
        Map<String, String> map = new HashMap<>();
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
