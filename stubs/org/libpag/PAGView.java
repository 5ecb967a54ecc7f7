// Stands in for libpag's PAGView (org.libpag, a native animation renderer): a plain View that keeps its
// composition, repeat count and play state and draws nothing.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public int repeatCount() {
        return repeatCount;
    }

    public void play() {
        // Never stops here; libpag stops after the repeat count.
        playing = composition != null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
