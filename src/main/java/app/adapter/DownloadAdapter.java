/*
 * Shows saved image paths as card rows, each with a thumbnail and a delete icon.
 * onCreateViewHolder inflates the row and checks that both image views exist before wrapping them
 * in a DownloadRowBinding. onBindViewHolder loads the thumbnail and attaches two listeners that
 * carry the row's position: one for deleting and one for opening the image.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.fennodex.photoposes.R;

import databinding.DownloadRowBinding;

import views.ViewFinder;

import java.util.ArrayList;

public final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
  public final Context context;
  public final ArrayList<String> paths;
  public final ItemClickListener listener;

  @Override
  public final DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.row_my_download, parent, false);
    // The ID being checked is recorded before each lookup, so the thrown message names the view
    // that was not found.
    int missingId = R.id.ivDelete;
    AppCompatImageView ivDelete = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivDelete);
    if (ivDelete != null) {
      missingId = R.id.ivImage;
      AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivImage);
      if (ivImage != null) {
        MaterialCardView root = (MaterialCardView) view;
        return new DownloadViewHolder(new DownloadRowBinding(root, ivDelete, ivImage));
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onBindViewHolder(DownloadViewHolder holder, int position)
  {
    String path = this.paths.get(position);
    if (!path.isEmpty()) {
      // Thumbnails are decoded at 200 by 200 pixels rather than at full size.
      Glide.with(this.context).load(path).fitCenter().apply(new RequestOptions().centerCrop().dontAnimate().override(200, 200)).into(holder.binding.ivImage);
    }
    // The delete icon has its own listener, so a tap on it is handled there and not by the card's
    // open listener.
    holder.binding.ivDelete.setOnClickListener(new DeleteClickListener(this, position));
    holder.binding.root.setOnClickListener(new DownloadClickListener(this, position));
  }

  @Override
  public final int getItemCount()
  {
    return this.paths.size();
  }

  public DownloadAdapter(
      Context context,
      ArrayList<String> actualImages,
      ItemClickListener listener
  ) {
    super();
    this.context = context;
    this.paths = actualImages;
    this.listener = listener;
  }

  /**
   * Declares no methods. Both click listeners cast it to MyDownloadActivity.
   */
  public interface ItemClickListener {
  }

  public final class DownloadViewHolder extends RecyclerView.ViewHolder {

    public DownloadRowBinding binding;

    public DownloadViewHolder(DownloadRowBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
}
