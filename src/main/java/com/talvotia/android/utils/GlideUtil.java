package com.talvotia.android.utils;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    private static RequestOptions roundRequestOptions;

    public static RequestOptions getRoundRe(Context context, int radius) {
        // The options are built once from the first call's context and radius. Every later call
        // returns that same instance.
        if (roundRequestOptions == null) {
            roundRequestOptions = new RequestOptions()
                    .transform(new GlideRoundTransform(context,radius));
            return roundRequestOptions;
        }
        return roundRequestOptions;
    }
}
