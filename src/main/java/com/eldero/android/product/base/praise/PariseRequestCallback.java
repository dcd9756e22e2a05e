package com.eldero.android.product.base.praise;

/**
 * Results of PariseModel: the counts, a like made, or an error text.
 */
public interface PariseRequestCallback {

    void requestSuccessed(PariseNumEntity pariseNumEntity);

    void requestSuccessed();

    void requestFailed(String msg);
}
