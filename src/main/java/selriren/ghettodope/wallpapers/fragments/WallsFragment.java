/*
 * A fragment holding a two-column staggered grid over a list it owns. onCreateView must run before
 * loadWallpapers or refreshWallpapers, because both use the adapter it creates. loadWallpapers
 * refills the list from the wallpaper database, and both methods rebind the grid.
 */
package selriren.ghettodope.wallpapers.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapters.ItemAdapter;

import data.DatabaseHelper;

import java.util.ArrayList;

import models.ListEntry;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

/**
 * The wallpaper grid of MoreWallsActivity (placed statically at R.id.eWalls). loadWallpapers(2,
 * name) lists the wallpapers of one category from the itsWallpapers database.
 */
public class WallsFragment extends Fragment {

    /**
     * Shared by reference with the adapter, so it is only cleared and refilled.
     */
    public final ArrayList<ListEntry> wallpapers = new ArrayList<>();
    public ItemAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walls, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets the application's databases and the same wallpapers list.
        adapter = new ItemAdapter(requireContext(), ((MainApplication) requireActivity().getApplication()).databases, wallpapers);
        recyclerView.setAdapter(adapter);
        return view;
    }

    // kind 2: the wallpapers whose categories hold the name (matched as SplashActivity counts them)
    public void loadWallpapers(int kind, String category) {
        DatabaseHelper wallpaperDb = ((MainApplication) requireActivity().getApplication()).databases.wallpaperDb;
        wallpapers.clear();
        // Wrapping categories in commas and searching for ",name," matches whole entries only. For
        // example, with categories "rap,trap" the text ",rap,trap," contains ",rap," but not
        // ",ap,". A % or _ in the name still works as a LIKE wildcard.
        try (Cursor cursor = wallpaperDb.getReadableDatabase().rawQuery("SELECT url, name, previewUrl, categories, premium FROM wallpapers WHERE ',' || categories || ',' LIKE ?", new String[]{"%," + category + ",%"})) {
            while (cursor.moveToNext()) {
                // The column order puts name second and previewUrl third, matching the ListEntry
                // constructor.
                wallpapers.add(new ListEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4) != 0));
            }
        }
        // Rebinds everything, because the list was replaced as a whole.
        adapter.notifyDataSetChanged();
    }

    // binds the rows again, so the hearts show favourites changed on another screen
    public void refreshWallpapers() {
        adapter.notifyDataSetChanged();
    }
}
