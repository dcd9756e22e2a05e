/*
 * Builds the start parameter for network-mode tools sessions. parseStartParam gets a link group
 * from the source that belongs to the channel: the config service for assistant scans, the start
 * params for home scans, and an empty string otherwise. An empty link group gives null, which
 * RVTools treats as a failed setup. Otherwise the link group and an online-server flag are written
 * into the bundle, and the parameter is built with a role chosen by channel.
 */
package com.alibaba.ariver.tools;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.core.RVToolsStartParam;
import com.alibaba.ariver.tools.core.permission.RVToolsChannel;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

class RVToolsOnlineModeInitializer {

    private static final String TAG = "RVTools_OnlineModeInitializer";

    static RVToolsStartParam parseStartParam(App app, RVToolsChannel channel, StartClientBundle bundle) {
        String linkGroup = getLinkGroup(channel, bundle);
        if (TextUtils.isEmpty(linkGroup)) {
            RVLogger.d(TAG, "channel=" + channel.getDescription() + ", linkGroup is empty");
            return null;
        }

        // Assistant scans act as an inner user; every other channel that gets here is a
        // third-party user.
        Role role = channel == RVToolsChannel.ASSISTANT_SCAN ? Role.INNER_USER : Role.THIRD_PART_USER;
        // These keys go into the bundle passed in, which RVTools has already copied.
        bundle.startParams.putString("RVTools_linkGroup", linkGroup);
        bundle.startParams.putBoolean("useOnlineServer", true);
        AppModel appModel = app.getData(AppModel.class, false);

        return new RVToolsStartParam.Builder()
            .appModel(appModel)
            .role(role)
            .startMode(RVToolsStartMode.NETWORK)
            .startClientBundle(bundle)
            .build();
    }

    private static String getLinkGroup(RVToolsChannel channel, StartClientBundle bundle) {
        String linkGroup;
        switch (channel) {
            case ASSISTANT_SCAN:
                linkGroup = getLinkGroupFromConfigService();
                break;
            case ALIPAY_HOME_SCAN:
                linkGroup = getLinkGroupFromStartParam(bundle);
                break;
            default:
                linkGroup = "";
                break;
        }

        if (TextUtils.isEmpty(linkGroup)) {
            RVLogger.d(TAG, "linkGroup=null");
        } else {
            RVLogger.d(TAG, "linkGroup=" + linkGroup);
        }
        return linkGroup;
    }

    /**
     * A stored link group is used only if a request time exists and is under 15 minutes (900,000
     * ms) old. For example, a time of 1,000,000 with the clock at 1,900,001 gives 900,001, which
     * is too old, so the result is empty. A missing or unparsable time becomes -1 and fails the
     * positive check.
     */
    private static String getLinkGroupFromConfigService() {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        String lastModifyTime = configService.getConfig("rvtools_ide_link_group_request_time", "-1");
        long timestamp = RVToolsCommonUtil.safeParseLong(lastModifyTime, -1);
        String link = configService.getConfig("rvtools_ide_link_group", "");
        if (TextUtils.isEmpty(link) || timestamp <= 0 || System.currentTimeMillis() - timestamp > 15 * 60 * 1000) {
            // linkGroup为空或超过15分钟有效期，不使用
            return "";
        } else {
            RVLogger.d(TAG, "use memory link group, linkGroup=" + link);
            return link;
        }
    }

    /**
     * Missing key gives the empty string, which parseStartParam rejects.
     */
    private static String getLinkGroupFromStartParam(StartClientBundle bundle) {
        return BundleUtils.getString(bundle.startParams, "linkGroup", "");
    }

}
