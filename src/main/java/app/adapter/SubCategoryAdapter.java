/*
 * Shows SubCategory items as card rows whose label is the name above a bracketed, shortened count,
 * with an image loaded through Glide. onCreateViewHolder inflates the row and checks its views.
 * onBindViewHolder formats the label, loads the image and attaches a SubCategoryClickListener
 * holding the row's position. Unlike the other adapters, its fields are not final.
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

import databinding.SubCategoryRowBinding;

import model.SubCategory;

import views.ViewFinder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public final class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
  public Context context;
  public ArrayList<SubCategory> subCategories;
  public ItemClickListener listener;

  @Override
  public final SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.row_sub_category, parent, false);
    int missingId = R.id.ivImage;
    AppCompatImageView ivImage = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivImage);
    if (ivImage != null) {
      missingId = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tvName);
      if (tvName != null) {
        MaterialCardView root = (MaterialCardView) view;
        return new SubCategoryViewHolder(new SubCategoryRowBinding(root, ivImage, tvName));
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onBindViewHolder(SubCategoryViewHolder holder, int position)
  {
    SubCategory subCategory = this.subCategories.get(position);
    StringBuilder sb = new StringBuilder();
    sb.append(subCategory.name);
    sb.append("\n");
    sb.append("[");
    // The count goes through BigDecimal and longValue, so any fractional part is dropped before
    // formatting.
    BigDecimal bigDecimal = new BigDecimal(subCategory.count);
    String format;
    // Shortens large counts with a suffix, e.g. 1500 -> "1.5k"
    char[] suffixes = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
    long longValue = bigDecimal.longValue();
    // A count of 0 makes log10 negative infinity, which the int cast turns into Integer.MIN_VALUE,
    // so the full-format branch prints "0".
    int log10 = (int) Math.floor(Math.log10(longValue));
    int suffixIndex = log10 / 3;
    // Below 1000 the count prints in full, e.g. 999 gives "999". For 12,345,678, log10 is 7 and
    // suffixIndex is 2, giving "12.3M".
    if (log10 < 3 || suffixIndex >= suffixes.length) {
      format = new DecimalFormat("#,##0").format(longValue);
    } else {
      // DecimalFormat rounds half-even by default, so 1250 gives 1.25 and prints "1.2k", while
      // 1350 prints "1.4k".
      format = new DecimalFormat("#0.0").format(longValue / Math.pow(10.0d,
          suffixIndex * 3)) + suffixes[suffixIndex];
    }
    sb.append(format);
    sb.append("]");
    holder.binding.tvName.setText(sb.toString());
    // An empty image string skips the Glide request. Otherwise centerCrop fills the image view.
    if (!subCategory.image.isEmpty()) {
      Glide.with(this.context).load(subCategory.image).apply(new RequestOptions().centerCrop().dontAnimate()).into(
          holder.binding.ivImage);
    }
    // The listener keeps the position given at bind time.
    holder.binding.root.setOnClickListener(new SubCategoryClickListener(this, position));
  }

  @Override
  public final int getItemCount()
  {
    return this.subCategories.size();
  }

  public SubCategoryAdapter(Context context, ArrayList<SubCategory> subCategories,
                            ItemClickListener listener)
  {
    super();
    this.context = context;
    this.subCategories = subCategories;
    this.listener = listener;
  }

  /**
   * Declares no methods. SubCategoryClickListener casts it to SubCategoryActivity.
   */
  public interface ItemClickListener {
  }

  public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
    public SubCategoryRowBinding binding;

    public SubCategoryViewHolder(SubCategoryRowBinding binding)
    {
      super(binding.root);
      this.binding = binding;
    }
  }
}
