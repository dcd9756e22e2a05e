/*
 * A test extension manager that behaves like the default one but also returns mocked extension
 * instances. The constructor wires in a MockExtensionRegistry. Lookups then append the instance
 * that the registry holds for the requested extension class.
 */
package com.alibaba.ariver.test;

import com.alibaba.ariver.kernel.api.extension.DefaultExtensionManager;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.registry.BridgeDSLRegistry;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;

import java.util.ArrayList;
import java.util.List;

public class MockExtensionManager extends DefaultExtensionManager {
    public MockExtensionManager(AccessController accessController, RemoteController remoteController) {
        super(accessController, remoteController, new MockExtensionRegistry(), new BridgeDSLRegistry());
    }

    @Override // com.alibaba.ariver.kernel.api.extension.DefaultExtensionManager, com.alibaba.ariver.kernel.api.extension.ExtensionManager
    public List<Extension> getExtensionByPoint(Node node, Class<? extends Extension> cls) {
        // The parent result may be null, so an empty list is substituted before appending.
        List<Extension> extensionByPoint = super.getExtensionByPoint(node, cls);
        if (extensionByPoint == null) {
            extensionByPoint = new ArrayList<>();
        }
        // The cast holds because the constructor always installs a MockExtensionRegistry. The mock
        // goes after any real extensions, and it is added only when one is registered for this
        // exact class.
        Extension extension = ((MockExtensionRegistry) getExtensionRegistry()).getExtension(cls);
        if (extension != null) {
            extensionByPoint.add(extension);
        }
        return extensionByPoint;
    }
}
