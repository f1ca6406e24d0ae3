/*
 * Forwards view creation, binding and item count to an inner WallpaperAdapter, then replaces each
 * bound row's click handler with one that knows the row's position. The inner adapter is built
 * with a null listener, and taps are wired here instead.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import model.Wallpaper;

import java.util.ArrayList;

/**
 * The pose grid of WallPaperActivity: rows as WallpaperAdapter draws them, taps to
 * WallpaperPageClickListener.
 */
public final class WallPaperListAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
  public final WallpaperAdapter rows;
  public final ItemClickListener listener;

  public WallPaperListAdapter(Context context, ArrayList<Wallpaper> wallpapers, ItemClickListener listener) {
    super();
    this.rows = new WallpaperAdapter(context, wallpapers, null);
    this.listener = listener;
  }

  @Override
  public final WallpaperAdapter.WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return this.rows.onCreateViewHolder(parent, viewType);
  }

  @Override
  public final void onBindViewHolder(WallpaperAdapter.WallpaperViewHolder holder, int position)
  {
    this.rows.onBindViewHolder(holder, position);
    // Set after the inner bind so that this listener replaces any click handler that bind set. The
    // position is captured when the row is bound.
    holder.binding.root.setOnClickListener(new WallpaperPageClickListener(this, position));
  }

  @Override
  public final int getItemCount()
  {
    // The count comes from the inner adapter, so the two never disagree about size.
    return this.rows.getItemCount();
  }

  public interface ItemClickListener {
  }
}
