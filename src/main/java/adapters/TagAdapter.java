/*
 * Shows the tag strings as item_tag cells and turns a tap into a tag search by passing the tapped
 * string to WallpapersTags. The list is held by reference, so any change to it needs a notify call
 * before it shows.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selriren.ghettodope.wallpapers.R;
import selriren.ghettodope.wallpapers.activities.SearchActivity;
import selriren.ghettodope.wallpapers.activities.WallpapersTags;

/** The tag grid of SearchActivity: a tap opens WallpapersTags for that tag ("EXTRA_KEY"). */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.Holder> {

    public final SearchActivity activity;
    /**
     * Every element must be a String, because onBindViewHolder casts each one.
     */
    public final ArrayList tags;

    public TagAdapter(SearchActivity activity, ArrayList tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final String tag = (String) tags.get(position);
        holder.name.setText(tag);
        // Set on every bind, so a recycled holder opens the tag it now shows, not the one it
        // showed before.
        holder.itemView.setOnClickListener(v ->
                activity.startActivity(new Intent(activity, WallpapersTags.class).putExtra("EXTRA_KEY", tag)));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tag_name);
        }
    }
}
