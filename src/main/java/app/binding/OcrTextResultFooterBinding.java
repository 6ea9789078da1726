/*
 * Binds the layout_ocr_text_result_footer layout, exposing its nine action texts (convert, copy,
 * excel, pdf, save, share, split, translate, word) as typed fields. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds each action view by id in alphabetical id
 * order and constructs the binding only once all nine are present. If any is absent, a
 * NullPointerException names the first missing one, so a returned binding always has every field
 * set.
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

import com.wenx.scanner.ai.R;

public final class OcrTextResultFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionConvert;

  @NonNull
  public final TextView actionCopy;

  @NonNull
  public final TextView actionExcel;

  @NonNull
  public final TextView actionPdf;

  @NonNull
  public final TextView actionSave;

  @NonNull
  public final TextView actionShare;

  @NonNull
  public final TextView actionSplit;

  @NonNull
  public final TextView actionTranslate;

  @NonNull
  public final TextView actionWord;

  private OcrTextResultFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionConvert, @NonNull TextView actionCopy, @NonNull TextView actionExcel,
      @NonNull TextView actionPdf, @NonNull TextView actionSave, @NonNull TextView actionShare,
      @NonNull TextView actionSplit, @NonNull TextView actionTranslate,
      @NonNull TextView actionWord) {
    this.rootView = rootView;
    this.actionConvert = actionConvert;
    this.actionCopy = actionCopy;
    this.actionExcel = actionExcel;
    this.actionPdf = actionPdf;
    this.actionSave = actionSave;
    this.actionShare = actionShare;
    this.actionSplit = actionSplit;
    this.actionTranslate = actionTranslate;
    this.actionWord = actionWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrTextResultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrTextResultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call so the add can be done explicitly below; the
    // parent is still used for layout params.
    View root = inflater.inflate(R.layout.layout_ocr_text_result_footer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrTextResultFooterBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // The nine lookups run in fixed order and each can leave this block with break. Only when none
    // does is the constructor reached, with all nine views.
    missingId: {
      id = R.id.action_convert;
      TextView actionConvert = ViewBindings.findChildViewById(rootView, id);
      if (actionConvert == null) {
        break missingId;
      }

      id = R.id.action_copy;
      TextView actionCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = R.id.action_excel;
      TextView actionExcel = ViewBindings.findChildViewById(rootView, id);
      if (actionExcel == null) {
        break missingId;
      }

      id = R.id.action_pdf;
      TextView actionPdf = ViewBindings.findChildViewById(rootView, id);
      if (actionPdf == null) {
        break missingId;
      }

      id = R.id.action_save;
      TextView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_share;
      TextView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_split;
      TextView actionSplit = ViewBindings.findChildViewById(rootView, id);
      if (actionSplit == null) {
        break missingId;
      }

      id = R.id.action_translate;
      TextView actionTranslate = ViewBindings.findChildViewById(rootView, id);
      if (actionTranslate == null) {
        break missingId;
      }

      id = R.id.action_word;
      TextView actionWord = ViewBindings.findChildViewById(rootView, id);
      if (actionWord == null) {
        break missingId;
      }

      // The constructor's nine TextView arguments share a type, so their order here must match the
      // parameter order; a swap would still compile but would bind the wrong view to a field.
      return new OcrTextResultFooterBinding((ConstraintLayout) rootView, actionConvert, actionCopy,
          actionExcel, actionPdf, actionSave, actionShare, actionSplit, actionTranslate, actionWord);
    }
    // Only the first missing id is reported. For example, if action_pdf and action_share are both
    // absent, the message names action_pdf, because its check runs first and breaks out before
    // action_share is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
