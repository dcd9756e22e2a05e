package com.alibaba.gov.android.api.dynamicres;

/**
 * ICoordinateProvider 动态资源的 Coordinate 提供者。
 * 当业务方需要加载动态资源时，由宿主 App 通过 ICoordinateProvider 协议实现类提供 Coordinate。
 */
public interface ICoordinateProvider {


    /**
     * coordinate.
     * @return the coordinate
     */
    Coordinate coordinate();

}
