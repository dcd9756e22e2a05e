/*
 * Stand-in for Matisse (com.zhihu.matisse), the media picker, which no registry serves: the members
 * the older shell calls. It hands the choice to the system picker of the chosen media type.
 */
package com.zhihu.matisse.engine.impl;

/** Thumbnail loader of the picker; the system picker draws its own. */
public class PicassoEngine {
}
