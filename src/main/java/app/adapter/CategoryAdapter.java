/*
 * Binds a list of Category items to card rows in a RecyclerView, each showing the name with its
 * count and an image loaded through Glide. onCreateViewHolder inflates the row and gathers its
 * views into a CategoryRowBinding. onBindViewHolder fills them for one position and attaches a
 * CategoryClickListener that remembers that position. The adapter keeps the list and the listener
 * it was built with, and the click listener reads that listener back from the adapter when a row
 * is tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.fennodex.photoposes.R;

import model.Category;

import views.CategoryRowBinding;
import views.ViewFinder;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
  public final Context context;
  public final ArrayList<Category> categories;
  public final ItemClickListener listener;

  @Override
  public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.row_category, parent, false);
    // missingId is updated before each lookup, so the exception names the first required view the
    // layout lacks.
    int missingId = R.id.ivImage;
    AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivImage);
    if (ivImage != null) {
      missingId = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tvName);
      if (tvName != null) {
        // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
        MaterialCardView root = (MaterialCardView) view;
        return new CategoryViewHolder(new CategoryRowBinding(root, ivImage, tvName));
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onBindViewHolder(CategoryViewHolder holder, int position)
  {
    Category category = this.categories.get(position);
    // For a category named Nature with a count of 12, the label shows "Nature" on one line and
    // "[12]" on the next.
    holder.binding.tvName.setText(category.name + "\n[" + category.count + "]");
    if (!category.image.isEmpty()) {
      Glide.with(this.context).load(category.image).apply(new RequestOptions().centerCrop().dontAnimate())
          .into(holder.binding.ivImage);
    }
    holder.binding.root.setOnClickListener(new CategoryClickListener(this, position));
  }

  @Override
  public final int getItemCount()
  {
    return this.categories.size();
  }

  public CategoryAdapter(
      Context context,
      ArrayList<Category> categories,
      ItemClickListener listener
  ) {
    super();
    this.context = context;
    this.categories = categories;
    this.listener = listener;
  }

  /**
   * Declares no methods. CategoryClickListener casts it to CategoryFragment, so the listener
   * passed in must be that fragment or a tap throws ClassCastException.
   */
  public interface ItemClickListener {
  }

  public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public CategoryRowBinding binding;

    public CategoryViewHolder(CategoryRowBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
}
