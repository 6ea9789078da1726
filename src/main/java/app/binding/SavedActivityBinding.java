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

import com.tools.app.view.TitleBar;
import com.wenx.scanner.ai.R;

public final class SavedActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView savedTips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView toDocuments;

  private SavedActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView complete,
      @NonNull ImageView image, @NonNull TextView savedTips, @NonNull TitleBar titleBar,
      @NonNull TextView toDocuments) {
    this.rootView = rootView;
    this.complete = complete;
    this.image = image;
    this.savedTips = savedTips;
    this.titleBar = titleBar;
    this.toDocuments = toDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the inflated root gets no layout params from a parent and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done below, only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Any break here skips the constructor and lands on the error path; the return runs only after
    // all five lookups succeed.
    missingId: {
      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.saved_tips;
      TextView savedTips = ViewBindings.findChildViewById(rootView, id);
      if (savedTips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The assignment to a TitleBar variable casts the generic result, so a view with this id of
      // a different type throws ClassCastException.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_documents;
      TextView toDocuments = ViewBindings.findChildViewById(rootView, id);
      if (toDocuments == null) {
        break missingId;
      }

      // Three of the arguments are TextViews, so their order must match the constructor's
      // parameters; a swapped pair would compile but bind the wrong views.
      return new SavedActivityBinding((ConstraintLayout) rootView, complete, image, savedTips,
          titleBar, toDocuments);
    }
    // For example, if complete and image are found but saved_tips is missing, id is
    // R.id.saved_tips and the message names it; title_bar and to_documents are then not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
