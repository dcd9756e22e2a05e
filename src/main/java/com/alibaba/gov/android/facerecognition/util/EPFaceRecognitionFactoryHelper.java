/*
 * Turns a recognition type string into a service instance by reflection. The type is looked up
 * among the configured items, and that item's implClass is used if it is set; otherwise a built-in
 * class name for that type is used. Any failure while loading, casting or instantiating shows a
 * toast and yields null, as does an empty type.
 */
package com.alibaba.gov.android.facerecognition.util;

import android.text.TextUtils;

import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import java.util.List;

public class EPFaceRecognitionFactoryHelper {


    public static IEPFaceRecognitionService getFaceRecognitionService(String type) {
        if (!TextUtils.isEmpty(type)) {
            // An unknown type with no configured item maps to "", and Class.forName("") throws, so
            // it ends up here and returns null after the toast.
            try {
                // 获取配置
                EPFaceRecognitionItem item = getCurrentRecognitionItem(type);
                if (null != item) {
                    String className = item.getImplClass();

                    // newInstance needs an accessible no-argument constructor on the named class;
                    // without one it throws and the catch handles it.
                    IEPFaceRecognitionService service = (IEPFaceRecognitionService) Class.forName(TextUtils.isEmpty(className) ? getDefaultImplClass(type) : className).newInstance();
                    return service;
                }

                return (IEPFaceRecognitionService) Class.forName(getDefaultImplClass(type)).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("抱歉，暂不支持该认证方式");
            }
        }
        return null;
    }

    /**
     * When several items share a type, the first in configuration order wins. Calling equals on
     * the argument means items whose type is null are skipped rather than throwing.
     */
    private static EPFaceRecognitionItem getCurrentRecognitionItem(String type) {
        List<EPFaceRecognitionItem> items = EPFaceRecognitionUtil.getFaceRecognitionItems();
        for (EPFaceRecognitionItem item : items) {
            if (type.equals(item.getType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Maps each known type constant to a fixed class name and returns "" for any other type.
     */
    private static String getDefaultImplClass(String type) {
        if (EPFaceRecognitionType.TYPE_ZIM_RECOGNITION.equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.zim.ZimFaceRecognitionService";
        } else if (EPFaceRecognitionType.TYPE_CTID_RECOGNITION.equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.ctid.CtidFaceRecognitionService";
        } else if (EPFaceRecognitionType.TYPE_ALIPAY.equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.verify.AlipayFaceRecognitionService";
        } else if (EPFaceRecognitionType.TYPE_KEXIN.equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.verify.KexinFaceRecognitionService";
        }else if (EPFaceRecognitionType.TYPE_NETID.equals(type)) {
            return "com.alibaba.gov.android.facerecognition.service.netId.NetIdVerifyService";
        }
        return "";
    }
}
