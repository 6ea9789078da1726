/*
 * Binds the activity_ar layout to fifteen typed child fields plus its ConstraintLayout root. Both
 * inflate overloads funnel into bind, which looks the children up one by one in a fixed order.
 * Only after all fifteen are found does bind call the private constructor, so a binding never
 * holds a null field. The first child that cannot be found aborts the chain, and its resource name
 * is reported in a NullPointerException. Instances are immutable and tied to the single view tree
 * passed to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.wenx.scanner.ai.R;

public final class ActivityArBinding implements ViewBinding {
    /**
     * This is the layout root returned by getRoot. It is declared as a ConstraintLayout, so the
     * layout's top-level element must be one for the cast in bind to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView add;

    @NonNull
    public final TextView arAddTip;

    @NonNull
    public final TextView arDistanceTip;

    @NonNull
    public final ImageView back;

    /**
     * This is a container that is also bound by ID. Lookups search the whole tree under the root,
     * so views nested inside bottomBar or topBar are still bound as direct fields here.
     */
    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final ImageView closeLottie;

    @NonNull
    public final TextView distanceValue;

    @NonNull
    public final ImageView help;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final ConstraintLayout lottiePart;

    @NonNull
    public final ImageView screenshot;

    @NonNull
    public final ImageView screenshotPreview;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final ImageView undo;

    /**
     * The argument order must match the call in bind exactly. Several neighbouring parameters
     * share a type, such as the runs of ImageView, so swapping two of them still compiles but
     * binds the wrong views to the fields.
     */
    private ActivityArBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView add,
            @NonNull final TextView arAddTip, @NonNull final TextView arDistanceTip, @NonNull final ImageView back,
            @NonNull final ConstraintLayout bottomBar, @NonNull final ImageView clear,
            @NonNull final ImageView closeLottie, @NonNull final TextView distanceValue, @NonNull final ImageView help,
            @NonNull final LottieAnimationView lottie, @NonNull final ConstraintLayout lottiePart,
            @NonNull final ImageView screenshot, @NonNull final ImageView screenshotPreview,
            @NonNull final ConstraintLayout topBar, @NonNull final ImageView undo) {
        this.rootView = rootView;
        this.add = add;
        this.arAddTip = arAddTip;
        this.arDistanceTip = arDistanceTip;
        this.back = back;
        this.bottomBar = bottomBar;
        this.clear = clear;
        this.closeLottie = closeLottie;
        this.distanceValue = distanceValue;
        this.help = help;
        this.lottie = lottie;
        this.lottiePart = lottiePart;
        this.screenshot = screenshot;
        this.screenshotPreview = screenshotPreview;
        this.topBar = topBar;
        this.undo = undo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not resolved into layout params,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false makes this call return the inflated root rather than
        // the parent, which bind requires. The parent, when given, only shapes the layout params.
        final View root = inflater.inflate(R.layout.activity_ar, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation and before binding. A true flag with a null
            // parent throws at this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArBinding bind(@NonNull final View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // The lookup order decides which ID is reported when several views are missing. If both
        // help and undo are absent, the chain stops at help, so id equals R.id.help and the
        // message names help. Each failed if leaves this labeled block with id set to the last ID
        // tried.
        missingId: {
            id = R.id.add;
            final ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add != null) {
                id = R.id.ar_add_tip;
                final TextView arAddTip = ViewBindings.findChildViewById(rootView, id);
                if (arAddTip != null) {
                    id = R.id.ar_distance_tip;
                    final TextView arDistanceTip = ViewBindings.findChildViewById(rootView, id);
                    if (arDistanceTip != null) {
                        id = R.id.back;
                        final ImageView back = ViewBindings.findChildViewById(rootView, id);
                        if (back != null) {
                            id = R.id.bottom_bar;
                            final ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                            if (bottomBar != null) {
                                id = R.id.clear;
                                final ImageView clear = ViewBindings.findChildViewById(rootView, id);
                                if (clear != null) {
                                    id = R.id.close_lottie;
                                    final ImageView closeLottie = ViewBindings.findChildViewById(rootView, id);
                                    if (closeLottie != null) {
                                        id = R.id.distance_value;
                                        final TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
                                        if (distanceValue != null) {
                                            id = R.id.help;
                                            final ImageView help = ViewBindings.findChildViewById(rootView, id);
                                            if (help != null) {
                                                id = R.id.lottie;
                                                final LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
                                                if (lottie != null) {
                                                    id = R.id.lottie_part;
                                                    final ConstraintLayout lottiePart = ViewBindings.findChildViewById(rootView, id);
                                                    if (lottiePart != null) {
                                                        id = R.id.screenshot;
                                                        final ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
                                                        if (screenshot != null) {
                                                            id = R.id.screenshot_preview;
                                                            final ImageView screenshotPreview = ViewBindings.findChildViewById(rootView, id);
                                                            if (screenshotPreview != null) {
                                                                id = R.id.top_bar;
                                                                final ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
                                                                if (topBar != null) {
                                                                    id = R.id.undo;
                                                                    final ImageView undo = ViewBindings.findChildViewById(rootView, id);
                                                                    if (undo != null) {
                                                                        // This point is reached only when all fifteen
                                                                        // lookups succeeded. The cast then requires the root
                                                                        // to be a ConstraintLayout, or it throws
                                                                        // ClassCastException.
                                                                        return new ActivityArBinding((ConstraintLayout) rootView, add,
                                                                                arAddTip, arDistanceTip, back, bottomBar,
                                                                                clear, closeLottie, distanceValue, help,
                                                                                lottie, lottiePart, screenshot,
                                                                                screenshotPreview, topBar, undo);
                                                                    }
                                                                    // This break is reached only when undo alone was not
                                                                    // found; it exits the block with id still equal to
                                                                    // R.id.undo.
                                                                    break missingId;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id that reaches this line is always the one whose lookup returned null, since every
        // successful path returned above.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
