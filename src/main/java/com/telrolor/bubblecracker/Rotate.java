package com.telrolor.bubblecracker;

/**
 * BubbleAnimation and AppLevelPage each hold one; nothing is called on it.
 */
public class Rotate {
}
