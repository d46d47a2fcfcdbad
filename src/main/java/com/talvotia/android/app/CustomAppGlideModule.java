/*
 * Configures Glide's generated app module: it turns off manifest module scanning and puts the disk
 * cache in a GlideCache folder under the app's cache directory.
 */
package com.talvotia.android.app;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

@GlideModule
public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also loading modules declared in the manifest.
        return false;
    }

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {

        //更改glide的缓存路径
        final File file = new File(context.getCacheDir().getAbsolutePath(),"GlideCache");

        if (!file.exists()){
            file.mkdirs();
        }

        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Sets the size limit in bytes: 100 * 1000 * 1000 is 100,000,000, about 95 MiB.
                return DiskLruCacheWrapper.get(file, 100 * 1000 * 1000);
            }
        });
    }




}
