/*
 * Holds typed references to the views of the activity_cart layout, including two included layouts
 * wrapped in their own binding classes. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up 40 IDs in a fixed order, hands the two included roots to
 * CartNoDataBinding.bind and SearchEmptyBinding.bind, and either returns a binding holding
 * everything or throws, naming the first ID it could not find.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CyyTitleBar;
import com.example.cyymall.ui.custom_view.NoticeView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCartBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to LinearLayout when building the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View: bind finds the view with ID cartNoData and passes it to
   * CartNoDataBinding.bind.
   */
  @NonNull
  public final CartNoDataBinding cartNoData;

  /**
   * These LinearLayout fields are each found by their own ID and all are required.
   */
  @NonNull
  public final LinearLayout clCart;

  @NonNull
  public final LinearLayout clManager;

  @NonNull
  public final LinearLayout clTake;

  /**
   * Three ImageViews; their lookups in bind cast to ImageView, so the layout must use that class
   * or a subclass.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llAllCart;

  @NonNull
  public final LinearLayout llCartPay;

  @NonNull
  public final LinearLayout llMj;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llOffSell;

  @NonNull
  public final LinearLayout llOffStock;

  @NonNull
  public final LinearLayout llYfYh;

  @NonNull
  public final LinearLayout llYh;

  /**
   * A NoticeView, found and cast like the platform views.
   */
  @NonNull
  public final NoticeView noticeView;

  /**
   * rvAll and rvPromo are plain RecyclerViews, while the three rv fields between them are
   * SwipeRecyclerViews; each field's declared type is what its lookup casts to.
   */
  @NonNull
  public final RecyclerView rvAll;

  /**
   * SwipeRecyclerView from the imported library; a view with this ID of another class throws
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final SwipeRecyclerView rvNormal;

  @NonNull
  public final SwipeRecyclerView rvOffSell;

  @NonNull
  public final SwipeRecyclerView rvOffStock;

  @NonNull
  public final RecyclerView rvPromo;

  /**
   * An AndroidX NestedScrollView, looked up and cast like the other views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The second nested binding, built by passing the view with ID searchEmpty to
   * SearchEmptyBinding.bind.
   */
  @NonNull
  public final SearchEmptyBinding searchEmpty;

  @NonNull
  public final CyyTitleBar titleBar;

  /**
   * The TextView fields from here on are each looked up, in this order, by bind.
   */
  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClearOffSell;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGoCommodity;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOffSell;

  @NonNull
  public final TextView tvOffStock;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvPriceAll;

  @NonNull
  public final TextView tvSalesMsg;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvYf;

  /**
   * Private; only bind supplies these 41 arguments. Many share a type (11 LinearLayouts, 16
   * TextViews), so the positional order must match the bind call exactly, because a swap still
   * compiles.
   */
  private ActivityCartBinding(@NonNull LinearLayout rootView, @NonNull CartNoDataBinding cartNoData,
      @NonNull LinearLayout clCart, @NonNull LinearLayout clManager, @NonNull LinearLayout clTake,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSelectAll, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llAllCart, @NonNull LinearLayout llCartPay, @NonNull LinearLayout llMj,
      @NonNull LinearLayout llNotice, @NonNull LinearLayout llOffSell,
      @NonNull LinearLayout llOffStock, @NonNull LinearLayout llYfYh, @NonNull LinearLayout llYh,
      @NonNull NoticeView noticeView, @NonNull RecyclerView rvAll,
      @NonNull SwipeRecyclerView rvNormal, @NonNull SwipeRecyclerView rvOffSell,
      @NonNull SwipeRecyclerView rvOffStock, @NonNull RecyclerView rvPromo,
      @NonNull NestedScrollView scrollView, @NonNull SearchEmptyBinding searchEmpty,
      @NonNull CyyTitleBar titleBar, @NonNull TextView tvClear, @NonNull TextView tvClearOffSell,
      @NonNull TextView tvDeleteAll, @NonNull TextView tvFreight, @NonNull TextView tvGoCommodity,
      @NonNull TextView tvManager, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvOffSell, @NonNull TextView tvOffStock, @NonNull TextView tvPay,
      @NonNull TextView tvPreferential, @NonNull TextView tvPriceAll, @NonNull TextView tvSalesMsg,
      @NonNull TextView tvStoreName, @NonNull TextView tvYf) {
    // Fields are only assigned here, so after construction every one holds the view bind found.
    this.rootView = rootView;
    this.cartNoData = cartNoData;
    this.clCart = clCart;
    this.clManager = clManager;
    this.clTake = clTake;
    this.ivSelect = ivSelect;
    this.ivSelectAll = ivSelectAll;
    this.ivSwitch = ivSwitch;
    this.llAllCart = llAllCart;
    this.llCartPay = llCartPay;
    this.llMj = llMj;
    this.llNotice = llNotice;
    this.llOffSell = llOffSell;
    this.llOffStock = llOffStock;
    this.llYfYh = llYfYh;
    this.llYh = llYh;
    this.noticeView = noticeView;
    this.rvAll = rvAll;
    this.rvNormal = rvNormal;
    this.rvOffSell = rvOffSell;
    this.rvOffStock = rvOffStock;
    this.rvPromo = rvPromo;
    this.scrollView = scrollView;
    this.searchEmpty = searchEmpty;
    this.titleBar = titleBar;
    this.tvClear = tvClear;
    this.tvClearOffSell = tvClearOffSell;
    this.tvDeleteAll = tvDeleteAll;
    this.tvFreight = tvFreight;
    this.tvGoCommodity = tvGoCommodity;
    this.tvManager = tvManager;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOffSell = tvOffSell;
    this.tvOffStock = tvOffStock;
    this.tvPay = tvPay;
    this.tvPreferential = tvPreferential;
    this.tvPriceAll = tvPriceAll;
    this.tvSalesMsg = tvSalesMsg;
    this.tvStoreName = tvStoreName;
    this.tvYf = tvYf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflate never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view, and later
    // IDs go unchecked.
    missingId: {
      id = R.id.cartNoData;
      // Found as a plain View because it is not stored directly; only its nested binding is kept.
      View cartNoData = rootView.findViewById(id);
      if (cartNoData == null) {
        break missingId;
      }
      // Whatever CartNoDataBinding.bind throws leaves this method at once, skipping every
      // remaining lookup and the message below.
      CartNoDataBinding binding_cartNoData = CartNoDataBinding.bind(cartNoData);

      id = R.id.clCart;
      LinearLayout clCart = rootView.findViewById(id);
      if (clCart == null) {
        break missingId;
      }

      id = R.id.clManager;
      LinearLayout clManager = rootView.findViewById(id);
      if (clManager == null) {
        break missingId;
      }

      id = R.id.clTake;
      LinearLayout clTake = rootView.findViewById(id);
      if (clTake == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSelectAll;
      ImageView ivSelectAll = rootView.findViewById(id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      // Lookup order decides which name is reported: if llAllCart and llYh are both absent,
      // llAllCart is checked first and named.
      id = R.id.llAllCart;
      LinearLayout llAllCart = rootView.findViewById(id);
      if (llAllCart == null) {
        break missingId;
      }

      id = R.id.llCartPay;
      LinearLayout llCartPay = rootView.findViewById(id);
      if (llCartPay == null) {
        break missingId;
      }

      id = R.id.llMj;
      LinearLayout llMj = rootView.findViewById(id);
      if (llMj == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llOffSell;
      LinearLayout llOffSell = rootView.findViewById(id);
      if (llOffSell == null) {
        break missingId;
      }

      id = R.id.llOffStock;
      LinearLayout llOffStock = rootView.findViewById(id);
      if (llOffStock == null) {
        break missingId;
      }

      id = R.id.llYfYh;
      LinearLayout llYfYh = rootView.findViewById(id);
      if (llYfYh == null) {
        break missingId;
      }

      id = R.id.llYh;
      LinearLayout llYh = rootView.findViewById(id);
      if (llYh == null) {
        break missingId;
      }

      // The generic result is cast to NoticeView here, so a wrong class throws instead of breaking
      // out.
      id = R.id.noticeView;
      NoticeView noticeView = rootView.findViewById(id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.rvAll;
      RecyclerView rvAll = rootView.findViewById(id);
      if (rvAll == null) {
        break missingId;
      }

      // rvNormal, rvOffSell and rvOffStock are all cast to SwipeRecyclerView, unlike rvAll above
      // and rvPromo below.
      id = R.id.rvNormal;
      SwipeRecyclerView rvNormal = rootView.findViewById(id);
      if (rvNormal == null) {
        break missingId;
      }

      id = R.id.rvOffSell;
      SwipeRecyclerView rvOffSell = rootView.findViewById(id);
      if (rvOffSell == null) {
        break missingId;
      }

      id = R.id.rvOffStock;
      SwipeRecyclerView rvOffStock = rootView.findViewById(id);
      if (rvOffStock == null) {
        break missingId;
      }

      id = R.id.rvPromo;
      RecyclerView rvPromo = rootView.findViewById(id);
      if (rvPromo == null) {
        break missingId;
      }

      // The NestedScrollView lookup; it searches from rootView like the others, so its position in
      // the layout tree does not matter.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchEmpty;
      // Again a plain View, because it is only handed to SearchEmptyBinding.bind.
      View searchEmpty = rootView.findViewById(id);
      if (searchEmpty == null) {
        break missingId;
      }
      // Runs only after every earlier lookup passed; any exception it raises propagates unchanged.
      SearchEmptyBinding binding_searchEmpty = SearchEmptyBinding.bind(searchEmpty);

      // From here on, only the title bar and the TextViews remain, all checked in field order.
      id = R.id.titleBar;
      CyyTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvClearOffSell;
      TextView tvClearOffSell = rootView.findViewById(id);
      if (tvClearOffSell == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvFreight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tvGoCommodity;
      TextView tvGoCommodity = rootView.findViewById(id);
      if (tvGoCommodity == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOffSell;
      TextView tvOffSell = rootView.findViewById(id);
      if (tvOffSell == null) {
        break missingId;
      }

      id = R.id.tvOffStock;
      TextView tvOffStock = rootView.findViewById(id);
      if (tvOffStock == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPreferential;
      TextView tvPreferential = rootView.findViewById(id);
      if (tvPreferential == null) {
        break missingId;
      }

      id = R.id.tvPriceAll;
      TextView tvPriceAll = rootView.findViewById(id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tvSalesMsg;
      TextView tvSalesMsg = rootView.findViewById(id);
      if (tvSalesMsg == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The last lookup; passing it means every argument for the constructor is non-null.
      id = R.id.tvYf;
      TextView tvYf = rootView.findViewById(id);
      if (tvYf == null) {
        break missingId;
      }

      // Argument order follows field order, with the two nested bindings in the cartNoData and
      // searchEmpty positions.
      return new ActivityCartBinding((LinearLayout) rootView, binding_cartNoData, clCart, clManager,
          clTake, ivSelect, ivSelectAll, ivSwitch, llAllCart, llCartPay, llMj, llNotice, llOffSell,
          llOffStock, llYfYh, llYh, noticeView, rvAll, rvNormal, rvOffSell, rvOffStock, rvPromo,
          scrollView, binding_searchEmpty, titleBar, tvClear, tvClearOffSell, tvDeleteAll,
          tvFreight, tvGoCommodity, tvManager, tvName, tvNum, tvOffSell, tvOffStock, tvPay,
          tvPreferential, tvPriceAll, tvSalesMsg, tvStoreName, tvYf);
    }
    // Reached only through a break, so id holds the first ID that was not found; getRoot is never
    // reached for a partly bound layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
