// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.api.node;

/** A node of the app tree (app, page); extensions registered on a node reach its children. */
public interface Node {
    Node getParentNode();
}
