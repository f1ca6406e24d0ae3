package com.fennodex.photoposes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SubCategoryAdapter;
import app.screen.ReviewCompleteListener;

import com.fennodex.photoposes.Platform;
import com.fennodex.photoposes.R;
import com.google.android.play.core.review.testing.FakeReviewManager;

import fullscreen.FullScreenAd;

import model.Category;
import model.SubCategory;
import model.Wallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import webapi.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PosesTest {
    private ApiServer server;

    @Before
    public void startApi() throws Exception {
        server = Platform.startApi();
    }

    @After
    public void stopApi() {
        server.stop();
    }

    /**
     * Platform.await polls for about ten seconds until the loaded rows arrive. The list is then
     * measured and laid out at 1080 by 6000 pixels, so the rows exist as children that can be
     * clicked.
     */
    private static RecyclerView shownList(android.app.Activity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rvList);
        Platform.await(() -> list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    @Test
    public void aCategoryListsItsSubcategoriesAndATapListsThePoses() throws Exception {
        Category wedding = new Category();
        wedding.id = "3";
        wedding.name = "Wedding";
        SubCategoryActivity subCategories = Robolectric.buildActivity(SubCategoryActivity.class,
                new Intent().putExtra("categoryInfo", wedding)).setup().get();
        RecyclerView list = shownList(subCategories, 3);
        // Each row shows the name and, on the next line, the pose count in brackets.
        assertEquals("Bride\n[3]", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The loaded interstitial shows first; its dismissal opens the subcategory.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(subCategories).getNextStartedActivity();
        assertEquals(WallPaperActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is reused to build the next screen, so the grid loads from the extras
        // the category screen put into it.
        WallPaperActivity poses = Robolectric.buildActivity(WallPaperActivity.class, intent).setup().get();
        RecyclerView grid = shownList(poses, 3);
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(poses).getNextStartedActivity();
        assertEquals(WallPaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen must receive the pose at the tapped position, index 1. The two are
        // compared by URL.
        assertEquals(poses.wallpapers.get(1).url, ((Wallpaper) detail.getSerializableExtra("wallpaperInfo")).url);
    }

    @Test
    public void everyFourthPoseTapGoesThroughTheInterstitial() throws Exception {
        SubCategory bride = new SubCategory();
        bride.id = "31";
        bride.name = "Bride";
        WallPaperActivity poses = Robolectric.buildActivity(WallPaperActivity.class,
                new Intent().putExtra("subCategoryInfo", bride)).setup().get();
        RecyclerView grid = shownList(poses, 3);
        // The ad is kept for an identity check, because showing an ad loads a replacement.
        FullScreenAd ad = poses.interstitialAd;
        // Taps 1 to 3 only count up: the same ad stays in place and clickCount equals the tap
        // number.
        for (int tap = 1; tap <= 3; tap++) {
            grid.getChildAt(0).performClick();
            assertSame(ad, poses.interstitialAd);
            assertEquals(tap, poses.clickCount);
        }
        // The fourth tap shows the ad, which replaces interstitialAd and resets clickCount to 0.
        grid.getChildAt(0).performClick();
        assertNotSame(ad, poses.interstitialAd);
        assertEquals(0, poses.clickCount);
    }

    @Test
    public void countsAreShortenedFromAThousand() {
        ArrayList<SubCategory> items = new ArrayList<>();
        // 999 stays as it is, 1000 becomes 1.0k and 0 stays 0. This covers both sides of the
        // thousand boundary and zero.
        for (String count : new String[]{"999", "1000", "0"}) {
            SubCategory item = new SubCategory();
            item.name = "N";
            item.image = "";
            item.count = count;
            items.add(item);
        }
        // The adapter is used without an activity, so a context themed with AppTheme supplies the
        // styles its rows inflate with.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The third argument is null; the rows are bound but never clicked.
        SubCategoryAdapter adapter = new SubCategoryAdapter(context, items, null);
        FrameLayout parent = new FrameLayout(context);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each position gets its own holder, created against a plain FrameLayout and bound
            // directly, with no RecyclerView involved.
            SubCategoryAdapter.SubCategoryViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            shown[i] = holder.binding.tvName.getText().toString();
        }
        assertEquals("N\n[999]", shown[0]);
        assertEquals("N\n[1.0k]", shown[1]);
        assertEquals("N\n[0]", shown[2]);
    }

    private WallPaperDetailActivity detail() {
        Wallpaper pose = new Wallpaper();
        pose.url = server.baseUrl() + "/images/red.png";
        pose.image = pose.url;
        pose.subCategoryName = "Bride";
        return Robolectric.buildActivity(WallPaperDetailActivity.class,
                new Intent().putExtra("wallpaperInfo", pose)).setup().get();
    }

    @Test
    public void downloadSavesAFileThatMyDownloadsLists() throws Exception {
        detail().binding.ivDownload.performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Photo Poses/My Downloads");
        // The download finishes asynchronously, so the test waits until the success toast is the
        // latest toast.
        Platform.await(() -> "Image downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first listed file is checked. A length above zero shows that bytes were
        // written.
        assertTrue(new File(folder, folder.list()[0]).length() > 0);
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class,
                new Intent().putExtra("directory", "My Downloads")).setup().get();
        // A downloads screen opened on the same folder finds exactly the one saved file.
        assertEquals(1, downloads.files.size());
    }

    @Test
    public void aGrantedReviewHidesTheProgressUntilTheFlowEnds() throws Exception {
        WallPaperDetailActivity detail = detail();
        // The Play review library's fake manager completes the review request locally.
        FakeReviewManager reviews = new FakeReviewManager(detail);
        // The completed request is handed straight to the listener. The progress bar is hidden
        // right afterwards and becomes visible again once the review flow ends, which await waits
        // for.
        new ReviewCompleteListener(detail, reviews).onComplete(reviews.requestReviewFlow());
        assertEquals(View.GONE, detail.binding.progressBar.getVisibility());
        Platform.await(() -> detail.binding.progressBar.getVisibility() == View.VISIBLE);
    }
}
