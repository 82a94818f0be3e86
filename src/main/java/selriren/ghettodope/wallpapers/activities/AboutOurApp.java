/*
 * Shows a list of five link entries built from string and drawable resources, rendered through
 * ContentAdapter, plus four social icons. Each icon forwards its click to SocialLinkClickListener
 * with its own index.
 */
package selriren.ghettodope.wallpapers.activities;

import app.ui.adapters.ContentAdapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selriren.ghettodope.wallpapers.R;

import java.util.ArrayList;

import app.ui.MenuEntry;
import app.ui.SocialLinkClickListener;

public class AboutOurApp extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_and_games);

        RecyclerView recyclerView = findViewById(R.id.listSNews_other);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Entries appear in the order they are added. Each pairs a title, an icon drawable and a
        // url, all read from resources.
        ArrayList<MenuEntry> entryList = new ArrayList<>();
            String title = getResources().getString(R.string.app_name_helper);
            String url = getResources().getString(R.string.own_link);
            entryList.add(new MenuEntry(title, R.drawable.ic_animel,url));
            String title2 = getResources().getString(R.string.app_name_helper2);
            String url2 = getResources().getString(R.string.own_link2);
            entryList.add(new MenuEntry(title2, R.drawable.ic_internet_earth,url2));

            String title5 = getResources().getString(R.string.ourapps);
            String url5 = getResources().getString(R.string.ad_center_website);
            entryList.add(new MenuEntry(title5, R.drawable.ic_info,url5));

            String title6 = getResources().getString(R.string.app_name_helper1);
            String url6 = getResources().getString(R.string.waifu_own_link);
            entryList.add(new MenuEntry(title6, R.drawable.im_logo,url6));

            String title7 = getResources().getString(R.string.app_name_helper6);
            String url7 = getResources().getString(R.string.pc_own_link);
            entryList.add(new MenuEntry(title7,R.drawable.pcfile,url7));


        // The adapter receives the activity as well as the list. Adding entries after this line
        // would need an adapter notification to show.
        ContentAdapter adapter = new ContentAdapter(entryList,this);
        recyclerView.setAdapter(adapter);

        // Index order does not follow view order: social_ytb gets 3, social_news_img 0, social_fb
        // 1 and social_tggr 2. Changing these numbers changes which link each icon opens.
        ImageView image1 = findViewById(R.id.social_news_img);
        ImageView image2 = findViewById(R.id.social_fb);
        ImageView image3 = findViewById(R.id.social_tggr);
        ImageView image0 = findViewById(R.id.social_ytb);
        image0.setOnClickListener(new SocialLinkClickListener(this,3));
        image1.setOnClickListener(new SocialLinkClickListener(this,0));
        image2.setOnClickListener(new SocialLinkClickListener(this,1));
        image3.setOnClickListener(new SocialLinkClickListener(this,2));


    }
}
