/*
 * Inflates or wraps the item_pic_trans_result layout and holds its ConstraintLayout root and the
 * two ImageViews named image and original. Both inflate overloads end in bind, which finds each
 * child by id and builds the binding only when every child is present. The private constructor
 * leaves bind as the only way to create one, so the fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds item_pic_trans_result: the original picture and, over it, the translated one.
 */
public final class PicTransResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView original;

  private PicTransResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView original) {
    this.rootView = rootView;
    this.image = image;
    this.original = original;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicTransResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, so the
    // caller supplies layout params when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicTransResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pic_trans_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicTransResultItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // This is a labeled block. Each failed lookup breaks out past the return, and id is left
    // holding the first missing child, so image is reported before original when both are absent.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.original;
      ImageView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new PicTransResultItemBinding((ConstraintLayout) rootView, image, original);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
