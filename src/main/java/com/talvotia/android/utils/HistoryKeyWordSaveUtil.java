/*
 * Keeps a list of recent search keywords, most recent first, as one string in SpUtils under a
 * single key, with entries joined by SPLITE_SIGNAL. query splits that string back into a list, and
 * insert and deleteByTitle read it, change it and write the whole string again; delete stores an
 * empty string, which query turns into an empty list.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;

public class HistoryKeyWordSaveUtil {

	private static final String SEARCH_HISTORY_KEY="search_history_key";
	public static final String SPLITE_SIGNAL="!@#$";
	/**
	 * String.split takes a regular expression and '$' is a metacharacter there, so this escaped
	 * form is needed to split on the literal separator.
	 */
	public static final String SPLITE_SIGNAL_FORMAT="\\!\\@\\#\\$";
	private static final int KEY_LENGTH = 45;

	/**
	 * For example, with "a!@#$b" stored, inserting "b" gives [b, a, b], drops the first later
	 * copy, giving [b, a], and stores "b!@#$a"; one entry is dropped from the end when the list
	 * goes past ten.
	 */
	public static void insert(Context context, String name) {
		LinkedList<String> query = query(context);
		query.add(0,name);
		for(int i = 1; i < query.size(); i++){
			if(query.get(i).equals(query.get(0))) {
				query.remove(i);
				break;
			}
		}

		if(query.size() > 10){
			query.remove(query.size()-1);
		}
		String KeyWord = "";
		for(int i = 0; i < query.size(); i++){
			if(i != query.size()-1) {
				KeyWord += query.get(i) + SPLITE_SIGNAL;
			}else{
				KeyWord += query.get(i);
			}
		}
		SpUtils.putString(context,SEARCH_HISTORY_KEY,KeyWord);
	}

	public static LinkedList<String> query(Context context) {
		LinkedList<String> list = new LinkedList<>();
		String keyWordsHistory = SpUtils.getString(context,SEARCH_HISTORY_KEY,"");
		if(!TextUtils.isEmpty(keyWordsHistory)) {
			// A keyword that itself contains the separator comes back as two entries.
			String[] split = keyWordsHistory.split(SPLITE_SIGNAL_FORMAT);
			for(int i = 0; i < split.length; i++){
				list.add(i,split[i]);
			}
		}
		return list;
	}

	public static void delete(Context context) {
		SpUtils.putString(context,SEARCH_HISTORY_KEY,"");
	}

	public static void deleteByTitle(Context context,String title) {
		LinkedList<String> list = query(context);
		for(int i = 0 ; i < list.size(); i++) {
			if(list.get(i).equals(title)) {
				list.remove(i);
			}
		}
		String keywords = "";
		for(int i = 0; i < list.size(); i++){
			if(i != list.size()-1) {
				keywords += list.get(i) + SPLITE_SIGNAL;
			}else{
				keywords += list.get(i);
			}
		}
		SpUtils.putString(context,SEARCH_HISTORY_KEY,keywords);
	}
}
