/* Stand-in for Transferee (com.hitomi.tilibrary), the image viewer, which no registry serves: the loading pie, which the plain viewer does not draw. */
package com.hitomi.tilibrary.style.progress;

public class ProgressPieIndicator {
}
