package com.eldero.cx.activity.weights.transformerslayout.holder;

import android.view.View;

/**
 * Gives a TransformersLayout the item layout and the holder that fills it.
 */
public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
