/*
 * The annotation's view side: the tool that its toolbar shows, as the data side announces it.
 */
package com.belrozo.annotate;

import com.belrozo.annotate.enums.AnnoToolType;

public class AnnoViewMgr {
    private AnnoToolType mToolType;

    public void onToolChanged(AnnoToolType toolType) {
        mToolType = toolType;
    }
}
