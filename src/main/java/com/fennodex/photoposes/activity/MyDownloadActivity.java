/*
 * Shows the images in one folder as a two-column grid. onCreate takes the folder and the toolbar
 * title from the intent extras and gives the files list to a DownloadAdapter. It then calls
 * refreshList, which clears files in place, refills it with absolute paths and notifies the
 * adapter.
 */
package com.fennodex.photoposes.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadAdapter;
import app.screen.AdActivity;

import com.fennodex.photoposes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the images of one folder under Pictures/app name: my downloads or my poses.
 */
public class MyDownloadActivity extends AdActivity implements DownloadAdapter.ItemClickListener {
    public Context context;
    public ArrayList<String> files = new ArrayList<>();
    public String directory;
    public DownloadAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        this.context = this;
        hideActionBar();
        // Set before refreshList, which builds the folder path from it.
        this.directory = getIntent().getStringExtra("directory");
        setupToolbar(findViewById(R.id.my_toolbar), getIntent().getStringExtra("title"));
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new DownloadAdapter(this, this.files, this);
        list.setAdapter(this.adapter);
        refreshList();
    }

    /**
     * Reads the folder again, newest name first, and redraws the grid.
     */
    public final void refreshList() {
        this.files.clear();
        // listFiles returns null when the folder does not exist or cannot be read, and the check
        // below then leaves the list empty.
        File[] images = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + getString(R.string.app_name) + File.separator + this.directory).listFiles();
        if (images != null) {
            // Files sort by path name, and the loop walks from the end. For example, a.jpg, b.jpg
            // and c.png come out as c.png, b.jpg, a.jpg.
            Arrays.sort(images);
            for (int i = images.length - 1; i >= 0; i--) {
                // Lowercased so that .JPG, .JPEG and .PNG also match; any other name, such as a
                // subfolder or a .txt file, is skipped.
                String name = images[i].getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    this.files.add(images[i].getAbsolutePath());
                }
            }
        }
        // Called even when nothing was found, so a cleared list redraws as an empty grid.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        slideBackward();
    }
}
