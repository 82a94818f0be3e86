/*
 * Binds live-wallpaper items into item_live cards. Each row shows the item's name and its preview,
 * loaded by Glide with centerCrop. A tap starts LiveWallpaperActivity with the whole Wallpaper as
 * the "pojo" extra. The adapter keeps the caller's list by reference, so whoever fills that list
 * must notify the adapter afterwards, as ResponseCallback does for HomeFragment.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.LiveWallpaperActivity;
import selriren.ghettodope.wallpapers.models.Wallpaper;

/**
 * Home's live row (Wallpaper items of the API); a tap opens LiveWallpaperActivity with "pojo".
 */
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.Holder> {

    public final Context context;
    /**
     * Raw list shared with the caller; every element must be a Wallpaper, or the cast in
     * onBindViewHolder fails.
     */
    public final ArrayList items;

    public LiveAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Wallpaper item = (Wallpaper) items.get(position);
        holder.title.setText(item.name);
        Glide.with(context).load(item.preview).centerCrop().into(holder.image);
        // The listener is set again on every bind because holders are recycled. The captured item
        // is the one bound last, so a tap never opens a row's earlier content.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, LiveWallpaperActivity.class).putExtra("pojo", item)));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }
}
