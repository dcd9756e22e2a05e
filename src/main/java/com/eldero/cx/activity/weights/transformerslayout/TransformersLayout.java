/*
 * A RecyclerView that lays out its items in a five-column grid set in the constructor. load builds
 * an adapter over the given list, using the creator for both the item layout and the holder that
 * fills each item. Click listeners are read only when a click happens, so listeners added after
 * load still receive clicks. Both public methods return this for chaining.
 */
package com.eldero.cx.activity.weights.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.weights.transformerslayout.holder.Holder;
import com.eldero.cx.activity.weights.transformerslayout.holder.TransformersHolderCreator;
import com.eldero.cx.activity.weights.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of function entries: each item's view comes from the creator's layout and is filled by its
 * holder; a click reports the item's position.
 */
public class TransformersLayout<T> extends RecyclerView {

    private static final int SPAN_COUNT = 5;
    private final List<OnTransformersItemClickListener> itemClickListeners = new ArrayList<>();

    public TransformersLayout(@NonNull Context context) {
        this(context, null);
    }

    public TransformersLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        itemClickListeners.add(listener);
        return this;
    }

    public TransformersLayout<T> load(List<T> data, TransformersHolderCreator<T> creator) {
        // Null data becomes an empty list, so the grid shows nothing. A non-null list is kept
        // rather than copied, so the adapter reads its current contents at bind time.
        List<T> source = data == null ? new ArrayList<>() : data;
        setAdapter(new Adapter<Holder<T>>() {
            @NonNull
            @Override
            public Holder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Passing false for attachToRoot lets RecyclerView add the view itself while the
                // parent's layout params still apply.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                return creator.createHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder<T> holder, int position) {
                holder.bindData(holder.itemView.getContext(), source, source.get(position), position);
                // The click listener is set on every bind. getAdapterPosition is read at click
                // time, so a rebound holder reports its current position, or -1 if its item is
                // gone.
                holder.itemView.setOnClickListener(v -> {
                    for (OnTransformersItemClickListener listener : itemClickListeners) {
                        // Every listener gets the click, in the order it was added.
                        listener.onItemClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return source.size();
            }
        });
        return this;
    }
}
