/*
 * Binds the item_ocr_all_header card: a Lottie animation view and an inner ConstraintLayout under
 * a ConstraintLayout root. inflate creates the card and hands the root to bind, and bind also
 * works alone on an existing tree. Both children must be present, or bind throws with the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.wenx.scanner.ai.R;

/**
 * Binds item_ocr_all_header, the general recognition card of the recognition tab.
 */
public final class ItemOcrAllHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * A second ConstraintLayout nested under the root. bind checks it and the root with separate
   * casts, and each cast must match its own view.
   */
  @NonNull
  public final ConstraintLayout ocr;

  private ItemOcrAllHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull ConstraintLayout ocr) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.ocr = ocr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOcrAllHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params generated from one, so a caller adding it
    // elsewhere must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOcrAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ocr_all_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcrAllHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.ocr;
      // A miss here means lottie was already found, so the error names ocr.
      ConstraintLayout ocr = ViewBindings.findChildViewById(rootView, id);
      if (ocr == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemOcrAllHeaderBinding((ConstraintLayout) rootView, lottie, ocr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
