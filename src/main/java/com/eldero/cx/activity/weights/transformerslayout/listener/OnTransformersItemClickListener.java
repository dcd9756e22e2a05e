package com.eldero.cx.activity.weights.transformerslayout.listener;

/**
 * Told the position of the TransformersLayout item that was clicked.
 */
public interface OnTransformersItemClickListener {

    void onItemClick(int position);
}
