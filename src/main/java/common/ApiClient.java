/*
 * Builds one Retrofit client whose WallpaperService asks the API for a page of live wallpapers,
 * optionally filtered by category. Gson parses the JSON into Wallpaper lists.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import selriren.ghettodope.wallpapers.models.Wallpaper;

/**
 * The wallpaper API (live wallpapers). Its base URL is the system property wallpapers.api.url
 * when set, else the app's own host.
 */
public class ApiClient {

    /**
     * Used unless the system property overrides it. Retrofit requires a base URL ending in "/", so
     * that relative paths such as "wallpapers" resolve beneath it.
     */
    public static final String BASE_URL = "https://wallpapers.example/api/";

    public final WallpaperService service;

    public ApiClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("wallpapers.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Responses are delivered on the main thread, as the callers update views.
                .callbackExecutor(mainHandler::post)
                .build();
        // The service proxy is created once per client; each getWallpapers call returns a new
        // Call, which the caller enqueues.
        service = retrofit.create(WallpaperService.class);
    }

    public interface WallpaperService {
        /**
         * For example, page 2 with category "Nature" requests wallpapers?page=2&category=Nature
         * under the base URL. Retrofit leaves out a null category.
         */
        @GET("wallpapers")
        Call<List<Wallpaper>> getWallpapers(@Query("page") int page, @Query("category") String category);
    }
}
