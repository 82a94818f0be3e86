/*
 * Receives one page of live wallpapers from Retrofit and routes it by kind. onResponse turns a
 * non-2xx response into an HttpException, so both outcomes arrive at onResult or onFailure. Kind 3
 * passes either outcome on to its owner. Any other kind treats owner as HomeFragment: it appends
 * the page to liveList and refreshes liveAdapter, or only logs a failure.
 */
package callbacks;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import selriren.ghettodope.wallpapers.fragments.HomeFragment;
import selriren.ghettodope.wallpapers.models.Wallpaper;

import ui.LivePageListener;

/**
 * kind 3: the Retrofit callback of a live page, forwarding the list or the failure to owner (a
 * ResponseCallback kind 8 or a LivePageListener). kind 8: HomeFragment's live row.
 */
public class ResponseCallback implements Callback<List<Wallpaper>> {

    public final Object owner;
    public final int kind;

    public ResponseCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
        if (response.isSuccessful()) {
            onResult(response.body());
        } else {
            // For example, a 404 reaches onFailure as an HttpException that carries the response,
            // the same way a network error does.
            onFailure(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
        onFailure(t);
    }

    public void onResult(List<Wallpaper> result) {
        if (kind == 3) {
            // The owner's type is checked at run time; any owner that is not a ResponseCallback
            // must be a LivePageListener, or the cast fails.
            if (owner instanceof ResponseCallback) {
                ((ResponseCallback) owner).onResult(result);
            } else {
                ((LivePageListener) owner).onResult(result);
            }
            return;
        }
        HomeFragment fragment = (HomeFragment) owner;
        // The page is appended, so each one adds to the row instead of replacing it.
        // notifyDataSetChanged then redraws the whole row.
        fragment.liveList.addAll(result);
        fragment.liveAdapter.notifyDataSetChanged();
    }

    public void onFailure(Throwable t) {
        if (kind == 3) {
            if (owner instanceof ResponseCallback) {
                ((ResponseCallback) owner).onFailure(t);
            } else {
                ((LivePageListener) owner).onFailure(t);
            }
            return;
        }
        Log.e("HomeFragment", "live wallpapers failed", t);
    }
}
