/*
 * Gives typed access to the views of the activity_document_move layout, including an included
 * root_dir layout wrapped in its own RootDirBinding. inflate builds the tree and passes its root
 * to bind. bind resolves each id in order and returns a populated instance, or throws naming the
 * first missing id. The included layout is bound partway through that sequence, so its checks run
 * before title_bar is looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.app.view.TitleBar;
import com.wenx.scanner.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDocumentMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createFolderBtn;

  @NonNull
  public final ConstraintLayout docFooter;

  @NonNull
  public final TextView moveBtn;

  @NonNull
  public final LinearLayoutCompat pathContainer;

  @NonNull
  public final ConstraintLayout pathLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view; callers reach the included layout's children through it,
   * and it is created from the view found under root_dir.
   */
  @NonNull
  public final RootDirBinding rootDir;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDocumentMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createFolderBtn, @NonNull ConstraintLayout docFooter,
      @NonNull TextView moveBtn, @NonNull LinearLayoutCompat pathContainer,
      @NonNull ConstraintLayout pathLayout, @NonNull RecyclerView recyclerView,
      @NonNull RootDirBinding rootDir, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.createFolderBtn = createFolderBtn;
    this.docFooter = docFooter;
    this.moveBtn = moveBtn;
    this.pathContainer = pathContainer;
    this.pathLayout = pathLayout;
    this.recyclerView = recyclerView;
    this.rootDir = rootDir;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; parent only supplies
    // LayoutParams, and the root is added to it only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_document_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentMoveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.create_folder_btn;
      TextView createFolderBtn = ViewBindings.findChildViewById(rootView, id);
      if (createFolderBtn == null) {
        break missingId;
      }

      id = R.id.doc_footer;
      ConstraintLayout docFooter = ViewBindings.findChildViewById(rootView, id);
      if (docFooter == null) {
        break missingId;
      }

      id = R.id.move_btn;
      TextView moveBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveBtn == null) {
        break missingId;
      }

      id = R.id.path_container;
      LinearLayoutCompat pathContainer = ViewBindings.findChildViewById(rootView, id);
      if (pathContainer == null) {
        break missingId;
      }

      id = R.id.path_layout;
      ConstraintLayout pathLayout = ViewBindings.findChildViewById(rootView, id);
      if (pathLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_dir;
      // Typed as a plain View because it only serves as the root handed to RootDirBinding.bind.
      View rootDir = ViewBindings.findChildViewById(rootView, id);
      if (rootDir == null) {
        break missingId;
      }
      // The included layout is bound here, before title_bar is checked, so any failure inside it
      // is raised first; on success the nested binding takes the raw view's place in the result.
      RootDirBinding rootDirBinding = RootDirBinding.bind(rootDir);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting throws ClassCastException when rootView is not a ConstraintLayout.
      return new ActivityDocumentMoveBinding((ConstraintLayout) rootView, createFolderBtn, docFooter,
          moveBtn, pathContainer, pathLayout, recyclerView, rootDirBinding, titleBar);
    }
    // Reached only after a break; the numeric id becomes a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
