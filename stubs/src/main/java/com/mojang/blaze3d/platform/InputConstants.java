// Stand-in for Minecraft's InputConstants: the code of no key.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_UNKNOWN = -1;
}
