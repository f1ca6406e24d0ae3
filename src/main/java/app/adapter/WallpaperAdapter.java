/*
 * Lays out Wallpaper items in a staggered grid, sizing each cell to the wallpaper's own
 * width-to-height ratio. Each image is loaded through Glide at half the screen's size. A single
 * ConstraintSet is reused for every bind, and each row's tap goes to a FavoriteClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennodex.photoposes.R;

import display.DisplayUtils;

import model.Wallpaper;

import wallpaper.WallpaperRowBinding;

import java.util.ArrayList;
import java.util.Locale;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
  public final Context context;
  public final ArrayList<Wallpaper> wallpapers;
  public final ItemClickListener listener;
  public final ConstraintSet constraintSet;
  /**
   * These hold half the screen width and height, set in the constructor and used as the Glide
   * target size.
   */
  public int itemWidth;
  public int itemHeight;

  @Override
  public final WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new WallpaperViewHolder(WallpaperRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
  }

  @Override
  public final void onBindViewHolder(WallpaperViewHolder holder, int position)
  {
    StaggeredGridLayoutManager.LayoutParams layoutParams =
        (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
    // Keeps every item in one column of the staggered grid instead of spanning all columns.
    layoutParams.setFullSpan(false);
    Wallpaper wallpaper = this.wallpapers.get(position);
    // width and height are strings and must parse as integers, or this throws
    // NumberFormatException. For example, "1080" and "1920" give "1080:1920".
    String ratio = String.format(Locale.getDefault(), "%d:%d", Integer.parseInt(wallpaper.width), Integer.parseInt(wallpaper.height));
    // clone copies this row's current constraints into the shared set and replaces whatever the
    // last bind left there, so no ratio from an earlier row carries over.
    this.constraintSet.clone(holder.binding.container);
    this.constraintSet.setDimensionRatio(holder.binding.ivImage.getId(), ratio);
    // The overlay gets the same ratio, so both views take the same shape.
    this.constraintSet.setDimensionRatio(holder.binding.overlay.getId(), ratio);
    this.constraintSet.applyTo(holder.binding.container);
    if (!wallpaper.image.isEmpty()) {
      // On a 1080 by 2340 screen, the image is requested at 540 by 1170 pixels.
      Glide.with(this.context).load(wallpaper.image).apply(new RequestOptions().dontAnimate().override(this.itemWidth, this.itemHeight))
          .into(holder.binding.ivImage);
    }
    holder.binding.root.setOnClickListener(new FavoriteClickListener(this, position));
    holder.itemView.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_list));
  }

  @Override
  public final int getItemCount()
  {
    return this.wallpapers.size();
  }

  public WallpaperAdapter(
      Context context,
      ArrayList<Wallpaper> wallpapers,
      ItemClickListener listener
  ) {
    super();
    this.context = context;
    this.wallpapers = wallpapers;
    this.listener = listener;
    this.constraintSet = new ConstraintSet();
    this.itemWidth = DisplayUtils.getScreenWidth(context);
    this.itemWidth = this.itemWidth / 2;
    this.itemHeight = DisplayUtils.getScreenHeight(context);
    this.itemHeight = this.itemHeight / 2;
  }

  public interface ItemClickListener {
  }

  public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public WallpaperRowBinding binding;

    public WallpaperViewHolder(WallpaperRowBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
}
