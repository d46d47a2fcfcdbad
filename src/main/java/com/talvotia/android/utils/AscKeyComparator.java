/*
 * Builds a query-style string from a map, with the entries ordered by key.
 */
package com.talvotia.android.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AscKeyComparator implements Comparator<Map.Entry<String, String>> {

	/**
	 * Sorting uses case-sensitive String.compareTo, and every pair ends with "&". For example,
	 * {b=2, a=1} gives "a=1&b=2&", and an empty map gives "".
	 */
	public static String transform(HashMap<String, String> map) {
		String newStr = "";
		Set<Map.Entry<String, String>> set = map.entrySet();
		List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(
				set);
		Collections.sort(list, new AscKeyComparator());
		for (Map.Entry<String, String> m : list) {
			newStr = newStr + m.getKey() + "=" + m.getValue() + "&";
		}
		return newStr;
	}

	@Override
	public int compare(Map.Entry<String, String> map1, Map.Entry<String, String> map2) {

		return (map1.getKey()).compareTo(map2.getKey());

	}

}
