/*
 * Holds shared static strings: two store web addresses and a game identifier.
 */
package com.telrolor.bubblecracker;

public class Data {



    public static String RateUrl = "https://play.google.com/store/search?q=sampledevstudio&hl=en";

    public static String pid_game = "101";

    public static String defaultUrl ="https://play.google.com/store/apps/developer?id=Sample+Dev+Studio";

}
