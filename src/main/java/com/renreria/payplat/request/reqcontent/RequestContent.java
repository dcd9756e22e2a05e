/*
 * Empty marker type for request bodies that CommonRequest serializes.
 */
package com.renreria.payplat.request.reqcontent;

public interface RequestContent {

}
