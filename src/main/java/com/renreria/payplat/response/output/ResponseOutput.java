/*
 * Empty marker type shared by response outputs, declaring no methods.
 */
package com.renreria.payplat.response.output;

public interface ResponseOutput {

}
