/*
 * Binds the layout_ocr_text_result_header layout, exposing its tips and toggleImage texts as typed
 * fields. inflate builds the view tree and passes its root to bind. bind finds tips and then
 * toggle_image by id and calls the private constructor only after both are found; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

public final class OcrTextResultHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView toggleImage;

  private OcrTextResultHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tips,
      @NonNull TextView toggleImage) {
    this.rootView = rootView;
    this.tips = tips;
    this.toggleImage = toggleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrTextResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done explicitly below, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ocr_text_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrTextResultHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // A break leaves this labeled block before the constructor call and falls through to the error
    // path, with id holding the failed lookup.
    missingId: {
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toggle_image;
      TextView toggleImage = ViewBindings.findChildViewById(rootView, id);
      if (toggleImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise
      // ClassCastException.
      return new OcrTextResultHeaderBinding((ConstraintLayout) rootView, tips, toggleImage);
    }
    // If tips is found and toggle_image is absent, id is R.id.toggle_image and the message names
    // it; if tips is absent, toggle_image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
