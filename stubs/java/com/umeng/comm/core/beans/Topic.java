/* Replaces the Umeng community SDK's Topic (working replacement: a plain bean). */
package com.umeng.comm.core.beans;

public class Topic {
    public String id, name;
}
