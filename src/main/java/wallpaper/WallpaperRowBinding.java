/*
 * Holds the views of one wallpaper row: the card root, a ConstraintLayout container, the image and
 * an overlay. inflate builds the row from R.layout.row_wallpaper and finds the three children by
 * id inside that root.
 */
package wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.fennodex.photoposes.R;

public final class WallpaperRowBinding {
    public final MaterialCardView root;
    public final ConstraintLayout container;
    public final AppCompatImageView ivImage;
    public final View overlay;

    public WallpaperRowBinding(MaterialCardView root, ConstraintLayout container, AppCompatImageView ivImage, View overlay) {
        this.root = root;
        this.container = container;
        this.ivImage = ivImage;
        this.overlay = overlay;
    }

    public static WallpaperRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view. The layout's root must be a MaterialCardView or the cast fails.
        MaterialCardView root = (MaterialCardView) inflater.inflate(R.layout.row_wallpaper, parent, false);
        return new WallpaperRowBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.ivImage),
                root.findViewById(R.id.overlay));
    }
}
