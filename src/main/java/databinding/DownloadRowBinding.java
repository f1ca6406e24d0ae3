/*
 * Holds the card root, the delete icon and the image of one download row. The caller passes them
 * in already found, and the class does no lookup itself.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

public final class DownloadRowBinding {
    public final MaterialCardView root;
    public final AppCompatImageView ivDelete;
    public final AppCompatImageView ivImage;

    public DownloadRowBinding(MaterialCardView root, AppCompatImageView ivDelete, AppCompatImageView ivImage) {
        this.root = root;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
    }
}
