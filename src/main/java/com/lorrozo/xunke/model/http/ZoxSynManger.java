/*
 * Declares an empty class with no fields or methods.
 */
package com.lorrozo.xunke.model.http;

public class ZoxSynManger {
}
