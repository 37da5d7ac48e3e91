/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.jalrora.data;

public class TotalPojo {
}
