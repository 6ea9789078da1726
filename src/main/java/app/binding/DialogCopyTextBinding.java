/*
 * Gives typed access to the close button and to the content and copy texts of the copy-text dialog
 * layout. Either inflate overload leads into bind. bind checks the three ids in order and builds
 * the binding only when all of them exist; otherwise it throws with the name of the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds dialog_copy_text, the dialog that shows a text and copies it.
 */
public final class DialogCopyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView copy;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private DialogCopyTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull TextView copy) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.copy = copy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's own LinearLayout root, not the parent given to inflate, even when
    // attachToParent was true.
    return rootView;
  }

  @NonNull
  public static DialogCopyTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater nothing to build LayoutParams from, so the root's layout_*
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_copy_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyTextBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // content and copy are both TextViews. The generic result is cast to the local's type, so
      // only the id decides which view each field gets.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new DialogCopyTextBinding((LinearLayout) rootView, close, content, copy);
    }
    // Reached only after a break. With content absent, for example, the message ends in
    // id/content, because close passed and copy was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
