/* Stand-in for Transferee (com.hitomi.tilibrary), the image viewer, which no registry serves: the page dots, which the plain viewer does not draw. */
package com.hitomi.tilibrary.style.index;

public class CircleIndexIndicator {
}
