/*
 * Wraps layout_zoom, whose root is a single TextView, in a ViewBinding. The inflate overloads
 * inflate the layout, add it to the parent when asked, and pass the root to bind, which rejects
 * null and casts. The caller writes the text through getRoot.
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
 * layout_zoom, included as zoom in activity_scan, is a single TextView (the zoom ratio); no child
 * view is looked up.
 */
public final class ZoomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ZoomBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the returned root has no layout params from
    // a parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the same checks apply on both
    // paths.
    return bind(root);
  }

  @NonNull
  public static ZoomBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ZoomBinding((TextView) rootView);
  }
}
