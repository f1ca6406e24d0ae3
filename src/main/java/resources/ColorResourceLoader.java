/*
 * Resolves a ColorStateList for a resource id, reusing a cached one keyed by Resources and theme
 * while its stored configuration still matches. On a miss it reads the resource's TypedValue. For
 * non-color-int types it inflates the XML against the theme and caches the result under the shared
 * lock; otherwise it leaves the lookup to the framework, through the Api23 helper from API 23 on.
 * loadDrawable hands the id straight to AppCompat's ResourceManagerInternal.
 */
package resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import res.ResourceCache;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class ColorResourceLoader {
    public static ColorStateList loadColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourceCache.CacheKey cacheKey = new ResourceCache.CacheKey(resources, theme);
        ColorStateList inflated;
        ColorStateList result;
        // Look for a cached list that was built for the current configuration.
        lookup: {
            synchronized (ResourceCache.cacheLock) {
                SparseArray<ResourceCache.CacheEntry> entries = ResourceCache.colorStateCaches.get(cacheKey);
                inflated = null;
                if (entries != null && entries.size() > 0) {
                    ResourceCache.CacheEntry entry = entries.get(id);
                    if (entry != null) {
                        if (entry.configuration.equals(resources.getConfiguration())) {
                            result = entry.value;
                            break lookup;
                        }
                        // An entry built under another configuration is dropped, so the miss path
                        // below replaces it.
                        entries.remove(id);
                    }
                }
                result = null;
            }
        }
        if (result == null) {
            ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValue;
            // One TypedValue per thread is created on first use and reused on later calls.
            TypedValue value = threadLocal.get();
            if (value == null) {
                value = new TypedValue();
                threadLocal.set(value);
            }
            // Passing true resolves reference chains, so type describes the final value.
            resources.getValue(id, value, true);
            int type = value.type;
            // Plain color values are left to the framework; anything else is inflated from XML.
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser xml = resources.getXml(id);
                try {
                    inflated = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                } finally {
                    // The parser is closed whether inflation succeeded or threw.
                    xml.close();
                }
            }
            if (inflated != null) {
                synchronized (ResourceCache.cacheLock) {
                    WeakHashMap<ResourceCache.CacheKey, SparseArray<ResourceCache.CacheEntry>> caches = ResourceCache.colorStateCaches;
                    SparseArray<ResourceCache.CacheEntry> entries = caches.get(cacheKey);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(cacheKey, entries);
                    }
                    // The current configuration is stored with the entry so the lookup above can
                    // tell when it has gone stale.
                    entries.append(id, new ResourceCache.CacheEntry(inflated, cacheKey.resources.getConfiguration()));
                    result = inflated;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                result = ResourceCache.Api23.getColorStateList(resources, id, theme);
            } else {
                result = resources.getColorStateList(id);
            }
        }
        return result;
    }

    public static Drawable loadDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
