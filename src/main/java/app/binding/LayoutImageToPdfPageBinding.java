/*
 * Binds one layout_image_to_pdf_page page: two ImageViews and a PdfPageView under a
 * ConstraintLayout root. inflate creates the page and delegates to bind, which finds all three
 * views or throws naming the first one missing. Callers fill the images through the public fields,
 * and the binding stores nothing else.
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

import com.tools.app.ui.view.PdfPageView;
import com.wenx.scanner.ai.R;

/**
 * Binds layout_image_to_pdf_page, one page of the pictures-to-PDF preview. The two images are
 * children of pageView, which draws the watermark over them.
 */
public final class LayoutImageToPdfPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * bind casts the found view to PdfPageView at assignment, so the layout must use that class, or
   * a subclass, for page_view.
   */
  @NonNull
  public final PdfPageView pageView;

  private LayoutImageToPdfPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull PdfPageView pageView) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageToPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageToPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_to_pdf_page, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned binding rooted at the page, not at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageToPdfPageBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // The lookup searches views below the root, so image1 and image2 are found even when nested
    // inside pageView. With that nesting, a layout lacking pageView reports image1, because image1
    // is checked first.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.page_view;
      PdfPageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new LayoutImageToPdfPageBinding((ConstraintLayout) rootView, image1, image2, pageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
