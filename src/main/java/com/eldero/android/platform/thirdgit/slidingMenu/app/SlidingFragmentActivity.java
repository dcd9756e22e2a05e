package com.eldero.android.platform.thirdgit.slidingMenu.app;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.platform.thirdgit.slidingMenu.SlidingMenu;

/**
 * An activity whose content sits above a menu: setContentView gives the content,
 * setBehindContentView the menu, getSlidingMenu the container.
 */
public class SlidingFragmentActivity extends AppCompatActivity {
    private SlidingMenu slidingMenu;

    private SlidingMenu menu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            super.setContentView(slidingMenu);
        }
        return slidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        menu().setContent(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setBehindContentView(int layoutResID) {
        menu().setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        return menu();
    }

    @Override
    public void onBackPressed() {
        if (slidingMenu != null && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }
}
