/*
 * Turns channel and resource descriptors into the Fragment that should display them.
 * getFromIndexFrame handles index-frame channels: column channels become column container
 * fragments, and resource channels are passed to getByResourceType. getfromClassify sends a
 * ColumnEntity resource through the same getByResourceType. That method picks a fragment first by
 * display name, then by resource type, and then by a second type code. Any combination that
 * matches no case returns a plain, empty Fragment.
 */
package com.eldero.android.product.base;

import androidx.fragment.app.Fragment;

import com.eldero.android.product.application.cxproject.baoliao.fragment.BaoLiaoInfoListFragment;
import com.eldero.android.product.application.cxproject.fuwu.fragment.CXInfoListBannerFragment;
import com.eldero.android.product.application.cxproject.huodong.fragment.CXHuodongFragment;
import com.eldero.android.product.application.cxproject.mycenter.MineFragment;
import com.eldero.android.product.application.cxproject.webview.fragment.CommonWebviewFragment;
import com.eldero.android.product.application.cxproject.webview.fragment.MyWebViewFragment;
import com.eldero.android.product.application.cxproject.zhibo.fragment.CXZBFragment;
import com.eldero.android.product.application.fragment.ProductMineFragment;
import com.eldero.android.product.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.columnwithinfo.fragment.CardInfoListFragment;
import com.eldero.android.product.base.columnwithinfo.fragment.ColumnInfoListFragment;
import com.eldero.android.product.base.indexFrame.mvp.IndexFrameEntity;
import com.eldero.android.product.base.infolist.fragment.GDVideoColumnInfoListFragment;
import com.eldero.android.product.base.infolist.fragment.InfoListBannerFragment;
import com.eldero.android.product.base.infolist.fragment.InfoListFragment;
import com.eldero.android.product.base.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.base.singleinfo.fragment.SingleInfoFragment;

public class FragmentFactory {
    public static Fragment getFromIndexFrame(IndexFrameEntity.ChannelsBean channelsBean){
        // Stays a blank Fragment when type is "0" but channeltype is neither "1" nor "2".
        Fragment fragment = new Fragment();
        String type = channelsBean.getType();

        // Defaults to 0. A null, empty or non-numeric value such as "abc" leaves it at 0, while
        // "1" becomes 1.
        int issearch = 0;
        if (channelsBean.getIssearch()!=null&&!"".equals(channelsBean.getIssearch())){
            try {
                issearch = Integer.parseInt(channelsBean.getIssearch());
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // type must be non-null, because switching on a null String throws NullPointerException.
        switch (type){
            case "0":
                String channeltype = channelsBean.getChanneltype();
                if ("1".equals(channeltype)) {
                    fragment = ColumnScrollFragment.newInstance(channelsBean.getId());
                }else if ("2".equals(channeltype)){
                    fragment = ColumnLevelFragment.newInstance(channelsBean.getId());
                }

            break;
            case "1":
                String id = channelsBean.getId();
                String name = channelsBean.getName();
                String coltype = channelsBean.getColtype();
                String commontype = channelsBean.getCommontype();
                String bannerId = channelsBean.getBannerid();
                String inventtype = channelsBean.getInventtype();
                String lightappurl = channelsBean.getLightappurl();
                // spec is passed as an empty string on this path, so the commontype "300" web
                // fragment receives "" as its first argument.
                fragment = getByResourceType(id,name,coltype,commontype,issearch,bannerId,
                        inventtype,lightappurl,"");
                break;
            default:
                // Any type other than "0" or "1" opens ProductMineFragment.
                fragment = new ProductMineFragment();
                break;
        }
        return fragment;
    }

    /**
     * The two name checks come first and override resourceType completely. Otherwise resourceType
     * picks the branch: "1" looks at inventtype, "2" looks at commontype, and "3" opens a web view
     * of lightappurl. searchtype is only passed on to the fragments that take it.
     */
    public static Fragment getByResourceType(String id,String name,String resourceType,String commontype,int
            searchtype,
                                             String bannerId,String inventtype,String lightappurl, String spec){
        Fragment fragment = new Fragment();
        int issearch = searchtype;
        if ("视频".equals(name)) {
            fragment = GDVideoColumnInfoListFragment.newInstance(id);
        } else if ("活动".equals(name)) {
            fragment = CXHuodongFragment.newInstance(id, commontype, issearch);
        } else {
            // resourceType must be non-null here, and any value other than "1", "2" or "3" returns
            // the blank Fragment.
            switch (resourceType) {
                case "1":
                    // inventtype must be non-null when resourceType is "1". An unlisted value such
                    // as "5" leaves the blank Fragment.
                    switch (inventtype) {
                        case "1":
                            fragment = ColumnMultiFragment.newInstance(id);
                            break;
                        case "2":
                            fragment = ColumnInfoListFragment.newInstance(id);
                            break;
                        case "3":
                            fragment = CardInfoListFragment.newInstance(id);
                            break;
                        case "401":
                            fragment = CXInfoListBannerFragment.newInstance(id);
                            break;
                        case "402":
                            fragment = BaoLiaoInfoListFragment.newInstance(id);
                            break;
                        case "403":
                            fragment = CXZBFragment.newInstance(id);
                            break;
                        case "407":
                            fragment = MineFragment.newInstance();
                            break;

                    }
                    break;
                case "2":
                    // commontype must be non-null when resourceType is "2". Every unlisted value,
                    // including "1", falls to InfoListFragment in the default case.
                    switch (commontype) {
                        case "2":
                            fragment = InfoListBannerFragment.newInstance(id, bannerId, issearch);
                            break;
                        case "3":
                            fragment = SingleInfoFragment.newInstance(id);
                            break;
                        case "4":
                            fragment = InfoListStaggeredFragment.newInstance(id, issearch);
                            break;
                        case "300":
                            // spec is the first argument here, and name is passed alongside it.
                            fragment = MyWebViewFragment.newInstance(spec,
                                    name, "", "1");
                            break;
                        default:
                            fragment = InfoListFragment.newInstance(id, commontype, issearch);
                            break;
                    }
                    break;
                case "3":
                    fragment = CommonWebviewFragment.newInstance(lightappurl);
                    break;
            }
        }
        return fragment;
    }

    /**
     * Unlike getFromIndexFrame, the entity's issearch goes straight through with no string
     * parsing.
     */
    public static Fragment getfromClassify(ColumnEntity.ResourceEntity resourceEntity){
        String id = resourceEntity.getResourceId();

        Fragment fragment = getByResourceType(id,resourceEntity.getResourceName(),resourceEntity.getResourceType()
                ,resourceEntity.getCommonType(),resourceEntity.getIssearch(),resourceEntity.getBannerid(),
                resourceEntity.getInventtype(),resourceEntity.getLightappurl(),resourceEntity.getSpec());

        return fragment;
    }
}
