package selriren.ghettodope.wallpapers.utils;

import options.LoadOptions;

import disk.InternalDiskCacheFactory;

import android.content.Context;

import androidx.lifecycle.I_2;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

import caching.CacheStrategy;

import memory.LruMemoryCache;

/**
 * Sets Glide's default load options and cache sizes for the whole app.
 */
public class MyAppGlideModule extends e_2 {
    @Override
    public final void H(Context context, f_2 builder) {
        // Sizes are in bytes: 30 × 1024 × 1024 = 31457280 and 100 × 1024 × 1024 = 104857600.
        builder.m = new I_2((LoadOptions) new LoadOptions()
                .applyCacheStrategy(CacheStrategy.PREFERRED), 2);

        // 30 MB memory cache
        builder.f = new LruMemoryCache(31457280);

        // 100 MB disk cache
        builder.i = new InternalDiskCacheFactory(context, 104857600);
    }


}
