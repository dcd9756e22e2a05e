/*
 * Turns a recognition type string into a service instance. It finds the configured item with that
 * type and creates its implementation class by reflection, falling back to a built-in class name
 * for two known types when the item names none.
 */
package com.alibaba.gov.android.face.common.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.face.common.data.FaceRecognitionItem;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import java.util.List;

public class FaceRecognitionFactoryHelper {

    public IFaceRecognitionService getFaceRecognitionService(String type) {
        if (!TextUtils.isEmpty(type)) {
            try {
                final FaceRecognitionItem item = getCurrentRecognitionItem(type);
                if (item != null) {
                    String implClass = item.getImplClass();
                    // newInstance needs an accessible no-argument constructor; a missing class, an
                    // empty fallback name, or a class not implementing IFaceRecognitionService
                    // throws into the catch.
                    return (IFaceRecognitionService) Class.forName(TextUtils.isEmpty(implClass) ? getDefaultImplClass(type) : implClass).newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when no item matches or creation fails; an empty or null type skips the
            // toast and just returns null.
            ToastUtil.showToast("抱歉，暂不支持该认证方式");
        }
        return null;
    }

    private FaceRecognitionItem getCurrentRecognitionItem(String type) {
        final List<FaceRecognitionItem> items = FaceRecognitionUtil.getFaceRecognitionItems();
        for (FaceRecognitionItem item : items) {
            if (type.equals(item.getType())) {
                return item;
            }
        }
        return null;
    }

    private String getDefaultImplClass(String type) {
        if ("ZimRecognition".equals(type)) {
            return "com.alibaba.gov.android.face.service.zim.ZimRecognitionService";
        } else if ("CtidRecognition".equals(type)) {
            return "com.alibaba.gov.android.face.service.ctid.CtidRecognitionService";
        }
        // Unknown types get an empty name, which Class.forName rejects, leading to the
        // toast-and-null path.
        return "";
    }
}
