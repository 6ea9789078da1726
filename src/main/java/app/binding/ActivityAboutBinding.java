/*
 * Binds the about-screen layout to typed fields. Either inflate overload builds the view tree from
 * R.layout.activity_about and passes its root to bind. bind finds the seven required children
 * under that root and hands them, with the root, to the private constructor. A binding therefore
 * exists only when every child was found; otherwise bind throws a NullPointerException naming the
 * first absent ID. All fields are final, so each instance stays tied to the single view tree it
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.app.view.TitleBar;
import com.wenx.scanner.ai.R;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * This is the layout root, exposed only through getRoot. It must be a ConstraintLayout,
     * because bind casts the view it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final AppCompatButton debug;

    @NonNull
    public final ShapeableImageView logo;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView userAgreement;

    /**
     * The constructor is private, so instances come only from bind, which passes only views it has
     * already checked are non-null.
     */
    private ActivityAboutBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView appName,
            @NonNull final TextView appVersion, @NonNull final AppCompatButton debug,
            @NonNull final ShapeableImageView logo, @NonNull final TextView privacy,
            @NonNull final TitleBar titleBar, @NonNull final TextView userAgreement) {
        this.rootView = rootView;
        this.appName = appName;
        this.appVersion = appVersion;
        this.debug = debug;
        this.logo = logo;
        this.privacy = privacy;
        this.titleBar = titleBar;
        this.userAgreement = userAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, nothing is attached, and the XML root's layout_* attributes cannot be
        // turned into layout params for any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // This always inflates with attachToRoot false, so the returned View is the layout root
        // and not the parent; bind needs that root. The parent only supplies layout params, and
        // attaching is done separately below.
        final View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent; with a null parent this
            // line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The nested checks fall out of this labeled block as soon as a lookup returns null, with
        // id still holding the ID that failed. For example, if logo is absent, id equals R.id.logo
        // when control reaches the throw below.
        missingId: {
            id = R.id.app_name;
            final TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName != null) {
                id = R.id.app_version;
                final TextView appVersion = ViewBindings.findChildViewById(rootView, id);
                if (appVersion != null) {
                    id = R.id.debug;
                    final AppCompatButton debug = ViewBindings.findChildViewById(rootView, id);
                    if (debug != null) {
                        id = R.id.logo;
                        final ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
                        if (logo != null) {
                            id = R.id.privacy;
                            final TextView privacy = ViewBindings.findChildViewById(rootView, id);
                            if (privacy != null) {
                                id = R.id.title_bar;
                                final TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                                if (titleBar != null) {
                                    id = R.id.user_agreement;
                                    final TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
                                    if (userAgreement != null) {
                                        // This cast assumes the layout root is a ConstraintLayout;
                                        // any other root type would throw ClassCastException here.
                                        return new ActivityAboutBinding((ConstraintLayout) rootView, appName, appVersion,
                                                debug, logo, privacy, titleBar, userAgreement);
                                    }
                                    break missingId;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so a missing privacy view
        // yields a message ending in ":id/privacy".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
