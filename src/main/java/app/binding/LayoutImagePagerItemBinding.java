/*
 * Binds the layout_image_pager_item layout's single ZoomablePhotoView under a ConstraintLayout
 * root. Only the three-argument inflate exists, so callers always supply the parent and the attach
 * choice; bind throws naming image if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.app.ui.view.ZoomablePhotoView;
import com.wenx.scanner.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutImagePagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomablePhotoView image;

  private LayoutImagePagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomablePhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind receives the item root, while the parent's type
    // still shapes the root's LayoutParams; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagePagerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The id image also appears in layout_image_edit, where it is a PhotoView; under this root
      // it must resolve to a ZoomablePhotoView.
      id = R.id.image;
      ZoomablePhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new LayoutImagePagerItemBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
