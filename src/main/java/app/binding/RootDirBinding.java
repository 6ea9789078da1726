/*
 * Wraps layout_root_dir, whose root is a single TextView, in a ViewBinding. Both inflate overloads
 * inflate the layout and hand the root to bind, which rejects null and casts. getRoot then returns
 * that TextView for the caller to fill in.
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
 * layout_root_dir, included as root_dir in activity_document_move, is a single TextView (the
 * documents root of the folder path); no child view is looked up.
 */
public final class RootDirBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RootDirBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RootDirBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the returned root has no layout params from
    // a parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_root_dir, parent, false);
    // Adding the root after inflation keeps the layout params that inflate built from the parent
    // and the XML.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootDirBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new RootDirBinding((TextView) rootView);
  }
}
