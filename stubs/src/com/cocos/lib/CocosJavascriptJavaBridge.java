package com.cocos.lib;

/**
 * Cocos engine stand-in: prints the script that the game would evaluate.
 */
public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        // Cocos runs the script in the game's JavaScript engine; this stub runs nothing.
        System.out.println("evalString: " + script);
    }
}
