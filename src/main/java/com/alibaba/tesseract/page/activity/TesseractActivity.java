/*
 * Hosts one template page inside a fragment. initData reads the launch URI, copies its query
 * parameters onto the configured single-page endpoint, and appends location and refresh-color
 * parameters. initViews then hides the title bar and creates or reuses the page fragment for that
 * URL. instanceFragment reads mRequestUrl and mBgColor, so it only gets a URL and color if
 * initData has already filled them in; otherwise both are null.
 */
package com.alibaba.tesseract.page.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.tesseract.page.R;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.utils.UrlParserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动中台新模板页面承接页
 *
 */

public class TesseractActivity extends BaseActivity {
    private String mUserChannel = null;
    /**
     * Full page request URL passed to createFragment; it stays null when the intent or its data
     * URI is missing.
     */
    private String mRequestUrl;
    /**
     * Raw 'background' query value, which may or may not start with '#'.
     */
    private String mBgColor;

    private Fragment mFragment; // createFragment 承接页

    @Override
    protected void findViews() {

    }


    @Override
    public void initViews() {
        hideTitleBar();
        instanceFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_tesseract_page_layout;
    }


    @Override
    protected void initData(Intent intent) {

        // With no intent or no data URI every field stays null, so the fragment is later created
        // with a null URL and no background color.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        mUserChannel = uri.getQueryParameter("userChannel");
        mBgColor = uri.getQueryParameter("background");
        String homeBaseHost = AppConfig.getString("baseHost");
        String requestUrl = uri.toString();
        // Query parameters of the launch URI, apart from the '_tesseract_' key, are copied onto
        // baseHost plus the single-page path.
        mRequestUrl = copyParameterToTargetUrl(requestUrl, homeBaseHost + Constants.SINGLE_PAGE_REQUEST_API);

        // Each getLatLon pair holds latitude first and longitude second as strings; a value of
        // exactly "0" is treated as no fix and replaced by a fixed default coordinate.
        ILocationService iLocationService = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
        String currentLatitude = iLocationService.getLatLon().first;
        String currentLongitude = iLocationService.getLatLon().second;
        if ("0".equals(iLocationService.getLatLon().first)) {
            currentLatitude = "30.228324";
        }
        if ("0".equals(iLocationService.getLatLon().second)) {
            currentLongitude = "120.040458";
        }
        // With latitude "0" and longitude "120.1", this appends
        // "&longitude=120.1&latitude=30.228324&_refresh_color_=false".
        mRequestUrl += "&longitude=" + currentLongitude + "&latitude=" + currentLatitude + "&" + Constants.REFRESH_COLOR + "=" + false;

    }

    /**
     * Reuses a fragment already sitting in the body container, such as one the fragment manager
     * restored, so a second copy is not added; otherwise it builds one through the ITesseractPage
     * service.
     */
    protected void instanceFragment() {
        if (mFragment == null) {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.common_tesseract_body);
            if (mFragment != null) {
                return;
            }
        }
        // The transaction is begun before the service lookups, so an early return below leaves it
        // uncommitted and nothing is added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment == null) {
            ITesseractPage iTesseractPage = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if (iTesseractPage == null) {
                return;
            }
            ITesseractFragment iTesseractFragment = iTesseractPage.getFragmentManager();
            if (iTesseractFragment == null) {
                return;
            }
            // A color without a leading '#' gets one, so 'F5F5F5' becomes '#F5F5F5'. It is set on
            // the factory before createFragment is called.
            if (!TextUtils.isEmpty(mBgColor)) {
                if (mBgColor.startsWith("#")) {
                    iTesseractFragment.setPageBackgroundCorlor(mBgColor);
                } else {
                    iTesseractFragment.setPageBackgroundCorlor("#" + mBgColor);
                }

            }
            mFragment = iTesseractFragment.createFragment("", mRequestUrl);
        }

        transaction.add(R.id.common_tesseract_body, mFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, accepting that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Asks UrlParserUtils to copy parameters from sourceUrl onto targetUrl, excluding the
     * '_tesseract_' key.
     */
    private String copyParameterToTargetUrl(String sourceUrl, String targetUrl) {
        List<String> ignoreKeys = new ArrayList<>();
        ignoreKeys.add("_tesseract_");
        return UrlParserUtils.copyParameters(sourceUrl, targetUrl, ignoreKeys);
    }

}
