/*
 * Holds one eagerly created shared instance that has no state of its own.
 */
package com.lannenex.single;

public class DataOnePackage {

    public static DataOnePackage instance = new DataOnePackage();

    public static DataOnePackage getInstance() {
        return instance;
    }

}
