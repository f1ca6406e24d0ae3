/*
 * Holds process-wide static state for color state lists: a TypedValue per thread, a lock object,
 * and a weak map from a Resources and Theme pair to a SparseArray of entries. CacheKey gives that
 * pair value equality, so a freshly built key finds an existing entry. Each CacheEntry keeps a
 * Configuration beside its ColorStateList.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Shared state of ColorResourceLoader: inflated color state lists per Resources and Theme pair.
 */
public final class ResourceCache {
    /**
     * ThreadLocal gives each thread its own TypedValue.
     */
    public static ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();
    public static final Object cacheLock = new Object();
    /**
     * WeakHashMap holds its keys weakly, so an entry can vanish once nothing else refers to its
     * CacheKey.
     */
    public static WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCaches = new WeakHashMap<>();

    public static final class CacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) o;
            // resources must be non-null because its equals is called directly; theme may be null
            // on either side.
            return resources.equals(other.resources) && Objects.equals(theme, other.theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    public static final class CacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;

        public CacheEntry(ColorStateList value, Configuration configuration) {
            this.value = value;
            this.configuration = configuration;
        }
    }

    public static final class Api23 {
        /**
         * The two-argument getColorStateList that takes a Theme exists from API 23.
         */
        public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
            return resources.getColorStateList(id, theme);
        }
    }
}
