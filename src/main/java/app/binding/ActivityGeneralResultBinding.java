/*
 * Holds typed references to the twelve required views of the activity_general_result layout: image
 * views, text labels, several ConstraintLayout sections and a ViewPager2. Instances come only from
 * inflate or bind. inflate creates the tree and delegates to bind, which looks up every id in a
 * fixed order. bind either builds the object or throws naming the first id it could not find.
 * After construction every field is final and non-null, so callers need no null checks on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.wenx.scanner.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGeneralResultBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout cameraTop;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView imageIndicator;

  /**
   * A ViewPager2 shows no pages until the caller sets an adapter on it; this binding only locates
   * it.
   */
  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final ConstraintLayout recognitionLayout;

  @NonNull
  public final ConstraintLayout resultContent;

  @NonNull
  public final ConstraintLayout resultHeader;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tips;

  /**
   * Private because bind is the only caller, and it passes only views it has already null-checked.
   */
  private ActivityGeneralResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout cameraTop,
      @NonNull ImageView edit, @NonNull TextView editTitle, @NonNull TextView imageIndicator,
      @NonNull ViewPager2 imagePager, @NonNull ConstraintLayout recognitionLayout,
      @NonNull ConstraintLayout resultContent, @NonNull ConstraintLayout resultHeader,
      @NonNull ImageView share, @NonNull TextView tips) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.cameraTop = cameraTop;
    this.edit = edit;
    this.editTitle = editTitle;
    this.imageIndicator = imageIndicator;
    this.imagePager = imagePager;
    this.recognitionLayout = recognitionLayout;
    this.resultContent = resultContent;
    this.resultHeader = resultHeader;
    this.share = share;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_general_result, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_top;
      ConstraintLayout cameraTop = ViewBindings.findChildViewById(rootView, id);
      if (cameraTop == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.image_indicator;
      TextView imageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator == null) {
        break missingId;
      }

      id = R.id.image_pager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.recognition_layout;
      ConstraintLayout recognitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (recognitionLayout == null) {
        break missingId;
      }

      id = R.id.result_content;
      ConstraintLayout resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.result_header;
      ConstraintLayout resultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultHeader == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout, so bind must be given
      // this layout's own root.
      return new ActivityGeneralResultBinding((ConstraintLayout) rootView, back, bottomLayout,
          cameraTop, edit, editTitle, imageIndicator, imagePager, recognitionLayout, resultContent,
          resultHeader, share, tips);
    }
    // Runs only after a break, turning the failing id into a readable name; getResourceName itself
    // throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
