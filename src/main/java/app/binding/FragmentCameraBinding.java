/*
 * Binds the fragment_camera layout, whose root is a FrameLayout, to seven typed children,
 * including the CameraX PreviewView and a LottieAnimationView. Both inflate overloads end in bind.
 * bind searches for each child in a fixed order and constructs the binding only when every one is
 * found. On the first miss it throws a NullPointerException carrying that view's resource name.
 * The resulting object keeps references to one view tree and never changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.wenx.scanner.ai.R;

public final class FragmentCameraBinding implements ViewBinding {
    /**
     * Unlike the other bindings in this package, this root is a FrameLayout. The layout's
     * top-level element must match, because bind casts to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeLottie;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final ConstraintLayout lottiePart;

    @NonNull
    public final TextView permission;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ConstraintLayout zoomController;

    @NonNull
    public final TextView zoomRatio;

    /**
     * The private constructor is reached only from bind, after every argument has been checked for
     * null. Its argument order must match that call.
     */
    private FragmentCameraBinding(@NonNull final FrameLayout rootView, @NonNull final ImageView closeLottie,
            @NonNull final LottieAnimationView lottie, @NonNull final ConstraintLayout lottiePart,
            @NonNull final TextView permission, @NonNull final PreviewView previewView,
            @NonNull final ConstraintLayout zoomController, @NonNull final TextView zoomRatio) {
        this.rootView = rootView;
        this.closeLottie = closeLottie;
        this.lottie = lottie;
        this.lottiePart = lottiePart;
        this.permission = permission;
        this.previewView = previewView;
        this.zoomController = zoomController;
        this.zoomRatio = zoomRatio;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the view is left detached, and the root's XML layout params are not
        // applied to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the inflated root itself, which is
        // what bind must receive. Any attaching is done on the next lines instead.
        final View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The nested checks exit this labeled block on the first null lookup, keeping that ID in
        // id. The check order therefore decides what is reported: if both permission and
        // zoom_ratio are missing, the message names permission, because it is checked earlier.
        missingId: {
            id = R.id.close_lottie;
            final ImageView closeLottie = ViewBindings.findChildViewById(rootView, id);
            if (closeLottie != null) {
                id = R.id.lottie;
                final LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
                if (lottie != null) {
                    id = R.id.lottie_part;
                    final ConstraintLayout lottiePart = ViewBindings.findChildViewById(rootView, id);
                    if (lottiePart != null) {
                        id = R.id.permission;
                        final TextView permission = ViewBindings.findChildViewById(rootView, id);
                        if (permission != null) {
                            id = R.id.preview_view;
                            final PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
                            if (previewView != null) {
                                id = R.id.zoom_controller;
                                final ConstraintLayout zoomController = ViewBindings.findChildViewById(rootView, id);
                                if (zoomController != null) {
                                    id = R.id.zoom_ratio;
                                    final TextView zoomRatio = ViewBindings.findChildViewById(rootView, id);
                                    if (zoomRatio != null) {
                                        // This cast assumes the layout root is a FrameLayout; a
                                        // ConstraintLayout root, for example, would throw
                                        // ClassCastException here.
                                        return new FragmentCameraBinding((FrameLayout) rootView, closeLottie, lottie,
                                                lottiePart, permission, previewView, zoomController, zoomRatio);
                                    }
                                    // This break is taken only when zoomRatio alone is missing,
                                    // and it leaves id equal to R.id.zoom_ratio.
                                    break missingId;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed int ID into a readable package:id/name string for the
        // exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
