/*
 * Gives typed access to one document row: a ConstraintLayout root with a thumbnail, a checkBox
 * image, and name, size and time texts. Either inflate overload ends in bind. bind checks the five
 * ids in order and builds the binding only when all of them exist; otherwise it throws with the
 * resource name of the first missing id.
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
 * Binds item_document_file, one document in the list view of the documents tab.
 */
public final class ItemDocumentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, not a CheckBox. It has no checked state of its own, so any selected look comes
   * only from the image or state set on it.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeText;

  /**
   * Private, and bind alone calls it. nameText, sizeText and timeText share a type, so only the
   * argument order in bind matches each field to its view.
   */
  private ItemDocumentFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBox,
      @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull ImageView thumbnail,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.thumbnail = thumbnail;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row's layout_* attributes are dropped. RecyclerView adapters use the
    // three-argument form with the list and false to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_document_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentFileBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      // Lookups run check_box, name_text, size_text, thumbnail, time_text. When thumbnail and
      // time_text are both absent, the message names thumbnail.
      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemDocumentFileBinding((ConstraintLayout) rootView, checkBox, nameText, sizeText,
          thumbnail, timeText);
    }
    // Reached only through a break, with id holding the lookup that returned null. Every id
    // checked before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
