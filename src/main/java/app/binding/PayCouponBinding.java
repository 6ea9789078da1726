/*
 * Binds the pay_coupon view tree: a LinearLayout root with seven required children, covering two
 * text entries, four countdown fields and a CheckBox. Callers either inflate the layout or call
 * bind on a tree that already exists. Both routes end in bind, which validates every child in a
 * fixed order before constructing the binding. The result exposes only final view references and
 * keeps no state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wenx.scanner.ai.R;

/**
 * Binds pay_coupon, the coupon style of the VIP screen, inflated from ActivityVipBinding's
 * couponStub.
 */
public final class PayCouponBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike most sibling bindings, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alipay;

  @NonNull
  public final TextView countdownDay;

  @NonNull
  public final TextView countdownHour;

  @NonNull
  public final TextView countdownMinute;

  @NonNull
  public final TextView countdownSecond;

  /**
   * The only CheckBox here. Its checked state lives in the view itself, and the binding keeps no
   * copy of it.
   */
  @NonNull
  public final CheckBox sortCheck;

  @NonNull
  public final TextView wechat;

  private PayCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView alipay,
      @NonNull TextView countdownDay, @NonNull TextView countdownHour,
      @NonNull TextView countdownMinute, @NonNull TextView countdownSecond,
      @NonNull CheckBox sortCheck, @NonNull TextView wechat) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.countdownDay = countdownDay;
    this.countdownHour = countdownHour;
    this.countdownMinute = countdownMinute;
    this.countdownSecond = countdownSecond;
    this.sortCheck = sortCheck;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.pay_coupon, parent, false);
    // A null parent is only valid with attachToParent false, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayCouponBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Seven lookups in the order alipay, countdown_day, countdown_hour, countdown_minute,
    // countdown_second, sort_check, wechat. If countdown_hour and wechat are both missing, only
    // countdown_hour is reported, and wechat appears once that is restored.
    missingId: {
      id = R.id.alipay;
      TextView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.countdown_day;
      TextView countdownDay = ViewBindings.findChildViewById(rootView, id);
      if (countdownDay == null) {
        break missingId;
      }

      id = R.id.countdown_hour;
      TextView countdownHour = ViewBindings.findChildViewById(rootView, id);
      if (countdownHour == null) {
        break missingId;
      }

      id = R.id.countdown_minute;
      TextView countdownMinute = ViewBindings.findChildViewById(rootView, id);
      if (countdownMinute == null) {
        break missingId;
      }

      id = R.id.countdown_second;
      TextView countdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecond == null) {
        break missingId;
      }

      id = R.id.sort_check;
      CheckBox sortCheck = ViewBindings.findChildViewById(rootView, id);
      if (sortCheck == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new PayCouponBinding((LinearLayout) rootView, alipay, countdownDay, countdownHour,
          countdownMinute, countdownSecond, sortCheck, wechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after all earlier lookups succeeded, so the reported id is always the earliest
    // missing one in that order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
