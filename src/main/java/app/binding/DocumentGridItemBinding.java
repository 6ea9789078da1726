/*
 * Wraps the item_document_grid layout so callers get its checker and icon images and its name,
 * size and time texts as typed fields, with no repeated lookups. inflate builds the view tree from
 * the resource and hands the root to bind. bind finds each child by id and only then calls the
 * private constructor, so every instance holds all five children. If a child is absent,
 * construction stops with a NullPointerException that names the missing id.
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

public final class DocumentGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checker;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  private DocumentGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checker,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView size,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.checker = checker;
    this.icon = icon;
    this.name = name;
    this.size = size;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive the root's layout params
    // from the parent without adding the root to it. The add happens just below, and only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.item_document_grid, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentGridItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Each break leaves this labeled block and skips the constructor, landing on the error path
    // after it. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.checker;
      ImageView checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type makes
      // bind fail here with a ClassCastException.
      return new DocumentGridItemBinding((ConstraintLayout) rootView, checker, icon, name, size,
          time);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, with checker found and icon absent, id is R.id.icon and getResourceName gives its
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
