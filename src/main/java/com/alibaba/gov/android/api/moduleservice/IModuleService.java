/*
 * Lifecycle hooks for a module: load it, unload it, or load it lazily.
 */
package com.alibaba.gov.android.api.moduleservice;


public interface IModuleService {
    void loadModule();
    void unloadModule();
    void loadModuleLazy();
}
