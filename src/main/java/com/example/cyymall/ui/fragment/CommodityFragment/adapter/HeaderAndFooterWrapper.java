/*
 * Shows the inner adapter's items first and then each added footer view, one position per footer.
 * Footers are keyed in footViews by view type, counting up from BASE_ITEM_TYPE_FOOTER in the order
 * they are added. getItemViewType, onCreateViewHolder and getItemCount all work out footer
 * positions from the inner count. The observer registered in the constructor forwards the inner
 * adapter's notifications. Because footers come after the items, inner positions equal wrapper
 * positions and are passed on unchanged.
 */
package com.example.cyymall.ui.fragment.CommodityFragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Wraps a list adapter and shows extra footer views after its items. The inner adapter's own
 * change notifications are passed on, so it can be updated as usual.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Footer view types start at this value. An inner adapter that uses a type equal to a footer
    // key would get the footer view instead of its own holder.
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter innerAdapter;
    private final SparseArrayCompat<View> footViews = new SparseArrayCompat<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter, Context context) {
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // notifyItemMoved moves only one item, so a move of itemCount items is forwarded
                // as a full refresh.
                notifyDataSetChanged();
            }
        });
    }

    public void addFootView(View view) {
        // The key is the footer count plus the base: the first footer gets 200000 and the second
        // 200001. Nothing is notified, so a footer added after display appears on the next
        // refresh.
        footViews.put(footViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getInnerCount()) {
            // For example, with 5 inner items, position 5 is keyAt(0), the first footer added.
            return footViews.keyAt(position - getInnerCount());
        }
        return innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type that matches a footer key gets a bare holder around that footer view; any
        // other type is created by the inner adapter.
        View footView = footViews.get(viewType);
        if (footView != null) {
            return new RecyclerView.ViewHolder(footView) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer positions are not bound, because their views are supplied ready-made.
        if (position < getInnerCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (position < getInnerCount()) {
            innerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return getInnerCount() + footViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forwarded so the inner adapter also receives the RecyclerView it is displayed in.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }
}
