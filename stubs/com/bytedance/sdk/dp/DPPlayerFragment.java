// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): the player widget, a plain
// fragment naming the video it "plays"; a tap moves to the next video/episode.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * No video is played. Play, pause and continue only flip flags and fire the listener callbacks,
 * driven by this fragment's resume, pause and tap. onDPVideoCompletion and onDPVideoOver never
 * fire, whereas the Pangle widget fires them when a real video ends.
 */
public class DPPlayerFragment extends Fragment implements IDPWidget {
    private final DPDrama mDrama;
    private final IDPDrawListener mDraw;
    private final IDPDramaListener mListener;
    private int mIndex;
    private boolean mStarted, mPlaying;
    private TextView mText;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Runnable mSwitch = () -> {
        if (mStarted) {
            pageChange();
            play();
        }
    };

    public DPPlayerFragment() {
        this(null, null, null);
    }

    DPPlayerFragment(DPDrama drama, IDPDrawListener draw, IDPDramaListener listener) {
        mDrama = drama;
        mDraw = draw;
        mListener = listener;
        mIndex = drama == null ? 0 : Math.max(drama.current, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        mText = new TextView(inflater.getContext());
        mText.setGravity(Gravity.CENTER);
        mText.setOnClickListener(v -> setCurrentDramaIndex(mIndex + 1));
        label();
        return mText;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mStarted) {
            mStarted = true;
            pageChange();
            play();
        } else if (!mPlaying) {
            mPlaying = true;
            if (mDraw != null) mDraw.onDPVideoContinue(map());
            if (mListener != null) mListener.onDPVideoContinue(map());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlaying) {
            mPlaying = false;
            if (mDraw != null) mDraw.onDPVideoPause(map());
            if (mListener != null) mListener.onDPVideoPause(map());
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getCurrentDramaIndex() {
        return mIndex;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        mIndex = mDrama == null ? Math.max(index, 0) : Math.min(Math.max(index, 1), mDrama.total);
        mMain.removeCallbacks(mSwitch);
        mMain.post(mSwitch);
    }

    private void pageChange() {
        if (mDraw != null) mDraw.onDPPageChange(mIndex);
        if (mListener != null) mListener.onDPPageChange(mIndex, map());
    }

    private void play() {
        Map<String, Object> m = map();
        if (mListener != null && mListener.isNeedBlock(mDrama, mIndex, m)) {
            mPlaying = false;
            mListener.showAdIfNeeded(mDrama, () -> start(m), m);
        } else {
            start(m);
        }
    }

    private void start(Map<String, Object> m) {
        mPlaying = true;
        label();
        if (mDraw != null) mDraw.onDPVideoPlay(m);
        if (mListener != null) mListener.onDPVideoPlay(m);
    }

    private void label() {
        if (mText != null) mText.setText(mDrama == null ? "短视频 " + (mIndex + 1) : mDrama.title + " 第" + mIndex + "集");
    }

    private Map<String, Object> map() {
        Map<String, Object> m = new HashMap<>();
        m.put("index", mIndex);
        if (mDrama != null) {
            m.put("drama_id", mDrama.id);
            m.put("total", mDrama.total);
            m.put("title", mDrama.title);
            m.put("cover_image", mDrama.coverImage);
        }
        return m;
    }
}
