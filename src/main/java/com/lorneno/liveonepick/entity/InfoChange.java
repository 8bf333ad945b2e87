/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.lorneno.liveonepick.entity;

public class InfoChange {

}
