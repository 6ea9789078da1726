/*
 * Wraps one inflated item_home_more layout so callers reach its root and three children through
 * typed final fields instead of repeated view lookups. Both inflate overloads end in bind, which
 * resolves every child once and either returns a complete binding or throws. The binding holds
 * view references only and keeps no other state, so it is valid as long as that view tree is.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds item_home_more, one entry of the home tab's "more" grid.
 */
public final class ItemHomeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemHomeMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hot,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.hot = hot;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater makes no parent-based layout params for the root, and
    // attaching is off, so no parent is ever touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_more, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws, the new view is still left inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMoreBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.hot;
      ImageView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemHomeMoreBinding((ConstraintLayout) rootView, hot, icon, title);
    }
    // Only a break reaches this line, so id holds the first child found missing. For example, a
    // layout lacking hot gives "Missing required view with ID: " followed by a name of the form
    // package:id/hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
