/*
 * Gives a fragment typed, non-null references to the 40 views it uses from the commodity layout,
 * so each is looked up once instead of on every use. A caller gets an instance from inflate, which
 * inflates R.layout.fragment_commodity and hands the new tree to bind, or from bind alone when the
 * tree already exists. bind searches the tree for every required id in a fixed order and builds
 * the object only if all of them are found; the first absent id stops it with a
 * NullPointerException naming that id. All references are final and set once in the private
 * constructor, and getRoot hands back the root of the bound tree.
 */
package com.example.cyymall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.cyymall.R;
import com.example.cyymall.ui.custom_view.CircleTextView;
import com.example.cyymall.ui.custom_view.HIndicators;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; no field is ever reassigned after construction.
 */
public final class FragmentCommodityBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and reached through getRoot; bind casts the root to
     * ConstraintLayout, so a layout whose top element is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clKf;

    @NonNull
    public final ConstraintLayout clReserve;

    @NonNull
    public final ClassicsHeader classicsHeader;

    /**
     * Declared as TextView; bind assigns the lookup result to this type, so the layout element
     * must be a TextView or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView etSearch;

    @NonNull
    public final HIndicators hIndicator;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCloseKf;

    @NonNull
    public final ImageView ivKf;

    @NonNull
    public final ImageView ivLxKf;

    @NonNull
    public final ImageView ivPrice;

    @NonNull
    public final ImageView ivSale;

    @NonNull
    public final ImageView ivSwitch;

    /**
     * Declared as RelativeLayout, unlike most of the ll fields around it, which are LinearLayout;
     * changing the element type in the layout means changing this field, the constructor parameter
     * and the lookup in bind together.
     */
    @NonNull
    public final RelativeLayout llCommodity;

    @NonNull
    public final LinearLayout llCommodityTop;

    @NonNull
    public final LinearLayout llGroup;

    @NonNull
    public final LinearLayout llNotice;

    @NonNull
    public final LinearLayout llPop;

    @NonNull
    public final LinearLayout llPopAll;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llSale;

    @NonNull
    public final ConstraintLayout llSearchContent;

    @NonNull
    public final LinearLayout llSiteNotice;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView recyclerCategory;

    @NonNull
    public final RelativeLayout rlLaunch;

    @NonNull
    public final RecyclerView rvGroupDetail;

    @NonNull
    public final RecyclerView rvGroupName;

    @NonNull
    public final RecyclerView rvZonePop;

    @NonNull
    public final RecyclerView rvZoneTag;

    @NonNull
    public final RecyclerView rvZoneTitle;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SmartRefreshLayout srlStore;

    @NonNull
    public final TextView tvLaunch;

    @NonNull
    public final TextView tvNotice;

    /**
     * CircleTextView is the app's own custom view class, so the layout element under tvNum must be
     * that class or a subclass for bind to succeed.
     */
    @NonNull
    public final CircleTextView tvNum;

    /**
     * Declared as ImageView, so only ImageView methods are available on it and the layout element
     * must be an ImageView.
     */
    @NonNull
    public final ImageView tvReserve;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSiteName;

    @NonNull
    public final TextView tvUp;

    /**
     * Typed as plain View, so any element type under this id satisfies bind, and callers get only
     * View methods without a cast.
     */
    @NonNull
    public final View view;

    /**
     * Private so that instances come only through bind, which has already checked every argument
     * for null; the constructor itself just stores the references and checks nothing.
     */
    private FragmentCommodityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clKf, @NonNull ConstraintLayout clReserve,
            @NonNull ClassicsHeader classicsHeader, @NonNull TextView etSearch,
            @NonNull HIndicators hIndicator, @NonNull ImageView ivClose,
            @NonNull ImageView ivCloseKf, @NonNull ImageView ivKf, @NonNull ImageView ivLxKf,
            @NonNull ImageView ivPrice, @NonNull ImageView ivSale, @NonNull ImageView ivSwitch,
            @NonNull RelativeLayout llCommodity, @NonNull LinearLayout llCommodityTop,
            @NonNull LinearLayout llGroup, @NonNull LinearLayout llNotice, @NonNull LinearLayout llPop,
            @NonNull LinearLayout llPopAll, @NonNull LinearLayout llPrice, @NonNull LinearLayout llSale,
            @NonNull ConstraintLayout llSearchContent, @NonNull LinearLayout llSiteNotice,
            @NonNull LinearLayout llTitle, @NonNull RecyclerView recyclerCategory,
            @NonNull RelativeLayout rlLaunch, @NonNull RecyclerView rvGroupDetail,
            @NonNull RecyclerView rvGroupName, @NonNull RecyclerView rvZonePop,
            @NonNull RecyclerView rvZoneTag, @NonNull RecyclerView rvZoneTitle,
            @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout srlStore,
            @NonNull TextView tvLaunch, @NonNull TextView tvNotice, @NonNull CircleTextView tvNum,
            @NonNull ImageView tvReserve, @NonNull TextView tvSearch, @NonNull TextView tvSiteName,
            @NonNull TextView tvUp, @NonNull View view) {
        this.rootView = rootView;
        this.clKf = clKf;
        this.clReserve = clReserve;
        this.classicsHeader = classicsHeader;
        this.etSearch = etSearch;
        this.hIndicator = hIndicator;
        this.ivClose = ivClose;
        this.ivCloseKf = ivCloseKf;
        this.ivKf = ivKf;
        this.ivLxKf = ivLxKf;
        this.ivPrice = ivPrice;
        this.ivSale = ivSale;
        this.ivSwitch = ivSwitch;
        this.llCommodity = llCommodity;
        this.llCommodityTop = llCommodityTop;
        this.llGroup = llGroup;
        this.llNotice = llNotice;
        this.llPop = llPop;
        this.llPopAll = llPopAll;
        this.llPrice = llPrice;
        this.llSale = llSale;
        this.llSearchContent = llSearchContent;
        this.llSiteNotice = llSiteNotice;
        this.llTitle = llTitle;
        this.recyclerCategory = recyclerCategory;
        this.rlLaunch = rlLaunch;
        this.rvGroupDetail = rvGroupDetail;
        this.rvGroupName = rvGroupName;
        this.rvZonePop = rvZonePop;
        this.rvZoneTag = rvZoneTag;
        this.rvZoneTitle = rvZoneTitle;
        this.scrollView = scrollView;
        this.srlStore = srlStore;
        this.tvLaunch = tvLaunch;
        this.tvNotice = tvNotice;
        this.tvNum = tvNum;
        this.tvReserve = tvReserve;
        this.tvSearch = tvSearch;
        this.tvSiteName = tvSiteName;
        this.tvUp = tvUp;
        this.view = view;
    }

    /**
     * Returns the exact view bind received, so it is the same tree all the other fields were found
     * in.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; with a null parent LayoutInflater builds no layout
     * params for the root, so the XML's layout_ attributes on the root are dropped and a later
     * addView falls back to the parent's defaults.
     */
    @NonNull
    public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so LayoutInflater returns the layout's own root
        // rather than the parent, which is what bind must receive; the parent is still passed so
        // the root's layout params are built from it.
        View root = inflater.inflate(R.layout.fragment_commodity, parent, false);
        // Attaching is done by hand afterwards; a true flag with a null parent fails at addView
        // with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView, including rootView itself since findViewById
     * also checks the view it is called on; id is set before each lookup so that leaving the
     * labeled block with break carries the failing id to the error path.
     */
    @NonNull
    public static FragmentCommodityBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block and skips the return, falling through to the exception; only
        // when all 40 lookups succeed is a binding returned. For example, if clKf and clReserve
        // are found but classicsHeader is not, id still holds R.id.classicsHeader when the break
        // runs and the message names it; later ids are never checked, so only the first missing
        // one is reported.
        missingId: {
            id = R.id.clKf;
            // findViewById is generic and its result is assigned straight to the declared type, so
            // an element of an incompatible class under this id throws a ClassCastException here
            // rather than the missing-view exception.
            ConstraintLayout clKf = rootView.findViewById(id);
            if (clKf == null) {
                break missingId;
            }

            id = R.id.clReserve;
            ConstraintLayout clReserve = rootView.findViewById(id);
            if (clReserve == null) {
                break missingId;
            }

            id = R.id.classicsHeader;
            ClassicsHeader classicsHeader = rootView.findViewById(id);
            if (classicsHeader == null) {
                break missingId;
            }

            id = R.id.etSearch;
            TextView etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.hIndicator;
            HIndicators hIndicator = rootView.findViewById(id);
            if (hIndicator == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCloseKf;
            ImageView ivCloseKf = rootView.findViewById(id);
            if (ivCloseKf == null) {
                break missingId;
            }

            id = R.id.ivKf;
            ImageView ivKf = rootView.findViewById(id);
            if (ivKf == null) {
                break missingId;
            }

            id = R.id.ivLxKf;
            ImageView ivLxKf = rootView.findViewById(id);
            if (ivLxKf == null) {
                break missingId;
            }

            id = R.id.ivPrice;
            ImageView ivPrice = rootView.findViewById(id);
            if (ivPrice == null) {
                break missingId;
            }

            id = R.id.ivSale;
            ImageView ivSale = rootView.findViewById(id);
            if (ivSale == null) {
                break missingId;
            }

            id = R.id.ivSwitch;
            ImageView ivSwitch = rootView.findViewById(id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.llCommodity;
            RelativeLayout llCommodity = rootView.findViewById(id);
            if (llCommodity == null) {
                break missingId;
            }

            id = R.id.llCommodityTop;
            LinearLayout llCommodityTop = rootView.findViewById(id);
            if (llCommodityTop == null) {
                break missingId;
            }

            id = R.id.llGroup;
            LinearLayout llGroup = rootView.findViewById(id);
            if (llGroup == null) {
                break missingId;
            }

            id = R.id.llNotice;
            LinearLayout llNotice = rootView.findViewById(id);
            if (llNotice == null) {
                break missingId;
            }

            id = R.id.llPop;
            LinearLayout llPop = rootView.findViewById(id);
            if (llPop == null) {
                break missingId;
            }

            id = R.id.llPopAll;
            LinearLayout llPopAll = rootView.findViewById(id);
            if (llPopAll == null) {
                break missingId;
            }

            id = R.id.llPrice;
            LinearLayout llPrice = rootView.findViewById(id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.llSale;
            LinearLayout llSale = rootView.findViewById(id);
            if (llSale == null) {
                break missingId;
            }

            id = R.id.llSearchContent;
            ConstraintLayout llSearchContent = rootView.findViewById(id);
            if (llSearchContent == null) {
                break missingId;
            }

            id = R.id.llSiteNotice;
            LinearLayout llSiteNotice = rootView.findViewById(id);
            if (llSiteNotice == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.recyclerCategory;
            RecyclerView recyclerCategory = rootView.findViewById(id);
            if (recyclerCategory == null) {
                break missingId;
            }

            id = R.id.rlLaunch;
            RelativeLayout rlLaunch = rootView.findViewById(id);
            if (rlLaunch == null) {
                break missingId;
            }

            id = R.id.rvGroupDetail;
            RecyclerView rvGroupDetail = rootView.findViewById(id);
            if (rvGroupDetail == null) {
                break missingId;
            }

            id = R.id.rvGroupName;
            RecyclerView rvGroupName = rootView.findViewById(id);
            if (rvGroupName == null) {
                break missingId;
            }

            id = R.id.rvZonePop;
            RecyclerView rvZonePop = rootView.findViewById(id);
            if (rvZonePop == null) {
                break missingId;
            }

            id = R.id.rvZoneTag;
            RecyclerView rvZoneTag = rootView.findViewById(id);
            if (rvZoneTag == null) {
                break missingId;
            }

            id = R.id.rvZoneTitle;
            RecyclerView rvZoneTitle = rootView.findViewById(id);
            if (rvZoneTitle == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.srlStore;
            // The element under srlStore must be the SmartRefreshLayout class or a subclass; a
            // plain layout with this id would fail the assignment, not the null check.
            SmartRefreshLayout srlStore = rootView.findViewById(id);
            if (srlStore == null) {
                break missingId;
            }

            id = R.id.tvLaunch;
            TextView tvLaunch = rootView.findViewById(id);
            if (tvLaunch == null) {
                break missingId;
            }

            id = R.id.tvNotice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tvNum;
            CircleTextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvReserve;
            ImageView tvReserve = rootView.findViewById(id);
            if (tvReserve == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tvSiteName;
            TextView tvSiteName = rootView.findViewById(id);
            if (tvSiteName == null) {
                break missingId;
            }

            id = R.id.tvUp;
            TextView tvUp = rootView.findViewById(id);
            if (tvUp == null) {
                break missingId;
            }

            id = R.id.view;
            // This is the last lookup; reaching the return below means every one of the 40 lookups
            // found a view.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The cast of rootView is the only type check on the root itself; every other argument
            // is known non-null at this point.
            return new FragmentCommodityBinding((ConstraintLayout) rootView, clKf, clReserve,
                    classicsHeader, etSearch, hIndicator, ivClose, ivCloseKf, ivKf, ivLxKf, ivPrice,
                    ivSale, ivSwitch, llCommodity, llCommodityTop, llGroup, llNotice, llPop,
                    llPopAll, llPrice, llSale, llSearchContent, llSiteNotice, llTitle,
                    recyclerCategory, rlLaunch, rvGroupDetail, rvGroupName, rvZonePop, rvZoneTag,
                    rvZoneTitle, scrollView, srlStore, tvLaunch, tvNotice, tvNum, tvReserve, tvSearch,
                    tvSiteName, tvUp, view);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name, so a missing tvUp would be reported with a name ending in id/tvUp.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with an
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
