/*
 * Turns an item_home_ocr view tree into one object with seven typed child fields plus the root.
 * Callers either inflate the layout or pass an existing tree to bind, and both paths meet in bind.
 * bind checks every child before building anything, so a returned binding never has a null field.
 * Nothing is cached or shared between bindings; each call resolves a fresh set of references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.wenx.scanner.ai.R;

/**
 * Binds item_home_ocr, the main entries of the home tab.
 */
public final class ItemHomeOcrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ar;

  @NonNull
  public final TextView defaultEntry;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView ocrCount;

  @NonNull
  public final TextView pdf;

  @NonNull
  public final TextView scan;

  /**
   * A container under the root, found by id like the text children. Its own ConstraintLayout type
   * is checked where bind assigns it, separately from the cast of the root.
   */
  @NonNull
  public final ConstraintLayout wz;

  private ItemHomeOcrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ar,
      @NonNull TextView defaultEntry, @NonNull LottieAnimationView lottie,
      @NonNull TextView ocrCount, @NonNull TextView pdf, @NonNull TextView scan,
      @NonNull ConstraintLayout wz) {
    this.rootView = rootView;
    this.ar = ar;
    this.defaultEntry = defaultEntry;
    this.lottie = lottie;
    this.ocrCount = ocrCount;
    this.pdf = pdf;
    this.scan = scan;
    this.wz = wz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_ocr, parent, false);
    // The inflater was told not to attach, so it returned the inflated root rather than parent.
    // Adding it here keeps bind's argument the item's own root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOcrBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Lookups run in the order ar, default_entry, lottie, ocr_count, pdf, scan, wz and stop at the
    // first miss. If both pdf and wz are absent, only pdf is reported, and wz is reported after
    // pdf is restored.
    missingId: {
      id = R.id.ar;
      TextView ar = ViewBindings.findChildViewById(rootView, id);
      if (ar == null) {
        break missingId;
      }

      id = R.id.default_entry;
      TextView defaultEntry = ViewBindings.findChildViewById(rootView, id);
      if (defaultEntry == null) {
        break missingId;
      }

      id = R.id.lottie;
      // findChildViewById is generic, so the cast to LottieAnimationView happens at this
      // assignment. A view with this id but of another class throws ClassCastException here rather
      // than the missing-view error.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.ocr_count;
      TextView ocrCount = ViewBindings.findChildViewById(rootView, id);
      if (ocrCount == null) {
        break missingId;
      }

      id = R.id.pdf;
      TextView pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.wz;
      ConstraintLayout wz = ViewBindings.findChildViewById(rootView, id);
      if (wz == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new ItemHomeOcrBinding((ConstraintLayout) rootView, ar, defaultEntry, lottie, ocrCount,
          pdf, scan, wz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
