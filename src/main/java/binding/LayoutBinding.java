/*
 * Holds a list screen's views: the root, a nested progress binding, the list and the empty text.
 * It only stores what it is given and finds no views itself.
 */
package binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import internal.ProgressBinding;

public final class LayoutBinding {
    public final LinearLayoutCompat root;
    public final ProgressBinding progress;
    public final RecyclerView list;
    public final AppCompatTextView emptyText;

    public LayoutBinding(LinearLayoutCompat root, ProgressBinding progress, RecyclerView list, AppCompatTextView emptyText) {
        this.root = root;
        this.progress = progress;
        this.list = list;
        this.emptyText = emptyText;
    }
}
