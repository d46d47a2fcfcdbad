/*
 * Decides emptiness by testing the object's runtime type in a fixed order and asking that type for
 * its size. For text only the length counts, so a string of spaces is not empty.
 */
package com.talvotia.android.utils;

import android.os.Bundle;
import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /** null, and empty texts, collections, maps, arrays and bundles are empty; any other object is not. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof Bundle) {
            return ((Bundle) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        // isArray is tested first because Array.getLength throws for non-arrays; the check covers
        // arrays of any element type, primitives included.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
