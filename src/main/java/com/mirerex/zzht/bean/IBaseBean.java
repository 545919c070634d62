/*
 * Declares a generic interface with no members, so T appears in no method.
 */
package com.mirerex.zzht.bean;

public interface IBaseBean<T> {
}
