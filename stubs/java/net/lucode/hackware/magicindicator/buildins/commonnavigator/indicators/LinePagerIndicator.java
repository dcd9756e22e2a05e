/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a thin line in the first given colour. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public LinePagerIndicator(Context context) {
        super(context);
        setMinimumHeight((int) (2 * context.getResources().getDisplayMetrics().density));
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
