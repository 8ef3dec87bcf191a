package com.galrofen.base.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments a subclass gives its generic superclass.
 */
public class GenericUtils {

    /**
     * The class of type argument index of clazz's nearest parameterized superclass, or null.
     */
    public static Class getGenericClass(Class clazz, int index) {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (argument instanceof Class) {
                    return (Class) argument;
                }
                if (argument instanceof ParameterizedType) {
                    return (Class) ((ParameterizedType) argument).getRawType();
                }
            }
        }
        return null;
    }
}
