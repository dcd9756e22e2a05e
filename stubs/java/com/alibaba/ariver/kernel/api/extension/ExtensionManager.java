// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The extension registry: extensions for every node, and extensions bound to one node and its children. */
public class ExtensionManager {
    private static class Entry {
        final Node node;
        final Class<? extends Extension> point;
        final Extension extension;

        Entry(Node node, Class<? extends Extension> point, Extension extension) {
            this.node = node;
            this.point = point;
            this.extension = extension;
        }
    }

    private final List<Entry> mEntries = new CopyOnWriteArrayList<>();

    public void registerExtension(Extension extension) {
        mEntries.add(new Entry(null, null, extension));
        extension.onInitialized();
    }

    /** point null: the extension serves every point it implements. */
    public void registerExtensionByPoint(Node node, Class<? extends Extension> point, Extension extension) {
        for (Entry entry : mEntries) {
            if (entry.node == node && entry.point == point && entry.extension == extension) {
                return;
            }
        }
        mEntries.add(new Entry(node, point, extension));
    }

    /** Drops the extensions bound to the node (an app that exits). */
    public void unregisterExtensions(Node node) {
        for (Entry entry : mEntries) {
            if (entry.node == node) {
                mEntries.remove(entry);
            }
        }
    }

    public List<Extension> getExtensionByPoint(Node node, Class<? extends Extension> point) {
        List<Extension> result = new ArrayList<>();
        for (Entry entry : mEntries) {
            if (point.isInstance(entry.extension) && (entry.point == null || entry.point == point)
                    && reaches(entry.node, node) && !result.contains(entry.extension)) {
                result.add(entry.extension);
            }
        }
        return result;
    }

    private static boolean reaches(Node scope, Node node) {
        if (scope == null) {
            return true;
        }
        for (Node n = node; n != null; n = n.getParentNode()) {
            if (n == scope) {
                return true;
            }
        }
        return false;
    }
}
