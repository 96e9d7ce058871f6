// Stand-in for the host app's StringDecoder: it decodes nothing and hands back its argument as is.
package com.xmiles.game.commongamenew;

public class StringDecoder {

    public static String decode(String s) {
        return s;
    }
}
