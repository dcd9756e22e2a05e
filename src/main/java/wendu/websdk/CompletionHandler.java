package wendu.websdk;

/**
 * Receives the asynchronous result of a NativeInterace call.
 */
public interface CompletionHandler<T> {
}
