/*
 * A test registry that overlays mocked extensions on the default registry. setExtension records
 * each mock twice: the instance keyed by interface class, and the implementation class keyed by
 * the interface's name. findExtensions appends that implementation class for a matching name,
 * while getExtension serves the instance to the manager.
 */
package com.alibaba.ariver.test;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.registry.DefaultExtensionRegistry;
import com.alibaba.ariver.kernel.common.multiinstance.InstanceType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockExtensionRegistry extends DefaultExtensionRegistry {
    private static final String TAG = "MockExtensionRegistry";
    /**
     * Both maps are ConcurrentHashMaps, which reject null keys and values, so clearing has to go
     * through remove.
     */
    private Map<Class<? extends Extension>, Extension> mMockedInstanceMap = new ConcurrentHashMap<>();
    private Map<String, Class<? extends Extension>> mMockedClassMap = new ConcurrentHashMap<>();

    @Override
    public Collection<Class<? extends Extension>> findExtensions(InstanceType instanceType, String str) {
        Collection<Class<? extends Extension>> findExtensions = super.findExtensions(instanceType, str);
        if (findExtensions == null) {
            findExtensions = new ArrayList<>();
        }
        // The lookup key is compared with the interface's getName(). A mock set for "com.x.Foo" is
        // returned only when str is exactly that name.
        if (this.mMockedClassMap.get(str) != null) {
            Class<? extends Extension> cls = this.mMockedClassMap.get(str);
            RVLogger.d(TAG, "return mocked instance: " + cls);
            findExtensions.add(cls);
        }
        return findExtensions;
    }

    public void setExtension(Class<? extends Extension> cls, Extension extension) {
        // Passing null clears both maps for this class instead of storing null, which
        // ConcurrentHashMap would reject with a NullPointerException.
        if (extension == null) {
            this.mMockedInstanceMap.remove(cls);
            this.mMockedClassMap.remove(cls.getName());
            return;
        }
        this.mMockedInstanceMap.put(cls, extension);
        this.mMockedClassMap.put(cls.getName(), extension.getClass());
    }

    public Extension getExtension(Class<? extends Extension> cls) {
        return this.mMockedInstanceMap.get(cls);
    }
}
