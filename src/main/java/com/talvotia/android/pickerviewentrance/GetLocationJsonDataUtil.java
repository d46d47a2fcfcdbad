/*
 * Reads a text file from the app's assets into one string, such as location JSON data for the
 * pickers.
 */
package com.talvotia.android.pickerviewentrance;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetLocationJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them.
                sb.append(line);
            }
        } catch (IOException e) {
            // On a missing or unreadable asset, the text read so far, possibly empty, is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
