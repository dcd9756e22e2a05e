/*
 * A fixed-size stack of weak references for reusing objects. curPointer marks the top slot and is
 * -1 when empty. put pushes while there is room, and get pops the top, returning null when the
 * stack is empty or the object has been collected. get and put are synchronized on the pool.
 */
package com.eldero.cx.activity.weights;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 说明：对象提及池
 */
public final class SimpleWeakObjectPool<T> {

    private WeakReference<T>[] objsPool;
    private int size;

    /**
     * Index of the top filled slot, or -1 when empty. With the default size of 5, slots 0 to 4 are
     * used.
     */
    private int curPointer = -1;

    /**
     * 默认提及池大小为5
     */
    public SimpleWeakObjectPool() {
        this(5);
    }

    public SimpleWeakObjectPool(int poolSize) {
        this.size = poolSize;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, poolSize);
    }

    public synchronized T get() {
        T obj = null;

        if (curPointer != -1 && curPointer <= objsPool.length) {
            // A collected object yields null, but its slot is still popped.
            obj = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            curPointer--;
        }

        return obj;
    }

    public synchronized boolean put(T obj) {
        // Refuses the push once the top index reaches length - 1, so a pool of 5 holds at most 5
        // references.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }

        curPointer++;

        objsPool[curPointer] = new WeakReference<>(obj);

        return true;
    }

    public void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    public int size() {
        // Reports capacity, not how many objects are stored.
        return objsPool == null ? 0 : objsPool.length;
    }
}
