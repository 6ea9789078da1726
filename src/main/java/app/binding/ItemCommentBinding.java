/*
 * Gives typed access to one comment row: a ConstraintLayout root with an avatar image, name and
 * description texts, two tag texts and a divider view. Both inflate overloads hand the inflated
 * root to bind. bind checks the six ids in order and either constructs the binding or throws with
 * the name of the first absent id.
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
 * Binds item_comment, one user comment of the VIP screen.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView descText;

  /**
   * Declared as plain View, so bind accepts any view class for the divider id, and only View
   * methods such as setVisibility are available through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tag0;

  @NonNull
  public final TextView tag1;

  /**
   * Called only from bind. nameText, descText, tag0 and tag1 are all TextViews, so swapping
   * arguments here would still compile and bind the wrong views.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView descText, @NonNull View divider, @NonNull TextView nameText,
      @NonNull TextView tag0, @NonNull TextView tag1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.descText = descText;
    this.divider = divider;
    this.nameText = nameText;
    this.tag0 = tag0;
    this.tag1 = tag1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout row root itself. When inflate attached it, the parent is not
    // what comes back.
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // Inflating detached and then calling addView means bind gets the row root. With attachToRoot
    // true the inflater would return the parent, and bind would search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      // The order is avatar, desc_text, divider, name_text, tag0, tag1. With tag0 and tag1 both
      // absent, the exception names tag0.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tag0;
      TextView tag0 = ViewBindings.findChildViewById(rootView, id);
      if (tag0 == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemCommentBinding((ConstraintLayout) rootView, avatar, descText, divider,
          nameText, tag0, tag1);
    }
    // Reached only through a break, so id is the lookup that returned null and every id before it
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
