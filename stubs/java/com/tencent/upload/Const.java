/* Replaces the Tencent cloud upload SDK's Const (plain stand-in of the file types). */
package com.tencent.upload;

public class Const {
    public enum FileType {Photo, File, Video}
}
