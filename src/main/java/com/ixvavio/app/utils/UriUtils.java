package com.ixvavio.app.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Arrays of picked items (picture Uris, ids) to lists and back.
 */
public class UriUtils {

    /** The array's items as a new list; null gives an empty list. */
    public static <T> List<T> toList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    /** The list's items as an array of the given type; null gives an empty array. */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> type) {
        T[] array = (T[]) Array.newInstance(type, list == null ? 0 : list.size());
        return list == null ? array : list.toArray(array);
    }
}
