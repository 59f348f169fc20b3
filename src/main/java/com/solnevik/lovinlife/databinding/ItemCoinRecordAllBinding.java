/*
 * Binds the item_coin_record_all layout. inflate creates the views and passes them to bind, which
 * finds four children by id in a fixed order and builds the binding only if none is absent. The
 * first absent id leaves the labelled block and is reported by resource name, so a constructed
 * binding never holds a null view.
 */
package com.solnevik.lovinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovinlife.R;

public final class ItemCoinRecordAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineBorder;

  @NonNull
  public final TextView tvCoinTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private. bind is the only caller and has already checked each of the four views.
   */
  private ItemCoinRecordAllBinding(@NonNull ConstraintLayout rootView, @NonNull View lineBorder,
      @NonNull TextView tvCoinTime, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.lineBorder = lineBorder;
    this.tvCoinTime = tvCoinTime;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRecordAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRecordAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item, not the parent. When the flag is true the
    // caller must supply a parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_coin_record_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRecordAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If line_border and tv_price are both absent,
      // the message names line_border.
      id = R.id.line_border;
      // lineBorder is typed as a plain View, so any view class with this id is accepted.
      View lineBorder = ViewBindings.findChildViewById(rootView, id);
      if (lineBorder == null) {
        break missingId;
      }

      id = R.id.tv_coin_time;
      TextView tvCoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast fails if the view passed to bind is
      // not a ConstraintLayout.
      return new ItemCoinRecordAllBinding((ConstraintLayout) rootView, lineBorder, tvCoinTime,
          tvName, tvPrice);
    }
    // Converts the failed id into its package:type/entry name. A missing tv_coin_time, for
    // example, yields a message ending in id/tv_coin_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
