/*
 * Binds the activity_scan layout: 24 typed fields covering camera top and bottom bars, capture and
 * mode controls, a flash chooser with its radio buttons, a ScanMaskView, Lottie animation parts,
 * tip texts, and a nested ZoomBinding. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves every child in alphabetical id order and wraps the zoom view through
 * ZoomBinding.bind. Only then does it call the private constructor, so a returned binding has
 * every field set. The first id that cannot be found is reported in a NullPointerException, and
 * the remaining lookups are skipped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.app.ui.view.ScanMaskView;
import com.wenx.scanner.ai.R;

public final class ScanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraBottom;

  @NonNull
  public final ConstraintLayout cameraTop;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final ConstraintLayout captureModeLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final RadioButton flashAuto;

  /**
   * flashChooser, flashGroup and the four flash RadioButtons are each found directly from the
   * root, not through one another, so each must carry its own id somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout flashChooser;

  @NonNull
  public final RadioGroup flashGroup;

  @NonNull
  public final RadioButton flashLight;

  @NonNull
  public final RadioButton flashOff;

  @NonNull
  public final RadioButton flashOn;

  @NonNull
  public final ImageView gallery;

  @NonNull
  public final ImageView help;

  @NonNull
  public final TextView imageProgress;

  @NonNull
  public final ScanMaskView mask;

  @NonNull
  public final RecyclerView modeRecyclerview;

  @NonNull
  public final FrameLayout previewArea;

  @NonNull
  public final ImageView scanCloseLottie;

  @NonNull
  public final LottieAnimationView scanLottie;

  @NonNull
  public final ConstraintLayout scanLottiePart;

  @NonNull
  public final TextView scanTipsDown;

  @NonNull
  public final TextView scanTipsUp;

  /**
   * Unlike the other fields this is a binding object, not a view; bind builds it from the view
   * whose id is zoom.
   */
  @NonNull
  public final ZoomBinding zoom;

  /**
   * Many parameters share a type (ConstraintLayout, ImageView, RadioButton, TextView), so the call
   * in bind must list arguments in exactly this order. A swap would compile and silently bind the
   * wrong views.
   */
  private ScanActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraBottom, @NonNull ConstraintLayout cameraTop,
      @NonNull ImageView capture, @NonNull ConstraintLayout captureModeLayout,
      @NonNull ImageView close, @NonNull ImageView flash, @NonNull RadioButton flashAuto,
      @NonNull ConstraintLayout flashChooser, @NonNull RadioGroup flashGroup,
      @NonNull RadioButton flashLight, @NonNull RadioButton flashOff, @NonNull RadioButton flashOn,
      @NonNull ImageView gallery, @NonNull ImageView help, @NonNull TextView imageProgress,
      @NonNull ScanMaskView mask, @NonNull RecyclerView modeRecyclerview,
      @NonNull FrameLayout previewArea, @NonNull ImageView scanCloseLottie,
      @NonNull LottieAnimationView scanLottie, @NonNull ConstraintLayout scanLottiePart,
      @NonNull TextView scanTipsDown, @NonNull TextView scanTipsUp, @NonNull ZoomBinding zoom) {
    this.rootView = rootView;
    this.cameraBottom = cameraBottom;
    this.cameraTop = cameraTop;
    this.capture = capture;
    this.captureModeLayout = captureModeLayout;
    this.close = close;
    this.flash = flash;
    this.flashAuto = flashAuto;
    this.flashChooser = flashChooser;
    this.flashGroup = flashGroup;
    this.flashLight = flashLight;
    this.flashOff = flashOff;
    this.flashOn = flashOn;
    this.gallery = gallery;
    this.help = help;
    this.imageProgress = imageProgress;
    this.mask = mask;
    this.modeRecyclerview = modeRecyclerview;
    this.previewArea = previewArea;
    this.scanCloseLottie = scanCloseLottie;
    this.scanLottie = scanLottie;
    this.scanLottiePart = scanLottiePart;
    this.scanTipsDown = scanTipsDown;
    this.scanTipsUp = scanTipsUp;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: no layout params come from a parent and the root is not attached, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params. The explicit addView below attaches when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Twenty-four lookups run in sequence, and any null result breaks out of this block. The
    // constructor is reached only if none does.
    missingId: {
      id = R.id.camera_bottom;
      ConstraintLayout cameraBottom = ViewBindings.findChildViewById(rootView, id);
      if (cameraBottom == null) {
        break missingId;
      }

      id = R.id.camera_top;
      ConstraintLayout cameraTop = ViewBindings.findChildViewById(rootView, id);
      if (cameraTop == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.capture_mode_layout;
      ConstraintLayout captureModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureModeLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.flash_auto;
      // Each RadioButton is assigned through the generic lookup, so a view with this id that is
      // not a RadioButton throws ClassCastException instead of counting as missing.
      RadioButton flashAuto = ViewBindings.findChildViewById(rootView, id);
      if (flashAuto == null) {
        break missingId;
      }

      id = R.id.flash_chooser;
      ConstraintLayout flashChooser = ViewBindings.findChildViewById(rootView, id);
      if (flashChooser == null) {
        break missingId;
      }

      id = R.id.flash_group;
      RadioGroup flashGroup = ViewBindings.findChildViewById(rootView, id);
      if (flashGroup == null) {
        break missingId;
      }

      id = R.id.flash_light;
      RadioButton flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.flash_off;
      RadioButton flashOff = ViewBindings.findChildViewById(rootView, id);
      if (flashOff == null) {
        break missingId;
      }

      id = R.id.flash_on;
      RadioButton flashOn = ViewBindings.findChildViewById(rootView, id);
      if (flashOn == null) {
        break missingId;
      }

      id = R.id.gallery;
      ImageView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.image_progress;
      TextView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.mask;
      ScanMaskView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mode_recyclerview;
      RecyclerView modeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerview == null) {
        break missingId;
      }

      id = R.id.preview_area;
      FrameLayout previewArea = ViewBindings.findChildViewById(rootView, id);
      if (previewArea == null) {
        break missingId;
      }

      id = R.id.scan_close_lottie;
      ImageView scanCloseLottie = ViewBindings.findChildViewById(rootView, id);
      if (scanCloseLottie == null) {
        break missingId;
      }

      id = R.id.scan_lottie;
      // The LottieAnimationView type comes from the Lottie library; the cast from the generic
      // lookup fails with ClassCastException if the view with this id is of another type.
      LottieAnimationView scanLottie = ViewBindings.findChildViewById(rootView, id);
      if (scanLottie == null) {
        break missingId;
      }

      id = R.id.scan_lottie_part;
      ConstraintLayout scanLottiePart = ViewBindings.findChildViewById(rootView, id);
      if (scanLottiePart == null) {
        break missingId;
      }

      id = R.id.scan_tips_down;
      TextView scanTipsDown = ViewBindings.findChildViewById(rootView, id);
      if (scanTipsDown == null) {
        break missingId;
      }

      id = R.id.scan_tips_up;
      TextView scanTipsUp = ViewBindings.findChildViewById(rootView, id);
      if (scanTipsUp == null) {
        break missingId;
      }

      id = R.id.zoom;
      // Fetched as a plain View because it is not stored directly; it is passed to
      // ZoomBinding.bind below.
      View zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }
      // Runs only after the zoom view is found, so a missing zoom is reported here like any other
      // id. Any exception thrown inside ZoomBinding.bind passes out of this method unchanged.
      ZoomBinding zoomBinding = ZoomBinding.bind(zoom);

      // The root must be a ConstraintLayout for this cast; the stored zoom value is the wrapped
      // binding, not the raw view.
      return new ScanActivityBinding((ConstraintLayout) rootView, cameraBottom, cameraTop, capture,
          captureModeLayout, close, flash, flashAuto, flashChooser, flashGroup, flashLight, flashOff,
          flashOn, gallery, help, imageProgress, mask, modeRecyclerview, previewArea, scanCloseLottie,
          scanLottie, scanLottiePart, scanTipsDown, scanTipsUp, zoomBinding);
    }
    // For example, if every view through flash_auto is found and flash_chooser is missing, the
    // message names flash_chooser even if mask or zoom are also absent, because the lookups stop
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
