/* Stand-in for HappyBubble (com.xujiaji.happybubble), which no registry serves: where a bubble may go by itself. */
package com.xujiaji.happybubble;

public enum Auto {
    AROUND, UP_AND_DOWN, LEFT_AND_RIGHT
}
