/*
 * Binds the layout_ocr_web_result_content layout, whose root contains one FragmentContainerView
 * exposed as content. inflate builds the view tree and passes its root to bind. bind does a single
 * lookup and constructs the binding only when that view exists, or throws a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

public final class OcrWebResultContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is a container for fragments; this binding only hands the view out and puts no
   * fragment into it.
   */
  @NonNull
  public final FragmentContainerView content;

  private OcrWebResultContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrWebResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived; the add below happens only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.layout_ocr_web_result_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrWebResultContentBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its id.
    int id;
    missingId: {
      id = R.id.content;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Needs a ConstraintLayout at the layout root; any other root type throws ClassCastException
      // here.
      return new OcrWebResultContentBinding((ConstraintLayout) rootView, content);
    }
    // The only possible value of id here is R.id.content, since that is the sole lookup in the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
