/*
 * Binds the two TextViews of the layout_image_general_header layout, tips and toggle_image, under
 * a ConstraintLayout root. inflate creates the tree and hands its root to bind, which resolves
 * both ids in order and throws with the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wenx.scanner.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutImageGeneralHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id tips, which activity_general_result also uses; the lookup searches only this
   * binding's root, so the two do not clash.
   */
  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView toggleImage;

  private LayoutImageGeneralHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tips, @NonNull TextView toggleImage) {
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
  public static LayoutImageGeneralHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the header root returns to bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_general_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageGeneralHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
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

      // Casting throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutImageGeneralHeaderBinding((ConstraintLayout) rootView, tips, toggleImage);
    }
    // Here id holds tips or toggle_image, whichever was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
