/*
 * Wraps the VIP screen layout so that its twenty-two required child views can be reached through
 * typed final fields instead of repeated lookups. Callers either use one of the inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind finds every
 * child in a fixed order. If any child is absent it throws with the resource name of the first
 * one. Otherwise it passes them all to the private constructor, so every instance has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.wenx.scanner.ai.R;

/**
 * Binds activity_vip, the VIP screen. couponStub is the ViewStub of the coupon style; its
 * inflated view is bound with PayCouponBinding.
 */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountLink;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final LinearLayout agreeRow;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView alipay;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final TextView benefit0;

  @NonNull
  public final TextView benefit1;

  @NonNull
  public final TextView benefit2;

  @NonNull
  public final TextView benefit3;

  @NonNull
  public final RecyclerView commentList;

  /**
   * After couponStub.inflate() the stub removes itself from its parent and the inflated view takes
   * its place. This field keeps pointing at the detached stub, so work with the view that inflate
   * returns.
   */
  @NonNull
  public final ViewStub couponStub;

  @NonNull
  public final View indicator0;

  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView payBtnBadge;

  @NonNull
  public final TextView payBtnTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView wechat;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * views it has checked against null. Many parameters share a type, so a swap between this
   * parameter order and the argument order in bind would still compile and silently bind the wrong
   * views.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView accountLink,
      @NonNull CheckBox agreeCheck, @NonNull LinearLayout agreeRow, @NonNull TextView agreementText,
      @NonNull TextView alipay, @NonNull ImageView backButton, @NonNull ViewPager2 bannerPager,
      @NonNull TextView benefit0, @NonNull TextView benefit1, @NonNull TextView benefit2,
      @NonNull TextView benefit3, @NonNull RecyclerView commentList, @NonNull ViewStub couponStub,
      @NonNull View indicator0, @NonNull View indicator1, @NonNull View indicator2,
      @NonNull View indicator3, @NonNull TextView payBtn, @NonNull TextView payBtnBadge,
      @NonNull TextView payBtnTip, @NonNull RecyclerView recyclerView, @NonNull TextView wechat) {
    this.rootView = rootView;
    this.accountLink = accountLink;
    this.agreeCheck = agreeCheck;
    this.agreeRow = agreeRow;
    this.agreementText = agreementText;
    this.alipay = alipay;
    this.backButton = backButton;
    this.bannerPager = bannerPager;
    this.benefit0 = benefit0;
    this.benefit1 = benefit1;
    this.benefit2 = benefit2;
    this.benefit3 = benefit3;
    this.commentList = commentList;
    this.couponStub = couponStub;
    this.indicator0 = indicator0;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.payBtn = payBtn;
    this.payBtnBadge = payBtnBadge;
    this.payBtnTip = payBtnTip;
    this.recyclerView = recyclerView;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's own root, narrowed to LinearLayout. It is never the parent given to
    // inflate, even when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_*
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // The inflater is always called with attachToRoot false so that it returns the layout root.
    // With true it would return the parent, and bind would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its id.
    int id;
    // Each failed check breaks out of this labeled block while id still holds the id just tried,
    // so the code after the block knows which view was missing. A run where every lookup succeeds
    // returns from inside the block and never reaches that code.
    missingId: {
      id = R.id.account_link;
      // findChildViewById is generic, so this assignment is an unchecked cast to TextView. A view
      // with this id but of another class fails here with ClassCastException rather than with the
      // missing-view message.
      TextView accountLink = ViewBindings.findChildViewById(rootView, id);
      if (accountLink == null) {
        break missingId;
      }

      // The lookups follow this fixed order and the first null ends the search. For example, with
      // both agree_check and pay_btn absent, the message names agree_check.
      id = R.id.agree_check;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.agree_row;
      LinearLayout agreeRow = ViewBindings.findChildViewById(rootView, id);
      if (agreeRow == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.alipay;
      TextView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.benefit0;
      TextView benefit0 = ViewBindings.findChildViewById(rootView, id);
      if (benefit0 == null) {
        break missingId;
      }

      id = R.id.benefit1;
      TextView benefit1 = ViewBindings.findChildViewById(rootView, id);
      if (benefit1 == null) {
        break missingId;
      }

      id = R.id.benefit2;
      TextView benefit2 = ViewBindings.findChildViewById(rootView, id);
      if (benefit2 == null) {
        break missingId;
      }

      id = R.id.benefit3;
      TextView benefit3 = ViewBindings.findChildViewById(rootView, id);
      if (benefit3 == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // Once the stub has been inflated it leaves the hierarchy. A later bind on the same root
      // then either finds nothing here or finds the inflated view, which is not a ViewStub.
      id = R.id.coupon_stub;
      ViewStub couponStub = ViewBindings.findChildViewById(rootView, id);
      if (couponStub == null) {
        break missingId;
      }

      id = R.id.indicator0;
      View indicator0 = ViewBindings.findChildViewById(rootView, id);
      if (indicator0 == null) {
        break missingId;
      }

      id = R.id.indicator1;
      View indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      View indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      View indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_btn_badge;
      TextView payBtnBadge = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBadge == null) {
        break missingId;
      }

      id = R.id.pay_btn_tip;
      TextView payBtnTip = ViewBindings.findChildViewById(rootView, id);
      if (payBtnTip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, accountLink, agreeCheck, agreeRow,
          agreementText, alipay, backButton, bannerPager, benefit0, benefit1, benefit2, benefit3,
          commentList, couponStub, indicator0, indicator1, indicator2, indicator3, payBtn,
          payBtnBadge, payBtnTip, recyclerView, wechat);
    }
    // Reached only after a break. getResourceName turns the int id into a name of the form
    // package:id/entry, for example ending in id/pay_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
