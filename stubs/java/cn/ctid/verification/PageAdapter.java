package cn.ctid.verification;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class PageAdapter {
    public PageAdapter() {}
    public PageAdapter(int count, android.app.FragmentManager fm) {}
    public Object onCreate(android.os.Bundle savedInstanceState) { return null; }
    public Object onDestroy() { return null; }
    public Object onBackPressed() { return null; }
    public Object a() { return null; }
    public Object b() { return null; }
}
