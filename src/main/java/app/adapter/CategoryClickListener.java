package app.adapter;

import android.content.Intent;
import android.view.View;

import category.CategoryFragment;

import com.fennodex.photoposes.R;
import com.fennodex.photoposes.activity.SubCategoryActivity;

/**
 * Opens SubCategoryActivity for the tapped category. The row position is captured when the row is
 * bound, not read again on click.
 */
public final class CategoryClickListener implements View.OnClickListener {
  public final CategoryAdapter adapter;
  public final int position;

  @Override
  public final void onClick(View view)
  {
    CategoryAdapter.ItemClickListener listener = this.adapter.listener;
    // With no listener the click does nothing. The listener must be a CategoryFragment, or the
    // cast throws ClassCastException.
    if (listener != null) {
      int pos = this.position;
      CategoryFragment fragment = (CategoryFragment) listener;
      Intent intent = new Intent(fragment.requireActivity(), SubCategoryActivity.class);
      intent.putExtra("categoryInfo", fragment.items.get(pos));
      // Starts the activity through the fragment's host. A detached fragment has no host, so this
      // throws rather than start an activity without a context.
      fragment.startActivity(intent);
      fragment.requireActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
  }

  public CategoryClickListener(
      CategoryAdapter adapter,
      int position
  ) {
    super();
    this.adapter = adapter;
    this.position = position;
  }
}
