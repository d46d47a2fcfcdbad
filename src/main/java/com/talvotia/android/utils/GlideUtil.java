package com.talvotia.android.utils;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    private static RequestOptions roundRequestOptions;
    private static int roundRadius;

    public static RequestOptions getRoundRe(Context context, int radius) {
        // The options are built from the first call's context and radius, and built again only
        // when a call asks for another radius. Calls with the same radius share one instance.
        if (roundRequestOptions == null || radius != roundRadius) {
            roundRadius = radius;
            roundRequestOptions = new RequestOptions()
                    .transform(new GlideRoundTransform(context,radius));
            return roundRequestOptions;
        }
        return roundRequestOptions;
    }
}
