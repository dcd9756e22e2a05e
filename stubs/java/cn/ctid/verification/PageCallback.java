package cn.ctid.verification;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public interface PageCallback {
    default void onCreate(android.os.Bundle savedInstanceState) {}
    default void onDestroy() {}
    default void onBackPressed() {}
    default void a() {}
    default void b() {}
}
