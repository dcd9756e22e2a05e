/*
 * Opens the screen that matches an info item's infoType. "4" opens a photo browser, "5" a
 * shareable web page, "6" an article with its URL and image, and "7" a map or street view built
 * from the item's POI coordinates. "8" and "9" open a wrapper activity in two different modes, and
 * every other value opens the default article screen. The from value is passed to each target, and
 * "push" also changes the launch flags for the web page.
 */
package com.eldero.android.product.base;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.product.application.activity.MyWebviewShareActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.article.activity.ArticleActivity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;
import com.eldero.android.product.base.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.base.traffic.lbsStreet.LBSStreetActivity;

public class ListIntentMethod {
    public static void intentActivity(Context context, InfoListEntity.InfoEntity entity, String from) {
        String infotype = entity.getInfoType();
        // Runs before every dispatch, and its return value is not used here.
        new LoginModel().getUserInfo();
        // infotype must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (infotype) {
            case "4":
                PhotoBrowseActivity.intent(context, entity, from);
                break;
            case "5":
                Intent intent = new Intent();
                intent.putExtra("URL", entity.getUrl());
                intent.putExtra("TITLE", entity.getInfotitle());
                intent.putExtra("PIC_URL", entity.getImageurl());
                intent.putExtra("ISGOBACK", "0");
                intent.putExtra("TOP_TYOE", "0");
                intent.putExtra("from", from);
                intent.setClass(context, MyWebviewShareActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity Context.
                // CLEAR_TOP removes the activities above an existing instance of the target.
                if ("push".equals(from)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
                break;
            case "6":
                ArticleActivity.intentArticle(context, entity, infotype, entity.getUrl(),
                        entity.getImageurl(), from);
                break;
            case "7":
                //跳转LBS地图或跳转LBS街景模块
                String poitype = entity.getPoitype();
                String poiLocation = entity.getPoiLocation();
                if ("3".equals(poitype)) {
                    // Only a value with a comma is used, for example "113.2,23.1" gives 113.2 and
                    // 23.1. Without a comma nothing opens, and non-numeric parts make parseDouble
                    // throw NumberFormatException.
                    if (poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",")) {
                        String[] result = poiLocation.split(",");
                        double aDouble0 = Double.parseDouble(result[0]);
                        double aDouble1 = Double.parseDouble(result[1]);
                        LBSStreetActivity.intent(context, aDouble0, aDouble1, from);
                    }
                } else {
                    if (poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",")) {
                        String[] split = poiLocation.split(",");
                        String strX = split[0];
                        String strY = split[1];
                        // Unlike the street-view branch, the two parts stay as strings and are
                        // passed with the item's address.
                        LBSMapActivity.intent(context, strX, strY, entity.getAddress(), from);
                    }
                }
                break;

            // "8" falls through to the shared branch, where the check below gives mode 2 for "8"
            // and mode 1 for "9".
            case "8":

            case "9":
                if ("8".equals(infotype)) {
                    WrapFragmentActivity.intent(context, entity.getZtid(), entity.getZname(), 2, from);
                } else {
                    WrapFragmentActivity.intent(context, entity.getZtid(), entity.getZname(), 1, from);
                }
                break;

            default:
                // The shorter overload, without the URL and image arguments used for "6".
                ArticleActivity.intentArticle(context, entity, from);
                break;

        }

    }

}
