/*
 * Binds the activity_pic_translate_result layout: two ConstraintLayouts, bottomLayout and
 * resultContent, and a TranslateTitleBar named topBar. Either inflate overload builds the view
 * tree and passes the root to bind. bind resolves bottom_layout, result_content and top_bar in
 * that order and constructs the binding only if all three exist. The first one missing is reported
 * in a NullPointerException.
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

import com.tools.app.ui.view.TranslateTitleBar;
import com.wenx.scanner.ai.R;

public final class PicTranslateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout resultContent;

  @NonNull
  public final TranslateTitleBar topBar;

  private PicTranslateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout resultContent,
      @NonNull TranslateTitleBar topBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.resultContent = resultContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicTranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no parent-derived layout params and is never
    // attached, so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicTranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does that when requested, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_translate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicTranslateResultBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.result_content;
      ConstraintLayout resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // findChildViewById is generic, so assigning its result to a TranslateTitleBar variable
      // inserts a cast. A view with this id of another type fails with ClassCastException rather
      // than returning null.
      TranslateTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise ClassCastException.
      return new PicTranslateResultBinding((ConstraintLayout) rootView, bottomLayout, resultContent,
          topBar);
    }
    // For example, with bottom_layout present and result_content absent, id is
    // R.id.result_content; top_bar is never checked, so its absence would not be reported in the
    // same message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
