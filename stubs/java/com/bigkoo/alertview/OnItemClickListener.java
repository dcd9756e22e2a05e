// Stand-in for AlertView (com.bigkoo.alertview, not served): a plain platform dialog with the caller's buttons.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: the button's index among the destructive then the other buttons; -1 for cancel. */
    void onItemClick(Object o, int position);
}
