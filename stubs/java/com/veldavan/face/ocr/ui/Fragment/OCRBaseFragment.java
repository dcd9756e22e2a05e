/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.ui.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldavan.face.ocr.ui.OCRActivity;

/** Base of the OCR screen's pages: inflates getLayoutID(), then initView(). */
public abstract class OCRBaseFragment extends Fragment {
    protected View mRootView;
    protected OCRActivity mOCRActivity;

    public abstract int getLayoutID();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mOCRActivity = (OCRActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutID(), container, false);
        initView();
        return mRootView;
    }

    public void initView() {
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public OCRActivity getOCRActivity() {
        return mOCRActivity;
    }
}
