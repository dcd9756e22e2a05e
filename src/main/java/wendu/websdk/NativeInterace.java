/*
 * Interface whose two methods each take untyped params plus a CompletionHandler.
 */
package wendu.websdk;

public interface NativeInterace {

    void onWxLoin(Object params, CompletionHandler<Object> handler);

    void onGetUserInfo(Object params, CompletionHandler<Object> handler);
}
