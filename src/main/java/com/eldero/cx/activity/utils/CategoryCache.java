package com.eldero.cx.activity.utils;

import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the theme labels (friend-circle categories) fetched from the server for this process.
 */
public class CategoryCache {

    private static List<ThemeLabel> themeLabels = new ArrayList<>();

    public static void saveThemeLabels(List<ThemeLabel> labels) {
        themeLabels = labels == null ? new ArrayList<>() : labels;
    }

    public static List<ThemeLabel> getThemeLabels() {
        return themeLabels;
    }
}
