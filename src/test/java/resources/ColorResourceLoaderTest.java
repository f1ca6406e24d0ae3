/*
 * Checks ColorResourceLoader under Robolectric. An XML color state list is expected to be inflated
 * once for each resources-and-theme pair: a second load with the same context returns the same
 * object, while a context with another theme gets a new one. A plain color resource such as
 * android.R.color.black still yields a list whose default is that color, but the loader does not
 * put it in ResourceCache.colorStateCaches. loadDrawable must also resolve an AppCompat drawable.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import res.ResourceCache;

@RunWith(RobolectricTestRunner.class)
public class ColorResourceLoaderTest {
    private static final int LIST = androidx.appcompat.R.color.abc_primary_text_material_light;

    @Test
    public void xmlListIsInflatedOncePerThemeAndPlainColourIsLeftToFramework() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList first = ColorResourceLoader.loadColorStateList(context, LIST);
        assertNotNull(first);
        assertSame(first, ColorResourceLoader.loadColorStateList(context, LIST));
        Context themed = new ContextThemeWrapper(context, android.R.style.Theme_Material);
        assertNotSame(first, ColorResourceLoader.loadColorStateList(themed, LIST));

        ColorStateList black = ColorResourceLoader.loadColorStateList(context, android.R.color.black);
        assertEquals(Color.BLACK, black.getDefaultColor());
        // The cache for this context's resources and theme is dereferenced directly, so it must
        // already exist from the XML loads above; only the black entry is expected to be absent.
        assertNull(ResourceCache.colorStateCaches.get(new ResourceCache.CacheKey(
                context.getResources(), context.getTheme())).get(android.R.color.black));

        assertNotNull(ColorResourceLoader.loadDrawable(context,
                androidx.appcompat.R.drawable.abc_list_divider_mtrl_alpha));
    }
}
