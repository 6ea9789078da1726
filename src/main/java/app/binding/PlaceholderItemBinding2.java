/*
 * Wraps the item_placeholder layout, whose root is itself a TextView, in a ViewBinding. The
 * inflate overloads inflate the layout and pass its root to bind. bind only checks for null and
 * casts, so getRoot returns the same TextView that the caller sets text on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wenx.scanner.ai.R;

/**
 * item_placeholder (the title above the home tab's "more" grid) exposes only its root; no
 * child view is looked up.
 */
public final class PlaceholderItemBinding2 implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PlaceholderItemBinding2(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the returned root has no layout params from
    // a parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderItemBinding2 bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new PlaceholderItemBinding2((TextView) rootView);
  }
}
