package cn.ctid.verification;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class BaseActivity {
    public void onCreate(android.os.Bundle savedInstanceState) {}
    public void onDestroy() {}
    public void onBackPressed() {}
    public void a() {}
    public void b() {}
}
