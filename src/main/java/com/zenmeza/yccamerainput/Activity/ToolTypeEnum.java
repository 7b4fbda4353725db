/*
 * The tools offered on the home screen; each name becomes a button label.
 */
package com.zenmeza.yccamerainput.Activity;

public enum ToolTypeEnum {
    Txt, Word, Pdf, Image, Camera
}
