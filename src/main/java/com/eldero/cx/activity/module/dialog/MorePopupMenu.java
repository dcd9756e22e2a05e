package com.eldero.cx.activity.module.dialog;

import android.content.Context;
import android.view.View;

import com.xujiaji.happybubble.Auto;

/**
 * The report bubble of {@link CustomOperateDialog} opened from an article's "more" button: placed
 * above or below its anchor, whichever has room, and telling the chosen reason.
 */
public class MorePopupMenu extends CustomOperateDialog {

    public MorePopupMenu(Context context) {
        super(context);
    }

    public MorePopupMenu setPopupDirection(Auto auto) {
        autoPosition(auto);
        return this;
    }

    public MorePopupMenu setAnchorView(View anchor) {
        setClickedView(anchor);
        return this;
    }

    public void setOnItemClickListener(OnClickCustomButtonListener listener) {
        setClickListener(listener);
    }
}
