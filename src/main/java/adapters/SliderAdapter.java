/*
 * Supplies the pages of the home slider: one item_slide page per URL, with its image loaded by
 * Glide and its caption taken from titles at the same index. The page count comes from urls alone,
 * so titles must be at least as long as urls or binding fails with an index error. The slides have
 * no click handling.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import selriren.ghettodope.wallpapers.R;

/**
 * The home slider's pages: one image with its title per slide, in the order of the two arrays.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.Holder> {

    /**
     * Glide is started with this activity, so image loads follow its lifecycle.
     */
    public final FragmentActivity activity;
    public final String[] urls;
    public final String[] titles;

    public SliderAdapter(FragmentActivity activity, String[] urls, String[] titles) {
        this.activity = activity;
        this.urls = urls;
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        // For example, three URLs and three titles give three pages, and an empty urls array gives
        // an empty slider.
        return urls.length;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(titles[position]);
        Glide.with(activity).load(urls[position]).centerCrop().into(holder.image);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.slideImage);
            title = view.findViewById(R.id.slideTitle);
        }
    }
}
