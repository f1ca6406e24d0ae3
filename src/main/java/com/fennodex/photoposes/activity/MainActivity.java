/*
 * Hosts the home screen: a drawer holding a fixed menu list, and a container showing the category
 * fragment. onCreate inflates the layout, builds the binding by hand, makes the toolbar's
 * navigation icon open the drawer, fills the menu and starts loading an interstitial. When
 * onStateChanged reports the ad dismissed, it checks pendingAction: a favourites action opens that
 * screen, then the action is cleared and the next interstitial loads. downloadTitle must be set
 * before openDownloads runs, because that method reads it.
 */
package com.fennodex.photoposes.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MenuAdapter;
import app.databinding.ActivityMainBinding;
import app.screen.AdActivity;
import app.util.ToolbarSetup;

import category.CategoryFragment;

import com.fennodex.photoposes.R;

import listener.InterstitialListener;

import model.MenuItem;

import java.util.ArrayList;

public class MainActivity extends AdActivity implements MenuAdapter.ItemClickListener, InterstitialListener {
    public ActivityMainBinding binding;
    public Context context;
    public ArrayList<MenuItem> menuItems;
    /**
     * The menu action to run once the interstitial shown for it is dismissed.
     */
    public String pendingAction = "";
    public String downloadTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Inflated with a null parent and only then set as the content view, so the binding can be
        // built from this same root.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // The root is cast to DrawerLayout, so the layout's root element must be one or this
        // throws ClassCastException.
        this.binding = new ActivityMainBinding((DrawerLayout) root,
                ToolbarSetup.bind(root.findViewById(R.id.my_toolbar)), root.findViewById(R.id.rvMenu));
        setContentView(root);
        hideActionBar();
        this.binding.toolbar.root.setNavigationIcon(R.drawable.ic_menu);
        this.binding.toolbar.root.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.binding.root.openDrawer(GravityCompat.START);
            }
        });

        // Nine entries in fixed order. The names come from string resources, so they follow the
        // device language.
        this.menuItems = new ArrayList<>();
        this.menuItems.add(new MenuItem(getString(R.string.home), R.drawable.ic_menu_home));
        this.menuItems.add(new MenuItem(getString(R.string.my_favorite), R.drawable.ic_menu_favorite));
        this.menuItems.add(new MenuItem(getString(R.string.my_downloads), R.drawable.ic_menu_download));
        this.menuItems.add(new MenuItem(getString(R.string.my_captured_poses), R.drawable.ic_menu_captured));
        this.menuItems.add(new MenuItem(getString(R.string.terms_n_condition), R.drawable.ic_menu_terms));
        this.menuItems.add(new MenuItem(getString(R.string.privacy_policy), R.drawable.ic_menu_privacy));
        this.menuItems.add(new MenuItem(getString(R.string.more_apps), R.drawable.ic_menu_more));
        this.menuItems.add(new MenuItem(getString(R.string.rate), R.drawable.ic_menu_rate));
        this.menuItems.add(new MenuItem(getString(R.string.share), R.drawable.ic_menu_share));
        this.binding.rvMenu.setLayoutManager(new LinearLayoutManager(this));
        this.binding.rvMenu.setAdapter(new MenuAdapter(this.menuItems, this));

        // replace drops any fragment already in the container; the new one is tagged with its
        // simple class name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new CategoryFragment(), CategoryFragment.class.getSimpleName()).commit();
        // The activity is passed as the InterstitialListener, so its onStateChanged handles the
        // dismissal below.
        loadInterstitial(this);
    }

    public final void closeMenu() {
        this.binding.root.closeDrawer(GravityCompat.START);
    }

    public final void openFavorites() {
        startActivity(new Intent(this.context, MyFavoriteActivity.class));
        slideForward();
    }

    /**
     * Downloads and captured poses share MyDownloadActivity; downloadTitle picks the folder.
     */
    public final void openDownloads() {
        Intent intent = new Intent(this.context, MyDownloadActivity.class);
        intent.putExtra("title", this.downloadTitle);
        // Any title other than my downloads, such as my captured poses, maps to the my_poses
        // folder. downloadTitle must be non-null here, or equals throws NullPointerException.
        intent.putExtra("directory", this.downloadTitle.equals(getString(R.string.my_downloads))
                ? getString(R.string.my_downloads) : getString(R.string.my_poses));
        startActivity(intent);
        slideForward();
    }

    /**
     * Opens this app's page in the store app, or on the web when no store app is there.
     */
    public final void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public final void openUpdate() {
        // Updating goes to the same store page as rating.
        rateApp();
    }

    @Override
    public final void onStateChanged(boolean loaded, boolean dismissed) {
        // Only a dismissal acts; a report that an ad loaded does nothing here.
        if (dismissed) {
            if (this.pendingAction.equals(getString(R.string.my_favorite))) {
                openFavorites();
            }
            // Cleared on every dismissal, so an action runs at most once, and a later dismissal
            // cannot repeat it.
            this.pendingAction = "";
            // A new interstitial loads after each dismissal, so one can be ready for the next
            // action.
            loadInterstitial(this);
        }
    }
}
