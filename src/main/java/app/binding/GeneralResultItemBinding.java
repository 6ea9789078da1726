/*
 * Exposes the item_general_result layout as typed fields: an editable content field plus
 * headerContent and index texts. inflate turns the layout resource into a view tree and calls
 * bind. bind looks the three children up in the order content, headerContent, index, and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first absent id in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

public final class GeneralResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is an EditText, the only editable view among this binding's fields.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final TextView headerContent;

  @NonNull
  public final TextView index;

  private GeneralResultItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText content,
      @NonNull TextView headerContent, @NonNull TextView index) {
    this.rootView = rootView;
    this.content = content;
    this.headerContent = headerContent;
    this.index = index;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can compute layout params; attaching is done
    // separately below when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_general_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralResultItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // A break anywhere in this block skips the constructor call and falls through to the error
    // path below.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerContent;
      TextView headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new GeneralResultItemBinding((ConstraintLayout) rootView, content, headerContent,
          index);
    }
    // With content and headerContent found but index missing, id equals R.id.index, so the message
    // names index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
