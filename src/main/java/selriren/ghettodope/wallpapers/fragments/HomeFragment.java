/*
 * Builds the home tab: an auto-scrolling image slider, two promotional images and three horizontal
 * lists for wallpapers, premium items and live wallpapers. onCreateView inflates the layout, loads
 * an interstitial, gives each RecyclerView an adapter over a list owned by this fragment, and
 * right away requests pages 1 and 2 of "Live" wallpapers through the shared ApiClient. The
 * slider's auto-scroll runs on handler: onResume schedules autoScrollTask after 3 seconds and
 * onPause removes it, so it runs only while the fragment is resumed. fetchPage is public for
 * helper callbacks and delays its repository load by 800 ms.
 */
package selriren.ghettodope.wallpapers.fragments;

import adapters.LiveAdapter;
import adapters.SliderAdapter;
import adapters.WallpaperAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.ResponseCallback;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import common.ApiClient;
import common.StringUtils;

import data.WallpaperRepository;

import selriren.ghettodope.wallpapers.MainApplication;
import selriren.ghettodope.wallpapers.R;

import java.util.ArrayList;

import listeners.AdapterClickListener;

import paging.PageLoadTask;

import ui.AutoScrollTask;
import ui.HomeClickListener;
import ui.HomePremiumAdapter;
import ui.PageCallback;
import ui.SliderPageCallback;

public class HomeFragment extends Fragment {

    /**
     * The two arrays are parallel: the title at index i labels the image at index i, so both must
     * keep the same length and order.
     */
    public static final String[] SLIDER_IMAGE_URLS = {"https://wallpapers.example/apps/ghetto_wallpapers/image1.webp", "https://wallpapers.example/apps/ghetto_wallpapers/image2.webp", "https://wallpapers.example/apps/ghetto_wallpapers/image3.webp"};
    public static final String[] SLIDER_TITLES = {"Wolf Wallpaper", "Cars", "Quotes Wallpaper"};
    public final String aiArtUrl = "https://wallpapers.example/ai-art-generators/";

    /**
     * Bound to the main looper so the auto-scroll task can touch the ViewPager; posting and
     * removing must go through this same handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ViewPager2 viewPager;
    public View rootView;
    public MaxInterstitialAd interstitialAd;

    public WallpaperRepository repository;
    public ArrayList homeItems, premiumItems;
    public ArrayList liveList;
    public WallpaperAdapter adapter;
    public LiveAdapter liveAdapter;
    public HomePremiumAdapter premiumAdapter;
    public int page;
    public LinearLayout errorLayout;
    /**
     * Created once per fragment, so onPause removes exactly the instance that onResume posted.
     */
    public final AutoScrollTask autoScrollTask = new AutoScrollTask(this);
    /**
     * In the shown code this value is only read by fetchPage's log line through
     * StringUtils.typeName.
     */
    public int viewType = 5;
    public ApiClient apiClient;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        interstitialAd = new MaxInterstitialAd(getString(R.string.Interstitial1), requireContext());
        interstitialAd.loadAd();

        // initAiArt looks its views up in rootView, so it must run after the inflate above.
        initAiArt();

        viewPager = rootView.findViewById(R.id.viewPager);
        SliderAdapter pagerAdapter = new SliderAdapter(requireActivity(), SLIDER_IMAGE_URLS, SLIDER_TITLES);
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new SliderPageCallback(this));

        // repository must be set before the premium adapter is built, because that adapter is
        // given it.
        repository = ((MainApplication) requireActivity().getApplication()).repository;

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        homeItems = new ArrayList<>();
        adapter = new WallpaperAdapter(getContext(), homeItems);
        recyclerView.setAdapter(adapter);


        Log.d("tagtag", "init");

        premiumItems = new ArrayList<>();

        errorLayout = rootView.findViewById(R.id.errorLayout);

        RecyclerView recyclerView2 = rootView.findViewById(R.id.recyclerView2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        premiumAdapter = new HomePremiumAdapter(HomeFragment.this, getContext(), repository, premiumItems);
        premiumAdapter.listener = new AdapterClickListener(this, 2);
        recyclerView2.setAdapter(premiumAdapter);

        RecyclerView recyclerViewLive = rootView.findViewById(R.id.recyclerViewLive);
        recyclerViewLive.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        liveList = new ArrayList<>();
        liveAdapter = new LiveAdapter(getContext(), liveList);
        recyclerViewLive.setAdapter(liveAdapter);

        // The client is created lazily and kept in a static field on MainApplication, so screens
        // that make this same check share one instance.
        if (MainApplication.apiClient == null) {
            MainApplication.apiClient = new ApiClient();
        }
        apiClient = MainApplication.apiClient;
        // Each request wraps a callback bound to this fragment inside a second ResponseCallback,
        // which is what goes to enqueue. Pages 1 and 2 are queued independently, so their replies
        // can arrive in either order.
        ResponseCallback callback = new ResponseCallback(HomeFragment.this, 8);
        apiClient.service.getWallpapers(1, "Live").enqueue(new ResponseCallback(callback, 3));

        ResponseCallback callback2 = new ResponseCallback(HomeFragment.this, 8);
        apiClient.service.getWallpapers(2, "Live").enqueue(new ResponseCallback(callback2, 3));

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first slide change comes 3 s after the fragment resumes; since onPause removed the
        // task, only one copy is pending after each resume.
        handler.postDelayed(autoScrollTask, 3000);
    }



    /**
     * Unlike the other screens, this hides the error view for every page and shows no spinner. The
     * repository load is posted with an 800 ms delay, and its result goes to a PageCallback that
     * carries the page number.
     */
    public final void fetchPage(final int pageNumber) {
        Log.d("WallsFragment", "fetch page: " + pageNumber + " type: " + StringUtils.typeName(viewType));
        errorLayout.setVisibility(View.GONE);

        PageCallback callback = new PageCallback(pageNumber, 0, this);
        new Handler(Looper.getMainLooper()).postDelayed(new PageLoadTask(pageNumber, repository, callback, 0), 800L);
    }

    /**
     * Both images are center-cropped without the fade animation, and Glide ties the requests to
     * this fragment's lifecycle. The two HomeClickListeners differ only in their second argument.
     */
    private void initAiArt() {
        ImageView aiArtImage = rootView.findViewById(R.id.imageView);
        ImageView diyImage = rootView.findViewById(R.id.learn);
        Glide.with(this)
                .load("https://wallpapers.example/apps/ghetto_wallpapers/image4.webp")
                .apply(new RequestOptions().centerCrop().dontAnimate())
                .into(aiArtImage);
        Glide.with(this)
                .load("https://wallpapers.example/apps/ghetto_wallpapers/image5.webp")
                .apply(new RequestOptions().centerCrop().dontAnimate())
                .into(diyImage);

        aiArtImage.setOnClickListener(new HomeClickListener(this, 0));

        diyImage.setOnClickListener(new HomeClickListener(this, 1));
    }

}
