/*
 * Wraps item_tysb, whose root is a LinearLayout, in a ViewBinding. The inflate overloads inflate
 * the layout and hand the root to bind, which rejects null and casts. Callers reach the row's
 * content only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wenx.scanner.ai.R;

/**
 * item_tysb (the general recognition entry) exposes only its root; no child view is looked up.
 */
public final class TysbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TysbItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TysbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the returned root has no layout params from
    // a parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TysbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tysb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TysbItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new TysbItemBinding((LinearLayout) rootView);
  }
}
