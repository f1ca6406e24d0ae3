/*
 * Fills side-menu rows with each MenuItem's title and icon and attaches a MenuItemClickListener to
 * each row. onCreateViewHolder inflates the row, checks that its icon and title views exist, and
 * wraps them in a MenuRowBinding whose root must be a CardView.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodex.photoposes.R;

import menu.MenuRowBinding;

import model.MenuItem;

import views.ViewFinder;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
  public final ArrayList<MenuItem> menuItems;
  public final ItemClickListener listener;

  @Override
  public final MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.row_menu, parent, false);
    // missingId always holds the ID of the view being looked up, so the exception names whichever
    // one is absent.
    int missingId = R.id.iv_menu_icon;
    AppCompatImageView ivMenuIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_menu_icon);
    if (ivMenuIcon != null) {
      missingId = R.id.tv_menu_title;
      AppCompatTextView tvMenuTitle = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_menu_title);
      if (tvMenuTitle != null) {
        CardView root = (CardView) view;
        return new MenuViewHolder(new MenuRowBinding(root, ivMenuIcon, tvMenuTitle));
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onBindViewHolder(MenuViewHolder holder, int position)
  {
    holder.binding.tvMenuTitle.setText(this.menuItems.get(position).title);
    // The icon field is used as a drawable resource ID.
    holder.binding.ivMenuIcon.setImageResource(this.menuItems.get(position).icon);
    // The listener is set on the row each time it is bound, and it carries this position.
    holder.itemView.setOnClickListener(new MenuItemClickListener(this, position));
  }

  @Override
  public final int getItemCount()
  {
    // A null list counts as empty, so RecyclerView never asks to bind a row and the list is never
    // read.
    return this.menuItems != null ? this.menuItems.size() : 0;
  }

  public MenuAdapter(
      ArrayList<MenuItem> menuItems,
      ItemClickListener listener
  ) {
    super();
    this.menuItems = menuItems;
    this.listener = listener;
  }

  /**
   * Declares no methods. MenuItemClickListener casts it to MainActivity.
   */
  public interface ItemClickListener {
  }

  public final class MenuViewHolder extends RecyclerView.ViewHolder {

    public MenuRowBinding binding;

    public MenuViewHolder(MenuRowBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
}
