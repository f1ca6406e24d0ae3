/*
 * Exercises the home screen and WebViewActivity against the local web API under Robolectric. home
 * starts the API, using its default data for an empty string and otherwise serving the given JSON
 * from a temp file, and then sets up MainActivity. layOut measures the category list at 1080 by
 * 4000, so its rows exist and its end is in view. Each test keeps its server in one field, and
 * stopApi stops that server afterwards.
 */
package com.fennodex.photoposes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import category.CategoryFragment;

import com.fennodex.photoposes.activity.MainActivity;
import com.fennodex.photoposes.activity.SubCategoryActivity;
import com.fennodex.photoposes.activity.WebViewActivity;

import model.Category;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import webapi.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiServer server;

    @After
    public void stopApi() {
        server.stop();
    }

    private MainActivity home(String data) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), data.getBytes());
        server = data.isEmpty() ? Platform.startApi() : Platform.startApi(file);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void showsPagesOfFiveUntilTotalAndOpensACategory() throws Exception {
        MainActivity main = home("");
        RecyclerView list = main.findViewById(R.id.rvCategory);
        // The first page holds five categories.
        Platform.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Home", main.binding.toolbar.title.getText().toString());
        layOut(list);
        // A card name shows as the name, then a line break, then a number in brackets.
        assertEquals("Couple\n[3]", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // The end of the list is in view: the next page comes, and then no more past total.
        Platform.await(() -> list.getAdapter().getItemCount() == 7);
        layOut(list);
        // The pause and a poll that passes at once give any further page request time to land, so
        // the counts below would catch a load past the total.
        Thread.sleep(300);
        Platform.await(() -> true);
        CategoryFragment fragment = (CategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // After two pages the page counter stands at 3.
        assertEquals(3, fragment.currentPage);
        assertEquals(7, list.getAdapter().getItemCount());

        // The third row is Wedding; clicking it starts SubCategoryActivity with that Category in
        // the categoryInfo extra.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Wedding", ((Category) intent.getSerializableExtra("categoryInfo")).name);
    }

    @Test
    public void failedPageIsAskedForAgainOnTheNextScroll() throws Exception {
        MainActivity main = home("");
        RecyclerView list = main.findViewById(R.id.rvCategory);
        Platform.await(() -> list.getAdapter().getItemCount() == 5);
        // With the server down, the layout below brings the end of the list into view and the next
        // page request fails; the progress view turning GONE shows that the request has finished.
        server.stop();
        layOut(list);
        View progress = main.findViewById(R.id.llProgress);
        Platform.await(() -> progress.getVisibility() == View.GONE);

        // The new server is kept in the field so that stopApi stops this one too.
        server = Platform.startApi();
        // Scrolled away from the end and back to it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1);
        layOut(list);
        // The page that failed is requested again and arrives, bringing the count to seven.
        Platform.await(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void noCategoriesShowsTheServersMessage() throws Exception {
        // An empty categories array hides the list and shows tv_no_data instead.
        MainActivity main = home("{\"categories\":[]}");
        TextView noData = main.findViewById(R.id.tv_no_data);
        Platform.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No categories found", noData.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.rvCategory).getVisibility());
    }

    @Test
    public void updateMessageAsksToUpdate() throws Exception {
        // A notice in the reply raises a dialog. The positive button opens the store page for this
        // package, and the negative button finishes the activity.
        MainActivity main = home("{\"notice\":\"New update available\",\"categories\":[]}");
        Platform.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Platform.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.fennodex.photoposes",
                shadowOf(main).getNextStartedActivity().getData().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Platform.await(main::isFinishing);
    }

    @Test
    public void pagesShowTheirHtmlOrTheServersMessage() throws Exception {
        server = Platform.startApi();
        // A known slug loads HTML into the WebView; the check only requires a tag character in the
        // loaded data.
        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("title", "Terms").putExtra("slug", "terms-n-condition")).setup().get();
        Platform.await(() -> shadowOf(terms.binding.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms.binding.webView).getLastLoadDataWithBaseURL().data.contains("<"));

        // An unknown slug shows a toast instead of loading a page.
        Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("slug", "nothing")).setup();
        Platform.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Page not found", ShadowToast.getTextOfLatestToast());
    }
}
