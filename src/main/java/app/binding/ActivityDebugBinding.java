/*
 * Holds typed references to the twenty required views of the activity_debug layout: eight buttons,
 * six text fields and six image views. Callers get an instance only through inflate or bind.
 * inflate builds the view tree and hands its root to bind. bind finds each required child by id
 * and either returns a fully populated instance or throws an error naming the first id it could
 * not find. Every field is final and set once in the private constructor, so an instance never
 * holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wenx.scanner.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton binary;

  @NonNull
  public final AppCompatButton binaryInv;

  @NonNull
  public final EditText cannyThreshold1;

  @NonNull
  public final EditText cannyThreshold2;

  @NonNull
  public final AppCompatButton choose;

  @NonNull
  public final AppCompatButton circleDetect;

  @NonNull
  public final AppCompatButton contours;

  @NonNull
  public final AppCompatButton distance;

  @NonNull
  public final AppCompatButton hough;

  @NonNull
  public final AppCompatButton hsv;

  /**
   * Bound from the id image_0, while image1 through image5 use ids without an underscore; a rename
   * on either side must keep the lookup in bind matching.
   */
  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final EditText maxR;

  @NonNull
  public final EditText minR;

  @NonNull
  public final EditText param1;

  @NonNull
  public final EditText param2;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private ActivityDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton binary, @NonNull AppCompatButton binaryInv,
      @NonNull EditText cannyThreshold1, @NonNull EditText cannyThreshold2,
      @NonNull AppCompatButton choose, @NonNull AppCompatButton circleDetect,
      @NonNull AppCompatButton contours, @NonNull AppCompatButton distance,
      @NonNull AppCompatButton hough, @NonNull AppCompatButton hsv, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull EditText maxR,
      @NonNull EditText minR, @NonNull EditText param1, @NonNull EditText param2) {
    this.rootView = rootView;
    this.binary = binary;
    this.binaryInv = binaryInv;
    this.cannyThreshold1 = cannyThreshold1;
    this.cannyThreshold2 = cannyThreshold2;
    this.choose = choose;
    this.circleDetect = circleDetect;
    this.contours = contours;
    this.distance = distance;
    this.hough = hough;
    this.hsv = hsv;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.maxR = maxR;
    this.minR = minR;
    this.param1 = param1;
    this.param2 = param2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout width and height get no
   * parent LayoutParams to resolve against.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs; passing parent still gives the root LayoutParams matching the parent's type.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; it runs only after inflation has succeeded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the view that
      // failed.
      id = R.id.binary;
      AppCompatButton binary = ViewBindings.findChildViewById(rootView, id);
      if (binary == null) {
        break missingId;
      }

      id = R.id.binary_inv;
      AppCompatButton binaryInv = ViewBindings.findChildViewById(rootView, id);
      if (binaryInv == null) {
        break missingId;
      }

      id = R.id.canny_threshold1;
      EditText cannyThreshold1 = ViewBindings.findChildViewById(rootView, id);
      if (cannyThreshold1 == null) {
        break missingId;
      }

      id = R.id.canny_threshold2;
      EditText cannyThreshold2 = ViewBindings.findChildViewById(rootView, id);
      if (cannyThreshold2 == null) {
        break missingId;
      }

      id = R.id.choose;
      AppCompatButton choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.circleDetect;
      AppCompatButton circleDetect = ViewBindings.findChildViewById(rootView, id);
      if (circleDetect == null) {
        break missingId;
      }

      id = R.id.contours;
      AppCompatButton contours = ViewBindings.findChildViewById(rootView, id);
      if (contours == null) {
        break missingId;
      }

      id = R.id.distance;
      AppCompatButton distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.hough;
      AppCompatButton hough = ViewBindings.findChildViewById(rootView, id);
      if (hough == null) {
        break missingId;
      }

      id = R.id.hsv;
      AppCompatButton hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.image_0;
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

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

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.max_r;
      EditText maxR = ViewBindings.findChildViewById(rootView, id);
      if (maxR == null) {
        break missingId;
      }

      id = R.id.min_r;
      EditText minR = ViewBindings.findChildViewById(rootView, id);
      if (minR == null) {
        break missingId;
      }

      id = R.id.param1;
      EditText param1 = ViewBindings.findChildViewById(rootView, id);
      if (param1 == null) {
        break missingId;
      }

      id = R.id.param2;
      EditText param2 = ViewBindings.findChildViewById(rootView, id);
      if (param2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example the
      // root of a different layout.
      return new ActivityDebugBinding((ConstraintLayout) rootView, binary, binaryInv,
          cannyThreshold1, cannyThreshold2, choose, circleDetect, contours, distance, hough, hsv,
          image0, image1, image2, image3, image4, image5, maxR, minR, param1, param2);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
