/*
 * Sets Glide's app-wide defaults when Glide is built; the @GlideModule annotation lets Glide's
 * generated code find this class.
 */
package selriren.ghettodope.wallpapers.utils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // DiskCacheStrategy.ALL keeps both the original data and the transformed results; the
        // sizes below are bytes, 30 × 1024 × 1024 and 100 × 1024 × 1024.
        builder.setDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL));

        // 30 MB memory cache
        builder.setMemoryCache(new LruResourceCache(31457280));

        // 100 MB disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600));
    }


}
