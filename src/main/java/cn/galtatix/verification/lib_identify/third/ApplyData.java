/*
 * Mutable record of a name, ID number and application number.
 */
package cn.galtatix.verification.lib_identify.third;

public class ApplyData {
  public   String name;
  public   String idNumber;
  public   String applyNo;
}
