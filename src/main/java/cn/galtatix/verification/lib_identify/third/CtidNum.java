/*
 * Mutable pair holding a CTID number and its token.
 */
package cn.galtatix.verification.lib_identify.third;

public class CtidNum {
  public   String ctidNo;
  public   String token;
}
