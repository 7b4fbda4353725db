/*
 * Random integers in an inclusive range.
 */
package com.zenmeza.yccamerainput.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random random = new Random();

    /**
     * min到max之间的随机数，包含两端
     */
    public static int getRandomNum(int min, int max) {
        // With min 3 and max 5, this is 3 plus nextInt(3), giving 3 to 5; a max below min throws.
        return min + random.nextInt(max - min + 1);
    }
}
