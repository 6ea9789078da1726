/*
 * Gives typed access to the four text children of one item_image_recog_dish_result row. inflate
 * creates the row and then calls bind on it, while bind alone serves a row that already exists,
 * such as one being recycled. Either way, every child is looked up once up front, and a missing
 * one aborts with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds item_image_recog_dish_result, one row of the dish recognition result.
 */
public final class ItemImageRecogDishResultBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot's return type and the cast in bind both use it.
   * Changing the layout's root element means changing both together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calorie;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private ItemImageRecogDishResultBinding(@NonNull LinearLayout rootView, @NonNull TextView calorie,
      @NonNull TextView desc, @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.calorie = calorie;
    this.desc = desc;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageRecogDishResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, the one combination in which a null parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageRecogDishResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_recog_dish_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageRecogDishResultBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.calorie;
      TextView calorie = ViewBindings.findChildViewById(rootView, id);
      if (calorie == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new ItemImageRecogDishResultBinding((LinearLayout) rootView, calorie, desc, name,
          value);
    }
    // id was set just before the lookup that failed. So with calorie present and desc absent, the
    // message names desc, and value is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
