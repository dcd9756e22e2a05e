/*
 * Stand-in for MobTech ShareSDK (cn.sharesdk), which no registry serves: the members the older shell
 * calls. A device with none of the share clients installed: nothing is shared or authorized; share
 * reports a cancel, authorize and showUser report an error ("not installed").
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8, SHARE_WEBPAGE = 4;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    private void fail(int action) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException(name + " is not installed"));
        }
    }

    public static class ShareParams {
    }
}
