/*
 * Turns any object into a map from each field declared on its runtime class (inherited fields are
 * left out) to that value as text, skipping serialVersionUID.
 */
package com.talnora.pay.mimopay.utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class EfunParamsBuilder {
    public static <T> Map<String, String> getObjParams(T t) {
        Class c = t.getClass();
        Map<String, String> params = new HashMap<String, String>();
        Field[] declaredFields = c.getDeclaredFields();
        Object fieldValue = null;
        try {
            for (Field f : declaredFields) {
                f.setAccessible(true);
                if (f.getName().equals("serialVersionUID")) {
                    continue;
                }
                fieldValue = f.get(t);
                // Concatenation turns a null field into "null"; any exception ends the loop and
                // returns the fields read so far.
                String value = fieldValue + "";
                params.put(f.getName(), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }
}
