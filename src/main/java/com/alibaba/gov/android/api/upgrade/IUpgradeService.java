/*
 * Declares version checking, either bound to a FragmentActivity with an optional Drawable or
 * reported to an ICheckUpgradeListener, plus showing an upgrade dialog for a given UpgradeMsgInfo.
 */
package com.alibaba.gov.android.api.upgrade;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.gov.android.api.upgrade.model.UpgradeMsgInfo;

/**
 * 描述	    ：升级服务
 */
public interface IUpgradeService {

    void checkNewVersion(FragmentActivity activity);

    void checkNewVersion(FragmentActivity activity, Drawable drawable);

    void checkNewVersion(ICheckUpgradeListener iCheckUpgradeListener);

    void showUpgradeDialog(FragmentActivity appCompatActivity, UpgradeMsgInfo upgradeMsgInfo);

}
