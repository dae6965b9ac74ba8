/*
 * Holds one shared action string constant that other classes refer to by name.
 */
package com.lorrozo.xunke.model.bean;

public class ZoxAction {

    public final static String ACTION_MAIN="zox.activity.main";

}
