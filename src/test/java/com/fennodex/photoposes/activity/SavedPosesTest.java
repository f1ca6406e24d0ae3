/*
 * Covers the screens for saved poses. The downloads screen is tested over a real folder in public
 * Pictures storage: deleting with either dialog answer, and opening a file in the detail viewer.
 * The favourite toggle on a pose's detail screen is checked through the favourites list and
 * through its database table. downloads() creates the folder and two empty image files before
 * building the screen. firstRow and answerDelete lay the list out and act on its first row.
 */
package com.fennodex.photoposes.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.db.PhotoPoseDbHelper;

import com.fennodex.photoposes.R;

import java.io.File;

import model.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedPosesTest {

    /**
     * Set by downloads() so that tests can count the files left on disk after a delete.
     */
    private File folder;

    /** My Downloads over a folder holding a.png and b.jpg. */
    private MyDownloadActivity downloads() throws Exception {
        // The my_downloads string serves as the folder name and is also passed as the screen
        // title.
        String directory = RuntimeEnvironment.getApplication().getString(R.string.my_downloads);
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + File.separator + directory);
        // mkdirs also creates any missing parent folders. Two empty files are enough for the
        // listing, delete and open tests.
        folder.mkdirs();
        new File(folder, "a.png").createNewFile();
        new File(folder, "b.jpg").createNewFile();
        Intent intent = new Intent().putExtra("title", directory).putExtra("directory", directory);
        return Robolectric.buildActivity(MyDownloadActivity.class, intent).setup().get();
    }

    /** Lays the list out and returns its first row. */
    private static View firstRow(RecyclerView list) {
        // Without a layout pass the RecyclerView has no child views, and getChildAt would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static void answerDelete(MyDownloadActivity activity, int button) {
        // Clicks the first row's delete icon, then the given dialog button. Idling the main looper
        // afterwards lets any posted updates run before the caller asserts.
        firstRow(activity.findViewById(R.id.rvList)).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsFolderImagesAndYesDeletesOne() throws Exception {
        MyDownloadActivity activity = downloads();
        RecyclerView list = activity.findViewById(R.id.rvList);
        assertEquals(2, list.getAdapter().getItemCount());

        // Answering yes removes one file from disk and one row from the adapter.
        answerDelete(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, folder.list().length);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void deleteNoKeepsBoth() throws Exception {
        MyDownloadActivity activity = downloads();
        // Answering no leaves both files and both rows.
        answerDelete(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, folder.list().length);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }

    @Test
    public void tapShowsImageWithFolderAsTitle() throws Exception {
        MyDownloadActivity activity = downloads();
        firstRow(activity.findViewById(R.id.rvList)).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The image extra is the first entry of the screen's files list.
        assertEquals(activity.files.get(0), intent.getStringExtra("image"));

        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup().get();
        // The viewer's toolbar title shows the folder name the downloads screen was opened with.
        assertEquals(activity.directory, ((TextView) detail.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    private static WallPaperDetailActivity detail() {
        Wallpaper pose = new Wallpaper();
        pose.url = "http://127.0.0.1:1/pose.png";
        pose.image = "http://127.0.0.1:1/thumb.png";
        pose.width = "600";
        pose.height = "900";
        pose.categoryName = "Couple";
        pose.subCategoryName = "Beach";
        Intent intent = new Intent().putExtra("wallpaperInfo", pose);
        return Robolectric.buildActivity(WallPaperDetailActivity.class, intent).setup().get();
    }

    @Test
    public void favouriteListsInMyFavoriteAndOpensFromThere() {
        // A single click marks the pose as a favourite, and MyFavoriteActivity then lists it.
        detail().findViewById(R.id.ivFavorite).performClick();

        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.rvList);
        assertEquals(1, list.getAdapter().getItemCount());
        firstRow(list).performClick();
        Intent intent = shadowOf(favorites).getNextStartedActivity();
        assertEquals(WallPaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Opening the pose from favourites hands back the stored pose, which is identified by its
        // URL.
        assertEquals("http://127.0.0.1:1/pose.png", ((Wallpaper) intent.getSerializableExtra("wallpaperInfo")).url);
    }

    @Test
    public void favouriteOnThenOffLeavesAnEmptyList() {
        WallPaperDetailActivity detail = detail();
        detail.findViewById(R.id.ivFavorite).performClick();
        // A second click reverses the first.
        detail.findViewById(R.id.ivFavorite).performClick();
        // The rows of tblFavourite are counted through the helper, so removal is checked in
        // storage as well as in the list.
        assertEquals(0, DatabaseUtils.queryNumEntries(
                new PhotoPoseDbHelper(detail).getReadableDatabase(), "tblFavourite"));

        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) favorites.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }
}
