/*
 * The products screen's name for the full-screen image viewer (argument "imagePath", relative to
 * ClassGlobal.IMAGE_URL); the viewer itself is utils.FragmentFullScreenImageview.
 */
package com.elnemex.making.Fragment;

import com.elnemex.utils.FragmentFullScreenImageview;

public class FragmentFullScreenViewImage extends FragmentFullScreenImageview {
}
